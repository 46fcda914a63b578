/*
 * Copies a serial number into the front of a zeroed 256-byte block; a longer array makes
 * System.arraycopy throw.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLSetCloudSnReq {
	public static final int LEN_HEAD = 256;
	
	public static byte[] toBytes(byte[] serialNumber) {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		System.arraycopy(serialNumber, 0, data, 0, serialNumber.length);
		return data;
	}

}
