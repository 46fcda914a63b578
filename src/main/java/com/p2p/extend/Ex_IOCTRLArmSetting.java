/*
 * Encodes 44-byte arm requests and decodes arm status replies into armed, siren volume position,
 * siren duration and authorization fields. The codes 0xBA to 0xBD name the set and get request and
 * response messages. reset supplies the defaults whenever a reply is missing or too short.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLArmSetting {

	public static final int SET_ARM_REQ = 0xBA;
	public static final int LEN_HEAD = 44;
	private boolean armed;
	private int sirenVolumePosition;
	private int sirenDuring;
	private boolean authorized;
	
	private byte[] defaults = new byte[32];
	
	public static final int SET_ARM_RESP = 0xBB;
	public static final int GET_ARM_REQ = 0xBC;
	public static final int GET_ARM_RESP = 0xBD;
	
	
	private void reset() {
		armed = false;
		sirenVolumePosition = 0;
		// The siren duration defaults to 60 when no reply has been parsed.
		sirenDuring = 60;
		authorized = false;
		Arrays.fill(defaults, (byte)1);
	}
	
	public Ex_IOCTRLArmSetting() {
		reset();
	}
	
	/**
	 * Byte 0 holds the flag, and des, in the default charset, starts at byte 12. A des longer than
	 * 32 bytes makes arraycopy throw ArrayIndexOutOfBoundsException.
	 */
	public byte[] getBytes(boolean enable, String des) {
		byte[] bias = new byte[LEN_HEAD];
		Arrays.fill(bias, (byte)0);
		bias[0] = enable == true ? (byte)0x01 : (byte)0x00;
		System.arraycopy(des.getBytes(), 0, bias, 12, des.getBytes().length);
		return bias;
	}
	
	/**
	 * position and time are cut to one byte each at offsets 1 and 2, and every other byte stays 0.
	 */
	public byte[] getBytes(boolean enable, int position, int time) {
		byte[] bias = new byte[LEN_HEAD];
		Arrays.fill(bias, (byte)0);
		bias[0] = enable == true ? (byte)0x01 : (byte)0x00;
		bias[1] = (byte)position;
		bias[2] = (byte)time;
		return bias;
	}
	
	/**
	 * Returns true only when the device is armed and authorized.
	 */
	public boolean getEnable() {
		return isAuthorized() && armed;
	}
	
	public int getSirenDuring() {
		return sirenDuring;
	}
	
	public int getSirenVolumePosition() {
		return sirenVolumePosition;
	}
	
	public boolean isAuthorized() {
		return authorized;
	}
	
	public void setData(final byte[] data) {
		// Needs at least 13 bytes, because byte 12 holds the authorization flag.
		if (data == null || data.length < 13) {
			reset();
			return;
		}
		armed = (((int)data[0] & 0xFF) == 1) ? true : false;
		// The volume and duration bytes are read signed, so 0xC8 gives -56, not 200.
		sirenVolumePosition = (int)data[ 1];
		sirenDuring = (int)data[ 2];
		
		int eventIndex = ((int)data[4] & 0xFF);
		int eventType = (int)data[ 5];
		int sensorType = (int)data[ 6];
		int triggerChannel = (int)data[ 7];
		int eventIndexHigh = ((int)data[ 8] & 0xFF);
		int eventType2 = (int)data[ 9];
		int sensorType2 = (int)data[10];
		int triggerChannel2 = (int)data[11];
		// A byte value of 0 means authorized, and any other value means not authorized.
		authorized = data[12] == 0 ? true : false;
	}
}
