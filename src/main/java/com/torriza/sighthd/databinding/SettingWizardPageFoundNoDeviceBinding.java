/*
 * Binds the no-device-found wizard page, whose root must be a RelativeLayout. inflate builds the
 * tree from the layout and passes it to bind, which checks every child it looks up for null before
 * calling the private constructor. As a result, all five public fields are non-null on any binding
 * that is returned, and the page layout field is simply the root.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Immutable holder: each field is assigned once by the constructor and refers to a view inside the
 * tree passed to bind.
 */
public final class SettingWizardPageFoundNoDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSettingWizardPageFoundNoDeviceTipsSearchLan;

  @NonNull
  public final ImageView ivSettingWizardPageFoundNoDeviceToReconnect;

  /**
   * Not looked up by ID; bind casts the root and stores it here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlSettingWizardPageFoundNoDevice;

  @NonNull
  public final TextView tvSettingWizardPageFoundNoDeviceTitle;

  @NonNull
  public final TextView tvSettingWizardPageFoundNoDeviceToReconnect;

  private SettingWizardPageFoundNoDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSettingWizardPageFoundNoDeviceTipsSearchLan,
      @NonNull ImageView ivSettingWizardPageFoundNoDeviceToReconnect,
      @NonNull RelativeLayout rlSettingWizardPageFoundNoDevice,
      @NonNull TextView tvSettingWizardPageFoundNoDeviceTitle,
      @NonNull TextView tvSettingWizardPageFoundNoDeviceToReconnect) {
    this.rootView = rootView;
    this.btnSettingWizardPageFoundNoDeviceTipsSearchLan = btnSettingWizardPageFoundNoDeviceTipsSearchLan;
    this.ivSettingWizardPageFoundNoDeviceToReconnect = ivSettingWizardPageFoundNoDeviceToReconnect;
    this.rlSettingWizardPageFoundNoDevice = rlSettingWizardPageFoundNoDevice;
    this.tvSettingWizardPageFoundNoDeviceTitle = tvSettingWizardPageFoundNoDeviceTitle;
    this.tvSettingWizardPageFoundNoDeviceToReconnect = tvSettingWizardPageFoundNoDeviceToReconnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageFoundNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageFoundNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply, but attaching happens only through
    // addView. A true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.setting_wizard_page_found_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageFoundNoDeviceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Checks run in the order LAN tips button, reconnect image, title, reconnect text. If the
    // image and the title are both missing, the break at the image means only the image's ID is
    // reported.
    missingId: {
      id = R.id.btnSettingWizardPageFoundNoDeviceTipsSearchLan;
      Button btnSettingWizardPageFoundNoDeviceTipsSearchLan = rootView.findViewById(id);
      if (btnSettingWizardPageFoundNoDeviceTipsSearchLan == null) {
        break missingId;
      }

      id = R.id.ivSettingWizardPageFoundNoDeviceToReconnect;
      ImageView ivSettingWizardPageFoundNoDeviceToReconnect = rootView.findViewById(id);
      if (ivSettingWizardPageFoundNoDeviceToReconnect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException before the title
      // and reconnect text are checked.
      RelativeLayout rlSettingWizardPageFoundNoDevice = (RelativeLayout) rootView;

      id = R.id.tvSettingWizardPageFoundNoDeviceTitle;
      TextView tvSettingWizardPageFoundNoDeviceTitle = rootView.findViewById(id);
      if (tvSettingWizardPageFoundNoDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageFoundNoDeviceToReconnect;
      TextView tvSettingWizardPageFoundNoDeviceToReconnect = rootView.findViewById(id);
      if (tvSettingWizardPageFoundNoDeviceToReconnect == null) {
        break missingId;
      }

      return new SettingWizardPageFoundNoDeviceBinding((RelativeLayout) rootView,
          btnSettingWizardPageFoundNoDeviceTipsSearchLan, ivSettingWizardPageFoundNoDeviceToReconnect,
          rlSettingWizardPageFoundNoDevice, tvSettingWizardPageFoundNoDeviceTitle,
          tvSettingWizardPageFoundNoDeviceToReconnect);
    }
    // Converts the ID held at the moment of the break into its resource name, so the exception
    // message identifies the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
