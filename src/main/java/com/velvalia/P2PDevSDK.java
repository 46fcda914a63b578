package com.velvalia;

import android.content.Context;

import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_SWifiAp;

import java.util.Calendar;

/**
 * Session with an OV-series (ZenreLin) camera: P2PDev with the camera's own date setting, its
 * cloud binding and its access point.
 */
public class P2PDevSDK extends P2PDev {
    private static final int IOCTRL_ZENRELIN_SET_DATE_REQ = 53;
    private static final String CAMERA_AP_PREFIX = "ZenreLin-";

    // bound to a cloud drive (from the web account), as setCloudBinded was told
    private boolean cloudBinded = false;

    public P2PDevSDK(Context context) {
        super(context);
    }

    @Override
    public boolean isOvSerial() {
        return true;
    }

    /** Sets the camera clock to the phone's local time (JswP2PZenreLin's date layout). */
    public void changeDateTime() {
        Calendar now = Calendar.getInstance();
        sendIOCtrl_outer(IOCTRL_ZENRELIN_SET_DATE_REQ, Ex_DayTime_t.parseContentZenreLin(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
    }

    public void setCloudBinded(boolean binded) {
        cloudBinded = binded;
    }

    /** The camera's own access point: "ZenreLin-" and the serial number of the DID; null for no DID. */
    public static String getCameraSsid(String did) {
        return checkDidPattern(did) ? CAMERA_AP_PREFIX + did.split("-")[1] : null;
    }

    public static boolean isCameraAp(String ssid) {
        if (ssid == null) return false;
        for (String keyword : Ex_SWifiAp.CAMERA_AP_KEYWORDS)
            if (ssid.startsWith(keyword)) return true;
        return false;
    }
}
