/*
 * Wizard step where the user picks the camera's own Wi-Fi network before the camera is set up.
 * Tapping the field or the search button opens the system Wi-Fi settings, and on return the
 * phone's current SSID is copied into the field. Next accepts the entry only if it exactly matches
 * the SSID that P2PDevSDK reports for the device ID held in CommonTools. It then stores the entry
 * through CommonTools.setStrHomeWifi and opens NewSetupCameraActivity. onCreate picks the layout
 * from useAlcLayout and must set the content view before initListeners looks up its views.
 */
package com.zenrelin.wizard;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.P2PDevSDK;
import com.zenrelin.CommonTools;

public class SelectCameraSsidActivity extends Activity {
	
	/**
	 * Bound in initListeners and read both by the Next check and by onActivityResult, which writes
	 * the returned SSID into it.
	 */
	private EditText ssidEdit = null;

    // Set to true for ALC app style layout.
    private boolean useAlcLayout = true;

	/**
	 * Used only on the non-ALC layout, where it replaces the default title and home icon with a
	 * custom bar whose back button behaves like the system back key.
	 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.actionbar_sc_title, null);

		ImageButton btnBack = (ImageButton)view.findViewById(R.id.imgBtnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		TextView title = (TextView)view.findViewById(R.id.textTitle);
		title.setText(R.string.sc_title_sensor);
		
		// MATCH_PARENT in both directions makes the custom view fill the whole bar, and the custom
		// view stays hidden until setDisplayShowCustomEnabled(true) runs.
		actionBar.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, 
				ActionBar.LayoutParams.MATCH_PARENT));

		actionBar.setDisplayShowCustomEnabled(true);
	}

	private void initListeners() {
		// Needs setContentView to have run, so both layouts must define editCameraSsid, btnNext
		// and btnSearchSsid.
		ssidEdit = (EditText)findViewById(R.id.editCameraSsid);
		ssidEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				// Request code 0 is the only case onActivityResult handles, so the SSID is read
				// when the user comes back from settings.
				startActivityForResult(intent, 0);
			}
		});

		Button nextButton = (Button)findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks run in order: an empty field gives sc_null_sensor, and only a non-empty
				// mismatch gives sc_camera_ssid_not_match. For example, "Cam_1" against an SDK
				// value of "cam_1" fails, because equals is case-sensitive.
				if (ssidEdit.getText().toString().length() == 0) {
                    showErrorDialog(R.string.sc_null_sensor);
                } else if (!ssidEdit.getText().toString().equals(
                        P2PDevSDK.getCameraSsid(CommonTools.getDid()))) {
                    showErrorDialog(R.string.sc_camera_ssid_not_match);
                } else {
                    // Saved through setStrHomeWifi so later wizard steps can read it from
                    // CommonTools.
                    CommonTools.setStrHomeWifi(ssidEdit.getText().toString());
					Intent intent = new Intent();
					intent.setClass(SelectCameraSsidActivity.this, NewSetupCameraActivity.class);
					startActivity(intent);
				}
			}
		});
		
		ImageButton btnSearch = (ImageButton)findViewById(R.id.btnSearchSsid);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivityForResult(intent, 0);
			}
		});
	}

    /**
     * Shows a one-button alert built from a string resource. The span colours the message black,
     * and the OK button does nothing beyond closing the dialog.
     */
    private void showErrorDialog(int resId) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        String msgStr = this.getResources().getString(resId);
        SpannableString msg = new SpannableString(msgStr);
        msg.setSpan(new ForegroundColorSpan(Color.BLACK), 0, msgStr.length(), 0);
        str.append(msg);

        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create();
        // A touch outside does not close the dialog, so the user has to press OK or back.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // Styling happens after show() because the message view and the positive button exist only
        // once the dialog is shown. That is also why getButton is null-checked.
        Resources res = getResources();
        int lightBlue = res.getColor(R.color.light_blue);
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        Button okbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (null != okbutton) {
            okbutton.setTextColor(lightBlue);
            okbutton.invalidate();
        }

        textView.setGravity(Gravity.CENTER);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so returning from settings by back still refreshes the
		// field from the live connection.
		switch (requestCode) {
		case 0:
			WifiManager wifiMngr = (WifiManager)getSystemService(Context.WIFI_SERVICE);
			// When Wi-Fi is off, or no connection info is returned, the field keeps its previous
			// text.
			if (wifiMngr.isWifiEnabled()) {
				WifiInfo info = wifiMngr.getConnectionInfo();
				if (info != null) {
					String ssid = info.getSSID();
					// WifiManager reports a UTF-8 SSID wrapped in double quotes, so "\"Cam_1\""
					// becomes Cam_1. Every quote is removed, including any inside the name.
					ssid = ssid.replaceAll("\"", "");
					ssidEdit.setText(ssid);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // When true, the activity hides the platform action bar and uses the ALC layout. Otherwise
        // it uses the standard layout plus the custom title bar.
        if (useAlcLayout) {
            getActionBar().hide();
            setContentView(R.layout.activity_sc_select_camera_ssid_alc_style);
        }
        else {
            setContentView(R.layout.activity_sc_select_camera_ssid);
            setupActionBar();
        }

		initListeners();
	}

}
