/*
 * Hosts a JavaScript-enabled WebView that shows either a device-management page or a device-list
 * page, picked in onCreate by whether the web controller holds a non-empty did. In list mode the
 * list URL goes through checkBindAndLoad on a worker thread, and so does any later link whose URL
 * contains the controller's dev-list function string. When the controller reports a bind,
 * checkBindAndLoad returns to ActivityMain; otherwise it loads the URL on the UI thread. onCreate
 * must set webController and manageMode before setupWebView, which reads both.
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
import android.widget.RelativeLayout;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.BaseOmgActivity;

public class WebDevListActivity extends BaseOmgActivity {

	private JswOmgWebController 	webController;
	private RelativeLayout			coverLayout;
	/**
	 * Makes the cover overlay appear only on the first unbound load; it is read and cleared only
	 * inside the UI-thread runnable.
	 */
	private boolean					firstLoad = true;
	/**
	 * True when the controller has no did; then the manage URL is loaded directly and link clicks
	 * keep the default WebView handling.
	 */
	private boolean 				manageMode = false;

	/**
	 * Callers run this on a worker thread, so checkDidBind runs off the UI thread; its result is
	 * captured in a final local before the view work and startActivity are posted to the UI
	 * thread.
	 */
	private void checkBindAndLoad(final WebView webView, final String url){
		Log.d("JswZenreLinTst","Run check is finish");
		// Only a result of 0 counts as bound; any other value loads the URL instead of leaving.
		final boolean isBound =  webController.checkDidBind() == 0;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (isBound){
					Intent intent = new Intent();
					intent.setClass(WebDevListActivity.this, ActivityMain.class);
					intent.putExtra("P2PDev_index", 0);
					intent.putExtra("EqualsDefaultPWD", false);
					intent.putExtra("needReconnect", true);
					// With CLEAR_TOP, an ActivityMain already in the task is brought forward and
					// the activities above it are finished.
					intent.setFlags(
				            Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else{
					if (firstLoad){
						firstLoad = false;
						coverLayout.setVisibility(View.VISIBLE);
					}
					webView.loadUrl(url);	
				}
			}
		});
		
		
	}
	
	private class DevListUrlClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(final WebView webView,final String url) {
			Log.d("JswZenreLinTst", "Handle URL="+url);
			if (manageMode){
				return super.shouldOverrideUrlLoading(webView, url);
			}else{
				Log.d("JswZenreLinTst", "Find= "+webController.getDevListFunction());	
				// Matching links are checked for a bind first; returning true stops the WebView
				// from loading the URL itself, so checkBindAndLoad alone decides.
				if (url.contains(webController.getDevListFunction())){
					Log.d("JswZenreLinTst", "Go to check ");
					
					new Thread(new Runnable(){
					    public void run(){
					    	checkBindAndLoad(webView,url);
					    }
					}).start();
					
					return true;
				}
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						webView.loadUrl(url);
					}
				});
			}
	        // Non-matching links are also claimed and then loaded through loadUrl posted to the UI
	        // thread.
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
		
		coverLayout = (RelativeLayout)findViewById(R.id.layoutCover);
		coverLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				view.setVisibility(View.GONE);
			}
		});
		// The cover starts hidden; checkBindAndLoad shows it once, and a tap on it hides it again.
		coverLayout.setVisibility(View.GONE);
		final WebView webView = (WebView)findViewById(R.id.webview);
		webView.setWebViewClient(new DevListUrlClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		if (manageMode){
			String url = webController.getDevManageUrl();
			Log.d("JswZenreLinTst", "URL:"+url);
			webView.loadUrl(url);
		}else{
			final String url = webController.getDevListUrl();
			Log.d("JswZenreLinTst", "URL:"+url);
	
			new Thread(new Runnable(){
			    public void run(){
			    	checkBindAndLoad(webView,url);
			    }
			}).start();

		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webdevlist);
		webController = CommonTools.getWebController(this);
		// A null or zero-length did selects manage mode; any other did selects list mode.
		if (webController.getDid() == null || webController.getDid().length() <= 0){
			manageMode = true;
		}else{
			manageMode = false;
		}
		
		setupActionBar();
		setupWebView();
	}

	
	
	@Override
	public void onResume() {
		super.onResume();

	}

}
