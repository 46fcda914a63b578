/*
 * Variant of ModelLC_RCM that swaps light control for isSupportWkLightControl, with audio still
 * reported off.
 */
package com.velvalia.model;

public class ModelLC_REM extends ModelLC_RCM {

	@Override
	public boolean isSupportLightControl() {
		return false;
	}


	@Override
	public boolean isSupportWkLightControl() 
	{
		return true;
	}

	@Override
	public boolean isSupportAudio() {
		// HW doesn't support audio.
		return false;
	}
}
