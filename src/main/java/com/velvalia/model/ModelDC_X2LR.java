/*
 * Variant of ModelDC_X2R that offers only video quality values 2 and 5.
 */
package com.velvalia.model;

public class ModelDC_X2LR extends ModelDC_X2R 
{

	@Override
	public byte[] getVideoQualityList() {
		
		return  new byte[]{ 2, 5 };
	}
}
