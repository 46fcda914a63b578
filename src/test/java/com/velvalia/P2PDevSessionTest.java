/*
 * Drives a real P2PDev session against StandInCamera over loopback. Each test starts the camera on
 * a free port, points the "ppcs.server" property at it and calls P2PDev.initAll; teardown stops
 * the connection, deinitialises the library and then stops the camera. connect() creates and
 * connects the device, and its listeners feed four blocking queues (status codes, reply types,
 * decoded frames and selected reply payloads). awaitCode and awaitReply drain those queues against
 * a 10-second deadline, and firstEventTime and awaitDownload parse the payloads. Together they
 * cover login outcomes, the arm setting, live video and audio, snapshots and clip downloads.
 */
package com.velvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.p2p.extend.Ex_IOCTRLListEventResp;
import com.p2p.extend.Ex_IOCTRLPlayRecordResp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import standin.StandInCamera;

/** A camera session as P2PDevHelper drives it, against the stand-in camera on loopback. */
@RunWith(RobolectricTestRunner.class)
public class P2PDevSessionTest {
    /**
     * A DID that the camera is given in startCamera; any other DID is unknown to it.
     */
    static final String DID = "ABCD-123456-EFGHJ";
    /**
     * The model that the camera reports at login, which connectsLogsInAndLearnsTheModel expects
     * back.
     */
    static final String MODEL = "RVDP-RCS";

    private StandInCamera camera;
    private P2PDev dev;
    /**
     * Status codes from updateAVInfo, in arrival order, which awaitCode drains.
     */
    private final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
    /**
     * One entry per delivery of an IO-control reply, so a doubled delivery shows up as a second
     * entry.
     */
    private final BlockingQueue<Integer> replies = new LinkedBlockingQueue<>();
    /**
     * Copies of each decoded frame, so that two frames taken from the queue are separate bitmaps.
     */
    private final BlockingQueue<Bitmap> frames = new LinkedBlockingQueue<>();
    /**
     * Payloads of reply types 8 and 11, which firstEventTime parses as event lists and
     * awaitDownload as playback replies.
     */
    private final BlockingQueue<byte[]> payloads = new LinkedBlockingQueue<>();

    @Before
    public void startCamera() throws Exception {
        // Port 0 lets the camera take any free port, which getPort then reports.
        camera = new StandInCamera(0);
        camera.addCamera(DID, "view123", "admin123", MODEL, false);
        camera.start();
        // Set before initAll, so the library finds the camera on loopback.
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        P2PDev.setNetworkAvailable(true);
        // initAll returns 0 when the library starts.
        assertEquals(0, P2PDev.initAll("unused"));
    }

    @After
    public void stopCamera() {
        // dev stays null when a test fails before connect, so only a made session is stopped.
        if (dev != null) dev.stopConn(true);
        P2PDev.deinitAll();
        camera.stop();
    }

    /** Makes a device the way P2PDevHelper.createDevice does, registers and connects it. */
    private P2PDev connect(String did, String viewPassword) {
        // getInstance ties the device to the DID; the name and view password must be set before
        // startConn uses them.
        dev = P2PDev.getInstance(RuntimeEnvironment.getApplication(), did);
        dev.setCam_name("Front door");
        dev.setView_pwd(viewPassword);
        dev.regAVListener(new IAVListener() {
            // The frame is copied before queueing, so a frame compared later keeps its own pixels.
            public void updateVFrame(Bitmap frame, Object d) { frames.add(frame.copy(frame.getConfig(), false)); }
            public void updateAVInfo(int code, Object d, int a1, int a2) { codes.add(code); }
            public void updateAVInfo2(int code, Object d, int a1, int a2) {}
        });
        // Types 8 and 11 also keep their payload; every reply type is queued once per call.
        IRecvIOCtrlListener listener = (type, d, payload) -> {
            if (type == 8 || type == 11) payloads.add(payload);
            replies.add(type);
        };
        // The same listener is registered twice on purpose:
        // armSettingIsKeptAndEachReplyReachesAListenerOnce fails if the second registration makes
        // a reply arrive twice.
        dev.regRecvIOCtrlListener(listener);
        dev.regRecvIOCtrlListener(listener);
        dev.startConn(0);
        return dev;
    }

    /**
     * Takes codes in order and discards the unwanted ones until one of the wanted codes arrives;
     * the remaining time shrinks with each poll, and once the 10 s are spent, poll returns null
     * and the test fails.
     */
    private int awaitCode(int... wanted) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Integer code;
        while ((code = codes.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            for (int w : wanted) if (code == w) return code;
        }
        throw new AssertionError("no status among the wanted ones");
    }

    /**
     * Like awaitCode, but for reply types; replies of other types taken on the way are lost from
     * the queue.
     */
    private void awaitReply(int type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Integer got;
        while ((got = replies.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (got == type) return;
        }
        throw new AssertionError("no reply " + type);
    }

    @Test
    public void connectsLogsInAndLearnsTheModel() throws Exception {
        connect(DID, "view123");

        // 5099, 5004 and 5005 are the three outcomes that these tests tell apart: logged in,
        // refused password, and camera not reached.
        assertEquals(5099, awaitCode(5099, 5004, 5005));
        assertTrue(dev.isConnected());
        assertTrue(dev.isAuthorized());
        assertEquals(MODEL, dev.getModelName());
        // The device's params carry the same model name, and isRVDP holds for this model.
        assertEquals(MODEL, dev.getParams().getModeName());
        assertTrue(dev.getParams().isRVDP());
    }

    @Test
    public void wrongViewPasswordIsRefused() throws Exception {
        connect(DID, "guess");

        assertEquals(5004, awaitCode(5099, 5004, 5005));
        // A refused password leaves isViewPwdOK positive and the session unconnected.
        assertTrue(dev.isViewPwdOK() > 0);
        assertFalse(dev.isConnected());
    }

    @Test
    public void unknownCameraIsOffline() throws Exception {
        connect("WXYZ-654321-KLMNP", "view123");

        assertEquals(5005, awaitCode(5099, 5004, 5005));
        assertFalse(dev.isConnected());
    }

    @Test
    public void armSettingIsKeptAndEachReplyReachesAListenerOnce() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);
        // -1 until the arm state has been fetched from the camera.
        assertEquals(-1, dev.getAmarmStatus());

        // A positive return means the command was sent; 187 is the reply to the set.
        assertTrue(dev.sendIOCtrl_ArmSetting(true, "admin123") > 0);
        awaitReply(187);
        // Clearing drops anything queued earlier, so the 189 awaited next is the fetch's reply.
        replies.clear();
        assertTrue(dev.sendIOCtrl_fetchArmSetting() > 0);
        awaitReply(189);

        assertTrue(dev.isArmed());
        assertEquals(1, dev.getAmarmStatus());
        // The pause gives a second delivery of the same reply time to arrive; awaitReply has
        // already taken the first 189, so any 189 still queued must be a duplicate.
        Thread.sleep(300);
        assertFalse("a listener registered twice hears a reply twice", replies.contains(189));
    }

    @Test
    public void disconnectEndsTheSession() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);

        dev.stopConn(true);

        assertFalse(dev.isConnected());
        // A command sent after stopConn returns a negative value instead of being queued.
        assertTrue(dev.sendIOCtrl_fetchArmSetting() < 0);
    }

    @Test
    public void liveViewDecodesTheCamerasPictureFrameByFrame() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);

        // Mode 1 is the live view, which streams frames to updateVFrame.
        dev.startAV(1, 0, 0, 0L, false);
        Bitmap first = frames.poll(10, TimeUnit.SECONDS);
        Bitmap later = frames.poll(10, TimeUnit.SECONDS);
        dev.stopAV();

        // The camera's frames are 320 x 240.
        assertEquals(320, first.getWidth());
        assertEquals(240, first.getHeight());
        assertFalse("the picture changes from frame to frame", first.sameAs(later));
    }

    @Test
    public void snapshotOfTheLiveStreamComesFromItsKeyFrame() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);

        // The snapshot request ends in 5215 or 5214, and only 5215 passes; decodeLastIFrame then
        // decodes the key frame that the request kept.
        dev.startGetOnePicFromRealStream();
        assertEquals(5215, awaitCode(5215, 5214));
        Bitmap snapshot = dev.decodeLastIFrame();

        // The decoded key frame is the same object that getSnapshot returns afterwards.
        assertEquals(snapshot, dev.getSnapshot());
        assertTrue(snapshot.getWidth() > 0);
    }

    @Test
    public void liveAudioIsDecodedAndWrittenToTheAudioTrack() throws Exception {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // ShadowAudioTrack hands over every buffer written to an AudioTrack; the listener runs on
        // the player's thread, so writes and the later read share the lock on pcm.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (pcm) { pcm.write(data, 0, data.length); }
        });
        connect(DID, "view123");
        awaitCode(5099);

        dev.startAV(1, 0, 0, 0L, false);
        // Two seconds of live view gives the audio path time to decode and play.
        Thread.sleep(2000);
        dev.stopAV();

        byte[] samples;
        synchronized (pcm) { samples = pcm.toByteArray(); }
        // Two seconds at 8000 16-bit samples a second is about 32000 bytes, so more than 8000
        // bytes leaves a wide margin.
        assertTrue("about 8000 samples a second", samples.length > 8000);
        int peak = 0;
        for (int i = 0; i + 1 < samples.length; i += 2) {
            // Each sample is little-endian and signed: the low byte is masked and the high byte
            // keeps its sign, so 0x30, 0xF8 gives 0xF830 = -2000 and an absolute value of 2000.
            peak = Math.max(peak, Math.abs((short) ((samples[i] & 0xFF) | samples[i + 1] << 8)));
        }
        assertTrue("the camera's tone, not silence", peak > 2000);
    }

    @Test
    public void recordedClipIsDownloadedToAFileWithProgress() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);

        // Mode 3 with an event's time downloads that event's clip instead of streaming it.
        dev.startAV(3, 0, 0, firstEventTime(), false);
        byte[] clip = awaitDownload();

        // Bytes 4 to 7 of an MP4 file are "ftyp", so the file holds the clip from its first byte.
        assertEquals("ftyp", new String(clip, 4, 4, "US-ASCII"));
    }

    @Test
    public void downloadAfterALiveViewHoldsOnlyTheCamerasFile() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);
        // The event time is fetched before the live view starts, while no other reply payloads are
        // arriving.
        long eventTime = firstEventTime();
        // the live view's reader is held at its key frame (5215 reaches the listeners from it), so
        // the frames that the camera sends until the stop lie unread on channel 1
        CountDownLatch held = new CountDownLatch(1);
        // A second AV listener blocks on 5215 until the latch opens, which holds the live view's
        // reader at the key frame.
        dev.regAVListener(new IAVListener() {
            public void updateVFrame(Bitmap frame, Object d) {}
            public void updateAVInfo(int code, Object d, int a1, int a2) {
                try {
                    if (code == 5215) held.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            public void updateAVInfo2(int code, Object d, int a1, int a2) {}
        });
        dev.startAV(1, 0, 0, 0L, false);
        dev.startGetOnePicFromRealStream();
        awaitCode(5215);
        // While the reader is held, the camera keeps sending frames that pile up unread before
        // stopAV.
        Thread.sleep(500);
        dev.stopAV();

        // The download starts while the old frames are still queued; the latch is released only
        // afterwards, so the clip must not take in any of them.
        dev.startAV(3, 0, 0, eventTime, false);
        held.countDown();
        byte[] clip = awaitDownload();

        assertEquals("ftyp", new String(clip, 4, 4, "US-ASCII"));
    }

    @Test
    public void downloadWithNoFileToWriteIntoFailsAtOnce() throws Exception {
        connect(DID, "view123");
        awaitCode(5099);
        long eventTime = firstEventTime();
        // a plain file where the event folder belongs: the clip's file cannot be made
        File folder = new File(dev.getEventFolderPath());
        dev.deleteDownloadVideoAll();
        // A plain file now takes the folder's place, so no clip file can be created under it.
        assertTrue(folder.createNewFile());
        // Cleared so that the first payload left is the download's own reply.
        payloads.clear();

        dev.startAV(3, 0, 0, eventTime, false);

        // poll without waiting: the failure reply must already be queued when startAV returns.
        byte[] reply = payloads.poll();
        assertNotNull("a reply before startAV returns", reply);
        // 0x15 is the reply that the session sends itself when the clip's file cannot be made.
        assertEquals(0x15, new Ex_IOCTRLPlayRecordResp(reply, 0).getCmd());
        // No further playback reply arrives, because no download request reached the camera.
        assertNull("the camera is not asked", payloads.poll(1, TimeUnit.SECONDS));
        // The plain file is left in place.
        assertTrue(folder.isFile());
    }

    /** The time of the camera's first event of the last day. */
    private long firstEventTime() throws InterruptedException {
        // Asks for events of the last 24 hours (86400000 ms).
        dev.sendIOCtrl_fetchEvents(0, System.currentTimeMillis() - 86400000L, System.currentTimeMillis());
        // Pages with no events are skipped; the first page with any gives its first event's time.
        for (byte[] p; (p = payloads.poll(10, TimeUnit.SECONDS)) != null; ) {
            Ex_IOCTRLListEventResp list = new Ex_IOCTRLListEventResp(p);
            if (list.getCount() > 0) return list.getEventInfoList().get(0).utcTime;
        }
        throw new AssertionError("no event");
    }

    /** The downloaded file, which has the size that the camera announced, once progress came and the camera said done. */
    private byte[] awaitDownload() throws Exception {
        // Stays -1 until a 0x10 reply gives the announced size.
        int fileSize = -1;
        boolean progressed = false;
        // Each poll waits up to 15 s; the loop ends on the 0x14 reply or when nothing arrives for
        // that long.
        for (byte[] p; (p = payloads.poll(15, TimeUnit.SECONDS)) != null; ) {
            Ex_IOCTRLPlayRecordResp resp = new Ex_IOCTRLPlayRecordResp(p, 0);
            if (resp.getCmd() == 0x10) fileSize = resp.getFileSize();
            if (resp.getCmd() == 0x0F) progressed = true;
            if (resp.getCmd() == 0x14) break;
        }

        // Only .mp4 files count, and there must be exactly one.
        File[] files = new File(dev.getEventFolderPath()).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertTrue(progressed);
        assertEquals(1, files.length);
        byte[] clip = Files.readAllBytes(files[0].toPath());
        // The file's length must equal the size announced in the 0x10 reply.
        assertEquals(fileSize, clip.length);
        return clip;
    }
}
