/*
 * Runs the main device-list screen for P2P cameras. onCreate configures the shared P2PDevHelper
 * and hands it a DeviceHandler, so device status messages come back to this screen. It then asks
 * for a PIN or biometric check when the PIN lock is on, and only after that loads the devices into
 * either a no-device layout or a list (recycler or list view, with tablet drawer or phone bottom
 * buttons). Row taps lead to live view, event lists, settings or deletion. Those screens report
 * back through onActivityResult, keyed by the RESULT_* request codes, which adds, reconnects or
 * reloads devices. pinInput and pinBoxes exist only after popupDlgVerifyPinCode has run.
 */
package com.velvalia.app02hd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torriza.sighthd.R;
import com.google.android.gcm.NotificationHelper;
import com.lorsatec.security.PasswordDialog;
import com.lorsatec.security.biometriclib.BiometricPromptManager;
import com.lorsatec.utility.ScreenUtil;
import com.p2p.extend.Ex_IOCTRLCustomNameFonts;
import com.p2p.extend.Packet;
import com.p2p.pppp_api.PPCS_APIs;
import com.velvalia.CustomExceptionHandler;
import com.velvalia.P2PDev;
import com.velvalia.P2PDevSDK;
import com.velvalia.PinCodeParam;
import com.velvalia.adapter.DevicesListBaseAdapter;
import com.velvalia.adapter.DevicesListListener;
import com.velvalia.adapter.DevicesListRecycleAdapter;
import com.velvalia.adapter.RecycleItemMoveCallback;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.P2PDevParam;
import com.velvalia.helper.ServerUtilities;
import com.velvalia.jcloud.JCloudManagerActivity;
import com.velvalia.security.permissionCheck;
import com.velvalia.utility.AlertDialogCreater;
import com.velvalia.utility.AppAnalysis;
import com.velvalia.utility.ScrollListenerWebView;
import com.velvalia.wizard.FragmentActivityWizard;
import com.velvalia.wizard.WizardHelper;
import com.zenrelin.CommonTools;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.JswOmgWebFailEnum;
import com.zenrelin.OnOmgWebListener;
import com.zenrelin.wizard.AdvGuideStorageActivity;
import com.util.Styles;
import com.util.quick_action.ActionItem;
import com.util.quick_action.QuickAction;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import jsw.android.os.CountDownTimer;

/**
 * A single activity holds the list UI, the PIN gate, the settings menus and the routing of results
 * from child screens. Most of its state lives in instance fields shared between the UI thread, a
 * few worker threads and DeviceHandler.
 */
public class ActivityMain extends Activity {
    private Context appContext;
    private MainApplication mainApp;
    private AppAnalysis appAnalysis;

    /*quad view*/
    public static Bitmap xx;
    public static int i_download_end =100;
    public static boolean b_new_firmware=false;
    /**
     * Static so that openEventList can create it on the UI thread and the worker thread in
     * openScEventList can dismiss it once the drive object has been fetched.
     */
    public static ProgressDialog wait_dialog=null;
    public static boolean b_Engineering_type =false;
    public static int i_PT_type =2;
    /**
     * These listeners are built once when the field is initialised. The same instances are
     * attached both to the phone bottom buttons and to the tablet drawer text views, so either
     * layout triggers the same handlers.
     */
    private View.OnClickListener quadViewClick = this::onQuadViewClick;
    private View.OnClickListener reconnClick = this::onReconnClick;
    private View.OnClickListener infoClick = this::onInfoClick;
    /**
     * Toggled only by toggleQuadViewSetting, and only when a recycler adapter exists. While it is
     * true, the drawer will not open, the top-right row action is ignored, and a quad-view tap
     * leaves the mode instead of showing the menu.
     */
    private boolean quadViewSettingMode = false;

    /**
     * Used as a Handler message code and handled in the same switch as the device status codes. It
     * must stay distinct from the values already used there: 6, 189, 225 and the 5001–5218 range.
     */
    public static final int PIN_CODE_DO_MODE_VERIFY = 6000;
    /**
     * Request codes for startActivityForResult. RESULT_CODE_WAIT_AP_CONNECTED and
     * RESULT_CODE_WAIT_UPDATEFW are compared as result codes returned by the device settings
     * screen, and RESULT_REQ_CODE_MODI is also compared as a result code from the wizard.
     */
    public static final int RESULT_REQ_CODE_ADD    = 0;
    public static final int RESULT_REQ_CODE_MODI   = 1;
    public static final int RESULT_REQ_CAMERA_VIEW = 2;
    public static final int RESULT_REQ_PINCODE_VIEW = 3;
    public static final int RESULT_REQ_CODE_WIZARD = 4;
    public static final int RESULT_REQ_WIZARD = 5;
    public static final int RESULT_REQ_SENSOR_SETUP = 6;
    public static final int RESULT_REQ_MODIFY_PASSWORD = 7;
    public static final int RESULT_REQ_CAMERA_EDITOR = 8;
    public static final int RESULT_REQ_CODE_ADV_SETTING = 9;
    public static final int RESULT_CODE_WAIT_AP_CONNECTED = 10;
    public static final int RESULT_COMMON_SETTINGS = 11;
    public static final int RESULT_CLOUD_SETUP = 12;
    public static final int RESULT_JCLOUD_SETUP = 13;
    public static final int RESULT_CODE_WAIT_UPDATEFW =14; // Remote firmware upgrade

    private ScreenUtil screenUtil;
    private String logTag = ActivityMain.class.getSimpleName();
    /**
     * Gates the extra debug logging in reconnectAllDevices, exitApp and onActivityResult. It is
     * false and never reassigned here, so those logs stay off.
     */
    private boolean verboseLog = false;

    /**
     * Set true in onResume and false in onPause. Message 225 refreshes the adapter only while this
     * is true.
     */
    private boolean resumed;

    /*pin lock*/
    private AlertDialog pinDialog = null;
    /**
     * The four visible PIN boxes only show a placeholder per typed digit. The real digits go into
     * the hidden pinInput. pinIndex is the next box to fill, from 0 to 4.
     */
    private EditText[] pinBoxes = new EditText[4];
    private EditText pinInput = null;
    private int pinIndex = 0;
    /**
     * Set by a delete key so that the next afterTextChanged, caused by that deletion, does not
     * fill a box again. It is cleared as soon as that callback has consumed it.
     */
    private boolean pinAutoFilling=false;

    /**
     * When true, closing the About dialog opens the common settings screen. openCommonSettings
     * resets it to false.
     */
    public static boolean SHOW_HIDE_MENU = false;
    /**
     * Filled from the package versionName in onCreate. It is used in the About dialog, the ongoing
     * notification text and bug reports.
     */
    public static String THIS_APP_VER="";

    /*cloud web login */
    private volatile boolean webLoginFailed = false;


    public static volatile boolean m_bFromEventNotify  = false;
    /**
     * Set to 1 just before live view or quad view is launched.
     */
    public static volatile int m_LiveViewType  = 1;

    /**
     * The row id and raw string of the PIN code table. A string whose first character is '1' means
     * the lock is on, and the characters after it are the PIN itself.
     */
    public static long m_tabPara_id = 0;
    public static String m_tabPara_pin_code = "";
    private DrawerLayout drawerLayout;
    private View navView;
    private Button addDeviceButton;
    /**
     * Read from a boolean resource in initDeviceList. It selects which adapter is live, and
     * notifyAdapterDataChanged, setButtonsEnabled and setEventButtonsVisible all branch on it.
     */
    private boolean recycleViewEnabled = false;
    private DevicesListBaseAdapter listAdapter;
    private DevicesListRecycleAdapter recycleAdapter;
    private View.OnClickListener addDeviceClick = this::onAddDeviceClick;
    private P2PDevHelper devHelper;

    private void updateQuadViewVisibility()
    {
        // Visible only when at least one device is loaded and the resource flag allows quad view.
        // With zero devices the entry is always GONE.
        int visibility = devHelper.getDevsCount() > 0 &&
                getResources().getBoolean(R.bool.quad_view_enabled)?
                View.VISIBLE : View.GONE;

        // On a tablet, the quad entry is a drawer text and the quad popup menu is rebuilt. On a
        // phone, it is a bottom-bar panel and the info action menu is rebuilt instead.
        if (isTabletMode()) {
            findViewById(R.id.text_quad_view).setVisibility(visibility);
            setupQuadViewMenu();
        } else {
            LinearLayout quadViewPanel = findViewById(R.id.ll_img_quad_view);
            if (quadViewPanel != null)
                quadViewPanel.setVisibility(visibility);
            showActionMenu();
        }
    }

    private void showNoDeviceLayout()
    {
        // Replaces the whole content view, so views from the previous layout are no longer shown.
        setContentView(R.layout.main_0dev);
        addDeviceButton = findViewById(R.id.img_add_device);
        if (addDeviceButton != null)
            addDeviceButton.setOnClickListener(addDeviceClick);
        // Passing false re-enables the add, reconnect, event and quad buttons that are still
        // referenced, and leaves edit mode in the adapters.
        setButtonsEnabled(false);

        // A long press on this view imports camera.db from external storage. On success the list
        // is reloaded from the database, and returning true marks the long press as consumed.
        findViewById(R.id.viewLoadDb).setOnLongClickListener(v -> importDatabase(v));
    }

    private QuickAction quadViewMenu = null;
    private void setupQuadViewMenu()
    {
        // The popup has two entries: id 20 toggles quad segment editing and id 21 opens quad live
        // view. onQuadMenuItemClick dispatches on these ids.
        quadViewMenu = new QuickAction(this, 1);
        quadViewMenu.addActionItem(
                new ActionItem(20, getString(R.string.quad_setting),
                        ContextCompat.getDrawable(appContext, R.drawable.ic_quad_menu_quad_setting)));
        quadViewMenu.addActionItem(
                new ActionItem(21,getString(R.string.quad_show_view),
                        ContextCompat.getDrawable(appContext, R.drawable.ic_quad_menu_show_view)));

        quadViewMenu.setOnActionItemClickListener((source,pos,actionId)->onQuadMenuItemClick(source,pos,actionId));
    }

    /**
     * With reload true the device list is first re-read from the database. Any loaded device
     * selects the main layout, which is then wired for tablet or phone; otherwise the no-device
     * layout is shown.
     */
    private void refreshMainLayout(boolean reload) {
        if(reload)
            devHelper.loadCamerasFromDb(false);
        if (devHelper.getDevsCount() > 0) {
            setContentView(R.layout.main);
            initMainViews();
            updateQuadViewVisibility();

            if (devHelper.getDevsCount() == 0)
                openWizard();
        }
        else
            showNoDeviceLayout();
    }

    private boolean hasNotificationEntry() {
        // Null-safe, because lifecycle callbacks may arrive before devHelper is assigned in
        // onCreate.
        return devHelper != null && devHelper.isNotificationEntry();
    }

    private void refreshDeviceItem(P2PDev p2pDev) {
        // Only the recycler adapter supports refreshing a single row. In list-view mode this does
        // nothing, and the row is updated by the next full adapter refresh.
        if (recycleAdapter != null) {
            recycleAdapter.refreshItem(devHelper.getPosition(p2pDev));
        }
    }

    private void openNotificationSettings() {
        // From API 26 the app's notification settings page can be opened directly. Older systems
        // get the generic app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    private void reconnectAll(boolean checkSnapshot) {
        reconnectAllDevices(checkSnapshot);
    }

    private void reconnectAllDevices(boolean checkSnapshot) {
        if (verboseLog)
            Log.d(logTag, "reconnAllDevices, refresh snapshot:" + checkSnapshot);

        // reconnAllDevices returns false when there is no network. This method runs on a worker
        // thread started by checkAllDevicesStatus, so the toast is posted to the UI thread.
        boolean hasNetwork = devHelper.reconnAllDevices(checkSnapshot, false);
        if (!hasNetwork) {
            runOnUiThread(()->showNoNetworkToast());
        }
    }

    private void notifyAdapterDataChanged() {
        if (recycleViewEnabled) {
            if (recycleAdapter != null) {
                recycleAdapter.notifyDataSetChanged();
            }
        } else {
            if (listAdapter != null)
                listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dialog button callback. The dialog and button arguments are not used; it only opens the
     * system overlay-permission page for this package.
     */
    private void openOverlayPermissionSettings(DialogInterface dialog, int which) {
        startActivity(new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                , Uri.parse("package:" + getPackageName())));
    }

    private void showAboutDialog() {
        String appName = String.format("%s", getText(R.string.app_name).toString());
        String verName = "V" + THIS_APP_VER;
        // The SDK version shown in About is a fixed literal and does not come from the P2P
        // library.
        String p2pSdkVer = "SDK ver:1.1.37";
        AboutDialog aboutDialog = new AboutDialog(this, appName, verName, p2pSdkVer);

        // Closing About may chain into the common settings screen when SHOW_HIDE_MENU is set.
        aboutDialog.setOnDismissListener(dialog->onAboutDismiss(dialog));
        aboutDialog.show();
    }

    private void openDrawerMenu(View v) {
        if (!quadViewSettingMode)
            drawerLayout.openDrawer(navView);
    }

    private void showBiometricDialog()
    {
        // The multi-choice listener saves the setting as soon as the box is toggled. The OK button
        // has no listener and only closes the dialog.
        showMultiChoiceDialog(
                R.string.biometric,
                R.string.dialog_biometric_verify_Password,
                mainApp.biometricEnabled(),
                (d,w,i)->setBiometricSetting(d,w,i));
    }

    private void showHwDecodeDialog() {
        showMultiChoiceDialog(
                R.string.txtVideoHwDecodeEnable,
                R.string.txtVideoHwDecodeEnable,
                mainApp.hardwareDecoderAccelerateEnabled(),
                (d,w,i)->setHwDecoderSetting(d,w,i));
    }

    private void startQuadView() {
        // This runs on the worker thread started by openQuadView. Snapshot grabbing from real
        // streams is stopped first so that the quad screen can take the streams.
        devHelper.stopDevsFormRealStream();

        m_LiveViewType = 1;
        Intent intent = new Intent();

        // Each of the four segments maps to a stored device id. Only devices whose view password
        // is not the default get an extra. For example, segment 2 holding a device at list index 5
        // adds "segment2" = 5, while a segment whose device is missing or still on the default
        // password is left out.
        for (int seg = 0; seg < 4; seg++)
        {
            P2PDev p2pDev = P2PDevHelper.getP2PDev(mainApp.getQuadViewDeviceId(seg));
            if (p2pDev != null &&
                    !p2pDev.getView_pwd().equals(
                        getResources().getString(R.string.device_default_security_psw))) {
                intent.putExtra("segment" + seg, P2PDevHelper.getMsDevsIndex(p2pDev.getDev_id1()));
            }
        }
        intent.setClass(this, ActivityLiveViewQuad.class);
        startActivityForResult(intent, RESULT_REQ_CAMERA_VIEW);
    }

    private void showEventSnapshotDialog()
    {
        showMultiChoiceDialog(
                R.string.optEventSnapshot,
                R.string.optEventSnapshot,
                mainApp.eventSnapshotThumbnailEnabled(),
                (d,w,i)->setEventSnapshotSetting(d,w,i));
    }

    /* Forces the user to replace the default password of the device. */
    private void forceChangePassword(P2PDev p2pDev) {
        // 1002 is the password type. onActivityResult for RESULT_REQ_MODIFY_PASSWORD checks for
        // the same value before sending the change command to the device.
        PasswordDialog.showForceChangePasswordDialog(
                this, p2pDev, 1002,
                getResources().getBoolean(
                        com.lorsatec.ipcamapi.R.bool.enhance_password_rule));
    }

    /**
     * With dismissRequired true (opened from a menu), the action bar and its back button are shown
     * and Agree never appears. With false (after the GDPR dialog's Details button), there is no
     * back button and the dialog cannot be cancelled, so Agree is the only way out.
     */
    private void showPrivacyPolicy(boolean dismissRequired) {
        AlertDialog dlg = AlertDialogCreater.getFullScreenAlertDialog(appContext, R.layout.tems_and_conditions);
        dlg.findViewById(R.id.gdprActionBar).setVisibility(dismissRequired? View.VISIBLE : View.GONE);
        dlg.findViewById(R.id.actionBarBtnBack).setOnClickListener(v->dlg.dismiss());
        TextView textAgree = dlg.findViewById(R.id.textViewAgree);
        textAgree.setVisibility(View.GONE);
        textAgree.setOnClickListener(v->agreeGdpr(dlg, v));
        String url = getLocalizedHtmlUrl(getString(com.lorsatec.ipcamapi.R.string.gdpr_announcement_us));
        ScrollListenerWebView wvPolicy = new ScrollListenerWebView(appContext);
        wvPolicy.loadUrl(url);
        wvPolicy.setOnScrollChangeListener(new ScrollListenerWebView.WebViewOnScrollChangeListener() {
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                // Agree only appears once the page has been scrolled to its end, and only in the
                // mode that has no back button.
                if (!dismissRequired)
                    textAgree.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt, float scale) {

            }
        });

        LinearLayout ll = dlg.findViewById(R.id.policyView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(wvPolicy, params);
        // The dialog is already built and shown by the helper, so the web view is added afterwards
        // and cancelling is turned off last.
        dlg.setCancelable(false);
    }

    private void onQuadMenuItemClick(QuickAction source, int position, int actionId) {
        switch (actionId) {
            case 20 :
                toggleQuadViewSetting();
                break;
            case 21 :
                openQuadView();
                break;
        }
    }

    private void showGdprDialog() {
        // Shown when the GDPR check fails. OK stores the agreement and the current version code.
        // Details opens the full policy, which needs an explicit Agree. The dialog cannot be
        // dismissed any other way.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(R.string.privacy_policy);
        builder.setMessage(R.string.privacy_policy_content);
        builder.setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), (d,w)-> acceptGdpr(d,w));
        builder.setNegativeButton(Styles.getStyledDialogButtonText(getText(R.string.btn_details)), (d,w) -> declineGdpr(d,w));
        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
    }

    private void showMultiChoiceDialog(int titleId, int strId, boolean enabled, DialogInterface.OnMultiChoiceClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(titleId);
        // A single checkbox item whose initial state is the current setting.
        builder.setMultiChoiceItems(new String[] {getString(strId)}, new boolean[]{enabled}, listener);
        builder.setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean importDatabase(View view) {
        boolean ret = false;
        // The backup is expected at <storage root>/<app name>/camera.db. importDB decides success,
        // and only then is the list reloaded from the database.
        String backupFile = P2PDev.getStorageRoot() + File.separator +
                getResources().getString(R.string.app_name) + File.separator +
                "camera.db";

        DatabaseHelper database =
                DatabaseHelper.getInstance(appContext);

        if (database.importDB(appContext.getApplicationContext(), backupFile)) {
            ret = true;
            refreshMainLayout(true);
        }

        return ret;
    }

    private void connectDeviceWithTimeout(P2PDev p2pDev)
    {
        // The dialog is indeterminate and stays up until finishConnecting or onFinish dismisses
        // it.
        ProgressDialog progressDialog = ProgressDialog.show(appContext, getString(R.string.info_connecting),getString(R.string.tips_waiting), true);
        // Gives the device 30 seconds, checked every 6 seconds. Without a network at a tick, the
        // whole P2P layer is torn down and initialised again with the configured parameters. When
        // disconnected but online, a connection is started unless one is already in progress.
        new CountDownTimer(30000, 6000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A connected device that already receives AV data opens live view after a 500 ms
                // delay, posted on uiHandler.
                if (p2pDev.isConnected()) {
                    if (p2pDev.isRecvAVDataExit()) {
                        uiHandler.postDelayed(()->finishConnecting(progressDialog, p2pDev), 500);
                    }
                }
                else {
                    if (P2PDev.isNetworkAvailable()) {
                        if (!p2pDev.isStartConnecting())
                            p2pDev.startConn(0);
                    }
                    else {
                        P2PDev.deinitAll();
                        devHelper.initP2P(appContext.getString(com.lorsatec.ipcamapi.R.string.pppp_init_params));
                    }
                }
            }

            private void finishConnecting(ProgressDialog progressDialog, P2PDev p2pDev) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Stops the countdown once live view is being opened, so later ticks do not
                // schedule more launches.
                cancel();
                goLiveView(p2pDev);
            }

            @Override
            public void onFinish() {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Reached when 30 seconds pass without a successful tick.
                Toast.makeText(appContext, R.string.toast_sys_offline, Toast.LENGTH_SHORT).show();
            }
        }.start();
    }

    private void waitForLiveView(P2PDev p2pDev) {
        final String waitForLiveViewReady = appContext.getString(R.string.btn_load);
        final ProgressDialog progressDialog;

        progressDialog = ProgressDialog.show(appContext,
                waitForLiveViewReady, waitForLiveViewReady + "...", true);

        // Polls every 200 ms for up to 5 seconds. The first tick that sees AV data opens live
        // view, closes the dialog and stops the timer. Otherwise a busy toast is shown when time
        // runs out.
        new CountDownTimer(5000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (p2pDev.isRecvAVDataExit()) {
                    goLiveView(p2pDev);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(appContext, R.string.toast_systembusy, Toast.LENGTH_SHORT).show();
            }
        }.start();
    }

    private void onAddDeviceClick(View v) {
        // The QR scanner is used only when the device has a camera and the v3 QR flag is set. A
        // code that matches an existing connection opens device settings pre-filled with its id
        // and model. Any other recognised code, and the no-scanner case, open the setup wizard.
        if (WizardHelper.haveCamera() && getResources().getBoolean(R.bool.qrcode_v3_enabled)) {
            WizardHelper.getInstance(appContext)
                    .setCallback(new WizardHelper.WizardGuideCallback() {
                        @Override
                        public void onExistingConnectionSelected(String deviceId, String modelName) {
                            openDeviceSettingFromQr(deviceId, modelName);
                        }

                        @Override
                        public void onV2DeviceIdFound() {
                            openWizard();
                        }

                        @Override
                        public void onV3DeviceIdFound(String deviceId, String modelName, int expStart) {
                            openWizard();
                        }
                    })
                    .showQrCodeScanner();
        }
        else {
            openWizard();
        }
    }

    /**
     * Looks up the device by id and logs and returns when it is unknown. When AV data already
     * flows, it goes straight to live view if online, or waits up to 30 seconds for a connection
     * if offline. Otherwise it waits up to 5 seconds for data to arrive.
     */
    private void startLiveViewByDeviceId(String devId) {
        P2PDev p2PDev = P2PDevHelper.getP2PDev(devId);
        if (p2PDev == null) {
            Log.e(logTag, "startSelectedLiveView,deviceId = " + devId + " ms_devs size:" + devHelper.getDevsCount());
            return;
        }

        Log.d(logTag, "startSelectedLiveView,  camera name:" + p2PDev.getCam_name() +
                " isNotificationEntry=" + hasNotificationEntry());
        if(p2PDev.isGetRealPic())
            p2PDev.stopGetOnePicFromRealStream();

        // With software decoding, other devices' streams are stopped on a worker thread. The
        // live-view launch does not wait for that thread.
        if (!MainApplication.getInstance().hardwareDecoderAccelerateEnabled()){
            Thread thread = new Thread(() -> {
                stopOtherStreams(p2PDev);
            });
            thread.start();
        }

        if (p2PDev.isRecvAVDataExit()) {
            if (!P2PDev.isNetworkAvailable()) {
                connectDeviceWithTimeout(p2PDev);
            }
            else {
                goLiveView(p2PDev);
            }
        }
        else {
            waitForLiveView(p2PDev);
        }
    }

    private void cancelNotifications() {
        // Clears notification ids 0 and 1 posted through NotificationHelper.
        NotificationHelper.cancelNotification(appContext, 0);
        NotificationHelper.cancelNotification(appContext, 1);
    }

    private void onQuadViewClick(View v) {
        // On a tablet in segment-edit mode a tap saves and leaves the mode. Otherwise it shows the
        // quad popup, if it has been built. Phones open quad view directly.
        if (isTabletMode()) {
            if (quadViewSettingMode) {
                toggleQuadViewSetting();
            }
            else {
                if (quadViewMenu == null)
                    return;
                quadViewMenu.show(v, true, false);
                quadViewMenu.setAnimStyle(2);
            }
        }
        else {
            openQuadView();
        }
    }

    private boolean isTabletMode() {
        return screenUtil.isTabletsMode();
    }

    private void startCloudStatusThread(P2PDevSDK p2PDev)
    {
        // syncCloudBinding may block while waiting for the web login, so it runs on its own
        // thread.
        Thread thread = new Thread(() -> {
            syncCloudBinding(p2PDev);
        });
        thread.start();
    }

    private void onReconnClick(View v) {
        // A manual reconnect passes stopSession true and asks for snapshot refresh.
        checkAllDevicesStatus(true, true);
    }

    private void onInfoClick(View v) {
        // actionMenu stays null until showActionMenu has run on the phone layout, so early taps
        // are ignored.
        if (actionMenu == null) return;
        actionMenu.show(v);
        actionMenu.setAnimStyle(4);
    }

    private boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    /**
     * Logs each device's connection state. Devices that report connected but hold connection code
     * 5006 are stopped on their own threads, using the given stopSession flag. Then all devices
     * are reconnected on another thread, and reconnectAll shows a toast if no network is found.
     */
    private void checkAllDevicesStatus(boolean stopSession, boolean checkSnapshotOnNetworkRestored) {
        AtomicBoolean connected = new AtomicBoolean(false);
        for (P2PDev p2PDev : devHelper.getMsDevs()) {
            boolean isConnected = p2PDev.isConnected();
            DebugLog.v(logTag, "checkAllDevicsStatus, " + p2PDev.getTAG()
                    + " isConnected:" + isConnected
                    + " isAuthorize:" + p2PDev.isAuthorized()
                    + " isRecvIOCtrlAliv:" + p2PDev.isRecvIOCtrlAlive()
            );

            if (isConnected) {
                connected.set(true);
                if (!p2PDev.isRecvIOCtrlAlive())
                    Log.e(logTag, "checkAllDevicsStatus, " + p2PDev.getTAG() +
                            " is connected but recvIoCtrl not alive....!!!");
                if (p2PDev.m_nConnInfo == 5006) {
                    Thread thread = new Thread(() -> {
                        p2PDev.stopConn(stopSession);
                    });
                    thread.start();
                }
            }
        }

        if (!connected.get()) {
            Log.w(logTag, "checkAllDevicsStatus, all devices disconnected.");
        }

        new Thread(()->reconnectAll(checkSnapshotOnNetworkRestored)).start();
    }

    private void initFcmService() {
        // Runs on a background thread started in onCreate. The server URL, pst value, unique app
        // id and encryption flag all come from resources or MainApplication.
        String pst = getResources().getString(com.lorsatec.ipcamapi.R.string.fcm_pst);
        devHelper.initFcmService(
                getApplicationContext().getPackageName(),
                getResources().getString(com.lorsatec.ipcamapi.R.string.fcm_server_url),
                pst,
                MainApplication.getInstance().getUniqueId(),
                getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.fcm_encrypt_enabled)
        );
    }

    private void checkGdprAgreement() {
        if (getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.gdpr_announcement_enabled)) {
            // The dialog appears again after an app update. For example, agreement stored at
            // version code 40 and now running 41 shows it once more. If the version code cannot be
            // read, it counts as 0.
            if (!mainApp.getGdprAgree() || getAppVersionCode() > mainApp.getGdprVersion())
                showGdprDialog();
        }
    }

    private void requestBatteryOptimization() {
        // Only on API 23 and later, and only when the permission is granted. If battery
        // optimisations already ignore this package, nothing is shown. Any exception, such as no
        // activity to handle the intent, is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                permissionCheck.granted(this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            try {
                PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                String name = getApplicationContext().getPackageName();
                if (!powerManager.isIgnoringBatteryOptimizations(name)) {
                    startActivity(new Intent(
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:" + name)
                    ));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean onPinKey(View v, int keyCode, KeyEvent event) {
        // On a delete key press, the previous box is cleared and pinAutoFilling is set so that the
        // deletion's text change does not refill it. For example, with 3 digits typed, pinIndex
        // goes from 3 to 2 and box 2 is cleared. At pinIndex 0 it goes to -1 and is clamped back
        // to 0.
        if (keyCode == KeyEvent.KEYCODE_DEL )
            if (event .getAction() == KeyEvent.ACTION_DOWN)
            {
                if ((--pinIndex) < 0) {
                    pinAutoFilling=false;
                    pinIndex = 0;
                }
                else {
                    pinBoxes[pinIndex].setText("");
                    pinAutoFilling = true;
                }
            }
        // Back inside the PIN dialog finishes the activity, since the dialog cannot be cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false so the hidden EditText still handles the key itself, removing the
        // character from pinInput.
        return false;
    }

    private String getLocalizedHtmlUrl(String baseUrl) {
        String iso3lang = Locale.getDefault().getLanguage().toLowerCase();
        String url = "file:///android_asset/" + baseUrl + "_" + iso3lang + ".htm";
        try {
            String[] list = getResources().getAssets().list("");
            list = Arrays.asList(list).toArray(list);
            // Returns the localised URL as soon as any root asset name occurs inside it. If no
            // name matches, or listing the assets fails, it falls back to the _en page.
            for (String s : list) {
                if (url.contains(s))
                    return url;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        url = "file:///android_asset/" + baseUrl + "_" + "en" + ".htm";
        Log.d(logTag, "checkMultiLangFromAssets, iso3Lang=" + iso3lang + " html doc=" + url);

        return url;
    }

    private boolean checkPinCodeEnabled() {
        //check PinCode is open or exit
        DatabaseHelper db = DatabaseHelper.getInstance(this);
        int nNum = db.getPinCodeCount();
        System.out.println(" getCountFromTabPara(), nNum="+nNum);

        if (nNum <= 0) {
            m_tabPara_id = DatabaseHelper.setPinCode(this, "");
            System.out.println(" getCountFromTabPara(), m_tabPara_id="+m_tabPara_id);
            m_tabPara_pin_code = "";
        }
        else {
            PinCodeParam pinCodeParam = db.getPinCode();
            m_tabPara_id = pinCodeParam.getIndex();
            m_tabPara_pin_code = pinCodeParam.getPinCode();
        }
        db.close();

        // The lock is on only for a non-empty code starting with '1'. For example, "11234" enables
        // it with PIN "1234", while "" or "01234" leave it off.
        return (m_tabPara_pin_code.length() != 0) && (m_tabPara_pin_code.charAt(0) == '1');
    }

    private boolean onPinFieldTouch(View v, MotionEvent event) {
        // Tapping any visible box moves focus back to the hidden input and forces the soft
        // keyboard. Returning false lets the touch continue to the box.
        pinInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pinInput.findFocus(), InputMethodManager.SHOW_FORCED);
        v.performClick();
        return false;
    }

    private void checkOverlayPermission() {
        // Only above API 28. If Settings.canDrawOverlays is missing at runtime, the app-op is
        // queried by reflection. If that query fails too, the method returns without prompting.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            boolean canDrawOverlays;
            try {
                canDrawOverlays = Settings.canDrawOverlays(this);
            } catch (NoSuchMethodError e) {
                AppOpsManager appOpsManager = (AppOpsManager) appContext.getSystemService(Context.APP_OPS_SERVICE);
                try {
                    // AppOpsManager.checkOp(OP_SYSTEM_ALERT_WINDOW, uid, package) through reflection
                    canDrawOverlays = ((Integer) AppOpsManager.class
                            .getMethod("checkOp", int.class, int.class, String.class)
                            .invoke(appOpsManager, 24, Binder.getCallingUid(),
                                    appContext.getApplicationContext().getPackageName())) == AppOpsManager.MODE_ALLOWED;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            // The prompt appears only when overlays are not allowed and the calling notification
            // channel is enabled. It cannot be cancelled; OK opens the overlay permission page.
            if (!canDrawOverlays && NotificationHelper.getInstance(appContext).isCallingChannelEnabled()) {
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle(getText(R.string.tips))
                        .setMessage(R.string.appDrawOverlayTips)
                        .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)),
                                (dialog, which) -> openOverlayPermissionSettings(dialog, which))
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private class DeviceHandler extends Handler {
        private WeakReference<ActivityMain> activityRef;
        /**
         * Holds the device from the most recent message. It is overwritten on each message.
         */
        P2PDev p2pDev = null;

        DeviceHandler(ActivityMain activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Only works in list-view mode, where camListView is set. It scans the visible rows, whose
         * layout_cam_info tag holds the device index, and updates the status text of the first row
         * showing this device.
         */
        void updateDeviceStatus(P2PDev p2PDev, int codeInfo, int countDown) {
            if (camListView == null) {
                return;
            }

            for (int i = 0; i < camListView.getChildCount(); i++) {
                View deviceItem = camListView.getChildAt(i);
                LinearLayout layoutCamInfo = (LinearLayout) deviceItem.findViewById(R.id.layout_cam_info);
                Integer tag = (Integer) layoutCamInfo.getTag();
                // An untagged row ends the whole scan rather than skipping to the next row.
                if (tag == null) {
                    Log.e(logTag, "doMessage, camera layout not found.");
                    return;
                }

                if (P2PDevHelper.getP2PDev(tag) != p2PDev) {
                    Log.w(logTag, "doMessage, camera not found.");
                    continue;
                }

                DebugLog.v(logTag, "doMessage, " + p2PDev.getTAG()
                        + " codeInfo=" + codeInfo + ", curDev connInfo=" + p2PDev.m_nConnInfo);

                TextView status = (TextView) deviceItem.findViewById(R.id.cam_status1);

                // Code 5008 shows a countdown, for example "<countdown text> 12 <seconds text>",
                // with arg1 as the number of seconds.
                if (codeInfo == 5008) {
                    String strStatus= getText(R.string.info_connect_countdown).toString() +
                            " " + countDown + " " +
                            getText(R.string.info_second).toString();
                    status.setTextColor(getResources().getColor(R.color.status_text));
                    status.setText(strStatus);
                } else {
                    status.setTextColor(getInfoColor(appContext, codeInfo));
                    // Battery-powered OV devices in connection states 5003–5006 show the
                    // power-saving label instead of the state text.
                    if (p2PDev.isOvSerial() && p2PDev.isBatterySupported()) {
                        int connInfo = p2PDev.m_nConnInfo;
                        if (connInfo == 5005 ||
                                connInfo == 5006 ||
                                connInfo == 5003 ||
                                connInfo == 5004) {
                            status.setText(getText(R.string.info_power_saving_mode));
                        }
                        else
                            status.setText(getInfoString(appContext, codeInfo));
                    }
                    else
                        status.setText(getInfoString(appContext, codeInfo));
                }
                // A wrong view password overrides any text written above.
                if(p2PDev.isViewPwdOK()>0) {
                    status.setTextColor(getResources().getColor(R.color.status_disconnected));
                    status.setText(getText(R.string.info_connect_wrong_pwd));
                }
                break;
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef.get() == null) {
                return;
            }

            p2pDev = (P2PDev)msg.obj;
            Bundle bd = msg.getData();
            if (bd != null) {
                bd.getByteArray("data");
            }

            // Most status cases fall through into each other, so each code runs its own step and
            // then every later step down to notifyAdapterDataChanged. For example, 5004 logs,
            // updates the row and then refreshes the adapter. 5006 stops early when the device is
            // still failing authorisation, skipping both the row update and the refresh.
            switch (msg.what) {
                case 6: // device info response
                    if (p2pDev == null) {
                        Log.e(logTag, "DEVINFO_RESP, p2pdev is null");
                        break;
                    }
                    if ( p2pDev.isOvSerial() && p2pDev.isCloudSupported()) {
                        startCloudStatusThread((P2PDevSDK) p2pDev);
                    }
                    break;
                case 5099:
                    // A forced password change happens on 5099 only when the device still uses the
                    // default password and either the add flow reported it or a resource forbids
                    // default passwords. The flag is cleared first, so the prompt appears once per
                    // add.
                    if (p2pDev.getView_pwd().equals(getResources().getString(R.string.device_default_security_psw)) &&
                            (defaultPasswordUsed || getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.security_psw_not_allow_default))) {
                        defaultPasswordUsed = false;
                        forceChangePassword(p2pDev);
                    }
                    // fall through
                case 5006: // session closed
                    if (p2pDev != null && msg.what == 5006) {
                        Log.e(logTag, "SESSION_CLOSED " + p2pDev.m_devID + " will abnormalDisconn");
                        // OV devices are always marked as abnormally disconnected. Other devices
                        // only when the live-view reconnect setting is off and they are not in
                        // live view.
                        if (p2pDev.isOvSerial() || (!CommonSettingsActivity.liveviewReconnectEnabled()
                                && !p2pDev.m_bEnterLiveView)) {
                            p2pDev.abnormalDisconn();
                        }
                        if (p2pDev.isAuthorizeFailing())
                            break;
                    }
                    // fall through
                case 5001:
                case 5003:
                case 5004:
                case 5005:
                    if (p2pDev != null && msg.what == 5004) {
                        Log.e(logTag, "CONNECT_WRONG_PWD " + p2pDev.m_devID + " will abnormalDisconn");
                    }
                    // fall through
                case 5008: // reconnect countdown
                    if (p2pDev != null)
                        updateDeviceStatus(p2pDev, msg.what, msg.arg1);
                    // fall through
                case 189:
                case 5002:
                case 5214:
                case 5218:
                    notifyAdapterDataChanged();
                    break;
                case PIN_CODE_DO_MODE_VERIFY:
                    // The typed PIN is compared with the stored code minus its leading '1' flag
                    // character. A mismatch clears all four boxes and the hidden input, resets
                    // pinIndex and shows a toast.
                    String strPassWord = pinInput.getText().toString();
                    if(!m_tabPara_pin_code.substring(1).equals(strPassWord)) {
                        pinIndex = 0;
                        for(int i = 0; i< 4; i++)
                            pinBoxes[i].setText("");

                        pinInput.setText("");
                        Alert.showToast(ActivityMain.this, getText(R.string.pin_lock_wrong_pin).toString());
                    }
                    else {
                        InputMethodManager imm = (InputMethodManager) ActivityMain.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (pinInput != null && imm != null) {
                            imm.hideSoftInputFromWindow(pinInput.getWindowToken(),0);
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        pinDialog.dismiss();
                        // Devices are loaded only after a correct PIN, and firstLoadAllDevs opens a
                        // pending notification device after that, so live view never starts ahead
                        // of the lock.
                        firstLoadAllDevs();
                    }
                    break;
                case 5216:
                    // Refreshes just this device's row, in recycler mode only.
                    refreshDeviceItem(p2pDev);
                    break;
                case 225:
                    // Skipped while paused; onResume triggers its own status check and reconnect.
                    if (resumed)
                        notifyAdapterDataChanged();
                    break;
            }
        }
    }

    /**
     * The meaning is inverted for the buttons: turning event mode on disables add, reconnect and
     * setting, while the adapters show their event controls.
     */
    private void setEventButtonsVisible(boolean enable) {
        if (addDeviceButton != null)
            addDeviceButton.setEnabled(!enable);
        if (reconnButton != null)
            reconnButton.setEnabled(!enable);
        if (settingButton != null)
            settingButton.setEnabled(!enable);
        if (recycleViewEnabled) {
            if (recycleAdapter != null)
                recycleAdapter.setEventVisible(enable);
        }
        else if (listAdapter != null)
            listAdapter.setEventVisible(enable);
    }

    private void onAboutDismiss(DialogInterface dialog) {
        // Set to true elsewhere so that closing About continues into the common settings screen.
        if (SHOW_HIDE_MENU) {
            openCommonSettings();
        }
    }

    /**
     * Called only from tablet paths, where the drawer layout provides text_quad_view. The
     * background switches to a save icon while editing. The mode is not toggled when there is no
     * recycler adapter.
     */
    private void toggleQuadViewSetting() {
        if (recycleAdapter != null) {
            quadViewSettingMode = !quadViewSettingMode;
            recycleAdapter.setQuidViewIndexVisible(quadViewSettingMode);
        }

        View addViewButton = findViewById(R.id.text_quad_view);
        addViewButton.setBackgroundResource(
                quadViewSettingMode?
                        R.drawable.ic_btn_devicelist_quad_set_selected_save:
                        R.drawable.btn_selor_quad);
    }

    private boolean isTokenMissing() {
        // True while no push token has been received. The back key then keeps the app in the
        // background instead of finishing.
        return ServerUtilities.getInstance().getToken() == null;
    }

    private void setBiometricSetting(DialogInterface dialog, int which, boolean isChecked)
    {
        Log.d(logTag, "set biometric to " + (isChecked?"On":"Off"));
        mainApp.setBiometricEnabled(isChecked);
    }

    private void initBottomButtons() {
        addDeviceButton = findViewById(R.id.img_add_device);
        if (addDeviceButton != null)
            addDeviceButton.setOnClickListener(addDeviceClick);

        settingButton = findViewById(R.id.img_setting);

        if (settingButton != null)
            settingButton.setOnClickListener(settingClick);

        // The event button is wired only when the resource enables it. Otherwise its container is
        // hidden. The quad, reconnect and info buttons must exist in the phone layout.
        if (getResources().getBoolean(R.bool.bottom_event_button_visible)) {
            eventButton = findViewById(R.id.img_event);
            eventButton.setOnClickListener(eventClick);
        }
        else {
            if (findViewById(R.id.ll_img_event) != null)
                findViewById(R.id.ll_img_event).setVisibility(View.GONE);
        }

        quadViewButton = findViewById(R.id.img_quad_view);
        quadViewButton.setOnClickListener(quadViewClick);
        reconnButton = findViewById(R.id.img_reconn);
        reconnButton.setOnClickListener(reconnClick);
        Button infoButton = findViewById(R.id.img_info);
        infoButton.setOnClickListener(infoClick);
    }

    private void initDrawerMenu() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        navView.findViewById(R.id.menu_back_to_main).setOnClickListener(menuItemClick);
        navView.findViewById(R.id.menu_pin_code).setOnClickListener(menuItemClick);
        navView.findViewById(R.id.menu_notif).setOnClickListener(menuItemClick);
        navView.findViewById(R.id.menu_video_acc).setOnClickListener(menuItemClick);
        navView.findViewById(R.id.menu_privacy).setOnClickListener(menuItemClick);
        navView.findViewById(R.id.menu_about).setOnClickListener(menuItemClick);
        TextView txSetting = navView.findViewById(R.id.menu_setting);
        txSetting.setOnClickListener(menuItemClick);
        // The settings entry is wired but hidden.
        txSetting.setVisibility(View.GONE);

        findViewById(R.id.text_add_device).setOnClickListener(addDeviceClick);
        findViewById(R.id.text_reconn).setOnClickListener(reconnClick);
        findViewById(R.id.text_quad_view).setOnClickListener(quadViewClick);
        // On tablets the info text opens the drawer, which openDrawerMenu blocks during quad
        // segment editing.
        findViewById(R.id.text_info).setOnClickListener(v -> openDrawerMenu(v));
    }

    private View.OnClickListener menuItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each click closes the drawer after its action. menu_back_to_main has no case, so it
            // only closes the drawer.
            switch (v.getId()) {
                case R.id.menu_pin_code:
                    startActivity(new Intent().setClass(ActivityMain.this, ActivityPasscodeLock.class));
                    break;
                case R.id.menu_video_acc:
                    showHwDecodeDialog();
                    break;
                case R.id.menu_privacy:
                    showPrivacyPolicy(true);
                    break;
                case R.id.menu_about:
                    showAboutDialog();
                    break;
                case R.id.menu_notif :
                    openNotificationSettings();
                    break;
                case R.id.menu_setting :
                    openCommonSettings();
                    break;
            }
            drawerLayout.closeDrawer(navView);
        }
    };

    private void setHwDecoderSetting(DialogInterface dialog, int which, boolean isChecked)
    {
        // The hardware decode choice also decides, in startLiveViewByDeviceId, whether other
        // streams are stopped before live view.
        mainApp.setHwDecoderAccelerate(isChecked);
    }

    private void setEventSnapshotSetting(DialogInterface dialog, int which, boolean isChecked)
    {
        mainApp.setEventSnapshotThumbnailEnabled(isChecked);
    }

    private void initMainViews() {
        // The drawer layout is used only when the tablet resource and the screen utility both say
        // tablet. Otherwise the bottom-button layout is wired.
        if (getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.tablet_mode_enabled) && isTabletMode()) {
            initDrawerMenu();
        }
        else {
            initBottomButtons();
        }
        initDeviceList();
    }

    /**
     * Returns 0 when the package cannot be read. checkGdprAgreement compares this value with the
     * stored agreement version.
     */
    private int getAppVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int getDeviceIndex(View vv) {
        // Row views carry the device index as an Integer tag. An untagged or null view gives -1,
        // and callers treat a null device lookup as nothing to do.
        if ((vv != null) && (vv.getTag() != null))
            return (int) vv.getTag();
        else
            return -1;
    }

    private P2PDev getDeviceFromView(View vv) {
        return P2PDevHelper.getP2PDev(getDeviceIndex(vv));
    }

    private View.OnClickListener settingClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The toggle does nothing while the list is empty.
            if (devHelper.isEmpty()) return;

            // Each tap flips edit mode. setButtonsEnabled disables the other bottom buttons while
            // editing.
            settingExpanded = !settingExpanded;
            setButtonsEnabled(settingExpanded);
        }
    };

    private View.OnClickListener eventClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (devHelper.isEmpty()) return;

            // Each tap flips event mode, with the same empty-list guard as the setting button.
            eventExpanded = !eventExpanded;
            setEventButtonsVisible(eventExpanded);
        }
    };

    private void agreeGdpr(AlertDialog d, View v) {
        // Stores the agreement with the current version code, so checkGdprAgreement shows the
        // dialog again only after an update. It also closes the policy dialog.
        mainApp.setGdprAgree(true);
        mainApp.setGdprVersion(getAppVersionCode());
        d.dismiss();
    }

    private void openCommonSettings() {
        SHOW_HIDE_MENU = false;
        startActivityForResult(new Intent().setClass(this, CommonSettingsActivity.class), RESULT_COMMON_SETTINGS);
    }

    private void goLiveView(P2PDev p2pdev) {
        Log.v(logTag, "goLiveView, is ov series=" + p2pdev.isOvSerial());

        // Returns silently when offline. connectDeviceWithTimeout only calls it after seeing the
        // device connected and receiving AV data.
        if (!P2PDev.isNetworkAvailable())
            return;

        // The current device is stored so that the RESULT_REQ_CAMERA_VIEW branch can read it
        // afterwards.
        devHelper.setCurrentDevice(p2pdev);
        m_LiveViewType = 1;
        Intent intent = new Intent();
        // OV-series devices use the OV live view screen; all others use the standard one.
        intent.setClass(this, p2pdev.isOvSerial() ?
                ActivityScLiveView.class : ActivityLiveView.class);

        startActivityForResult(intent, RESULT_REQ_CAMERA_VIEW);
    }

    private void acceptGdpr(DialogInterface d, int which) {
        mainApp.setGdprAgree(true);
        mainApp.setGdprVersion(getAppVersionCode());
    }

    private void openQuadView() {
        // With at least one segment assigned, quad view starts on a worker thread. Otherwise a
        // hint is shown and the setting button is clicked programmatically to enter edit mode.
        if (mainApp.getQuadViewCount() > 0) {
            new Thread(() -> startQuadView()).start();
        }
        else {
            Toast.makeText(appContext, R.string.quad_view_tips, Toast.LENGTH_LONG).show();
            if (settingButton != null)
                settingButton.callOnClick();
        }
    }

    private void openDeviceSetting(int deviceIndex) {
        Intent intent = new Intent(this, ActivitySetting.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A negative index means no device, so the extra is left out.
        if (deviceIndex >= 0) {
            intent.putExtra("P2PDev_index", deviceIndex);
        }
        startActivityForResult(intent, RESULT_REQ_CODE_MODI);
    }

    private void declineGdpr(DialogInterface d, int which) {
        showPrivacyPolicy(false);
    }

    private void openDeviceSettingFromQr(String deviceId, String modelName) {
        Intent intent = new Intent(this, ActivitySetting.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra keys are resource strings. The settings screen answers through
        // RESULT_REQ_CODE_ADD, handled as a new device.
        intent.putExtra(getResources().getString(com.lorsatec.ipcamapi.R.string.extra_fcm_did), deviceId);
        intent.putExtra(getResources().getString(com.lorsatec.ipcamapi.R.string.extra_fcm_model_name), modelName);
        startActivityForResult(intent, RESULT_REQ_CODE_ADD);
    }

    private void openWizard() {
        startActivityForResult(new Intent(this, FragmentActivityWizard.class), RESULT_REQ_WIZARD);
    }

    private void stopOtherStreams(P2PDev p2PDev)
    {
        devHelper.StopOtherDevsAvStream(p2PDev);
    }

    /**
     * Set in initDeviceList, possibly to null. updateDeviceStatus only writes rows through this
     * list view.
     */
    private ListView camListView = null;

    /**
     * Cell sizes come from the screen utility. Recycler mode uses a grid with the utility's span
     * count on tablets and a vertical list on phones, plus an ItemTouchHelper for drag reordering.
     * List mode uses the base adapter with its own drag and drop. Both adapters are given the
     * helper's device list.
     */
    private void initDeviceList() {
        RecyclerView devicesListRecycleView = (RecyclerView) findViewById(R.id.DevicesListRecycleView);
        camListView = (ListView)findViewById(R.id.lst_cams);
        int listCellWidth = screenUtil.getOneItemWidth();
        int listCellHeight = screenUtil.getOneItemHeight();

        recycleViewEnabled = getResources().getBoolean(R.bool.recycle_view_enabled);
        if (recycleViewEnabled) {
            if (camListView != null) {
                camListView.setVisibility(View.GONE);
            }

            devicesListRecycleView.setHasFixedSize(true);
            if (isTabletMode())
                devicesListRecycleView.setLayoutManager(new GridLayoutManager(appContext, screenUtil.getSpanCount()));
            else
                devicesListRecycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleAdapter = new DevicesListRecycleAdapter(this, createDeviceListListener());
            recycleAdapter.setCellArea(listCellWidth, listCellHeight);

            recycleAdapter.setDevicesList(devHelper.getMsDevs());

            devicesListRecycleView.setAdapter(recycleAdapter);
            ItemTouchHelper.Callback callback =
                    new RecycleItemMoveCallback(recycleAdapter, isTabletMode());
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(devicesListRecycleView);
        }
        else {
            devicesListRecycleView.setVisibility(View.GONE);
            listAdapter = new DevicesListBaseAdapter(this, createDeviceListListener());
            listAdapter.setCellArea(listCellWidth, listCellHeight);
            listAdapter.setDevicesList(devHelper.getMsDevs());
            listAdapter.setListView(camListView);
            listAdapter.enabledDragAndDrop();
        }
    }

    private DevicesListListener createDeviceListListener() {
        // Each adapter gets its own listener instance. Row callbacks receive the tapped view,
        // whose tag is turned into a device.
        return new DevicesListListener() {
            @Override
            public void onDeleteClick(View v) {
                showDeleteDialog(v);
                // On tablets, starting a delete or opening events leaves edit mode.
                if (isTabletMode())
                    setButtonsEnabled(false);
            }

            @Override
            public void onDeleteLongClick(View v) {

            }

            @Override
            public void onEventClick(View v) {
                openEventList(v);
                if (isTabletMode())
                    setButtonsEnabled(false);
            }

            @Override
            public void onEventLongClick(View v) {
                P2PDev p2PDev = getDeviceFromView(v);
                if (p2PDev != null) {
                    // Writes ASCII font rasters at sizes 32, 24 and 12 to ascii_l, ascii_m and
                    // ascii_s. It then renders the camera name at size 32 to a bitmap, saves it
                    // and previews it on white.
                    Ex_IOCTRLCustomNameFonts customNameFonts = new Ex_IOCTRLCustomNameFonts();
                    customNameFonts.writeToSdcard(customNameFonts.getAscIiFonsRaw(32f), "ascii_l.bin");
                    customNameFonts.writeToSdcard(customNameFonts.getAscIiFonsRaw(24f), "ascii_m.bin");
                    customNameFonts.writeToSdcard(customNameFonts.getAscIiFonsRaw(12f), "ascii_s.bin");

                    Bitmap osdBitmap = customNameFonts.getCamNameOsd(p2PDev.getCam_name(), 32f);
                    customNameFonts.writeBitmapToSdcard(appContext, osdBitmap, "cam_name_l.bmp");
                    customNameFonts.preview(appContext, osdBitmap, new ColorDrawable(appContext.getResources().getColor(R.color.white)));
                }
            }

            @Override
            public void onSettingClick(View v) {
                if (getDeviceFromView(v) == null)
                    return;

                openDeviceSetting(getDeviceIndex(v));
                // Edit mode is closed after opening settings on tablets, or when the auto-hide
                // resource is set.
                if (isTabletMode() || getResources().getBoolean(R.bool.auto_hide_setting_button)) {
                    settingExpanded = false;
                    setButtonsEnabled(false);
                }
            }

            @Override
            public void onSettingLongClick(View v) {

            }

            @Override
            public void onTopRightActionClick(View v) {
                // On tablets this marks the row as editable, unless quad segment editing is
                // active. On phones it opens the event list.
                if (isTabletMode()) {
                    if (quadViewSettingMode)
                        return;
                    recycleAdapter.setEditable(getDeviceIndex(v));
                }
                else
                    openEventList(v);
            }

            @Override
            public void onSegmentClick(View v) {
                // Segment views carry a String tag, which MainApplication uses to reassign the
                // quad slot. The list is then redrawn.
                String tagIndex = (String)v.getTag();
                if (tagIndex == null)
                    return;
                mainApp.swapQuadViewIndex(tagIndex);
                notifyAdapterDataChanged();
            }

            @Override
            public void onScreenShotOnClick(View v) {
                // Screenshot taps are ignored while that row is in edit mode.
                if (recycleAdapter != null && recycleAdapter.isInEditMode(getDeviceIndex(v)))
                    return;
                openLiveView(v);
            }

            private void openLiveView(View v) {
                P2PDev p2pdev = getDeviceFromView(v);
                if (p2pdev == null) {
                    Alert.showToast(ActivityMain.this, getText(R.string.toast_sys_offline).toString());
                    return;
                }
                // Checks run in this order: unknown device, then not connected, then default
                // password on a device that enforces it, which forces a password change before
                // live view can open.
                if (!p2pdev.isConnected()) {
                    Alert.showToast(ActivityMain.this, getText(R.string.info_connect_fail).toString());
                    return;
                }
                else if (p2pdev.getView_pwd().equals(
                            getResources().getString(R.string.device_default_security_psw)) &&
                        (p2pdev.getParams().isSupportLiveViewPassword() || p2pdev.isOvSerial())) {
                    forceChangePassword(p2pdev);
                    return;
                }
                startLiveViewByDeviceId(p2pdev.getDev_id1());
            }

            private void showDeleteDialog(View v) {
                P2PDev p2PDev = getDeviceFromView(v);
                if (p2PDev == null)
                    return;

                View dlgDevView = View.inflate(ActivityMain.this, R.layout.dlg_del_devices, null);
                TextView dlgTextView = dlgDevView.findViewById(R.id.dlg_del_msg);
                CheckBox containEvent = dlgDevView.findViewById(R.id.dlg_del_checkBox);
                // The checkbox's state is read only when Yes is pressed.
                dlgTextView.setText(getText(R.string.tips_del2) + " '" + p2PDev.getCam_name() + "' ?");
                containEvent.setText(R.string.tips_del4);

                new AlertDialog.Builder(ActivityMain.this, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle(getText(R.string.tips_del1))
                        .setView(dlgDevView)
                        .setPositiveButton(
                                Styles.getStyledDialogButtonText(getText(R.string.btn_yes)),
                                (dialog, which) -> confirmDelete(p2PDev, containEvent, dialog, which))
                        .setNegativeButton(
                                Styles.getStyledDialogButtonText(getText(R.string.btn_no)),
                                null)
                        .show();
            }

            private void confirmDelete(P2PDev p2PDev, CheckBox containEvent, DialogInterface dialogInterface, int i) {
                // The quad slot is cleared first, so no segment points at a removed device.
                // removeP2PDev receives the inverted checkbox state.
                mainApp.clearQuadViewIndex(p2PDev.getDev_id1());
                devHelper.removeP2PDev(p2PDev.getDev_id1(), !containEvent.isChecked());

                // Deleting the last device switches to the no-device layout; otherwise the list is
                // refreshed.
                if (devHelper.isEmpty()) {
                    showNoDeviceLayout();
                }
                else
                    notifyAdapterDataChanged();
            }

            // Cloud-capable OV devices open the SD and cloud event lists through a worker thread
            // (which asks the portal for the drive binding) behind a non-cancelable wait dialog.
            // Other devices open the plain event list.
            private void openEventList(View v) {
                P2PDev p2PDev = getDeviceFromView(v);
                if (p2PDev == null)
                    return;

                if (p2PDev.isOvSerial() && p2PDev.isCloudSupported()) {
                    // Stored in the static wait_dialog so that the worker can close it. Cancelling
                    // is turned off after creation.
                    wait_dialog = ProgressDialog.show(ActivityMain.this, getString(R.string.btn_load), getString(R.string.btn_load) + "...", true, true);
                    wait_dialog.setCancelable(false);
                    Thread thread = new Thread(() -> openScEventList(v));
                    thread.start();
                }
                else {
                    Intent intent = new Intent(ActivityMain.this, ActivityEventList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("P2PDev_index", getDeviceIndex(v));
                    startActivity(intent);
                }
            }

            // Runs on the worker thread. getDriveObject queries the web service using the device
            // id and view password, and its result is passed to the OV event list.
            private void openScEventList(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityScEventList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("P2PDev_index", getDeviceIndex(v));
                intent.putExtra("DriveObject", CommonTools.getWebController(ActivityMain.this).getDriveObject(getDeviceFromView(v).getDev_id1(), getDeviceFromView(v).getView_pwd()));
                wait_dialog.dismiss();
                startActivity(intent);
            }
        };
    }

    private void handleNotificationIntent(Intent intent) {
        // No intent means nothing to do. Live view opens only when the helper accepts the
        // notification's device id extra, and it uses the helper's stored notification device id.
        if (intent == null)
            return;
        String notifyDid = intent.getStringExtra(getString(com.lorsatec.ipcamapi.R.string.extra_fcm_did));
        if (devHelper.notificationVerified(notifyDid))
            startLiveViewByDeviceId(devHelper.getNotificationDevId());
    }

    private void syncCloudBinding(P2PDevSDK p2PDev) {
        JswOmgWebController controller = CommonTools.getWebController(this);
        String userName = CommonTools.loadWebAccount(this);
        // Without a saved web account there is nothing to sync.
        if (userName == null || userName.length() <= 0)
            return;

        // Polls every 50 ms until the login succeeds or checkWebAccount's listener sets
        // webLoginFailed. This is why the method must not run on the UI thread.
        while (!controller.isLogined() && !webLoginFailed) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (webLoginFailed) {
            return;
        }

        int result = controller.getDIDStatus(p2PDev.getDev_id1());
        // -1 means unbound and any value of 0 or more means bound. For example, 0 sets bound true,
        // -1 sets false, and -2 leaves the flag untouched.
        if (result >= -1) {
            boolean isBind  = result != -1;

            Log.v("JswMain", "DID BIND = " + isBind);
            p2PDev.setCloudBinded(isBind);
        }
    }

    //私有成员变量声明
    private Button settingButton;
    private Button eventButton;
    private Button quadViewButton;
    private Button reconnButton;
    /**
     * Track the toggles of the setting and event bottom buttons.
     */
    private boolean settingExpanded = false;
    private boolean eventExpanded = false;

    /**
     * Set from add results and onNewIntent, and cleared by status 5099 once the forced password
     * check has run.
     */
    private boolean defaultPasswordUsed = false;

    //私有类
    private class PinTextWatcher implements TextWatcher {
        PinTextWatcher(){
            pinInput.requestFocus();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the hidden input resets the auto-fill flag and fills nothing.
            if (s.length() == 0) {
                pinAutoFilling = false;
                return;
            }

            if (pinAutoFilling) {
                pinAutoFilling = false;
                return;
            }

            // Each new character fills box pinIndex with a "0" placeholder and advances. For
            // example, typing 1, 2, 3, 4 fills boxes 0 to 3 and leaves pinIndex at 4. At 4
            // characters, verification is posted 200 ms later through uiHandler.
            int count = s.toString().length();
            if(count <= 4) {
                pinBoxes[pinIndex].setText("0");
                pinIndex++;
            }

            if(count == 4)
                uiHandler.sendEmptyMessageDelayed(PIN_CODE_DO_MODE_VERIFY, 200);
        }
    }

    private QuickAction actionMenu = null;

    /*builds the settings menu: pin code, biometric, notify, event snapshot, video acceleration, cloud, privacy, about*/
    private void showActionMenu() {
        /** PIN LOCK **/
        ActionItem pinlockItem = new ActionItem(1, getString(R.string.menu_title_pin_lock), ContextCompat.getDrawable(appContext, R.drawable.menu_pin_lock));
        ActionItem biometricItem = new ActionItem(8, getString(R.string.biometric), ContextCompat.getDrawable(appContext, R.drawable.menu_pin_lock));

        /** EVENT NOTIFICATIONS **/
        ActionItem notiItem = new ActionItem(2, getString(R.string.optEventNotify), ContextCompat.getDrawable(appContext, R.drawable.menu_about));

        /** EVENT SNAPSHOT **/
        ActionItem evtSnapItem = new ActionItem(10, getString(R.string.optEventSnapshot), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        /** VIDEO ACCELERATION **/
        ActionItem videoItem = new ActionItem(3, getString(R.string.txtVideoHwDecodeEnable), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        /** CLOUD MANAGEMENT **/
        ActionItem cloudItem = new ActionItem(6, getString(R.string.txtCloudManagement), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        ActionItem jcloudItem = new ActionItem(9, getString(R.string.txtCloudManagement), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        /** PRIVACY POLICY **/
        ActionItem privacyPolicyItem = new ActionItem(4, getString(R.string.optGDPR), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        /** ABOUT **/
        ActionItem aboutItem = new ActionItem(5, getString(R.string.optAbout), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        // created but not added to the menu
        ActionItem permissionItem = new ActionItem(22, getString(R.string.permission), ContextCompat.getDrawable(appContext, R.drawable.menu_about));
        ActionItem bugReport = new ActionItem(7, "Bug report", ContextCompat.getDrawable(appContext, R.drawable.menu_about));

        actionMenu = new QuickAction(this, 1);

        actionMenu.addActionItem(pinlockItem);
        // Biometric appears only when both the resource and the device's biometric prompt support
        // it.
        if (getResources().getBoolean(R.bool.settingBiometricVerification) &&
                BiometricPromptManager.from(this).isBiometricPromptEnable())
            actionMenu.addActionItem(biometricItem);
        // Event notifications are left out for one specific app name only.
        if (!getString(R.string.app_name).equals("TVAC16000"))
            actionMenu.addActionItem(notiItem);

        if (getResources().getBoolean(R.bool.event_snapshot_switch)) {
            actionMenu.addActionItem(evtSnapItem);
        }

        actionMenu.addActionItem(videoItem);
        if (getResources().getBoolean(R.bool.cloud_management_enabled) &&
                CommonTools.getWebController(this).isLogined()) {
            actionMenu.addActionItem(cloudItem);
        }

        if (getResources().getBoolean(R.bool.jcloud_management_enabled)) {
            actionMenu.addActionItem(jcloudItem);
        }

        if (getResources().getBoolean(R.bool.gdpr_enabled))
            actionMenu.addActionItem(privacyPolicyItem);
        actionMenu.addActionItem(aboutItem);

        actionMenu.setOnActionItemClickListener(
                new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction source, int pos, int actionId) {
                        switch (actionId) {
                            case 1: {
                                startActivity(new Intent().setClass(ActivityMain.this, ActivityPasscodeLock.class));
                                break;
                            }
                            case 2: {
                                openNotificationSettings();
                                break;
                            }
                            case 3 : {
                                showHwDecodeDialog();
                                break;
                            }
                            case 4: {
                                showPrivacyPolicy(true);
                                break;
                            }
                            case 5: {
                                showAboutDialog();
                                break;
                            }
                            case 6: {
                                // The device-management flag is passed under a key that comes from
                                // a resource string.
                                startActivityForResult(
                                        new Intent().setClass(
                                                ActivityMain.this,
                                                AdvGuideStorageActivity.class
                                                ).putExtra(
                                                    getString(R.string.btn_device_management),
                                                    true),
                                        RESULT_CLOUD_SETUP);
                                break;
                            }

                            // The menu is rebuilt after sending a bug report.
                            case 7:
                                sendBugReport();
                                showActionMenu();
                                break;

                            case 8: {
                                showBiometricDialog();
                                break;
                            }

                            case 9: {
                                startActivityForResult(
                                        new Intent().setClass(
                                                ActivityMain.this,
                                                JCloudManagerActivity.class
                                        ).putExtra(
                                                getString(R.string.btn_device_management),
                                                true),
                                        RESULT_JCLOUD_SETUP);
                                break;
                            }

                            case 10: {
                                showEventSnapshotDialog();
                                break;
                            }
                            case 22 : {
                                Intent intent = new Intent();
                                // NEW_TASK is added because the intent is started through
                                // appContext rather than as an activity result.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", appContext.getPackageName(), null);
                                intent.setData(uri);
                                appContext.startActivity(intent);
                                break;
                            }
                        }


                    }
                });

        actionMenu.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    void sendBugReport() {
        // A null trace log means there is nothing to send. The stored crash log is deleted before
        // the mail chooser opens, so the same crash is not sent again.
        final StringBuilder traceLog = appAnalysis.getTraceLog(THIS_APP_VER, getString(R.string.app_name));
        if (traceLog == null)
            return;
        appAnalysis
            .deleteCrashLog();
        Intent mail = new Intent(Intent.ACTION_SEND);
        String content = "Mail this to bugreport@mail.example: \n" + traceLog;
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});
        mail.putExtra(Intent.EXTRA_TEXT, content);
        mail.putExtra(Intent.EXTRA_SUBJECT, "Bug report");
        mail.setType("message/rfc822");
        startActivity(Intent.createChooser(mail, "Report bug using"));
    }

    /********************************************* P2P communication *********************************************/

    private Handler uiHandler;

    /**
     * Clears the two notifications. Devices are released, and the current device is cleared, only
     * when the app was not opened from a notification. Then the activity finishes.
     */
    protected void exitApp( ) {
        if (verboseLog)
            Log.d(logTag, "exitApp(): ");

        cancelNotifications();

        if (devHelper != null) {
            Log.d(logTag, "exitApp, isNotificationEntry=" + devHelper.isNotificationEntry());
            if (!devHelper.isNotificationEntry()) {
                devHelper.cleanCurrentDeviceInfo();
                devHelper.releaseDevs();
            }
        }

        finish();
    }

    /**
     * The order matters: the device views must exist before a pending notification opens live
     * view, and only then is the ongoing notification with the version text started.
     */
    protected void firstLoadAllDevs() {
        loadDevicesView();
        handleNotificationIntent(getIntent());

        String versionInfo = String.format("Current Ver:%s", THIS_APP_VER);

        NotificationHelper.getInstance(appContext)
                .startOnGoingNotification(versionInfo);
    }

    protected void loadDevicesView() {
        checkGdprAgreement();
        // Loads from the database and picks the layout, then registers the notification channels.
        refreshMainLayout(true);
        registerNotificationChannel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (verboseLog) {
            Log.d(logTag, "onActivityResult(): requestCode=" + requestCode +
                    ", resultCode=" + resultCode);
        }

        // A device added through settings is read from the database by id and connected with no
        // delay. The list is refreshed without reloading, because the device is already in memory.
        if (requestCode == RESULT_REQ_CODE_ADD) {
            if (resultCode == RESULT_OK && data != null) {
                long dbId = data.getLongExtra("P2PDev_id", -1);
                defaultPasswordUsed =data.getBooleanExtra("EqualsDefaultPWD",false);

                Log.v(logTag, "RESULT_REQ_CODE_ADD, dbId=" + dbId
                        + " DefaultPWD?" + defaultPasswordUsed);

                P2PDev newAddedDev = devHelper.getDeviceFromDatabase(dbId);
                if (newAddedDev != null) {
                    devHelper.addDeviceToListAndStartConnect(newAddedDev, 0);
                    refreshMainLayout(false);
                }
            }
        }
        else if (requestCode == RESULT_REQ_CAMERA_VIEW) {
            P2PDev currentDevice = devHelper.getCurrentDevice();
            Log.d(logTag, "RESULT_REQ_CAMERA_VIEW, resultCode=" + resultCode + " did="
                    + ((currentDevice == null)? "null" : currentDevice.m_devID)
                    + " isCallerScreenEntry=" + devHelper.isCallerScreenEntry());

            // When live view was entered from the caller screen, this activity finishes as well.
            // When entered from a notification, all statuses are checked again.
            if (devHelper.isCallerScreenEntry()) {
                finish();
            } else if (hasNotificationEntry()) {
                checkAllDevicesStatus(false, getResources().getBoolean(R.bool.auto_refresh_snapshot));
            }
        }
        else if (requestCode == RESULT_REQ_CODE_MODI) {
            if (resultCode == RESULT_OK) {
                // Reconnect is done as a stop followed by a start, only when the settings screen
                // asks for it.
                int deviceIndex = data.getIntExtra("P2PDev_index", -1);
                boolean needReconnect = data.getBooleanExtra("needReconnect", false);
                P2PDev modiDev = P2PDevHelper.getP2PDev(deviceIndex);
                if(modiDev!=null){
                    if(needReconnect){
                        if(modiDev.isConnected()) {
                            modiDev.stopConn(false);
                        }
                        modiDev.startConn(0);
                    }
                    notifyAdapterDataChanged();
                }
            } else if (resultCode == RESULT_CODE_WAIT_AP_CONNECTED) {
                if (data != null) {
                    P2PDev waitAPConnP2PDev = P2PDevHelper.getP2PDev(data.getIntExtra("P2PDev_index", -1));
                    if (waitAPConnP2PDev != null) {
                        // The countdown is given in seconds and converted to milliseconds. The
                        // default 200 becomes 200000 ms, and 60 becomes 60000 ms.
                        int waitApConnTime = data.getIntExtra("countdown", 200);
                        waitApConnTime = waitApConnTime * 1000;
                        waitAPConnP2PDev.reConnect(waitApConnTime);
                    }
                }
            }
            else if (resultCode == RESULT_CODE_WAIT_UPDATEFW) {
                if (data != null) {
                    P2PDev p2pDev = P2PDevHelper.getP2PDev(data.getIntExtra("P2PDev_index", -1));
                    if (p2pDev != null) {
                        // Unlike the AP wait above, the firmware-update countdown is passed
                        // without conversion, with the same default of 200.
                        int waitUpdate = data.getIntExtra("countdown", 200);
                        p2pDev.reConnectUpdate(waitUpdate);
                    }
                }
            }
            // With exactly one device the layout is rebuilt and edit mode is left. The adapter is
            // refreshed in every case.
            if (devHelper.getDevsCount() == 1) {
                refreshMainLayout(false);
                setButtonsEnabled(false);
            }
            notifyAdapterDataChanged();
        }
        else if (requestCode == RESULT_REQ_WIZARD) {
            P2PDev newAddedDev;
            if (resultCode == RESULT_OK && data != null) {
                long dbId = data.getLongExtra("P2PDev_id", -1);
                // The wizard reports how long to wait for the access point and whether a token was
                // verified. The token flag is set on the device before it starts connecting with
                // that delay.
                int countDownTime = data.getIntExtra(getString(com.lorsatec.ipcamapi.R.string.extra_wait_ap_connected_time), 0);
                boolean hadVerifyToken = data.getBooleanExtra(getString(com.lorsatec.ipcamapi.R.string.extra_send_token), false);
                newAddedDev = devHelper.getDeviceFromDatabase(dbId);

                Log.v(logTag, "RESULT_REQ_WIZARD, dbId:" + dbId
                        + " wait AP time=" + countDownTime
                        + " send token=" + hadVerifyToken
                        + " camera is null?" + (newAddedDev == null)
                );

                if (newAddedDev != null) {
                    newAddedDev.bSendTokenToDevice = hadVerifyToken;
                    devHelper.addDeviceToListAndStartConnect(newAddedDev, countDownTime);
                }
            }
            else if (resultCode == RESULT_REQ_CODE_MODI && data != null) {
                long dbId = data.getLongExtra("P2PDev_id", -1);
                defaultPasswordUsed =data.getBooleanExtra("EqualsDefaultPWD",false);

                Log.v(logTag, "updateUI, dbId=" + dbId
                        + " DefaultPWD?" + defaultPasswordUsed);

                newAddedDev = devHelper.getDeviceFromDatabase(dbId);
                devHelper.addDeviceToListAndStartConnect(newAddedDev, 0);
            }

            // With exactly one device, the first device needs the main layout, so it is rebuilt.
            // Edit mode is closed afterwards either way.
            if (devHelper.getDevsCount() == 1)
                refreshMainLayout(false);
            setButtonsEnabled(false);
        }
        else if (requestCode == RESULT_REQ_MODIFY_PASSWORD) {
            if (data != null && resultCode == RESULT_OK) {
                int devIndex = data.getIntExtra("deviceId", -1);
                int passwordType = data.getIntExtra("passwordType", -1);
                String oldPwd = data.getStringExtra("oldPwd");
                String newPwd = data.getStringExtra("newPwd");
                Log.i(logTag, "RESULT_REQ_MODIFY_PASSWORD, id:" + devIndex
                        + " new pwd:***" + " old:***");

                // Type 1002 matches the code forceChangePassword passes. The old and new passwords
                // are sent as bytes in the platform default charset; the log masks both.
                if (passwordType == 1002) {
                    P2PDev modiDev = P2PDevHelper.getP2PDev(devIndex);
                    if (modiDev != null)
                        modiDev.sendIOCtrl_changePassword(oldPwd.getBytes(), newPwd.getBytes());
                }
            }
        }

        else if (requestCode == RESULT_REQ_CAMERA_EDITOR) {
            if (resultCode == RESULT_OK) {
                // A confirmed editor saves the new order to the database. The view is reloaded and
                // statuses are checked even if the editor was cancelled.
                devHelper.sortCameraModelToDb();
            }

            loadDevicesView();
            checkAllDevicesStatus(false, true);
        }

        else if (requestCode == RESULT_COMMON_SETTINGS) {
            // Result 100 reloads from the database when any camera is stored, otherwise it
            // rebuilds the view into the no-device layout. Results 101 and 99 only redraw the
            // list.
            if (resultCode == 100) {
                if (devHelper.getDatabaseCount(appContext) > 0) {
                    devHelper.loadCamerasFromDb(true);
                    notifyAdapterDataChanged();
                }
                else {
                    loadDevicesView();
                }
            }
            else if (resultCode == 101 || resultCode == 99) {
                notifyAdapterDataChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tablet mode and screen sizes are set before super.onCreate and before any layout is
        // built, because later code reads them.
        screenUtil = ScreenUtil.getInstance()
                .setTabletsMode(getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.tablet_mode_enabled));
        screenUtil.initScreenParameters(this);
        super.onCreate(savedInstanceState);

        appContext = this;
        mainApp = MainApplication.getInstance();
        mainApp.checkUniqueId();
        // Created before initAll, because the helper needs it to post device status messages.
        uiHandler =new DeviceHandler(this);

        int nInitResult;

        devHelper = P2PDevHelper.getInstance(appContext);

        devHelper.setArmedSupport(
                 getResources().getStringArray(R.array.arm_filter_list),
                 getResources().getStringArray(R.array.arm_exception_list)
        );
        // A second, boolean overload of setArmedSupport follows the list-based call.
        devHelper.setArmedSupport(getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.armedForceEnabled));
        devHelper.setParallelConnect(CommonSettingsActivity.parallelConnectEnabled(), false);
        devHelper.setForceRelay(CommonSettingsActivity.forceRelayEnabled());
        nInitResult = devHelper.initAll(uiHandler,
                getString(com.lorsatec.ipcamapi.R.string.pppp_init_params));

        new Thread(()->initFcmService()).start();

        appAnalysis = AppAnalysis.getInstance()
                .setSandboxPath(getFilesDir().getPath());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed only once. If the default handler is already a CustomExceptionHandler, it is
        // not wrapped again.
        if (!(handler instanceof CustomExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(
                    new CustomExceptionHandler(this, ActivityMain.class,
                            mainApp, appAnalysis.getSandBoxPath(), null));

        // Allows disk and network work on the UI thread for the whole app process.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy
                        .Builder()
                        .permitAll()
                        .build();
        StrictMode.setThreadPolicy(policy);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            THIS_APP_VER =  packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!P2PDev.isNetworkAvailable()) {
            Alert.showToast(this, getText(R.string.tips_no_network).toString());
        }
        Log.i(logTag, "OnCreate, P2P API Ver=" + Packet.getVersion_Little(PPCS_APIs.ms_verAPI) + " Init:" + nInitResult);

        // With the PIN lock on, devices load only after verification. Biometric is tried when the
        // resource, the user setting, API 28+, the USE_BIOMETRIC permission and the prompt manager
        // all allow it. Otherwise the PIN dialog appears.
        if(checkPinCodeEnabled()) {
            boolean isBiometricPromptEnable = getResources().getBoolean(R.bool.settingBiometricVerification)
                    && MainApplication.getInstance().biometricEnabled();
            isBiometricPromptEnable &= Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    permissionCheck.granted(appContext, Manifest.permission.USE_BIOMETRIC);
            if (isBiometricPromptEnable && BiometricPromptManager.from(this).isBiometricPromptEnable()) {
                BiometricPromptManager
                        .from(this)
                        .authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                            private void showToast(int strResId) {
                                Toast.makeText(appContext, strResId, Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onUsePassword() {
                                // Choosing the password option falls back to the PIN dialog.
                                popupDlgVerifyPinCode();
                            }

                            @Override
                            public void onSucceeded() {
                                firstLoadAllDevs();
                                showToast(R.string.biometric_dialog_state_succeeded);
                            }

                            @Override
                            public void onFailed() {
                                // Failure and cancel close the screen. An error only shows a toast
                                // and loads nothing.
                                finish();
                                showToast(R.string.biometric_dialog_state_failed);
                            }

                            @Override
                            public void onError(int code, String reason) {
                                showToast(R.string.biometric_dialog_state_error);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                                showToast(R.string.biometric_dialog_state_cancel);
                            }
                        });
            }
            else {
                popupDlgVerifyPinCode();
            }
        }
        else {
            firstLoadAllDevs();
        }

        // Both permission prompts run regardless of the PIN result.
        requestBatteryOptimization();
        checkOverlayPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destruction goes through exitApp, which keeps devices when the app was opened from
        // a notification.
        exitApp( );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With devices present, no push token and notifications enabled, back moves the task
            // to the background so that the connections stay alive.
            if (devHelper.getDevsCount() > 0 && isTokenMissing() && isNotificationsEnabled()) {
                moveTaskToBack(true);
                return true;
            }
            // Otherwise back finishes the activity, and onDestroy exits the app once.
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A screen that added a camera returns here with CLEAR_TOP (its index 0 names no camera): the
        // listed cameras keep their connections, and a stored camera not yet listed joins the list and
        // connects, as after the wizard's add.
        if (intent.hasExtra("P2PDev_index")) {
            defaultPasswordUsed = intent.getBooleanExtra("EqualsDefaultPWD", false);
            for (P2PDevParam stored : DatabaseHelper.getCameraList(appContext))
                if (!devHelper.isInContainer(stored.getDID()))
                    devHelper.addDeviceToListAndStartConnect(devHelper.getDeviceFromDatabase(stored.getDID()), 0);
            refreshMainLayout(false);
        }
        // Runs after any list refresh above, so a notification for a newly listed device can be
        // opened.
        handleNotificationIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Id 1 is the exit item added in onPrepareOptionsMenu.
        if( item.getItemId() == 1)
            exitApp( );
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (devHelper != null) {
            // The helper is paused and resumed together with the activity. onResume also checks
            // statuses again, unless the app was opened from a notification.
            devHelper.onPause();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu object persists between calls, so the exit item is added only once.
        if (menu.size() == 0)
            menu.add(Menu.NONE, 1, 1, getText(R.string.opt_menuItem_exit).toString())
                    .setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (devHelper != null) {
            devHelper.onResume();
        }
        if (!hasNotificationEntry()) {
            checkAllDevicesStatus(false, getResources().getBoolean(R.bool.auto_refresh_snapshot));
        }
        Log.i(logTag, "onResume, count=" + ((devHelper == null)? "null" : devHelper.getDevsCount()) +
                " notify=" + hasNotificationEntry());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the web login is retried and the menu is rebuilt each time the
        // screen becomes visible.
        checkWebAccount();
    }

    protected void popupDlgVerifyPinCode() {
        // Cannot be cancelled, keeps the screen on and shows the keyboard. The shared passcode
        // layout has its title and checkbox rows hidden. The hidden edit text takes the typing,
        // and the four boxes only show progress.
        pinDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        pinDialog.setCancelable(false);
        pinDialog.setTitle(R.string.pin_lock_verify_title);
        View pinView = pinDialog.getLayoutInflater().inflate(R.layout.passcodelock, null);
        pinDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        pinDialog.setView(pinView);
        pinView.findViewById(R.id.PinLockTitle).setVisibility(View.GONE);
        pinView.findViewById(R.id.llPinLockChkBox).setVisibility(View.GONE);
        TextView tips = pinView.findViewById(R.id.passlock_tips);
        pinInput = pinView.findViewById(R.id.passlock_editTextHide);
        pinBoxes[0] = pinView.findViewById(R.id.passlock_editText1);
        pinBoxes[1] = pinView.findViewById(R.id.passlock_editText2);
        pinBoxes[2] = pinView.findViewById(R.id.passlock_editText3);
        pinBoxes[3] = pinView.findViewById(R.id.passlock_editText4);
        tips.setText(getText(R.string.pin_lock_verify));
        // The watcher's constructor focuses pinInput, so the field must be assigned before this
        // line.
        pinInput.addTextChangedListener(new PinTextWatcher());
        pinInput.setOnKeyListener((v, keyCode, event) -> onPinKey(v, keyCode, event));
        for (int i = 0; i < 4; i++) {
            pinBoxes[i].setOnTouchListener((v, event) -> onPinFieldTouch(v, event));
        }
        pinDialog.show();
    }

    public void registerNotificationChannel() {
        // Three channels with low, default and high importance are created from resource ids.
        // Repeated calls with the same ids update the existing channels instead of adding new
        // ones. The channel "fcm_default_channel" is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(
                    getString(R.string.common_notification_channel_id),
                    getString(R.string.common_notification_channel),
                    NotificationManager.IMPORTANCE_LOW));
            notificationManager.createNotificationChannel(new NotificationChannel(
                    getString(R.string.event_notification_channel_id),
                    getString(R.string.event_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
            notificationManager.createNotificationChannel(new NotificationChannel(
                    getString(R.string.calling_notification_channel_id),
                    getString(R.string.calling_notification_channel),
                    NotificationManager.IMPORTANCE_HIGH));
            notificationManager.deleteNotificationChannel("fcm_default_channel");
        }
    }

    private void checkWebAccount()
    {
        // The failure flag is reset before each attempt. When there is no account or the login is
        // already active, the menu is built immediately. Otherwise the login runs, success
        // rebuilds the menu on the UI thread, and failure sets the flag that ends
        // syncCloudBinding's wait.
        webLoginFailed = false;
        JswOmgWebController controller = CommonTools.getWebController(this);
        String acct = CommonTools.loadWebAccount(this);
        String psw = CommonTools.loadWebPassword(this);

        Log.d(logTag, "checkWebAccount, account=" + acct
                + " pwd=" + (psw == null ? "null" : "***")
                + " isLogin=" + controller.isLogined()
        );

        if (acct == null ||
            acct.length() <= 0 ||
            controller.isLogined())
            showActionMenu();
        else {
            controller.setListener(new OnOmgWebListener() {
                @Override
                public void onLoginSuccess() {
                    runOnUiThread(()->showMenuAfterLogin());
                }

                private void showMenuAfterLogin() {
                    showActionMenu();
                }

                @Override
                public void onLoginFail(JswOmgWebFailEnum jswOmgWebFailEnum) {
                    webLoginFailed = true;
                }

                @Override
                public void onEnrollSuccess() {

                }

                @Override
                public void onEnrollFail(JswOmgWebFailEnum jswOmgWebFailEnum) {

                }
            });

            DebugLog.d(logTag, "Try to Login Web");
            controller.login(acct, psw);
        }
    }

    private void showNoNetworkToast() {
        Alert.showToast(this, getText(R.string.tips_no_network).toString());
    }

    /**
     * The argument means edit mode, so the bottom buttons get the opposite state. For example,
     * true disables add, reconnect, event and quad. In recycler mode the int overload is then
     * called with -1, the same value getDeviceIndex uses for no device.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (addDeviceButton != null)
            addDeviceButton.setEnabled(!enabled);
        if (reconnButton != null)
            reconnButton.setEnabled(!enabled);

        if (eventButton != null)
            eventButton.setEnabled(!enabled);

        if (quadViewButton != null)
            quadViewButton.setEnabled(!enabled);

        if (recycleViewEnabled) {
            if (recycleAdapter != null) {
                recycleAdapter.setEditable(enabled);

                recycleAdapter.setEditable(-1);
            }
        } else if (listAdapter != null)
            listAdapter.setEditable(enabled);
    }

    public static String getEventType(Context context, byte type) {
        // Maps event type bytes 0–5 to localised labels. Any other value gives an empty string.
        switch (type) {
            case 0:
                return context.getText(R.string.evttype_all).toString();
            case 1:
                return context.getText(R.string.evttype_motion_detection).toString();
            case 2:
                return context.getText(R.string.evttype_io_alarm).toString();
            case 3:
                return context.getText(R.string.evttype_video_lost).toString();
            case 4:
                return context.getText(R.string.evttype_video_resume).toString();
            case 5:
                return context.getText(R.string.evttype_sd_fault).toString();
            default:
                return "";
        }
    }

    public static String getFcmEmojiStatus(boolean isActive) {
        String status = "";
        // An active flag returns one supplementary code point, built through Character.toChars as
        // a two-char surrogate pair. Inactive returns an empty string.
        if (isActive) {
            status= new String(Character.toChars(0X1F514));
        }
        return status;
    }

    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Each field is zero-padded to two digits. For
        // example, month index 2, day 5 at 9:07:03 gives yyyy0305_090703.jpg.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        StringBuffer buf = new StringBuffer();
        buf.append(year);

        if (month < 10) {
            buf.append('0');
        }
        buf.append(month);

        if (date < 10) {
            buf.append('0');
        }
        buf.append(date);

        buf.append('_');
        if (hour < 10) {
            buf.append('0');
        }
        buf.append(hour);

        if (minute < 10) {
            buf.append('0');
        }
        buf.append(minute);

        if (second < 10) {
            buf.append('0');
        }
        buf.append(second);
        buf.append(".jpg");

        return buf.toString();
    }

    public static int getInfoColor(Context context, int connCode) {
        int resId;
        // 5099 uses the connected colour, 5003–5006 the disconnected colour, and any other code
        // the plain status colour.
        switch (connCode) {
            case 5099:
                resId = R.color.status_connected;
                break;

            case 5003:
            case 5004:
            case 5005:
            case 5006:
                resId = R.color.status_disconnected;
                break;

            default:
                resId = R.color.status_text;
                break;
        }
        return context.getResources().getColor(resId);
    }

    public static String getInfoString(Context context, int code) {
        int strId;
        switch (code) {
            case -3:
                // Codes -3 and 5005 show more specific text in engineering mode. 5002 and 5007
                // both mean no network. Any unlisted code shows the session-closed text.
                strId = b_Engineering_type ? R.string.Timeout : R.string.info_session_closed;
                break;

            case 5099:
                strId = R.string.info_connected;
                break;

            case 5001:
                strId = R.string.info_connecting;
                break;

            case 5002:
            case 5007:
                strId = R.string.tips_no_network;
                break;

            case 5003:
                strId = R.string.info_connect_wrong_did;
                break;

            case 5004:
                strId = R.string.info_connect_wrong_pwd;
                break;

            case 5005:
                strId = b_Engineering_type ? R.string.info_connect_fail : R.string.info_session_closed;
                break;

            default:
                strId = R.string.info_session_closed;
                break;
        }
        return context.getString(strId);
    }

}
