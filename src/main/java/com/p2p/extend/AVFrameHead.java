package com.p2p.extend;

/**
 * The 16-byte head in front of each audio or video frame: codec id (16-bit) at 0, flag at 2 (for
 * video 0 is a key frame), camera index at 3, online count at 4, ADPCM pre-sample at 5, ADPCM step
 * index at 6 and a 32-bit timestamp in milliseconds at 8, all little-endian.
 */
public class AVFrameHead {
	public static final int LEN_HEAD = 16;

	public static final int CODEC_ID_H264 = 78;
	public static final int CODEC_ID_PCM = 1279;
	public static final int CODEC_ID_ADPCM = 1280;
	public static final int CODEC_ID_AAC = 1283;

	public static final int FLAG_KEY_FRAME = 0;

	private int codecID;
	private int flag;
	private int adpcmPreSample;
	private int adpcmAudioIndex;
	private long timeStamp;

	/**
	 * Reads the head at offset; a buffer too short for it clears every field.
	 */
	public void setData(final byte[] data, final int offset) {
		if (data == null || data.length < offset + LEN_HEAD) {
			codecID = flag = adpcmPreSample = adpcmAudioIndex = 0;
			timeStamp = 0;
			return;
		}
		codecID = (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
		flag = data[offset + 2] & 0xFF;
		adpcmPreSample = data[offset + 5] & 0xFF;
		adpcmAudioIndex = data[offset + 6] & 0xFF;
		timeStamp = Packet.byteArrayToInt_Little(data, offset + 8) & 0xFFFFFFFFL;
	}

	public int getCodecID() {
		return codecID;
	}

	public int getFlag() {
		return flag;
	}

	public int getAdpcmPreSample() {
		return adpcmPreSample;
	}

	public int getAdpcmAudioIndex() {
		return adpcmAudioIndex;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
