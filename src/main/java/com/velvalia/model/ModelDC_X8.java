/*
 * Variant of ModelDC_X2 whose detect mode choices are 0 and 48.
 */
package com.velvalia.model;

public class ModelDC_X8 extends ModelDC_X2 {

	@Override
	public byte[] getDetectModesList() 
	{
		return new byte[]{ 0, 48 };
	}
}
