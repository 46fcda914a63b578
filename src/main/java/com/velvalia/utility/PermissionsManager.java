package com.velvalia.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * This is a clearly structural class which manage the run time permissions of
 * an Activity. For integrating, please follow the instruction
 * below step by step:
 * <ol>
 *   <li>Declare {@code PermissionsManager} instance in your Activity class.</li>
 *   <li>In {@code onCreate} function where you want to check permissions:
 *     <ul>
 *       <li>Create {@code PermissionsManager} instance.</li>
 *       <li>Use {@code checkPermissionGranted()} to check if all needed permissions are granted.</li>
 *       <li>Use {@code checkRequestPermissions()} to request needed permissions while not granted.</li>
 *     </ul>
 *   </li>
 *   <li>Implements {@code onRequestPermissionsResult} from context:
 *     <ul>
 *       <li>Use {@code onRequestPermissionsResultChecked()} to get result.</li>
 *     </ul>
 *   </li>
 * </ol>
 */
public class PermissionsManager {

  private final String tag = PermissionsManager.class.getSimpleName();
  private String[] permissions = { Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE };

  private Activity activity;
  private int requestCode = -1;

  public PermissionsManager(Activity activity) {
    this.activity = activity;
  }

  /**
   * Check if all permissions in the given string array are granted.
   *
   * @return The result of the checking, true means all permissions are granted and
   * otherwise false.
   */
  private boolean areAllGranted(String[] permissions) {
    boolean result = false;
    for (String permission : permissions) {
      result = (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
      Log.i(tag, "Check " + permission + " granted? " + result);
      if (!result)
        break;
    }
    return result;
  }

  /**
   * Request all needed permissions to the Activity.
   *
   * @param requestCode The code to be returned while {@code onRequestPermissionsResult} function was called.
   */
  private void requestPermissions (int requestCode) {
    ActivityCompat.requestPermissions (activity, permissions, requestCode);
  }

  /**
   * Check if all permissions need request rationale.
   *
   * @return The result of the checking, true means all permissions need request rationale and
   * otherwise false.
   */
  private boolean needsRationale () {
    return allShouldShowRationale(permissions);
  }

  /**
   * Check if all permissions in the given string array need request rationale.
   *
   * @param permissions The permission based on request.
   * @return The result of the checking, true means all permissions need request rationale and
   * otherwise false.
   */
  private boolean allShouldShowRationale(String[] permissions) {
    boolean result = false;
    for (String permission : permissions) {
      result = ActivityCompat.shouldShowRequestPermissionRationale (activity, permission);
      Log.i(tag, permission + " should show request rationale? " + result);
      if (!result)
        break;
    }
    return result;
  }

  /**
   * Check if all permissions needed were granted.
   *
   * @return The result of the checking, true means all permissions are granted and
   * otherwise false.
   */
  public boolean checkPermissionGranted() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || areAllGranted(permissions);
  }

  /**
   * This function can help to request permissions by user tapping snack bar.
   *
   * @param view              The view to do snack bar.
   * @param rationaleText     The text to show message used for explaining permissions settings.
   * @param btnText           The text of button to tap to request permissions.
   * @param requestCode       The code to be returned while {@code onRequestPermissionsResult} function was called.
   */
  public void checkRequestPermissions (View view, CharSequence rationaleText, CharSequence btnText,
                                       int requestCode) {
    this.requestCode = requestCode;
    if (needsRationale()) {
      final int code = requestCode;
      Snackbar.make(view, rationaleText, Snackbar.LENGTH_INDEFINITE)
          .setAction(btnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              requestPermissions(code);
            }
          }).show();
    } else {
      requestPermissions(requestCode);
    }
  }

/**
 * This function can help get the result of this manager.
 *
 * @param requestCode       The request code passed in {@link ActivityCompat#requestPermissions}
 * @param permissions       The requested permissions. Never null.
 * @param grantResults      The grant results for the corresponding permissions
 *                          which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
 *                          or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
 * @return true             If all request permissions are granted.
 */
public boolean onRequestPermissionsResultChecked(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
    boolean result = false;
    if (requestCode == this.requestCode) {
        if (grantResults.length > 0) {
            int i = 0;
            for (int grantResult : grantResults) {
                result = (grantResult == PackageManager.PERMISSION_GRANTED);
                Log.i(tag, permissions[i] + " granted? " + result);
                if (!result)
                    break;
                i++;
            }
        }
    }
    return result;
}

/**
 * Reset permission string
 *
 * @param newPermissions    New permissions needed to check granted.
 */
public void setRequestPermissions (String[] newPermissions) {
    permissions = newPermissions;
}

}
