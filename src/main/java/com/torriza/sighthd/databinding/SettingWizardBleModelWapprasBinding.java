/*
 * Wraps the LinearLayout root of setting_wizard_ble_model_wappras so callers get it typed through
 * getRoot. The inflate overloads build the layout and delegate to bind, which throws
 * NullPointerException for a null view and otherwise casts it, so no child lookups happen.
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

public final class SettingWizardBleModelWapprasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingWizardBleModelWapprasBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBleModelWapprasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBleModelWapprasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_wizard_ble_model_wappras, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBleModelWapprasBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingWizardBleModelWapprasBinding((LinearLayout) rootView);
  }
}
