package com.syrevio.util;

/**
 * IMA ADPCM decoder: each input byte holds two 4-bit codes, low nibble first, and each code
 * becomes one 16-bit little-endian PCM sample. The predicted sample and step index carry over
 * from one packet to the next; resetDecoder starts a new stream.
 */
public class AdpcmCodec {
    private static final int[] INDEX_TABLE = { -1, -1, -1, -1, 2, 4, 6, 8 };
    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552,
            1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484,
            7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385,
            24623, 27086, 29794, 32767 };
    private static int predicted = 0;
    private static int stepIndex = 0;

    public static synchronized void resetDecoder(int sample, int index) {
        predicted = Math.max(-32768, Math.min(32767, sample));
        stepIndex = Math.max(0, Math.min(88, index));
    }

    /**
     * Decodes len bytes of in into out (4 bytes for each input byte, as far as out holds them)
     * and returns the number of bytes written: 160 bytes give 640.
     */
    public static synchronized int decode(byte[] in, int len, byte[] out) {
        int count = Math.min(Math.min(len, in.length) * 2, out.length / 2);
        int o = 0;
        for (int i = 0; i < count; i++) {
            int code = (in[i >> 1] >> ((i & 1) * 4)) & 0x0f;
            int step = STEP_TABLE[stepIndex];
            int diff = step >> 3;
            if ((code & 4) != 0) diff += step;
            if ((code & 2) != 0) diff += step >> 1;
            if ((code & 1) != 0) diff += step >> 2;
            predicted += (code & 8) != 0 ? -diff : diff;
            predicted = Math.max(-32768, Math.min(32767, predicted));
            stepIndex = Math.max(0, Math.min(88, stepIndex + INDEX_TABLE[code & 7]));
            out[o++] = (byte) predicted;
            out[o++] = (byte) (predicted >> 8);
        }
        return o;
    }
}
