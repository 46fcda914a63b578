/*
 * Decodes a device response that carries a motion-detection sensitivity. setData stores it and
 * getSensitivity returns it, and null or short input resets it to 0.
 */
package com.p2p.extend;

public class Ex_IOCTRLGetMotionDetectResp {
	
	public static final int LEN_HEAD = 8;
	

	int sensitivity = 0;

	private void reset(){
		sensitivity = 0;
	}
	
	public int getSensitivity() {
		return sensitivity;
	}

	public void setData(byte[] data, int start){
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}

		// little-endian int after a 4-byte prefix
		sensitivity = ((data[start+4+3]&0xFF)<<24) | 
					  ((data[start+4+2]&0xFF)<<16) |
					  ((data[start+4+1]&0xFF)<<8)  |
					   (data[start+4]&0xFF);

	}
}
