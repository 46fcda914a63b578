/*
 * Variant of ModelHdNvr4 widened to camera channels 0 through 8.
 */
package com.velvalia.model;

public class ModelHdNvr9 extends ModelHdNvr4 {
	
	@Override
	public byte[] getCameraChannelList() {
		
		return  new byte[]{
						0, 1, 2, 3, 4, 5, 6, 7, 8
					};
	}
	
	
}
