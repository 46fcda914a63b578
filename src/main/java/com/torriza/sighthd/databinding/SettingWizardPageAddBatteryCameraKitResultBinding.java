/*
 * Binds the setting_wizard_page_add_battery_camera_kit_result layout, exposing its LinearLayout
 * root and three required Buttons as public final fields. Both inflate overloads create the view
 * tree and pass it to bind, which also works on an already inflated view. bind checks the three
 * ids in order and constructs the holder only when every one resolves.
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

public final class SettingWizardPageAddBatteryCameraKitResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddBatteryCameraKitContinue;

  @NonNull
  public final Button btnAddBatteryCameraKitNothing;

  @NonNull
  public final Button btnAddBatteryCameraKitReinstall;

  private SettingWizardPageAddBatteryCameraKitResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddBatteryCameraKitContinue,
      @NonNull Button btnAddBatteryCameraKitNothing,
      @NonNull Button btnAddBatteryCameraKitReinstall) {
    this.rootView = rootView;
    this.btnAddBatteryCameraKitContinue = btnAddBatteryCameraKitContinue;
    this.btnAddBatteryCameraKitNothing = btnAddBatteryCameraKitNothing;
    this.btnAddBatteryCameraKitReinstall = btnAddBatteryCameraKitReinstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root for bind.
    // Attaching happens afterwards through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Example: if the Continue and Nothing buttons exist but the Reinstall one does not, the third
    // check breaks out with id equal to R.id.btnAddBatteryCameraKitReinstall.
    missingId: {
      id = R.id.btnAddBatteryCameraKitContinue;
      Button btnAddBatteryCameraKitContinue = rootView.findViewById(id);
      if (btnAddBatteryCameraKitContinue == null) {
        break missingId;
      }

      id = R.id.btnAddBatteryCameraKitNothing;
      Button btnAddBatteryCameraKitNothing = rootView.findViewById(id);
      if (btnAddBatteryCameraKitNothing == null) {
        break missingId;
      }

      id = R.id.btnAddBatteryCameraKitReinstall;
      Button btnAddBatteryCameraKitReinstall = rootView.findViewById(id);
      if (btnAddBatteryCameraKitReinstall == null) {
        break missingId;
      }

      // findViewById also searches nested children, so the buttons need not sit directly under the
      // root; the root itself must be a LinearLayout.
      return new SettingWizardPageAddBatteryCameraKitResultBinding((LinearLayout) rootView,
          btnAddBatteryCameraKitContinue, btnAddBatteryCameraKitNothing,
          btnAddBatteryCameraKitReinstall);
    }
    // Only the first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
