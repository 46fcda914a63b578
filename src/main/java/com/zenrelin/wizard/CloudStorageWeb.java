/*
 * Shows a full-screen WebView of the cloud portal page given in the intent extra "loadUrl" and
 * watches every link the page follows. Certain portal redirect URLs carry uid and otp query
 * values, which are decrypted and saved through CommonTools. The activity then either keeps
 * browsing or hands off to the setup-complete screen or to ActivityMain. The WebViewClient
 * callbacks share three flags that track whether the current load has finished and whether a link
 * started before it did; these decide when the loading spinner closes. Both the back key and a
 * back press open a confirm dialog instead of going back through WebView history.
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
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.utility.MagicCrypt;
import com.velvalia.app02hd.ActivityMain;
import com.zenrelin.CommonTools;

public class CloudStorageWeb extends Activity{
	
	private WebView webView;
	/**
	 * Read from the launching intent in onCreate; an intent with no extras bundle fails there.
	 */
	private String loadUrl;	
	private String exitString;
	private Boolean historyClearPending=false;
	private Boolean pageFinished=false;
	private Boolean navigatedByLink=false;
	private ProgressDialog loadingDialog;
	// The portal's host: the system property "vendor.server" when set, else the literal.
	private final String portal = System.getProperty("vendor.server", "https://web.vendor.example");
	
	// Extracts the encrypted uid and the otp from the redirect URL and stores them.
	private void saveCredentials(String curUrl){
		// URLs without an otp are ignored, so callers may pass any portal URL.
		if(!curUrl.contains("&otp=")){
			return; // no credentials in this url
		}
		// The code expects "uid=" to come before "&otp="; for "...uid=AB&otp=77&did=X" it gives
		// encUid "AB" and otp "77".
		int begin = curUrl.indexOf("uid=") + 4;
		int end = curUrl.indexOf("&otp=", begin);		
		String encUid=curUrl.substring(begin ,end);
		begin = curUrl.indexOf("&otp=") + 5;		
		end = curUrl.indexOf("&did=", begin);
		String otp;
		
		// With no "&did=" after the otp, the otp runs to the end of the URL, so "...&otp=77" gives
		// "77".
		if(end==-1){
			otp=curUrl.substring(begin);
		}else{
			otp=curUrl.substring(begin, end);
		}
			
		MagicCrypt mc=new MagicCrypt("YOUR_DECRYPT_KEY", 256, "YOUR_DECRYPT_IV");	
		// Only the decrypted uid is stored; the otp is stored as it arrived.
		String uid=mc.urlDecrypt(encUid);	
		CommonTools.saveWebInfo(this, uid, otp);			
	}
	

	@Override
	public void onBackPressed() {		
		showExitDialog(exitString);
	}
	
	/**
	 * The dialog cannot be cancelled by touching outside it or by the back key, so the user must
	 * pick Yes or No; No simply closes it.
	 */
	private void showExitDialog(String title) {
		
		SpannableStringBuilder builder = new SpannableStringBuilder();		

		SpannableString sstitle = new SpannableString(title);
		sstitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(),
				0);
		builder.append(sstitle);
		AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(
				CloudStorageWeb.this, R.style.AlertDialogCustom))				
			    .setMessage(sstitle)			    
				.setPositiveButton(R.string.btn_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Yes restarts ActivityMain at device index 0 and asks it to
								// reconnect; CLEAR_TOP removes this page from above it.
								Intent intent = new Intent();
								intent.setClass(CloudStorageWeb.this,
										ActivityMain.class);
								intent.putExtra("P2PDev_index", 0);
								intent.putExtra("EqualsDefaultPWD", false); 
								intent.putExtra("needReconnect", true);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
							    startActivity(intent);								
							}
						})
				.setNegativeButton(R.string.btn_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						}).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
        dialog.show();        
        
        // The buttons and message view exist only after show(), so they are styled here, with null
        // checks on the buttons.
        int btnColor=getResources().getColor(R.color.light_blue);
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);		
        if (btn != null){
        	btn.setTextColor(btnColor);
        	btn.invalidate();
        }
		btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);		
        if (btn != null){
        	btn.setTextColor(btnColor);
        	btn.invalidate();
        }
        
        TextView msgTv = (TextView) dialog.findViewById(android.R.id.message);
        msgTv.setGravity(Gravity.CENTER);
	}
	
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);

		Bundle bundle = getIntent().getExtras();
		loadUrl = bundle.getString("loadUrl");			
		// Falls back to "exit" when the caller gives no dialog title.
		exitString = bundle.getString("exitString", "exit");
		
		webView = (WebView) findViewById(R.id.webview);	
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);	
		webView.setInitialScale(100);	
		webView.setDrawingCacheEnabled(true);
		webView.clearCache(true);		
		webView.setWebViewClient(new WebViewClient() {		
			
			@Override
		    public void onPageFinished(WebView view, String url){	
				// A finish event that belongs to a page cut short by a link is skipped. For
				// example, if a link fires while page A is loading, A's finish only clears
				// navigatedByLink, and the spinner stays up until B finishes.
				if(!navigatedByLink){ 
					pageFinished=true;
					// loadingDialog is created after loadUrl below, but this callback runs later
					// on the main thread, so the dialog exists by then.
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
		
				if(pageFinished&&!navigatedByLink){
					if(historyClearPending){
						historyClearPending=false;
						webView.clearHistory();
					}						
				}else{
					navigatedByLink=false;
				}					
			}
		
			@Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon){
				pageFinished=false;
		    }	
		 	
			@Override
		    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
				
		    }
		
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the part before '?' is logged, so the uid and otp query values stay out of
				// the log.
				int queryStart = url.indexOf('?');
				Log.v("hsc","url = "+(queryStart==-1 ? url : url.substring(0, queryStart)));

				// This is a prefix match on the lowercased URL, so any query string may follow the
				// path.
				if(url.toLowerCase().startsWith(portal + "/Portal/PortalCloudSetUpDone.aspx".toLowerCase())){					
					saveCredentials(url);					
					Intent intent=new Intent();
					intent.setClass(CloudStorageWeb.this, CloudSetupCompleteActivity.class);
					startActivity(intent);
					finish();						
					// The activity is already finishing, so the WebView is left to handle the URL.
					return false;
				};
				
				if(url.toLowerCase().startsWith(portal + "/Portal/PortalUserDIDList.aspx".toLowerCase())){					
					saveCredentials(url);						
				}else if(url.toLowerCase().startsWith(portal + "/SetUpLater.aspx".toLowerCase())){
					saveCredentials(url);	
					Intent intent=new Intent();
					intent.setClass(CloudStorageWeb.this, ActivityMain.class);
					intent.putExtra("P2PDev_index", 0);	
					intent.putExtra("EqualsDefaultPWD", false); 
					intent.putExtra("needReconnect", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				    finish();	
				    return false;
				}else if(url.toLowerCase().startsWith(portal + "/CloseWebView.aspx".toLowerCase())){
					Intent intent=new Intent();
					intent.setClass(CloudStorageWeb.this, ActivityMain.class);
					intent.putExtra("P2PDev_index", 0);	
					intent.putExtra("EqualsDefaultPWD", false); 
					intent.putExtra("needReconnect", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				    finish();	
				    return false;
				}
								
				// A link that fires before the current page has finished is marked, so that page's
				// late finish event is ignored.
				if(!pageFinished){
					navigatedByLink=true;
				}
				pageFinished=false;
				// Every other URL loads inside this WebView, and returning true stops the default
				// handling.
				view.loadUrl(url);												
				return true;
			}
		 	
			public void doUpdateVisitedHistory (WebView view, String url, boolean isReload){
				
			}
		
		});
		
		webView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int progress){
				
			}
			
			public boolean onJsAlert (WebView view, String url, String message, android.webkit.JsResult result){
				return super.onJsAlert(view, url, message, result);
			}
			
			public boolean onJsConfirm (WebView view, String url, String message, android.webkit.JsResult result){
				return super.onJsConfirm(view, url, message, result);
			}			
		});			
		
		Log.v("hsc","loadURL = "+loadUrl);
		webView.loadUrl(loadUrl);
		// The spinner opens right after the first load starts and stays until a non-link page
		// finishes.
		loadingDialog = new ProgressDialog(this, android.R.style.Theme_Holo_Light_Dialog);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(false);
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		loadingDialog.setMessage(getString(R.string.loading));		
		loadingDialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// The back key is consumed and goes to the exit dialog, so WebView history is never used
		// for back.
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			return (true);
		}

		return super.onKeyDown(keyCode, event);
	}	

}
