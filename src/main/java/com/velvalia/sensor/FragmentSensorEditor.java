/*
 * Edits the one sensor record in FragmentActivitySensorSetup.mSensorInfo in place and reports user
 * actions to the host activity as FragmentCallBack bundles keyed "action". onCreateView fills the
 * name field and adds a watcher that keeps the name within 18 UTF-8 bytes. It shows the siren and
 * power-switch boxes only when the shared mSensorList holds a sensor of type 0x25 or 0x26. The two
 * boxes exclude each other, and saveSensorEditor copies the name and the ticked box's partner
 * index into the record, then sends action 7. The melody list is rebuilt on every resume; picking
 * a melody stores its index and saves at once.
 */
package com.velvalia.sensor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.p2p.extend.SensorInfo;
import com.velvalia.wizard.FragmentCallBack;

import java.nio.charset.Charset;

public class FragmentSensorEditor extends Fragment {
    /**
     * Set in onAttach from the host activity. Every click handler and saveSensorEditor dereference
     * it, so they must only run while the fragment is attached.
     */
    private FragmentCallBack callback = null;
    private Context context;
    public String sensorNameTxt = "";
    /**
     * Captured once when the fragment is constructed, so edits go to that object even if the
     * static field is later reassigned. Edits are written straight into it.
     */
    private final SensorInfo sensorInfo = FragmentActivitySensorSetup.mSensorInfo;

    private EditText nameEdit;
    private CheckBox sirenCheckBox;
    private CheckBox powerSwitchCheckBox;
    private ListView melodyList;
    private MelodyAdapter melodyAdapter;

    private final View.OnClickListener panControlClickListener = this::onPanControlClick;
    private final View.OnClickListener deleteClickListener = this::onDeleteClick;

    /**
     * Scans the shared sensor list in order and returns getindex() of the first sensor whose mType
     * equals type, or -1 when none match or the list is empty. Example: for a list with types
     * [0x10, 0x25] and type 0x25, the result is the second sensor's own getindex() value, which
     * need not be its list position.
     */
    private static int findSensorIndexByType(byte type) {
        for (SensorInfo sensor : FragmentActivitySensorSetup.mSensorList) {
            if (sensor.mType == type) {
                return sensor.getindex();
            }
        }
        return -1;
    }

    private void onPanControlClick(View v) {
        Bundle bundle = new Bundle();
        // Sends action code 5 to the host; this listener is wired only when the "panSupport"
        // argument is true.
        bundle.putInt("action", 5);
        callback.fragmentCallBack(bundle);
    }

    private void onDeleteClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 6);
        callback.fragmentCallBack(bundle);
    }

	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
	}

    @Override
	public void onAttach(@NonNull Context context) {
		// Kept for the inflater and resource lookups in onCreateView and onResume.
		this.context = context;
		// The callback is taken only when the host is an Activity, and the cast requires that host
		// to be a FragmentActivitySensorSetup.
		if (context instanceof Activity)
			this.callback = (FragmentActivitySensorSetup) context;
		super.onAttach(context);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_sensor_edit, container, false);

        LinearLayout melodyListGroup = view.findViewById(R.id.linout_melody_list);
        LinearLayout panControlGroup = view.findViewById(R.id.sensorEditCameraPanControl);
        ImageView sensorTypeIcon = view.findViewById(R.id.sensorEditType);
        nameEdit = view.findViewById(R.id.sensorEditName);
        sirenCheckBox = view.findViewById(R.id.sensorEditChkSiren);
        powerSwitchCheckBox = view.findViewById(R.id.sensorEditChkPowerSwitch);
        melodyList = view.findViewById(R.id.list_melody_list);

        sensorTypeIcon.setImageDrawable(FragmentActivitySensorSetup.getImage(this.context));
        nameEdit.setText(sensorInfo.mSensorName);
        // Mirrors the last accepted name; the watcher restores it whenever an edit would exceed
        // the byte limit.
        this.sensorNameTxt = sensorInfo.mSensorName;
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit counts UTF-8 bytes, not characters: 18 ASCII letters pass, but 7
                // characters of 3 bytes each make 21 bytes and are rejected. Reverting with
                // setText fires this watcher again with the restored value.
                if (s.toString().getBytes(Charset.forName("UTF-8")).length > 18) {
                    nameEdit.setText(sensorNameTxt);
                    return;
                }
                sensorNameTxt = s.toString();
            }
        });

		// Both boxes start unchecked on every view creation, so saving changes mMisc only when the
		// user ticks one again.
		sirenCheckBox.setChecked(false);
		powerSwitchCheckBox.setChecked(false);

        Bundle args = getArguments();
        // Missing arguments count as no pan support and hide the row.
        if (args != null && args.getBoolean("panSupport")) {
            panControlGroup.setVisibility(View.VISIBLE);
            panControlGroup.setOnClickListener(panControlClickListener);
        } else {
            panControlGroup.setVisibility(View.GONE);
        }

        // A box is shown only when the record's isSensorType() is true and a partner sensor of the
        // matching type exists in the shared list.
        sirenCheckBox.setVisibility((sensorInfo.isSensorType() && findSensorIndexByType((byte) 0x25) > -1) ? View.VISIBLE : View.GONE);
        powerSwitchCheckBox.setVisibility((sensorInfo.isSensorType() && findSensorIndexByType((byte) 0x26) > -1) ? View.VISIBLE : View.GONE);
        melodyListGroup.setVisibility(sensorInfo.isDoorChimeMelodySupported() ? View.VISIBLE : View.GONE);

        // Listeners are attached after the setChecked(false) calls above, so the initial reset
        // does not run the exclusion logic.
        sirenCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        powerSwitchCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        view.findViewById(R.id.sensorEditDelete).setOnClickListener(deleteClickListener);
        view.findViewById(R.id.sensorEditSave).setOnClickListener(saveClickListener);

		return view;
	}

	/**
	 * Initialised at construction like every instance field, so it is ready before onCreateView
	 * attaches it even though it appears later in the file. Any change to one box, checking or
	 * unchecking, sets the other box to unchecked.
	 */
	private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.sensorEditChkSiren:
                    powerSwitchCheckBox.setChecked(false);
                    break;
                case R.id.sensorEditChkPowerSwitch:
                    sirenCheckBox.setChecked(false);
                    break;
                default:
                    break;
            }
		}
	};

	public void onResume() {
		super.onResume();
        // A new adapter is built on each resume, so its rows re-read the record's current melody
        // index.
        melodyAdapter = new MelodyAdapter(context, context.getResources().getStringArray(R.array.doorchime_melody));
		melodyList.setAdapter(melodyAdapter);
	}

    /**
     * Shows each name from the doorchime_melody array as a checkbox row and checks the row whose
     * position equals the record's melody index.
     */
    private class MelodyAdapter extends BaseAdapter {
        String[] melodyNames;
        LayoutInflater inflater;

        public MelodyAdapter(Context context, String[] names) {
            melodyNames = names;
            inflater = LayoutInflater.from(context);
            Log.d("MelodyAdapter", "Melody length=" + melodyNames.length);
        }

        /**
         * Stores the position as a byte and refreshes every row so the old choice is unchecked. It
         * then runs saveSensorEditor, which also commits the name and the box choice and sends
         * action 7.
         */
        private void onMelodySelected(int index, View v) {
            sensorInfo.setDoorChimeMelodyIndex((byte) index);
            melodyAdapter.notifyDataSetChanged();
            saveSensorEditor();
        }

        @Override
        public int getCount() {
            return melodyNames.length;
        }

        @Override
        public Object getItem(int position) {
            return melodyNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox box;
            // A new row is inflated once and keeps its checkbox in the view tag; a recycled row
            // reads the checkbox back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.check_box_text_left, null);
                box = convertView.findViewById(R.id.ckbContent);
                convertView.setTag(box);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.bottomMargin = 0;
                linearParams.topMargin = 0;
                box.setLayoutParams(linearParams);
            } else {
                box = (CheckBox) convertView.getTag();
            }
            box.setText((String) getItem(position));
            // The listener is replaced on every bind because a recycled checkbox may now stand for
            // a different position.
            box.setOnClickListener(v -> onMelodySelected(position, v));
            box.setChecked(position == sensorInfo.getDoorChimeMelodyIndex());
            return convertView;
        }
    }

	/**
	 * When the field holds more than 18 UTF-8 bytes, the stored name is put back and the method
	 * returns before anything is written or sent.
	 */
	public void saveSensorEditor() {
        String name = nameEdit.getText().toString();
        if (name.getBytes(Charset.forName("UTF-8")).length > 18) {
            nameEdit.setText(sensorInfo.mSensorName);
            return;
        }
        sensorInfo.mSensorName = name;
        // The partner's index is narrowed to a byte. If both boxes were checked, the power-switch
        // index, written second, would be the one kept.
        if (sirenCheckBox.isChecked()) {
            sensorInfo.mMisc = (byte) findSensorIndexByType((byte) 0x25);
        }
        if (powerSwitchCheckBox.isChecked()) {
            sensorInfo.mMisc = (byte) findSensorIndexByType((byte) 0x26);
        }
		Bundle bundle = new Bundle();
		bundle.putInt("action", 7);
		this.callback.fragmentCallBack(bundle);
	}

    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveSensorEditor();
        }
    };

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
}
