/*
 * Builds the 24-byte requests for record playback and for sensor-event playback. Both put the
 * camera index little-endian at bytes 0–3. Both also put an eight-byte Ex_DayTime_t at bytes
 * 12–19, built from a Calendar set to the given milliseconds. The rest of the layout differs per
 * method.
 */
package com.p2p.extend;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class Ex_IOCTRLPlayRecord {

	public static final int	LEN_HEAD		= 24;
	
	public static byte[] parseConent(int camIndex, int type, int playCmd, long timeMillis) {
		// The playback time is split in GMT, since an ID that TimeZone does not know also yields
		// GMT. parseSensorConent uses the default zone instead.
		Calendar tempCal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		tempCal.setTimeInMillis(timeMillis);
		
		byte[] ch = new byte[LEN_HEAD];
		Arrays.fill(ch, (byte) 0);
		System.arraycopy(Packet.intToByteArray_Little(camIndex), 0, ch, 0, 4);
		System.arraycopy(Packet.intToByteArray_Little(playCmd), 0, ch, 4, 4);
		// Calendar months start at 0, hence the +1. For timeMillis 0 this passes 1970, 1, 1,
		// day-of-week 5 (Thursday), 0, 0, 0.
		System.arraycopy(Ex_DayTime_t.parseContent(tempCal.get(Calendar.YEAR), 
				                                        tempCal.get(Calendar.MONTH)+1, 
				                                        tempCal.get(Calendar.DAY_OF_MONTH), 
				                                        tempCal.get(Calendar.DAY_OF_WEEK), 
				                                        tempCal.get(Calendar.HOUR_OF_DAY), 
				                                        tempCal.get(Calendar.MINUTE), 
				                                        tempCal.get(Calendar.SECOND)), 
				                                        0,
				                                        ch,
				                                        12, 8);
		// Bytes 8–11 stay zero. Byte 20 is fixed at 1 and byte 21 carries type, with bytes 22–23
		// left zero.
		ch[20] = (byte) 1;
		ch[21] = (byte) type;

		System.out.println(
				"Ex_IOCTRLPlayRecord, playCmd=" 
		      + playCmd 
		      + ", camIndex:" 
		      + camIndex 
		      + ", DayTime_t:" 
		      + tempCal.get(Calendar.YEAR)
		      + "/" 
		      + (tempCal.get(Calendar.MONTH)+1)
		      + "/" 
		      + tempCal.get(Calendar.DAY_OF_MONTH) 
		      + " " 
		      + tempCal.get(Calendar.HOUR_OF_DAY) 
		      + ":" 
		      + tempCal.get(Calendar.MINUTE)
		      + ":" 
		      + tempCal.get(Calendar.SECOND)
		      + ") ");
		
		return ch;
	}
	
	public static byte[] parseSensorConent(int camIndex, long timeMillis, int action, int sensorIdx) {
		// Uses the device's default time zone, so the same millis can give a different date and
		// hour than parseConent.
		Calendar tempCal = Calendar.getInstance();
		tempCal.setTimeInMillis(timeMillis);
		
		byte[] ch = new byte[LEN_HEAD];
		Arrays.fill(ch, (byte) 0);
		System.arraycopy(Packet.intToByteArray_Little(camIndex), 0, ch, 0, 4);
		// Bytes 4–8 stay zero, and bytes 9 and 10 are set to 1.
		ch[9] = (byte) 1;
		ch[10] = (byte) 1;
		ch[11] = (byte) 0;
		System.arraycopy(Ex_DayTime_t.parseContent(tempCal.get(Calendar.YEAR), 
                tempCal.get(Calendar.MONTH)+1, 
                tempCal.get(Calendar.DAY_OF_MONTH), 
                tempCal.get(Calendar.DAY_OF_WEEK), 
                tempCal.get(Calendar.HOUR_OF_DAY), 
                tempCal.get(Calendar.MINUTE), 
                tempCal.get(Calendar.SECOND)), 
               0,
               ch,12, 8);
		// The action goes in byte 20 and the sensor index in byte 22, each cut to its low byte.
		ch[20] = (byte) action;
		ch[21] = (byte) 0;
		ch[22] = (byte) sensorIdx;
		ch[23] = (byte) 0;
		
		return ch;
	}
}
