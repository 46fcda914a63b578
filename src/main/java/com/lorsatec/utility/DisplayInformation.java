package com.lorsatec.utility;

import android.content.Context;

/**
 * Sizes of the display the app is shown on.
 */
public class DisplayInformation {
    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
