/*
 * Binds setting_wizard_ble_tutorial_t2, a LinearLayout root containing a required LinearLayout
 * with ID bleTutorial2Model. bind looks that child up and, if it is absent, throws a
 * NullPointerException carrying the ID's resource name instead of returning a binding with a null
 * field.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardBleTutorialT2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by findViewById on the root, so it may sit at any depth below it; it is never null once
   * the binding exists.
   */
  @NonNull
  public final LinearLayout bleTutorial2Model;

  private SettingWizardBleTutorialT2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bleTutorial2Model) {
    this.rootView = rootView;
    this.bleTutorial2Model = bleTutorial2Model;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBleTutorialT2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBleTutorialT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_wizard_ble_tutorial_t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBleTutorialT2Binding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bleTutorial2Model;
      LinearLayout bleTutorial2Model = rootView.findViewById(id);
      if (bleTutorial2Model == null) {
        break missingId;
      }

      // Both root and child are LinearLayouts; only the root needs an explicit cast because
      // findViewById takes the child's type from the variable it is assigned to.
      return new SettingWizardBleTutorialT2Binding((LinearLayout) rootView, bleTutorial2Model);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
