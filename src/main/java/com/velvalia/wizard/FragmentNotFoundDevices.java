/*
 * Shows the wizard page for when no device was found. The user can ask the host
 * FragmentActivityWizard to reconnect (action 15) or search the LAN (action 2) through
 * FragmentCallBack. onCreateView looks up the views, onActivityCreated changes the title for a
 * connected camera and wires the clicks, and onResume requests action 17 whenever the activity's
 * Wi-Fi scan result is empty.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

public class FragmentNotFoundDevices extends Fragment {

    FragmentCallBack callback = null;

    TextView titleText, reconnectText;
    Button searchLanButton;


    private void onReconnectClick(View v) {
        Bundle bundle0 = new Bundle();
        bundle0.putInt("action", 15);
        // The bundle carries only the action code; the host decides what follows.
        callback.fragmentCallBack(bundle0);

    }

    private void onSearchLanClick(View v) {
        Bundle bundle0 = new Bundle();
        bundle0.putInt("action", 2);
        callback.fragmentCallBack(bundle0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If camera connected, show the timeout title
        boolean connected = ((FragmentActivityWizard) getActivity()).isCameraConnected();
        if (connected) {
            this.titleText.setText(getString(R.string.setting_wizard_page_found_no_device_timeout));
        }

        // titleText, reconnectText and searchLanButton come from onCreateView, which runs first.
        // They are used without null checks, so the layout must contain all three ids.
        reconnectText.setOnClickListener(this::onReconnectClick);

        searchLanButton.setOnClickListener(this::onSearchLanClick);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host must be FragmentActivityWizard, because getActivity() is also cast to it in
            // onActivityCreated and onResume.
            callback = (FragmentActivityWizard) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_wizard_page_found_no_device, container, false);

        this.titleText = (TextView) view.findViewById(R.id.tvSettingWizardPageFoundNoDeviceTitle);

        this.reconnectText = (TextView) view.findViewById(R.id.tvSettingWizardPageFoundNoDeviceToReconnect);
        this.searchLanButton = (Button) view.findViewById(R.id.btnSettingWizardPageFoundNoDeviceTipsSearchLan);

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        // rescan when no wifi was found
        if (((FragmentActivityWizard) getActivity()).getWifiScanResult().size() == 0) {
            // This check runs on every resume, so each return to this page with an empty scan
            // result requests action 17 again.
            Bundle bundle0 = new Bundle();
            bundle0.putInt("action", 17);
            callback.fragmentCallBack(bundle0);
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, the callback is also assigned from this Activity overload.
            callback = (FragmentActivityWizard) activity;
        }
    }
}
