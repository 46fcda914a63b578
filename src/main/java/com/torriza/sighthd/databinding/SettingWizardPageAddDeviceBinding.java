/*
 * Wraps the views of the add-device wizard page in typed fields so callers do not repeat lookups.
 * Callers either call inflate, which builds the tree from the layout and hands it to bind, or call
 * bind on a tree they already hold. bind finds each view by ID and passes what it found to the
 * private constructor, which only stores it. Five views are required and make bind throw when
 * absent, two image views may come back null, and the page field is the root itself.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class SettingWizardPageAddDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSettingWizardPageAddDeviceTipsSearchLan;

  @NonNull
  public final Button btnWizardAddDeviceFromLan;

  /**
   * Null when the bound tree has no view with this ID, because bind never checks it; test it
   * before use, and do the same for the power cable image below.
   */
  @Nullable
  public final ImageView ivSettingWizardPageAddDeviceTipsSearchWifiDirect;

  @Nullable
  public final ImageView ivSettingWizardPowerCable;

  /**
   * Not found by ID: bind stores the root here, so this is the same object getRoot returns.
   */
  @NonNull
  public final View rlSettingWizardPageAddDevice;

  @NonNull
  public final Button tvSettingWizardPageAddDeviceTipsSearchBLE;

  @NonNull
  public final Button tvSettingWizardPageAddDeviceTipsSearchWifiDirect;

  @NonNull
  public final TextView tvSettingWizardPageAddDeviceTitle;

  private SettingWizardPageAddDeviceBinding(@NonNull View rootView,
      @NonNull Button btnSettingWizardPageAddDeviceTipsSearchLan,
      @NonNull Button btnWizardAddDeviceFromLan,
      @Nullable ImageView ivSettingWizardPageAddDeviceTipsSearchWifiDirect,
      @Nullable ImageView ivSettingWizardPowerCable, @NonNull View rlSettingWizardPageAddDevice,
      @NonNull Button tvSettingWizardPageAddDeviceTipsSearchBLE,
      @NonNull Button tvSettingWizardPageAddDeviceTipsSearchWifiDirect,
      @NonNull TextView tvSettingWizardPageAddDeviceTitle) {
    this.rootView = rootView;
    this.btnSettingWizardPageAddDeviceTipsSearchLan = btnSettingWizardPageAddDeviceTipsSearchLan;
    this.btnWizardAddDeviceFromLan = btnWizardAddDeviceFromLan;
    this.ivSettingWizardPageAddDeviceTipsSearchWifiDirect = ivSettingWizardPageAddDeviceTipsSearchWifiDirect;
    this.ivSettingWizardPowerCable = ivSettingWizardPowerCable;
    this.rlSettingWizardPageAddDevice = rlSettingWizardPageAddDevice;
    this.tvSettingWizardPageAddDeviceTipsSearchBLE = tvSettingWizardPageAddDeviceTipsSearchBLE;
    this.tvSettingWizardPageAddDeviceTipsSearchWifiDirect = tvSettingWizardPageAddDeviceTipsSearchWifiDirect;
    this.tvSettingWizardPageAddDeviceTitle = tvSettingWizardPageAddDeviceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here even when attaching is requested, so the parent still
    // supplies layout parameters while addView below does the attaching. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree still goes through bind, so a layout that lacks a required view
    // fails here with the same exception.
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddDeviceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // id is set before each lookup, so on a break it holds the ID of the view just found missing.
    // The checks run top to bottom: if both the LAN tips button and the title are absent, the LAN
    // button's ID is reported.
    missingId: {
      id = R.id.btnSettingWizardPageAddDeviceTipsSearchLan;
      Button btnSettingWizardPageAddDeviceTipsSearchLan = rootView.findViewById(id);
      if (btnSettingWizardPageAddDeviceTipsSearchLan == null) {
        break missingId;
      }

      id = R.id.btnWizardAddDeviceFromLan;
      Button btnWizardAddDeviceFromLan = rootView.findViewById(id);
      if (btnWizardAddDeviceFromLan == null) {
        break missingId;
      }

      id = R.id.ivSettingWizardPageAddDeviceTipsSearchWifiDirect;
      ImageView ivSettingWizardPageAddDeviceTipsSearchWifiDirect = rootView.findViewById(id);

      id = R.id.ivSettingWizardPowerCable;
      ImageView ivSettingWizardPowerCable = rootView.findViewById(id);

      View rlSettingWizardPageAddDevice = rootView;

      id = R.id.tvSettingWizardPageAddDeviceTipsSearchBLE;
      Button tvSettingWizardPageAddDeviceTipsSearchBLE = rootView.findViewById(id);
      if (tvSettingWizardPageAddDeviceTipsSearchBLE == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageAddDeviceTipsSearchWifiDirect;
      Button tvSettingWizardPageAddDeviceTipsSearchWifiDirect = rootView.findViewById(id);
      if (tvSettingWizardPageAddDeviceTipsSearchWifiDirect == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageAddDeviceTitle;
      TextView tvSettingWizardPageAddDeviceTitle = rootView.findViewById(id);
      if (tvSettingWizardPageAddDeviceTitle == null) {
        break missingId;
      }

      return new SettingWizardPageAddDeviceBinding(rootView,
          btnSettingWizardPageAddDeviceTipsSearchLan, btnWizardAddDeviceFromLan,
          ivSettingWizardPageAddDeviceTipsSearchWifiDirect, ivSettingWizardPowerCable,
          rlSettingWizardPageAddDevice, tvSettingWizardPageAddDeviceTipsSearchBLE,
          tvSettingWizardPageAddDeviceTipsSearchWifiDirect, tvSettingWizardPageAddDeviceTitle);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view rather
    // than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
