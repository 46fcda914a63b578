/*
 * Guards admin-only device actions (opening advanced settings, toggling the armed state, unlocking
 * a door channel) with an admin password check sent to a P2PDev. Each public entry point tries a
 * biometric prompt first, then a stored password, and otherwise shows a password dialog. Every
 * path ends in sendAdminCommand, which registers this object as the device's reply listener and
 * shows a progress dialog. onRecvIOCtrlData passes the matching reply to the current verify, arm
 * or unlock callback, stores or clears the saved password by outcome, then tears down the listener
 * and dialogs. One process-wide instance holds this state, rebound to the caller's activity and
 * device by getInstance.
 */
package com.lorsatec.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.torriza.sighthd.R;
import com.lorsatec.security.biometriclib.BiometricPromptManager;
import com.lorsatec.view.TipsDialog;
import com.p2p.extend.Ex_IOCTRLArmSetting;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.app02hd.ActivityScSettingAdvanced;
import com.velvalia.app02hd.ActivitySettingAdvanced;
import com.velvalia.app02hd.MainApplication;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.security.permissionCheck;
import com.util.Styles;

/**
 * Receives device replies itself through IRecvIOCtrlListener, but only while registered between
 * sendAdminCommand and the end of onRecvIOCtrlData.
 */
public class VerifyAdminPasswordDialog implements IRecvIOCtrlListener {
    /**
     * The three type codes choose both the command sendAdminCommand sends and the branch
     * onPassInputed takes; DEF_LOGIN is the arm/disarm path in this code.
     */
    private final static int VERIFY_CALLBACK_TYPE_LOGIN = 0;
    private final static int VERIFY_CALLBACK_TYPE_DEF_LOGIN = 1;
    private final static int VERIFY_CALLBACK_TYPE_UNLOCK = 2;
    /**
     * Replaced by createCallback at the start of each flow; onRecvIOCtrlData reads it for session,
     * login and verification replies, so only the latest flow receives them.
     */
    private VerifyAdminPasswordCallback callback;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private ChangeArmedStatusCallback armCallback;
    private UnlockCallback unlockCallback;
    /**
     * Shared by every caller, so a getInstance call from one screen retargets the activity and
     * device used by any flow still in progress.
     */
    private static VerifyAdminPasswordDialog instance = null;

    /**
     * Read from resources in bind; when false, no stored password is sent and the save checkbox
     * stays hidden.
     */
    private boolean autoLoginEnabled;

    private P2PDev device;
    /**
     * Ticked through the dialog's checkbox; saveAdminPassword stores a verified password only
     * while this is true.
     */
    private boolean biometricVerifyChecked;

    /**
     * Password of the exchange in flight, set by sendAdminCommand and handed back to
     * onPasswordVerifyed; both saveAdminPassword and clearAdminPassword null it.
     */
    private String adminPassword;

    /**
     * Cleared only by the failure path in onPasswordVerifyed and reset at the end of
     * onRecvIOCtrlData.
     */
    private boolean dismissOnFinish = true;


    private Activity activity;

    /**
     * Creates the instance on first use and rebinds it on every call, so the returned object
     * targets the given activity and device; the lock covers only creation and binding.
     */
    public static synchronized VerifyAdminPasswordDialog getInstance(Activity activity, P2PDev device) {
        if (instance == null)
            instance = new VerifyAdminPasswordDialog();
        instance.bind(activity, device);
        return instance;
    }

    private void bind(Activity activity, P2PDev device) {
        this.activity = activity;
        this.device = device;
        this.autoLoginEnabled = activity.getResources().getBoolean(R.bool.settingAdvancedAutoLogin);
        // Each bind starts with the save box unticked, so a choice from an earlier flow cannot
        // store a password now.
        biometricVerifyChecked = false;
    }

    private void showAuthPasswordDialog() {
        showAuthPasswordDialog(activity.getString(R.string.dialog_AuthAdminPasswd));
    }

    private void showAuthPasswordDialog(String title) {
        final View layout = LayoutInflater.from(activity).inflate(R.layout.auth_admin_passwd, null);
        // The layout's own buttons are hidden because the AlertDialog's positive and negative
        // buttons do the same jobs.
        layout.findViewById(R.id.btnOK).setVisibility(View.GONE);
        layout.findViewById(R.id.btnCancel).setVisibility(View.GONE);

        final CheckBox checkBoxBiometricVerify = layout.findViewById(R.id.checkBoxBiometricVerify);

        // Offered only when auto-login is on and nothing usable is stored; an empty stored string
        // counts as nothing, e.g. after removeAdminPassword.
        checkBoxBiometricVerify.setVisibility((autoLoginEnabled && (getSavedAdminPassword() == null || getSavedAdminPassword().length() <= 0)) ? View.VISIBLE : View.GONE);
        checkBoxBiometricVerify.setOnCheckedChangeListener((buttonView, isChecked) -> onBiometricCheckChanged(buttonView, isChecked));
        // With biometrics off in the app the same box is labelled as plain auto-login; ticking it
        // still stores the password.
        if (autoLoginEnabled && !MainApplication.getInstance().biometricEnabled()) {
            checkBoxBiometricVerify.setText(activity.getString(R.string.auto_login));
        }

        final EditText edtAdminPassword = layout.findViewById(R.id.edtAdminPassword);

        // Not cancelable, so back presses and outside touches cannot close it. AlertDialog buttons
        // dismiss the dialog after their listener runs, and the positive one forwards to whichever
        // callback is set at click time.
        alertDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setCancelable(false)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(Styles.getStyledDialogButtonText(activity.getText(R.string.btn_ok)),
                        (dialog, which) -> onPasswordEntered(edtAdminPassword, dialog, which))
                .setNegativeButton(Styles.getStyledDialogButtonText(activity.getText(R.string.btn_cancel)),
                        (dialog, which) -> onPasswordCancelled(dialog, which))
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void onBiometricCheckChanged(CompoundButton buttonView, boolean isChecked) {
        biometricVerifyChecked = isChecked;
    }

    /**
     * Passes the raw text, even an empty one, onward; onPassInputed handles the empty case.
     */
    private void onPasswordEntered(EditText edtAdminPassword, DialogInterface dialog, int which) {
        if (callback != null)
            callback.onPassInputed(edtAdminPassword.getText().toString());
    }

    /**
     * The callback's own onCancel also dismisses; the second call finds the dialog no longer
     * showing and does nothing.
     */
    private void onPasswordCancelled(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onCancel();
        dismissAudhAdminDialog();
    }

    /**
     * Does nothing when no dialog was built yet or it is already closed.
     */
    public void dismissAudhAdminDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Built lazily and reused until dismissProgressDialog nulls it. It is shown only while the
     * activity is not finishing, and a BadTokenException from a gone window is printed, so the
     * exchange goes on without a spinner.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(activity.getString(R.string.tips_waiting));
        }
        if(activity != null && !activity.isFinishing()){
            if (!progressDialog.isShowing()){
                try {
                    progressDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Nulling the field makes the next showProgressDialog build a new dialog against the
     * then-bound activity.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Deletes the stored password only when it equals the rejected one, so a mistyped password
     * keeps a different stored one; stored "abc", rejected "xyz" leaves "abc".
     */
    private void clearAdminPassword(P2PDev device) {
        if (adminPassword != null && adminPassword.equals(P2PDevHelper.queryAdminPassword(activity, device)))
            P2PDevHelper.removeAdminPassword(activity, device);
        adminPassword = null;
    }

    /**
     * Stores only when the box was ticked and the password is non-empty; adminPassword is nulled
     * in every case.
     */
    private void saveAdminPassword(P2PDev device) {
        if (biometricVerifyChecked)
            if (adminPassword != null && adminPassword.length() > 0) {
                P2PDevHelper.updateAdminPassword(activity, adminPassword, device);
            }
        adminPassword = null;
    }

    /**
     * Queried anew on each call, for the currently bound device.
     */
    private String getSavedAdminPassword() {
        return P2PDevHelper.queryAdminPassword(activity, device);
    }

    private void showToast(int resid) {
        Toast.makeText(activity, resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toasts are posted to the UI thread because replies arrive on the session's thread.
     */
    private void showToastOnUiThread(final int resId) {
        activity.runOnUiThread(() -> showToast(resId));
    }

    public void setCallback(VerifyAdminPasswordCallback callback) {
        this.callback = callback;
    }

    /**
     * Type and channel are captured here, so a password typed later is sent as the command the
     * dialog was opened for.
     */
    private VerifyAdminPasswordCallback createCallback(final int type, final int channel) {
        return new VerifyAdminPasswordCallback() {
            private void showToastMessage(final int resId) {
                Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
            }

            private void showToastOnUi(final int resId) {
                activity.runOnUiThread(()->showToastMessage(resId));
            }

            // True only when the device resources forbid the default admin password and the given
            // one equals it; null or empty never counts.
            private boolean isDefaultPassword(String password) {
                if (password == null || password.length() == 0)
                    return false;
                String defPassword = activity.getString(com.lorsatec.ipcamapi.R.string.device_default_admin_psw);
                return activity.getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.admin_psw_not_allow_default) && password.equals(defPassword);
            }

            private void showChangeDefaultPassword() {
                // On a successful change the stored default password is removed, so auto-login
                // cannot send it again.
                PasswordDialog.setChangeDefaultPasswordCallback(new PasswordDialog.ChangeDefaultPasswordCallback() {
                    @Override
                    public void successful() {
                        if (isDefaultPassword(getSavedAdminPassword()))
                            P2PDevHelper.removeAdminPassword(activity, device);
                        saveAdminPassword(device);
                    }

                    @Override
                    public void failure() {

                    }
                });
                PasswordDialog.showForceChangePasswordDialog(activity, device, 1001, activity.getResources().getBoolean(com.lorsatec.ipcamapi.R.bool.enhance_password_rule));
            }

            @Override
            public void onPassInputed(final String password) {
                // An empty entry shows a warning, unticks the save box and opens a new dialog; the
                // callback stays set, so the next OK comes back here.
                if (password.length() == 0) {
                    showToastOnUi(R.string.tips_input_password);
                    biometricVerifyChecked = false;
                    showAuthPasswordDialog();
                    return;
                }
                // Each branch ends in sendAdminCommand with the captured type.
                if (type == VERIFY_CALLBACK_TYPE_LOGIN)
                    verifyAdminLogin(password);
                else if (type == VERIFY_CALLBACK_TYPE_DEF_LOGIN)
                    sendArmPassword(password);
                else if (type == VERIFY_CALLBACK_TYPE_UNLOCK)
                    sendUnlockPassword(password, channel);
            }

            @Override
            public void onCancel() {
                dismissAudhAdminDialog();
            }

            @Override
            public void onOtherLocked() {
                showToastOnUi(R.string.toast_adv_set_locked_by_other_user);
            }

            @Override
            public void onPasswordVerifyed(Object device, boolean succ, String verifiedAdminPassword) {
                if (succ) {
                    // A correct but default password is not accepted for settings: the admin
                    // session is logged out, the dialog closed, and a forced change shown.
                    if (isDefaultPassword(verifiedAdminPassword)) {
                        VerifyAdminPasswordDialog.this.device.sendIOCtrl_logoutAdmin();
                        dismissAudhAdminDialog();
                        activity.runOnUiThread(() -> showChangeDefaultPassword());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("P2PDev_index", P2PDevHelper.getMsDevsIndex(VerifyAdminPasswordDialog.this.device));

                        // Only the login type starts an activity on success; the screen is chosen
                        // by isOvSerial and the device is passed as its index.
                        if (type == VERIFY_CALLBACK_TYPE_LOGIN) {
                            if (VerifyAdminPasswordDialog.this.device.isOvSerial())
                                intent.setClass(activity, ActivityScSettingAdvanced.class);
                            else
                                intent.setClass(activity, ActivitySettingAdvanced.class);
                            activity.startActivityForResult(intent, 9);
                        }
                    }
                } else {
                    // Without a stored password the toast is all, and the password dialog closes
                    // when reply handling finishes.
                    if (isAutoLoginAvailable()) {
                        // keep the dialog flow alive so the user can retype the password
                        dismissOnFinish = false;
                        // When the stored password is the one that failed, it is deleted. The next
                        // attempt then needs typing instead of looping through auto-login.
                        if (verifiedAdminPassword != null && verifiedAdminPassword.length() > 0 && verifiedAdminPassword.equals(getSavedAdminPassword()))
                            P2PDevHelper.removeAdminPassword(activity, (P2PDev) device);
                        showToastOnUi(R.string.toast_wrong_admin_passwd);
                        // Reopens the dialog as a login flow whatever type was captured,
                        // installing a new login callback.
                        showPasswordDialogOnUiThread(VERIFY_CALLBACK_TYPE_LOGIN);
                    } else
                        showToastOnUi(R.string.toast_wrong_admin_passwd);
                }
            }

            @Override
            public void onConnectStatuChanged(int status) {
                // Only the session-status code is turned into a closed-session toast.
                if (status == 5006)
                    showToastOnUi(R.string.info_session_closed);
            }
        };
    }

    /**
     * The dialog is posted to the UI thread while the callback is set at once, so it is in place
     * before OK can be pressed; channel is fixed at 0.
     */
    private void showPasswordDialogOnUiThread(final int type) {
        activity.runOnUiThread(() -> showAuthPasswordDialog());
        setCallback(createCallback(type, 0));
    }

    /**
     * Unlike showPasswordDialogOnUiThread, this shows the dialog on the calling thread; the
     * channel is captured for the typed password.
     */
    private void showPasswordDialogForUnlock(int channel) {
        showAuthPasswordDialog(activity.getString(R.string.dialog_AuthAdminPasswd));
        setCallback(createCallback(VERIFY_CALLBACK_TYPE_UNLOCK, channel));
    }

    /**
     * Checked before each biometric attempt; false routes the flow to the stored password or the
     * password dialog.
     */
    private boolean canUseBiometricPrompt() {
        if (!permissionCheck.granted(activity, "android.permission.USE_BIOMETRIC"))
            return false;
        boolean biometricPromptEnable = BiometricPromptManager.from(activity).isBiometricPromptEnable();
        boolean biometricPromptEnabledOnApp = MainApplication.getInstance().biometricEnabled();

        // Needs the permission, system biometric support, the in-app setting, and a stored
        // password (removeAdminPassword stores an empty one).
        return biometricPromptEnable && biometricPromptEnabledOnApp && getSavedAdminPassword() != null && getSavedAdminPassword().length() > 0;
    }

    /**
     * Biometric success replays the stored password, and choosing the password option shows the
     * dialog. Failure, error and cancel only show a toast, and nothing is sent.
     */
    public void VerifyAdvancedPassword() {
        if (activity != null && canUseBiometricPrompt()) {
            BiometricPromptManager.from(activity).authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {

                @Override
                public void onUsePassword() {
                    showPasswordDialogOnUiThread(VERIFY_CALLBACK_TYPE_LOGIN);
                }

                @Override
                public void onSucceeded() {
                    verifyAdminLogin(getSavedAdminPassword());
                }

                @Override
                public void onFailed() {
                    showToastOnUiThread(R.string.biometric_dialog_state_failed);
                }

                @Override
                public void onError(int code, String reason) {
                    showToastOnUiThread(R.string.biometric_dialog_state_error);
                }

                @Override
                public void onCancel() {
                    showToastOnUiThread(R.string.biometric_dialog_state_cancel);
                }
            });
        } else {
            // A stored password is sent with no dialog; if rejected, the failure branch of
            // onPasswordVerifyed removes it and reopens the dialog.
            if (isAutoLoginAvailable()) {
                verifyAdminLogin(getSavedAdminPassword());
            } else
                showPasswordDialogOnUiThread(VERIFY_CALLBACK_TYPE_LOGIN);
        }
    }

    private boolean isAutoLoginAvailable() {
        // True for a stored password; an empty one counts as none.
        return autoLoginEnabled && getSavedAdminPassword() != null && getSavedAdminPassword().length() > 0;
    }

    private void verifyAdminLogin(String pwd) {
        // A new login callback is installed first, so the reply reaches onPasswordVerifyed with
        // the login type even when biometrics or auto-login started the flow.
        setCallback(createCallback(VERIFY_CALLBACK_TYPE_LOGIN, 0));
        sendAdminCommand(pwd, VERIFY_CALLBACK_TYPE_LOGIN, 0);
    }

    private void sendAdminCommand(final String password, final int type, final int channel) {
        // Kept for the reply handlers, which pass it to onPasswordVerifyed and decide from it
        // whether to save or clear.
        adminPassword = password;
        // Registered, and the progress dialog shown, before sending: the reply comes on the session's
        // thread and may come first. When sending fails, the listener is unregistered again.
        device.regRecvIOCtrlListener(this);
        showProgressDialog();
        int ret;
        switch (type) {
            case VERIFY_CALLBACK_TYPE_UNLOCK:
                // getBytes uses the platform default charset.
                ret = device.sendIOCtrl_unlockDoor(channel, password.getBytes());
                break;
            case VERIFY_CALLBACK_TYPE_LOGIN:
                ret = device.sendIOCtrl_loginAdmin(password.getBytes());
                break;
            case VERIFY_CALLBACK_TYPE_DEF_LOGIN:
                // Asks for the opposite of the device's current armed state, so each successful
                // call toggles it.
                ret = device.sendIOCtrl_ArmSetting(!device.isArmed(), password);
                break;
            default:
                return;
        }
        // A negative return means the command was not sent, so no response will close the progress
        // dialog.
        if (ret < 0) {
            device.unregRecvIOCtrlListener(this);
            dismissProgressDialog();
            // The send failure is shown in a tips dialog whose button only closes it; the password
            // dialog is left as it is.
            TipsDialog dlg = new TipsDialog(activity, activity.getString(R.string.toast_fail_send_admin_passwd));
            final AlertDialog alertDialog = dlg.create();
            dlg.setPositiveClickListener(v -> alertDialog.dismiss());
            alertDialog.show();
        }
    }

    /**
     * Returns this so setArmCallback can be chained; arm results reach only armCallback, which
     * must be set before the reply arrives.
     */
    public VerifyAdminPasswordDialog setArmedStatusChange() {
        if (activity != null && canUseBiometricPrompt()) {
            BiometricPromptManager.from(activity).authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {

                @Override
                public void onUsePassword() {
                    showPasswordDialogOnUiThread(VERIFY_CALLBACK_TYPE_DEF_LOGIN);
                }

                @Override
                public void onSucceeded() {
                    sendArmPassword(getSavedAdminPassword());
                }

                @Override
                public void onFailed() {
                    showToastOnUiThread(R.string.biometric_dialog_state_failed);
                }

                @Override
                public void onError(int code, String reason) {
                    showToastOnUiThread(R.string.biometric_dialog_state_error);
                }

                @Override
                public void onCancel() {
                    showToastOnUiThread(R.string.biometric_dialog_state_cancel);
                }

            });
        } else {
            if (isAutoLoginAvailable()) {
                sendArmPassword(getSavedAdminPassword());
            } else
                showPasswordDialogOnUiThread(VERIFY_CALLBACK_TYPE_DEF_LOGIN);
        }
        return this;
    }

    /**
     * Same three-way choice as the other entry points, but every path goes through
     * unlockWithPassword so the result callback is installed first.
     */
    public void unlock(int channel) {
        if (activity != null && canUseBiometricPrompt()) {
            BiometricPromptManager.from(activity).authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {

                    unlockWithPassword(channel, null);
                }

                @Override
                public void onSucceeded() {
                    unlockWithPassword(channel, getSavedAdminPassword());
                }

                @Override
                public void onFailed() {
                    showToastOnUiThread(R.string.biometric_dialog_state_failed);
                }

                @Override
                public void onError(int code, String reason) {
                    showToastOnUiThread(R.string.biometric_dialog_state_error);
                }

                @Override
                public void onCancel() {
                    showToastOnUiThread(R.string.biometric_dialog_state_cancel);
                }
            });
        } else {
            if (isAutoLoginAvailable()) {
                unlockWithPassword(channel,getSavedAdminPassword());
            } else
                unlockWithPassword(channel,null);
        }
    }

    /**
     * A null password means the user must type one; otherwise it is sent straight away.
     */
    private void unlockWithPassword(int channel,String password){
        setUnlockCallback(new UnlockCallback() {
            @Override
            public void onUnlockResp(byte[] data, boolean isGranted) {
                showLockResult(data, isGranted);
            }
        });
        if(password == null) {
            showPasswordDialogForUnlock(channel);
        } else {
            sendUnlockPassword(password,channel);
        }
    }

    private void sendArmPassword(String password) {
        sendAdminCommand(password, VERIFY_CALLBACK_TYPE_DEF_LOGIN, 0);
    }

    private void sendUnlockPassword(final String password, final int channel) {
        sendAdminCommand(password, VERIFY_CALLBACK_TYPE_UNLOCK, channel);
    }

    private void setUnlockCallback(UnlockCallback callback) {
        unlockCallback = callback;
    }

    public void setArmCallback(ChangeArmedStatusCallback callback) {
        armCallback = callback;
    }

    /**
     * Only the grant decision is shown; the reply bytes are not read.
     */
    private void showLockResult(final byte[] data, final boolean isGranted) {
        showToastOnUiThread(isGranted ? R.string.toast_rvdp_door_lock_action_granted : R.string.toast_rvdp_door_lock_action_rejected);
    }

    @Override
    public void onRecvIOCtrlData(int type, Object object, byte[] data) {
        // other replies (the screen's own requests) are not this exchange's
        if (type != 5006 && type != 48 && type != 50 && type != Ex_IOCTRLArmSetting.SET_ARM_RESP && type != 143)
            return;
        switch (type) {
            // session status change
            case 5006:
                if (callback != null)
                    callback.onConnectStatuChanged(5006);
                break;
            // admin login response
            case 48:
                if (callback != null && data != null) {
                    // A zero first byte means accepted. Otherwise a zero second byte means a wrong
                    // password, and any other second byte is reported as locked by another user.
                    if (data[0] == 0) {
                        callback.onPasswordVerifyed(object, true, adminPassword);
                        saveAdminPassword((P2PDev) object);
                    } else if (data[1] == 0) {
                        callback.onPasswordVerifyed(object, false, adminPassword);
                        clearAdminPassword((P2PDev) object);
                    } else
                        callback.onOtherLocked();
                }
                break;
            // Same first-byte test as the login reply but with no locked case; saving or clearing
            // happens even without a callback.
            case 50:
                if (data != null) {
                    if (callback != null)
                        callback.onPasswordVerifyed(object, data[0] == 0, adminPassword);
                    if (data[0] == 0)
                        saveAdminPassword((P2PDev) object);
                    else
                        clearAdminPassword((P2PDev) object);
                }
                break;
            // arm setting response
            case Ex_IOCTRLArmSetting.SET_ARM_RESP:

                // Without an arm callback nothing is saved, cleared or shown, though the exchange
                // still ends below.
                if (armCallback != null) {
                    Ex_IOCTRLArmSetting ctrl = new Ex_IOCTRLArmSetting();
                    ctrl.setData(data);
                    armCallback.onSetArmResp(data, ctrl.isAuthorized(), ctrl.getEnable());
                    if (ctrl.isAuthorized())
                        saveAdminPassword((P2PDev) object);
                    else {
                        clearAdminPassword((P2PDev) object);
                        showToastOnUiThread(R.string.toast_wrong_admin_passwd);
                        dismissAudhAdminDialog();
                    }
                }
                break;
            // door unlock response
            case 143:
                if (unlockCallback != null && data != null) {
                    // The third byte decides: 0 rejected, 1 granted; any other value reports
                    // nothing but still ends the exchange.
                    if (data[2] == 0) {
                        unlockCallback.onUnlockResp(data, false);
                        clearAdminPassword((P2PDev) object);
                    } else if (data[2] == 1) {
                        unlockCallback.onUnlockResp(data, true);
                        saveAdminPassword((P2PDev) object);
                    }
                }
                break;
        }
        // Every response handled above ends the exchange. The listener is unregistered, the
        // progress dialog closed, and the password dialog dismissed unless dismissOnFinish was
        // cleared. The flag is then reset to true, so clearing it affects exactly one response.
        device.unregRecvIOCtrlListener(this);
        dismissProgressDialog();
        if (dismissOnFinish)
            dismissAudhAdminDialog();
        dismissOnFinish = true;
    }

    /**
     * Implemented in createCallback; the dialog calls onPassInputed and onCancel, and
     * onRecvIOCtrlData calls the rest.
     */
    public interface VerifyAdminPasswordCallback {
        void onPassInputed(String password);

        void onCancel();

        void onPasswordVerifyed(Object device, boolean succ, String verifiedAdminPassword);

        void onConnectStatuChanged(int statu);

        void onOtherLocked();
    }

    /**
     * Receives the raw arm reply plus the authorization and enabled flags parsed by
     * Ex_IOCTRLArmSetting.
     */
    public interface ChangeArmedStatusCallback {
        void onSetArmResp(byte[] data, boolean isAuth, boolean armed);
    }

    /**
     * Installed by unlockWithPassword before each unlock command.
     */
    public interface UnlockCallback {
        void onUnlockResp(byte[] data, boolean isGranted);
    }
}
