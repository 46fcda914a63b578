/*
 * Holds lighting settings: a status, four tuning values, an auto mode, on and off schedules,
 * country and region names, and sunrise and sunset times in seconds. setData fills them from a
 * 128-byte payload and getBytes writes them back at the same offsets, so the two must change
 * together. setData calls reset on null or short input.
 */
package com.p2p.extend;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Ex_IOCTRLLIGHTING {
	
	public static final int NO_NETWORK = 0;
	public static final int DISABLE = 0;
	public static final int ENABLE = 1;
	
	public static final int STATUS_OFF = 0;
	public static final int STATUS_ALWAYS_ON = 1;
	public static final int STATUS_AUTO = 2;
	public static final int STATUS_DUSK_TO_DAWN = 3;

	public static final int AUTO_BY_MANUAL_SCHEDULE = 0;
	public static final int AUTO_BY_SUNRISE_SUNSET = 1;
	public static final int AUTO_BY_TRIGGER = 2;
	
	public static final int LEN_HEAD = 128;
	
	public static final int IOCTRL_TYPE_SET_LIGHTING_SETTING_REQ = 0xD0;
	public static final int IOCTRL_TYPE_SET_LIGHTING_SETTING_RESP = 0xD1;
	public static final int IOCTRL_TYPE_GET_LIGHTING_SETTING_REQ = 0xD2;
	public static final int IOCTRL_TYPE_GET_LIGHTING_SETTING_RESP = 0xD3;

	private int status;
	private int brightness;
	private int warmth;
	private int hue;
	private int tint;
	
	private int autoMode;
	
	private Ex_schedule scheduleOn = new Ex_schedule();
	private Ex_schedule scheduleOff = new Ex_schedule();
	
	private String countryName = "";
	private String regionName = "";

	private long sunriseTimeInSecond;
	private long sunsetTimeInSecond;
	
	/**
	 * Only these three statuses take part in cycling, and STATUS_DUSK_TO_DAWN is not among them.
	 */
	private final int[] modeCycle = {STATUS_OFF, STATUS_ALWAYS_ON, STATUS_AUTO};
	
	/**
	 * At STATUS_AUTO, the last entry, the status wraps to STATUS_OFF. Otherwise status plus one is
	 * used as an index, so 0 becomes 1 and 1 becomes 2.
	 */
	public void changeToNextMode() {
		
		if(getStatus() == modeCycle[modeCycle.length - 1])
			status = modeCycle[0];
		else
			status = modeCycle[getStatus() + 1];
	}


	public int getAutoMode() {
		return autoMode;
	}


	public int getBrightness() {
		return brightness;
	}


	/**
	 * Bytes 0 to 5 hold status, brightness, warmth, hue, tint and auto mode. Bytes 8 and 12 start
	 * the 4-byte schedules, 16 and 48 start the 32-byte name slots, 80 and 88 hold the 8-byte
	 * times, and the rest stays zero.
	 */
	public byte[] getBytes() {
		
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);

		data[0] = (byte)status;
		data[1] = (byte)brightness;
		data[2] = (byte)warmth;
		data[3] = (byte)hue;
		data[4] = (byte)tint;

		data[5] = (byte)autoMode;
		
		System.arraycopy(scheduleOn.getBytes(), 0, data, 8, 4);
		System.arraycopy(scheduleOff.getBytes(), 0, data, 12, 4);
		// Names are encoded with the platform default charset and copied at their full encoded
		// length, and the zero-filled buffer supplies any padding.
		System.arraycopy(countryName.getBytes(), 0, data, 16, countryName.getBytes().length);
		System.arraycopy(regionName.getBytes(), 0, data, 48, regionName.getBytes().length);
		
		System.arraycopy(Packet.longToByteArray_Little(sunriseTimeInSecond), 0, data, 80, 8);
		System.arraycopy(Packet.longToByteArray_Little(sunsetTimeInSecond), 0, data, 88, 8);

		return data;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getRegionName() {
		return regionName;
	}

	public int getScheduleOffHour() {
		return (scheduleOff.hour & 0xFF);
	}

	public int getScheduleOffMin() {
		return (scheduleOff.min & 0xFF);
	}

	public int getScheduleOffWeek() {
		return (scheduleOff.repeat_weekday & 0xFF);
	}

	public int getScheduleOnHour() {
		return (scheduleOn.hour & 0xFF);
	}

	public int getScheduleOnMin() {
		return (scheduleOn.min & 0xFF);
	}

	public int getScheduleOnWeek() {
		return (scheduleOn.repeat_weekday & 0xFF);
	}

	public int getStatus() {
		return status;
	}

	public long getSunriseTimeInSecond() {
		return sunriseTimeInSecond;
	}
	public long getSunsetTimeInSecond() {
		return sunsetTimeInSecond;
	}
	
	/**
	 * Tuning values default to 50 and both schedules to disabled with zero values, while autoMode
	 * is left as it was.
	 */
	public void reset(){
		
		status = STATUS_OFF;
		brightness = 50;
		warmth = 50;
		hue = 50;
		tint = 50;
		
		scheduleOn.setSchedule(false, 0, 0, 0);
		scheduleOff.setSchedule(false, 0, 0, 0);
		
		countryName = "";
		regionName = "";
		
		sunriseTimeInSecond = 0;
		sunsetTimeInSecond = 0;
	}
		
	/**
	 * DISABLE + 1 equals ENABLE, so both schedule checks compare the stored flag with 1.
	 */
	public boolean scheduleOffEnabled(){
		return scheduleOff.enable == DISABLE + 1;
	}
	
	public boolean scheduleOnEnabled(){
		return scheduleOn.enable == ENABLE;
	}
	
	public void setAutoMode(int autoMode) {
		this.autoMode = autoMode;
	}
	
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setData(byte[] data) {
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return ;
		}

		status = data[0]&0xFF;
		brightness = data[1]&0xFF;
		warmth = data[2]&0xFF;
		hue = data[3]&0xFF;
		tint = data[4]&0xFF;
		
		autoMode = data[5]&0xFF;
		
		// A schedule counts as enabled only when its flag byte is exactly 1, and the next three
		// bytes go to setSchedule unchanged.
		scheduleOn.setSchedule(((data[8]&0xFF) == ENABLE),
							   data[9]&0xFF,
							   data[10]&0xFF,
							   data[11]&0xFF);
		
		scheduleOff.setSchedule( (((data[12]&0xFF) == ENABLE)),
								 data[13]&0xFF,
								 data[14]&0xFF,
								 data[15]&0xFF);
		
		try {
			// Each 32-byte slot is decoded as UTF-8 and stripped of everything but letters,
			// digits, underscore and hyphen. This drops the zero padding and also spaces, e.g.
			// "New York" becomes "NewYork".
			countryName = new String(data, 16, 32, "UTF-8").replaceAll("[^\\w-]", "");
			regionName = new String(data, 48, 32, "UTF-8").replaceAll("[^\\w-]", "");
			
			sunriseTimeInSecond = Packet.byteArrayToLong_Little(data, 80);
			sunsetTimeInSecond = Packet.byteArrayToLong_Little(data, 88);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The schedule object is stored by reference, so later changes to it show up in getBytes and
	 * the schedule getters.
	 */
	public void setScheduleOff(Ex_schedule scheduleOff){
		this.scheduleOff = scheduleOff;
	}
	
	public void setScheduleOn(Ex_schedule scheduleOn){
		this.scheduleOn = scheduleOn;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
}
