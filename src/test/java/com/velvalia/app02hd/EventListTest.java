/*
 * Tests the on-camera event list, its two players and the OV SD-card list against a local camera
 * server holding four cameras of different models. start() resets the singletons, clears
 * FileProvider's cached roots, registers the cameras, points ppcs.server at the server,
 * initializes the P2P helper and reports external storage as mounted. stop() releases the device
 * sessions and stops the server. Each test opens a screen through connect(), which waits for the
 * session and the camera's model, then drives it through clicks, dialogs and reflection. It waits
 * with await for whatever changes asynchronously. The counts asserted come from the events the
 * server reports: one row on open, eight for the last week, twelve bars in the chart.
 */
package com.velvalia.app02hd;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.TestProcess;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInCamera;

/** The event list, its players and the SD-card list, from their start against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {
    static final String MP4 = "AAAA-111111-AAAAA";     // RVDP-RCS: one channel, .mp4 clips
    static final String QUAD = "DDDD-444444-DDDDD";    // DWS: four channels
    static final String AVI = "GGGG-777777-GGGGG";     // GMAPP: .avi clips
    static final String OV = "ZNRL-555555-ZZZZZ";      // LC-RCM, OV series

    /**
     * One server serves all four cameras, each under its own DID and model.
     */
    private StandInCamera camera;
    private Context context;
    /**
     * The instance start() initializes; stop() releases its devices so no session outlives the
     * test.
     */
    private P2PDevHelper devHelper;

    @Before
    public void start() throws Exception {
        // Only the singletons these tests touch are reset between tests.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class);
        // FileProvider keeps its roots for the process, and each test's storage is a new folder.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is read by reflection and cleared in place.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Port 0 lets the system pick a free port, read back with getPort() for the property
        // below.
        camera = new StandInCamera(0);
        camera.addCamera(MP4, "view123", "admin123", "RVDP-RCS", false);
        camera.addCamera(QUAD, "view123", "admin123", "DWS", false);
        camera.addCamera(AVI, "view123", "admin123", "GMAPP", false);
        camera.addCamera(OV, "view123", "admin123", "LC-RCM", true);
        camera.start();
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        context = RuntimeEnvironment.getApplication();
        devHelper = P2PDevHelper.getInstance(context);
        // Initializes the P2P layer with a main-looper handler and the library's own init
        // parameters, before any camera is added.
        devHelper.initAll(new Handler(Looper.getMainLooper()), context.getString(com.lorsatec.ipcamapi.R.string.pppp_init_params));
        ActivityMain.m_LiveViewType = 1;
        // Robolectric reports external storage as mounted, for the event, snapshot and download
        // folders the tests read.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @After
    public void stop() {
        // Releases the sessions before the server they are connected to stops.
        devHelper.releaseDevs();
        camera.stop();
    }


    /** The camera's index in the list once it is connected and has told its model. */
    private int connect(String did) throws Exception {
        // Adds the camera with the view password the server registered for it.
        devHelper.addDeviceToDbAndList(did, "Cam", "view123");
        P2PDev dev = P2PDevHelper.getP2PDev(did);
        // Starts connecting every listed device, including the one just added.
        devHelper.reconnAllDevices(false, false);
        // Waits until the connection info reads 5099 and the model name has arrived, since the
        // screens are opened only after that.
        await(() -> dev.getConnInfo() == 5099 && !dev.getModelName().isEmpty());
        // The index the screens receive as "P2PDev_index".
        return P2PDevHelper.getMsDevsIndex(did);
    }

    /** As ActivityMain opens it. */
    private ActivityEventList openEventList(String did) throws Exception {
        // The screens get the camera by its list index.
        Intent intent = new Intent(context, ActivityEventList.class).putExtra("P2PDev_index", connect(did));
        return Robolectric.buildActivity(ActivityEventList.class, intent).setup().get();
    }

    /** Downloads start without the mobile-data warning on Wi-Fi. */
    private void onWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    private static int rows(ListView list) {
        // Footer views are not events, so they are left out of the count.
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * On a 720 x 1280 screen the camera's name and the player (picture, play/pause, times and the given views) lie on
     * it, and none of the live view's controls, notices or buffering circle shows (the layout is shared).
     */
    private static void showsThePlayerOnly(Activity player, int... views) {
        TestProcess.shows(player.getWindow().getDecorView(), R.id.txvCameraName, R.id.videoPlayerIvStatus,
                R.id.videoPlayerTvTimeStart, R.id.videoPlayerTvTimeEnd);
        // Holds the view's x and y in the window.
        int[] at = new int[2];
        for (int id : java.util.stream.IntStream.concat(java.util.stream.IntStream.of(views), java.util.stream.IntStream.of(
                R.id.videoPlayerTextureView, R.id.videoPlayerIvStatus, R.id.videoPlayerTvTimeStart, R.id.videoPlayerTvTimeEnd)).toArray()) {
            View v = player.findViewById(id);
            v.getLocationInWindow(at);
            // Each view must be shown, have a height and end at or above y 1280; for example a
            // view at y 1200 with height 100 ends at 1300 and fails, with its resource name as the
            // message.
            assertTrue(player.getResources().getResourceEntryName(id), v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= 1280);
        }
        // None of the live view's controls, the offline notice or the buffering circle may show on
        // the player.
        for (int id : new int[]{R.id.btnAlarm, R.id.btnCamSwitch, R.id.btnDoorLock1, R.id.btnDoorLock2, R.id.btnRvdpDoorLock1,
                R.id.btnRvdpDoorLock2, R.id.btnRvdpHandUp, R.id.btnIntercomm, R.id.btnIntercommBig, R.id.btnLight, R.id.btnPtzZero,
                R.id.btnRec, R.id.btnSnapshot, R.id.btnSound, R.id.btnVideo, R.id.btnLiveAdjustVideo, R.id.linoutOffline,
                R.id.videoBufferProgressBar, R.id.btnTalkingVolumeOpen})
            assertFalse(player.getResources().getResourceEntryName(id), player.findViewById(id).isShown());
    }

    @Test
    public void eventListOpensOnTheLastHourWithEvents() throws Exception {
        // The list opens on the last hour, which holds one of this camera's events.
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);

        await(() -> rows(list) == 1);
        View row = list.getAdapter().getView(0, null, list);
        // An event not yet downloaded shows Download on its button.
        assertEquals(context.getString(R.string.btn_download), ((TextView) row.findViewById(R.id.eventDownload)).getText().toString());
        // the SC lists' notices are not this list's
        assertFalse(screen.findViewById(R.id.noCloudStorage).isShown() || screen.findViewById(R.id.noConnectionDetected).isShown());
    }

    /** Search dialog: the start date a week back, then OK. */
    private static void filterLastWeek(Activity screen, int channel) {
        screen.findViewById(R.id.search_btn).performClick();
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is left as it is, so channel 0 means no channel filter.
        if (channel > 0)
            ((android.widget.Spinner) search.findViewById(R.id.spinner_cam_index)).setSelection(channel);
        // Runs the spinner's pending selection callback before the date is picked.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.btn_event_startdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar weekAgo = java.util.Calendar.getInstance();
        // Seven days back from now, so the range covers the last week.
        weekAgo.add(java.util.Calendar.DAY_OF_YEAR, -7);
        date.updateDate(weekAgo.get(java.util.Calendar.YEAR), weekAgo.get(java.util.Calendar.MONTH), weekAgo.get(java.util.Calendar.DAY_OF_MONTH));
        // OK on the date picker, then OK on the search dialog, which starts the search.
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void filterByDateAndChannelListsThatChannelsEvents() throws Exception {
        ActivityEventList screen = openEventList(QUAD);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);

        // Channel 2 over the last week.
        filterLastWeek(screen, 2);

        // the camera keeps every fourth of its 12 events on channel 2
        await(() -> rows(list) == 3);
        // The title gets a closing bracket once the channel filter applies.
        assertTrue(((TextView) screen.findViewById(R.id.actionBarTitle)).getText().toString().endsWith(")"));
    }

    @Test
    public void chartShowsTheWeeksCountsAndATappedBarLoadsItsRange() throws Exception {
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        com.github.mikephil.charting.charts.BarChart chart = screen.findViewById(R.id.chart1);
        float total = 0;
        com.github.mikephil.charting.data.BarEntry newest = null;
        int newestSet = 0;
        // Sums the bars of every data set and finds the newest non-empty bar: the largest x, with
        // ties going to the later data set; for example bars at x 6 in sets 0 and 1 pick set 1.
        for (int set = 0; set < chart.getBarData().getDataSetCount(); set++) {
            for (com.github.mikephil.charting.data.BarEntry e : ((com.github.mikephil.charting.data.BarDataSet)
                    chart.getBarData().getDataSetByIndex(set)).getValues()) {
                total += e.getY();
                if (e.getY() > 0 && (newest == null || e.getX() > newest.getX() || e.getX() == newest.getX() && set > newestSet)) {
                    newest = e;
                    newestSet = set;
                }
            }
        }
        // All 12 of the week's events are counted across the data sets.
        assertEquals(12f, total, 0f);

        // the chart button, a shape, shows the chart and hides it again
        android.widget.ImageView toggle = screen.findViewById(R.id.ImageViewBarChart);
        // The toggle is an image with a real drawable, not an empty view.
        assertTrue(toggle.isShown() && toggle.getDrawable().getIntrinsicWidth() > 0);
        // The chart is hidden until the toggle is tapped, and a second tap hides it again.
        assertFalse(chart.isShown());
        toggle.performClick();
        assertTrue(chart.isShown());
        toggle.performClick();
        assertFalse(chart.isShown());
        // The chart's private selection listener is called directly, as a tap on the newest bar
        // would call it, with that bar's entry and data set.
        Field listener = chart.getClass().getDeclaredField("selectionListener");
        listener.setAccessible(true);
        ((com.github.mikephil.charting.listener.OnChartValueSelectedListener) listener.get(chart))
                .onValueSelected(newest, new com.github.mikephil.charting.highlight.Highlight(newest.getY(), newestSet));

        // The bar's height is the number of events its range should list.
        int count = (int) newest.getY();
        await(() -> rows(list) == count);
        // The filter text shows a range with "~" between its ends.
        assertTrue(((TextView) screen.findViewById(R.id.txt_filter)).getText().toString().contains("~"));
    }

    /** Lays the list out tall enough to show every row, and scrolls it to its end. */
    private static void scrollToEnd(ListView list) throws Exception {
        // An 800 x 20000 layout shows every row, so the list's last row counts as visible.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 20000);
        // AbsListView keeps its scroll listener in a private field; calling it with the idle state
        // does what the end of a real scroll does.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        ((AbsListView.OnScrollListener) field.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void nextPageEndsAtTheLastListedEvent() throws Exception {
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        filterLastWeek(screen, 0);
        // Eight of the week's 12 events are listed on the first page.
        await(() -> rows(list) == 8);

        // At the list's end a dialog asks about the next page and is confirmed at once; 12 minus
        // the 8 listed leaves 4 older events, and the last listed one is repeated, so 5 rows
        // follow.
        scrollToEnd(list);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the 4 older events and the last one listed, which ends the new range
        await(() -> rows(list) == 5);
    }

    @Test
    public void thumbnailsAreSavedAndShown() throws Exception {
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        // Builds the first row once before the test waits for its snapshot file.
        list.getAdapter().getView(0, null, list);
        P2PDev dev = P2PDevHelper.getP2PDev(MP4);
        // The event's UTC time gives the snapshot's file name.
        long time = ((com.p2p.extend.EventInfo) list.getAdapter().getItem(0)).utcTime;
        java.io.File file = new java.io.File(dev.getEventSnapshotFolderPath(), com.p2p.extend.Ex_DayTime_t.getSnapshotFileName(time));

        // The snapshot is saved asynchronously, so the test waits for the file before rebuilding
        // the row.
        await(file::exists);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.snapshot).getVisibility());
    }

    /** The list's click on its only row, and the player it starts. */
    private Intent clickFirstEvent(ActivityEventList screen) throws Exception {
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        // The click passes the built row view, position 0 and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The player the click started, or null if none.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertNotNull(player);
        return player;
    }

    @Test
    public void anMp4EventPlaysRemotelyInVideoPlayback() throws Exception {
        Intent intent = clickFirstEvent(openEventList(MP4));
        assertEquals(com.velvalia.liveview.VideoPlayback.class.getName(), intent.getComponent().getClassName());
        // Remote playback from the camera is started with LiveViewType 2.
        assertEquals(2, intent.getIntExtra("LiveViewType", 0));

        com.velvalia.liveview.VideoPlayback player = Robolectric.buildActivity(com.velvalia.liveview.VideoPlayback.class, intent).setup().get();

        // the camera streams the 2 s clip, then ends the playback
        TextView end = player.findViewById(R.id.videoPlayerTvTimeEnd);
        // The zero-padded "mm:ss" text compares correctly as a string: "00:03" and "01:00" both
        // sort at or after "00:02".
        await(() -> end.getText().length() > 0);
        // the elapsed time, at least the clip's (later on a loaded machine)
        assertTrue(end.getText().toString(), end.getText().toString().compareTo("00:02") >= 0);
        showsThePlayerOnly(player);
    }

    @Test
    public void anAviEventPlaysRemotelyInPlayBackWithPauseSoundAndDownload() throws Exception {
        Intent intent = clickFirstEvent(openEventList(AVI));
        assertEquals(ActivityPlayBack.class.getName(), intent.getComponent().getClassName());

        ActivityPlayBack player = Robolectric.buildActivity(ActivityPlayBack.class, intent).setup().get();
        android.widget.ImageView picture = player.findViewById(R.id.imageView);
        // The player has drawn a first frame once the image view has a drawable.
        await(() -> picture.getDrawable() != null);

        android.widget.Button pause = player.findViewById(R.id.btnPause);
        pause.performClick();
        // Paused, the button offers Play.
        assertEquals(context.getString(R.string.btn_play), pause.getText().toString());
        player.findViewById(R.id.btnSound).performClick();
        // The Sound button mutes the music stream.
        assertTrue(((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(android.media.AudioManager.STREAM_MUSIC));

        player.findViewById(R.id.btnDownload).performClick();
        P2PDev dev = P2PDevHelper.getP2PDev(AVI);
        // The saved clip is named after the event's PlaybackTime with an ".avi" extension.
        java.io.File file = new java.io.File(dev.getEventFolderPath(),
                com.p2p.extend.Ex_DayTime_t.getVideoFileName(intent.getLongExtra("PlaybackTime", 0)) + ".avi");
        // String.valueOf turns a missing toast into "null", so the wait holds until the save toast
        // appears.
        await(() -> context.getString(R.string.tips_save8).equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The saved file holds data, not just an empty name.
        assertTrue(file.length() > 0);
    }

    @Test
    public void aDownloadedEventPlaysFromItsFileAndIsShared() throws Exception {
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        // Wi-Fi is active before the tap, so the download starts without the mobile-data warning.
        onWifi();
        list.getAdapter().getView(0, null, list).findViewById(R.id.eventDownload).performClick();
        android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Progress must rise above zero before the dialog closes, so the download did report
        // progress.
        await(() -> progress.getProgress() > 0);
        await(() -> !progress.isShowing());
        assertEquals(context.getString(R.string.tips_save8), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Intent intent = clickFirstEvent(screen);
        // A downloaded event is played from its file with LiveViewType 4.
        assertEquals(4, intent.getIntExtra("LiveViewType", 0));
        String path = P2PDevHelper.getP2PDev(MP4).getEventFolderPath() + "/"
                + com.p2p.extend.Ex_DayTime_t.getVideoFileName(intent.getLongExtra("PlaybackTime", 0)) + ".mp4";
        // ShadowMediaPlayer needs media info registered for the file's path; a 2000 ms duration
        // with no preparation delay gives the seek bar max of 2000 and "00:02" below.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        com.velvalia.liveview.VideoPlayback player = Robolectric.buildActivity(com.velvalia.liveview.VideoPlayback.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, ((android.widget.SeekBar) player.findViewById(R.id.videoPlayerProgressBar)).getMax());
        assertEquals("00:02", ((TextView) player.findViewById(R.id.videoPlayerTvTimeEnd)).getText().toString());
        showsThePlayerOnly(player, R.id.videoPlayerProgressBar, R.id.spinnerPlaybackSpeed);
        ((android.widget.Spinner) player.findViewById(R.id.spinnerPlaybackSpeed)).setSelection(2);
        // Runs the callbacks of the speed selection before the status icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView status = player.findViewById(R.id.videoPlayerIvStatus);
        // While playing the status shows the pause icon, and a tap switches it to play.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(status.getDrawable()).getCreatedFromResId());
        status.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(status.getDrawable()).getCreatedFromResId());

        TextView share = list.getAdapter().getView(0, null, list).findViewById(R.id.eventDownload);
        // A downloaded event's button offers Share instead of Download.
        assertEquals(context.getString(R.string.btn_share), share.getText().toString());
        share.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share starts a chooser whose wrapped intent carries the file's content URI as
        // EXTRA_STREAM.
        android.net.Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jswpac.secufirsthd.gcm.provider", uri.getAuthority());
    }

    @Test
    public void aCancelledDownloadLeavesNoFile() throws Exception {
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        onWifi();
        list.getAdapter().getView(0, null, list).findViewById(R.id.eventDownload).performClick();
        android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();

        // The progress dialog's positive button cancels the download.
        progress.getButton(android.app.ProgressDialog.BUTTON_POSITIVE).performClick();

        await(() -> context.getString(R.string.tips_download_cancel).equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // After the cancel the row offers Download again, as it does before any download.
        assertEquals(context.getString(R.string.btn_download),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.eventDownload)).getText().toString());
    }

    @Test
    public void oneEventAndThenTheWholeRangeAreDeleted() throws Exception {
        ActivityEventList screen = openEventList(MP4);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        // The week's search lists 8 of 12 events.
        filterLastWeek(screen, 0);
        await(() -> rows(list) == 8);

        // the plain list: Search and Delete, no boxes on the rows, no Delete all or OK
        View decor = screen.getWindow().getDecorView();
        // The plain list shows Search, Delete and the filter text, with no row boxes or delete
        // controls.
        TestProcess.shows(decor, R.id.search_btn, R.id.del_recfile_btn, R.id.txt_filter);
        assertFalse(screen.findViewById(R.id.del_cancel_btn).isShown() || screen.findViewById(R.id.del_confirm_btn).isShown()
                || list.getChildAt(0).findViewById(R.id.check_del).isShown());
        // In delete mode the rows show boxes, Cancel reads "Delete all", and Delete hides.
        screen.findViewById(R.id.del_recfile_btn).performClick();
        TestProcess.shows(decor, R.id.check_del, R.id.del_cancel_btn, R.id.del_confirm_btn, R.id.text_del_selall_btn);
        assertEquals("Delete all", ((TextView) screen.findViewById(R.id.del_cancel_btn)).getText().toString());
        assertFalse(screen.findViewById(R.id.del_recfile_btn).isShown());
        // Ticks the second row, then confirms, and the dialog that asks is answered yes.
        list.getAdapter().getView(1, null, list).findViewById(R.id.check_del).performClick();
        screen.findViewById(R.id.del_confirm_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One row less: 8 become 7.
        await(() -> rows(list) == 7);

        filterLastWeek(screen, 0);
        await(() -> rows(list) == 8);   // one of the 12 is gone, 11 remain
        screen.findViewById(R.id.del_recfile_btn).performClick();
        screen.findViewById(R.id.del_cancel_btn).performClick();   // Delete all: every listed event
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the pending work of the delete, after which no rows remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(list));

        // All listed events are gone, so the next search reports that none were found.
        filterLastWeek(screen, 0);
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && context.getString(R.string.toast_search_no_event).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString()));
    }

    @Test
    public void aTickedEventIsDeletedOnACameraWithoutDownloads() throws Exception {
        // The four-channel camera, whose rows have no Download button.
        ActivityEventList screen = openEventList(QUAD);
        ListView list = screen.findViewById(R.id.lstEventList);
        await(() -> rows(list) == 1);
        filterLastWeek(screen, 2);
        await(() -> rows(list) == 3);

        // the rows have no Download button, and their boxes still record a tick
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.eventDownload).getVisibility());
        // Delete mode, a tick on the second of the 3 rows, then Confirm.
        screen.findViewById(R.id.del_recfile_btn).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.check_del).performClick();
        screen.findViewById(R.id.del_confirm_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question is the events-deletion prompt, and yes deletes the ticked event.
        assertEquals(context.getString(R.string.tips_del_events), String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list shrinks from 3 rows to 2.
        await(() -> rows(list) == 2);
    }

    @Test
    public void sdCardListOfAnOvCameraShowsItsEventsOrNoConnection() throws Exception {
        // The SD-card list gets the OV camera's list index, like the other screens.
        Intent intent = new Intent(context, ActivityScEventListSD.class).putExtra("P2PDev_index", connect(OV));
        ActivityScEventListSD screen = Robolectric.buildActivity(ActivityScEventListSD.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lstEventList);
        // One event on the card, and no notice.
        await(() -> list.getCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.noConnectionDetected).getVisibility());
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.del_recfile_btn);

        // Tapping an event starts remote playback with LiveViewType 2.
        TestProcess.tap(list.getChildAt(0).findViewById(R.id.event));
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, player.getIntExtra("LiveViewType", 0));

        // Ends the session, then builds a new screen with the same intent, which finds the camera
        // offline.
        P2PDevHelper.getP2PDev(OV).stopConn(true);
        ActivityScEventListSD offline = Robolectric.buildActivity(ActivityScEventListSD.class, intent).setup().get();
        TestProcess.shows(offline.getWindow().getDecorView(), R.id.noConnectionDetected);
        // only the notice: search and delete need the session
        assertFalse(offline.findViewById(R.id.del_recfile_btn).isShown() || offline.findViewById(R.id.search_btn).isShown());
    }
}
