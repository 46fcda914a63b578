/*
 * Lets the user sign in to a web account and then enrol this device. Sign-in passes the mail and
 * password to the web controller, which reports back through the OnOmgWebListener callbacks this
 * activity registers in onCreate; each callback posts its UI work with runOnUiThread. A successful
 * login saves the credentials, starts enrollment and relocks the form; enrollment success opens
 * WebDevListActivity, while either failure shows a dialog. One progressDialog field is shared:
 * showProgress sets it when a request starts and dismissProgress clears it when a callback ends
 * the request.
 */
package com.zenrelin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.BaseOmgActivity;

public class WebLoginActivity extends BaseOmgActivity implements OnOmgWebListener{

	private JswOmgWebController 	webController;
	
	private ImageButton		signinButton;
	private Button			createButton;
	private Button			forgetButton;
	private ImageButton		manageButton;
	private EditText		mailField;
	private EditText		passwordField;
	private RelativeLayout	coverLayout;

	/**
	 * Set by showProgress and cleared by dismissProgress; null while no request is waiting.
	 */
	ProgressDialog progressDialog = null;
	
	private void setupActionBar(){
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
 	 	LayoutInflater inflator = LayoutInflater.from(this);
 	 	View barview = inflator.inflate(R.layout.actionbar_sc_title, null);
		ImageButton backButton = (ImageButton)barview.findViewById(R.id.imgBtnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		TextView textTitle = (TextView)barview.findViewById(R.id.textTitle);
		// Unlike the web screens, this action bar stays visible and shows a title.
		textTitle.setText(R.string.sc_title_storage);
		ActionBar.LayoutParams layout = new  ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, 
				  ActionBar.LayoutParams.MATCH_PARENT);
 	    actionbar.setCustomView(barview,layout);
 	    actionbar.setDisplayShowCustomEnabled(true);	
	}
	
	/**
	 * Requires a prior showProgress; on the login path the dialog opened at sign-in stays up
	 * through onLoginSuccess and is closed by the enrollment callback.
	 */
	private void dismissProgress(){
		progressDialog.dismiss();
		progressDialog = null;
	}
	
	private void bindViews(){
		passwordField = (EditText)findViewById(R.id.editPassword);
		mailField = (EditText)findViewById(R.id.editMail);
		signinButton = (ImageButton)findViewById(R.id.btnSignin);
		signinButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String mailString = mailField.getText().toString();
				String pswString  = passwordField.getText().toString();
				// Both fields must be non-empty; otherwise the tap does nothing and no progress
				// dialog appears.
				if (mailString.length() > 0 && pswString.length() > 0){
					showProgress();
					webController.login(mailString, pswString);
				}
			}
		});
		createButton = (Button)findViewById(R.id.btnCreate);
		createButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(WebLoginActivity.this, WebCreateActivity.class);
				startActivity(intent);
			}
		});
		forgetButton = (Button)findViewById(R.id.btnForget);
		forgetButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(WebLoginActivity.this, WebForgetActivity.class);
				startActivity(intent);
			}
		});
		manageButton = (ImageButton)findViewById(R.id.btnManage);
		manageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The manage button, made visible by refreshLoginState only in the logged-in
				// layout, lets a signed-in user start enrollment again through the confirm dialog.
				showLoginSuccessDialog();
			}
		});
		
		coverLayout = (RelativeLayout)findViewById(R.id.layoutCover);
		coverLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Tapping the cover hides it; nothing in this activity makes it visible again.
				view.setVisibility(View.GONE);
			}
		});
		
	}
		
	@SuppressLint("NewApi")
	private void refreshLoginState(){
		if (webController.isLogined()){
			coverLayout.setVisibility(View.GONE);
			passwordField.setText(webController.getWebPassword());
			passwordField.setBackgroundColor(getResources().getColor(R.color.sc_light_gray));
			passwordField.setTextColor(getResources().getColor(R.color.sc_dark_gray));
			
			mailField.setText(webController.getWebAccount());
			mailField.setBackgroundColor(getResources().getColor(R.color.sc_light_gray));
			mailField.setTextColor(getResources().getColor(R.color.sc_dark_gray));
			passwordField.setEnabled(false);
			mailField.setEnabled(false);
			signinButton.setVisibility(View.GONE);
			manageButton.setVisibility(View.VISIBLE);
			createButton.setVisibility(View.GONE);
			forgetButton.setVisibility(View.GONE);
		}else{
			passwordField.setText("");
			mailField.setText("");
			
			// setBackground needs API 16, which the NewApi suppression on this method covers.
			passwordField.setBackground(getResources().getDrawable(R.drawable.edittext_layer_gray));
			passwordField.setTextColor(getResources().getColor(R.color.black));
			mailField.setBackground(getResources().getDrawable(R.drawable.edittext_layer_gray));
			mailField.setTextColor(getResources().getColor(R.color.black));
			
			passwordField.setEnabled(true);
			mailField.setEnabled(true);
			signinButton.setVisibility(View.VISIBLE);
			manageButton.setVisibility(View.GONE);
			createButton.setVisibility(View.VISIBLE);
			forgetButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void showLoginSuccessDialog(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		String content  = this.getResources().getString(R.string.sc_skip_setup);
		SpannableString buttonName = new SpannableString(content);
		ForegroundColorSpan span0 = new ForegroundColorSpan(0xff000000);
		buttonName.setSpan(span0, 0, content.length(), 0);
		sb.append(buttonName);
		// Confirming runs showProgress and EnrollDevice; the result arrives through
		// onEnrollSuccess or onEnrollFail, which close the progress dialog.
		AlertDialog dialog = new AlertDialog.Builder(
				new ContextThemeWrapper(WebLoginActivity.this, R.style.AlertDialogCustom))
				.setMessage(R.string.sc_signin_success)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {

								showProgress();
								webController.EnrollDevice();
							}
						}).create();
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		int _kblue = this.getResources().getColor(R.color.light_blue); 
		// Buttons exist only once the dialog is shown, so the colour is applied after show() and
		// guarded against null.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (pbutton != null) {
			pbutton.setTextColor(_kblue); 
			pbutton.invalidate(); 
		}
	}
	
	private void showEnrollFailDialog(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		String content  = this.getResources().getString(R.string.sc_skip_setup);
		SpannableString buttonName = new SpannableString(content);
		ForegroundColorSpan span0 = new ForegroundColorSpan(0xff000000);
		buttonName.setSpan(span0, 0, content.length(), 0);
		sb.append(buttonName);
		AlertDialog dialog = new AlertDialog.Builder(
				new ContextThemeWrapper(WebLoginActivity.this, R.style.AlertDialogCustom))
				.setMessage(R.string.sc_enroll_fail)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.dismiss();
							}
						}).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		int _kblue = this.getResources().getColor(R.color.light_blue); 
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (pbutton != null) {
			pbutton.setTextColor(_kblue); 
			pbutton.invalidate(); 
		}
	}
	
	private void showLoginFailDialog(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		String content  = this.getResources().getString(R.string.sc_skip_setup);
		SpannableString buttonName = new SpannableString(content);
		ForegroundColorSpan span0 = new ForegroundColorSpan(0xff000000);
		buttonName.setSpan(span0, 0, content.length(), 0);
		sb.append(buttonName);
		AlertDialog dialog = new AlertDialog.Builder(
				new ContextThemeWrapper(WebLoginActivity.this, R.style.AlertDialogCustom))
				.setMessage(R.string.sc_signin_fail)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.dismiss();
							}
						}).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		int _kblue = this.getResources().getColor(R.color.light_blue); 
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (pbutton != null) {
			pbutton.setTextColor(_kblue); 
			pbutton.invalidate(); 
		}
	}
	
	private void showProgress(){
		progressDialog = ProgressDialog.show(this, "", "Waiting",true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(WebLoginActivity.this, ActivityMain.class);
		intent.putExtra("P2PDev_index", 0);
		intent.putExtra("EqualsDefaultPWD", false);
		intent.putExtra("needReconnect", true);
		intent.setFlags(
	            Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_weblogin);
		webController = CommonTools.getWebController(this);
		// Registered before any request can start, since sign-in and enrollment results come only
		// through these callbacks.
		webController.setListener(this);
		setupActionBar();
		bindViews();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-run on every resume so the form matches the controller's current login state.
		refreshLoginState();
	}

	@Override
	public void onEnrollFail(JswOmgWebFailEnum failEnum) {
		Log.d("JswZenreLinTst", "Enroll Fail  "+failEnum.toString());
		Log.d("JswZenreLinTst", "Enroll Success ");
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgress();
				showEnrollFailDialog();
			}
		});
	}

	@Override
	public void onEnrollSuccess() {
		Log.d("JswZenreLinTst", "Enroll Success ");
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgress();
				Intent intent = new Intent();
				intent.setClass(WebLoginActivity.this, WebDevListActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onLoginFail(JswOmgWebFailEnum err) {
		Log.d("JswZenreLinTst", "Login Fail  "+err.toString());
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgress();
				showLoginFailDialog();
			}
		});
		
	}

	@Override
	public void onLoginSuccess() {
		Log.d("JswZenreLinTst", "Login Success");
		// Credentials are saved from the controller's values, then enrollment starts right away
		// with the sign-in progress dialog still open.
		CommonTools.saveWebInfo(this, webController.getWebAccount(), 
				webController.getWebPassword());
		webController.EnrollDevice();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Posted to the UI thread because it changes views; the form is redrawn from
				// isLogined().
				refreshLoginState();
			}
		});
		

	}

}
