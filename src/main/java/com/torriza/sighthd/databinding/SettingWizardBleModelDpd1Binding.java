/*
 * Holds the root FrameLayout of setting_wizard_ble_model_dpd1 behind the ViewBinding interface; no
 * child view IDs are looked up. Creation always runs through bind, either directly on an existing
 * view or after one of the inflate overloads builds the tree.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardBleModelDpd1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SettingWizardBleModelDpd1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBleModelDpd1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent-derived layout
    // parameters and is never added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBleModelDpd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_wizard_ble_model_dpd1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBleModelDpd1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingWizardBleModelDpd1Binding((FrameLayout) rootView);
  }
}
