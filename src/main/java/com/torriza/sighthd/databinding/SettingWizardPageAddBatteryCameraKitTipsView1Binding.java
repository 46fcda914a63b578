/*
 * Binds the setting_wizard_page_add_battery_camera_kit_tips_view1 layout, keeping only its
 * LinearLayout root because no child is exposed. inflate builds the tree and delegates to bind,
 * which rejects null and casts the root.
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

public final class SettingWizardPageAddBatteryCameraKitTipsView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingWizardPageAddBatteryCameraKitTipsView1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsView1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsView1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root rather than the parent because attachToRoot is
    // false. addView does any attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsView1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a LinearLayout.
    return new SettingWizardPageAddBatteryCameraKitTipsView1Binding((LinearLayout) rootView);
  }
}
