/*
 * Builds AlertDialogs that are already showing, with a layout resource as their content and window
 * styling applied. The short overloads fill in a theme and a background choice, then defer to the
 * four-argument getAlertDialog, which shows the dialog first and only then sets its content.
 * getTopAlertDialog follows the same show-then-set order but pins the window to the top edge at
 * full width.
 */
package com.velvalia.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class AlertDialogCreater {

    public static AlertDialog getAlertDialog(Context context, int res) {
        // Passes the theme value 3 as given, with a transparent background.
        return getAlertDialog(context, res, 3, true);
    }

    public static AlertDialog getFullScreenAlertDialog(Context context) {
        // A res of 0 skips setContentView, leaving the dialog without a custom layout.
        return getFullScreenAlertDialog(context, 0);
    }

    public static AlertDialog getLargeAlertDialog(Context context) {
        return getLargeAlertDialog(context, 0);
    }

    public static AlertDialog getTopAlertDialog(Context context, int res) {
        AlertDialog dialog =new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_DialogWhenLarge).create();
        Window window = dialog.getWindow();
        if(window != null) {
            window.setGravity(Gravity.TOP);
        }

        // The content is set after show because AlertDialog installs its own content view when it
        // is first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(res);

        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The size is applied after setContentView: full screen width, and only as tall as the
            // content.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        return dialog;
    }

    public static AlertDialog getAlertDialog(Context context, int res, int theme, boolean isBackgroundTransparentAllow) {
        AlertDialog dialog = null;
        try{
            dialog = new AlertDialog.Builder(context,theme).create();
            dialog.show();
            // Only a positive resource id is applied; 0 or a negative value leaves the default
            // content.
            if(res > 0) dialog.setContentView(res);
            if(isBackgroundTransparentAllow && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }catch(WindowManager.BadTokenException tokenException) {
            tokenException.printStackTrace();
        }

        return dialog;
    }

    public static AlertDialog getFullScreenAlertDialog(Context context, int res) {
        // Above API 23 a DeviceDefault light full-screen theme is used, and on 23 and below the
        // older NoTitleBar full-screen theme; neither replaces the theme's window background.
        return Build.VERSION.SDK_INT > 23 ?
                getAlertDialog(context, res, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen, false)
                : getAlertDialog(context, res, android.R.style.Theme_NoTitleBar_Fullscreen, false);
    }

    public static AlertDialog getLargeAlertDialog(Context context, int res) {
        return Build.VERSION.SDK_INT > 23 ?
                getAlertDialog(context, res, android.R.style.Theme_DeviceDefault_Light_DialogWhenLarge_NoActionBar, false)
                : getAlertDialog(context, res, android.R.style.Theme_DeviceDefault_Light_DialogWhenLarge, false);
    }
}
