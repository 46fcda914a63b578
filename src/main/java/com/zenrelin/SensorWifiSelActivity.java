/*
 * Shows which Wi-Fi network the phone is on, in an edit field that is refreshed on every resume.
 * Tapping the field opens the system Wi-Fi settings, so the user can switch networks and return to
 * an updated name. Next opens WifiSendActivity, and back opens HomeWifiSelActivity instead of
 * finishing.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;

public class SensorWifiSelActivity extends Activity {

	private EditText ssidInput;
	private ImageButton nextButton;

	private void setupActionBar() {
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		final LayoutInflater inflater = LayoutInflater.from(this);
		View customNav = inflater.inflate(R.layout.actionbar_sc_title, null);
		ImageButton btnBack = (ImageButton)customNav.findViewById(R.id.imgBtnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		TextView txtTitle = (TextView)customNav.findViewById(R.id.textTitle);
		txtTitle.setText(R.string.sc_title_sensor);
		actionBar.setCustomView(customNav,  new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
	}
	/**
	 * The field holds the literal placeholder "XXX" until onResume writes the current SSID.
	 */
	private void setupViews() {
		TextView textWifiCheck = (TextView) findViewById(R.id.textWifiCheck);
		ssidInput = (EditText) findViewById(R.id.editWifi);
		ssidInput.setText("XXX");
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
		        intent.setClass(SensorWifiSelActivity.this, WifiSendActivity.class);
		        startActivity(intent);
			}
		});
		// Changing networks happens in the system Settings screen; returning triggers onResume,
		// which refreshes the shown name.
		ssidInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		});
	}

	/**
	 * Starts HomeWifiSelActivity rather than popping the back stack.
	 */
	@Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, HomeWifiSelActivity.class);
        startActivity(intent);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_swificheck);
		setupActionBar();
		setupViews();
	}
	/**
	 * Reading the connection on each resume picks up a network the user changed in Settings. If
	 * there is no connection info, the previous text stays.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// fetch current connection
		WifiManager wifiMng = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMng.getConnectionInfo();
		if(wifiInfo != null){
			 Log.d("JswZenreLinTst", " Current SSID =" + wifiInfo.getSSID());
			// getSSID wraps the name in double quotes; they are stripped before display.
			String ssid = wifiInfo.getSSID().replaceAll("\"", "");
			ssidInput.setText(ssid);
		}
	}
	
}
