/*
 * Binds setting_wizard_dis_auto_net_sw, a LinearLayout with a back ImageButton and two Buttons for
 * cancelling and going to settings. bind finds the three controls in the order back, cancel,
 * go-settings and builds the binding only when all exist; otherwise the first missing ID is named
 * in a NullPointerException, so a binding never holds a null control.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardDisAutoNetSwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnWizardBack;

  @NonNull
  public final Button btnWizardCancel;

  @NonNull
  public final Button btnWizardGoSettings;

  private SettingWizardDisAutoNetSwBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnWizardBack, @NonNull Button btnWizardCancel,
      @NonNull Button btnWizardGoSettings) {
    this.rootView = rootView;
    this.btnWizardBack = btnWizardBack;
    this.btnWizardCancel = btnWizardCancel;
    this.btnWizardGoSettings = btnWizardGoSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardDisAutoNetSwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardDisAutoNetSwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_wizard_dis_auto_net_sw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardDisAutoNetSwBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnWizardBack;
      // findViewById's result is typed by the variable, so a view with this ID that is not an
      // ImageButton fails with ClassCastException here.
      ImageButton btnWizardBack = rootView.findViewById(id);
      if (btnWizardBack == null) {
        break missingId;
      }

      id = R.id.btnWizardCancel;
      Button btnWizardCancel = rootView.findViewById(id);
      // If back was found but cancel is missing, execution leaves the block with id equal to
      // R.id.btnWizardCancel, so the exception names btnWizardCancel and the third lookup is never
      // tried.
      if (btnWizardCancel == null) {
        break missingId;
      }

      id = R.id.btnWizardGoSettings;
      Button btnWizardGoSettings = rootView.findViewById(id);
      if (btnWizardGoSettings == null) {
        break missingId;
      }

      return new SettingWizardDisAutoNetSwBinding((LinearLayout) rootView, btnWizardBack,
          btnWizardCancel, btnWizardGoSettings);
    }
    // Reached only through a break, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
