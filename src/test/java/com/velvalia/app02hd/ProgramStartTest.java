package com.velvalia.app02hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PushServer;
import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    static final String DID = "AAAA-111111-AAAAA";
    private StandInCamera camera;
    private PushServer pushServer;

    @Before
    public void start() throws Exception {
        for (Class<?> c : new Class<?>[] {P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) { f.setAccessible(true); f.set(null, null); }
            }
        }
        camera = new StandInCamera(0);
        camera.addCamera(DID, "view123", "admin123", "RVDP-RCS", false);
        camera.start();
        pushServer = new PushServer(0);
        pushServer.start();
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        System.setProperty("fcm.server", "http://127.0.0.1:" + pushServer.getPort() + "/");
    }

    @After
    public void stop() {
        camera.stop();
        pushServer.stop();
    }

    @Test
    public void splashOpensTheCameraList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.addCamera(app, "Front", DID, "view123");
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        splash.get().onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class, next).setup();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        assertEquals(1, P2PDevHelper.getInstance(app).getDevsCount());
        main.pause().stop().destroy();
    }
}
