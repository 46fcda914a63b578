/*
 * Checks that SearchDID's LAN search, run against a LanSearch responder serving a StandInCamera,
 * reports that camera's DID, model and address. Before each test the camera starts, then the
 * responder, and lan.search is set to the responder's loopback port. After each test they stop in
 * reverse order and the property is cleared.
 */
package com.velvalia.wizard;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velvalia.SearchDID;
import com.velvalia.SearchLAN_Result;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LanSearch;
import standin.StandInCamera;

/** The LAN search of the camera settings (SearchDID), run as ActivitySetting runs it, finds the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class LanSearchTest {
    private StandInCamera camera;
    private LanSearch lanSearch;

    @Before
    public void start() throws Exception {
        // The camera and the responder are built with 0 and asked for their port only after
        // start(), so the property holds the port in use.
        camera = new StandInCamera(0);
        camera.addCamera("ABCD-123456-WXYZE", "admin", "admin", "RVDP-RCS", false);
        camera.start();
        lanSearch = new LanSearch(camera);
        lanSearch.start();
        System.setProperty("lan.search", "127.0.0.1:" + lanSearch.getPort());
    }

    @After
    public void stop() {
        lanSearch.stop();
        camera.stop();
        System.clearProperty("lan.search");
    }

    @Test
    public void searchDidFindsTheCameraByPlainAndEncryptedQueries() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs the search twice, first with a plain query and then with an encrypted one, and
        // expects the same single camera each time.
        for (boolean encrypted : new boolean[] {false, true}) {
            // Each pass gets a fresh holder, so a result left from the plain pass cannot satisfy
            // the encrypted one.
            AtomicReference<LinkedList<SearchLAN_Result>> found = new AtomicReference<>();
            // found is read straight after this call, so the search must have delivered its list
            // by the time searchLAN returns; otherwise found.get() is null and the next line
            // throws.
            SearchDID.geInstance(context).setTimeout(500).searchLAN(2, found::set, !encrypted, encrypted);
            assertEquals(1, found.get().size());
            assertEquals("ABCD-123456-WXYZE", found.get().get(0).getDevId());
            assertEquals("RVDP-RCS", found.get().get(0).getModelName());
            assertEquals("127.0.0.1", found.get().get(0).getIPAddr());
        }
    }
}
