package com.zenrelin.sdk;

import android.util.Log;
import android.view.Surface;

import com.p2p.extend.Ex_AuthHead;
import com.p2p.extend.old.JswP2PReadResult;
import com.syrevio.util.P2PStreamEngine;

public abstract class JswP2PStreamDevice extends JswP2PDevice {
	public JswP2PStreamDevice(String did, String name, String pwd) {
		super(JswP2PDeviceModelEnum.JSW_P2P_DEVICE_UNKNOWN, did, name, pwd);
	}

	/**
	 * Audio sample rate of the camera's stream; a model with another rate overrides it.
	 */
	protected int getAudioSampleRate() {
		return 8000;
	}

	/**
	 * Audio and video of the session (channel 1) to the surface and the speaker, once authenticated.
	 */
	public void startStream(Surface surface) {
		if (null != streamEngine)
			streamEngine.startStream(surface);
	}

	public void stopStream() {
		if (null != streamEngine)
			streamEngine.stopStream();
	}

	/**
	 * Reads one reply from channel 0. An auth reply (stream type 6) that accepts the password
	 * keeps its 32-byte session key and makes the device READY; one that refuses it reports
	 * AUTH_FAIL. Returns false once the session has ended; a read timeout only means no reply
	 * came yet.
	 */
	@Override
	protected boolean handleIoctrl() {
		try {
			p2pcmd.readCamData(sessionHandle, m_bytSessionKey, (byte) 0, ioctrlResult, IOCTRL_TIMEOUT, enableEncrypt);
		} catch (JswGeneralException e) {
			if (e.getErrorType() == GeneralResultEnum.TIMEOUT) {
				return true;
			}
			Log.d("JswP2PStreamDevice", "Ioctrl read fail = " + e.getMessage());
			return false;
		}

		if (ioctrlResult.getpStreamIOHead().getStreamIOType() == STREAM_TYPE_AUTH && ioctrlResult.getDataSize() >= Ex_AuthHead.LEN_HEAD) {
			Ex_AuthHead authHead = new Ex_AuthHead();
			authHead.setData(ioctrlResult.getDataBuf());
			Log.d("JswP2PStreamDevice", "AUTH RESP type=" + authHead.getAuthType());
			if (authHead.getAuthType() == AUTH_ACCEPTED) {
				if (ioctrlResult.getDataSize() >= Ex_AuthHead.LEN_HEAD + m_bytSessionKey.length) {
					System.arraycopy(ioctrlResult.getDataBuf(), Ex_AuthHead.LEN_HEAD, m_bytSessionKey, 0, m_bytSessionKey.length);
				}
				status = DeviceStatusEnum.READY;
				P2PStreamEngine engine = new P2PStreamEngine() {
					@Override
					protected int getAudioSampleRate() {
						return JswP2PStreamDevice.this.getAudioSampleRate();
					}
				};
				engine.setSessionHandle(sessionHandle);
				engine.setSessionKey(m_bytSessionKey);
				engine.setEncrypt(enableEncrypt);
				engine.setChannel((byte) 1);
				streamEngine = engine;
				if (null != connectListener) {
					connectListener.OnAuthSuccess(this);
				}
			} else if (null != connectListener) {
				connectListener.OnConnectFail(this, GeneralResultEnum.AUTH_FAIL);
			}
		}
		return true;
	}

	private static final int STREAM_TYPE_AUTH = 6;
	private static final int AUTH_ACCEPTED = 0;

	/**
	 * All zeros until the camera sends its key, so encrypting with it changes nothing before
	 * authentication.
	 */
	protected byte[] m_bytSessionKey = new byte[32];
	protected boolean enableEncrypt = false;
	private final JswP2PReadResult ioctrlResult = new JswP2PReadResult();
	private volatile P2PStreamEngine streamEngine;
}
