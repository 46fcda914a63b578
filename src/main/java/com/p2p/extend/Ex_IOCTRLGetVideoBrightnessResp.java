/*
 * Decodes a night-mode flag and a raw brightness byte, and translates between raw brightness
 * values and their positions in a five-entry table.
 */
package com.p2p.extend;

public class Ex_IOCTRLGetVideoBrightnessResp {
	
	public static final int LEN_HEAD = 8;
	

	short nightMode = 0;
	int brightness = 0;
	int[] brightnessArray = { 63,66,69,72,75 };

	private void reset(){
		nightMode = 0;
		brightness = 0;
	}

	/**
	 * The index must be 0 to 4, or the array access throws.
	 */
	public int getBrightnessArrayValue(int index){
		
		return brightnessArray[index];
	}
	
	/**
	 * Returns the table index whose entry equals the raw value, e.g. 69 gives 2, and a value not
	 * in the table gives 0.
	 */
	public int getBrightnessValue(){
		
		int value = 0;
		
		for( int i=0; i<brightnessArray.length; ++i ){
			if( brightnessArray[i] == brightness ){
				value = i;
			}
		}
		return value;
	}
	
	public boolean isNight() {
		
		return (nightMode == 1);
	}


	public void setData(byte[] data, int start){
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}


		
		int offset = start;
		nightMode = (short) (data[ offset ] & 0xFF);
		brightness = data[ offset+1 ] & 0xFF;


	}
}
