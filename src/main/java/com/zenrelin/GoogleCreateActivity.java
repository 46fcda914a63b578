/*
 * Shows a Google account page in a JavaScript-enabled WebView, under a custom action bar whose
 * back button goes through onBackPressed. onCreate makes sure the shared web controller exists
 * before the page loads. Going back starts GuideGoogleActivity instead of just closing this
 * screen.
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

public class GoogleCreateActivity extends BaseOmgActivity{


    /**
     * Adds nothing to WebViewClient. Setting any client still keeps link navigation inside this
     * WebView instead of handing it to an external browser.
     */
    private class GoogleWebViewClient extends WebViewClient {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Called only so that the shared controller is created, with this activity as its context,
        // if it does not exist yet.
        CommonTools.getWebController(this);
        setupActionBar();
        setupWebView();

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, GuideGoogleActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupActionBar(){
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.actionbar_sc_title, null);
        ImageButton btnBack = (ImageButton) mCustomView.findViewById(R.id.imgBtnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleCreateActivity.this.onBackPressed();
            }
        });
        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    private void setupWebView(){
        WebView myWebView = (WebView) findViewById(R.id.webview);
        myWebView.setWebViewClient(new GoogleWebViewClient());
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        myWebView.setWebChromeClient(new WebChromeClient());
        // A JVM system property can override the accounts server. Without it, the public Google
        // accounts address is loaded.
        String url = System.getProperty("google.accounts.server", "https://accounts.google.com");
        Log.d("JswZenreLinTst", "URL:"+url);
        myWebView.loadUrl(url);
    }

}
