/*
 * Binds the wizard_outdoor_cam_reset_slip1 layout, which holds one tips text view and an included
 * title. inflate builds the tree and calls bind. bind checks the text view, then the title, and
 * wraps the title in a nested WizardTitleBinding before calling the private constructor.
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

public final class WizardOutdoorCamResetSlip1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  /**
   * A nested binding created from the view with ID wizardTitle, not the raw view itself.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamResetSlip1Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamResetSlip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout parameters only. Adding happens by hand when attachToParent is true,
   * and that needs a non-null parent, otherwise addView throws.
   */
  @NonNull
  public static WizardOutdoorCamResetSlip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_reset_slip1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. If the
    // tips text view is absent, the title is never looked up.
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

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WizardOutdoorCamResetSlip1Binding((LinearLayout) rootView, tvWizardResetSlipTips,
          binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
