/*
 * Builds the 8-byte relay time request with the device index in byte 0, the relay time in byte 1
 * and the rest zero. It parses the same two bytes from a reply as signed values.
 */
package com.p2p.extend;

import java.util.Arrays;

public class OptexSetDIRelayTime {
    public static final int LENGTH = 8;
    public int deviceIndex;
    public int deviceRelayTime;

    public OptexSetDIRelayTime(byte[] data) {
        this.deviceIndex = data[0];
        this.deviceRelayTime = data[1];
    }

    public static OptexSetDIRelayTime setByte(byte[] data) {
        return new OptexSetDIRelayTime(data);
    }

    public static byte[] toBytes(int deviceIndex, int deviceRelayTime) {
        byte[] data = new byte[8];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte) deviceIndex;
        data[1] = (byte) deviceRelayTime;
        return data;
    }
}
