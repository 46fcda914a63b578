/*
 * Holds cloud storage settings. setData decodes four reply bytes (provider category, reserve
 * event, overwrite, enable) into fields, and a constructor builds four request bytes carrying
 * reserve event and overwrite. Static helpers return zeroed query buffers of 8 and 4 bytes. The
 * reserve list maps numeric reserve values to list positions.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLCloudStorage {
	public static final int LEN_HEAD = 4;
	byte[] bytes = new byte[LEN_HEAD];
	int cloudCategory = 0;
	int reserveEvent = 0;
	int overwrite = 0;
	int enable = 0;
	
	public static final int CLOUD_OFF = 			0;
	public static final int CLOUD_GOOGLE = 			1;
	public static final int CLOUD_DROPBOX = 		2;
	public static final int CLOUD_ICLOUD = 			3;
	public static final int CLOUD_ONE_DRIVE = 		4;
	public static final int CLOUD_BAIDU = 		 	5;

	/**
	 * These are the reserveEvent choices as text, and their positions are what
	 * getReserverEventIndex returns.
	 */
	String[] reserverEventList = new String[]{"30", "40", "50"};
	
	private void reset() {
		Arrays.fill(bytes, (byte)0);
		cloudCategory = 0;
		reserveEvent = 0;
		overwrite = 0;
		enable = 0;
	}
	
	/**
	 * Only exactly 1 counts as enabled, so 2 gives false.
	 */
	public boolean bEnable() {
		return enable==1?true:false;
	}
	
	public boolean bOverwrite() {
		return overwrite==1?true:false;
	}
	
	/**
	 * setData never writes these bytes, which only the constructors fill.
	 */
	public byte[] getByts() {
		return bytes;
	}
	
	public static byte[] getBytsForQueryCloudDeadline() {
		byte[] dead = new byte[8];
		Arrays.fill(dead, (byte)0);
		return dead;
	}
	
	public static byte[] getBytsForQueryCloudParameter() {
		byte[] dead = new byte[LEN_HEAD];
		Arrays.fill(dead, (byte)0);
		return dead;
	}
	
	public int getCloudCategory() {
		return cloudCategory;
	}

	public int getReserveEvent() {
		return reserveEvent;
	}
	/**
	 * Compares as text and returns the first matching position, or 0 when there is no match. For
	 * example, 40 gives 1, and 35 gives 0, the same as 30.
	 */
	public int getReserverEventIndex(int reserveEvent) {
		int nPos = 0;
		for(int i=0; i< reserverEventList.length; i++) {
			if(reserverEventList[i].equals(String.valueOf(reserveEvent))) {
				nPos = i;
				break;
			}
		}
		return nPos;
	}
	
	public int getReserverEventIndex() {
		return getReserverEventIndex(reserveEvent);
	}
	
	public String[] getReserverEventList() {
		return reserverEventList;
	}
	
	public void setData(final byte[] data) {
		if (data == null || data.length < LEN_HEAD) {
			reset();
		} 
		else {
			// Each byte is read unsigned, from 0 to 255.
			cloudCategory = ((int)data[0] & 0xFF);
			reserveEvent = ((int)data[1] & 0xFF);
			overwrite = ((int)data[2] & 0xFF);
			enable = ((int)data[3] & 0xFF);
		}
	}
	
	/**
	 * Only bytes 1 and 2 are set, so bytes 0 and 3 stay 0, and the decoded fields keep their
	 * default of 0.
	 */
	public Ex_IOCTRLCloudStorage(int reserveEvent, boolean overwrite) {
		
		Arrays.fill(bytes, (byte)0);
		
		bytes[1] = (byte)reserveEvent;
		bytes[2] = overwrite == true ? (byte)1 : (byte)0;
	}
	
	public Ex_IOCTRLCloudStorage() {
		reset();
	}
}
