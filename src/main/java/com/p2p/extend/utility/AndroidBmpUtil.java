package com.p2p.extend.utility;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a Bitmap as an uncompressed 24-bit BMP, which Android's Bitmap.compress cannot do.
 */
public class AndroidBmpUtil {
	private static final int LEN_FILE_HEADER = 14;
	private static final int LEN_INFO_HEADER = 40;

	/**
	 * Alpha is dropped, except that an ALPHA_8 bitmap (a text mask, which has no colour) is written
	 * as grey levels of its alpha. Rows are stored bottom-up in blue, green, red order, each padded
	 * to a multiple of 4 bytes. Returns false for a null bitmap; a file that cannot be written
	 * throws.
	 */
	public static boolean save(Bitmap bitmap, String path) throws IOException {
		if (bitmap == null) {
			return false;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int rowSize = (width * 3 + 3) & ~3;
		int imageSize = rowSize * height;
		int offset = LEN_FILE_HEADER + LEN_INFO_HEADER;
		byte[] data = new byte[offset + imageSize];

		// BITMAPFILEHEADER: "BM", file size, 2 reserved words, offset of the pixels
		data[0] = 'B';
		data[1] = 'M';
		putInt(data, 2, data.length);
		putInt(data, 10, offset);
		// BITMAPINFOHEADER: size, width, height, 1 plane, 24 bits, no compression, image size
		putInt(data, 14, LEN_INFO_HEADER);
		putInt(data, 18, width);
		putInt(data, 22, height);
		data[26] = 1;
		data[28] = 24;
		putInt(data, 34, imageSize);
		// 2835 pixels per metre is 72 dpi
		putInt(data, 38, 2835);
		putInt(data, 42, 2835);

		boolean mask = bitmap.getConfig() == Bitmap.Config.ALPHA_8;
		int[] pixels = new int[width];
		for (int y = 0; y < height; y++) {
			bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
			int pos = offset + (height - 1 - y) * rowSize;
			for (int x = 0; x < width; x++) {
				int pixel = mask ? (pixels[x] >>> 24) * 0x010101 : pixels[x];
				data[pos++] = (byte) pixel;
				data[pos++] = (byte) (pixel >> 8);
				data[pos++] = (byte) (pixel >> 16);
			}
		}

		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(data);
		}
		return true;
	}

	private static void putInt(byte[] data, int offset, int value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
		data[offset + 2] = (byte) (value >> 16);
		data[offset + 3] = (byte) (value >> 24);
	}
}
