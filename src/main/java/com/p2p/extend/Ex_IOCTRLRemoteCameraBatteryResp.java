/*
 * Decodes and re-encodes a remote camera's battery status: channel, capacity and charge state in
 * bytes 0–2 of a 16-byte block.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLRemoteCameraBatteryResp {
	public static final int	LEN_HEAD			= 16;
	public static final int	STATUS_CHARGING		= 1;
	private int				channel			= 0;
	private int				capacity		= 0;
	private int				chargeState		= 0;

	public Ex_IOCTRLRemoteCameraBatteryResp(byte[] data) {
		setData(data);
	}

	public int getCapacity() {
		return capacity;
	}

	public int getChannel() {
		return channel;
	}

	public int getChargeState() {
		return chargeState;
	}

	public byte[] getData() {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		data[0] = (byte) channel;
		data[1] = (byte) capacity;
		data[2] = (byte) chargeState;
		
		return data;
	}

	public boolean isCharging() {
		return chargeState == STATUS_CHARGING;
	}

	/**
	 * True only for the given channel at capacity 0 to 3 while not charging. Capacity 3 with state
	 * 0 is low; with state 1 it is not.
	 */
	public boolean isLowBattery(int channel) {
		return getChannel() == channel && getCapacity() >= 0 && getCapacity() <= 3 && !isCharging(); 
	}
	
	public void setData(byte[] data) {
		// Each byte is read unsigned, 0 to 255, so getData can write it back unchanged.
		channel = data[0] & 0xFF;
		capacity = data[1] & 0xFF;
		chargeState = data[2] & 0xFF;
	}

}
