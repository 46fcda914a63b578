/*
 * Binds the wizard_indoor_pt_cam_config_tips layout, whose root is a ScrollView, into a binding
 * with no child fields. It is used on its own through inflate, and as the nested tips section of
 * WizardIndoorPtCamConfigBinding through bind.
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

public final class WizardIndoorPtCamConfigTipsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private WizardIndoorPtCamConfigTipsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardIndoorPtCamConfigTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamConfigTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView itself is returned and passed to bind; it is
    // added to the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_config_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamConfigTipsBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, and it is reported
    // with the fixed name rootView instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ScrollView; any other view type throws ClassCastException.
    return new WizardIndoorPtCamConfigTipsBinding((ScrollView) rootView);
  }
}
