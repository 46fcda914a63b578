/*
 * Holds an RF pairing reply whose result, index and serial number are read as signed bytes at
 * offset, offset + 1 and offset + 2. setByte reads them from the start of the array.
 */
package com.p2p.extend;

public class OptexRFParingRsep {
    public static final int LENGTH = 8;
    public int index;
    public int result;
    public int sn;

    public OptexRFParingRsep() {
        this.result = 0;
        this.index = 0;
        this.sn = 0;
    }

    public static OptexRFParingRsep setByte(byte[] ioData) {
        return new OptexRFParingRsep(ioData, 0);
    }

    public OptexRFParingRsep(int result, int index, int sn) {
        this.result = result;
        this.index = index;
        this.sn = sn;
    }

    public OptexRFParingRsep(byte[] data, int offset) {
        this.result = data[0 + offset];
        this.index = data[1 + offset];
        this.sn = data[2 + offset];
    }
}
