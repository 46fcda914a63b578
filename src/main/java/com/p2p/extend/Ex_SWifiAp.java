/*
 * Parses Wi-Fi access point scan results from a device reply into records, each with a 32-byte
 * SSID and one byte each for mode, encryption type, signal and status. getListFromData reads a
 * little-endian count at the front and then walks the 36-byte records after it. It builds each
 * entry through the field constructor and can drop entries named "unknown" or entries starting
 * with a camera prefix. getSsid and getSecurity turn the raw bytes into display text, with
 * getSecurity following the IOCTRL_WIFIAPENC codes.
 */
package com.p2p.extend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ex_SWifiAp {
    /**
     * SSID prefixes that getListFromData drops when isRemoveCameraAP is true; the match is
     * case-sensitive.
     */
    public static final String[] CAMERA_AP_KEYWORDS = {"HD-", "ZenreLin-", "DDV-", "RVDP-"};
    public static final int IOCTRL_WIFIAPENC_INVALID = 0;
    public static final int IOCTRL_WIFIAPENC_NONE = 1;
    public static final int IOCTRL_WIFIAPENC_WEP = 2;
    public static final int IOCTRL_WIFIAPENC_WPA2_AES = 6;
    public static final int IOCTRL_WIFIAPENC_WPA2_TKIP = 5;
    public static final int IOCTRL_WIFIAPENC_WPA_AES = 4;
    public static final int IOCTRL_WIFIAPENC_WPA_TKIP = 3;
    public static final int IOCTRL_WIFIAPMODE_ADHOC = 2;
    public static final int IOCTRL_WIFIAPMODE_MANAGED = 1;
    public static final int IOCTRL_WIFIAPMODE_NULL = 0;
    public byte enctype;
    public byte mode;
    public byte signal;
    public byte status;
    public byte[] ssid = new byte[32];

    /**
     * Reads one 36-byte record from the start of data: the SSID at bytes 0 to 31, then mode,
     * enctype, signal and status at bytes 32 to 35. A null or shorter array leaves a zeroed SSID
     * and zero fields.
     */
    public Ex_SWifiAp(byte[] data) {
        if (data != null && data.length >= getTotalSize()) {
            System.arraycopy(data, 0, this.ssid, 0, this.ssid.length);
            this.mode = data[32];
            this.enctype = data[33];
            this.signal = data[34];
            this.status = data[35];
        }
    }

    private static boolean startsWithCameraKeyword(String str) {
        for (String startsWith : CAMERA_AP_KEYWORDS) {
            if (str.startsWith(startsWith)) {
                return true;
            }
        }
        return false;
    }

    public int getSignal() {
        return this.signal;
    }

    /**
     * byteSSID must be at most 32 bytes long; if it is shorter, the remaining SSID bytes stay
     * zero.
     */
    public Ex_SWifiAp(byte[] byteSSID, byte mode, byte enctype, byte signal, byte status) {
        this.ssid = new byte[32];
        System.arraycopy(byteSSID, 0, this.ssid, 0, byteSSID.length);
        this.mode = mode;
        this.enctype = enctype;
        this.signal = signal;
        this.status = status;
    }

    public static List<Ex_SWifiAp> getListFromData(byte[] data, boolean isRemoveUnknow) {
        return getListFromData(data, isRemoveUnknow, true);
    }

    public static List<Ex_SWifiAp> getListFromData(byte[] data, boolean isRemoveUnknow, boolean isRemoveCameraAP) {
        List<Ex_SWifiAp> contentList = new ArrayList();
        // Fewer than four bytes means there is no count, so the list comes back empty.
        int count = data.length >= 4 ? Packet.byteArrayToInt_Little(data, 0) : 0;
        int allSize = getTotalSize();
        // 40 is the 4-byte count plus one full record. The count is then capped by how many whole
        // records fit, e.g. a count of 5 with 80 bytes gives min(5, 76/36) = 2.
        if (count > 0 && data.length >= 40) {
            count = Math.min(count, (data.length - 4) / allSize);
            for (int i = 0; i < count; i++) {
                byte[] bSSID = new byte[32];
                Arrays.fill(bSSID, (byte) 0);
                // Only 31 bytes are copied, so the last SSID byte stays zero. Record i starts at 4
                // + 36*i; for i = 2 that is 76, with mode at 108.
                System.arraycopy(data, (i * allSize) + 4, bSSID, 0, 32 - 1);
                Ex_SWifiAp swifiAp = new Ex_SWifiAp(bSSID, data[(i * allSize) + 4 + 32], data[((i * allSize) + 4) + 32 + 1], data[(((i * allSize) + 4) + 32) + 2], data[((((i * allSize) + 4) + 32) + 2) + 1]);
                if ((!isRemoveUnknow || !swifiAp.getSsid().toLowerCase().equals("unknown")) && (!isRemoveCameraAP || !startsWithCameraKeyword(swifiAp.getSsid()))) {
                    contentList.add(swifiAp);
                }
            }
        }
        return contentList;
    }

    public static int getTotalSize() {
        return 36;
    }

    public String getSsid() {
        // trim also strips the trailing zero bytes, since NUL sorts below space.
        return new String(this.ssid).trim();
    }

    public String getSecurity() {
        if (this.enctype == (byte) 0) {
            return "Invalid";
        }
        if (this.enctype == (byte) 1) {
            return "None";
        }
        if (this.enctype == (byte) 2) {
            return "WEP";
        }
        if (this.enctype == (byte) 6) {
            return "WPA2 AES";
        }
        if (this.enctype == (byte) 5) {
            return "WPA2 TKIP";
        }
        if (this.enctype == (byte) 4) {
            return "WPA AES";
        }
        if (this.enctype == (byte) 3) {
            return "WPA TKIP";
        }
        return "Unknow";
    }

    /**
     * Each byte becomes one char with no charset decoding. Reading stops at the first zero byte or
     * at the end of the 32-byte array.
     */
    public String getStringOfSSID(int startIndex) {
        if (startIndex < 0) {
            return "";
        }
        String strSsid = "";
        int i = startIndex;
        while (i < this.ssid.length && this.ssid[i] != (byte) 0) {
            strSsid = new StringBuilder(String.valueOf(strSsid)).append((char) this.ssid[i]).toString();
            i++;
        }
        return strSsid;
    }
}
