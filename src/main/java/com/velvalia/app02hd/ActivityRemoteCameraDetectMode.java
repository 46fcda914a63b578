/*
 * Shows the detection function items passed in the intent as a single-choice list. For the item at
 * pirIndex it also shows a 0 to 100 day motion sensitivity slider. Each item click or slider
 * change sets the activity result to the channel, the chosen index and the day value. Picking any
 * other item closes the screen at once, while picking pirIndex keeps it open to adjust the slider.
 * onCreate must bind the layout before reading extras, and read extras before bindListeners
 * applies the saved day value.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.AdvancedsettingDetectmodeBinding;

public class ActivityRemoteCameraDetectMode extends Activity {
    private int channel;

    /**
     * -1 matches no list position, so without a pirIndex extra the slider row stays hidden.
     */
    private int pirIndex = -1;
    private int selectedItem;
    private int motionDetectDay;
    private String[] functionItems;

    private DetectModeAdapter adapter;
    private AdvancedsettingDetectmodeBinding binding;

    public String TAG = ActivityRemoteCameraDetectMode.class.getSimpleName();

    private void initViews() {
        binding.linearLayoutMotionDetectLevel.setVisibility(View.VISIBLE);
        binding.linearLayoutMotionDetectLevelNight.setVisibility(View.GONE);
        binding.linearLayoutIpdSensitivityLevel.setVisibility(View.GONE);
        binding.linearLayoutRoiObjectSwitch.setVisibility(View.GONE);
        binding.sBarMotionDetectionDay.setMax(100);
    }
    /**
     * A missing bundle leaves functionItems null, which the adapter reports as an empty list.
     */
    private void readExtras() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            functionItems = data.getStringArray("FunctionItems");
            channel = data.getInt("channel");
            binding.actionBarRoot.actionBarTitle.setText(data.getString("title"));
            selectedItem = data.getInt("SelectedItem");
            pirIndex = data.getInt("pirIndex", -1);
            motionDetectDay = data.getInt("para_sBarMotionDetectDay", 0);
            Log.v(TAG, "81/getDataFromOriginalActivity, SelectedItem=" + selectedItem);
        } else {
            Log.e(TAG, "getDataFromOriginalActivity, get bundle is null");
        }
    }

    private void bindListeners() {

        // Applied before the listener is set, so the initial value does not set a result.
        setMotionProgress(motionDetectDay);
        binding.sBarMotionDetectionDay.setOnSeekBarChangeListener(seekBarListener);

        binding.lvContent.setOnItemClickListener(itemClickListener);
        binding.actionBarRoot.actionBarBtnBack.setOnClickListener(backClickListener);

        updateDayLevelVisibility();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void updateDayLevelVisibility() {
        binding.linearLayoutMotionDetectLevelDay.setVisibility(selectedItem == pirIndex ? View.VISIBLE : View.GONE);
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reports pirIndex rather than selectedItem, since the slider row is only visible
            // while pirIndex is selected.
            setMotionProgress(progress);
            sendBackData(pirIndex);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Checks the tapped row at once; notifyDataSetChanged then redraws every row with only
            // the new selection checked.
            if (view.findViewById(R.id.checkstatus) instanceof CheckBox)
                ((CheckBox) view.findViewById(R.id.checkstatus)).setChecked(true);


            selectedItem = pos;
            adapter.notifyDataSetChanged();

            sendBackData(pos);
            Log.d(TAG, "OnItemClickListener pos=" + selectedItem + " sw index:" + pirIndex);
            if (selectedItem == pirIndex) {
                updateDayLevelVisibility();
            } else {
                finish();
            }
        }
    };

    /**
     * Only sets the result, which reaches the caller when this screen finishes. If nothing is
     * clicked or slid, no result is set.
     */
    private void sendBackData(int index) {
        Log.v(TAG, "sendBackData, index:" + index + " Dat:" + motionDetectDay);
        Intent data = new Intent();
        data.putExtra("channel", channel);
        data.putExtra("IndexOfFunctionItems", index);
        data.putExtra("para_sBarMotionDetectDay", this.motionDetectDay);
        setResult(RESULT_OK, data);
    }

    /**
     * Skips setProgress when the bar already shows the value, so the call from onProgressChanged
     * does not re-enter the listener.
     */
    private void setMotionProgress(int progress) {
        this.motionDetectDay = progress;

        if (binding.sBarMotionDetectionDay.getProgress() != progress) {
            binding.sBarMotionDetectionDay.setProgress(progress);
        }
    }

    class DetectModeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return functionItems == null ? 0 : functionItems.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // Reuses the recycled row when one is given, and inflates a new one only otherwise.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.advancedsetting_items_inflater_view, parent, false);
            }

            TextView textView_info = view.findViewById(androidx.work.R.id.info);
            CheckBox checkBox_status = view.findViewById(R.id.checkstatus);
            checkBox_status.setChecked(pos == selectedItem);
            textView_info.setText(functionItems[pos]);
            return view;
        }
    }

    private final View.OnClickListener backClickListener = this::onBackClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdvancedsettingDetectmodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        readExtras();
        bindListeners();
        adapter = new DetectModeAdapter();
        binding.lvContent.setAdapter(adapter);
    }
}
