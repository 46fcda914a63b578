/*
 * Holds one event record: camera index, event type code, time, status, and a selection flag for
 * lists. The byte constants are the values EventType takes and the int constants are the values
 * EventStatus takes.
 */
package com.p2p.extend;

public class EventInfo {

	public int camIndex = 0;
	public byte EventType = 0;
	public long utcTime = 0;
	public int EventStatus = 0;
	
	/* event type */
	
	public static final byte REC_BY_MANUALLY = 0x00; 
	/**
	 * These are one-byte event type codes for EventType, together with REC_BY_MANUALLY above.
	 * Deprecated codes stay defined, so a record carrying one still matches a named value.
	 */
	public static final byte REC_BY_PIR = 0x01;
	@Deprecated
	public static final byte REC_BY_PIR_WITH_SOFTWARE = 0x02;
	public static final byte REC_BY_SOFTWARE = 0x03; 
	public static final byte REC_BY_VOICE = 0x04;
	@Deprecated
	public static final byte REC_BY_VOICE_PIR = 0x05;
	@Deprecated
	public static final byte REC_BY_SOFTWAR_VOICE_TEMP_HUMIDITY = 0x06;
	public static final byte REC_BY_TEMP_HUMDITY = 0x07;
	@Deprecated
	public static final byte REC_BY_TEMP_HUMIDITY_VOICE = 0x08;
	public static final byte REC_BY_HUMIDITY = 0x09;  
	public static final byte REC_BY_TEMP = 0x0a;
	public static final byte REC_BUT_SD_FULL = 0x0b;
	public static final byte REC_BUT_SD_EMPTY = 0x0c;
	public static final byte REC_BUT_SD_BAD = 0x0d;
	public static final byte REC_BY_DOORKEY = 0x0e;
	public static final byte DOORKEY_ANSWERING = 0x40;
	public static final byte REC_BY_EXT_SENSOR = 0x20;
	/**
	 * All of 0x30 to 0x34 fit below 0x80, so the casts do not change these values.
	 */
	public static final byte REC_BY_AI = (byte) 0x30;
	public static final byte REC_BY_AI_PERSON = (byte) 0x31;
	public static final byte REC_BY_AI_CAR = (byte) 0x32;
	public static final byte REC_BY_AI_PET = (byte) 0x33;
	public static final byte REC_BY_AI_FACE = (byte) 0x34;

	
	/**
	 * This is a selection flag for lists, and the constructor always starts it false.
	 */
	public boolean bSelected = false;
	
	/**
	 * These are status values for EventStatus, kept apart from the byte type codes.
	 */
	public static final int EVENT_UNREADED = 0;
	public static final int EVENT_READED = 1;
	public static final int EVENT_NORECORD = 2;
	public static final int EVENT_ONSTOREAGE = 3;

	/**
	 * The constructor is package-private, so records are only created inside com.p2p.extend.
	 */
	EventInfo(final int index, final byte evntType, final long time, final int eventStatus) { 
		camIndex = index;
		EventType = evntType;
		utcTime = time;
		EventStatus = eventStatus;
		bSelected = false;
	}
}
