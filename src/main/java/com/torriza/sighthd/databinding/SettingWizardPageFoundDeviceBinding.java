/*
 * Binds the views of the found-device wizard page, whose root must be a RelativeLayout. inflate
 * builds the tree from the layout and passes it to bind. bind looks each child up by ID and feeds
 * the results to the private constructor, which only stores them. Three children are required and
 * stop binding with an exception when missing, the title and router text views may be null, and
 * the page layout field is the root itself.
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

public final class SettingWizardPageFoundDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSettingWizardPageFoundDeviceToLiveView;

  /**
   * Same object as rootView and the result of getRoot; bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout rlSettingWizardPageFoundDevice;

  @NonNull
  public final TextView tvSettingWizardPageFoundDeviceName;

  /**
   * Typed as a plain View, so bind accepts any view class under this ID, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View tvSettingWizardPageFoundDeviceTipsToLive;

  /**
   * This field and the router field below stay null when the tree lacks them, because bind stores
   * whatever findViewById returns without a check.
   */
  @Nullable
  public final TextView tvSettingWizardPageFoundDeviceTitle;

  @Nullable
  public final TextView tvSettingWizardPageFoundRouter;

  private SettingWizardPageFoundDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSettingWizardPageFoundDeviceToLiveView,
      @NonNull RelativeLayout rlSettingWizardPageFoundDevice,
      @NonNull TextView tvSettingWizardPageFoundDeviceName,
      @NonNull View tvSettingWizardPageFoundDeviceTipsToLive,
      @Nullable TextView tvSettingWizardPageFoundDeviceTitle,
      @Nullable TextView tvSettingWizardPageFoundRouter) {
    this.rootView = rootView;
    this.ivSettingWizardPageFoundDeviceToLiveView = ivSettingWizardPageFoundDeviceToLiveView;
    this.rlSettingWizardPageFoundDevice = rlSettingWizardPageFoundDevice;
    this.tvSettingWizardPageFoundDeviceName = tvSettingWizardPageFoundDeviceName;
    this.tvSettingWizardPageFoundDeviceTipsToLive = tvSettingWizardPageFoundDeviceTipsToLive;
    this.tvSettingWizardPageFoundDeviceTitle = tvSettingWizardPageFoundDeviceTitle;
    this.tvSettingWizardPageFoundRouter = tvSettingWizardPageFoundRouter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageFoundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageFoundDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and addView then attaches the view
    // only on request. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.setting_wizard_page_found_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageFoundDeviceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.ivSettingWizardPageFoundDeviceToLiveView;
      ImageView ivSettingWizardPageFoundDeviceToLiveView = rootView.findViewById(id);
      if (ivSettingWizardPageFoundDeviceToLiveView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, before the remaining
      // required children are checked.
      RelativeLayout rlSettingWizardPageFoundDevice = (RelativeLayout) rootView;

      id = R.id.tvSettingWizardPageFoundDeviceName;
      TextView tvSettingWizardPageFoundDeviceName = rootView.findViewById(id);
      if (tvSettingWizardPageFoundDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageFoundDeviceTipsToLive;
      View tvSettingWizardPageFoundDeviceTipsToLive = rootView.findViewById(id);
      if (tvSettingWizardPageFoundDeviceTipsToLive == null) {
        break missingId;
      }

      id = R.id.tvSettingWizardPageFoundDeviceTitle;
      TextView tvSettingWizardPageFoundDeviceTitle = rootView.findViewById(id);

      id = R.id.tvSettingWizardPageFoundRouter;
      TextView tvSettingWizardPageFoundRouter = rootView.findViewById(id);

      return new SettingWizardPageFoundDeviceBinding((RelativeLayout) rootView,
          ivSettingWizardPageFoundDeviceToLiveView, rlSettingWizardPageFoundDevice,
          tvSettingWizardPageFoundDeviceName, tvSettingWizardPageFoundDeviceTipsToLive,
          tvSettingWizardPageFoundDeviceTitle, tvSettingWizardPageFoundRouter);
    }
    // id still holds the last required ID assigned before the break; for example, if the name text
    // view is missing, the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
