/*
 * Sign-in screen for a web account. The user types a mail and password and taps sign-in, which
 * opens a progress dialog and calls controller.login. The controller answers through the
 * OnOmgWebListener callbacks. On success, the credentials are saved through CommonTools, device
 * enrollment is requested, the form switches to its signed-in layout and the device list opens. On
 * failure, the progress dialog closes and an alert appears. refreshLoginState picks between the
 * two layouts from controller.isLogined(), and it runs on every resume and after sign-out.
 */
package com.zenrelin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.BaseOmgActivity;

public class WebManageActivity extends BaseOmgActivity implements OnOmgWebListener {
	
	/**
	 * Obtained in onCreate, which also registers this activity as its listener. Every button
	 * handler and refreshLoginState reads it, so it must be set before any of them can run.
	 */
	private JswOmgWebController controller;
	
	private EditText passwordEdit;
	private EditText mailEdit;
	
	private ImageButton signinButton;
	private ImageButton accountButton;
	private Button forgetButton;
	private Button createButton;
	
	private Button signoutButton;
	private ImageButton manageButton;
	
	/**
	 * Non-null only between showProgressDialog and dismissProgressDialog. Both login callbacks
	 * rely on it still being set when they arrive.
	 */
	ProgressDialog progressDialog = null;
	
    /**
     * Replaces the standard action bar title with a custom view. The view's back button routes to
     * onBackPressed, so the on-screen arrow and the system Back key behave the same.
     */
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View v = LayoutInflater.from(this).inflate(R.layout.actionbar_sc_title, null);

        ImageButton btnSetting = (ImageButton) v.findViewById(R.id.imgBtnBack);
        btnSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textTitle = (TextView) v.findViewById(R.id.textTitle);
        textTitle.setText(R.string.sc_title_storage);
        actionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

	/**
	 * Dereferences progressDialog without a check, so it must follow a showProgressDialog call.
	 * Setting the field to null afterwards marks that no dialog is open.
	 */
	private void dismissProgressDialog() {
		progressDialog.dismiss();
		progressDialog = null;
	}
	
	private void bindViews() {
		passwordEdit = (EditText) findViewById(R.id.editPassword);
		mailEdit = (EditText) findViewById(R.id.editMail);
		
		signinButton = (ImageButton) findViewById(R.id.btnSignin);
		signinButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String mail = mailEdit.getText().toString();
				String password = passwordEdit.getText().toString();

				// Both fields must be non-empty. For example, a filled mail with an empty password
				// does nothing: no progress dialog is shown and no login callback follows.
				if (mail.length() > 0 && password.length() > 0) {
					Log.d("JswZenreLinTst", "Login mail=" + mail);
					// The dialog goes up before login so that it is already open when either login
					// callback dismisses it.
					showProgressDialog();
					controller.login(mail, password);
				}
			}
		});
		
		createButton = (Button) findViewById(R.id.btnCreate);
		createButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(WebManageActivity.this, WebCreateActivity.class);
				startActivity(intent);
			}
		});
		forgetButton = (Button) findViewById(R.id.btnForget);
		forgetButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(WebManageActivity.this, WebForgetActivity.class);
				startActivity(intent);
			}
		});
		
		signoutButton = (Button) findViewById(R.id.btnSignout);
		signoutButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// After logout, the saved web info is overwritten and the form is redrawn at once,
				// because onResume does not run again while this screen stays in front.
				controller.logout();
				CommonTools.saveWebInfo(WebManageActivity.this, "", "");
				refreshLoginState();
			}
		});

		manageButton = (ImageButton) findViewById(R.id.btnManage);
		manageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Makes the same setDid call that onLoginSuccess makes before opening the device
				// list, so both paths open that list the same way.
				controller.setDid("");
				Intent intent = new Intent();
				intent.setClass(WebManageActivity.this, WebDevListActivity.class);
				startActivity(intent);
			}
		});

		accountButton = (ImageButton) findViewById(R.id.btnAccount);
		accountButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(WebManageActivity.this, WebAccountActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Switches between the two form layouts based on controller.isLogined(). When signed in, the
	 * fields show the controller's account and password, greyed and locked, and the manage,
	 * sign-out and account buttons are shown. When signed out, the fields are cleared and
	 * editable, and the sign-in, create and forget buttons are shown.
	 */
	@SuppressLint("NewApi") private void refreshLoginState() {
		
		if(controller.isLogined() == true) {
			passwordEdit.setText( controller.getWebPassword());
			passwordEdit.setBackgroundColor(getResources().getColor((R.color.sc_light_gray)));
			passwordEdit.setTextColor(getResources().getColor((R.color.sc_dark_gray)));
			mailEdit.setText(controller.getWebAccount());
			mailEdit.setBackgroundColor(getResources().getColor((R.color.sc_light_gray)));
			mailEdit.setTextColor(getResources().getColor((R.color.sc_dark_gray)));
			passwordEdit.setEnabled(false);
			mailEdit.setEnabled(false);
			
			signinButton.setVisibility(View.GONE);
			manageButton.setVisibility(View.VISIBLE);
			signoutButton.setVisibility(View.VISIBLE);
			createButton.setVisibility(View.GONE);
			forgetButton.setVisibility(View.GONE);
			accountButton.setVisibility(View.VISIBLE);
		} else {
			passwordEdit.setText("");
			mailEdit.setText("");
			signoutButton.setVisibility(View.GONE);

			// The signed-in branch replaces the background with a flat color, so this branch must
			// put the drawable back, or the fields would stay grey after sign-out.
			passwordEdit.setBackground(getResources().getDrawable((R.drawable.edittext_layer_gray)));
			passwordEdit.setTextColor(getResources().getColor((R.color.black)));
			mailEdit.setBackground(getResources().getDrawable((R.drawable.edittext_layer_gray)));
			mailEdit.setTextColor(getResources().getColor((R.color.black)));
			passwordEdit.setEnabled(true);
			mailEdit.setEnabled(true);
	
			signinButton.setVisibility(View.VISIBLE);
			manageButton.setVisibility(View.GONE);
			accountButton.setVisibility(View.GONE);
			createButton.setVisibility(View.VISIBLE);
			forgetButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void showLoginFailDialog() {

		SpannableStringBuilder wifiTextBuilder;
		
		wifiTextBuilder = new SpannableStringBuilder();
		
		String wifiDialogText = getResources().getString(R.string.sc_skip_setup);
		SpannableString wifiString;
				
		wifiString = new SpannableString(wifiDialogText);
		wifiString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, wifiDialogText.length(), 0);
		wifiTextBuilder.append(wifiString);
		
		// The theme wrapper applies the custom dialog style. The positive button only dismisses
		// the dialog, and touches outside it are ignored.
		AlertDialog mAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
        .setMessage(R.string.sc_signin_fail)
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	dialog.dismiss();
            }
        })
        .create();

		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.show();
		// change text color
		int buttonTextColor = getResources().getColor(R.color.light_blue);
		// getButton returns the button only once show() has built the dialog. That is why the
		// color is set after show and the result is null-checked.
		Button btnDialog =  mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if(btnDialog != null) { 
			btnDialog.setTextColor(buttonTextColor);
			btnDialog.invalidate();
		}		
	    return ;
	}
	
	private void showProgressDialog(){
    	// This ProgressDialog.show overload makes the dialog indeterminate and not cancelable, so
    	// only a login callback closes it.
    	progressDialog = ProgressDialog.show(this, "", "Waiting", true);
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
	
	@Override
    public void onBackPressed() {
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, ActivityMain.class);
        // With CLEAR_TOP, if ActivityMain is already in the task, every activity above it, this
        // one included, is finished. super is not called, so Back never simply finishes this
        // screen.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_webmanage);

       	// The controller must exist and hold this listener before bindViews wires the handlers
       	// that call it.
       	controller = CommonTools.getWebController(WebManageActivity.this);
       	controller.setListener( this);

        setupActionBar();
        bindViews();
    }
    
	@Override
	public void onEnrollFail(JswOmgWebFailEnum failEnum) {
		
	}

	@Override
	public void onEnrollSuccess() {
		
	}

	@Override
	public void onLoginFail(JswOmgWebFailEnum failEnum) {
		// The callback may arrive off the main thread, so the dialog work is posted with
		// runOnUiThread.
		runOnUiThread( new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				showLoginFailDialog();
			}
		});
		Log.d("JswZenreLinTst", "Login Fail  " + failEnum.toString());
	}

	@Override
	public void onLoginSuccess() {
		Log.d("JswZenreLinTst", "Login Success");
		// The credentials are read back from the controller, not from the edit fields.
		CommonTools.saveWebInfo(WebManageActivity.this, controller.getWebAccount(), controller.getWebPassword());
		//Enroll this device.
		controller.EnrollDevice();
		runOnUiThread( new Runnable() {
			@Override
			public void run() {
				refreshLoginState();
				// This code is already on the UI thread, so runOnUiThread runs this block
				// immediately, after refreshLoginState and before the outer run returns.
				runOnUiThread( new Runnable() {
					@Override
					public void run() {
						controller.setDid("");
						dismissProgressDialog();
						Intent intent = new Intent();
						intent.setClass(WebManageActivity.this, WebDevListActivity.class);
						startActivity(intent);
					}
				});
			}
		});
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Redraws the form on every return, for example from the device list or account screen, so
        // it matches the controller's current login state.
        refreshLoginState();
    }

}
