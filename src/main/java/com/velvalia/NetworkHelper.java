/*
 * Wraps the Wi-Fi, connectivity, telephony, location and settings services to join and forget
 * Wi-Fi networks, read the current connection and check mobile-data and location state. Both
 * SSID_Enable overloads build a WifiConfiguration, attach the id of any matching saved network
 * from getNetworkId, try updateNetwork, return early if that SSID is already connected, and
 * otherwise enable or add the network and save the configuration. scanSoftAP replaces the stored
 * scan list, which geWifiScanResultList returns and removeSsidFromSavedList searches. SSIDs are
 * compared both bare and wrapped in double quotes, the form in which configurations are built
 * here. Static helpers return settings Intents only when some activity resolves them, and read
 * strings from other packages' resources.
 */
package com.velvalia;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkHelper {
    public static String UNKNOW_NAME = "Unknown";
    /**
     * Created from the context given to the first getInstance call; later contexts are ignored.
     */
    private static NetworkHelper instance = null;
    private static String logTag = "NetworkHelper";
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * Starts empty and is replaced by each scanSoftAP call.
     */
    private List<ScanResult> scanResults;
    private WifiManager wifiManager;

    public NetworkHelper(Context ctx) {
        this.scanResults = new ArrayList<>();
        this.context = ctx;
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        // Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept implicit
        // launches count.
        return context.getPackageManager().resolveActivity(intent, 65536) != null;
    }

    /**
     * Returns 0 when the package's resources cannot be loaded or the name is not found.
     */
    private static int getExternalResourceId(Context context, String packageName, String name, String type) {
        Resources res = getResourcesForPackage(context, packageName);
        if (res == null) {
            return 0;
        }
        return res.getIdentifier(name, type, packageName);
    }

    /**
     * Null when there is no PackageManager or the package is not installed.
     */
    private static Resources getResourcesForPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            return pm.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Picks security from the scan result's capabilities text: WEP first, then PSK, otherwise an
     * open network.
     */
    private WifiConfiguration buildWepConfiguration(ScanResult wifi, String psk) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + wifi.SSID + "\"";
        if (wifi.capabilities.contains("WEP")) {
            // A key of 10, 26 or 58 hex digits is passed raw; any other key is quoted and taken as
            // text.
            config.wepKeys[0] = psk.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58}") ? psk : "\"" + psk + "\"";
            config.wepTxKeyIndex = 0;
            // Key management NONE with WEP40 and WEP104 group ciphers.
            config.allowedKeyManagement.set(0);
            config.allowedGroupCiphers.set(0);
            config.allowedGroupCiphers.set(1);
        } else if (wifi.capabilities.contains("PSK")) {
            // The PSK is always quoted, so it is taken as a passphrase.
            config.preSharedKey = "\"" + psk + "\"";
        } else {
            config.allowedKeyManagement.set(0);
        }
        return config;
    }

    private WifiConfiguration buildPskConfiguration(String SSID, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + SSID + "\"";
        // A null password builds an open network with key management NONE.
        if (password == null) {
            config.allowedKeyManagement.set(0);
        } else {
            // 64 or more hex digits are passed raw as a key; anything else, such as abc, becomes
            // "abc" and is used as a passphrase.
            config.preSharedKey = password.matches("[0-9A-Fa-f]{64,}") ? password : "\"" + password + "\"";
            // WPA_PSK key management, OPEN authentication, and TKIP plus CCMP as both group and
            // pairwise ciphers.
            config.allowedKeyManagement.set(1);
            config.allowedAuthAlgorithms.set(0);
            config.allowedGroupCiphers.set(2);
            config.allowedGroupCiphers.set(3);
            config.allowedPairwiseCiphers.set(1);
            config.allowedPairwiseCiphers.set(2);
        }
        return config;
    }

    public static String getExternalString(Context context, String packageName, String name, String defaultString) {
        int id = getExternalResourceId(context, packageName, name, "string");
        if (id == 0) {
            return defaultString;
        }
        // Loads the package resources a second time to read the string for the found id.
        return getResourcesForPackage(context, packageName).getString(id);
    }

    /**
     * The method and the inner block both lock the class, so only one instance is created.
     */
    public static synchronized NetworkHelper getInstance(Context ctx) {
        NetworkHelper networkHelper;
        synchronized (NetworkHelper.class) {
            if (instance == null) {
                instance = new NetworkHelper(ctx);
            }
            networkHelper = instance;
        }
        return networkHelper;
    }

    public static boolean getMobileDataEnabled(Context context) {
        try {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reflection on getDataEnabled; any exception, such as a missing method, is logged and
            // gives false.
            Method method = telephonyService.getClass().getDeclaredMethod("getDataEnabled");
            if (method != null) {
                return ((Boolean) method.invoke(telephonyService)).booleanValue();
            }
            return false;
        } catch (Exception e) {
            Log.e(logTag, "Error getting mobile data state", e);
            return false;
        }
    }

    public static Intent getMobileDataIntent(Context context) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        intent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
        // Flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
        // non-activity context.
        intent.setFlags(268435456);
        if (canResolveIntent(context, intent)) {
            return intent;
        }
        return null;
    }

    public static boolean isPoorNetworkAvoidanceEnabled(Context resolver) {
        int intSetting;
        ContentResolver cr = resolver.getContentResolver();
        // API 17 and above read Settings.Global, 15 and 16 read Settings.Secure, and older
        // versions return false; -1 marks a missing setting.
        if (Build.VERSION.SDK_INT >= 17) {
            intSetting = Settings.Global.getInt(cr, "wifi_watchdog_poor_network_test_enabled", -1);
        } else if (Build.VERSION.SDK_INT < 15) {
            return false;
        } else {
            intSetting = Settings.Secure.getInt(cr, "wifi_watchdog_poor_network_test_enabled", -1);
        }
        if (intSetting != -1) {
            return intSetting == 1;
        }
        // With the setting missing, API 17+ reads the platform default by reflection and any
        // failure gives false, while API 15 or 16 returns true.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Class<?> observer = Class.forName("android.net.wifi.WifiWatchdogStateMachine");
                Field field = observer.getField("DEFAULT_POOR_NETWORK_AVOIDANCE_ENABLED");
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.getBoolean(null);
            } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException | IllegalArgumentException e) {
                return false;
            }
        } else {
            return true;
        }
    }

    public static boolean mobileDataEnabled(Context context) {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM state 5 is TelephonyManager.SIM_STATE_READY. Data counts as enabled only when the
        // mobile_data setting is 1 and the reflective check also says true.
        if (telephonyService != null && telephonyService.getSimState() == 5) {
            int dataEnabledSetting;
            if (Build.VERSION.SDK_INT >= 17) {
                dataEnabledSetting = Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0);
            } else {
                dataEnabledSetting = Settings.Secure.getInt(context.getContentResolver(), "mobile_data", 0);
            }
            if (dataEnabledSetting == 1) {
                return getMobileDataEnabled(context);
            }
            return false;
        }
        return false;
    }

    public static Intent showAdvancedMobileIfAvailable(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
        if (canResolveIntent(context, intent)) {
            return intent;
        }
        return null;
    }

    public static Intent showAdvancedWifiIfAvailable(Context context) {
        // Below API 24 the general Wi-Fi settings screen is used, from 24 the Wi-Fi IP settings
        // screen.
        String intentName = Build.VERSION.SDK_INT < 24 ? "android.settings.WIFI_SETTINGS" : "android.settings.WIFI_IP_SETTINGS";
        Intent intent = new Intent(intentName);
        if (canResolveIntent(context, intent)) {
            return intent;
        }
        return null;
    }

    /**
     * Returns -1 when Wi-Fi is off or either argument is null, otherwise the id from updateNetwork
     * or addNetwork, even when enabling failed.
     */
    public int SSID_Enable(ScanResult wifi, String psk) {
        if (!this.wifiManager.isWifiEnabled() || wifi == null || psk == null) {
            return -1;
        }
        WifiConfiguration wifiConfig = buildWepConfiguration(wifi, psk);
        // -1 when no saved configuration matches, in which case updateNetwork gives a negative id
        // and the flow falls through to addNetwork.
        int savedId = getNetworkId(wifi.SSID, false);
        wifiConfig.networkId = savedId;
        int networkId = this.wifiManager.updateNetwork(wifiConfig);
        // When already connected to this SSID, the saved id is returned without enabling or saving.
        if (alreadyLinkedSSID(wifi.SSID)) {
            return savedId;
        }
        boolean succes = false;
        if (networkId >= 0) {
            succes = this.wifiManager.enableNetwork(networkId, true);
        } else {
            networkId = this.wifiManager.addNetwork(wifiConfig);
            if (networkId >= 0) {
                succes = this.wifiManager.enableNetwork(networkId, true);
            }
        }
        // The configuration is saved only after a successful enable.
        if (succes) {
            this.wifiManager.saveConfiguration();
        }
        Log.d(logTag, "SSID_Enable SSID=" + wifiConfig.SSID + " netId:" + networkId + " succes=" + succes);
        return networkId;
    }

    public boolean alreadyLinkedSSID(String ssid) {
        Boolean ret = false;
        if (!this.wifiManager.isWifiEnabled()) {
            return false;
        }
        // True only when the SSID is non-empty and equals the current SSID bare or quoted;
        // getNowSSIDWithIpVisible returns "" without an IP, so a network joined but not yet
        // addressed does not count.
        if (!(ssid == null || ssid.length() <= 0 || (!getNowSSIDWithIpVisible().equals(ssid) && !getNowSSIDWithIpVisible().equals("\"" + ssid + "\"")))) {
            ret = true;
        }
        return ret.booleanValue();
    }

    public boolean canGetLocation() {
        LocationManager mlocManager = (LocationManager) this.context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsGet = false;
        boolean networkGet = false;
        try {
            // Both providers must be on; any exception gives false.
            boolean gpsGet2 = mlocManager.isProviderEnabled("gps");
            boolean networkGet2 = mlocManager.isProviderEnabled("network");
            if (gpsGet2 && networkGet2) {
                gpsGet = true;
            }
            return gpsGet;
        } catch (Exception e) {
            e.printStackTrace();
            return networkGet;
        }
    }

    public boolean checkSsidDisabled(String ssid) {
        List<WifiConfiguration> configs = this.wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return false;
        }
        for (WifiConfiguration config : configs) {
            // Status 1 is WifiConfiguration.Status.DISABLED; only the quoted SSID form is
            // compared.
            if (("\"" + ssid + "\"").equals(config.SSID) && config.status == 1) {
                return true;
            }
        }
        return false;
    }

    public List<ScanResult> geWifiScanResultList() {
        return this.scanResults;
    }

    public String getAutoNetWorkSwitchName() {
        // Falls back to UNKNOW_NAME when the settings package or string is missing.
        return getExternalString(this.context, "com.android.settings", "wifi_watchdog_connectivity_check", UNKNOW_NAME);
    }

    public String getCurrentSSID() {
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
        // Without a BSSID, falls back to the active network's extra info, used only while
        // connected; quotes are stripped in both cases.
        if (wifiInfo == null || wifiInfo.getBSSID() == null) {
            NetworkInfo info = this.connectivityManager.getActiveNetworkInfo();
            if (info != null && info.getExtraInfo() != null && info.isConnected()) {
                return info.getExtraInfo().replace("\"", "");
            }
            return null;
        }
        return wifiInfo.getSSID().replaceAll("\"", "");
    }

    public InetAddress getIpAddress() {
        int ip = this.wifiManager.getConnectionInfo().getIpAddress();
        byte[] ipByteArray = BigInteger.valueOf(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ? Integer.reverseBytes(ip) : ip).toByteArray();
        try {
            return InetAddress.getByAddress(ipByteArray);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getIpAddressByString() {
        // getIpAddress is called twice, once for the null check and once for the text.
        if (getIpAddress() == null) {
            return null;
        }
        return getIpAddress().getHostAddress();
    }

    public int getNetworkId(String ssid, boolean isDisconnect) {
        List<WifiConfiguration> listWifiConfig = this.wifiManager.getConfiguredNetworks();
        if (listWifiConfig == null || listWifiConfig.size() <= 0) {
            return -1;
        }
        for (WifiConfiguration wifiConfig : listWifiConfig) {
            // Matches the SSID bare or quoted; with isDisconnect the current connection is dropped
            // before the id is returned.
            if ((wifiConfig != null && wifiConfig.SSID.equals(ssid)) || wifiConfig.SSID.equals("\"" + ssid + "\"")) {
                int networkId = wifiConfig.networkId;
                if (isDisconnect) {
                    this.wifiManager.disconnect();
                }
                return networkId;
            }
        }
        return -1;
    }

    public String getNowSSIDWithIpVisible() {
        String Now_SSID = getCurrentSSID();
        String now_ip = getIpAddressByString();
        Log.v(logTag, "getNowSSID:" + Now_SSID + " ip:" + now_ip);
        // Returns "" unless both an SSID and an IP address are available.
        if (Now_SSID == null || now_ip == null) {
            return "";
        }
        return Now_SSID;
    }

    public String getSecurityCapabilities(String ssid) {
        // Searches the scan results WifiManager currently holds; "" when the SSID is absent.
        for (ScanResult result : this.wifiManager.getScanResults()) {
            if (result.SSID.equals(ssid) || result.SSID.equals("\"" + ssid + "\"")) {
                return result.capabilities;
            }
        }
        return "";
    }

    public String getSignalLevel() {
        // With 100 levels the result ranges from 0% to 99%.
        return String.valueOf(WifiManager.calculateSignalLevel(this.wifiManager.getConnectionInfo().getRssi(), 100)) + "%";
    }

    public WifiInfo getWifiConnectionInfo() {
        return this.wifiManager.getConnectionInfo();
    }

    public WifiManager getWifiManager() {
        return this.wifiManager;
    }

    public boolean isWifiEnabled() {
        return this.wifiManager.isWifiEnabled();
    }

    public boolean needGpsEnabled() {
        // True only when the current SSID reads the placeholder "<unknown ssid>" while the gps and
        // network providers are not both enabled.
        return getCurrentSSID() != null && getCurrentSSID().equals("<unknown ssid>") && !canGetLocation();
    }

    /**
     * Only SSIDs present in the last scanSoftAP list are considered, compared with quotes
     * stripped; a match disconnects the current network, then its saved configuration is removed.
     */
    public boolean removeSsidFromSavedList(String ssid) {
        boolean success = false;
        int networkId = -1;
        Iterator<ScanResult> it = this.scanResults.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ScanResult wifi = it.next();
            if (wifi.SSID.replaceAll("\"", "").equals(ssid)) {
                networkId = getNetworkId(ssid, true);
                break;
            }
        }
        if (networkId != -1) {
            success = this.wifiManager.removeNetwork(networkId);
        }
        Log.i(logTag, "disconnect & remove SSID:" + ssid + " id:" + networkId + " success:" + success);
        return success;
    }

    public boolean restoreNetworkStatus(int id) {
        // -1, the off-Wi-Fi result of saveNetworkStatus, gives false without touching Wi-Fi.
        if (id == -1) {
            return false;
        }
        boolean success = this.wifiManager.enableNetwork(id, true);
        Log.i(logTag, "restoreNetworkStatus, Network Id:" + id + " success:" + success);
        return success;
    }

    public int saveNetworkStatus(String... exclude) {
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String SSID = this.wifiManager.getConnectionInfo().getSSID().replaceAll("\"", "");
        // Type 1 is ConnectivityManager.TYPE_WIFI. Returns -1 off Wi-Fi and -2 when the SSID
        // starts with any excluded prefix; for example, exclude "CAM-" with SSID "CAM-123" gives
        // -2.
        if (info == null || info.getType() != 1) {
            return -1;
        }
        for (String tag : exclude) {
            if (SSID.startsWith(tag)) {
                return -2;
            }
        }
        int networkId = this.wifiManager.getConnectionInfo().getNetworkId();
        Log.i(logTag, "saveNetworkStatus, SSID:" + SSID + " Network Id:" + networkId);
        return networkId;
    }

    public boolean savedSSID_Enable(String ssid) {
        // True when already connected or when enabling the saved network succeeds; false when no
        // saved configuration exists.
        boolean success = true;
        if (!alreadyLinkedSSID(ssid)) {
            int networkId = getNetworkId(ssid, false);
            if (networkId >= 0) {
                success = this.wifiManager.enableNetwork(networkId, true);
                if (success) {
                    this.wifiManager.saveConfiguration();
                }
                Log.i(logTag, "SavedSSID_Enable, " + ssid + " success:" + success);
            } else {
                success = false;
            }
        }
        return success;
    }

    public int scanSoftAP(String filter) {
        // Results are read right after startScan, so they are whatever WifiManager holds at that
        // moment.
        this.wifiManager.startScan();
        this.scanResults = this.wifiManager.getScanResults();
        Log.d(logTag, "scanSoftAP, filter=" + filter + " result list size=" + (this.scanResults == null ? "null" : this.scanResults.size()));
        if (this.scanResults == null || this.scanResults.size() <= 0) {
            return -1;
        }
        // Walking backward keeps removals from shifting unvisited indices. Returns -1 only for no
        // results at all; a filter matching nothing returns 0.
        for (int i = this.scanResults.size() - 1; i >= 0; i--) {
            if (!this.scanResults.get(i).SSID.startsWith(filter)) {
                this.scanResults.remove(i);
            }
        }
        return this.scanResults.size();
    }

    /**
     * Same flow as the ScanResult overload, but a null password joins an open network; only a null
     * SSID or Wi-Fi being off returns -1.
     */
    public int SSID_Enable(String SSID, String password) {
        if (!this.wifiManager.isWifiEnabled() || SSID == null) {
            return -1;
        }
        WifiConfiguration wifiConfig = buildPskConfiguration(SSID, password);
        int savedId = getNetworkId(SSID, false);
        wifiConfig.networkId = savedId;
        int networkId = this.wifiManager.updateNetwork(wifiConfig);
        if (alreadyLinkedSSID(SSID)) {
            return savedId;
        }
        boolean succes = false;
        if (networkId >= 0) {
            succes = this.wifiManager.enableNetwork(networkId, true);
        } else {
            networkId = this.wifiManager.addNetwork(wifiConfig);
            if (networkId >= 0) {
                succes = this.wifiManager.enableNetwork(networkId, true);
            }
        }
        if (succes) {
            this.wifiManager.saveConfiguration();
        }
        Log.d(logTag, "connect wifi-ap SSID=" + wifiConfig.SSID + " netId:" + networkId + " succes=" + succes);
        return networkId;
    }
}
