/*
 * Variant of ModelTypeGM that adds instant alarm, private mask, light schedule, time stamp, real
 * multi-channel and intercom support. It has its own detect mode, light auto mode and siren lists.
 */
package com.velvalia.model;

public class ModelLC_RAS extends ModelTypeGM {
	@Override
	public boolean isSupportInstantAlarm() {
		return true;
	}

	@Override
	public boolean isSupportPrivateMask() {
		return true;
	}

	@Override
	public boolean isSupportLightSchedule() {
		return true;
	}

	@Override
	public boolean isSupportTimeStamp() {
		return true;
	}

	@Override
	public boolean isSupportRealMultiChannel() {
		return true;
	}

	@Override
	public boolean isSupportIntercom() {
		return true;
	}

	@Override
	public byte[] getDetectModesList() {
		return new byte[]{ 0, 1 };
	}

	/**
	 * Returns null rather than an empty array, so callers must check for null before reading flip
	 * choices.
	 */
	@Override
	public byte[] getVideoFlipList() {
		
		return  null;
	}

	@Override
	public int[] getLightAutoModeList() {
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
