/*
 * Variant of ModelDP_D1 that limits video quality choices to 2 and 5.
 */
package com.velvalia.model;

public class ModelDP_D1L extends ModelDP_D1
{
	@Override
	public byte[] getVideoQualityList()
	{
		return  new byte[]{ 2, 5 };
	}

}
