/*
 * Forwards each level call to the matching android.util.Log method and returns its result, unless
 * isFiltered rejects the tag, in which case nothing is logged and 0 is returned.
 */
package com.velvalia.app02hd;

import android.util.Log;

public final class DebugLog {

    private static boolean sEnabled = false;

    private DebugLog() {
    }

    /**
     * True while sEnabled is false or for the tags "hsc" and "JswTest"; because of the
     * short-circuit, a null tag only throws once logging is enabled.
     */
    private static boolean isFiltered(String tag) {
        return (!sEnabled || tag.equals("hsc") || tag.equals("JswTest"));
    }

    public static int d(String tag, String msg) {
        if (isFiltered(tag))
            return 0;
        return Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        if (isFiltered(tag))
            return 0;
        return Log.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        if (isFiltered(tag))
            return 0;
        return Log.i(tag, msg);
    }

    public static int v(String tag, String msg) {
        if (isFiltered(tag))
            return 0;
        return Log.v(tag, msg);
    }

    public static int w(String tag, String msg) {
        if (isFiltered(tag))
            return 0;
        return Log.w(tag, msg);
    }
}
