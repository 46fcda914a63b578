package com.zenrelin.sdk;

/**
 * Video frame rate for IJswZenreLinApi.setFramerate. No value is named by the app.
 */
public enum FrameRateEnum {
}
