package com.lorsatec.utility;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Facts about the Wi-Fi network the phone is on.
 */
public class WifiInformation {
    /**
     * True when the phone is joined to the network named ssid. WifiInfo wraps a UTF-8 name in
     * double quotes, and reports "<unknown ssid>" when it is not joined (or may not say).
     */
    public static boolean isConnectedToSpecificSsid(Context context, String ssid) {
        if (ssid == null)
            return false;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null)
            return false;
        String current = info.getSSID();
        if (current.length() > 1 && current.startsWith("\"") && current.endsWith("\""))
            current = current.substring(1, current.length() - 1);
        return current.equals(ssid);
    }
}
