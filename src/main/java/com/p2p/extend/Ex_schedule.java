/*
 * Holds a four-byte schedule entry made of an enable flag, hour, minute and a weekday repeat
 * value. getBytes writes the fields in the same order that the byte-array constructor reads them,
 * so a round trip keeps every value.
 */
package com.p2p.extend;

public class Ex_schedule {
    public static final int LEN_HEAD = 4;
    public byte enable = (byte) 0;
    public byte hour = (byte) 0;
    public byte min = (byte) 0;
    public byte repeat_weekday = (byte) 0;

    public Ex_schedule() {
    }

    public byte[] getBytes() {
        byte[] data = new byte[4];
        data[0] = this.enable;
        data[1] = this.hour;
        data[2] = this.min;
        data[3] = this.repeat_weekday;
        return data;
    }

    /**
     * Values are narrowed to bytes with no range check, and enable is stored as 1 or 0.
     */
    public void setSchedule(boolean enable, int hour, int minit, int repeat_weekday) {
        this.enable = enable ? (byte) 1 : (byte) 0;
        this.hour = (byte) hour;
        this.min = (byte) minit;
        this.repeat_weekday = (byte) repeat_weekday;
    }

    public Ex_schedule(boolean enable, int hour, int minit, int repeat_weekday) {
        this.enable = (byte) 0;
        this.hour = (byte) 0;
        this.min = (byte) 0;
        this.repeat_weekday = (byte) 0;
        setSchedule(enable, hour, minit, repeat_weekday);
    }

    /**
     * data must hold at least four bytes.
     */
    public Ex_schedule(byte[] data) {
        this.enable = (byte) 0;
        this.hour = (byte) 0;
        this.min = (byte) 0;
        this.repeat_weekday = (byte) 0;
        this.enable = data[0];
        this.hour = data[1];
        this.min = data[2];
        this.repeat_weekday = data[3];
    }
}
