/*
 * Holds an eight-byte block of on/off device settings: setData loads all eight bytes, two setters
 * change the manual-record and auto-delete bytes, and the getters turn each byte into a flag, a
 * code or a bit test. reset sets every field back to zero.
 */
package com.p2p.extend;

public class Ex_IOCTRLOnOffValue {

	public static final int	LEN_HEAD						= 8;
	
    public static final int REC_OW_OFF                = 0;
	public static final int REC_OW_BY_SD              = 1;
	public static final int REC_OW_3DAY               = 2;
	public static final int REC_OW_7DAY               = 3;
	public static final int REC_OW_30DAY              = 4;

	
	public static final byte	STATUS_DISABLED					= 0;
	public static final byte	STATUS_ENABLED					= 1;

	public static final byte	SNAPSHOT_NONE					= 0x00;
	public static final byte	EMAIL_WITH_SNAPSHOT				= 0x01;
	public static final byte	REALTIME_SNAPSHOT				= 0x02;
	public static final byte	CALLING_WITH_SNAPSHOT			= 0x04;
	
	private byte nEmailAlert = 0;
	private byte nEventNotify = 0;
	private byte nManualRec = 0;
	private byte nAutoDelRec = 0;
	private byte nSnapshot = 0;
	private byte nSoftApConnected = 0;
	private byte nSdStatus = 0;
	private byte nWiFiEnabled = 0;
	
	public void reset(){
		nEmailAlert = 0;
		nEventNotify = 0;
		nManualRec = 0;
		nAutoDelRec = 0;
		nSnapshot = 0;
		nSoftApConnected = 0;
		nSdStatus = 0;
		nWiFiEnabled = 0;
	}
	/**
	 * Needs at least eight bytes. Byte 7 holds the snapshot bits, after the soft-AP, SD and Wi-Fi
	 * bytes 4 to 6, so the wire order differs from the field order.
	 */
	public void setData(byte[] data){
		nEmailAlert = data[0];
		nEventNotify = data[1];
		nManualRec = data[2];
		nAutoDelRec = data[3];
		nSoftApConnected = data[4];
		nSdStatus = data[5];
		nWiFiEnabled = data[6];
		nSnapshot = data[7];
		
	}
	public void setManualRecEnabled(boolean enable){
		nManualRec = enable ? (byte)STATUS_ENABLED : (byte)STATUS_DISABLED; 
	}
	

	/**
	 * Writes 1, the REC_OW_BY_SD code, or 0, REC_OW_OFF.
	 */
	public void setAutoDelRes(boolean enable){
		nAutoDelRec = enable ? (byte)1 : (byte) 0;
	}
	
	/**
	 * Any nonzero byte, not only STATUS_ENABLED, reads as enabled; the same holds for the other !=
	 * checks below.
	 */
	public boolean isEmailAlertEnabled(){
		return nEmailAlert != STATUS_DISABLED;
	}
	
	public boolean isEventNotifyEnabled(){
		return nEventNotify != STATUS_DISABLED;
	}
	
	public boolean isManualRecStatusEnabled(){
		return nManualRec != STATUS_DISABLED;
	}
	
	/**
	 * Any code above REC_OW_OFF counts, so REC_OW_30DAY (4) is enabled too; a byte read as
	 * negative is not.
	 */
	public boolean isAutoDelRecEnabled(){
		return nAutoDelRec > REC_OW_OFF;
	}
	
	public int getAutoDelRec(){
		return nAutoDelRec;
	}
	
	/**
	 * Returns the raw REC_OW code, not a number of days: REC_OW_7DAY gives 3.
	 */
	public int isAutoDelRecKeepDay() {
		return nAutoDelRec;
	}
	
	public boolean isSoftAPConnected(){
		return nSoftApConnected != STATUS_DISABLED;
	}
	public boolean isWiFiEnabled(){
		return nWiFiEnabled != 0;
	}
	public boolean getSdStatus(){
		return nSdStatus != STATUS_DISABLED;
	}
	/**
	 * nSnapshot is a bit mask: 0x05 makes this and isCallingWithSnapshotEnabled true and
	 * isSnapshotRealtimeEnabled false.
	 */
	public boolean isEmailWithJPEG(){
		return (nSnapshot & EMAIL_WITH_SNAPSHOT)>0;
	}
	
	public boolean isSnapshotRealtimeEnabled(){
		return (nSnapshot & REALTIME_SNAPSHOT)>0;
	}
	public boolean isCallingWithSnapshotEnabled(){
		return (nSnapshot & CALLING_WITH_SNAPSHOT)>0;
	}
	
}
