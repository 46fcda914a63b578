package com.zenrelin.sdk;

/**
 * What every JSW P2P device offers, whatever its model.
 */
public interface IJswP2PBaseApi {
	void connect(OnDeviceConnectListener listener);

	void disconnect();

	String getFirmwareVersion();

	DeviceStatusEnum getStatus();

	void setDisconnectListener(OnDeviceDisconnectListener listener);
}
