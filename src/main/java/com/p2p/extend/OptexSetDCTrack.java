/*
 * Builds the 8-byte track request with the track number in byte 0 and the rest zero, and reads the
 * track back from byte 0 of a reply.
 */
package com.p2p.extend;

import java.util.Arrays;

public class OptexSetDCTrack {
    public static final int LENGTH = 8;
    public int track;

    public OptexSetDCTrack(byte[] data) {
        this.track = data[0];
    }

    public static OptexSetDCTrack setByte(byte[] data) {
        return new OptexSetDCTrack(data);
    }

    public static byte[] toBytes(int track) {
        byte[] data = new byte[8];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte) track;
        return data;
    }
}
