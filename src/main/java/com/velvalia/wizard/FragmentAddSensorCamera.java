/*
 * Shows a first-guide page and reports to the host wizard through a Bundle "action" code. It sends
 * 12 when the next button is tapped and 17 on resume whenever the host's Wi-Fi scan result list is
 * empty.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

import java.util.Objects;

public class FragmentAddSensorCamera extends Fragment {
    FragmentCallBack callBack = null;
    Button nextButton;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // nextButton is assigned in onCreateView, which runs before this method.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extraData = new Bundle();
                extraData.putInt("action", 12);
                callBack.fragmentCallBack(extraData);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException unless the host is FragmentActivityWizard.
        callBack = (FragmentActivityWizard) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_sc_first_guide_on_alc_style, container, false);
        nextButton = rootView.findViewById(R.id.btnNext);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this page with an empty scan result sends
        // action 17 again.
        if(((FragmentActivityWizard) Objects.requireNonNull(getActivity())).getWifiScanResult().size() == 0) {
            Bundle extraData = new Bundle();
            extraData.putInt("action", 17);
            callBack.fragmentCallBack(extraData);
        }
    }
}
