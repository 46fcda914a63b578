/*
 * Holds day and night motion masks as two ints and packs them little-endian into bytes 0 to 7 of a
 * 16-byte payload, or builds an all-zero payload for a status query. setData reads them back from
 * start and start plus 4, and the string helpers convert masks to and from binary text.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLMotionMask {

	public static final int LEN_HEAD = 16;

	private int dayMask = 0;
	private int nightMask = 0;


	public Ex_IOCTRLMotionMask(){
	}

	public Ex_IOCTRLMotionMask(int dayMask, int nightMask){
		
		setMask(dayMask, nightMask);
	}

	private void reset(){
		dayMask = 0;
		nightMask = 0;
	}
	
	public static byte[] getByteToQueryStatus(){
		
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		
		return data;
	}

	public byte[] getByte(){
		
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		
		System.arraycopy( Packet.intToByteArray_Little(dayMask), 0, data, 0, 4 );
		System.arraycopy( Packet.intToByteArray_Little(nightMask), 0, data, 4, 4 );
		
		return data;
	}
	
	public int getDayMask() {
		return dayMask;
	}

	public int getNightMask() {
		return nightMask;
	}

	/**
	 * Text with any character other than 0 and 1 makes Integer.parseInt throw
	 * NumberFormatException, while "1011" gives 11.
	 */
	public int parseBinaryToInteger(String binary){
		
		return Integer.parseInt(binary, 2);
	}
	
	/**
	 * Leading zeros are dropped, e.g. 5 gives "101", so callers that need a fixed width must pad.
	 */
	public String parseIntegerToBinary(int mask){
		
		return Integer.toBinaryString(mask);
	}

	public void setData(byte[] data, int start){
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}

		dayMask = Packet.byteArrayToInt_Little( data, 0 + start );
		nightMask = Packet.byteArrayToInt_Little( data, 4 + start );
	}

	public void setMask(String mask){
		
		// Both masks get the same parsed value.
		dayMask = nightMask = parseBinaryToInteger(mask);
	}
	
	public void setMask(int dayMask, int nightMask){
		
		this.dayMask = dayMask;
		this.nightMask = nightMask;
	}
}
