/*
 * Reads a light status from the first byte of an 8-byte payload, and null or short input keeps the
 * previous value.
 */
package com.p2p.extend;

public class Ex_IOCTRLLightResp {
	
	public static final int LEN_HEAD = 8;
	

	int lightStatus = 0;
	
	public int getLightStatus() {
		return lightStatus;
	}

	public void setData(byte[] data){
		if (data == null || data.length < LEN_HEAD) {
			return;
		}

		lightStatus = data[0]&0xFF;
	}
}
