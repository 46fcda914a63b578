/*
 * Variant of ModelTypeRVDP with audio notification, both door locks, firmware auto upgrade, time
 * stamp, and detect modes 0 and 3. Unlike ModelRVDP_DSI, it leaves the melody and cloud answers to
 * its parent.
 */
package com.velvalia.model;

public class ModelRVDP_ES extends ModelTypeRVDP 
{

	@Override
	public boolean isSupportAudioNotification() 
	{
		return true;
	}

	@Override
	public boolean isSupportDoorLock1() {
		return true;
	}

	@Override
	public boolean isSupportDoorLock2() {
		return true;
	}

	
	@Override
	public boolean isSupportFirmwareAutoUpgrade() {
		return true;
	}

	@Override
	public boolean isSupportTimeStamp() {
		return true;
	}

	@Override
	public byte[] getDetectModesList() {
		return new byte[]{ 0, 3 };
	}

}
