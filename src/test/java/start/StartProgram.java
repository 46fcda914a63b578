package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.gcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torriza.sighthd.R;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.ActivitySplash;
import com.velvalia.helper.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
 * The program's start, with Robolectric as its host: the stand-in camera and push server on loopback,
 * then ActivitySplash, the permission answers a user gives, ActivityMain with the cameras that an
 * earlier run stored, Firebase's part (a new token, an event message), and the first camera's live
 * view, event list and the pushed event's playback. Each screen reached is written to target/start as
 * a PNG, and what it shows to target/start/seen.txt (and the console). Run: mvn test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    /**
     * A relative path, so it resolves against the working directory the test runs in.
     */
    private final File out = new File("target/start");
    /**
     * Lines kept in the order of the steps; if any step throws, seen.txt is never written.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInCamera cameras = new StandInCamera(0);
        cameras.addCamera("ABCD-123456-EFGHJ", "view123", "admin123", "RVDP-RCS", false);
        cameras.addCamera("KLMN-654321-PQRST", "view456", "admin456", "RVDP-RCS", false);
        cameras.start();
        PushServer push = new PushServer(0);
        push.start();
        // The ports are read only after start(), and both properties are set before any app code
        // runs.
        System.setProperty("ppcs.server", "127.0.0.1:" + cameras.getPort());
        System.setProperty("fcm.server", "http://127.0.0.1:" + push.getPort() + "/");
        out.mkdirs();

        Application app = RuntimeEnvironment.getApplication();
        // What Android does for a process: its name, and the manifest's startup provider (WorkManager).
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        DatabaseHelper.addCamera(app, "Front door", "ABCD-123456-EFGHJ", "view123");
        DatabaseHelper.addCamera(app, "Garden", "KLMN-654321-PQRST", "view456");

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        record(splash, "1-splash");
        // The user allows what the splash asks for.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The shadow application is granted the permissions first, so later permission checks
        // agree with the callback below.
        shadowOf(app).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] granted = new int[asked.length];
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        seen.add("  permissions asked and granted: " + String.join(", ", asked));
        // Advances the looper's clock by 1.6 s, so tasks the splash posted with a delay up to that
        // long run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so any extras it put there reach ActivityMain.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        // The user agrees to the privacy notice; the cameras connect and send their snapshots while
        // the main looper runs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs already dismissed, and matching the title against the string
            // resource clicks only the privacy dialog.
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && main.getString(R.string.privacy_policy).contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                seen.add("  privacy notice agreed");
            }
        }
        // 60 steps of 100 ms, that is 6 s of both looper time and real time.
        idle(60);
        record(main, "2-main");

        // Firebase's part: a new token, then an event of the first camera.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("start-token");
        Bundle message = new Bundle();
        message.putLong("google.sent_time", System.currentTimeMillis());
        // The returned time is in milliseconds, and the message carries seconds: 123456789 becomes
        // "123456".
        long eventTime = cameras.addEvent("ABCD-123456-EFGHJ", 0);
        String[] data = {"notify_id", "7", "did", "ABCD-123456-EFGHJ", "cam_name", "Front door", "cam_index", "0",
                "msg", "Motion detected", "event_time", String.valueOf(eventTime / 1000)};
        // data alternates key and value, so it must have an even length.
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        idle(50);
        seen.add("  push server: token start-token maps " + push.getMappedDids("start-token"));
        // Looked up by 7, the notify_id sent in the message.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        seen.add("  notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                + posted.extras.getCharSequence(Notification.EXTRA_TEXT)
                + (posted.extras.getParcelable(Notification.EXTRA_PICTURE) != null ? " (with the camera's picture)" : ""));

        // The first camera's row: its picture opens live view, its event button the event list.
        RecyclerView list = main.findViewById(R.id.DevicesListRecycleView);
        // Child 0 is the first row laid out, which needs the RecyclerView to have been measured
        // during the idle above.
        list.getChildAt(0).findViewById(R.id.ivScreenShot).performClick();
        idle(50);
        Intent live = shadowOf(main).getNextStartedActivity();
        while (live != null && live.getComponent() == null) live = shadowOf(main).getNextStartedActivity();
        ActivityController<Activity> liveView = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(live.getComponent().getClassName()), live).setup();
        idle(30);
        record(liveView.get(), "3-liveview");
        // Drives the live view through the rest of its lifecycle before the main screen is used
        // again.
        liveView.pause().stop().destroy();

        main.findViewById(R.id.img_event).performClick();   // shows the rows' event buttons
        idle(1);
        // Looked up after the click, and isShown also requires every ancestor to be visible.
        View rowEvents = list.getChildAt(0).findViewById(R.id.linoutEventInMain);
        seen.add("  the first row's event button: " + (rowEvents.isShown() ? "shown" : "hidden"));
        rowEvents.performClick();
        // Here the first started intent is used as is, so it must name a component.
        Intent events = shadowOf(main).getNextStartedActivity();
        Activity eventList = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(events.getComponent().getClassName()), events).setup().get();
        idle(30);
        record(eventList, "4-events");

        // The first event (the pushed one): the door phone plays it from the camera.
        ListView eventRows = eventList.findViewById(R.id.lstEventList);
        // performItemClick needs a row view, so one is made from the adapter for position 0, with
        // id 0.
        eventRows.performItemClick(eventRows.getAdapter().getView(0, null, eventRows), 0, 0);
        Intent play = shadowOf(eventList).getNextStartedActivity();
        Activity playback = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(play.getComponent().getClassName()), play).setup().get();
        idle(30);
        record(playback, "5-playback");

        Files.write(new File(out, "seen.txt").toPath(), seen, StandardCharsets.UTF_8);
        seen.forEach(System.out::println);
        push.stop();
        cameras.stop();
    }

    /**
     * Each step advances the looper by 100 ms and then sleeps 100 ms, so work on other threads can
     * progress and post back before the next step runs it; idle(30) is 3 s.
     */
    private static void idle(int tenthsOfASecond) throws InterruptedException {
        for (int i = 0; i < tenthsOfASecond; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Writes the screen as a PNG and the texts it shows. */
    private void record(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measured at an exact 720x1280 and laid out before drawing, because draw uses the sizes
        // that layout sets.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // ARGB_8888 uses 4 bytes a pixel: 720 × 1280 × 4 = 3,686,400 bytes per screen.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        seen.add(name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children; the rest are
        // visited depth first, in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty getText() values are kept, so buttons are included and hints are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
