/*
 * Decodes a format-storage result, a storage index byte and a result code byte, and falls back to
 * a fail result when the buffer is null or short.
 */
package com.p2p.extend;

@SuppressWarnings("unused")
public class Ex_IOCTRLFormatExtStorageResp {
    public static final int LEN_HEAD = 8;

    public static final byte RESULT_SUCC = 0;
    public static final byte RESULT_NO_SDCARD = 0x01;
    public static final byte RESULT_SDCARD_READ_ONLY = 0x02;
    public static final byte RESULT_HARDWARE_ERR = 0x03;
    public static final byte RESULT_FAIL = 0x04;
    public static final byte RESULT_REBOOT = 0x05;

    public static final byte RESULT_NO_SUPPORT = -1;

    short storageIndex = 0;
    byte result = RESULT_FAIL;

    /**
     * Returned unsigned, so a stored RESULT_NO_SUPPORT (-1) comes back as 255 and does not equal
     * the constant itself.
     */
    public int getResult() {
        return result & 0xFF;
    }

    public short getStorageIndex() {
        return storageIndex;
    }

    public void setData(byte[] data, int offset) {
        if( data == null || data.length < LEN_HEAD ) {
            this.storageIndex = 0;
            this.result = RESULT_FAIL;
        } else {
            // The length check covers the whole array, not the part after offset.
            this.storageIndex = (short) (data[offset] & 0xFF);
            this.result = data[offset + 1];
        }
    }
}
