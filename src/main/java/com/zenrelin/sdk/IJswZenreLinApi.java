/*
 * Setters a ZenreLin camera takes for its encoding (bit rate, frame rate, resolution) and picture
 * (brightness, contrast, saturation).
 */
package com.zenrelin.sdk;

/**
 * Settings of a ZenreLin camera.
 */
public interface IJswZenreLinApi {
	void setZenreLinListener();

	void setBitrate(BitRateEnum eBitRate);

	void setFramerate(FrameRateEnum eFrameRate);

	void setResolution(ResolutionEnum eResolution);

	void setBrightness(int brightness);

	void setContrast(int contrast);

	void setSaturation(int saturation);
}
