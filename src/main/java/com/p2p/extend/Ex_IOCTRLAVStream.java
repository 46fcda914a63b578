/*
 * Builds an 8-byte stream control request: type in byte 0, subType in byte 4, the low byte of
 * flags in byte 5, and two fixed bytes at 6 and 7 when enabledAAC is called. The constants are the
 * quality, audio notify and call type values callers pass in.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLAVStream {
	
    public static final int AUDIO_NOTIFY_NOT_CONSUME = 0;
    public static final int AUDIO_NOTIFY_CONSUMED = 1;
	public static final int QualityBySetting = 0;
	public static final int QualityFullHd = 1;
	public static final int QualityHd = 2;
	public static final int QualitySd = 3;
	public static final int QualityAutomatic = 4;
	
	public static final int CALL_TYPE_LIVEVIEW = 0;
	public static final int CALL_TYPE_ANSWER = 1;
	public static final int CALL_TYPE_SNAPSHOT = 2;
	
	private int type = 0;
	private int subType = 0;
	private int flags = 0;
	/**
	 * getBytes returns this array itself, so calling enabledAAC after getBytes still changes what
	 * the caller holds.
	 */
	private byte [] packet = new byte[8];
	
	private void init(int type, int subType, int flags) {
		this.type = type;
		this.subType = subType;
		this.flags = flags;
		// Clearing the packet first leaves bytes 1 to 3 at 0, and type and subType keep only their
		// low byte.
		Arrays.fill(this.packet, (byte)0);
		packet[0] = (byte) this.type;
		packet[4] = (byte) this.subType;
		packet[5] = (byte) (this.flags & 0xFF);
	}
	
	public Ex_IOCTRLAVStream(final int type) {
		init(type, 0, 0);
	}
	
	public Ex_IOCTRLAVStream(final int type, final int subType) {
		init(type, subType, 0);
	}
	public Ex_IOCTRLAVStream(final int type, final int subType, final int flags) { 
		init(type, subType, flags);
	}
	
	public void enabledAAC() {
	    // Copies the first two bytes of the converted value into bytes 6 and 7.
	    System.arraycopy(Packet.intToByteArray_Little(1283), 0, packet, 6, 2);
	}
	
	public byte[] getBytes() {
		return packet;
	}
}
