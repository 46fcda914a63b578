/*
 * Exposes the wizard_outdoor_cam_setup_failed layout as typed fields: an ImageView, a ScrollView,
 * the two buttons wizardBtnConnManual and wizardBtnReset, and the included title, under a
 * LinearLayout root. Either inflate overload inflates the tree and passes it to bind, or bind can
 * be applied to a view that already exists. The instance is only created once all five IDs
 * resolve; otherwise a NullPointerException carries the name of the first missing ID.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorCamSetupFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Button wizardBtnConnManual;

  @NonNull
  public final Button wizardBtnReset;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  /**
   * Private constructor; the two Button arguments have the same type, so swapping them would still
   * compile but would attach the reset handler target to the manual-connect button.
   */
  private WizardOutdoorCamSetupFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ScrollView scrollView1,
      @NonNull Button wizardBtnConnManual, @NonNull Button wizardBtnReset,
      @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.scrollView1 = scrollView1;
    this.wizardBtnConnManual = wizardBtnConnManual;
    this.wizardBtnReset = wizardBtnReset;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamSetupFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamSetupFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_setup_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamSetupFailedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Checks run in field order and end at the first miss, so later views are never looked up. For
    // example, if both wizardBtnConnManual and wizardBtnReset are absent, only wizardBtnConnManual
    // appears in the message.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.wizardBtnConnManual;
      Button wizardBtnConnManual = rootView.findViewById(id);
      if (wizardBtnConnManual == null) {
        break missingId;
      }

      id = R.id.wizardBtnReset;
      Button wizardBtnReset = rootView.findViewById(id);
      if (wizardBtnReset == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamSetupFailedBinding((LinearLayout) rootView, imageView1, scrollView1,
          wizardBtnConnManual, wizardBtnReset, binding_wizardTitle);
    }
    // getResources().getResourceName returns the package:type/entry form, so a missing scroll view
    // would be reported as "<package>:id/scrollView1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
