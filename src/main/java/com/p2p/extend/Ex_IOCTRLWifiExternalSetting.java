/*
 * Turns an on flag and an arm value into an 8-byte block, and reads the on flag back from a
 * received block.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLWifiExternalSetting {
	
	public static final int LEN_HEAD = 8;
	private boolean enable = false;

	public Ex_IOCTRLWifiExternalSetting()  {
		setDefaults();
	}

	public Ex_IOCTRLWifiExternalSetting(byte[] data)  {
		setData(data);
	}
	
	private void setDefaults() {
		enable = false;
	}
	
	public byte[] getZeroBytes() {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		return data;
	}
	
	public boolean isEnable() {
		return enable;
	}

	/**
	 * Only the low 8 bits of iarm are kept in byte 1.
	 */
	public byte[] setBytes(boolean on, int iarm) {
		byte[] txtData = new byte[LEN_HEAD];
		Arrays.fill(txtData, (byte) 0);

		txtData[0] = (byte) (on?1:0);
		txtData[1] = (byte) iarm;

		return txtData;
	}

	public void setData(byte[] data) {
		// True only when byte 0 is exactly 1; data must hold at least two bytes.
		enable		= ((data[0]&0xff) == 1) ? true : false ;
		byte arm	= data[1];
	}


}
