/*
 * Decodes a recording type from the second byte after start. getRecordType maps any value outside
 * 0 to 3 to 0 and stores that correction.
 */
package com.p2p.extend;

public class Ex_IOCTRLGetRecordResp {
	
	public static final int LEN_HEAD = 8;
	

	short recordType = 0;

	private void reset(){
		recordType = 0;
	}
	
	public int getRecordType(){
		
		if ( recordType < 0 || recordType > 3 )
			recordType = 0;
		
		return recordType;
	}
	
	public void setData(byte[] data, int start){
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}


		
		recordType = (short) (data[start+1] & 0xFF);


	}
}
