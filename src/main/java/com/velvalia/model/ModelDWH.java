/*
 * Extends ModelDWS with live video capture and email notification support.
 */
package com.velvalia.model;

public class ModelDWH extends ModelDWS {

	@Override
	public boolean isSupportCaptureLiveVideo() {
		
		return true;
	}

	@Override
	public boolean isSupportEmailNotify() {
		
		return true;
	}
	
	
}
