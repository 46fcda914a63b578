/*
 * Decodes quality, orientation and environment bytes from a video-parameter response. The
 * orientation and environment getters replace out-of-range values with 0 and keep the replacement.
 */
package com.p2p.extend;

public class Ex_IOCTRLGetVideoParameterResp {
	
	public static final int LEN_HEAD = 8;
	

	short quality = 0;
	short orientation = 0;
	short environment = 0;
	
	private void reset(){
		quality = 0;
		orientation = 0;
		environment = 0;
	}
	
	public int getEnvironment() {
		
		if ( environment < 0 || environment > 2 )
			environment = 0;
		
		return environment;
	}

	/**
	 * A stored 7, for example, is returned as 0 and stays 0.
	 */
	public int getOrientation() {
		
		if ( orientation < 0 || orientation > 3 )
			orientation = 0;
		
		return orientation;
	}

	public int getQuality() {
		return quality;
	}

	public void setData(byte[] data, int start){
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}
		
		int offset = start;
		// The channel and stream-type bytes are read only to move the offset past them.
		byte channel = data[offset++];
		byte streamType = data[offset++];
		quality = (short) (data[offset++] & 0xFF);
		orientation = (short) (data[offset++] & 0xFF);
		environment = (short) (data[offset++] & 0xFF);
	}
}
