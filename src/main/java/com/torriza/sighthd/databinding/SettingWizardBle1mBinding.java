/*
 * Binds the setting_wizard_ble_1m layout, which exposes no child views, so the binding holds only
 * the root. Both inflate overloads end in bind, which checks for null and casts the root to
 * LinearLayout.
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

public final class SettingWizardBle1mBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingWizardBle1mBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBle1mBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBle1mBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_wizard_ble_1m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBle1mBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here explicitly. With no
    // required children, there is no missing-id lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingWizardBle1mBinding((LinearLayout) rootView);
  }
}
