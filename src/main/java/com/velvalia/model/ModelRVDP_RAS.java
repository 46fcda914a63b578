/*
 * Variant of ModelRVDP_EGS with bi-directional intercom and lock 2 turned off. It lists detect
 * modes 0, 11 and 3 in that order, and environment values 0 to 2.
 */
package com.velvalia.model;

public class ModelRVDP_RAS extends ModelRVDP_EGS 
{
	@Override
	public boolean isSupportBiDirectionalIntercom() {
		
		return true;
	}

	@Override
	public boolean isSupportDoorLock2() {
		
		return false;
	}

	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 11, 3 };
	}

	
	@Override
	public byte[] getVideoEnvironmentList() {
		
		return new byte[]{ 0, 1, 2 };
	}
}
