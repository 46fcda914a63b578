/*
 * Binds the searching-device wizard page, whose root must be a RelativeLayout. inflate builds the
 * tree from the layout and passes it to bind, which checks each looked-up child for null before
 * calling the private constructor. The scanning image and both text views are required, and the
 * page layout field is the root itself.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardPageSearchingDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSettingWizardPageSearchingScanning;

  /**
   * Same object as the private rootView; bind casts the root and stores it here without any
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlSettingWizardPageSearchingDevice;

  @NonNull
  public final TextView tvSettingWizardPageSearchingDeviceHint;

  @NonNull
  public final TextView tvSettingWizardPageSearchingDeviceTitle;

  private SettingWizardPageSearchingDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSettingWizardPageSearchingScanning,
      @NonNull RelativeLayout rlSettingWizardPageSearchingDevice,
      @NonNull TextView tvSettingWizardPageSearchingDeviceHint,
      @NonNull TextView tvSettingWizardPageSearchingDeviceTitle) {
    this.rootView = rootView;
    this.ivSettingWizardPageSearchingScanning = ivSettingWizardPageSearchingScanning;
    this.rlSettingWizardPageSearchingDevice = rlSettingWizardPageSearchingDevice;
    this.tvSettingWizardPageSearchingDeviceHint = tvSettingWizardPageSearchingDeviceHint;
    this.tvSettingWizardPageSearchingDeviceTitle = tvSettingWizardPageSearchingDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageSearchingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageSearchingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters during inflation; addView attaches only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.setting_wizard_page_searching_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageSearchingDeviceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Checks run as scanning image, hint, title. If the hint and the title are both absent, the
    // hint's ID is reported because the hint check breaks first.
    missingId: {
      id = R.id.ivSettingWizardPageSearchingScanning;
      ImageView ivSettingWizardPageSearchingScanning = rootView.findViewById(id);
      if (ivSettingWizardPageSearchingScanning == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, before the hint and title
      // are checked.
      RelativeLayout rlSettingWizardPageSearchingDevice = (RelativeLayout) rootView;

      id = R.id.tvSettingWizardPageSearchingDeviceHint;
      TextView tvSettingWizardPageSearchingDeviceHint = rootView.findViewById(id);
      if (tvSettingWizardPageSearchingDeviceHint == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageSearchingDeviceTitle;
      TextView tvSettingWizardPageSearchingDeviceTitle = rootView.findViewById(id);
      if (tvSettingWizardPageSearchingDeviceTitle == null) {
        break missingId;
      }

      return new SettingWizardPageSearchingDeviceBinding((RelativeLayout) rootView,
          ivSettingWizardPageSearchingScanning, rlSettingWizardPageSearchingDevice,
          tvSettingWizardPageSearchingDeviceHint, tvSettingWizardPageSearchingDeviceTitle);
    }
    // Reports the required view whose ID id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
