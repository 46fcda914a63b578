/*
 * Starts each advanced-settings sub-screen with Robolectric, passing the extras its caller would
 * put in the Intent. It then works the screen's widgets and reads back both what the screen shows
 * and the result Intent it sets before finishing. The screens covered are the email screen's SMTP
 * fields and SSL port, the function-item picker, the lighting schedule's times and weekday masks,
 * and the detect-mode picker with its PIR level slider. Results are read through the
 * ShadowActivity, which records the result code and Intent that the activity passed to setResult.
 */
package com.velvalia.app02hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.torriza.sighthd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The advanced settings' sub-screens, started with the extras their caller gives them. */
@RunWith(RobolectricTestRunner.class)
public class SettingPickersTest {

    /**
     * Sets the component on the given Intent itself, so callers only supply extras; setup() takes
     * the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void emailSettingShowsItsSmtpFieldsAndSslSetsThePort() {
        // With no firmware_version extra, the SMTP block is shown.
        ActivityEmailSetting screen = start(ActivityEmailSetting.class, new Intent());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.email_smtp_setting).getVisibility());
        CheckBox ssl = screen.findViewById(R.id.smtp_ssl_enable);
        EditText port = screen.findViewById(R.id.smtp_port);
        // Ticking SSL writes 465 into the port field and unticking it writes 25, replacing
        // whatever the field held.
        ssl.setChecked(true);
        assertEquals("465", port.getText().toString());
        ssl.setChecked(false);
        assertEquals("25", port.getText().toString());

        screen.findViewById(R.id.btnOK).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emailSettingHidesTheSmtpFieldsFromFirmware10313() {
        // With firmware_version 10313, the SMTP block is GONE.
        ActivityEmailSetting screen = start(ActivityEmailSetting.class, new Intent().putExtra("firmware_version", 10313));
        assertEquals(View.GONE, screen.findViewById(R.id.email_smtp_setting).getVisibility());
    }

    @Test
    public void functionItemsShowsTheItemsAndReturnsThePickWithItsChannel() {
        ActivityFunctionItems screen = start(ActivityFunctionItems.class, new Intent()
                .putExtra("FunctionItems", new String[] {"Low", "Medium", "High"})
                .putExtra("SelectedItem", 1).putExtra("channel", 2).putExtra("title", "Quality"));
        ListView list = screen.findViewById(R.id.lvContent);

        // Row 1 is the SelectedItem passed in, so it shows the second label and its checkbox is
        // ticked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Medium", ((TextView) row.findViewById(R.id.info)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.checkstatus)).isChecked());

        // Picking row 2 returns RESULT_OK with index 2 and the channel extra passed in, and the
        // picker finishes at once.
        list.performItemClick(null, 2, 2);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("IndexOfFunctionItems", -1));
        assertEquals(2, shadow.getResultIntent().getIntExtra("channel", -1));
        assertTrue(screen.isFinishing());
    }

    /** On at 18:30 on Monday and Tuesday, off at 06:05 on Saturday. */
    private static ActivityLightingSchedule lightingSchedule() {
        // The assertions below show how the masks map to days: bit 1 is Monday, bit 2 Tuesday, bit
        // 3 Wednesday and bit 6 Saturday. So 0x03 ticks Monday but not Tuesday, and 0x40 ticks
        // Saturday.
        return start(ActivityLightingSchedule.class, new Intent()
                .putExtra("onenabled", true).putExtra("onHour", 18).putExtra("onMin", 30)
                .putExtra("onWeek", 0x03).putExtra("offHour", 6).putExtra("offMin", 5)
                .putExtra("offWeek", 0x40));
    }

    @Test
    public void lightingScheduleShowsTheTimesAndReturnsTheWeekdayMasks() {
        ActivityLightingSchedule screen = lightingSchedule();

        // Times are shown in a 12-hour hh:mm form with AM or PM, so 18:30 becomes 06:30PM and
        // 06:05 becomes 06:05AM.
        assertEquals("06:30PM", ((TextView) screen.findViewById(R.id.tvScheduleOnTime)).getText().toString());
        assertEquals("06:05AM", ((TextView) screen.findViewById(R.id.tvScheduleOffTime)).getText().toString());
        assertTrue(((ToggleButton) screen.findViewById(R.id.tbWeekOnMon)).isChecked());
        assertFalse(((ToggleButton) screen.findViewById(R.id.tbWeekOnTue)).isChecked());

        ((ToggleButton) screen.findViewById(R.id.tbWeekOnWed)).setChecked(true);
        ((ToggleButton) screen.findViewById(R.id.tbWeekOffSat)).setChecked(false);
        // Save rebuilds both masks from the toggles. Adding Wednesday turns 0x03 into 0x0B, and
        // clearing Saturday leaves the off mask at 0.
        screen.findViewById(R.id.advtimeScheduleBtnSave).performClick();

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(0x0B, result.getIntExtra("onWeek", -1));
        assertEquals(0, result.getIntExtra("offWeek", -1));
        assertEquals(18, result.getIntExtra("onHour", -1));
        assertTrue(result.getBooleanExtra("onenabled", false));
    }

    @Test
    public void lightingScheduleTakesTheFirstPickerChangeAndShowsNoonAsPm() {
        ActivityLightingSchedule screen = lightingSchedule();
        TimePicker picker = screen.findViewById(R.id.repeatWeekdayTimePicker);

        // the first change after a label is tapped is written to that label's time
        screen.findViewById(R.id.tvScheduleOffTime).performClick();
        // The off label was tapped last, so this minute change goes to offMin, which becomes 10
        // instead of 5.
        picker.setMinute(10);
        screen.findViewById(R.id.tvScheduleOnTime).performClick();
        // The on label is now the target, so hour 12 replaces 18. Noon is then shown as 12:30PM
        // rather than 00:30.
        picker.setHour(12);
        screen.findViewById(R.id.advtimeScheduleBtnSave).performClick();

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(10, result.getIntExtra("offMin", -1));
        assertEquals(12, result.getIntExtra("onHour", -1));
        assertEquals("12:30PM", ((TextView) screen.findViewById(R.id.tvScheduleOnTime)).getText().toString());
    }

    @Test
    public void remoteCameraDetectModeKeepsThePirLevelAndClosesOnAnotherMode() {
        ActivityRemoteCameraDetectMode screen = start(ActivityRemoteCameraDetectMode.class, new Intent()
                .putExtra("FunctionItems", new String[] {"Off", "PIR", "Software"})
                .putExtra("channel", 1).putExtra("SelectedItem", 0).putExtra("pirIndex", 1)
                .putExtra("para_sBarMotionDetectDay", 20));
        ListView list = screen.findViewById(R.id.lvContent);
        View row = list.getAdapter().getView(1, null, list);
        // Off ticked: no day level to slide
        assertFalse(screen.findViewById(R.id.sBarMotionDetectionDay).isShown());

        // Picking row 1 keeps the screen open so the day level can be set, and the slider is then
        // shown.
        list.performItemClick(row, 1, 1);
        assertFalse(screen.isFinishing());
        com.velvalia.TestProcess.shows(screen.getWindow().getDecorView(), R.id.txtMotionDetectDay);
        assertTrue(screen.findViewById(R.id.sBarMotionDetectionDay).isShown());
        ((SeekBar) screen.findViewById(R.id.sBarMotionDetectionDay)).setProgress(40);
        // Moving the slider to 40 writes the new level into the result Intent at once, next to
        // index 1, with no save step.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("IndexOfFunctionItems", -1));
        assertEquals(40, result.getIntExtra("para_sBarMotionDetectDay", -1));

        // Any other row closes the screen with that row's index as the result.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("IndexOfFunctionItems", -1));
        assertTrue(screen.isFinishing());
    }
}
