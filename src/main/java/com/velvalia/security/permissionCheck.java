/*
 * Reports whether the given context currently holds the named permission by comparing
 * ContextCompat's result with PERMISSION_GRANTED.
 */
package com.velvalia.security;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class permissionCheck {
    public static boolean granted (Context context, String permissionNamed){
        return  ContextCompat.checkSelfPermission(context,permissionNamed)
                == PackageManager.PERMISSION_GRANTED;
    }

}
