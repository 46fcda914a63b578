/*
 * Robolectric tests that open the app's live-view screens against a local camera server and push
 * server, then check both the screen and the state the camera server records. Each test connects a
 * stored camera through P2PDevHelper, makes it the current device, builds the activity with
 * setup(), then clicks, swipes or picks spinner items and polls with await until the camera's live
 * state or a view shows the expected result. The P2PDevHelper, DatabaseHelper, ServerUtilities and
 * VerifyAdminPasswordDialog singletons are reset before every test, and the controller field holds
 * the open screen so that stop() can tear it down before the servers go. KeptMuxer is a static
 * shadow whose lists gather the recorder's tracks and samples for the recording test to read.
 */
package com.velvalia.app02hd;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsatec.security.VerifyAdminPasswordDialog;
import com.lorsatec.view.SeekArc;
import com.p2p.extend.Ex_IOCTRLSetWifiReq;
import com.torriza.sighthd.R;
import com.velvalia.IAVListener;
import com.velvalia.P2PDev;
import com.velvalia.TestProcess;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowToast;

import standin.PushServer;
import standin.StandInCamera;

/** The live views started as ActivityMain starts them, against the stand-in camera on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    /**
     * Six camera IDs, each registered in start() with its own model string; the model decides
     * which controls a screen shows, as controlsFollowTheModel checks for the first two.
     */
    static final String DID = "ABCD-123456-EFGHJ";
    static final String DID2 = "BCDE-234567-FGHJK";
    static final String OV_DID = "ZNRL-345678-GHJKL";
    static final String HUB_DID = "CDEF-456789-GHJKL";
    static final String PTZ_DID = "DEFG-567890-HJKLM";
    static final String LIGHT_DID = "EFGH-678901-JKLMN";

    /**
     * Not final: cameraGoingOfflineShowsOfflineAndReconnects replaces it with a new server on the
     * same port, and stop() stops whichever one is current.
     */
    private StandInCamera camera;
    private PushServer pushServer;
    private Context context;
    private P2PDevHelper helper;
    /**
     * Null when no screen is open or a test has already destroyed its own; stop() skips the
     * teardown then, so no activity is destroyed twice.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void start() throws Exception {
        // The app's singletons live as long as its process; each test is a new process here.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class,
                VerifyAdminPasswordDialog.class);
        // Built with port 0; the port actually used is read back with getPort() for startHelper
        // and for the offline test's restart.
        camera = new StandInCamera(0);
        camera.addCamera(DID, "view123", "admin123", "HD-NVR9", false);
        camera.addCamera(DID2, "view123", "admin123", "RVDP-RCS", false);
        camera.addCamera(OV_DID, "view123", "admin123", "OV788", true);
        camera.addCamera(HUB_DID, "view123", "admin123", "SMH-T1R", false);
        camera.addCamera(PTZ_DID, "view123", "admin123", "WAPP-JS", false);
        camera.addCamera(LIGHT_DID, "view123", "admin123", "WAPP-LSE", false);
        // Started only after every addCamera call, so all six IDs are known before the app
        // connects.
        camera.start();
        pushServer = new PushServer(0);
        pushServer.start();
        context = RuntimeEnvironment.getApplication();
        // The helper is pointed at both local ports, so every connection and push registration in
        // these tests stays on this machine.
        helper = TestProcess.startHelper(context, camera.getPort(), pushServer.getPort());
        helper.setArmedSupport(new String[0], new String[0]);   // ActivityMain's empty arm lists: the models' own
    }

    @After
    public void stop() {
        // The same pause, stop, destroy order the screen would see when leaving, which lets its
        // teardown stop streams before the devices are released.
        if (controller != null) controller.pause().stop().destroy();
        helper.cleanCurrentDeviceInfo();   // a call's entry is kept in statics, as long as the process
        // Devices are released before the servers stop, so connection threads end while the camera
        // server still answers.
        helper.releaseDevs();
        camera.stop();
        pushServer.stop();
    }


    /** A stored camera, connected, as the list has it before it opens the live view. */
    private P2PDev connected(String did) throws InterruptedException {
        // Stores the camera with the view password "view123" the server was given, reads the row
        // back as a device and adds it to the list; the add must report success for the rest of
        // the test to mean anything.
        assertTrue(helper.addDeviceToListAndStartConnect(helper.getDeviceFromDatabase(
                DatabaseHelper.addCamera(context, "Cam " + did.charAt(0), did, "view123")), 0));
        P2PDev dev = P2PDevHelper.getP2PDev(did);
        // Polls until getConnInfo reports 5099, the state every test here waits for before it
        // opens a screen.
        dev.startConn(0);
        await(() -> dev.getConnInfo() == 5099);
        return dev;
    }

    /** ActivityMain.goLiveView: the current device, then the screen for its series. */
    private <T extends Activity> T open(Class<T> screen, P2PDev dev) {
        // Both statics are set before buildActivity because setup() runs create, start and resume
        // at once, as goLiveView's screen would on launch.
        helper.setCurrentDevice(dev);
        ActivityMain.m_LiveViewType = 1;
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        // Kept in the field so stop(), or the test itself, can destroy the screen.
        controller = c;
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger down, moved and lifted on the view. */
    private static void swipe(View v, float fromX, float fromY, float toX, float toY) {
        // All three events share the down time t; the move lands at the midpoint 50 ms later and
        // the lift at the end 100 ms later. Example: 250,100 to 50,100 moves through 150,100.
        // Equal start and end points make it a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted on the main looper, so the test sees its effect before
        // its next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveViewShowsTheCamerasPictureWhileMarkedInLiveView() throws Exception {
        P2PDev dev = connected(DID);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        assertTrue(dev.m_bEnterLiveView && helper.isEntryLiveView());
        // A non-empty resolution label is the sign, used throughout these tests, that the stream
        // is running on the screen.
        await(() -> !text(a, R.id.txvReso).isEmpty());
        View video = a.findViewById(R.id.tochvLiveView);
        // The video view is drawn into an ARGB bitmap of its own size; a centre pixel other than 0
        // (fully transparent black) shows a frame was painted.
        Bitmap shot = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
        video.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("/tmp/liveview10.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue("the picture is drawn", shot.getPixel(video.getWidth() / 2, video.getHeight() / 2) != 0);
        // Torn down here rather than in stop() so the live-view flags can be checked afterwards;
        // the null keeps stop() from destroying it again.
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(dev.m_bEnterLiveView || helper.isEntryLiveView());
    }

    @Test
    public void channelSpinnerStreamsTheChosenChannel() throws Exception {
        P2PDev dev = connected(DID);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        await(() -> !text(a, R.id.txvReso).isEmpty());
        // quick switches: while they run, at most one of the camera's threads reads channel 1
        AtomicBoolean twoReaders = new AtomicBoolean();
        AtomicBoolean switching = new AtomicBoolean(true);
        // Every 2 ms the watcher counts the threads named "P2PDev av " plus the ID whose stack is
        // inside recvAV, until switching is cleared.
        Thread watch = new Thread(() -> {
            while (switching.get()) {
                long readers = Thread.getAllStackTraces().entrySet().stream()
                        .filter(e -> e.getKey().getName().equals("P2PDev av " + DID)
                                && Arrays.stream(e.getValue()).anyMatch(f -> f.getMethodName().equals("recvAV")))
                        .count();
                if (readers > 1) twoReaders.set(true);
                LockSupport.parkNanos(2_000_000);
            }
        });
        watch.start();
        Spinner spinner = a.findViewById(R.id.spnCameraIndex);
        // i % 4 picks 1, 2, 3, 0, 1, 2, 3, 0, 1, 2: ten switches 30 ms apart, each with the main
        // looper idled so the switch is actually sent.
        for (int i = 1; i <= 10; i++) {
            spinner.setSelection(i % 4);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        spinner.setSelection(3);
        // The camera server must report channel 3 as streamed before frames are counted, so the
        // frames come from the last pick and not an earlier one.
        await(() -> camera.live(DID).channel() == 3);
        AtomicInteger frames = new AtomicInteger();
        // The listener is registered only now, so any frame it counts arrived after the switching
        // ended.
        dev.regAVListener(new IAVListener() {
            public void updateVFrame(Bitmap frame, Object d) { frames.incrementAndGet(); }
            public void updateAVInfo(int code, Object d, int arg1, int arg2) { }
            public void updateAVInfo2(int code, Object d, int arg1, int arg2) { }
        });
        await(() -> frames.get() > 0);
        switching.set(false);
        // Joined before the assertion so the watcher's last scan has finished and the flag is
        // final.
        watch.join();
        assertFalse("the stopped stream's reader has left channel 1 before the next reads", twoReaders.get());
        // leaving: the readers end within ActivityMain.waitForLiveView's 5 s, and the next live view opens
        controller.pause().stop().destroy();
        controller = null;
        // Timed from the destroy until isRecvAVDataExit turns true; it must stay under 5000 ms.
        long left = System.currentTimeMillis();
        await(dev::isRecvAVDataExit);
        assertTrue(System.currentTimeMillis() - left < 5000);
        // Opening a second camera's live view afterwards shows the first one's exit left nothing
        // blocking the next.
        ActivityLiveView next = open(ActivityLiveView.class, connected(DID2));
        await(() -> !text(next, R.id.txvReso).isEmpty());
    }

    @Test
    public void ptzArrowsAndHomeMoveTheCamera() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(PTZ_DID));
        // The four arrows must be shown for this model before they are clicked.
        TestProcess.shows(a.getWindow().getDecorView(), R.id.pt_arrow_up, R.id.pt_arrow_down, R.id.pt_arrow_left,
                R.id.pt_arrow_right);
        // Two ups and one left leave the camera at pan -1 and tilt 2: each click is one step on
        // its axis, with left counted negative.
        click(a, R.id.pt_arrow_up);
        click(a, R.id.pt_arrow_up);
        click(a, R.id.pt_arrow_left);
        await(() -> camera.live(PTZ_DID).panTilt()[0] == -1 && camera.live(PTZ_DID).panTilt()[1] == 2);
        // The home button brings both axes back to 0.
        click(a, R.id.btnPtzZero);
        await(() -> camera.live(PTZ_DID).panTilt()[0] == 0 && camera.live(PTZ_DID).panTilt()[1] == 0);
    }

    @Test
    public void swipeOnTheVideoTurnsAPtCamera() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(PTZ_DID));
        swipe(a.findViewById(R.id.tochvLiveView), 250, 100, 50, 100);
        // the finger moved left by 200 px: the camera turns left
        await(() -> camera.live(PTZ_DID).panTilt()[0] == -1 && camera.live(PTZ_DID).panTilt()[1] == 0);
    }

    @Test
    public void controlsFollowTheModel() throws Exception {
        ActivityLiveView nvr = open(ActivityLiveView.class, connected(DID));
        // For the HD-NVR9 model every door, intercom, PT, light, alarm, switch and buffer control
        // is hidden, while the sound button is shown.
        for (int id : new int[] {R.id.btnDoorLock1, R.id.btnRvdpDoorLock1, R.id.btnRvdpHandUp, R.id.btnIntercomm, R.id.pt_arrow_up, R.id.btnLight, R.id.btnAlarm, R.id.btnCamSwitch, R.id.videoBufferFrameLayout})
            assertEquals(View.GONE, nvr.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, nvr.findViewById(R.id.btnSound).getVisibility());
        // The first screen is destroyed before the second opens; open() then replaces controller,
        // so stop() destroys the door-phone screen.
        controller.pause().stop().destroy();
        ActivityLiveView doorPhone = open(ActivityLiveView.class, connected(DID2));
        for (int id : new int[] {R.id.btnRvdpHandUp, R.id.btnRvdpDoorLock1, R.id.btnIntercomm, R.id.btnVideo, R.id.btnLiveAdjustVideo})
            assertEquals(View.VISIBLE, doorPhone.findViewById(id).getVisibility());
        for (int id : new int[] {R.id.btnRvdpDoorLock2, R.id.btnDoorLock1, R.id.pt_arrow_up, R.id.btnAlarm})
            assertEquals(View.GONE, doorPhone.findViewById(id).getVisibility());
    }

    @Test
    public void hangUpInACallStopsTheIntercomAndCloses() throws Exception {
        P2PDev dev = connected(DID2);
        // Marks the device as reached through a call notification before the screen opens, which
        // is what makes hang-up end the intercom and close the screen.
        helper.setFcmInfo(DID2, 0, true);   // a door-phone call's notification
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        click(a, R.id.btnIntercomm);
        await(() -> camera.live(DID2).speakerOn());
        click(a, R.id.btnRvdpHandUp);
        await(() -> !camera.live(DID2).speakerOn());
        // After hang-up the activity is finishing, not just muted.
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationSwitchTurnsTheCamerasEventNotifyOff() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(DID));
        View notify = a.findViewById(R.id.imageViewNotifcationSwitch);
        // The main looper is idled inside the condition because the switch's state is set by
        // posted work after the camera answers; it starts selected.
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return notify.isSelected(); });
        click(a, R.id.imageViewNotifcationSwitch);
        // The camera server must record event notification off before the switch is checked.
        await(() -> !camera.live(DID).eventNotify());
        // the switch follows the camera's answer, which comes on the connection's thread
        await(() -> !notify.isSelected());
    }

    @Test
    public void brightnessIsSetOnTheCamera() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(DID2));
        SeekArc arc = a.findViewById(R.id.seekArc);
        // Waits for the arc to show the camera's current brightness, 3, before it is changed.
        await(() -> "Brightness 3".contentEquals(String.valueOf(arc.getContentDescription())));
        click(a, R.id.btnLiveAdjustVideo);
        // The adjust button opens the arc; a tap on a hidden arc would not reach it.
        assertEquals(View.VISIBLE, arc.getVisibility());
        // the arc's end, bottom right: the brightest of the model's five
        swipe(arc, arc.getWidth(), arc.getHeight(), arc.getWidth(), arc.getHeight());
        // The tap at the arc's end must set the camera to 75 and the arc's description to level 5.
        await(() -> camera.live(DID2).brightness() == 75);
        await(() -> "Brightness 5".contentEquals(String.valueOf(arc.getContentDescription())));
    }

    /** The host's muxer, as Robolectric's, which writes the samples into the file; the tracks' formats and the samples' times and flags are kept here. */
    @Implements(MediaMuxer.class)
    public static class KeptMuxer extends ShadowMediaMuxer {
        /**
         * Static lists because the shadow's methods are static; copy-on-write because the
         * recorder's thread adds while the test's thread reads. The test clears both at the start
         * of each round.
         */
        static final List<Map<String, Object>> tracks = new CopyOnWriteArrayList<>();
        static final List<long[]> samples = new CopyOnWriteArrayList<>();

        @Implementation
        protected static int nativeAddTrack(long nativeObject, String[] keys, Object[] values) {
            Map<String, Object> format = new HashMap<>();
            // keys and values are parallel arrays of the same length, so each index gives one
            // format entry such as "mime" or "width".
            for (int i = 0; i < keys.length; i++) format.put(keys[i], values[i]);
            tracks.add(format);
            // Delegates after recording, so the file is still written as without this shadow.
            return ShadowMediaMuxer.nativeAddTrack(nativeObject, keys, values);
        }

        @Implementation
        protected static void nativeWriteSampleData(long nativeObject, int track, ByteBuffer data, int offset, int size, long timeUs, int flags) {
            // Only each sample's time in microseconds and its flags are kept, in write order.
            samples.add(new long[] {timeUs, flags});
            // Delegated so the bytes reach the file that the test later reads back.
            ShadowMediaMuxer.nativeWriteSampleData(nativeObject, track, data, offset, size, timeUs, flags);
        }
    }

    private static byte[] bytes(Object buffer) {
        // Reads through a duplicate so the format's buffer keeps its position; the copy holds its
        // remaining bytes.
        ByteBuffer b = ((ByteBuffer) buffer).duplicate();
        byte[] a = new byte[b.remaining()];
        b.get(a);
        return a;
    }

    @Test
    @Config(shadows = KeptMuxer.class)
    public void phoneRecordingWritesTheStreamToTheCamerasFolder() throws Exception {
        // Matches only the phone's recordings, named video_*.mp4, so other files in the event
        // folder are not counted.
        java.io.FileFilter video = f -> f.getName().startsWith("video_") && f.getName().endsWith(".mp4");
        // the door phone, and the NVR whose events are .avi
        for (String did : new String[] {DID2, DID}) {
            P2PDev dev = connected(did);
            ActivityLiveView a = open(ActivityLiveView.class, dev);
            await(() -> !text(a, R.id.txvReso).isEmpty());
            File folder = new File(dev.getEventFolderPath());
            // Two rounds per camera show a second recording starts clean after the first stopped.
            for (int round = 1; round <= 2; round++) {
                KeptMuxer.tracks.clear();
                KeptMuxer.samples.clear();
                click(a, R.id.btnVideo);
                assertTrue(a.findViewById(R.id.btnVideo).isSelected());
                // past the next key frame but one
                await(() -> KeptMuxer.samples.size() > 12);
                click(a, R.id.btnVideo);
                // The second click must stop the recording in the device and clear the button at
                // once.
                assertFalse(dev.isLiveRecording() || a.findViewById(R.id.btnVideo).isSelected());
                File[] files = folder.listFiles(video);
                // Each round adds one file to the folder, so after round 2 there are two.
                assertEquals(round, files.length);
                Arrays.sort(files);
                // one video/avc track with the key frame's SPS and PPS
                assertEquals(1, KeptMuxer.tracks.size());
                Map<String, Object> format = KeptMuxer.tracks.get(0);
                // One H.264 track 320 pixels wide whose csd-0 and csd-1 begin with the 0,0,0,1
                // start code and the SPS (0x67) and PPS (0x68) headers.
                assertEquals("video/avc", format.get("mime"));
                assertEquals(320, format.get("width"));
                byte[] sps = bytes(format.get("csd-0")), pps = bytes(format.get("csd-1"));
                assertArrayEquals(new byte[] {0, 0, 0, 1, 0x67}, Arrays.copyOf(sps, 5));
                assertArrayEquals(new byte[] {0, 0, 0, 1, 0x68}, Arrays.copyOf(pps, 5));
                // the frames from that key frame on, at their times, each key frame flagged
                byte[] written = java.nio.file.Files.readAllBytes(files[round - 1].toPath());
                // The written file must begin with the same SPS bytes the track was given.
                assertArrayEquals(sps, Arrays.copyOf(written, sps.length));
                // Sample i must carry time i × 100,000 µs and a key-frame flag when i is a
                // multiple of 10; example: sample 10 at 1,000,000 µs is a key frame, sample 11 at
                // 1,100,000 µs is not.
                for (int i = 0; i < KeptMuxer.samples.size(); i++) {
                    assertEquals(i * 100_000L, KeptMuxer.samples.get(i)[0]);
                    assertEquals(i % 10 == 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0, KeptMuxer.samples.get(i)[1]);
                }
            }
            // Each camera's screen is destroyed inside the loop, before the next camera's screen
            // opens.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void snapshotIsSavedAsAFile() throws Exception {
        P2PDev dev = connected(DID);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        await(() -> !text(a, R.id.txvReso).isEmpty());
        click(a, R.id.btnSnapshot);
        File folder = new File(dev.getEventSnapshotFolderPath());
        // Exactly one non-empty file must appear in the snapshot folder, and its name ends in
        // .jpg.
        await(() -> folder.list().length == 1 && folder.listFiles()[0].length() > 0);
        assertTrue(folder.list()[0].endsWith(".jpg"));
    }

    @Test
    public void recordStartsAndStops() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(DID));
        click(a, R.id.btnRec);
        // Both the camera server's recording state and the on-screen recording banner must change,
        // once on and once off.
        await(() -> camera.live(DID).recording() && a.findViewById(R.id.linoutRecordingNow).getVisibility() == View.VISIBLE);
        click(a, R.id.btnRec);
        await(() -> !camera.live(DID).recording() && a.findViewById(R.id.linoutRecordingNow).getVisibility() == View.GONE);
    }

    @Test
    public void soundOffStopsThePlaybackAndOnResumesIt() throws Exception {
        AtomicLong played = new AtomicLong();
        // Sums the bytes the app writes to any AudioTrack, so playback can be measured.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        ActivityLiveView a = open(ActivityLiveView.class, connected(DID));
        await(() -> played.get() > 0);
        click(a, R.id.btnSound);
        // The 300 ms lets writes already under way finish before the muted count is taken; the
        // next 600 ms must add nothing.
        Thread.sleep(300);
        long muted = played.get();
        Thread.sleep(600);
        assertEquals(muted, played.get());
        click(a, R.id.btnSound);
        // Turning the sound back on must make the count grow past the muted one.
        await(() -> played.get() > muted);
    }

    @Test
    public void intercomSendsTheMicrophoneToTheCamera() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(DID2));
        // The talk-volume button must be shown; after the click its close counterpart must be
        // shown.
        TestProcess.shows(a.getWindow().getDecorView(), R.id.btnTalkingVolumeOpen);
        click(a, R.id.btnTalkingVolumeOpen);
        TestProcess.shows(a.getWindow().getDecorView(), R.id.btnTalkingVolumeClose);
        click(a, R.id.btnIntercomm);
        // Intercom on means the camera's speaker is on and it has received microphone audio; a
        // second click turns the speaker off.
        await(() -> camera.live(DID2).speakerOn() && camera.live(DID2).audioIn() > 0);
        click(a, R.id.btnIntercomm);
        await(() -> !camera.live(DID2).speakerOn());
    }

    @Test
    public void lightSettingIsSavedOnTheCamera() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(LIGHT_DID));
        // the camera's setting, asked for as the stream starts, has come by the time the picture does
        await(() -> !text(a, R.id.txvReso).isEmpty());
        click(a, R.id.btnLight);
        // The light button opens an AlertDialog, taken as the latest one; its light-time row must
        // be shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TestProcess.shows(dialog.getWindow().getDecorView(), R.id.linout_light_time);
        ((SeekBar) dialog.findViewById(R.id.sbar_pir_sensitivity)).setProgress(6);
        dialog.findViewById(R.id.btn_light_setting_save).performClick();
        // The saved level lands in byte 1 of the camera's lighting settings and must read 70 after
        // progress 6 is saved.
        await(() -> camera.live(LIGHT_DID).lighting()[1] == 70);
        // the other values are the camera's, sent back as they were
        assertArrayEquals(new byte[] {3, 0, 0, 15, 3, 8, 2}, Arrays.copyOfRange(camera.live(LIGHT_DID).lighting(), 2, 9));
    }

    @Test
    public void lightLevelIsSentAsTheDialogSendsIt() throws Exception {
        ActivityLiveView a = open(ActivityLiveView.class, connected(LIGHT_DID));
        SeekBar level = a.findViewById(R.id.seekBarLighting);
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return level.getProgress() == 4; });   // the camera's 50 %
        // A tap one pixel inside the bar's right end sets it to its maximum.
        swipe(level, level.getWidth() - 1, level.getHeight() / 2f, level.getWidth() - 1, level.getHeight() / 2f);
        // The camera's byte 1 must become 100 and the level label must read "100%", with bytes 2
        // to 8 again unchanged.
        await(() -> camera.live(LIGHT_DID).lighting()[1] == 100);
        assertEquals("100%", a.findViewById(R.id.wpvLightingLevel).getContentDescription());
        assertArrayEquals(new byte[] {3, 0, 0, 15, 3, 8, 2}, Arrays.copyOfRange(camera.live(LIGHT_DID).lighting(), 2, 9));
    }

    // VerifyAdminPasswordDialog sends the admin password the app keeps for the camera (a stored
    // camera always has one, empty at first) and asks for none: the tests keep one first.
    @Test
    public void armingAndUnlockTakeTheAdminPasswordAndRefuseAWrongOne() throws Exception {
        P2PDev dev = connected(PTZ_DID);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        // A wrong admin password is stored first so the alarm must be refused, with the
        // wrong-password toast and the device still disarmed.
        P2PDevHelper.updateAdminPassword(context, "wrong", dev);
        click(a, R.id.btnAlarm);
        await(() -> context.getString(R.string.toast_wrong_admin_passwd).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dev.isArmed());
        // With the correct password stored, the same click must arm the device and select the arm
        // icon.
        P2PDevHelper.updateAdminPassword(context, "admin123", dev);
        click(a, R.id.btnAlarm);
        await(() -> dev.isArmed() && a.findViewById(R.id.imageViewArmLiveView).isSelected());
    }

    @Test
    public void doorPhoneUnlocksWithTheAdminPasswordAndRefusesAWrongOne() throws Exception {
        P2PDev dev = connected(DID2);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        P2PDevHelper.updateAdminPassword(context, "wrong", dev);
        click(a, R.id.btnRvdpDoorLock1);
        // The wrong password must bring the rejected toast; the granted toast only comes after the
        // correct one is stored.
        await(() -> context.getString(R.string.toast_rvdp_door_lock_action_rejected).equals(ShadowToast.getTextOfLatestToast()));
        // the refused password is removed on the connection's thread after the toast
        await(() -> !"wrong".equals(P2PDevHelper.queryAdminPassword(context, dev)));
        P2PDevHelper.updateAdminPassword(context, "admin123", dev);
        click(a, R.id.btnRvdpDoorLock1);
        await(() -> context.getString(R.string.toast_rvdp_door_lock_action_granted).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cameraGoingOfflineShowsOfflineAndReconnects() throws Exception {
        P2PDev dev = connected(DID);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        await(() -> !text(a, R.id.txvReso).isEmpty());
        // The port is kept so the new server can listen where the app already connects.
        int port = camera.getPort();
        camera.stop();
        await(() -> a.findViewById(R.id.linoutOffline).getVisibility() == View.VISIBLE);
        ((TextView) a.findViewById(R.id.txvReso)).setText("");
        camera = new StandInCamera(port);
        camera.addCamera(DID, "view123", "admin123", "HD-NVR9", false);
        camera.start();
        // The offline banner must hide and the picture return without reopening the screen.
        await(() -> a.findViewById(R.id.linoutOffline).getVisibility() == View.GONE && !text(a, R.id.txvReso).isEmpty());
    }

    @Test
    public void cameraHubShowsTheBatteryOfTheChannelShown() throws Exception {
        // The hub's channels get 37 and 64 before connecting, so each is known when the screen
        // asks.
        camera.live(HUB_DID).battery(0, 37, false);
        camera.live(HUB_DID).battery(1, 64, true);
        P2PDev dev = connected(HUB_DID);
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        View battery = a.findViewById(R.id.batteryView);
        // The battery view is shown for this model, first with channel 0's value.
        assertEquals(View.VISIBLE, battery.getVisibility());
        await(() -> "37%".contentEquals(String.valueOf(battery.getContentDescription())));
        ((Spinner) a.findViewById(R.id.spnCameraIndex)).setSelection(1);
        // Picking channel 1 must switch the battery shown to that channel's 64 %.
        await(() -> "64%".contentEquals(String.valueOf(battery.getContentDescription())));
    }

    @Test
    public void wiFiStrengthIsTheJoinedNetworksSignal() throws Exception {
        P2PDev dev = connected(DID);
        // the camera joins "Office" (55 %) as the advanced settings have it do; "HomeWiFi" (80 %) is listed first
        dev.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_SET_WIFI_REQ,
                Ex_IOCTRLSetWifiReq.toBytes("Office".getBytes(), (byte) 6, (byte) 0, "secret".getBytes()));
        await(() -> camera.joinedWifi(DID)[0].equals("Office"));
        ActivityLiveView a = open(ActivityLiveView.class, dev);
        ImageView strength = a.findViewById(R.id.ivWiFiStrength);
        await(() -> strength.getVisibility() == View.VISIBLE);
        // The icon's level must be 2, following the joined network's signal rather than that of
        // the first network listed.
        assertEquals(2, strength.getDrawable().getLevel());
    }

    @Test
    public void ovSeriesDoorOpensAndIntercomSends() throws Exception {
        P2PDev dev = connected(OV_DID);
        // OV series cameras open ActivityScLiveView rather than ActivityLiveView.
        ActivityScLiveView a = open(ActivityScLiveView.class, dev);
        await(() -> !text(a, R.id.txvReso).isEmpty());
        TestProcess.shows(a.getWindow().getDecorView(), R.id.pt_arrow_up, R.id.pt_arrow_down, R.id.pt_arrow_left, R.id.pt_arrow_right);
        P2PDevHelper.updateAdminPassword(context, "admin123", dev);
        // With the admin password stored, opening the door without power must bring the granted
        // toast.
        click(a, R.id.btnDoorOpenWithoutPower);
        await(() -> context.getString(R.string.toast_rvdp_door_lock_action_granted).equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.btnIntercomm);
        // Intercom on this screen must turn on the camera's speaker and send it microphone audio.
        await(() -> camera.live(OV_DID).speakerOn() && camera.live(OV_DID).audioIn() > 0);
    }

    @Test
    public void quadViewShowsTwoCamerasAndAnEmptySlot() throws Exception {
        P2PDev first = connected(DID);
        P2PDev second = connected(DID2);
        // ActivityMain.startQuadView: device indexes by slot, slot 1 unassigned
        Intent intent = new Intent(context, ActivityLiveViewQuad.class)
                .putExtra("segment0", P2PDevHelper.getMsDevsIndex(first.getDev_id1()))
                .putExtra("segment2", P2PDevHelper.getMsDevsIndex(second.getDev_id1()));
        ActivityMain.m_LiveViewType = 1;
        ActivityController<ActivityLiveViewQuad> c = Robolectric.buildActivity(ActivityLiveViewQuad.class, intent).setup();
        controller = c;
        ViewCells cells = new ViewCells(c.get());
        // Cells 0 and 2 must each show a resolution, and cell 1's video frame must be invisible.
        await(() -> !cells.resolution(0).isEmpty() && !cells.resolution(2).isEmpty());
        assertEquals(View.INVISIBLE, cells.video(1).getVisibility());
        // Both devices must be marked as in live view at once.
        assertTrue(first.m_bEnterLiveView && second.m_bEnterLiveView);
        // two by two: 1 2 over 3 4
        int[][] at = new int[4][2];
        // Each cell's window position fills at[i] as x then y.
        for (int i = 0; i < 4; i++) cells.cells[i].getLocationInWindow(at[i]);
        // Cell 0 is left of cell 1 on one row; cells 2 and 3 share a lower row, each under the
        // cell in the same column above.
        assertTrue(at[0][0] < at[1][0] && at[0][1] == at[1][1]);
        assertTrue(at[2][0] == at[0][0] && at[3][0] == at[1][0] && at[0][1] < at[2][1] && at[2][1] == at[3][1]);
    }

    /** The four LiveviewCellBinding cells of the quad layout. */
    private static class ViewCells {
        /**
         * Indexes 0 to 3 match liveViewCell1 to liveViewCell4.
         */
        private final View[] cells;

        ViewCells(Activity a) {
            cells = new View[] {a.findViewById(R.id.liveViewCell1), a.findViewById(R.id.liveViewCell2),
                    a.findViewById(R.id.liveViewCell3), a.findViewById(R.id.liveViewCell4)};
        }

        String resolution(int i) {
            // Reads the resolution label inside cell i; an empty string means that cell has no
            // stream yet.
            return ((TextView) cells[i].findViewById(R.id.liveCellResolution)).getText().toString();
        }

        View video(int i) {
            // The video frame inside cell i, whose visibility shows whether the slot has a camera.
            return cells[i].findViewById(R.id.liveCellVideoFrame);
        }
    }
}
