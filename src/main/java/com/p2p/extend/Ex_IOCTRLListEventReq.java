/*
 * Builds the 24-byte event-list search request. It holds the channel in bytes 0 to 3, the event
 * type and tag at 4 and 5, and 1 at byte 6. The start and end times follow as 8-byte fields at 8
 * and 16, and the GMT range is logged first.
 */
package com.p2p.extend;

import android.util.Log;

import java.util.Arrays;

public class Ex_IOCTRLListEventReq {

	public static final int LEN_HEAD = 24;
	
	public static byte[] parseConent(int channel, long startTime, long endTime, byte eventType, byte eventTag){
		
		Log.v( "Ex_IOCTRLListEventReq", "Search channel=" + channel 
				+ " from " + Ex_DayTime_t.getGmtFormatTime(startTime)
				+ " to " + Ex_DayTime_t.getGmtFormatTime(endTime) );
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		
		System.arraycopy( 
				Packet.intToByteArray_Little(channel), 0, 
				data, 0, 4 );
		
		data[4] = eventType;
		data[5] = eventTag;
		data[6] = 1;
		
		System.arraycopy( 
				Ex_DayTime_t.parseContent(startTime), 0, 
				data, 8, 8 );
		
		System.arraycopy( 
				Ex_DayTime_t.parseContent(endTime), 0, 
				data, 16, 8 );
		
		return data;
	}
	
}
