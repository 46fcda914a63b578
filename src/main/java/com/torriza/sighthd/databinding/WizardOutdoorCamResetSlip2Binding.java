/*
 * Gives typed access to the wizard_outdoor_cam_reset_slip2 layout: its LinearLayout root, the
 * tvWizard_reset_slip_tips text and the included title wrapped as a WizardTitleBinding. Both
 * inflate overloads end in bind, which can also be called directly on a view inflated elsewhere.
 * bind looks each required ID up once and either returns a complete instance or throws, so a
 * returned binding never holds a null field.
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

public final class WizardOutdoorCamResetSlip2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  /**
   * Private, so every instance comes from bind, after each of its views has passed the null checks
   * there.
   */
  private WizardOutdoorCamResetSlip2Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamResetSlip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params from the parent
    // without adding the view. The addView below does the attaching instead, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_reset_slip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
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

      return new WizardOutdoorCamResetSlip2Binding((LinearLayout) rootView, tvWizardResetSlipTips,
          binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
