/*
 * Collects an old and a new password for a device and returns them to the caller with RESULT_OK;
 * no password is changed here. onCreate reads the device id, the password type and the
 * default-password flag from the intent. initViews then inflates the layout and looks up the
 * views. bindViews sets the title, fills and locks the old password when needed, and attaches the
 * strength watchers, visibility toggles and save handler. Save validates the fields in order and
 * either shows a toast or dialog, or returns the result.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torriza.sighthd.R;
import com.lorsatec.security.PasswordDialog;
import com.lorsatec.utility.PasswordVerifier;
import com.velvalia.utility.AlertDialogCreater;

public class ActivityModifyPassword extends Activity {
	private TextView 			titleView;
	private Context 			context 		= null;
	private EditText 			edtOldPwd;
	private EditText			edtNewPwd;
	
	private ImageView 			imgNewStrength;
	private ImageView 			imgConfirmStrength;
	private boolean defaultPassword;
	private EditText 			edtConfirmPwd;
	/**
	 * Stays -1 when the caller gives no deviceId, and is returned unchanged with the result.
	 */
	private int 				deviceId 		= -1;
	private boolean newVisible;
	private boolean confirmVisible;
	/**
	 * 1001 selects the admin-password title; any other value gets the device-password title.
	 */
	private int 				passwordType 	= 1001;
	private Button 				btnSave;
	private PasswordVerifier 	pwdVerifier 	= new PasswordVerifier();
	private ImageView			imvNewPwd;
	private ImageView 			imvConfirmPwd;

	private void bindViews(){
		if(passwordType == 1001){
			titleView.setText(getString(R.string.dialog_ModifyAdminPasswd));		
		}else{
			titleView.setText(getString(R.string.dialog_ModifyDevPasswd));
		}
		
		// When the default password is being changed, the old-password field is filled with the
		// default from resources and disabled, so the user enters only the new password.
		if(defaultPassword){
			edtOldPwd.setText(getResources().getString(R.string.device_default_security_psw));
			edtOldPwd.setEnabled(false);
		}
		
		// Each field gets its own watcher and strength icon from the shared verifier.
		edtNewPwd.addTextChangedListener(pwdVerifier.getTextWatcher(context, imgNewStrength));
		edtConfirmPwd.addTextChangedListener(pwdVerifier.getTextWatcher(context, imgConfirmStrength));
		
		imvNewPwd.setOnClickListener(newToggleClickListener);
		imvConfirmPwd.setOnClickListener(confirmToggleClickListener);
		
		btnSave.setOnClickListener(saveClickListener);
		
	}
	
	View.OnClickListener newToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {			
			// Flips the remembered visibility state and passes it to PasswordDialog along with the
			// field and its icon.
			newVisible = !newVisible;
			PasswordDialog.inversePasswordVisible(context,newVisible, edtNewPwd, imvNewPwd);
		}
	};
	
	View.OnClickListener confirmToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			confirmVisible = !confirmVisible;
			PasswordDialog.inversePasswordVisible(context,confirmVisible, edtConfirmPwd, imvConfirmPwd);
		}
	};
	
	private void initViews(){
		setContentView(R.layout.modify_passwd);
		titleView = (TextView)findViewById(R.id.advModifyPwdTitle);		
		edtOldPwd = (EditText)findViewById(R.id.edtOldPassword);
		edtNewPwd = (EditText)findViewById(R.id.edtNewPassword);
		edtConfirmPwd = (EditText)findViewById(R.id.edtConfirmPassword);
		
		imgNewStrength = (ImageView)findViewById(R.id.ivNewPasswordStrength);
		imgConfirmStrength = (ImageView)findViewById(R.id.ivConfirmPasswordStrength);
		
		imvNewPwd = (ImageView)findViewById(R.id.ivNewPassword);
		imvConfirmPwd = (ImageView)findViewById(R.id.ivConfirmPassword);
		findViewById(R.id.PwdTips).setVisibility(View.GONE);
		
		btnSave = (Button)findViewById(R.id.advModifyPwdBtnSave);
	}
	
	View.OnClickListener saveClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View arg0) {
			String oldPwd = edtOldPwd.getText().toString();
			String newPwd = edtNewPwd.getText().toString();
			String confirmPwd = edtConfirmPwd.getText().toString();

            // Checks run in this order and stop at the first failure: all three fields non-empty,
            // new differs from old, new equals confirm, then both pass the verifier. For example,
            // old "a1" with new "a1" stops at the same-as-old toast.
            if (oldPwd.length() != 0 && newPwd.length() != 0 && confirmPwd.length() != 0) {
                if (newPwd.equals(oldPwd)) {
                    Toast.makeText(context, R.string.tips_new_passwords_the_same_as_old, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!newPwd.equals(confirmPwd)) {
                    Toast.makeText(context, R.string.toast_new_and_confirm_psw_not_match, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!pwdVerifier.checkPassword(newPwd)) {
                    showPasswordFailDialog();
                    return;
                }

                if (!pwdVerifier.checkPassword(confirmPwd)) {
                    showPasswordFailDialog();
                    return;
                }

                returnResult(oldPwd, newPwd);
            } else
                Toast.makeText(context, R.string.tips_all_field_can_not_empty, Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Returns deviceId and passwordType exactly as received, alongside the two passwords.
	 */
	private void returnResult(String oldPwd, String newPwd){
		Intent it = new Intent();
		it.putExtra("deviceId", deviceId);
		it.putExtra("passwordType", passwordType);
		it.putExtra("oldPwd", oldPwd);
		it.putExtra("newPwd", newPwd);
		setResult(RESULT_OK, it);
		finish();
	}
	
	// Shows the password fail dialog.
	private void showPasswordFailDialog() {
		// The OK button is looked up on the dialog itself and only dismisses it, leaving the form
		// as the user typed it.
		final AlertDialog alertDialog = AlertDialogCreater.getAlertDialog(context, R.layout.wizard_setup_password_fail_dialog);
		
		Button btn = (Button)alertDialog.findViewById(R.id.btn_pwd_fail_ok);
		btn.setOnClickListener(view -> alertDialog.dismiss());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent it = getIntent();
		deviceId = it.getIntExtra("deviceId", -1);
		// A missing passwordType falls back to 1001, the value that selects the admin title.
		passwordType = it.getIntExtra("passwordType", 1001);		
		defaultPassword = it.getBooleanExtra("changeDefaultPassword", false);
		initViews();
		bindViews();
	}	
}
