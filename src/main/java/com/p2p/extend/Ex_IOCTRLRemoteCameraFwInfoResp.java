/*
 * Reads a remote camera's channel from byte 0 of the reply. It then reads the firmware and MCU
 * version ints, little-endian, from bytes 1–4 and 5–8.
 */
package com.p2p.extend;

public class Ex_IOCTRLRemoteCameraFwInfoResp {
	public static final int	LEN_HEAD			= 16;
	private int channel = 0;
	private int fwVersion;
	private int mcuVersion;
	

	public Ex_IOCTRLRemoteCameraFwInfoResp(byte[] data) {
		setData(data);
	}

	public int getChannel() {
		return channel;
	}

	public int getFwVersion() {
		return fwVersion;
	}

	public int getMcuVersion() {
		return mcuVersion;
	}

	public void setData(byte[] data) {
		channel = data[0] & 0xFF;
		fwVersion = Packet.byteArrayToInt_Little(data, 1);
		mcuVersion = Packet.byteArrayToInt_Little(data, 5);
	}

}
