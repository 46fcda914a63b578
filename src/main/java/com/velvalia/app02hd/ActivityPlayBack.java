package com.velvalia.app02hd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.p2p.extend.Ex_IOCTRLPlayRecordResp;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.ScplaybackBinding;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

/**
 * Remote playback of a recorded event (LiveViewType 2) from ActivityEventList, for cameras whose
 * clips are not ".mp4": the decoded frames are shown in the image view. Pause, sound and a
 * download of the clip into the event folder.
 */
public class ActivityPlayBack extends Activity implements IAVListener, IRecvIOCtrlListener {

    private ScplaybackBinding binding;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private P2PDev device;
    private int camIndex;
    private long playbackTime;
    private boolean paused = false;
    // a stop is answered by a reply "cancelled" (0x13), which would end a download started before it
    private boolean stopPending = false;
    private boolean downloadAsked = false;
    private boolean downloading = false;
    private ProgressDialog downloadDialog;
    private AudioManager audioManager;
    private boolean muted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScplaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        device = P2PDevHelper.getP2PDev(getIntent().getIntExtra("index", -1));
        camIndex = getIntent().getIntExtra("CamIndex", 0);
        playbackTime = getIntent().getLongExtra("PlaybackTime", 0);
        if (device == null) {
            finish();
            return;
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        binding.txvCameraName.setText(device.getCam_name());
        binding.txvConnectStatus.setText(com.p2p.extend.Ex_DayTime_t.getLocalFormatTime(playbackTime,
                com.p2p.extend.Ex_DayTime_t.EVENT_LIST_DATE_FORMAT));
        binding.btnPause.setOnClickListener(v -> setPaused(!paused));
        binding.btnSound.setOnClickListener(v -> setSoundOn(muted));
        binding.btnSound.setText(R.string.btn_sound_off);
        binding.btnDownload.setOnClickListener(v -> onDownloadClick());

        device.regAVListener(this);
        device.regRecvIOCtrlListener(this);
        setPaused(false);
    }

    @Override
    protected void onDestroy() {
        if (device != null) {
            device.unregAVListener(this);
            device.unregRecvIOCtrlListener(this);
            if (downloading)
                device.manual_stopDownload(true);
            else
                device.stopAV();
            if (muted)
                setSoundOn(true);
        }
        super.onDestroy();
    }

    /** The camera's play request has no pause: pausing stops the playback, playing starts the event again. */
    private void setPaused(boolean pause) {
        if (downloading || downloadAsked || pause && paused)
            return;
        if (pause) {
            device.stopAV();
            stopPending = true;
        } else {
            device.startAV(2, 0, camIndex, playbackTime, false);
        }
        paused = pause;
        binding.btnPause.setText(pause ? R.string.btn_play : R.string.btn_pause);
    }

    /** Sound off mutes the music stream that the camera's audio plays on, until sound on or the screen closes. */
    private void setSoundOn(boolean on) {
        muted = !on;
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                on ? AudioManager.ADJUST_UNMUTE : AudioManager.ADJUST_MUTE, 0);
        binding.btnSound.setText(on ? R.string.btn_sound_off : R.string.btn_sound_on);
    }

    /** The download replaces the playback once its stop is answered. */
    private void onDownloadClick() {
        if (downloading || downloadAsked)
            return;
        if (!paused)
            setPaused(true);
        downloadAsked = true;
        if (!stopPending)
            startDownload();
    }

    /** Its progress comes as replies 8. */
    private void startDownload() {
        downloadAsked = false;
        downloading = true;
        device.startAV(3, 0, camIndex, playbackTime, false);
        downloadDialog = showDownloadDialog(this, device);
    }

    /** The download's progress, whose Cancel stops the camera's download. */
    static ProgressDialog showDownloadDialog(Activity activity, P2PDev device) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.dialog_video_download);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setButton(ProgressDialog.BUTTON_NEGATIVE, activity.getString(R.string.btn_cancel),
                (d, which) -> new Thread(() -> device.manual_stopDownload(true)).start());
        dialog.show();
        return dialog;
    }

    private void onPlayRecord(Ex_IOCTRLPlayRecordResp resp) {
        int cmd = resp.getCmd();
        if (cmd == 0x0F && downloadDialog != null) {
            downloadDialog.setProgress(resp.getPercentage());
        } else if (cmd == 0xF0) {
            Toast.makeText(this, R.string.playback_void_file, Toast.LENGTH_LONG).show();
            finish();
        } else if (cmd == 0x13 && stopPending && !downloading) {
            stopPending = false;
            if (downloadAsked)
                startDownload();
        } else if (downloading && cmd >= 0x13 && cmd != 0x16) {
            // done, failed or cancelled: the playback may start again
            downloading = false;
            if (downloadDialog != null)
                downloadDialog.dismiss();
            Toast.makeText(this, cmd == 0x14 ? R.string.tips_save8 : R.string.tips_save9, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecvIOCtrlData(int type, Object dev, byte[] data) {
        if (type == 8 && data != null && data.length >= Ex_IOCTRLPlayRecordResp.LEN_HEAD)
            uiHandler.post(() -> onPlayRecord(new Ex_IOCTRLPlayRecordResp(data, 0)));
    }

    @Override
    public void updateVFrame(Bitmap bmp, Object dev) {
        uiHandler.post(() -> binding.imageView.setImageBitmap(bmp));
    }

    @Override
    public void updateAVInfo(int what, Object dev, int arg1, int arg2) {
        // the session ended: nothing more can be played
        if (what == 5002 || what == 5006)
            uiHandler.post(() -> {
                Toast.makeText(this, R.string.toast_sys_offline, Toast.LENGTH_LONG).show();
                finish();
            });
    }

    @Override
    public void updateAVInfo2(int what, Object dev, int arg1, int arg2) {
    }
}
