/*
 * Holds one event record: its sub-device type, name, location, message and time, plus camera
 * index, event type and event status fields. Instances sort newest first through compareTo, which
 * reads only the time.
 */
package com.zenrelin.sdk;

import java.util.Date;

public class JswEventInfo implements Comparable<JswEventInfo>
{
	public JswEventInfo(JswSubDeviceModelEnum withType, String content, String srcLocation, String eventMessage, Date withTime) {
		setType(withType);
		setName(content);
		setLocation(srcLocation);
		setMessage(eventMessage);
		setTime(withTime);
	}

	public int getCamIndex() {
		return camIndex;
	}

	public int getEventStatus() {
		return eventStatus;
	}

	public int getEventType() {
		return eventType;
	}

	public String getLocation() {
		return location;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public Date getTime() {
		return time;
	}

	public JswSubDeviceModelEnum getType() {
		return type;
	}

	public void setCamIndex(int camIndex) {
		this.camIndex = camIndex;
	}

	public void setEventStatus(int eventStatus) {
		this.eventStatus = eventStatus;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setType(JswSubDeviceModelEnum type) {
		this.type = type;
	}

	private JswSubDeviceModelEnum type;
	private String name;
	private String location;
	private String message;
	private Date time;
	/**
	 * These three are not set by the constructor and stay 0 until their setters are called.
	 */
	private int camIndex = 0;
	private int eventType = 0;
	private int eventStatus = 0;

	/**
	 * Ordering is descending by milliseconds: an event at 2000 ms compared with one at 1000 ms
	 * returns -1, so the later event sorts first. A null time on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(JswEventInfo arg0) {
		if (this.time.getTime() > arg0.getTime().getTime()) {
			return -1;
		}
		else if (this.time.getTime() < arg0.getTime().getTime()) {
			return 1;
		}
		return 0;
	}
}
