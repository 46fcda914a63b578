/*
 * Builds and shows a light-settings dialog whose spinners, time picker and dimmer seek bar write
 * into private fields. Call init(...) before getDialog(), because getDialog() reads those fields
 * to preselect each widget. On save, the fields are packed back into the
 * Ex_IOCTRL_LIGHTING_SETTING given to init. That object is then passed to the callback while its
 * lock is held. A second picker dialog edits minute and second, with a 5-second floor when minute
 * is 0, and refreshes the mm:ss label when it closes.
 */
package com.lorsatec.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torriza.sighthd.R;
import com.p2p.extend.Ex_IOCTRL_LIGHTING_SETTING;

import java.util.Locale;

public class LightSettingDialog {
    /**
     * Created by getDialog(); onSaveClicked and showTimePicker use it, so they only work after
     * getDialog() has run.
     */
    private AlertDialog dialog;
    private Context context;
    private int theme;
    private SettingCallback callback;
    /**
     * The object handed to init(Ex_IOCTRL_LIGHTING_SETTING); it is updated in place on save and
     * also used as the lock.
     */
    private Ex_IOCTRL_LIGHTING_SETTING setting;
    private Spinner colorSpinner;
    private TextView luxLabel;
    private Spinner sensitivitySpinner;
    private TextView sensitivityLabel;
    private Spinner luxSpinner;
    private Spinner functionSpinner;
    private TextView timeLabel;
    private TextView timeValue;
    private LinearLayout timeLayout;
    private int hour = 0;
    private int minute = 0;
    /**
     * The defaults give a time of 0:00:15 when init is never called.
     */
    private int second = 15;
    private int function = 0;
    private int color = 0;
    private int lux = 0;
    private int sensitivity = 0;
    /**
     * A seek-bar step from 0 to 9, not a percent; the default 4 displays as 50%.
     */
    private int dimmer = 4;

    public LightSettingDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /**
     * Converts a percent into a seek-bar step by integer division: 50 becomes 4, and 100 becomes
     * 9.
     */
    private void setDimmer(final int dimmer) {
        this.dimmer = (dimmer / 10) - 1;
    }

    /**
     * Shows only minute and second as zero-padded mm:ss, so minute 1 and second 5 display as
     * "01:05"; hour is not shown.
     */
    private void updateTimeText(final int hour, final int minute, final int second) {
        timeValue.setText(String.format(Locale.getDefault(),"%02d:%02d", minute, second));
    }

    /**
     * Inverse of setDimmer: step 4 gives 50, and step 9 gives 100.
     */
    private int getDimmerPercent() {
        return (dimmer + 1) * 10;
    }

    /**
     * Reused both for the first setup and for rebuilding the seconds picker; NumberPicker clamps
     * setValue into minValue..59, so a value outside that range is replaced by the nearest limit.
     */
    private void setupNumberPicker(View contentView, int minValue, int value, NumberPicker.OnValueChangeListener listener) {
        NumberPicker minutesPicker = (NumberPicker) contentView;
        minutesPicker.setMaxValue(59);
        minutesPicker.setMinValue(minValue);
        minutesPicker.setValue(value);
        minutesPicker.setOnValueChangedListener(listener);
        minutesPicker.setFormatter(value1 -> String.format(Locale.getDefault(),"%02d", value1));
        minutesPicker.invalidate();
    }

    /**
     * Fills the spinner from a string-array resource, preselects the stored position and forwards
     * every selection to the given method reference.
     */
    private void setupSpinner(Context context, View view, int position, int array, @NonNull ItemSelectedCallback listener) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) view;
        spinner.setAdapter(adapter);
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Packs all fields into the setting, with the dimmer converted back to a percent. With a
     * callback set, init(Ex_IOCTRL_LIGHTING_SETTING) must have supplied the setting, since the
     * block locks on it. The dialog is dismissed whether or not a callback exists.
     */
    private void onSaveClicked(View view) {
        if (callback != null) {
            synchronized (setting) {
                setting.setData(function, color, lux, sensitivity, getDimmerPercent(), hour, minute, second);
                callback.onSaved(setting);
            }
        }
        dialog.dismiss();
    }

    private void onSecondPicked(int minute, NumberPicker picker, int oldVal, int newVal) {
        second = newVal;
    }

    /**
     * A new minute sets a new floor on the seconds picker: 5 when minute is 0, otherwise 0.
     */
    private void onMinuteChanged(NumberPicker secondPicker, NumberPicker picker, int oldVal, int minute) {
        this.minute = minute;
        setupNumberPicker(secondPicker, minute == 0 ? 5 : 0, second,
                (picker1, oldVal1, newVal1) -> onSecondPicked(minute, picker1, oldVal1, newVal1));
        // Reads back the clamped value, so second 3 becomes 5 when the minute changes to 0.
        second = secondPicker.getValue();
    }

    private void onSecondChanged(NumberPicker picker, int oldVal, int newVal) {
        this.second = newVal;
    }

    /**
     * The label is only refreshed when the picker closes, not on each scroll.
     */
    private void onTimePickerDismissed(DialogInterface dialogInterface) {
        updateTimeText(hour, minute, second);
    }

    /**
     * The picker takes its context from the main dialog's window, and its content view is set
     * after show() so the findViewById lookups can find it.
     */
    private void showTimePicker(View view) {
        AlertDialog timeDialog = new AlertDialog.Builder(
                dialog.getWindow().getContext(), android.R.style.Theme_Material_Light_Dialog_Alert)
                .create();
        timeDialog.show();
        timeDialog.setContentView(R.layout.liveview_light_setting_time_picker);
        NumberPicker minutesPicker = timeDialog.findViewById(R.id.light_minutes_picker);
        NumberPicker secondsPicker = timeDialog.findViewById(R.id.light_seconds_picker);
        setupNumberPicker(minutesPicker,0, minute, (picker, oldVal, newVal) ->
                onMinuteChanged(secondsPicker, picker, oldVal, newVal));
        // Uses the same 5-second floor as onMinuteChanged, so 0:03 cannot be chosen when opening
        // at minute 0.
        setupNumberPicker(secondsPicker,minute == 0 ? 5 : 0, second, (picker, oldVal, newVal) ->
                onSecondChanged(picker, oldVal, newVal));
        timeDialog.setOnDismissListener(this::onTimePickerDismissed);
    }

    /**
     * Position 1 disables the time, lux and sensitivity controls; any other position enables them.
     * The position itself is stored as the function mode.
     */
    private void onFunctionSelected(AdapterView<?> adapterView, View view, int position, long id) {
        function = position;
        boolean enable = position != 1;
        timeLayout.setEnabled(enable);
        timeLabel.setEnabled(enable);
        timeValue.setEnabled(enable);
        luxLabel.setEnabled(enable);
        luxSpinner.setEnabled(enable);
        sensitivityLabel.setEnabled(enable);
        sensitivitySpinner.setEnabled(enable);
    }

    private void onColorSelected(AdapterView<?> adapterView, View view, int position, long id) {
        color = position;
    }

    private void onLuxSelected(AdapterView<?> adapterView, View view, int position, long id) {
        lux = position;
    }

    private void onSensitivitySelected(AdapterView<?> adapterView, View view, int position, long id) {
        sensitivity = position;
    }

    /**
     * Builds a fresh dialog on each call from the current field values. The dialog is shown before
     * setContentView so its views exist for the findViewById calls that follow.
     */
    public AlertDialog getDialog() {
        dialog = new AlertDialog.Builder(context, theme).create();
        dialog.show();
        dialog.setContentView(R.layout.liveview_light_setting);

        /*** Transparent window background */
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

        /*** Bind Time */
        timeLayout = dialog.findViewById(R.id.linout_light_time);

        /*** TextView */
        timeLabel = dialog.findViewById(R.id.txtTime);
        timeValue = dialog.findViewById(R.id.tv_light_time);
        luxLabel = dialog.findViewById(R.id.txtLux);
        sensitivityLabel = dialog.findViewById(R.id.txtSensitivty);

        /*** Spinner */
        functionSpinner = dialog.findViewById(R.id.spin_light_function);
        colorSpinner = dialog.findViewById(R.id.spin_light_color);
        luxSpinner = dialog.findViewById(R.id.spin_light_lux);
        sensitivitySpinner = dialog.findViewById(R.id.spin_light_sensitivity);

        // Shows the time seeded by init before the picker is ever opened.
        updateTimeText(hour, minute, second);

        dialog.findViewById(R.id.btn_light_setting_save)
                .setOnClickListener(this::onSaveClicked);
        dialog.findViewById(R.id.linout_light_time)
                .setOnClickListener(this::showTimePicker);

        /*** Spinner item select */
        setupSpinner(context, functionSpinner, function, R.array.light_function,
                this::onFunctionSelected);
        setupSpinner(context, colorSpinner, color, R.array.light_color, 
                this::onColorSelected);
        setupSpinner(context, luxSpinner, lux, R.array.light_lux, 
                this::onLuxSelected);
        setupSpinner(context, sensitivitySpinner, sensitivity, R.array.light_sensitivity,
                this::onSensitivitySelected);

        /*** Dimmer ***/
        TextView dimmerText = dialog.findViewById(R.id.txt_light_dimmer);
        // Sets the initial label directly, because the seek-bar listener below only fires when the
        // progress actually changes.
        dimmerText.setText(String.format(Locale.getDefault(),"%d%%", getDimmerPercent()));

        SeekBar seekDimmer = dialog.findViewById(R.id.sbar_pir_sensitivity);
        // Max 9 gives ten steps, which display as 10% to 100%.
        seekDimmer.setMax(9);

        /*** OnSeekBar set change listener. */
        seekDimmer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dimmer = progress;
                dimmerText.setText(String.format(Locale.getDefault(), "%d%%", getDimmerPercent()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Applied after the listener is attached; for a nonzero step the listener fires and
        // rewrites the same dimmer value and label.
        seekDimmer.setProgress(dimmer);
        return dialog;
    }

    /**
     * Keeps the object for saving, then seeds the fields from its positions. Its dimmer is a
     * percent, which setDimmer converts.
     */
    public void init(Ex_IOCTRL_LIGHTING_SETTING setting) {
        this.setting = setting;
        init(setting.getModePosition(),
                setting.getColorTempPosition(),
                setting.getLuxPosition(),
                setting.getSensitivityPosition(),
                setting.getDimmer(),
                setting.getTime_hour(),
                setting.getTime_minute(),
                setting.getTime_sec());
    }

    public void setOnSavedCallback(SettingCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the values without range checks, so each position must exist in the matching spinner
     * array.
     */
    public void init(int function, int color, int lux, int sensitivity, int dimmer, int hour, int minute, int second) {
        this.function = function;
        this.color = color;
        this.lux = lux;
        this.sensitivity = sensitivity;
        setDimmer(dimmer);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Narrows AdapterView.OnItemSelectedListener to the single method, so the private handlers can
     * be passed as method references.
     */
    private interface ItemSelectedCallback {
        void onItemSelected(AdapterView<?> adapterView, View view, int position, long id);
    }

    /**
     * Receives the updated setting while its lock is held.
     */
    public interface SettingCallback {
        void onSaved(Ex_IOCTRL_LIGHTING_SETTING setting);
    }
}
