/*
 * Tests the cloud tab of the event list against local Google Drive and Dropbox servers that serve
 * a temporary folder. start() resets the app's singletons and fills the folder with this camera's
 * clip and photo plus two unrelated files. It then starts both servers, points the app at them
 * through system properties and registers the camera. Most tests build ActivityScCloudEventList
 * directly with a DriveObject made by binding() and read its rows through listOf() and titles().
 * Two tests go through ActivityMain with a portal account that binds a camera. stop() ends the
 * main activity and every server that was started.
 */
package com.velvalia.app02hd;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torriza.sighthd.R;
import com.velvalia.TestProcess;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.zenrelin.CommonTools;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.googledrive.DriveObject;
import com.zenrelin.googledrive.JswDropboxModule;
import com.zenrelin.googledrive.JswGoogleDriveModule;
import com.zenrelin.wizard.AdvGuideStorageActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.DropboxServer;
import standin.GoogleDriveServer;
import standin.PortalServer;
import standin.StandInCamera;

/** The cloud tab of the OV event list, over the stand-in Google Drive and Dropbox. */
@RunWith(RobolectricTestRunner.class)
public class CloudEventListTest {
    /**
     * The camera whose folder the cloud tab is expected to list; start() registers it, so
     * start(Class, DriveObject) can look up its list index.
     */
    static final String DID = "OVAA-123456-ABCDE";

    /**
     * Holds the drive's backing files; JUnit makes a fresh folder for each test, so deletions in
     * one test never reach another.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private GoogleDriveServer google;
    private DropboxServer dropbox;
    /**
     * The bytes written to every drive file; the download test compares the saved file with them
     * byte for byte.
     */
    private byte[] clip;
    /**
     * Set only by the test that needs a P2P session, which is why stop() checks it for null.
     */
    private StandInCamera camera;
    private PortalServer portal;
    /**
     * Kept so stop() can take ActivityMain through its lifecycle; it stays null in tests that
     * build screens directly.
     */
    private ActivityController<ActivityMain> main;

    @Before
    public void start() throws Exception {
        // The app's singletons live as long as its process; each test is a new process here.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class,
                com.velvalia.helper.ServerUtilities.class, JswGoogleDriveModule.class,
                JswDropboxModule.class);
        // FileProvider keeps its roots for the process, and each test's storage is a new folder.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is read by reflection and cleared in place.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // What the camera uploaded, and another camera's folder beside it.
        clip = new byte[100_000];
        // The cast wraps every 256 bytes, so the content runs 0..255 over and over; a truncated or
        // shifted download fails the array comparison.
        for (int i = 0; i < clip.length; i++) clip[i] = (byte) i;
        File drive = folder.newFolder("drive");
        // Only the two files under DID's folder should show in its cloud tab; the other camera's
        // folder and Photos check that the listing stays inside that folder.
        for (String name : new String[] {DID + "/20240501_120000.mp4", DID + "/20240501_120000.jpg", "OVBB-654321-EDCBA/x.mp4", "Photos/y.jpg"}) {
            File file = new File(drive, name);
            // Creates the per-camera subfolder before writing, since Files.write does not create
            // parents.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), clip);
        }
        // Port 0 lets the system pick a free port, which getPort() reads back for the properties
        // below.
        google = new GoogleDriveServer(0, drive);
        // The token the Google Drive bindings below pass; the refusal test passes "revoked"
        // instead, which is not added here.
        google.addRefreshToken("google-refresh");
        google.start();
        dropbox = new DropboxServer(0, drive);
        dropbox.addToken("dropbox-token");
        dropbox.start();
        // The three properties send the app's Drive and Dropbox traffic to the local servers, and
        // they are set before any test builds a screen; Dropbox's API and content calls both go to
        // the one server.
        System.setProperty("googleapis.server", "http://127.0.0.1:" + google.getPort());
        System.setProperty("dropbox.api.server", "http://127.0.0.1:" + dropbox.getPort());
        System.setProperty("dropbox.content.server", "http://127.0.0.1:" + dropbox.getPort());

        // Puts DID in the database and the device list, so getMsDevsIndex(DID) finds its row.
        P2PDevHelper.getInstance(RuntimeEnvironment.getApplication()).addDeviceToDbAndList(DID, "Porch", "view123");
    }

    @After
    public void stop() {
        // Follows the lifecycle order pause, stop, destroy, so the activity releases what it holds
        // before the servers it talks to go away.
        if (main != null) main.pause().stop().destroy();
        if (camera != null) camera.stop();
        if (portal != null) portal.stop();
        google.stop();
        dropbox.stop();
    }

    /** The portal with a signed-up account that has this camera bound to Google Drive. */
    private void portalWithTheCameraBound(String did) throws Exception {
        portal = new PortalServer(0, "http://127.0.0.1:1");
        portal.start();
        // The app's portal calls go to this server's base URL.
        System.setProperty("portal.server", portal.base());
        portal.addAccount("ann@example.com", "secret");
        portal.addDevice("ann@example.com", did, "view123", "Porch");
        // Binds the camera to Google Drive with the refresh token the Google server accepts, so a
        // drive listing made with that binding can succeed.
        portal.bindDrive(did, "Google Drive", "google-refresh");
        // Sets every static JswOmgWebController field of CommonTools to null, so no controller
        // from an earlier test is reused against the new portal.
        for (Field f : CommonTools.class.getDeclaredFields()) {
            if (f.getType() == JswOmgWebController.class) { f.setAccessible(true); f.set(null, null); }
        }
        // the web account an earlier run stored, which ActivityMain signs in with at its start
        RuntimeEnvironment.getApplication().getSharedPreferences("Preference", android.content.Context.MODE_PRIVATE).edit()
                .putString("webaccount", "ann@example.com").putString("webpassword", "secret").commit();
    }

    /** Starts ActivityMain as the program does and agrees to the privacy notice. */
    private ActivityMain startMain() {
        // A static field, so it is set before setup() rather than left to whatever an earlier test
        // stored.
        ActivityMain.m_tabPara_pin_code = "";
        // setup() runs create, start, resume and makes the window visible, so the start's dialogs
        // are already showing.
        main = Robolectric.buildActivity(ActivityMain.class).setup();
        // Confirms every AlertDialog still showing, which includes the privacy notice.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return main.get();
    }

    /**
     * Depth-first search for a TextView whose text equals text; it clicks that view's parent and
     * returns the click's result, and when that click reports no listener the search goes on
     * through later children.
     */
    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return ((View) view.getParent()).performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The DriveObject as JswOmgWebController.getDriveObject builds it from the portal's reply. */
    private static DriveObject binding(int type, String drive, String token) {
        // Binding type 0 with a drive name and token is the bound case; DriveObject.DID_UNBIND
        // with empty strings is the unbound one.
        DriveObject driveObject = new DriveObject();
        driveObject.setBindingType(type);
        driveObject.setBindingDrive(drive);
        driveObject.setDriveToken(token);
        return driveObject;
    }

    /**
     * "P2PDev_index" is the camera's position in P2PDevHelper's list and "DriveObject" carries the
     * binding, the two extras the cloud screens are started with.
     */
    private static <T extends Activity> T start(Class<T> screen, DriveObject driveObject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("P2PDev_index", P2PDevHelper.getMsDevsIndex(DID)).putExtra("DriveObject", driveObject);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }


    /**
     * Builds every row with getView and a null convert view, so rows are read without any layout;
     * sorting makes the check independent of the drive's listing order.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.event)).getText().toString());
        Collections.sort(titles);
        return titles;
    }

    /**
     * The list fills only after the drive replies, so the test waits for a first row before
     * reading it.
     */
    private static ListView listOf(Activity screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void cloudTabShowsTheCamerasFilesOnGoogleDrive() throws Exception {
        // Type 0 with "GoogleDrive" and the accepted token: a camera bound to Google Drive.
        DriveObject bound = binding(0, "GoogleDrive", "google-refresh");
        ActivityScEventList host = start(ActivityScEventList.class, bound);
        // The host opens on tab index 1, the cloud tab, when given a bound DriveObject.
        assertEquals(1, ((TabHost) host.findViewById(android.R.id.tabhost)).getCurrentTab());

        // Robolectric does not run an ActivityGroup's embedded screens: the tab's screen is started
        // here with the extras the host hands on.
        ActivityScCloudEventList cloud = start(ActivityScCloudEventList.class, bound);
        // Only DID's two files appear; the other camera's clip and the Photos file are left out.
        assertEquals(Arrays.asList("20240501_120000.jpg", "20240501_120000.mp4"), titles(listOf(cloud)));
    }

    @Test
    public void eventButtonOfACloudCameraOpensItsDriveFiles() throws Exception {
        // A camera of model LC-RCM, the model the OV list uses.
        String ov = "ZNRL-555555-ZZZZZ";
        camera = new StandInCamera(0);
        camera.addCamera(ov, "view123", "admin123", "LC-RCM", true);
        camera.start();
        // P2P connections go to the local camera server.
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        // This camera's only upload, so its cloud tab should list exactly one file.
        File upload = new File(folder.getRoot(), "drive/" + ov + "/20240601_080000.jpg");
        upload.getParentFile().mkdirs();
        Files.write(upload.toPath(), clip);
        portalWithTheCameraBound(ov);
        // Stored in the database so ActivityMain lists the camera at start.
        DatabaseHelper.addCamera(RuntimeEnvironment.getApplication(), "Porch", ov, "view123");
        ActivityMain screen = startMain();
        // The row's event button is used only after the session is up and the camera has reported
        // cloud support.
        await(() -> P2PDevHelper.getP2PDev(ov).isConnected() && P2PDevHelper.getP2PDev(ov).isCloudSupported());

        View root = screen.getWindow().getDecorView();
        // Without a measure and layout the RecyclerView creates no child views, so getChildAt
        // below would return null; 2560 pixels is tall enough for the row.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
        shadowOf(Looper.getMainLooper()).idle();   // the start's dialogs answered
        while (shadowOf(screen).getNextStartedActivity() != null) ;   // the system screens asked for at start
        RecyclerView list = screen.findViewById(R.id.DevicesListRecycleView);
        int row = P2PDevHelper.getMsDevsIndex(ov);
        list.getChildAt(row).findViewById(R.id.linoutEventInMain).performClick();
        // The event list may start after the click returns, so the test waits until an intent is
        // recorded.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent events = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityScEventList.class.getName(), events.getComponent().getClassName());
        // The binding ActivityMain got from the portal, carried as a Serializable extra.
        DriveObject drive = (DriveObject) events.getSerializableExtra("DriveObject");
        assertEquals("GoogleDrive", drive.getBindingDrive());

        // the cloud tab's screen, with the extras its host hands on
        ActivityScCloudEventList cloud = Robolectric.buildActivity(ActivityScCloudEventList.class,
                new Intent(events).setClass(screen, ActivityScCloudEventList.class)).setup().get();
        // Only this camera's single upload is listed.
        assertEquals(Arrays.asList("20240601_080000.jpg"), titles(listOf(cloud)));
    }

    @Test
    public void cloudManagementAppearsAfterTheSilentSignInAndOpensTheCloudGuide() throws Exception {
        portalWithTheCameraBound("ZNRL-555555-ZZZZZ");
        ActivityMain screen = startMain();
        // ActivityMain signs in with the stored web account; the info menu is used only once that
        // sign-in is done.
        await(() -> CommonTools.getWebController(screen).isLogined());

        screen.findViewById(R.id.img_info).performClick();
        // The popup is reached through two private fields, ActivityMain's actionMenu and that
        // menu's window, to get the view holding the menu's entries.
        Field menu = ActivityMain.class.getDeclaredField("actionMenu");
        menu.setAccessible(true);
        Field window = menu.getType().getDeclaredField("window");
        window.setAccessible(true);
        assertTrue(tapText(((PopupWindow) window.get(menu.get(screen))).getContentView(), screen.getString(R.string.txtCloudManagement)));
        // The guide is started for a result, so it is read with getNextStartedActivityForResult.
        Intent guide = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AdvGuideStorageActivity.class.getName(), guide.getComponent().getClassName());
        // The guide gets a boolean extra keyed by the btn_device_management string, set to true.
        assertTrue(guide.getBooleanExtra(screen.getString(R.string.btn_device_management), false));
    }

    @Test
    public void cloudTabShowsTheCamerasFilesOnDropbox() throws Exception {
        // Bound to Dropbox with the token the Dropbox server was given.
        ActivityScCloudEventList cloud = start(ActivityScCloudEventList.class, binding(0, "Dropbox", "dropbox-token"));

        // The Dropbox rows show names without extensions, so the clip and the photo both read
        // 20240501_120000.
        assertEquals(Arrays.asList("20240501_120000", "20240501_120000"), titles(listOf(cloud)));
    }

    @Test
    public void aFileIsDownloadedWithProgressThenPlayed() throws Exception {
        ActivityScCloudEventList screen = start(ActivityScCloudEventList.class, binding(0, "GoogleDrive", "google-refresh"));
        ListView list = listOf(screen);
        int row = 0;
        while (!((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.event)).getText().toString().endsWith(".mp4")) row++;

        // Tapping a file's name starts its download.
        TestProcess.tap(list.getChildAt(row).findViewById(R.id.event));
        // The latest dialog is the download's progress dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        // The progress ends at 100 once the whole file has arrived.
        assertEquals(100, progress.getProgress());
        // Saved under the file's own name in the camera's event folder, with the same bytes as on
        // the drive.
        File local = new File(P2PDevHelper.getP2PDev(DID).getEventFolderPath(), "20240501_120000.mp4");
        assertArrayEquals(clip, Files.readAllBytes(local.toPath()));
        // After the download the row's button reads Play instead of Download.
        assertEquals(screen.getString(R.string.info_Play), ((TextView) list.getAdapter().getView(row, null, list)
                .findViewById(R.id.eventDownload)).getText().toString());

        // Clicking the downloaded row starts a viewer for the local file rather than a new
        // download.
        list.performItemClick(null, row, row);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("com.jswpac.secufirsthd.gcm.provider", play.getData().getAuthority());
        // The content URI's path is "/events" plus the local path after the external storage "/IP
        // Camera" prefix; for example ".../IP Camera/a/20240501_120000.mp4" gives
        // "/events/a/20240501_120000.mp4".
        assertEquals("/events" + local.getPath().substring((Environment.getExternalStorageDirectory().getPath() + "/IP Camera").length()),
                play.getData().getPath());
    }

    @Test
    public void aSelectedFileIsDeletedFromTheDrive() throws Exception {
        ActivityScCloudEventList screen = start(ActivityScCloudEventList.class, binding(0, "Dropbox", "dropbox-token"));
        ListView list = listOf(screen);
        // The two files of DID's folder.
        assertEquals(2, list.getAdapter().getCount());

        View decor = screen.getWindow().getDecorView();
        // At first only Delete shows; Confirm and Select all appear only after Delete is tapped,
        // and Delete then hides.
        TestProcess.shows(decor, R.id.del_recfile_btn);
        assertFalse(screen.findViewById(R.id.del_confirm_btn).isShown() || screen.findViewById(R.id.del_selall_btn).isShown());
        screen.findViewById(R.id.del_recfile_btn).performClick();
        TestProcess.shows(decor, R.id.del_confirm_btn, R.id.del_cancel_btn, R.id.del_selall_btn);
        assertFalse(screen.findViewById(R.id.del_recfile_btn).isShown());
        // Ticks the first row's box through a freshly built row view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_del).performClick();
        screen.findViewById(R.id.del_confirm_btn).performClick();

        // The deletion is done on the drive before the list shrinks, so the test waits for one
        // row.
        await(() -> list.getAdapter().getCount() == 1);
        File[] left = new File(folder.getRoot(), "drive/" + DID).listFiles();
        // One of DID's two files is gone from the drive's folder on disk.
        assertEquals(1, left.length);
    }

    @Test
    public void aCameraWithNoBindingShowsTheNoCloudStorageView() {
        // An unbound camera: DID_UNBIND with an empty drive and token.
        ActivityScCloudEventList screen = start(ActivityScCloudEventList.class, binding(DriveObject.DID_UNBIND, "", ""));

        // The no-cloud-storage notice replaces the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noCloudStorage).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lstEventList).getVisibility());
    }

    @Test
    public void aRefreshTokenTheDriveRefusesShowsNoConnection() throws Exception {
        // A token the Google server was never given, so the drive refuses it.
        ActivityScCloudEventList screen = start(ActivityScCloudEventList.class, binding(0, "GoogleDrive", "revoked"));

        // The notice appears only after the refusal comes back, so the test waits for it.
        await(() -> screen.findViewById(R.id.noConnectionDetected).getVisibility() == View.VISIBLE);
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.noConnectionDetected);
        assertEquals(View.GONE, screen.findViewById(R.id.lstEventList).getVisibility());
        // A refused token gives the no-connection notice, not the no-cloud-storage one.
        assertFalse(screen.findViewById(R.id.noCloudStorage).getVisibility() == View.VISIBLE);
    }
}
