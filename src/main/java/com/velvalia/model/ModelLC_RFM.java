/*
 * Variant of ModelLC_RDM that swaps light control for isSupportWkLightControl.
 */
package com.velvalia.model;

public class ModelLC_RFM extends ModelLC_RDM {

	@Override
	public boolean isSupportLightControl() {
		return false;
	}

	@Override
	public boolean isSupportWkLightControl() 
	{
		return true;
	}
}
