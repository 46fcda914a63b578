/*
 * Lists the files a camera uploaded to a cloud drive, downloads them into the camera's event
 * folder and opens them, and deletes the selected ones. onCreate picks Dropbox or Google Drive
 * from the intent's DriveObject and starts a callback chain. OnInitSuccess asks for the folders;
 * OnGetFolderSuccess picks the folder whose title matches getDev_id1() ignoring case;
 * OnGetFileSuccess then replaces the list on the main thread. The files list and the selected set
 * back FileAdapter's rows, and deleteMode switches a row tap between opening a file and selecting
 * it. A failure at any of the three listing steps replaces the list with the no-connection view.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.EventListBinding;
import com.torriza.sighthd.databinding.EventViewScBinding;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;
import com.zenrelin.googledrive.DriveObject;
import com.zenrelin.googledrive.JswDriveFileEnum;
import com.zenrelin.googledrive.JswDriveFileInfo;
import com.zenrelin.googledrive.JswDriveFolderInfo;
import com.zenrelin.googledrive.JswDriveManager;
import com.zenrelin.googledrive.JswDropboxModule;
import com.zenrelin.googledrive.JswGoogleDriveModule;
import com.zenrelin.googledrive.OnJswDriveListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cloud tab of ActivityScEventList: the pictures and videos the camera uploaded to its folder
 * (named by its DID) on the drive the portal bound it to. A file is downloaded into the camera's
 * event folder with progress, then played; selected files are deleted from the drive.
 */
public class ActivityScCloudEventList extends Activity implements OnJswDriveListener {

    // The app's credentials at the drives; Google's token endpoint asks for them with the refresh token.
    private static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
    private static final String GOOGLE_CLIENT_SECRET = "YOUR_GOOGLE_CLIENT_SECRET";
    private static final String DROPBOX_KEY = "YOUR_DROPBOX_KEY";
    private static final String DROPBOX_SECRET = "YOUR_DROPBOX_SECRET";

    private EventViewScBinding binding;
    private P2PDev device;
    /**
     * Stays null when onCreate returns early, which is why onDestroy checks it.
     */
    private JswDriveManager drive;
    /**
     * The folder found for this camera; deleteSelected lists it again after deleting.
     */
    private JswDriveFolderInfo folder;
    /**
     * Replaced as a whole only on the main thread, inside OnGetFileSuccess.
     */
    private final List<JswDriveFileInfo> files = new ArrayList<>();
    private final Set<JswDriveFileInfo> selected = new HashSet<>();
    private boolean deleteMode = false;
    /**
     * Null whenever no download dialog is shown; the progress and finish callbacks check it before
     * use.
     */
    private ProgressDialog downloadDialog;
    private final FileAdapter adapter = new FileAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventViewScBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        device = P2PDevHelper.getP2PDev(getIntent().getIntExtra("P2PDev_index", -1));
        DriveObject driveObject = (DriveObject) getIntent().getSerializableExtra("DriveObject");

        binding.lstEventList.setAdapter(adapter);
        binding.lstEventList.setOnItemClickListener(this::onFileClick);
        binding.searchLayout.setVisibility(View.GONE);
        binding.noConnectionDetected.getRoot().setVisibility(View.GONE);
        binding.delRecfileBtn.setOnClickListener(v -> setDeleteMode(true));
        binding.delCancelBtn.setOnClickListener(v -> setDeleteMode(false));
        // Select-all adds every listed file to the selection and redraws the rows so their
        // checkboxes show it.
        binding.delSelallBtn.setOnClickListener(v -> {
            selected.addAll(files);
            adapter.notifyDataSetChanged();
        });
        binding.delConfirmBtn.setOnClickListener(v -> deleteSelected());
        setDeleteMode(false);

        // Without a drive bound to this camera there is nothing to list.
        if (device == null || driveObject == null || driveObject.getBindingType() != DriveObject.DID_BIND) {
            // The no-cloud-storage view remains visible on this path, because it is hidden only
            // after this check.
            binding.lstEventList.setVisibility(View.GONE);
            binding.linoutDelRecFile.setVisibility(View.GONE);
            return;
        }
        binding.noCloudStorage.getRoot().setVisibility(View.GONE);
        binding.txtSystemName.setText(device.getCam_name() + "(" + device.getDev_id1() + ")");

        // The drive name is compared ignoring case; any value other than Dropbox falls back to
        // Google Drive.
        if ("Dropbox".equalsIgnoreCase(driveObject.getBindingDrive()))
            drive = JswDropboxModule.getInstatnce(getApplicationContext(), DROPBOX_KEY, DROPBOX_SECRET);
        else
            drive = JswGoogleDriveModule.getInstatnce(getApplicationContext(), GOOGLE_CLIENT_ID, GOOGLE_CLIENT_SECRET);
        drive.setListener(this);
        // Init, then the folders, then this camera's files: each answer starts the next call.
        drive.initDrive(driveObject.getDriveToken());
    }

    @Override
    protected void onDestroy() {
        if (drive != null) {
            // Stops a running download and releases the drive, so no callbacks reach a destroyed
            // activity.
            drive.stopDownload();
            drive.unInitDrive();
        }
        super.onDestroy();
    }

    /** A row plays its downloaded file or downloads it; in delete mode it is selected instead. */
    private void onFileClick(AdapterView<?> parent, View view, int position, long id) {
        JswDriveFileInfo info = files.get(position);
        if (deleteMode) {
            // remove returns false when the file was not selected, so the same tap toggles the
            // selection either way.
            if (!selected.remove(info))
                selected.add(info);
            adapter.notifyDataSetChanged();
        } else if (localFile(info).exists()) {
            play(info);
        } else {
            download(info);
        }
    }

    private void setDeleteMode(boolean on) {
        deleteMode = on;
        // Entering or leaving delete mode always starts with an empty selection.
        selected.clear();
        // The delete button bar and the confirm and select-all bars are shown alternately.
        binding.linoutDelRecFile.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.linoutDeleteEvent.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.linoutSelectAllEvent.setVisibility(on ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** The drive is called off the main thread; the list is loaded again when all are deleted. */
    private void deleteSelected() {
        // The selection is copied before setDeleteMode clears it; the other order would delete
        // nothing.
        final List<JswDriveFileInfo> doomed = new ArrayList<>(selected);
        setDeleteMode(false);
        // An empty selection only leaves delete mode, without a dialog or any drive calls.
        if (doomed.isEmpty())
            return;
        final ProgressDialog deleting = ProgressDialog.show(this, null, getString(R.string.tips_deleting), true, false);
        new Thread(() -> {
            for (JswDriveFileInfo info : doomed)
                drive.deleteFile(info.getId());
            // The dialog is dismissed on the main thread. The reload is then requested from this
            // worker thread, and its answer comes back through OnGetFileSuccess.
            runOnUiThread(deleting::dismiss);
            drive.getDriveFiless(folder);
        }).start();
    }

    /** Where a file is kept: the camera's event folder, under its title with its extension. */
    private File localFile(JswDriveFileInfo info) {
        // Dropbox titles are cut at the first '.', so the extension is taken from the download path.
        String name = info.getTitle();
        String url = info.getDownloadUrl();
        // For example, title "clip" with URL ".../media/clip.mp4" gives "clip.mp4". With
        // ".../v1.2/clip" the dot lies before the last '/', so no extension is added.
        int dot = url.lastIndexOf('.');
        if (name.indexOf('.') < 0 && dot > url.lastIndexOf('/'))
            name += url.substring(dot);
        return new File(device.getEventFolderPath(), name);
    }

    private void download(JswDriveFileInfo info) {
        downloadDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle(R.string.dialog_video_download);
        downloadDialog.setCancelable(false);
        downloadDialog.setMax(100);
        // Cancel stops the drive's download and drops the dialog, so later progress calls are
        // ignored.
        downloadDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_cancel), (dialog, which) -> {
            drive.stopDownload();
            downloadDialog = null;
        });
        downloadDialog.show();
        // The target path is the same one that onFileClick and getView test for existence, so a
        // finished download turns the row into Play.
        drive.startDownload(localFile(info).getPath(), info);
    }

    /** Hands the file to the phone's player or picture viewer. */
    private void play(JswDriveFileInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer gets read access to this single content URI rather than a raw file path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.jswpac.secufirsthd.gcm.provider", localFile(info)),
                info.getType() == JswDriveFileEnum.VIDEO ? "video/*" : "image/*");
        startActivity(intent);
    }

    /** Failures show the no-connection view in place of the list. */
    private void showNoConnection() {
        runOnUiThread(() -> {
            binding.lstEventList.setVisibility(View.GONE);
            binding.noConnectionDetected.getRoot().setVisibility(View.VISIBLE);
        });
    }

    // Init, folder and file answers come on the drive's worker threads.
    @Override
    public void OnInitSuccess() {
        drive.getDriveFolders();
    }

    @Override
    public void OnInitFail() {
        showNoConnection();
    }

    @Override
    public void OnGetFolderSuccess(List<JswDriveFolderInfo> folders) {
        for (JswDriveFolderInfo one : folders) {
            // The folder is matched to the camera by its title; the first match wins and stops the
            // search.
            if (one.getTitle().equalsIgnoreCase(device.getDev_id1())) {
                folder = one;
                drive.getDriveFiless(one);
                return;
            }
        }
        // The camera has uploaded nothing yet.
        OnGetFileSuccess(new ArrayList<>());
    }

    @Override
    public void OnGetFolderFail() {
        showNoConnection();
    }

    @Override
    public void OnGetFileSuccess(List<JswDriveFileInfo> list) {
        runOnUiThread(() -> {
            files.clear();
            files.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void OnGetFileFail() {
        showNoConnection();
    }

    // Download answers come on the main thread.
    @Override
    public void OnDownloadProgress(Integer progress) {
        if (downloadDialog != null)
            downloadDialog.setProgress(progress);
    }

    @Override
    public void OnDownloadFinish(String path) {
        if (downloadDialog != null)
            downloadDialog.dismiss();
        downloadDialog = null;
        // Redraws the rows so the downloaded file's button now reads Play.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnDownloadFail() {
        if (downloadDialog != null)
            downloadDialog.dismiss();
        downloadDialog = null;
        // The same toast is shown both when the user cancels and when the download fails.
        Toast.makeText(this, R.string.tips_download_cancel, Toast.LENGTH_SHORT).show();
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again.
            EventListBinding row = convertView == null
                    ? EventListBinding.inflate(getLayoutInflater(), parent, false) : EventListBinding.bind(convertView);
            JswDriveFileInfo info = files.get(position);
            row.icon.setImageResource(info.getType() == JswDriveFileEnum.VIDEO
                    ? R.drawable.ic_eventlist_soft_motion : R.drawable.sc_eventlist_custom_tab_cloud);
            row.event.setText(info.getTitle());
            // Drive files carry no event time here, so the time field is hidden.
            row.time.setVisibility(View.GONE);
            row.eventDownload.setText(localFile(info).exists() ? R.string.info_Play : R.string.btn_download);
            // The button and the checkbox both act like a tap on the row itself, so their
            // behaviour follows deleteMode. The parent argument is unused there, which allows
            // null.
            row.eventDownload.setOnClickListener(v -> onFileClick(null, v, position, position));
            row.checkDel.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            row.checkDel.setChecked(selected.contains(info));
            row.checkDel.setOnClickListener(v -> onFileClick(null, v, position, position));
            return row.getRoot();
        }
    }
}
