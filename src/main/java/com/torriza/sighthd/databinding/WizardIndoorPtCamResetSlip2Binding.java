/*
 * Gives typed access to a reset-step wizard layout rooted in a LinearLayout: a tips TextView and a
 * nested title binding. The inflate overloads inflate the layout and hand the root to bind. bind
 * reaches the constructor only when both children are found and otherwise throws a
 * NullPointerException naming the missing id.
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

public final class WizardIndoorPtCamResetSlip2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamResetSlip2Binding(@NonNull LinearLayout rootView,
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
  public static WizardIndoorPtCamResetSlip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_reset_slip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is overwritten before each lookup, so a break leaves it at the child that failed. For
    // example, if only the title is missing, id equals R.id.wizardTitle when the exception is
    // built.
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

      return new WizardIndoorPtCamResetSlip2Binding((LinearLayout) rootView,
          tvWizardResetSlipTips, binding_wizardTitle);
    }
    // getResourceName expands the int id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
