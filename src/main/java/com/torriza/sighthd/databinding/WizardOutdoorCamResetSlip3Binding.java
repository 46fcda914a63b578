/*
 * Binds the wizard_outdoor_cam_reset_slip3 layout, which holds an ImageView, two TextViews and an
 * included title under a LinearLayout root. Callers either go through an inflate overload or hand
 * an existing view to bind, and every path ends in bind. bind resolves the four IDs in a fixed
 * order and either builds the instance or throws, naming the first absent view; the fields are
 * final, so a binding stays tied to the tree it was built from.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorCamResetSlip3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resetAnimImg;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamResetSlip3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView resetAnimImg, @NonNull TextView textView1,
      @NonNull TextView tvWizardResetSlipTips, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.resetAnimImg = resetAnimImg;
    this.textView1 = textView1;
    this.tvWizardResetSlipTips = tvWizardResetSlipTips;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamResetSlip3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back detached and without layout params derived from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_reset_slip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamResetSlip3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      // For example, if resetAnimImg is found but textView1 is absent, id equals R.id.textView1,
      // the two remaining lookups are skipped, and the message names that entry.
      id = R.id.resetAnimImg;
      ImageView resetAnimImg = rootView.findViewById(id);
      if (resetAnimImg == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new WizardOutdoorCamResetSlip3Binding((LinearLayout) rootView, resetAnimImg, textView1,
          tvWizardResetSlipTips, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
