package com.p2p.extend;

import java.nio.charset.StandardCharsets;

/**
 * One RF sensor slot of the camera. Its 28-byte record, as in the list reply 181
 * (Ex_IOCTRLSensorSetup): id 0..3, enable 4, type 5, arm 6, node 7, misc 8, position 9, name
 * 10..27 (UTF-8, zero padded).
 * The add request 178 and its reply 179 are 32 bytes: result 0 (0 in the request), slot index 1,
 * 2 reserved, then the record at 4.
 * The pairing reply 177 is 16 bytes: result 0, slot index 1, type 2, node 3, 3 reserved, arm 7,
 * misc 8, 3 reserved, id 12..15.
 */
public class SensorInfo {
	public static final int LEN_RECORD = 28;
	public static final int LEN_ADD = 32;
	public static final int LEN_PAIRING = 16;
	public static final int LEN_NAME = 18;

	public static final byte TYPE_MAGNETIC = 0x10;
	public static final byte TYPE_PIR = 0x11;
	public static final byte TYPE_DOOR_CHIME = 0x28;
	public static final byte TYPE_SMOKE_DETECTOR = 0x37;
	public static final byte TYPE_WATER_LEAK = 0x38;

	public int mIndex;
	public byte[] mSensorId = new byte[4];
	public byte mEnable;
	public byte mType;
	public byte mAlarm;
	public byte mNodeId;
	public byte mMisc;
	public byte mPosition;
	public String mSensorName = "";

	public SensorInfo() {}

	/**
	 * The id is copied, so a parser may reuse its array for the next record.
	 */
	public SensorInfo(int index, byte[] id, byte enable, byte type, byte arm, byte node, byte misc, byte position, String name) {
		mIndex = index;
		System.arraycopy(id, 0, mSensorId, 0, mSensorId.length);
		mEnable = enable;
		mType = type;
		mAlarm = arm;
		mNodeId = node;
		mMisc = misc;
		mPosition = position;
		mSensorName = name == null ? "" : name;
	}

	/**
	 * Reads a pairing reply (16 bytes) or an add reply (32 bytes) and returns its result byte:
	 * for pairing 0 means a sensor was paired and 1 that pairing has started. Shorter data
	 * returns -1 and changes nothing.
	 */
	public byte setData(byte[] data) {
		if (data == null || data.length < LEN_PAIRING) {
			return -1;
		}
		mIndex = data[1] & 0xFF;
		if (data.length >= LEN_ADD) {
			System.arraycopy(data, 4, mSensorId, 0, mSensorId.length);
			mEnable = data[8];
			mType = data[9];
			mAlarm = data[10];
			mNodeId = data[11];
			mMisc = data[12];
			mPosition = data[13];
			mSensorName = Packet.byteArrayToString(data, 14, LEN_NAME);
		} else {
			mType = data[2];
			mNodeId = data[3];
			mAlarm = data[7];
			mMisc = data[8];
			System.arraycopy(data, 12, mSensorId, 0, mSensorId.length);
		}
		return data[0];
	}

	/**
	 * The 32-byte add request 178. The camera stores the record in slot mIndex; armed false
	 * sends the slot disabled, which is how a sensor is deleted. A name longer than 18 bytes is
	 * cut.
	 */
	public byte[] getAddDevicesSetByte(boolean armed) {
		byte[] data = new byte[LEN_ADD];
		data[1] = (byte) mIndex;
		System.arraycopy(mSensorId, 0, data, 4, mSensorId.length);
		data[8] = (byte) (armed ? 1 : 0);
		data[9] = mType;
		data[10] = mAlarm;
		data[11] = mNodeId;
		data[12] = mMisc;
		data[13] = mPosition;
		byte[] name = mSensorName == null ? new byte[0] : mSensorName.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(name, 0, data, 14, Math.min(name.length, LEN_NAME));
		return data;
	}

	public int getindex() {
		return mIndex;
	}

	public boolean isEnable() {
		return mEnable != 0;
	}

	/**
	 * Codes 0x10..0x1F are the sensors (magnetic, PIR, buttons, remotes, panel), which may switch
	 * a siren or power switch (0x2X) through mMisc.
	 */
	public boolean isSensorType() {
		return (mType & 0xF0) == 0x10;
	}

	/**
	 * Sensors fixed at one place, so the camera can store a pan position for them.
	 */
	public boolean isPTLocateSupported() {
		return mType == TYPE_MAGNETIC || mType == TYPE_PIR || mType == TYPE_SMOKE_DETECTOR || mType == TYPE_WATER_LEAK;
	}

	public boolean isDoorChimeMelodySupported() {
		return mType == TYPE_DOOR_CHIME;
	}

	/**
	 * A door chime keeps its melody in mMisc; for other types the setter leaves mMisc alone.
	 */
	public int getDoorChimeMelodyIndex() {
		return mMisc & 0xFF;
	}

	public void setDoorChimeMelodyIndex(byte index) {
		if (isDoorChimeMelodySupported()) {
			mMisc = index;
		}
	}
}
