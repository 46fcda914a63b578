/*
 * Shows the policy page inside a fragment. It picks a localized page from the jcloud-gdpr asset
 * folders according to the device language, loads it into a web view, and sets up zoom, scaling
 * and text size. If the main frame fails to load, the view switches to the page in the unsuffixed
 * folder. The web view is configured once, in onCreateView, right after the view is bound.
 */
package com.velvalia.jcloud.page.userlogin;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

import java.util.Locale;

public class UserPrivacyPolicyFragment extends Fragment{

    public interface OnActionListener{
        void clickBackToSignUp();
    }

    private OnActionListener actionListener;
    /**
     * Package-private and set in bindViews; configureWebView relies on it being non-null.
     */
    WebView webView;

    /**
     * Returns the first preferred language on API 24 and up, and the default locale's language
     * otherwise. An exception leaves the empty string, which selects the default folder.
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

    private void bindViews(View view) {
        webView = view.findViewById(R.id.webViewGPL);
    }

    private void initWebView(){
        configureWebView();
    }

    private void configureWebView(){
        // Passing true also clears disk files, so each load reads the page again from the assets.
        webView.clearCache(true);
        // Only "es" and "pt" have their own folders. For example, "de" or "" falls through to
        // jcloud-gdpr/gdpr.htm.
        switch (currentLanguage()){
            case "es":
                webView.loadUrl("file:///android_asset/jcloud-gdpr-es/gdpr.htm");
                break;
            case "pt":
                webView.loadUrl("file:///android_asset/jcloud-gdpr-pt/gdpr.htm");
                break;
            default:
                webView.loadUrl("file:///android_asset/jcloud-gdpr/gdpr.htm");
                break;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // Wide viewport together with overview mode lays the page out wide and zooms out to fit.
        // Built-in zoom allows pinching, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures trigger the fallback. The equality check keeps the
                // default page from reloading itself endlessly if it also fails.
                if (request.isForMainFrame() && !"file:///android_asset/jcloud-gdpr/gdpr.htm".equals(request.getUrl().toString())) {
                    webView.loadUrl("file:///android_asset/jcloud-gdpr/gdpr.htm");
                }
            }
        });
    }

    /**
     * Takes no arguments; any listener is attached afterwards.
     */
    public static UserPrivacyPolicyFragment newInstance() {
        return new UserPrivacyPolicyFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_login_privacy_policy, container, false);

        bindViews(view);
        initWebView();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void setOnActionListener(OnActionListener listener){
        actionListener = listener;
    }

}
