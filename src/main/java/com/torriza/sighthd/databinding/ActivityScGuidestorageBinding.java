/*
 * Binds activity_sc_guidestorage to a LinearLayout root, two Buttons btnNo and btnYes, and a
 * TextView textWifiCheck. The same ID textWifiCheck is also bound as a TextView in another layout,
 * but each binding searches only under its own root, so the lookups do not clash. inflate builds
 * the tree, and bind checks the three IDs in order and throws on the first one missing.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScGuidestorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView textWifiCheck;

  private ActivityScGuidestorageBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView textWifiCheck) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.textWifiCheck = textWifiCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScGuidestorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScGuidestorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only shapes the inflater's layout params, and adding to it happens
    // afterwards, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sc_guidestorage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScGuidestorageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      Button btnNo = rootView.findViewById(R.id.btnNo);
      if (btnNo == null) {
        id = R.id.btnNo;
        break missingId;
      }
      Button btnYes = rootView.findViewById(R.id.btnYes);
      if (btnYes == null) {
        id = R.id.btnYes;
        break missingId;
      }
      // Checked last, so a layout lacking both btnYes and textWifiCheck reports btnYes.
      TextView textWifiCheck = rootView.findViewById(R.id.textWifiCheck);
      if (textWifiCheck == null) {
        id = R.id.textWifiCheck;
        break missingId;
      }
      // The root cast needs the layout's top element to be a LinearLayout.
      return new ActivityScGuidestorageBinding((LinearLayout) rootView, btnNo, btnYes,
          textWifiCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
