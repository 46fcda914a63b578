/*
 * Builds and parses the messages of a schedule create, read, update and delete exchange. A
 * schedule record is 52 bytes: a little-endian id at 0 to 3, a command at 4 to 5, hour, minute,
 * weekday and enable at 6 to 9, and 32 content bytes from 20, with bytes 10 to 19 zero.
 * setNewScheduleParameters packs a record from its arguments without touching the fields.
 * setCurrentScheduleParameters loads the fields from a received record for the getters, and the
 * read and delete requests are 8-byte buffers.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLSchedule {

    private int id;
    private short command;
    private byte hour;
    private byte min;
    public final int SCHEDULE_CONTENT = 32;
    private byte content[] = new byte[SCHEDULE_CONTENT];
    private byte wday;
    private byte enable;

    public Ex_IOCTRLSchedule() {
        this.id = 0;
        this.command = 0;
        this.hour = 0;
        this.min = 0;
        this.content = new byte[SCHEDULE_CONTENT];
        this.wday = 0;
        this.enable = 0;
    }

    /*
     * CREATE_REQ = 0x0204;
     * UPDATE_REQ = 0x0208;
     */
    public byte[] setNewScheduleParameters(int id, short command, byte hour, byte min, byte content[], byte wday, byte enable) {
        byte[] ret = new byte[52];

        Arrays.fill(ret, (byte) 0x00);

        System.arraycopy(Packet.intToByteArray_Little(id), 0, ret, 0, 4);
        System.arraycopy(Packet.shortToByteArray_Little(command), 0, ret, 4, 2);
        ret[6] = hour;
        ret[7] = min;
        ret[8] = wday;
        ret[9] = enable;
        // content is copied whole from offset 20, so it can be at most 32 bytes; a longer array
        // makes arraycopy throw, and a shorter one leaves the rest zero.
        System.arraycopy(content, 0, ret, 20, content.length);
        return ret;
    }

    /**
     * The caller must supply at least offset plus 52 bytes, because the content copy always takes
     * the full 32 bytes, trailing zeros included.
     */
    public void setCurrentScheduleParameters(byte data[], int offset) {
        this.id = Packet.byteArrayToInt_Little(data, offset);
        this.command = Packet.byteArrayToShort_Little(data, offset + 4);
        this.hour = data[offset + 6];
        this.min = data[offset + 7];
        this.wday = data[offset + 8];
        this.enable = data[offset + 9];
        this.content = new byte[SCHEDULE_CONTENT];
        System.arraycopy(data, offset + 20, this.content, 0, SCHEDULE_CONTENT);
    }

    /*
     * READ_REQ = 0x0206;
     */
    public byte[] getAllScheduleStatus() {
        byte[] request = new byte[8];
        Arrays.fill(request, (byte) 0x00);// default is all zero.

        return request;
    }

    /*
     * READ_RESP info.: Number of all schedule.
     */
    public int getScheduleCount(byte data[]) {
        // The count and the error code come from bytes 4 and 5 of the read response as signed
        // bytes, so values of 0x80 and above come back negative.
        int count;
        count = data[4];
        return count;
    }

    /*
     * READ_RESP info.: Error code.
     */
    public int getErrorCode(byte data[]) {
        int errorCode;
        errorCode = data[5];
        return errorCode;
    }

    /*
     * DELETE_REQ = 0x020A;
     */
    public byte[] deleteSchedule(int id) {
        byte[] request = new byte[8];
        Arrays.fill(request, (byte) 0x00);// default is all zero.

        byte[] id_byte = Packet.intToByteArray_Little(id);
        System.arraycopy(id_byte, 0, request, 0, 4);
        return request;
    }

    /**
     * These lengths match the buffers built here: 8 bytes for read and delete requests and 52 for
     * a full schedule record.
     */
    public static final int SCHEDULE_CRUD_LENGTH = 8;
    public static final int SCHEDULE_V2_LENGTH = 52;

    /* CRUD command message type is defined as following */
    public static final int CREATE_REQ = 0x0204;
    /**
     * Each response code is its request code plus one.
     */
    public static final int CREATE_RESP = 0x0205;

    public static final int READ_REQ = 0x0206;
    public static final int READ_RESP = 0x0207;

    public static final int UPDATE_REQ = 0x0208;
    public static final int UPDATE_RESP = 0x0209;

    public static final int DELETE_REQ = 0x020A;
    public static final int DELETE_RESP = 0x020B;

    public static final int SC_None = 0;
    public static final int SC_Reboot = 1;
    public static final int SC_DISARM = 2;
    public static final int SC_ARM = 3;
    public static final int SC_PushDisable = 4;
    public static final int SC_PushEnable = 5;
    public static final int SC_LightingSetBrightness = 0x300;

    public int getId() {
        return id;
    }

    public int getCommand() {
        return command;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public String getContent() {
        // Decodes all 32 content bytes with the default charset, so the zero padding stays in the
        // string as NUL characters.
        return new String(content);
    }

    public int getWday() {
        return wday;
    }

    public int getEnable() {
        return enable;
    }

    public void setId(byte[] id) {
        byte[] idBytes = new byte[4];
        // Only the first four bytes are used, as a little-endian int, so the array must hold at
        // least four.
        System.arraycopy(id, 0, idBytes, 0, 4);
        this.id = Packet.byteArrayToInt_Little(idBytes);
    }

    public void setCommand(short command) {
        this.command = command;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public void setContent(String content) {
        this.content = content.getBytes();
    }

    public void setWday(byte wday) {
        this.wday = wday;
    }

    public void setEnable(byte enable) {
        this.enable = enable;
    }
}
