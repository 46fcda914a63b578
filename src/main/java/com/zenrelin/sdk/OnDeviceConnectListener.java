package com.zenrelin.sdk;

/**
 * Called from the device's connect and ioctrl threads, not the UI thread.
 */
public interface OnDeviceConnectListener {
	void OnConnectSuccess(JswP2PDevice device);

	void OnConnectFail(JswP2PDevice device, GeneralResultEnum result);

	/**
	 * The camera accepted the password; the device is now READY.
	 */
	void OnAuthSuccess(JswP2PDevice device);
}
