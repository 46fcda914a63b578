/*
 * Wraps the skip_wizard layout, whose LinearLayout root is the only view it exposes, so bind only
 * checks for null and casts the root.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SkipWizardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkipWizardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own LinearLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.skip_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkipWizardBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException carrying the message "rootView" instead of
    // failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkipWizardBinding((LinearLayout) rootView);
  }
}
