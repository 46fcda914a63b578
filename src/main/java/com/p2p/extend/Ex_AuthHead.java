/*
 * Reads an authentication header's type and payload size from the first four bytes of a buffer
 * that must hold at least 16 bytes. Shorter or null input resets both to 0.
 */
package com.p2p.extend;

public class Ex_AuthHead {
	public static final int LEN_HEAD = 16;
	
	
	int authType;
	int dataSize;
	
	public Ex_AuthHead () {
		authType = 0;
		dataSize = 0;
	}
	
	
	private void reset(){
		this.authType = 0;
		this.dataSize = 0;
	}
	
	public int getAuthType() {
		return authType;
	}
	
	public int getDataSize() {
		return dataSize;
	}
	
	public void setData(final byte[] data) {
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}
		int offset = 0;
		// Each field is two bytes, low byte first. For example, 0x02 then 0x00 gives 2, and 0x00
		// then 0x01 gives 256.
		this.authType = ((int)data[offset + 1] & 0xFF) << 8 | ((int)data[offset + 0] & 0xFF);
		this.dataSize = ((int)data[offset + 3] & 0xFF) << 8 | ((int)data[offset + 2] & 0xFF);
		
		
	}
}
