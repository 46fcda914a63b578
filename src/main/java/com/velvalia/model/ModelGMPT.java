/*
 * Variant of ModelTypeGM8126 that adds intercom and PTZ support, video qualities 2, 4, 5 and 6,
 * and detect modes 0 and 3.
 */
package com.velvalia.model;

public class ModelGMPT extends ModelTypeGM8126 {
	@Override
	public boolean isSupportIntercom()
	{
		return true;
	}
			
	@Override
	public boolean isSupportPTZ() 
	{
		return true;
	}
	
	@Override
	public byte[] getVideoQualityList() 
	{
		return new byte[]{ 2, 4, 5, 6 };
	}
	
	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 3 };
	}
	
}
