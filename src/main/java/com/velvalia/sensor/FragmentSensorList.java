/*
 * Lists the sensors in the shared FragmentActivitySensorSetup.mSensorList and passes taps to the
 * host activity as action bundles. onCreateView hides the title and list. onActivityCreated
 * reveals them only when the list has entries, then attaches the adapter and the row tap handler.
 * The adapter reads the shared list on each call, picks each row's icon from the sensor type and
 * alarm flag, and hides rows whose sensor is disabled. The add icon sends action 1, and a row tap
 * sends action 4 with the row position as "listIndex".
 */
package com.velvalia.sensor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.p2p.extend.SensorInfo;
import com.velvalia.wizard.FragmentCallBack;

import java.util.List;

public class FragmentSensorList extends Fragment {
	protected static final String TAG = "SensorList";
	private FragmentCallBack callback = null;

	private LinearLayout listLayout;
	private LinearLayout titleLayout;

    private ListView sensorListView;

	/**
	 * Holds a reference to the same list object as the static field, so the adapter sees changes
	 * made to that list through other references.
	 */
	private List<SensorInfo> sensorList = FragmentActivitySensorSetup.mSensorList;

	private View.OnClickListener addClickListener = this::onAddSensorClick;
	private AdapterView.OnItemClickListener itemClickListener = this::onSensorItemClick;

    private void onAddSensorClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        callback.fragmentCallBack(bundle);
    }

    /**
     * Hidden rows still count in the position, because disabled sensors are made invisible rather
     * than removed, so listIndex matches the index in the shared list.
     */
    private void onSensorItemClick(AdapterView<?> parent, View v, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 4);
        bundle.putInt("listIndex", position);
        callback.fragmentCallBack(bundle);
    }

	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// The layouts found in onCreateView can be used here because onCreateView runs first. With
		// a null or empty list, both stay GONE.
		if ((this.sensorList != null) && (this.sensorList.size() > 0)) {
			this.titleLayout.setVisibility(View.VISIBLE);
			this.listLayout.setVisibility(View.VISIBLE);
		}
		// Inflates rows through getActivity(). The adapter is created once, and this class never
		// calls notifyDataSetChanged on it.
		SensorListAdapter sensorListAdapter = new SensorListAdapter(getActivity());
        sensorListView.setOnItemClickListener(itemClickListener);
		sensorListView.setAdapter(sensorListAdapter);
	}

    @Override
	public void onAttach(@NonNull Context context) {
		// The cast requires the host activity to be a FragmentActivitySensorSetup.
		if (context instanceof Activity)
			this.callback = (FragmentActivitySensorSetup) context;
		super.onAttach(context);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_sensor_devices_list, container, false);

        ImageView addSensorImg = view.findViewById(R.id.ivAddSensor);
        sensorListView = view.findViewById(R.id.list_sensor);
        titleLayout = view.findViewById(R.id.llSensorTitle);
        listLayout = view.findViewById(R.id.llSensorList);

		// Hidden by default, so no part of the list shows until onActivityCreated finds entries.
		titleLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.GONE);

        addSensorImg.setOnClickListener(addClickListener);

		return view;
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * Legacy overload: below API 23 it sets the same callback as onAttach(Context); otherwise it
	 * only calls the superclass.
	 */
	public void onAttach(@NonNull Activity activity) {
		if (Build.VERSION.SDK_INT < 23) {
			this.callback = (FragmentActivitySensorSetup) activity;
		}
		super.onAttach(activity);
	}

	/**
	 * getCount and getItem read sensorList when called, so the row count follows the list's
	 * current size.
	 */
	public class SensorListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		SensorListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return sensorList.size();
		}

		public Object getItem(int position) {
			return sensorList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			SensorInfo sensor = (SensorInfo) getItem(position);
			// A new row is inflated once and gets a ViewHolder in its tag; a recycled row reuses
			// that holder and skips the view lookups.
			if (view == null) {
				view = this.inflater.inflate(R.layout.sensor_list, parent, false);
				holder = new ViewHolder();
				holder.iconView = view.findViewById(R.id.sensor_icon);
				holder.nameView = view.findViewById(R.id.sensor_name);
				view.setTag(holder);
            } else {
				holder = (ViewHolder) view.getTag();
            }

			// Each branch uses the 03 drawable when mAlarm is 0 and the 04 drawable for any other
			// value. Types 0x15 and 0x1A share the button icons, and 17 written in decimal equals
			// 0x11. Example: type 0x11 with mAlarm 1 gets img_pir04_sensorsetup.
			if (sensor.mType == (byte) 0x10) { // magnetic
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_mag03_sensorsetup) : getResources().getDrawable(R.mipmap.img_mag04_sensorsetup));
            } else if (sensor.mType == (byte) 17) { // pir
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_pir03_sensorsetup) : getResources().getDrawable(R.mipmap.img_pir04_sensorsetup));
            } else if (sensor.mType == (byte) 0x26) { // power switch
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_power03_sensorsetup) : getResources().getDrawable(R.mipmap.img_power04_sensorsetup));
            } else if (sensor.mType == (byte) 0x25) { //indoor siren
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_indoor_siren03_sensorsetup) : getResources().getDrawable(R.mipmap.img_indoor_siren04_sensorsetup));
            } else if (sensor.mType == (byte) 0x37) { // smoke detector
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_smork_detect03_sensorsetup) : getResources().getDrawable(R.mipmap.img_smork_detect04_sensorsetup));
            } else if (sensor.mType == (byte) 0x16) { // remote
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_remote03_sensorsetup) : getResources().getDrawable(R.mipmap.img_remote04_sensorsetup));
            } else if (sensor.mType == (byte) 0x28) { // Door Chime
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_chime03_sensorsetup) : getResources().getDrawable(R.mipmap.img_chime04_sensorsetup));
            } else if (sensor.mType == (byte) 0x15 || sensor.mType == (byte) 0x1A) {
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_button03_sensorsetup) : getResources().getDrawable(R.mipmap.img_button04_sensorsetup));
            } else if (sensor.mType == (byte) 0x38) { // water leak detector
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_water_leak03_sensorsetup) : getResources().getDrawable(R.mipmap.img_water_leak04_sensorsetup));
            } else if (sensor.mType == (byte) 0x1B) { // smart pane
                holder.iconView.setImageDrawable(sensor.mAlarm == (byte) 0 ? getResources().getDrawable(R.mipmap.img_smart_pane03_sensorsetup) : getResources().getDrawable(R.mipmap.img_smart_pane04_sensorsetup));
            }
			holder.nameView.setText(sensor.mSensorName);
			// A disabled sensor's row is set GONE, not dropped, so it still counts in getCount and
			// keeps its position.
			if (sensor.mEnable == (byte) 0) {
				view.setVisibility(View.GONE);
            } else {
				view.setVisibility(View.VISIBLE);
            }
			return view;
		}

		/**
		 * With an empty list no row can be tapped; otherwise BaseAdapter's default applies.
		 */
		public boolean isEnabled(int position) {
            if (sensorList.size() == 0) {
                return false;
            }

			return super.isEnabled(position);
		}

		/**
		 * Holds a row's two child views in its tag so getView does not search for them again.
		 */
		private final class ViewHolder {
			public ImageView iconView;
			public TextView nameView;
		}
	}
}
