/*
 * Variant of ModelTypeGM8126 with detect modes 0, 1 and 3 and video qualities 2, 4, 5 and 6.
 */
package com.velvalia.model;

public class ModelGMAPP extends ModelTypeGM8126 
{

	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 1, 3 };
	}

	@Override
	public byte[] getVideoQualityList() 
	{
		return new byte[]{ 2, 4, 5, 6 };
	}
}
