/*
 * Runs the app's push-notification path under Robolectric against a local camera, a push server
 * and, in one test, an image server. Each test starts the main screen, hands a token or data
 * message straight to MyFirebaseMessagingService, and checks what NotificationManager holds and
 * what a tap starts. start() resets process-wide singletons and points the app at the local
 * servers before any activity is built. await drives the main looper while background threads do
 * their network work.
 */
package com.google.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.torriza.sighthd.R;
import com.velvalia.TestProcess;
import com.velvalia.app02hd.ActivityLiveView;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PushServer;
import standin.StandInCamera;

/**
 * A push message from the program's start to the screen: the host's part (a new token, a message)
 * is done by the test; the camera, the push server and an image server run on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Two camera IDs registered both on the local camera and in the app's database, so both
     * connect and either can be named in a message.
     */
    static final String FRONT = "ABCD-123456-EFGHJ", YARD = "KLMN-654321-PQRST";

    private StandInCamera camera;
    private PushServer pushServer;
    private HttpServer imageServer;
    private Application app;
    private ActivityController<ActivityMain> controller;

    @Before
    public void start() throws Exception {
        // The app's singletons and WorkManager's live as long as its process: each test is a new one.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class,
                NotificationHelper.class, WorkManagerImpl.class, AppInitializer.class);
        ActivityMain.m_tabPara_pin_code = "";
        app = RuntimeEnvironment.getApplication();
        P2PDevHelper.getInstance(app).cleanCurrentDeviceInfo();   // a notification entry of the last process
        camera = new StandInCamera(0);
        camera.addCamera(FRONT, "view123", "admin123", "RVDP-RCS", false);
        camera.addCamera(YARD, "view456", "admin456", "HD-NVR9", false);
        camera.start();
        pushServer = new PushServer(0);
        pushServer.start();
        // Set after the servers start, when their ports are known, and before any activity is
        // built, so the app's P2P and FCM clients reach loopback.
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        System.setProperty("fcm.server", "http://127.0.0.1:" + pushServer.getPort() + "/");
        DatabaseHelper.addCamera(app, "Front door", FRONT, "view123");
        DatabaseHelper.addCamera(app, "Yard", YARD, "view456");
        // The system names the app's process after its package and starts the manifest's providers
        // with it: WorkManager comes up through androidx.startup and runs work in that process.
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void stop() {
        // Skipped when no test started the main screen or it is already destroyed.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        if (imageServer != null) imageServer.stop(0);
        camera.stop();
        pushServer.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 50 ms real sleep, letting background
        // threads post their results before the final assertion fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts ActivityMain as MainScreenTest does, agreeing to the privacy notice. */
    private ActivityMain startMain(Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so the privacy dialog, if
        // shown, is already up.
        controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        AlertDialog gdpr = dialog(R.string.privacy_policy);
        // Clicked only when shown; idle then runs what the click posted.
        if (gdpr != null) {
            gdpr.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    private ActivityMain startMainConnected() throws InterruptedException {
        ActivityMain main = startMain(null);
        // Waits until both cameras added in start() report connected.
        await(() -> P2PDevHelper.getInstance(app).getDevsConnectedCount() == 2);
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the system screens asked for at start
        return main;
    }

    private static AlertDialog dialog(int title) {
        String text = RuntimeEnvironment.getApplication().getString(title);
        // Matches by title text, so a dialog is found without a reference from the app; hidden and
        // non-alert dialogs are passed over.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && text.contentEquals(shadowOf((AlertDialog) d).getTitle())) return (AlertDialog) d;
        }
        return null;
    }

    /** What FCM hands to the messaging service: the push server's data payload. */
    private void receive(String... keyValues) {
        Bundle bundle = new Bundle();
        bundle.putLong("google.sent_time", System.currentTimeMillis());
        // keyValues are read as key, value pairs, so an odd count would index past the end for the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        // setupService creates the service and runs its onCreate before the message is delivered.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    private Notification posted(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private static Bitmap picture(Notification n) {
        // Null when nothing is posted under that id, so await can poll before the notification
        // exists.
        return n == null ? null : n.extras.getParcelable(Notification.EXTRA_PICTURE);
    }

    /** What the tap starts. */
    private Intent tap(Notification n) throws PendingIntent.CanceledException {
        // Sending the content intent records the started activity on the application's shadow,
        // from which getNextStartedActivity takes it.
        n.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newTokenRegistersTheClientAndMapsEveryCamera() throws Exception {
        startMainConnected();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        // Registration and mapping of both cameras happen off the main thread, so the test waits
        // for the push server to see them.
        await(() -> pushServer.getMappedDids("token-2").size() == 2);
        assertEquals(app.getPackageName(), pushServer.getClient("token-2").appId);
        assertTrue(pushServer.getMappedDids("token-2").contains(YARD));
    }

    @Test
    public void eventNotificationGetsTheCamerasSnapshot() throws Exception {
        startMainConnected();
        // addEvent returns the event time in milliseconds; the message carries it in seconds.
        long time = camera.addEvent(FRONT, 0);
        receive("notify_id", "7", "did", FRONT, "cam_name", "Front door", "cam_index", "0",
                "msg", "Motion detected", "event_time", String.valueOf(time / 1000));
        Notification n = posted(7);
        assertEquals(app.getString(R.string.event_notification_channel_id), n.getChannelId());
        assertEquals("Front door", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Posted first without a picture; the notification is updated once the camera's snapshot
        // arrives.
        assertNull(picture(n));
        await(() -> picture(posted(7)) != null);
        assertEquals(160, picture(posted(7)).getWidth());   // the stand-in camera's event picture
        // The middle field is the message's cam_index; the last is 0 for this event and 1 for the
        // doorbell call below.
        assertEquals(FRONT + ":0:0", tap(posted(7)).getStringExtra(app.getString(R.string.extra_fcm_did)));
    }

    @Test
    public void eventNotificationGetsThePictureOfItsImageUrl() throws Exception {
        // A blank 64x48 PNG; its width shows the picture came from image_url, not from the
        // camera's 160-wide event picture.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port, read back through getAddress().getPort() into
        // the URL.
        imageServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        imageServer.createContext("/event.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        imageServer.start();
        startMainConnected();
        receive("notify_id", "8", "did", YARD, "cam_name", "Yard", "cam_index", "3", "msg", "Person",
                "image_url", "http://127.0.0.1:" + imageServer.getAddress().getPort() + "/event.png");
        assertNotNull(posted(8));
        await(() -> picture(posted(8)) != null);
        assertEquals(64, picture(posted(8)).getWidth());
        assertEquals(YARD + ":3:0", tap(posted(8)).getStringExtra(app.getString(R.string.extra_fcm_did)));
    }

    @Test
    public void tapOpensLiveViewOfThatCameraAndChannel() throws Exception {
        ActivityMain main = startMainConnected();
        receive("notify_id", "9", "did", YARD, "cam_name", "Yard", "cam_index", "2", "msg", "Motion");
        Intent tapped = tap(posted(9));
        assertEquals(ActivityMain.class.getName(), tapped.getComponent().getClassName());
        // Delivered through newIntent, as the running singleTask main screen would receive it, not
        // by starting a second instance.
        controller.newIntent(tapped);   // singleTask: the running main screen takes it
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLiveView.class.getName(), live.getComponent().getClassName());
        Robolectric.buildActivity(ActivityLiveView.class, live).setup();
        // The live view must open the camera's stream on the channel the message named.
        await(() -> camera.live(YARD).channel() == 2);
    }

    @Test
    public void tapOpensLiveViewAfterThePin() throws Exception {
        // With a PIN set, the tap's intent starts the main screen from scratch, and nothing may
        // open until the PIN dialog is answered.
        DatabaseHelper.setPinCode(app, "12468");
        receive("notify_id", "10", "did", YARD, "cam_name", "Yard", "cam_index", "4", "msg", "Motion");
        ActivityMain main = startMain(tap(posted(10)));
        AlertDialog pin = dialog(R.string.pin_lock_verify_title);
        assertNotNull(pin);
        // A second of looper time with no input shows that the live view is held back by the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).peekNextStartedActivity());
        EditText input = pin.findViewById(R.id.passlock_editTextHide);
        for (char c : "2468".toCharArray()) input.append(String.valueOf(c));
        await(() -> shadowOf(main).peekNextStartedActivity() != null
                && ActivityLiveView.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        // The current device and channel come from the tapped message's did and cam_index.
        assertEquals(YARD, P2PDevHelper.getInstance(app).getCurrentDevice().getDev_id1());
        assertEquals(4, P2PDevHelper.getInstance(app).getCurrentCameraChanne());
    }

    @Test
    public void doorbellCallRingsOnTheCallingChannel() throws Exception {
        ActivityMain main = startMainConnected();
        // Without notify_id the call is posted under id 1; type 1 makes it a doorbell call.
        receive("did", FRONT, "cam_name", "Front door", "cam_index", "0", "msg", "Visitor", "type", "1");
        Notification n = posted(1);
        assertEquals(app.getString(R.string.calling_notification_channel_id), n.getChannelId());
        assertNotNull(n.fullScreenIntent);
        Intent tapped = tap(n);
        assertEquals(FRONT + ":0:1", tapped.getStringExtra(app.getString(R.string.extra_fcm_did)));
        controller.newIntent(tapped);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ActivityLiveView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The helper must record that the live view was entered from a call.
        assertTrue(P2PDevHelper.getInstance(app).isCallerScreenEntry());
    }
}
