/*
 * Runs the camera settings screens the way ActivityMain opens them, with Robolectric activities
 * against a StandInCamera holding several models and a PushServer. start() resets the app's
 * singletons, starts both servers and the P2PDevHelper, and applies the arming filter lists. Most
 * tests connect a camera through connected(), open ActivitySetting in edit mode with openSetting,
 * log in as admin with loginAdvanced, and then drive rows of ActivitySettingAdvanced through desc
 * and clickRow or sub-screens through returnResult. A typical check destroys the advanced screen
 * and logs in again, so that the shown values come back from the camera. The await calls run the
 * main looper while the helper's threads post the camera's replies.
 */
package com.velvalia.app02hd;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.lorsatec.security.PasswordDialog;
import com.lorsatec.security.VerifyAdminPasswordDialog;
import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.TestProcess;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PushServer;
import standin.StandInCamera;

/** ActivitySetting started as ActivityMain starts it, its admin login and the advanced settings, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    static final String CAM = "AAAA-111111-AAAAA";     // RVDP-RAS: off, IPD, software detection
    /**
     * Added to the camera but never connected beforehand; the typed-DID and QR tests use it as a
     * new camera.
     */
    static final String NEW = "BBBB-222222-BBBBB";
    /**
     * The one camera added with a last argument of true; its admin login opens
     * ActivityScSettingAdvanced instead of ActivitySettingAdvanced.
     */
    static final String OV = "ZNRL-333333-CCCCC";
    static final String LIGHT = "DDDD-444444-DDDDD";  // LC-RAS: light schedule, privacy mask
    static final String ARM = "EEEE-555555-EEEEE";    // WAPP-ES: arming
    static final String ROI = "FFFF-666666-FFFFF";    // DC-X8: off, ROI detection
    static final String HUB = "GGGG-777777-GGGGG";    // SMH-T1R: a hub of two cameras
    static final String ADMIN = "HHHH-888888-HHHHH";  // RVDP-RAS on the default admin password
    /**
     * Not added in start(); aSavedAdminPasswordSurvivesTheDefaultPasswordChangeOfAnotherCamera
     * adds it while the camera is running.
     */
    static final String PORCH = "JJJJ-999999-JJJJJ";  // RVDP-RAS on the default view and admin passwords

    private StandInCamera camera;
    private PushServer pushServer;
    private Context context;
    private P2PDevHelper helper;
    private Intent advancedIntent;   // the last advanced screen ActivitySetting started

    @Before
    public void start() throws Exception {
        // Clears the static singleton fields of these classes, so that each test gets a new
        // helper, database and server utilities within the shared Robolectric process.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class,
                VerifyAdminPasswordDialog.class);
        // Port 0 lets both servers take free ports, which startHelper passes on through system
        // properties.
        camera = new StandInCamera(0);
        camera.addCamera(CAM, "view123", "admin123", "RVDP-RAS", false);
        camera.addCamera(NEW, "view123", "admin123", "RVDP-RAS", false);
        camera.addCamera(OV, "view123", "admin123", "ZNRL-OV", true);
        camera.addCamera(LIGHT, "view123", "admin123", "LC-RAS", false);
        camera.addCamera(ARM, "view123", "admin123", "WAPP-ES", false);
        camera.addCamera(ROI, "view123", "admin123", "DC-X8", false);
        camera.addCamera(HUB, "view123", "admin123", "SMH-T1R", false);
        // ADMIN keeps the admin password "admin", which the app treats as the default and asks to
        // replace.
        camera.addCamera(ADMIN, "view123", "admin", "RVDP-RAS", false);
        camera.start();
        pushServer = new PushServer(0);
        pushServer.start();
        context = RuntimeEnvironment.getApplication();
        // startHelper points the camera and push server addresses at loopback before the helper
        // starts.
        helper = TestProcess.startHelper(context, camera.getPort(), pushServer.getPort());
        // as ActivityMain sets it up
        helper.setArmedSupport(context.getResources().getStringArray(R.array.arm_filter_list),
                context.getResources().getStringArray(R.array.arm_exception_list));
    }

    @After
    public void stop() {
        // The devices are released before the camera stops, so their sessions end on a live
        // server.
        helper.releaseDevs();
        camera.stop();
        pushServer.stop();
    }


    /**
     * Stores the camera with view password "view123", makes the helper connect all devices, and
     * runs the main looper until this device reports 5099.
     */
    private P2PDev connected(String did) throws Exception {
        helper.addDeviceToDbAndList(did, "Front", "view123");
        P2PDev dev = P2PDevHelper.getP2PDev(did);
        helper.reconnAllDevices(false, false);
        await(() -> dev.getConnInfo() == 5099);
        return dev;
    }

    /** ActivityMain.openDeviceSetting: edit mode with the list index. */
    private ActivitySetting openSetting(P2PDev dev) {
        // P2PDev_index is the device's position in the helper's list, which ActivitySetting uses
        // to find the device.
        Intent intent = new Intent(context, ActivitySetting.class).putExtra("P2PDev_index", P2PDevHelper.getMsDevsIndex(dev));
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(ActivitySetting.class, intent).setup().get();
    }

    /**
     * Idles the looper first so that a dialog posted from a click is shown, then again after the
     * click so that the button's posted work runs.
     */
    private static void clickPositive() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the admin password into VerifyAdminPasswordDialog's dialog. */
    private static void typeAdminPassword(String password) {
        // The password dialog is posted, so the looper runs before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtAdminPassword)).setText(password);
        // No idle after the click: the check against the camera is asynchronous, and callers await
        // its outcome.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The admin login from ActivitySetting; the advanced screen it starts, built. */
    private <T extends Activity> ActivityController<T> loginAdvanced(ActivitySetting setting, Class<T> screen) throws Exception {
        // Advance opens VerifyAdminPasswordDialog; "admin123" is the admin password of every
        // camera added in start() except ADMIN.
        setting.findViewById(R.id.btn_advance).performClick();
        typeAdminPassword("admin123");
        // The advanced screen starts only after the camera has confirmed the password, so the test
        // waits for a started activity.
        await(() -> shadowOf(setting).peekNextStartedActivityForResult() != null);
        // getNext... removes the started intent, so a later login's peek sees only that login's
        // screen; the intent is kept for receiveResult on ActivitySetting.
        advancedIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The login decides which advanced screen opens, for example ActivityScSettingAdvanced for
        // OV.
        assertEquals(screen.getName(), advancedIntent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, advancedIntent).setup();
    }

    private static String desc(ActivitySettingAdvanced screen, int title) {
        return desc(screen, screen.getString(title));
    }

    /**
     * Walks every group's rows for one whose title matches and returns its description; null while
     * no such row exists, which lets await conditions wait for the camera's settings.
     */
    private static String desc(ActivitySettingAdvanced screen, String title) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = (ExpandableListAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++)
            for (GroupEntity.GroupItemEntity item : ((GroupEntity) adapter.getGroup(g)).getItems())
                if (item.title.equals(title)) return item.desc;
        return null;
    }

    private static int itemState(ActivitySettingAdvanced screen, int title) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = (ExpandableListAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++)
            for (GroupEntity.GroupItemEntity item : ((GroupEntity) adapter.getGroup(g)).getItems())
                if (item.title.equals(screen.getString(title))) return item.state;
        return -1;
    }

    /** Clicks a row, and hands the sub-screen's result back. */
    private static Intent clickRow(ActivitySettingAdvanced screen, int title) {
        return clickRow(screen, screen.getString(title));
    }

    /**
     * Clicks each row with the title in any group, by turning its group and child index into a
     * flat list position.
     */
    private static Intent clickRow(ActivitySettingAdvanced screen, String title) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = (ExpandableListAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            GroupEntity group = (GroupEntity) adapter.getGroup(g);
            for (int c = 0; c < group.getItems().size(); c++)
                if (group.getItems().get(c).title.equals(title))
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        }
        // Rows that start a sub-screen return its intent, which is taken from the started list;
        // rows that open a dialog return null.
        return shadowOf(screen).peekNextStartedActivityForResult() == null ? null
                : shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void returnResult(ActivitySettingAdvanced screen, Intent started, Intent result) {
        // Always RESULT_OK, as when the sub-screen saves.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void typedDidAddsTheCameraAndAWrongOneIsRefused() {
        // With no P2PDev_index, ActivitySetting opens to add a camera.
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, new Intent(context, ActivitySetting.class)).setup().get();
        // shows measures the screen at 720 x 1280 and fails for any listed view that is empty or
        // has no size.
        TestProcess.shows(setting.getWindow().getDecorView(), R.id.setting_tv_save, R.id.setting_tv_cancel,
                R.id.setting_tv_search, R.id.TextViewDeviceId);
        // the e-mail and notification rows are hidden by ActivitySetting, Advance while a camera is added
        assertFalse(setting.findViewById(R.id.check_email).isShown());
        // Notification and Advance belong to an existing camera, so they stay hidden while a
        // camera is added.
        assertFalse(setting.findViewById(R.id.check_event_notify).isShown());
        assertFalse(setting.findViewById(R.id.btn_advance).isShown());
        ((EditText) setting.findViewById(R.id.cam_name)).setText("Garage");
        ((EditText) setting.findViewById(R.id.view_pwd)).setText("view123");
        ((EditText) setting.findViewById(R.id.dev_id1)).setText("AB-12");
        // the count before: a thread of an earlier test may still write its camera (the process is shared)
        int stored = DatabaseHelper.getCameraList(context).size();
        setting.findViewById(R.id.setting_tv_save).performClick();
        // Both the refusal and the save confirmation come as a dialog with a positive button.
        clickPositive();
        assertFalse(setting.isFinishing());
        // The refused DID added no camera: the count is the same as before the save.
        assertEquals(stored, DatabaseHelper.getCameraList(context).size());

        // the field corrected on the same screen: its DID is taken, not the refused one
        ((EditText) setting.findViewById(R.id.dev_id1)).setText(NEW);
        setting.findViewById(R.id.setting_tv_save).performClick();
        clickPositive();
        // The corrected DID closes the screen with RESULT_OK and stores the camera under that DID.
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertNotNull(DatabaseHelper.getCameraByDid(context, NEW));
    }

    @Test
    public void editedNameAndPasswordAreStored() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySetting setting = openSetting(dev);
        EditText password = setting.findViewById(R.id.view_pwd);
        // The view password loaded from the device is masked.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);   // the stored one, masked
        ((EditText) setting.findViewById(R.id.cam_name)).setText("Porch");
        password.setText("view456");
        setting.findViewById(R.id.setting_tv_save).performClick();
        clickPositive();

        // A changed password makes the result ask the caller to reconnect.
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("needReconnect", false));
        assertEquals("Porch", DatabaseHelper.getCameraByDid(context, CAM).getCamName());
        // The new password reaches the live device object, not only the database.
        assertEquals("view456", dev.getView_pwd());
    }

    @Test
    public void adminLoginOpensTheAdvancedSettingsAndAWrongPasswordIsRefused() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySetting setting = openSetting(dev);
        setting.findViewById(R.id.btn_advance).performClick();
        typeAdminPassword("wrong");
        // A wrong password ends in a toast and starts no screen.
        await(() -> context.getString(R.string.toast_wrong_admin_passwd).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(setting).peekNextStartedActivityForResult());

        // The same ActivitySetting still lets a correct login through afterwards.
        loginAdvanced(setting, ActivitySettingAdvanced.class);
    }

    @Test
    public void detectModeAndSensitivityReachTheCameraAndShowWhenReopened() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySetting setting = openSetting(dev);
        ActivityController<ActivitySettingAdvanced> controller = loginAdvanced(setting, ActivitySettingAdvanced.class);
        ActivitySettingAdvanced screen = controller.get();
        // CAM starts with detection off, and the row's text waits for the camera's reply.
        await(() -> screen.getString(R.string.detect_mode_off).equals(desc(screen, R.string.adv_detect_mode)));

        Intent started = clickRow(screen, R.string.adv_detect_mode);
        assertEquals(ActivityDetectMode.class.getName(), started.getComponent().getClassName());
        // IpdIndex 1 tells ActivityDetectMode where IPD sits in its list for this model.
        assertEquals(1, started.getIntExtra("IpdIndex", -1));
        // The result picks item 1 with motion levels 30 and 20 and IPD sensitivity 3, as
        // ActivityDetectMode would return them.
        returnResult(screen, started, new Intent().putExtra("IndexOfFunctionItems", 1)
                .putExtra("para_sBarMotionDetectDay", 30).putExtra("para_sBarMotionDetectNight", 20)
                .putExtra("para_sBarIpdSensitivity", 3));
        // Destroying the screen discards its state, so the next login must read the values back
        // from the camera.
        controller.pause().stop().destroy();

        ActivitySettingAdvanced again = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        await(() -> again.getString(R.string.detect_mode_ipd).equals(desc(again, R.string.adv_detect_mode)));
        Intent reopened = clickRow(again, R.string.adv_detect_mode);
        assertEquals(30, reopened.getIntExtra("para_sBarMotionDetectDay", -1));
        // The sensitivity returned under para_sBarIpdSensitivity is handed to the sub-screen again
        // under para_ipd_sensitivity.
        assertEquals(3, reopened.getIntExtra("para_ipd_sensitivity", -1));
    }

    @Test
    public void timeZoneEmailAndNameReachTheCameraAndShowWhenReopened() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySetting setting = openSetting(dev);
        ActivityController<ActivitySettingAdvanced> controller = loginAdvanced(setting, ActivitySettingAdvanced.class);
        ActivitySettingAdvanced screen = controller.get();
        // A non-empty name row means the camera's settings have arrived.
        await(() -> desc(screen, R.string.adv_cam_name) != null && desc(screen, R.string.adv_cam_name).length() > 0);

        // Time zone index 12 with daylight saving on.
        returnResult(screen, clickRow(screen, R.string.txtTimeZone),
                new Intent().putExtra("index_TimeZone", 12).putExtra("daylight_saving", true));
        Intent email = clickRow(screen, R.string.adv_email);
        assertEquals(1234, email.getIntExtra("firmware_version", 0));   // the stand-in's 1.2.3.4
        returnResult(screen, email, new Intent().putExtra("smtp_server", "smtp.example")
                .putExtra("smtp_port", 465).putExtra("smtp_receiver", "me@example"));
        // The name row opens a dialog instead of a screen, so its text is typed into the latest
        // dialog.
        clickRow(screen, R.string.adv_cam_name);
        AlertDialog nameDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edtCamName)).setText("Yard");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller.pause().stop().destroy();

        ActivitySettingAdvanced again = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        // After reopening, the e-mail and name rows show the camera's stored values.
        await(() -> "me@example".equals(desc(again, R.string.adv_email)) && "Yard".equals(desc(again, R.string.adv_cam_name)));
        Intent zone = clickRow(again, R.string.txtTimeZone);
        // The time zone row hands the stored index and daylight flag back to its sub-screen.
        assertEquals(12, zone.getIntExtra("index_TimeZone", -1));
        assertTrue(zone.getBooleanExtra("daylight_saving", false));
    }

    @Test
    public void wifiListJoinsANetworkAndActivitySettingWaitsForTheCamera() throws Exception {
        ActivitySetting setting = openSetting(connected(CAM));
        ActivitySettingAdvanced screen = openWifiList(setting);
        // The list shows the camera's networks, with HomeWiFi first.
        assertEquals("HomeWiFi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        // Picking the second network opens its password dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) wifi.findViewById(R.id.edtWiFiPassword)).setText("secret123");
        wifi.findViewById(R.id.btn_ok).performClick();
        await(screen::isFinishing);
        // Joining ends the advanced screen with result code 10 and a 60-second countdown.
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals(60, shadowOf(screen).getResultIntent().getIntExtra("countdown", -1));

        // ActivitySetting passes the advanced screen's code and countdown on to its own caller.
        shadowOf(setting).receiveResult(advancedIntent, 10, shadowOf(screen).getResultIntent());
        assertEquals(10, shadowOf(setting).getResultCode());
        assertEquals(60, shadowOf(setting).getResultIntent().getIntExtra("countdown", -1));
    }

    @Test
    public void wifiListJoinsAnOpenNetworkWithoutAPassword() throws Exception {
        ActivitySettingAdvanced screen = openWifiList(openSetting(connected(CAM)));
        // the camera's open network ("Guest", no security) is joined with the password left empty
        assertEquals("Guest", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        // An empty password on an open network raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        await(screen::isFinishing);
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals(60, shadowOf(screen).getResultIntent().getIntExtra("countdown", -1));
    }

    /** The advanced settings after an admin login, with the camera's Wi-Fi list open. */
    private ActivitySettingAdvanced openWifiList(ActivitySetting setting) throws Exception {
        ActivitySettingAdvanced screen = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        clickRow(screen, R.string.dialog_ManagWiFiNetworks);
        // The list dialog appears only after the camera has sent its networks.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return screen;
    }

    @Test
    public void firmwareUpdateAndRebootFinishWithTheirCountdown() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySetting setting = openSetting(dev);
        ActivitySettingAdvanced screen = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        clickRow(screen, R.string.adv_firmware_update);
        // Confirms the update question; the camera then upgrades.
        clickPositive();
        // the camera upgrades: DlgWaitFirmware2 counts down until Finish
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof DlgWaitFirmware2);
        ((DlgWaitFirmware2) ShadowAlertDialog.getLatestAlertDialog()).btn_OK.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // The firmware update ends with code 14, and the reboot below with 10; both carry a
        // 60-second countdown.
        assertEquals(14, shadowOf(screen).getResultCode());
        assertEquals(60, shadowOf(screen).getResultIntent().getIntExtra("countdown", -1));

        // A new ActivitySetting for the same device, since the first advanced screen has finished.
        ActivitySettingAdvanced again = loginAdvanced(openSetting(dev), ActivitySettingAdvanced.class).get();
        clickRow(again, R.string.adv_reboot);
        clickPositive();
        await(again::isFinishing);
        assertEquals(10, shadowOf(again).getResultCode());
        assertEquals(60, shadowOf(again).getResultIntent().getIntExtra("countdown", -1));
    }

    @Test
    public void deviceAndAdminPasswordsAreChangedAndAWeakOneIsRefused() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySetting setting = openSetting(dev);
        ActivitySettingAdvanced screen = loginAdvanced(setting, ActivitySettingAdvanced.class).get();

        Intent started = clickRow(screen, R.string.dialog_ModifyDevPasswd);
        // 1002 is the password type that ActivityModifyPassword gets for the view password, and
        // 1001 for the admin password.
        assertEquals(1002, started.getIntExtra("passwordType", -1));
        // the form's passwords start masked under Show; a tap shows one under Hide, the next masks it again
        ActivityModifyPassword form = Robolectric.buildActivity(ActivityModifyPassword.class, started).setup().get();
        EditText old = form.findViewById(R.id.edtOldPassword), typed = form.findViewById(R.id.edtNewPassword);
        ImageView show = form.findViewById(R.id.ivNewPassword);
        assertTrue(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Tap 0 finds the field masked under the Show icon, tap 1 unmasked under Hide, and tap 2
        // masked again.
        for (int tap = 0; tap < 3; tap++) {
            boolean masked = typed.getTransformationMethod() instanceof PasswordTransformationMethod;
            assertEquals(tap % 2 == 0, masked);
            assertEquals(masked ? R.mipmap.img_n_show_setup : R.mipmap.img_n_hide_setup, shadowOf(show.getDrawable()).getCreatedFromResId());
            show.performClick();
        }
        old.setText("view123");
        // a password with no digit is refused, and the answer says the rule
        typed.setText("viewpass");
        ((EditText) form.findViewById(R.id.edtConfirmPassword)).setText("viewpass");
        form.findViewById(R.id.advModifyPwdBtnSave).performClick();
        // The refused form stays open, and its dialog quotes the password rule.
        assertFalse(form.isFinishing());
        TestProcess.says(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), R.string.wizard_setup_password_rule);
        ShadowAlertDialog.getLatestDialog().dismiss();
        typed.setText("view7890");
        ((EditText) form.findViewById(R.id.edtConfirmPassword)).setText("view7890");
        form.findViewById(R.id.advModifyPwdBtnSave).performClick();
        // The form's result goes back to the advanced screen, which finishes with code 1002 and
        // the new password.
        returnResult(screen, started, shadowOf(form).getResultIntent());
        await(() -> shadowOf(screen).getResultCode() == 1002);
        assertEquals("view7890", shadowOf(screen).getResultIntent().getStringExtra("newPassword"));

        // The admin change is handed over as ActivityModifyPassword's result for type 1001.
        returnResult(screen, clickRow(screen, R.string.dialog_ModifyAdminPasswd),
                new Intent().putExtra("passwordType", 1001).putExtra("oldPwd", "admin123").putExtra("newPwd", "admin789"));
        // ActivitySetting takes the 1002 result and puts the new view password in its field.
        shadowOf(setting).receiveResult(advancedIntent, 1002, shadowOf(screen).getResultIntent());
        assertEquals("view7890", ((EditText) setting.findViewById(R.id.view_pwd)).getText().toString());

        // the new admin password opens the advanced settings, the old one no more
        Thread.sleep(300);
        ActivitySetting next = openSetting(dev);
        next.findViewById(R.id.btn_advance).performClick();
        // The camera now accepts "admin789" for the admin login.
        typeAdminPassword("admin789");
        await(() -> shadowOf(next).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void ovSeriesSettingsReachTheCameraAndShowWhenReopened() throws Exception {
        P2PDev dev = connected(OV);
        ActivitySetting setting = openSetting(dev);
        ActivityController<ActivityScSettingAdvanced> controller = loginAdvanced(setting, ActivityScSettingAdvanced.class);
        ActivityScSettingAdvanced screen = controller.get();
        // The SSID text fills in when the OV camera's settings have arrived.
        await(() -> "HomeWiFi".equals(((android.widget.TextView) screen.findViewById(R.id.txtWiFiSSID)).getText().toString()));
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.btnModifyPasswd, R.id.btnAdminPasswd, R.id.btnTimeSetup,
                R.id.btnCloudSetting, R.id.chk_led_Enable, R.id.chk_Notify_Enable, R.id.chk_PIR_Enable, R.id.chk_sdcard_overwrite__Enable);
        android.widget.CheckBox led = screen.findViewById(R.id.chk_led_Enable);
        // The camera's LED starts on.
        assertTrue(led.isChecked());
        led.setChecked(false);
        ((android.widget.Spinner) screen.findViewById(R.id.spinFramerate)).setSelection(4);
        // The looper runs the sends posted by the change, and the pause lets them reach the camera
        // before the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        controller.pause().stop().destroy();

        ActivityScSettingAdvanced again = loginAdvanced(setting, ActivityScSettingAdvanced.class).get();
        await(() -> "HomeWiFi".equals(((android.widget.TextView) again.findViewById(R.id.txtWiFiSSID)).getText().toString()));
        assertFalse(((android.widget.CheckBox) again.findViewById(R.id.chk_led_Enable)).isChecked());
        // Spinner position 4 is shown as "25" after reopening.
        assertEquals("25", ((android.widget.Spinner) again.findViewById(R.id.spinFramerate)).getSelectedItem());
    }

    @Test
    public void ovSeriesCloudSettingReachesTheCameraAndShowsWhenReopened() throws Exception {
        P2PDev dev = connected(OV);
        ActivitySetting setting = openSetting(dev);
        // overwrite on and 30 events (the camera's), then off and 50, then on and 40
        String[] events = {"30", "50", "40"};
        // Each round logs in again, checks what the camera stored in the previous round, then
        // changes it.
        for (int round = 0; round < 3; round++) {
            ActivityController<ActivityScSettingAdvanced> controller = loginAdvanced(setting, ActivityScSettingAdvanced.class);
            // the camera's setting is asked at the start: opened until it has come
            await(() -> {
                // The cloud button is clicked again on each poll, until the dialog shows the cloud
                // name that the camera sent.
                controller.get().findViewById(R.id.btnCloudSetting).performClick();
                return "Google Drive".equals(((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog()
                        .findViewById(R.id.settingAdvancedCloudName)).getText().toString());
            });
            AlertDialog cloud = ShadowAlertDialog.getLatestAlertDialog();
            android.widget.CompoundButton overwrite = cloud.findViewById(R.id.CheckCloudStorageOverwrite);
            android.widget.Spinner reserve = cloud.findViewById(R.id.settingAdvancedCloudSpinner);
            // Overwrite is on in rounds 0 and 2 and off in round 1, as set by the round before.
            assertEquals(round != 1, overwrite.isChecked());
            assertEquals(events[round], reserve.getSelectedItem());
            if (round == 2) {
                // Link: this camera's cloud storage setup, as the web account's cloud management opens it
                cloud.findViewById(R.id.settingAdvancedCloudLinkBtn).performClick();
                // Link starts CloudSettingWeb with a URL that names this camera's DID, and closes
                // the dialog.
                Intent link = shadowOf(controller.get()).getNextStartedActivity();
                assertEquals(com.zenrelin.wizard.CloudSettingWeb.class.getName(), link.getComponent().getClassName());
                assertTrue(link.getStringExtra("loadUrl").contains("did=" + OV));
                assertFalse(cloud.isShowing());
                return;
            }
            // Round 0 turns overwrite off and round 1 turns it back on.
            overwrite.setChecked(round == 1);
            // Positions 2 and 1 are the values that rounds 1 and 2 then expect, "50" and "40".
            reserve.setSelection(round == 0 ? 2 : 1);
            cloud.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void hubCameraDetectModeReachesTheCameraAndShowsWhenReopened() throws Exception {
        P2PDev dev = connected(HUB);
        ActivitySetting setting = openSetting(dev);
        // A hub lists each of its cameras' rows with the camera's name in front of the title.
        String row = "Camera 2 - " + context.getString(R.string.adv_detect_mode);
        // PIR at 50 (the camera's), then off, then PIR at 80
        String[] shown = {"PIR 50", context.getString(R.string.detect_mode_off), "PIR 80"};
        for (int round = 0; round < 3; round++) {
            ActivityController<ActivitySettingAdvanced> controller = loginAdvanced(setting, ActivitySettingAdvanced.class);
            ActivitySettingAdvanced screen = controller.get();
            String expected = shown[round];
            // The row shows the mode that the camera stored in the previous round.
            await(() -> expected.equals(desc(screen, row)));
            if (round == 2)
                return;
            Intent started = clickRow(screen, row);
            assertEquals(ActivityRemoteCameraDetectMode.class.getName(), started.getComponent().getClassName());
            ActivityRemoteCameraDetectMode mode = Robolectric.buildActivity(ActivityRemoteCameraDetectMode.class, started).setup().get();
            android.widget.ListView list = mode.findViewById(R.id.lvContent);
            // the day level shows with PIR only (the camera's mode is off in the second round)
            TestProcess.shows(mode.getWindow().getDecorView(), R.id.lvContent);
            // The day level is shown only in round 0, while the camera's mode is PIR.
            assertEquals(round == 0, mode.findViewById(R.id.sBarMotionDetectionDay).isShown());
            list.performItemClick(list.getAdapter().getView(round, null, list), round, round);   // off, then PIR
            if (round == 1)
                ((android.widget.SeekBar) mode.findViewById(R.id.sBarMotionDetectionDay)).setProgress(80);
            returnResult(screen, started, shadowOf(mode).getResultIntent());
            controller.pause().stop().destroy();
        }
    }

    /** A mask or timestamp screen as the advanced settings start it, once the camera's setting has come. */
    private static <T extends Activity> T openSubScreen(ActivitySettingAdvanced screen, int title, Class<T> type) throws Exception {
        // Builds the sub-screen from the intent started by the row, then waits until no
        // ProgressDialog is showing, which means the fetch has been answered.
        T sub = Robolectric.buildActivity(type, clickRow(screen, title)).setup().get();
        await(() -> ShadowAlertDialog.getShownDialogs().stream()
                .filter(d -> d instanceof android.app.ProgressDialog).noneMatch(android.app.Dialog::isShowing));
        return sub;
    }

    /** The sub-screen closes half a second after its setting is sent. */
    private static void submit(Activity sub, int button) {
        // One second on the looper's clock covers the half-second delay before the screen
        // finishes.
        sub.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void theDefaultAdminPasswordIsReplacedBeforeTheSettingsOpenAndEachFaultGetsOneAnswer() throws Exception {
        P2PDev dev = connected(ADMIN);
        openSetting(dev).findViewById(R.id.btn_advance).performClick();
        typeAdminPassword("admin");
        // The default admin password is accepted but leads first to a tips dialog asking for a new
        // one.
        await(() -> context.getString(R.string.tips).contentEquals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle()));
        clickPositive();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText typed = form.findViewById(R.id.edtNewPassword), confirm = form.findViewById(R.id.edtConfirmPassword);
        // The number of dialogs before saving, so that each answer can be counted as exactly one
        // new dialog.
        int shown = ShadowAlertDialog.getShownDialogs().size();
        // a weak password gets the one answer that says the rule
        typed.setText("abc");
        confirm.setText("abc");
        form.findViewById(R.id.advModifyPwdBtnSave).performClick();
        // A weak password adds exactly one dialog, which quotes the rule.
        assertEquals(shown + 1, ShadowAlertDialog.getShownDialogs().size());
        TestProcess.says(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), R.string.wizard_setup_password_rule);
        ShadowAlertDialog.getLatestDialog().dismiss();
        // a mismatch gets only its own message
        typed.setText("Admin-pass9");
        confirm.setText("Admin-pass8");
        form.findViewById(R.id.advModifyPwdBtnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A mismatch adds no dialog, only its toast.
        assertEquals(shown + 1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(context.getString(R.string.toast_new_and_confirm_psw_not_match), ShadowToast.getTextOfLatestToast());
        confirm.setText("Admin-pass9");
        form.findViewById(R.id.advModifyPwdBtnSave).performClick();
        // The success toast comes after the camera has accepted the new password.
        await(() -> context.getString(R.string.toast_change_security_passwd_success).equals(ShadowToast.getTextOfLatestToast()));

        ActivitySetting next = openSetting(dev);
        next.findViewById(R.id.btn_advance).performClick();
        // The new password now opens the advanced settings.
        typeAdminPassword("Admin-pass9");
        await(() -> shadowOf(next).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void aSavedAdminPasswordSurvivesTheDefaultPasswordChangeOfAnotherCamera() throws Exception {
        P2PDev admin = connected(ADMIN), dev = connected(CAM);
        // PORCH is added to the running camera with "admin" as both view and admin passwords.
        camera.addCamera(PORCH, "admin", "admin", "RVDP-RAS", false);
        helper.addDeviceToDbAndList(PORCH, "Porch", "admin");
        P2PDev porch = P2PDevHelper.getP2PDev(PORCH);
        helper.reconnAllDevices(false, false);
        await(() -> porch.getConnInfo() == 5099);
        // the default admin login on ADMIN leaves its change-default callback behind
        openSetting(admin).findViewById(R.id.btn_advance).performClick();
        typeAdminPassword("admin");
        // The tips dialog for ADMIN is left open, so its change-default callback stays set.
        await(() -> context.getString(R.string.tips).contentEquals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle()));
        // CAM's admin password is kept for auto-login
        ActivitySetting setting = openSetting(dev);
        setting.findViewById(R.id.btn_advance).performClick();
        // Runs the looper so that the password dialog is shown before its checkbox is ticked.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) ShadowAlertDialog.getLatestDialog().findViewById(R.id.checkBoxBiometricVerify)).setChecked(true);
        typeAdminPassword("admin123");
        // With the box ticked, a correct login stores CAM's admin password.
        await(() -> "admin123".equals(P2PDevHelper.queryAdminPassword(context, dev)));
        // then a camera on the default view password gets its new ones, as ActivityMain forces it
        PasswordDialog.showForceChangePasswordDialog(setting, porch, 1002, true);
        // Confirms the forced change, which opens the form for the new view and admin passwords.
        clickPositive();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.liveview_pwd)).setText("Porch-view9");
        ((EditText) form.findViewById(R.id.admin_pwd)).setText("Porch-admin9");
        form.findViewById(R.id.wizardOdCamBtnSave).performClick();
        await(() -> context.getString(R.string.toast_change_security_passwd_success).equals(ShadowToast.getTextOfLatestToast()));
        // Changing PORCH's passwords left CAM's stored admin password as it was.
        assertEquals("admin123", P2PDevHelper.queryAdminPassword(context, dev));
    }

    @Test
    public void motionMaskReachesTheCameraAndShowsWhenReopened() throws Exception {
        P2PDev dev = connected(CAM);
        ActivitySettingAdvanced screen = loginAdvanced(openSetting(dev), ActivitySettingAdvanced.class).get();
        ActivityMotionMask mask = openSubScreen(screen, R.string.txtMotionMask, ActivityMotionMask.class);
        com.lorsatec.view.DrawView view = mask.findViewById(R.id.motionMaskDrawView);
        // 0 is the value that the camera's mask with every cell on gives.
        assertEquals(0, view.getMaskOfInverse());   // the camera's mask: every cell on
        TestProcess.shows(mask.getWindow().getDecorView(), R.id.motionMaskBtnRefresh, R.id.motionMaskBtnSubmit);
        // the grid lies over the camera's picture, the two the same size; Help is the ROI editor's alone
        View picture = mask.findViewById(R.id.motionMaskIvSnapshot);
        int[] gridAt = new int[2], pictureAt = new int[2];
        view.getLocationInWindow(gridAt);
        picture.getLocationInWindow(pictureAt);
        // Grid and picture sit at the same window position with the same height.
        assertArrayEquals(pictureAt, gridAt);
        assertEquals(picture.getHeight(), view.getHeight());
        // Help (actionBarBtn1) stays hidden outside the ROI editor.
        assertFalse(mask.findViewById(R.id.actionBarBtn1).isShown());
        // Clean clears the mask before it is submitted.
        mask.findViewById(R.id.motionMaskButtonClean).performClick();
        submit(mask, R.id.motionMaskBtnSubmit);

        ActivityMotionMask again = openSubScreen(screen, R.string.txtMotionMask, ActivityMotionMask.class);
        com.lorsatec.view.DrawView shown = again.findViewById(R.id.motionMaskDrawView);
        await(() -> shown.getMaskOfInverse() == 0x1FFFFFF);   // the camera's answer to the fetch
    }

    @Test
    public void privacyMaskAndTimestampReachTheCameraAndShowWhenReopened() throws Exception {
        P2PDev dev = connected(LIGHT);
        ActivitySettingAdvanced screen = loginAdvanced(openSetting(dev), ActivitySettingAdvanced.class).get();
        ActivityMotionMask mask = openSubScreen(screen, R.string.txtPrivateMask, ActivityMotionMask.class);
        // Marks the right two fifths of the privacy mask.
        mask.findViewById(R.id.motionMaskButtonTwoFifthsOfTheRight).performClick();
        // A copy, so the expected mask stays fixed whatever the view does later.
        byte[] drawn = ((com.lorsatec.view.DrawView) mask.findViewById(R.id.motionMaskDrawView)).getPrivacyMask().clone();
        // Marked cells show as the character '1' in the mask's bytes.
        assertTrue(new String(drawn).contains("1"));
        submit(mask, R.id.motionMaskBtnSubmit);
        ActivityMotionMask maskAgain = openSubScreen(screen, R.string.txtPrivateMask, ActivityMotionMask.class);
        com.lorsatec.view.DrawView shown = maskAgain.findViewById(R.id.motionMaskDrawView);
        // The reopened screen shows exactly the mask that was sent.
        await(() -> new String(drawn).equals(new String(shown.getPrivacyMask())));

        ActivityTimeStamp stamp = openSubScreen(screen, R.string.adv_timestamp, ActivityTimeStamp.class);
        TestProcess.shows(stamp.getWindow().getDecorView(), R.id.TimeStampBtnRefresh, R.id.TimeStampBtnSubmit);
        stamp.findViewById(R.id.TimeStampButton2).performClick();   // green board
        submit(stamp, R.id.TimeStampBtnSubmit);
        ActivityTimeStamp stampAgain = openSubScreen(screen, R.string.adv_timestamp, ActivityTimeStamp.class);
        View board = stampAgain.findViewById(R.id.TimeStampTextView);
        // The reopened timestamp board shows the second timestamp colour, which the camera sent
        // back.
        await(() -> board.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) board.getBackground()).getColor() == context.getColor(R.color.timestamp_color2));
    }

    @Test
    public void cloudSettingReachesTheCameraAndAHubCameraShowsItsBatteryHistory() throws Exception {
        P2PDev dev = connected(HUB);
        ActivitySetting setting = openSetting(dev);
        ActivityController<ActivitySettingAdvanced> controller = loginAdvanced(setting, ActivitySettingAdvanced.class);
        ActivitySettingAdvanced screen = controller.get();
        // The cloud row and the hub's Camera 2 row both need the hub's replies before they show.
        await(() -> "Google Drive".equals(desc(screen, R.string.adv_cloud)) && "Camera 2".equals(desc(screen, "Camera 2")));

        // the battery is asked once the hub's cameras are known: opened until it has come
        await(() -> {
            // The row is clicked again on each poll until the info dialog shows the battery level
            // of 55.
            clickRow(screen, "Camera 2");
            return "55".equals(((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog()
                    .findViewById(R.id.txtChannelRemainingBattery)).getText().toString());
        });
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SAPP-TAS", ((android.widget.TextView) info.findViewById(R.id.txtDeviceModel)).getText().toString());
        com.github.mikephil.charting.charts.LineChart chart = info.findViewById(R.id.chartBatteryHistory);
        // The battery history chart holds 24 points.
        assertEquals(24, chart.getData().getDataSetByIndex(0).getValues().size());
        TestProcess.shows(info.getWindow().getDecorView(), R.id.infoBtnOk);

        clickRow(screen, R.string.adv_cloud);
        AlertDialog cloud = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.CompoundButton) cloud.findViewById(R.id.CheckCloudStorageOverwrite)).setChecked(false);
        ((android.widget.Spinner) cloud.findViewById(R.id.settingAdvancedCloudSpinner)).setSelection(2);
        // Overwrite off and position 2 are sent to the camera, which reports them back after
        // reopening.
        cloud.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller.pause().stop().destroy();

        ActivitySettingAdvanced again = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        await(() -> "Google Drive".equals(desc(again, R.string.adv_cloud)));
        clickRow(again, R.string.adv_cloud);
        AlertDialog reopened = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(((android.widget.CompoundButton) reopened.findViewById(R.id.CheckCloudStorageOverwrite)).isChecked());
        // Position 2 shows as "50".
        assertEquals("50", ((android.widget.Spinner) reopened.findViewById(R.id.settingAdvancedCloudSpinner)).getSelectedItem());

        // Sign out: the web session ends and the account's screens open
        com.zenrelin.CommonTools.getWebController(context).fastLogin("user@example.com", "otp1");
        // Sign out ends the web session that fastLogin opened and starts WebManageActivity.
        reopened.findViewById(R.id.settingAdvancedCloudSignOut).performClick();
        assertEquals(com.zenrelin.WebManageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(com.zenrelin.CommonTools.getWebController(context).isLogined());
    }

    @Test
    public void armingTakesTheAdminPasswordAndAWrongOneIsRefusedAndTheFormStillSaves() throws Exception {
        P2PDev dev = connected(ARM);
        ActivitySetting setting = openSetting(dev);
        // The arm state is 0 once fetched from the camera.
        await(() -> dev.getAmarmStatus() == 0);

        // The arm icon asks for the admin password; a wrong one leaves the camera unarmed.
        setting.findViewById(R.id.imageViewArm).performClick();
        typeAdminPassword("wrong");
        await(() -> context.getString(R.string.toast_wrong_admin_passwd).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dev.isArmed());

        setting.findViewById(R.id.imageViewArm).performClick();
        typeAdminPassword("admin123");
        // Each correct login flips the arm state: armed first, then disarmed.
        await(dev::isArmed);
        setting.findViewById(R.id.imageViewArm).performClick();
        typeAdminPassword("admin123");
        await(() -> !dev.isArmed());

        // with the arm row, the form scrolls in the default window and its Save can still be tapped
        assertTrue(setting.findViewById(R.id.settingTableRowDisarm).isShown());
        ((EditText) setting.findViewById(R.id.cam_name)).setText("Shed");
        // tap sends real down and up events through the window, so a view lying over Save would
        // take the tap instead.
        TestProcess.tap(setting.findViewById(R.id.setting_tv_save));
        clickPositive();
        // The saved name reaches the database after the confirmation.
        assertEquals("Shed", DatabaseHelper.getCameraByDid(context, ARM).getCamName());
    }

    @Test
    public void lightScheduleSavedOnItsScreenIsOnInTheCameraAndShowsWhenReopened() throws Exception {
        P2PDev dev = connected(LIGHT);
        ActivitySetting setting = openSetting(dev);
        // 19:45 Monday to Friday on and 06:20 Tuesday to Saturday off; then the off time's days cleared: it is off
        String[] shown = {"--:-- - --:--", "19:45 - 06:20", "19:45 - --:--"};
        // The first five are the on days (Monday to Friday) and the last five the off days
        // (Tuesday to Saturday).
        int[] days = {R.id.tbWeekOnMon, R.id.tbWeekOnTue, R.id.tbWeekOnWed, R.id.tbWeekOnThu, R.id.tbWeekOnFri,
                R.id.tbWeekOffTue, R.id.tbWeekOffWed, R.id.tbWeekOffThu, R.id.tbWeekOffFri, R.id.tbWeekOffSat};
        for (int round = 0; round < 3; round++) {
            ActivityController<ActivitySettingAdvanced> controller = loginAdvanced(setting, ActivitySettingAdvanced.class);
            ActivitySettingAdvanced screen = controller.get();
            String expected = shown[round];
            // The schedule row shows what the camera stored in the previous round.
            await(() -> expected.equals(desc(screen, R.string.adv_light_schedule)));
            if (round == 2) {
                // After the off days are cleared, the light mode shows "Auto".
                assertEquals("Auto", desc(screen, R.string.adv_light_mode));
                return;
            }
            Intent started = clickRow(screen, R.string.adv_light_schedule);
            ActivityLightingSchedule schedule = Robolectric.buildActivity(ActivityLightingSchedule.class, started).setup().get();
            android.widget.TimePicker picker = schedule.findViewById(R.id.repeatWeekdayTimePicker);
            if (round == 0) {
                // The picker first sets the on time; clicking the off time switches it to the off
                // time.
                picker.setHour(19);
                picker.setMinute(45);
                schedule.findViewById(R.id.tvScheduleOffTime).performClick();
                picker.setHour(6);
                picker.setMinute(20);
            }
            // Round 0 starts at 0 and ticks all ten days; round 1 starts at 5 and unticks the five
            // off days.
            for (int i = round * 5; i < days.length; i++)
                ((android.widget.ToggleButton) schedule.findViewById(days[i])).setChecked(round == 0);
            schedule.findViewById(R.id.advtimeScheduleBtnSave).performClick();
            returnResult(screen, started, shadowOf(schedule).getResultIntent());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scannedQrCodeFillsTheFormAndTheDidShowsAsAQrImage() throws Exception {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, new Intent(context, ActivitySetting.class)).setup().get();
        // A scan result holds the DID and the model, separated by a comma.
        Intent scan = new Intent().putExtra("SCAN_RESULT", NEW + ",RVDP-RAS").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // onActivityResult is called by reflection with the scanner's request code, as the scan
        // would return it.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(setting, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, scan));
        assertEquals(NEW, ((EditText) setting.findViewById(R.id.dev_id1)).getText().toString());
        // The name is made from the DID's digits: BBBB-222222-BBBBB gives "HD-222222".
        assertEquals("HD-222222", ((EditText) setting.findViewById(R.id.cam_name)).getText().toString());
        assertEquals("RVDP-RAS", ((EditText) setting.findViewById(R.id.cam_model)).getText().toString());

        P2PDev dev = connected(CAM);
        ActivitySetting edit = openSetting(dev);
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode the screen shows the DID as a QR bitmap once the looper has run.
        android.graphics.drawable.Drawable qr = ((android.widget.ImageView) edit.findViewById(R.id.settingBarcode)).getDrawable();
        assertTrue(qr instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void cameraAccessPointsAreListedAndOneIsJoined() {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Two access points are scanned, and only the camera's is expected in the list.
        shadowOf(wifi).setScanResults(new java.util.ArrayList<>(java.util.Arrays.asList(accessPoint("HomeWiFi"), accessPoint("HD-222222"))));
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, new Intent(context, ActivitySetting.class)).setup().get();

        setting.findViewById(R.id.setting_tv_search).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView list = dialog.findViewById(R.id.lstSearchResult);
        // HomeWiFi is left out, so only HD-222222 is listed.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        // Picking it stores a network whose SSID is quoted, as WifiConfiguration requires.
        assertEquals("\"HD-222222\"", wifi.getConfiguredNetworks().get(0).SSID);
    }

    private static android.net.wifi.ScanResult accessPoint(String ssid) {
        android.net.wifi.ScanResult result = new android.net.wifi.ScanResult();
        result.SSID = ssid;
        // The last digit follows the SSID's length, so the two points differ: ":08" for HomeWiFi
        // and ":09" for HD-222222.
        result.BSSID = "02:00:00:00:00:0" + ssid.length() % 10;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }

    @Test
    public void roiAreaEditorOpensFromTheDetectModeAndTakesTheCamerasZones() throws Exception {
        P2PDev dev = connected(ROI);
        ActivitySetting setting = openSetting(dev);
        ActivitySettingAdvanced screen = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        Intent detect = clickRow(screen, R.string.adv_detect_mode);
        // RoiIndex 1 gives ROI's place in ActivityDetectMode's list for this model.
        assertEquals(1, detect.getIntExtra("RoiIndex", -1));

        ActivityDetectMode mode = Robolectric.buildActivity(ActivityDetectMode.class, detect).setup().get();
        // the region and its objects show once ROI is ticked (the camera's mode is off)
        assertFalse(mode.findViewById(R.id.tvRegionOfInterest).isShown());
        android.widget.ListView modes = mode.findViewById(R.id.lvContent);
        // Picks item 1, ROI, which shows the region row and the object switches.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1);
        TestProcess.shows(mode.getWindow().getDecorView(), R.id.tvRegionOfInterest, R.id.swPerson, R.id.swPet, R.id.swVehicle);
        mode.findViewById(R.id.tvRegionOfInterest).performClick();
        // The region row starts ActivityMotionMask for the same device, with mask type 2.
        Intent editor = shadowOf(mode).getNextStartedActivityForResult().intent;
        assertEquals(P2PDevHelper.getMsDevsIndex(dev), editor.getIntExtra("P2PDev_index", -1));
        assertEquals(2, editor.getIntExtra("mask_type", -1));

        ActivityMotionMask roi = Robolectric.buildActivity(ActivityMotionMask.class, editor).setup().get();
        // the ROI reply closes the "fetching" dialog
        await(() -> ShadowAlertDialog.getShownDialogs().stream()
                .filter(d -> d instanceof android.app.ProgressDialog).noneMatch(android.app.Dialog::isShowing));
        // the first visit shows the help, which says what the editor does
        android.app.Dialog help = ShadowAlertDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.imageRoiSupport) != null).findFirst().get();
        // The help dialog, shown on the first visit, carries the ROI tips text.
        TestProcess.says(help.findViewById(R.id.imageRoiSupport), R.string.roi_support_tips);
        help.findViewById(R.id.dialogButtonOK).performClick();
        // After help is closed, the Help button stays on the ROI editor.
        assertTrue(roi.findViewById(R.id.actionBarBtn1).isShown());
        // in the program's 320 x 470 window the zone buttons stand on the screen
        shadowOf(Looper.getMainLooper()).idle();
        View window = roi.getWindow().getDecorView();
        // Each zone button's right and bottom edges must lie inside the window.
        for (int id : new int[]{R.id.ivRoiZone1Del, R.id.ivRoiZone2Del, R.id.ivRoiZone3Del, R.id.ivRoiZoneFull}) {
            View button = roi.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(roi.getResources().getResourceEntryName(id),
                    at[0] + button.getWidth() <= window.getWidth() && at[1] + button.getHeight() <= window.getHeight());
        }
        TestProcess.shows(roi.getWindow().getDecorView(), R.id.ivRoiZone1Del, R.id.ivRoiZone2Del, R.id.ivRoiZone3Del, R.id.ivRoiZoneFull);
    }

    @Test
    public void showDetectionAreaSwitchAloneIsSentBackFromTheDetectMode() throws Exception {
        P2PDev dev = connected(ROI);
        ActivitySetting setting = openSetting(dev);
        ActivitySettingAdvanced screen = loginAdvanced(setting, ActivitySettingAdvanced.class).get();
        Intent detect = clickRow(screen, R.string.adv_detect_mode);
        ActivityDetectMode mode = Robolectric.buildActivity(ActivityDetectMode.class, detect).setup().get();
        android.widget.ListView modes = mode.findViewById(R.id.lvContent);
        // Picks ROI, the mode in which the show-area switch is offered.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1);

        // flipping only the show-area switch gives the caller its new value
        boolean shown = detect.getBooleanExtra("show_roi_detection_area", false);
        // Before any flip, the result already carries the starting value; the opposite default
        // makes a missing extra fail.
        assertEquals(shown, shadowOf(mode).getResultIntent().getBooleanExtra("show_roi_detection_area", !shown));
        mode.findViewById(R.id.swShowDetectionArea).performClick();
        // One flip of the switch puts the opposite value into the result.
        assertEquals(!shown, shadowOf(mode).getResultIntent().getBooleanExtra("show_roi_detection_area", shown));
    }
}
