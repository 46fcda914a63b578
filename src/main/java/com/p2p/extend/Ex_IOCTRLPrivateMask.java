/*
 * Holds a 964-byte video privacy mask: four color bytes, then 960 mask bytes. getBytes writes both
 * into a fresh buffer and setData reads them back. getByteToQueryStatus gives an all-zero buffer
 * of the same size.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLPrivateMask {

	public static final int	LEN_HEAD		= 964;
	public static final int SET_VIDEO_PRIVACY_MASK_REQ	= 0xE3;
	public static final int GET_VIDEO_PRIVACY_MASK_REQ	= 0xE5;
	public static final int SET_VIDEO_PRIVACY_MASK_RESP = 0xE4;
	public static final int GET_VIDEO_PRIVACY_MASK_RESP = 0xE6;
	private byte[] color;
	private byte[] privateMask;
	
	public Ex_IOCTRLPrivateMask() {
		super();
		color = new byte[4];
		privateMask = new byte[LEN_HEAD-4];
	}

	public Ex_IOCTRLPrivateMask(byte[] data){
		super();
		color = new byte[4];
		privateMask = new byte[LEN_HEAD-4];
		setData(data);
	}
	
	private void releaseMask(){
		Arrays.fill(privateMask, (byte) 0);
	}

	public static byte[] getByteToQueryStatus(){
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		return data;
	}
	
	public byte[] getBytes(){
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		data[1] = color[1];
		data[2] = color[2];
		data[3] = color[3];
		// This copy writes all four color bytes, including byte 0, which setColor never sets.
		System.arraycopy(color, 0, data, 0, color.length);
		System.arraycopy(privateMask, 0, data, 4, privateMask.length);
		return data;
	}
	
	public byte getColorB(){
		return color[3];
	}
	
	public byte getColorG(){
		return color[2];
	}
	
	public byte getColorR(){
		return color[1];
	}
	
	/**
	 * Returns the held array, so changes by the caller show up in later getBytes output.
	 */
	public byte[] getmPrivateMask() {
		return privateMask;
	}

	/**
	 * R, G and B go in color bytes 1, 2 and 3, matching getColorR, getColorG and getColorB.
	 */
	public void setColor(byte r, byte g, byte b) {
		color[1] = r;
		color[2] = g;
		color[3] = b;
	}
	
	/**
	 * On null or short data the mask is cleared (no area masked) and color keeps its old bytes.
	 */
	public void setData(byte[] data){

		if (data == null || data.length < LEN_HEAD){
			releaseMask();
			return;
		}
		
		System.arraycopy(data, 0, color, 0, color.length);
		System.arraycopy(data, 4, privateMask, 0, privateMask.length);
	}
	
	public void setMask(byte[] mask) {
		// Copies at most 960 bytes. A shorter mask leaves the remaining mask bytes as they were.
		System.arraycopy(mask, 0, privateMask, 0, mask.length>privateMask.length?privateMask.length:mask.length);
	}
}
