/*
 * Drives the app's splash screen, camera list, menu and lock screens under Robolectric, against a
 * local camera-protocol server and a local push server, and checks what each screen shows, starts
 * and stores. Each test begins in start(), which clears the app's process-wide state, starts both
 * servers, points the app at them through system properties and stores two cameras in the
 * database; stop() tears all of it down. Most tests go through startMain(), which builds
 * ActivityMain, accepts the privacy notice, waits until both cameras are connected and lays out
 * the window so list rows exist. The helpers find dialogs by title, tap menu items by their text
 * and read private fields by reflection, while await() polls a condition as it advances the paused
 * main looper.
 */
package com.velvalia.app02hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.TestProcess;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PushServer;
import standin.StandInCamera;

/** The program's start and the camera list, from ActivitySplash or ActivityMain as the program joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")   // a screen with room for every row: the list refreshes only rows it shows
public class MainScreenTest {
    /**
     * Camera IDs: FRONT and GARDEN are registered with the camera server and the database in
     * start(), while PORCH is added only by tests that need a third camera.
     */
    static final String FRONT = "ABCD-123456-EFGHJ", GARDEN = "KLMN-654321-PQRST", PORCH = "WXYZ-111222-ABCDE";

    /**
     * Tests that restart it must build a new one on the same port and register the cameras again,
     * because ppcs.server already names that port.
     */
    private StandInCamera camera;
    private PushServer pushServer;
    private Application app;
    /**
     * Set by startMain() or directly by a test; stop() destroys the last activity it holds.
     */
    private ActivityController<ActivityMain> controller;

    @Before
    public void start() throws Exception {
        // Runs first, so static state from an earlier test is gone before the servers start and
        // the database is written below.
        newProcess();
        // Built with port 0; the port it actually uses is read back with getPort() when the
        // property is set.
        camera = new StandInCamera(0);
        camera.addCamera(FRONT, "view123", "admin123", "RVDP-RCS", false);
        camera.addCamera(GARDEN, "view456", "admin456", "RVDP-RCS", false);
        camera.start();
        pushServer = new PushServer(0);
        pushServer.start();
        // Both properties are set before any activity is built, so every screen in the test sees
        // these local addresses.
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        System.setProperty("fcm.server", "http://127.0.0.1:" + pushServer.getPort() + "/");
        app = RuntimeEnvironment.getApplication();
        // Only the view passwords go into the database; the admin passwords live only on the
        // camera server.
        DatabaseHelper.addCamera(app, "Front door", FRONT, "view123");
        DatabaseHelper.addCamera(app, "Garden", GARDEN, "view456");
    }

    /** The app's singletons and static state live as long as its process: a new start begins without them. */
    private static void newProcess() throws IllegalAccessException {
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class,
                com.zenrelin.CommonTools.class, com.zenrelin.JswOmgWebController.class);   // and a web login
        // Static fields outside the classes reset above are set by hand: the PIN code is cleared,
        // the menu flag is off and the splash counts as a first launch.
        ActivityMain.m_tabPara_pin_code = "";
        ActivityMain.SHOW_HIDE_MENU = false;
        ActivitySplash.isFirstLaunch = true;
    }

    @After
    public void stop() {
        // The null check covers tests that fail before startMain; the isDestroyed check covers
        // tests that already destroyed their last activity.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        camera.stop();
        pushServer.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms of real
        // time, so roughly 20 s of simulated time and 10 s of wall time, which gives network
        // threads time to post replies that the main thread then handles.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A condition still false after the last round fails the test here, with no message.
        assertTrue(condition.getAsBoolean());
    }

    /** Starts ActivityMain and agrees to the privacy notice when it is asked for. */
    private ActivityMain startMain() throws InterruptedException {
        // setup() runs create, start and resume and makes the window visible.
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        AlertDialog gdpr = dialog(R.string.privacy_policy);
        // The notice appears only while it has not been agreed to, so null is expected on a later
        // start.
        if (gdpr != null) click(gdpr, DialogInterface.BUTTON_POSITIVE);
        ActivityMain main = controller.get();
        // Both stored cameras must be connected before a test taps rows or counts connections.
        await(() -> P2PDevHelper.getInstance(app).getDevsConnectedCount() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the status messages
        // Without this layout the RecyclerView creates no row views, and row() would then fail on
        // a null child.
        layout(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the system screens asked for at start
        return main;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(ActivityMain main) {
        View root = main.getWindow().getDecorView();
        // Exact 720 by 2560 px specs make the size independent of the window's own measured size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
    }

    /** The showing dialog with that title, or null. */
    private static AlertDialog dialog(int title) {
        // contentEquals is used because the title is a CharSequence that may not be a String; the
        // isShowing check skips dialogs that were shown earlier and later dismissed.
        String text = RuntimeEnvironment.getApplication().getString(title);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && text.contentEquals(shadowOf((AlertDialog) d).getTitle())) return (AlertDialog) d;
        }
        return null;
    }

    /**
     * The position is a child index among the laid-out rows. It matches the adapter position only
     * because the tall screen fits every row and nothing is scrolled off.
     */
    private static View row(ActivityMain main, int position, int id) {
        RecyclerView list = main.findViewById(R.id.DevicesListRecycleView);
        return list.getChildAt(position).findViewById(id);
    }

    /**
     * Depth-first join of every TextView's text, each followed by "|". For example, a row with the
     * name "Garden" and the status "Connected" gives "Garden|Connected|", which tests match as
     * "Garden|Connected". Views that are not TextViews and have no children add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** Opens the menu and taps the item with that title. */
    private static void menu(ActivityMain main, int title) throws ReflectiveOperationException {
        // img_info opens the popup menu; both actionMenu and its window are private, so they are
        // reached through field().
        main.findViewById(R.id.img_info).performClick();
        Object menu = field(main, "actionMenu");
        PopupWindow popup = (PopupWindow) field(menu, "window");
        assertTrue(popup.isShowing());
        // tapText clicks the parent of the matching label, because that is the view that takes the
        // click.
        assertTrue(tapText(popup.getContentView(), main.getString(title)));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only in the object's runtime class and not in its superclasses,
        // so a field declared higher up throws NoSuchFieldException and fails the test.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Returns the result of performClick, so a parent with no click listener returns
            // false, and the search goes on to later children.
            return ((View) view.getParent()).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the one switch of a dialog made by showMultiChoiceDialog. */
    private static void toggle(AlertDialog dialog) {
        ListView choice = dialog.getListView();
        // An unspecified measure followed by a layout makes the ListView create its row views;
        // until then getChildAt(0) is null.
        choice.measure(0, 0);
        choice.layout(0, 0, 720, 400);   // binds the row, with its checked state
        // Clicks position 0 with id 0, the only row such a dialog has.
        choice.performItemClick(choice.getChildAt(0), 0, 0);
    }

    private static void typePin(EditText input, String pin) {
        // Appending one character at a time changes the text once per digit, as a keyboard would,
        // instead of once for the whole PIN as setText does.
        for (char c : pin.toCharArray()) input.append(String.valueOf(c));
        // The 300 ms advance lets any delayed handling of the last digit run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void splashAsksForPermissionsAndOpensTheStoredCameras() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Robolectric records the permissions the splash requested during setup().
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        assertFalse(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(asked);
        // A new int array is all 0, the value of PackageManager.PERMISSION_GRANTED, so every
        // permission in the request reads as granted; the result is delivered with request code
        // 100.
        splash.onRequestPermissionsResult(100, asked, new int[asked.length]);
        // 1600 ms of clock lets the splash's delayed switch to ActivityMain run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityMain main = startMain();
        String connected = main.getString(R.string.info_connected);
        // Pins the English text, so the row match below tests the real status string.
        assertEquals("Connected", connected);
        await(() -> {
            // Laid out again on each poll, because status updates rebind the rows.
            layout(main);
            String shown = texts(main.findViewById(R.id.DevicesListRecycleView));
            return shown.contains("Front door|" + connected) && shown.contains("Garden|" + connected);
        });
        // each row's Play line stands right under its picture
        for (int i = 0; i < 2; i++) {
            View picture = row(main, i, R.id.ivScreenShot);
            int[] shot = new int[2], play = new int[2];
            picture.getLocationInWindow(shot);
            row(main, i, R.id.tvConnectStatus).getLocationInWindow(play);
            assertTrue(picture.getHeight() > 0);
            // The status line's window y must equal the picture's top plus its height, so there is
            // no gap and no overlap.
            assertEquals(shot[1] + picture.getHeight(), play[1]);
        }
    }

    @Test
    public void privacyNoticeIsAgreedOnce() throws Exception {
        startMain();
        assertTrue(MainApplication.getInstance().getGdprAgree());
        // Destroying the activity and calling newProcess() stands for a restart, so on the next
        // start the agreement can only come from what the app stored, not from static fields.
        controller.pause().stop().destroy();
        newProcess();
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        assertNull(dialog(R.string.privacy_policy));
    }

    @Test
    public void reconnectAllBringsBackACameraThatWasOff() throws Exception {
        ActivityMain main = startMain();
        // Kept so the replacement server can listen on the same port that ppcs.server names.
        int port = camera.getPort();
        camera.stop();
        P2PDev front = P2PDevHelper.getP2PDev(FRONT);
        // The app has to notice the lost camera first, or the reconnect below would have nothing
        // to do.
        await(() -> !front.isConnected());
        camera = new StandInCamera(port);
        // A new server starts with no cameras, so both must be registered again.
        camera.addCamera(FRONT, "view123", "admin123", "RVDP-RCS", false);
        camera.addCamera(GARDEN, "view456", "admin456", "RVDP-RCS", false);
        camera.start();
        main.findViewById(R.id.img_reconn).performClick();
        await(front::isConnected);
    }

    @Test
    public void rowOpensItsSettingsEventsAndLiveView() throws Exception {
        ActivityMain main = startMain();
        // The first tap shows the rows' event buttons; the second tap hides them before the
        // settings button is tapped.
        main.findViewById(R.id.img_event).performClick();   // the rows' event buttons, shown and hidden again
        TestProcess.shows(row(main, 0, R.id.linoutEventInMain), R.id.linoutEventInMain);
        main.findViewById(R.id.img_event).performClick();
        row(main, 1, R.id.linoutSettingInMain).performClick();
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySetting.class.getName(), setting.getComponent().getClassName());
        // The extra carries the list index, here 1 for Garden, the second stored camera.
        assertEquals(1, setting.getIntExtra("P2PDev_index", -1));

        row(main, 0, R.id.linoutEventInMain).performClick();
        Intent events = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityEventList.class.getName(), events.getComponent().getClassName());
        assertEquals(0, events.getIntExtra("P2PDev_index", -1));

        row(main, 0, R.id.ivScreenShot).performClick();
        // Live view opens only after an asynchronous step, so the test polls with peek, which
        // leaves the intent in the queue for the read below.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ActivityLiveView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the picture makes Front door the current device.
        assertEquals(FRONT, P2PDevHelper.getInstance(app).getCurrentDevice().getDev_id1());
    }

    /** A camera on the default passwords: the main screen's notice names it; OK opens the form for its two passwords. */
    private Dialog defaultPasswordForm() throws Exception {
        // The camera is registered with admin as both of its passwords, which is the case the
        // notice is for.
        camera.addCamera(PORCH, "admin", "admin", "WAPP-ES", false);
        DatabaseHelper.addCamera(app, "Porch", PORCH, "admin");
        startMain();
        // The notice is found by the camera name in its text rather than by a title.
        Supplier<AlertDialog> notice = () -> (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("Porch")).findFirst().orElse(null);
        await(() -> notice.get() != null);
        click(notice.get(), DialogInterface.BUTTON_POSITIVE);
        // Clicking OK opens the password form, so the latest shown dialog is that form.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCameraOnTheDefaultPasswordGetsTwoNewOnesAndAWeakOneIsAnsweredOnce() throws Exception {
        Dialog form = defaultPasswordForm();
        EditText view = form.findViewById(R.id.liveview_pwd), admin = form.findViewById(R.id.admin_pwd);
        view.setText("abc");
        admin.setText("abc");
        // Counts the dialogs before saving, so the test can check that a weak password adds
        // exactly one dialog and not one per field.
        int shown = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.wizardOdCamBtnSave).performClick();
        assertEquals("one answer", shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();
        view.setText("Porch-view9");
        admin.setText("Porch-admin9");
        form.findViewById(R.id.wizardOdCamBtnSave).performClick();
        // Success is checked on the camera server, which must now hold the new view password.
        await(() -> "Porch-view9".equals(camera.viewPassword(PORCH)));
    }

    @Test
    public void theNewDefaultPasswordIsStoredWhenAnotherRequestsReplyComesFirst() throws Exception {
        Dialog form = defaultPasswordForm();
        ((EditText) form.findViewById(R.id.liveview_pwd)).setText("Porch-view9");
        ((EditText) form.findViewById(R.id.admin_pwd)).setText("Porch-admin9");
        // the session's reader is held on the reply to a device-info request while a second one waits
        // behind it, so that reply reaches the form first once it listens
        P2PDev porch = P2PDevHelper.getP2PDev(PORCH);
        // held shows that the reader thread is blocked inside the listener, and go releases it.
        CountDownLatch held = new CountDownLatch(1), go = new CountDownLatch(1);
        // The listener blocks the thread that reads this session's replies on the first reply, for
        // up to 15 seconds.
        porch.regRecvIOCtrlListener((type, dev, data) -> {
            held.countDown();
            try {
                go.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        porch.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_DEVINFO_REQ, null);
        // Two requests, so that while the first reply is held, the second waits in the queue
        // behind it.
        porch.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_DEVINFO_REQ, null);
        assertTrue(held.await(15, TimeUnit.SECONDS));
        // The save happens while the reader is blocked; releasing it then hands the queued
        // device-info reply to the form before the form's own reply.
        form.findViewById(R.id.wizardOdCamBtnSave).performClick();
        go.countDown();
        // The new password must still reach the database despite the unrelated reply.
        await(() -> "Porch-view9".equals(DatabaseHelper.getCameraByDid(app, PORCH).getViewPassword()));
    }

    @Test
    public void quadViewOpensWithTheChosenSlots() throws Exception {
        ActivityMain main = startMain();
        // Garden is chosen first and Front door second, so segment0 gets Garden's list index 1 and
        // segment1 gets Front door's index 0.
        MainApplication.getInstance().swapQuadViewIndex(GARDEN);
        MainApplication.getInstance().swapQuadViewIndex(FRONT);
        // the bottom bar's Events and Quad stand in the panels that the code shows
        TestProcess.shows(main.getWindow().getDecorView(), R.id.ll_img_event, R.id.ll_img_quad_view);
        main.findViewById(R.id.img_quad_view).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent quad = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLiveViewQuad.class.getName(), quad.getComponent().getClassName());
        assertEquals(1, quad.getIntExtra("segment0", -1));
        assertEquals(0, quad.getIntExtra("segment1", -1));
        // Only two cameras were chosen, so no third slot is sent.
        assertFalse(quad.hasExtra("segment2"));
    }

    /** The add button's QR scanner (Robolectric's phone has a camera). */
    private static Dialog scanner(ActivityMain main) {
        main.findViewById(R.id.img_add_device).performClick();
        // The add button's scanner is the most recent dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addWithoutAQrCodeOpensTheWizardAndItsCameraJoinsTheList() throws Exception {
        ActivityMain main = startMain();
        // Cancelling the scanner opens the wizard instead of scanning.
        scanner(main).findViewById(R.id.btn_cancel_barcode_scanner).performClick();
        Intent wizard = shadowOf(main).getNextStartedActivity();
        assertEquals(com.velvalia.wizard.FragmentActivityWizard.class.getName(), wizard.getComponent().getClassName());
        // The wizard saved the camera it set up and hands back its row.
        camera.addCamera(PORCH, "view789", "admin789", "RVDP-RCS", false);
        DatabaseHelper.addCamera(app, "Porch", PORCH, "view789");
        long id = DatabaseHelper.getCameraByDid(app, PORCH).getIndex();
        // The result carries the database row id of the new camera under P2PDev_id.
        shadowOf(main).receiveResult(wizard, android.app.Activity.RESULT_OK, new Intent().putExtra("P2PDev_id", id));
        // The third camera counts only once it is actually connected.
        await(() -> P2PDevHelper.getInstance(app).getDevsConnectedCount() == 3);
    }

    @Test
    public void scannedQrCodeOfACameraOnTheNetworkIsAddedThroughItsSettingAndJoinsTheList() throws Exception {
        ActivityMain main = startMain();
        camera.addCamera(PORCH, "view789", "admin789", "RVDP-RCS", false);
        com.journeyapps.barcodescanner.DecoratedBarcodeView view = scanner(main).findViewById(R.id.barcode_scanner);
        // The barcode view's callback is private; calling it directly feeds in a decoded QR code
        // with no camera frames.
        com.journeyapps.barcodescanner.BarcodeCallback scan =
                (com.journeyapps.barcodescanner.BarcodeCallback) field(view.getBarcodeView(), "callback");
        scan.barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(PORCH + ",WAPP-RAS", null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        // Chooses the path for a camera already on the network, which opens ActivitySetting.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExistingConnection).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySetting.class.getName(), add.getComponent().getClassName());

        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, add).setup().get();
        // The setting screen is prefilled with the ID taken from the QR code.
        assertEquals(PORCH, ((EditText) setting.findViewById(R.id.dev_id1)).getText().toString());
        ((EditText) setting.findViewById(R.id.view_pwd)).setText("view789");
        setting.findViewById(R.id.setting_tv_save).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation is clicked only when the save raised one.
        if (confirm != null && confirm.isShowing()) click(confirm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(setting.isFinishing());
        // Hands the setting screen's result code and intent back to ActivityMain, as the system
        // would on return.
        shadowOf(main).receiveResult(add, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        await(() -> P2PDevHelper.getInstance(app).getDevsConnectedCount() == 3);
    }

    @Test
    public void aScreenReturningWithANewCameraReloadsTheList() throws Exception {
        startMain();
        DatabaseHelper.addCamera(app, "Porch", PORCH, "view789");
        // A new intent with needReconnect makes ActivityMain reload from the database, so both the
        // helper and the adapter grow from 2 to 3.
        controller.newIntent(new Intent().putExtra("P2PDev_index", 0).putExtra("needReconnect", true));
        assertEquals(3, P2PDevHelper.getInstance(app).getDevsCount());
        assertEquals(3, ((RecyclerView) controller.get().findViewById(R.id.DevicesListRecycleView)).getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheCameraAndItsVideos() throws Exception {
        ActivityMain main = startMain();
        P2PDev garden = P2PDevHelper.getP2PDev(GARDEN);
        // A file in Garden's event folder, which a delete with the box unchecked must remove.
        File video = new File(garden.getEventFolderPath(), "clip.mp4");
        video.getParentFile().mkdirs();
        assertTrue(video.createNewFile());
        // img_setting reveals the rows' delete buttons.
        main.findViewById(R.id.img_setting).performClick();   // the rows' delete buttons
        TestProcess.shows(row(main, 1, R.id.linoutDeleteInMain), R.id.linoutDeleteInMain);
        row(main, 1, R.id.linoutDeleteInMain).performClick();
        AlertDialog dialog = dialog(R.string.tips_del1);
        assertFalse(((CheckBox) dialog.findViewById(R.id.dlg_del_checkBox)).isChecked());   // checked keeps the videos
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The camera is gone from the database, from the helper's list and from disk.
        assertNull(DatabaseHelper.getCameraByDid(app, GARDEN));
        assertEquals(1, P2PDevHelper.getInstance(app).getDevsCount());
        assertFalse(video.exists());
    }

    @Test
    public void reorderInTheEngineeringSettingsIsStored() throws Exception {
        ActivityMain main = startMain();
        menu(main, R.string.optAbout);
        Dialog about = dialog(R.string.app_name);
        // Seven taps on the version line, followed by closing the dialog, start the engineering
        // settings.
        for (int i = 0; i < 7; i++) about.findViewById(R.id.api_ver).performClick();
        about.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent common = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonSettingsActivity.class.getName(), common.getComponent().getClassName());

        CommonSettingsActivity settings = Robolectric.buildActivity(CommonSettingsActivity.class, common).setup().get();
        android.widget.ExpandableListView list = settings.findViewById(R.id.expandableListView);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        // Converts group 1, child 0 into a flat list position; that equals its child index because
        // the whole list is laid out within 2000 px.
        int order = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 0));
        list.performItemClick(list.getChildAt(order), order, 0);
        Intent editor = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityDevicesEditor.class.getName(), editor.getComponent().getClassName());
        // The editor's drag moves Garden above Front door and reports the change.
        java.util.Collections.swap(P2PDevHelper.getInstance(app).getMsDevs(), 0, 1);
        shadowOf(settings).receiveResult(editor, android.app.Activity.RESULT_OK, null);
        // The settings screen passes result code 100 on to its caller.
        assertEquals(100, shadowOf(settings).getResultCode());
        // Delivers to ActivityMain the request code 11 and the result 100 that it receives from
        // the settings screen; that call has to store the new order in the database.
        main.onActivityResult(11, 100, null);
        assertEquals(GARDEN, DatabaseHelper.getCameraList(app).get(0).getDID());
    }

    @Test
    public void pinLockRefusesAWrongPinAndLetsTheRightOneIn() throws Exception {
        startMain();
        ActivityPasscodeLock lock = Robolectric.buildActivity(ActivityPasscodeLock.class).setup().get();
        assertEquals(lock.getString(R.string.pin_lock_enter1), ((TextView) lock.findViewById(R.id.passlock_tips)).getText().toString());
        ((CheckBox) lock.findViewById(R.id.passlock_chk)).setChecked(true);
        EditText input = lock.findViewById(R.id.passlock_editTextHide);
        // The same PIN typed twice, to enter it and then confirm it.
        typePin(input, "2468");
        typePin(input, "2468");
        assertTrue(lock.isFinishing());
        controller.pause().stop().destroy();
        newProcess();
        // The restart has to ask for the stored PIN before anything else is shown.
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        AlertDialog pin = dialog(R.string.pin_lock_verify_title);
        EditText pinInput = pin.findViewById(R.id.passlock_editTextHide);
        typePin(pinInput, "1111");
        // A wrong PIN gives a toast, keeps the dialog open and leaves the camera list uninflated.
        assertEquals(controller.get().getString(R.string.pin_lock_wrong_pin), ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        assertNull(controller.get().findViewById(R.id.DevicesListRecycleView));
        typePin(pinInput, "2468");
        assertFalse(pin.isShowing());
        // The right PIN closes the dialog and brings up the list.
        assertNotNull(controller.get().findViewById(R.id.DevicesListRecycleView));
    }

    @Test
    public void menuSwitchesHardwareDecodingAndEventThumbnailsAndOpensItsPages() throws Exception {
        ActivityMain main = startMain();
        MainApplication settings = MainApplication.getInstance();
        // Reads the current value, so the check holds whatever the starting state is; one tap must
        // flip it.
        boolean hw = settings.hardwareDecoderAccelerateEnabled();
        menu(main, R.string.txtVideoHwDecodeEnable);
        toggle(dialog(R.string.txtVideoHwDecodeEnable));
        assertEquals(!hw, settings.hardwareDecoderAccelerateEnabled());

        boolean thumbnails = settings.eventSnapshotThumbnailEnabled();
        menu(main, R.string.optEventSnapshot);
        toggle(dialog(R.string.optEventSnapshot));
        assertEquals(!thumbnails, settings.eventSnapshotThumbnailEnabled());

        menu(main, R.string.optEventNotify);
        // The notification item starts an intent by action rather than by class.
        assertNotNull(shadowOf(main).getNextStartedActivity().getAction());

        menu(main, R.string.txtCloudManagement);   // the jcloud account (the portal's item needs a web login)
        assertEquals(com.velvalia.jcloud.JCloudManagerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        menu(main, R.string.optGDPR);
        // The privacy item reopens the notice with its policy view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.policyView) != null);
    }

    @Test
    public void biometricUnlockReplacesThePinWhenSwitchedOn() throws Exception {
        // Biometric unlock is made available: the permission is granted and the manager reports it
        // can authenticate.
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        ActivityMain main = startMain();
        // A PIN is saved and enabled first, so that on the next start the lock has a PIN to fall
        // back on.
        ActivityPasscodeLock.savePinCode(main, true, "2468");
        menu(main, R.string.biometric);
        toggle(dialog(R.string.biometric));
        assertTrue(MainApplication.getInstance().biometricEnabled());
        controller.pause().stop().destroy();

        newProcess();
        // Forgets earlier dialogs, so the check below sees only those from this start.
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        assertNull(dialog(R.string.pin_lock_verify_title));   // the biometric prompt asks instead
        controller.pause().stop().destroy();

        // With biometrics switched off, the next start asks for the PIN again.
        MainApplication.getInstance().setBiometricEnabled(false);
        newProcess();
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        assertNotNull(dialog(R.string.pin_lock_verify_title));
    }

    @Test
    public void backGoesToTheBackgroundAndExitReleasesTheCameras() throws Exception {
        ActivityMain main = startMain();
        // No push token yet: back keeps the cameras connected in the background.
        assertTrue(main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        assertEquals(2, P2PDevHelper.getInstance(app).getDevsConnectedCount());
        // Item id 1 is the menu's exit.
        main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // Once the activity is destroyed, every camera connection is closed.
        await(() -> P2PDevHelper.getInstance(app).getDevsConnectedCount() == 0);
    }
}
