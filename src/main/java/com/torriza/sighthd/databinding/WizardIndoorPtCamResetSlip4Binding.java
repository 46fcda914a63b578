/*
 * Gives typed access to the last reset-step wizard layout, rooted in a LinearLayout: an image, a
 * tips TextView, a next Button and a nested title binding. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child by id in order and constructs the
 * instance only after all four are present. A missing child ends binding with a
 * NullPointerException naming its id.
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

public final class WizardIndoorPtCamResetSlip4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resetAnimImg;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  @NonNull
  public final Button wizardOdCamResetSlipBtnNext;

  /**
   * Wraps the included title view in its own binding, so the title's children are reached through
   * it.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamResetSlip4Binding(@NonNull LinearLayout rootView,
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
  public static WizardIndoorPtCamResetSlip4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false only borrows the parent's layout parameters; addView
    // below performs the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_reset_slip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip4Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups go resetAnimImg, tvWizard_reset_slip_tips, wizardOdCamResetSlipBtnNext, wizardTitle.
    // For example, if the button and the title are both missing, the break happens at the button
    // and only that id is reported.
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

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException
      // replaces the missing-view error.
      return new WizardIndoorPtCamResetSlip4Binding((LinearLayout) rootView, resetAnimImg,
          tvWizardResetSlipTips, wizardOdCamResetSlipBtnNext, binding_wizardTitle);
    }
    // Only reached through a break, with id left at the first absent child; getResourceName
    // expands it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
