/*
 * Connects the device to a named WPA network from a background thread and reports the outcome
 * through a Listener. connect() reuses a saved configuration for the SSID, raising its priority
 * above every other, or adds one built from the password, then registers wifiReceiver, drops the
 * current link and asks the framework to join. The receiver checks each new Wi-Fi connection
 * against targetSsid and reports success, retries through retryConnect while retriesLeft lasts, or
 * reports failure; an authentication error ends the attempt as well. The connecting flag, guarded
 * by the static lock, turns away a second connect() while one is pending, and both notify methods
 * clear it before calling the listener.
 */
package com.lorsatec.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

/**
 * Joins a WPA network on a worker thread, then waits for connectivity broadcasts. If Wi-Fi comes
 * up on a different SSID, it retries up to DEFAULT_RETRY_CONUT times before reporting failure. A
 * refused password reports failure at once. Results reach the caller only through Listener.
 */
public class WifiHelper {
    /**
     * Static, so it is shared by every instance: the check-and-set of connecting in connect() and
     * its resets in the notify methods are serialized across all helpers.
     */
    private static Object lock = new Object();
    /**
     * Reported when addNetwork returns -1, meaning the framework would not add the new
     * configuration.
     */
    public static final int ERROR_STATUS_NO_PERMISSION = -1;
    public static final int ERROR_STATUS_CONNECT_FAIL = -2;
    /**
     * Extra join attempts allowed after Wi-Fi comes up on a different SSID; with 2, retryConnect
     * runs at most twice and the third mismatch reports ERROR_STATUS_CONNECT_FAIL.
     */
    public static final int DEFAULT_RETRY_CONUT = 2;
    Context context;
    WifiManager wifiManager;
    /**
     * Id of the configuration being joined; set by connect() before the receiver is registered and
     * reset to -1 when the attempt ends.
     */
    int networkId;
    /**
     * Volatile because connect() writes these on its worker thread while onReceive reads and
     * changes them on the receiver's thread.
     */
    volatile int retriesLeft = 0;
    volatile String targetSsid = null;
    /**
     * True from the check in connect() until a notify method clears it; read and written only
     * while holding lock.
     */
    boolean connecting = false;
    Listener listener = null;   // callback

    public interface Listener {
        void onConnectedSuccess();
        void onConnectedFail(int errorStatus);
    }

    public WifiHelper(Context c) {
        context = c;
        // Every join, priority lookup and reconnect in this helper goes through this manager.
        wifiManager = (WifiManager)c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    // Create a WifiConfiguration to join a WPA network
    private WifiConfiguration buildConfiguration(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // The framework expects the SSID in double quotes, so MyNet is stored as "MyNet".
        config.SSID = String.format("\"%s\"", ssid);
        // Sixty-four or more hex digits are passed unquoted as a raw key; any other password is
        // quoted as a passphrase. A null password throws NullPointerException here.
        if (!password.matches("[0-9A-Fa-f]{64,}"))
            config.preSharedKey = String.format("\"%s\"", password);
        else
            config.preSharedKey = password;
        config.hiddenSSID = false;
        config.status = WifiConfiguration.Status.ENABLED;
        // Ranks the new network above every saved one; saved priorities 3 and 7 give 8.
        config.priority = getMaxPriority() + 1;

        return config;
    }

    /**
     * Highest priority among saved configurations, or 0 when the list is null or empty; since it
     * starts at 0, negative priorities also yield 0.
     */
    private int getMaxPriority() {
        int maxPriority = 0;
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

        if( configuredNetworks != null ) {
            int i;
            for(i = 0; i < configuredNetworks.size(); ++i) {
                WifiConfiguration config = configuredNetworks.get(i);

                if( maxPriority < config.priority ) {
                    maxPriority = config.priority;
                }
            }
        }

        return maxPriority;
    }

    /**
     * Strips every double quote from each stored SSID and compares it exactly with the plain name,
     * so "Home" matches Home; returns the first match or null.
     */
    private WifiConfiguration findConfiguredNetwork(String ssid) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

        if( configuredNetworks != null ) {
            int i;
            for(i = 0; i < configuredNetworks.size(); ++i) {
                WifiConfiguration config = configuredNetworks.get(i);
                if( config.SSID.replaceAll("\"", "").equals(ssid) )
                    return config;
            }
        }

        return null;
    }

    /**
     * Clears connecting before calling the listener, so a listener that starts a new connect()
     * from its callback is not turned away.
     */
    private void notifyConnectedFail(int errorStatus) {
        synchronized (lock) {
            connecting = false;
        }
        if( listener != null ) {
            listener.onConnectedFail(errorStatus);
        }
    }

    private void notifyConnectedSuccess() {
        synchronized (lock) {
            connecting = false;
        }
        if( listener != null ) {
            listener.onConnectedSuccess();
        }
    }

    public void setListener(Listener l) {
        listener = l;
    }

    /**
     * Repeats the join steps of connect() for targetSsid from inside onReceive; does nothing if no
     * saved configuration for it is found.
     */
    private void retryConnect() {
        WifiConfiguration config = findConfiguredNetwork(targetSsid);
        if( config != null ) {
            int maxPriority = getMaxPriority();
            // Raises the priority only when it is not already the maximum: with a maximum of 7 and
            // this network at 5 it becomes 8, at 7 it stays.
            if( config.priority != maxPriority ) {
                config.priority = maxPriority + 1;
            }
            wifiManager.updateNetwork(config);
            // Dropping the current link makes the framework choose again, now favouring the raised
            // priority.
            wifiManager.disconnect();
            // enableNetwork and saveConfiguration run only when setWifiEnabled reports success;
            // reconnect is requested either way.
            if( wifiManager.setWifiEnabled(true) ) {
                wifiManager.enableNetwork(config.networkId, true);
                wifiManager.saveConfiguration();
            }
            wifiManager.reconnect();
        }
    }

    /**
     * Listens only while an attempt is pending; it is registered in connect() and removed once the
     * attempt succeeds or finally fails.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The sticky broadcast that registering delivers tells of the time before connect().
            if( isInitialStickyBroadcast() )
                return;
            // CONNECTIVITY_ACTION and a refused password are acted on. The other two registered
            // actions fall through. Broadcasts before any Wi-Fi network is connected are ignored.
            if( ConnectivityManager.CONNECTIVITY_ACTION.equals(action) ) {
                NetworkInfo info = null;

                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if( manager != null ) {
                    // Picks the first network that is Wi-Fi, connected and available; mobile and
                    // other types are ignored.
                    NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
                    for(NetworkInfo ni: networkInfo) {
                        if( ni.getState() == NetworkInfo.State.CONNECTED && ni.isAvailable() && ni.getType() == ConnectivityManager.TYPE_WIFI ) {
                            info = ni;
                            break;
                        }
                    }

                    // No connected Wi-Fi yet: the receiver stays registered and waits for the next
                    // broadcast.
                    if( info != null ) {
                        if( WifiInformation.isConnectedToSpecificSsid(context, targetSsid) ) {
                            Log.i("JSW", "connected to " + targetSsid);
                            notifyConnectedSuccess();
                        } else {
                            // Each retry uses one of retriesLeft, and the early return keeps the
                            // receiver registered to see the retry's result. With 2 retries, the
                            // first and second mismatches retry and the third reports failure.
                            if( retriesLeft > 0 ) {
                                retryConnect();
                                retriesLeft--;
                                return;
                            } else {
                                Log.i("JSW", "connected fail");
                                notifyConnectedFail(ERROR_STATUS_CONNECT_FAIL);
                            }
                        }

                        // Success and final failure both end here; unregistering stops later
                        // broadcasts from notifying the listener again.
                        unregisterWifiReceiver();
                        networkId = -1;
                        targetSsid = null;
                    }
                }
            } else if( WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)
                    && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING ) {
                // A wrong password: no Wi-Fi comes up for this connect, so no broadcast ends it.
                Log.i("JSW", "password refused by " + targetSsid);
                notifyConnectedFail(ERROR_STATUS_CONNECT_FAIL);
                unregisterWifiReceiver();
                networkId = -1;
                targetSsid = null;
            }
        }
    };

    /**
     * Registered on the helper's context, so unregisterWifiReceiver must use the same one and run
     * once per registration, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        context.registerReceiver(wifiReceiver, intentFilter);
    }

    private void unregisterWifiReceiver() {
        context.unregisterReceiver(wifiReceiver);
    }

    /**
     * Returns at once; the lookup and join run on a new thread, while results found by the
     * receiver are delivered from onReceive.
     */
    public void connect(final String ssid, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Local id, shadowing the field; -1 means no usable saved configuration has been
                // found yet.
                int networkId = -1;
                // Already on the target: success is reported without taking the connecting flag or
                // registering the receiver.
                if( WifiInformation.isConnectedToSpecificSsid(context, ssid) ) {
                    notifyConnectedSuccess();
                } else {
                    synchronized (lock) {
                        // A call made while another attempt is pending returns without any
                        // listener callback.
                        if( connecting )
                            return;
                        connecting = true;
                    }

                    // Each new attempt starts with the full retry budget.
                    retriesLeft = DEFAULT_RETRY_CONUT;
                    WifiConfiguration configuration = findConfiguredNetwork(ssid);
                    if( configuration != null ) {
                        int maxPriority = getMaxPriority();
                        if( configuration.priority != maxPriority ) {
                            configuration.priority = maxPriority + 1;
                        }
                        // updateNetwork returns -1 on failure; falling back to the saved id still
                        // joins the saved network, with its priority as before.
                        networkId = wifiManager.updateNetwork(configuration);
                        if( networkId < 0 )
                            networkId = configuration.networkId;
                    }

                    if( networkId == -1 ) {
                        WifiConfiguration config = buildConfiguration(ssid, password);
                        // Reached only when no saved configuration supplied an id.
                        networkId = wifiManager.addNetwork(config);
                        if( networkId == -1 ) {
                            notifyConnectedFail(ERROR_STATUS_NO_PERMISSION);
                            return;
                        }
                    }

                    // Registered before disconnect() so the broadcasts caused by the following
                    // steps are seen, and after the target is set, which the receiver reads.
                    targetSsid = ssid;
                    WifiHelper.this.networkId = networkId;
                    registerWifiReceiver();
                    wifiManager.disconnect();
                    if( wifiManager.setWifiEnabled(true) ) {
                        wifiManager.enableNetwork(networkId, true);
                        wifiManager.saveConfiguration();
                    }
                    wifiManager.reconnect();
                }
            }
        }).start();
    }
}
