/*
 * Shows a menu of camera types for the add-device wizard and reports the chosen type to
 * FragmentActivityWizard as an action code through FragmentCallBack. onCreateView inflates the
 * layout, sets up the top bar and looks up the seven type rows. onActivityCreated, which runs
 * after it, attaches one shared click listener to whichever of those rows were found.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

public class FragmentMenu extends Fragment {
    private LinearLayout ipCameraButton;
    private LinearLayout sensorCameraButton;
    private LinearLayout doorBellCameraButton;
    private LinearLayout superSonicCameraButton;
    private LinearLayout outdoorCameraButton;
    private LinearLayout outdoorPtCameraButton;
    private LinearLayout indoorPtCameraButton;

    /**
     * Set in onAttach; without a FragmentActivityWizard host, onCameraTypeClick has nothing to
     * report to.
     */
    private FragmentCallBack callback = null;

    /**
     * Maps the clicked row's id to a code from 31 to 37. A view whose id matches none of the seven
     * cases leaves the code at -1.
     */
    private void onCameraTypeClick(View v) {
        int action = -1;
        switch (v.getId()) {
            case R.id.llAddIpCamera:
                action = 31;
                break;

            case R.id.llAddSensorCamera:
                action = 32;
                break;

            case R.id.llAddDoorBellCamera:
                action = 33;
                break;

            case R.id.llAddSuperSonicCam:
                action = 34;
                break;

            case R.id.llAddOutdoorCamera:
                action = 35;
                break;

            case R.id.llAddOutdoorPtCamera:
                action = 36;
                break;

            case R.id.llAddIndoorPtCamera:
                action = 37;
                break;
        }


        // Only a matched id sends a bundle, and it carries nothing but the action code.
        if (action != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", action);
            callback.fragmentCallBack(bundle);
        }
    }


    /**
     * The back arrow in the top bar hands off to the activity's back handling; the null check
     * covers a click that arrives after the fragment has been detached.
     */
    private void onBackClick(View v) {
        // go back
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A single listener serves every row and tells them apart by view id. Each row is
        // null-checked because findViewById returns null for an id that is absent from the layout;
        // such a row simply gets no listener.
        View.OnClickListener cameraTypeClickListener = this::onCameraTypeClick;
        if (ipCameraButton != null) ipCameraButton.setOnClickListener(cameraTypeClickListener);
        if (sensorCameraButton != null)
            sensorCameraButton.setOnClickListener(cameraTypeClickListener);
        if (doorBellCameraButton != null)
            doorBellCameraButton.setOnClickListener(cameraTypeClickListener);
        if (superSonicCameraButton != null)
            superSonicCameraButton.setOnClickListener(cameraTypeClickListener);
        if (outdoorCameraButton != null)
            outdoorCameraButton.setOnClickListener(cameraTypeClickListener);
        if (outdoorPtCameraButton != null)
            outdoorPtCameraButton.setOnClickListener(cameraTypeClickListener);
        if (indoorPtCameraButton != null)
            indoorPtCameraButton.setOnClickListener(cameraTypeClickListener);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Here super.onAttach runs before the callback is set; the cast requires the host to be
        // FragmentActivityWizard.
        if (context instanceof Activity) {
            callback = (FragmentActivityWizard) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_wizard_page_menu, container, false);


        TextView wizard_top_title = (TextView) view.findViewById(R.id.wizardTopTitle);
        if (wizard_top_title != null) {
            wizard_top_title.setText(R.string.SS_Title_SelectDevice);
            wizard_top_title.setTextColor(getResources().getColor(R.color.white));
        }

        ImageView wizard_top_left_btn = (ImageView) view.findViewById(R.id.wizardTopLeftBtn);
        if (wizard_top_left_btn != null) {
            wizard_top_left_btn.setOnClickListener(this::onBackClick);
        }

        ImageView wizard_top_right_btn = (ImageView) view.findViewById(R.id.wizardTopRightBtn);
        if (wizard_top_right_btn != null) {
            // INVISIBLE hides the right button but keeps its space, so the title keeps its
            // position in the top bar.
            wizard_top_right_btn.setVisibility(View.INVISIBLE);
        }

        // These lookups must come before onActivityCreated, which reads the fields to attach the
        // listeners.
        ipCameraButton = (LinearLayout) view.findViewById(R.id.llAddIpCamera);
        sensorCameraButton = (LinearLayout) view.findViewById(R.id.llAddSensorCamera);
        doorBellCameraButton = (LinearLayout) view.findViewById(R.id.llAddDoorBellCamera);
        superSonicCameraButton = (LinearLayout) view.findViewById(R.id.llAddSuperSonicCam);
        outdoorCameraButton = (LinearLayout) view.findViewById(R.id.llAddOutdoorCamera);
        outdoorPtCameraButton = (LinearLayout) view.findViewById(R.id.llAddOutdoorPtCamera);
        indoorPtCameraButton = (LinearLayout) view.findViewById(R.id.llAddIndoorPtCamera);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Below API 23, the callback is also taken from this Activity overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback = (FragmentActivityWizard) activity;
        }
    }
}
