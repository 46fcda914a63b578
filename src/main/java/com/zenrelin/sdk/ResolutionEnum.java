package com.zenrelin.sdk;

/**
 * Video resolution for IJswZenreLinApi.setResolution. No value is named by the app.
 */
public enum ResolutionEnum {
}
