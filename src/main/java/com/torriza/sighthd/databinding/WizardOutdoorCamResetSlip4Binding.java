/*
 * Wraps the wizard_outdoor_cam_reset_slip4 layout: an ImageView, a tips TextView, the
 * wizardOdCamResetSlipBtnNext button and an included title, all under a LinearLayout root. The
 * inflate overloads create the view tree and pass it to bind. bind looks the four IDs up in field
 * order and only then calls the private constructor, so callers can read every public field
 * without null checks.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorCamResetSlip4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resetAnimImg;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  @NonNull
  public final Button wizardOdCamResetSlipBtnNext;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamResetSlip4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView resetAnimImg, @NonNull TextView tvWizardResetSlipTips,
      @NonNull Button wizardOdCamResetSlipBtnNext, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.resetAnimImg = resetAnimImg;
    this.tvWizardResetSlipTips = tvWizardResetSlipTips;
    this.wizardOdCamResetSlipBtnNext = wizardOdCamResetSlipBtnNext;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamResetSlip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and never attaches the view itself.
    // Attachment happens solely through addView, which fails with a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_reset_slip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip4Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. Because the result type is
      // inferred from this assignment, a view with this ID that is not an ImageView throws
      // ClassCastException instead of taking the null branch.
      id = R.id.resetAnimImg;
      ImageView resetAnimImg = rootView.findViewById(id);
      if (resetAnimImg == null) {
        break missingId;
      }

      id = R.id.tvWizard_reset_slip_tips;
      TextView tvWizardResetSlipTips = rootView.findViewById(id);
      if (tvWizardResetSlipTips == null) {
        break missingId;
      }

      id = R.id.wizardOdCamResetSlipBtnNext;
      Button wizardOdCamResetSlipBtnNext = rootView.findViewById(id);
      if (wizardOdCamResetSlipBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // The title is an included layout, so its root view is handed to WizardTitleBinding.bind.
      // Callers reach the title's children through this nested binding, not through a plain View.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamResetSlip4Binding((LinearLayout) rootView, resetAnimImg,
          tvWizardResetSlipTips, wizardOdCamResetSlipBtnNext, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
