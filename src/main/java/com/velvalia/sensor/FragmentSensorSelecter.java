/*
 * Shows the list of sensor kinds that can be added to the camera and reports the user's pick to
 * the hosting setup activity. When the view is built, each row is shown only if two things hold:
 * the camera's RF sensor list contains that row's code, and the row's type name appears in the
 * sensor_type_list string array resource. A click turns the pressed view's id into a sensor-type
 * byte, packs it with action 2 in a Bundle and hands it to the FragmentCallBack that was set while
 * attaching. The remoter option is disabled once two or more remoters are already in the shared
 * sensor list.
 */
package com.velvalia.sensor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorsatec.ipcamapi.R;
import com.p2p.extend.SensorInfo;
import com.velvalia.wizard.FragmentCallBack;

import java.util.List;

public class FragmentSensorSelecter extends Fragment {
    /**
     * Set in onAttach to the hosting FragmentActivitySensorSetup; onSensorClick uses it, so clicks
     * must come after attach.
     */
    private FragmentCallBack callBack = null;
    private boolean hasSensorType(@NonNull String type) {
        // Reads the resource array on every call; the match is exact and case-sensitive, so a name
        // that differs only in case is not found.
        String[] sensorList = getResources().getStringArray(R.array.sensor_type_list);
        for (String sensor : sensorList) {
            if(type.equals(sensor)) return true;
        }
        return false;
    }

    private int visibilityFor(String type, byte sn) {
        boolean visibility = isRfSensorEnabled(type , sn);
        // A disabled type gets View.GONE, so its row takes no layout space rather than leaving a
        // blank gap.
        return visibility ? View.VISIBLE : View.GONE;
    }

    private boolean isRfSensorEnabled(@NonNull String type, byte sn) {
        // Both conditions must hold: sn must appear in the camera's RF sensor list, read fresh
        // from the static camera on each call, and the type name must be in the resource array; an
        // empty RF list gives false.
        int[] rfSensorList = FragmentActivitySensorSetup.camera.getParams().getRfSensorList();
        for(int rfSensor : rfSensorList) {
            if(rfSensor == sn && hasSensorType(type))return true;
        }

        return false;
    }

    /**
     * One shared listener for every row, which branches on the clicked view's id.
     */
    private View.OnClickListener clickListener = view -> onSensorClick(view);
    private void onSensorClick(View view) {
        Bundle data = new Bundle();
        // Every click sends the same action value 2, with the chosen code under the key
        // "sensorType".
        data.putInt("action", 2);

        switch (view.getId()) {
            case com.torriza.sighthd.R.id.setup_select_gate_pir:
                data.putByte("sensorType", (byte) 0x11);
                break;
            case com.torriza.sighthd.R.id.setup_select_indoor_siren:
                data.putByte("sensorType", (byte) 0x25);
                break;
            case com.torriza.sighthd.R.id.setup_select_power_switch:
                data.putByte("sensorType", (byte) 0x26);
                break;
            case com.torriza.sighthd.R.id.setup_select_smoke_detector:
                data.putByte("sensorType", (byte) 0x37);
                break;
            case com.torriza.sighthd.R.id.setup_select_door_chime:
                data.putByte("sensorType", (byte) 0x28);
                break;
            case com.torriza.sighthd.R.id.setup_select_button:
                // The button row covers two codes: 0x15 is sent when RF_BUTTON with 0x15 is
                // enabled, otherwise 0x1A, the code whose RF_PANIC_BUTTON support also makes this
                // row visible.
                data.putByte("sensorType", isRfSensorEnabled("RF_BUTTON", (byte) 0x15) ? (byte) 0x15 : (byte) 0x1A);
                break;
            case com.torriza.sighthd.R.id.setup_select_remoter:
                data.putByte("sensorType", (byte) 0x16);
                break;
            case com.torriza.sighthd.R.id.setup_select_water_leak:
                data.putByte("sensorType", (byte) 0x38);
                break;
            case com.torriza.sighthd.R.id.setup_select_smart_panel:
                data.putByte("sensorType", (byte) 0x1B);
                break;
            // Any id not listed above, including setup_select_gate_maglock, falls through to 0x10,
            // the code the windows row is checked against.
            default:
                data.putByte("sensorType", (byte) 0x10);
                break;
        }
        // Throws NullPointerException if the fragment was never attached to a
        // FragmentActivitySensorSetup, because callBack would still be null.
        callBack.fragmentCallBack(data);
    }

    /**
     * Captures the list reference held in the static FragmentActivitySensorSetup.mSensorList when
     * the fragment is constructed. Later changes to that same list object are seen, but a list
     * assigned to the static field afterwards is not.
     */
    private List<SensorInfo> sensorList = FragmentActivitySensorSetup.mSensorList;

    /**
     * Counts entries whose mType is 0x16, the code sent for the remoter; an empty list gives 0 and
     * so false, while two remoters give true.
     */
    private boolean hasMultipleRemoters() {
        int counter = 0;
        for (SensorInfo sensor : sensorList) {
            if (sensor.mType == 0x16) counter++;
        }

        return counter >= 2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {super.onActivityCreated(savedInstanceState);}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException for any other activity class, so the fragment
            // only works inside FragmentActivitySensorSetup.
            callBack = (FragmentActivitySensorSetup)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        View rootView = inflater.inflate(com.torriza.sighthd.R.layout.setting_sensor_select_devices, container, false);
        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_windows).setVisibility(visibilityFor("RF_MAGNETIC", (byte) 0x10));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_gate_maglock).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_motion).setVisibility(visibilityFor("RF_PIR", (byte) 0x11));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_gate_pir).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_remoter).setVisibility(visibilityFor("RF_REMOTER", (byte) 0x16));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_remoter).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_door_chime).setVisibility(visibilityFor("RF_DOOR_CHIME", (byte) 0x28));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_indoor_siren).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_siren).setVisibility(visibilityFor("RF_INDOOR_SIREN", (byte) 0x25));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_power_switch).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_power).setVisibility(visibilityFor("RF_POWER_SWITCH", (byte) 0x26));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_smoke_detector).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_smoke).setVisibility(visibilityFor("RF_SMOKE_DETECTOR", (byte) 0x37));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_door_chime).setOnClickListener(clickListener);

        // Unlike the other rows, this one is shown when either of two type/code pairs is enabled,
        // matching the two codes onSensorClick may send.
        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_button).setVisibility(isRfSensorEnabled("RF_BUTTON", (byte) 0x15)
                || isRfSensorEnabled("RF_PANIC_BUTTON", (byte) 0x1A)? View.VISIBLE : View.GONE);
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_button).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_water_leak).setVisibility(visibilityFor("RF_WATERLEAK_DETECT", (byte) 0x38));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_water_leak).setOnClickListener(clickListener);

        rootView.findViewById(com.torriza.sighthd.R.id.sensor_list_smart_panel).setVisibility(visibilityFor("RF_SMART_PANEL", (byte) 0x1B));
        rootView.findViewById(com.torriza.sighthd.R.id.setup_select_smart_panel).setOnClickListener(clickListener);

        // Only the remoter click target is disabled; its row keeps the visibility set above.
        if (hasMultipleRemoters()) {
            rootView.findViewById(com.torriza.sighthd.R.id.setup_select_remoter).setEnabled(false);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload also assigns callBack from the Activity; on 23 and above only
        // the Context overload assigns it.
        if(Build.VERSION.SDK_INT < 23) {
            callBack = (FragmentActivitySensorSetup)activity;
        }
    }
}
