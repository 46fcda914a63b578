/*
 * Extends ModelWAPP_ESR to report instant alarm and motion tracking support.
 */
package com.velvalia.model;

public class ModelDC_X2R extends ModelWAPP_ESR {
	
	@Override
	public boolean isSupportInstantAlarm() {

		return true;
	}

	@Override
	public boolean isSupportMotionTracking() {

		return true;
	}
}
