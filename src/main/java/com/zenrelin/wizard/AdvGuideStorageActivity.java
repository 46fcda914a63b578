package com.zenrelin.wizard;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;
import com.zenrelin.CommonTools;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.WebManageActivity;

/**
 * "Set up cloud storage?" for the web account: Yes opens the portal's sign-in for the current
 * camera in CloudSettingWeb, List the account's camera list there, Sign out ends the web session
 * and opens the account's screens (WebManageActivity), and No leaves. Opened from the main menu's
 * cloud management and from CloudSettingWeb's "set up later", both with the boolean extra keyed by
 * R.string.btn_device_management; with it the list and sign-out are offered while signed in.
 */
public class AdvGuideStorageActivity extends BaseOmgActivity {

	private JswOmgWebController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_adv_guidestorage);
		controller = CommonTools.getWebController(this);
		setupActionBar();
		setupButtons();
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean manage = getIntent().getBooleanExtra(getString(R.string.btn_device_management), false)
				&& controller.isLogined();
		findViewById(R.id.btnList).setVisibility(manage ? View.VISIBLE : View.GONE);
		findViewById(R.id.btnSignout).setVisibility(manage ? View.VISIBLE : View.GONE);
	}

	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View customView = LayoutInflater.from(this).inflate(R.layout.actionbar_sc_title, null);
		ImageButton btnBack = (ImageButton) customView.findViewById(R.id.imgBtnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		TextView tvTitle = (TextView) customView.findViewById(R.id.textTitle);
		tvTitle.setText(R.string.sc_title_storage);
		actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
	}

	private void setupButtons() {
		findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCloudSetup(AdvGuideStorageActivity.this);
				finish();
			}
		});
		findViewById(R.id.btnList).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPortal(AdvGuideStorageActivity.this, controller.getWappDevListUrl());
				finish();
			}
		});
		findViewById(R.id.btnSignout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signOut(AdvGuideStorageActivity.this);
				finish();
			}
		});
		findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Yes (also the advanced settings' cloud Link): the portal's sign-in for the web controller's
	 * camera, or the account's camera list once signed in, in CloudSettingWeb.
	 */
	public static void openCloudSetup(Activity from) {
		JswOmgWebController controller = CommonTools.getWebController(from);
		// with no camera chosen the portal's own sign-in page
		openPortal(from, controller.getDid() == null ? controller.getAdvSettingLoginUrl()
				: controller.isLogined() ? controller.getWappDevListUrl() : controller.getWappAdvSettingLoginUrl());
	}

	/**
	 * Sign out (also the advanced settings' cloud Sign out): ends the web session and opens the
	 * account's screens (sign in again, register, a new password, the account page).
	 */
	public static void signOut(Activity from) {
		CommonTools.getWebController(from).logout();
		CommonTools.saveWebInfo(from, "", "");
		from.startActivity(new Intent(from, WebManageActivity.class));
	}

	private static void openPortal(Activity from, String url) {
		Intent intent = new Intent(from, CloudSettingWeb.class);
		intent.putExtra("loadUrl", url);
		from.startActivity(intent);
	}
}
