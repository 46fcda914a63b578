package com.velvalia;

import java.nio.charset.StandardCharsets;

/**
 * Base64 codec over android.util.Base64, which every API level has. The getEncoder()/getDecoder()
 * pairs take the shape of java.util.Base64 (API 26+) for callers written against it.
 */
public class Base64 {
    private static final Encoder ENCODER = new Encoder(android.util.Base64.NO_WRAP);
    private static final Encoder URL_ENCODER = new Encoder(android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
    private static final Decoder DECODER = new Decoder(android.util.Base64.DEFAULT);
    private static final Decoder URL_DECODER = new Decoder(android.util.Base64.URL_SAFE);

    public static String base64Encode(String str) {
        return base64Encode(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String base64Encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    // Throws IllegalArgumentException when the input is not Base64. android.util.Base64 skips
    // bytes outside the alphabet, so those are refused here first (as java.util.Base64 does).
    public static byte[] base64Decode(byte[] data, int offset, int len) {
        for (int i = offset; i < offset + len; i++) {
            byte b = data[i];
            if (!(b >= 'A' && b <= 'Z' || b >= 'a' && b <= 'z' || b >= '0' && b <= '9' || b == '+' || b == '/' || b == '='))
                throw new IllegalArgumentException("not Base64 at " + i);
        }
        return android.util.Base64.decode(data, offset, len, android.util.Base64.DEFAULT);
    }

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    // URL-safe alphabet ('-' and '_' in place of '+' and '/'), padding kept.
    public static Encoder getUrlEncoder() {
        return URL_ENCODER;
    }

    public static Decoder getUrlDecoder() {
        return URL_DECODER;
    }

    public static class Encoder {
        private final int flags;

        private Encoder(int flags) {
            this.flags = flags;
        }

        public byte[] encode(byte[] src) {
            return android.util.Base64.encode(src, flags);
        }
    }

    public static class Decoder {
        private final int flags;

        private Decoder(int flags) {
            this.flags = flags;
        }

        public byte[] decode(String src) {
            return android.util.Base64.decode(src, flags);
        }
    }
}
