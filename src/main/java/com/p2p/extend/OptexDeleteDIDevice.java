/*
 * Builds the 8-byte delete request with the device index in byte 0 and the rest zero. It parses
 * the reply's index and result from bytes 0 and 1 as signed values.
 */
package com.p2p.extend;

import java.util.Arrays;

public class OptexDeleteDIDevice {
    public static final int LENGTH = 8;
    public int deviceIndex;
    public int result;

    public OptexDeleteDIDevice(byte[] data) {
        this.deviceIndex = data[0];
        this.result = data[1];
    }

    public static OptexDeleteDIDevice setByte(byte[] data) {
        return new OptexDeleteDIDevice(data);
    }

    public static byte[] toBytes(int deviceIndex) {
        byte[] data = new byte[8];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte) deviceIndex;
        return data;
    }
}
