/*
 * Extends WebView to sort each scroll change into page end, page top or an ordinary move and pass
 * it to one listener.
 */
package com.velvalia.utility;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that reports reaching the page top, the page end and other scroll changes.
 */
public class ScrollListenerWebView extends WebView {

    private WebViewOnScrollChangeListener scrollListener;

    public ScrollListenerWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height is multiplied by display density so that it compares with scrollY plus
        // view height in screen pixels.
        float PAGE_LENGTH = ScrollListenerWebView.this.getContentHeight() * getResources().getDisplayMetrics().density;
        float offset = Math.abs(PAGE_LENGTH - (ScrollListenerWebView.this.getScrollY() + ScrollListenerWebView.this.getHeight()));
        // Within 10 pixels counts as the end, and end is tested before top, so a page shorter than
        // the view reports end even at scroll 0. A listener must be set before scrolling, as it is
        // not null-checked.
        if (offset < 10) {
            scrollListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            scrollListener.onPageTop(l, t, oldl, oldt);
        } else {
            scrollListener.onScrollChanged(l, t, oldl, oldt, offset);
        }
    }

    public void setOnScrollChangeListener(WebViewOnScrollChangeListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public interface WebViewOnScrollChangeListener {
        void onPageTop(int l, int t, int oldl, int oldt);
        void onPageEnd(int l, int t, int oldl, int oldt);
        void onScrollChanged(int l, int t, int oldl, int oldt, float offset);
    }

}
