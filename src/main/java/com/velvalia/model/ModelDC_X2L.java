/*
 * Variant of ModelDC_X2 that narrows video quality choices to 2 and 5.
 */
package com.velvalia.model;

public class ModelDC_X2L extends ModelDC_X2 
{

	@Override
	public byte[] getVideoQualityList() {
		
		return  new byte[]{ 2, 5 };
	}
}
