// Stand-in for the AVS360 colour conversions (native, absent here): only the members this app calls.
// RGB (3 bytes a pixel) to YUV with the BT.601 video-range formulas; the chroma of each 2x2
// (4:2:0), 2x1 (4:2:2) or single (4:4:4) block is taken from the block's average colour.
// Planar output fills u and v; semi-planar output interleaves u, v in uv.
package com.GARTANEX.Avisonic;

/**
 * Six entry points pass a block size and either separate u and v arrays or one interleaved uv
 * array to one convert routine, which writes luma for every pixel, then one chroma pair per whole
 * block; with odd sizes the last row or column gets no block of its own.
 */
public class ColorConvertLib {
    public static void SIM_RGBtoYUV420p(byte[] rgb, int width, int height, byte[] y, byte[] u, byte[] v) {
        convert(rgb, width, height, y, u, v, null, 2, 2);
    }

    public static void SIM_RGBtoYUV422p(byte[] rgb, int width, int height, byte[] y, byte[] u, byte[] v) {
        convert(rgb, width, height, y, u, v, null, 2, 1);
    }

    public static void SIM_RGBtoYUV444p(byte[] rgb, int width, int height, byte[] y, byte[] u, byte[] v) {
        convert(rgb, width, height, y, u, v, null, 1, 1);
    }

    public static void SIM_RGBtoYUV420sp(byte[] rgb, int width, int height, byte[] y, byte[] uv) {
        convert(rgb, width, height, y, null, null, uv, 2, 2);
    }

    public static void SIM_RGBtoYUV422sp(byte[] rgb, int width, int height, byte[] y, byte[] uv) {
        convert(rgb, width, height, y, null, null, uv, 2, 1);
    }

    public static void SIM_RGBtoYUV444sp(byte[] rgb, int width, int height, byte[] y, byte[] uv) {
        convert(rgb, width, height, y, null, null, uv, 1, 1);
    }

    private static void convert(byte[] rgb, int width, int height, byte[] y, byte[] u, byte[] v, byte[] uv,
                                int blockWidth, int blockHeight) {
        for (int i = 0; i < width * height; i++) {
            int r = rgb[i * 3] & 0xff, g = rgb[i * 3 + 1] & 0xff, b = rgb[i * 3 + 2] & 0xff;
            y[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        }

        int chromaWidth = width / blockWidth;
        int chromaHeight = height / blockHeight;
        int n = blockWidth * blockHeight;
        for (int cy = 0; cy < chromaHeight; cy++) {
            for (int cx = 0; cx < chromaWidth; cx++) {
                int r = 0, g = 0, b = 0;
                for (int dy = 0; dy < blockHeight; dy++) {
                    for (int dx = 0; dx < blockWidth; dx++) {
                        int p = ((cy * blockHeight + dy) * width + cx * blockWidth + dx) * 3;
                        r += rgb[p] & 0xff;
                        g += rgb[p + 1] & 0xff;
                        b += rgb[p + 2] & 0xff;
                    }
                }
                r /= n;
                g /= n;
                b /= n;
                byte cu = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                byte cv = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                int c = cy * chromaWidth + cx;
                if (uv != null) {
                    uv[c * 2] = cu;
                    uv[c * 2 + 1] = cv;
                } else {
                    u[c] = cu;
                    v[c] = cv;
                }
            }
        }
    }
}
