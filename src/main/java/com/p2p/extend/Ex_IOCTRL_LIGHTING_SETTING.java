/*
 * Keeps lighting settings and maps them to a 16-byte block, with bytes 0 to 8 in field order and
 * the rest zero. The setters for colour, lux, sensitivity and mode take a position in the matching
 * list and store that list's value. The get...Position methods search the list for the stored
 * value and give its index back. Dimmer and the time fields are stored as given.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRL_LIGHTING_SETTING {
	
	
	public static final int LEN_HEAD = 16;

	public static final int SENSITIVITY_LOW = 1; 
	public static final int SENSITIVITY_MID = 3;
	public static final int SENSITIVITY_HIGH = 6;
	public static final int COLOR_WARM1 = 1; 
	public static final int COLOR_WARM2 = 2; 
	public static final int COLOR_MID = 3; 
	public static final int COLOR_COOL1 = 4; 
	public static final int COLOR_COOL2 = 5; 
	public static final int COLOR_DAYLIGHT = 6;
	
	public static final int LUX_LEVEL1 = 1; 
	public static final int LUX_LEVEL2 = 5; 
	public static final int LUX_LEVEL3 = 8; 
	public static final int LUX_LEVEL4 = 11;

	/**
	 * Positions index these arrays; for example, position 2 in lux_list stores 8.
	 */
	public static final int[] sensitivity_list = {SENSITIVITY_LOW, SENSITIVITY_MID, SENSITIVITY_HIGH};
	public static final int[] color_list = {COLOR_WARM1, COLOR_WARM2, COLOR_MID, COLOR_COOL1, COLOR_COOL2, COLOR_DAYLIGHT};
	public static final int[] lux_list = {LUX_LEVEL1, LUX_LEVEL2, LUX_LEVEL3, LUX_LEVEL4};
	/**
	 * Mode values in cycle order: 2, then 1, then 3.
	 */
	public static final int[] auto_always_on_list = {2, 1, 3};
	
	
	/**
	 * Only setData(byte[]) and reset change headerType, so the int setData keeps whatever value
	 * was last received.
	 */
	private int headerType;
	private int dimmer;
	private int colorTemp;
	private int timeHour;
	private int timeMinute;
	private int timeSec;
	private int sensitivity;
	private int lux;
	private int autoAlwaysOn;
	/**
	 * From the last position it wraps to the first: mode 3 becomes 2, and mode 2 becomes 1. A mode
	 * of 0, as after reset, is found at position 0 and so moves to mode 1.
	 */
	public void changeToNextMode() {
		int curPostion = getModePosition();
		if(curPostion == auto_always_on_list.length-1) {
			autoAlwaysOn = auto_always_on_list[0];
		} else {
			curPostion += 1;
			autoAlwaysOn = auto_always_on_list[curPostion];
		}
	}
	public int getAuto_always_on() {
		return autoAlwaysOn;
	}
	/**
	 * Each int is cut to its low 8 bits.
	 */
	public byte[] getBytes() {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		data[0] = (byte) headerType;
		data[1] = (byte) dimmer;
		data[2] = (byte) colorTemp;

		data[3] = (byte) timeHour;
		data[4] = (byte) timeMinute;
		data[5] = (byte) timeSec;

		data[6] = (byte) sensitivity;
		data[7] = (byte) lux;
		data[8] = (byte) autoAlwaysOn;
		
		return data;
	}
	
	public int getColorTemp() {
		return colorTemp;
	}
	public int getColorTempPosition() {
		// A value missing from the list, such as 0 after reset, gives position 0, the same as the
		// list's first entry.
		int result = 0;
		for(int i=0; i<color_list.length; i++) {
			if(colorTemp == color_list[i]) {
				result = i;
				break;
			}
		}
		return result;
	}
	public int getDimmer() {
		return dimmer;
	}
	public int getLux() {
		return lux;
	}
	public int getLuxPosition() {
		int result = 0;
		for(int i=0; i<lux_list.length; i++) {
			if(lux == lux_list[i]) {
				result = i;
				break;
			}
		}
		return result;

	}
	/**
	 * Returns the same field as getAuto_always_on.
	 */
	public int getMode() {
		return autoAlwaysOn;
	}
	public int getModePosition() {
		int result = 0;
		for(int i=0; i<auto_always_on_list.length; i++) {
			if(autoAlwaysOn == auto_always_on_list[i]) {
				result = i;
				break;
			}
		}
		return result;
	}
	public int getSensitivity() {
		return sensitivity;
	}
	public int getSensitivityPosition() {
		int result = 0;
		for(int i=0; i<sensitivity_list.length; i++) {
			if(sensitivity == sensitivity_list[i]) {
				result = i;
				break;
			}
		}
		return result;
	}
	public int getTime_hour() {
		return timeHour;
	}
	public int getTime_minute() {
		return timeMinute;
	}
	public int getTime_sec() {
		return timeSec;
	}
	
	public void reset() {
		headerType = 0;
		dimmer = 0;
		colorTemp = 0;
		timeHour = 0;
		timeMinute = 0;
		timeSec = 0;
		sensitivity = 0;
		lux = 0;
		autoAlwaysOn = 0;
	}
	
	/**
	 * Unlike setMode, this stores the value itself without checking it against the list.
	 */
	public void setAuto_always_on(int auto_always_on) {
		this.autoAlwaysOn = auto_always_on;
	}
	
	public void setColorTemp(int colorTempPosition) {
		int tmp = 0;
		if((colorTempPosition >= 0) && (colorTempPosition < color_list.length)) {
			tmp = color_list[colorTempPosition];
		}
		this.colorTemp = tmp;
	}
	
	/**
	 * Each argument except dimmer and the time parts is a position, not a value; for example,
	 * autoAlwaysOn 0 stores mode 2.
	 */
	public void setData(int autoAlwaysOn, int colorTempPosition, int luxPosition, int sensitivityPosition, int dimmer, int hour, int minute, int sec) {
		setMode(autoAlwaysOn);
		setColorTemp(colorTempPosition);
		setLux(luxPosition);
		setSensitivity(sensitivityPosition);
		setDimmer(dimmer);
		setTime_hour(hour);
		setTime_minute(minute);
		setTime_sec(sec);
	}
	
	public void setDimmer(int dimmer) {
		this.dimmer = dimmer;
	}
	
	public void setLux(int luxPosition) {
		int tmp = 0;
		if((luxPosition >= 0) && (luxPosition < lux_list.length)) {
			tmp = lux_list[luxPosition];
		}
		this.lux = tmp;
	}
	public void setMode(int autoAlwaysOn) {
		int tmp = 0;
		// A position outside the list stores 0, which no list holds.
		if((autoAlwaysOn >= 0) && (autoAlwaysOn < auto_always_on_list.length)) {
			tmp = auto_always_on_list[autoAlwaysOn];
		}
		this.autoAlwaysOn = tmp;
	}
	
	public void setSensitivity(int sensitivityPosition) {
		int tmp = 0;
		if((sensitivityPosition >= 0) && (sensitivityPosition < sensitivity_list.length)) {
			tmp = sensitivity_list[sensitivityPosition];
		}
		this.sensitivity = tmp;
	}
	public void setTime_hour(int time_hour) {
		this.timeHour = time_hour;
	}
	public void setTime_minute(int time_minute) {
		this.timeMinute = time_minute;
	}
	public void setTime_sec(int time_sec) {
		this.timeSec = time_sec;
	}

	public void setData(byte[] data) {
		// A null block, or one shorter than 16 bytes, clears every field to 0 through reset.
		if((data == null) || (data.length < LEN_HEAD)) {
			reset();
		} else {
			// Raw bytes are stored as values, not positions, so a colorTemp of 6 here means
			// COLOR_DAYLIGHT, and getColorTempPosition returns 5.
			headerType = data[0] & 0xff;
			dimmer = data[1] & 0xff;
			colorTemp = data[2] & 0xff;
			timeHour = data[3] & 0xff;
			timeMinute = data[4] & 0xff;
			timeSec = data[5] & 0xff;
			sensitivity = data[6] & 0xff;
			lux = data[7] & 0xff;
			autoAlwaysOn = data[8] & 0xff;
		}
	}
	
	
}
