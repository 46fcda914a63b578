/*
 * Drives the add-camera flow on the UI thread. Pages report through fragmentCallBack with an
 * action code in a Bundle, and the host answers by swapping pages with showPage or showLayout,
 * which also record the current page that later decisions test. The found camera is driven through
 * P2PDev, whose listener callbacks change pages only through runOnUiThread. A single timeout
 * Runnable on a main-thread Handler turns a silent join or search into the not-found page. Choices
 * shared with the pages live in static fields that startWizard resets at each start.
 */
package com.velvalia.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsatec.utility.WifiHelper;
import com.p2p.extend.Ex_IOCTRLSetWifiReq;
import com.p2p.extend.Ex_SWifiAp;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.WizardMainBinding;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.P2PDevSDK;
import com.velvalia.SearchLAN_Result;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.utility.LanSearchManager;
import com.zenrelin.CommonTools;
import com.zenrelin.JswOmgWebController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Host of the add-camera pages. The pages report what the user did by an action code; the host
 * moves between them, scans and joins the camera's access point, finds the camera by the LAN
 * search, connects to it over P2P, reads its Wi-Fi list, sets its passwords and Wi-Fi, saves it
 * and hands it to ActivityMain: RESULT_OK with "P2PDev_id", the wait for the camera to leave its
 * access point and the send-token flag when its Wi-Fi was set, else RESULT_REQ_CODE_MODI with
 * "P2PDev_id" and "EqualsDefaultPWD".
 */
public class FragmentActivityWizard extends FragmentActivity implements FragmentCallBack, IAVListener, IRecvIOCtrlListener {
    private static final String TAG = "FragmentActivityWizard";
    // The camera's Wi-Fi list and the network it joins (Ex_IOCTRLSetWifiReq); a reply is the
    // request + 1. No struct names these codes: they are the advanced settings' Wi-Fi requests
    // (ActivitySettingAdvanced), and the stand-in camera answers the same.
    private static final int IOCTRL_LIST_WIFI_AP_REQ = 0x30C;
    private static final int IOCTRL_SET_WIFI_REQ = 0x30E;
    /**
     * These are the reply types for the view and admin password changes. Together with 0x30F, the
     * Wi-Fi reply, they are the replies counted by pendingReplies.
     */
    private static final int IOCTRL_SET_PASSWORD_RESP = 22;
    private static final int IOCTRL_SET_ADMIN_PASSWORD_RESP = 50;
    /**
     * lanSearch re-arms this timeout, so the count starts again when a join turns into a search.
     */
    private static final int CONNECT_TIMEOUT_MS = 30000;
    // an OV camera's password until its setup changes it (NewSetupCameraActivity)
    private static final String OV_DEFAULT_PASSWORD = "123456";
    // seconds ActivityMain waits before it connects a camera that leaves its access point
    private static final int WAIT_AP_CONNECTED_TIME = 30;

    /**
     * Static, like the fields beside it, so pages can read it. Statics outlive this activity, and
     * startWizard resets them at each start. A value of 34 later leads to the battery-kit success
     * layout, and 35 to 37 lead to the outdoor pages.
     */
    public static int CAMERA_TYPE;
    /**
     * setPasswordAndWifi treats a null or empty newPassword as the default, and saveCamera stores
     * the default for null.
     */
    public static String newPassword, wifiPassword;
    /**
     * Null means no Wi-Fi request is sent, and setWifi then saves at once.
     */
    public static Ex_SWifiAp mWifi;
    private static String cameraSSID;
    /**
     * Replaced, never cleared, by startWizard and by each Wi-Fi list reply, so a page holding the
     * old list keeps its old contents.
     */
    private static ArrayList<Ex_SWifiAp> cameraWifiList = new ArrayList<>();

    /**
     * Holds only entries whose SSID P2PDevSDK.isCameraAp accepts; the index sent with action 13
     * refers to this list's order.
     */
    private final List<ScanResult> wifiScanResult = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks cancel it; a fresh lambda at each post could
     * never be removed.
     */
    private final Runnable connectTimeout = this::showNotFound;
    private WifiManager wifiManager;
    private Fragment page;
    private int apIndex = -1;
    /**
     * True from a join until showNotFound or showFound. While it is set, scanReceiver leaves the
     * search page alone.
     */
    private boolean joining;
    private P2PDev camera;
    /**
     * Written in updateAVInfo without a hop to the UI thread and read through isCameraConnected;
     * volatile makes the write visible across threads.
     */
    private volatile boolean cameraConnected;
    private String camName, adminPassword = "";
    /**
     * The number of replies still awaited. A failure sets it to -1, so later successes count down
     * past zero and never save. With two pending, a failed first reply gives -1 and a good second
     * one gives -2.
     */
    private int pendingReplies;
    /**
     * Set when a Wi-Fi request is sent, whatever the reply, and it picks the result that
     * finishWithResult returns.
     */
    private boolean wifiSet;
    private long savedId = -1;
    // a scanned QR code leads to the first page only; the wizard starts again at the menu
    private boolean qrUsed;

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read before readScanResults clears the list, so it tells whether the previous scan
            // had no camera access point.
            boolean wasEmpty = wifiScanResult.isEmpty();
            readScanResults();
            // a search page opened before any camera access point was seen starts again with them
            if (wasEmpty && !wifiScanResult.isEmpty() && page instanceof FragmentSearchDevices && !joining)
                showPage(new FragmentSearchDevices(), null);
        }
    };

    public static int getCameraType() {
        return CAMERA_TYPE;
    }

    public static String getCameraSSID() {
        return cameraSSID;
    }

    public static ArrayList<Ex_SWifiAp> getCameraWifiList() {
        return cameraWifiList;
    }

    /** The camera access points of the last Wi-Fi scan. */
    public List<ScanResult> getWifiScanResult() {
        // The live list, not a copy: readScanResults clears and refills it in place.
        return wifiScanResult;
    }

    public boolean isCameraConnected() {
        return cameraConnected;
    }

    /** Sets a page's wizard_title: the title, and each button with its listener, or hidden without one. */
    public void initTitle(View view, int titleRes, View.OnClickListener back, View.OnClickListener start) {
        TextView title = view.findViewById(R.id.wizardTopTitle);
        if (title != null) title.setText(titleRes);
        bindTitleButton(view.findViewById(R.id.wizardTopLeftBtn), back);
        bindTitleButton(view.findViewById(R.id.wizardTopRightBtn), start);
    }

    private static void bindTitleButton(View button, View.OnClickListener listener) {
        if (button == null) return;
        // INVISIBLE rather than GONE keeps the button's space in the title. A null listener also
        // clears any earlier one.
        button.setVisibility(listener == null ? View.INVISIBLE : View.VISIBLE);
        button.setOnClickListener(listener);
    }

    /** The first page: the camera types, or where a scanned QR code leads. */
    public void startWizard() {
        // Releasing first stops the old camera's callbacks from reaching the restarted wizard.
        releaseCamera();
        CAMERA_TYPE = 0;
        newPassword = wifiPassword = null;
        camName = null;
        adminPassword = "";
        wifiSet = false;
        mWifi = null;
        cameraWifiList = new ArrayList<>();
        // When this opens the OV setup, the activity is already finishing, so nothing below may
        // run.
        if (openOvSetup()) return;
        WizardHelper helper = WizardHelper.getInstance(this);
        // qrUsed becomes true below on every path that reaches this point, so only the first call
        // follows the scanned code. In Ethernet mode, that call sets type 31 and starts a search,
        // and a later back press lands on FragmentMenu.
        if (qrUsed || !helper.isDeviceInfoValid()) {
            showPage(new FragmentMenu(), null);
        } else if (helper.isV3Mode()) {
            // This is the type chooseCameraType gives the battery kit, so saveCamera later shows
            // that kit's success layout.
            CAMERA_TYPE = 34;
            showPage(new FragmentAddBatteryCameraKitTips(), null);
        } else if (helper.isEthernetMode()) {
            CAMERA_TYPE = 31;
            showPage(new FragmentAddDevice(), null);
            lanSearch();
        } else {
            showLayout(helper.getDeviceCloserMobilePhoneLayout());
        }
        qrUsed = true;
    }

    @Override
    public void fragmentCallBack(Bundle bundle) {
        // Bundle.getInt gives 0 for a missing key, and 0 matches no case, so such a bundle is
        // ignored.
        int action = bundle.getInt("action");
        Log.d(TAG, "action " + action + " on " + page);
        // 34 is also the battery-kit tips' exit: the menu's codes count only on the menu
        if (page instanceof FragmentMenu && action >= 31 && action <= 37) {
            chooseCameraType(action);
            return;
        }
        switch (action) {
            case 1: showPage(new FragmentAddDevice(), null); break;
            case 2:
            case 6: lanSearch(); break;
            case 3: showLayout(R.layout.setting_wizard_page_add_battery_camera_kit_menu); break;
            case 4: showLayout(WizardHelper.getInstance(this).getDeviceCloserMobilePhoneLayout()); break;
            case 5:
                // From the outdoor-camera page, action 5 opens the reset page; from any other page
                // it searches for access points.
                if (page instanceof FragmentAddOutdoorCamera) showPage(new FragmentOutdoorCameraReset(), null);
                else searchAccessPoints();
                break;
            case 12: searchAccessPoints(); break;
            case 13: joinAccessPoint(bundle.getInt("index")); break;
            case 14: setPasswordAndWifi(); break;
            // Retries the last access point. Before any join apIndex is -1, and the range check
            // then shows the not-found page.
            case 15: joinAccessPoint(apIndex); break;
            case 17: wifiManager.startScan(); break;
            // Both replies then go through onSetReply, which opens the Wi-Fi page when this came
            // from FragmentSetupPassword.
            case 18: setPasswords(bundle.getString("camName"), bundle.getString("viewPassword"), bundle.getString("adminPassword")); break;
            case 19:
                wifiPassword = bundle.getString("wifiPassword");
                setWifi();
                break;
            case 20: saveCamera(); break;
            case 34: startWizard(); break;
        }
    }

    /**
     * Reached only with 31 to 37, so 35, 36 and 37 all go to the outdoor-camera page.
     */
    private void chooseCameraType(int type) {
        CAMERA_TYPE = type;
        if (type == 31) showPage(new FragmentAddDevice(), null);
        else if (type == 32) showPage(new FragmentAddSensorCamera(), null);
        else if (type == 33) showLayout(R.layout.setting_wizard_ble_doorbell);
        else if (type == 34) showPage(new FragmentAddBatteryCameraKitTips(), null);
        else showPage(new FragmentAddOutdoorCamera(), null);
    }

    private void showPage(Fragment fragment, Bundle args) {
        if (args != null) fragment.setArguments(args);
        // Set before the commit, so the next action or scan result already tests the new page.
        page = fragment;
        // commitAllowingStateLoss lets callbacks that arrive after the state was saved still
        // change the page instead of throwing IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
    }

    private void showLayout(int layout) {
        Bundle args = new Bundle();
        // The layout id travels as an argument, so a LayoutPage that the fragment manager
        // recreates still knows what to inflate.
        args.putInt("layout", layout);
        showPage(new LayoutPage(), args);
    }

    /** A page that only shows a layout; the host binds its buttons. */
    public static class LayoutPage extends Fragment {
        /**
         * The class is public and static because the fragment manager recreates fragments through
         * a public no-argument constructor.
         */
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(requireArguments().getInt("layout"), container, false);
        }

        /**
         * Binding waits for onViewCreated so the buttons exist, and the cast ties this page to
         * this activity.
         */
        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            ((FragmentActivityWizard) requireActivity()).bindLayout(requireArguments().getInt("layout"), view);
        }
    }

    private void bindLayout(int layout, View view) {
        if (layout == R.layout.setting_wizard_page_add_battery_camera_kit_menu) {
            onClick(view, R.id.btnSettingWizardPageAddBatteryCameraKit, () -> showLayout(R.layout.setting_wizard_page_add_battery_camera_kit_result));
            onClick(view, R.id.btnSettingWizardPageAddDeviceTipsSearchLan, this::lanSearch);
        } else if (layout == R.layout.setting_wizard_page_add_battery_camera_kit_result) {
            onClick(view, R.id.btnAddBatteryCameraKitContinue, this::lanSearch);
            onClick(view, R.id.btnAddBatteryCameraKitReinstall, () -> showPage(new FragmentAddBatteryCameraKitTips(), null));
            onClick(view, R.id.btnAddBatteryCameraKitNothing, this::startWizard);
        } else if (layout == R.layout.setting_wizard_page_add_battery_camera_kit_success) {
            ((TextView) view.findViewById(R.id.textCamName)).setText(camName);
            onClick(view, R.id.btnOk, this::finishWithResult);
        } else if (layout == R.layout.setting_wizard_ble_doorbell) {
            onClick(view, R.id.doorbellBtnNext, () -> showLayout(WizardHelper.getInstance(this).getDeviceCloserMobilePhoneLayout()));
            onClick(view, R.id.doorbellBtnExist, this::lanSearch);
        } else if (layout == R.layout.wizard_outdoor_cam_connected) {
            initTitle(view, R.string.setting_wizard_title_setup_camera, null, null);
            ((TextView) view.findViewById(R.id.wizard_connected_text_did)).setText(camera == null ? "" : camera.getDev_id1());
            onClick(view, R.id.wizardOdCamConnConnectedBtnNext, this::finishWithResult);
        } else if (layout == R.layout.wizard_outdoor_cam_setup_failed) {
            initTitle(view, R.string.setting_wizard_title_setup_camera, v -> startWizard(), null);
            onClick(view, R.id.wizardBtnConnManual, this::lanSearch);
            onClick(view, R.id.wizardBtnReset, () -> showPage(new FragmentOutdoorCameraReset(), null));
        }
    }

    /**
     * Each id must exist in the layout; otherwise findViewById returns null and this call throws.
     */
    private static void onClick(View page, int id, Runnable r) {
        page.findViewById(id).setOnClickListener(v -> r.run());
    }

    //---------------------------------------------- Wi-Fi ----------------------------------------------

    private void readScanResults() {
        // Cleared first, so an older scan's entries never mix with the new ones.
        wifiScanResult.clear();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) return;
        for (ScanResult r : results)
            if (P2PDevSDK.isCameraAp(r.SSID)) wifiScanResult.add(r);
    }

    private void searchAccessPoints() {
        readScanResults();
        wifiManager.startScan();
        // The page shows the cached entries at once. If the cache was empty, scanReceiver rebuilds
        // the page when the new scan arrives.
        showPage(new FragmentSearchDevices(), null);
    }

    /** Joins the camera's access point, then finds the camera on it. */
    private void joinAccessPoint(int index) {
        // A stale index after a rescan, or apIndex's initial -1, ends on the not-found page.
        if (index < 0 || index >= wifiScanResult.size()) {
            showNotFound();
            return;
        }
        apIndex = index;
        cameraSSID = wifiScanResult.get(index).SSID;
        joining = true;
        // Armed before connecting. lanSearch re-arms it on success, and showNotFound cancels it on
        // failure.
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
        WifiHelper wifiHelper = new WifiHelper(this);
        wifiHelper.setListener(new WifiHelper.Listener() {
            @Override
            public void onConnectedSuccess() {
                runOnUiThread(FragmentActivityWizard.this::lanSearch);
            }

            @Override
            public void onConnectedFail(int errorStatus) {
                runOnUiThread(FragmentActivityWizard.this::showNotFound);
            }
        });
        wifiHelper.connect(cameraSSID, "");
    }

    //-------------------------------------------- the camera --------------------------------------------

    private void lanSearch() {
        handler.removeCallbacks(connectTimeout);
        // Removing before posting keeps a single pending timeout.
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
        LanSearchManager search = new LanSearchManager();
        search.setOnSearchListener(result -> runOnUiThread(() -> onLanSearch(result)));
        search.startSearch(1000, 2);
    }

    /** Connects to the camera found that is not in the list yet: the one a QR code named, else the first. */
    private void onLanSearch(LinkedList<SearchLAN_Result> found) {
        // A result that arrives after the activity started finishing is dropped.
        if (isFinishing()) return;
        String did = null;
        // Cameras already added are skipped. Of the rest, the first sets did, and a later one
        // replaces it only if it equals the QR code's id. With A then B found and the code naming
        // B, the result is B; with the code naming A or neither, it is A.
        for (SearchLAN_Result r : found)
            if (!P2PDevHelper.getInstance(this).isInContainer(r.getDevId())
                    && (did == null || r.getDevId().equals(WizardHelper.getInstance(this).getDeviceId()))) did = r.getDevId();
        if (did == null) {
            showNotFound();
            return;
        }
        releaseCamera();
        camera = P2PDev.getInstance(this, did);
        camera.setCam_name(did);
        camera.setView_pwd(getString(R.string.device_default_security_psw));
        // Listeners are registered before startConn so no early event is missed.
        camera.regAVListener(this);
        camera.regRecvIOCtrlListener(this);
        camera.startConn(0);
    }

    /** An OV camera's QR code: its own Wi-Fi setup, as ActivitySetting's "set up" opens it. */
    private boolean openOvSetup() {
        // Returns false, leaving the normal wizard, when no device id is known or that device has
        // no setup wizard of its own.
        WizardHelper helper = WizardHelper.getInstance(this);
        String did = helper.getDeviceId();
        if (did == null || !P2PDev.getInstance(this, did).isSetupWizardSupported()) return false;
        JswOmgWebController web = CommonTools.getWebController(this);
        web.setName(did);
        web.setDid(did);
        web.setPassword(OV_DEFAULT_PASSWORD);
        startActivity(new Intent(this, CommonTools.getSetupActivity(helper.getModel())));
        finish();
        return true;
    }

    private void showNotFound() {
        // This is also the timeout's own target, where removing the callback does nothing.
        handler.removeCallbacks(connectTimeout);
        joining = false;
        if (!isFinishing()) showPage(new FragmentNotFoundDevices(), null);
    }

    /** The camera's Wi-Fi list came: the page that asks for its passwords and network. */
    private void showFound() {
        handler.removeCallbacks(connectTimeout);
        joining = false;
        Bundle args = new Bundle();
        args.putString("DID", camera.getDev_id1());
        // Types 35 to 37 first ask for new passwords; the rest go to FragmentFoundDevices.
        if (CAMERA_TYPE >= 35 && CAMERA_TYPE <= 37) showPage(new FragmentSetupPassword(), args);
        else showPage(new FragmentFoundDevices(), args);
    }

    /**
     * One reply is counted per request sent. A non-default password plus a chosen network gives 2,
     * and the camera is saved after both succeed; neither gives 0 and saves at once.
     */
    private void setPasswordAndWifi() {
        if (camera == null) return;
        String old = getString(R.string.device_default_security_psw);
        if (newPassword == null || newPassword.isEmpty()) newPassword = old;
        pendingReplies = 0;
        if (!newPassword.equals(old)) {
            pendingReplies++;
            camera.sendIOCtrl_changePassword(bytes(old), bytes(newPassword));
        }
        if (mWifi != null) {
            pendingReplies++;
            sendSetWifi();
        }
        if (pendingReplies == 0) saveCamera();
    }

    /**
     * Both requests are always sent, with the default view and admin passwords as the old values.
     */
    private void setPasswords(String name, String viewPassword, String admin) {
        camName = name;
        newPassword = viewPassword;
        adminPassword = admin;
        // Set before sending, so the count is ready for the replies.
        pendingReplies = 2;
        camera.sendIOCtrl_changePassword(bytes(getString(R.string.device_default_security_psw)), bytes(viewPassword));
        camera.sendIOCtrl_changeAdminPassword(bytes(getString(R.string.device_default_admin_psw)), bytes(admin));
    }

    private void setWifi() {
        if (mWifi == null) {
            saveCamera();
            return;
        }
        pendingReplies = 1;
        sendSetWifi();
    }

    private void sendSetWifi() {
        wifiSet = true;
        camera.sendIOCtrl_outer(IOCTRL_SET_WIFI_REQ, Ex_IOCTRLSetWifiReq.toBytes(bytes(mWifi.getSsid()), mWifi.enctype,
                mWifi.mode, bytes(wifiPassword == null ? "" : wifiPassword)));
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void onRecvIOCtrlData(int type, Object dev, byte[] data) {
        // Events from another device, or from one released earlier, fail this reference check and
        // are ignored.
        if (dev != camera) return;
        if (type == IOCTRL_LIST_WIFI_AP_REQ + 1) {
            cameraWifiList = new ArrayList<>(Ex_SWifiAp.getListFromData(data, true));
            runOnUiThread(this::showFound);
        } else if (type == IOCTRL_SET_PASSWORD_RESP || type == IOCTRL_SET_ADMIN_PASSWORD_RESP || type == IOCTRL_SET_WIFI_REQ + 1) {
            // Success is a non-empty payload whose first byte is 0; an empty payload counts as
            // failure.
            runOnUiThread(() -> onSetReply(data.length > 0 && data[0] == 0));
        }
    }

    private void onSetReply(boolean ok) {
        if (!ok) {
            pendingReplies = -1;
            showLayout(R.layout.wizard_outdoor_cam_setup_failed);
        } else if (--pendingReplies == 0) {
            // After the password page's two replies, the Wi-Fi page follows; elsewhere the last
            // good reply saves the camera.
            if (page instanceof FragmentSetupPassword) showPage(new FragmentSetupWifiNetwork(), null);
            else saveCamera();
        }
    }

    @Override
    public void updateAVInfo(int code, Object dev, int arg1, int arg2) {
        if (dev != camera) return;
        if (code == 5099) {   // logged in and the device info read: ask for the Wi-Fi list
            // Set before the list request, so pages see the connection even if no list reply
            // comes.
            cameraConnected = true;
            camera.sendIOCtrl_outer(IOCTRL_LIST_WIFI_AP_REQ, new byte[4]);
        } else if (code >= 5002 && code <= 5007) {
            runOnUiThread(this::showNotFound);
        }
    }

    /**
     * Nothing to do for these; they complete IAVListener.
     */
    @Override
    public void updateAVInfo2(int code, Object dev, int arg1, int arg2) {
    }

    @Override
    public void updateVFrame(Bitmap bitmap, Object dev) {
    }

    private void saveCamera() {
        String did = camera.getDev_id1();
        // With no name or password set, the camera is stored under its id and the default view
        // password.
        if (camName == null || camName.isEmpty()) camName = did;
        savedId = DatabaseHelper.addCamera(this, camName, did, newPassword == null ? getString(R.string.device_default_security_psw) : newPassword,
                adminPassword, camera.getModelName(), 0, null);
        // Types 34 and 35 to 37 show a layout whose button calls finishWithResult; other types
        // finish at once.
        if (CAMERA_TYPE == 34) showLayout(R.layout.setting_wizard_page_add_battery_camera_kit_success);
        else if (CAMERA_TYPE >= 35 && CAMERA_TYPE <= 37) showLayout(R.layout.wizard_outdoor_cam_connected);
        else finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("P2PDev_id", savedId);
        if (wifiSet) {
            data.putExtra(getString(com.lorsatec.ipcamapi.R.string.extra_wait_ap_connected_time), WAIT_AP_CONNECTED_TIME);
            data.putExtra(getString(com.lorsatec.ipcamapi.R.string.extra_send_token), true);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra("EqualsDefaultPWD", newPassword == null || getString(R.string.device_default_security_psw).equals(newPassword));
            setResult(ActivityMain.RESULT_REQ_CODE_MODI, data);
        }
        finish();
    }

    private void releaseCamera() {
        if (camera == null) return;
        // Listeners are removed first, so no callback reaches this activity while the connection
        // stops.
        camera.unregAVListener(this);
        camera.unregRecvIOCtrlListener(this);
        camera.stopConn(true);
        camera = null;
        cameraConnected = false;
    }

    //--------------------------------------------- lifecycle ---------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WizardMainBinding.inflate(getLayoutInflater()).getRoot());
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Registered before startScan so no result is missed; readScanResults picks up the entries
        // already cached.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        readScanResults();
        wifiManager.startScan();
        // Called last, because it may finish the activity through openOvSetup.
        startWizard();
    }

    @Override
    public void onBackPressed() {
        // Only the menu lets back leave the wizard; any other page restarts it.
        if (page instanceof FragmentMenu) super.onBackPressed();
        else startWizard();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so showNotFound cannot run after destruction; the receiver registered in
        // onCreate is removed too.
        handler.removeCallbacks(connectTimeout);
        unregisterReceiver(scanReceiver);
        releaseCamera();
        super.onDestroy();
    }
}
