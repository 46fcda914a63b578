/*
 * Shows the wizard's add-device menu and turns taps on its entries into integer actions passed to
 * the hosting wizard activity in a Bundle. One shared click listener is created in onCreateView
 * and bound to each of the four entries found in the layout. On each resume, if the host's Wi-Fi
 * scan result list is empty, the fragment sends action 17 at once instead of waiting for a tap.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

public class FragmentAddDevice extends Fragment {

    /**
     * Assigned in onAttach; the click and resume paths use it without a null check.
     */
    private FragmentCallBack callBack = null;

    private View.OnClickListener clickListener;

    // maps the clicked entry to the wizard page action, -1 for none
    private void onItemClicked(View view) {
        int action = -1;
        // Example: the LAN search button maps to 2 and the Wi-Fi Direct entry to 12, while an
        // unmatched id keeps -1 and sends nothing.
        switch (view.getId()) {
            case R.id.btnWizardAddDeviceFromLan:
                action = 6;
                break;
            case R.id.tvSettingWizardPageAddDeviceTipsSearchWifiDirect:
                action = 12;
                break;
            case R.id.btnSettingWizardPageAddDeviceTipsSearchLan:
                action = 2;
                break;
            case R.id.tvSettingWizardPageAddDeviceTipsSearchBLE:
                action = 4;
                break;
            default:
                break;
        }

        if(action != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", action);
            callBack.fragmentCallBack(bundle);
        }
    }

    /**
     * Skips ids absent from the inflated layout, so a layout variant may omit any entry without a
     * crash.
     */
    private void bindClickListener(View root, int viewId) {
        if (root.findViewById(viewId) != null) {
            root.findViewById(viewId).setOnClickListener(clickListener);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if(context instanceof Activity)
            callBack = (FragmentActivityWizard)context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_wizard_page_add_device, container, false);

        // Created before binding so that every bound view shares this one listener.
        clickListener = v -> onItemClicked(v);

        bindClickListener(root, R.id.btnWizardAddDeviceFromLan);
        bindClickListener(root, R.id.tvSettingWizardPageAddDeviceTipsSearchWifiDirect);
        bindClickListener(root, R.id.btnSettingWizardPageAddDeviceTipsSearchLan);
        bindClickListener(root, R.id.tvSettingWizardPageAddDeviceTipsSearchBLE);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // no access point found in the Wi-Fi scan
        if(getActivity() != null && ((FragmentActivityWizard)getActivity()).getWifiScanResult().size() == 0){
            Bundle bundle = new Bundle();
            bundle.putInt("action", 17);
            callBack.fragmentCallBack(bundle);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Only below API 23; on newer versions the Context overload assigns the callback.
        if(Build.VERSION.SDK_INT < 23){
            callBack = (FragmentActivityWizard)activity;
        }
    }
}
