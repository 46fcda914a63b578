/*
 * Wraps a wizard_outdoor_cam_config_tips layout whose only required view is its ScrollView root.
 * It exposes no child fields, so bind does no id lookups, only a null check and a cast.
 * WizardOutdoorCamConfigBinding uses bind to wrap this layout when it is included.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorCamConfigTipsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private WizardOutdoorCamConfigTipsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamConfigTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamConfigTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_config_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigTipsBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView rather than a missing-id name, because there is
    // no child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ScrollView, or this cast throws ClassCastException.
    return new WizardOutdoorCamConfigTipsBinding((ScrollView) rootView);
  }
}
