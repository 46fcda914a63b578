/*
 * Shows a camera device's recorded events as a list and lets the user search them by time range
 * and channel, play, download, share and delete them, and page through longer results. Requests go
 * out through a HelperEventList or straight through the P2PDev. Replies come back as messages on
 * messageHandler, keyed by msg.what, and that handler rewrites the shared eventList, the delete
 * counters and the static download-progress fields. EventListAdapter renders whatever eventList
 * currently holds and is refreshed with notifyDataSetChanged after each change. onCreate must bind
 * views, resolve the device and build the helper before setupListeners and startInitialLoad run,
 * because the first request already needs the adapter and the loading footer.
 */
package com.velvalia.app02hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.torriza.sighthd.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.p2p.extend.EventInfo;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLListEventResp;
import com.p2p.extend.Ex_IOCTRLPlayRecordResp;
import com.p2p.extend.Ex_IOCTRLRemoveEventResp;
import com.p2p.extend.Packet;
import com.velvalia.P2PDev;
import com.velvalia.helper.HelperEventList;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.liveview.VideoPlayback;
import com.velvalia.utility.TimerRefresh;
import com.util.Styles;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implements TimerRefresh.IUpdate so that, while a download runs, the one-second timer started in
 * showDownloadProgress calls onTimerUpdate, which refreshes the bitrate text in the progress
 * dialog.
 */
public class ActivityEventList extends Activity
    implements TimerRefresh.IUpdate {

    /**
     * Set to the newest instance in onCreate and used as the Context for the picker dialogs,
     * layout inflation and SharedPreferences access; it is static, so it keeps pointing at the
     * last created instance.
     */
    public static ActivityEventList SELF;

    /** Theme used for the date/time pickers */
    private int pickerTheme = 5;

    /** Class name used for Log tags */
    private String tag = ActivityEventList.class.getSimpleName();

    /** Debug logging enabled */
    private boolean debug = false;

    // UI views
    private TextView titleText = null;
    private ListView listView = null;
    private LinearLayout searchLayout;
    private TextView startDateText, startTimeText;
    private TextView endDateText, endTimeText;
    private Spinner camIndexSpinner;
    private LinearLayout delRecFileLayout;
    private LinearLayout delConfirmLayout;
    private LinearLayout selectAllLayout;
    private TextView systemNameText;
    private TextView filterText;
    private LinearLayout chartLayout;
    private ImageView barChartIcon;

    // Event list state
    private List<EventInfo> eventList = Collections.synchronizedList(new LinkedList<EventInfo>());
    /**
     * Channel whose events are listed, removed and downloaded; the spinner in the search dialog
     * updates it on every selection, even if the dialog is then cancelled.
     */
    private int camIndex = 0;
    /**
     * Device slot read from the "P2PDev_index" extra; it stays -1 if the intent lacks it, and it
     * is forwarded to the playback screens as "index".
     */
    private int p2pIndex = -1;
    private P2PDev device = null;
    private View footerView = null;
    private EventListAdapter adapter;
    private EventInfo selectedEvent = null;

    // Delete mode
    private volatile boolean deleteMode = false;
    /**
     * Value that onBackPressed passes to setDeleteMode; onDeleteClick sets it to true, but
     * setDeleteMode(true) clears it straight away, so by the time back is pressed in delete mode
     * it is false and back leaves delete mode.
     */
    private volatile boolean deleteModeSaved = false;
    private volatile boolean selectAll = false;
    /**
     * Number of single-event removal requests sent in the last batch delete; case 109 in
     * messageHandler compares respCount against it.
     */
    private int expectedCount = 0;
    /**
     * Count of removal replies received since the last batch started; reset only on the per-event
     * path of deleteSelectedEvents.
     */
    private int respCount = 0;
    /**
     * Events that were not selected in the last batch delete; once every removal reply has
     * arrived, they replace the contents of eventList.
     */
    private LinkedList<EventInfo> remainingEvents = null;
    private ProgressDialog deletingDialog = null;

    // Misc
    private int timerTicks = 0;
    /**
     * Drives onTimerUpdate while the download dialog is open; showDownloadProgress starts it, and
     * resetDownloadState or the dialog's cancel button stops it.
     */
    protected TimerRefresh timerRefresh = new TimerRefresh(this);
    /**
     * True while browsing and false in delete mode; onBackPressed finishes the activity only when
     * it is true.
     */
    private boolean listMode = true;

    // Data
    private Ex_IOCTRLListEventResp eventListResp;
    /**
     * Wraps the device for event-list queries, time-range state, snapshot fetches and the bar
     * chart, and posts its results to messageHandler; it is null if onCreate returned early
     * because no device was found.
     */
    private HelperEventList helper;

    // Configuration flags
    private boolean showFilterFirst;
    /**
     * Read from resources; when true and the filter dialog is not shown first, the first list
     * request waits briefly so a timeline result (case 529) can take its place.
     */
    private boolean timelineEnabled;
    /**
     * Starts from the device setting and is forced to true by a timeline result; while it is true,
     * getView asks the helper for a thumbnail of each event that has no snapshot file.
     */
    private boolean snapshotRealtime;

    // Timeline query timer
    private CountDownTimer timelineTimer;

    // Download progress
    private static ProgressDialog downloadDialog;
    /**
     * Despite the name, this counts progress packets: addBPSCount adds one per 0x0F download
     * reply, and calculateBPS reads it and zeroes it each second.
     */
    private static long bytesReceived;
    private static long totalBytes;
    private static long bitrateSum;
    private static long sampleCount;
    /**
     * Packet total the device reports when a download starts; calculateBPS subtracts the packets
     * counted so far from it to estimate the remaining time.
     */
    private static int totalPackets;

    // Search dialog
    private AlertDialog searchDialog;

    /** Click listener for event list items - plays video */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onEventItemClick(parent, view, position, id);

    /** Click listener for search button */
    private View.OnClickListener searchClickListener = view -> onSearchClick(view);

    /** Start date click - opens DatePickerDialog */
    private View.OnClickListener startDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pickers write the chosen values straight into the Calendar the helper returns,
            // then read the label text back from the helper, so whatever the helper reports after
            // a pick is what the next search uses.
            Calendar calendar = helper.getStartCalendar();
            DatePickerDialog dialog = new DatePickerDialog(SELF, pickerTheme,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        startDateText.setText(helper.getStartDate());
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    };

    /** Start time click - opens TimePickerDialog */
    private View.OnClickListener startTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar calendar = helper.getStartCalendar();
            TimePickerDialog dialog = new TimePickerDialog(SELF, pickerTheme,
                    (view, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        startTimeText.setText(helper.getStartTime());
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
            dialog.show();
        }
    };

    /** End date click - opens DatePickerDialog */
    private View.OnClickListener endDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar calendar = helper.getStopCalendar();
            DatePickerDialog dialog = new DatePickerDialog(SELF, pickerTheme,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        endDateText.setText(helper.getStopDate());
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    };

    /** End time click - opens TimePickerDialog */
    private View.OnClickListener endTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar calendar = helper.getStopCalendar();
            TimePickerDialog dialog = new TimePickerDialog(SELF, pickerTheme,
                    (view, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        endTimeText.setText(helper.getStopTime());
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
            dialog.show();
        }
    };

    /** Delete mode toggle click */
    private View.OnClickListener deleteClickListener = view -> {
        onDeleteClick(view);
    };

    /** Delete confirm - asks user to confirm deletion of selected events */
    private View.OnClickListener confirmClickListener = view -> {
        onConfirmDeleteClick(view);
    };

    /** Delete cancel button - toggles select-all */
    private View.OnClickListener cancelClickListener = view -> {
        toggleSelectAll(view);
    };

    /** Toggle select-all for delete mode */
    private void toggleSelectAll(View view) {
        // With nothing listed there is nothing to select and no confirmation dialog appears.
        if(eventList.size() == 0)
            return;

        // Each press flips the flag and marks every row to match, so a second press unselects all
        // rows; either way the delete confirmation dialog opens next.
        selectAll = !selectAll;
        for (EventInfo one : eventList) {
            one.bSelected = selectAll;
        }

        confirmDelete();
    }

    /**
     * Handler receives messages for:
     * - IOCTRL responses (event list, play record, etc.)
     * - Connection status changes
     * - Download progress
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies carry the device in msg.obj and the raw payload under the "data" key of the
            // bundle; data stays null when no bundle is attached.
            P2PDev device = (P2PDev) msg.obj;
            byte[] data = msg.getData() == null ? null : msg.getData().getByteArray("data");

            // Any reply ends the loading state that reloadEventList began, so the footer is
            // removed and, outside delete mode, the search bar is re-enabled before the reply is
            // even inspected.
            listView.removeFooterView(footerView);
            if (!deleteMode)
                searchLayout.setEnabled(true);

            switch (msg.what) {
                // Event list response
                case 11:
                    // Payloads shorter than 12 bytes are ignored, so the previous list and the
                    // loading footer's removal are all that take effect.
                    if (data != null && data.length >= 12) {
                        chartLayout.setVisibility(View.GONE);
                        eventListResp = new Ex_IOCTRLListEventResp(data);

                        // An end flag of -1 shows a busy dialog and leaves eventList as
                        // reloadEventList cleared it, so the list stays empty.
                        if (eventListResp.getEventEndFlag() == -1) {
                            new AlertDialog.Builder(ActivityEventList.this, AlertDialog.THEME_HOLO_LIGHT)
                                    .setMessage(getText(R.string.toast_systembusy))
                                    .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)),null).show();
                        } else {
                            // Replaces the list reference with the one parsed from the reply; the
                            // adapter and the scroll listener read the field each time, so they
                            // see the new list without being rebuilt.
                            eventList = eventListResp.getEventInfoList();
                            // An empty result only shows a toast; the adapter is not notified,
                            // because reloadEventList already cleared the list and reset the
                            // adapter.
                            if (eventList.size() == 0) {
                                Toast.makeText(ActivityEventList.this,
                                        getText(R.string.toast_search_no_event), Toast.LENGTH_SHORT).show();
                            } else {
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;

                // Timeline search result
                case 529:
                    // Any timeline reply turns on on-demand thumbnails for rows that lack a
                    // snapshot file.
                    snapshotRealtime = true;
                    // Used only when results exist and the filter dialog is not the start screen;
                    // cancelling the timer stops the delayed plain list request from
                    // startTimelineTimer.
                    if (msg.arg1 > 0 && !showFilterFirst) {
                        if(timelineTimer != null)
                            timelineTimer.cancel();
                        barChartIcon.setVisibility(View.VISIBLE);

                        dismissSearchDialog();
                        // If the helper can list the last hour of events, the filter label shows
                        // that range; otherwise the bar chart is shown so the user can pick a
                        // range from it.
                        if (helper.fetchLastOneHourEvents(camIndex) > 0) {
                            filterText.setText(helper.getSearchRange());
                        } else
                            chartLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                // Single event removed
                case 109:
                    // Each removal reply counts once, whether or not its payload parses.
                    respCount++;
                    Log.v(tag, "REMOVE_EVENT_RESP 1/2 is select all?" + selectAll + " check count (" + respCount + "/" + expectedCount + ")");

                    // Once the reply count reaches the number of requests sent, for example 3 of
                    // 3, the list is rebuilt from the unselected events; expectedCount > 0 keeps
                    // stray replies from clearing the list after a select-all delete, which sends
                    // no per-event requests.
                    if (respCount >= expectedCount && expectedCount > 0) {
                        eventList.clear();
                        if (remainingEvents != null) {
                            eventList.addAll(remainingEvents);
                        }

                        System.out.print("OPT_MENU_ITEM_BATCH_DELFILES, size=" + eventList.size());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        if (deletingDialog != null)
                            dismissDeletingProgress();
                    }
                    // The result fields are read only to log them; they do not change the list.
                    if (data != null && data.length >= 16) {
                        Ex_IOCTRLRemoveEventResp resp = new Ex_IOCTRLRemoveEventResp();
                        resp.setData(data, 0);
                        Log.v(tag, "REMOVE_EVENT_RESP 2/2 result=" + resp.getResult() + ",files=" + resp.getRemovedFiles() + ",dirs=" + resp.getRemovedDirs());
                    }
                    break;

                // Event list removed
                case 107:
                    // Reply to a remove-all request; it only closes the deleting dialog, and the
                    // list was already cleared in deleteSelectedEvents.
                    dismissDeletingProgress();
                    System.out.println(" IOCTRL_TYPE_REMOVE_EVENTLIST_RESP");
                    break;

                // Snapshot received
                case 535:
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    break;

                // These three codes are handled alike: the user is told the device is offline and
                // any deleting dialog is closed, but the activity stays open.
                case 5003:
                case 5004:
                case 5005:
                    Toast.makeText(ActivityEventList.this,
                            getText(R.string.toast_sys_offline), Toast.LENGTH_SHORT).show();
                    dismissDeletingProgress();
                    break;

                // Session closed
                case 5002:
                // A closed session ends any running download and then closes this screen.
                case 5006:
                    if(device != null)
                        Log.w(tag, "handler, P2PDev.CONN_INFO_SESSION_CLOSED, " + device.m_devID);
                    Toast.makeText(ActivityEventList.this,
                            getText(R.string.toast_sys_offline), Toast.LENGTH_LONG).show();
                    resetDownloadState();
                    quitActivity();
                    break;

                // Download progress
                case 8:
                    // Download replies are handled only while m_LiveViewType is neither 1 nor 2;
                    // showDownloadProgress sets it to 3 and resetDownloadState sets it back to 1,
                    // so this effectively limits them to a running download.
                    if ((ActivityMain.m_LiveViewType != 1)
                            && (ActivityMain.m_LiveViewType != 2)) {
                        if (data == null || data.length < 12)
                            break;

                        Ex_IOCTRLPlayRecordResp resp = new Ex_IOCTRLPlayRecordResp(data, 0);

                        // The branches on getCmd below are exclusive, so each reply updates the
                        // dialog, counts a packet or ends the download, but never more than one of
                        // these.
                        if (resp.getCmd() == 0x10) // download start
                        {
                            // The dialog's maximum chosen here picks the progress source: for
                            // ".mp4" files it is the device's maximum and the 0x16 branch drives
                            // the bar; otherwise it is 100 and the 0x0F branch drives it.
                            if (downloadDialog != null)
                                downloadDialog.setMax(ActivityEventList.this.device.getParams().getVideoSubName().equals(".mp4") ? resp.getMaxPercentage() : 100);
                            totalPackets = resp.getFilePacket();
                            System.out.println("ActivityEventList, download start totalcount=" + totalPackets);
                        } else if (resp.getCmd() == 0x14)
                        {
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            resetDownloadState();
                            Toast.makeText(ActivityEventList.this, R.string.tips_save8, Toast.LENGTH_SHORT).show();
                        } else if (resp.getCmd() == 0x15)
                        {
                            resetDownloadState();
                            Toast.makeText(ActivityEventList.this, R.string.tips_save9, Toast.LENGTH_SHORT).show();
                        } else if (resp.getCmd() == 0x13)
                        {
                            resetDownloadState();
                            Toast.makeText(ActivityEventList.this, R.string.tips_download_cancel, Toast.LENGTH_SHORT).show();
                        } else if (resp.getCmd() == 0x0F)
                        {
                            // Every 0x0F reply counts one packet toward the next bitrate sample,
                            // even when its percentage is not shown.
                            addBPSCount();
                            if (downloadDialog != null && downloadDialog.getMax() == 100) {
                                downloadDialog.setProgress(resp.getPercentage());
                            }
                        } else if (resp.getCmd() == 0x16)
                        {
                            // Used only when the maximum is not 100, that is for ".mp4" downloads
                            // started with the device's maximum.
                            if (downloadDialog != null && downloadDialog.getMax() != 100) {
                                downloadDialog.setProgress(resp.getDownloadPercentage());
                            }
                        } else if (resp.getCmd() == 0xF0)
                        {
                            resetDownloadState();
                            Toast.makeText(ActivityEventList.this, R.string.playback_void_file, Toast.LENGTH_LONG).show();
                            quitActivity();
                        } else if (resp.getCmd() == 0xF1)
                        {
                            resetDownloadState();
                            Toast.makeText(ActivityEventList.this, R.string.toast_systembusy, Toast.LENGTH_LONG).show();
                        } else if (resp.getCmd() == 0xFF)
                        {
                            resetDownloadState();
                            Toast.makeText(ActivityEventList.this, R.string.playback_unknow_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /** Handles event item click - plays the event, waiting for the device if needed */
    private void onEventItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guard keeps a click on the loading footer, whose position equals the list size, from
        // indexing past the end of eventList.
        if (eventList.size() == 0 || eventList.size() <= position) {
            Log.w(tag, "onItemClick, error position:" + position + " lise size:" + eventList.size());
            return;
        }

        // A value of 3 marks a download in progress, set by showDownloadProgress, so playback is
        // refused until resetDownloadState runs.
        if (ActivityMain.m_LiveViewType == 3) {
            Log.w(tag, "onItemClick, Live view type not Download m_LiveViewType=" + ActivityMain.m_LiveViewType);
            return;
        }

        final EventInfo info = eventList.get(position);
        Log.v(tag, "onItemClick, p:" + position + " name:" + this.getVideoFileName(info.utcTime));

        // If the device's AV receive state is already reported, playback starts at once; otherwise
        // a loading dialog polls it every 200 ms for up to 5 seconds.
        if(device.isRecvAVDataExit())
            playEvent(info);
        else {
            final ProgressDialog progress = ProgressDialog.show(this,
                    getString(R.string.btn_load), getString(R.string.btn_load) + "...", true);
            // Each tick checks the device again; on success it plays, closes the dialog and
            // cancels the timer so onFinish never runs, and if 5 seconds pass the dialog closes
            // with a busy toast.
            new jsw.android.os.CountDownTimer(1000 * 5, 200) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (device.isRecvAVDataExit()) {
                        playEvent(info);

                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                        cancel();
                    }
                }
                @Override
                public void onFinish() {

                    if (progress != null && progress.isShowing())
                        progress.dismiss();
                    Toast.makeText(ActivityEventList.this,
                            R.string.toast_systembusy, Toast.LENGTH_SHORT).show();
                }
            }.start();
        }
    }

    /** Handles search click - shows event filter dialog */
    private void onSearchClick(View view) {
        System.out.println("searchOnClickListene");
        showSearchDialog();
    }

    /** Dismisses the deleting progress dialog */
    private void hideDeletingProgress() {
        dismissDeletingProgress();
    }

    /** Callback when user confirms deleting selected events */
    private void deleteSelectedEvents(DialogInterface dialog, int which) {
        Log.d(tag, "showDeletDialog, m_bSelAll?" + selectAll);

        // The select-all path sends a single remove-all request and clears the list as soon as the
        // helper reports it sent, without waiting for a reply.
        if(selectAll){
            // The list is cleared only when the helper returns a positive value; otherwise the
            // list stays as it was, but the progress dialog below still shows.
            if (helper.removeAllEvent(camIndex) > 0) {
                eventList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Counters and the keep-list start fresh for each batch, so case 109 compares only
            // replies for this batch.
            respCount = 0;
            expectedCount = 0;
            remainingEvents = null;
            remainingEvents = new LinkedList<>();

            // The selection flags must be read here, before setDeleteMode(false) below clears
            // every bSelected.
            for (EventInfo one : eventList) {
                if (one.bSelected) {
                    expectedCount++;
                    device.sendIOCtrl_removeEventAt(camIndex, one.utcTime);
                    // A 4 ms pause separates consecutive requests; this loop runs on the UI
                    // thread, so 50 selected events block it for about 200 ms.
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    remainingEvents.add(one);
                }
            }
        }

        // Whichever path was taken, the dialog is closed after 5 seconds even if no reply arrives,
        // or earlier by the reply handlers.
        showDeletingProgress();
        //DismissDeletingProgress after 5 seconds
        messageHandler.postDelayed(() -> hideDeletingProgress(), 5000);

        // Delete mode ends right away, so the list leaves selection mode while the removal replies
        // are still arriving.
        deleteMode = false;
        setDeleteMode(deleteMode);
    }

    /** Callback when user cancels deleting events */
    private void cancelDelete(DialogInterface dialog, int which) {
        deleteMode = false;
        setDeleteMode(deleteMode);
    }

    /** Stops current download task */
    private void stopDownloadTask() {
        device.manual_stopDownload(true);
    }

    /** Handles download cancel from progress dialog */
    private void onDownloadCancel(DialogInterface dialog, int which) {
        timerRefresh.stopTimer();
        // The stop request runs on a separate thread, and the timer is stopped first so no further
        // rate updates reach the dialog.
        new Thread(() -> stopDownloadTask()).start();
    }

    /** Handles search dialog confirm - requests filtered events and updates title */
    private void onFilterConfirm(DialogInterface dialog, int which) {
        // The list is reloaded only when the helper reports the request as sent; a failed send
        // leaves the old results on screen.
        if (helper.reqEventList(camIndex) > 0) {
            reloadEventList();
        }

        // The channel name goes into the title only for devices with more than one channel, and
        // only when the spinner's selected view is a TextView.
        if (device.getParams().getCameraChannelList().length > 1) {
            // Update title to include channel name when multi-channel
            if (camIndexSpinner.getSelectedView() instanceof TextView) {
                String channelName = ((TextView) camIndexSpinner.getSelectedView()).getText().toString();
                String title = getString(R.string.event_list_page_title) + " (" + channelName + ")";
                titleText.setText(title);
            }
        }
    }

    /** Closes this activity */
    private void quitActivity() {
        if (debug) Log.d(tag, "quit(): ");

        finish();
    }

    /** Resets the list view for a new request - clears events and shows the loading footer */
    private void reloadEventList() {
        filterText.setText(helper.getSearchRange());
        eventList.clear();

        // The footer is added only when absent, so repeated reloads never stack loading rows.
        if (listView.getFooterViewsCount() == 0)
            listView.addFooterView(footerView);
        // The adapter is set again after the footer is added so the list shows the footer along
        // with the now empty rows.
        if (adapter != null)
            listView.setAdapter(adapter);

        // Disabled until messageHandler gets its next reply, which keeps a second search from
        // starting while one is running.
        searchLayout.setEnabled(false);
    }

    /** Starts initial event loading - shows filter, timeline, or auto-queries */
    private void startInitialLoad() {
        // Only one start path runs: the filter dialog, a delayed request that a timeline result
        // can cancel, or an immediate request.
        if(showFilterFirst)
            showSearchDialog();
        else if(timelineEnabled)
            startTimelineTimer();
        else
            requestEventList();
    }

    /** Used to confirm deleting a certain number of files */
    private void confirmDelete() {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(getText(R.string.tips_del_events))
                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_yes)), (dialog, which) -> {
                    deleteSelectedEvents(dialog, which);
                })
                .setNegativeButton(Styles.getStyledDialogButtonText(getText(R.string.btn_no)), (dialog, which) -> {
                    cancelDelete(dialog, which);
                }).show();
    }

    /** Shown when user tries to download a file on a mobile network */
    private void showMobileDownloadDialog() {
        View layout = LayoutInflater.from(SELF)
                .inflate(R.layout.check_box, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

        TextView tv = (TextView) layout.findViewById(R.id.textView_alert_msg);
        CheckBox dontShow = (CheckBox) layout.findViewById(R.id.checkBox_dontShowAgain);
        Button btnOk = (Button) layout.findViewById(R.id.btn_mobile_ok);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_mobile_cancel);

        dontShow.setText(R.string.tips_dont_show_again);
        dontShow.setTextColor(getResources().getColor(R.color.black));
        tv.setText(R.string.tips_mobile_download);
        tv.setTextColor(getResources().getColor(R.color.black));

        // Ticking or unticking both write the "mobile_download" key, and downloadEvent checks only
        // whether the key exists, so after any toggle the dialog never returns, even when
        // unticked.
        dontShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences setting = SELF.getSharedPreferences("tips", MODE_PRIVATE);
            SharedPreferences.Editor editor = setting.edit();
            editor.putBoolean("mobile_download", isChecked);
            editor.apply();
        });
        btnOk.setOnClickListener(v -> onMobileDownloadConfirm(alertDialog, v));
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.setView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /** Shows download progress dialog with cancel button */
    private void showDownloadProgress() {
        // Setting the live-view type to 3 both blocks row playback in onEventItemClick and lets
        // messageHandler accept download replies.
        ActivityMain.m_LiveViewType = 3;

        // A dialog left from an earlier download is closed first; the dialog is static, so it may
        // belong to an older instance of this screen.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        downloadDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle(R.string.dialog_video_download);
        downloadDialog.setCancelable(false);
        downloadDialog.setProgress(0);
        downloadDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.btn_cancel),
                (dialog, which) -> onDownloadCancel(dialog, which));
        downloadDialog.setMessage(getResources().getString(R.string.tips_waiting));
        downloadDialog.show();

        // The averages and totals restart for each download, while the packet counter keeps any
        // count not yet read by calculateBPS.
        timerTicks = 0;
        totalBytes = 0;
        bitrateSum = 0;
        sampleCount = 0;
        // Ticks every 1000 ms, and onTimerUpdate passes one second to calculateBPS on each tick.
        timerRefresh.startTimer(1000);
    }

    /** Requests the event list from the device */
    private void requestEventList() {
        if (helper.reqEventList(camIndex) > 0) {
            reloadEventList();
        }
    }

    /** Shows the deleting progress dialog */
    private void showDeletingProgress() {
        // A new dialog replaces the reference; an earlier one that is still showing is no longer
        // reachable by dismissDeletingProgress.
        deletingDialog = null;
        deletingDialog = ProgressDialog.show(this, "", getText(R.string.tips_deleting));
    }

    /** Checks if a snapshot file exists for the given event time */
    private boolean hasSnapshot(long utcTime) {
        String fileName = getSnapshotPath(utcTime);
        File file = new File(fileName);
        return file.exists();
    }

    /** Shows the event search filter dialog */
    private void showSearchDialog() {
        View layout = LayoutInflater.from(SELF).inflate(R.layout.event_search, null);

        camIndexSpinner = (Spinner) layout.findViewById(R.id.spinner_cam_index);
        startDateText = (TextView) layout.findViewById(R.id.btn_event_startdate);
        startTimeText = (TextView) layout.findViewById(R.id.btn_event_starttime);
        endDateText = (TextView) layout.findViewById(R.id.btn_event_enddate);
        endTimeText = (TextView) layout.findViewById(R.id.btn_event_endtime);

        startDateText.setOnClickListener(startDateClickListener);
        startTimeText.setOnClickListener(startTimeClickListener);
        endDateText.setOnClickListener(endDateClickListener);
        endTimeText.setOnClickListener(endTimeClickListener);
        startDateText.setText(helper.getStartDate());
        startTimeText.setText(helper.getStartTime());
        endDateText.setText(helper.getStopDate());
        endTimeText.setText(helper.getStopTime());

        camIndexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                camIndex = position;
                System.out.println("onItemSelected(..),m_camIndex=" + camIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Channel names come from the device's channel list, and the spinner's position is used
        // directly as camIndex, so position 0 maps to channel index 0.
        String[] channelNames = DeviceParameterManager.getInstance(SELF).getChannelNames(device.getParams().getCameraChannelList());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, channelNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        camIndexSpinner.setAdapter(adapter);
        // Restores the current channel; the selection listener then runs and sets camIndex to that
        // same value.
        camIndexSpinner.setSelection(camIndex);

        // With one channel the spinner is hidden and camIndex keeps its value.
        if (channelNames.length > 1) {
            camIndexSpinner.setVisibility(View.VISIBLE);
        } else {
            camIndexSpinner.setVisibility(View.GONE);
        }

        searchDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.dialog_event_filter)
                .setView(layout)
                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), (dialog, which) -> onFilterConfirm(dialog, which))
                .setNegativeButton(Styles.getStyledDialogButtonText(getText(R.string.btn_cancel)), null)
                .create();
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.show();
    }

    /** Checks if an event video file exists */
    private boolean hasEventFile(long utcTime) {
        String fileName = getEventFilePath(utcTime);
        File file = new File(fileName);
        return file.exists();
    }

    /** Starts downloading an event recording and shows the progress dialog */
    private void startDownload(int playType) {
        // Without mounted external storage the download never starts and only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            device.startAV(playType, 0, camIndex, selectedEvent.utcTime, false);
            showDownloadProgress();
        } else
            Toast.makeText(this, R.string.tips_save1, Toast.LENGTH_SHORT).show();
    }

    /** Increments the bytes-received counter for BPS calculation */
    public synchronized static void addBPSCount() {
        bytesReceived++;
    }

    /** Resets the download UI state and dismisses the progress dialog */
    private synchronized void resetDownloadState() {
        // Resets the type to 1 even when no dialog exists, which makes messageHandler ignore
        // further download replies and re-enables row playback.
        ActivityMain.m_LiveViewType = 1;

        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
            // The timer stops only when there was a dialog to close; this method is synchronized
            // and touches static state, so calls from different instances still run one at a time.
            timerRefresh.stopTimer();
        }
    }

    /** Plays an event - opens the local file if downloaded, otherwise plays it from the device */
    private void playEvent(EventInfo info) {
        // A local file takes priority; for ".mp4" it opens in the app's player with type 4, and
        // any other format is handed to an external video viewer.
        if (hasEventFile(info.utcTime)) {
            if (device.getParams().getVideoSubName().equals(".mp4")) {
                Intent intent = new Intent();
                intent.putExtra("index", p2pIndex);
                intent.putExtra("LiveViewType", 4);
                intent.putExtra("CamIndex", camIndex);
                intent.putExtra("PlaybackTime", info.utcTime);
                intent.setClass(this, VideoPlayback.class);
                startActivity(intent);
            } else {
                // Other formats open in an external app through a content URI from getShareUri,
                // with read permission granted on Android 7.0 and later.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //add this line after android 7.0
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Uri uri = getShareUri(info);
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
            }
        } else {
            // With no local file the event is streamed from the device with type 2; the player
            // activity depends on whether the device records ".mp4" files.
            Intent intent = new Intent();
            intent.putExtra("index", p2pIndex);
            intent.putExtra("LiveViewType", 2);
            intent.putExtra("CamIndex", camIndex);
            intent.putExtra("PlaybackTime", info.utcTime);

            if (device.getParams().getVideoSubName().equals(".mp4")) {
                intent.setClass(this, VideoPlayback.class);
            } else {
                intent.setClass(this, ActivityPlayBack.class);
            }
            startActivity(intent);
        }
    }

    /** Dismisses the deleting progress dialog if showing */
    private synchronized void dismissDeletingProgress() {
        if (deletingDialog != null) {
            deletingDialog.dismiss();
            deletingDialog = null;
        }
    }

    /** Starts a timeline timer that queries events after a short delay */
    private void startTimelineTimer() {
        // Waits 300 ms, logging every 100 ms, before asking for the list; a timeline reply
        // arriving in between cancels it.
        timelineTimer = new CountDownTimer(300, 100) {
            @Override
            public void onFinish() {
                Log.v(tag, "tryEventTimeLineFunction, onFinish!!");
                requestEventList();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.v(tag, "tryEventTimeLineFunction, onTick!!");
            }
        }.start();
    }

    private void dismissSearchDialog() {
        if (searchDialog != null)
            searchDialog.dismiss();
    }

    /** Toggles between normal browse mode and delete-selection mode */
    private void setDeleteMode(boolean bCheckMode) {
        // Entering selection mode only swaps the bottom bars; the rows pick up their checkboxes
        // when the adapter is notified below.
        if (bCheckMode) {
            listMode = false;
            deleteModeSaved = false;

            delRecFileLayout.setVisibility(View.GONE);
            delConfirmLayout.setVisibility(View.VISIBLE);
            selectAllLayout.setVisibility(View.VISIBLE);
        } else {
            // Leaving selection mode also clears every row's selection and the select-all flag, so
            // the next delete starts from nothing selected.
            this.selectAll = false;
            this.listMode = true;
            this.deleteMode = false;

            // Clears every row in the current list, including rows hidden by scrolling.
            for (EventInfo one : this.eventList) {
                one.bSelected = false;
            }

            delRecFileLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            delConfirmLayout.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Downloads an event video by user selection */
    private void downloadEvent(EventInfo alarm) {
        selectedEvent = alarm;
        Log.v(tag, "eventDownload, " + formatEventTime(selectedEvent.utcTime) + " p2p mode:" + (device.m_nConnMode == 0));
        final SharedPreferences setting = SELF.getSharedPreferences("tips", MODE_PRIVATE);

        // On a mobile network the warning dialog appears until the "mobile_download" key has been
        // written once; the type name is compared without regard to case.
        if ("mobile".equalsIgnoreCase(getNetworkType()) && !setting.contains("mobile_download")) {
            showMobileDownloadDialog();
        } else {
            // An existing local file only shows a toast, so the same event is never downloaded
            // twice; type 3 is the play type used for downloads.
            if (hasEventFile(selectedEvent.utcTime)) {
                Toast.makeText(this, "File exists already.", Toast.LENGTH_SHORT).show();
            } else {
                startDownload(3);
            }
        }
    }

    private void shareEvent(EventInfo alarm) {
        selectedEvent = alarm;
        // Only events with a local file are shared; for others nothing happens.
        if (hasEventFile(selectedEvent.utcTime)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //add this line after android 7.0
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Uri imageUri = getShareUri(selectedEvent);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(share, "Share image using"));
        }
    }

    /**
     * Renders eventList from the outer activity and stores each row's position in the tags of its
     * download button, checkbox and snapshot, so the click listeners can look up the event.
     */
    public class EventListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        EventListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        private View.OnClickListener downloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position set in getView; negative tags are ignored.
                int index = (Integer)v.getTag();
                if (index < 0)
                    return;
                TextView tv = (TextView) v;
                // The button's current label decides the action, so a row whose file exists and
                // whose label was switched to share will share instead of downloading.
                if (tv.getText().equals(context.getString(R.string.btn_share)))
                    shareEvent(eventList.get(index));
                else {
                    Log.v(tag, "downloadOnClickListener, index:" + index);
                    downloadEvent(eventList.get(index));
                }
            }
        };

        private View.OnClickListener checkListener = view -> {
            onCheckChanged(view);
        };

        private void onCheckChanged(View view) {
            int index = (Integer) view.getTag();
            Log.v(tag, "check_delOnClickListener, index:" + index);
            if (index < 0) {
                return;
            }

            CheckBox check = (CheckBox) view;
            // The box state is copied into the event right away, and deleteSelectedEvents later
            // reads that flag.
            eventList.get(index).bSelected = check.isChecked();

            // Unticking one row clears select-all, so the batch delete uses the per-event path
            // instead of a remove-all request.
            if(!check.isChecked())
                selectAll = false;
        }

        private View.OnClickListener snapshotListener = view -> {
            showSnapshot(view);
        };

        private void showSnapshot(View view) {
            int index = (Integer)view.getTag();
            if (index < 0)
                return;
            // The snapshot opens in a full-screen dialog that closes when the image is tapped.
            final Dialog snapshotDialog = new Dialog(ActivityEventList.this, AlertDialog.THEME_HOLO_LIGHT);
            ImageView imageView = new ImageView(ActivityEventList.this);
            Bitmap bitmap = BitmapFactory.decodeFile(getSnapshotPath(eventList.get(index).utcTime));
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(v -> {
                snapshotDialog.dismiss();
            });
            snapshotDialog.addContentView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = snapshotDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_dark_overlay)));

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            snapshotDialog.show();
        }

        @Override
        public int getCount() {
            return eventList.size();
        }

        @Override
        public boolean isEnabled(int position) {
            // An empty list disables all positions, so taps land nowhere.
            if (eventList.size() == 0) return false;
            else                       return super.isEnabled(position);
        }

        @Override
        public Object getItem(int position) {
            return eventList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The event is fetched before the view is bound; with position 0 and an empty list
            // this would throw, but the list view calls getView only for counted rows.
            EventInfo one = (EventInfo) getItem(position);
            // Views are inflated once and reused through the ViewHolder; the listeners are
            // attached once and read the position from tags that are refreshed on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.event_list_snapshot, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(androidx.work.R.id.icon);
                holder.eventName = (TextView) convertView.findViewById(R.id.event);
                holder.eventNameColors = holder.eventName.getTextColors();
                holder.timeText = (TextView) convertView.findViewById(androidx.work.R.id.time);
                holder.snapshotView = (ImageView) convertView.findViewById(R.id.snapshot);
                holder.snapshotView.setOnClickListener(snapshotListener);
                holder.eventLayout = (FrameLayout) convertView.findViewById(R.id.eventLayout);

                holder.downloadButton = (TextView) convertView.findViewById(R.id.eventDownload);
                holder.downloadButton.setOnClickListener(downloadListener);

                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_del);
                holder.checkBox.setOnClickListener(checkListener);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each event type maps to its icon, and any type not listed falls back to the motion
            // icon.
            int eventIcon = R.drawable.ic_eventlist_soft_motion;
            switch (one.EventType) {
                case 1:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_pir ;//pir
                    break;
                case 4:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_voice ;//voice
                    break;
                case 10:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_temperature ;//temperature
                    break;
                case 9:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_humidity ;//humidity
                    break;
                case 0x31:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_people ;//people
                    break;
                case 0x32:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_ai_vehicle;//ai_vh
                    break;
                case 0x33:
                   eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_ai_pet;//ai_pet
                    break;
                case 0x30:
                    eventIcon = com.torriza.sighthd.R.drawable.ic_eventlist_ai_people;//ai_people
                    break;
                case 0x0E:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_doorphone;//call
                    break;
                case 0x20:
                    eventIcon = com.lorsatec.ipcamapi.R.drawable.ic_eventlist_sensor;//door sensor
                    break;
                default:
                    eventIcon = R.drawable.ic_eventlist_soft_motion ;//motion
                    break;
            }
            holder.icon.setImageResource(eventIcon);

            Log.v(tag, "event type=" + Packet.getHex(one.EventType));
            holder.eventName.setText(ActivityMain.getEventType(ActivityEventList.this, one.EventType));
            // Events with status 0 keep the layout's own text colors; any other status is greyed.
            if (one.EventStatus == 0) {
                holder.eventName.setTypeface(null, Typeface.NORMAL);
                holder.eventName.setTextColor(holder.eventNameColors);
            } else {
                holder.eventName.setTypeface(null, Typeface.NORMAL);
                holder.eventName.setTextColor(0xff999999);
            }

            holder.timeText.setText(formatEventTime(one.utcTime));

            // The download or share button shows only when the device supports downloads; existing
            // local files get a bold time in a distinct color.
            if (device.getParams().isSupportDownloadVideoFile()) {
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setTag(Integer.valueOf(position));
                if (hasEventFile(one.utcTime)) {
                    holder.timeText.setTypeface(null, Typeface.BOLD);
                    holder.timeText.setTextColor(getResources().getColor(R.color.event_text_exist));

                    // Whether the label becomes share is a resource setting; when it is off, the
                    // label keeps whatever a reused view last showed.
                    if (getResources().getBoolean(R.bool.event_share_enabled)) {
                        holder.downloadButton.setText(R.string.btn_share);
                        holder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                ContextCompat.getDrawable(context, R.mipmap.btn_event_share_playback),
                                null,
                                null);
                    }
                } else {
                    holder.timeText.setTypeface(null, Typeface.NORMAL);
                    holder.timeText.setTextColor(0xff000000);
                    holder.downloadButton.setText(R.string.btn_download);
                    holder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(context, R.mipmap.btn_event_download_playback),
                            null,
                            null);
                }
            } else {
                holder.downloadButton.setVisibility(View.GONE);
            }

            holder.checkBox.setTag(Integer.valueOf(position));
            holder.checkBox.setChecked(one.bSelected);

            holder.snapshotView.setTag(Integer.valueOf(position));
            // A snapshot file on disk is decoded on the UI thread for every bound row; a missing
            // file hides the image and may trigger a fetch, and a later snapshot reply (case 535)
            // rebinds the rows.
            if (hasSnapshot(one.utcTime)) {
                holder.snapshotView.setImageBitmap(BitmapFactory.decodeFile(getSnapshotPath(one.utcTime)));
                holder.snapshotView.setVisibility(View.VISIBLE);
            } else {
                holder.snapshotView.setVisibility(View.GONE);
                // Thumbnails are requested only when real-time snapshots are active and the app
                // setting allows them.
                if (ActivityEventList.this.snapshotRealtime && MainApplication.getInstance().eventSnapshotThumbnailEnabled()) {
                    helper.getSnapShot(one);
                }
            }

            // In delete mode the checkbox area replaces the download button; outside it, the
            // button's visibility again follows device support.
            if (deleteMode) {
                holder.downloadButton.setVisibility(View.GONE);
                holder.eventLayout.setVisibility(View.VISIBLE);
            } else {
                holder.downloadButton.setVisibility(device.getParams().
                        isSupportDownloadVideoFile() ? View.VISIBLE : View.GONE);
                holder.eventLayout.setVisibility(View.GONE);
            }

            return convertView;
        }

        private final class ViewHolder {
            public ImageView icon;
            public TextView eventName;
            public ColorStateList eventNameColors;
            public TextView timeText;
            public ImageView snapshotView;
            public TextView downloadButton;
            public FrameLayout eventLayout;
            public CheckBox checkBox;
        }
    }

    /** Called when user confirms enabling download on mobile network */
    private void onMobileDownloadConfirm(AlertDialog alertDialog, View v) {
        startDownload(3);
        alertDialog.dismiss();
    }

    /** Toggles bar chart visibility */
    private void toggleChart(View view) {
        // Each tap flips the chart between shown and hidden.
        chartLayout.setVisibility(chartLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Returns the network type (wifi/mobile) or null */
    private String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            // Returns the platform name of the active network, such as "MOBILE" or "WIFI"; with no
            // active network it returns null, and downloadEvent's case-insensitive check then
            // treats it as not mobile.
            return ni.getTypeName();
        }
        return null;
    }

    /** Returns full path to the snapshot image file for given event time */
    private String getSnapshotPath(long utcTime) {
        String path = device.getEventSnapshotFolderPath() + File.separator + Ex_DayTime_t.getSnapshotFileName(utcTime);
        if (debug) Log.i(tag, "getSnapshotPathName, path=" + path);
        return path;
    }

    /** Returns a FileProvider URI for sharing the event video file */
    private Uri getShareUri(EventInfo x) {
        File sharefile = new File(getEventFilePath(x.utcTime));
        Uri fileuri;
        // From Android 7.0 a FileProvider content URI is required to pass a file to other apps;
        // earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //add this line after android 7.0
            fileuri = FileProvider.getUriForFile(this,"com.jswpac.secufirsthd.gcm.provider", sharefile);
        } else {
            fileuri = Uri.fromFile(sharefile);
        }
        return  fileuri;
    }


    /** Formats the event time using the standard event list date format */
    private String formatEventTime(long utcTime) {
        return Ex_DayTime_t.getLocalFormatTime(utcTime, Ex_DayTime_t.EVENT_LIST_DATE_FORMAT);
    }

    /** Returns the video file name for the event */
    private String getVideoFileName(long utcTime) {
        // The extension comes from the device, so the same event time maps to different file names
        // on devices with different recording formats.
        return Ex_DayTime_t.getVideoFileName(utcTime) + device.getParams().getVideoSubName();
    }

    /** Returns the full local path for the event video file */
    private String getEventFilePath(long utcTime) {
        return device.getEventFolderPath() + File.separator + getVideoFileName(utcTime);
    }

    // Configure toolbar/header title and system name from device info
    private void setupHeader() {
        titleText.setText(R.string.event_list_page_title);
        // The name combines the camera name and device ID, although the next lines hide it.
        String systemName = device.getCam_name() + "(" + device.m_devID + ")";
        systemNameText.setText(systemName);

        // Show filter bar only when enabled in resources
        findViewById(R.id.layout_bar_text).setVisibility(
                getResources().getBoolean(R.bool.filter_enabled) ? View.VISIBLE : View.GONE);
        // The system name view is always hidden after being filled.
        systemNameText.setVisibility(View.GONE);

        // Delete mode is off by default
        selectAllLayout.setVisibility(View.GONE);
        delConfirmLayout.setVisibility(View.GONE);

        // Bar chart hidden by default
        chartLayout.setVisibility(View.GONE);
        barChartIcon.setVisibility(View.GONE);
        barChartIcon.setOnClickListener(view -> { toggleChart(view); });
    }

    // Wire up the list adapter, all click listeners, and header buttons
    private void setupListeners() {
        // The adapter must exist before startInitialLoad, because reloadEventList resets it on the
        // list view.
        adapter = new EventListAdapter(this);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(adapter);

        findViewById(R.id.actionBarBtnBack).setOnClickListener(view -> { onBackClick(view); });
        findViewById(R.id.search_btn).setOnClickListener(searchClickListener);
        findViewById(R.id.del_recfile_btn).setOnClickListener(deleteClickListener);
        findViewById(R.id.del_confirm_btn).setOnClickListener(confirmClickListener);
        findViewById(R.id.del_cancel_btn).setOnClickListener(cancelClickListener);

        // The footer is created here and added by reloadEventList while a request is pending;
        // messageHandler removes it on any reply.
        footerView = this.getLayoutInflater().inflate(R.layout.loading_grid, null);

        setupHeader();
    }

    /** Cache all view references from the inflated layout */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.actionBarTitle);
        listView = (ListView) findViewById(R.id.lstEventList);
        searchLayout = (LinearLayout) findViewById(R.id.linoutSearchEvent);
        delRecFileLayout = (LinearLayout) findViewById(R.id.linoutDelRecFile);
        delConfirmLayout = (LinearLayout) findViewById(R.id.linoutDelectConfirm);
        selectAllLayout = (LinearLayout) findViewById(R.id.linoutSelectAllFiles);
        systemNameText = (TextView) findViewById(R.id.txt_system_name);
        filterText = (TextView) findViewById(R.id.txt_filter);
        chartLayout = (LinearLayout) findViewById(R.id.LinearLayoutEventChart);
        barChartIcon = (ImageView) findViewById(R.id.ImageViewBarChart);
    }

    /** Handles back button click */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /** Handles delete mode toggle button - enters delete mode */
    private void onDeleteClick(View view) {
        // Delete mode cannot start on an empty list; the user gets the no-events toast instead.
        if (eventList.size() == 0) {
            Toast.makeText(this, getText(R.string.toast_search_no_event), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both flags are set before setDeleteMode(true), which then clears deleteModeSaved again.
        deleteMode = true;
        deleteModeSaved = true;
        setDeleteMode(this.deleteMode);
    }

    /** Handles confirm delete button - validates selection and shows confirmation dialog */
    private void onConfirmDeleteClick(View view) {
        if (eventList.size() == 0)
            return;

        boolean hasSelection = false;
        // Stops at the first selected row; with none selected the user is asked to pick events and
        // no dialog appears.
        for (EventInfo one : eventList) {
            if (one.bSelected) {
                hasSelection = true;
                break;
            }
        }
        if (!hasSelection) {
            Toast.makeText(this, getText(R.string.tips_sel_events), Toast.LENGTH_SHORT).show();
            return;
        }

        confirmDelete();
    }

    /** Updates download progress UI with current bitrate and remaining time */
    public void calculateBPS(long timeInSec) {
        // Each call adds the packets counted since the last call to the running total, even when
        // timeInSec is not positive and the method returns early.
        sampleCount++;
        totalBytes += bytesReceived;

        if (timeInSec <= 0)
            return;

        synchronized (this) {
            // Kbps from the packets counted since the last update
            long currentBPS = bytesReceived * 8 * 4 / timeInSec;
            bitrateSum += currentBPS;
            long kbpsAvg = bitrateSum / sampleCount;
            // 60 is the fallback when the average is zero, which would otherwise divide by zero.
            int timeLeftSec = 60;
            if (kbpsAvg != 0) {
                // Continuing the example, with 30000 packets in total and 50 done: (30000 - 50) *
                // 32 / 1600 = 599 seconds.
                timeLeftSec = (int) ((totalPackets - totalBytes) * 4 * 8 / kbpsAvg);
            }

            // Times of 60 seconds or more are shown in whole minutes by integer division, so 599
            // seconds reads as 9 minutes; shorter times are shown in seconds.
            String message = String.format(Locale.US, "%s\n\n%,d%s%s%,d%s\n%s%,d%s",
                                            getResources().getString(R.string.tips_waiting),
                                            currentBPS,
                                            " Kbps",
                                            "(avg. ",
                                            kbpsAvg,
                                            " Kbps)",
                                            getText(R.string.txt_RemainingTime),
                                            timeLeftSec >= 60 ? timeLeftSec / 60 : timeLeftSec,
                                            timeLeftSec >= 60 ? getText(R.string.txt_minute) : getText(R.string.txt_seconds));

            if (downloadDialog != null)
                downloadDialog.setMessage(message);

            // The packet counter restarts each second, and a zero-rate second also restarts the
            // average, so a stall is not averaged in with earlier speeds.
            bytesReceived = 0;
            if (currentBPS == 0) {
                bitrateSum = 0;
                sampleCount = 0;
            }
            // The remaining-time estimate is also published in a static field on ActivityMain.
            ActivityMain.i_download_end = timeLeftSec;
        }
    }

    @Override
    public void onBackPressed() {
        if(debug) Log.d(tag, "onBackPressed(): ");
        // In browse mode back closes the screen; in delete mode it only leaves selection mode
        // through the setDeleteMode call below.
        if (listMode) {
            quitActivity();
            super.onBackPressed();
        }

        // Runs on every back press, even after finish has been called, and since deleteModeSaved
        // is false by this point it switches to browse mode.
        setDeleteMode(deleteModeSaved);
    }

    /** Initializes activity: views, device, listeners, and starts initial event load */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_view);

        // Keeps the screen on while this activity is visible, for example during long downloads.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SELF = this;

        Intent in = getIntent();
        if (in != null) {
            p2pIndex = in.getIntExtra("P2PDev_index", -1);
        }

        bindViews();

        // Views are bound before this lookup, but if no device exists the method returns before
        // any listener or helper is set up, leaving an inert screen.
        device = P2PDevHelper.getP2PDev(p2pIndex);
        if (device == null) {
            return;
        }

        showFilterFirst = getResources().getBoolean(R.bool.show_event_filter_dialog_first);
        timelineEnabled = getResources().getBoolean(R.bool.event_timeline_enabled);
        snapshotRealtime = device.isSnapshotRealtime();

        // The helper posts its replies to messageHandler, so it must be built before any request
        // is sent.
        helper = new HelperEventList(device, messageHandler);
        helper.setBarChat((BarChart)findViewById(R.id.chart1));
        helper.initChartView(new OnChartValueSelectedListener() {
            // Bar chart selection updates the time range filter
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (helper.onValueSelected(camIndex, e, h) > 0) {
                    filterText.setText(helper.getSearchRange());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The timeline query goes out before the first list request, so its reply can cancel the
        // delayed request from startTimelineTimer.
        if (timelineEnabled) {
            helper.getEventTimeLineList(camIndex);
        }

        // Runs after the helper exists, because startInitialLoad may call reloadEventList, which
        // needs the adapter and the footer view created here.
        setupListeners();
        startInitialLoad();
    }

    @Override
    protected void onDestroy() {
        // Closes any download dialog and resets the live-view type so other screens do not see a
        // download as still running.
        resetDownloadState();
        if (helper != null)
            helper.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(tag, "ActivityEventList onResume");

        // Rebinds the rows after returning from playback or sharing, so files downloaded or
        // created elsewhere show their new state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onTimerUpdate() {
        timerTicks++;

        // With an interval of 1 the remainder is always 0, so calculateBPS runs on every
        // one-second tick.
        final int INTVAL_CALCULATE_BPS = 1;
        if ((timerTicks % INTVAL_CALCULATE_BPS) == 0) {
            timerTicks = 0;
            calculateBPS(INTVAL_CALCULATE_BPS);
        }
    }

    /**
     * When the user scrolls to the last item and the event list is not
     * complete (getEventEndFlag() != 1), asks whether to load the next page,
     * using the last listed event's time as the new stop time.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // getCount includes the footer, so while a request is pending getCount - 1 equals the
            // list size and this returns; with 20 events and no footer the last index is 19 and
            // the check passes.
            if (eventList.size() == 0 || (eventList.size() > (view.getCount() - 1)) == false)
                return;

            // Picks the last listed event, whose time becomes the stop time if the user accepts
            // the next page.
            final EventInfo info = eventList.get(view.getCount() - 1);
            if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                // An end flag of 1 means the device has no more events for this range, so no
                // next-page prompt appears.
                if (eventListResp.getEventEndFlag() == 1) {
                    return;
                }

                String message = "Start Time: " + helper.getStartDateTime() + "\n" +
                                 "Stop Time: " + helper.getStopDateTime();

                AlertDialog alertDialog = new AlertDialog.Builder(ActivityEventList.this, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle(R.string.dialog_next_page)
                        .setMessage(message)
                        .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), (dialog, which) -> {
                            loadNextPage(info, dialog, which);
                        })
                        .setNegativeButton(Styles.getStyledDialogButtonText(getText(R.string.btn_back)), null)
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }

        // Only the stop time moves, to the last listed event; the start time stays as it was.
        private void loadNextPage(EventInfo info, DialogInterface dialog, int which) {
            // Next page ends at the time of the last listed event
            helper.setStopDateTime(info.utcTime);
            // The page is reloaded only when the request is sent; the new stop time stays set
            // either way.
            if (helper.reqEventList(camIndex) > 0) {
                reloadEventList();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
}
