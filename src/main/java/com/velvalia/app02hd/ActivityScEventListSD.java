/*
 * Lists one camera's SD-card events and acts on them through a HelperEventList, which sends the
 * requests and posts the replies to this activity's handler. Each reply's bytes travel under
 * "data" in the message bundle; a list reply replaces eventList, and EventAdapter is refreshed
 * after it. Every fetch goes through requestEvents, so the filter label always shows the range
 * being requested. Deleting selected rows counts unanswered removals in pendingRemovals so that
 * the list is fetched once, after the last answer. A running download holds downloadDialog, which
 * blocks playback clicks until a final download status closes it.
 */
package com.velvalia.app02hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.p2p.extend.EventInfo;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLListEventResp;
import com.p2p.extend.Ex_IOCTRLPlayRecordResp;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.EventListBinding;
import com.torriza.sighthd.databinding.EventViewScBinding;
import com.velvalia.P2PDev;
import com.velvalia.helper.HelperEventList;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.liveview.VideoPlayback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The events on the SD card of an OV-series camera (the "sdcard" tab of ActivityScEventList, or
 * opened alone by ActivityMain), with ActivityEventList's requests: the last hour's events, a day
 * picked with search, play, download, and delete of the selected events or of all listed.
 */
public class ActivityScEventListSD extends Activity {

    private EventViewScBinding binding;
    private P2PDev device;
    private int p2pIndex;
    private HelperEventList helper;
    /**
     * Each list reply replaces this list rather than merging into it, and the adapter reads it
     * directly, so every replacement must be followed by notifyDataSetChanged.
     */
    private List<EventInfo> eventList = new ArrayList<>();
    private final EventAdapter adapter = new EventAdapter();
    /**
     * While true, rows show checkboxes instead of download buttons and item clicks do nothing.
     */
    private boolean deleteMode = false;
    /**
     * The number of removal requests sent and not yet answered; when it drops back to zero the
     * list is fetched again.
     */
    private int pendingRemovals = 0;
    /**
     * Set when a download starts and cleared by its final reply; while it is set, item clicks are
     * ignored and onDestroy stops the transfer.
     */
    private ProgressDialog downloadDialog;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message without a bundle, or a bundle without "data", leaves data null, and each
            // case checks for that before parsing.
            byte[] data = msg.getData() == null ? null : msg.getData().getByteArray("data");
            switch (msg.what) {
                case 11:
                    // Replies shorter than 12 bytes are dropped before parsing.
                    if (data == null || data.length < 12)
                        break;
                    Ex_IOCTRLListEventResp resp = new Ex_IOCTRLListEventResp(data);
                    // An end flag of -1 shows the busy toast and keeps the current list.
                    if (resp.getEventEndFlag() == -1) {
                        Toast.makeText(ActivityScEventListSD.this, R.string.toast_systembusy, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // An empty reply still replaces the list, so stale rows disappear along with
                    // the toast.
                    eventList = resp.getEventInfoList();
                    if (eventList.isEmpty())
                        Toast.makeText(ActivityScEventListSD.this, R.string.toast_search_no_event, Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    break;
                case 107:
                    requestEvents();
                    break;
                case 109:
                    // This only counts down while removals are pending. With three rows selected,
                    // the third answer takes the count from 1 to 0 and triggers a single refetch,
                    // and answers arriving at zero are ignored.
                    if (pendingRemovals > 0 && --pendingRemovals == 0)
                        requestEvents();
                    break;
                case 8:
                    // Payloads shorter than the response header are dropped.
                    if (data != null && data.length >= Ex_IOCTRLPlayRecordResp.LEN_HEAD)
                        onDownload(new Ex_IOCTRLPlayRecordResp(data, 0));
                    break;
                case 5002:
                case 5006:
                    // Both codes hide the list and controls behind the no-connection view; nothing
                    // here tries to reconnect.
                    showConnected(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventViewScBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the screen on while the list is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.noCloudStorage.getRoot().setVisibility(View.GONE);

        // A missing extra gives -1. If the lookup yields no device, or a device that is not
        // connected, only the no-connection view remains, and onCreate returns before any listener
        // or helper is set up.
        p2pIndex = getIntent().getIntExtra("P2PDev_index", -1);
        device = P2PDevHelper.getP2PDev(p2pIndex);
        boolean connected = device != null && device.isConnected();
        showConnected(connected);
        if (!connected)
            return;
        binding.txtSystemName.setText(device.getCam_name() + "(" + device.m_devID + ")");
        binding.spinnerCamIndex.setVisibility(View.GONE);
        binding.lstEventList.setAdapter(adapter);
        binding.lstEventList.setOnItemClickListener((parent, view, position, id) -> onEventClick(position));
        binding.searchBtn.setOnClickListener(v -> pickDay());
        binding.delRecfileBtn.setOnClickListener(v -> setDeleteMode(!deleteMode));
        binding.delSelallBtn.setOnClickListener(v -> removeAll());
        binding.delConfirmBtn.setOnClickListener(v -> removeSelected());
        binding.delCancelBtn.setOnClickListener(v -> setDeleteMode(false));
        // Starts with the delete controls hidden and every selection cleared.
        setDeleteMode(false);

        // The helper posts its replies to handler, and it must exist before requestEvents, which
        // reads its search range.
        helper = new HelperEventList(device, handler);
        requestEvents();
    }

    @Override
    protected void onDestroy() {
        // helper stays null when onCreate returned early.
        if (helper != null)
            helper.release();
        // A download still open when the screen closes is stopped.
        if (downloadDialog != null)
            device.manual_stopDownload(true);
        super.onDestroy();
    }

    /** Without a session the list gives way to the no-connection view, and search and delete, which need one, go. */
    private void showConnected(boolean connected) {
        binding.noConnectionDetected.getRoot().setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.lstEventList.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.searchLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.layoutBar.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    private void requestEvents() {
        // The label is set from the helper's range just before the request, so it matches what is
        // asked for.
        binding.txtFilter.setText(helper.getSearchRange());
        helper.reqEventList(0);
    }

    /** Search: the events of the day picked. */
    private void pickDay() {
        // The picker opens on the current start day. Its callback sets start to 00:00:00 and stop
        // to 23:59:59 of the picked day, so the search covers exactly that one day, and then it
        // requests the list again.
        Calendar start = helper.getStartCalendar();
        new DatePickerDialog(this, (view, year, month, day) -> {
            start.set(year, month, day, 0, 0, 0);
            helper.getStopCalendar().set(year, month, day, 23, 59, 59);
            requestEvents();
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setDeleteMode(boolean on) {
        deleteMode = on;
        // Entering or leaving delete mode clears every selection, so confirming removes only rows
        // checked since the mode was turned on.
        for (EventInfo one : eventList)
            one.bSelected = false;
        binding.linoutDeleteEvent.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.linoutSelectAllEvent.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.delConfirmBtn.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.delCancelBtn.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.delSelallBtn.setVisibility(on ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** One request per selected event; the list is fetched again once all are answered. */
    private void removeSelected() {
        for (EventInfo one : eventList) {
            // Only sends that return a positive value count as pending, so a failed send adds
            // nothing to wait for.
            if (one.bSelected && device.sendIOCtrl_removeEventAt(0, one.utcTime) > 0)
                pendingRemovals++;
        }
        // A count of zero here shows the tip to select events.
        if (pendingRemovals == 0)
            Toast.makeText(this, R.string.tips_sel_events, Toast.LENGTH_SHORT).show();
        // Selections are cleared only after the requests for them have been sent.
        setDeleteMode(false);
    }

    /** Every event of the range searched. */
    private void removeAll() {
        // Removes by the helper's range, not by the rows shown, then leaves delete mode.
        helper.removeAllEvent(0);
        setDeleteMode(false);
    }

    private File eventFile(EventInfo event) {
        // A local copy is found by name: the device's event folder, a name built from the event's
        // UTC time, and the device's video suffix. Both the row and the click use this to decide
        // whether the clip is on the phone.
        return new File(device.getEventFolderPath(), Ex_DayTime_t.getVideoFileName(event.utcTime) + device.getParams().getVideoSubName());
    }

    /** A downloaded clip plays from the file, any other from the camera. */
    private void onEventClick(int position) {
        // A position past the end of the list is ignored, since the list can be replaced between a
        // tap and its handling.
        if (deleteMode || position >= eventList.size() || downloadDialog != null)
            return;
        EventInfo event = eventList.get(position);
        // PlaybackTime carries the event's UTC time in both cases, whether the clip plays from the
        // file or from the camera.
        startActivity(new Intent(this, VideoPlayback.class)
                .putExtra("index", p2pIndex)
                .putExtra("LiveViewType", eventFile(event).exists() ? 4 : 2)
                .putExtra("CamIndex", 0)
                .putExtra("PlaybackTime", event.utcTime));
    }

    private void download(EventInfo event) {
        // Starts the transfer of the event at its UTC time; its progress and end arrive as handler
        // messages and reach onDownload.
        device.startAV(3, 0, 0, event.utcTime, false);
        downloadDialog = ActivityPlayBack.showDownloadDialog(this, device);
    }

    private void onDownload(Ex_IOCTRLPlayRecordResp resp) {
        int cmd = resp.getCmd();
        // Replies that arrive with no download open, and the commands 0x10 and 0x16, change
        // nothing.
        if (downloadDialog == null || cmd == 0x10 || cmd == 0x16)
            return;
        // Command 0x0F carries progress and keeps the dialog open.
        if (cmd == 0x0F) {
            downloadDialog.setProgress(resp.getPercentage());
            return;
        }
        // Any other command ends the download: the dialog closes and the toast picks its text by
        // command, with one for 0x14, one for 0x13 and a third for every other value. The refresh
        // that follows disables the row's download button if the file now exists.
        downloadDialog.dismiss();
        downloadDialog = null;
        Toast.makeText(this, cmd == 0x14 ? R.string.tips_save8 : cmd == 0x13 ? R.string.tips_download_cancel : R.string.tips_save9,
                Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter reads eventList directly, so it is correct only when notifyDataSetChanged
     * follows each change to that list.
     */
    private class EventAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return eventList.size();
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
            // Recycled rows are rebound instead of inflated again, so every view state below is
            // set on each call.
            EventListBinding row = convertView == null ? EventListBinding.inflate(getLayoutInflater(), parent, false)
                    : EventListBinding.bind(convertView);
            EventInfo event = eventList.get(position);
            // PIR and door-key events get their own icons; every other type shows the motion icon.
            row.icon.setImageResource(event.EventType == EventInfo.REC_BY_PIR ? com.lorsatec.ipcamapi.R.drawable.ic_eventlist_pir
                    : event.EventType == EventInfo.REC_BY_DOORKEY ? com.lorsatec.ipcamapi.R.drawable.ic_eventlist_doorphone
                    : R.drawable.ic_eventlist_soft_motion);
            row.event.setText(ActivityMain.getEventType(ActivityScEventListSD.this, event.EventType));
            row.time.setText(Ex_DayTime_t.getLocalFormatTime(event.utcTime, Ex_DayTime_t.EVENT_LIST_DATE_FORMAT));
            boolean downloaded = eventFile(event).exists();
            row.eventDownload.setText(R.string.btn_download);
            // A clip already on the phone cannot be downloaded again.
            row.eventDownload.setEnabled(!downloaded);
            row.eventDownload.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
            // The listener captures this row's event, so a recycled row never downloads the event
            // it showed before.
            row.eventDownload.setOnClickListener(v -> download(event));
            row.eventLayout.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            row.checkDel.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            // The old listener is removed before setChecked, so restoring the box does not write
            // into the event the recycled row showed before.
            row.checkDel.setOnCheckedChangeListener(null);
            row.checkDel.setChecked(event.bSelected);
            row.checkDel.setOnCheckedChangeListener((box, checked) -> event.bSelected = checked);
            return row.getRoot();
        }
    }
}
