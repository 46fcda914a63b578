/*
 * Holds the views of the setting_wizard_page_add_battery_camera_kit_success layout: a LinearLayout
 * root, one Button, a CircleView and two TextViews. inflate builds the tree and bind looks up the
 * four children in order. A caller therefore gets either a fully populated holder or an exception
 * naming the first absent id.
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
import com.lorsatec.view.CircleView;

public final class SettingWizardPageAddBatteryCameraKitSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final TextView textCamName;

  @NonNull
  public final TextView textDest;

  private SettingWizardPageAddBatteryCameraKitSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull CircleView circleView, @NonNull TextView textCamName,
      @NonNull TextView textDest) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.circleView = circleView;
    this.textCamName = textCamName;
    this.textDest = textDest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false. When
    // attaching is requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.circleView;
      // The lookup result is assigned straight to CircleView, so a view with this id of another
      // class fails with ClassCastException, not the missing-view error.
      CircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.textCamName;
      TextView textCamName = rootView.findViewById(id);
      if (textCamName == null) {
        break missingId;
      }

      id = R.id.textDest;
      TextView textDest = rootView.findViewById(id);
      if (textDest == null) {
        break missingId;
      }

      return new SettingWizardPageAddBatteryCameraKitSuccessBinding((LinearLayout) rootView, btnOk,
          circleView, textCamName, textDest);
    }
    // id here equals whichever of the four lookups failed, for example R.id.textDest when only
    // that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
