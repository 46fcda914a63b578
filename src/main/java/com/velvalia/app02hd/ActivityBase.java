/*
 * Base activity that locks screen orientation by device mode. ScreenUtil's singleton reports
 * whether tablet mode is on. When it is on, a portrait screen is switched to landscape; otherwise
 * portrait is forced. The lock is applied at creation and again after each configuration change
 * while autoRotate is true; when it is false, orientation goes back to the user's setting.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorsatec.utility.ScreenUtil;

public class ActivityBase extends Activity {
    private static final String TAG = ActivityBase.class.getSimpleName();
    /**
     * Refreshed on create and on each configuration change; here it is only logged.
     */
    private boolean isLandscape;
    private boolean autoRotate = true;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        isLandscape = ScreenUtil.isLandscape(this);

        Log.d(TAG, "onConfigurationChanged, is landscape=" + isLandscape);

        // Reapplies the lock after every configuration change, so rotating a phone snaps it back
        // to portrait.
        if (autoRotate) {
            applyOrientation();
        } else {
            // Hands orientation back to the user's own rotation preference.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isLandscape = ScreenUtil.isLandscape(this);

        // Applied at creation, so a tablet opened in portrait asks for landscape at once.
        applyOrientation();

        Log.d(TAG, "tabletsEnabled=" + tabletsEnabled() + " is landscape=" + isLandscape);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        applyOrientation();
    }

    // Tablets are forced to landscape, phones to portrait.
    private void applyOrientation() {
        if (tabletsEnabled()) {
            // Landscape is requested only from portrait; a tablet already in landscape gets no new
            // request.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Queried on every call, so a change to tablet mode takes effect the next time the orientation
     * is applied.
     */
    public boolean tabletsEnabled() {
        return ScreenUtil.getInstance().isTabletsMode();
    }
}
