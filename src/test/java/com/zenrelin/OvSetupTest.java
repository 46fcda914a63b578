/*
 * Tests the Wi-Fi setup flows of an OV camera and a sensor camera from the app's screens. Each
 * test runs against a StandInCamera reached over P2P and a CameraAp page that records the home
 * network's SSID and password sent to it. Robolectric's WifiManager and ConnectivityManager
 * shadows fake which network the phone is on, and broadcasts tell the screens of each change. Each
 * screen's started intent is caught and the next screen is built from it, step by step. The tests
 * check the failure codes and pages, the passwords the camera and database keep, and that the main
 * list stays connected when the setup returns.
 */
package com.zenrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.utility.WifiInformation;
import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.P2PDevSDK;
import com.velvalia.TestProcess;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.ActivitySetting;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.zenrelin.wizard.FirstGuideOnActivity;
import com.zenrelin.wizard.NewSetupCameraActivity;
import com.zenrelin.wizard.SelectWifiNetworkActivity;
import com.zenrelin.wizard.SetupCameraActivity;
import com.zenrelin.wizard.SetupCameraFailActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.CameraAp;
import standin.StandInCamera;

/** The Wi-Fi setup of OV-series (ZenreLin) cameras through their access point, against the stand-in camera and AP page. */
@RunWith(RobolectricTestRunner.class)
public class OvSetupTest {
    /**
     * This DID is the camera that the setup screens work on, handed over through CommonTools' web
     * controller in start().
     */
    static final String DID = "ZNRL-123456-ABCDE";

    private StandInCamera camera;
    private CameraAp ap;
    private Context context;
    private WifiManager wifi;

    @Before
    public void start() throws Exception {
        TestProcess.reset(CommonTools.class, P2PDevHelper.class, DatabaseHelper.class, JswOmgWebController.class);
        camera = new StandInCamera(0);
        // The camera's view password here, 123456, is also the password given to the web
        // controller below.
        camera.addCamera(DID, "123456", "admin", "ZNRL-OV", true);
        camera.start();
        ap = new CameraAp(0);
        ap.start();
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        // The camera.ap property points at the page's /setsta path. Some tests set a different
        // path or a new port instead.
        System.setProperty("camera.ap", "http://127.0.0.1:" + ap.getPort() + "/setsta");
        P2PDev.setNetworkAvailable(true);
        P2PDev.initAll("unused");
        context = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // the camera as ActivitySetting's "set up" choice hands it on (onSetupWizardClick)
        JswOmgWebController web = CommonTools.getWebController(context);
        // The name Porch set here is the name the sensor test later finds stored for the camera.
        web.setName("Porch");
        web.setDid(DID);
        web.setPassword("123456");
        // Each test starts with the phone on the camera's access point, whose SSID is taken from
        // P2PDevSDK for this DID.
        joined(P2PDevSDK.getCameraSsid(DID));   // the phone is on the camera's access point
    }

    @After
    public void stop() {
        P2PDev.deinitAll();
        ap.stop();
        camera.stop();
        System.clearProperty("camera.ap");
    }

    private void joined(String ssid) {
        // Only the SSID reported by the shadow WifiManager changes. The connectivity state is set
        // separately in wifiUp.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The home network as the phone has it saved. */
    private void savedHomeWifi() {
        WifiConfiguration home = new WifiConfiguration();
        // The SSID is stored in double quotes, as WifiConfiguration keeps it.
        home.SSID = "\"HomeWiFi\"";
        wifi.addNetwork(home);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 20 seconds. Each round advances the main looper's clock by 100
        // ms so delayed posts run, and sleeps 20 ms of real time so background threads can
        // progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }

    private static Intent awaitStarted(Activity from) throws InterruptedException {
        // peek does not consume the intent. getNextStartedActivity then takes it, so the next call
        // sees the start after it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that from started, started with the intent it gave. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = awaitStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with the exact intent that started it, so its extras carry over.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void type(Object in, int id, String text) {
        // Any object that is not an Activity is cast to AlertDialog.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((AlertDialog) in).findViewById(id);
        ((EditText) v).setText(text);
    }

    /** A field of the form starts with its hint, and its code is masked until its Show is tapped. */
    private static void hintedAndMaskedUntilShow(AlertDialog form, int field, int hint, int show) {
        EditText edit = form.findViewById(field);
        assertEquals(edit.getContext().getString(hint), String.valueOf(edit.getHint()));
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Show is clicked twice, so the field ends masked, as it began.
        form.findViewById(show).performClick();
        assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        form.findViewById(show).performClick();
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** FirstGuideOnActivity's Next on the camera's access point, then the home network in the setup's form. */
    private NewSetupCameraActivity startOvSetup() throws InterruptedException {
        // The screen expects the phone to be on the camera's access point already, as start()
        // arranges.
        FirstGuideOnActivity guide = Robolectric.buildActivity(FirstGuideOnActivity.class).setup().get();
        TestProcess.shows(guide.getWindow().getDecorView(), R.id.textWifiCheck, R.id.btnNext);
        guide.findViewById(R.id.btnNext).performClick();
        NewSetupCameraActivity setup = next(guide, NewSetupCameraActivity.class);
        // The network form is the latest dialog once NewSetupCameraActivity has been set up.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.sc_network_hint), String.valueOf(((EditText) form.findViewById(R.id.editNetwork)).getHint()));
        hintedAndMaskedUntilShow(form, R.id.editPassword, R.string.sc_password_hint, R.id.btnShowPassword);
        type(form, R.id.editNetwork, "HomeWiFi");
        type(form, R.id.editPassword, "homepass1");
        // After Next the form is submitted and the setup starts its work. Callers wait on what it
        // does next.
        form.findViewById(R.id.btnNext).performClick();
        return setup;
    }

    /** The program's list with two stored cameras, both connected; stopped beneath the setup's screens. */
    private org.robolectric.android.controller.ActivityController<ActivityMain> listOfTwoConnectedCameras() throws Exception {
        // Each camera is added both to the camera and to the database, with its DID as its name,
        // under the same view password.
        for (String did : new String[] {"ABCD-123456-EFGHJ", "KLMN-654321-PQRST"}) {
            camera.addCamera(did, "view123", "admin123", "RVDP-RCS", false);
            DatabaseHelper.addCamera(context, did, did, "view123");
        }
        org.robolectric.android.controller.ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        // The helper waits until ActivityMain has both stored cameras connected.
        await(() -> P2PDevHelper.getInstance(context).getDevsConnectedCount() == 2);
        // Pausing and stopping leave ActivityMain in the background, as it is under the setup
        // screens. The controller is returned so returnsToTheListConnected can bring it back.
        return main.pause().stop();
    }

    /** The setup's return to the list: the listed cameras stay connected and the new one connects, with no Reconnect. */
    private void returnsToTheListConnected(org.robolectric.android.controller.ActivityController<ActivityMain> main, Intent back) throws Exception {
        // The list is copied before the return, so the same objects can be checked afterwards.
        java.util.List<P2PDev> listed = new java.util.ArrayList<>(P2PDevHelper.getList());
        // The intent that the setup started ActivityMain with is delivered to the existing
        // instance, which then restarts and resumes.
        main.newIntent(back).restart().resume();
        // Three cameras means the two listed ones plus the new one, all connected.
        await(() -> P2PDevHelper.getList().size() == 3 && P2PDevHelper.getInstance(context).getDevsConnectedCount() == 3);
        // containsAll checks that the earlier objects are still in the list. allMatch checks that
        // each of them stayed connected, with no reconnect.
        assertTrue(P2PDevHelper.getList().containsAll(listed) && listed.stream().allMatch(P2PDev::isConnected));
        main.pause().stop().destroy();
    }

    @Test
    public void setsUpAnOvCameraThroughItsAccessPointAndSavesIt() throws Exception {
        org.robolectric.android.controller.ActivityController<ActivityMain> main = listOfTwoConnectedCameras();
        NewSetupCameraActivity setup = startOvSetup();
        TestProcess.shows(setup.getWindow().getDecorView(), R.id.textWait);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test waits until the phone is on HomeWiFi and Wi-Fi reports connected, then
        // broadcasts the change for the setup's receiver.
        await(() -> WifiInformation.isConnectedToSpecificSsid(context, "HomeWiFi")   // the phone joins the home network
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // By now the access point page has received the home network's SSID and password from the
        // form.
        assertEquals("HomeWiFi", ap.getSsid());
        assertEquals("homepass1", ap.getPassword());
        View next = setup.findViewById(R.id.btnNext);
        // Next appears once the setup has reached the camera.
        await(() -> next.getVisibility() == View.VISIBLE);   // the camera answered over P2P
        next.performClick();
        // a camera on the default security code gets a new one before it is saved
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both fields of the new-code dialog start masked with their hints, and their Show buttons
        // toggle the masking.
        hintedAndMaskedUntilShow(code, R.id.edtNewPassword, R.string.sc_hint_enter_new_code, R.id.btnShowNewPassword);
        hintedAndMaskedUntilShow(code, R.id.edtConfirmPassword, R.string.sc_hint_confirm_again, R.id.btnShowConfirmPassword);
        type(code, R.id.edtNewPassword, "porch123");
        type(code, R.id.edtConfirmPassword, "porch123");
        TestProcess.shows(code.getWindow().getDecorView(), R.id.textDefaultPassword, R.id.edtNewPassword, R.id.edtConfirmPassword);
        // The layout check needs the dialog to have been laid out, so bottom and top are compared
        // after it is shown.
        assertTrue("the new code above its confirmation",
                code.findViewById(R.id.edtNewPassword).getBottom() <= code.findViewById(R.id.edtConfirmPassword).getTop());
        code.findViewById(R.id.btnSave).performClick();

        // Save leads back to ActivityMain, and the new password is both set on the camera and
        // stored for DID.
        Intent back = awaitStarted(setup);
        assertStarted(ActivityMain.class, back);
        assertEquals("porch123", camera.viewPassword(DID));
        assertEquals("porch123", DatabaseHelper.getCameraByDid(context, DID).getViewPassword());
        returnsToTheListConnected(main, back);
    }

    @Test
    public void anOvSetupTheAccessPointRefusesShowsTheFailurePage() throws Exception {
        // Set before startOvSetup, so the setup posts to a path the page does not serve.
        System.setProperty("camera.ap", "http://127.0.0.1:" + ap.getPort() + "/gone");   // the page answers 404
        Intent failed = awaitStarted(startOvSetup());
        assertStarted(SetupCameraFailActivity.class, failed);
        // A refused access point page gives errorCode 1.
        assertEquals(1, failed.getIntExtra("errorCode", 0));
        SetupCameraFailActivity fail = Robolectric.buildActivity(SetupCameraFailActivity.class, failed).setup().get();
        TestProcess.shows(fail.getWindow().getDecorView(), R.id.btnRetry, R.id.btnQuit);
        fail.findViewById(R.id.btnRetry).performClick();
        assertStarted(FirstGuideOnActivity.class, shadowOf(fail).getNextStartedActivity());
        // The failure screen is rebuilt from the same intent so that Quit is tried on a fresh
        // instance.
        fail = Robolectric.buildActivity(SetupCameraFailActivity.class, failed).setup().get();
        fail.findViewById(R.id.btnQuit).performClick();
        assertStarted(ActivityMain.class, shadowOf(fail).getNextStartedActivity());
        // After a failed setup nothing is saved for the camera.
        assertNull(DatabaseHelper.getCameraByDid(context, DID));
    }

    /** The phone's Wi-Fi up or down, as the system tells it; sticky, as its last word stays for new receivers. */
    private void wifiUp(boolean up, boolean sticky) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the TYPE_WIFI network info changes; its state is CONNECTED or DISCONNECTED.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // A sticky broadcast also reaches receivers registered later. A plain one reaches only
        // those registered now.
        if (sticky) context.sendStickyBroadcast(intent);
        else context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHomeNetworkIsRetriedTwiceWhenThePhoneFallsBackToTheAccessPoint() throws Exception {
        // Sticky, so the setup sees Wi-Fi up when it registers, before it has joined anything.
        wifiUp(true, true);   // before the setup, on the camera's access point
        NewSetupCameraActivity setup = startOvSetup();
        // Three joins happen in all, the first and two retries. Passes 0 and 1 put the phone back
        // on the access point before reporting Wi-Fi up, which makes the setup retry. Pass 2
        // leaves it on HomeWiFi, so the setup goes on and Next appears.
        for (int i = 0; i < 3; i++) {
            await(() -> WifiInformation.isConnectedToSpecificSsid(context, "HomeWiFi"));   // enabled by the join and each retry
            if (i < 2) joined(P2PDevSDK.getCameraSsid(DID));   // the phone comes back on the access point
            wifiUp(true, false);
        }
        View next = setup.findViewById(R.id.btnNext);
        await(() -> next.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSetupFailsWhenTheHomeNetworkRefusesThePassword() throws Exception {
        NewSetupCameraActivity setup = startOvSetup();
        await(() -> WifiInformation.isConnectedToSpecificSsid(context, "HomeWiFi"));
        wifiUp(false, false);   // no Wi-Fi comes up, and the system says why
        // Wi-Fi down together with an authentication error from the supplicant gives errorCode 2.
        context.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        Intent failed = awaitStarted(setup);
        assertStarted(SetupCameraFailActivity.class, failed);
        assertEquals(2, failed.getIntExtra("errorCode", 0));
    }

    @Test
    public void theOlderSetupFailsAfterFiveFailedConnects() throws Exception {
        // The camera does not serve this DID, so every P2P connect from the older setup fails.
        CommonTools.getWebController(context).setDid("ZNRL-999999-ABCDE");   // no such camera answers
        // The home network is saved on the phone before the older flow starts.
        savedHomeWifi();
        SelectWifiNetworkActivity select = Robolectric.buildActivity(SelectWifiNetworkActivity.class).setup().get();
        type(select, R.id.editNetwork, "HomeWiFi");
        type(select, R.id.editPassword, "homepass1");
        select.findViewById(R.id.btnNext).performClick();
        SetupCameraActivity setup = next(select, SetupCameraActivity.class);

        // The older setup ends on the failure screen with errorCode 4, and its Next stays hidden.
        Intent failed = awaitStarted(setup);
        assertStarted(SetupCameraFailActivity.class, failed);
        assertEquals(4, failed.getIntExtra("errorCode", 0));
        assertEquals(View.GONE, setup.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void setsUpASensorCameraAndSavesIt() throws Exception {
        org.robolectric.android.controller.ActivityController<ActivityMain> main = listOfTwoConnectedCameras();
        savedHomeWifi();
        joined("HomeWiFi");
        // The phone is on HomeWiFi and has it saved, so the first screen fills in HomeWiFi.
        HomeWifiSelActivity home = Robolectric.buildActivity(HomeWifiSelActivity.class).setup().get();
        assertEquals("HomeWiFi", ((EditText) home.findViewById(R.id.editWifi)).getText().toString());
        TestProcess.shows(home.getWindow().getDecorView(), R.id.textWifiCheck, R.id.textWifiGuid, R.id.btnNext, R.id.btnSkip);
        home.findViewById(R.id.btnNext).performClick();
        GuideOnActivity guide = next(home, GuideOnActivity.class);
        TestProcess.shows(guide.getWindow().getDecorView(), R.id.textWifiCheck);
        guide.findViewById(R.id.btnNext).performClick();
        // The phone is moved to the camera's access point before the next screen is built, so that
        // screen reads the access point's SSID.
        joined(P2PDevSDK.getCameraSsid(DID));   // joined in the phone's Wi-Fi settings
        SensorWifiSelActivity apPage = next(guide, SensorWifiSelActivity.class);
        assertEquals("ZenreLin-123456", ((EditText) apPage.findViewById(R.id.editWifi)).getText().toString());
        TestProcess.shows(apPage.getWindow().getDecorView(), R.id.textWifiCheck, R.id.textWifiGuid);
        apPage.findViewById(R.id.btnNext).performClick();
        WifiSendActivity send = next(apPage, WifiSendActivity.class);
        TestProcess.shows(send.getWindow().getDecorView(), R.id.textWifiGuid);
        assertEquals(context.getString(R.string.sc_password_hint), String.valueOf(((EditText) send.findViewById(R.id.editPassword)).getHint()));
        type(send, R.id.editPassword, "homepass1");
        send.findViewById(R.id.btnNext).performClick();
        SensorSetupActivity setup = next(send, SensorSetupActivity.class);
        View next = setup.findViewById(R.id.btnNext);
        await(() -> next.getVisibility() == View.VISIBLE);
        TestProcess.shows(next, R.id.btnNext);
        // The page received the home network's details by the time Next shows.
        assertEquals("HomeWiFi", ap.getSsid());
        assertEquals("homepass1", ap.getPassword());
        next.performClick();
        GuideStorageActivity storage = next(setup, GuideStorageActivity.class);
        TestProcess.shows(storage.getWindow().getDecorView(), R.id.textWifiCheck, R.id.btnYes, R.id.btnNo);
        // Answering No to storage and confirming the dialog ends the flow in ActivityMain.
        storage.findViewById(R.id.btnNo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent back = awaitStarted(storage);
        assertStarted(ActivityMain.class, back);
        // The camera is stored under the name given in start().
        assertEquals("Porch", DatabaseHelper.getCameraByDid(context, DID).getCamName());
        returnsToTheListConnected(main, back);
    }

    @Test
    public void aSensorCamerasSetUpFromItsSettingStartsAtTheHomeNetwork() throws Exception {
        // the setting as ActivityMain opens it for a QR code's camera; the model pairs RF sensors
        Intent qr = new Intent().putExtra(context.getString(com.lorsatec.ipcamapi.R.string.extra_fcm_did), DID)
                .putExtra(context.getString(com.lorsatec.ipcamapi.R.string.extra_fcm_model_name), "RVDP-HSR");
        // The setting opens with the DID and model taken from its intent extras.
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, qr).setup().get();
        type(setting, R.id.view_pwd, "123456");
        // Save asks for confirmation. Once confirmed, a second dialog offers to set the camera up
        // or skip.
        setting.findViewById(R.id.setting_tv_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // save
        shadowOf(Looper.getMainLooper()).idle();
        TestProcess.says(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.sc_skip_setup);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // set up
        // Choosing to set up starts the sensor flow at its home-network screen, with CommonTools
        // holding the DID.
        assertStarted(HomeWifiSelActivity.class, awaitStarted(setting));
        assertEquals(DID, CommonTools.getDid());
    }

    @Test
    public void aFailedSensorSetupAsksForTheWifiPasswordAgain() throws Exception {
        savedHomeWifi();
        // The sensor setup starts directly here, so the network name and password are set where
        // the earlier screens would have left them.
        CommonTools.setStrHomeWifi("HomeWiFi");   // as HomeWifiSelActivity and WifiSendActivity left them
        CommonTools.setStrWifiPassword("homepass1");
        ap.stop();   // the access point's page is not reached
        SensorSetupActivity setup = Robolectric.buildActivity(SensorSetupActivity.class).setup().get();
        SensorSetupFailActivity fail = next(setup, SensorSetupFailActivity.class);
        assertEquals(context.getString(R.string.sc_sensor_setup_fail), ((TextView) fail.findViewById(R.id.textDesc)).getText().toString());
        TestProcess.shows(fail.getWindow().getDecorView(), R.id.btnNext);
        fail.findViewById(R.id.btnNext).performClick();
        ResetPasswordActivity reset = next(fail, ResetPasswordActivity.class);
        TestProcess.shows(reset.getWindow().getDecorView(), R.id.textWifiGuid);
        assertEquals("HomeWiFi", ((EditText) reset.findViewById(R.id.editWifi)).getText().toString());

        // The new page has its own port, and the property is updated before Next, so the retried
        // setup reaches it.
        ap = new CameraAp(0);
        ap.start();
        System.setProperty("camera.ap", "http://127.0.0.1:" + ap.getPort() + "/setsta");
        type(reset, R.id.editPassword, "homepass2");
        reset.findViewById(R.id.btnNext).performClick();
        // The retried setup sends the password typed on the reset screen, homepass2, to the page.
        View next = next(reset, SensorSetupActivity.class).findViewById(R.id.btnNext);
        await(() -> next.getVisibility() == View.VISIBLE);
        assertEquals("homepass2", ap.getPassword());
    }
}
