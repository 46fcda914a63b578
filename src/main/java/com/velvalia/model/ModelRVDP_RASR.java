/*
 * Variant of ModelRVDP_RAS with a single RF sensor value, 40.
 */
package com.velvalia.model;

public class ModelRVDP_RASR extends ModelRVDP_RAS 
{
	@Override
	public int[] getRfSensorList() 
	{
		return new int[]{ 40 };
	}
}
