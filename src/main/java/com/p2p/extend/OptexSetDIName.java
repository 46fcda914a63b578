/*
 * Builds the 40-byte rename request with the device index in byte 0 and the name bytes from offset
 * 8. It parses a reply from the same positions, reading the name as UTF-8 up to the first zero
 * byte.
 */
package com.p2p.extend;

import java.util.Arrays;

public class OptexSetDIName {
    public static final int LENGTH = 40;
    public int deviceIndex;
    public String deviceName;

    public OptexSetDIName(byte[] data) {
        this.deviceIndex = data[0];
        this.deviceName = Packet.byteArrayToString(data, 8, 32);
    }

    public static OptexSetDIName setByte(byte[] data) {
        return new OptexSetDIName(data);
    }

    public static byte[] toBytes(int deviceIndex, String deviceName) {
        byte[] data = new byte[40];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte) deviceIndex;
        // the name field holds at most 32 encoded bytes
        byte[] deviceNameBytes = deviceName.getBytes();
        System.arraycopy(deviceNameBytes, 0, data, 8, Math.min(deviceNameBytes.length, 32));
        return data;
    }
}
