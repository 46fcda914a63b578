/*
 * Parses the list of cameras attached to the device and keeps extra per-channel data beside it.
 * The constructor reads a count and then 60-byte MultiDeviceInfo records. Battery levels and new
 * firmware versions are later set by channel, and parameters are kept in a separate list. Lookups
 * by channel return the first matching device, while the setters update every device with that
 * channel.
 */
package com.p2p.extend;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Ex_IOCTRLRemoteCameraList {
	public static final int	        LEN_HEAD					    = 64;
	public static final String	MODEL_RVDP_TAS				= "RVDP-TAS";
	public static final String	MODEL_SAPP_TAS				= "SAPP-TAS";
	public static final String	MODEL_NO_FRAME				= "NO-FRAME";
	public static final String	MODEL_OFF_LINE				= "OFF-LINE";
	/**
	 * The fields read from the wire fill 58 of the 60 bytes per record; the stride skips the last
	 * two.
	 */
	public static class MultiDeviceInfo {
		public static final int	LEN_HEAD	= 60;

		private byte			channel;
		private String			deviceName	= "";
		private String			deviceModel	= "";
		private byte			updateAbleFlag;
		private int				fwVersionRaw;
		private int				mcuVersionRaw;
		private int newFwVersion;
		private int newMcuVersion;
		private int batteryLevel;

		MultiDeviceInfo(byte[] data, int offset) {
			channel = data[offset];											// 1 byte
			offset++;
			deviceName = Packet.byteArrayToString(data, offset, 32);		// 32 bytes
			offset += 32;
			deviceModel = Packet.byteArrayToString(data, offset, 16);		// 16 bytes
			offset += 16;
			fwVersionRaw = Packet.byteArrayToInt_Little(data, offset);		// 4 bytes
			offset += 4;
			mcuVersionRaw = Packet.byteArrayToInt_Little(data, offset);		// 4 bytes
			offset += 4;
			updateAbleFlag = data[offset];									// 1 byte
			Log.d("MultiDeviceInfo", "channel=" +channel +" name="+getDeviceName()+" model="+getDeviceModel()+" fw="+getFwVersion()+" mcu="+getMcuVersion()+" updateable="+isUpdateAble()+"("+updateAbleFlag+")") ;
		}
		
		void setBatteryLevel2(int level){
			this.batteryLevel = level;
		}
		
		void setNewFwInfo2(int newFwVersion, int newMcuVersion){
			this.newFwVersion = newFwVersion;
			this.newMcuVersion = newMcuVersion;
		}

		public int getBatteryLevel(){
			return this.batteryLevel;
		}
		public int getChannel() {
			// Masking reads the channel unsigned, so a byte 0xC8 gives 200 rather than -56.
			return channel & 0xFF;
		}
		
		/**
		 * A zero newFwVersion, including the default before setNewFwInfo, selects the MCU version;
		 * any other value selects the firmware version. getNewVersion makes the same choice.
		 */
		public String getCurrentVersion() {
			if (newFwVersion == 0){
				return getMcuVersion();
			} else {
				return getFwVersion();
			}
		}

		public String getDeviceModel() {
			return deviceModel;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public String getFwVersion() {
			return Packet.getVersion_big(fwVersionRaw);
		}

		public String getMcuVersion() {
			return Packet.getVersion_big(mcuVersionRaw);
		}

		public String getNewFwVersion(){
			return Packet.getVersion_big(newFwVersion);
		}

		public String getNewMcuVersion(){
			return Packet.getVersion_big(newMcuVersion);
		}

		public String getNewVersion() {
			if (newFwVersion == 0){
				return getNewMcuVersion();
			} else {
				return getNewFwVersion();
			}
		}
		
		public boolean isRVDP(){
			return getDeviceModel().equals(MODEL_RVDP_TAS);
		}

		public boolean isUpdateAble() {
			// Only a flag of exactly 1 means updatable.
			return (updateAbleFlag & 0xFF) == 1;
		}

	}

	private int count;

	private ArrayList<MultiDeviceInfo> devices = new ArrayList<MultiDeviceInfo>();

	private ArrayList<Ex_IOCTRLRemoteCameraParameters> parameters = new ArrayList<Ex_IOCTRLRemoteCameraParameters>();
	
	public Ex_IOCTRLRemoteCameraList(byte[] data) {
		// Null or short data leaves count at 0 and both lists empty.
		if (data == null || data.length < LEN_HEAD) {
			return;
		}
		int offset = 0;
		count = Packet.byteArrayToInt_Little(data, offset);
		offset += 4;
		// Stops at count or when the rest of the buffer cannot hold a whole record, so getDevices
		// may hold fewer entries than getCount reports. With 64 bytes and count 2, only one device
		// is read.
		for (int i = 0; i < count && (offset + MultiDeviceInfo.LEN_HEAD) <= data.length; i++) {
			devices.add(new MultiDeviceInfo(data, offset));
			offset += MultiDeviceInfo.LEN_HEAD;
		}
		Log.d("RemoteCameraList", "count="+count+" raw="+Packet.byteArrayToHex(data, 4) + " data lenght=" + data.length) ;
	}

	public void addParameter(Ex_IOCTRLRemoteCameraParameters param){
		// Skips a parameter the list already contains, as judged by its equals.
		if(!parameters.contains(param)){
			parameters.add(param);
		}
	}
	
	public int getCount() {
		return count;
	}

	/**
	 * Returns the position in the device list, not the channel, or -1 when no device matches.
	 */
	public int getDeviceIndex(int channel){
		for(int i=0 ; i<devices.size() ; i++){
			if(devices.get(i).getChannel()==channel){
				return i;
			}
		}
		return -1;
	}
	
	public MultiDeviceInfo getDeviceInfo(int channel){
		for(MultiDeviceInfo info : devices){
			if(info.getChannel() == channel){
				return info;
			}
		}
		return null;
	}
	
	public MultiDeviceInfo getDeviceInfoByIndex(int index){
		if(index<0 || index>=devices.size()){
			return null;
		}
		return devices.get(index);
	}
	
	/**
	 * Returns the held list, so callers' changes affect later lookups.
	 */
	public List<MultiDeviceInfo> getDevices() {
		return devices;
	}

	public String getModel(int channel){
		// Returns null when no device has this channel.
		return getDeviceInfo(channel)==null?null:getDeviceInfo(channel).deviceModel;
	}
	
	public Ex_IOCTRLRemoteCameraParameters getParameter(int channel){
		for(Ex_IOCTRLRemoteCameraParameters param:parameters){
			if(param.getChannel()==channel){
				return param;
			}
		}
		return null;
	}
	
	public boolean isRvdp(int channel){
		// The model match is exact and case-sensitive against "RVDP-TAS".
		return getDeviceInfo(channel)!=null && getDeviceInfo(channel).getDeviceModel().equals(MODEL_RVDP_TAS);
	}
	
	public boolean isUpdateAble(int channel){
		// Requires a device with this channel. For an unknown one getDeviceInfo returns null and
		// the call throws NullPointerException.
		return getDeviceInfo(channel).isUpdateAble();
	}
	
	public void setBatteryLevel(int channel, int level){
		for(MultiDeviceInfo info : devices){
			if(info.getChannel() == channel){
				info.setBatteryLevel2(level);
			}
		}
	}
	
	public void setNewFwInfo(int channel, int newFwVersion, int newMcuVersion){
		for(MultiDeviceInfo info : devices){
			if(info.getChannel() == channel){
				info.setNewFwInfo2(newFwVersion, newMcuVersion);
			}
		}
	}
}
