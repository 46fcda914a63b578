/*
 * Runs P2PDevHelper and DatabaseHelper against a StandInCamera that serves the three DIDS and
 * against a PushServer. The test compares the camera list the helper keeps in memory with the rows
 * stored in the database. Before each test the helper singletons are reset, both servers are
 * started, and a helper is wired to their ports; after it, the devices are released before the
 * servers close. Connections, snapshots and push mappings complete in the background, so those
 * tests poll with await rather than asserting at once.
 */
package com.velvalia.helper;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.PinCodeParam;
import com.velvalia.TestProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushServer;
import standin.StandInCamera;

/** The camera store and the push mapping, as the app drives them through P2PDevHelper. */
@RunWith(RobolectricTestRunner.class)
public class P2PDevHelperTest {
    /**
     * The camera ids every test draws from; list and stored-order assertions expect them in this
     * order.
     */
    static final String[] DIDS = {"AAAA-111111-AAAAA", "BBBB-222222-BBBBB", "CCCC-333333-CCCCC"};

    private StandInCamera camera;
    private PushServer pushServer;
    private Context context;
    private P2PDevHelper helper;

    @Before
    public void start() throws Exception {
        // The app's singletons live as long as its process; each test is a new process here.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class);
        camera = new StandInCamera(0);
        // Each DID is served with viewer password view123, admin password admin123 and model
        // RVDP-RCS, which the connection tests read back.
        for (String did : DIDS) camera.addCamera(did, "view123", "admin123", "RVDP-RCS", false);
        camera.start();
        pushServer = new PushServer(0);
        pushServer.start();
        context = RuntimeEnvironment.getApplication();
        // The helper is given both servers' ports, so its camera connections and push calls reach
        // them.
        helper = TestProcess.startHelper(context, camera.getPort(), pushServer.getPort());
    }

    @After
    public void stop() {
        helper.releaseDevs();
        camera.stop();
        pushServer.stop();
    }


    /**
     * Maps devices to their DIDs so that lists can be compared element by element, in order.
     */
    private static List<String> dids(List<P2PDev> devices) {
        List<String> list = new ArrayList<>();
        for (P2PDev dev : devices) list.add(dev.getDev_id1());
        return list;
    }

    /**
     * Reads the DIDs in the order the database returns its camera rows, which is the stored order
     * the tests check.
     */
    private static List<String> storedDids(Context context) {
        List<String> list = new ArrayList<>();
        for (P2PDevParam param : DatabaseHelper.getCameraList(context)) list.add(param.getDID());
        return list;
    }

    @Test
    public void storedCamerasAreLoadedAndConnected() throws Exception {
        DatabaseHelper.addCamera(context, "Front", DIDS[0], "view123");
        DatabaseHelper.addCamera(context, "Back", DIDS[1], "view123");

        // Returns the count loaded, 2, and builds the in-memory list in the order the rows were
        // added.
        assertEquals(2, helper.loadCamerasFromDb(true));
        assertEquals(Arrays.asList(DIDS[0], DIDS[1]), dids(helper.getMsDevs()));
        // The call returns true straight away while the connections complete later. The test
        // therefore waits for the connected count to reach 2 and for both devices to report
        // connection info 5099.
        assertTrue(helper.reconnAllDevices(false, false));

        await(() -> helper.getDevsConnectedCount() == 2
                && P2PDevHelper.getP2PDev(DIDS[0]).getConnInfo() == 5099 && P2PDevHelper.getP2PDev(DIDS[1]).getConnInfo() == 5099);
        assertEquals("RVDP-RCS", P2PDevHelper.getP2PDev(DIDS[1]).getModelName());
    }

    @Test
    public void liveSnapshotIsSavedAsTheOfflineSnapshot() throws Exception {
        helper.addDeviceToDbAndList(DIDS[0], "Front", "view123");
        P2PDev dev = P2PDevHelper.getP2PDev(DIDS[0]);
        helper.reconnAllDevices(false, false);
        await(() -> dev.getConnInfo() == 5099);

        // Calling reconnAllDevices again with the first flag true on a connected camera stores a
        // picture on its database row. The stored picture is 854 pixels wide.
        helper.reconnAllDevices(true, false);

        await(() -> DatabaseHelper.getCameraByDid(context, DIDS[0]).getSnapshot() != null);
        assertEquals(854, DatabaseHelper.getCameraByDid(context, DIDS[0]).getSnapshot().getWidth());
    }

    @Test
    public void addedCamerasAreFoundInTheList() {
        // Each new DID is both stored and appended, so the list follows insertion order.
        for (String did : DIDS) assertTrue(helper.addDeviceToDbAndList(did, "Cam " + did, "view123"));

        assertEquals(Arrays.asList(DIDS), dids(helper.getMsDevs()));
        assertNotNull(helper.getDeviceFromDatabase(DIDS[2]));
        assertFalse("a camera already in the list is not added twice",
                helper.addDeviceToDbAndList(DIDS[1], "again", "view123"));
    }

    @Test
    public void everyCameraIsMappedAtThePushServerAndADeletedOneUnmapped() throws Exception {
        for (String did : DIDS) helper.addDeviceToDbAndList(did, "Cam", "view123");

        // Setting the push token maps every listed camera to it at the push server in the
        // background. Each mapped camera's stored authorization then becomes 1.
        helper.setJPushToken("token-1");
        await(() -> pushServer.getMappedDids("token-1").size() == 3);
        await(() -> DatabaseHelper.getAuthorization(context, DIDS[0]) == 1);

        // Removing a camera unmaps it at the push server and drops it from both the database and
        // the list. The remaining cameras keep their order.
        assertTrue(helper.removeP2PDev(DIDS[0], false));
        await(() -> !pushServer.getMappedDids("token-1").contains(DIDS[0]));
        assertEquals(Arrays.asList(DIDS[1], DIDS[2]), storedDids(context));
        assertEquals(Arrays.asList(DIDS[1], DIDS[2]), dids(helper.getMsDevs()));
    }

    @Test
    public void reorderedListIsStoredInItsNewOrder() {
        for (String did : DIDS) helper.addDeviceToDbAndList(did, "Cam", "view123");
        // An admin password is stored before the reorder so the test can check that it survives
        // the rewrite of the rows.
        P2PDevHelper.updateAdminPassword(context, "admin123", P2PDevHelper.getP2PDev(DIDS[2]));

        // getMsDevs hands out the helper's own list, so swapping entries in it changes the order
        // that sortCameraModelToDb writes.
        Collections.swap(helper.getMsDevs(), 0, 2);
        helper.sortCameraModelToDb();

        assertEquals(Arrays.asList(DIDS[2], DIDS[1], DIDS[0]), storedDids(context));
        assertEquals("admin123", DatabaseHelper.getAdminPassword(context, DIDS[2]));
    }

    @Test
    public void adminPasswordIsRememberedAndForgotten() {
        helper.addDeviceToDbAndList(DIDS[0], "Cam", "view123");
        P2PDev dev = P2PDevHelper.getP2PDev(DIDS[0]);

        P2PDevHelper.updateAdminPassword(context, "admin123", dev);
        // Storing an admin password turns auto-login on for that camera, and removing it turns
        // auto-login off.
        assertTrue(P2PDevHelper.autoLoginEnabled(context, dev, R.bool.settingAdvancedAutoLogin));
        assertEquals("admin123", P2PDevHelper.queryAdminPassword(context, dev));

        P2PDevHelper.removeAdminPassword(context, dev);
        assertFalse(P2PDevHelper.autoLoginEnabled(context, dev, R.bool.settingAdvancedAutoLogin));
    }

    @Test
    public void pinRowIsWrittenAndRead() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        assertEquals(0, db.getPinCodeCount());

        // setPinCode with an empty code creates the single PIN row and returns its id;
        // updatePinCode then writes the code into that row.
        long id = DatabaseHelper.setPinCode(context, "");
        DatabaseHelper.updatePinCode(context, "11234", id);
        PinCodeParam pin = db.getPinCode();

        assertEquals(1, db.getPinCodeCount());
        assertEquals(id, pin.getIndex());
        assertEquals("11234", pin.getPinCode());
    }
}
