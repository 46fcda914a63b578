/*
 * Builds a fixed 512-byte cloud-service request: two single-byte settings followed by three
 * zero-padded text fields of 128 bytes each.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLSetCloudServiceReq {
	public static final int LEN_HEAD = 512;
	
	public static byte[] toBytes(int cloudEnable, int strategyType, String strFingerPrint, String strServerDomain, String strStorageLocation) {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		
		// Only the low 8 bits of each int reach bytes 0 and 1. The text fields start at 2, 130 and
		// 258, so bytes 386 to 511 stay zero.
		data[0] = (byte) cloudEnable;
		data[1] = (byte) strategyType;
		
		int copyLen = strFingerPrint.getBytes().length;
		// A fingerprint of 128 or more bytes fills its field with no zero byte after it.
		copyLen = copyLen > 128? 128: copyLen;
		System.arraycopy(strFingerPrint.getBytes(), 0, data, 2, copyLen);
		
		copyLen = strServerDomain.getBytes().length;
		copyLen = copyLen > 128? 128: copyLen;
		System.arraycopy(strServerDomain.getBytes(), 0, data, 2+128, copyLen);
		
		copyLen = strStorageLocation.getBytes().length;
		copyLen = copyLen > 128? 128: copyLen;
		System.arraycopy(strStorageLocation.getBytes(), 0, data, 2+128+128, copyLen);
		return data;
	}

}
