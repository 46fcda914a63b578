/*
 * Binds the activity_webdevlist layout: a RelativeLayout root holding a nested RelativeLayout,
 * layoutCover, and a WebView. inflate produces the tree and bind looks up both children by ID. If
 * either is absent, bind throws with the missing ID's resource name; otherwise it wraps both
 * children together with the root.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityWebdevlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutCover;

  /**
   * Unlike in ActivityWebBinding, this WebView is a child found by ID rather than the root itself,
   * so it is a different object from the one getRoot returns.
   */
  @NonNull
  public final WebView webview;

  private ActivityWebdevlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCover, @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutCover = layoutCover;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebdevlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebdevlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webdevlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebdevlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutCover is checked first, so if both children are missing the error names layoutCover.
      id = R.id.layoutCover;
      RelativeLayout layoutCover = (RelativeLayout) rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebdevlistBinding((RelativeLayout) rootView, layoutCover, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
