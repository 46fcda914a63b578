/*
 * Binds the first reset slide: a tips TextView and a nested title binding under a LinearLayout
 * root. inflate creates the tree from R.layout.wizard_outdoor_pt_cam_reset_slip1 and passes it to
 * bind. bind finds both views by id and throws, naming the first one missing.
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

public final class WizardOutdoorPtCamResetSlip1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id tvWizard_reset_slip_tips, whose mixed case differs from the field name.
   */
  @NonNull
  public final TextView tvWizardResetSlipTips;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorPtCamResetSlip1Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorPtCamResetSlip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamResetSlip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_reset_slip1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamResetSlip1Binding bind(@NonNull View rootView) {
    int id;
    // The text view is checked first, so if both views are absent the message names
    // tvWizard_reset_slip_tips.
    missingId: {
      id = R.id.tvWizard_reset_slip_tips;
      TextView tvWizardResetSlipTips = (TextView) rootView.findViewById(id);
      if (tvWizardResetSlipTips == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WizardOutdoorPtCamResetSlip1Binding((LinearLayout) rootView,
          tvWizardResetSlipTips, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
