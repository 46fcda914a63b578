/*
 * Settings screen that lets the user choose one detection mode from a list passed in intent
 * extras, with extra panels shown for particular choices. The extras give the list position of
 * each special mode: software motion, PIR, IPD and ROI, with -1 meaning the mode is not offered.
 * Choosing one of them reveals its day/night motion sliders, IPD sensitivity bar or ROI switches.
 * onCreate must bind views before reading extras, because reading extras sets the ROI switch
 * states, and only then attaches listeners. Every change calls setResult with a fresh intent
 * rather than finishing, so the caller receives whichever result was written last before the
 * screen closes.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ActivityDetectMode extends Activity {
    public String TAG = ActivityDetectMode.class.getSimpleName();

    // Intent.
    private String[] functionItems;
    private String title;
    private int selectedIndex;
    /**
     * -1 marks a mode that is absent; it never equals a list position, so that mode's panel stays
     * hidden.
     */
    private int softwareMotionIndex = -1;
    private int pirIndex = -1;
    private int ipdIndex = -1;
    private int roiIndex = -1;
    /**
     * When true, the IPD bar is read in seconds (1 to 15) instead of as low, medium or high, and
     * the IPD panel can be shown.
     */
    private boolean externalChimeSetting = false;
    /**
     * When true, choosing the PIR position also shows the motion sliders and reports slider
     * changes under pirIndex.
     */
    private boolean smartPir = false;
    private int deviceIndex = -1;

    // Motion layout.
    private LinearLayout motionLevelLayout;
    private SeekBar motionDaySeekBar;
    private SeekBar motionNightSeekBar;
    private TextView motionDayText;
    private TextView motionNightText;
    private int motionDayValue;
    private int motionNightValue;

    // IPD layout.
    private LinearLayout ipdLevelLayout;
    private TextView ipdLowText;
    private TextView ipdHighText;
    private TextView ipdSensitivityText;
    private SeekBar sensitivitySeekBar;
    private int ipdSensitivityValue;

    // ROI layout.
    private LinearLayout roiSwitchLayout;
    private LinearLayout roiLayout;
    private SwitchButton showRoiAreaSwitch;
    private SwitchButton personSwitch;
    private SwitchButton petSwitch;
    private SwitchButton vehicleSwitch;
    /**
     * Carries the caller's "update" flag; it is passed on to the mask screen and decides whether
     * starting coordinates were read.
     */
    private boolean updateRoi;
    /**
     * Stays null until coordinates come from the extras or from the mask screen's result.
     */
    private int[] roiCoordinates;

    // Header / UI.
    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    private ItemListAdapter itemAdapter;
    private Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used later by the list adapter to inflate rows.
        context = getApplicationContext();
        setContentView(R.layout.advancedsetting_detectmode);

        // Order matters: readExtras touches the ROI switches, and setupListeners relies on the
        // extras values.
        bindViews();
        readExtras();
        setupListeners();

        itemAdapter = new ItemListAdapter();
        listView.setAdapter(itemAdapter);
    }

    private void bindViews() {
        // Main list.
        listView = (ListView) findViewById(R.id.lvContent);

        // Optional layouts.
        motionLevelLayout = (LinearLayout) findViewById(R.id.linearLayoutMotionDetectLevel);
        ipdLevelLayout = (LinearLayout) findViewById(R.id.linearLayoutIpdSensitivityLevel);
        roiSwitchLayout = (LinearLayout) findViewById(R.id.linearLayoutRoiObjectSwitch);

        // Header.
        titleView = (TextView) findViewById(R.id.actionBarTitle);
        backButton = (ImageView) findViewById(R.id.actionBarBtnBack);

        // Motion.
        motionDayText = (TextView) findViewById(R.id.txtMotionDetectDay);
        motionNightText = (TextView) findViewById(R.id.txtMotionDetectNight);
        motionDaySeekBar = (SeekBar) findViewById(R.id.sBarMotionDetectionDay);
        motionNightSeekBar = (SeekBar) findViewById(R.id.sBarMotionDetectionNight);

        // IPD.
        ipdSensitivityText = (TextView) findViewById(R.id.txtIpdSensitivity);
        ipdLowText = (TextView) findViewById(R.id.txtIpdLow);
        ipdHighText = (TextView) findViewById(R.id.txtIpdHigh);
        sensitivitySeekBar = (SeekBar) findViewById(R.id.sBarSensitivity);

        // ROI.
        roiLayout = (LinearLayout) findViewById(R.id.tvRegionOfInterest);
        showRoiAreaSwitch = (SwitchButton) findViewById(R.id.swShowDetectionArea);
        personSwitch = (SwitchButton) findViewById(R.id.swPerson);
        petSwitch = (SwitchButton) findViewById(R.id.swPet);
        vehicleSwitch = (SwitchButton) findViewById(R.id.swVehicle);
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Base intent.
            functionItems = extras.getStringArray("FunctionItems");
            title = extras.getString("title");
            selectedIndex = extras.getInt("SelectedItem");
            // These indices default to -1 when the caller omits them, so the matching panels never
            // appear.
            softwareMotionIndex = extras.getInt("SoftwareMotionIndex", -1);
            pirIndex = extras.getInt("PirIndex", -1);
            ipdIndex = extras.getInt("IpdIndex", -1);
            roiIndex = extras.getInt("RoiIndex", -1);

            // The motion levels default to 10 when absent; an IPD value of 0 means unset and is
            // replaced later when the chime mode is on.
            motionDayValue = extras.getInt("para_sBarMotionDetectDay", 10);
            motionNightValue = extras.getInt("para_sBarMotionDetectNight", 10);
            ipdSensitivityValue = extras.getInt("para_ipd_sensitivity", 0);

            externalChimeSetting = extras.getBoolean("ExternalChimeSetting");
            smartPir = extras.getBoolean("smart_pir");

            // ROI extras are read only when ROI is offered (roiIndex >= 0), and coordinates only when "update"
            // is true; otherwise roiCoordinates stays null and null is passed on.
            if (roiIndex >= 0) {
                deviceIndex = extras.getInt("P2PDev_index");
                // The switches are set before setupListeners attaches their listeners, so these
                // initial values do not write a result.
                showRoiAreaSwitch.setChecked(extras.getBoolean("show_roi_detection_area"));
                personSwitch.setChecked(extras.getBoolean("personStatus"));
                petSwitch.setChecked(extras.getBoolean("petStatus"));
                vehicleSwitch.setChecked(extras.getBoolean("vehicleStatus"));
                updateRoi = extras.getBoolean("update");
                if (updateRoi) {
                    roiCoordinates = extras.getIntArray("coordinate");
                }
            }

            Log.v(TAG, "81/getDataFromOriginalActivity, SelectedItem=" + selectedIndex);
        } else {
            Log.e(TAG, "getDataFromOriginalActivity, get bundle is null");
        }
    }

    private void setupListeners() {
        // With an external chime the IPD value is shown in seconds (1..15).
        if (externalChimeSetting) {
            // Progress 0..14 is shown as progress + 1, giving the 1..15 seconds printed on the end
            // labels.
            sensitivitySeekBar.setMax(14);

            ipdLowText.setText("1 " + getString(R.string.txt_seconds));
            ipdHighText.setText("15 " + getString(R.string.txt_seconds));

            // An unset value of 0 becomes 10 seconds, which puts the bar at progress 9.
            if (ipdSensitivityValue == 0) {
                ipdSensitivityValue = 10;
            }
        }

        titleView.setText(title);

        // The values are applied before the seek listeners are attached, so the initial
        // setProgress calls bypass the listener callbacks.
        setMotionDayValue(motionDayValue);
        setMotionNightValue(motionNightValue);
        // The stored IPD value is one more than the bar's progress; for example, a stored 10
        // becomes progress 9.
        setIpdSensitivityValue(ipdSensitivityValue - 1);

        motionDaySeekBar.setOnSeekBarChangeListener(daySeekListener);
        motionNightSeekBar.setOnSeekBarChangeListener(nightSeekListener);
        sensitivitySeekBar.setOnSeekBarChangeListener(sensitivitySeekListener);

        listView.setOnItemClickListener(itemClickListener);
        backButton.setOnClickListener(backClickListener);

        roiLayout.setOnClickListener(roiClickListener);
        // Every ROI switch change rewrites the whole ROI result, including the current
        // coordinates.
        showRoiAreaSwitch.setOnCheckedChangeListener((b, c) -> sendRoiResult());
        personSwitch.setOnCheckedChangeListener(this::onPersonChecked);
        petSwitch.setOnCheckedChangeListener(this::onPetChecked);
        vehicleSwitch.setOnCheckedChangeListener(this::onVehicleChecked);

        // This can already write a result: if the ROI position is selected on entry, isRoiSelected
        // sends the ROI data.
        refreshVisibility();
    }

    private void onPersonChecked(CompoundButton b, boolean c) {
        sendRoiResult();
    }

    private void onPetChecked(CompoundButton b, boolean c) {
        sendRoiResult();
    }

    private void onVehicleChecked(CompoundButton b, boolean c) {
        sendRoiResult();
    }

    // SeekBars.
    private final SeekBar.OnSeekBarChangeListener daySeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setMotionDayValue(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Reports under the active motion index, or under -1 when no motion mode is selected.
            sendBackData(getActiveMotionIndex());
        }
    };

    private final SeekBar.OnSeekBarChangeListener nightSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setMotionNightValue(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            sendBackData(getActiveMotionIndex());
        }
    };

    SeekBar.OnSeekBarChangeListener sensitivitySeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setIpdSensitivityValue(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // IPD changes are always reported under ipdIndex, whatever row is selected.
            sendBackData(ipdIndex);
        }
    };

    private void setMotionDayValue(int value) {
        motionDayValue = value;
        // The progress check stops the listener's own call from pushing the same value back into
        // the bar.
        if (motionDaySeekBar.getProgress() != value) {
            motionDaySeekBar.setProgress(value);
        }

        // The value is stored either way; only the percentage label depends on the resource flag.
        if (getResources().getBoolean(R.bool.setting_advanced_motion_detect_value_visible)) {
            String result = getText(R.string.motion_detection_day) + ":" + value + "%";
            motionDayText.setText(result);
        }
    }

    private void setMotionNightValue(int value) {
        motionNightValue = value;
        if (motionNightSeekBar.getProgress() != value) {
            motionNightSeekBar.setProgress(value);
        }

        if (getResources().getBoolean(R.bool.setting_advanced_motion_detect_value_visible)) {
            String result = getText(R.string.motion_detection_night) + ":" + value + "%";
            motionNightText.setText(result);
        }
    }

    private void setIpdSensitivityValue(int value) {
        // Stored value is progress + 1.
        ipdSensitivityValue = value + 1;

        if (externalChimeSetting) {
            if (sensitivitySeekBar.getProgress() != value) {
                sensitivitySeekBar.setProgress(value);
            }
            // In chime mode the label shows seconds; for example, progress 4 reads "5 seconds".
            String result = ipdSensitivityValue + " " + getString(R.string.txt_seconds);
            ipdSensitivityText.setText(result);
        } else {
            if (sensitivitySeekBar.getProgress() != value) {
                sensitivitySeekBar.setProgress(value);
            }

            // Without the chime, progress 0 is low, 1 is medium and any higher value is high.
            ipdSensitivityText.setText(
                    value == 0 ? getText(R.string.txtLow)
                            : value == 1 ? getText(R.string.txtMedium)
                            : getText(R.string.txtHigh)
            );
        }
    }

    private final View.OnClickListener roiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityDetectMode.this, ActivityMotionMask.class);
            intent.putExtra("P2PDev_index", deviceIndex);
            // Request code 6 matches the check in onActivityResult, and the current coordinates
            // (possibly null) are handed over for editing.
            intent.putExtra("mask_type", 2);
            intent.putExtra("update", updateRoi);
            intent.putExtra("coordinate", roiCoordinates);
            startActivityForResult(intent, 6);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result code is not checked, so any returned intent replaces the coordinates; if the
        // extra is missing, they become null.
        if (requestCode == 6 && intent != null) {
            roiCoordinates = intent.getIntArrayExtra("coordinate");
            sendRoiResult();
        }
    }

    /**
     * Writes the ROI state under selectedIndex. This replaces any earlier result, such as slider
     * values, because setResult keeps only the last intent.
     */
    private void sendRoiResult() {
        Log.v(TAG, "setRoiCallBack, show area=" + showRoiAreaSwitch.isChecked()
                + " AI Detection index:" + selectedIndex
                + " Person:" + personSwitch.isChecked()
                + " Pet:" + petSwitch.isChecked()
                + " Vehicle:" + vehicleSwitch.isChecked());

        Intent intent = new Intent();
        intent.putExtra("show_roi_detection_area", showRoiAreaSwitch.isChecked());
        intent.putExtra("coordinate", roiCoordinates);
        intent.putExtra("IndexOfFunctionItems", selectedIndex);
        intent.putExtra("para_swPerson", personSwitch.isChecked());
        intent.putExtra("para_swPet", petSwitch.isChecked());
        intent.putExtra("para_swVehicle", vehicleSwitch.isChecked());

        setResult(RESULT_OK, intent);
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Ticks the tapped row at once; notifyDataSetChanged then rebinds every row so that
            // only selectedIndex stays checked.
            if (v.findViewById(R.id.checkstatus) instanceof CheckBox) {
                ((CheckBox) v.findViewById(R.id.checkstatus)).setChecked(true);
            }

            selectedIndex = position;
            itemAdapter.notifyDataSetChanged();

            // The choice is reported before the screen decides whether to stay open.
            sendBackData(position);

            Log.d(TAG, "OnItemClickListener pos=" + selectedIndex + " sw index:" + softwareMotionIndex);

            // Position 0 closes the screen immediately; any other position stays open and updates
            // which panels are shown.
            if (position == 0) {
                finish();
            } else {
                refreshVisibility();
            }
        }
    };

    private final View.OnClickListener backClickListener = v -> onBackClick(v);

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Recomputed after each selection; at most one special index matches, unless the caller gives
     * two modes the same position.
     */
    private void refreshVisibility() {
        motionLevelLayout.setVisibility(isMotionIndexSelected() ? View.VISIBLE : View.GONE);
        ipdLevelLayout.setVisibility(isIpdSelected() ? View.VISIBLE : View.GONE);
        roiSwitchLayout.setVisibility(isRoiSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * PIR counts as a motion mode only when smart PIR is on.
     */
    private boolean isMotionIndexSelected() {
        return (selectedIndex == softwareMotionIndex)
                || (smartPir && (selectedIndex == pirIndex));
    }

    private boolean isIpdSelected() {
        return externalChimeSetting && (selectedIndex == ipdIndex);
    }

    /**
     * This check has a side effect: when it matches, it also writes the ROI result.
     */
    private boolean isRoiSelected() {
        if (selectedIndex == roiIndex) {
            sendRoiResult();
            return true;
        }
        return false;
    }

    /**
     * Mirrors isMotionIndexSelected but returns the matching index; for example, with the IPD row
     * selected it returns -1.
     */
    private int getActiveMotionIndex() {
        int activeIndex;
        if (selectedIndex == softwareMotionIndex) {
            activeIndex = softwareMotionIndex;
        } else if (smartPir && (selectedIndex == pirIndex)) {
            activeIndex = pirIndex;
        } else {
            activeIndex = -1;
        }
        return activeIndex;
    }

    /**
     * All three slider values are sent regardless of which index is reported, so the caller picks
     * what it needs.
     */
    private void sendBackData(int index) {
        Log.v(TAG, "sendBackData, index:" + index
                + " Dat:" + motionDayValue
                + " Night:" + motionNightValue);

        Intent intent = new Intent();
        intent.putExtra("IndexOfFunctionItems", index);
        intent.putExtra("para_sBarMotionDetectDay", motionDayValue);
        intent.putExtra("para_sBarMotionDetectNight", motionNightValue);
        intent.putExtra("para_sBarIpdSensitivity", ipdSensitivityValue);

        setResult(RESULT_OK, intent);
    }

    class ItemListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows when the caller sent no item array.
            return functionItems == null ? 0 : functionItems.length;
        }

        @Override
        public Object getItem(int pos) {
            // Items and ids are just the row position.
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // Inflates only when there is no recycled view to reuse.
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.advancedsetting_items_inflater_view, parent, false);
            }

            final TextView itemInfo = (TextView) view.findViewById(androidx.work.R.id.info);
            CheckBox itemCheckbox = (CheckBox) view.findViewById(R.id.checkstatus);

            // Rebinding sets each row's checkbox from selectedIndex, so exactly the selected row
            // is ticked.
            itemCheckbox.setChecked(pos == selectedIndex);
            itemInfo.setText(functionItems[pos]);

            return view;
        }
    }
}
