package com.zenrelin.sdk;

/**
 * Type of the sub-device (sensor) that a JswEventInfo comes from. No type is named by the app.
 */
public enum JswSubDeviceModelEnum {
}
