/*
 * Shows a full-screen translucent dialog that loads a localized policy page from the app's assets
 * into a web view. The page folder is the assetFolder given at construction, with a "-es" or "-pt"
 * suffix on Spanish or Portuguese devices. If the main frame fails to load, the view falls back to
 * the unsuffixed folder. When an agree listener is supplied, the close button is hidden and the
 * agree button's visibility follows the scroll position. Without a listener, the close button is
 * the way out and the agree button stays gone.
 */
package com.velvalia.jcloud.page.userlogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriza.sighthd.R;

import java.util.Locale;

public class PrivacyPolicyDialog extends Dialog {

    private Context context;
    private String assetFolder;

    /**
     * Called each time the agree button is tapped. The dialog does not dismiss itself, so the
     * listener decides what happens next.
     */
    public interface OnAgreeListener{
        void OnAgree();
    }
    private OnAgreeListener agreeListener;

    public PrivacyPolicyDialog(Context context, String assetFolder, OnAgreeListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.assetFolder = assetFolder;
        agreeListener = listener;
    }

    /**
     * Returns the first preferred language code on API 24 and up, and the default locale's
     * language otherwise. On any exception it returns the empty string, which the switch in
     * onCreate sends to the default folder.
     */
    private String currentLanguage(){
        String defLan = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                defLan = LocaleList.getDefault().get(0).getLanguage();
            }else {
                defLan = Locale.getDefault().getLanguage();
            }
        }catch (Exception e){

        }
        return defLan;
    }

    private void onCloseClicked(View v){
        dismiss();
    }

    private void onAgreeClicked(View v){
        // Wired only when agreeListener is non-null, so it needs no null check here.
        agreeListener.OnAgree();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(R.layout.dialog_gdpr, null);
        setContentView(view);

        MyWebView webView = view.findViewById(R.id.webViewGPL);
        Button buttonAgree = view.findViewById(R.id.btn_agree);

        // These lookups go through the dialog itself and work only because setContentView has
        // already run.
        TextView titleText = findViewById(R.id.actionBarTitle);
        titleText.setText(context.getString(R.string.privacy_statement));
        ImageView closeButton = findViewById(R.id.actionBarBtnBack);
        closeButton.setOnClickListener(this::onCloseClicked);

        webView.clearCache(true);
        switch (currentLanguage()){
            case "es":
                webView.loadUrl("file:///android_asset/" + this.assetFolder + "-es/gdpr.htm");
                break;
            case "pt":
                webView.loadUrl("file:///android_asset/" + this.assetFolder + "-pt/gdpr.htm");
                break;
            default:
                webView.loadUrl("file:///android_asset/" + this.assetFolder + "/gdpr.htm");
                break;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Comparing against the fallback URL stops a failing default page from reloading
                // itself in a loop. Only main-frame errors act, so a failed sub-resource does not
                // replace the page.
                String fallbackUrl = "file:///android_asset/" + assetFolder + "/gdpr.htm";
                if (request.isForMainFrame() && !fallbackUrl.equals(request.getUrl().toString())) {
                    webView.loadUrl(fallbackUrl);
                }
            }
        });

        if(agreeListener != null){
            closeButton.setVisibility(View.GONE);
            // the agree button only shows once the page is scrolled to its end
            webView.setOnCustomScroolChangeListener((left, top, oldLeft, oldTop) -> {
                // Compares the scaled content height with the bottom edge of the visible area.
                // Example: content 2000 at scale 1.5 gives 3000 px; view height 1200 plus scrollY
                // 1795 gives 2995; the gap of 5 is under 10, so the button shows.
                if(webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY()) < 10){
                    buttonAgree.setVisibility(View.VISIBLE);
                }else {
                    buttonAgree.setVisibility(View.INVISIBLE);
                }
            });
            buttonAgree.setOnClickListener(this::onAgreeClicked);
        }else {
            closeButton.setVisibility(View.VISIBLE);
            // No scroll handling is needed here, because the agree button stays gone in this mode.
            webView.setOnCustomScroolChangeListener((left, top, oldLeft, oldTop) -> {

            });
            buttonAgree.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog without an agree listener, which makes onCreate show the close button and
     * hide the agree button.
     */
    public PrivacyPolicyDialog(Context context, String assetFolder) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.assetFolder = assetFolder;
        this.agreeListener = null;
    }
}
