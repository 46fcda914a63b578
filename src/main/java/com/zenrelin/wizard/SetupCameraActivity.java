/*
 * Final setup step, which runs on a background thread while the screen shows a 16-frame progress
 * circle. The thread sends the stored home Wi-Fi name and password to the camera, asks the phone
 * to join the saved home network, and waits until it is connected. It then opens a P2P connection
 * to the camera and waits for a listener callback to set connected. A failure or a pause at a
 * stage opens SetupCameraFailActivity with error code 1 to 4, while success reveals Next, which
 * leads to GuideStorageActivity. The two volatile flags carry state between threads: onResume sets
 * running and onPause clears it, and the SDK callbacks set connected.
 */
package com.zenrelin.wizard;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.zenrelin.CommonTools;
import com.zenrelin.GuideStorageActivity;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.JswOmgWebFailEnum;
import com.zenrelin.OnOmgWebListener;
import com.zenrelin.sdk.GeneralResultEnum;
import com.zenrelin.sdk.JswP2PDevice;
import com.zenrelin.sdk.JswP2PZenreLin;
import com.zenrelin.sdk.OnDeviceConnectListener;

import java.util.List;

public class SetupCameraActivity extends Activity 
		implements OnOmgWebListener, OnDeviceConnectListener {
	
	/**
	 * Written on the UI thread and polled by the setup thread. Once false, every wait loop returns
	 * early and the sequence ends through setupFail.
	 */
	private volatile boolean running = false;
	/**
	 * Set only by OnConnectSuccess and OnAuthSuccess, and polled by connectCamera. Once it is
	 * true, onResume no longer starts a setup thread.
	 */
	private volatile boolean connected = false;
	private Thread setupThread = null;
	
	private JswOmgWebController webController;
	private ImageButton nextButton = null;
	private ImageButton backButton = null;
	private ImageView progressImage;
	private TextView destText;
	private TextView waitText;
	private JswP2PZenreLin zenreLin = null;
	private Dialog resetDialog;

	/**
	 * Starts one connect and then polls up to 10 times at 100 ms, about 1 s in all. It returns
	 * false at once on pause and true on the first poll that sees the flag, which is never earlier
	 * than 100 ms.
	 */
	private boolean connectCamera() {
		zenreLin.connect(this);
		
		for (int i=0; i<10; ++i) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			if (!running) {
				return false;
			}
			
			if (connected) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Polls up to 100 times at 100 ms, about 10 s in all, for a connection whose SSID (quotes
	 * stripped) equals the stored home Wi-Fi name exactly.
	 */
	private boolean waitForWifiConnect() {
		WifiManager wifiMngr = (WifiManager)getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		for (int i=0; i<100; ++i) {
			if (!running) {
				return false;
			}
			
			WifiInfo info = wifiMngr.getConnectionInfo();
			if (info != null) {
				String ssid = info.getSSID();
				ssid = ssid.replaceAll("\"", "");
				if (ssid.equals(CommonTools.getStrHomeWifi())) {
					return true;
				}
			}
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}

	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.actionbar_sc_title, null);

		// Kept in a field so that setupComplete can hide back once the setup has finished.
		backButton = (ImageButton)view.findViewById(R.id.imgBtnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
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

	private void initViews() {
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		// Hidden until setupComplete makes it visible.
		nextButton.setVisibility(View.GONE);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(SetupCameraActivity.this, GuideStorageActivity.class);
				startActivity(intent);
			}
		});
		
		progressImage = (ImageView)findViewById(R.id.imgSetupProg);
		destText = (TextView)findViewById(R.id.textDest);
		waitText = (TextView)findViewById(R.id.textWait);
	}

	/**
	 * Step numbers drive the progress image: 1 before sending the config, 2 before switching
	 * networks, 3 before waiting, then 4 and 5 during the waits. Steps 6 onward are shown during
	 * the camera attempts, and the rest up to 16 at the end. A failed stage or a pause ends the
	 * thread through setupFail with that stage's code.
	 */
	private void runSetupSequence() {
		int nextStep = 1;
		
		showSetupStep(nextStep++);
		
		if (!sendWifiConfig() || !running) {
			setupFail(1);
			return;
		}
		
		showSetupStep(nextStep++);
		
		if (!connectToHomeWifi() || !running) {
			setupFail(2);
			return;
		}
		
		showSetupStep(nextStep++);
		
		boolean networkConnected = false;
		int i=0;
		// Up to six waits of about 10 s each, with every third failed wait advancing one step:
		// after 3 failures step 4, after 6 step 5. If all six fail, the sequence still goes on to
		// the camera connection.
		while (i<6) {
			networkConnected = waitForWifiConnect();
			
			if (!running) {
				setupFail(3);
				return;
			}
			
			if (networkConnected) {
				break;
			}
			
			if (++i%3 == 0) {
				showSetupStep(nextStep++);
			}
		}
		
		// Fills any steps left up to 5 at 250 ms each. For example, connecting on the first wait
		// leaves nextStep at 4, so steps 4 and 5 show and nextStep becomes 6.
		while (nextStep<6) {
			showSetupStep(nextStep++);
			
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// This local holds each attempt's result, while the field of the same name is what
		// connectCamera polls.
		boolean connected = false;
		i=0;
		// Up to 5 attempts, each about 1 s plus a 100 × 4 ms pause. A pause or five failed
		// attempts lead to setupFail(4).
		while (i<5) {
			connected = connectCamera();
			
			if (!running) {
				break;
			}
			
			if (connected) {
				break;
			}
			
			for (int j=0; j<100; ++j) {
				if (!running) {
					break;
				}
				
				try {
					Thread.sleep(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Each failed attempt advances one frame. Success on the third attempt shows 6 and 7
			// first, so the closing loop then runs from 8.
			showSetupStep(nextStep++);
			
			i++;
		}
		
		if (!running || !connected) {
			setupFail(4);
			return;
		}
		
		// Shows the remaining frames to 16 at 120 ms each. Step 16 falls to the default image in
		// showSetupStep.
		while (nextStep<17) {
			showSetupStep(nextStep++);
			
			try {
				Thread.sleep(120);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		setupComplete();
	}

	/**
	 * Finds the saved configuration whose SSID, with quotes stripped, equals the stored home
	 * Wi-Fi. It disconnects, enables that network with the flag that also disables the others,
	 * reconnects, and waits 1 s. True means the switch was requested and not that it finished,
	 * which waitForWifiConnect checks. A null or unmatched list returns false, which gives error
	 * code 2.
	 */
	private boolean connectToHomeWifi() {
		WifiManager wifiMngr = (WifiManager)getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		List<WifiConfiguration> configList = wifiMngr.getConfiguredNetworks();
		if (configList != null) {
			for (int i=0; i<configList.size(); ++i) {
				WifiConfiguration config = configList.get(i);
				String ssid = config.SSID;
				ssid = ssid.replaceAll("\"", "");
				if (ssid.equals(CommonTools.getStrHomeWifi())) {
					wifiMngr.disconnect();
					wifiMngr.enableNetwork(config.networkId, true);
					wifiMngr.reconnect();
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Sends the name and password saved by SelectWifiNetworkActivity, and a false result gives
	 * error code 1.
	 */
	private boolean sendWifiConfig() {
		return JswP2PZenreLin.httpSetWifi(CommonTools.getStrHomeWifi(), 
				CommonTools.getStrWifiPassword());
	}

	private void showSetupStep(int stepNum) {
		// Any step outside 1 to 15, including 16, keeps this default frame.
		int resId = R.mipmap.img_circle16_p7_setup;
		
		switch (stepNum) {
		case 1:
			resId = R.mipmap.img_circle01_p7_setup;
			break;
		case 2:
			resId = R.mipmap.img_circle02_p7_setup;
			break;
		case 3:
			resId = R.mipmap.img_circle03_p7_setup;
			break;
		case 4:
			resId = R.mipmap.img_circle04_p7_setup;
			break;
		case 5:
			resId = R.mipmap.img_circle05_p7_setup;
			break;
		case 6:
			resId = R.mipmap.img_circle06_p7_setup;
			break;
		case 7:
			resId = R.mipmap.img_circle07_p7_setup;
			break;
		case 8:
			resId = R.mipmap.img_circle08_p7_setup;
			break;
		case 9:
			resId = R.mipmap.img_circle09_p7_setup;
			break;
		case 10:
			resId = R.mipmap.img_circle10_p7_setup;
			break;
		case 11:
			resId = R.mipmap.img_circle11_p7_setup;
			break;
		case 12:
			resId = R.mipmap.img_circle12_p7_setup;
			break;
		case 13:
			resId = R.mipmap.img_circle13_p7_setup;
			break;
		case 14:
			resId = R.mipmap.img_circle14_p7_setup;
			break;
		case 15:
			resId = R.mipmap.img_circle15_p7_setup;
			break;
		}
		final int iconRes = resId;

		// Called from the setup thread, so the ImageView update is posted to the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				progressImage.setImageResource(iconRes);
			}
		});
	}

	/**
	 * Either success callback sets the flag. OnConnectFail does nothing, so a failed connect shows
	 * up only as connectCamera timing out.
	 */
	@Override
	public void OnAuthSuccess(JswP2PDevice device) {
		connected = true;
	}//OnAuthSuccess

	@Override
	public void OnConnectFail(JswP2PDevice device, GeneralResultEnum resultEnum) {
	}//OnConnectFail

	@Override
	public void OnConnectSuccess(JswP2PDevice device) {
		connected = true;
	}//OnConnectSuccess

	@Override
	public void onEnrollFail(JswOmgWebFailEnum arg0) {
	}//onEnrollFail

	@Override
	public void onEnrollSuccess() {
	}//onEnrollSuccess

	@Override
	public void onLoginFail(JswOmgWebFailEnum arg0) {
	}//onLoginFail

	@Override
	public void onLoginSuccess() {
	}//onLoginSuccess

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_setup_camera);
		
		// The shared controller supplies the device ID and password for the P2P object, and this
		// activity is registered as its listener.
		webController = CommonTools.getWebController(this);
		webController.setListener(this);
		zenreLin = new JswP2PZenreLin(webController.getDid(), "ZenreLin", webController.getPassword());
		
		setupActionBar();
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Makes the setup thread stop at its next check, and the stage it was in then reports
		// failure through setupFail.
		running = false;
	}

	/**
	 * Each resume before a successful connect restarts the whole sequence from step 1 on a new
	 * thread, unless the previous setup thread is still alive, in which case it carries on.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (!connected) {
			running = true;
			if (setupThread == null || !setupThread.isAlive()) {
				setupThread = new Thread() {
					public void run() {
						runSetupSequence();
					}
				};
				setupThread.start();
			}
		}
	}
	
	/**
	 * Called from the setup thread. It shows Next, hides back and the wait text, and shows the
	 * success message.
	 */
	public void setupComplete() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nextButton.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.INVISIBLE);
				destText.setText(R.string.sc_setup_success);
				waitText.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * errorNum goes out as the "errorCode" extra: 1 means sending the config failed, 2 means no
	 * saved home network, 3 means a pause while waiting for Wi-Fi, and 4 means a pause or the
	 * camera connection failing.
	 */
	public void setupFail(final int errorNum) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(SetupCameraActivity.this, SetupCameraFailActivity.class);
				intent.putExtra("errorCode", errorNum);
				startActivity(intent);
			}
		});
	}
	/**
	 * Opens an untitled, full-screen dialog from dialog_sc_resetpwd. Save disables itself before
	 * running resetPassword on a new thread, so it fires at most once per dialog.
	 */
	public void showResetDialog() {
		resetDialog = new Dialog(this);
		resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resetDialog.setContentView(R.layout.dialog_sc_resetpwd);
		resetDialog.setCanceledOnTouchOutside(false);
		android.view.WindowManager.LayoutParams cmgLp = new android.view.WindowManager.LayoutParams();
		// The current window attributes are copied and widened here, and they are applied only
		// after show(), when the dialog window is in use.
		cmgLp.copyFrom(resetDialog.getWindow().getAttributes());
		cmgLp.width = WindowManager.LayoutParams.MATCH_PARENT;
		cmgLp.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		ImageButton saveButton = (ImageButton)resetDialog.findViewById(R.id.btnSave);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				new Thread() {
					public void run() {
						resetPassword();
					}
				}.start();
			}
		});
		resetDialog.show();
		resetDialog.getWindow().setAttributes(cmgLp);
	}

	private void resetPassword() {
	}
}
