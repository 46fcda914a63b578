/*
 * Parses a 16-byte control header that starts at offset lenght inside a larger buffer into a type,
 * two size fields and a one-byte key. A buffer too short to hold the whole header from that offset
 * clears all four fields instead.
 */
package com.p2p.extend;

public class AVIOCtrlHead {
	public static final int LEN_HEAD = 16;
	private int ioCtrlType = 0;
	private int shortDataSize = 0;
	private int longDataSize = 0;
	private byte xorKey = 0;
	
	
	private void reset() {
		ioCtrlType = 0;
		shortDataSize = 0;
		longDataSize = 0;
		xorKey = 0;
	}

	public int getIOCtrlType() {
		return ioCtrlType;
	}

	public byte getXorKey() {
		return xorKey;
	}

	/**
	 * Falls back to longDataSize only when shortDataSize is 0. For example, short 0 and long 70000
	 * gives 70000, while short 12 gives 12.
	 */
	public int getDataSize() { 
		return shortDataSize==0?longDataSize:shortDataSize;
	}

	public void setData(final byte[] data, final int lenght) {
	
		if( data == null || data.length < lenght + LEN_HEAD) {
			reset();
			return;	
		}
		
		// Two bytes are combined low byte first, so 0x34 then 0x12 gives 0x1234. Header bytes 5 to
		// 7 are not read.
		this.ioCtrlType = (((int)data[lenght + 1] & 0xFF) << 8) | ((int)data[lenght + 0] & 0xFF);
		this.shortDataSize = (((int)data[lenght + 3] & 0xFF) << 8) | ((int)data[lenght + 2] & 0xFF); 
		this.xorKey = (byte)data[lenght + 4];
		this.longDataSize = Packet.byteArrayToInt_Little(data, lenght + 8);
	}
}
