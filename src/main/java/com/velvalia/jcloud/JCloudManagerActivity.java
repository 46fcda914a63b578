package com.velvalia.jcloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torriza.sighthd.R;
import com.velvalia.jcloud.page.userlogin.AccountSettingHomeFragment;
import com.velvalia.jcloud.page.userlogin.PrivacyPolicyDialog;
import com.velvalia.jcloud.page.userlogin.UserAccountCache;

/**
 * The cloud account pages, opened from the main menu. It shows the account home (e-mail and cloud
 * id from UserAccountCache) and does what its pages ask: back, sign out, skip, and before signing
 * in the privacy statement to agree to. Signing in needs the cloud account service, which the app
 * names nowhere, and the forgot-password and e-mail verification pages are reached only from the
 * sign-in and sign-up pages, which are missing with it (see README).
 */
public class JCloudManagerActivity extends FragmentActivity implements AccountSettingHomeFragment.OnActionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// before super.onCreate, which attaches the page kept from before a rotation
		getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> listen(fragment));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jcloud_manager);
		// the cache reads its preferences from here on
		UserAccountCache.getInstance().newInstance(this);
		if (savedInstanceState == null) {
			showHome();
		}
	}

	private void showHome() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.jcloud_container, AccountSettingHomeFragment.newInstance()).commitNow();
	}

	private void listen(Fragment page) {
		if (page instanceof AccountSettingHomeFragment) {
			((AccountSettingHomeFragment) page).setOnActionListener(this);
		}
	}

	@Override
	public void onClickBack() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClickSignOut() {
		UserAccountCache cache = UserAccountCache.getInstance();
		cache.setUserEmail("");
		cache.setPassWord("");
		cache.setCloudUserID("");
		showHome();
	}

	@Override
	public void onClickLogin() {
		// the privacy statement is agreed to before the account is used
		final PrivacyPolicyDialog[] dialog = new PrivacyPolicyDialog[1];
		dialog[0] = new PrivacyPolicyDialog(this, "jcloud-gdpr", () -> dialog[0].dismiss());
		dialog[0].show();
	}

	@Override
	public void onClickSkip() {
		UserAccountCache.getInstance().setUserSkip("skip");
		setResult(RESULT_OK);
		finish();
	}
}
