/*
 * Wraps the dlg_wait_firmware layout, which has no child views held here. The binding only keeps
 * the root. inflate builds that root, optionally attaches it, and passes it to bind.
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

public final class DlgWaitFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DlgWaitFirmwareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWaitFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWaitFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.dlg_wait_firmware, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWaitFirmwareBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check is that a root was supplied. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new DlgWaitFirmwareBinding((LinearLayout) rootView);
  }
}
