/*
 * Packs and unpacks an eight-byte doorbell setting: the enable flag goes in byte 0, the track in
 * byte 1 and the volume in byte 2, with the rest zero.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLOvDoorBellSetting {

	public static class DoorBellSetting{
		public static final int	length				= 8;
		public int[]			        Reserved			= new int[5];
		public boolean			      isEnable			= true;
		public int				        track		  		= 0;
		public int				        volume	  		= 0;
	}
	private static byte[] toBytes(DoorBellSetting setting) {
		byte[] data = new byte[DoorBellSetting.length];
		Arrays.fill(data, (byte) 0);
		data[0]	= setting.isEnable ? (byte) 1 : (byte) 0;
		data[1]	= (byte) setting.track;
		data[2]	= (byte) setting.volume;
		return data;
	}
	
	/**
	 * The setting keeps its default isEnable of true, so byte 0 is always 1. Track and volume keep
	 * only their low byte, so 300 becomes 44.
	 */
	public static byte[] getByte(int track, int volume){
		DoorBellSetting setting = new DoorBellSetting();
		setting.track = track;
		setting.volume = volume;
		return toBytes(setting);
    }
	
	public static DoorBellSetting setByte(byte[] data){
		DoorBellSetting buf = new DoorBellSetting();
		// Only exactly 1 counts as enabled. The masks read track and volume as 0 to 255.
		buf.isEnable =  ((data[0]) == 1);
		buf.track = (int) data[1] & 0xFF;
		buf.volume = (int) data[2] & 0xFF;
		return buf;
	}

}
