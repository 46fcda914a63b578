/*
 * authenticate shows the dialog and starts the fingerprint scan. The buttons, the back key and the
 * scanner's success and error callbacks all go through finish, where the finished flag lets only
 * one outcome run. The instance serves one prompt: finished is never reset, and once the signal is
 * cancelled it stays cancelled.
 */
package com.lorsatec.security.biometriclib;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.LayoutBiometricPromptDialogBinding;

/**
 * The fingerprint dialog for API 23 to 27: layout_biometric_prompt_dialog over FingerprintManager.
 * The first outcome closes the dialog and reaches the callback; later ones are dropped.
 */
class BiometricPromptApi23 {
    private final Activity activity;
    /**
     * finish cancels this signal to stop the scanner, whatever ended the prompt.
     */
    private final CancellationSignal cancellationSignal = new CancellationSignal();
    private Dialog dialog;
    private boolean finished;

    BiometricPromptApi23(Activity activity) {
        this.activity = activity;
    }

    void authenticate(BiometricPromptManager.OnBiometricIdentifyCallback callback) {
        LayoutBiometricPromptDialogBinding binding = LayoutBiometricPromptDialogBinding.inflate(activity.getLayoutInflater());
        binding.stateTv.setText(R.string.biometric);
        binding.cancelBtn.setText(R.string.btn_cancel);
        binding.usePasswordBtn.setText(R.string.dialog_biometric_verify_Password);
        binding.cancelBtn.setOnClickListener(v -> finish(callback::onCancel));
        binding.usePasswordBtn.setOnClickListener(v -> finish(callback::onUsePassword));

        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        // the back key cancels
        dialog.setOnCancelListener(d -> finish(callback::onCancel));
        dialog.show();

        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        // A null crypto object asks for plain authentication; flags are 0 and a null handler
        // delivers the callbacks on the main looper.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish(callback::onSucceeded);
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match only changes the text; the scan goes on and the
                // dialog stays open.
                binding.stateTv.setText(R.string.biometric_dialog_state_failed);
            }

            @Override
            public void onAuthenticationHelp(int code, CharSequence help) {
                binding.stateTv.setText(help);
            }

            @Override
            public void onAuthenticationError(int code, CharSequence reason) {
                // An error that arrives after finish, such as the one reporting the cancel, is
                // dropped by the finished check.
                finish(() -> BiometricPromptManager.onAuthenticationEnded(callback, code, reason));
            }
        }, null);
    }

    private void finish(Runnable outcome) {
        if (finished)
            return;
        // The flag is set before the cancel and the dismiss, so any callback they set off returns
        // at once; the outcome runs last, after the dialog is gone.
        finished = true;
        cancellationSignal.cancel();
        dialog.dismiss();
        outcome.run();
    }
}
