/*
 * Packs a Wi-Fi model name, protocol and share bytes, and a passcode into a 72-byte block, with
 * each text field capped at 31 of its 32 bytes.
 */
package com.p2p.extend;

public class Ex_IOCTRLSetWifiReq {
		/* Model：char[32]
		 * EncryProtocol：uchar
		 * Share：uchar
		 * Seperator： char[2]
		 * Passcode：char[32]
		 * 
		 * */
	public static final int LEN_HEAD = 72;
	
	public static byte[] toBytes(byte[] model, byte EncryProtocol, byte share, byte[] passCode) {
		byte[] data = new byte[LEN_HEAD];
		int copyLen = model.length;
		copyLen = copyLen > 31 ? 31:copyLen;
		System.arraycopy(model, 0, data, 0, copyLen);
		
		// Bytes 34 and 35 stay zero from array creation.
		data[32] = EncryProtocol;
		data[32+1] = share;
		
		copyLen = passCode.length;
		copyLen = copyLen > 31? 31:copyLen;
		System.arraycopy(passCode, 0, data, 36, copyLen);
		
		return data;
		}

}
