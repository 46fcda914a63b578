/*
 * Builds the 24-byte battery-history request and parses the reply into per-channel lists.
 * getLast100 sets mode and count and serializes them with toBytes. setData splits the reply into
 * 8-byte BatteryHistory records and appends each to the list for its channel. Lists for channels 0
 * and 1 are created on the first setData and kept across calls, so repeated replies add to them.
 */
package com.p2p.extend;

import android.util.Log;

import java.util.ArrayList;

public class Ex_IOCTRLRemoteCameraBatteryHistory {

	/**
	 * One 8-byte record: channel in byte 0, charge state in byte 1, capacity as a little-endian
	 * short at bytes 2–3 and time as a little-endian int at bytes 4–7.
	 */
	public static class BatteryHistory{
		public static final int	LEN_HEAD	= 8;

		private int	channel			= 0;
		private int	capacity		= 0;
		private int	chargeState		= 0;
		private long	time			= 0;

		public int getCapacity() {
			return capacity;
		}

		public int getChannel() {
			return channel;
		}

		public int getChargeState() {
			return chargeState;
		}

		/**
		 * time is taken as seconds and turned into milliseconds for formatting.
		 */
		public String getFormatTime() {
			return Ex_DayTime_t.getLocalFormatTime(time * 1000);
		}

		public String getTime() {
			return "("+time+")";
		}
		
		/**
		 * Compares with the outer STATUS_CHARGING, so only state 1 counts.
		 */
		public boolean isCharging() {
			return chargeState == STATUS_CHARGING;
		}

		public BatteryHistory setData(byte[] data, int offset)
				{
			channel = data[offset] & 0xFF;
			chargeState = data[offset + 1] & 0xFF;
			capacity = Packet.byteArrayToShort_Little(data, offset + 2);
			time = Packet.byteArrayToInt_Little(data, offset + 4);
			
			return this;
		}
	}
	
	public static final int	LEN_HEAD			= 24;

	public static final int	MODE_LAST100		= 0;
	public static final int	MODE_BY_TIME		  = 1;
	public static final int	MODE_BY_NUMBER		= 2;
	public static final int	STATUS_CHARGING		= 1;
	
	private int mode;					// 0=GET_POWER_HISTORY_MODE_LAST100; 1=GET_POWER_HISTORY_MODE_BY_TIME; GET_POWER_HISTORY_MODE_BY_NUMBER
	private int	reserved1;
	private int	reserved2;
	private int	reserved3;
	private int count;

	private final String tag = Ex_IOCTRLRemoteCameraBatteryHistory.class.getSimpleName();
	
	private ArrayList<ArrayList<BatteryHistory>> mBatteryHistories = new ArrayList<ArrayList<BatteryHistory>>();
	
	public Ex_IOCTRLRemoteCameraBatteryHistory() {
	}
	
	/**
	 * Layout: mode, three reserved ints, then count at bytes 16–19, all little-endian. Bytes 20–23
	 * stay zero.
	 */
	private byte[] toBytes() {
		byte[] data = new byte[LEN_HEAD];
		byte[] temp;
		int offset = 0;
		temp = Packet.intToByteArray_Little(mode);
		System.arraycopy(temp, 0, data, offset, temp.length);
		offset+=4;
		temp = Packet.intToByteArray_Little(reserved1);
		System.arraycopy(temp, 0, data, offset, temp.length);
		offset+=4;
		temp = Packet.intToByteArray_Little(reserved2);
		System.arraycopy(temp, 0, data, offset, temp.length);
		offset+=4;
		temp = Packet.intToByteArray_Little(reserved3);
		System.arraycopy(temp, 0, data, offset, temp.length);
		offset+=4;
		temp = Packet.intToByteArray_Little(count);
		System.arraycopy(temp, 0, data, offset, temp.length);
		return data;
	}
	
	/**
	 * Returns null until setData has made the lists, and for any channel above 1.
	 */
	public ArrayList<BatteryHistory> getBatteryHistoryList(int channel){
		if(channel>=mBatteryHistories.size()){
			return null;
		}
		return mBatteryHistories.get(channel);
	}
	
	/**
	 * Mode 0 is MODE_LAST100.
	 */
	public byte[] getLast100(int count){
		this.mode = 0;
		this.count = count;
		return toBytes();
	}
	
	public void setData(byte[] data) {
		Log.v(tag, "setData, length=" + (data == null ? "null" : data.length) + " now=" + System.currentTimeMillis()+" time=" + Ex_DayTime_t.getLocalFormatTime(System.currentTimeMillis(), Ex_DayTime_t.EVENT_LIST_LOG_DATE_FORMAT));
		// Returns early only on null or on a length of 1 to 7. An empty array passes but yields no
		// records, and trailing bytes past the last whole record are ignored.
		if (data == null || !(data.length >= BatteryHistory.LEN_HEAD || data.length % BatteryHistory.LEN_HEAD == 0)) {
			return;
		}
		if(mBatteryHistories.size()==0){
			mBatteryHistories.add(new ArrayList<BatteryHistory>());
			mBatteryHistories.add(new ArrayList<BatteryHistory>());
		}
		// Walks records from last to first, so each list holds them in reverse of their order in
		// the reply. With 24 bytes the offsets are 16, 8, 0.
		for(int i=data.length / BatteryHistory.LEN_HEAD -1 ; i>=0 ; i--){
			BatteryHistory history = new BatteryHistory().setData(data, i*8);
			// Records for channels other than 0 and 1 are dropped.
			if (history.channel >= mBatteryHistories.size()) {
				continue;
			}
			mBatteryHistories.get(history.channel).add(history);
			Log.v(tag, "index ="+i+" Ch="+history.getChannel()+" Charging="+history.isCharging()+" Capacity="+history.getCapacity()+" time=" + history.getFormatTime() + history.getTime());
		}
		Log.d(tag, "setData, ch0 size="+mBatteryHistories.get(0).size()+" ch1 size="+mBatteryHistories.get(1).size());
	}

}
