/*
 * Extends ModelRVDP_DSI with next melody track support and detect modes 0, 1 and 3.
 */
package com.velvalia.model;

public class ModelRVDP_EGS extends ModelRVDP_DSI 
{
	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 1, 3 };
	}

	@Override
	public boolean isSupportNextMelodyTrack() {
		
		return true;
	}
}
