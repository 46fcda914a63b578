/*
 * Reads a switch reply whose byte 0 is the status and byte 1 the result, each taken as 0 to 255.
 */
package com.p2p.extend;

public class Ex_IOCTRLVoiceGetSwitch {
	public static final int GET_STATUS = 0xa200;   
	public static final int SET_STATUS = 0xa201;
	
	public static final int LEN_HEAD = 16;
	public static final int STATUS_ON = 1;
	public static final int STATUS_OFF = 0;
	
	public static final int RESULT_FAILED = 0;
	public static final int RESULT_SUCCESS = 1;
	
	private int status;
	private int result;
	
	/**
	 * The array must hold at least two bytes; enabled is true only for status 1.
	 */
	public Ex_IOCTRLVoiceGetSwitch(byte[] data) {
		status = data[0]&0xff;
		result = data[1]&0xff;
	}

	public boolean enabled() {
		return getStatus() == STATUS_ON;
	}

	public int getResult() {
		return result;
	}

	public int getStatus() {
		return status;
	}
}
