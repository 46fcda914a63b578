/*
 * Holds only the length of the event header that Ex_DayTime_t skips before the snapshot image
 * bytes.
 */
package com.p2p.extend;

public class Ex_AvEvent_t {
	
	public static final int LEN_HEAD = 12;
	
}
