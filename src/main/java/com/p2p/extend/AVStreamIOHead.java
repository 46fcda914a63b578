/*
 * Keeps a copy of the first four bytes of a stream packet and reads them as a 24-bit size and a
 * one-byte type. Null or short input zeroes the copy rather than keeping old values.
 */
package com.p2p.extend;

import java.util.Arrays;

public class AVStreamIOHead {
	public static final int LEN_HEAD = 4;
	byte[] header = new byte[LEN_HEAD];

	public AVStreamIOHead() {}

	public AVStreamIOHead(final byte[] data) {
		setData(data);
	}

	/**
	 * The size comes from bytes 0 to 2, low byte first. For example, header 0x10, 0x02, 0x00, 0x05
	 * gives size 0x000210 = 528 and type 5.
	 */
	public int getDataSize() {
		return   ((int)header[2] & 0xFF) << 16 
				| ((int)header[1] & 0xFF) << 8  
				| ((int)header[0] & 0xFF);
	}

	public int getStreamIOType() {
		return (int)header[3] & 0xFF;
	}

	public void setData(final byte[] data) {
		if( data != null && data.length >= LEN_HEAD ) {
			System.arraycopy(data, 0, header, 0, header.length);
		} else {
			Arrays.fill(header, (byte)0);
		}
	}
}
