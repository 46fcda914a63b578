package com.zenrelin.sdk;

/**
 * Kept by JswP2PDevice.setDisconnectListener; no event is defined for it yet.
 */
public interface OnDeviceDisconnectListener {
}
