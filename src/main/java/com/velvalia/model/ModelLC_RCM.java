/*
 * Variant of ModelTypeRTS3904N with light control turned on and audio reported off.
 */
package com.velvalia.model;

public class ModelLC_RCM extends ModelTypeRTS3904N {

	@Override
	public boolean isSupportLightControl() {
		return true;
	}

	@Override
	public boolean isSupportAudio() {
		// HW doesn't support audio.
		return false;
	}
}
