/*
 * Runs the live-view screen for the device and channel that P2PDevHelper holds as current.
 * onCreate binds the layout, fills the channel spinner, wires the controls, hides those the model
 * lacks and registers this activity for AV and IO-control callbacks. onResume starts the stream
 * and onPause stops it, so the stream runs only while the screen is in front. Connection codes and
 * camera replies are posted to the main-looper handler before they touch any view. startLive sends
 * a batch of requests whose replies come back through onRecvIOCtrlData to refresh the matching
 * controls, and the lighting setting is shared between that reply path and the UI under a lock on
 * itself.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.GARTANEX.Avisonic.player.SphericalVideoPlayer;
import com.lorsatec.security.VerifyAdminPasswordDialog;
import com.lorsatec.view.LightSettingDialog;
import com.p2p.extend.Ex_IOCTRLAVStream;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLArmSetting;
import com.p2p.extend.Ex_IOCTRLGetVideoBrightnessResp;
import com.p2p.extend.Ex_IOCTRLLIGHTING;
import com.p2p.extend.Ex_IOCTRLRemoteCameraBatteryResp;
import com.p2p.extend.Ex_SWifiAp;
import com.p2p.extend.Ex_IOCTRL_LIGHTING_SETTING;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.LiveviewPortraitBinding;
import com.velvalia.HandsetHelper;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.WiFiListParam;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.model.ModelHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.IntConsumer;

/**
 * Live view of the current device (P2PDevHelper) and channel: its stream in the view that suits the
 * decoding (TouchedView, TouchedTextureView, or SphericalVideoPlayer for fisheye lenses), and its
 * controls, those the model supports: PTZ (arrows and a swipe on the video), channel, sound,
 * intercom, snapshot, recording on the camera and on the phone, lights and their level, arming, door
 * locks, a door phone's hang-up, event notification, video brightness; and the camera's battery and
 * Wi-Fi strength. While shown, the device and the helper are marked as in live
 * view; a lost session shows the offline state and is reconnected.
 */
public class ActivityLiveView extends ActivityBase implements IAVListener, IRecvIOCtrlListener {
    private static final String TAG = ActivityLiveView.class.getSimpleName();
    /**
     * Delay handed to dev.reConnect after codes 5005 and 5006, and only when the reconnect setting
     * is on.
     */
    private static final int RECONNECT_DELAY_MS = 1000;
    /**
     * Speed of the four arrow buttons; the locate button sends 0 instead.
     */
    private static final int PT_SPEED = 5;
    // P2PDev.sendIOCtrl_PTAction directions
    private static final int PT_DOWN = 1, PT_UP = 2, PT_RIGHT = 3, PT_LEFT = 4, PT_LOCATE = 12;
    // function status replies of get and set: byte 2 is the manual recording
    private static final int FUNCTION_STATUS_RESP = 18, SET_FUNCTION_STATUS_RESP = 20;
    // video brightness, get and set: the 8 bytes of Ex_IOCTRLGetVideoBrightnessResp (night mode @0, brightness @1)
    static final int IOCTRL_GET_VIDEO_BRIGHTNESS_REQ = 0x354, IOCTRL_SET_VIDEO_BRIGHTNESS_REQ = 0x356;

    private LiveviewPortraitBinding binding;
    private P2PDevHelper devHelper;
    private P2PDev dev;
    /**
     * Camera channel on screen; switchChannel changes it, and the battery reply is shown only when
     * its channel matches this one.
     */
    private int channel;
    /**
     * True from startAV until stopLive, so stopAV is sent only for a stream that was started and a
     * 5099 code starts the stream only once.
     */
    private boolean streaming = false;
    /**
     * Follows onResume and onPause, so a connection that completes while the screen is paused does
     * not start the stream.
     */
    private boolean resumed = false;
    /**
     * Carries callback work onto the UI thread, along with the intercom level poll and the delayed
     * surface hand-off; onDestroy clears every message it holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Intercom intercom = new Intercom();
    /**
     * Last lighting setting from the camera, replaced by each lighting reply and edited by the
     * level bar and the dialog, always under a lock on this object.
     */
    private final Ex_IOCTRL_LIGHTING_SETTING lighting = new Ex_IOCTRL_LIGHTING_SETTING();
    /**
     * Created on the first successful intercom start and reused after that; onDestroy unregisters
     * it.
     */
    private HandsetHelper handsetHelper;
    private LightSettingDialog lightDialog;
    /**
     * The model's brightness values; a position on the brightness arc is an index into this array.
     */
    private byte[] brightnessList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devHelper = P2PDevHelper.getInstance(this);
        dev = devHelper.getCurrentDevice();
        // With no current device the screen closes at once, and that early return is why the
        // lifecycle methods check dev for null.
        if (dev == null) {
            finish();
            return;
        }
        channel = devHelper.getCurrentCameraChanne();
        // Marks both the session and the helper as in live view; onDestroy clears both flags.
        dev.m_bEnterLiveView = true;
        devHelper.setEntryLiveView(true);
        binding = LiveviewPortraitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txvCameraName.setText(dev.getCam_name());
        binding.batteryView.setVisibility(dev.isBatterySupported() ? View.VISIBLE : View.GONE);
        // Stays hidden until a Wi-Fi list reply names the network the camera has joined.
        binding.ivWiFiStrength.setVisibility(View.GONE);
        binding.linoutSessionInfoSet.setVisibility(CommonSettingsActivity.showSessionInfoEnabled() ? View.VISIBLE : View.GONE);
        initChannels();
        initControls();
        // Also stores brightnessList and sets the arc's range, which setBrightness and
        // showBrightness rely on.
        showSupportedControls();
        // Registered only after the binding exists, because the callbacks post work that touches
        // the views.
        dev.regAVListener(this);
        dev.regRecvIOCtrlListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // dev is null here only when onCreate returned early.
        if (dev != null) startLive();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (dev != null) stopLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dev == null) return;
        // Drops pending posts such as the level poll, the surface hand-off and callback updates,
        // so none of them runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (handsetHelper != null) handsetHelper.unregisterAudioManagerAndHeadsetConnection();
        dev.unregAVListener(this);
        dev.unregRecvIOCtrlListener(this);
        dev.m_bEnterLiveView = false;
        devHelper.setEntryLiveView(false);
    }

    //==================================================== stream ======================================================================

    private boolean isFishEye() {
        return dev.getParams().isSupportFishEyeLens();
    }

    /** Shows the connection state, or attaches the view and starts the stream of the channel. */
    private void startLive() {
        // While not connected, the screen shows the current connection code and starts a
        // connection; the stream starts later, when a 5099 code arrives while the screen is
        // resumed.
        if (!dev.isConnected()) {
            showOffline(dev.getConnInfo());
            dev.startConn(0);
            return;
        }
        binding.linoutOffline.setVisibility(View.GONE);
        binding.txvConnectStatus.setText(ActivityMain.getInfoString(this, 5099));
        // Connection mode 0 is labelled P2P and any other value Relay.
        binding.txvSessionInfo.setText(dev.getConnMode() == 0 ? "P2P" : "Relay");
        boolean hw = MainApplication.getInstance().hardwareDecoderAccelerateEnabled();
        // Exactly one view is visible: the spherical player for a fisheye model, otherwise the
        // hardware-decode TextureView when hardware decoding is enabled, otherwise the software
        // view.
        binding.sphericalVideoPlayer.setVisibility(isFishEye() ? View.VISIBLE : View.GONE);
        binding.tochvHwDecodeLiveView.setVisibility(!isFishEye() && hw ? View.VISIBLE : View.GONE);
        binding.tochvLiveView.setVisibility(!isFishEye() && !hw ? View.VISIBLE : View.GONE);
        if (isFishEye()) attachSpherical(binding.sphericalVideoPlayer);
        else if (hw) binding.tochvHwDecodeLiveView.attachCamera(dev, channel);
        else binding.tochvLiveView.attachCamera(dev, channel);
        dev.startAV(ActivityMain.m_LiveViewType, Ex_IOCTRLAVStream.QualityBySetting, channel, 0, devHelper.isCallerScreenEntry());
        streaming = true;
        // Each of these requests is answered in onRecvIOCtrlData, where the reply refreshes its
        // control; the battery request carries the channel in byte 0 of its four bytes.
        dev.sendIOCtrl_fetchArmSetting();
        dev.sendIOCtrl_fetchFunctionStatus();
        dev.sendIOCtrl_outer(Ex_IOCTRLLIGHTING.IOCTRL_TYPE_GET_LIGHTING_SETTING_REQ, null);
        if (dev.isBatterySupported()) dev.sendIOCtrl_outer(P2PDev.IOCTRL_GET_BATTERY_REQ, new byte[] {(byte) channel, 0, 0, 0});
        dev.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_LIST_WIFIAP_REQ, null);
        // Brightness is requested only when showSupportedControls has shown the button, which
        // requires a non-empty brightness list.
        if (binding.btnLiveAdjustVideo.getVisibility() == View.VISIBLE) dev.sendIOCtrl_outer(IOCTRL_GET_VIDEO_BRIGHTNESS_REQ, null);
    }

    private void stopLive() {
        // The intercom and the phone recording end before the stream, so neither keeps running
        // after a pause, a disconnect or a channel change.
        if (intercom.isOn()) toggleIntercom();
        if (dev.isLiveRecording()) togglePhoneRecord();
        // Both views are detached and the decoder surface is cleared whichever view was used,
        // because the next start may pick a different view.
        binding.tochvLiveView.deAttachCamera();
        binding.tochvHwDecodeLiveView.deAttachCamera();
        binding.tochvHwDecodeLiveView.setSurfaceTextureListener(null);
        dev.setSurface(null);
        // stopLive also runs on every disconnect code, including ones that arrive when nothing is
        // streaming.
        if (streaming) dev.stopAV();
        streaming = false;
    }

    /** The fisheye player dewarps (setting_single) and gives the decoder its surface. */
    private void attachSpherical(SphericalVideoPlayer player) {
        try {
            // If the dewarp settings cannot be read, the error is logged and the player carries on
            // without them.
            player.setParameter(getResources().openRawResource(com.GARTANEX.Avisonic.R.raw.setting_single));
        } catch (IOException e) {
            Log.w(TAG, "360 settings: " + e);
        }
        player.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                player.setPreviewScreenResolution(width, height);
                // The render thread starts on the new texture, and the decode surface is handed to
                // the device 100 ms later through the handler.
                player.initRenderThread(texture, width, height, handler);
                handler.postDelayed(() -> dev.setSurface(player.getVideoDecodeSurface(), width, height), 100);
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The decoder gives up the surface before the player frees its resources;
                // returning true lets the texture itself be released.
                dev.setSurface(null);
                player.releaseResources();
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // A texture that already exists gets no available callback, so in that case the surface is
        // handed over here.
        if (player.isAvailable()) dev.setSurface(player.getVideoDecodeSurface(), player.getWidth(), player.getHeight());
    }

    /** 5002-5007 and 5008 (countdown): the offline layout with the state's text. */
    private void showOffline(int code) {
        binding.linoutOffline.setVisibility(View.VISIBLE);
        // Goes through offlineText so that code 5008 shows the countdown.
        String text = offlineText(this, dev, code);
        binding.textViewOfflineTips.setText(text);
        binding.txvConnectStatus.setText(text);
        binding.txvConnectStatus.setTextColor(ActivityMain.getInfoColor(this, code));
    }

    /** A connection state's text; 5008 counts down to the next attempt. */
    static String offlineText(Context context, P2PDev dev, int code) {
        // For 5008 with 12 seconds left, the text is the countdown string, a space, 12, a space
        // and the seconds string; every other code uses its info string.
        return code == 5008
                ? context.getString(R.string.info_connect_countdown) + " " + dev.getCountdownTimeinSecond() + " " + context.getString(R.string.info_second)
                : ActivityMain.getInfoString(context, code);
    }

    private void onConnInfo(int code) {
        // Codes posted after finish() are ignored.
        if (isFinishing()) return;
        switch (code) {
            case 5099:
                // Starts only when nothing is streaming and the screen is in front; a connection
                // that completes while paused waits for onResume.
                if (!streaming && resumed) startLive();
                break;
            case 5001:
                // 5001 changes only the status text, not the stream.
                binding.txvConnectStatus.setText(ActivityMain.getInfoString(this, code));
                break;
            case 5005:
            case 5006:
                // The stream and its views are released before the offline layout appears.
                stopLive();
                showOffline(code);
                // the list screen leaves a session in live view to this screen
                if (CommonSettingsActivity.liveviewReconnectEnabled()) dev.reConnect(RECONNECT_DELAY_MS);
                break;
            case 5002:
            case 5003:
            case 5004:
            case 5007:
            // These codes stop the stream and show the offline state, but this screen does not
            // reconnect for them.
            case 5008:
                stopLive();
                showOffline(code);
                break;
            default:
                break;
        }
    }

    //==================================================== controls ======================================================================

    private void initChannels() {
        initChannels(this, dev, channel, binding.linoutCameraIndex, binding.spnCameraIndex, this::switchChannel);
    }

    /** The device's channels in the spinner (its row shown for more than one), the current one selected. */
    static void initChannels(Context context, P2PDev dev, int channel, View row, Spinner spinner, IntConsumer onSelected) {
        byte[] channels = dev.getParams().getCameraChannelList();
        // With one channel or none, the row and the spinner are both hidden.
        row.setVisibility(channels.length > 1 ? View.VISIBLE : View.GONE);
        spinner.setVisibility(row.getVisibility());
        String[] names = new String[channels.length];
        // Channel numbers are shown from 1, so channel byte 0 appears as the prefix followed by 1.
        for (int i = 0; i < channels.length; i++)
            names[i] = context.getString(R.string.camera_channel_prefix_name) + " " + (channels[i] + 1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Selects the row whose channel equals the current one; if no row matches, the adapter's
        // default selection stays.
        for (int i = 0; i < channels.length; i++)
            if (channels[i] == channel) spinner.setSelection(i);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A callback for the channel already on screen does nothing, because switchChannel
                // returns when the channel is the same.
                onSelected.accept(channels[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void switchChannel(int ch) {
        if (ch == channel) return;
        channel = ch;
        // The stream restarts only while it is running; when the screen is paused, the new channel
        // is used at the next onResume.
        if (streaming) {
            stopLive();
            startLive();
        }
    }

    private void initControls() {
        binding.ptArrowUp.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_UP, PT_SPEED));
        binding.ptArrowDown.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_DOWN, PT_SPEED));
        binding.ptArrowLeft.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_LEFT, PT_SPEED));
        binding.ptArrowRight.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_RIGHT, PT_SPEED));
        // Locate is sent with speed 0.
        binding.btnPtzZero.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_LOCATE, 0));
        binding.btnSound.setOnClickListener(v -> toggleSound());
        binding.btnIntercomm.setOnClickListener(v -> toggleIntercom());
        binding.btnIntercommBig.setOnClickListener(v -> toggleIntercom());
        binding.btnSnapshot.setOnClickListener(v -> takeSnapshot());
        // Asks for the opposite of the device's manual-recording state; the button changes only
        // when a function status reply arrives.
        binding.btnRec.setOnClickListener(v -> dev.sendIOCtrl_setManualRecord(!dev.isManualRecording()));
        binding.btnLight.setOnClickListener(v -> showLightSetting());
        binding.btnAlarm.setOnClickListener(v -> changeArmed());
        binding.btnDoorLock1.setOnClickListener(v -> unlock(0));
        binding.btnRvdpDoorLock1.setOnClickListener(v -> unlock(0));
        binding.btnDoorLock2.setOnClickListener(v -> unlock(1));
        binding.btnRvdpDoorLock2.setOnClickListener(v -> unlock(1));
        binding.btnRvdpHandUp.setOnClickListener(v -> hangUp());
        binding.imageViewNotifcationSwitch.setOnClickListener(v -> {
            dev.sendIOCtrl_setEventNotify(!dev.isEventNotify());
            // Reads isEventNotify right after the request, and the next function status reply sets
            // the switch again.
            binding.imageViewNotifcationSwitch.setSelected(dev.isEventNotify());
        });
        binding.btnVideo.setOnClickListener(v -> togglePhoneRecord());
        // The arc and its container are toggled together.
        binding.btnLiveAdjustVideo.setOnClickListener(v -> show(binding.seekArc.getVisibility() != View.VISIBLE, binding.liveAdjustVideo, binding.seekArc));
        binding.seekArc.setOnProgressChangedListener(this::setBrightness);
        binding.seekBarLighting.setMax(9);   // 10% to 100%, as the light dialog's dimmer
        binding.seekBarLighting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 9 is shown as 10 to 100 percent, so progress 4 shows 50.
                binding.wpvLightingLevel.setProgress((progress + 1) * 10);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent once, when the drag ends; the lock keeps a lighting reply from replacing
                // the setting between setDimmer and getBytes.
                synchronized (lighting) {
                    lighting.setDimmer((seekBar.getProgress() + 1) * 10);
                    dev.sendIOCtrl_outer(Ex_IOCTRLLIGHTING.IOCTRL_TYPE_SET_LIGHTING_SETTING_REQ, lighting.getBytes());
                }
            }
        });
        // a swipe turns a PT camera; on the hardware decoder's TextureView two fingers zoom
        boolean pt = dev.getParams().isSupportPTZ();
        // Only the hardware-decode view is passed to its listener, which is the view where two
        // fingers zoom.
        binding.tochvLiveView.setOnTouchListener(new LiveViewTouchListener(this, null, dev, pt));
        binding.tochvHwDecodeLiveView.setOnTouchListener(new LiveViewTouchListener(this, binding.tochvHwDecodeLiveView, dev, pt));
        binding.tochvLiveView.setClickable(true);
        binding.tochvHwDecodeLiveView.setClickable(true);
        binding.btnSound.setSelected(!dev.isAudioMuted());
        binding.imgvUsingIntercom.setVisibility(View.GONE);
        // the talking volume amplifies the microphone, 1x to 4x
        SeekBar volume = binding.layoutTalkingVolumeRef.seekBarTalkingVolume;
        // Progress 0 to 30 sets a gain of 1.0 to 4.0; progress 15, for example, gives 2.5.
        volume.setMax(30);
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                intercom.setGain(1.0 + progress / 10.0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.layoutTalkingVolumeRef.btnTalkingVolumeOpen.setOnClickListener(v -> binding.layoutTalkingVolumeRef.layoutTalkingVolume.setVisibility(View.VISIBLE));
        binding.layoutTalkingVolumeRef.btnTalkingVolumeClose.setOnClickListener(v -> binding.layoutTalkingVolumeRef.layoutTalkingVolume.setVisibility(View.GONE));
    }

    /** The controls of what the model supports (the device's ModelHelper flags, the helper's arm lists); a door phone's hang-up. */
    private void showSupportedControls() {
        ModelHelper m = dev.getParams();
        boolean talk = m.isSupportIntercom() || m.isSupportBiDirectionalIntercom();
        // Stored before any use, because setBrightness and showBrightness index into it.
        brightnessList = m.getVideoBrightnessList();
        // each control with its container, which holds its caption
        show(m.isSupportPTZ(), binding.ptArrowUp, binding.ptArrowDown, binding.ptArrowLeft, binding.ptArrowRight, binding.btnPtzZero, binding.linoutPTZ);
        show(m.isSupportAudio(), binding.btnSound, binding.liveviewSound);
        show(talk, binding.btnIntercomm, binding.layoutTalkingVolumeRef.getRoot(), binding.linoutIntercomm);
        // The large intercom button appears only on door phones (isRVDP).
        show(talk && m.isRVDP(), binding.btnIntercommBig);
        show(m.isRVDP(), binding.btnRvdpHandUp);
        // Door lock buttons come in two sets, one for door phones and one for other models, while
        // each lock's container shows whenever that lock exists.
        show(m.isSupportDoorLock1() && !m.isRVDP(), binding.btnDoorLock1);
        show(m.isSupportDoorLock2() && !m.isRVDP(), binding.btnDoorLock2);
        show(m.isSupportDoorLock1() && m.isRVDP(), binding.btnRvdpDoorLock1);
        show(m.isSupportDoorLock2() && m.isRVDP(), binding.btnRvdpDoorLock2);
        show(m.isSupportDoorLock1(), binding.linoutDoorLock1);
        show(m.isSupportDoorLock2(), binding.linoutDoorLock2);
        show(m.isSupportLightControl(), binding.btnLight, binding.seekBarLighting, binding.wpvLightingLevel, binding.linoutLight);
        show(m.isSupportRecordNow(), binding.btnRec, binding.linoutManualRecord);
        show(m.isSupportCaptureLiveVideo(), binding.btnVideo, binding.linoutVideo);
        // Arming support comes from the helper, not from the model flags.
        show(devHelper.isArmedSupport(dev), binding.btnAlarm, binding.imageViewArmLiveView, binding.linoutAlarm);
        show(brightnessList != null && brightnessList.length > 0, binding.btnLiveAdjustVideo);
        // the brightness arc opens from its button; the channel spinner switches the cameras, the switch button has no job of its own
        show(false, binding.liveAdjustVideo, binding.seekArc, binding.btnCamSwitch, binding.linoutCamSwitch);
        // the playback's views (VideoPlayback shares the layout)
        show(false, binding.videoPlayerTextureView, binding.videoPlayerSpherical, binding.videoPlayerIvStatus, binding.videoPlayerIvFullScreen,
                binding.videoPlayerProgressBar, binding.spinnerPlaybackSpeed, binding.videoBufferFrameLayout, binding.videoBufferProgressBar);
        // The maximum is the list length minus one, so every arc position is a valid index; with
        // three values the positions are 0 to 2.
        if (brightnessList != null && brightnessList.length > 0) binding.seekArc.setMax(brightnessList.length - 1);
        binding.imageViewNotifcationSwitch.setSelected(dev.isEventNotify());
    }

    private static void show(boolean shown, View... views) {
        // One flag sets every view passed in, either VISIBLE or GONE.
        for (View v : views) v.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Hangs up the door phone: the intercom and the stream stop and the screen closes. */
    private void hangUp() {
        // stopLive ends the intercom, the phone recording and the stream before the screen closes.
        stopLive();
        finish();
    }

    /** The live stream recorded in the camera's folder on the phone as an MP4, named as an event download. */
    private void togglePhoneRecord() {
        if (dev.isLiveRecording()) {
            dev.stopLiveRecord();
        } else {
            // The name comes from Ex_DayTime_t.getVideoFileName with the current time plus ".mp4",
            // placed in the camera's event folder.
            File file = new File(dev.getEventFolderPath(), Ex_DayTime_t.getVideoFileName(System.currentTimeMillis()) + ".mp4");
            // The toast appears only when startLiveRecord returns true.
            if (dev.startLiveRecord(file)) Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();
        }
        // The button shows the device's recording state after the attempt, so a failed start
        // leaves it off.
        binding.btnVideo.setSelected(dev.isLiveRecording());
    }

    /** The model's brightness at the arc's position, sent to the camera (its reply shows it). */
    private void setBrightness(int position) {
        // The request is LEN_HEAD bytes of zeros except byte 1, which takes the value that
        // getBrightnessArrayValue gives for the list entry at the arc position, so byte 0, night
        // mode, is sent as 0.
        byte[] data = new byte[Ex_IOCTRLGetVideoBrightnessResp.LEN_HEAD];
        data[1] = (byte) new Ex_IOCTRLGetVideoBrightnessResp().getBrightnessArrayValue(brightnessList[position]);
        dev.sendIOCtrl_outer(IOCTRL_SET_VIDEO_BRIGHTNESS_REQ, data);
    }

    private void showBrightness(Ex_IOCTRLGetVideoBrightnessResp resp) {
        String[] names = DeviceParameterManager.getInstance(this).getBrightnessNames(brightnessList);
        // Moves the arc to the position whose value equals the reported brightness and shows that
        // position's name; a value missing from the list leaves the arc as it was.
        for (int i = 0; i < brightnessList.length; i++) {
            if (brightnessList[i] == resp.getBrightnessValue()) {
                binding.seekArc.setProgress(i);
                binding.seekArc.setLabel(names[i]);
            }
        }
    }

    private void toggleSound() {
        // A selected sound button means the audio is not muted.
        dev.setAudioMuted(!dev.isAudioMuted());
        binding.btnSound.setSelected(!dev.isAudioMuted());
    }

    /** Speaker or earpiece through HandsetHelper while the microphone goes to the camera. */
    private void toggleIntercom() {
        // If start fails, nothing else changes and the buttons below show the intercom as off.
        if (intercom.isOn()) {
            intercom.stop(dev);
        } else if (intercom.start(dev)) {
            if (handsetHelper == null) handsetHelper = speaker(this);
            handsetHelper.changeToSpeaker();
            // Starts the level poll, which ends by itself once the intercom is off.
            showIntercomLevel();
        }
        binding.btnIntercomm.setSelected(intercom.isOn());
        binding.btnIntercommBig.setSelected(intercom.isOn());
        binding.imgvUsingIntercom.setVisibility(intercom.isOn() ? View.VISIBLE : View.GONE);
    }

    /** The phone's speaker for the camera's audio while the intercom is on. */
    static HandsetHelper speaker(Activity activity) {
        // An empty subclass; neither the proximity callback nor the speakerphone callback does
        // anything here.
        return new HandsetHelper(activity) {
            public void onProximityDetect() {
            }

            public void onSpeakerphoneOn(boolean speakerphoneOn) {
            }
        };
    }

    /** The microphone's level (AudioTool, up to about 90 dB) as the intercom icon's opacity. */
    private void showIntercomLevel() {
        // Runs every 200 ms while the intercom is on; opacity starts at 0.3, rises with the level
        // and is capped at 1.
        if (!intercom.isOn()) return;
        binding.imgvUsingIntercom.setAlpha((float) Math.min(1.0, 0.3 + intercom.level() / 90));
        handler.postDelayed(this::showIntercomLevel, 200);
    }

    /** The last key frame as a JPEG in the device's snapshot folder. */
    private void takeSnapshot() {
        // Decoding and writing the frame run on their own thread, and only the toast goes back to
        // the UI thread.
        new Thread(() -> {
            Bitmap bmp = dev.decodeLastIFrame();
            File file = bmp == null ? null : snapshotFile(dev);
            // A missing frame and a failed write both show the snapshot-timeout text.
            boolean saved = file != null && saveJpeg(bmp, file);
            runOnUiThread(() -> Toast.makeText(this, saved ? file.getName() : getString(R.string.tips_snapshot_timeout), Toast.LENGTH_SHORT).show());
        }, "snapshot").start();
    }

    static File snapshotFile(P2PDev dev) {
        // The milliseconds keep names from clashing within one second, and Locale.US keeps the
        // digits ASCII.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dev.getEventSnapshotFolderPath(), name);
    }

    static boolean saveJpeg(Bitmap bmp, File file) {
        // JPEG at quality 90; the stream is closed on every path, and an IO error is logged and
        // returned as false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "snapshot: " + e);
            return false;
        }
    }

    /** LightSettingDialog with the camera's setting; a save is sent (reply 0xD1 keeps it here). */
    private void showLightSetting() {
        // A new dialog each time, filled from the last lighting setting the camera reported.
        lightDialog = new LightSettingDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        lightDialog.init(lighting);
        // The saved setting is sent as a set request, and the camera's reply then updates lighting
        // and both level bars.
        lightDialog.setOnSavedCallback(s -> dev.sendIOCtrl_outer(Ex_IOCTRLLIGHTING.IOCTRL_TYPE_SET_LIGHTING_SETTING_REQ, s.getBytes()));
        lightDialog.getDialog();
    }

    private void changeArmed() {
        VerifyAdminPasswordDialog dialog = VerifyAdminPasswordDialog.getInstance(this, dev);
        // The arm callback posts showArmed to the UI thread.
        dialog.setArmCallback((data, isAuth, armed) -> runOnUiThread(this::showArmed));
        dialog.setArmedStatusChange();
    }

    private void unlock(int door) {
        // The password dialog performs the unlock; door is 0 for the first lock and 1 for the
        // second.
        VerifyAdminPasswordDialog.getInstance(this, dev).unlock(door);
    }

    /** The joined network's signal (%) in the camera's Wi-Fi list as the strength image's level, 0 to 3. */
    private void showWiFiStrength(WiFiListParam wifi) {
        // Only the entry whose SSID equals the joined network counts, and only while the camera
        // reports a connection.
        for (Ex_SWifiAp ap : wifi.getWiFiList()) {
            if (wifi.isWifiConnected() && ap.getSsid().equals(wifi.getSSID())) {
                // The signal is divided into 25-point bands and clamped to 0 to 3, so 60 gives 2,
                // 100 gives 3 (4 clamped) and a negative signal gives 0.
                binding.ivWiFiStrength.setImageLevel(Math.min(3, Math.max(0, ap.getSignal()) / 25));
                binding.ivWiFiStrength.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showArmed() {
        // Both the arm icon and the alarm button show dev.isArmed().
        binding.imageViewArmLiveView.setSelected(dev.isArmed());
        binding.btnAlarm.setSelected(dev.isArmed());
    }

    //==================================================== listeners ======================================================================

    @Override
    public void updateVFrame(Bitmap frame, Object d) {
        // Each frame posts its resolution to the label.
        handler.post(() -> binding.txvReso.setText(frame.getWidth() + "x" + frame.getHeight()));
    }

    @Override
    public void updateAVInfo(int code, Object d, int arg1, int arg2) {
        // Every code is handled in onConnInfo on the main thread.
        handler.post(() -> onConnInfo(code));
    }

    @Override
    public void updateAVInfo2(int code, Object d, int arg1, int arg2) {
    }

    @Override
    public void onRecvIOCtrlData(int type, Object d, byte[] data) {
        // Each reply type is the request type plus one, which is why the cases are written as REQ
        // + 1.
        switch (type) {
            case Ex_IOCTRLLIGHTING.IOCTRL_TYPE_GET_LIGHTING_SETTING_RESP:
            case Ex_IOCTRLLIGHTING.IOCTRL_TYPE_SET_LIGHTING_SETTING_RESP:
                final int dimmer;
                // The reply is parsed and the dimmer read under the lock, and only the copied
                // value goes to the UI post.
                synchronized (lighting) {
                    lighting.setData(data);
                    dimmer = lighting.getDimmer();
                }
                handler.post(() -> {
                    // A dimmer of 50 puts the bar at 4; any dimmer under 20 puts it at 0.
                    binding.seekBarLighting.setProgress(Math.max(0, dimmer / 10 - 1));
                    binding.wpvLightingLevel.setProgress(dimmer);
                });
                break;
            case IOCTRL_GET_VIDEO_BRIGHTNESS_REQ + 1:
            case IOCTRL_SET_VIDEO_BRIGHTNESS_REQ + 1:
                Ex_IOCTRLGetVideoBrightnessResp brightness = new Ex_IOCTRLGetVideoBrightnessResp();
                brightness.setData(data, 0);
                handler.post(() -> showBrightness(brightness));
                break;
            case P2PDev.IOCTRL_GET_BATTERY_REQ + 1:
                Ex_IOCTRLRemoteCameraBatteryResp battery = new Ex_IOCTRLRemoteCameraBatteryResp(data);
                // Battery replies for other channels are ignored.
                if (battery.getChannel() == channel)
                    handler.post(() -> binding.batteryView.setLevel(battery.getCapacity(), battery.isCharging(), battery.isLowBattery(channel)));
                break;
            case ActivitySettingAdvanced.IOCTRL_LIST_WIFIAP_REQ + 1:
                // The list is parsed here, and the UI post only reads it.
                WiFiListParam wifi = new WiFiListParam(data);
                handler.post(() -> showWiFiStrength(wifi));
                break;
            case Ex_IOCTRLArmSetting.GET_ARM_RESP:
                // The arm reply itself is not read; showArmed shows what dev.isArmed() returns.
                handler.post(this::showArmed);
                break;
            case FUNCTION_STATUS_RESP:
            case SET_FUNCTION_STATUS_RESP:
                // Byte 2 nonzero means manual recording, and a reply of two bytes or fewer counts
                // as not recording.
                boolean recording = data.length > 2 && data[2] != 0;
                handler.post(() -> {
                    binding.linoutRecordingNow.setVisibility(recording ? View.VISIBLE : View.GONE);
                    binding.btnRec.setSelected(recording);
                    binding.imageViewNotifcationSwitch.setSelected(dev.isEventNotify());
                });
                break;
            default:
                break;
        }
    }
}
