/*
 * Binds the wizard menu page whose rows choose a camera type, with a LinearLayout as root. inflate
 * builds the tree from the layout and hands it to bind. bind looks up eight children by ID,
 * requires only three of them, and passes all of them to the private constructor. The five
 * unchecked views may be null, so callers must test them before use, while getRoot returns the
 * cast root.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardPageMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null, like each field here marked Nullable, because bind stores whatever findViewById
   * returns without a check.
   */
  @Nullable
  public final LinearLayout llAddDoorBellCamera;

  @Nullable
  public final LinearLayout llAddIndoorPtCamera;

  @NonNull
  public final LinearLayout llAddIpCamera;

  @Nullable
  public final LinearLayout llAddOutdoorCamera;

  @Nullable
  public final LinearLayout llAddOutdoorPtCamera;

  @NonNull
  public final LinearLayout llAddSensorCamera;

  @NonNull
  public final LinearLayout llAddSuperSonicCam;

  @Nullable
  public final TextView textView;

  private SettingWizardPageMenuBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout llAddDoorBellCamera, @Nullable LinearLayout llAddIndoorPtCamera,
      @NonNull LinearLayout llAddIpCamera, @Nullable LinearLayout llAddOutdoorCamera,
      @Nullable LinearLayout llAddOutdoorPtCamera, @NonNull LinearLayout llAddSensorCamera,
      @NonNull LinearLayout llAddSuperSonicCam, @Nullable TextView textView) {
    this.rootView = rootView;
    this.llAddDoorBellCamera = llAddDoorBellCamera;
    this.llAddIndoorPtCamera = llAddIndoorPtCamera;
    this.llAddIpCamera = llAddIpCamera;
    this.llAddOutdoorCamera = llAddOutdoorCamera;
    this.llAddOutdoorPtCamera = llAddOutdoorPtCamera;
    this.llAddSensorCamera = llAddSensorCamera;
    this.llAddSuperSonicCam = llAddSuperSonicCam;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is attached by addView, and only
    // when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_wizard_page_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Unchecked lookups sit between required ones and reassign id, but they can never break.
      // Each required lookup sets id immediately before its own check, so if llAddSensorCamera is
      // missing the message names it, not the outdoor rows looked up just before.
      id = R.id.llAddDoorBellCamera;
      LinearLayout llAddDoorBellCamera = rootView.findViewById(id);

      id = R.id.llAddIndoorPtCamera;
      LinearLayout llAddIndoorPtCamera = rootView.findViewById(id);

      id = R.id.llAddIpCamera;
      LinearLayout llAddIpCamera = rootView.findViewById(id);
      if (llAddIpCamera == null) {
        break missingId;
      }

      id = R.id.llAddOutdoorCamera;
      LinearLayout llAddOutdoorCamera = rootView.findViewById(id);

      id = R.id.llAddOutdoorPtCamera;
      LinearLayout llAddOutdoorPtCamera = rootView.findViewById(id);

      id = R.id.llAddSensorCamera;
      LinearLayout llAddSensorCamera = rootView.findViewById(id);
      if (llAddSensorCamera == null) {
        break missingId;
      }

      id = R.id.llAddSuperSonicCam;
      LinearLayout llAddSuperSonicCam = rootView.findViewById(id);
      if (llAddSuperSonicCam == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new SettingWizardPageMenuBinding((LinearLayout) rootView, llAddDoorBellCamera,
          llAddIndoorPtCamera, llAddIpCamera, llAddOutdoorCamera, llAddOutdoorPtCamera,
          llAddSensorCamera, llAddSuperSonicCam, textView);
    }
    // The resource name of the required view that failed goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
