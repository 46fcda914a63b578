package com.velvalia.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.syrevio.util.SynchronizedH264Decoder;
import com.lorsatec.ipcamapi.R;
import com.p2p.pppp_api.PPCS_APIs;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.P2PDevSDK;
import com.velvalia.model.ModelHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Collect P2P device's methods.
 */
@SuppressWarnings("unused")
public class P2PDevHelper implements IAVListener, IRecvIOCtrlListener {
    private static final String TAG = "P2PDevHelper";
    /**
     * This is created lazily by getInstance. Later calls ignore their context.
     */
    private static P2PDevHelper sInstance;
    /**
     * P2P device container.
     */
    private static List<P2PDev> devices = new ArrayList<>();
    /**
     * 現在被指定的設備
     */
    private static P2PDev currentDevice = null;
    /**
     * 現在被指定要撥放的channel
     */
    private static int currentChannel = 0;
    /**
     * 現在被指定要撥放的event type
     */
    private static int eventType = -1;
    /**
     * 現在是否為Notification進入
     */
    private static boolean notificationEntry = false;
    /**
     * 是否開啟ARM後防護
     */
    private boolean armedSupport = false;
    /**
     * 支援後防護的PREFIX
     */
    private String[] armedSupportModels;
    /**
     * 一律不開啟後防護的Model
     */
    private String[] armedExcludedModels;
    /**
     * 是否開啟同時連線
     */
    private boolean parallelConnect = false;
    private boolean forceRelay = false;
    /**
     * 是否開啟喚醒裝置後再使用同時連線
     */
    private boolean wakeUpConnect = false;
    /**
     * 是否由LiveView點擊FullScreen進入
     */
    private boolean entryLiveView = false;
    /**
     * Handler used to received device state and AV notify.
     */
    private Handler deviceHandler;
    /**
     * Handler used to received GCM response HTTPS peer module thread.
     */
    private Handler gcmHandler;
    /**
     * Handler used to call home application(MainActivity).
     */
    private Handler uiHandler;
    /**
     * Server Utility class object used to access web interface of server.
     */
    private ServerUtilities serverUtilities;
    /**
     * Main application context.
     */
    private Context appContext;

    /**
     * Default constructor that need with application context.
     *
     * @param context Application context object.
     */
    public P2PDevHelper(Context context) {
        // The application context is kept so that this long-lived object never holds an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 是否在不支援的黑名單之中
     *
     * @param did     Device unique ID.
     * @param strings 不支援裝置黑名單
     */
    public static boolean inBlacklist(String did, String[] strings) {
        // An empty list blocks nothing. This is a prefix match on the upper-cased DID, so entries
        // must be upper case: "ABC" blocks "abc-1".
        if (strings.length == 0) return false;
        boolean isUnsupported = false;
        for (String unsupported : strings) if (did.toUpperCase().startsWith(unsupported)) {
            isUnsupported = true;
            break;
        }
        return isUnsupported;
    }

    /**
     * Check device supported or not with DID pattern and support list.<br>
     * 如果有支援列表, 只會檢查在支援列表中的DID<br>
     * 如果不在支援列表, DID Pattern正確也會是支援<br>
     *
     * @param did     Device unique ID.
     * @param strings 支援裝置白名單
     */
    public static boolean isSupported(String did, @NonNull String[] strings) {
        // The DID pattern is checked first. An empty whitelist accepts any DID matching the
        // pattern.
        if (P2PDev.checkDidPattern(did)) {
            if (strings.length == 0) return true;
            boolean isSupported = false;
            for (String supported : strings) if (did.toUpperCase().startsWith(supported)) {
                isSupported = true;
                break;
            }
            return isSupported;
        } else {
            return false;
        }
    }

    /**
     * Return P2PDev FCM send format string.
     *
     * @param did     Device unique ID.
     * @param pushKey Server's Push key.
     * @param result  Device's register result.
     */
    public static String getFcmInfo(String did, String pushKey, boolean result) {
        int _result = result ? 1 : 0;
        // A null push key is written as 0: did "X", null key and true give "X:0:1".
        return did + ":" + (pushKey == null ? 0 : pushKey) + ":" + _result;
    }

    public static String queryAdminPassword(Context context, P2PDev p2pDev) {
        if (context != null && p2pDev != null)
            return DatabaseHelper.getAdminPassword(context, p2pDev.getDev_id1());
        else return null;
    }

    /**
     * 取得雲服務的攝影機列表
     */
    public static String[] getCloudSupportedList() {
        ArrayList<String> aDevices = new ArrayList<>();
        for (P2PDev p2PDev : devices)
            if (p2PDev.getParams().isSupportCloud() || p2PDev.isOvSerial())
                aDevices.add(p2PDev.getCam_name());
        String[] cloudSupportList = new String[aDevices.size()];
        for (int i = 0; i < aDevices.size(); i++) cloudSupportList[i] = aDevices.get(i);
        return cloudSupportList;
    }

    /**
     * index counts only cloud-capable devices, using the same filter and order as
     * getCloudSupportedList, so a position in that list maps back to its device.
     */
    public static P2PDev getCloudSupportedDevice(int index) {
        int pointer = 0;
        for (P2PDev p2PDev : devices)
            if (p2PDev.getParams().isSupportCloud() || p2PDev.isOvSerial()) {
                if (pointer == index) return p2PDev;
                pointer++;
            }
        return null;
    }

    public static void removeAdminPassword(Context context, P2PDev p2pDev) {
        if (context != null && p2pDev != null) {
            // An empty string is stored instead of null, and autoLoginEnabled treats empty as
            // disabled.
            long affected = DatabaseHelper.updateCameraAdminPassword(context, "", p2pDev.get_id());
            Log.i(TAG, "removeAdminPassword, name=" + p2pDev.getCam_name()
                    + " did=" + p2pDev.getDev_id1() + " affected=" + affected);
        }
    }

    /**
     * Return attached auto login enable or disable.
     *
     * @param context           Application context object.
     * @param p2pDev            P2P device object
     * @param default_parameter 是否開啟自動登入參數
     * @return boolean true for enable, otherwise disable.
     */
    public static boolean autoLoginEnabled(Context context, P2PDev p2pDev, int default_parameter) {
        String admin_pwd = queryAdminPassword(context, p2pDev);
        // default_parameter is a boolean resource id. context must be non-null here even though
        // queryAdminPassword accepts null.
        return context.getResources().getBoolean(default_parameter) && admin_pwd != null && admin_pwd.length() > 0;
    }

    public static void updateAdminPassword(Context context, String admin_pwd, P2PDev p2pDev) {
        if (context != null && admin_pwd != null && p2pDev != null) {
            long affected = DatabaseHelper.updateCameraAdminPassword(context, admin_pwd, p2pDev.get_id());
            Log.i(TAG, "updateAdminPassword, name=" + p2pDev.getCam_name()
                    + " did=" + p2pDev.getDev_id1() + " affected=" + affected);
        }
    }

    public static synchronized P2PDevHelper getInstance(Context context) {
        // Creation is synchronized so that concurrent first calls build only one instance.
        if (sInstance == null) return sInstance = new P2PDevHelper(context);
        else return sInstance;
    }

    public static List<P2PDev> getList() {
        return devices;
    }

    public static P2PDev getP2PDev(String did) {
        for (P2PDev p2pDev : devices)
            if (did != null && did.equals(p2pDev.getDev_id1()))
                return p2pDev;
        return null;
    }

    public static P2PDev getP2PDev(int index) {
        if (index >= 0 && index < devices.size()) return devices.get(index);
        return null;
    }

    /**
     * Return current specify P2P device's position.
     *
     * @param did Specified device's DID(Device unique ID).
     */
    public static int getMsDevsIndex(String did) {
        // Returns -1 when the DID is absent, while getPosition returns 0 for the same case.
        for (int i = 0; i < devices.size(); i++)
            if (devices.get(i).getDev_id1().equals(did))
                return i;
        return -1;
    }

    public static int getMsDevsIndex(P2PDev p2PDev) {
        return getMsDevsIndex(p2PDev.getDev_id1());
    }

    /**
     * 取得目前通知指定的裝置
     */
    public P2PDev getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(P2PDev p2PDev) {
        currentDevice = p2PDev;
    }

    //======================================= P2P device container function start =====================================================

    /**
     * Return P2P device expand object space size.
     */
    public int getDevsCount() {
        return devices == null ? 0 : devices.size();
    }

    public boolean isEmpty() {
        return getDevsCount() == 0;
    }

    public int getDevsConnectedCount() {
        int count = 0;
        for (P2PDev p2pDev : devices) if (p2pDev.isConnected()) count++;
        return count;
    }

    /**
     * 取得資料庫裝置個數
     */
    public int getDatabaseCount(Context context) {
        return DatabaseHelper.getDevicesCount(context);
    }

    /**
     * 取得資料庫裝置Index
     */
    public int getDatabaseIndex(P2PDev p2PDev) {
        // Returns the database row id cast to int, not the list position. It is -1 for null or for
        // a device not in the container.
        return p2PDev == null ? -1 : (int) getDatabaseId(p2PDev.getDev_id1());
    }

    //======================================= P2P device container function end =======================================================

    /**
     * Initialize P2P initialize argument.
     */
    public int initAll(Handler _handler, String initParam) {
        // Each init recreates both handlers and empties the container before the P2P layer starts.
        deviceHandler = new DeviceEventHandler(this);
        gcmHandler = new GcmResponseHandler(this);
        uiHandler = _handler;
        devices.clear();
        return initP2P(initParam);
    }

    /**
     * De-initialize P2P and release LiveView.
     */
    public void releaseDevs() {
        // 中止連線至伺服器
        PPCS_APIs.PPCS_Connect_Break();
        // for release all LiveView AV stream.
        for (final P2PDev p2pDev : devices) {
            // Listeners are detached first, so no more events reach the handlers while devices
            // stop.
            unregisterListeners(p2pDev);
            // Each device stops on its own thread, so the loop does not wait on any stop.
            new Thread(() -> p2pDev.stopConn(true)).start();
        }
        // Deinit runs right after the stop threads start; it does not wait for them.
        P2PDev.deinitAll();
    }

    public int loadCamerasFromDb(boolean clean) {
        Log.i(TAG, "loadCamerasFromDb");
        if (devices.size() > 0) {
            // With clean false, a non-empty container is kept as it is. With clean true, connected
            // devices are stopped asynchronously and the list is rebuilt.
            if (!clean) return devices.size();
            // 現在有在撥放的關掉
            Log.w(TAG, "Stop all devices connection and clear devices list!!");
            for (int i = 0; i < devices.size(); i++) {
                final P2PDev p2PDev = devices.get(i);
                if (p2PDev.isConnected()) new Thread(() -> p2PDev.stopConn(true)).start();
            }
        }
        List<P2PDevParam> listCfg = DatabaseHelper.getCameraList(appContext);
        // A null database result keeps the current container, even when clean was requested.
        if (listCfg == null) return devices.size();
        devices.clear();
        for (P2PDevParam p2PDevParam : listCfg) {
            P2PDev p2pDev = createDevice(p2PDevParam, appContext);
            if (p2pDev != null) {
                addDevice(p2pDev);
                // Each loaded device gets the current parallel and wake-up settings.
                p2pDev.setParallelConnect(parallelConnect, wakeUpConnect);
                p2pDev.setForceRelay(forceRelay);
            }
        }
        return devices.size();
    }

    /**
     * Add created p2p device to array.
     *
     * @param p2pDev P2PDev object to be added.
     */
    private boolean addDevice(P2PDev p2pDev) {
        if (p2pDev == null) return false;
        // Duplicates are judged by P2PDev.equals, and listeners are registered only for newly
        // added devices.
        if (devices.contains(p2pDev)) return false;
        registerListeners(p2pDev);
        return devices.add(p2pDev);
    }

    /**
     * Add to p2pDev list and try to connect device.
     *
     * @param p2PDev     P2P device's object.
     * @param stagger_ms Start connect device's delay time in second.
     */
    public boolean addDeviceToListAndStartConnect(P2PDev p2PDev, int stagger_ms) {
        if (p2PDev == null) return false;
        // When the internet is unreachable, the P2P layer is re-initialised before connecting.
        if (!P2PDev.internetReachable()) {
            P2PDev.deinitAll();
            P2PDev.initAll();
        }
        boolean resultAdd = addDevice(p2PDev);
        p2PDev.setParallelConnect(parallelConnect, wakeUpConnect);
        p2PDev.setForceRelay(forceRelay);
        // stagger_ms is in seconds: 3 becomes a 3000 ms delay. The connection is tried even if the
        // device was already in the list.
        boolean resultStart = p2PDev.startConn(stagger_ms * 1000);
        Log.d(TAG, "addDeviceToListAndStartConnect, " + p2PDev.getTAG() + " added=" + resultAdd + " start connect=" + resultStart);
        return resultAdd;
    }

    /**
     * Add to database and P2P device list.
     *
     * @param did       Device unique ID.
     * @param camName   Device nick name.
     * @param viewLogin Device's viewing account password.
     */
    public boolean addDeviceToDbAndList(String did, String camName, String viewLogin) {
        //儲存進資料庫
        long rowId = DatabaseHelper.addCamera(appContext, camName, did, viewLogin);
        // A row id of 0 or below counts as failure, and nothing is added.
        if (rowId <= 0) return false;
        P2PDev p2pDev = getDeviceFromDatabase(rowId);
        if (p2pDev != null) {
            p2pDev.setParallelConnect(parallelConnect, wakeUpConnect);
            p2pDev.setForceRelay(forceRelay);
        }
        return addDevice(p2pDev);
    }

    /**
     * Return P2PDev info include p2p server mapping status from database.
     *
     * @param did Device unique ID.
     */
    public P2PDev getDeviceFromDatabase(String did) {
        return createDevice(DatabaseHelper.getCameraByDid(appContext, did), appContext);
    }

    public P2PDev getDeviceFromDatabase(long sequence_number) {
        List<P2PDevParam> listCfg = DatabaseHelper.getCameraList(appContext);
        for (P2PDevParam p2PDevParam : listCfg) {
            if (p2PDevParam.getIndex() == sequence_number) return createDevice(p2PDevParam, appContext);
        }
        return null;
    }

    /**
     * Get first camera parameter from database.
     */
    private P2PDev getFirstDeviceFromDatabase() {
        return createDevice(DatabaseHelper.getFirstCamera(appContext), appContext);
    }

    /**
     * Create P2P device object by P2P device's parameters from database.
     *
     * @param p2PDevParam P2P device's parameters from database selected.
     * @param context     Application context object.
     */
    private static P2PDev createDevice(P2PDevParam p2PDevParam, Context context) {
        if (p2PDevParam != null && context != null) {
            P2PDev p2pDev = P2PDev.getInstance(context, p2PDevParam.getDID());
            p2pDev.set_id(p2PDevParam.getIndex());
            p2pDev.setCam_name(p2PDevParam.getCamName());
            p2pDev.setDev_id1(p2PDevParam.getDID());
            p2pDev.setView_pwd(p2PDevParam.getViewPassword());
            p2pDev.setAuthorized(p2PDevParam.getAuthorization());
            p2pDev.setModelOfDevInfo(p2PDevParam.getModel());
            p2pDev.setIntercomAmp(p2PDevParam.getIntercomAmplification());
            p2pDev.setOfflineSnapshot(p2PDevParam.getSnapshot());
            p2pDev.m_bEnterLiveView = false;
            return p2pDev;
        } else {
            return null;
        }
    }

public boolean reconnAllDevices(boolean refreshSnapshot, boolean doNotReconnect) {
    // 是否有網路連線
    if (!checkNetwork(appContext) || isEntryLiveView()) return false;
    // A one-element array lets the lambdas update the counter. Reconnect delays grow by 50 ms,
    // giving 0, 50 and 100 ms in the order the threads reach it.
    final int[] sequence_number = {0};
    for (final P2PDev p2pDev : devices) {
        new Thread(() -> {
            if (p2pDev.isConnected()) {
                if (refreshSnapshot) {
                    // No snapshot is taken for devices in live view, hubs, or a view password
                    // equal to this literal.
                    if (!p2pDev.m_bEnterLiveView && !p2pDev.getParams().isCameraHub() && !p2pDev.getView_pwd().equals("123456"))
                        p2pDev.startGetOnePicFromRealStream();
                }
            } else {
                if (!doNotReconnect) {
                    // A device that is updating firmware is not reconnected.
                    if (!p2pDev.isUpdateFW()) {
                        final int delay;
                        synchronized (sequence_number) {
                            delay = sequence_number[0]++ * 50;
                        }
                        p2pDev.startConn(delay);
                    }
                }
            }
        }).start();
    }
    // true means the pass was started, not that any connection succeeded.
    return true;
}

    public void stopDevsFormRealStream() {
        for (int i = 0; i < devices.size(); i++)
            devices.get(i).stopGetOnePicFromRealStream();
    }

    public void StopOtherDevsAvStream(P2PDev p2pDev) {
        for (P2PDev item : devices) {
            if (!item.equals(p2pDev)) {
                if (item.isGetRealPic()) {
                    item.stopGetOnePicFromRealStream();
                } else {
                    // Devices grabbing a single picture stop that grab; all others stop their AV
                    // stream.
                    item.stopAV();
                }
            }
        }
    }

    public boolean isEnvironmentSupport(P2PDev p2pDev, String[] support_ai, String[] unsupported_ai) {
        if (p2pDev == null) return false;
        ModelHelper modelHelper = p2pDev.getParams();
        // A non-empty whitelist decides alone, by exact model match. Otherwise the model needs a
        // video environment list and must not be excluded.
        if (support_ai != null && support_ai.length > 0)
            return isSupportedModel(modelHelper.getModeName(), support_ai);
        else
            return modelHelper.getVideoEnvironmentList().length > 0 && !isUnsupportedModel(modelHelper.getModeName(), unsupported_ai);
    }

    public void setArmedSupport(boolean show) {
        armedSupport = show;
    }

    public void setArmedSupport(String[] support_ai, String[] unsupported_ai) {
        armedSupportModels = support_ai;
        armedExcludedModels = unsupported_ai;
    }

    public boolean isArmedSupport(P2PDev p2pDev) {
        // The global flag overrides both model lists.
        if (armedSupport) return true;
        // Both lists must be set, even when only one is used.
        if (armedSupportModels != null && armedExcludedModels != null)
            return isArmedSupportModel(p2pDev, armedSupportModels, armedExcludedModels);
        else
            return false;
    }

    public void setParallelConnect(boolean parallel, boolean wake) {
        parallelConnect = parallel;
        wakeUpConnect = wake;
    }

    /** Connects the cameras loaded from now on through the P2P server's relay, never directly on the LAN. */
    public void setForceRelay(boolean relay) {
        forceRelay = relay;
    }

    /**
     * Check specify P2P device's model supports arming.
     *
     * @param p2pDev         P2P device.
     * @param supported_ai   支援後防護的PREFIX
     * @param unsupported_ai 一律不開啟後防護的Model
     */
    private boolean isArmedSupportModel(P2PDev p2pDev, String[] supported_ai, String[] unsupported_ai) {
        if (p2pDev == null) return false;
        ModelHelper modelHelper = p2pDev.getParams();
        if (supported_ai != null && supported_ai.length > 0)
            return isSupportedModel(modelHelper.getModeName(), supported_ai);
        else
            return modelHelper.isSupportSecurityDisable() && !modelHelper.isRVDP() && !isUnsupportedModel(modelHelper.getModeName(), unsupported_ai);
    }

    /**
     * 是否為不被支援的裝置
     *
     * @param deviceName Device current Model.
     * @param strings    一律不開啟後防護的Model
     */
    private boolean isUnsupportedModel(String deviceName, String[] strings) {
        if (strings == null || strings.length == 0) return false;
        boolean isSupported = false;
        for (String unsupported : strings) {
            // This is an exact match on the upper-cased model name, not a prefix match, so entries
            // must be upper case.
            if (deviceName.toUpperCase().equals(unsupported)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    /**
     * 是否為支援的裝置Model
     *
     * @param deviceName Device current Model.
     * @param strings    支援後防護的PREFIX
     */
    private boolean isSupportedModel(String deviceName, String[] strings) {
        if (strings == null || strings.length == 0) return false;
        boolean isSupported = false;
        for (String supported : strings) {
            if (deviceName.toUpperCase().equals(supported)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    public boolean isEntryLiveView() {
        return entryLiveView;
    }

    public void setEntryLiveView(boolean b) {
        entryLiveView = b;
    }

    //========================================= P2P server mapping start ==============================================================

    /**
     * Initialize FCM GCM module with sender id and buffer memory size.
     *
     * @param appId       Application unique sender id.
     *                    Installed on Android device.
     * @param serverUrl   Server url for sending message.
     * @param debugEnable Print debug message if enable.
     */
    public void initFcmService(String appId, String serverUrl, String pushType, String scheme, boolean debugEnable) {
        serverUtilities = ServerUtilities.getInstance()
                .init(appId, gcmHandler, scheme, debugEnable)
                .setServerUrl(serverUrl, pushType);
        // A token is fetched here only for the GCM push type.
        if (pushType.equals(ServerUtilities.pushTypeGcm)) serverUtilities.fetchToken();
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * 是否為來電通知進入
     */
    public boolean isCallerScreenEntry() {
        return getEventType() == 1;
    }

    /**
     * 是否為Notification進入
     */
    public boolean isNotificationEntry() {
        // The flag alone is not enough; the notified DID must also have been found in the
        // container.
        return notificationEntry && currentDevice != null;
    }

    /**
     * 是否為這台Notification進入
     */
    public boolean isNotificationEntry(String did) {
        return !isNotificationEntry() ? false : currentDevice.getDev_id1().equals(did);
    }

    /**
     * 取得Notification指定的裝置Id
     */
    public String getNotificationDevId() {
        return currentDevice == null ? null : currentDevice.getDev_id1();
    }

    /**
     * 取得目前指定要撥放的channel
     */
    public int getCurrentCameraChanne() {
        return currentChannel;
    }

    //===================================== P2P server module mapping end =============================================================

    public void setFcmInfo(String fcmInfo, int channel, boolean notificationType) {
        setNotificationInfo(fcmInfo, channel, notificationType ? 1 : 0);
    }

    public void setFcmInfo(String fcmInfo) {
        // did:ch:type
        String[] did_res_type = fcmInfo.split(":");
        setNotificationInfo(did_res_type[0],
                did_res_type.length > 1 ? Integer.parseInt(did_res_type[1]) : 0,
                did_res_type.length > 2 ? Integer.parseInt(did_res_type[2]) : 0);
    }

    /**
     * 撥放Notification指定的裝置是否有註冊且存在同時開啟且有登入
     */
    public boolean notificationVerified(String did) {
        if (P2PDev.findDidInStringArrays(did) == null) return false;
        // The notification's extra is getFcmInfo's "did:ch:type"; a bare DID gives channel and type 0.
        setFcmInfo(did);
        boolean enterLiveView = isEntryLiveView();
        return !enterLiveView && isNotificationEntry();
    }

    private void setNotificationInfo(String did, int channel, int type) {
        notificationEntry = true;
        // A DID not in the container leaves currentDevice null, which makes isNotificationEntry
        // false.
        currentDevice = getP2PDev(did);
        currentChannel = channel;
        eventType = type;
        Log.d(TAG, "setFcmInfo, device id=" + did + " channel=" + channel + " event type=" + eventType);
    }

    public void cleanCurrentDeviceInfo() {
        notificationEntry = false;
        currentDevice = null;
        currentChannel = 0;
        eventType = -1;
    }

    /**
     * Set jPush message receiver's token,call this method,<br>
     * it's auto register client if set token successful.
     *
     * @param token jPush result function response's token.
     */
    public void setJPushToken(String token) {
        ServerUtilities.getInstance().setJpushToken(token);
    }

    /**
     * Receive this message set FCM id for the device.
     */
    public void sendTokenToDevice(Context context, final P2PDev p2pDev) {
        // Set GCM token to device.
        final String pkg_name = context.getPackageName();
        final String token = ServerUtilities.getInstance().getToken();
        // With no cached token, it is fetched asynchronously and sent only on success with a
        // non-null result.
        if (token == null) ServerUtilities.getInstance().fetchInstanceId(task -> {
            if (task.isSuccessful()) {
                if (task.getResult() != null) {
                    p2pDev.sendIOCtrl_GcmToken(pkg_name, task.getResult().getToken());
                    Log.d(TAG, "Set gcm token=" + task.getResult().getToken() + " appId=" + pkg_name);
                }
            }
        });
        else {
            p2pDev.sendIOCtrl_GcmToken(pkg_name, token);
            Log.d(TAG, "Set gcm token=" + token + " appId=" + pkg_name);
        }
    }

    /**
     * Reset and close database then add all P2P device list to DB.<br>
     * Only can use data that inquired from the device.
     */
    public void sortCameraModelToDb() {
        if (devices.size() == 0) return;
        try {
            // Admin passwords are read into the objects first, because the delete below wipes them
            // from the database.
            for (P2PDev p2p : devices) {
                p2p.setAdmin_pwd(queryAdminPassword(appContext, p2p));
            }
            DatabaseHelper.deleteAllCameras(appContext);
            for (P2PDev p2p : devices) {
                // Rows are re-added in container order. The new row ids are written back, so the
                // database order follows the list.
                p2p.set_id(DatabaseHelper.addCamera(appContext, p2p.getCam_name(), p2p.getDev_id1(), p2p.getView_pwd(),
                        p2p.getAdmin_pwd(), p2p.getModelName(), p2p.getAuthorization(),
                        // Only can use data that inquired from the device. To prevent database loss of data
                        P2PDevParam.encodeSnapshot(p2p.getSnapshot() == null ? p2p.getOfflineSnapshot() : p2p.getSnapshot())
                ));
            }
        } catch (Exception e) {
            Log.e(TAG, "sortCameraModelToDb, Exception=" + e.toString());
        }
    }

    public void onPause() {
        pauseDevices();
    }

    public void onResume() {
        resumeDevices();
    }

    /**
     * Release P2P device container.
     */
    public boolean removeP2PDev(String uid, boolean delCache) {
        for (P2PDev p2pDev : devices) {
            if (uid != null && uid.equals(p2pDev.getDev_id1())) {
                // The mapping is removed on its own thread, and then the device is detached,
                // stopped and deleted. Returning right after remove keeps the loop from iterating
                // a changed list.
                startUnregisterOneMapping(p2pDev);
                unregisterListeners(p2pDev);
                p2pDev.stopConn(false);
                DatabaseHelper.delete(appContext, (int) p2pDev.get_id());
                if (delCache) p2pDev.deleteDownloadVideoAll();
                return devices.remove(p2pDev);
            }
        }
        return false;
    }

    //==================================================== Object inherit from AVListener ==============================================

    @Override
    public void updateVFrame(Bitmap bmp, Object devInfo) {
    }

    @Override
    public void updateAVInfo(int code, Object dev, int arg1, int arg2) {
        // Each event goes to the internal handler before the UI handler.
        sendAvMessage(deviceHandler, code, dev, arg1, arg2);
        sendAvMessage(uiHandler, code, dev, arg1, arg2);
    }

    @Override
    public void updateAVInfo2(int code, Object dev, int arg1, int arg2) {
        sendAvMessage(deviceHandler, code, dev, arg1, arg2);
        sendAvMessage(uiHandler, code, dev, arg1, arg2);
    }

    //==================================================== Object inherit from RecvIOCtrlListener ======================================

    @Override
    public void onRecvIOCtrlData(int type, Object source, byte[] data) {
        sendIOCtrlMessage(deviceHandler, type, source, data);
        sendIOCtrlMessage(uiHandler, type, source, data);
    }

    /**
     * Send message pack to P2P device message process handler.
     *
     * @param targetHandler Handles that send the message.
     * @param msgType       User define command, see
     *                      {@link com.p2p.pppp_api.PPCS_APIs} or {@link P2PDev}.
     * @param source        Object of the message source or {@code null} if
     *                      not used.
     * @param data          Set to MsgData (byte[]) if not used, input as {@code null}.
     */
    private void sendIOCtrlMessage(Handler targetHandler, int msgType, Object source, byte[] data) {
        if (targetHandler == null) return;
        Message msg = targetHandler.obtainMessage();
        msg.what = msgType;
        msg.obj = source;
        // The payload travels in the message bundle under the key "data". No bundle is set when
        // data is null.
        if (data != null) {
            Bundle bundle = new Bundle(); //往Bundle中存放數據
            bundle.putByteArray("data", data);
            msg.setData(bundle);
        }
        targetHandler.sendMessage(msg);
    }

    private void sendAvMessage(Handler targetHandler, int code, Object dev, int arg1, int arg2) {
        if (targetHandler == null) return;
        Message msg = targetHandler.obtainMessage();
        msg.what = code;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = dev;
        targetHandler.sendMessage(msg);
    }

    private void pauseDevices() {
    }

    private void resumeDevices() {
    }

    //==================================================== Network state ===============================================================

    /**
     * Check specify Context's network state.
     *
     * @param context Current object Activity or Application context.
     * @return Return {@code true} that is network available, otherwise {@code false}.
     */
    private boolean checkNetwork(Context context) {
        boolean result = isNetworkAvailable(context, null);
        // The result is also pushed into P2PDev for its own checks.
        P2PDev.setNetworkAvailable(result);
        return result;
    }

    /**
     * Check specify Context's network state and return network type if connect to network.
     *
     * @param context Current object Activity or Application context.
     * @return Return {@code true} that is network available, {@code int array(networkType[0])} that accept network type.
     */
    private boolean isNetworkAvailable(Context context, int[] networkType) {
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) return false;
        NetworkInfo info = conn.getActiveNetworkInfo();
        // networkType is optional. When it is given and a network is active, slot 0 receives the
        // type.
        if (info != null && networkType != null) networkType[0] = info.getType();
        return info != null;
    }

    private void unregisterListeners(P2PDev p2pDev) {
        p2pDev.unregAVListener(this);
        p2pDev.unregRecvIOCtrlListener(this);
    }

    private void registerListeners(P2PDev p2pDev) {
        p2pDev.regAVListener(this);
        p2pDev.regRecvIOCtrlListener(this);
    }

    //=============================================== Methods about P2P Server FCM Handler =============================================

    private void startQueryMapping() {
        serverUtilities = ServerUtilities.getInstance();
        // Without a token nothing is registered; registration happens later, when the token
        // messages arrive.
        if (serverUtilities.getToken() == null) return;

        new Thread(this::queryMappingAndRegisterClient).start();
    }

    /**
     * Query mapping then register GCM client.
     */
    private void queryMappingAndRegisterClient() {
        serverUtilities.queryMapping();
        serverUtilities.checkGcmAndRegisterClient();
    }

    private void startRegisterClientAndMapping() {
        serverUtilities = ServerUtilities.getInstance();
        if (serverUtilities.getToken() == null) return;

        new Thread(this::registerClientAndMapping).start();
    }

    /**
     * Register GCM client and P2P server module mapping of all devices.
     */
    private void registerClientAndMapping() {
        serverUtilities.checkGcmAndRegisterClient();
        serverUtilities.registerMapping(getMsDevs(), true);
    }

    private void startRegisterAllMapping() {
        serverUtilities = ServerUtilities.getInstance();
        if (serverUtilities.getToken() == null) return;

        new Thread(this::registerAllMapping).start();
    }

    /**
     * Register P2P server module mapping.
     */
    private void registerAllMapping() {
        serverUtilities.registerMapping(getMsDevs(), false);
    }

    /**
     * Get the P2P server modules mapping.
     */
    public List<P2PDev> getMsDevs() {
        // An empty container with rows in the database is loaded first, without clearing anything.
        if (devices.size() == 0 && getDatabaseCount(appContext) > 0) loadCamerasFromDb(false);
        return devices;
    }

    private void startRegisterOneMapping(final P2PDev p2pDev) {
        if (p2pDev == null) return;
        new Thread(() -> registerOneMapping(p2pDev)).start();
    }

    /**
     * Register P2P server module mapping for the P2P device.
     */
    private void registerOneMapping(P2PDev p2pDev) {
        boolean res = serverUtilities.registerOneDidMapping(p2pDev);
        Log.d(TAG, "registerGCM, did:" + p2pDev.getDev_id1() + " name:" + p2pDev.getCam_name() + " success?" + res);
    }

    private void startUnregisterOneMapping(P2PDev p2pDev) {
        if (p2pDev == null) return;
        new Thread(() -> unregisterOneMapping(p2pDev)).start();
    }

    /**
     * Unregister P2P server module mapping for the P2P device.
     */
    private void unregisterOneMapping(P2PDev p2pDev) {
        boolean b = serverUtilities.unregisterMapping(p2pDev);
        Log.d(TAG, "removeDevIdFromGCM, did:" + p2pDev.getDev_id1() + " name:" + p2pDev.getCam_name() + " success?" + b);
    }

    /**
     * Initialize P2P server module.
     *
     * @param initStr Initialize string that use default if {@code null} input.
     */
    public int initP2P(String initStr) {
        // The network state is recorded before the P2P layer starts.
        checkNetwork(appContext); // Init network first.
        return initStr == null ? P2PDev.initAll() : P2PDev.initAll(initStr);
    }

    /**
     * Inner class used to received GCM response HTTPS peer module thread.
     */
    @SuppressLint("HandlerLeak")
    private class GcmResponseHandler extends Handler {
        private String tag = "GcmHandler";
        /**
         * For debug print message.
         */
        private boolean debug = false;
        private String token = "";
        private WeakReference<P2PDevHelper> helperRef;

        GcmResponseHandler(P2PDevHelper mContext) {
            helperRef = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
            if (helperRef.get() == null) return;

            String response = (String) msg.obj;
            switch (msg.what) {
                // Get new token.
                case 6000:
                    // token starts as "", so the first non-empty token always counts as new. An
                    // unchanged token does not trigger registration again.
                    if (!token.equals(response)) {
                        token = response;
                        // A new token re-registers the client and then every device mapping, in
                        // that order, on one worker thread.
                        startRegisterClientAndMapping();
                        Log.d(tag, "Get new token, success, token=" + token);
                    } else
                        Log.v(tag, "Get new token, same old");
                    break;
                // Get firebase cloud message module token.
                case 6001:
                    if (!token.equals(response)) {
                        token = response;
                        // A fetched token only queries the mapping before checking the client,
                        // unlike 6000, which registers everything.
                        startQueryMapping();
                        Log.v(tag, "Get token=" + token);
                    } else
                        Log.v(tag, "Get token, already saved");
                    break;
                // Register GCM module client OK.
                case 6002:
                    // A successful client registration is followed by registering the mapping of
                    // every device.
                    startRegisterAllMapping();
                    if (debug) Log.v(tag, "Reg client, " + response);
                    break;
                // Token not found.
                case 6100:
                    Log.e(tag, "Token not found.");
                    break;
                case 6003: {
                    if (debug) {
                        Log.v(tag, "Reg mapping, raw=" + response);
                    }
                    // The server answers with one line per device, separated by "<br />".
                    String[] lines_response = response.split("<br />");
                    if (lines_response.length == 0) break;
                    String did;
                    boolean mappingOK = false, tokenOK = false;
                    for (String line_response : lines_response) {
                        did = P2PDev.findDidInStringArrays(line_response);
                        // The line counts as registered only when it holds the current non-empty
                        // token and "mapping is OK". updateMappingStatus ignores a null or unknown
                        // DID, so it may run before the null check.
                        tokenOK = token.length() > 0 && line_response.contains(token);
                        mappingOK = line_response.contains("mapping is OK");
                        updateMappingStatus(did, tokenOK && mappingOK);
                        if (did == null) continue;
                        Log.d(tag, "Reg mapping, did:" + did + " mapping okay?" + mappingOK
                                + " token match=" + tokenOK + (mappingOK ? "" : "respond" + line_response));
                        final P2PDev currentDevice = getP2PDev(did);
                        // Register again when the token does not match, or when an authorized
                        // device in the container was not mapped. startRegisterOneMapping ignores
                        // a null device.
                        if (!tokenOK
                                || (!mappingOK
                                && currentDevice != null && currentDevice.isAuthorized())) {
                            startRegisterOneMapping(currentDevice);
                        }
                    }
                    break;
                }
                case 6004: {
                    String did = P2PDev.findDidInStringArrays(response);
                    boolean bl = response.contains("mapping is OK");
                    updateMappingStatus(did, bl);
                    Log.d(tag, "Reg mapping single , did:" + did + " mapping okay?" + bl
                            + (debug || !bl ? " respond=" + response : ""));
                    break;
                }
                case 6005: {
                    boolean success = checkMappingStatus(response);
                    if (debug) {
                        Log.d(tag, "Query mapping, success=" + success + " raw:" + response);
                    }
                    break;
                }
                case 6007: {
                    Log.d(tag, "UnRegToken, " + response);
                    break;
                }
                case 6006: {
                    String did = P2PDev.findDidInStringArrays(response);
                    boolean bl = response.contains("unmapping is OK");
                    // The stored status is inverted: a successful unmapping records false, and a
                    // failed one leaves it true.
                    updateMappingStatus(did, !bl);
                    Log.d(tag, "Reg unmapping, did:" + did + " unmapping okay?" + bl
                            + (debug || !bl ? " respond=" + response : ""));
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Query devices' mapping status.
         *
         * @param response HTTPS peer module respond message.
         */
        private boolean checkMappingStatus(String response) {
            // Only when the database holds cameras is a response without any DID treated as a
            // failure. With an empty database the loop runs over an empty list.
            if (getDatabaseCount(appContext) > 0) {
                if (P2PDev.findDidInStringArrays(response) == null) {
                    Log.e(tag, "checkMappingStatus, check failure respond=" + response);
                    return false;
                }
            }
            // getMsDevs may load the container from the database first.
            for (P2PDev p2p : getMsDevs()) {
                // 只查有沒有註冊
                boolean mapping_ok = isMapped(response, p2p.m_devID);
                updateMappingStatus(p2p.m_devID, mapping_ok);
                if (mapping_ok) {
                    // A device that is mapped but failing authorization has its mapping removed.
                    if (!p2p.isAuthorizeFailing()) {
                        Log.v(tag, "checkMappingStatus, " + p2p.m_devID + " mapping on server.");
                    } else {
                        // Remove the mapping if unauthorized device has mapped to server.
                        startUnregisterOneMapping(p2p);
                    }
                } else {// not mapping on server.
                    // Only devices with authorization 1 are registered when missing; the rest are
                    // only logged.
                    if (p2p.getAuthorization() == 1) { // 註冊
                        startRegisterOneMapping(p2p);
                    } else {// 雖然沒註冊，不過也不需要註冊
                        Log.w(tag, "checkMappingStatus, " + p2p.m_devID + " not mapping on server(non authorized).");
                    }
                }
            }
            return true;
        }

        private boolean isMapped(String response, String did) {
            return P2PDev.findDidInStringArrays(response, did);
        }

        private void updateMappingStatus(String did, boolean mapping) {
            P2PDev p2PDev = getP2PDev(did);
            if (p2PDev == null) return;
            p2PDev.setFcmRegisterStatus(mapping);
            // p2PDev is non-null here, so getDatabaseId finds its row id.
            DatabaseHelper.updateFcmRegisterStatus(appContext, mapping ? 1 : 0, getDatabaseId(did));
        }
    }

    private long getDatabaseId(String did) {
        if (did == null) return -1;
        for (P2PDev p2PDev : devices)
            if (p2PDev.getDev_id1().equals(did))
                return p2PDev.get_id();
        return -1;
    }

    public boolean isInContainer(String did) {
        boolean result = false;
        for (P2PDev p2PDev : devices) {
            result = did != null && did.equalsIgnoreCase(p2PDev.getDev_id1());
            if (result) break;
        }
        return result;
    }

    public int getPosition(P2PDev p2PDev) {
        if (p2PDev == null) return 0;
        for (int i = 0; i < devices.size(); i++)
            if (devices.get(i).getDev_id1().equals(p2PDev.getDev_id1()))
                return i;
        return 0;
    }

    //=============================================== Methods about P2P Handler ========================================================

    /**
     * Inner class that handle the message of the device's events.
     */
    @SuppressLint("HandlerLeak")
    private class DeviceEventHandler extends Handler {
        P2PDev p2pDev = null;
        private WeakReference<P2PDevHelper> helperRef;

        DeviceEventHandler(P2PDevHelper mContext) {
            helperRef = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (helperRef.get() == null) return;

            // The field is replaced by every message, so work run later (threads, posts) takes the
            // device, not this field.
            p2pDev = (P2PDev) msg.obj;
            Bundle fromMsg = msg.getData();
            if (fromMsg != null) {
                fromMsg.getByteArray("data");
            }

            switch (msg.what) {
                // Server time zone check.
                case 5099: {
                    // The cast assumes every device reporting isOvSerial is a P2PDevSDK; any other
                    // class would throw ClassCastException.
                    if (p2pDev.isOvSerial()) {
                        ((P2PDevSDK) p2pDev).changeDateTime();
                    } else {
                        Calendar calNowTW = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        // getTimeInMillis is an epoch value that does not depend on the zone, and
                        // dividing by 1000 gives seconds: 1234567890123 ms is sent as 1234567890.
                        p2pDev.sendIOCtrl_setAppTime(calNowTW.getTimeInMillis() / 1000);
                    }
                    break;
                }
                // Authorization failed.
                case 5010:
                    // 5010 deliberately falls through into the 5009 branch with no break. The
                    // connection is stopped first, and then the shared authorization lookup below
                    // decides whether the mapping must be removed. A break here would skip the
                    // unregister step.
                    p2pDev.stopConn(false);
                // Authorization successful.
                case 5009:
                    //  1:find on mapping list, 0:not found on mapping list
                    final int response = DatabaseHelper.getAuthorization(appContext, p2pDev.getDev_id1());
                    // This starts with the success rule: register when the stored authorization is
                    // anything but 1. For 5010 it is recomputed below, so that only a stored value
                    // other than 0 leads to unregistering.
                    boolean need_change = response != 1;
                    if (msg.what == 5009) {
                        Log.i(TAG, p2pDev.getDev_id1() + " AUTHORIZE_SUCCESSFUL needRegmapping=" + need_change);
                        // 需要註冊成P2P MAPPING
                        if (need_change) {
                            startRegisterOneMapping(p2pDev);
                        }
                    } else if (msg.what == 5010) {
                        need_change = response != 0;
                        Log.i(TAG, p2pDev.getDev_id1() + " AUTHORIZE_FAILED needRemoveReg=" + need_change);
                        // 需要取消註冊P2P MAPPING
                        if (need_change) {
                            startUnregisterOneMapping(p2pDev);
                        }
                    }
                    break;
                // No network or P2P not initialized.
                case 5002:
                case 5007:
                    // 沒有連到主機那就再連一次 or 是否有網路連線再連一次
                    // 是否為在FCM開啟但現在沒有連線的裝置
                    boolean wakeUp = getDevsConnectedCount() == 0;
                    final boolean isFCMOpenError = p2pDev != null && isNotificationEntry(p2pDev.getDev_id1());
                    String entryText = " " + (isFCMOpenError ? "isNotificationEntry?true" : "isNotificationEntry?false");
                    Log.e(TAG, getDeviceTag() + entryText + (msg.what == 5002 ? " NO_NETWORK" : " PPPP_NOT_INITIALIZED"));
                    // Re-init and reconnect happen only when no device is connected and the
                    // message is for the device opened from a notification. For 5002 the P2P layer
                    // is torn down before init; for 5007 it is only initialised. p2pDev is
                    // non-null here because isFCMOpenError requires it.
                    if (wakeUp && isFCMOpenError) {
                        if (msg.what == 5002) P2PDev.deinitAll();
                        P2PDev.initAll();
                        p2pDev.startConn(0);
                    }
                    // The UI handler is told in both cases, whether or not a reconnect was tried.
                    postToUiHandler(msg.what);
                    break;
                // Device info response.
                case 6: {
                    if (p2pDev == null) {
                        Log.e(TAG, "DEVINFO_RESP, p2pdev is null");
                        return;
                    }

                    Log.d(TAG, "DEVINFO_RESP " + getDeviceTag() + " need send token to device?" + p2pDev.bSendTokenToDevice
                            + " snapshot is null?" + (p2pDev.getSnapshot() == null) + " bEnterLiveView?" + p2pDev.m_bEnterLiveView);
                    // 是否要將Token傳給裝置
                    if (p2pDev.bSendTokenToDevice) {
                        p2pDev.bSendTokenToDevice = false;
                        sendTokenToDevice(appContext, p2pDev);
                    }
                    // 沒有Snapshot就直接取
                    if (!(p2pDev.getParams().isCameraHub()
                            || isNotificationEntry()
                            || isEntryLiveView()
                            || p2pDev.m_bEnterLiveView
                            || p2pDev.getView_pwd().equals(appContext.getResources().getString(R.string.device_default_security_psw))))
                        new Thread(p2pDev::startGetOnePicFromRealStream).start();
                    // The arm setting is fetched on every DEVINFO response, but only for devices
                    // isArmedSupport accepts.
                    if (isArmedSupport(p2pDev)) p2pDev.sendIOCtrl_fetchArmSetting();
                    break;
                }
                case 5217:
                    // An empty model name is never written over the stored one.
                    if (p2pDev != null && p2pDev.getModelName().length() > 0) {
                        DatabaseHelper.updateModelName(appContext, p2pDev.getModelName(), p2pDev.get_id());
                    }
                    break;
                case 5215: {
                    // && binds tighter than ||. Saving is skipped when helper-level live view is
                    // set, or when this device is in live view with a software decoder.
                    if (entryLiveView || !p2pDev.isUseHWDecoder() && p2pDev.m_bEnterLiveView)
                        break;
                    final P2PDev frameDev = p2pDev;
                    new Thread(() -> updateLastIFrameToDatabase(frameDev)).start();
                    break;
                }
                case 5216:
                    updateOfflineSnapshotToDatabase(p2pDev, p2pDev.getSnapshot());
                    break;
                default:
                    break;
            }
        }

        /**
         * Set send message to UI Handler object.
         *
         * @param msgWhat The command of the device's events.
         */
        private void postToUiHandler(int msgWhat) {
            // Update UI message on UI thread.
            final P2PDev msgDev = p2pDev;
            deviceHandler.post(() -> sendIOCtrlMessage(uiHandler, msgWhat, msgDev, null));
        }

        private String getDeviceTag() {
            return p2pDev == null ? "" : p2pDev.getTAG();
        }

    }

    public boolean updateLastIFrameToDatabase(P2PDev p2PDev) {
        if (p2PDev == null) return false;
        Bitmap bitmap = p2PDev.decodeLastIFrame();
        return updateOfflineSnapshotToDatabase(p2PDev, bitmap);
    }

    /**
     * Synchronized so that snapshot writes from worker threads and the handler do not interleave.
     */
    public synchronized boolean updateOfflineSnapshotToDatabase(P2PDev p2PDev, Bitmap bitmap) {
        if (p2PDev == null || bitmap == null) {
            Log.e(TAG, "updateOfflineSnapshotToDatabase, " + (p2PDev == null ? "camera is null" : p2PDev.getTAG() + " bitmap is null"));
            return false;
        }
        // Snapshots are scaled to 854x480 before storing. Only a device in live view gets the new
        // image in memory.
        Bitmap convert = SynchronizedH264Decoder.zoomImg(bitmap, 854, 480);
        long result = DatabaseHelper.updateOfflineSnapshot(appContext, convert, p2PDev.get_id());
        if (convert == null || result < 0) return false;
        // Update current live view device's snapshot.
        if (p2PDev.m_bEnterLiveView) p2PDev.setOfflineSnapshot(convert);
        return true;
    }

}
