/*
 * Binds setting_wizard_ble_tutorial, a LinearLayout screen with a confirm button, a ViewPager and
 * a SpringDotsIndicator. bind looks the three children up in a fixed order and builds the binding
 * only when all are present; the first missing one stops the search and is reported by resource
 * name in a NullPointerException. The public fields are final, so they refer to the same views for
 * the binding's lifetime.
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
import androidx.viewpager.widget.ViewPager;

import com.torriza.sighthd.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class SettingWizardBleTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Comes from the spring_dots_indicator ID, the one bound ID here whose spelling differs from its
   * field name.
   */
  @NonNull
  public final SpringDotsIndicator springDotsIndicator;

  @NonNull
  public final ViewPager viewPagerBleTutorial;

  private SettingWizardBleTutorialBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull SpringDotsIndicator springDotsIndicator, @NonNull ViewPager viewPagerBleTutorial) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.springDotsIndicator = springDotsIndicator;
    this.viewPagerBleTutorial = viewPagerBleTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBleTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBleTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_wizard_ble_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBleTutorialBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        // Breaking out of the labeled block skips the remaining lookups and the constructor,
        // jumping straight to the error path with id still set.
        break missingId;
      }

      id = R.id.spring_dots_indicator;
      SpringDotsIndicator springDotsIndicator = rootView.findViewById(id);
      if (springDotsIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerBleTutorial;
      ViewPager viewPagerBleTutorial = rootView.findViewById(id);
      if (viewPagerBleTutorial == null) {
        break missingId;
      }

      return new SettingWizardBleTutorialBinding((LinearLayout) rootView, btnConfirm,
          springDotsIndicator, viewPagerBleTutorial);
    }
    // Example: if btnConfirm is found but spring_dots_indicator is not, id still holds
    // R.id.spring_dots_indicator, and the message ends with id/spring_dots_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
