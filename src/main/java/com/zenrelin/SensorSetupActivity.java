/*
 * Drives a device setup sequence on a background thread and reports its progress as a ring image.
 * The thread sends the home Wi-Fi name and password over HTTP, switches the phone back to the
 * saved home network and waits for it to rejoin. It then retries a P2P connection to the camera
 * and, once connected, calls changeZenreLinDate. onResume starts the worker and onPause stops it
 * through the shared running flag and generation counter, so runs never overlap. Success reveals
 * the Next button; any failure opens SensorSetupFailActivity.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;
import com.zenrelin.sdk.GeneralResultEnum;
import com.zenrelin.sdk.JswP2PDevice;
import com.zenrelin.sdk.JswP2PZenreLin;
import com.zenrelin.sdk.JswP2PStreamDevice;
import com.zenrelin.sdk.OnDeviceConnectListener;

import java.util.List;

/**
 * Acts as the web controller's listener and as the camera's connect listener; only the connect
 * callbacks carry state.
 */
public class SensorSetupActivity extends BaseOmgActivity 
	implements OnOmgWebListener, OnDeviceConnectListener{

	/**
	 * Supplies the device id and password used to build the camera in onCreate.
	 */
	private JswOmgWebController controller;
	
	private ImageButton nextButton = null;
	private ImageView progressImage;
	private TextView destText;
	
	
	/**
	 * Built once in onCreate, used by the worker thread and disconnected in onPause.
	 */
	private JswP2PZenreLin camera = null;
	
	/**
	 * Set by the connect and auth callbacks and cleared before each connect attempt. connectDevice
	 * polls it.
	 */
	private boolean connected = false;
	
	/**
	 * Polls the connected flag 10 times at 100 ms, so one attempt waits about 1 s; it returns
	 * false at once if a pause clears running.
	 */
	private boolean connectDevice() {
		// Cleared before connecting so a success left over from an earlier attempt is not counted.
		connected = false;
		this.camera.connect(this);
		for (int i=0; i<10; i++) {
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
	 * Polls the phone's current SSID up to 50 times at 100 ms, about 5 s, and returns true on the
	 * first match with the stored home network.
	 */
	private boolean waitForHomeWifi() {
		WifiManager wifiMng = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		for (int i=0; i<50; i++) {
			if (!running) {
				return false;
			}
			WifiInfo wifiInfo = wifiMng.getConnectionInfo();
			if (wifiInfo != null) {
				// getSSID returns the name wrapped in double quotes, so they are stripped before
				// comparing with the stored plain name.
				String ssid = wifiInfo.getSSID().replaceAll("\"", "");
				Log.d("JswZenreLinTst", "New SSID="+ssid);
				if (ssid.equals(CommonTools.getStrHomeWifi())) {
					Log.d("JswZenreLinTst", "Right SSID");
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
	 * The Next button stays hidden until setupComplete shows it.
	 */
	private void bindViews() {
		nextButton = (ImageButton)findViewById(R.id.btnNext);
		nextButton.setVisibility(View.GONE);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SensorSetupActivity.this, GuideStorageActivity.class);
				startActivity(intent);
			}
		});
		progressImage = (ImageView)findViewById(R.id.imgSetupProg);
		destText = (TextView)findViewById(R.id.textDest);
	}

	/**
	 * Set true only by a worker that passed its generation check; onPause clears it, and every
	 * wait loop checks it to abandon the run.
	 */
	private boolean running = false;

	private Thread worker;

	/**
	 * Bumped on each pause. A worker compares it with the value captured in onResume and exits if
	 * they differ, so a worker still waiting on an older one never starts after a pause.
	 */
	private int generation;

    /**
     * Stages advance the ring in order: 1 for sending the config, 2 for switching Wi-Fi, 3 for the
     * check, and up to 6 during the rejoin wait. Each failed device attempt adds one more step,
     * then 15 and 16 mark the date change and completion. Any failed stage, or a cleared running
     * flag, ends in setupFail.
     */
    private void runSetup() {
        int progress = 1;
        showProgress(progress);
        if (!sendHomeWifiConfig()) {
        	setupFail();
        	return;
        }
        if (!running) {
        	setupFail();
	        return;
		}
        
        progress++;
        showProgress(progress);
		Log.d("JswZenreLinTst", "Connect to home wifi");
        
        if (!connectSavedHomeWifi() || !running) {
        	setupFail();
        	return;
        }

        progress++;
        showProgress(progress);
		Log.d("JswZenreLinTst", "Check wifi");

        // Wait up to 6 rounds of 5s for the phone to rejoin the home Wi-Fi
        for (int i=0; i<6; i++) {
        	// Each call waits about 5 s. If all six rounds fail, the run does not end here;
        	// control falls through to the device attempts.
        	boolean suc = waitForHomeWifi();
        	if (!running) {
        		setupFail();
            	return;
        	}
        	if (suc) break;
        	// Only odd rounds (1, 3, 5) advance the ring, so six failed rounds move it from 3 to
        	// 6.
        	if (i%2 == 1) {
            	progress++;
            	showProgress(progress);
            }
        }

        Log.d("JswZenreLinTst", "Try to connect device");

        // Reset to 6 whatever the wait loop reached, so the device attempts always start from the
        // same image.
        progress = 6;
        showProgress(progress);
        
        boolean suc2 = false;
        
        // Up to nine attempts, each about 1 s of polling followed by a pause of about 1.3 s.
        for (int i=0; i<9; i++) {
        	suc2 = connectDevice();
        	if (!running) {
        		break;
        	}
        	if (suc2) break;
        	// The pause is split into 100 steps of 13 ms so that a pause of the activity is
        	// noticed within about 13 ms.
        	for (int j=0; j<100; j++) {
        		if (running) {
            	
	        		try {
						Thread.sleep(13);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
        		} else {
        			break;
        		}
        	}
        	// Only failed attempts get here, so nine failures move the ring from 6 to 15.
        	progress++;
            showProgress(progress);
        }
        
        // Checking running as well catches a pause that broke the loop, even when the last attempt
        // succeeded.
        if (!suc2||!running) {
        	setupFail();
            return;
        }
        
        // 16 has no case in showProgress and falls back to the default image.
        showProgress(15);
        
        this.camera.changeZenreLinDate();

        showProgress(16);

        setupComplete();
    }
    
    /**
     * Finds the saved network whose SSID matches the stored home name, then asks the system to
     * switch to it. It returns true once the switch is requested, not once the phone is connected;
     * waitForHomeWifi confirms that. A null list or no match returns false.
     */
    private boolean connectSavedHomeWifi() {
        Log.d("JswZenreLinTst", "Check wifi :" + CommonTools.getStrHomeWifi());
        WifiManager wifiMng = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> wifiConfigs = wifiMng.getConfiguredNetworks();
        if (wifiConfigs != null) {
            for (int i = 0; i < wifiConfigs.size(); i++) {
                WifiConfiguration wifiCon = wifiConfigs.get(i);
                String ssid = wifiCon.SSID.replaceAll("\"", "");
                Log.d("JswZenreLinTst", "ConfiguredWifi index=" + i + " ssid=" + ssid);
                if (ssid.equals(CommonTools.getStrHomeWifi())) {
                    wifiMng.disconnect();
                    // Passing true to enableNetwork disables the other saved networks, so the
                    // phone connects to this one.
                    wifiMng.enableNetwork(wifiCon.networkId, true);
                    wifiMng.reconnect();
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
     * The boolean from httpSetWifi decides whether runSetup goes past the first stage.
     */
    private boolean sendHomeWifiConfig() {
        String ssid = CommonTools.getStrHomeWifi();
        String pwd = CommonTools.getStrWifiPassword();
        Log.d("JswZenreLinTst", "Send http setsta = ssid=" + ssid);
        return JswP2PZenreLin.httpSetWifi(ssid, pwd);
	}



	/**
	 * Maps steps 1 to 15 to their ring images; any other value, such as 16, keeps the default
	 * image. The change is posted to the UI thread because the worker calls this method.
	 */
	private void showProgress(int progress) {
    	
    	int imageId = R.mipmap.img_circle16_p7_setup;
    	
    	switch(progress){
    	case 1:
    		imageId = R.mipmap.img_circle01_p7_setup;
    		break;
    	case 2:
    		imageId = R.mipmap.img_circle02_p7_setup;
    		break;
    	case 3:
    		imageId = R.mipmap.img_circle03_p7_setup;
    		break;
    	case 4:
    		imageId = R.mipmap.img_circle04_p7_setup;
    		break;
    	case 5:
    		imageId = R.mipmap.img_circle05_p7_setup;
    		break;
    	case 6:
    		imageId = R.mipmap.img_circle06_p7_setup;
    		break;
    	case 7:
    		imageId = R.mipmap.img_circle07_p7_setup;
    		break;
    	case 8:
    		imageId = R.mipmap.img_circle08_p7_setup;
    		break;
    	case 9:
    		imageId = R.mipmap.img_circle09_p7_setup;
    		break;
    	case 10:
    		imageId = R.mipmap.img_circle10_p7_setup;
    		break;
    	case 11:
    		imageId = R.mipmap.img_circle11_p7_setup;
    		break;
    	case 12:
    		imageId = R.mipmap.img_circle12_p7_setup;
    		break;
    	case 13:
    		imageId = R.mipmap.img_circle13_p7_setup;
    		break;
    	case 14:
    		imageId = R.mipmap.img_circle14_p7_setup;
    		break;
    	case 15:
    		imageId = R.mipmap.img_circle15_p7_setup;
    		break;
    	}
    	
		final int imageRes = imageId;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressImage.setImageResource(imageRes);
			}
		});
    }


    /**
     * Either auth or connect success counts as connected for connectDevice.
     */
    @Override
	public void OnAuthSuccess(JswP2PDevice camera) {
    	connected = true;
	}


    @Override
	public void OnConnectSuccess(JswP2PDevice camera) {
    	connected = true;
		
	}
    /**
     * A failure leaves the flag false, so connectDevice simply times out.
     */
    @Override
	public void OnConnectFail(JswP2PDevice camera, GeneralResultEnum resultEnum) {
		
	}
	
	/**
	 * Opens HomeWifiSelActivity instead of finishing; the onPause that follows stops the worker.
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
		setContentView(R.layout.activity_sc_sensorsetup);
		controller = CommonTools.getWebController(this);
		controller.setListener(this);
		camera = new JswP2PZenreLin(controller.getDid(), "ZenreLin", controller.getPassword());
        Log.d("JswZenreLinTst", "Create Zenrelin " + controller.getDid());
		setupActionBar();
		bindViews();
	}
	
	/**
	 * Bumping generation under the same lock the worker uses means a worker that has not yet set
	 * running will see the change and exit.
	 */
	@Override
	public void onPause() {
		synchronized (this) {
			running = false;
			generation++;
		}
		// Disconnecting ends any connect attempt still in progress on the worker.
		JswP2PStreamDevice device = camera;
		if (device != null) {
			device.disconnect();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (nextButton !=  null) {
			nextButton.setVisibility(View.GONE);
		}
		if (destText !=  null) {
			destText.setText(R.string.sc_setup_wait);
		}
		// The new worker joins the previous one, which returns soon because onPause cleared
		// running.
		final Thread previous = worker;
		final int gen = generation;
		worker = new Thread() {
            @Override
            public void run() {
            	if (previous != null) {
            		try {
            			previous.join();
            		} catch (InterruptedException e) {
            			return;
            		}
            	}
            	// Checking generation and setting running under the lock prevents a pause from
            	// slipping in between the two steps.
            	synchronized (SensorSetupActivity.this) {
            		if (gen != generation) {
            			return;
            		}
            		running = true;
            	}
            	runSetup();
            }
        };
        worker.start();
	}
	
	/**
	 * Posted to the UI thread because runSetup calls it from the worker.
	 */
	public void setupComplete() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nextButton.setVisibility(View.VISIBLE);
				destText.setText(R.string.sc_setup_success);
			}
		});
		
	}
	
	/**
	 * Called from the worker on any failed stage; the fail screen is started on the UI thread.
	 */
	public void setupFail() {
        Log.d("JswZenreLinTst", "Setup Fail");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(SensorSetupActivity.this, SensorSetupFailActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private Dialog resetDialog;
	
   
	
	/**
	 * Builds a dialog with no title that fills the screen and cannot be dismissed by touching
	 * outside it; the full-size layout is applied after show.
	 */
	public void showResetDialog() {
		resetDialog = new Dialog(this);
		resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resetDialog.setContentView(R.layout.dialog_sc_resetpwd);
		resetDialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(resetDialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		ImageButton btnSave = (ImageButton)resetDialog.findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled so repeated taps do not start more resetPassword threads.
				v.setEnabled(false);
				new Thread() {
					@Override
					public void run() {
						resetPassword();
					}
				}.start();
			}
		});
		resetDialog.show();
		resetDialog.getWindow().setAttributes(lp);
	}
	
	private void resetPassword() {
		
	}

	/**
	 * The web listener callbacks take no action on this screen.
	 */
	@Override
	public void onEnrollSuccess() {


	}

	@Override
	public void onEnrollFail(JswOmgWebFailEnum reason) {


	}

	@Override
	public void onLoginSuccess() {

	}

	@Override
	public void onLoginFail(JswOmgWebFailEnum reason) {

	}
}
