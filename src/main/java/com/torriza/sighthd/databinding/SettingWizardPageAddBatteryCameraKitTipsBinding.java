/*
 * Wraps the setting_wizard_page_add_battery_camera_kit_tips layout: a LinearLayout root holding a
 * Button, a SpringDotsIndicator and a ViewPager, each kept as a public final field. bind resolves
 * the three children by id in order and only builds the holder when all exist. Both inflate
 * overloads feed their freshly inflated root into it.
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

public final class SettingWizardPageAddBatteryCameraKitTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final SpringDotsIndicator springDotsIndicator;

  @NonNull
  public final ViewPager viewPagerBatCamKit;

  private SettingWizardPageAddBatteryCameraKitTipsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOK, @NonNull SpringDotsIndicator springDotsIndicator,
      @NonNull ViewPager viewPagerBatCamKit) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.springDotsIndicator = springDotsIndicator;
    this.viewPagerBatCamKit = viewPagerBatCamKit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater hand back this layout's root for bind. When attaching,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardPageAddBatteryCameraKitTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      // The resource id is spring_dots_indicator while the field is springDotsIndicator, so a
      // failure here reports the underscored name.
      id = R.id.spring_dots_indicator;
      SpringDotsIndicator springDotsIndicator = rootView.findViewById(id);
      if (springDotsIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerBatCamKit;
      ViewPager viewPagerBatCamKit = rootView.findViewById(id);
      if (viewPagerBatCamKit == null) {
        break missingId;
      }

      // Only the views are bound; no adapter or indicator wiring happens in this class.
      return new SettingWizardPageAddBatteryCameraKitTipsBinding((LinearLayout) rootView, btnOK,
          springDotsIndicator, viewPagerBatCamKit);
    }
    // Example: a layout lacking the ViewPager passes the first two checks and stops with id set to
    // R.id.viewPagerBatCamKit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
