/*
 * Screen for adding a camera or editing a saved one. It fills the name, DID and password fields
 * from the launching intent, a LAN search, a QR scan or a Wi-Fi access-point list, then checks the
 * DID and saves it to the database. onCreate runs initViews, initFromIntent and setListeners in
 * that order, because the later two use the views the first looks up. While a connected device is
 * being edited, the activity is that device's I/O-control listener: responses arrive in
 * onRecvIOCtrlData, become messages and are handled by messageHandler on the UI thread. saveDevice
 * reports the outcome to the caller through setResult, or passes a new wizard-capable device on to
 * the wizard or the main screen.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torriza.sighthd.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.lorsatec.security.VerifyAdminPasswordDialog;
import com.lorsatec.utility.ScreenUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.p2p.extend.Ex_IOCTRLArmSetting;
import com.velvalia.Base64;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.NetworkHelper;
import com.velvalia.P2PDev;
import com.velvalia.SearchDID;
import com.velvalia.SearchLAN_Result;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.utility.AlertDialogCreater;
import com.velvalia.wizard.WizardHelper;
import com.zenrelin.CommonTools;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.wizard.FirstGuideOnActivity;
import com.util.Styles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ActivitySetting extends Activity implements IRecvIOCtrlListener {
    /**
     * Used both as Handler message codes and, for the first one, as the request code of the Wi-Fi
     * settings panel.
     */
    public static final int WAIT_WIFI_ENABLE_OK = 1001;
    public static final int WAIT_WIFI_ENABLE_FAILURE = 1002;
    /**
     * Static, so the list is shared across instances. scanWifiAps replaces it with a new list, and
     * both the Wi-Fi adapter and connectSsid read it by position, so they must see the same list
     * that is on screen.
     */
    private static List<ScanResult> wifiScanResults = new ArrayList<>();
    private static WifiManager wifiManager = null;
    private String logTag = ActivitySetting.class.getSimpleName();
    private boolean showExisting = false;
    private boolean encodeDid = false;
    private boolean editMode = false;
    /**
     * Set by saveDevice when the DID or password changes, and passed back so the caller knows to
     * reconnect.
     */
    private boolean needReconnect = false;
    /**
     * Only meaningful once initFromIntent has found a connected device; the arm response handler
     * checks it before showing the arm row.
     */
    private boolean armedSupported;
    private boolean armedStatusVisible;
    /**
     * Null until initFromIntent runs. It then holds the edited device, a blank P2PDev when no
     * extras were passed, or null for a DID from the intent until saveDevice creates the instance.
     */
    private P2PDev currentDev = null;
    /**
     * Index passed in as "P2PDev_index"; it stays -1 unless an edit was requested, and it is
     * returned unchanged so the caller can find the entry.
     */
    private int devIndex = -1;
    private Context context;
    private Bitmap qrBitmap = null;
    private P2PDevHelper devHelper;
    private AlertDialog searchDialog;
    /**
     * Last DID taken from the device, a search result or a scan; scan callbacks compare against it
     * to ignore repeats, and saveDevice overwrites it with the field's text.
     */
    private String devId = null;
    /**
     * Filled only on the UI thread by onLanSearchCallback and cleared before each search, so
     * positions in the search list index straight into it.
     */
    private List<SearchLAN_Result> searchResults = new ArrayList<>();

    private EditText camNameEdit;
    private EditText devIdEdit;
    private EditText viewPwdEdit;
    private EditText camModelEdit;
    private ImageView armImage;
    private ImageView barcodeImage;
    private SwitchButton emailSwitch;
    private CheckBox eventNotifyCheck;
    private TableRow emailRow;
    private TableRow eventNotifyRow;
    private TableRow disarmRow;
    private Button advanceButton;
    private TextView searchTextView;
    private TextView saveTextView;
    private TextView cancelTextView;
    private LinearLayout advanceLayout;
    private ProgressDialog progressDialog;
    private ProgressDialog wifiProgressDialog = null;
    /**
     * Checks the trimmed name and the untrimmed password before saving; a resource flag decides
     * whether the user must confirm first.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (camNameEdit.getText().toString().trim().length() == 0) {
                showTipDialog(R.string.tips, R.string.tips_input_camname);
                return;
            }
            if(viewPwdEdit.getText().toString().length()==0){
                showTipDialog(R.string.tips,R.string.tips_input_password);
                return;
            }
            if(getResources().getBoolean(R.bool.settingShowSaveConfirmDialog)) {
                showSaveConfirmDialog();
            }else{
                saveDevice();
            }
        }
    };
    private View.OnClickListener searchClickListener = view -> onSearchClick(view);
    /**
     * A long press on the search button lists nearby camera access points instead of running a LAN
     * search. Returning true consumes the press, so the normal click listener does not also fire.
     */
    private View.OnLongClickListener searchLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Stored in the static field because scanWifiAps and enableWifiAndWait read it from
            // there instead of taking it as a parameter.
            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                AlertDialog dialog = new AlertDialog.Builder(context,
                        AlertDialog.THEME_HOLO_LIGHT).create();
                dialog.setTitle("Search Wi-Fi AP");
                dialog.setIcon(android.R.drawable.ic_menu_more);

                LayoutInflater inflater = dialog.getLayoutInflater();
                View layout = inflater.inflate(R.layout.search_dev, null);
                dialog.setView(layout);

                ListView listView = (ListView) layout.findViewById(R.id.lstSearchResult);
                Button btnScanAgain = (Button) layout.findViewById(R.id.btn_again);
                Button btnBack = (Button) layout.findViewById(R.id.btn_back);

                // Runs before the adapter is built so its first getCount already sees the filtered
                // list.
                scanWifiAps();

                SearchWifiAPListAdapter adapter = new SearchWifiAPListAdapter(dialog.getLayoutInflater());
                listView.setAdapter(adapter);

                listView.setOnItemClickListener((adapterView, view1, i, l) -> connectSsid(dialog, adapterView, view1, i, l));

                btnScanAgain.setOnClickListener(view12 -> rescanWifi(adapter, view12));

                // btnBack
                btnBack.setOnClickListener(view13 -> dialog.dismiss());

                dialog.show();

            } else {
                // From Android 10 (API 29) apps can no longer switch Wi-Fi on through
                // setWifiEnabled, so the user is sent to the system Wi-Fi panel instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle(getText(R.string.tips))
                            .setMessage(R.string.tips_settings_turn_on_wifi)
                            .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)),
                                    (dialogInterface, i) -> openWifiSettings(dialogInterface, i)).setCancelable(false).show();
                    return true;
                } else {
                    /**
                     * 尝试打开wi-fi
                     */
                    wifiProgressDialog = ProgressDialog.show(context,
                            getString(R.string.tips_turn_on_wifi),
                            getString(R.string.tips_wait_turn_on_wifi));
                    // Turning Wi-Fi on and polling its state blocks, so it runs on its own thread;
                    // it reports back only through messageHandler.
                    new Thread(() -> enableWifiAndWait()).start();
                }
            }
            return true;
        }

        // position is an index into wifiScanResults, which is correct only while the list is the
        // one the adapter last drew; a rescan between drawing and tapping would shift it.
        private void connectSsid(AlertDialog dialog, AdapterView<?> parent, View view, int position, long id) {
            NetworkHelper helper = new NetworkHelper(getApplicationContext());
            ScanResult scanResult = wifiScanResults.get(position);
            // Joins the chosen access point using the fixed passphrase given here.
            helper.SSID_Enable(scanResult, "12345678");
            dialog.dismiss();
        }

        // scanWifiAps assigns a new list object, and the adapter reads the static field on every
        // call, so notifyDataSetChanged is enough to show the new entries.
        private void rescanWifi(SearchWifiAPListAdapter adapter, View view12) {
            scanWifiAps();
            adapter.notifyDataSetChanged();
        }


        // The result code reuses WAIT_WIFI_ENABLE_OK; onActivityResult has no branch for it.
        private void openWifiSettings(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
            startActivityForResult(intent, WAIT_WIFI_ENABLE_OK);
        }

        // Polls the Wi-Fi state up to 100 times at 100 ms, so about 10 seconds. An interrupt sets
        // the counter to 0 and ends the loop. On each exit, WAIT_WIFI_ENABLE_OK is posted 5
        // seconds later and closes the progress dialog.
        private void enableWifiAndWait() {
            wifiManager.setWifiEnabled(true);
            int i = 100;
            while (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED && i > 0) {
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    i = 0;
                }
                if (i < 0) {
                    messageHandler.sendEmptyMessage(WAIT_WIFI_ENABLE_FAILURE);
                }
                i--;
            }
            messageHandler.sendEmptyMessageDelayed(WAIT_WIFI_ENABLE_OK, 5000);
        }


    };
    private View.OnClickListener cancelClickListener = view -> onCancelClick(view);
    private View.OnClickListener advanceClickListener = view -> onVerifyAdvancedClick(view);
    private View.OnClickListener armClickListener = view -> onArmClick(view);
    private View.OnClickListener barcodeClickListener = view -> onBarcodeClick(view);
    /**
     * Created when the activity object is built on the main thread, so it runs on the main looper.
     * This is why onRecvIOCtrlData can be called from any thread and still update views here.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Bundle bundle = message.getData();
            // The bundle holds raw response bytes only when onRecvIOCtrlData received non-null
            // data; the arm case needs them.
            byte[] data = bundle != null ? bundle.getByteArray("data") : null;
            switch (message.what) {
                case 18:
                    // function status response
                    emailSwitch.setChecked(currentDev.isEmailAlert());
                    // The values are read from currentDev rather than from the message, so they
                    // show whatever state the device object holds when the message is handled.
                    eventNotifyCheck.setChecked(currentDev.isEventNotify());

                    emailSwitch.setEnabled(true);
                    eventNotifyCheck.setEnabled(true);

                    break;
                // The row appears only after a response with data arrives, because initFromIntent
                // hides it while the arm status is unknown (-1).
                case Ex_IOCTRLArmSetting.GET_ARM_RESP:
                    // arm setting response
                    if (currentDev != null && data != null && armedSupported) {

                        setDisarmRowVisible(true);
                        updateArmImage(currentDev.isArmed(), false);

                    }
                    break;
                // Both codes only close the Wi-Fi progress dialog. The handler assumes
                // wifiProgressDialog was shown by the long-press path before either message
                // arrives.
                case WAIT_WIFI_ENABLE_OK:
                case WAIT_WIFI_ENABLE_FAILURE:
                    wifiProgressDialog.dismiss();
                    break;
                default:
                    // Returning false lets unknown codes fall through to the Handler's own
                    // handleMessage.
                    return false;
            }
            return true;
        }
    });
    /**
     * Each toggle sends its setting to the device at once. setChecked calls made from
     * messageHandler also trigger these listeners, which resends the value just read.
     */
    CompoundButton.OnCheckedChangeListener emailCheckListener = (compoundButton, isChecked) -> onEmailChecked(compoundButton, isChecked);
    CompoundButton.OnCheckedChangeListener eventCheckListener = (compoundButton, isChecked) -> onEventNotifyChecked(compoundButton, isChecked);

    /**
     * startScan is asynchronous and getScanResults returns the latest cached results, so the list
     * can come from an earlier scan. Only SSIDs starting with "HD-", "ZenreLin-" or "ERA-" are
     * kept. The loop walks backwards so a removal never shifts an entry that has not been visited
     * yet.
     */
    private void scanWifiAps() {
        wifiManager.startScan();
        wifiScanResults = wifiManager.getScanResults();
        Log.v(logTag, "scanSoftAP, result list size=" + wifiScanResults.size());
        if (wifiScanResults.size() > 0) {
            for (int i = wifiScanResults.size() - 1; i >= 0; i--) {
                String ssid = wifiScanResults.get(i).SSID;
                boolean isRemoved = false;
                if (!wifiScanResults.get(i).SSID.startsWith("HD-") &&
                        !wifiScanResults.get(i).SSID.startsWith("ZenreLin-") &&
                        !wifiScanResults.get(i).SSID.startsWith("ERA-")) {
                    wifiScanResults.remove(i);
                    isRemoved = true;
                }
                Log.v(logTag, "scanSoftAP, SSID:" + ssid + " removed?" + isRemoved);
            }
        }
    }

    /**
     * Returns a square QR bitmap wh pixels wide, or null for empty text or when encoding throws
     * WriterException. Callers must check for null.
     */
    private Bitmap createQrBitmap(String text, int wh) {
        if (text == null || text.length() == 0)
            return null;

        Bitmap bitmap = null;
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.encodeBitmap(text, BarcodeFormat.QR_CODE, wh, wh);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void searchDidOnLan(SearchDID.searchLANCallback callback) {
        // Cleared before the worker thread starts so results from an earlier search never mix with
        // the new ones.
        searchResults.clear();
        Log.d(logTag, "searchDidOnLan, Run...");
        new Thread(() -> runLanSearch(callback)).start();

    }

    /**
     * Picks one of three setups. With no extras, it makes a blank P2PDev and disables the device
     * controls. With a valid "P2PDev_index", it edits that device. Otherwise it prefills from a
     * DID and model passed as extras.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        emailRow.setVisibility(View.GONE);
        eventNotifyRow.setVisibility(View.GONE);

        if (bundle != null) {
            try {
                // An unknown index or -1 makes getP2PDev return null here in practice, which
                // selects the add-from-DID branch below.
                devIndex = intent.getIntExtra("P2PDev_index", -1);
                currentDev = P2PDevHelper.getP2PDev(devIndex);
                if (currentDev != null) {
                    editMode = true;
                    camNameEdit.setText(currentDev.getCam_name());
                    devId = currentDev.getDev_id1();
                    devIdEdit.setText(encodeDid ? Base64.base64Encode(devId) : devId);
                    viewPwdEdit.setText(currentDev.getView_pwd());
                } else {
                    advanceLayout.setEnabled(false);
                    // The extra's key is itself read from a string resource of the ipcamapi
                    // library.
                    String did = intent.getStringExtra(getResources().getString(com.lorsatec.ipcamapi.R.string.extra_fcm_did));
                    if (P2PDev.checkDidPattern(did)) {
                        // derive the nick name "HD-xxxxxx" from the did
                        camNameEdit.setText("HD-" + did.split("-")[1]);
                        devIdEdit.setText(did);
                        camModelEdit.setText(intent.getStringExtra(getString(com.lorsatec.ipcamapi.R.string.extra_fcm_model_name)));   // a QR code's model
                    }

                }

            } catch (Exception e) {
                // Any failure while filling the fields is only reported as a toast; setup then
                // goes on with whatever was set.
                Alert.showToast(context, "Exception:" + e.getMessage());

            }

            // if device exists and is connected
            if ((currentDev != null) && currentDev.isConnected()) {

                // reset the advanced button
                if (!currentDev.getParams().isSupportAdvancedSetting()
                        && !currentDev.isOvSerial()) {

                    // Devices that support neither advanced settings nor the isOvSerial path hide
                    // the advanced section while keeping its space in the layout.
                    advanceLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Always true here because the outer condition already required a connected
                    // device, so only the VISIBLE/enabled branch runs.
                    if (currentDev.isConnected()) {
                        advanceButton.setVisibility(View.VISIBLE);
                        advanceButton.setEnabled(true);
                    } else {
                        advanceButton.setEnabled(false);
                    }
                }

                if (currentDev.getParams().isSupportEmailNotify())
                    emailSwitch.setChecked(currentDev.isEmailAlert());
                else {
                    emailRow.setVisibility(View.GONE);
                }
                eventNotifyCheck.setChecked(currentDev.isEventNotify());

                // Registration must come before the fetch calls below, or their responses would
                // reach no listener; onStop removes it and onRestart adds it back.
                currentDev.regRecvIOCtrlListener(this);
                if (!currentDev.isOvSerial()) {
                    currentDev.sendIOCtrl_fetchFunctionStatus();
                }

                armedStatusVisible = getResources().getBoolean(R.bool.settingArmedStatueVisible);
                armedSupported = P2PDevHelper.getInstance(context).isArmedSupport(currentDev);
                // The arm row stays hidden until the status is known. A status of -1 means unknown
                // and triggers the fetch below, whose response shows the row.
                setDisarmRowVisible(armedSupported && currentDev.getAmarmStatus() != -1);
                if (armedSupported) {
                    // -1: arm status not known yet, ask the device
                    if (currentDev.getAmarmStatus() == -1) {
                        currentDev.sendIOCtrl_fetchArmSetting();
                    } else {
                        // A stored status of 1 means armed; any other known value shows the
                        // disarmed image, without animation.
                        updateArmImage((currentDev.getAmarmStatus() == 1) ? true : false, false);
                    }
                }

            } else {
                // Used for both a device that is not connected and the add-from-DID case: toggles
                // are disabled because no commands can be sent.
                setDisarmRowVisible(false);
                advanceLayout.setVisibility(View.INVISIBLE);
                emailSwitch.setEnabled(false);
                eventNotifyCheck.setEnabled(false);
            }
        } else {
            emailSwitch.setEnabled(false);
            eventNotifyCheck.setEnabled(false);

            setDisarmRowVisible(false);
            advanceLayout.setVisibility(View.GONE);

            // A placeholder device lets updateQrCode and saveDevice use currentDev without null
            // checks; saveDevice replaces it in add mode anyway.
            currentDev = new P2PDev(context);
        }
        // Posted so it runs after layout, when devIdEdit has a measured height to size the QR
        // image from.
        devIdEdit.post(() -> updateQrCode());

    }

    private void setDisarmRowVisible(boolean isVisible) {
        // Both the resource flag and the caller's condition must allow it; otherwise the row is
        // GONE and takes no space.
        disarmRow.setVisibility((armedStatusVisible && isVisible) ? View.VISIBLE : View.GONE);
    }

    private void initViews() {

        // Tablet mode hides the tab bar; phone mode only hides the back button's image and keeps
        // its space (INVISIBLE).
        if (ScreenUtil.getInstance().isTabletsMode())
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
        else
            findViewById(R.id.actionBarBtnBack).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.actionBarTitle)).setText(R.string.setting_title);

        cancelTextView = (TextView) findViewById(R.id.setting_tv_cancel);
        saveTextView = (TextView) findViewById(R.id.setting_tv_save);
        searchTextView = (TextView) findViewById(R.id.setting_tv_search);
        advanceButton = (Button) findViewById(R.id.btn_advance);
        advanceLayout = (LinearLayout) findViewById(R.id.linoutAdvance);

        camNameEdit = (EditText) findViewById(R.id.cam_name);
        devIdEdit = (EditText) findViewById(R.id.dev_id1);
        viewPwdEdit = (EditText) findViewById(R.id.view_pwd);
        camModelEdit = (EditText) findViewById(R.id.cam_model);

        armImage = (ImageView) findViewById(R.id.imageViewArm);

        barcodeImage = (ImageView) findViewById(R.id.settingBarcode);

        // The scan entry point is shown only when the device has a camera, so onBarcodeClick is
        // reachable only in that case.
        barcodeImage.setVisibility(WizardHelper.haveCamera() ? View.VISIBLE : View.GONE);

        emailSwitch = (SwitchButton) findViewById(R.id.check_email);
        eventNotifyCheck = (CheckBox) findViewById(R.id.check_event_notify);

        emailRow = (TableRow) findViewById(R.id.TableRow_email);
        eventNotifyRow = (TableRow) findViewById(R.id.TableRow_eventnotify);
        disarmRow = (TableRow) findViewById(R.id.settingTableRowDisarm);

    }

    /**
     * Skipped entirely when the arm status is hidden by resources. Otherwise the image change is
     * posted to the UI thread because the arm callback may come from elsewhere.
     */
    private void updateArmImage(boolean isArmed, boolean isAnimate) {
        if (!armedStatusVisible)
            return;

        runOnUiThread(() -> updateArmImageState(isArmed, isAnimate));

    }

    private boolean isInBlacklist(String did) {
        return P2PDevHelper.inBlacklist(did, getResources().getStringArray(R.array.device_blacklist));
    }

    /**
     * Accepts scanner or search text of at least 15 characters and tries, in order: a plain DID, a
     * comma-separated v3 QR code (DID then model), a DID inside a known string, and finally Base64
     * that decodes to a DID. Text matching none of these is silently ignored.
     */
    private void handleDidInput(String str) {
        if (str == null || str.length() < 15)
            return;
        if (P2PDev.checkDidPattern(str)) {
            applyDid(str, encodeDid);
        } else if (P2PDev.isQrCodeV3(str)) {
            // Assumes the v3 form has at least two comma-separated parts, with the model in the
            // second.
            String[] temps = str.split(",");
            applyDid(temps[0], encodeDid);
            camModelEdit.setText(temps[1]);
        } else if (P2PDev.findDidInStringArrays(str) != null) {
            // findDidInStringArrays is called twice, once to test and once to use its result.
            applyDid(P2PDev.findDidInStringArrays(str), encodeDid);
        } else if (P2PDev.isBase64(str)) {
            byte[] eArray = str.getBytes();
            byte[] dArray = Base64.base64Decode(eArray, 0, eArray.length);
            String did = new String(dArray);
            if (P2PDev.checkDidPattern(did)) {
                applyDid(did, encodeDid);
            } else {
                // Only the Base64 branch reports an error, and only when the decoded bytes do not
                // form a valid DID.
                Toast.makeText(context, R.string.info_connect_wrong_did, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isInWhitelist(String did) {
        return P2PDevHelper.isSupported(did, getResources().getStringArray(R.array.camera_did_filter));
    }

    /**
     * Does nothing for text that fails the DID pattern. A valid DID sets devId, names the camera
     * HD- plus the DID's second dash-separated part, and shows the DID plainly or Base64-encoded.
     */
    private void applyDid(String did, boolean encodeDid) {
        if (P2PDev.checkDidPattern(did)) {
            this.devId = did;
            String name = "HD-" + did.split("-")[1];
            camNameEdit.setText(name);
            devIdEdit.setText(!encodeDid ? did : Base64.base64Encode(did));
        }
    }

    /**
     * Sizes the image to 80% of the DID field's height but draws the bitmap at 110%. For a 100 px
     * field, the view is 80 px and the bitmap 110 px, scaled down to fit. A field of height 0
     * gives a 0-sized bitmap request.
     */
    private void updateQrCode() {

        if (currentDev == null || barcodeImage == null)
            return;
        double height = devIdEdit.getHeight();
        int size = (int) (0.8 * height);
        barcodeImage.getLayoutParams().height = size;
        barcodeImage.getLayoutParams().width = size;
        barcodeImage.requestLayout();
        // Encodes the stored device's DID, not the field's text, so an unsaved edit does not
        // change the QR code.
        this.qrBitmap = createQrBitmap(encodeDid ? Base64.base64Encode(currentDev.getDev_id1()) : currentDev.getDev_id1(),
                (int) (height * 1.1));
        if (qrBitmap != null)
            barcodeImage.setImageBitmap(this.qrBitmap);
    }

    private void setListeners() {
        saveTextView.setOnClickListener(saveClickListener);
        // The cancel text view is missing from some layouts, so it is checked for null; the other
        // views are assumed present.
        if (cancelTextView != null)
            cancelTextView.setOnClickListener(cancelClickListener);

        findViewById(R.id.actionBarBtnBack).setOnClickListener(view -> onBackClick(view));

        advanceButton.setOnClickListener(advanceClickListener);
        searchTextView.setOnClickListener(searchClickListener);
        searchTextView.setOnLongClickListener(searchLongClickListener);
        barcodeImage.setOnClickListener(barcodeClickListener);
        armImage.setOnClickListener(armClickListener);
        emailSwitch.setOnCheckedChangeListener(emailCheckListener);
        eventNotifyCheck.setOnCheckedChangeListener(eventCheckListener);


    }

    private void showTipDialog(int title, int message) {
        new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT).setTitle(this.getText(title))
                .setMessage(this.getText(message))
                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), null).show();
    }

    private void onSearchClick(View view) {
        showSearchDialog();
    }

    /**
     * Offered only for new devices that support the setup wizard. Each button carries the camera
     * name into the web controller before leaving this screen.
     */
    private void showSkipWizardDialog(String p2pCamName) {
        View view = LayoutInflater.from(this).inflate(R.layout.skip_wizard, null);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.AlertDialogCustom)).setView(view)
                .setPositiveButton(R.string.btn_setup, (p1, p2) -> onSetupWizardClick(p2pCamName, p1, p2))
                .setNegativeButton(R.string.btn_skip, (p1, p2) -> onSkipWizardClick(p2pCamName, p1, p2))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // Button colors are set after show() because AlertDialog creates its buttons only when
        // shown; before that, getButton returns null.
        int textColor = getResources().getColor(R.color.light_blue);
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btn != null) {
            btn.setTextColor(textColor);
            btn.invalidate();
        }
        btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btn != null) {
            btn.setTextColor(textColor);
            btn.invalidate();
        }
    }

    /**
     * Adds the camera through CommonTools instead of DatabaseHelper and opens the main screen at
     * index 0 with a reconnect request. CLEAR_TOP removes any activities above an existing main
     * screen.
     */
    private void onSkipWizardClick(String camName, DialogInterface p1, int p2) {
        JswOmgWebController webController = CommonTools.getWebController(context);
        webController.setName(camName);
        webController.setDid(currentDev.getDev_id1());
        webController.setPassword(currentDev.getView_pwd());
        CommonTools.addCamDevice(context);
        Intent intent = new Intent();
        intent.setClass(this, ActivityMain.class);
        intent.putExtra("P2PDev_index", 0);
        intent.putExtra("EqualsDefaultPWD", false);
        intent.putExtra("needReconnect", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The setup activity is chosen from the model field's text, so a blank model passes an empty
     * string to getSetupActivity.
     */
    private void onSetupWizardClick(String camName, DialogInterface p1, int p2) {
        Log.d("JswAddDev", "It is sensor cam = " + currentDev.getDev_id1());
        JswOmgWebController webController = CommonTools.getWebController(context);
        webController.setName(camName);
        webController.setDid(currentDev.getDev_id1());
        webController.setPassword(currentDev.getView_pwd());
        Intent intent = new Intent();
        intent.setClass(this, CommonTools.getSetupActivity(camModelEdit.getText().toString()));
        startActivity(intent);
        finish();
    }

    /**
     * Scans inside an in-app dialog restricted to QR and Code 128 instead of launching the
     * external scanner activity.
     */
    private void startCustomQrScan() {
        AlertDialog customQrScanDialog = AlertDialogCreater.getLargeAlertDialog(context,
                R.layout.settings_wizard_scan_qr_code);
        DecoratedBarcodeView dbv = (DecoratedBarcodeView)
                customQrScanDialog.findViewById(R.id.barcode_scanner);
        dbv.setStatusText("");
        dbv.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(
                Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128)));
        // decodeContinuous keeps reporting the same code while it stays in view; comparing with
        // devId drops repeats of the DID already applied, and the dialog closes after the first
        // new result.
        dbv.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult barcodeResult) {
                if (barcodeResult.getText() != null && !barcodeResult.getText().equals(devId)) {
                    handleDidInput(barcodeResult.getText());
                    customQrScanDialog.dismiss();
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }
        });
        // resume starts the camera preview; the dismiss listener below pauses it, so both the
        // cancel button and outside dismissal release the camera.
        dbv.resume();
        customQrScanDialog.findViewById(R.id.btn_cancel_barcode_scanner).setOnClickListener((View view) -> customQrScanDialog.dismiss());
        customQrScanDialog.setOnDismissListener((DialogInterface dialogInterface) -> dbv.pause());
    }

    private void onCancelClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Title and message differ between edit and add mode; only "yes" goes on to saveDevice.
     */
    private void showSaveConfirmDialog() {
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(getText(editMode ? R.string.tips_save2 : R.string.tips_save6))
                .setMessage(getText(editMode ? R.string.tips_save4 : R.string.tips_save5))
                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_yes)),
                        (p1, p2) -> onSaveConfirmed(p1, p2))
                .setNegativeButton(Styles.getStyledDialogButtonText(getText(R.string.btn_no)), null).show();
    }

    /**
     * A progress spinner is shown first. The result dialog is built here but shown only when
     * onLanResultsUpdated receives the first results. Any older search dialog is dismissed so only
     * one exists.
     */
    private void showSearchDialog() {
        if (searchDialog != null && searchDialog.isShowing())
            searchDialog.dismiss();

        progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getString(R.string.setting_wizard_searching_for_camera));
        progressDialog.setMessage(getString(R.string.tips_waiting));
        progressDialog.show();
        progressDialog.setCancelable(false);

        searchDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
        searchDialog.setTitle(getText(R.string.title_dlg_search));
        searchDialog.setIcon(android.R.drawable.ic_menu_more);

        LayoutInflater inflater = searchDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.search_dev, null);
        searchDialog.setView(layout);

        ListView listView = (ListView) layout.findViewById(R.id.lstSearchResult);
        Button btnScanAgain = (Button) layout.findViewById(R.id.btn_again);
        Button btnBack = (Button) layout.findViewById(R.id.btn_back);

        SearchResultListAdapter adapter = new SearchResultListAdapter(searchDialog.getLayoutInflater());
        listView.setAdapter(adapter);

        // The callback captures this adapter, so each dialog's results go to its own list view.
        SearchDID.searchLANCallback callback = list -> onLanSearchCallback(adapter, list);

        searchDialog.setOnCancelListener(dialogInterface -> onSearchCancelled(dialogInterface));
        listView.setOnItemClickListener((adapterView, view1, i, l) -> onSearchResultClick(adapterView, view1, i, l));

        listView.setOnItemLongClickListener((adapterView, view12, i, l) -> onSearchResultLongClick(adapterView, view12, i, l));

        btnScanAgain.setOnClickListener(view13 -> onSearchAgainClick(callback, view13));
        btnBack.setOnClickListener(view14 -> onSearchBackClick(view14));
        searchDidOnLan(callback);
    }

    private void onVerifyAdvancedClick(View view) {
        VerifyAdminPasswordDialog.getInstance(this, currentDev).VerifyAdvancedPassword();
    }

    private void onArmClick(View view) {
        // Asks for the admin password before changing the arm status; the image only changes when
        // the callback reports success.
        VerifyAdminPasswordDialog.getInstance(this, currentDev).
                setArmedStatusChange().setArmCallback((data, isOk, isArm) -> onArmCallback(data, isOk, isArm));
    }

    private void onArmCallback(byte[] data, boolean isOk, boolean isArm) {
        if (isOk) {
            updateArmImage(isArm, true);
        }
    }

    private void onBarcodeClick(View view) {
        if (getResources().getBoolean(R.bool.custom_qr_code_ui)) {
            startCustomQrScan();
        } else {
            // The external scanner returns its result to onActivityResult under
            // IntentIntegrator.REQUEST_CODE, where handleDidInput parses it.
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setOrientationLocked(true);
            integrator.setCameraId(0);
            integrator.setBeepEnabled(false);
            integrator.setBarcodeImageEnabled(true);
            integrator.initiateScan();
        }
    }

    private void onEmailChecked(CompoundButton compoundButton, boolean isChecked) {
        if (currentDev != null)
            currentDev.sendIOCtrl_setEmailAlert(isChecked);
    }

    private void onEventNotifyChecked(CompoundButton compoundButton, boolean isChecked) {
        if (currentDev != null)
            currentDev.sendIOCtrl_setEventNotify(isChecked);

    }

    /**
     * Runs on the worker thread started by searchDidOnLan. Resource flags choose whether
     * unencrypted and encrypted searches are done, and the results arrive through the callback.
     */
    private void runLanSearch(SearchDID.searchLANCallback callback) {
        SearchDID.geInstance(context).setTimeout(500).searchLAN(2, callback,
                getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.lan_search_unencrypted),
                getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.lan_search_encrypt));
    }

    /**
     * Validates the DID by length. Empty is rejected. 18 to 24 characters are treated as Base64
     * and decoded. Under 15 or over 17 is rejected. 15 to 17 is formatted directly. Unless
     * engineering mode is on, a DID must also be whitelisted and not blacklisted.
     */
    private void saveDevice() {
        // The field's text is used (a scan or search puts its DID there too), which may be in Base64 form.
        devId = devIdEdit.getText().toString();

        if (devId.length() == 0) {
            showTipDialog(R.string.tips, R.string.tips_input_devid);
            return;
        } else if (devId.length() > 17 && devId.length() <= 24) {
            byte[] eArray = devId.getBytes();
            try {
                byte[] dArray = Base64.base64Decode(eArray, 0, eArray.length);
                devId = new String(dArray);
            } catch (IllegalArgumentException e) {
                showTipDialog(R.string.tips, R.string.tips_invalid_did);
                return;
            }
            String decodedDid = P2PDev.getFormatedDevId(devId);
            if (!P2PDev.checkDidPattern(decodedDid) || (!ActivityMain.b_Engineering_type
                    && (isInBlacklist(decodedDid) || !isInWhitelist(decodedDid)))) {
                showTipDialog(R.string.tips, R.string.tips_invalid_did);
                return;
            }
            devId = decodedDid;
        } else if (devId.length() < 15 || devId.length() > 17) {
            showTipDialog(R.string.tips, R.string.tips_did_15_char);
            return;
        } else {
            String did = P2PDev.getFormatedDevId(devId);
            if (!P2PDev.checkDidPattern(did)) {
                showTipDialog(R.string.tips, R.string.tips_invalid_did); //did format is wrong
                return;
            } else {
                //For factory engineering mode, white list and black list will not be taken into account.
                devId = did;
                if (!ActivityMain.b_Engineering_type) {
                    if (isInBlacklist(did) || !isInWhitelist(devId)) {
                        showTipDialog(R.string.tips, R.string.tips_invalid_did);
                        return;
                    }
                }
            }
        }

        // In add mode a DID already in the device list is refused. Otherwise currentDev becomes
        // the instance for this DID, replacing the placeholder from initFromIntent.
        if(!editMode){
            if(devHelper.isInContainer(devId)){
                showTipDialog(R.string.tips,R.string.tips_same_did);
                return;
            }else{
                currentDev = P2PDev.getInstance(context,devId);
            }
        }

        // reset the check email status
        if (currentDev.isEmailAlert() != emailSwitch.isChecked()) {
            currentDev.sendIOCtrl_setEmailAlert(emailSwitch.isChecked());
        }

        if (currentDev.isEventNotify() != eventNotifyCheck.isChecked()) {
            currentDev.sendIOCtrl_setEventNotify(eventNotifyCheck.isChecked());
        }

        // Changing either the DID or the password marks the device for reconnection; a name change
        // alone does not.
        if (!currentDev.getDev_id1().equals(devId)) {
            currentDev.setDev_id1(devId);
            needReconnect = true;
        }

        if (!currentDev.getView_pwd().equals(viewPwdEdit.getText().toString())) {
            currentDev.setView_pwd(viewPwdEdit.getText().toString());
            needReconnect = true;
        }

        currentDev.setCam_name(camNameEdit.getText().toString().trim());
        // Called after all three fields are updated, so it works on the final DID and password.
        currentDev.assembleUID();

        if(editMode) {
            DatabaseHelper.updateCamera(context, currentDev.getCam_name(), currentDev.getDev_id1(), currentDev.getView_pwd(),
                    currentDev.get_id());
            currentDev.sendIOCtrl_NickName(currentDev.getCam_name());
        }else{
            // Wizard-capable new devices leave here through showSkipWizardDialog without a
            // database insert or setResult; the dialog's buttons handle adding and navigation.
            if (currentDev.isOvSerial() &&
                    currentDev.isSetupWizardSupported()) {
                showSkipWizardDialog(currentDev.getCam_name());
                return;
            }
            long add_id=DatabaseHelper.addCamera(context, currentDev.getCam_name(), currentDev.getDev_id1(), currentDev.getView_pwd());
            // A negative id from addCamera leaves the device's id unchanged, and that value is
            // what goes into the result intent below.
            if(add_id>=0) {
                currentDev.set_id(add_id);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("P2PDev_index", editMode ? devIndex : -1);
        intent.putExtra("P2PDev_id",currentDev.get_id());
        // Tells the caller whether the saved password still equals the default from resources.
        intent.putExtra("EqualsDefaultPWD", currentDev.getView_pwd().equals(getString(R.string.device_default_security_psw)));
        intent.putExtra("needReconnect", needReconnect);

        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Animated images are drawables that implement Animatable and are started after being set.
     * Static images are used when the change comes from a stored status rather than a user action.
     */
    private void updateArmImageState(boolean isArmed, boolean isAnimat) {
        if (isArmed) {
            if (isAnimat) {
                armImage.setImageResource(R.drawable.animation_arm);
            } else {
                armImage.setImageResource(R.mipmap.img_animate_disarm05_setting);
            }
        } else {
            if (isAnimat) {
                armImage.setImageResource(R.drawable.animation_disarm);
            } else {
                armImage.setImageResource(R.mipmap.img_animate_disarm01_setting);
            }
        }
        if (isAnimat) {
            ((Animatable) armImage.getDrawable()).start();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveConfirmed(DialogInterface p1, int p2) {
        saveDevice();
    }

    private void onSearchCancelled(DialogInterface dialogInterface) {
        // Stops the shared searcher when the result dialog is cancelled, so late results are not
        // delivered.
        SearchDID.geInstance(context).cancel();
    }

    private void onSearchResultClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions match searchResults because the adapter reads that same list.
        SearchLAN_Result result = searchResults.get(i);
        if (result != null) {
            String did = result.getDevId();
            devId = did;
            devIdEdit.setText(encodeDid ? Base64.base64Encode(did) : did);
            // The camera name is set only when the DID matches the pattern, since the split below
            // needs its dash-separated parts.
            if (P2PDev.checkDidPattern(devId)) {
                camNameEdit.setText("HD-" + devId.split("-")[1]);
            }
        }
        searchDialog.dismiss();
    }

    private boolean onSearchResultLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        String ipaddr = searchResults.get(i).getIPAddr();
        Toast.makeText(context, ipaddr, Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed, so ListView does not treat it as fully
        // handled.
        return false;
    }

    private void onSearchAgainClick(SearchDID.searchLANCallback callback, View view) {
        // Attached to the search dialog's window so it draws over it. The final false makes it
        // non-cancelable until the results come in.
        progressDialog = ProgressDialog.show(searchDialog.getWindow().getContext(),
                getString(R.string.setting_wizard_searching_for_camera),
                getString(R.string.tips_waiting), false, false);
        searchDidOnLan(callback);
    }

    private void onSearchBackClick(View view) {
        searchDialog.dismiss();
    }

    /**
     * Runs on the UI thread. It closes the spinner, shows the result dialog on the first batch and
     * redraws the list.
     */
    private void onLanResultsUpdated(SearchResultListAdapter adapter) {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (searchDialog != null && !searchDialog.isShowing()) {
            searchDialog.show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from the search thread. The list is filtered here and the shared searchResults is
     * changed only inside runOnUiThread, so the adapter never sees it change between UI-thread
     * calls.
     */
    private void onLanSearchCallback(SearchResultListAdapter adapter, LinkedList list) {
        Log.d(logTag, "On search Lan callback, list length:" + list.size());
        List<SearchLAN_Result> found = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SearchLAN_Result result = (SearchLAN_Result) list.get(i);
            boolean isInContains = devHelper.isInContainer(result.getDevId());
            Log.v(logTag, result.getModelName() + " " + result.getDevId() + " isInContains=" + isInContains
                    + " white=" + isInWhitelist(result.getDevId()) + " bkack=" + isInBlacklist(result.getDevId()));
            // Keeps a result when it is not already saved (or showExisting is on), and when
            // engineering mode is on or it is whitelisted and not blacklisted.
            if (!(isInContains && !showExisting)
                    && (ActivityMain.b_Engineering_type || (isInWhitelist(result.getDevId()) && !isInBlacklist(result.getDevId()))))
                found.add(result);
        }

        runOnUiThread(() -> {
            searchResults.addAll(found);
            onLanResultsUpdated(adapter);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag,"onActivityResult, requestCode="+requestCode+" resultCode="+resultCode);
        // Results for request code 9: one code fills the password field from "newPassword"; others
        // forward the device index and a countdown to this activity's caller and finish.
        if (requestCode == 9) {
            if (resultCode != RESULT_CANCELED) {
                if (resultCode == 1002) {
                    if (data != null) {
                        String newPassword = data.getStringExtra("newPassword");
                        Log.d(logTag, "onActivityResult, newPassword is null?" + (newPassword == null) + " edtViewPwd is null?"+(viewPwdEdit==null));
                        if (viewPwdEdit != null && newPassword != null) {
                            viewPwdEdit.setText(newPassword);
                        }
                    }
                } else {
                    if (resultCode == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("P2PDev_index", devIndex);
                        // The countdown defaults to 200 when no data or extra is present; the same
                        // fallback is used for code 14 below.
                        intent.putExtra("countdown", data != null ? data.getIntExtra("countdown", 200) : 200);
                        setResult(10, intent);
                        finish();
                    } else if (resultCode == 1404) {
                        // This code finishes after a 1-second delay instead of at once, and sets
                        // no result.
                        new Handler().postDelayed(() -> finish(), 1000);
                    } else if (resultCode == 14) {
                        Intent intent = new Intent();
                        intent.putExtra("P2PDev_index", devIndex);
                        intent.putExtra("countdown", data != null ? data.getIntExtra("countdown", 200) : 200);
                        setResult(14, intent);
                        finish();
                    }
                }
            }
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                handleDidInput(result.getContents());
            }
        } else if (requestCode == 7 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                int passType = data.getIntExtra("passwordType", -1);
                String oldPwd = data.getStringExtra("oldPwd");
                String newPwd = data.getStringExtra("newPwd");
                if (passType == 1001 && oldPwd != null && newPwd != null) {
                    currentDev.sendIOCtrl_changeAdminPassword(oldPwd.getBytes(), newPwd.getBytes());
                }
            }
        }
        // The superclass is called last, after this activity's handling, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        this.context = this;
        this.devHelper = P2PDevHelper.getInstance(this);
        initViews();
        initFromIntent();
        setListeners();
        camNameEdit.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers only a connected device in edit mode, matching the case in which
        // initFromIntent first registered it.
        if (editMode && currentDev != null && currentDev.isConnected()) {
            currentDev.regRecvIOCtrlListener(this);
        }
    }


    @Override
    public void onRecvIOCtrlData(int type, Object device, byte[] data) {
        // Copies the data into a bundle and posts it to messageHandler, so any view changes caused
        // by a response happen on the main thread.
        Message msg = messageHandler.obtainMessage();
        msg.what = type;
        msg.obj = device;
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            msg.setData(bundle);
        }
        messageHandler.sendMessage(msg);
    }

    /**
     * Removes the listener so a stopped screen gets no device callbacks. It also stores the model
     * field upper-cased, skipping it when blank.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (currentDev != null) {
            currentDev.unregRecvIOCtrlListener(this);
            String camModelName = camModelEdit.getText().toString().toUpperCase();
            if (camModelName.length() > 0)
                currentDev.setModelOfDevInfo(camModelName);
        }
    }

    /**
     * Shows the SSIDs in the static wifiScanResults list. It reads the field on every call, so
     * replacing the list and then calling notifyDataSetChanged is enough.
     */
    private class SearchWifiAPListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        SearchWifiAPListAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public int getCount() {
            return wifiScanResults.size();
        }

        public Object getItem(int arg0) {
            return wifiScanResults.get(arg0);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and reused through a ViewHolder stored in the view's tag,
            // which avoids a findViewById on every redraw.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_dev_result, null);
                viewHolder = new ViewHolder();
                viewHolder.did = (TextView) convertView.findViewById(R.id.did);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.did.setText(wifiScanResults.get(position).SSID);
            return convertView;
        }

        public final class ViewHolder {
            public TextView did;
        }
    }

    /**
     * Shows searchResults. With showExisting on, each row also shows the model name and IP
     * address; otherwise only the DID, plain or Base64-encoded.
     */
    private class SearchResultListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        SearchResultListAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public int getCount() {
            return searchResults.size();
        }

        public Object getItem(int arg0) {
            return searchResults.get(arg0);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            SearchLAN_Result result = (SearchLAN_Result) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_dev_result, null);
                viewHolder = new ViewHolder();
                viewHolder.did = (TextView) convertView.findViewById(R.id.did);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (showExisting)
                viewHolder.did.setText(formatResultText(result));
            else
                viewHolder.did.setText(encodeDid ? Base64.base64Encode(result.getDevId()) : result.getDevId());

            return convertView;
        }

        /**
         * For example, DID D, model M and IP address A give the text "D(M)" followed by a new line
         * and A.
         */
        private String formatResultText(SearchLAN_Result result) {
            String formatText = encodeDid ? Base64.base64Encode(result.getDevId()) : result.getDevId();
            formatText += "(" + result.getModelName() + ")\n";
            formatText += result.getIPAddr();
            return formatText;
        }

        public final class ViewHolder {
            public TextView did;
        }
    }
}
