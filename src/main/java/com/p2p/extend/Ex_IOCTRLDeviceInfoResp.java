/*
 * Decodes a device-info response into model, vendor, firmware version, API version, storage
 * totals, SD-card status and an upgrade flag. For two exact buffer lengths it also reads a server
 * firmware version, and for one of them an MCU version. setData walks the buffer with a running
 * index. The static helpers turn 4-byte firmware versions into a dotted string and test them
 * against thresholds. The getters turn zero-padded byte names into strings with Packet.getString.
 */
package com.p2p.extend;

import android.util.Log;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class Ex_IOCTRLDeviceInfoResp {

    private static final String TAG = Ex_IOCTRLDeviceInfoResp.class.getSimpleName();

	/**
	 * Exact length of the basic response; a buffer of exactly this length also carries the server
	 * firmware version.
	 */
	public static final int LEN_HEAD = 56;
    /**
     * Exact length of the extended response, which adds padding and a 16-byte MCU version.
     */
    public static final int MCU_LEN_HEAD = 88;

    public static final int SDCARD_STATUS_NORMAL = 0;
    public static final int SDCARD_STATUS_BUSY = 0x20;
    public static final int SDCARD_STATUS_SLOW = 0x40;
    public static final int SDCARD_STATUS_NOCARD = 0x30;
    public static final int SDCARD_STATUS_ERROR = 0xF0;

	private byte[] model = new byte[16];
	private byte[] vendor = new byte[16];
    protected byte[] fw_version = new byte[4];
    private int	apiVersion = 0;
    protected long 	total = 0;
    protected long 	free = 0;
    private int sdCardStatus = 0;
    private int upgradeFlag = 0;
    private byte[] serverFwVersion = new byte[4];

    private byte[] mcuVersion = new byte[16];

    public static String getFwVersionString(byte[] data) {
        StringBuilder builder = new StringBuilder();

        for( int i = data.length - 1; i >= 0; i -- ) {
            int v = data[i] & 0xFF;

            if( i >= 1 ) {
                builder.append(v).append(".");
            } else {
                builder.append(v);
            }
        }

        return builder.toString();
    }

	/**
	 * Checks only the last byte, which is the leading part of the dotted string, so {0, 0, 0, 1}
	 * counts as new and an empty array does not.
	 */
	public static boolean isFirmwareNew(byte[] data) {
	    int v = 0;
        if( data.length >= 1 ) {
            v = data[data.length - 1] & 0xFF;

            Log.v(TAG, "firmware version first bit=" + String.valueOf(v));
        }

        return v >= 1;
    }

    /**
     * Weighs each byte as a decimal digit, with the most significant last: {7, 3, 0, 1} gives 1000
     * + 0 + 30 + 7 = 1037, which passes. A byte above 9 spills into the next weight, and an array
     * not exactly 4 long scores 0.
     */
    public static boolean isFirmwareSupportMultiHD(byte[] data) {
        int v = 0;

        if( data.length == 4 ) {
            v = (data[3] & 0xFF) * 1000 + (data[2] & 0xFF) * 100 + (data[1] & 0xFF) * 10 + (data[0] & 0xFF);

            Log.v(TAG, "firmware version first bit=" + String.valueOf(v));
        }

        return v >= 1037;
    }

    @Deprecated
    public boolean firmwareNeedUpgrade() {
        return upgradeFlag == 1;
    }

    public int getAPIVersion() { return apiVersion; }

    public String getFWVersion() {
        return getFwVersionString(fw_version);
    }

    public FWVersion getFWVersionObj() {
	    return FWVersion.create(true, this.fw_version);
    }

	public long getFree() { return free; }

	public String getFreeInMB() {
		// free is treated as megabytes and scaled by 1000*1000 before formatting; zero or a
		// negative value shows "0 MB".
		return free > 0 ? Packet.humanReadableByteCount(free * (long) 1000 * 1000, true) : "0 MB";
	}

	public String getMcuVersion() {
	    return Packet.getString(this.mcuVersion);
    }

	public String getModel() { return Packet.getString(model); }

    public int getSdCardStatus() {
        return sdCardStatus;
    }

    public String getServerFwVersion() {
        return getFwVersionString(serverFwVersion);
    }

    public long getTotal() { return total; }

	public String getTotalInMB() {
		return total > 0 ? Packet.humanReadableByteCount(total * (long) 1000 * 1000, true) : "0 MB";
	}

	public String getVendor() { return Packet.getString(vendor); }

	public boolean isFirmwareNeedUpgrade() {
        return upgradeFlag == 1;
    }

    public boolean isNewFirmware() {
	    return isFirmwareNew(fw_version);
    }

    public boolean isSupportMultiHD() {
	    return isFirmwareSupportMultiHD(fw_version);
    }

    /**
     * Clears the names, the firmware version and the counters; sdCardStatus, upgradeFlag,
     * serverFwVersion and mcuVersion keep their values.
     */
    protected void reset() {
        Arrays.fill(model, (byte) 0);
        Arrays.fill(vendor, (byte) 0);
        Arrays.fill(fw_version, (byte) 0);

        this.apiVersion = 0;
        this.total = 0;
        this.free = 0;
    }

    public void setData(byte[] data, int offset) {

        // The length check covers the whole array, not the part left after offset.
        if( data == null || data.length < LEN_HEAD ) {
            reset();
        } else {
            // Positions relative to offset: model 0–15, vendor 16–31, firmware 32–35, API version
            // 36–39, total 40–43, free 44–47, SD status 48, upgrade flag 49.
            int index = offset;

            System.arraycopy(data, index, model, 0, 16);
            index += 16;
            System.arraycopy(data, index, vendor, 0, 16);
            index += 16;
            System.arraycopy(data, index, fw_version, 0, 4);
            index += 4;

            // Builds the value from four bytes in little-endian order: 0x10, 0x27, 0, 0 give
            // 10000.
            this.apiVersion =
                    (data[3 + index] & 0xFF) << 24 |
                    (data[2 + index] & 0xFF) << 16 |
                    (data[1 + index] & 0xFF) << 8 |
                    (data[index] & 0xFF);

            index += 4;

            this.total =
                    (data[3 + index] & 0xFF) << 24 |
                    (data[2 + index] & 0xFF) << 16 |
                    (data[1 + index] & 0xFF) << 8 |
                    (data[index] & 0xFF);

            index += 4;

            this.free =
                    (data[3 + index] & 0xFF) << 24 |
                    (data[2 + index] & 0xFF) << 16 |
                    (data[1 + index] & 0xFF) << 8 |
                    (data[index] & 0xFF);

            index += 4;

            this.sdCardStatus = (data[index] & 0xFF);

            index += 1;

            this.upgradeFlag = (data[index] & 0xFF);

            // Only these two exact lengths read the trailing fields; for any other length,
            // serverFwVersion and mcuVersion keep their earlier values.
            if( data.length == LEN_HEAD ) {
                index += 1;

                System.arraycopy(data, index, serverFwVersion, 0, 4);
            } else if( data.length == MCU_LEN_HEAD ) {
                // Skips the upgrade flag and two padding bytes, so the server firmware starts at
                // 52 and the MCU version at 56.
                index += 3;

                System.arraycopy(data, index, serverFwVersion, 0, 4);

                index += 4;

                System.arraycopy(data, index, mcuVersion, 0, 16);
            }
        }
    }

    /**
     * Starts from the cleared state so the getters return zeros and empty strings before any
     * setData.
     */
    public Ex_IOCTRLDeviceInfoResp() {
        reset();
    }


}
