/*
 * Reports record-now support and offers camera channels 0 through 3.
 */
package com.velvalia.model;

public class ModelDWS extends ModelTypeBase 
{

	@Override
	public boolean isSupportRecordNow() {

		return true;
	}

	@Override
	public byte[] getCameraChannelList() {
		
		return new byte[]{ 0, 1, 2, 3};
	}
}
