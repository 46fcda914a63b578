/*
 * Screen that shows the stored home Wi-Fi name and asks for its password, then hands on to sensor
 * setup. onCreate sets the layout, replaces the action bar with a custom title view whose back
 * button acts like the system back, and wires the views. Pressing Next stores the typed password
 * through CommonTools and starts SensorSetupActivity. The Wi-Fi field is only prefilled, and
 * changes to it are not saved here.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torriza.sighthd.R;

public class ResetPasswordActivity extends Activity { 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_wifisend);
		initActionBar();
		initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.actionbar_sc_title, null);
		ImageButton backButton = (ImageButton) mCustomView.findViewById(R.id.imgBtnBack);	
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		// The custom view fills the action bar both ways, and the title and home icon were hidden
		// above, so only it shows.
		actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	private void initViews(){
		
		passwordInput = (EditText)findViewById(R.id.editPassword);
		wifiInput = (EditText)findViewById(R.id.editWifi);
		
		wifiInput.setText(CommonTools.getStrHomeWifi());
		nextButton = (ImageButton)findViewById(R.id.btnNext);
		
		nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            	CommonTools.setStrWifiPassword(passwordInput.getText().toString());
            	Intent intent = new Intent();
				intent.setClass(ResetPasswordActivity.this, SensorSetupActivity.class);
				startActivity(intent);
            }
        });
	}
	

	private EditText wifiInput;
	private EditText passwordInput;
	private ImageButton nextButton;	
	
}
