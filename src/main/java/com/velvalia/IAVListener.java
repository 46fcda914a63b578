package com.velvalia;

import android.graphics.Bitmap;

/**
 * What a P2PDev reports to the screens and helpers registered with regAVListener. dev is the
 * P2PDev itself.
 */
public interface IAVListener {

	/** A decoded video frame of the software decoding path. */
	void updateVFrame(Bitmap frame, Object dev);

	/** A connection or picture event: code is a 5xxx status (5001 connecting .. 5099 connected, 5214-5218). */
	void updateAVInfo(int code, Object dev, int arg1, int arg2);

	/** Decoding statistics: arg1 is the channel, arg2 the decoding time in milliseconds. */
	void updateAVInfo2(int code, Object dev, int arg1, int arg2);
}
