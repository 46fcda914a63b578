/*
 * Binds the setting_wizard_page_add_battery_camera_kit_tips_view layout, keeping its LinearLayout
 * root, a Button and a TextView as final fields. inflate creates the tree and delegates to bind.
 * bind resolves the two children by id in order and returns the holder only when both are found.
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

public final class SettingWizardPageAddBatteryCameraKitTipsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnYesAndContinue;

  @NonNull
  public final TextView textViewGuideTroubleshooting;

  private SettingWizardPageAddBatteryCameraKitTipsViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnYesAndContinue, @NonNull TextView textViewGuideTroubleshooting) {
    this.rootView = rootView;
    this.btnYesAndContinue = btnYesAndContinue;
    this.textViewGuideTroubleshooting = textViewGuideTroubleshooting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false. Attaching is left
    // to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // If the button is missing, the TextView is never looked up and the error names
    // btnYesAndContinue.
    missingId: {
      id = R.id.btnYesAndContinue;
      Button btnYesAndContinue = rootView.findViewById(id);
      if (btnYesAndContinue == null) {
        break missingId;
      }

      id = R.id.textViewGuideTroubleshooting;
      TextView textViewGuideTroubleshooting = rootView.findViewById(id);
      if (textViewGuideTroubleshooting == null) {
        break missingId;
      }

      // The top view must be a LinearLayout for this cast to pass.
      return new SettingWizardPageAddBatteryCameraKitTipsViewBinding((LinearLayout) rootView,
          btnYesAndContinue, textViewGuideTroubleshooting);
    }
    // Example: with the button present and the TextView absent, id is
    // R.id.textViewGuideTroubleshooting and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
