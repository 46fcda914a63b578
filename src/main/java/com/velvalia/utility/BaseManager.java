/*
 * Helpers for subclasses that write a single boolean or string into a named SharedPreferences
 * file. Each write uses commit, which runs synchronously and returns true only if the new value
 * reached persistent storage.
 */
package com.velvalia.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseManager {
    protected static boolean commitBoolean(Context ctx, String sharedPrefName, String key, boolean value) {
        SharedPreferences sharedPref = getPreferences(ctx, sharedPrefName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    protected static boolean commitString(Context ctx, String sharedPrefName, String key, String value) {
        SharedPreferences sharedPref = getPreferences(ctx, sharedPrefName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    protected static SharedPreferences getPreferences(Context ctx, String sharedPrefName) {
        // MODE_PRIVATE restricts the file to this app, or to apps sharing its user ID.
        return ctx.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
    }

}
