/*
 * Variant of ModelTypeRTS3904N that adds light control and instant alarm support.
 */
package com.velvalia.model;

public class ModelLC_RDM extends ModelTypeRTS3904N {

	@Override
	public boolean isSupportLightControl() {
		return true;
	}

	@Override
	public boolean isSupportInstantAlarm() {
		return true;
	}
}
