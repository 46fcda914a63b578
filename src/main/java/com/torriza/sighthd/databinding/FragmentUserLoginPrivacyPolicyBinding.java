/*
 * Binds the privacy policy layout, a LinearLayout root holding one WebView, and fails with
 * NullPointerException if the WebView id is absent.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class FragmentUserLoginPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewGPL;

  private FragmentUserLoginPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webViewGPL) {
    this.rootView = rootView;
    this.webViewGPL = webViewGPL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for bind, and adds it to
    // parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_login_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webViewGPL;
      WebView webViewGPL = (WebView) rootView.findViewById(id);
      // The WebView is the only required view, so this single check decides between returning the
      // binding and the throw below.
      if (webViewGPL == null) {
        break missingId;
      }

      return new FragmentUserLoginPrivacyPolicyBinding((LinearLayout) rootView, webViewGPL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
