/*
 * Static helpers for the device byte protocol: hex dumps for logging, integer and byte-array
 * conversions in both byte orders, zero-terminated string decoding, dotted formatting of four
 * bytes, and size formatting. The record classes in this package call byteArrayToInt_Little to
 * read counts and byteArrayToString to read fixed-width name fields.
 */
package com.p2p.extend;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class Packet {
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Produces a lowercase dump with a space after every byte, e.g. {0x0A, -1} gives "0a ff ".
     */
    public static String byteArrayToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            r.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
            r.append(" ");
        }
        return r.toString();
    }

    /**
     * Produces an uppercase dump of at most iLen bytes from the start. The limit is checked after
     * each append, so a non-empty array yields at least one byte.
     */
    public static String byteArrayToHex(byte[] data, int iLen) {
        if (data == null) {
            return null;
        }
        StringBuilder r = new StringBuilder(data.length * 2);
        int i = 0;
        for (byte b : data) {
            r.append(HEX.charAt((b & 240) >> 4));
            r.append(HEX.charAt(b & 15));
            r.append(" ");
            i++;
            if (i >= iLen) {
                break;
            }
        }
        return r.toString();
    }

    /**
     * Dumps iLen bytes from start. The clamp only sizes the buffer, so start + iLen must not
     * exceed the array length.
     */
    public static String byteArrayToHex(byte[] byData, int start, int iLen) {
        if (byData == null) {
            return null;
        }
        int dataLen = byData.length;
        int capacityLen = iLen > dataLen ? dataLen : iLen;
        StringBuilder r = new StringBuilder(capacityLen * 2);
        int i = start;
        while (i < start + iLen) {
            r.append(HEX.charAt((byData[i] & 240) >> 4));
            r.append(HEX.charAt(byData[i] & 15));
            r.append(" ");
            i++;
        }
        return r.toString();
    }

    public static byte[] intToByteArray_Big(int i) {
        return new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i};
    }

    public static byte[] intToByteArray_Little(int i) {
        return new byte[]{(byte) i, (byte) (i >>> 8), (byte) (i >>> 16), (byte) (i >>> 24)};
    }

    public static byte[] shortToByteArray_Big(short i) {
        return new byte[]{(byte) (i >>> 8), (byte) i};
    }

    public static byte[] shortToByteArray_Little(short i) {
        return new byte[]{(byte) i, (byte) (i >>> 8)};
    }

    /**
     * Reads the low byte first: {0x34, 0x12} gives 0x1234.
     */
    static short byteArrayToShort_Little(byte[] b, int offset) {
        return (short) (((b[offset] & 255) << 0) | (((b[offset + 1] & 255) << 8) | 0));
    }

    public static short byteArrayToShort_Big(byte[] b, int offset) {
        return (short) ((((b[offset] & 255) << 8) | 0) | ((b[offset + 1] & 255) << 0));
    }

    /**
     * Reads four bytes at offset, lowest first: {1, 0, 0, 0} gives 1.
     */
    public static int byteArrayToInt_Little(byte[] b, int offset) {
        return (((((b[offset] & 255) << 0) | ((b[offset + 1] & 255) << 8)) | ((b[offset + 2] & 255) << 16)) | ((b[offset + 3] & 255) << 24)) | 0;
    }

    /**
     * Accepts only 1, 2 or 4 bytes, read lowest first; any other length returns 0.
     */
    public static int byteArrayToInt_Little(byte[] b) {
        if (b.length == 1) {
            return (b[0] & 255) | 0;
        }
        int ch1;
        if (b.length == 2) {
            ch1 = b[0] & 255;
            int ch2 = b[1] & 255;
            return ch1 | (ch2 << 8);
        }
        if (b.length != 4) {
            return 0;
        }
        ch1 = (b[0] & 255) | ((b[1] & 255) << 8);
        return (ch1 | ((b[2] & 255) << 16)) | ((b[3] & 255) << 24);
    }

    /**
     * Takes the same lengths as the little-endian form, but the first byte is the most
     * significant: {0x12, 0x34} gives 0x1234.
     */
    public static int byteArrayToInt_Big(byte[] b) {
        if (b.length == 1) {
            return (b[0] & 255) | 0;
        }
        int ch2;
        if (b.length == 2) {
            ch2 = (b[0] & 255) << 8;
            return (((b[1] & 255) << 0) | ch2) | 0;
        } else if (b.length != 4) {
            return 0;
        } else {
            int ch3 = (b[0] & 255) << 24;
            ch2 = (b[1] & 255) << 16;
            return (((ch3 | ch2) | ((b[2] & 255) << 8)) | ((b[3] & 255) << 0)) | 0;
        }
    }

    public static long byteArrayToLong_Little(byte[] b, int offset) {
        return ((((((((0L | ((b[offset] & 255L) << 0)) | ((b[offset + 1] & 255L) << 8)) | ((b[offset + 2] & 255L) << 16)) | ((b[offset + 3] & 255L) << 24)) | ((b[offset + 4] & 255L) << 32)) | ((b[offset + 5] & 255L) << 40)) | ((b[offset + 6] & 255L) << 48)) | ((b[offset + 7] & 255L) << 56));
    }

    /**
     * Masks and shifts each byte out, lowest first, so the output reads back unchanged through
     * byteArrayToLong_Little.
     */
    public static byte[] longToByteArray_Little(long d) {
        byte[] b = new byte[8];
        b[0] = (byte) ((int) ((255 & d) >> 0));
        b[1] = (byte) ((int) ((65280 & d) >> 8));
        b[2] = (byte) ((int) ((16711680 & d) >> 16));
        b[3] = (byte) ((int) ((4278190080L & d) >> 24));
        b[4] = (byte) ((int) ((1095216660480L & d) >> 32));
        b[5] = (byte) ((int) ((280375465082880L & d) >> 40));
        b[6] = (byte) ((int) ((71776119061217280L & d) >> 48));
        b[7] = (byte) ((int) ((-72057594037927936L & d) >> 56));
        return b;
    }

    public static String getString(byte[] str) {
        return byteArrayToString(str, 0, str.length);
    }

    /**
     * Copies at most iLen bytes from BeginOffset, clamped to what the array holds, then decodes
     * UTF-8 up to the first zero byte; e.g. {'A', 'B', 0, 'C'} gives "AB".
     */
    public static String byteArrayToString(byte[] byData, int BeginOffset, int iLen) {
        int iLimitLen = Math.min(byData.length - BeginOffset, iLen);
        byte[] buf = new byte[iLimitLen];
        System.arraycopy(byData, BeginOffset, buf, 0, iLimitLen);
        int nSerialLen = buf.length;
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] == (byte) 0) {
                nSerialLen = i;
                break;
            }
        }
        return new String(buf, 0, nSerialLen, StandardCharsets.UTF_8);
    }

    /**
     * Prints the first four bytes as unsigned decimals joined by dots.
     */
    private static String formatIpAddress(byte[] ip) {
        return new StringBuilder(String.valueOf(String.valueOf(ip[0] & 255))).append(".").append(String.valueOf(ip[1] & 255)).append(".").append(String.valueOf(ip[2] & 255)).append(".").append(String.valueOf(ip[3] & 255)).toString();
    }

    static String toIpAddressString(byte[] ip) {
        return formatIpAddress(ip);
    }

    /**
     * exp is the largest power of the unit that does not exceed bytes. With si false, 1536 gives
     * exp 1 and "1.5 KiB"; with si true, 1500 gives "1.5 kB".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return new StringBuilder(String.valueOf(bytes)).append(" B").toString();
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", new Object[]{Double.valueOf(bytes / Math.pow(unit, exp)), new StringBuilder(String.valueOf((si ? "kMGTPE" : "KMGTPE").charAt(exp - 1))).append(si ? "" : "i").toString()});
    }

    public static String getVersion_big(int i) {
        return formatIpAddress(intToByteArray_Big(i));
    }

    public static String getVersion_Little(int i) {
        return formatIpAddress(intToByteArray_Little(i));
    }

    /**
     * Each value takes four little-endian bytes, so n values give 4n bytes in input order.
     */
    public static byte[] integersToBytes(int[] values) {
        byte[] buffers = new byte[(values.length * 4)];
        int offset = 0;
        for (int value : values) {
            byte[] item = intToByteArray_Little(value);
            System.arraycopy(item, 0, buffers, offset, item.length);
            offset += 4;
        }
        return buffers;
    }

    /**
     * Returns uppercase base-16 text with a 0x prefix, e.g. 255 gives "0xFF".
     */
    public static String getHex(int i) {
        return "0x" + Integer.toString(i, 16).toUpperCase();
    }
}
