package com.zenrelin.sdk;

/**
 * Model of a JswP2PDevice; a device not told its model stays UNKNOWN.
 */
public enum JswP2PDeviceModelEnum {
	JSW_P2P_DEVICE_UNKNOWN,
}
