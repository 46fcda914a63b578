/*
 * Decodes a device settings response with Ex_IOCTRLZenreLinDeviceInfoResp and turns its raw values
 * into small zero-based levels for the UI. Static from* methods turn levels back into the bytes a
 * device expects. The constructor decodes the response once and caches ringtone, volume, relay and
 * record-mode levels in fields, and the set* methods change only those cached fields, never the
 * decoded response. Other getters read the decoded response on each call and convert it through a
 * private to* method. Most getters log the raw value under the tag p2pdbg before returning.
 */
package com.velvalia.model;

import android.util.Log;

import com.p2p.extend.Ex_IOCTRLZenreLinDeviceInfoResp;

public class DeviceInfoOV
{
	/**
	 * Decoded response; getters that have no cached field read from it on each call.
	 */
	Ex_IOCTRLZenreLinDeviceInfoResp deviceInfo;
	
	/**
	 * Cached levels set by the constructor and by the set* methods; their getters return these
	 * rather than rereading deviceInfo.
	 */
	int doorbellRingtone;
	int doorbellVolume;
	int relayTriggerLock1;
	int relayTriggerLock2;
	int relayTriggerDoorbell;
	int recordMode;
	
	public DeviceInfoOV(byte[] resp)
	{
		deviceInfo = new Ex_IOCTRLZenreLinDeviceInfoResp();
		deviceInfo.setData(resp, 0);
		
		// Device tracks count from 1 and the level counts from 0, so track 1 gives ringtone 0.
		doorbellRingtone = deviceInfo.getDoorBellTrack()-1; 
		doorbellVolume = deviceInfo.getDoorBellVolume();
		// relay outputs: 0 = lock 1, 1 = lock 2, 2 = doorbell
		relayTriggerLock1 = toRelayTriggerLevel(deviceInfo.getRelayTrigger(0));
		relayTriggerLock2 = toRelayTriggerLevel(deviceInfo.getRelayTrigger(1));
		relayTriggerDoorbell = toRelayTriggerLevel(deviceInfo.getRelayTrigger(2));
		// Record mode is stored reversed: raw 4 gives level 0 and raw 1 gives level 3.
		// fromRecordModeLevel applies the same 4-minus step to go back.
		recordMode = 4 - deviceInfo.getRecordMode();		
	}
	
	public int getBrightness(){
		
		Log.v("p2pdbg","DeviceInfoOV: getBrightness = " + deviceInfo.getBrightness());
		return toBrightnessLevel(deviceInfo.getBrightness());
	}
	
	/**
	 * Scales a level by 43 and clamps the result to 0..255: level 3 gives 129, level 6 gives 258
	 * which is clamped to 255, and a negative level gives 0.
	 */
	public static byte fromBrightnessLevel(int level){
		int value = 43 * level;
		if(value < 0)
			value = 0;
		else if(value > 255)
			value = 255;
		return (byte)value;
	}
	
	/**
	 * Uses integer division by 42, clamped to 0..6: 255 gives 6 and 129 gives 3, so each level
	 * 0..6 written by fromBrightnessLevel reads back unchanged.
	 */
	private int toBrightnessLevel(int value){

		int level = value/42;//0 ~ 6
		if(level < 0)
			level = 0;
		else if(level >= 6)
			level = 6;
		return level;
	}
	
	
	/**
	 * Buckets frames per second: below 15 is level 0, 15..29 is level 1, and 30 and above is level
	 * 2.
	 */
	private int toFramerateLevel(int framerate){
		if(framerate < 15)
			return 0;
		if(framerate < 30)
			return 1;
		else
			return 2;
	}
	
	/**
	 * Level 0 writes 1, level 1 writes 2, and any other level writes 5.
	 */
	public static byte fromFramerateLevel(int level){
		byte framerate = 5;
		
		if(0 == level)
			framerate = 1;
		else if(1 == level)
			framerate = 2;
		
		return framerate;
	}
	
	/**
	 * Buckets a cycle value against 5, 10, 15 and 30: 12 gives level 2, and anything above 30
	 * gives 4.
	 */
	private int toRecCycleLevel(int cycle){
		if(cycle <= 5)
			return 0;
		if(cycle <= 10)
			return 1;
		if(cycle <= 15)
			return 2;
		if(cycle <= 30)
			return 3;
		return 4;
	}
	
	/**
	 * Levels 0..3 give 5, 10, 15 and 30; level 4 and any other level give 60, which
	 * toRecCycleLevel reads back as 4.
	 */
	public static byte fromRecCycleLevel(int level){		
		byte returnValue = 60;
		if(level == 0)
			returnValue = 5;
		else if(1 == level)
			returnValue = 10;
		else if(2 == level)
			returnValue = 15;
		else if(3 == level)
			returnValue = 30;
		
		return returnValue;
	}
	
	
	/**
	 * Raw 5 gives level 2, raw 3 gives level 1, and every other raw value gives level 0.
	 */
	private int toRelayTriggerLevel(int value){
		int level = 0;

		switch(value){
		case 5:
			level = 2;
			break;
		case 3:
			level = 1;
			break;
		default:
			level = 0;
			break;
		}
		return level;
	}
	
	/**
	 * Level 2 writes 5 and level 1 writes 3; level 0 or any unknown level writes 1, which
	 * toRelayTriggerLevel reads back as 0.
	 */
	public static byte fromRelayTriggerLevel(int level){
		byte value = 1; 
		switch (level) {

		case 2:
			value = 5;
			break;
		case 1:
			value = 3;
			break;
		default:
			break;
		}
		return value;
	}
	
	/**
	 * Raw 0 and anything above 120 both give level 5. Other values are bucketed at 15, 30, 60, 90
	 * and 120, so 45 gives level 2 and a negative value gives level 0.
	 */
	private int toPowerSavingLevel(int value){
		if(0 == value){
			return 5;
		}
		
		if(value <= 15)
			return 0;
		if(value <= 30)
			return 1;
		if(value <= 60)
			return 2;
		if(value <= 90)
			return 3;
		if(value <= 120)
			return 4;
		
		return 5;
	}
	
	/**
	 * Levels 0..4 give 15, 30, 60, 90 and 120; level 5 or any other level gives 0, which
	 * toPowerSavingLevel maps back to 5.
	 */
	public static byte fromSavingPowerLevel(int level){
		byte returnValue = 0;
		if(level == 0)
			returnValue = 15;
		else if(1 == level)
			returnValue = 30;
		else if(2 == level)
			returnValue = 60;
		else if(3 == level)
			returnValue = 90;
		else if(4 == level)
			returnValue = 120;
		
		return returnValue;
	}
	
	/**
	 * Environment levels are one below the raw value, matching the minus one in
	 * getEnvironmentMode.
	 */
	public static byte fromEnvironmentModeLevel(int level)
	{
		return (byte)(level+1);
	}
		
	public static byte fromRecordModeLevel(int level)
	{
		return (byte)(4-level);
	}
	
	/**
	 * Booleans travel as 1 for true and 0 for false.
	 */
	public static byte fromBooleanLevel(boolean value)
	{
		return (byte)(value? 1 : 0);
	}

	public String getCamVersion()
	{
		return deviceInfo.getFWVersion();
	}
	
	public String getMcuVersion()
	{
		return deviceInfo.getMcuVersion();
	}
	
	/**
	 * Returns the cached level, which can differ from the logged raw track after
	 * setDoorbellRingtoneAndVolume.
	 */
	public int getDoorbellRingtone()
	{
		Log.v("p2pdbg","DeviceInfoOV: getDoorbellRingtone = " + deviceInfo.getDoorBellTrack());
		return doorbellRingtone;
	}

	public int getDoorbellVolume()
	{
		Log.v("p2pdbg","DeviceInfoOV: getDoorbellVolume = " + deviceInfo.getDoorBellVolume());
		return doorbellVolume;
	}

	public int getEnvironmentMode()
	{
		Log.v("p2pdbg","DeviceInfoOV: getEnvironmentMode = " + deviceInfo.getSensorFrequency());
		return deviceInfo.getSensorFrequency()-1;
	}

	public boolean getMotionDetection()
	{
		Log.v("p2pdbg","DeviceInfoOV: getMotionDetection = " + deviceInfo.isMotionDetect());
		return deviceInfo.isMotionDetect();
	}
	
	public boolean getNotifyEnable()
	{
		Log.v("p2pdbg","DeviceInfoOV: getNotifyEnable = " + deviceInfo.isNotifyEnable());
		return deviceInfo.isNotifyEnable();
	}

	public boolean getOverwriteSdCard()
	{
		Log.v("p2pdbg","DeviceInfoOV: getOverwriteSdCard = " + deviceInfo.isSdcardOverwrite());
		return deviceInfo.isSdcardOverwrite();
	}
	
	public int getPowerSavingTime()
	{
		Log.v("p2pdbg","DeviceInfoOV: getPowerSavingTime = " + deviceInfo.getSavingTime());
		return toPowerSavingLevel(deviceInfo.getSavingTime());
	}

	public int getRecordCycleTime()
	{
		Log.v("p2pdbg","DeviceInfoOV: getRecordCycleTime = " + deviceInfo.getRecCycle());
		return toRecCycleLevel(deviceInfo.getRecCycle());
	}

	public int getRecordMode()
	{
		Log.v("p2pdbg","DeviceInfoOV: getRecordMode = " + deviceInfo.getRecordMode());
		return recordMode;
	}
	
	public int getRelayTriggerDoorbell()
	{
		Log.v("p2pdbg","DeviceInfoOV: getRelayTriggerDoorbell = " +  deviceInfo.getRelayTrigger(2));
		return relayTriggerDoorbell;
	}

	public int getRelayTriggerLock1()
	{
		Log.v("p2pdbg","DeviceInfoOV: getRelayTriggerLock1 = " +  deviceInfo.getRelayTrigger(0));
		return relayTriggerLock1;
	}

	public int getRelayTriggerLock2()
	{
		Log.v("p2pdbg","DeviceInfoOV: getRelayTriggerLock2 = " +  deviceInfo.getRelayTrigger(1));
		return relayTriggerLock2;
	}

	public long getSdCardFreeSize()
	{
		return deviceInfo.getFree();
	}
	
	public long getSdCardTotalSize()
	{
		return deviceInfo.getTotal();
	}
	
	/**
	 * Night mode is read from the white-light flag of the response.
	 */
	public boolean getNightMode()
	{
		Log.v("p2pdbg","DeviceInfoOV: getNightMode = " + deviceInfo.isWhiteLightEnabled());
		return deviceInfo.isWhiteLightEnabled();
	}
	
	public String getModel()
	{
		return deviceInfo.getDeviceType();
	}
	
	public String getWifiSsid()
	{
		return deviceInfo.getSsid();
	}
	
	public String getWifiPassword()
	{
		return deviceInfo.getPassword();
	}
	
	public int getVideoFramerate()
	{
		Log.v("p2pdbg","DeviceInfoOV: getVideoFramerate = " + deviceInfo.getFramerate());
		return toFramerateLevel(deviceInfo.getFramerate());
	}
	
	
	/**
	 * Resolution is returned as the raw value, with no level conversion.
	 */
	public int getVideoResolution()
	{
		Log.v("p2pdbg","DeviceInfoOV: getVideoResolution = " + deviceInfo.getResolution());
		return deviceInfo.getResolution(); 
	}
	
	/**
	 * Takes a one-based ringtone, like the device track, and stores it zero-based; volume is
	 * stored as given. Only the cached fields change, and the log line shows the track from the
	 * response.
	 */
	public void setDoorbellRingtoneAndVolume(int ringtone, int volume)
	{
		Log.v("p2pdbg","DeviceInfoOV: setDoorbellRingtoneAndVolume = " + deviceInfo.getDoorBellTrack());
		
		doorbellRingtone =  ringtone-1;
		doorbellVolume = volume;
	}
	
	/**
	 * The mode is stored as given, with no 4-minus step, so the caller passes a level in the form
	 * getRecordMode returns.
	 */
	public void setRecordMode(int mode)
	{
		recordMode = mode;
	}
	
	/**
	 * The arguments pass through toRelayTriggerLevel, so they are read as raw codes: 5 stores
	 * level 2, 3 stores level 1, and anything else stores 0.
	 */
	public void setRelayTrigger(int lock1, int lock2, int bell)
	{
		Log.v("p2pdbg","DeviceInfoOV: setRelayTrigger = " +  deviceInfo.getRelayTrigger(0));
		
		relayTriggerLock1 = toRelayTriggerLevel(lock1);
		relayTriggerLock2 = toRelayTriggerLevel(lock2);
		relayTriggerDoorbell = toRelayTriggerLevel(bell);
	}
	
}
