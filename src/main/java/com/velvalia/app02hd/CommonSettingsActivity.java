package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engineering settings behind About's hidden entry: developer toggles that the camera list and the
 * connections read, kept in preferences.
 */
public class CommonSettingsActivity extends Activity {
    private static final String PREFS = "common_settings";
    static final String KEY_LIVEVIEW_RECONNECT = "liveview_reconnect";
    static final String KEY_PARALLEL_CONNECT = "parallel_connect";
    static final String KEY_FORCE_RELAY = "force_relay";
    static final String KEY_SHOW_SESSION_INFO = "show_session_info";

    private static SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean liveviewReconnectEnabled() {
        return prefs().getBoolean(KEY_LIVEVIEW_RECONNECT, true);
    }

    public static boolean parallelConnectEnabled() {
        return prefs().getBoolean(KEY_PARALLEL_CONNECT, true);
    }

    public static boolean forceRelayEnabled() {
        return prefs().getBoolean(KEY_FORCE_RELAY, false);
    }

    public static boolean showSessionInfoEnabled() {
        return prefs().getBoolean(KEY_SHOW_SESSION_INFO, false);
    }
}
