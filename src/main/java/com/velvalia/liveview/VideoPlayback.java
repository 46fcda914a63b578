/*
 * Plays one event clip in an activity built on the live view's portrait layout, choosing the
 * source from the intent's LiveViewType. A local clip goes through a MediaPlayer drawn on the
 * texture view's surface, while a remote one is started through the device's startAV and ended by
 * stopAV. The tick runnable, posted on the main looper, refreshes the elapsed time while playing
 * is true, and setPlaying is the single place that starts, stops and reschedules it. Camera
 * replies come in through onRecvIOCtrlData and are handled on the main thread by onPlayRecord.
 */
package com.velvalia.liveview;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Toast;

import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLPlayRecordResp;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.LiveviewPortraitBinding;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * The player of an event clip on the live view's player views: LiveViewType 4 plays the
 * downloaded ".mp4" of the event folder (play/pause, progress, seek and speed), 2 plays the event
 * remotely from the camera (play/pause, elapsed time).
 */
public class VideoPlayback extends Activity implements IRecvIOCtrlListener {
    private static final String TAG = "VideoPlayback";
    /**
     * Positions in this array match the speed spinner's items; index 1 is 1x, the same as the
     * initial value of speed.
     */
    private static final float[] SPEEDS = {0.5f, 1f, 2f};
    private static final int TICK_MS = 200;

    private LiveviewPortraitBinding binding;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private P2PDev device;
    private int liveViewType;
    private int camIndex;
    /**
     * The event's time, used both to build the local file name and as the start time of the remote
     * playback.
     */
    private long playbackTime;
    private MediaPlayer player;
    private boolean playing = false;
    private float speed = 1f;
    /**
     * Wall-clock time when the remote playback last started; the remote elapsed time is measured
     * from it because there is no player to ask.
     */
    private long remoteStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Local clips report the player's position; remote ones use now minus remoteStart,
            // e.g. 65,000 ms after starting this shows "01:05".
            int position = player != null ? player.getCurrentPosition() : (int) (System.currentTimeMillis() - remoteStart);
            if (player != null)
                binding.videoPlayerProgressBar.setProgress(position);
            binding.videoPlayerTvTimeStart.setText(formatMs(position));
            // Reposting only while playing stops the loop once setPlaying(false) or the clip end
            // clears the flag.
            if (playing)
                uiHandler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveviewPortraitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display on for as long as the clip plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // the live view's controls, notices and buffering circle (ActivityLiveView hides the player's views of the shared layout)
        for (View v : new View[]{binding.tvConnectStatus, binding.txvConnectStatus, binding.batteryView, binding.ivWiFiStrength,
                binding.linoutSessionInfoSet, binding.tochvLiveView, binding.tochvHwDecodeLiveView, binding.sphericalVideoPlayer,
                binding.linoutOffline, binding.linoutPTZ, binding.layoutTalkingVolumeRef.getRoot(), binding.liveviewFunctionBar,
                binding.linoutFunctionsSet, binding.linoutDoorLock1, binding.linoutDoorLock2, binding.btnRvdpHandUp, binding.linoutCamSwitch,
                binding.btnLiveAdjustVideo, binding.liveAdjustVideo, binding.linoutCameraIndex, binding.seekBarLighting,
                binding.wpvLightingLevel, binding.videoPlayerSpherical, binding.videoBufferFrameLayout})
            v.setVisibility(View.GONE);

        device = P2PDevHelper.getP2PDev(getIntent().getIntExtra("index", -1));
        liveViewType = getIntent().getIntExtra("LiveViewType", 4);
        camIndex = getIntent().getIntExtra("CamIndex", 0);
        playbackTime = getIntent().getLongExtra("PlaybackTime", 0);
        // A missing or unknown index leaves device null, so the activity finishes before any use
        // of it; onDestroy checks for null too.
        if (device == null) {
            finish();
            return;
        }
        binding.txvCameraName.setText(device.getCam_name());
        binding.videoPlayerIvStatus.setOnClickListener(v -> setPlaying(!playing));
        // The file name comes from the event time plus the device's video suffix, looked up inside
        // the event folder.
        if (liveViewType == 4)
            openFile(new File(device.getEventFolderPath(), Ex_DayTime_t.getVideoFileName(playbackTime) + device.getParams().getVideoSubName()));
        else
            openRemote();
    }

    @Override
    protected void onDestroy() {
        // Clearing playing and removing the tick before release keeps a pending tick from reading
        // a released player.
        playing = false;
        uiHandler.removeCallbacks(tick);
        if (player != null)
            player.release();
        // Only remote playback registered the listener and attached the camera, so only that mode
        // undoes them and stops the stream.
        if (device != null && liveViewType != 4) {
            device.unregRecvIOCtrlListener(this);
            binding.videoPlayerTextureView.deAttachCamera();
            device.setSurface(null);
            device.stopAV();
        }
        super.onDestroy();
    }

    private void openFile(File file) {
        player = new MediaPlayer();
        binding.videoPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player gets its output surface only once the texture view's surface is
                // ready.
                player.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the view release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Duration is known only after preparation, so the seek bar's range and the end time are
        // set here and playback begins automatically.
        player.setOnPreparedListener(mp -> {
            binding.videoPlayerProgressBar.setMax(mp.getDuration());
            binding.videoPlayerTvTimeEnd.setText(formatMs(mp.getDuration()));
            setPlaying(true);
        });
        player.setOnCompletionListener(mp -> {
            setPlaying(false);
            // Moves the bar to its maximum so it shows the full clip even if the last tick landed
            // short of the end.
            binding.videoPlayerProgressBar.setProgress(binding.videoPlayerProgressBar.getMax());
        });
        binding.videoPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the tick's own setProgress calls come with fromUser
                // false.
                if (fromUser)
                    player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        String[] labels = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++)
            labels[i] = String.format(Locale.US, "%sx", SPEEDS[i] == 1f ? "1" : String.valueOf(SPEEDS[i]));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerPlaybackSpeed.setAdapter(adapter);
        // Selecting 1x matches the initial speed, so the selection callback ends at setSpeed's
        // early return.
        binding.spinnerPlaybackSpeed.setSelection(1);
        binding.spinnerPlaybackSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSpeed(SPEEDS[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepareAsync();
        } catch (IOException e) {
            Log.w(TAG, "cannot open " + file + ": " + e);
            Toast.makeText(this, R.string.playback_void_file, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /** A new speed applies to a playing clip at once; a paused one keeps it for the next start. */
    private void setSpeed(float newSpeed) {
        if (newSpeed == speed)
            return;
        speed = newSpeed;
        // setPlaybackParams with a non-zero speed starts a paused MediaPlayer, so the paused state
        // is recorded first and restored with pause right after.
        boolean paused = !player.isPlaying();
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        if (paused)
            player.pause();
    }

    /** The camera streams the event; the texture view shows it (hardware decoder on its surface). */
    private void openRemote() {
        // Remote playback has no known duration or speed control, so those views are hidden.
        binding.spinnerPlaybackSpeed.setVisibility(View.GONE);
        binding.videoPlayerProgressBar.setVisibility(View.GONE);
        device.regRecvIOCtrlListener(this);
        binding.videoPlayerTextureView.attachCamera(device, camIndex);
        setPlaying(true);
    }

    /** Remotely, the camera's play request has no pause: pausing stops the playback, playing starts the event again. */
    private void setPlaying(boolean play) {
        playing = play;
        if (player != null) {
            if (play)
                player.start();
            else
                player.pause();
        } else if (play) {
            // Resetting the start makes the elapsed time count from zero each time the event is
            // started again.
            remoteStart = System.currentTimeMillis();
            device.startAV(2, 0, camIndex, playbackTime, false);
        } else {
            device.stopAV();
        }
        binding.videoPlayerIvStatus.setImageResource(play ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing any pending tick before posting keeps a single tick loop running however often
        // play is pressed.
        uiHandler.removeCallbacks(tick);
        if (play)
            uiHandler.post(tick);
    }

    /** Replies 8 of the remote playback: the end of the clip, or no clip for the event. */
    private void onPlayRecord(int cmd) {
        // On 0xF0 the void-file notice is shown and the activity closes; on 0x14 the display
        // freezes only if it is still playing.
        if (cmd == 0xF0) {
            Toast.makeText(this, R.string.playback_void_file, Toast.LENGTH_LONG).show();
            finish();
        } else if (cmd == 0x14 && playing) {
            // One last tick writes the final elapsed time, which is then copied as the end time;
            // clearing playing stops further reposts.
            tick.run();
            binding.videoPlayerTvTimeEnd.setText(binding.videoPlayerTvTimeStart.getText());
            playing = false;
            binding.videoPlayerIvStatus.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void onRecvIOCtrlData(int type, Object dev, byte[] data) {
        // The length check makes sure the header is complete before it is parsed.
        if (type == 8 && data != null && data.length >= Ex_IOCTRLPlayRecordResp.LEN_HEAD) {
            int cmd = new Ex_IOCTRLPlayRecordResp(data, 0).getCmd();
            // The command is handed to the main looper because onPlayRecord changes views and may
            // finish the activity.
            uiHandler.post(() -> onPlayRecord(cmd));
        }
    }

    private static String formatMs(int ms) {
        // Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
