/*
 * Loads the controller's forget URL in a JavaScript-enabled WebView and opens WebLoginActivity as
 * soon as the page tries to navigate anywhere. onCreate sets webController before setupWebView
 * because setupWebView reads the forget URL from it; the action bar gets a back button but is then
 * hidden.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;

public class WebForgetActivity extends BaseOmgActivity {

	/**
	 * Fetched from CommonTools in onCreate; its only use here is supplying the forget URL.
	 */
	private JswOmgWebController 	webController;


	/**
	 * Every navigation the page starts is claimed: returning true keeps the WebView from loading
	 * it, and the URL is only logged, never inspected, before the login screen is started on the
	 * UI thread.
	 */
	private class ForgetUrlClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Log.d("JswZenreLinTst", "Handle URL="+url);
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.setClass(WebForgetActivity.this, WebLoginActivity.class);
					startActivity(intent);
				}
			});
	        return true;
		}
		
	}
	
	private void setupActionBar(){
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
 	 	LayoutInflater inflator = LayoutInflater.from(this);
 	 	View barview = inflator.inflate(R.layout.actionbar_sc_title, null);
		ImageButton backButton = (ImageButton)barview.findViewById(R.id.imgBtnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		ActionBar.LayoutParams layout = new  ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, 
				  ActionBar.LayoutParams.MATCH_PARENT);
 	    actionbar.setCustomView(barview,layout);
 	    actionbar.setDisplayShowCustomEnabled(true);	
 	    actionbar.hide();
	}
	
	private void setupWebView(){
		
		WebView webView = (WebView)findViewById(R.id.webview);
		webView.setWebViewClient(new ForgetUrlClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		String url = webController.getForgetUrl();
		Log.d("JswZenreLinTst", "URL:"+url);
		webView.loadUrl(url);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		webController = CommonTools.getWebController(this);
		setupActionBar();
		setupWebView();
	}

	
	
	@Override
	public void onResume() {
		super.onResume();

	}

}
