/*
 * Shows a scanning screen and passes the chosen Wi-Fi access point to the wizard activity.
 * onCreateView reads the host's scan results. A single result is connected to at once, several are
 * listed in a dialog for the user to pick, and none leaves the screen unchanged. Picking a row, or
 * having only one result, sends action 13 with the list index through callBack, while the dialog's
 * back button sends action 1. The adapter reads the scanResults field directly, so it lists
 * whatever that field holds.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

import java.util.List;
import java.util.Objects;

public class FragmentSearchDevices extends Fragment {
    /**
     * Filled from the host in onCreateView; the index sent with action 13 is a position in this
     * list.
     */
    List<ScanResult> scanResults;
    FragmentCallBack callBack = null;
    private AnimationDrawable scanAnimation = null;
    private TextView statusText;

    /**
     * Rows show only each scan result's SSID, and the position serves as the item id.
     */
    private class SearchWifiAPListAdapter extends BaseAdapter {

        public final class ViewHolder {
            public TextView did;
        }

        private LayoutInflater inflater;

        SearchWifiAPListAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public int getCount() {
            return scanResults.size();
        }

        public Object getItem(int position) {
            return scanResults.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs once
            // per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_dev_result, null);
                holder = new ViewHolder();
                holder.did = convertView.findViewById(R.id.did);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.did.setText(scanResults.get(position).SSID);
            return convertView;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This override assigns callBack only below API 23; the Context override assigns it
        // whenever the context is an Activity.
        if (Build.VERSION.SDK_INT < 23) {
            this.callBack = (FragmentActivityWizard) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.callBack = (FragmentActivityWizard)context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_wizard_page_searching_device, container, false);
        statusText = view.findViewById(R.id.tvSettingWizardPageSearchingDeviceTitle);
        ImageView scanImage = (ImageView)view.findViewById(R.id.ivSettingWizardPageSearchingScanning);
        // The scanning image's drawable must be an AnimationDrawable; it is kept so connectDevice
        // can start it.
        scanAnimation = (AnimationDrawable) scanImage.getDrawable();

        FragmentActivityWizard activity = (FragmentActivityWizard) Objects.requireNonNull(getActivity());
        scanResults = activity.getWifiScanResult();
        // statusText and scanAnimation are assigned above, which connectDevice needs when it runs
        // from here for a single result.
        if(scanResults.size() > 0) {
            if(scanResults.size() == 1) {
                connectDevice(0);
            } else {
                // With several results the user picks one in a dialog; the layout's retry button
                // is hidden, leaving only a pick or back.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).create();
                dialog.setTitle("Select Wi-Fi AP");
                dialog.setIcon(android.R.drawable.ic_menu_more);
                LayoutInflater inflater1 = dialog.getLayoutInflater();
                View layout = inflater1.inflate(R.layout.search_dev, null);
                dialog.setView(layout);
                ListView lstSearchResult = layout.findViewById(R.id.lstSearchResult);
                Button btn_back = layout.findViewById(R.id.btn_back);
                View btn_again = layout.findViewById(R.id.btn_again);
                btn_again.setVisibility(View.GONE);
                lstSearchResult.setAdapter(new SearchWifiAPListAdapter(dialog.getLayoutInflater()));
                // Selecting a row connects to that index first, then dismisses the dialog.
                lstSearchResult.setOnItemClickListener((parent, view1, position, id) -> onApItemClicked(dialog, parent, view1, position, id));
                btn_back.setOnClickListener(_v -> onDialogCancel(dialog, _v));
                dialog.show();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onApItemClicked(AlertDialog dialog, AdapterView<?> parent, View view1, int position, long id) {
        connectDevice(position);
        dialog.dismiss();
    }

    /**
     * Back closes the dialog without connecting and reports action 1 to the host.
     */
    private void onDialogCancel(AlertDialog dialog, View v) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        callBack.fragmentCallBack(bundle);
    }

    /**
     * Starts the scanning animation and asks the host to connect to the scan result at position
     * (action 13, key "index"). It then shows the camera SSID from FragmentActivityWizard followed
     * by the connecting tip.
     */
    private void connectDevice(int position) {
        scanAnimation.start();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 13);
        bundle.putInt("index", position);
        callBack.fragmentCallBack(bundle);
        statusText.setText(FragmentActivityWizard.getCameraSSID() + " " + getString(R.string.tips_setting_wizard_connecting_to_device));
    }
}
