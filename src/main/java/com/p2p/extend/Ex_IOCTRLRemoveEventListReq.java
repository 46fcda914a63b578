/*
 * Builds the 24-byte request that removes recorded events for one channel between two instants.
 * Both millisecond timestamps are broken into GMT calendar fields and packed by
 * Ex_DayTime_t.parseContent into 8-byte slots at offsets 8 and 16. The channel fills bytes 0 to 3
 * little-endian, event type and file status take bytes 4 and 5, and bytes 6 and 7 stay zero.
 */
package com.p2p.extend;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class Ex_IOCTRLRemoveEventListReq {

    public final static int LEN_HEAD  = 24;

    public static byte[] parseConent(int chIndex, long beginTime, long endTime, byte eventType, byte fileStatus){
        // Both calendars use GMT, so the packed fields do not depend on the phone's time zone;
        // beginTime 0 yields 1970/1/1 0:0:0 with DAY_OF_WEEK 5 (Thursday).
        Calendar startTime = Calendar.getInstance( TimeZone.getTimeZone( "gmt" ) );
        Calendar stopTime= Calendar.getInstance( TimeZone.getTimeZone( "gmt" ) );
        startTime.setTimeInMillis(beginTime);
        stopTime.setTimeInMillis(endTime);
        
        System.out.println( "RemoveEventListReq " + chIndex + " from " + startTime.get(Calendar.YEAR)+"/" + (startTime.get(Calendar.MONTH) + 1) + "/" + startTime.get(Calendar.DAY_OF_MONTH) + " " + startTime.get(Calendar.HOUR_OF_DAY) + ":" + startTime.get(Calendar.MINUTE) + ":" +  startTime.get(Calendar.SECOND) );
        System.out.println( "       to   " + stopTime.get(Calendar.YEAR)+"/" + (stopTime.get(Calendar.MONTH) + 1) + "/" + stopTime.get(Calendar.DAY_OF_MONTH) + " " + stopTime.get(Calendar.HOUR_OF_DAY) + ":" + stopTime.get(Calendar.MINUTE) + ":" +  stopTime.get(Calendar.SECOND) );
        byte data[] = new byte[LEN_HEAD];
        Arrays.fill(data, (byte)0x00);

        byte chIndexByte[] = Packet.intToByteArray_Little(chIndex);
        System.arraycopy(chIndexByte, 0, data, 0, 4);
        data[4] = eventType;
        data[5] = fileStatus;
        //Start Time
        byte startTimeBytes[] = Ex_DayTime_t.parseContent(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH)+1, startTime.get(Calendar.DAY_OF_MONTH), startTime.get(Calendar.DAY_OF_WEEK), startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), startTime.get(Calendar.SECOND) );
        System.arraycopy(startTimeBytes, 0, data, 8, 8);
        //Stop Time
        byte stopTimeBytes[] = Ex_DayTime_t.parseContent(stopTime.get(Calendar.YEAR), stopTime.get(Calendar.MONTH)+1, stopTime.get(Calendar.DAY_OF_MONTH), stopTime.get(Calendar.DAY_OF_WEEK), stopTime.get(Calendar.HOUR_OF_DAY), stopTime.get(Calendar.MINUTE), stopTime.get(Calendar.SECOND) );
        System.arraycopy(stopTimeBytes, 0, data, 16, 8);
        
        return data;
    }
    
}
