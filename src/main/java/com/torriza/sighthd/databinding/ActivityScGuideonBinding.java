/*
 * Binds activity_sc_guideon to a LinearLayout root, an ImageButton btnNext and a TextView
 * textWifiCheck. inflate builds the tree, and bind resolves both IDs in that order before calling
 * the private constructor. So no caller can hold a binding with a null view.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScGuideonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final TextView textWifiCheck;

  private ActivityScGuideonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnNext,
      @NonNull TextView textWifiCheck) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.textWifiCheck = textWifiCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScGuideonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so adding it anywhere is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScGuideonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_guideon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScGuideonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      ImageButton btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }
      TextView textWifiCheck = rootView.findViewById(R.id.textWifiCheck);
      if (textWifiCheck == null) {
        id = R.id.textWifiCheck;
        break missingId;
      }
      // Returned only after both lookups succeed, and the cast needs the layout's root to be a
      // LinearLayout.
      return new ActivityScGuideonBinding((LinearLayout) rootView, btnNext, textWifiCheck);
    }
    // getResources on the root turns the numeric ID into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
