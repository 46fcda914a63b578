/*
 * Wraps a firmware version as a private copy of its bytes, which can be reversed at creation so
 * that the most significant byte comes first. compareTo walks the bytes from index 0 and returns
 * COMPARE codes rather than a signed order: 1 when this version is newer, 2 when it is older, and
 * 0 when the versions are equal or their lengths differ.
 */
package com.p2p.extend;

public class FWVersion implements Comparable<FWVersion> {
    public static final int COMPARE_INCONSISTENT_FORMAT = 0;
    public static final int COMPARE_NEW = 1;
    public static final int COMPARE_OLD = 2;
    public static final int COMPARE_SAME = 0;
    private byte[] bytes;

    /**
     * The loop swaps bytes from both ends toward the middle, so {1, 2, 3} becomes {3, 2, 1}.
     */
    private FWVersion(boolean reverse, byte[] data) {
        this.bytes = (byte[]) data.clone();
        if (reverse) {
            for (int i = 0; i < this.bytes.length / 2; i++) {
                byte temp = this.bytes[i];
                this.bytes[i] = this.bytes[(this.bytes.length - 1) - i];
                this.bytes[(this.bytes.length - 1) - i] = temp;
            }
        }
    }

    /**
     * Returns null for null or empty data, so toString can read bytes[0].
     */
    public static FWVersion create(boolean reverse, byte[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        return new FWVersion(reverse, data);
    }

    public String toString() {
        String str = " data[" + String.valueOf(this.bytes[0]);
        for (int i = 1; i < this.bytes.length; i++) {
            str = new StringBuilder(String.valueOf(str)).append(", ").append(this.bytes[i]).toString();
        }
        str = new StringBuilder(String.valueOf(str)).append("]").toString();
        return new StringBuilder(String.valueOf(getClass().getName())).append("@").append(Integer.toHexString(hashCode())).append(str).toString();
    }

    /**
     * equals is not overridden here, so the first check only catches the same object. Bytes
     * compare as signed values; e.g. {1, 5} against {1, 3} returns 1 at index 1.
     */
    public int compareTo(FWVersion another) {
        if (equals(another)) {
            return 0;
        }
        if (this.bytes.length != another.bytes.length) {
            return 0;
        }
        for (int i = 0; i < this.bytes.length; i++) {
            if (this.bytes[i] > another.bytes[i]) {
                return 1;
            }
            if (this.bytes[i] < another.bytes[i]) {
                return 2;
            }
        }
        return 0;
    }
}
