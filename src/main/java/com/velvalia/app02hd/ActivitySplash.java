/*
 * Shows a splash with the app version, obtains runtime permissions through EasyPermissions, then
 * opens ActivityMain and closes. On a first launch the start waits 1600 ms. The static
 * isFirstLaunch is cleared by any grant, a return from settings, or the start itself, so later
 * launches in the same process hide the splash and start at once. A denial retries after 1600 ms,
 * and a permanent denial opens the app settings dialog, whose return re-checks the permissions.
 */
package com.velvalia.app02hd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torriza.sighthd.R;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivitySplash extends Activity implements EasyPermissions.PermissionCallbacks {
    /**
     * Shared by every instance for the life of the process; creating a new splash does not reset
     * it.
     */
    public static boolean isFirstLaunch = true;
    public static String packageID;

    // WRITE_EXTERNAL_STORAGE is never granted from SDK 30 on (scoped storage), so it is asked for
    // only below that; otherwise the set would never be complete and ActivityMain never opened.
    private String[] permissions = Arrays.stream(new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    }).filter(p -> Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .toArray(String[]::new);

    /**
     * Posts both the delayed start and the permission retries, so finish can cancel them together.
     */
    private Handler handler = new Handler() {};


    private void requestPermissionsOrStart() {
        // Below API 23 permissions are granted at install, so the start is scheduled without a
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                EasyPermissions.requestPermissions(
                        this,
                        "This app may not work correctly with out the requested permissions.",
                        100,
                        permissions
                );
                return;
            }
        }

        scheduleStart();
    }

    private void startMain() {
        isFirstLaunch = false;
        Intent intent = new Intent(this, ActivityMain.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    private void scheduleStart() {
        handler.postDelayed(this::startMain, isFirstLaunch ? 1600 : 0);
    }

    @Override
    public void finish() {
        // Cancels a pending retry (onPermissionsDenied) or start (scheduleStart) so that neither runs
        // after this screen closes.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from the settings screen the whole set is checked again, which either starts
        // or asks once more.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            isFirstLaunch = false;
            requestPermissionsOrStart();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_splash);

        View splash = findViewById(R.id.splash);
        TextView versionName = findViewById(R.id.versionName);


        // Stored statically, so the value outlives this activity; it is set again on each create.
        packageID = this.getApplicationContext().getPackageName();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            String text = pi.versionName;

            // The version text is set only when the layout has the view and the package reports a
            // name.
            if (versionName != null && text != null) {
                versionName.setText(text);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ActivitySplash", " NameNotFoundException"+e.toString());
        }

        // On later launches the splash view is hidden and no start delay applies.
        if (!isFirstLaunch) {
            splash.setVisibility(View.INVISIBLE);
        }

        requestPermissionsOrStart();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            handler.postDelayed(this::requestPermissionsOrStart, 1600);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A partial grant also lands here; onPermissionsDenied then handles the retry, so only a
        // complete set goes on to start.
        isFirstLaunch = false;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            scheduleStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }
}
