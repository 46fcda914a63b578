// Stand-in for the native H.264 decoder (libH264Codec, absent here): only the members this app
// calls. The decoding is handed on to the pure-Java H.264 decoder of org.jcodec.
package com.syrevio.util;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class H264Codec {
	private static H264Decoder decoder = null;
	// size in whole macroblocks from the last SPS seen: later frames without one are decoded at it
	private static int codedWidth = 0;
	private static int codedHeight = 0;

	/**
	 * One decoder is held at a time, as the native codec does; type (live view or snapshot)
	 * makes no difference here. Returns the handle, 0.
	 */
	public static synchronized int InitCodec(byte type) {
		decoder = new H264Decoder();
		codedWidth = 0;
		codedHeight = 0;
		return 0;
	}

	public static synchronized void UninitCodec() {
		decoder = null;
	}

	/**
	 * Decodes one Annex B access unit (in[0..len)) into out as RGB565, two little-endian bytes
	 * per pixel. p[0] is set to 1 when a picture was written (0 when none came out), p[2] and
	 * p[3] to its width and height. Returns the bytes written, or -1 on failure.
	 */
	public static synchronized int H264Decode(byte[] out, byte[] in, int len, int[] p) {
		p[0] = 0;
		if (decoder == null || in == null || len <= 0 || len > in.length) {
			return -1;
		}

		Picture yuv;
		try {
			ByteBuffer data = ByteBuffer.wrap(in, 0, len);
			List<ByteBuffer> sps = H264Utils.getRawSPS(data.duplicate());
			if (!sps.isEmpty()) {
				SeqParameterSet s = SeqParameterSet.read(sps.get(0));
				codedWidth = (s.picWidthInMbsMinus1 + 1) * 16;
				codedHeight = SeqParameterSet.getPicHeightInMbs(s) * 16;
			}
			if (codedWidth <= 0 || codedHeight <= 0) {
				return -1; // no SPS seen yet
			}
			// a new buffer each time: the decoder keeps earlier pictures as references
			yuv = decoder.decodeFrame(data, Picture.create(codedWidth, codedHeight, ColorSpace.YUV420).getData());
		} catch (RuntimeException e) {
			return -1;
		}
		if (yuv == null) {
			return 0;
		}

		Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
		ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);

		// jcodec keeps samples as value - 128; crop to the picture's visible size
		int width = yuv.getCroppedWidth();
		int height = yuv.getCroppedHeight();
		if (width * height * 2 > out.length) {
			return -1;
		}
		byte[] src = rgb.getPlaneData(0);
		int o = 0;
		for (int y = 0; y < height; y++) {
			int s = ((y + yuv.getStartY()) * yuv.getWidth() + yuv.getStartX()) * 3;
			for (int x = 0; x < width; x++, s += 3) {
				int r = src[s] + 128;
				int g = src[s + 1] + 128;
				int b = src[s + 2] + 128;
				int pixel = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
				out[o++] = (byte) pixel;
				out[o++] = (byte) (pixel >> 8);
			}
		}
		p[0] = 1;
		p[2] = width;
		p[3] = height;
		return o;
	}
}
