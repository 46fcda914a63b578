package com.velvalia.jcloud.page.userlogin;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that passes every scroll change to one listener (PrivacyPolicyDialog shows its agree
 * button once the page end is reached).
 */
public class MyWebView extends WebView {
    private OnCustomScroolChangeListener scrollListener;

    public interface OnCustomScroolChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnCustomScroolChangeListener(OnCustomScroolChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
