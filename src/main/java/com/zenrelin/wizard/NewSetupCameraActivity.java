/*
 * Walks the user through putting a camera onto a home Wi‑Fi network, step by step, and shows
 * progress as a growing circle. mainHandler acts as a state machine: message 3 opens the network
 * dialog, 4 sends the credentials to the camera, 5 joins the phone to the home network, 6 opens a
 * P2P connection to the camera, and 7 marks success. SDK callbacks go through ioCtrlHandler, which
 * can send message 7 or cause a failure. Any step that fails goes to a failure screen with a code
 * from 1 to 4. After success, a camera that still has the default security code must get a new one
 * before the user moves on.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.ipcamapi.R;
import com.lorsatec.utility.DisplayInformation;
import com.lorsatec.utility.WifiHelper;
import com.lorsatec.view.CircleView;
import com.lorsatec.view.CircleViewAnimation;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.P2PDevSDK;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.Alert;
import com.velvalia.app02hd.DlgWaitSetAdv;
import com.zenrelin.CommonTools;
import com.zenrelin.GuideStorageActivity;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.sdk.JswP2PZenreLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsw.android.os.CountDownTimer;

public class NewSetupCameraActivity extends Activity implements IAVListener, IRecvIOCtrlListener {
	/**
	 * Set only by setupComplete; the retry timer in step 6 reads it and stops once it is true.
	 */
	private boolean setupDone = false;
	/**
	 * Set when the SDK reports event 5004, so the retry timer in step 6 stops without raising a
	 * second timeout failure.
	 */
	private boolean connectFailed = false;
	private CircleView circleView;
	private CircleViewAnimation circleAnimation;
	private TextView destText;
	private TextView waitText;
	private DlgWaitSetAdv waitDialog;
	private EditText networkEdit;
	private EditText passwordEdit;

	/**
	 * Filled by scanTimeoutTask and used directly as the list dialog's adapter data, so an item's
	 * position matches its index here.
	 */
	private ArrayList<String> scannedSsids = new ArrayList<>();
	private Button nextButton = null;
	private ImageButton showPasswordButton = null;

	private AlertDialog messageDialog = null;
	private AlertDialog wifiDialog = null;
	private P2PDevSDK p2pDevSDK = null;

	private JswOmgWebController webController;
	/**
	 * Holds the new security code from the moment command 21 is accepted for sending until reply
	 * 22 confirms it; only then is it written to webController.
	 */
	private String pendingPassword = null;

	/**
	 * Built with the no-argument Handler constructor during field setup, so it is bound to the
	 * main looper and every case below runs on the UI thread, except the worker thread that case 4
	 * starts.
	 */
	private Handler mainHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The cases chain forward: each success path sends the next code, usually after 500
			// ms, so the short catch-up animation can finish first. Progress runs 5, 30, 60, 180,
			// 355 and then 360 degrees.
			switch (msg.what) {
			case 3:
				showWifiSelectDialog();
				break;
			// Sending to the camera can take several HTTP attempts, so it runs on its own thread.
			// The circle creeps to 60 over 10 s as a rough progress bar.
			case 4:
				animateCircleTo(60, 10000);
				new Thread(new Runnable() {

					@Override
					public void run() {
						// This blocks for up to six requests. A false result gives failure code 1,
						// and the flow ends there.
						boolean bSuccess = sendWifiSettings();
						if (!bSuccess) {
							setupFail(1);
						} else {
							animateCircleTo(60, 500);
							Message m = mainHandler.obtainMessage();
							m.what = 5;
							mainHandler.sendMessageDelayed(m, 500);
						}
					}
				}).start();
				break;
			// Joins the phone to the home network with the credentials saved from the dialog. Any
			// failure reported by WifiHelper gives code 2.
			case 5:
				animateCircleRange(60, 180, 45000);
				WifiHelper wifiHelper = new WifiHelper(getApplicationContext());
				wifiHelper.setListener(new WifiHelper.Listener() {

					@Override
					public void onConnectedSuccess() {
						animateCircleTo(180, 500);
						Message m = mainHandler.obtainMessage();
						m.what = 6;
						mainHandler.sendMessageDelayed(m, 500);
					}

					@Override
					public void onConnectedFail(int reason) {
						animateCircleTo(180, 500);
						setupFail(2);
					}
				});
				wifiHelper.connect(CommonTools.getStrHomeWifi(), CommonTools.getStrWifiPassword());
				break;
			// The camera should now be reachable over P2P. The lock serialises creation with the
			// timer, setupFail and the dialogs, which all read or clear p2pDevSDK from other
			// threads.
			case 6:
				animateCircleRange(180, 355, 120000);
				synchronized (NewSetupCameraActivity.this) {
					P2PDev.setNetworkAvailable(true);
					P2PDev.initAll(getResources().getString(R.string.pppp_init_params));
					p2pDevSDK = new P2PDevSDK(NewSetupCameraActivity.this);
					p2pDevSDK.setCam_name("ZenreLin");
					p2pDevSDK.setDev_id1(webController.getDid());
					p2pDevSDK.setView_pwd(webController.getPassword());
					p2pDevSDK.assembleUID();
					// Both listeners are registered before startConn, so connection events and IO
					// control replies reach updateAVInfo and onRecvIOCtrlData.
					p2pDevSDK.regAVListener(NewSetupCameraActivity.this);
					p2pDevSDK.regRecvIOCtrlListener(NewSetupCameraActivity.this);
					p2pDevSDK.startConn(0);
				}
				// Runs with a 120000 ms total and a 5000 ms interval. Each tick calls startConn
				// again while no outcome has been recorded, and onFinish reports a timeout.
				new CountDownTimer(120000, 5000) {
					boolean finished = false;

					@Override
					public void onTick(long millisUntilFinished) {
						// The local finished flag and cancel() stop further retries once the setup
						// has failed or succeeded.
						if (connectFailed || setupDone || finished) {
							finished = true;
							this.cancel();
							return;
						}
						synchronized (NewSetupCameraActivity.this) {
							if (p2pDevSDK != null) {
								p2pDevSDK.startConn(0);
							}
						}
					}

					@Override
					public void onFinish() {
						if (connectFailed || setupDone || finished) {
							finished = true;
							this.cancel();
							return;
						}
						// No success event (5099) and no failure event (5004) arrived before the
						// countdown ended, so this gives code 3.
						setupFail(3);
					}
				}.start();
				break;
			// Sent by ioCtrlHandler 500 ms after event 5099, once the circle has reached 360.
			case 7:
				setupComplete();
				break;
			}
		}
	};

	/**
	 * Shows a modal wait dialog and starts a scan. The results are handled by scanTimeoutTask,
	 * either right after the scan broadcast or after the 7 s delay, whichever comes first.
	 */
	private void searchWifi() {
		waitDialog = new DlgWaitSetAdv(NewSetupCameraActivity.this,
				100, com.torriza.sighthd.R.string.tips_scanning, null);
		waitDialog.setCancelable(false);
		waitDialog.show();

		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifiScanReceiver = new WifiScanReceiver();
		// Registered anew on each search. scanTimeoutTask unregisters it, so each registration is
		// paired with exactly one run of that task.
		registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		scannedSsids.clear();
		wifiManager.startScan(); // ставим сканирование wifi сетей
		// через 7 секунд принудительно заруливаем дальше
		mainHandler.postDelayed(scanTimeoutTask, 7000);
	}

	/**
	 * Runs once per scan. It reads whatever results the WifiManager holds, even stale or empty
	 * ones, so the list dialog always opens.
	 */
	private Runnable scanTimeoutTask = new Runnable() { // задание на таймаут
														// сканирования wifi
		public void run() {
			// This must happen before the list is built. A second run of this task without a new
			// registration would make unregisterReceiver throw.
			unregisterReceiver(wifiScanReceiver);
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			List<ScanResult> scanResults = wifiManager.getScanResults();
			for (int i = 0; i < scanResults.size(); i++) {
				// Keeps only 2.4 GHz results (2400–2500 MHz) and drops the camera's own access
				// points. For example, a 2437 MHz network is kept and a 5180 MHz one is skipped.
				// Each matching result is added, so an SSID heard from several access points
				// appears once per result.
				if (scanResults.get(i).frequency >= 2400 && scanResults.get(i).frequency <= 2500) {
					if (!P2PDevSDK.isCameraAp(scanResults.get(i).SSID)) {
						scannedSsids.add(scanResults.get(i).SSID);
					}
				}
			}

			// The task can run from the handler or after the broadcast, and the dialog work below
			// must happen on the UI thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (waitDialog != null) {
						waitDialog.dismiss();
						waitDialog = null;
					}
					showWifiListDialog();
				}
			});
		}
	};

	private class WifiScanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) { // wifi
																// сканирование
																// завершилось
			mainHandler.removeCallbacks(scanTimeoutTask); // убираем задание на
															// таймаут
			mainHandler.post(scanTimeoutTask); // и сразу его запускаем, поскольку
												// результаты сканирования
												// радиоэфира готовы
		}
	}

	/**
	 * Calls the blocking network helpers, so it must run off the UI thread. Each round tries the
	 * OkHttp variant first and falls back to the plain HTTP one.
	 */
	private boolean sendWifiSettings() {
		String strHomeWifi = CommonTools.getStrHomeWifi();
		String strWifiPassword = CommonTools.getStrWifiPassword();
		boolean success = false;
		int counter = 3;
		// Up to 3 rounds, so at most 6 requests. For example, if OkHttp fails and HTTP succeeds in
		// round 1, it returns true after 2 calls.
		while (!success && counter-- > 0) {
			success = JswP2PZenreLin.okhttpSetWifi(strHomeWifi, strWifiPassword);
			System.out.println("okhttpSetWifi, success=" + success);
			if (!success) {
				success = JswP2PZenreLin.httpSetWifi(strHomeWifi, strWifiPassword);
				System.out.println("httpSetWifi, success=" + success);
			}
		}
		return success;
	}

	/**
	 * The Next button stays hidden until setupComplete shows it, so the user cannot leave before
	 * the camera answers.
	 */
	private void initViews() {
		nextButton = (Button) findViewById(com.torriza.sighthd.R.id.btnNext);
		nextButton.setVisibility(View.GONE);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A camera still on the default code "123456" must get a new code first. Success
				// on that path goes to the main screen instead of the storage guide.
				if (webController.getPassword().equals("123456")) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							showChangeSecurityCodeAlertDialog();
						}
					});
					return;
				}
				openStorageGuide();
			}
		});
		circleView = (CircleView) findViewById(com.torriza.sighthd.R.id.circleView);
		circleView.setBackgroundColor(Color.WHITE);
		circleView.setColor(0xFF8FD3F5);
		circleView.setStrokeWidth(60);
		destText = (TextView) findViewById(com.torriza.sighthd.R.id.textDest);
		waitText = (TextView) findViewById(com.torriza.sighthd.R.id.textWait);
	}

	/**
	 * Replaces any running animation with a sweep from fromAngle to toAngle. It posts to the UI
	 * thread because it is called from worker and listener threads as well.
	 */
	private void animateCircleRange(final int fromAngle, final int toAngle, final long duration) {
		runOnUiThread(new Runnable() {
			public void run() {
				circleView.clearAnimation();
				circleAnimation = new CircleViewAnimation(circleView, fromAngle, toAngle);
				circleAnimation.setDuration(duration);
				circleView.startAnimation(circleAnimation);
			}
		});
	}

	/**
	 * Like animateCircleRange, but it starts from wherever the circle is now, so it is used for
	 * the short 500 ms catch-up jumps.
	 */
	private void animateCircleTo(final int angle, final long duration) {
		runOnUiThread(new Runnable() {
			public void run() {
				circleView.clearAnimation();
				circleAnimation = new CircleViewAnimation(circleView, angle);
				circleAnimation.setDuration(duration);
				circleView.startAnimation(circleAnimation);
			}
		});
	}

	/**
	 * webController must be set before startSetup, because the later steps read the device id and
	 * password from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(com.torriza.sighthd.R.layout.activity_sc_setup_camera_new_alc_style);
		webController = CommonTools.getWebController(this);

		initViews();
		startSetup();
	}
	
	/**
	 * Left empty so the back key cannot leave the screen while setup is in progress.
	 */
	@Override
	public void onBackPressed() {
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Sets the starting angle of 5 and sends code 3 to begin the chain. The dialog opens on a
	 * later pass through the main loop.
	 */
	private void startSetup() {
		circleView.setAngle(5);
		Message m = mainHandler.obtainMessage();
		m.what = 3;
		mainHandler.sendMessage(m);
	}

	/**
	 * Sets the flag at once from whatever thread calls it, so the retry timer can see it. The view
	 * changes are posted to the UI thread.
	 */
	public void setupComplete() {
		setupDone = true;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				nextButton.setVisibility(View.VISIBLE);
				destText.setText(com.torriza.sighthd.R.string.sc_setup_success);
				waitText.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Can be called from the worker thread, a WifiHelper callback, the timer or ioCtrlHandler. It
	 * releases the SDK under the lock and then opens the failure screen with errCode (1 to 4).
	 * This activity is not finished here.
	 */
	public void setupFail(final int errCode) {
		synchronized (this) {
			if (p2pDevSDK != null) {
				p2pDevSDK.unregRecvIOCtrlListener(this);
				p2pDevSDK.unregAVListener(this);
				p2pDevSDK.stopConn(false);
				p2pDevSDK = null;
			}
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(NewSetupCameraActivity.this, SetupCameraFailActivity.class);
				intent.putExtra("errorCode", errCode);
				startActivity(intent);
			}
		});
	}

	/**
	 * Caps the new security code at 15 characters, which keeps it well inside the 32-byte slot of
	 * the command 21 packet.
	 */
	private InputFilter lengthFilter = new InputFilter.LengthFilter(15);
	/**
	 * The allowed characters come from a string resource. If any character in the inserted range
	 * is missing from that set, the whole insertion is rejected by returning "", and null accepts
	 * it unchanged. For example, pasting a 4-character string with one disallowed character adds
	 * nothing.
	 */
	private InputFilter securityCodeFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String chars = NewSetupCameraActivity.this.getText(R.string.rule_security_code).toString();
			char[] charsArray = chars.toCharArray();
			char mChar;
			String mStr = null;
			for (int k = start; k < end; k++) {
				mChar = source.charAt(k);
				mStr = String.valueOf(mChar);
				if (!new String(charsArray).contains(mStr)) {
					return "";
				}
			}
			return null;
		}
	};

	/**
	 * Same accept-or-reject rule as securityCodeFilter, checked against the Wi‑Fi password
	 * resource. It is installed on passwordEdit by the show/hide toggle in bindWifiViews.
	 */
	private InputFilter wifiPasswordFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String chars = NewSetupCameraActivity.this.getText(R.string.rule_wifi_password).toString();
			char[] charsArray = chars.toCharArray();
			char mChar;
			String mStr = null;
			for (int k = start; k < end; k++) {
				mChar = source.charAt(k);
				mStr = String.valueOf(mChar);
				if (!new String(charsArray).contains(mStr)) {
					return "";
				}
			}
			return null;
		}
	};

	/**
	 * Any earlier messageDialog is dismissed before a new one replaces it, so only one is held at
	 * a time.
	 */
	public void showChangeSecurityCodeAlertDialog() {
		LayoutInflater inflater = LayoutInflater.from(NewSetupCameraActivity.this);
		View root = inflater.inflate(com.torriza.sighthd.R.layout.dialog_sc_resetpwd, null);

		if (messageDialog != null) {
			messageDialog.dismiss();
			messageDialog = null;
		}
		messageDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_DialogWhenLarge)
				.setView(root).create();
		bindResetPasswordViews(root);
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.setCancelable(false);
		// requestWindowFeature must come before show(), which installs the dialog's content.
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.show();
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		param.copyFrom(messageDialog.getWindow().getAttributes());
		// The size is set after show(), once the window exists. For example, on a 1920 px tall
		// screen the height is 1280 and the width is (int)(1280 × 0.715) = 915.
		param.height = DisplayInformation.getHeightPixels(this) * 2 / 3;
		param.width = (int) (param.height * 0.715);
		messageDialog.getWindow().setAttributes(param);
	}

	/**
	 * Wires up the code-change dialog. Save checks the two fields and then sends command 21. The
	 * dialog stays open until reply 22 arrives in ioCtrlHandler.
	 */
	private void bindResetPasswordViews(View dialogView) {
		final EditText newPasswordEdit = (EditText) dialogView.findViewById(com.torriza.sighthd.R.id.edtNewPassword);
		newPasswordEdit.setFilters(new InputFilter[] { securityCodeFilter, lengthFilter });
		newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					newPasswordEdit.setHint(com.torriza.sighthd.R.string.sc_hint_enter_new_code);
				} else {
					newPasswordEdit.setHint("");
				}
			}
		});

		final EditText confirmPasswordEdit = (EditText) dialogView
				.findViewById(com.torriza.sighthd.R.id.edtConfirmPassword);
		confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					confirmPasswordEdit.setHint(com.torriza.sighthd.R.string.sc_hint_confirm_again);
				} else {
					confirmPasswordEdit.setHint("");
				}
			}
		});

		ImageButton saveButton = (ImageButton) dialogView.findViewById(com.torriza.sighthd.R.id.btnSave);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String newPassword = newPasswordEdit.getText().toString();
				String confirmPassword = confirmPasswordEdit.getText().toString();
				// The checks run in order: both fields filled, not the default code, and the two
				// entries equal. Only the default-code branch returns early, and the other
				// branches simply fall through to the end.
				if (newPassword.length() == 0 || confirmPassword.length() == 0) {
					Alert.showToast(NewSetupCameraActivity.this, NewSetupCameraActivity.this
							.getText(com.torriza.sighthd.R.string.tips_all_field_can_not_empty).toString());
				} else if (newPassword.equals("123456")) {
					Alert.showToast(NewSetupCameraActivity.this, NewSetupCameraActivity.this
							.getText(com.torriza.sighthd.R.string.tips_fail_set_password).toString());
					return;
				} else if (!newPassword.equals(confirmPassword)) {
					Alert.showToast(NewSetupCameraActivity.this, NewSetupCameraActivity.this
							.getText(com.torriza.sighthd.R.string.tips_new_passwords_do_not_match).toString());
				} else {
					synchronized (NewSetupCameraActivity.this) {
						if (p2pDevSDK != null) {
							// old password in bytes 0..31, new password from byte 32
							byte[] setPasswd = new byte[64];
							// Zero-filled, so each code is null-terminated inside its 32-byte
							// half. For example, "123456" fills bytes 0–5 and a 15-character new
							// code fills bytes 32–46.
							Arrays.fill(setPasswd, (byte) 0);
							byte[] oldPasswd = "123456".getBytes();
							System.arraycopy(oldPasswd, 0, setPasswd, 0, oldPasswd.length);
							byte[] passwd = newPassword.getBytes();
							System.arraycopy(passwd, 0, setPasswd, 32, passwd.length);
							// A positive return only means the command was queued. The real result
							// comes back as message 22 in ioCtrlHandler.
							int ret = p2pDevSDK.sendIOCtrl_outer(21, setPasswd);
							if (ret > 0) {
								NewSetupCameraActivity.this.pendingPassword = newPassword;
							} else {
								Alert.showToast(NewSetupCameraActivity.this, NewSetupCameraActivity.this
										.getText(com.torriza.sighthd.R.string.tips_fail_set_password).toString());
							}
						} else {
							Alert.showToast(NewSetupCameraActivity.this, NewSetupCameraActivity.this
									.getText(com.torriza.sighthd.R.string.tips_fail_set_password).toString());
						}
					}
				}
			}
		});

		final ImageButton showNewPasswordButton = (ImageButton) dialogView
				.findViewById(com.torriza.sighthd.R.id.btnShowNewPassword);
		showNewPasswordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (newPasswordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
					newPasswordEdit
							.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showNewPasswordButton.setImageResource(com.torriza.sighthd.R.mipmap.icon_eye_show_field);
				} else {
					newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showNewPasswordButton.setImageResource(com.torriza.sighthd.R.mipmap.icon_eye_hide_field);
				}
				// The character and length filters are installed when the dialog is bound and
				// set again here on each show/hide toggle.
				InputFilter[] filters = { securityCodeFilter, lengthFilter };
				newPasswordEdit.setFilters(filters);
				newPasswordEdit.setSelection(newPasswordEdit.getText().length());
			}
		});
		final ImageButton showConfirmPasswordButton = (ImageButton) dialogView
				.findViewById(com.torriza.sighthd.R.id.btnShowConfirmPassword);
		showConfirmPasswordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (confirmPasswordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
					confirmPasswordEdit
							.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showConfirmPasswordButton.setImageResource(com.torriza.sighthd.R.mipmap.icon_eye_show_field);
				} else {
					confirmPasswordEdit
							.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showConfirmPasswordButton.setImageResource(com.torriza.sighthd.R.mipmap.icon_eye_hide_field);
				}
				InputFilter[] filters = { securityCodeFilter, lengthFilter };
				confirmPasswordEdit.setFilters(filters);
				confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().length());
			}
		});
	}

	/**
	 * Keeps references to the two fields in activity fields, because showWifiListDialog later
	 * writes the chosen SSID into them.
	 */
	private void bindWifiViews(View dialogView) {
		networkEdit = (EditText) dialogView.findViewById(com.torriza.sighthd.R.id.editNetwork);
		networkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean focusHasGained) {
				if (focusHasGained == false) {
					NewSetupCameraActivity.this.networkEdit.setHint(com.torriza.sighthd.R.string.sc_network_hint);
				} else {
					NewSetupCameraActivity.this.networkEdit.setHint("");
				}
			}
		});

		passwordEdit = (EditText) dialogView.findViewById(com.torriza.sighthd.R.id.editPassword);
		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean focusHasGained) {
				if (focusHasGained == false) {
					NewSetupCameraActivity.this.passwordEdit.setHint(com.torriza.sighthd.R.string.sc_password_hint);
				} else {
					NewSetupCameraActivity.this.passwordEdit.setHint("");
				}
			}
		});

		ImageButton nextButton = (ImageButton) dialogView.findViewById(com.torriza.sighthd.R.id.btnNext);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty SSID only shows a notice, and the dialog stays open. The password may
				// be empty.
				if (networkEdit.getText().toString().length() == 0) {
					showNoWifiDialog();
				} else {
					// Saved to CommonTools, where sendWifiSettings and step 5 read them back. The
					// dialog is dismissed before code 4 is sent 500 ms later.
					CommonTools.setStrHomeWifi(networkEdit.getText().toString());
					CommonTools.setStrWifiPassword(passwordEdit.getText().toString());
					wifiDialog.dismiss();
					wifiDialog = null;
					animateCircleTo(30, 500);
					Message m = mainHandler.obtainMessage();
					m.what = 4;
					mainHandler.sendMessageDelayed(m, 500);
				}
			}
		});
		ImageButton btnSearchWifi = (ImageButton) dialogView.findViewById(com.torriza.sighthd.R.id.btnSearchWifi);
		btnSearchWifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewSetupCameraActivity.this.searchWifi();
			}
		});

		showPasswordButton = (ImageButton) dialogView.findViewById(com.torriza.sighthd.R.id.btnShowPassword);
		showPasswordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showPasswordButton.setImageResource(com.torriza.sighthd.R.mipmap.icon_eye_show_field);
				} else {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showPasswordButton.setImageResource(com.torriza.sighthd.R.mipmap.icon_eye_hide_field);
				}
				// This replaces the field's filter list with just the Wi‑Fi password filter, and
				// the cursor is then moved back to the end of the text.
				InputFilter[] filters = { wifiPasswordFilter };
				passwordEdit.setFilters(filters);
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
		});
	}

	/**
	 * Shows a message that no network was entered, with black text and a light-blue OK button.
	 */
	private void showNoWifiDialog() {
		SpannableStringBuilder style = new SpannableStringBuilder();
		String foo = getResources().getString(com.torriza.sighthd.R.string.sc_null_wifi);
		SpannableString bar = new SpannableString(foo);
		bar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, foo.length(), 0);
		style.append(bar);
		messageDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(NewSetupCameraActivity.this, com.torriza.sighthd.R.style.AlertDialogCustom))
				.setMessage(bar).setPositiveButton(com.torriza.sighthd.R.string.btn_ok,
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.show();

		// getButton returns the button only after show(), which is why the colour is applied here
		// and the null check guards it.
		int btnColor = getResources().getColor(com.torriza.sighthd.R.color.light_blue);
		Button btnPositive = messageDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (btnPositive != null) {
			btnPositive.setTextColor(btnColor);
			btnPositive.invalidate();
		}
		((TextView) messageDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
	}

	/**
	 * Entry point of step 3. The dialog cannot be cancelled, so the flow continues only through
	 * its Next button.
	 */
	private void showWifiSelectDialog() {
		LayoutInflater inflater = LayoutInflater.from(NewSetupCameraActivity.this);
		View root = inflater.inflate(com.torriza.sighthd.R.layout.activity_sc_select_wifi_network, null);
		if (wifiDialog != null) {
			wifiDialog.dismiss();
			wifiDialog = null;
		}
		wifiDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this, com.torriza.sighthd.R.style.AlertDialogCustom)).setView(root)
				.create();
		bindWifiViews(root);
		wifiDialog.setCanceledOnTouchOutside(false);
		wifiDialog.setCancelable(false);
		wifiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		wifiDialog.show();
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		param.copyFrom(wifiDialog.getWindow().getAttributes());
		// Only the height is changed, and the width keeps the dialog default. For example, a 1920
		// px screen gives 1920 × 19 / 24 = 1520.
		param.height = DisplayInformation.getHeightPixels(this) * 19 / 24;
		wifiDialog.getWindow().setAttributes(param);
	}

	private WifiScanReceiver wifiScanReceiver;

	/**
	 * Builds a plain list of scannedSsids in a dialog. It reuses messageDialog, so opening it
	 * replaces whatever that field held.
	 */
	private void showWifiListDialog() {
		LinearLayout layout = new LinearLayout(
				new ContextThemeWrapper(this, com.torriza.sighthd.R.style.CustomListView));
		layout.setLayoutParams(
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		ListView list = new ListView(this);
		list.setLayoutParams(
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		list.setBackgroundColor(Color.WHITE);
		list.setDivider(new ColorDrawable(getResources().getColor(com.torriza.sighthd.R.color.black)));
		list.setDividerHeight(2);
		list.setFadingEdgeLength(1);
		// getView is overridden only to force black text on the white list background.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, scannedSsids) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView text = (TextView) view.findViewById(android.R.id.text1);
				text.setTextColor(Color.BLACK);
				return view;
			}

		});
		layout.addView(list);
		messageDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this, com.torriza.sighthd.R.style.ListDialogCustom))
				.setView(layout).setNegativeButton(com.torriza.sighthd.R.string.btn_cancel,
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.show();
		// The listener is attached after show(). The click replaces messageDialog, which is still
		// this list dialog.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String selectedSSID = scannedSsids.get(position);
				// The password is cleared only when a different network is chosen, so picking the
				// same SSID again keeps what was typed.
				if (!selectedSSID.equals(NewSetupCameraActivity.this.networkEdit.getText().toString())) {
					NewSetupCameraActivity.this.networkEdit.setText(selectedSSID);
					NewSetupCameraActivity.this.passwordEdit.setText("");
				}
				messageDialog.dismiss();
			}
		});
	}

	/**
	 * The SDK's arg1 and arg2 arrive as msg.arg1 and msg.arg2 and dev as msg.obj. The handler
	 * hands the work to the main thread.
	 */
	@Override
	public void updateAVInfo(int infoType, Object dev, int arg1, int arg2) {
		Message msg = ioCtrlHandler.obtainMessage();
		msg.what = infoType;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = dev;
		ioCtrlHandler.sendMessage(msg);
	}

	/**
	 * Bound to the main looper like mainHandler. It receives both AV info events (arg1 and arg2)
	 * and IO control replies (bytes under "data"), all keyed by msg.what.
	 */
	private Handler ioCtrlHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// getData() gives an empty Bundle when none was set, so data stays null for AV info
			// events and for replies without bytes.
			Bundle bundle = msg.getData();
			byte[] data = null;
			if (bundle != null)
				data = bundle.getByteArray("data");

			switch (msg.what) {
			// This nulls the SDK without unregistering the listeners and then calls setupFail(4).
			// Because p2pDevSDK is already null, the cleanup inside setupFail is skipped.
			case 5004: // connection to the camera failed
				connectFailed = true;
				synchronized (NewSetupCameraActivity.this) {
					if (p2pDevSDK != null) {
						p2pDevSDK.stopConn(false);
						p2pDevSDK = null;
					}

				}
				setupFail(4);
				break;
			case 22: // set password response
				if (data != null) {
					// A first byte of 0 means the camera accepted the new code. Only then is
					// pendingPassword saved, the device added, and the main screen opened. Any
					// other value only shows a toast, so the user can try again.
					if (data[0] == 0x00) {
						if (p2pDevSDK != null) {
							webController.setPassword(NewSetupCameraActivity.this.pendingPassword);
							CommonTools.addCamDevice(NewSetupCameraActivity.this);
							openMainActivity();
						}
					} else if (data[0] != 0x00) {
						Alert.showToast(NewSetupCameraActivity.this, NewSetupCameraActivity.this
								.getText(com.torriza.sighthd.R.string.tips_fail_set_password).toString());
					}
				}
				break;
			// This is the success signal for step 6. It completes the circle, asks the camera to
			// update its date and time, and sends code 7 after the 500 ms animation.
			case 5099: // system info received
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						animateCircleTo(360, 500);
					}
				});
				if (p2pDevSDK != null)
					p2pDevSDK.changeDateTime();
				Message m = mainHandler.obtainMessage();
				m.what = 7;
				mainHandler.sendMessageDelayed(m, 500);
				break;
			}
		}
	};

	/**
	 * Tears down the SDK session under the lock before opening the main screen, which is told to
	 * reconnect to device index 0.
	 */
	private void openMainActivity() {
		synchronized (this) {
			if (p2pDevSDK != null) {
				p2pDevSDK.unregRecvIOCtrlListener(this);
				p2pDevSDK.unregAVListener(this);
				p2pDevSDK.stopConn(false);
				p2pDevSDK = null;
			}
		}
		Intent intent = new Intent();
		intent.setClass(NewSetupCameraActivity.this, ActivityMain.class);
		intent.putExtra("P2PDev_index", 0);
		intent.putExtra("EqualsDefaultPWD", false);
		intent.putExtra("needReconnect", true);
		// CLEAR_TOP with NEW_TASK removes the setup activities above an existing main activity in
		// the stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	/**
	 * Used by the Next button when the camera no longer has the default code. It closes the
	 * session in the same way before opening the storage guide.
	 */
	private void openStorageGuide() {
		synchronized (this) {
			if (p2pDevSDK != null) {
				p2pDevSDK.unregRecvIOCtrlListener(this);
				p2pDevSDK.unregAVListener(this);
				p2pDevSDK.stopConn(false);
				p2pDevSDK = null;
			}
		}
		Intent intent = new Intent();
		intent.setClass(NewSetupCameraActivity.this, GuideStorageActivity.class);
		startActivity(intent);
	}

	@Override
	public void updateAVInfo2(int infoType, Object dev, int arg1, int arg2) {
	}

	/**
	 * Called on an SDK thread. The payload is copied into a Bundle so ioCtrlHandler can read it on
	 * the main thread.
	 */
	@Override
	public void onRecvIOCtrlData(int what, Object dev, byte[] data) {
		Message msg = ioCtrlHandler.obtainMessage();
		msg.what = what;
		msg.obj = dev;
		if (data != null) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);
			msg.setData(bundle);
		}
		ioCtrlHandler.sendMessage(msg);
	}

	@Override
	public void updateVFrame(Bitmap bitmap, Object dev) {
	}
}
