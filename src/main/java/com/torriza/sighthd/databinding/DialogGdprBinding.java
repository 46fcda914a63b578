/*
 * Binds a dialog layout whose LinearLayout root holds an agree button and a custom web view, both
 * required. inflate builds the tree, and bind looks up the button first and then the web view, so
 * when both are absent the error names the button.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.velvalia.jcloud.page.userlogin.MyWebView;

public final class DialogGdprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final MyWebView webViewGPL;

  private DialogGdprBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull MyWebView webViewGPL) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.webViewGPL = webViewGPL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGdprBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the shared error path below can name whichever of
    // the two views was not found.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = (Button) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.webViewGPL;
      // The cast assumes the layout element is MyWebView or a subclass; a view of another class
      // with this ID throws ClassCastException.
      MyWebView webViewGPL = (MyWebView) rootView.findViewById(id);
      if (webViewGPL == null) {
        break missingId;
      }

      return new DialogGdprBinding((LinearLayout) rootView, btnAgree, webViewGPL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
