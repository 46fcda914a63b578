package com.p2p.extend.old;

import com.p2p.extend.AVFrameHead;
import com.p2p.extend.AVStreamIOHead;

/**
 * One message read by JswP2PCmd.readCamData. For audio and video the buffer holds the frame data
 * after the AVFrameHead; for any other stream type it holds the whole payload after the
 * AVStreamIOHead (for IOCTRL and auth: the 16-byte head, then the data).
 */
public class JswP2PReadResult {
	private byte[] dataBuf = new byte[0];
	private int dataSize = 0;
	private final AVFrameHead stFrameHead = new AVFrameHead();
	private final AVStreamIOHead pStreamIOHead = new AVStreamIOHead();

	/**
	 * Makes room for size bytes. A buffer that is already large enough is kept, so a pooled result
	 * allocates once.
	 */
	public void requestBuffer(int size) {
		if (dataBuf.length < size) {
			dataBuf = new byte[size];
		}
	}

	/**
	 * Only the first getDataSize() bytes belong to the message.
	 */
	public byte[] getDataBuf() {
		return dataBuf;
	}

	public int getDataSize() {
		return dataSize;
	}

	void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public AVFrameHead getStFrameHead() {
		return stFrameHead;
	}

	public AVStreamIOHead getpStreamIOHead() {
		return pStreamIOHead;
	}
}
