package com.lorsatec.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Screen metrics shared by the screens: the device-list cell, the video area and tablet mode.
 * Sizes are worked out from the screen's short side, so they do not change when the screen turns.
 * ActivityMain calls initScreenParameters first; until then the system display is used.
 */
public class ScreenUtil {
    private static ScreenUtil instance = null;
    // Tablet mode needs a screen at least this wide on its short side.
    private static final int TABLET_MIN_WIDTH_DP = 600;
    private static final int TABLET_SPAN_COUNT = 2;

    private boolean tabletsMode = false;
    private boolean largeScreen = false;
    private int screenHeight;
    private int shortSide;
    private int longSide;

    private ScreenUtil() {
        setScreen(Resources.getSystem());
    }

    public static synchronized ScreenUtil getInstance() {
        if (instance == null)
            instance = new ScreenUtil();
        return instance;
    }

    // The app's setting (tablet_mode_enabled); it takes effect only on a large screen.
    public ScreenUtil setTabletsMode(boolean enabled) {
        tabletsMode = enabled;
        return this;
    }

    public void initScreenParameters(Activity activity) {
        setScreen(activity.getResources());
    }

    private void setScreen(Resources res) {
        DisplayMetrics dm = res.getDisplayMetrics();
        screenHeight = dm.heightPixels;
        shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        longSide = Math.max(dm.widthPixels, dm.heightPixels);
        largeScreen = res.getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public boolean isTabletsMode() {
        return tabletsMode && largeScreen;
    }

    public boolean TabletsEnabled() {
        return isTabletsMode();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    // Device-list columns: a grid on tablets (held in landscape), one column on phones.
    public int getSpanCount() {
        return isTabletsMode() ? TABLET_SPAN_COUNT : 1;
    }

    // A list cell is a 16:9 picture: the full portrait width on phones, a column of the landscape
    // width on tablets.
    public int getOneItemWidth() {
        return isTabletsMode() ? longSide / TABLET_SPAN_COUNT : shortSide;
    }

    public int getOneItemHeight() {
        return getOneItemWidth() * 9 / 16;
    }

    // The video area is 16:9 across the short side, leaving room for controls beside or below it.
    public int getVideoWidth() {
        return shortSide;
    }

    public int getVideoHeight() {
        return shortSide * 9 / 16;
    }

    public ViewGroup.LayoutParams getLayoutParams(ViewGroup.LayoutParams params, int width, int height) {
        params.width = width;
        params.height = height;
        return params;
    }
}
