/*
 * Drives FragmentActivityWizard through its add-camera paths with Robolectric: menu choices, the
 * LAN search, an outdoor camera's access point, QR codes fed to WizardHelper's scanner, and the
 * battery kit pages. Each test runs against a StandInCamera and a LanSearch responder on loopback
 * ports. A plain Activity stands in as the launcher, and the result the wizard returns to it is
 * checked. Shared helpers find the page in main_container, wait for a page type, and click views
 * on the page or in dialogs, idling the main looper after each click. The test then asserts what
 * the camera and the database hold afterwards.
 */
package com.velvalia.wizard;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.TestProcess;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.zenrelin.CommonTools;
import com.zenrelin.wizard.FirstGuideOnActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.LanSearch;
import standin.StandInCamera;

/** Adding cameras with the wizard, started as ActivityMain starts it, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    /**
     * DID is the camera added in start(); DID2 is added only by the tests that need a second
     * camera.
     */
    static final String DID = "ABCD-123456-WXYZE";
    static final String DID2 = "ABCD-654321-WXYZE";

    private StandInCamera camera;
    private LanSearch lanSearch;
    private Context context;
    private Activity main;
    private FragmentActivityWizard wizard;

    @Before
    public void start() throws Exception {
        // Resets the helper classes whose state carries over between tests in the same process.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class);
        P2PDevHelper.getList().clear();   // nor its camera list
        // instanceRef is static, since set(null, null) needs no instance. Clearing it makes
        // WizardHelper.getInstance in scan() build a new helper bound to this test's main
        // activity.
        Field helper = WizardHelper.class.getDeclaredField("instanceRef");
        helper.setAccessible(true);
        helper.set(null, null);
        camera = new StandInCamera(0);
        camera.addCamera(DID, "admin", "admin", "RVDP-RCS", false);
        camera.start();
        lanSearch = new LanSearch(camera);
        lanSearch.start();
        // Both endpoints are on loopback with the ports the camera and the responder report after
        // start().
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        System.setProperty("lan.search", "127.0.0.1:" + lanSearch.getPort());
        P2PDev.setNetworkAvailable(true);
        P2PDev.initAll("unused");
        context = RuntimeEnvironment.getApplication();
        // main is a bare Activity, used only to start the wizard for a result and as the context
        // handed to WizardHelper.
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        // The wizard is finished only if a test opened it and it is still alive.
        if (wizard != null && !wizard.isDestroyed()) wizard.finish();
        P2PDev.deinitAll();
        lanSearch.stop();
        camera.stop();
        System.clearProperty("lan.search");
    }

    /** Opens the wizard the way ActivityMain.openWizard does (request 5) and starts it. */
    private FragmentActivityWizard openWizard() {
        // Robolectric only records the started intent. The next line takes that intent, and
        // buildActivity(...).setup() then runs the wizard's create, start and resume with it.
        main.startActivityForResult(new Intent(main, FragmentActivityWizard.class), ActivityMain.RESULT_REQ_WIZARD);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<FragmentActivityWizard> c = Robolectric.buildActivity(FragmentActivityWizard.class, intent);
        // The wizard is kept in a field so that stop(), page() and the scan callbacks can reach
        // it.
        wizard = c.setup().get();
        return wizard;
    }


    /**
     * Returns null until the wizard has put a fragment into main_container.
     */
    private Fragment page() {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void awaitPage(Class<?> type) throws InterruptedException {
        // isInstance is false for null, so this keeps polling while no page is shown yet.
        await(() -> type.isInstance(page()));
    }

    private void click(int id) {
        // The view must be on the current page. assertNotNull makes a missing id fail here and not
        // with a NullPointerException.
        View v = page().requireView().findViewById(id);
        assertNotNull(v);
        v.performClick();
        // Idling runs the work the click posted, such as a page change or a dialog, before the
        // caller looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickIn(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The found-camera page: a new password, a network from the camera's list and its password, then on. */
    private void enterPasswordAndWifi(String password, String wifiPassword) {
        // Each dialog is read as the latest one only after the previous dialog's button has been
        // clicked and the looper idled. The order of these steps therefore matters.
        AlertDialog pwd = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edtNewPassword)).setText(password);
        ((EditText) pwd.findViewById(R.id.edtConfirmPassword)).setText(password);
        clickIn(pwd, R.id.btnOK);
        // Choosing item 0 is what makes the camera join HomeWiFi in the first test, so the
        // camera's network list must start with that name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // the camera's first network
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog wifi = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) wifi.findViewById(R.id.edtWiFiPassword)).setText(wifiPassword);
        clickIn(wifi, R.id.btn_ok);
        click(R.id.tvSettingWizardPageFoundDeviceTipsToLive);
    }

    private Intent awaitResult(int code) throws InterruptedException {
        // The test waits for the wizard to finish, because the result code and intent are only
        // final then.
        await(() -> wizard.isFinishing());
        assertEquals(code, shadowOf(wizard).getResultCode());
        return shadowOf(wizard).getResultIntent();
    }

    @Test
    public void addsAnIpCameraFoundByTheLanSearch() throws Exception {
        openWizard();
        awaitPage(FragmentMenu.class);
        TestProcess.shows(wizard.getWindow().getDecorView(), R.id.llAddIpCamera, R.id.llAddOutdoorCamera, R.id.wizardTopLeftBtn);
        click(R.id.llAddIpCamera);
        awaitPage(FragmentAddDevice.class);
        TestProcess.shows(wizard.getWindow().getDecorView(), R.id.tvSettingWizardPageAddDeviceTitle);
        click(R.id.btnWizardAddDeviceFromLan);
        awaitPage(FragmentFoundDevices.class);
        TestProcess.shows(wizard.getWindow().getDecorView(), R.id.tvSettingWizardPageFoundDeviceTitle);
        // The title is the found DID followed by a space and the found-device title string.
        assertEquals(DID + " " + context.getString(R.string.setting_wizard_found_device_title),
                ((TextView) page().requireView().findViewById(R.id.tvSettingWizardPageFoundDeviceTitle)).getText().toString());
        enterPasswordAndWifi("newpass1", "homepass1");

        Intent result = awaitResult(Activity.RESULT_OK);
        // With -1 as the default, a missing P2PDev_id extra would not match the stored camera's
        // index.
        long id = result.getLongExtra("P2PDev_id", -1);
        assertEquals(DID, DatabaseHelper.getCameraByDid(context, DID).getDID());
        assertEquals(id, DatabaseHelper.getFirstCamera(context).getIndex());
        // The extra's key is read from the API library's string resources, not written out here.
        assertTrue(result.getBooleanExtra(context.getString(com.lorsatec.ipcamapi.R.string.extra_send_token), false));
        assertEquals("newpass1", camera.viewPassword(DID));
        assertEquals("HomeWiFi", camera.joinedWifi(DID)[0]);
        assertEquals("homepass1", camera.joinedWifi(DID)[1]);
    }

    @Test
    public void addsAnOutdoorCameraThroughItsAccessPoint() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Two networks are scanned, with the camera's access point listed second. The wizard has
        // to pick the HD- network and not simply the first one.
        ScanResult ap = new ScanResult();
        ap.SSID = "HD-123456";
        ap.BSSID = "02:00:00:00:01:01";
        ScanResult home = new ScanResult();
        home.SSID = "HomeWiFi";
        home.BSSID = "02:00:00:00:01:02";
        shadowOf(wifi).setScanResults(java.util.Arrays.asList(home, ap));
        openWizard();
        click(R.id.llAddOutdoorCamera);
        awaitPage(FragmentAddOutdoorCamera.class);
        click(R.id.wizardBtnConfighre);
        click(R.id.wizardOdCamConnBtnNext);
        // Next is clicked at most four times, until the finish button appears. If it never
        // appears, the click below fails its assertNotNull and the loop does not run forever.
        for (int i = 0; i < 4 && page().requireView().findViewById(R.id.wizardOdCamConnFinishBtnNext) == null; i++) click(R.id.wizard_btn_next);
        click(R.id.wizardOdCamConnFinishBtnNext);
        awaitPage(FragmentOutdoorCameraReset.class);
        // the reset page's steps (swiped through), each with its tip, to its Next
        java.lang.reflect.Method step = FragmentOutdoorCameraReset.class.getDeclaredMethod("showNextStep");
        step.setAccessible(true);
        for (int i = 0; i < 4; i++) {
            if (i > 0) step.invoke(page());
            shadowOf(Looper.getMainLooper()).idle();
            TestProcess.shows(wizard.getWindow().getDecorView(), R.id.tvWizard_reset_slip_tips);
        }
        click(R.id.wizardOdCamResetSlipBtnNext);
        // the one camera access point is joined: the phone's Wi-Fi comes up on it
        await(() -> shadowOf(wifi).getLastEnabledNetwork() != null || FragmentActivityWizard.getCameraSSID() != null);
        assertEquals("HD-123456", FragmentActivityWizard.getCameraSSID());
        // Robolectric is told that the phone is now on HD-123456 and that Wi-Fi is the connected
        // active network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HD-123456");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast is sent again on every poll, so a receiver the page registers
        // after the first send still gets one.
        await(() -> {
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return page() instanceof FragmentSetupPassword;
        });
        assertEquals("HD-123456", ((TextView) page().requireView().findViewById(R.id.cam_name)).getText().toString());
        // The password rule dialog must be dismissed before the page's fields are filled in.
        TestProcess.says(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), R.string.wizard_setup_password_rule);
        ShadowAlertDialog.getLatestDialog().dismiss();
        TestProcess.shows(wizard.getWindow().getDecorView(), R.id.PwdStrength);
        ((EditText) page().requireView().findViewById(R.id.liveview_pwd)).setText("View-pass9");
        ((EditText) page().requireView().findViewById(R.id.admin_pwd)).setText("Admin-pass9");
        click(R.id.wizardOdCamBtnSave);
        awaitPage(FragmentSetupWifiNetwork.class);
        ((EditText) page().requireView().findViewById(R.id.edtWiFiPassword)).setText("homepass1");
        click(R.id.btnOdCamSetWiFiOk);
        // getView() is checked first because requireView() would throw while the next page has no
        // view yet.
        await(() -> page().getView() != null && page().requireView().findViewById(R.id.wizardOdCamConnConnectedBtnNext) != null);
        click(R.id.wizardOdCamConnConnectedBtnNext);

        Intent result = awaitResult(Activity.RESULT_OK);
        // The returned id must be the index of the only camera in the database.
        assertEquals(result.getLongExtra("P2PDev_id", -1), DatabaseHelper.getFirstCamera(context).getIndex());
        assertEquals("View-pass9", camera.viewPassword(DID));
        assertEquals("HomeWiFi", camera.joinedWifi(DID)[0]);
    }

    @Test
    public void aSecondCameraIsFoundByTheLanSearchWhileTheFirstIsInTheList() throws Exception {
        // DID2 is stored in the database and loaded into the list before the wizard opens, while
        // DID is not. The found page must then offer DID, the camera not already listed.
        camera.addCamera(DID2, "view789", "admin789", "RVDP-RCS", false);
        DatabaseHelper.addCamera(context, "Porch", DID2, "view789");
        P2PDevHelper.getInstance(context).loadCamerasFromDb(false);
        openWizard();
        click(R.id.llAddIpCamera);
        click(R.id.btnWizardAddDeviceFromLan);
        awaitPage(FragmentFoundDevices.class);
        assertEquals(DID, page().requireArguments().getString("DID"));
    }

    @Test
    public void anOvCamerasQrCodeOpensItsWifiSetup() throws Exception {
        // The QR text is a DID and a model separated by a comma. The password asserted below is
        // the DID's middle group, 123456.
        scan("ZNRL-123456-ABCDE,ZNRL-OV", opensWizard());
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btn_guide_tips_ok);
        // For this model the wizard starts FirstGuideOnActivity and then finishes itself, and does
        // not show one of its own pages.
        assertEquals(FirstGuideOnActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
        assertEquals("ZNRL-123456-ABCDE", CommonTools.getDid());
        assertEquals("123456", CommonTools.getPassword());
    }

    @Test
    public void aCameraNotFoundIsFoundOnRetry() throws Exception {
        // With the responder stopped, the first search finds nothing and the not-found page is
        // shown.
        lanSearch.stop();
        openWizard();
        click(R.id.llAddIpCamera);
        awaitPage(FragmentAddDevice.class);
        click(R.id.btnWizardAddDeviceFromLan);
        awaitPage(FragmentNotFoundDevices.class);
        TestProcess.shows(wizard.getWindow().getDecorView(), R.id.tvSettingWizardPageFoundNoDeviceTitle, R.id.btnSettingWizardPageFoundNoDeviceTipsSearchLan);
        // The literal text assumes the default English resources.
        assertEquals("Search again", ((TextView) page().requireView().findViewById(R.id.btnSettingWizardPageFoundNoDeviceTipsSearchLan)).getText().toString());

        // The new responder gets a new port. The property is updated before Search again is
        // tapped, so the retry searches at that port.
        lanSearch = new LanSearch(camera);
        lanSearch.start();
        System.setProperty("lan.search", "127.0.0.1:" + lanSearch.getPort());
        click(R.id.btnSettingWizardPageFoundNoDeviceTipsSearchLan);
        awaitPage(FragmentFoundDevices.class);
    }

    /** Scans a code with WizardHelper's scanner as ActivityMain does, handing in the result as the scanner does. */
    private void scan(String text, WizardHelper.WizardGuideCallback callback) throws Exception {
        // The scanner opens in a dialog. The shown title confirms that the dialog is the
        // scanner's.
        WizardHelper.getInstance(main).setCallback(callback).showQrCodeScanner();
        DecoratedBarcodeView scanner = ShadowAlertDialog.getLatestDialog().findViewById(R.id.barcode_scanner);
        TestProcess.shows(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvQrCodeTiTle);
        // BarcodeView keeps its decode callback in a private field. Calling it directly with a QR
        // Result, with no raw bytes or points, hands in the text as if the camera had decoded it.
        Field f = BarcodeView.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((BarcodeCallback) f.get(scanner.getBarcodeView())).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WizardHelper.WizardGuideCallback opensWizard() {
        // Both device-id callbacks open the wizard, so a test can go on in the wizard that a scan
        // leads to. Choosing an existing connection does nothing.
        return new WizardHelper.WizardGuideCallback() {
            public void onV2DeviceIdFound() { openWizard(); }
            public void onV3DeviceIdFound(String deviceId, String model, int connectionType) { openWizard(); }
            public void onExistingConnectionSelected(String deviceId, String model) { }
        };
    }

    @Test
    public void aV3CodeOverEthernetGoesStraightToTheLanSearch() throws Exception {
        // DID2 is added to the camera so the search can see it. The found page must show the
        // scanned DID2, not DID, which the camera also serves.
        camera.addCamera(DID2, "admin", "admin", "RVDP-RCS", false);
        scan(DID2 + ",DC-X2,1", opensWizard());
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btnEthernetConnection);
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btnYesAndContinue);
        assertNotNull(wizard);
        awaitPage(FragmentFoundDevices.class);
        assertEquals(DID2, page().requireArguments().getString("DID"));
    }

    @Test
    public void aV3CodeOverWirelessShowsItsModelsPageAndBackLeavesIt() throws Exception {
        scan(DID2 + ",DC-X2,1", opensWizard());
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btnWirelessConnection);
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btnYesAndContinue);
        awaitPage(FragmentActivityWizard.LayoutPage.class);
        // A wireless V3 code leads to a LayoutPage whose layout argument is the model's tutorial.
        // Its first child is the tutorial text and its second is an image with a drawable.
        assertEquals(R.layout.setting_wizard_ble_tutorial_dcx2, page().requireArguments().getInt("layout"));
        android.view.ViewGroup shown = (android.view.ViewGroup) page().requireView();
        assertEquals(context.getString(R.string.setting_wizard_ble_tutorial_closer), ((TextView) shown.getChildAt(0)).getText().toString());
        assertNotNull(((android.widget.ImageView) shown.getChildAt(1)).getDrawable());

        // The first Back returns from the tutorial to the menu; the second Back on the menu
        // finishes the wizard.
        wizard.onBackPressed();
        awaitPage(FragmentMenu.class);
        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aV2CodeOpensTheMenuAndPicksItsCamera() throws Exception {
        camera.addCamera(DID2, "admin", "admin", "RVDP-RCS", false);
        // A V2 code carries the DID after a DID: prefix. After the tips dialog the wizard opens at
        // the menu, and the LAN search then offers DID2.
        scan("DID:" + DID2, opensWizard());
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btn_guide_tips_ok);
        assertNotNull(wizard);
        awaitPage(FragmentMenu.class);
        click(R.id.llAddIpCamera);
        click(R.id.btnWizardAddDeviceFromLan);
        awaitPage(FragmentFoundDevices.class);
        assertEquals(DID2, page().requireArguments().getString("DID"));
    }

    @Test
    public void theBatteryKitTipsExitReturnsToTheMenu() throws Exception {
        openWizard();
        // the last row has a row's full height in the program's small window
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the last row must be laid out with the same height as the doorbell row.
        assertEquals(wizard.findViewById(R.id.llAddDoorBellCamera).getHeight(), wizard.findViewById(R.id.llAddSuperSonicCam).getHeight());
        click(R.id.llAddSuperSonicCam);
        awaitPage(FragmentAddBatteryCameraKitTips.class);
        // The test checks the camera type the wizard recorded when the row was chosen.
        assertEquals(34, FragmentActivityWizard.getCameraType());
        TestProcess.shows(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), R.id.textViewGuideTroubleshooting);
        TestProcess.says(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), R.string.wizard_kit_tips_title);
        // Tapping the top-left button in the tips dialog leaves the kit flow and returns to the
        // menu.
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.wizardTopLeftBtn);   // exit the tips
        awaitPage(FragmentMenu.class);
    }

    @Test
    public void theBatteryKitPagesSayTheirStepsAndOkOpensTheKitMenu() throws Exception {
        openWizard();
        awaitPage(FragmentMenu.class);
        click(R.id.llAddSuperSonicCam);
        awaitPage(FragmentAddBatteryCameraKitTips.class);
        // the troubleshooting's OK stands under the words that say to tap it, and leads back to the tips
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.textViewGuideTroubleshooting);
        AlertDialog trouble = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TestProcess.shows(trouble.getWindow().getDecorView(), R.id.textViewTroubleshottingSubject, R.id.btnOkAndReset);
        // The OK button's top must not be above the bottom of the text that tells the user to tap
        // it.
        assertTrue(trouble.findViewById(R.id.btnOkAndReset).getTop() >= trouble.findViewById(R.id.textViewTroubleshottingSubject).getBottom());
        clickIn(trouble, R.id.btnOkAndReset);
        clickIn((AlertDialog) ShadowAlertDialog.getLatestDialog(), R.id.btnYesAndContinue);

        androidx.viewpager.widget.ViewPager pager = page().requireView().findViewById(R.id.viewPagerBatCamKit);
        int[] steps = {R.string.wizard_kit_step1, R.string.wizard_kit_step2, R.string.wizard_kit_step3};
        // Each pass jumps to a page without animation, so idling is enough for it to show. The
        // pass then checks that page's step text, and that OK is shown only on the last of the
        // three pages.
        for (int i = 0; i < steps.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            TestProcess.says(pager, steps[i]);
            assertEquals(i == steps.length - 1, page().requireView().findViewById(R.id.btnOK).isShown());
        }
        click(R.id.btnOK);
        awaitPage(FragmentActivityWizard.LayoutPage.class);
        assertEquals(R.layout.setting_wizard_page_add_battery_camera_kit_menu, page().requireArguments().getInt("layout"));
    }
}
