/*
 * Wraps the setting_wizard_dis_mobile_data layout, holding its LinearLayout root and two required
 * buttons as final fields. Both inflate overloads funnel into bind. bind looks up each child by id
 * and either builds the holder through the private constructor or throws, naming the first absent
 * id.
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

public final class SettingWizardDisMobileDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnWizardBack;

  @NonNull
  public final Button btnWizardGoSettings;

  private SettingWizardDisMobileDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnWizardBack, @NonNull Button btnWizardGoSettings) {
    this.rootView = rootView;
    this.btnWizardBack = btnWizardBack;
    this.btnWizardGoSettings = btnWizardGoSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardDisMobileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardDisMobileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params. attachToRoot
    // false makes it return the inflated root rather than the parent, which bind then casts;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.setting_wizard_dis_mobile_data, parent, false);
    // A true flag needs a non-null parent; the one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardDisMobileDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnWizardBack;
      ImageButton btnWizardBack = rootView.findViewById(id);
      if (btnWizardBack == null) {
        break missingId;
      }

      id = R.id.btnWizardGoSettings;
      Button btnWizardGoSettings = rootView.findViewById(id);
      if (btnWizardGoSettings == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other root type ends in
      // ClassCastException.
      return new SettingWizardDisMobileDataBinding((LinearLayout) rootView, btnWizardBack,
          btnWizardGoSettings);
    }
    // If btnWizardBack is found but btnWizardGoSettings is not, id still holds
    // R.id.btnWizardGoSettings here, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
