/*
 * Reads and builds the 12-byte reply for record playback or download. setData decodes a received
 * buffer into fields. The two-int constructor instead builds an outgoing packet with command 15,
 * kept in data and returned by getByte.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLPlayRecordResp {

	public static final int	LEN_HEAD	= 12;

	/**
	 * Set only by the building constructor. setData never stores its input, so after a decode
	 * getByte returns null or the earlier built packet.
	 */
	byte[] data;

	int cmd = -1;
	int percentage = 0;
	int result = 0;
	int filePacket = 0;
	int fileSize = 0;
	int availableSize = 0;
	
	public Ex_IOCTRLPlayRecordResp() {
	}

	public Ex_IOCTRLPlayRecordResp(byte[] data, int offset){
		setData(data, offset);
	}
	
	public Ex_IOCTRLPlayRecordResp(int percentage, int availableSize) {
		this.cmd = 15;
		this.percentage = percentage;
		this.availableSize = availableSize;

		data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		data[0] = (byte) this.cmd;
		// Only the low byte of percentage is written, though setData reads two bytes at this
		// position.
		data[2] = (byte) this.percentage;
		byte[] temp = Packet.intToByteArray_Little(this.availableSize);
		System.arraycopy(temp, 0, data, 8, temp.length);
	}

	private void clear() {
		if (data != null) {
			Arrays.fill(data, (byte) 0);
		}
		
		cmd = -1;
		percentage = 0;
		result = 0;
		filePacket = 0;
		fileSize = 0;
		availableSize = 0;
	}

	public int getAvailableSize() {
		return availableSize;
	}

	public byte[] getByte() {
		return data;
	}

	public int getCmd() {
		return cmd;
	}

	/**
	 * Divides the byte count by 1024, so 2,048,000 gives 2000. getMaxPercentage does the same with
	 * fileSize.
	 */
	public int getDownloadPercentage() {
		return availableSize/1024;
	}

	public int getFilePacket() {
		return filePacket;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getMaxPercentage(){
		return fileSize/1024;
	}
	
	public int getPercentage() {
		return percentage;
	}

	public int getResult() {
		return result;
	}

	public void setData(byte[] data, int offset){

		// The length check does not take offset into account. On null or short input every field
		// goes back to its default, with cmd at -1.
		if (data == null || data.length < LEN_HEAD){
			clear();
			return;
		}
		
		cmd = Packet.byteArrayToShort_Little(data, offset + 0);
		percentage = Packet.byteArrayToShort_Little(data, offset + 2);
		result = data[offset + 4] & 0xFF;
		filePacket = Packet.byteArrayToShort_Little(data, offset + 6);
		// fileSize and availableSize both come from bytes 8–11, so after setData they are equal.
		fileSize = Packet.byteArrayToInt_Little(data, offset + 8);
		availableSize = Packet.byteArrayToInt_Little(data, offset + 8);

	}
}
