/*
 * Lets the user edit an on time and an off time, each with its own set of repeat weekdays, and
 * returns them to the caller. loadSettings reads both times and both weekday bitmasks from the
 * intent, fills the weekday toggles and time labels, and attaches the listeners. A single
 * TimePicker is shared between the two times: tapping the on or off label chooses which time it
 * edits. Picker changes are written straight into onHour/onMinute or offHour/offMinute. Save reads
 * the toggles back into bitmasks and returns everything with RESULT_OK; back returns
 * RESULT_CANCELED.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.torriza.sighthd.R;

/**
 * The activity can let user modified the lighting schedule.
 */
public class ActivityLightingSchedule extends Activity {
    private String TAG = "LightingSchedule";

    private TextView onTimeText;
    private TextView offTimeText;
    private TimePicker timePicker;
    private LinearLayout weekdayOnLayout;
    private LinearLayout weekdayOffLayout;
    private Button backButton;
    private Button saveButton;

    private boolean onEnabled;
    private int onHour;
    private int onMinute;
    private int onWeek;
    private boolean offEnabled;
    private int offHour;
    private int offMinute;
    private int offWeek;

    /**
     * Chooses which time the shared picker edits: false for the on time, true for the off time.
     */
    private boolean offSelected;
    /**
     * Set while the picker is being moved to a stored time, so that the resulting callback is not
     * treated as a user edit.
     */
    private boolean ignoreTimeChange;

    private View.OnClickListener onTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both labels; the clicked view's id decides which time is
            // selected.
            offSelected = v.getId() == R.id.tvScheduleOffTime;
            // The first onTimeChanged callback raised while loading the picker is dropped. After
            // that, picker changes are again written to the selected time.
            ignoreTimeChange = true;
            updateTimeSelection();
            // Cleared after loading in case the picker raised no callback because the time was
            // unchanged, so the next real user change is not dropped.
            ignoreTimeChange = false;
        }
    };

    private TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            // Only the first callback consumes the flag. If loading changes both hour and minute,
            // the second callback passes through and writes the picker's values, which by then
            // equal the selected time.
            if(ignoreTimeChange) {
                ignoreTimeChange = false;
                return;
            }
            onTimePicked(hourOfDay, minute);
        }
    };

    /**
     * Shows the selected label at full opacity and raised, dims the other to 0.3 alpha, then moves
     * the picker to the selected time.
     */
    private void updateTimeSelection() {
        onTimeText.setAlpha(offSelected ? 0.3f : 1.0f);
        onTimeText.setElevation(offSelected ? 0.0f : 4.0f);
        onTimeText.setTranslationZ(offSelected ? 0.0f : 12.0f);

        offTimeText.setAlpha(offSelected ? 1.0f : 0.3f);
        offTimeText.setElevation(offSelected ? 4.0f : 0.0f);
        offTimeText.setTranslationZ(offSelected ? 12.0f : 0.0f);

        int alarmHour = offSelected ? offHour : onHour;
        int alarmMin = offSelected ? offMinute : onMinute;
        timePicker.setCurrentHour(alarmHour);
        timePicker.setCurrentMinute(alarmMin);
    }

    /**
     * Pads single digits only: 5 becomes "05", while 12 stays "12".
     */
    private static String formatTwoDigits(int value) {
        return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    private void loadSettings() {
        Intent intent = getIntent();
        onEnabled = intent.getBooleanExtra("onenabled", false);
        onHour = intent.getIntExtra("onHour", 0);
        onMinute = intent.getIntExtra("onMin", 0);
        onWeek = intent.getIntExtra("onWeek", 0);

        offEnabled = intent.getBooleanExtra("offenabled", false);
        offHour = intent.getIntExtra("offHour", 0);
        offMinute = intent.getIntExtra("offMin", 0);
        offWeek = intent.getIntExtra("offWeek", 0);

        Log.i(TAG, "Get settings, weekOn:"+onWeek+" on time:"+formatTime(onHour, onMinute)
                + " weekOff:"+offWeek+" off time:"+formatTime(offHour, offMinute));

        // Order matters: the toggles and labels are filled and the picker is positioned before
        // timeChangedListener is attached, so none of this setup counts as an edit.
        applyWeekMask(onWeek, weekdayOnLayout);
        applyWeekMask(offWeek, weekdayOffLayout);
        setTime(false, onHour, onMinute);
        setTime(true, offHour, offMinute);

        updateTimeSelection();

        timePicker.setIs24HourView(false);
        timePicker.setOnTimeChangedListener(timeChangedListener);

        onTimeText.setOnClickListener(onTimeClickListener);
        offTimeText.setOnClickListener(onTimeClickListener);

        backButton.setOnClickListener(backClickListener);
        saveButton.setOnClickListener(saveClickListener);
    }

    private void initViews() {
        setContentView(R.layout.modify_lighting_schedular);
        backButton = (Button) findViewById(R.id.btn_back);
        weekdayOnLayout = (LinearLayout) findViewById(R.id.llRepeatWeekdayOn);
        weekdayOffLayout = (LinearLayout) findViewById(R.id.llRepeatWeekdayOff);
        onTimeText = (TextView) findViewById(R.id.tvScheduleOnTime);
        offTimeText = (TextView) findViewById(R.id.tvScheduleOffTime);
        timePicker = (TimePicker) findViewById(R.id.repeatWeekdayTimePicker);
        saveButton = (Button) findViewById(R.id.advtimeScheduleBtnSave);
    }

    private String formatTime(int hour, int minute) {
        // Hours from 12 are shown as PM, with 12 subtracted above 12. For example, 13:05 becomes
        // "01:05" with the PM text, hour 0 is shown as 12 AM, and hours 1 to 11 keep their value.
        String am = hour >= 12 ? getString(R.string.timeSchedulePM) : getString(R.string.timeScheduleAM);
        if(hour > 12)
            hour -= 12;
        else if(hour == 0)
            hour = 12;

        String hourText = formatTwoDigits(hour);
        String minText = formatTwoDigits(minute);
        return hourText + ":" + minText + am;
    }

    /**
     * Reads the week bitmask from the toggle buttons in the layout.
     * @param weekdayContainLayout layout holding the weekday toggle buttons
     * @return the week bitmask
     */
    private int readWeekMask(LinearLayout weekdayContainLayout) {
        // bit advances only for ToggleButton children, so other children do not shift the mask.
        // For example, with the first and third toggles checked the mask is 0b101 = 5.
        int bit = 0;
        int weekMask = 0;

        for (int i = 0; i < weekdayContainLayout.getChildCount(); i++) {
            try {
                // A child that is not a ToggleButton throws here and is skipped before bit
                // advances.
                ToggleButton toggle = (ToggleButton) weekdayContainLayout.getChildAt(i);
                if (toggle == null)
                    continue;
                if (toggle.isChecked()) {
                    weekMask |= (1 << bit);
                }
                bit++;
            } catch (ClassCastException e) {
            }
        }
        return weekMask;
    }

    /**
     * Update UI of the week from data.
     * @param weekMask
     * @param weekdayContainLayout
     */
    private void applyWeekMask(int weekMask, LinearLayout weekdayContainLayout) {
        int bit = 0;
        for (int i = 0; i < weekdayContainLayout.getChildCount(); i++) {
            try {
                ToggleButton toggle = (ToggleButton) weekdayContainLayout.getChildAt(i);
                if (toggle == null) {
                    continue;
                }

                // Uses the same counting as readWeekMask: bit n sets the n-th toggle. For example,
                // mask 6 (0b110) checks the second and third toggles, and bits beyond the number
                // of toggles are ignored.
                boolean isBitContain = ((weekMask & (1 << bit)) != 0);
                toggle.setChecked(isBitContain);
                bit++;
            } catch (ClassCastException e) {
                // the children of weekdayContainLayout may not all be ToggleButtons
            }
        }
    }

    /**
     * Routes picker input to whichever time the labels have selected.
     */
    private void onTimePicked(int hour, int min) {
        if(offSelected) {
            setTime(true, hour, min);
        }else{
            setTime(false, hour, min);
        }
    }

    /**
     * Stores the time and refreshes its label in one step, keeping the label and the fields in
     * step.
     */
    private void setTime(boolean off, int hour, int min){
        if(off){
            offHour = hour;
            offMinute = min;
            offTimeText.setText(formatTime(offHour, offMinute));
        }else{
            onHour = hour;
            onMinute = min;
            onTimeText.setText(formatTime(onHour, onMinute));
        }
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Discards any edits; the caller receives only the cancel code.
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The weekday masks are read only here, while the times were already updated live by
            // the picker listener.
            onWeek = readWeekMask(weekdayOnLayout);
            offWeek = readWeekMask(weekdayOffLayout);
            Intent it = new Intent();
            // The enabled flags cannot be edited on this screen and are returned exactly as they
            // came in.
            it.putExtra("onenabled", onEnabled);
            it.putExtra("onHour", onHour);
            it.putExtra("onMin", onMinute);
            it.putExtra("onWeek", onWeek);
            it.putExtra("offenabled", offEnabled);
            it.putExtra("offHour", offHour);
            it.putExtra("offMin", offMinute);
            it.putExtra("offWeek", offWeek);
            setResult(RESULT_OK, it);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first because loadSettings uses the views it looks up.
        initViews();

        loadSettings();
    }
}
