package com.zenrelin.sdk;

/**
 * Video bit rate for IJswZenreLinApi.setBitrate. No value is named by the app.
 */
public enum BitRateEnum {
}
