/*
 * Variant of ModelTypeOV that adds support for both door locks.
 */
package com.velvalia.model;

public class ModelRVDP_OCSRO extends ModelTypeOV {

	@Override
	public boolean isSupportDoorLock1() {
		
		return true;
	}

	@Override
	public boolean isSupportDoorLock2() {
		
		return true;
	}

}
