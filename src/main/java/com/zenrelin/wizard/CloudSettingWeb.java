/*
 * Hosts a cloud-portal setup flow in a WebView and decides, for each navigation, whether to let
 * the page load or take over. The WebViewClient compares each requested URL with fixed portal
 * paths. Setup-done, set-up-later and device-list URLs go through saveWebInfoFromUrl, which stores
 * credentials when the URL carries them. Setup-done and set-up-later then switch activity, and a
 * close URL finishes the screen. Dropbox or Google OAuth URLs go to AppAuth along a chain that
 * crosses threads: startAuth, then initAppAuth and resolveClientId on the executor, then
 * prepareAuthorization on the UI thread, which launches a browser tab. The tab's result comes back
 * in onActivityResult and is loaded into the WebView.
 */
package com.zenrelin.wizard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.browser.customtabs.CustomTabsIntent;

import com.torriza.sighthd.R;
import com.velvalia.utility.MagicCrypt;
import com.zenrelin.CommonTools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

public class CloudSettingWeb extends Activity {

	private WebView wv;
	private String userAgent;
	/**
	 * Created by showProgressDialog and dismissed by onPageFinished, which dereferences it; the
	 * page callbacks arrive on the UI thread only after onCreate has shown the dialog.
	 */
	private ProgressDialog dlg = null;
	/**
	 * Set to false by onReceivedError and never set back to true; onBackPressed closes the screen
	 * only when it is false or when the history lookup throws.
	 */
	private Boolean loadSucceeded = true;

	private void initWebView() {
		wv = (WebView) findViewById(R.id.webview);
	}

	private void initViews() {
		loadRequestedUrl();
		showProgressDialog();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadRequestedUrl() {
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry a "loadUrl" string extra; getExtras returns null when the
		// intent has no extras at all.
		String loadUrl = bundle.getString("loadUrl");

		wv.setVerticalScrollBarEnabled(false);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.setInitialScale(100);

		wv.setDrawingCacheEnabled(true);
		wv.clearCache(true);

		// Captured before any override so the google.com branch below can restore the default
		// agent for every other page.
		userAgent = wv.getSettings().getUserAgentString();

		wv.setWebViewClient(webViewClient);

		wv.setWebChromeClient(chromeClient);
		Log.v("hsc", "loadURL = " + loadUrl);
		wv.loadUrl(loadUrl);
	}

	private WebViewClient webViewClient = new WebViewClient() {
		private Boolean clearHistoryPending = false;
		// True only after a page finishes that was not part of a redirect chain.
		private Boolean pageLoaded = false;
		// Marks a navigation requested while the previous page was still loading, which is treated
		// as a redirect.
		private Boolean navigating = false;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("hsc", "url = " + url);

			if (urlStartsWith(url, portal + "/Portal/PortalCloudSetUpDone.aspx")) {
				saveWebInfoFromUrl(url);
				Intent i = new Intent();
				i.setClass(CloudSettingWeb.this, CloudSetupCompleteActivity.class);
				startActivity(i);
				finish();
				return true;
			} else if (urlStartsWith(url, portal + "/Portal/PortalUserDIDList.aspx") || urlStartsWith(url, portal + "/WAPP/WAPPUserDIDList.aspx")) {
				// Credentials are saved but nothing returns, so the device list page still loads
				// in the WebView below.
				saveWebInfoFromUrl(url);

			} else if (urlStartsWith(url, portal + "/SetUpLater.aspx")) {
				saveWebInfoFromUrl(url);
				Intent i = new Intent();
				i.setClass(CloudSettingWeb.this, AdvGuideStorageActivity.class);
				// The extra's key is the text of a string resource, not a fixed literal.
				i.putExtra(getString(R.string.btn_device_management), true);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				return true;
			} else if (urlStartsWith(url, portal + "/CloseWebView.aspx")) {
				finish();
				return true;
			} else if (isAuthProviderUrl(url)) {
				startAuth(url);
				return true;
			}

			// A new request before the last page finished means a redirect; the flag makes the
			// next onPageFinished keep the dialog up.
			if (!pageLoaded) {
				navigating = true;
			}
			pageLoaded = false; // loading is progressing

			// Google sign-in pages get a desktop browser user agent
			if (url.contains("google.com")) {
				wv.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.117 Safari/537.36");
			} else {
				wv.getSettings().setUserAgentString(userAgent);
			}

			// The URL is loaded here after the user agent is set, and true is returned so the
			// WebView does not load it a second time.
			view.loadUrl(url);
			return true;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageLoaded = false;
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Trace: a plain load has navigating false, so pageLoaded turns true and the dialog
			// closes; in a redirect, navigating is true, the dialog stays and the else branch
			// clears the flag, so the following finish closes it.
			if (!navigating) {
				pageLoaded = true;
				if (dlg.isShowing()) {
					dlg.dismiss();
				}
			}
			if (pageLoaded && !navigating) {
				if (clearHistoryPending) {
					clearHistoryPending = false;
					wv.clearHistory();
				}
			} else {
				navigating = false; // end the latest navigation
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			loadSucceeded = false;
		}
	};

	WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// The dialog cannot be dismissed without its button; OK calls cancel, which still
			// releases the waiting script, and returning true tells the WebView the app showed the
			// dialog.
			new AlertDialog.Builder(CloudSettingWeb.this).setCancelable(false).setMessage(message).setPositiveButton(getText(android.R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					result.cancel();
				}
			}).show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// OK confirms, so the page's confirm() gets true; the neutral Cancel button cancels,
			// so it gets false.
			new AlertDialog.Builder(CloudSettingWeb.this).setCancelable(false).setMessage(message).setPositiveButton(getText(android.R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					result.confirm();
				}
			}).setNeutralButton(getText(android.R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					result.cancel();
				}
			}).show();
			return true;
		}
	};

	/**
	 * 判断当前url是否为OAuth认证界面的...
	 *
	 * @param url 当前url
	 * @return boolean
	 */
	private boolean isAuthProviderUrl(String url) {
		return url.toLowerCase().startsWith(DropBoxAuthUrl.toLowerCase()) ||
				url.toLowerCase().startsWith(GoogleAuthUrl.toLowerCase());
	}

	/**
	 * Null on either side returns false, so callers need no null check; both sides are lowercased
	 * with Locale.US so the match does not change with the device locale.
	 */
	private boolean urlStartsWith(String url, String str) {
		if (url == null || str == null) {
			return false;
		} else {
			return url.toLowerCase(Locale.US).startsWith(str.toLowerCase(Locale.US));
		}
	}

	private boolean isPortalUrl(String url) {
		return urlStartsWith(url, portal);
	}

	@WorkerThread
	private void initAppAuth() {
		Log.i(TAG, "Initializing AppAuth");
		resetAuthService();

		// startAuth installs a fresh AuthState just before this runs, so the early return only
		// applies when that state already holds a configuration.
		AuthState currentState = authStateManager.getCurrent();
		if (currentState.getAuthorizationServiceConfiguration() != null) {
			Log.i(TAG, "auth config already established");
			resolveClientId();
			return;
		}

		// if we are not using discovery, build the authorization service configuration directly
		// from the static configuration values
		if (authConfig.getDiscoveryUri() == null) {
			Log.i(TAG, "Creating auth config from res/raw/auth_config.json");
			AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
					authConfig.getAuthEndpointUri(),
					authConfig.getTokenEndpointUri(),
					authConfig.getRegistrationEndpointUri());

			AuthState newState = new AuthState(config);
			authStateManager.replace(newState);
			resolveClientId();
			return;
		}

		Log.i(TAG, "Retrieving OpenID discovery doc");
		// On failure the flow ends with only a log; on success the callback sends resolveClientId
		// back to the executor, since it is marked for a worker thread.
		AuthorizationServiceConfiguration.fetchFromUrl(
				authConfig.getDiscoveryUri(),
				new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
					@Override
					public void onFetchConfigurationCompleted(
							@Nullable AuthorizationServiceConfiguration config,
							@Nullable AuthorizationException ex) {
						if (config == null) {
							Log.i(TAG, "Failed to retrieve discovery document", ex);
							return;
						}

						Log.i(TAG, "Discovery document retrieved");
						authStateManager.replace(new AuthState(config));
						executor.submit(new Runnable() {
							@Override
							public void run() {
								resolveClientId();
							}
						});
					}
				},
				authConfig.getConnectionBuilder());
	}

	@MainThread
	private void prepareAuthorization() {
		String loginHint = "";

		// Order matters: createAuthRequest sets authRequest, which the warm-up task reads, and
		// warmUpBrowser replaces the latch before doAuth waits on it. The pool has two threads, so
		// both tasks can run at once.
		createAuthRequest(loginHint);
		warmUpBrowser();
		startAuthTask();


	}

	/**
	 * Picks a client ID in order: static config, then an earlier dynamic registration in the
	 * stored state, then a new registration. Each success ends in prepareAuthorization.
	 */
	@WorkerThread
	private void resolveClientId() {

		if (authConfig.getClientId() != null) {
			Log.i(TAG, "Using static client ID: " + authConfig.getClientId());
			// use a statically configured client ID
			clientId.set(authConfig.getClientId());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					prepareAuthorization();
				}
			});
			return;
		}

		RegistrationResponse lastResponse = authStateManager.getCurrent().getLastRegistrationResponse();
		if (lastResponse != null) {
			Log.i(TAG, "Using dynamic client ID: " + lastResponse.clientId);
			// already dynamically registered a client ID
			clientId.set(lastResponse.clientId);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					prepareAuthorization();
				}
			});
			return;
		}

		Log.i(TAG, "Dynamically registering client");
		RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
				authStateManager.getCurrent().getAuthorizationServiceConfiguration(),
				Collections.singletonList(redirectUri))
				.setTokenEndpointAuthenticationMethod(ClientSecretBasic.NAME)
				.build();

		authService.performRegistrationRequest(
				registrationRequest,
				new AuthorizationService.RegistrationResponseCallback() {
					@Override
					public void onRegistrationRequestCompleted(
							@Nullable RegistrationResponse response,
							@Nullable AuthorizationException ex) {
						// The state is updated even on failure, so it keeps the registration
						// error; a null response ends the flow.
						authStateManager.updateAfterRegistration(response, ex);
						if (response == null) {
							Log.i(TAG, "Failed to dynamically register client", ex);
							return;
						}

						Log.i(TAG, "Dynamically registered client: " + response.clientId);
						clientId.set(response.clientId);
						prepareAuthorization();
					}
				});
	}

	/**
	 * Disposes the old service and clears the request and tab intent, so nothing from an earlier
	 * attempt is reused.
	 */
	private void resetAuthService() {
		if (authService != null) {
			Log.i(TAG, "Discarding existing AuthService instance");
			authService.dispose();
		}
		authService = createAuthService();
		authRequest.set(null);
		customTabsIntent.set(null);
	}

	// reads the encrypted account from "uid=" and the one-time password from "&otp=" of the url
	private void saveWebInfoFromUrl(String url) {
		if (!url.contains("&otp=")) {
			return; // no credentials in this url
		}
		// Assumes "uid=" appears before "&otp=". Trace: "...?uid=ABC&otp=123&did=9" gives account
		// "ABC" and password "123"; without "&did=" the password runs to the end of the URL.
		int uidIndex = url.indexOf("uid=") + 4;
		String uidstr = url.substring(uidIndex);
		int accountIndex = uidstr.indexOf("&otp=");
		String betweenEncryAccount = uidstr.substring(0, accountIndex);
		String passwdEnd = url.substring(url.indexOf("&otp=") + 5);
		int passWordEndIndex = passwdEnd.indexOf("&did=");
		if (passWordEndIndex != -1) {
			passwdEnd = passwdEnd.substring(0, passWordEndIndex);
		}

		// Only the account part is decrypted; the password is stored as read from the URL.
		String betweenDecryAccount = new MagicCrypt("YOUR_CRYPT_KEY", 256, "YOUR_CRYPT_IV").urlDecrypt(betweenEncryAccount);
		Log.i("CloudSettingWeb", "saveWebInfo, account:" + betweenDecryAccount);

		CommonTools.saveWebInfo(this, betweenDecryAccount, passwdEnd);
	}

	private static final String TAG = "hsc";
	// Hosts: system properties when set (runs and tests point them at this machine), else the literals.
	private final String portal = System.getProperty("cloud-portal.server", "https://web.cloud-portal.example");
	private final String DropBoxAuthUrl = System.getProperty("dropbox.server", "https://www.dropbox.com") + "/oauth2";
	private final String GoogleAuthUrl = System.getProperty("google.accounts.server", "https://accounts.google.com") + "/o/oauth2";
	/**
	 * Request code that ties the intent launched in doAuth to the branch in onActivityResult.
	 */
	private static final int RC_AUTH = 100;

	@Override
	public void finish() {
		// Every exit, including back press and the close URL, reports RESULT_OK to the caller.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult, resultCode = " + resultCode);
		if (resultCode == RESULT_CANCELED) {
			Log.i(TAG, "onActivityResult - RESULT_CANCELED");
			// The cancel URL reuses the redirect URI and the state parsed in startAuth, so with
			// state "xyz" it ends in "&error=access_denied&state=xyz".
			Log.i(TAG, "CANCELE URL = " + redirectUri.toString() + "?error=access_denied&state=" + state);
			wv.loadUrl(redirectUri.toString() + "?error_description=The+user+chose+not+to+give+your+app+access+to+their+Dropbox+account.&error=access_denied&state=" + state);
		} else {
			if (requestCode == RC_AUTH) {
				Log.v(TAG, "data = " + data.getData().toString());
				// The returned data URI, with its query, is loaded into the WebView at the
				// portal's redirect address.
				wv.loadUrl(data.getData().toString());
			}
		}
	}

	@Override
	public void onBackPressed() {
		try {
			WebBackForwardList webBackForwardList = wv.copyBackForwardList();
			WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex());
			// Back steps through history only while the current entry is a portal page; otherwise
			// it closes the screen after a load error and does nothing when the page loaded.
			if (isPortalUrl(item.getOriginalUrl()) && wv.canGoBack()) {
				wv.goBack();
				return;
			}
		} catch (Exception e) {
			// no usable history entry; leave the screen
			finish();
		}
		if (!loadSucceeded) {
			finish();
		}
	}

	private AuthStateManager authStateManager;
	private Configuration authConfig;
	private ExecutorService executor;

	/**
	 * These references are written and read on both the UI thread and the executor threads.
	 */
	private final AtomicReference<AuthorizationRequest> authRequest = new AtomicReference<>();
	private final AtomicReference<CustomTabsIntent> customTabsIntent = new AtomicReference<>();
	private final AtomicReference<String> clientId = new AtomicReference<>();

	/**
	 * Replaced on each warm-up; doAuth waits on it until the tab intent is set.
	 */
	private CountDownLatch warmUpLatch = new CountDownLatch(1);
	private AuthorizationService authService;

	@NonNull
	private BrowserMatcher browserMatcher = AnyBrowserMatcher.INSTANCE;
	/**
	 * Both are parsed from the provider URL in startAuth and reused in the auth request and in the
	 * cancel URL.
	 */
	private String state;
	private Uri redirectUri;

	/*
	 * Kick off an authorization request
	 */
	private void createAuthRequest(@Nullable String loginHint) {
		Log.i(TAG, "Creating auth request for login hint: " + loginHint);
		// The request carries the state parsed from the portal's own URL, so the redirect back
		// returns the value the portal expects.
		AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
				authStateManager.getCurrent().getAuthorizationServiceConfiguration(),
				clientId.get(),
				ResponseTypeValues.CODE,
				redirectUri)
				.setCodeVerifier(null)
				.setState(state)
				.setScope(authConfig.getScope())
				.setAdditionalParameters(authConfig.getAdditionalParameters());
		authRequest.set(authRequestBuilder.build());
	}

	private AuthorizationService createAuthService() {
		Log.i(TAG, "Creating authorization service");
		AppAuthConfiguration.Builder authConfigBuilder = new AppAuthConfiguration.Builder();
		authConfigBuilder.setBrowserMatcher(browserMatcher);
		authConfigBuilder.setConnectionBuilder(authConfig.getConnectionBuilder());

		return new AuthorizationService(this, authConfigBuilder.build());
	}

	@WorkerThread
	private void doAuth() {
		try {
			// An interrupt is only logged, and the launch goes ahead anyway.
			warmUpLatch.await();
		} catch (InterruptedException ex) {
			Log.w(TAG, "Interrupted while waiting for auth intent");
		}
		Log.i(TAG, "doAuth, ");
		startActivityForResult(authService.getAuthorizationRequestIntent(authRequest.get(), customTabsIntent.get()), RC_AUTH);
	}

	private void warmUpBrowser() {
		warmUpLatch = new CountDownLatch(1);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "Warming up browser instance for auth request");
				CustomTabsIntent.Builder intentBuilder =
						authService.createCustomTabsIntentBuilder(authRequest.get().toUri());
				customTabsIntent.set(intentBuilder.setShowTitle(false).build());
				warmUpLatch.countDown();
			}
		});
	}

	@MainThread
	void startAuthTask() {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				doAuth();
			}
		});

	}

	/**
	 * 7 is the length of "&state=". Trace: "...?client_id=a&state=xyz&redirect_uri=b" gives "xyz";
	 * without "&state=" the result is the empty string.
	 */
	private String parseState(String url) {
		int stateIndex = url.indexOf("&state=");
		String state = "";
		if (stateIndex >= 0) {
			state = url.substring(stateIndex + 7);
			stateIndex = state.indexOf("&");
			if (stateIndex != -1) {
				state = state.substring(0, stateIndex);
			}
		}
		return state;
	}

	private Uri parseRedirectUri(String url) {
		int redirectIndex = url.indexOf("&redirect_uri=");
		String redirect_uri = "";
		if (redirectIndex >= 0) {
			redirect_uri = url.substring(redirectIndex + 14);
			redirectIndex = redirect_uri.indexOf("&");
			if (redirectIndex != -1) {
				redirect_uri = redirect_uri.substring(0, redirectIndex);
			}
		}
		try {
			redirect_uri = URLDecoder.decode(redirect_uri, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.v("hsc", "getRedirectUriFrom = " + redirect_uri);
		Uri redirectUri = null;

		try {
			redirectUri = Uri.parse(redirect_uri);
		} catch (Exception e) {
			Log.v(TAG, redirect_uri + " could not be parsed");

		}
		return redirectUri;
	}

	private void startAuth(String url) {

		state = parseState(url);

		redirectUri = parseRedirectUri(url);

		// Dropbox config is the default; only a Google prefix picks the Google config.
		int authConfigRaw = R.raw.auth_config_dropbox;

		if (url.toLowerCase().startsWith(GoogleAuthUrl.toLowerCase())) {
			authConfigRaw = R.raw.auth_config_google;
		}

		// Created once and kept for later attempts; onDestroy shuts it down.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(2);
		}
		authStateManager = AuthStateManager.getInstance(this);
		authConfig = new Configuration(this, authConfigRaw);

		// A fresh AuthState drops any earlier configuration and registration, so initAppAuth
		// builds them again.
		authStateManager.replace(new AuthState());

		executor.submit(new Runnable() {
			@Override
			public void run() {
				initAppAuth();
			}
		});
	}

	//blocking progress dialog
	private void showProgressDialog() {
		dlg = new ProgressDialog(CloudSettingWeb.this, android.R.style.Theme_Holo_Light_Dialog);
		dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the spinner stays until onPageFinished dismisses it.
		dlg.setCancelable(false);
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dlg.setMessage(getString(R.string.loading));
		dlg.show();
	}

	@Override
	@JavascriptInterface
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		// The WebView must be found first, because initViews loads the URL into it.
		initWebView();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here and handled only by onBackPressed.
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			// Tasks already submitted may finish, but no new ones are accepted.
			executor.shutdown();
		}
		if (authService != null) {
			authService.dispose();
		}
		super.onDestroy();
	}

}
