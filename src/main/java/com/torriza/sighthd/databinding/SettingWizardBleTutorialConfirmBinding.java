/*
 * Binds setting_wizard_ble_tutorial_confirm, a LinearLayout whose only required child is the
 * doorbellBtnNext button. Inflation runs through bind, which finds the button by ID and either
 * returns a binding holding root and button or throws a NullPointerException naming the missing
 * ID.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardBleTutorialConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doorbellBtnNext;

  private SettingWizardBleTutorialConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button doorbellBtnNext) {
    this.rootView = rootView;
    this.doorbellBtnNext = doorbellBtnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBleTutorialConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBleTutorialConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens next, and only on
    // request.
    View root = inflater.inflate(R.layout.setting_wizard_ble_tutorial_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBleTutorialConfirmBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.doorbellBtnNext;
      Button doorbellBtnNext = rootView.findViewById(id);
      if (doorbellBtnNext == null) {
        break missingId;
      }

      // Reaching this return means the lookup succeeded; the cast still requires the root itself
      // to be a LinearLayout.
      return new SettingWizardBleTutorialConfirmBinding((LinearLayout) rootView, doorbellBtnNext);
    }
    // getResourceName turns the numeric ID into a package:type/name string, here one ending in
    // id/doorbellBtnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
