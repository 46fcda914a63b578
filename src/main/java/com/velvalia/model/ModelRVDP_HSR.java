/*
 * Variant of ModelRVDP_EGS whose RF sensor list holds the single value 40.
 */
package com.velvalia.model;

public class ModelRVDP_HSR extends ModelRVDP_EGS 
{
	@Override
	public int[] getRfSensorList() {
		
		return new int[]{ 40 };
	}
}
