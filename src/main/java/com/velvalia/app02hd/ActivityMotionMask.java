/*
 * Lets the user edit one of three camera settings (a motion mask, a privacy mask or up to three
 * ROI zones) drawn over a snapshot fetched from a P2PDev. onCreate reads the device index, mask
 * type and an "update" flag from the intent. It then either seeds motionMaskDrawView from intent
 * extras or asks the device for the current value behind a progress dialog. Device callbacks are
 * posted as messages to one Handler, which decodes each reply by its code and updates the draw
 * view or the snapshot. Submitting writes the draw view's value to the device and on success posts
 * 2001 to finish with a result, while going back posts 2002 and writes ROI zones first.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.AdvancedsettingMotionMaskBinding;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLMotionMask;
import com.p2p.extend.Ex_IOCTRLPrivateMask;
import com.p2p.extend.Ex_IOCTRLROI;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.utility.AlertDialogCreater;

import jsw.android.os.CountDownTimer;

/**
 * Registered as both listeners on the device in onCreate when the index resolves, and unregistered
 * in onDestroy, so callbacks reach the handler only while the activity lives.
 */
public class ActivityMotionMask extends Activity implements IAVListener, IRecvIOCtrlListener {
    private static final String TAG = ActivityMotionMask.class.getSimpleName();

    private final Context context = this;
    private AdvancedsettingMotionMaskBinding binding;
    // 0: motion mask, 1: privacy mask, 2: ROI setting
    private int maskType;
    /**
     * Stays null when P2PDevHelper finds no device for the intent index; getSnapshot and the fetch
     * methods then do nothing.
     */
    private P2PDev p2pDev = null;
    /**
     * Decremented on each 5214 timeout and never reset. Starting at 3, timeouts see 3, 2 and 1 and
     * retry, and the fourth sees 0 and gives up, so there are three retries per activity.
     */
    private int snapshotRetries = 3;
    /**
     * Hides the waiting indicator after 11 seconds if no snapshot message arrives first; each
     * getSnapshot cancels and replaces it.
     */
    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;

    /**
     * For ROI, submitRoi sets the result and on success schedules 2001; 2002 is scheduled in every
     * case, so the activity finishes even when the write fails. For mask types 0 and 1 nothing is
     * written here, so unsaved edits are dropped.
     */
    private void exitActivity() {
        if (maskType == 2)
            submitRoi();
        handler.sendEmptyMessageDelayed(2002, 500);
    }

    private void saveRoiCoordinates(int[] coordinates) {
        binding.motionMaskDrawView.saveCoordinates(coordinates);
    }

    /**
     * Redraws from the view's arrays after storing the value, which the device reply path relies
     * on to show the fetched mask.
     */
    private void applyMaskOfInverse(int maskOfInverse) {
        binding.motionMaskDrawView.setMaskOfInverse(maskOfInverse);
        binding.motionMaskDrawView.drawMaskFromArrays();
    }

    /**
     * The same value goes in both arguments; a negative return from the send means failure.
     */
    private boolean setMotionMaskToDevice(int motionMask) {
        Log.v(TAG, "setMotionMaskToDevice, value:" + motionMask);
        return p2pDev.sendIOCtrl_setMotionMaskBits(motionMask, motionMask) >= 0;
    }

    private boolean setPrivateMaskToDevice(byte[] privacyMask) {
        Log.v(TAG, "setPrivateMaskToDevice");
        // Three zero bytes precede the mask bytes in the request.
        return p2pDev.sendIOCtrl_setPrivateMaskBits((byte) 0, (byte) 0, (byte) 0, privacyMask) >= 0;
    }

    /**
     * The result intent is set whether or not the send succeeded, carrying the coordinates and an
     * "updated" flag. It survives a later 2001 because that message only replaces the result for
     * mask type 0.
     */
    private boolean setRoiToDevice(Ex_IOCTRLROI ioCtrlRoi) {
        int result = p2pDev.sendIOCtrl_setRoiRectangleCoordinates(ioCtrlRoi.getBytes());
        Intent intent = new Intent();
        intent.putExtra("coordinate", ioCtrlRoi.getRectangleCoordinate());
        intent.putExtra("updated", result >= 0);
        setResult(RESULT_OK, intent);
        return result >= 0;
    }

    /**
     * Each call creates a new dialog and overwrites the field, so dismissProgressDialog only
     * reaches the most recent one.
     */
    private void showProgressDialog(String title, String message) {
        progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
        if (title != null) progressDialog.setTitle(title);
        if (message != null) progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void showRoiSupportDialog() {
        AlertDialog dlgRoiSettingAnimation = AlertDialogCreater.getLargeAlertDialog(context,
                R.layout.dialog_roi_support);

        // The drawable is read inside post() so the animation starts once the image view has been
        // laid out; the cast requires the layout's drawable to be Animatable.
        ImageView imageRoiSupport = dlgRoiSettingAnimation.findViewById(R.id.imageRoiSupport);
        imageRoiSupport.post(() -> {
            Animatable animatable = (Animatable) imageRoiSupport.getDrawable();
            animatable.start();
        });

        dlgRoiSettingAnimation.findViewById(R.id.dialogButtonOK).setOnClickListener(v -> {
            // Records that the help was seen, so onCreate stops showing it automatically for ROI.
            MainApplication.getInstance().roiSettingAnimateSeenItAlready();
            dlgRoiSettingAnimation.dismiss();
        });
    }

    private void getSnapshot() {
        // A snapshot is only requested from a connected device that is not in live view; otherwise
        // the indicator stays as it was.
        if (p2pDev == null || !p2pDev.isConnected() || p2pDev.m_bEnterLiveView) {
            Log.w(TAG, "startGetSnapShot, camera not connected or enter Live View");
            return;
        }

        binding.msWaitingSnapsoht.setVisibility(View.VISIBLE);
        if (p2pDev != null)
            p2pDev.startGetOnePicFromRealStream();
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(11000, 1000) {
            public void onTick(long millisUntilFinished) {
                // all ignore
            }

            // binding is checked because onDestroy nulls it while this timer may still be running.
            public void onFinish() {
                if (binding != null)
                    binding.msWaitingSnapsoht.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    View.OnClickListener roiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int resId = v.getId();
            // The full-frame action shares zone 1's enabled state (see updateRoiZoneEnabled); the
            // three delete buttons map to zone indices 0 to 2.
            if (resId == R.id.ivRoiZoneFull) {
                binding.motionMaskDrawView.setRoiZoneFull();
            } else if (resId == R.id.ivRoiZone1Del) {
                binding.motionMaskDrawView.clearRoiZone(0);
            } else if (resId == R.id.ivRoiZone2Del) {
                binding.motionMaskDrawView.clearRoiZone(1);
            } else if (resId == R.id.ivRoiZone3Del) {
                binding.motionMaskDrawView.clearRoiZone(2);
            }
        }
    };
    View.OnClickListener backListener = v -> onBackClick(v);
    View.OnClickListener maskClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int resId = v.getId();
            if (resId == R.id.motionMaskButtonClean) {
                binding.motionMaskDrawView.cleanMask();
            } else if (resId == R.id.motionMaskButtonTwoFifthsOfTheRight) {
                binding.motionMaskDrawView.setTwoFifthsOfTheRight();
            } else if (resId == R.id.motionMaskThreeFifthsOfTheLeft) {
                binding.motionMaskDrawView.setThreeFifthsOfTheLeft();
            }
        }
    };
    View.OnClickListener refreshListener = v -> onRefreshClick(v);

    private void submitMotionMask() {
        onSubmitResult(setMotionMaskToDevice(getMotionMaskValue()));
    }

    private void submitPrivacyMask() {
        onSubmitResult(setPrivateMaskToDevice(binding.motionMaskDrawView.getPrivacyMask()));
    }

    private void submitRoi() {
        onSubmitResult(setRoiToDevice(binding.motionMaskDrawView.getRoiRectangle()));
    }

    /**
     * Only success closes the activity, after a toast and a 500 ms delay via 2001; a failed write
     * leaves the editor open with a log line.
     */
    private void onSubmitResult(boolean success) {
        if (success) {
            Toast.makeText(context, getString(R.string.tips_save8), Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(2001, 500);
        } else
            Log.w(TAG, "onSubmitClickListener, Motion mask write failure.");
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    View.OnClickListener submitListener = new View.OnClickListener() {
        private void showMaskDisableDialog() {
            // A motion mask value of 0 asks for confirmation before sending; cancel leaves
            // everything unchanged.
            if (getMotionMaskValue() == 0)
                new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(R.string.tips_motion_mask_disable)
                        .setPositiveButton(getString(R.string.btn_ok), this::onDisableConfirmed)
                        .setNegativeButton(getString(R.string.btn_cancel), (dlg, which) -> {

                        }).show();
            else submitMotionMask();
        }

        private void onDisableConfirmed(DialogInterface dlg, int which) {
            submitMotionMask();
        }

        @Override
        public void onClick(View v) {
            // ROI mode (type 2) has no branch, so this button sends nothing there; ROI zones are
            // written by exitActivity.
            if (binding.motionMaskDrawView.getMaskType() == 0)
                showMaskDisableDialog();
            else if (binding.motionMaskDrawView.getMaskType() == 1)
                submitPrivacyMask();
        }
    };

    /**
     * Each fetch shows the progress dialog before sending the request; the matching reply case in
     * the handler dismisses it.
     */
    private void fetchRoiCoordinates() {
        if (p2pDev != null) {
            showProgressDialog(getString(R.string.loading), getString(R.string.txtTimeStampFetchSetting));
            p2pDev.sendIOCtrl_fetchRoiCoordinateStatus();
        }
    }

    private void fetchMotionMask() {
        if (p2pDev != null) {
            showProgressDialog(getString(R.string.loading), getString(R.string.txtTimeStampFetchSetting));
            p2pDev.sendIOCtrl_fetchMotionMaskStatus();
        }
    }

    private void fetchPrivacyMask() {
        if (p2pDev != null) {
            showProgressDialog(getString(R.string.loading), getString(R.string.txtTimeStampFetchSetting));
            p2pDev.sendIOCtrl_fetchPrivateMaskStatus();
        }
    }

    /**
     * The view's inverse mask is the value sent to the device and returned in the 2001 result.
     */
    private int getMotionMaskValue() {
        return binding.motionMaskDrawView.getMaskOfInverse();
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    private void onRefreshClick(View view) {
        getSnapshot();
    }

    private void onRoiHelpClick(View v) {
        showRoiSupportDialog();
    }

    private void updateRoiZoneEnabled(int zoneIndex, float[] coordinates) {
        // A zone counts as present when the last entry of its coordinate array is non-zero; for
        // example an array ending in 0 disables that zone's label and buttons. Indices other than
        // 0, 1 and 2 change nothing.
        boolean zoneExist = coordinates[coordinates.length - 1] != 0;
        switch (zoneIndex) {
            case 0: {
                binding.tvRoiZone1.setEnabled(zoneExist);
                binding.ivRoiZoneFull.setEnabled(zoneExist);
                binding.ivRoiZone1Del.setEnabled(zoneExist);
                break;
            }
            case 1: {
                binding.tvRoiZone2.setEnabled(zoneExist);
                binding.ivRoiZone2Del.setEnabled(zoneExist);
                break;
            }
            case 2: {
                binding.tvRoiZone3.setEnabled(zoneExist);
                binding.ivRoiZone3Del.setEnabled(zoneExist);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdvancedsettingMotionMaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // -1 when the extra is missing, which is the index passed to P2PDevHelper.
        int iDevIndex = intent.getIntExtra("P2PDev_index", -1);
        maskType = intent.getIntExtra("mask_type", 0);
        // When true, the current value comes from the intent extras and no fetch request is sent.
        boolean bPrevLoadMask = intent.getBooleanExtra("update", false);
        Log.i(TAG, "Get intent, devIdx=" + iDevIndex + " bPrevLoadMask=" + bPrevLoadMask + " mask type=" + maskType);

        binding.actionBarRoot.actionBarBtnBack.setOnClickListener(backListener);

        binding.actionBarRoot.actionBarBtn1.setImageResource(R.drawable.btn_selor_roi_support);
        binding.actionBarRoot.actionBarBtn1.setOnClickListener(this::onRoiHelpClick);

        binding.motionMaskButtonClean.setOnClickListener(maskClickListener);
        binding.motionMaskButtonTwoFifthsOfTheRight.setOnClickListener(maskClickListener);
        binding.motionMaskButtonTwoFifthsOfTheRight.setOnClickListener(maskClickListener);
        binding.motionMaskThreeFifthsOfTheLeft.setOnClickListener(maskClickListener);

        binding.motionMaskBtnRefresh.setOnClickListener(refreshListener);

        binding.motionMaskBtnSubmit.setOnClickListener(submitListener);

        binding.ivRoiZoneFull.setOnClickListener(roiClickListener);
        binding.ivRoiZone1Del.setOnClickListener(roiClickListener);
        binding.ivRoiZone2Del.setOnClickListener(roiClickListener);
        binding.ivRoiZone3Del.setOnClickListener(roiClickListener);

        // Mask presets and ROI zone controls are exclusive: type 2 shows only the ROI panel, other
        // types only the mask panel.
        binding.maskControlLayoutRoot.setVisibility(maskType == 2 ? View.GONE : View.VISIBLE);
        binding.roiControlLayoutRoot.setVisibility(maskType == 2 ? View.VISIBLE : View.GONE);

        p2pDev = P2PDevHelper.getP2PDev(iDevIndex);
        if (p2pDev != null) {
            // Listeners are registered before getSnapshot so the snapshot reply can reach the
            // handler.
            p2pDev.regAVListener(this);
            p2pDev.regRecvIOCtrlListener(this);

            getSnapshot();
        }

        // The type is given to the view before any value is seeded, because later calls such as
        // submit read it back via getMaskType.
        binding.motionMaskDrawView.setMaskType(maskType);
        if (maskType == 0) {
            binding.actionBarRoot.actionBarTitle.setText(getString(R.string.txtMotionMask));
            if (bPrevLoadMask) {
                int maskOfInverse = intent.getIntExtra("motion_mask", 0);
                // Only a positive value is applied; 0 leaves the view's initial mask.
                if (maskOfInverse > 0)
                    binding.motionMaskDrawView.setMaskOfInverse(maskOfInverse);
            } else
                fetchMotionMask();
        } else if (maskType == 1) {
            binding.actionBarRoot.actionBarTitle.setText(getString(R.string.txtPrivateMask));
            if (bPrevLoadMask) {
                byte[] privateMask = intent.getByteArrayExtra("private_mask");
                binding.motionMaskDrawView.setPrivacyMask(privateMask);
            } else
                fetchPrivacyMask();
        } else if (maskType == 2) {
            if (!MainApplication.getInstance().isRoiSettingAnimateSeenItAlready())
                showRoiSupportDialog();

            binding.actionBarRoot.actionBarTitle.setText(getString(R.string.txtROISettingTitle));
            binding.actionBarRoot.actionBarBtn1.setVisibility(View.VISIBLE);
            if (bPrevLoadMask) {
                int[] coordinate = intent.getIntArrayExtra("coordinate");
                binding.motionMaskDrawView.saveCoordinates(coordinate);
            } else {
                fetchRoiCoordinates();
            }

            // Keeps the zone labels and buttons in step with the zones as the view changes them.
            binding.motionMaskDrawView.setRoiZoneChangeCallback(this::updateRoiZoneEnabled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling binding is why the timer callback checks it. Pending 2001/2002 messages are
        // removed so they cannot call finish or setResult after destruction.
        binding = null;
        if (p2pDev != null) {
            p2pDev.unregRecvIOCtrlListener(this);
            p2pDev.unregAVListener(this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the default finish does not run; exiting goes through exitActivity
        // and its delayed message instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in a field initializer on the thread constructing the activity, so messages are
     * handled on the UI thread where the views may be touched. Every message returns true,
     * including unknown codes.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            Bitmap bmp = null;
            Bundle bundle;
            byte[] data = null;

            // msg.obj holds the device passed to the listeners. It shadows the p2pDev field and is
            // null for the internal 2001/2002 messages.
            P2PDev p2pDev = P2PDev.class.cast(msg.obj);

            // data stays null when the bundle has no "data" entry, as for every message from
            // updateAVInfo.
            if ((bundle = msg.getData()) != null) {
                data = bundle.getByteArray("data");
            }

            switch (msg.what) {
                case 2001: // finish, returning the motion mask
                    if (maskType == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("motion_mask", getMotionMaskValue());
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                case 2002: // finish without result
                    finish();
                    break;
                case 161:
                    dismissProgressDialog();
                    if (data != null && data.length >= 16) {
                        Ex_IOCTRLMotionMask ioctrlMotionMask = new Ex_IOCTRLMotionMask();
                        ioctrlMotionMask.setData(data, 0);
                    }
                    break;
                case 163:
                    dismissProgressDialog();
                    if (data != null && data.length >= 16) {
                        Ex_IOCTRLMotionMask ioctrlMotionMask = new Ex_IOCTRLMotionMask();
                        ioctrlMotionMask.setData(data, 0);
                        // Only the day mask from the reply is applied to the view.
                        applyMaskOfInverse(ioctrlMotionMask.getDayMask());
                    }
                    break;
                case Ex_IOCTRLPrivateMask.GET_VIDEO_PRIVACY_MASK_RESP:
                    dismissProgressDialog();
                    // Shorter privacy replies are ignored; the progress dialog is still dismissed.
                    if (data != null && data.length >= 964) {
                        Ex_IOCTRLPrivateMask ioctrlPrivateMask = new Ex_IOCTRLPrivateMask(data);
                        binding.motionMaskDrawView.setPrivacyMask(ioctrlPrivateMask.getmPrivateMask());
                    }
                    break;
                case 32781:
                    dismissProgressDialog();
                    // An ROI reply needs at least 48 bytes.
                    if (data != null && data.length >= 48) {
                        Ex_IOCTRLROI ioCtrlRoi = new Ex_IOCTRLROI();
                        ioCtrlRoi.setData(data);
                        saveRoiCoordinates(ioCtrlRoi.getRectangleCoordinate());
                    }
                    break;

                // The decoded I-frame survives the fall-through because case 535 only replaces bmp
                // when data is non-null, and 5215 messages coming from updateAVInfo carry no data.
                case 5215:
                    if (p2pDev != null) {
                        bmp = p2pDev.decodeLastIFrame();
                    }
                    // fall through
                case 535:
                    if (p2pDev != null && data != null) {
                        p2pDev.setSnapshot(Ex_DayTime_t.getEvensSnapshot(data));
                        bmp = p2pDev.getSnapshot();
                    }
                    // The indicator is hidden even when no bitmap was obtained.
                    binding.msWaitingSnapsoht.setVisibility(View.INVISIBLE);
                    if (bmp != null) {
                        binding.motionMaskIvSnapshot.setImageBitmap(bmp);
                    }
                    break;
                case 5006:
                    // A closed session finishes through 2001, which for mask type 0 returns the
                    // current view value.
                    if (p2pDev != null) {
                        Toast.makeText(context, getString(R.string.info_session_closed), Toast.LENGTH_LONG).show();
                        handler.sendEmptyMessageDelayed(2001, 500);
                        Log.w(TAG, "CONN_INFO_SESSION_CLOSED");
                    }
                    break;
                case 5214: // snapshot request timed out, retry a few times
                    // Post-decrement compares the value before subtracting, so the check fails
                    // three times before the limit toast appears.
                    if (snapshotRetries-- <= 0) {
                        binding.msWaitingSnapsoht.setVisibility(View.INVISIBLE);
                        Toast.makeText(ActivityMotionMask.this, getString(R.string.tips_snapshot_timeout), Toast.LENGTH_LONG).show();
                    } else getSnapshot();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void updateVFrame(Bitmap bmp, Object dev) {

    }

    @Override
    public void updateAVInfo(int what, Object dev, int arg1, int arg2) {
        // Only what, the two args and the device are forwarded. No payload is attached, so the
        // handler sees data as null.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = dev;
        handler.sendMessage(msg);
    }

    @Override
    public void updateAVInfo2(int what, Object dev, int arg1, int arg2) {

    }

    @Override
    public void onRecvIOCtrlData(int what, Object dev, byte[] data) {
        // The payload is wrapped in a bundle under "data", the key the handler reads; a null
        // payload leaves the message without data.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = dev;
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }
}
