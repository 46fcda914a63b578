package com.zenrelin.sdk;

public enum DeviceStatusEnum {
	NULL(0),
	READY(1),
	LIVE_STREAMING(2), // Live streaming
	PLAYBACK(3), // SD playback
	;

	private DeviceStatusEnum(int value) {
	}
}
