/*
 * Variant of ModelTypeGM8126 that reports itself as RVDP, with intercom, melody and both door
 * locks, and offers video qualities 2, 4, 5 and 6.
 */
package com.velvalia.model;

public class ModelGMAPP3D extends ModelTypeGM8126 {

	@Override
	public byte[] getVideoQualityList() {
		
		return  new byte[]{ 2, 4, 5, 6 };
	}
	
	@Override
	public boolean isSupportIntercom()
	{
		return true;
	}
	

	@Override
	public boolean isRVDP() {
		
		return true;
	}
	
	@Override
	public boolean isSupportMelody() {
		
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

}
