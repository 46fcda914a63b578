/*
 * Base for P2P devices: connect starts a ConnectThread that opens a session with retries and
 * checks it, then starts an IoctrlThread that calls the subclass's handleIoctrl in a loop while
 * the volatile connected flag holds. Results reach the caller only through the connect listener
 * callbacks. disconnect closes the session, clears connected so the loop ends, waits for the
 * IoctrlThread, then resets sessionHandle. Each thread clears its own field when it finishes,
 * which is what lets connect start another attempt.
 */
package com.zenrelin.sdk;

import android.util.Log;

import com.p2p.extend.old.JswP2PCmd;

public abstract class JswP2PDevice implements IJswP2PBaseApi {
	public JswP2PDevice(JswP2PDeviceModelEnum deviceType, String did, String name, String password) {
		setType(deviceType);
		setName(name);
		setDid(did);
		setPassword(password);
	}

	@Override
	public void connect(OnDeviceConnectListener listener) {
		Log.d("JswP2PDevice", "Connect");
		// The listener is replaced even when an attempt is already running, so that attempt
		// reports to the newest listener; a new thread starts only when none is running and status
		// is NULL.
		connectListener = listener;
		if (null == connectThread && DeviceStatusEnum.NULL == status) {
			Log.d("JswP2PDevice", "Start search device");
			connectThread = new ConnectThread(10);
			connectThread.start();
		}
	}

	@Override
	public void disconnect() {
		if (DeviceStatusEnum.READY == status) {
			p2pcmd.disconnect(this.sessionHandle);
			status = DeviceStatusEnum.NULL;
			connected = false;
			// Copied to a local because IoctrlThread.run sets the field to null on exit;
			// sessionHandle is reset only after the join, so a handleIoctrl call still running
			// keeps the old handle.
			IoctrlThread thread = ioctrlThread;
			if (null != thread)
				thread.joinThread();
			sessionHandle = -1;
		}
	}

	protected abstract boolean handleIoctrl();

	protected void doConnect(int retryCount) {
		Log.d("JswP2PDevice", "P2P connect");
		int sessionHandle;
		try {
			sessionHandle = connectSession(retryCount);
		} catch (JswGeneralException e2) {
			Log.d("JswP2PDevice", "Connect fail = " + e2.getMessage());
			if (null != connectListener) {
				connectListener.OnConnectFail(this, e2.getErrorType());
			}
			return;
		}

			Log.d("JswP2PDevice", "Check session info");
			// get p2p information
			if (p2pcmd.check(sessionHandle) == null) {
				p2pcmd.disconnect(sessionHandle);
				if (null != connectListener) {
					connectListener.OnConnectFail(this, GeneralResultEnum.SESSION_CHECK_FAIL);
				}
				return;
			}
			Log.d("JswP2PDevice", "Connect session=" + sessionHandle);
			// connected must be true before the IoctrlThread starts, otherwise its loop would end
			// at once; the field sessionHandle stays -1 until this point, which the subclass's
			// doConnect uses to tell whether the connect succeeded.
			connected = true;

			this.sessionHandle = sessionHandle;
			ioctrlThread = new IoctrlThread();
			ioctrlThread.start();
			if (null != connectListener) {
				connectListener.OnConnectSuccess(this);
			}
		}

	/**
	 * Tries the P2P connect up to retryCount times; the last failure is thrown.
	 */
	private int connectSession(int retryCount) throws JswGeneralException {
		// With retryCount 10 the loop makes nine attempts whose failures are only logged, and the
		// tenth call outside the loop lets its exception propagate; a retryCount of 1 or less
		// makes a single attempt.
		for (int i = 1; i < retryCount; i++) {
			try {
				return p2pcmd.connect(did);
			} catch (JswGeneralException e) {
				Log.d("JswP2PDevice", "Connect fail = " + e.getMessage());
			}
		}
		return p2pcmd.connect(did);
	}

	public String getDid() {
		return did;
	}

	@Override
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public DeviceStatusEnum getStatus() {
		return status;
	}

	public JswP2PDeviceModelEnum getType() {
		return deviceType;
	}

	public void setDid(String did) {
		this.did = did;
	}

	@Override
	public void setDisconnectListener(OnDeviceDisconnectListener listener) {
		this.disconnectListener = listener;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setType(JswP2PDeviceModelEnum deviceType) {
		this.deviceType = deviceType;
	}

	private String name;
	private String did;
	protected String password;
	protected String firmwareVersion;
	private JswP2PDeviceModelEnum deviceType = JswP2PDeviceModelEnum.JSW_P2P_DEVICE_UNKNOWN;
	protected int sessionHandle = -1;
	private volatile boolean connected = false;

	protected DeviceStatusEnum status = DeviceStatusEnum.NULL;

	protected final int IOCTRL_TIMEOUT = 500;
	protected final JswP2PCmd p2pcmd = new JswP2PCmd();
	protected OnDeviceDisconnectListener disconnectListener = null;
	OnDeviceConnectListener connectListener = null;
	ConnectThread connectThread = null;

	class ConnectThread extends Thread {
		ConnectThread(int retryCount) {
			this.retryCount = retryCount;
		}

		@Override
		public void run() {
			super.run();
			doConnect(retryCount);
			connectThread = null;
		}

		int retryCount = 2;
	}

	class IoctrlThread extends Thread {
		public void joinThread() {
			Log.d("JswP2PDevice", "stopRecvIoctrlThread Entry");
			try {
				if (this.isAlive()) {
					try {
						this.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (NullPointerException e) {
			}

			Log.d("JswP2PDevice", "stopThread Exit");
		}

		@Override
		public void run() {
			super.run();

			Log.d("JswP2PDevice", "Enter Ioctrl thread");

			while (connected) {
				if (handleIoctrl() == false) {
					break;
				}
			}
			ioctrlThread = null;
			Log.d("JswP2PDevice", "Leave Ioctrl thread");
		}
	}

	IoctrlThread ioctrlThread = null;

}
