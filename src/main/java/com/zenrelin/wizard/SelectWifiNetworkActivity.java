/*
 * Wizard step where the user enters the home Wi-Fi name and password, either typing the name or
 * picking it from a scan. startWifiScan shows a non-cancelable wait dialog, registers a one-shot
 * WifiScanReceiver, clears ssidList and starts the scan. The receiver copies the results into
 * ssidList, unregisters itself, dismisses the wait dialog and opens showNetworkListDialog, where
 * tapping a row fills the name field. Next requires both fields, stores them in CommonTools and
 * opens SetupCameraActivity, which reads them back. onDestroy unregisters the receiver if a scan
 * is still pending.
 */
package com.zenrelin.wizard;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.DlgWaitSetAdv;
import com.zenrelin.CommonTools;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiNetworkActivity extends Activity {
	private EditText editNetwork, editPassword;
	/**
	 * Shared by the scan receiver, which fills it, and the list dialog's adapter, which shows it.
	 * Entries keep scan order and are not de-duplicated.
	 */
	private ArrayList<String> ssidList = new ArrayList<String>();
	private WifiManager wifiManager;
	/**
	 * Holds the wait dialog while a scan runs, and is set back to null once the results dialog
	 * replaces it.
	 */
	private DlgWaitSetAdv scanDialog;
	/**
	 * Non-null only between startWifiScan and the first results broadcast, which lets onDestroy
	 * tell whether the receiver is still registered.
	 */
	private WifiScanReceiver scanReceiver;
	
	private class WifiScanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each ScanResult adds its SSID as reported. Two access points broadcasting "Home"
			// therefore give two "Home" rows, and a hidden network can add an empty row.
			List<ScanResult> scanResultList = wifiManager.getScanResults();
			
			for (int i = 0; i < scanResultList.size(); ++i) {
				String ssid = scanResultList.get(i).SSID;
				ssidList.add(ssid);
			}
			
			// Unregistering here makes each search produce one list. Nulling the field stops
			// onDestroy from unregistering it a second time, which the platform rejects with
			// IllegalArgumentException.
			unregisterReceiver(scanReceiver);
			scanReceiver = null;
			
			// Dialog work is posted to the UI thread, and the null check keeps a late second run
			// from dismissing an already cleared dialog.
			SelectWifiNetworkActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (scanDialog != null) {
						scanDialog.dismiss();
						scanDialog = null;
					}
					
					showNetworkListDialog();
				}
			});
			
		}
	}

	/**
	 * Same custom title bar as the other wizard steps, with back mapped to onBackPressed.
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
		
		actionBar.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, 
				ActionBar.LayoutParams.MATCH_PARENT));

		actionBar.setDisplayShowCustomEnabled(true);
	}

	private void initListeners() {
		editNetwork = (EditText)findViewById(R.id.editNetwork);
		// Each field hides its hint while focused and shows it again on losing focus.
		editNetwork.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (!hasFocus) {
					editNetwork.setHint(R.string.sc_network_hint);
				} else {
					editNetwork.setHint("");
				}
			}
		});
		editPassword = (EditText)findViewById(R.id.editPassword);
		editPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (!hasFocus) {
					editPassword.setHint(R.string.sc_password_hint);
				} else {
					editPassword.setHint("");
				}
			}
		});
		
		ImageButton btnNext = (ImageButton)findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both fields must be non-empty, and either one empty shows the sc_null_wifi
				// dialog.
				if ((editNetwork.getText().toString().length() == 0)
						|| (editPassword.getText().toString().length() == 0)) {
					showErrorDialog();
				} else {
					// SetupCameraActivity reads these two values through getStrHomeWifi and
					// getStrWifiPassword when it sends them to the camera.
					CommonTools.setStrHomeWifi(editNetwork.getText().toString());
					CommonTools.setStrWifiPassword(editPassword.getText().toString());
					Intent intent = new Intent();
					intent.setClass(SelectWifiNetworkActivity.this, SetupCameraActivity.class);
					startActivity(intent);
				}
			}
		});
		
		ImageButton btnSearch = (ImageButton)findViewById(R.id.btnSearchWifi);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startWifiScan();
			}
		});
	}

	/**
	 * The receiver is registered before startScan so that the results broadcast cannot arrive
	 * unheard. The list is cleared before scanning so that old entries never mix with new ones.
	 * Because the dialog cannot be cancelled, the screen stays blocked until results arrive.
	 */
	private void startWifiScan() {
		scanDialog = new DlgWaitSetAdv(this, 100, R.string.tips_scanning, null);
		scanDialog.setCancelable(false);
		scanDialog.show();
		wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		scanReceiver = new WifiScanReceiver();
		registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		ssidList.clear();
		wifiManager.startScan();
	}

	/**
	 * Same styled alert as the field check needs: black message text, a light-blue OK button and a
	 * centered message. The styling is applied after show(), once the views exist.
	 */
	private void showErrorDialog() {
        SpannableStringBuilder str = new SpannableStringBuilder();
        String msgStr = this.getResources().getString(R.string.sc_null_wifi);
        SpannableString msg = new SpannableString(msgStr);
        msg.setSpan(new ForegroundColorSpan(Color.BLACK), 0, msgStr.length(), 0);
        str.append(msg);
        AlertDialog alertDialog = new AlertDialog.Builder(
        		new ContextThemeWrapper(this, R.style.AlertDialogCustom))
            .setMessage(msg)
            .setPositiveButton(R.string.btn_ok, 
	            new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) { 
	                    return;
	                } 
	            })
            .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        Resources res = getResources();
        int lightBlue = res.getColor(R.color.light_blue);
        TextView textView = (TextView)alertDialog.findViewById(android.R.id.message);
        Button okbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if(null != okbutton) {
        	okbutton.setTextColor(lightBlue);
            okbutton.invalidate();
        }
        
        textView.setGravity(Gravity.CENTER);
	}

	/**
	 * Builds a Cancel-only dialog around a ListView inside a LinearLayout that uses the
	 * CustomListView theme. The list has black 2-pixel dividers.
	 */
	private void showNetworkListDialog() {
		LinearLayout linearLayout = new LinearLayout(
				new ContextThemeWrapper(this, R.style.CustomListView));
		linearLayout.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		
        ListView lv = new ListView(this);
        lv.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.black)));
        lv.setDividerHeight(2);
        lv.setFadingEdgeLength(1);
        // ArrayAdapter uses ssidList itself as its data, so a row's position is also the index
        // into ssidList.
        lv.setAdapter(new ArrayAdapter<String>(this, 
        		android.R.layout.simple_list_item_1, ssidList) {
            @Override 
            public View getView(int position, View convertView, ViewGroup parent) {
	            // The row view may be recycled, so the text colour is forced to black on every
	            // call rather than once.
	            View v = super.getView(position, convertView, parent);
	            TextView item = (TextView)v.findViewById(android.R.id.text1);
	            item.setTextColor(Color.BLACK);
                return v;
            }
        });
        
        linearLayout.addView(lv);
        
		AlertDialog listDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.ListDialogCustom))
				.setView(linearLayout)
				.setNegativeButton(R.string.btn_cancel, 
			            new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {
			                	dialog.cancel();
			                }
			            })
				.create();
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.show();
        // The listener is attached after show(), and it captures listDialog so that a tap fills
        // the network field and closes the list in one step.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, 
            		View clickedView, int position, long id) {
                String ssid = ssidList.get(position);
                editNetwork.setText(ssid);
                listDialog.cancel();
            }
        });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_select_wifi_network);
		setupActionBar();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// Covers leaving the screen while a scan is still pending, when the receiver has not yet
		// unregistered itself.
		if (scanReceiver != null) {
			unregisterReceiver(scanReceiver);
			scanReceiver = null;
		}
		super.onDestroy();
	}

}
