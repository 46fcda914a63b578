/*
 * Gives typed access to a reset-step wizard layout rooted in a LinearLayout, holding a tips
 * TextView and a nested title binding. Either inflate overload ends in bind. bind looks both
 * children up by id and throws a NullPointerException naming the first one absent.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardIndoorPtCamResetSlip1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  /**
   * Kept as a binding over the included title view, so the title's children are reached through
   * it.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamResetSlip1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWizardResetSlipTips, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.tvWizardResetSlipTips = tvWizardResetSlipTips;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters and the root is not attached here; attaching
    // happens below, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_reset_slip1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The tips view is checked first, so if both children are missing the message names
    // tvWizard_reset_slip_tips rather than wizardTitle.
    missingId: {
      id = R.id.tvWizard_reset_slip_tips;
      TextView tvWizardResetSlipTips = rootView.findViewById(id);
      if (tvWizardResetSlipTips == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new WizardIndoorPtCamResetSlip1Binding((LinearLayout) rootView,
          tvWizardResetSlipTips, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
