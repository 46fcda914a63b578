/*
 * Shows up to four camera streams side by side on one landscape screen. onCreate maps each of the
 * four slot extras to a device or an empty slot and registers this activity as that device's
 * listener. onResume starts every cell, onPause stops every cell, and onDestroy unregisters the
 * listeners. Device callbacks arrive as plain method calls; slotOf matches each one to a slot, and
 * the work is then posted to the main looper, where onConnInfo restarts, stops or reconnects that
 * cell. The arrays devs, cells and streaming all share the same slot index, 0 to 3.
 */
package com.velvalia.app02hd;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.p2p.extend.Ex_IOCTRLAVStream;
import com.torriza.sighthd.databinding.LiveviewCellBinding;
import com.torriza.sighthd.databinding.LiveviewLandscapeBinding;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

/**
 * Four cameras at once: the extras "segment0".."segment3" hold device indexes (an absent one is an
 * empty slot). Each cell shows its camera's stream, or its offline state, with its recording and
 * session state; a lost session is reconnected as in the single live view.
 */
public class ActivityLiveViewQuad extends ActivityBase implements IAVListener, IRecvIOCtrlListener {
    private static final int RECONNECT_DELAY_MS = 1000;
    private static final int FUNCTION_STATUS_RESP = 18;

    private LiveviewLandscapeBinding binding;
    private P2PDevHelper devHelper;
    /**
     * Index i belongs to cell i; a null entry marks an empty slot, and every method skips it.
     */
    private final P2PDev[] devs = new P2PDev[4];
    private LiveviewCellBinding[] cells;
    /**
     * This is true from a successful startCell until the next stopCell, so a repeated start
     * neither reattaches the view nor calls startAV a second time.
     */
    private final boolean[] streaming = new boolean[4];
    /**
     * A connection callback restarts a cell only while the screen is in front; a paused screen
     * leaves the restart to onResume.
     */
    private boolean resumed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveviewLandscapeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        devHelper = P2PDevHelper.getInstance(this);
        devHelper.setEntryLiveView(true);
        cells = new LiveviewCellBinding[]{binding.liveViewCell1, binding.liveViewCell2, binding.liveViewCell3, binding.liveViewCell4};
        for (int i = 0; i < 4; i++) {
            // A missing extra yields -1. For example, with segment1 absent, devs[1] stays null and
            // its video frame is made only invisible, so the grid keeps its layout.
            int index = getIntent().getIntExtra("segment" + i, -1);
            devs[i] = index < 0 ? null : P2PDevHelper.getP2PDev(index);
            LiveviewCellBinding cell = cells[i];
            cell.liveCellTochvHwDecodeLiveView.setVisibility(View.GONE);
            cell.sphericalVideoPlayer.setVisibility(View.GONE);
            cell.liveCellUsingIntercom.setVisibility(View.GONE);
            cell.liveCellRecordingNow.setVisibility(View.GONE);
            cell.liveCellSessionInfoSet.setVisibility(CommonSettingsActivity.showSessionInfoEnabled() ? View.VISIBLE : View.GONE);
            cell.liveCellVideoFrame.setVisibility(devs[i] == null ? View.INVISIBLE : View.VISIBLE);
            cell.liveCellOffline.setVisibility(View.GONE);
            if (devs[i] != null) {
                devs[i].m_bEnterLiveView = true;
                devs[i].regAVListener(this);
                devs[i].regRecvIOCtrlListener(this);
            }
        }
        binding.btnReturn.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (int i = 0; i < 4; i++) startCell(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        for (int i = 0; i < 4; i++) stopCell(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any callbacks still queued, so none of them touch the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        for (P2PDev dev : devs) {
            if (dev == null) continue;
            dev.unregAVListener(this);
            dev.unregRecvIOCtrlListener(this);
            dev.m_bEnterLiveView = false;
        }
        devHelper.setEntryLiveView(false);
    }

    private void startCell(int i) {
        P2PDev dev = devs[i];
        if (dev == null || streaming[i]) return;
        // An unconnected device shows its offline state and starts connecting. The cell starts
        // later, when code 5099 reaches onConnInfo while the screen is resumed.
        if (!dev.isConnected()) {
            showOffline(i, dev.getConnInfo());
            dev.startConn(0);
            return;
        }
        cells[i].liveCellOffline.setVisibility(View.GONE);
        // Connection mode 0 is shown as P2P; any other value is shown as Relay.
        cells[i].liveCellSessionInfo.setText(dev.getConnMode() == 0 ? "P2P" : "Relay");
        cells[i].liveCellTochvLiveView.attachCamera(dev, 0);
        dev.startAV(ActivityMain.m_LiveViewType, Ex_IOCTRLAVStream.QualitySd, 0, 0, false);
        dev.sendIOCtrl_fetchFunctionStatus();
        streaming[i] = true;
    }

    private void stopCell(int i) {
        if (devs[i] == null) return;
        // The view is detached even when the cell never streamed, but stopAV is called only for a
        // stream that was started.
        cells[i].liveCellTochvLiveView.deAttachCamera();
        if (streaming[i]) devs[i].stopAV();
        streaming[i] = false;
    }

    private void showOffline(int i, int code) {
        cells[i].liveCellOffline.setVisibility(View.VISIBLE);
        cells[i].liveCellSessionInfo.setText(ActivityMain.getInfoString(this, code));
    }

    private int slotOf(Object dev) {
        // The comparison is by identity, so only the device objects registered in onCreate match;
        // callbacks about any other object give -1 and are dropped.
        for (int i = 0; i < 4; i++) if (devs[i] != null && devs[i] == dev) return i;
        return -1;
    }

    private void onConnInfo(int i, int code) {
        // A callback posted before finish can still run; skipping it stops a closing screen from
        // restarting streams.
        if (isFinishing()) return;
        if (code == 5099) {
            if (resumed) startCell(i);
        } else if (code >= 5002 && code <= 5008) {
            stopCell(i);
            showOffline(i, code);
            // Only 5005 and 5006 are retried, after RECONNECT_DELAY_MS (1000 ms), and only when
            // the reconnect setting is on.
            if ((code == 5005 || code == 5006) && CommonSettingsActivity.liveviewReconnectEnabled())
                devs[i].reConnect(RECONNECT_DELAY_MS);
        }
    }

    @Override
    public void updateVFrame(Bitmap frame, Object dev) {
        // The slot is looked up on the caller's thread and captured, so the posted lambda touches
        // only its own cell's views.
        int i = slotOf(dev);
        if (i >= 0) handler.post(() -> cells[i].liveCellResolution.setText(frame.getWidth() + "x" + frame.getHeight()));
    }

    @Override
    public void updateAVInfo(int code, Object dev, int arg1, int arg2) {
        int i = slotOf(dev);
        if (i >= 0) handler.post(() -> onConnInfo(i, code));
    }

    @Override
    public void updateAVInfo2(int code, Object dev, int arg1, int arg2) {
    }

    @Override
    public void onRecvIOCtrlData(int type, Object dev, byte[] data) {
        int i = slotOf(dev);
        // The recording flag is read from byte 2, so replies of three bytes or fewer are ignored.
        // For example, data {x, y, 1} shows the recording marker and {x, y, 0} hides it.
        if (i >= 0 && type == FUNCTION_STATUS_RESP && data.length > 2) {
            boolean recording = data[2] != 0;
            handler.post(() -> cells[i].liveCellRecordingNow.setVisibility(recording ? View.VISIBLE : View.GONE));
        }
    }
}
