/*
 * Binds the wizard_outdoor_pt_cam_reset_slip4 layout, which adds a next Button to the image, tips
 * text and title bar. Control runs from either inflate overload into bind, which finds each
 * required child by id beneath the root. It delegates the title bar's children to
 * WizardTitleBinding.bind and returns one immutable holder. A missing id ends the search with an
 * exception instead.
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

public final class WizardOutdoorPtCamResetSlip4Binding implements ViewBinding {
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

  private WizardOutdoorPtCamResetSlip4Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorPtCamResetSlip4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamResetSlip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done below, and only when asked, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_reset_slip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamResetSlip4Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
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
      // The type of the found view is taken from the Button local, so a view of another type under
      // this id fails with ClassCastException rather than breaking out.
      Button wizardOdCamResetSlipBtnNext = rootView.findViewById(id);
      if (wizardOdCamResetSlipBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorPtCamResetSlip4Binding((LinearLayout) rootView, resetAnimImg,
          tvWizardResetSlipTips, wizardOdCamResetSlipBtnNext, binding_wizardTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing button yields a message
    // ending in id/wizardOdCamResetSlipBtnNext, preceded by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
