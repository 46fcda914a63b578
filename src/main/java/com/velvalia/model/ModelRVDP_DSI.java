/*
 * Variant of ModelTypeRVDP that turns on both door locks, melody, audio notification, motion mask,
 * real multi-channel, firmware auto upgrade, time stamp and cloud, with detect modes 0 and 3.
 * ModelRVDP_EGS and the classes below it inherit these answers.
 */
package com.velvalia.model;

public class ModelRVDP_DSI extends ModelTypeRVDP {

	@Override
	public boolean isSupportDoorLock1() {
		
		return true;
	}

	@Override
	public boolean isSupportDoorLock2() {
		return true;
	}

	@Override
	public boolean isSupportMelody() {
		
		return true;
	}

	@Override
	public boolean isSupportAudioNotification() {
		
		return true;
	}

	@Override
	public boolean isSupportMotionMask() 
	{
		return true;
	}

	@Override
	public boolean isSupportRealMultiChannel() 
	{
		return true;
	}

	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 3 };
	}

	@Override
	public boolean isSupportFirmwareAutoUpgrade() 
	{
		return true;
	}

	@Override
	public boolean isSupportTimeStamp() 
	{
		return true;
	}

	@Override
	public boolean isSupportCloud()
	{
		return true;
	}
}
