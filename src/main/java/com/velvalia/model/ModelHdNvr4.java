/*
 * Extends ModelDWH with audio and advanced settings support and video qualities 2, 4 and 5.
 */
package com.velvalia.model;

public class ModelHdNvr4 extends ModelDWH {
	
	@Override
	public byte[] getVideoQualityList() {
		
		return  new byte[]{ 2, 4, 5 };
	}

	@Override
	public boolean isSupportAudio() {
		
		return true;
	}

	@Override
	public boolean isSupportAdvancedSetting() {
		
		return true;
	}
	
	
}
