package com.p2p.extend.old;

import com.p2p.extend.AVFrameHead;
import com.p2p.extend.AVIOCtrlHead;
import com.p2p.extend.AVStreamIOHead;
import com.p2p.extend.Packet;
import com.p2p.pppp_api.PPCS_APIs;
import com.zenrelin.sdk.GeneralResultEnum;
import com.zenrelin.sdk.JswGeneralException;

/**
 * Session calls and message framing over PPCS. Every message is [AVStreamIOHead][payload]; an
 * IOCTRL or auth payload is [16-byte AVIOCtrlHead][data], an audio or video payload is
 * [AVFrameHead][data]. With encrypt, the payload is XORed with the 32-byte session key, byte i
 * with key[i % 32].
 */
public class JswP2PCmd {
	private static final byte CHANNEL_IOCTRL = 0;

	/**
	 * Opens a session to the camera, returning its handle.
	 */
	public int connect(String did) throws JswGeneralException {
		int session = PPCS_APIs.PPCS_Connect(did, (byte) 1, 0);
		GeneralResultEnum.P2PErrorCodeToException(session);
		return session;
	}

	/**
	 * The session's information (mode 0 direct, 1 relay), or null when the session is not usable.
	 */
	public Object check(int session) {
		PPCS_APIs.st_PPCS_Session info = new PPCS_APIs.st_PPCS_Session();
		if (PPCS_APIs.PPCS_Check(session, info) != PPCS_APIs.ERROR_PPCS_SUCCESSFUL) {
			return null;
		}
		return info;
	}

	/**
	 * A read waiting on the session ends with SESSION_CLOSED_CALLED.
	 */
	public void disconnect(int session) {
		PPCS_APIs.PPCS_Close(session);
	}

	/**
	 * Sends one message on channel 0: stream type streamType (IOCTRL, or 6 for auth), with
	 * ioctrlType (the auth type for auth) and the first len bytes of data, which may be null
	 * when len is 0.
	 */
	public void sendIOCtrl(int session, byte[] key, int streamType, int ioctrlType, byte[] data, int len, boolean encrypt) throws JswGeneralException {
		int payloadSize = AVIOCtrlHead.LEN_HEAD + len;
		byte[] buf = new byte[AVStreamIOHead.LEN_HEAD + payloadSize];
		System.arraycopy(Packet.intToByteArray_Little(payloadSize), 0, buf, 0, 3);
		buf[3] = (byte) streamType;

		int head = AVStreamIOHead.LEN_HEAD;
		System.arraycopy(Packet.shortToByteArray_Little((short) ioctrlType), 0, buf, head, 2);
		// The 16-bit size is 0 when the data does not fit it; the 32-bit size at 8 always holds it.
		System.arraycopy(Packet.shortToByteArray_Little((short) (len > 0xFFFF ? 0 : len)), 0, buf, head + 2, 2);
		System.arraycopy(Packet.intToByteArray_Little(len), 0, buf, head + 8, 4);
		if (len > 0) {
			System.arraycopy(data, 0, buf, head + AVIOCtrlHead.LEN_HEAD, len);
		}
		if (encrypt) {
			xor(buf, head, payloadSize, key, 0);
		}

		int ret = PPCS_APIs.PPCS_Write(session, CHANNEL_IOCTRL, buf, buf.length);
		if (ret < 0) {
			GeneralResultEnum.P2PErrorCodeToException(ret);
		}
	}

	/**
	 * Reads one message from channel into out, growing its buffer when the message needs more.
	 * Throws TIMEOUT when no message began within timeoutMs; once one has begun, the rest is
	 * waited for until it arrives or the session ends.
	 */
	public void readCamData(int session, byte[] key, byte channel, JswP2PReadResult out, int timeoutMs, boolean encrypt) throws JswGeneralException {
		out.setDataSize(0);
		byte[] streamHead = new byte[AVStreamIOHead.LEN_HEAD];
		readFully(session, channel, streamHead, 0, streamHead.length, timeoutMs, true);
		out.getpStreamIOHead().setData(streamHead);

		int payloadSize = out.getpStreamIOHead().getDataSize();
		int type = out.getpStreamIOHead().getStreamIOType();
		int frameHeadSize = 0;
		if ((type == VelvaLiaSteamIOTypeEnum.SIO_TYPE_VIDEO.getType() || type == VelvaLiaSteamIOTypeEnum.SIO_TYPE_AUDIO.getType())
				&& payloadSize >= AVFrameHead.LEN_HEAD) {
			byte[] frameHead = new byte[AVFrameHead.LEN_HEAD];
			readFully(session, channel, frameHead, 0, frameHead.length, timeoutMs, false);
			if (encrypt) {
				xor(frameHead, 0, frameHead.length, key, 0);
			}
			out.getStFrameHead().setData(frameHead, 0);
			frameHeadSize = AVFrameHead.LEN_HEAD;
		} else {
			out.getStFrameHead().setData(null, 0);
		}

		int size = payloadSize - frameHeadSize;
		out.requestBuffer(size);
		readFully(session, channel, out.getDataBuf(), 0, size, timeoutMs, false);
		if (encrypt) {
			xor(out.getDataBuf(), 0, size, key, frameHeadSize);
		}
		out.setDataSize(size);
	}

	/**
	 * Reads exactly len bytes into buf at offset. PPCS_Read keeps what arrived before a timeout,
	 * so only a read that may be idle (idle true, nothing arrived yet) gives up on TIMEOUT.
	 */
	private static void readFully(int session, byte channel, byte[] buf, int offset, int len, int timeoutMs, boolean idle) throws JswGeneralException {
		while (len > 0) {
			byte[] part = offset == 0 ? buf : new byte[len];
			int[] size = {len};
			int ret = PPCS_APIs.PPCS_Read(session, channel, part, size, timeoutMs);
			if (part != buf) {
				System.arraycopy(part, 0, buf, offset, size[0]);
			}
			offset += size[0];
			len -= size[0];
			if (ret == PPCS_APIs.ERROR_PPCS_TIME_OUT && !(idle && size[0] == 0)) {
				idle = false;
			} else if (ret < 0) {
				GeneralResultEnum.P2PErrorCodeToException(ret);
			}
		}
	}

	/**
	 * XORs len bytes at offset; keyOffset is the payload position of the first of them.
	 */
	private static void xor(byte[] buf, int offset, int len, byte[] key, int keyOffset) {
		for (int i = 0; i < len; i++) {
			buf[offset + i] ^= key[(keyOffset + i) % key.length];
		}
	}
}
