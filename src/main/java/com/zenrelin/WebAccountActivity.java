/*
 * Shows the account page from the web controller in a WebView with JavaScript enabled and the
 * action bar hidden. The WebView client stops every navigation the page attempts and opens
 * WebManageActivity in its place, so any link or redirect leads to that screen. The controller
 * must be fetched before setupWebView, which reads the URL from it.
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

public class WebAccountActivity extends BaseOmgActivity {

	private JswOmgWebController controller;
	
	/**
	 * The custom bar with its back button is built, but hide() at the end leaves the page full
	 * height.
	 */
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
		actionBar.setCustomView(customNav,  new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
        actionBar.hide();
	}
	
	/**
	 * Returning true stops the WebView from loading the URL. The URL is only logged, never
	 * checked, so every navigation opens the same screen.
	 */
	private class AccountUrlClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("JswZenreLinTst", "Handle URL="+url);
			runOnUiThread(new Runnable(){
		        public void run() { 
		        	Intent i = new Intent();
					i.setClass(WebAccountActivity.this, WebManageActivity.class);
					startActivity(i);
		        }
		    });
	        return true;
	    }
	}

	private void setupWebView() {
		WebView mainWebView = (WebView) findViewById(R.id.webview);
		mainWebView.setWebViewClient(new AccountUrlClient());
	    WebSettings webSetings =  mainWebView.getSettings(); 
	    webSetings.setJavaScriptEnabled(true); 
		webSetings.setJavaScriptCanOpenWindowsAutomatically(true);
		mainWebView.setWebChromeClient(new WebChromeClient());

        // Read from the controller set in onCreate, so onCreate must assign it before calling this
        // method.
        String url = controller.getAccountUrl();
        Log.d("JswZenreLinTst", "URL:" + url);
        mainWebView.loadUrl(url);
        
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		controller = CommonTools.getWebController(this);
		setupActionBar();
		setupWebView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
