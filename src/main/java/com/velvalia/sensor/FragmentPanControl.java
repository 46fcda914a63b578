/*
 * Shows the live camera picture above pan/tilt controls and forwards each button press to the host
 * activity. Each press arrives as a Bundle whose "action" key holds a code from 9 to 15.
 * onCreateView reads the decode mode and wires the buttons. onActivityCreated then shows either
 * the software view or the hardware-decode view and attaches FragmentActivitySensorSetup.camera to
 * it. onPause and onResume detach and reattach that camera.
 */
package com.velvalia.sensor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.lorsatec.utility.ScreenUtil;
import com.lorsatec.view.TouchedTextureView;
import com.lorsatec.view.TouchedView;
import com.velvalia.wizard.FragmentCallBack;

public class FragmentPanControl extends Fragment {
    private TouchedView liveView = null;
    private TouchedTextureView hwDecodeView;
    private LinearLayout viewArea;
    /**
     * Filled in by the onAttach overrides and used by the click listener to deliver actions to the
     * host.
     */
    FragmentCallBack callBack = null;
    /**
     * Read from the arguments in onCreateView; decides which of the two views is shown and holds
     * the camera.
     */
    boolean hwDecodeMode = false;
    /**
     * Set by onPause so that onResume reattaches only after a real detach. The first resume
     * follows onActivityCreated, which has already attached the camera.
     */
    private boolean cameraDetached = false;

    View.OnClickListener clickListener = v -> {
        int actionNum = -1; // action passed to the activity
        boolean ver = true;

        // Maps each control to its code: up 9, down 10, left 11, right 12, reset 13, save 14,
        // cancel 15. Any other view clears ver, so nothing is sent.
        switch (v.getId()) {
            case R.id.panCtrlPt_arrow_up:
                actionNum = 9;
                break;
            case R.id.panCtrlPt_arrow_down:
                actionNum = 10;
                break;
            case R.id.panCtrlPt_arrow_left:
                actionNum = 11;
                break;
            case R.id.panCtrlPt_arrow_right:
                actionNum = 12;
                break;
            case R.id.panCtrlReset:
                actionNum = 13;
                break;
            case R.id.panCtrlPanSave:
                actionNum = 14;
                break;
            case R.id.panCtrlCancel:
                actionNum = 15;
                break;
            default:
                ver = false;
                break;
        }
        if (ver) {
            Bundle args = new Bundle();
            args.putInt("action", actionNum);
            callBack.fragmentCallBack(args);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views and hwDecodeMode are already set. Exactly one of
        // the two views is made visible and attached.
        if (hwDecodeMode) {
            liveView.setVisibility(View.GONE);
            hwDecodeView.setVisibility(View.VISIBLE);
            hwDecodeView.attachCamera(FragmentActivitySensorSetup.camera, 0);
        } else {
            liveView.setVisibility(View.VISIBLE);
            liveView.attachCamera(FragmentActivitySensorSetup.camera, 0);
            hwDecodeView.setVisibility(View.GONE);
            // In software mode the hidden texture view is left without a surface listener.
            hwDecodeView.setSurfaceTextureListener(null);
        }

        // Resizes the video area to the width and height that ScreenUtil reports for video.
        ViewGroup.LayoutParams params = viewArea.getLayoutParams();
        params.width = ScreenUtil.getInstance().getVideoWidth();
        params.height = ScreenUtil.getInstance().getVideoHeight();
        viewArea.setLayoutParams(params);
        viewArea.invalidate();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // A host that is an Activity but not a FragmentActivitySensorSetup makes this cast throw
        // ClassCastException.
        if (context instanceof Activity){
            callBack = (FragmentActivitySensorSetup) context;
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.setting_sensor_pan_control, container, false);
        // Missing arguments or a missing DECODEC flag both mean software decoding.
        hwDecodeMode = getArguments() != null && getArguments().getBoolean(FragmentActivitySensorSetup.DECODEC);

        liveView = fragmentView.findViewById(R.id.panCtrlTochvLiveView);
        hwDecodeView = fragmentView.findViewById(R.id.panCtrlTochvHwDecodeLiveView);
        viewArea = fragmentView.findViewById(R.id.panCtrlLinoutViewArea);

        RelativeLayout viewControl = fragmentView.findViewById(R.id.panCtrlView_re_layout_parent);

        fragmentView.findViewById(R.id.panCtrlPt_arrow_up).setOnClickListener(clickListener);
        fragmentView.findViewById(R.id.panCtrlPt_arrow_down).setOnClickListener(clickListener);
        fragmentView.findViewById(R.id.panCtrlPt_arrow_left).setOnClickListener(clickListener);
        fragmentView.findViewById(R.id.panCtrlPt_arrow_right).setOnClickListener(clickListener);
        fragmentView.findViewById(R.id.panCtrlReset).setOnClickListener(clickListener);
        fragmentView.findViewById(R.id.panCtrlPanSave).setOnClickListener(clickListener);
        fragmentView.findViewById(R.id.panCtrlCancel).setOnClickListener(clickListener);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraDetached = true;
        if (hwDecodeMode) {
            if (hwDecodeView != null) {
                hwDecodeView.deAttachCamera();
                hwDecodeView.setSurfaceTextureListener(null);
            }
        } else if (liveView != null) {
            liveView.deAttachCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraDetached) {
            cameraDetached = false;
            if (hwDecodeMode) {
                // Reattaches to the same view that onPause detached, passing the same second
                // argument 0 as onActivityCreated.
                hwDecodeView.attachCamera(FragmentActivitySensorSetup.camera, 0);
            } else {
                liveView.attachCamera(FragmentActivitySensorSetup.camera, 0);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // This older callback assigns the host only below Android M. The Context overload assigns
        // it whenever the context is an Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callBack = (FragmentActivitySensorSetup) activity;
        }
        super.onAttach(activity);
    }

}
