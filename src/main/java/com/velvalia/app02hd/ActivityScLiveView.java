/*
 * Shows a device's live stream and wires up its controls, tying the stream to the screen's visible
 * lifetime: onResume starts it and onPause stops it. Connection news arrives through IAVListener
 * callbacks on other threads and is posted to the main-thread handler. There onConnInfo starts the
 * stream once the session is up, or stops it and shows the offline panel when the session drops.
 * The flags streaming and resumed keep a late connect notice from starting a stream on a paused
 * screen, and the recording indicator follows function-status replies rather than the button
 * press.
 */
package com.velvalia.app02hd;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.lorsatec.security.VerifyAdminPasswordDialog;
import com.p2p.extend.Ex_IOCTRLAVStream;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.LiveviewPortraitScBinding;
import com.velvalia.HandsetHelper;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import java.io.File;

/**
 * Live view of an OV-series device (a P2PDevSDK): the stream in a TouchedView and the series'
 * controls: door open with power (lock 1) and without (lock 2), intercom, recording, snapshot,
 * sound, PTZ and channel. Marks the device as in live view while shown, and reconnects a lost
 * session as ActivityLiveView does.
 */
public class ActivityScLiveView extends ActivityBase implements IAVListener, IRecvIOCtrlListener {
    /**
     * The delay passed to reConnect after a drop.
     */
    private static final int RECONNECT_DELAY_MS = 1000;
    private static final int PT_SPEED = 5;
    private static final int PT_DOWN = 1, PT_UP = 2, PT_RIGHT = 3, PT_LEFT = 4, PT_LOCATE = 12;
    private static final int FUNCTION_STATUS_RESP = 18, SET_FUNCTION_STATUS_RESP = 20;

    private LiveviewPortraitScBinding binding;
    private P2PDevHelper devHelper;
    private P2PDev dev;
    private int channel;
    /**
     * True only between startAV and stopAV, so stopLive never stops a stream it did not start.
     */
    private boolean streaming = false;
    /**
     * Lets a connect notice start the stream only while the screen is in front.
     */
    private boolean resumed = false;
    /**
     * Bound to the main looper so that callbacks from device threads can update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Intercom intercom = new Intercom();
    private HandsetHelper handsetHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devHelper = P2PDevHelper.getInstance(this);
        dev = devHelper.getCurrentDevice();
        // Without a current device the screen closes, and the lifecycle methods check dev for the
        // same case.
        if (dev == null) {
            finish();
            return;
        }
        channel = devHelper.getCurrentCameraChanne();
        // Both live-view flags are cleared again in onDestroy.
        dev.m_bEnterLiveView = true;
        devHelper.setEntryLiveView(true);
        binding = LiveviewPortraitScBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txvCameraName.setText(dev.getCam_name());
        initChannels();
        binding.ptArrowUp.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_UP, PT_SPEED));
        binding.ptArrowDown.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_DOWN, PT_SPEED));
        binding.ptArrowLeft.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_LEFT, PT_SPEED));
        binding.ptArrowRight.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_RIGHT, PT_SPEED));
        binding.btnPtzZero.setOnClickListener(v -> dev.sendIOCtrl_PTAction(PT_LOCATE, 0));
        binding.btnDoorOpen.setOnClickListener(v -> VerifyAdminPasswordDialog.getInstance(this, dev).unlock(0));
        binding.btnDoorOpenWithoutPower.setOnClickListener(v -> VerifyAdminPasswordDialog.getInstance(this, dev).unlock(1));
        binding.btnIntercomm.setOnClickListener(v -> toggleIntercom());
        // The button asks for the opposite of the current state; the shown state changes only when
        // a status reply arrives.
        binding.btnRec.setOnClickListener(v -> dev.sendIOCtrl_setManualRecord(!dev.isManualRecording()));
        binding.btnSnapshot.setOnClickListener(v -> takeSnapshot());
        binding.btnSound.setOnClickListener(v -> {
            dev.setAudioMuted(!dev.isAudioMuted());
            // Selected means the sound is on.
            binding.btnSound.setSelected(!dev.isAudioMuted());
        });
        binding.btnSound.setSelected(!dev.isAudioMuted());
        binding.imgvUsingIntercom.setVisibility(View.GONE);
        // Listeners are registered once here and removed only in onDestroy, so callbacks keep
        // arriving while the screen is paused; onConnInfo checks resumed before it starts
        // anything.
        dev.regAVListener(this);
        dev.regRecvIOCtrlListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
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
        handler.removeCallbacksAndMessages(null);
        if (handsetHelper != null) handsetHelper.unregisterAudioManagerAndHeadsetConnection();
        dev.unregAVListener(this);
        dev.unregRecvIOCtrlListener(this);
        dev.m_bEnterLiveView = false;
        devHelper.setEntryLiveView(false);
    }

    private void startLive() {
        // When offline, it shows the reason and starts a connection; the later connect notice
        // comes back through onConnInfo to call startLive again.
        if (!dev.isConnected()) {
            showOffline(dev.getConnInfo());
            dev.startConn(0);
            return;
        }
        binding.linoutOffline.setVisibility(View.GONE);
        binding.txvConnectStatus.setText(ActivityMain.getInfoString(this, 5099));
        binding.txvSessionInfo.setText(dev.getConnMode() == 0 ? "P2P" : "Relay");
        binding.tochvLiveView.attachCamera(dev, channel);
        dev.startAV(ActivityMain.m_LiveViewType, Ex_IOCTRLAVStream.QualityBySetting, channel, 0, devHelper.isCallerScreenEntry());
        streaming = true;
        // Asks for the function status on every start, so the recording indicator matches the
        // camera.
        dev.sendIOCtrl_fetchFunctionStatus();
    }

    private void stopLive() {
        // The intercom is turned off through toggleIntercom so that the button and the icon are
        // reset too.
        if (intercom.isOn()) toggleIntercom();
        binding.tochvLiveView.deAttachCamera();
        if (streaming) dev.stopAV();
        streaming = false;
    }

    private void showOffline(int code) {
        binding.linoutOffline.setVisibility(View.VISIBLE);
        binding.txvConnectStatus.setText(ActivityLiveView.offlineText(this, dev, code));
        binding.txvConnectStatus.setTextColor(ActivityMain.getInfoColor(this, code));
    }

    /**
     * Code 5099 starts the stream only if none is running and the screen is resumed. Code 5001
     * only updates the status text. Codes 5002 through 5008 stop the stream and show the offline
     * panel, and of these only 5005 and 5006 reconnect, and only when the setting allows it.
     */
    private void onConnInfo(int code) {
        // Notices already queued on the handler can arrive after finish.
        if (isFinishing()) return;
        if (code == 5099) {
            if (!streaming && resumed) startLive();
        } else if (code == 5001) {
            binding.txvConnectStatus.setText(ActivityMain.getInfoString(this, code));
        } else if (code >= 5002 && code <= 5008) {
            stopLive();
            showOffline(code);
            if ((code == 5005 || code == 5006) && CommonSettingsActivity.liveviewReconnectEnabled())
                dev.reConnect(RECONNECT_DELAY_MS);
        }
    }

    private void initChannels() {
        // A new channel restarts a running stream; choosing the current channel does nothing.
        ActivityLiveView.initChannels(this, dev, channel, binding.linoutCameraIndex, binding.spnCameraIndex, ch -> {
            if (ch == channel) return;
            channel = ch;
            if (streaming) {
                stopLive();
                startLive();
            }
        });
    }

    private void toggleIntercom() {
        if (intercom.isOn()) {
            intercom.stop(dev);
        } else if (intercom.start(dev)) {
            // Created on first use and then reused; onDestroy unregisters it.
            if (handsetHelper == null) handsetHelper = ActivityLiveView.speaker(this);
            handsetHelper.changeToSpeaker();
        }
        binding.btnIntercomm.setSelected(intercom.isOn());
        binding.imgvUsingIntercom.setVisibility(intercom.isOn() ? View.VISIBLE : View.GONE);
    }

    private void takeSnapshot() {
        // Decoding and saving run off the main thread, and only the toast is posted back.
        new Thread(() -> {
            Bitmap bmp = dev.decodeLastIFrame();
            File file = bmp == null ? null : ActivityLiveView.snapshotFile(dev);
            boolean saved = file != null && ActivityLiveView.saveJpeg(bmp, file);
            // Shows the file name on success; a missing frame or a failed save shows the timeout
            // tip.
            runOnUiThread(() -> Toast.makeText(this, saved ? file.getName() : getString(R.string.tips_snapshot_timeout), Toast.LENGTH_SHORT).show());
        }, "snapshot").start();
    }

    @Override
    public void updateVFrame(Bitmap frame, Object d) {
        // Each frame only updates the resolution label, for example 1280x720.
        handler.post(() -> binding.txvReso.setText(frame.getWidth() + "x" + frame.getHeight()));
    }

    @Override
    public void updateAVInfo(int code, Object d, int arg1, int arg2) {
        // Every code goes to onConnInfo on the main thread.
        handler.post(() -> onConnInfo(code));
    }

    @Override
    public void updateAVInfo2(int code, Object d, int arg1, int arg2) {
    }

    @Override
    public void onRecvIOCtrlData(int type, Object d, byte[] data) {
        if (type == FUNCTION_STATUS_RESP || type == SET_FUNCTION_STATUS_RESP) {
            // Byte 2 of the reply holds the recording flag, and a reply of two bytes or fewer
            // counts as not recording.
            boolean recording = data.length > 2 && data[2] != 0;
            handler.post(() -> {
                binding.linoutRecordingNow.setVisibility(recording ? View.VISIBLE : View.GONE);
                binding.btnRec.setSelected(recording);
            });
        }
    }
}
