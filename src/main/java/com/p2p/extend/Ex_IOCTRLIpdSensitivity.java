/*
 * Holds a sensitivity level of 0, 1 or 2 and converts it to and from an 8-byte payload whose first
 * byte carries the value. The SET and GET constants pair request and response type codes.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLIpdSensitivity {
	
	public static final int LEN_HEAD = 8;
	
	public static final int SENSITIVITY_LOW = 0;
	public static final int SENSITIVITY_MEDIAL = 1;
	public static final int SENSITIVITY_HIGH = 2;
	
	public static final int SET_PD_SENSITIVITY_REQ = 0xE7;
	public static final int SET_PD_SENSITIVITY_RESP = 0xE8;

	public static final int GET_PD_SENSITIVITY_REQ = 0xE9;
	public static final int GET_PD_SENSITIVITY_RESP = 0xEA;

	
	private int sensitivity = 0;

	
	public Ex_IOCTRLIpdSensitivity(){
	}
	
	public Ex_IOCTRLIpdSensitivity(byte[] data){
		
		setData(data);
	}
	
	private void reset(){
		sensitivity = 0;
	}
	
	public byte[] getBytes(){
		
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		
		data[0] = (byte) sensitivity;
		
		return data;
	}
	
	public int getSensitivity() {
		return sensitivity;
	}

	public void setData(byte[] data){
		
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}

		// No range check runs here, unlike setSensitivity, so any byte from 0 to 255 is kept.
		sensitivity = data[0] & 0xFF;
	}
	
	/**
	 * Values outside 0 to 2 fall back to low, e.g. 5 or -1 become 0.
	 */
	public void setSensitivity(int sens){
		
		if(sens > SENSITIVITY_HIGH || sens < SENSITIVITY_LOW){
			sensitivity = SENSITIVITY_LOW;
		} else {
			sensitivity = sens;
		}
	}
}
