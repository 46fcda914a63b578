/*
 * Variant of ModelTypeGM with instant alarm, time stamp, light schedule and intercom support, and
 * detect modes 0 and 1. It uses the same light auto mode and siren lists as ModelLC_RAS.
 */
package com.velvalia.model;

public class ModelLC_W2 extends ModelTypeGM 
{
	@Override
	public boolean isSupportInstantAlarm() 
	{
		return true;
	}

	@Override
	public boolean isSupportTimeStamp() {
		return true;
	}

	@Override
	public boolean isSupportLightSchedule() 
	{
		return true;
	}

	@Override
	public boolean isSupportIntercom() {
		return true;
	}
	
	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 1 };
	}
	
	/**
	 * Returns null, not an empty array, so callers must check for null before reading flip
	 * choices.
	 */
	@Override
	public byte[] getVideoFlipList() 
	{ 
		return  null;
	}

	@Override
	public int[] getLightAutoModeList() 
	{
		return new int[]{ 0, 2 };
	}

	@Override
	public int[] getSirenDuringList() {
		return new int[]{ 15, 30, 60 };
	}

	@Override
	public int[] getSirenVolumeList() {
		return new int[]{ 0, 1, 2, 3, 4, 5 };
	}
	
	
}
