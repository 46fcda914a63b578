/*
 * Extends ModelWAPP_ES to report instant alarm and motion tracking support, with fixed siren
 * duration and volume choices.
 */
package com.velvalia.model;

public class ModelDC_X2 extends ModelWAPP_ES  {

	@Override
	public boolean isSupportInstantAlarm() {

		return true;
	}

	@Override
	public boolean isSupportMotionTracking() {

		return true;
	}

	@Override
	public int[] getSirenDuringList() {

		return  new int[]{ 15, 30, 60 };
	}

	@Override
	public int[] getSirenVolumeList() {

		return  new int[]{ 0, 1, 2, 3, 4, 5 };
	}
}
