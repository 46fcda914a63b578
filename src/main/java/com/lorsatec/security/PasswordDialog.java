/*
 * Shows the dialogs that make a user replace a camera's default password, checks what is typed,
 * sends the change to the P2PDev and waits for the device's replies. A static entry point shows a
 * notice, then builds one PasswordDialog, picks one of three layouts and attaches a ModifyCallback
 * that turns check results and replies into toasts, database updates and follow-up screens. Each
 * show method stores its AlertDialog in the dialog field along with the edit boxes it finds, and
 * the validators and onRecvIOCtrlData later read them. Button clicks have no effect until
 * setCallback has run, and each send registers this object as the device's IOCtrl listener until a
 * final reply or a failed send unregisters it.
 */
package com.lorsatec.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torriza.sighthd.R;
import com.lorsatec.utility.PasswordVerifier;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.app02hd.ActivitySettingAdvanced;
import com.velvalia.app02hd.ActivityScSettingAdvanced;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.utility.AlertDialogCreater;
import com.util.Styles;

public class PasswordDialog implements IRecvIOCtrlListener {
    private Context context;
    private P2PDev device;
    /**
     * Hold the last submitted values; onRecvIOCtrlData passes them to the callback when a reply
     * arrives, so a validator must set them before the send.
     */
    private String newPassword;
    private String oldPassword;
    /**
     * Written only by validateAdminPasswordForm, where it holds the admin password rather than a
     * repeat of the new one; the other validators declare a local of the same name and leave this
     * field unchanged.
     */
    private String confirmPassword;
    /**
     * Also bound to the live-view password box of the outdoor setup layout, so it refers to
     * whichever layout was inflated last.
     */
    private EditText newPasswordEdit;
    /**
     * Looked up only by showOutdoorCamSetupDialog and stays null in the other two layouts.
     */
    private EditText adminPasswordEdit;
    private EditText confirmPasswordEdit;
    /**
     * Not looked up by the outdoor setup layout, whose old value comes from a string resource
     * instead.
     */
    private EditText oldPasswordEdit;
    private PasswordVerifier passwordVerifier = new PasswordVerifier();
    /**
     * All start false, matching masked boxes; each toggle click flips one flag and passes it to
     * inversePasswordVisible. newPasswordVisible is shared by both new-password toggle handlers.
     */
    private boolean newPasswordVisible = false;
    private boolean confirmPasswordVisible = false;
    private boolean adminPasswordVisible = false;
    private ImageView confirmPasswordToggle;
    private ImageView adminPasswordToggle;
    private ImageView newPasswordToggle;
    /**
     * Null until setCallback: while null, every validator returns false and onRecvIOCtrlData
     * ignores replies.
     */
    private ModifyCallback callback;
    /**
     * Set by whichever show method ran, and closed by the validators, by failed sends and by final
     * replies.
     */
    private AlertDialog dialog;
    /**
     * When true, an accepted type 22 reply does not end the round; the code waits for the type 50
     * reply. The outdoor layout sets it, and the modify layout copies its adminPsw argument.
     */
    private boolean adminPasswordRequired = false;
    /**
     * Reset before every send and set on an accepted type 22 reply; together with
     * adminPasswordRequired it selects the three-argument onPasswordVerified.
     */
    private boolean devicePasswordAccepted = false;
    /**
     * Kept as fields so the modify layout can attach them to its two eye icons.
     */
    private View.OnClickListener newPasswordToggleListener = this::onDialogNewPasswordClick;
    private View.OnClickListener confirmPasswordToggleListener = this::onConfirmPasswordVisibilityClick;
    /**
     * Static, so shared by every instance and kept until replaced; may be null. It is told success
     * after a new view password is stored and failure on cancel.
     */
    private static ChangeDefaultPasswordCallback changeDefaultPasswordCallback;

    /**
     * Private: instances are created only by showModifyPasswordDialog.
     */
    private PasswordDialog(Context context, P2PDev device) {
        this.context = context;
        this.device = device;
    }

    /**
     * 校验旧密码、新密码与确认密码。
     *
     * @return 密码是否通过校验
     */
    private boolean validateChangeForm() {
        // Runs for the OK button of the modify_admin_passwd layout. Checks run in order and stop
        // at the first failure: an empty field, new equal to old, then new differing from confirm.
        // Example: old "a1" and new "a1" reports newPasswordIsSameAsOld even when confirm differs.
        // There is no strength check here, and the dialog stays open until a reply or a failed
        // send closes it.
        if (callback != null) {
            oldPassword = oldPasswordEdit.getText().toString();
            newPassword = newPasswordEdit.getText().toString();
            // Local variable, so the confirmPassword field keeps its earlier value.
            String confirmPassword = confirmPasswordEdit.getText().toString();
            if ((oldPassword.length() == 0) || (newPassword.length() == 0)
                    || (confirmPassword.length() == 0)) {
                callback.fieldNoEnter();
            } else if (newPassword.equals(oldPassword)) {
                callback.newPasswordIsSameAsOld();
            } else if (!newPassword.equals(confirmPassword)) {
                callback.newPasswordNotConsistent();
            } else {
                callback.onPasswordChanged(oldPassword, newPassword);
                return true;
            }
        }
        return false;
    }

    /**
     * 设置设备登录密码与管理员密码。
     *
     * @return 密码是否通过校验
     */
    private boolean validateAdminPasswordForm() {
        if (callback != null) {
            // The old value is the default password resource, not text the user typed.
            oldPassword = context.getString(R.string.device_default_security_psw);
            newPassword = newPasswordEdit.getText().toString();
            confirmPassword = adminPasswordEdit.getText().toString();
            if ((oldPassword.length() == 0) || (newPassword.length() == 0)
                    || (confirmPassword.length() == 0)) {
                callback.fieldNoEnter();
            } else if (!newPassword.equals(oldPassword) && !confirmPassword.equals(oldPassword)) {
                if (!passwordVerifier.checkPassword(newPassword)) {
                    showPasswordFailDialog();
                } else if (passwordVerifier.checkPassword(confirmPassword)) {
                    // The callback sends both changes. The dialog closes now, before the device
                    // replies, which arrive later through onRecvIOCtrlData.
                    callback.onPasswordChanged(oldPassword, newPassword, confirmPassword);
                    dialog.dismiss();
                    return true;
                } else {
                    showPasswordFailDialog();
                }
            } else {
                callback.newPasswordIsSameAsOld();
            }
        }
        return false;
    }

    /**
     * Shows a notice with the camera name above the default-password message; pressing OK opens
     * the change dialog and passes isValidate on as defaultPassword.
     */
    public static void showForceChangePasswordDialog(Activity activity,
                                                     P2PDev device, int password_type, boolean isValidate) {
        CharSequence title = activity.getText(R.string.tips);
        CharSequence message = activity.getText(R.string.tips_equal_default_pwd);
        DialogInterface.OnClickListener listener = (dialog, which) -> showModifyPasswordDialog(activity, device, password_type, isValidate);
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(device.getCam_name() + "\n" + message)
                .setPositiveButton(
                        Styles.getStyledDialogButtonText(activity.getText(R.string.btn_ok)), listener
                ).show();
    }

    private static void showModifyPasswordDialog(final Activity activity, final P2PDev device, final int password_type,
                                                 boolean defaultPassword) {
        String title;

        // 1001 picks the admin title and any other value picks the device title; only the
        // admin-password layout uses the title.
        if (password_type == 1001) {
            title = activity.getString(R.string.dialog_ModifyAdminPasswd);
        } else {
            title = activity.getString(R.string.dialog_ModifyDevPasswd);
        }
        final PasswordDialog dialog = new PasswordDialog(activity, device);
        AlertDialog alertDialog;
        // With defaultPassword, an authorized device whose stored view password still equals the
        // default gets the outdoor layout with two passwords; any other device gets the modify
        // layout with the old box hidden and no admin round. Without it, the admin-password layout
        // opens with the old box hidden.
        if (defaultPassword) {
            if (device.isAuthorized() && device.getView_pwd().equals(activity.getResources().getString(R.string.device_default_security_psw))) {
                alertDialog = dialog.showOutdoorCamSetupDialog(device.getCam_name(), device.getDev_id1());
            } else {
                alertDialog = dialog.showModifyPasswordLayout(password_type, true, false);
            }
        } else {
            alertDialog = dialog.showModifyAdminPasswordDialog(title, password_type, true);
        }
        // The back key and outside touches are ignored, so the dialog closes only through its own
        // buttons or through replies.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Attached after the dialog is already on screen; until this runs, the validators return
        // false on every click.
        dialog.setCallback(new ModifyCallback() {
            @Override
            public void OnPasswordVerifyFail() {
                showToast((password_type == 1001) ?
                        R.string.tips_fail_set_admin_password : R.string.tips_fail_set_password
                );
            }

            @Override
            public void fieldNoEnter() {
                showToast(R.string.tips_all_field_can_not_empty);
            }

            @Override
            public void newPasswordIsSameAsOld() {
                showToast(R.string.tips_new_passwords_the_same_as_old);
            }

            @Override
            public void newPasswordNotConsistent() {
                showToast(R.string.toast_new_and_confirm_psw_not_match);
            }

            @Override
            public void onConnectStatusChanged(int status) {
            }

            @Override
            public void onCancelClick() {
                // Reached only from btnCancel of the admin-password layout.
                if (changeDefaultPasswordCallback != null)
                    changeDefaultPasswordCallback.failure();
                alertDialog.dismiss();
            }

            @Override
            public void wrongSecurityInput(String oldPassword) {
                showToast(R.string.toast_wrong_security_passwd);
                alertDialog.dismiss();
            }

            @Override
            public void onPasswordChanged(String securityPwd, String newPassword, String confirmPsw) {
                dialog.sendAdminAndDevicePasswordChange(securityPwd, newPassword, confirmPsw);
            }

            @Override
            public void onPasswordChanged(String oldPassword, String newPwd) {
                dialog.sendPasswordChange(password_type, oldPassword, newPwd);
            }

            @Override
            public void onPasswordVerified(String oldPassword, String newPassword) {
                if (password_type == 1001) {
                    Intent cfgIntent = new Intent();
                    cfgIntent.putExtra("P2PDev_index", P2PDevHelper.getMsDevsIndex(device));
                    cfgIntent.setClass(activity, device.isOvSerial() ? ActivityScSettingAdvanced.class : ActivitySettingAdvanced.class);
                    activity.startActivityForResult(cfgIntent, 9);
                } else if (password_type == 1002) {
                    device.setView_pwd(newPassword);
                    DatabaseHelper.updateCameraViewPassword(activity, newPassword, device.get_id());
                    P2PDevHelper.getInstance(activity).sendTokenToDevice(activity, device);
                    if (changeDefaultPasswordCallback != null)
                        changeDefaultPasswordCallback.successful();
                }
                showToast(R.string.toast_change_security_passwd_success);
                alertDialog.dismiss();
            }

            @Override
            public void onPasswordVerified(String oldPassword, String newPassword, String confirmPsw) {
                device.setView_pwd(newPassword);
                DatabaseHelper.updateCameraViewPassword(activity, newPassword, device.get_id());
                P2PDevHelper.getInstance(activity).sendTokenToDevice(activity, device);
                if (changeDefaultPasswordCallback != null)
                    changeDefaultPasswordCallback.successful();
                showToast(R.string.toast_change_security_passwd_success);
                alertDialog.dismiss();
            }

            private void showToast(int resID) {
                // runOnUiThread lets the toast show from whichever thread calls the callback.
                activity.runOnUiThread(() -> Toast.makeText(activity, resID,
                        Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * Registers this object before sending so the replies reach onRecvIOCtrlData. 1001 sends only
     * the admin change. 1002 sends the device change and, when adminPasswordRequired, then the
     * admin change with the same new value, but only if the first send returned a positive value.
     * Any other type leaves retVal at -1.
     */
    private void sendPasswordChange(int whichPassword, String oldPassword, String newPwd) {
        int retVal = -1;
        if (device != null && oldPassword != null && newPwd != null) {
            devicePasswordAccepted = false;
            device.regRecvIOCtrlListener(this);
            if (whichPassword == 1001) {
                retVal = device.sendIOCtrl_changeAdminPassword(oldPassword.getBytes(), newPwd.getBytes());
            } else if (whichPassword == 1002) {
                retVal = device.sendIOCtrl_changePassword(oldPassword.getBytes(), newPwd.getBytes());
                if ((retVal > 0) && adminPasswordRequired) {
                    retVal = device.sendIOCtrl_changeAdminPassword(oldPassword.getBytes(), newPwd.getBytes());
                }
            }
        }
        // Only a negative result counts as failure: the listener is removed, the dialog closes and
        // OnPasswordVerifyFail runs. A zero or positive result leaves everything waiting for a
        // reply.
        if (retVal < 0) {
            if (device != null) {
                device.unregRecvIOCtrlListener(this);
            }
            dialog.dismiss();
            if (callback != null) {
                callback.OnPasswordVerifyFail();
            }
        }
    }

    /**
     * Sends the device change with newPassword and the admin change with confirmPsw, both using
     * the same old value, which is the default from validateAdminPasswordForm. The admin send
     * happens only if the first send returned a positive value; failure handling matches
     * sendPasswordChange.
     */
    private void sendAdminAndDevicePasswordChange(String oldPassword, String newPassword, String confirmPsw) {
        int retVal = -1;
        if (device != null && oldPassword != null && newPassword != null && confirmPsw != null) {
            devicePasswordAccepted = false;
            device.regRecvIOCtrlListener(this);
            retVal = device.sendIOCtrl_changePassword(oldPassword.getBytes(), newPassword.getBytes());
            if (retVal > 0) {
                retVal = device.sendIOCtrl_changeAdminPassword(oldPassword.getBytes(), confirmPsw.getBytes());
            }
        }
        if (retVal < 0) {
            if (device != null) {
                device.unregRecvIOCtrlListener(this);
            }
            dialog.dismiss();
            if (callback != null) {
                callback.OnPasswordVerifyFail();
            }
        }
    }

    private void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS asks the framework to keep a keyboard the user opened
                // explicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shared by OK and Cancel of the admin-password layout, which it tells apart by view id. The
     * keyboard is hidden only after a passing check, so it stays up while the user corrects input.
     */
    private void onDialogButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                if (validateChangeForm()) {
                    hideKeyboard(v);
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    callback.onCancelClick();
                }
                hideKeyboard(v);
                break;
        }
    }

    public void setCallback(ModifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a holo-light dialog from modify_admin_passwd, with admin wording on the labels for
     * 1001. With isValidate the old-password row is hidden and its box filled with the default, so
     * validateChangeForm still sees a non-empty old value.
     */
    private AlertDialog showModifyAdminPasswordDialog(String title, int cmd, boolean isValidate) {
        boolean bAdminSet = (cmd == 1001);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        if (title != null) {
            builder.setTitle(title);
        }
        View layout = View.inflate(context, R.layout.modify_admin_passwd, null);
        ((TextView) layout.findViewById(R.id.tvOldPwd)).setText(context.getText(bAdminSet ? R.string.txtAdminOldPassword : R.string.txtOldPassword));
        ((TextView) layout.findViewById(R.id.tvNewPwd)).setText(context.getText(bAdminSet ? R.string.txtAdminNewPassword : R.string.txtNewPassword));
        ((TextView) layout.findViewById(R.id.tvConfirmPwd)).setText(context.getText(bAdminSet ? R.string.txtAdminConfirmPassword : R.string.txtConfirmPassword));

        oldPasswordEdit = (EditText) layout.findViewById(R.id.edtOldPassword);
        newPasswordEdit = (EditText) layout.findViewById(R.id.edtNewPassword);
        confirmPasswordEdit = (EditText) layout.findViewById(R.id.edtConfirmPassword);
        TextView btnOk = (TextView) layout.findViewById(R.id.btnOK);
        TextView btnCancel = (TextView) layout.findViewById(R.id.btnCancel);

        if (isValidate) {
            layout.findViewById(R.id.layoutOldPassword).setVisibility(View.GONE);
            oldPasswordEdit.setText(context.getText(R.string.device_default_security_psw));
        }
        View.OnClickListener listener = this::onDialogButtonClick;
        btnOk.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        builder.setView(layout);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Inflates modify_passwd; adminPsw sets adminPasswordRequired and shows the tips row. The
     * dialog is shown first, then its window is adjusted and the views are looked up.
     */
    private AlertDialog showModifyPasswordLayout(int cmd, boolean hideOldPassword, boolean adminPsw) {
        boolean bAdminSet = (cmd == 1001);
        adminPasswordRequired = adminPsw;
        View layout = LayoutInflater.from(context).inflate(R.layout.modify_passwd, null);
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setView(layout).create();
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The transparent window background leaves only the layout's own background visible.
            // The window spans the full width at content height and asks for the keyboard when it
            // gains focus.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        oldPasswordEdit = (EditText) layout.findViewById(R.id.edtOldPassword);
        newPasswordEdit = (EditText) layout.findViewById(R.id.edtNewPassword);
        confirmPasswordEdit = (EditText) layout.findViewById(R.id.edtConfirmPassword);
        ImageView ivNewPasswordStrength = (ImageView) layout.findViewById(R.id.ivNewPasswordStrength);
        ImageView ivConfirmPasswordStrength = (ImageView) layout.findViewById(R.id.ivConfirmPasswordStrength);
        newPasswordToggle = (ImageView) layout.findViewById(R.id.ivNewPassword);
        confirmPasswordToggle = (ImageView) layout.findViewById(R.id.ivConfirmPassword);
        TextView tvOjb = (TextView) layout.findViewById(R.id.advModifyPwdTitle);
        if (bAdminSet) {
            tvOjb.setText(context.getString(R.string.dialog_ModifyAdminPasswd));
        } else {
            tvOjb.setText(context.getString(R.string.dialog_ModifyDevPasswd));
        }
        if (hideOldPassword) {
            layout.findViewById(R.id.layoutOldPassword).setVisibility(View.GONE);
            // Filling the hidden box with the default keeps the empty-field check from failing and
            // makes it the old value sent to the device.
            oldPasswordEdit.setText(context.getResources().getString(R.string.device_default_security_psw));
        }

        // Each box gets its own watcher bound to its own strength icon, so the icons follow typing
        // separately.
        TextWatcher textWatcher1 = passwordVerifier.getTextWatcher(context, ivNewPasswordStrength);
        TextWatcher textWatcher2 = passwordVerifier.getTextWatcher(context, ivConfirmPasswordStrength);
        newPasswordEdit.addTextChangedListener(textWatcher1);
        confirmPasswordEdit.addTextChangedListener(textWatcher2);
        layout.findViewById(R.id.PwdTips).setVisibility(adminPsw ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.advModifyPwdBtnSave).setOnClickListener(this::onSaveClick);
        newPasswordToggle.setOnClickListener(newPasswordToggleListener);
        confirmPasswordToggle.setOnClickListener(confirmPasswordToggleListener);

        return dialog;
    }

    /**
     * Wizard layout for a device still on the default view password: the camera name and id are
     * filled in, the wizard's top buttons are hidden, and it offers two password boxes, each with
     * a strength icon and an eye toggle. Setting adminPasswordRequired means a device reply alone
     * cannot finish the round.
     */
    private AlertDialog showOutdoorCamSetupDialog(String cam_name, String cam_did) {
        adminPasswordRequired = true;
        View layout = LayoutInflater.from(context).inflate(R.layout.wizard_outdoor_cam_setup_password, null);
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setView(layout).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        layout.findViewById(R.id.wizardTopLeftBtn).setVisibility(View.GONE);
        layout.findViewById(R.id.wizardTopRightBtn).setVisibility(View.GONE);
        ((EditText) layout.findViewById(R.id.cam_name)).setText(cam_name);
        ((EditText) layout.findViewById(R.id.cam_did)).setText(cam_did);
        newPasswordEdit = (EditText) layout.findViewById(R.id.liveview_pwd);
        ImageView imgLiveViewPwdStrength = (ImageView) layout.findViewById(R.id.imgLiveViewPwdStrength);
        newPasswordToggle = (ImageView) layout.findViewById(R.id.view_liveview_pwd);
        adminPasswordEdit = (EditText) layout.findViewById(R.id.admin_pwd);
        ImageView imgAdminPwdStrength = (ImageView) layout.findViewById(R.id.imgAdminPwdStrength);
        adminPasswordToggle = (ImageView) layout.findViewById(R.id.view_admin_pwd);

        TextWatcher textWatcher1 = passwordVerifier.getTextWatcher(context, imgLiveViewPwdStrength);
        TextWatcher textWatcher2 = passwordVerifier.getTextWatcher(context, imgAdminPwdStrength);
        newPasswordEdit.addTextChangedListener(textWatcher1);
        adminPasswordEdit.addTextChangedListener(textWatcher2);
        layout.findViewById(R.id.wizardOdCamBtnSave).setOnClickListener(this::onOutdoorSaveClick);
        newPasswordToggle.setOnClickListener(this::onOutdoorNewPasswordClick);
        adminPasswordToggle.setOnClickListener(this::onAdminPasswordToggleClick);
        return dialog;
    }

    /**
     * Uses the same flag as onOutdoorNewPasswordClick; an instance inflates only one of the two
     * layouts.
     */
    private void onDialogNewPasswordClick(View view) {
        newPasswordVisible = !newPasswordVisible;
        inversePasswordVisible(context, newPasswordVisible, newPasswordEdit, newPasswordToggle);
    }

    private void onConfirmPasswordVisibilityClick(View view) {
        confirmPasswordVisible = !confirmPasswordVisible;
        inversePasswordVisible(context, confirmPasswordVisible, confirmPasswordEdit, confirmPasswordToggle);
    }

    private void onSaveClick(View view) {
        if (validateModifyPasswordForm()) {
            hideKeyboard(view);
        }
    }

    private void onOutdoorSaveClick(View view) {
        if (validateAdminPasswordForm()) {
            hideKeyboard(view);
        }
    }

    private void onOutdoorNewPasswordClick(View view) {
        newPasswordVisible = !newPasswordVisible;
        inversePasswordVisible(context, newPasswordVisible, newPasswordEdit, newPasswordToggle);
    }

    private void onAdminPasswordToggleClick(View view) {
        adminPasswordVisible = !adminPasswordVisible;
        inversePasswordVisible(context, adminPasswordVisible, adminPasswordEdit, adminPasswordToggle);
    }

    /**
     * Save handler of the modify layout. It runs the same ordered checks as validateChangeForm,
     * then checkPassword on new and on confirm. Example: old box holding the default, "Ab12345!"
     * typed twice: the first three checks pass and the strength checks decide. On success the
     * callback sends and the dialog closes before any reply.
     */
    private boolean validateModifyPasswordForm() {
        if (callback != null) {
            oldPassword = oldPasswordEdit.getText().toString();
            newPassword = newPasswordEdit.getText().toString();
            String confirmPassword = confirmPasswordEdit.getText().toString();
            if ((oldPassword.length() == 0) || (newPassword.length() == 0)
                    || (confirmPassword.length() == 0)) {
                callback.fieldNoEnter();
            } else if (newPassword.equals(oldPassword)) {
                callback.newPasswordIsSameAsOld();
            } else if (!newPassword.equals(confirmPassword)) {
                callback.newPasswordNotConsistent();
            } else if (!passwordVerifier.checkPassword(newPassword)) {
                showPasswordFailDialog();
            } else if (passwordVerifier.checkPassword(confirmPassword)) {
                callback.onPasswordChanged(oldPassword, newPassword);
                dialog.dismiss();
                return true;
            } else {
                showPasswordFailDialog();
            }
        }
        return false;
    }

    /**
     * The main dialog stays open underneath, so the user can retry; this OK button only closes the
     * warning.
     */
    private void showPasswordFailDialog() {
        AlertDialog warnDialog = AlertDialogCreater.getAlertDialog(context, R.layout.wizard_setup_password_fail_dialog);
        Button btnOk = warnDialog.findViewById(R.id.btn_pwd_fail_ok);
        btnOk.setOnClickListener((v) -> {
            warnDialog.dismiss();
        });
    }

    /**
     * HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks it.
     * The icon offers the other state: "hide" while shown, "show" while masked.
     */
    public static void inversePasswordVisible(Context context, boolean passwordVisible, EditText editText, ImageView toggle) {
        if (passwordVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        toggle.setImageDrawable(
                ContextCompat.getDrawable(context, passwordVisible ?
                        R.mipmap.img_n_hide_setup : R.mipmap.img_n_show_setup)
        );
    }

    @Override
    public void onRecvIOCtrlData(int type, Object id, byte[] data) {
        // With no callback, replies are dropped and the listener stays registered.
        if (callback == null) return;
        switch (type) {
            case 5006:
                callback.onConnectStatusChanged(5006);
                return;
            case 22: {
                // 更新设备密码
                if (data == null) {
                    callback.OnPasswordVerifyFail();
                } else {
                    // 0 means accepted and 1 means wrong security input; any other value counts as
                    // a failure. In the two-password round the flag is set and the method returns
                    // without closing, so it waits for the type 50 reply.
                    if (data[0] == 0) {
                        devicePasswordAccepted = true;
                        if (adminPasswordRequired) {
                            // 还需等待管理员密码的结果
                            return;
                        }
                        callback.onPasswordVerified(oldPassword, newPassword);
                    } else if (data[0] == 1) {
                        callback.wrongSecurityInput(oldPassword);
                    } else {
                        callback.OnPasswordVerifyFail();
                    }
                }
            }
            break;
            case 50: {
                // 更新管理密码
                if (data == null) {
                    callback.OnPasswordVerifyFail();
                } else {
                    if (data[0] == 0) {
                        // Both flags true means the device change was accepted earlier in the
                        // outdoor round, so the round ends with the three-argument form. Otherwise
                        // the two-argument form runs, as for a standalone admin change.
                        if (adminPasswordRequired && devicePasswordAccepted) {
                            callback.onPasswordVerified(oldPassword, newPassword, confirmPassword);
                        } else {
                            callback.onPasswordVerified(oldPassword, newPassword);
                        }
                    } else {
                        // Any nonzero admin reply is reported as a wrong security input.
                        callback.wrongSecurityInput(oldPassword);
                    }
                }
            }
            break;
            default:
                return;
        }
        // Every type that reaches this point closes the dialog and drops the listener. Type 5006,
        // unlisted types and an accepted type 22 in the two-password round keep listening.
        dialog.dismiss();
        device.unregRecvIOCtrlListener(this);
    }

    public interface ChangeDefaultPasswordCallback {
        void successful();

        void failure();
    }

    /**
     * Static, so it applies to every dialog shown afterwards until it is set again.
     */
    public static void setChangeDefaultPasswordCallback(ChangeDefaultPasswordCallback callback) {
        PasswordDialog.changeDefaultPasswordCallback = callback;
    }

    /**
     * Implemented by the anonymous class in showModifyPasswordDialog. The onPasswordChanged
     * methods start a send, the onPasswordVerified methods finish an accepted round, and the rest
     * report input errors, failures or cancel.
     */
    public interface ModifyCallback {
        void OnPasswordVerifyFail();

        void onPasswordChanged(String administratorPassword, String newPassword);

        void onPasswordChanged(String administratorPassword, String newPassword, String confirmPsw);

        void onPasswordVerified(String oldPassword, String newPassword);

        void onPasswordVerified(String securityPwd, String newPassword, String confirmPsw);

        void wrongSecurityInput(String oldPassword);

        void newPasswordIsSameAsOld();

        void newPasswordNotConsistent();

        void onConnectStatusChanged(int connStatus);

        void onCancelClick();

        void fieldNoEnter();
    }
}
