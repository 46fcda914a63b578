/*
 * Parses a Wi-Fi scan reply into a list of Ex_SWifiAp records and notes which access point, if
 * any, reports itself as connected. All parsing happens in the constructor, and the getters only
 * return what it stored; the no-argument constructor keeps the empty defaults.
 */
package com.velvalia;

import com.p2p.extend.Ex_SWifiAp;
import com.p2p.extend.Packet;

import java.util.ArrayList;
import java.util.Arrays;

public class WiFiListParam {
    private ArrayList<Ex_SWifiAp> wifiList = new ArrayList<Ex_SWifiAp>();
    private boolean wifiConnected = false;
    private String ssid = "";
    private int status = -1;

    public WiFiListParam(byte data[]) {
        parseWifiList(data);
    }

    /**
     * The input holds a little-endian 32-bit count at offset 0, then records of
     * Ex_SWifiAp.getTotalSize() bytes from offset 4, each starting with a 32-byte SSID followed by
     * encryption type, channel, RSSI and state bytes, so record i starts at i * size + 4. Input
     * shorter than 40 bytes is ignored.
     */
    private void parseWifiList(byte data[]) {
        if (data == null || data.length < 32 + 8) {
            return;
        }
        int length = Packet.byteArrayToInt_Little(data, 0);
        int offset = 4;
        if (length > 0 && data.length >= 32 + 8) {
            int one_size = Ex_SWifiAp.getTotalSize();
            for (int i = 0; i < length; i++) {
                // Computed as a long so a huge count cannot overflow; the loop stops at the first
                // record whose 36 leading bytes don't fit in the data.
                long startPos = (long) i * one_size + offset;
                if (startPos + 32 + 4 > data.length) {
                    break;
                }
                int start = (int) startPos;
                byte[] ssid = new byte[32];
                Arrays.fill(ssid, (byte) 0);

                // Only 31 bytes are copied, so the SSID buffer always ends in a zero byte.
                System.arraycopy(data, start, ssid, 0, ssid.length - 1);
                byte enctype = data[start + 32];
                byte channel = data[start + 32 + 1];
                byte rssi = data[start + 32 + 2];
                byte state = data[start + 32 + 3];


                Ex_SWifiAp wifi = new Ex_SWifiAp(ssid, enctype, channel, rssi, state);
                wifiList.add(wifi);

                String name = Packet.getString(ssid);

                // States 1 to 5 count as connected; if several records match, the last one wins.
                if(state > 0 && state < 6) {
                    wifiConnected = true;
                    this.ssid = name;
                    this.status = state;
                }
            }
        }
    }

    public String getSSID() {
        return ssid;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Ex_SWifiAp> getWiFiList() {
        return wifiList;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public WiFiListParam() {}
}
