/*
 * Parses an event-list response made of a 12-byte header and then 12-byte event cells. The header
 * holds the channel in bytes 0 to 3, an end flag at 9, a cell count at 10 and a time-zone flag at
 * 11. The constructor parses at once. The getters expose the count, the end flag and the live
 * synchronized list of EventInfo entries.
 */
package com.p2p.extend;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Ex_IOCTRLListEventResp {
	
	public static final int LEN_HEAD = 12;
	public static final int MAX_CELL = 1008;
	

	public static final int STATUS_BUSY = -1;
	public static final int STATUS_LESS_THEN_100 = 1;

	private int count;
	private List<EventInfo> eventInfos = Collections.synchronizedList(new LinkedList<EventInfo>());

	private int eventEndFlag = 0;
	
	public Ex_IOCTRLListEventResp(byte[] data){
		parseEvents(data);
	}
	
	public class Ex_AvEvent_t{
		public static final int LEN_HEAD = 12;
	}
	
	private void parseEvents(byte[] cmd){
		
		int offset = 0;
		
		if (cmd == null || cmd.length < LEN_HEAD) {
			count = 0;
			eventInfos.clear();
			return;
		}
		
		int channel = Packet.byteArrayToInt_Little(cmd, offset);

		eventEndFlag = cmd[9];
		// The count byte is signed, so a value of 0x80 or above reads negative and no cells are
		// parsed.
		count = cmd[10];
		// 1: event times are local time
		int timeZoneFlag = cmd[11] & 0xFF;
		
		eventInfos.clear();
		
		// The count is capped by the cells that fit, e.g. a 40-byte response holds (40-12)/12 = 2
		// cells whatever the header claims.
		int availableCells = (cmd.length - LEN_HEAD) / 12;
		if( count > availableCells ){
			count = availableCells;
		}
		
		if( count > 0 ){
			for(int i=0; i<count; i++){
			
				EventInfo alarm;
				
				// each 12-byte cell: 8-byte time, type, message
				byte[] utc = new byte[8];
				System.arraycopy(cmd, LEN_HEAD + i * 12, utc, 0, 8);
				Ex_DayTime_t time = new Ex_DayTime_t(utc);
				
				// Bytes 10 and 11 of each cell are not read, and every event takes the header's
				// channel.
				byte type =	cmd[LEN_HEAD + i * 12 + 8];
				byte msg = cmd[LEN_HEAD + i * 12 + 9];
				alarm = new EventInfo(channel, type, time.getTimeInMillis( timeZoneFlag==1 ), msg);
				eventInfos.add(alarm);
			}
		}
	}
	
	public int getCount() {
		return count;
	}
	
	public int getEventEndFlag(){
		return eventEndFlag;
	}

	public List<EventInfo> getEventInfoList() {
		return eventInfos;
	}
}
