// Stand-in for the AVS360 window layouts (native, absent here): only the members this app calls.
// A layout buffer holds `count` layouts one after another; layout 0 has one window, the others four
// (a 2x2 split). Each layout keeps its parent window size and setup mode (0 ceiling, 1 wall mount)
// and, per window, a projection mode and the view's latitude, longitude and field of view, so the
// getters return what the setters stored.
package com.GARTANEX.Avisonic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WindowLayoutLib {
    private static final int WINDOWS = 4;
    private static final int HEAD_SIZE = 12; // parent width, parent height, setup mode
    private static final int WINDOW_SIZE = 16; // projection mode, latitude, longitude, fov
    private static final float DEFAULT_FOV = 60.0f;

    public static int GetLayoutSize() {
        return HEAD_SIZE + WINDOWS * WINDOW_SIZE;
    }

    /**
     * Starts each window with the default field of view: on a wall straight ahead, on a ceiling
     * half way down, the windows 90 degrees apart around the lens.
     */
    public static void CreateLayout(int width, int height, int setupMode, int count, byte[] layout) {
        for (int m = 0; m < count; m++) {
            ByteBuffer buf = layout(layout, m);
            buf.putInt(0, width).putInt(4, height).putInt(8, setupMode);
            for (int i = 0; i < WINDOWS; i++) {
                int w = HEAD_SIZE + i * WINDOW_SIZE;
                buf.putInt(w, 0).putFloat(w + 4, setupMode == 0 ? 45.0f : 0.0f)
                        .putFloat(w + 8, setupMode == 0 ? i * 90.0f : 0.0f).putFloat(w + 12, DEFAULT_FOV);
            }
        }
    }

    public static int GetParentWindowWidth(byte[] layout, int mode) {
        return layout(layout, mode).getInt(0);
    }

    public static int GetParentWindowHeight(byte[] layout, int mode) {
        return layout(layout, mode).getInt(4);
    }

    public static int GetSetupMode(byte[] layout, int mode) {
        return layout(layout, mode).getInt(8);
    }

    public static int GetProjectionMode(byte[] layout, int mode, int index) {
        return layout(layout, mode).getInt(window(index));
    }

    public static float GetLatitude(byte[] layout, int mode, int index) {
        return layout(layout, mode).getFloat(window(index) + 4);
    }

    public static float GetLongitude(byte[] layout, int mode, int index) {
        return layout(layout, mode).getFloat(window(index) + 8);
    }

    public static float GetFov(byte[] layout, int mode, int index) {
        return layout(layout, mode).getFloat(window(index) + 12);
    }

    public static void SetLatitude(byte[] layout, float latitude, int mode, int index) {
        layout(layout, mode).putFloat(window(index) + 4, latitude);
    }

    public static void SetLongitude(byte[] layout, float longitude, int mode, int index) {
        layout(layout, mode).putFloat(window(index) + 8, longitude);
    }

    public static void SetFov(byte[] layout, float fov, int mode, int index) {
        layout(layout, mode).putFloat(window(index) + 12, fov);
    }

    /**
     * Ceiling mount: the lens looks down (latitude 90); the view's edge stays above the horizon.
     */
    public static float limit_lati_ceiling(int projectionMode, float latitude, int fov) {
        return Math.max(Math.min(fov / 2.0f, 90.0f), Math.min(90.0f, latitude));
    }

    /**
     * Wall mount: the lens looks ahead; the view's edge stays inside the lens's half sphere.
     */
    public static float limit_lati_wall(int projectionMode, float latitude, int fov) {
        float limit = Math.max(0.0f, 90.0f - fov / 2.0f);
        return Math.max(-limit, Math.min(limit, latitude));
    }

    public static float limit_longi_wall(int projectionMode, float longitude, int fov) {
        return limit_lati_wall(projectionMode, longitude, fov);
    }

    private static ByteBuffer layout(byte[] layout, int mode) {
        return ByteBuffer.wrap(layout, mode * GetLayoutSize(), GetLayoutSize()).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    private static int window(int index) {
        return HEAD_SIZE + index * WINDOW_SIZE;
    }
}
