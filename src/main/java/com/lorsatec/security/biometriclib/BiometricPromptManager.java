package com.lorsatec.security.biometriclib;

import android.Manifest;
import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.torriza.sighthd.R;
import com.velvalia.security.permissionCheck;

import java.util.concurrent.Executor;

/**
 * Identifies the user by biometrics. From API 28 the system BiometricPrompt is shown with a
 * "use password" button; below, BiometricPromptApi23 shows the app's fingerprint dialog.
 * A finger that does not match only lets the prompt ask again: onFailed comes with the lockout
 * that ends the attempts.
 */
public class BiometricPromptManager {

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    private final Activity activity;

    private BiometricPromptManager(Activity activity) {
        this.activity = activity;
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    /**
     * @return whether there is biometric hardware, something is enrolled and the permission is
     * granted
     */
    public boolean isBiometricPromptEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager manager = activity.getSystemService(BiometricManager.class);
            return permissionCheck.granted(activity, Manifest.permission.USE_BIOMETRIC)
                    && manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Manifest.permission.USE_BIOMETRIC : Manifest.permission.USE_FINGERPRINT;
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        return permissionCheck.granted(activity, permission)
                && manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public void authenticate(OnBiometricIdentifyCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            new BiometricPromptApi23(activity).authenticate(callback);
            return;
        }
        Executor executor = activity.getMainExecutor();
        new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.biometric))
                .setNegativeButton(activity.getString(R.string.dialog_biometric_verify_Password), executor,
                        (dialog, which) -> callback.onUsePassword())
                .build()
                .authenticate(new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        callback.onSucceeded();
                    }

                    @Override
                    public void onAuthenticationError(int code, CharSequence reason) {
                        onAuthenticationEnded(callback, code, reason);
                    }
                });
    }

    /**
     * Passes an error of either prompt on. BiometricPrompt and FingerprintManager use the same
     * codes: 5 canceled, 7 lockout, 9 permanent lockout, 10 canceled by the user.
     */
    static void onAuthenticationEnded(OnBiometricIdentifyCallback callback, int code, CharSequence reason) {
        switch (code) {
            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                callback.onCancel();
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                callback.onFailed();
                break;
            default:
                callback.onError(code, String.valueOf(reason));
                break;
        }
    }
}
