/*
 * Holds the views of the setting_wizard_page_add_battery_camera_kit_menu layout: the LinearLayout
 * root, two Buttons, an ImageView and a TextView, all final and non-null once built. Both inflate
 * overloads end in bind, which resolves the four children in a fixed order and builds the holder
 * only when all are present. A missing child aborts with a NullPointerException whose message
 * carries that child's resource name.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardPageAddBatteryCameraKitMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSettingWizardPageAddBatteryCameraKit;

  @NonNull
  public final Button btnSettingWizardPageAddDeviceTipsSearchLan;

  @NonNull
  public final ImageView ivSettingWizardPowerCable;

  @NonNull
  public final TextView tvSettingWizardPageAddDeviceTitle;

  private SettingWizardPageAddBatteryCameraKitMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSettingWizardPageAddBatteryCameraKit,
      @NonNull Button btnSettingWizardPageAddDeviceTipsSearchLan,
      @NonNull ImageView ivSettingWizardPowerCable,
      @NonNull TextView tvSettingWizardPageAddDeviceTitle) {
    this.rootView = rootView;
    this.btnSettingWizardPageAddBatteryCameraKit = btnSettingWizardPageAddBatteryCameraKit;
    this.btnSettingWizardPageAddDeviceTipsSearchLan = btnSettingWizardPageAddDeviceTipsSearchLan;
    this.ivSettingWizardPowerCable = ivSettingWizardPowerCable;
    this.tvSettingWizardPageAddDeviceTitle = tvSettingWizardPageAddDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the returned view as this layout's
    // root, which bind needs for its LinearLayout cast, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_menu, parent, false);
    // When true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run in the order button, button, image, title. The first null jumps past the return,
    // leaving id on the failed lookup, and later children are not checked.
    missingId: {
      id = R.id.btnSettingWizardPageAddBatteryCameraKit;
      Button btnSettingWizardPageAddBatteryCameraKit = rootView.findViewById(id);
      if (btnSettingWizardPageAddBatteryCameraKit == null) {
        break missingId;
      }

      id = R.id.btnSettingWizardPageAddDeviceTipsSearchLan;
      Button btnSettingWizardPageAddDeviceTipsSearchLan = rootView.findViewById(id);
      if (btnSettingWizardPageAddDeviceTipsSearchLan == null) {
        break missingId;
      }

      id = R.id.ivSettingWizardPowerCable;
      ImageView ivSettingWizardPowerCable = rootView.findViewById(id);
      if (ivSettingWizardPowerCable == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageAddDeviceTitle;
      TextView tvSettingWizardPageAddDeviceTitle = rootView.findViewById(id);
      if (tvSettingWizardPageAddDeviceTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the top view is not a LinearLayout.
      return new SettingWizardPageAddBatteryCameraKitMenuBinding((LinearLayout) rootView,
          btnSettingWizardPageAddBatteryCameraKit, btnSettingWizardPageAddDeviceTipsSearchLan,
          ivSettingWizardPowerCable, tvSettingWizardPageAddDeviceTitle);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. An id
    // absent from the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
