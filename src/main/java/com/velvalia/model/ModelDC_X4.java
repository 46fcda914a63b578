/*
 * Variant of ModelDC_X2R with both PTZ queries turned off, video qualities 2 and 5, and empty RF
 * sensor and siren lists.
 */
package com.velvalia.model;

public class ModelDC_X4 extends ModelDC_X2R {
	
	@Override
	public boolean isSupportPTZ() {
		return false;
	}

	@Override
	public boolean isSupportPTZ_Advanced() {
		return false;
	}
	
	@Override
	public int[] getRfSensorList() {
		
		// X4 doesn't have RF sensor.
		return new int[]{};
	}
	
	@Override
	public byte[] getVideoQualityList() {
		
		return  new byte[]{ 2, 5 };
	}
	
	/**
	 * Returns empty arrays rather than null, so code that iterates these lists simply finds no
	 * choices.
	 */
	@Override
	public int[] getSirenDuringList() {

		return  new int[]{ };
	}

	@Override
	public int[] getSirenVolumeList() {

		return  new int[]{ };
	}
}
