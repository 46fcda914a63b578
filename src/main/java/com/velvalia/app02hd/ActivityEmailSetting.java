/*
 * Collects SMTP mail settings from a form and hands them back to the calling activity as result
 * extras; nothing is sent from here. onCreate binds the fields and wires the OK and Cancel
 * listeners and the SSL checkbox. It also shows or hides the SMTP section based on the firmware
 * version extra. OK parses the port, packs every field into a RESULT_OK intent and finishes.
 * Cancel finishes without setting a result, so the caller gets the platform's default
 * RESULT_CANCELED.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.torriza.sighthd.R;

public class ActivityEmailSetting extends Activity {

	public Button btnOK;
	public Button btnCancel;
	public CheckBox chkSmtpSSL;	
	public EditText smtp_server;
	public EditText smtp_port;
	public EditText smtp_user;
	public EditText smtp_passwd;
	public EditText smtp_receiver;	
	public InputMethodManager mInputMethodManager;
	public int i_fireware_version;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_adv_email);
		// A missing extra gives 0, which is below the 10313 cutoff further down, so the SMTP
		// section stays visible; 10313 or higher hides it.
		i_fireware_version = getIntent().getIntExtra("firmware_version", 0);
		
		smtp_server = (EditText) findViewById(R.id.smtp_server);
		smtp_port = (EditText) findViewById(R.id.smtp_port);
		smtp_user = (EditText) findViewById(R.id.smtp_user);
		smtp_passwd = (EditText) findViewById(R.id.smtp_passwd);
		smtp_receiver = (EditText) findViewById(R.id.smtp_receiver);
		
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(okClickListener);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(cancelClickListener);		
		chkSmtpSSL = (CheckBox) findViewById(R.id.smtp_ssl_enable);
		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		// Change the default smtp port when the ssl check button changes
		chkSmtpSSL.setChecked(false);
		// The box is unchecked before this listener is attached, so that initial state writes no
		// port. Afterwards checking fills 465 and unchecking fills 25, overwriting whatever port
		// the user typed.
		chkSmtpSSL.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked)
							smtp_port.setText("465");
						else
							smtp_port.setText("25");
					}
				}
		);
		
		
		// Hide this view when the device firmware version is >= 10313
		if(i_fireware_version >= 10313)
			findViewById(R.id.email_smtp_setting).setVisibility(View.GONE);
		else
			findViewById(R.id.email_smtp_setting).setVisibility(View.VISIBLE);

	}

	private View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Hides the soft keyboard tied to the clicked view's window before the activity
			// closes.
			mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    
			// smtp settings in email
			String strSMTPServer = smtp_server.getText().toString();
			String strSMTPPort = smtp_port.getText().toString();
			String strSMTPUser = smtp_user.getText().toString();
			String strSMTPPwd = smtp_passwd.getText().toString();
			String strSMTPReceiver = smtp_receiver.getText().toString();
			
			// The port falls back to 25 when the field is empty or not a valid int. For example,
			// "abc" or "99999999999" (too large for int) makes parseInt throw, leaving 25.
			int nSmtpPort = 25;;
			
			int nSmtpSSL = 0;
			
			if(strSMTPPort.length()!=0)
			{
				try 
				{
					nSmtpPort = Integer.parseInt(strSMTPPort);
				}
				catch (NumberFormatException nfe) 
				{				
				}
			}
			
			// The SSL choice is held as 0 or 1 here but sent as a boolean below.
			if(chkSmtpSSL.isChecked())
				nSmtpSSL = 1;
			else
				nSmtpSSL = 0;
			
			// the caller sends the values to the camera
			Intent result = new Intent();
			// These key names and types (int port, boolean ssl) form the result contract, so a
			// caller reading them must use the same keys and types.
			result.putExtra("smtp_server", strSMTPServer);
			result.putExtra("smtp_port", nSmtpPort);
			result.putExtra("smtp_user", strSMTPUser);
			result.putExtra("smtp_passwd", strSMTPPwd);
			result.putExtra("smtp_receiver", strSMTPReceiver);
			result.putExtra("smtp_ssl", nSmtpSSL == 1);
			setResult(RESULT_OK, result);
			// Swaps in the pressed-look icon just before finishing.
			btnOK.setBackgroundResource(R.mipmap.icon_okp);
			ActivityEmailSetting.this.finish();
		}
	};

	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    btnCancel.setBackgroundResource(R.mipmap.icon_cancelp);
			ActivityEmailSetting.this.finish();
		}
	};
}
