/*
 * Holds a 4-byte doorbell response, made of three leading bytes that are passed through unchanged
 * plus a chime index, read from and written back into an 8-byte buffer.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLDoorBellResp {
    public static final int LEN_HEAD = 8;

    byte firstByte = 0;
    byte secondByte = 0;
    byte thirdByte = 0;
    int doorChimeIndex = 0;

    public Ex_IOCTRLDoorBellResp() {

    }

    /**
     * Bytes 4–7 of the result are always zero.
     */
    public byte[] getData() {
        byte[] v = new byte[LEN_HEAD];
        Arrays.fill(v, (byte)0);

        v[0] = this.firstByte;
        v[1] = this.secondByte;
        v[2] = this.thirdByte;
        v[3] = (byte) this.doorChimeIndex;

        return v;
    }

    public int getDoorChimeIndex() {
        return this.doorChimeIndex;
    }

    /**
     * 呼叫门铃返回255的时候表示射频占用中
     */
    public boolean isRfBusy() {
        return this.doorChimeIndex == 0xFF;
    }

    /**
     * 门铃的索引
     */
    public void setChimeIndex(byte index) {
        // The byte is sign-extended, so (byte) 0xFF is stored as -1 and isRfBusy reports false,
        // unlike the same byte read through setData.
        this.doorChimeIndex = index;
    }

    public void setData(byte[] data) {
        this.firstByte = data[0];
        this.secondByte = data[1];
        this.thirdByte = data[2];
        // Masked to 0–255, so a raw 0xFF becomes 255, which is the value isRfBusy checks.
        this.doorChimeIndex = data[3] & 0xFF;
    }
}
