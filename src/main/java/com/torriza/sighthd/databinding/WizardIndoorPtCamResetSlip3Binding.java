/*
 * Gives typed access to a reset-step wizard layout rooted in a LinearLayout: an image, two text
 * views and a nested title binding. Both inflate overloads route through bind. bind searches for
 * each child by id in a fixed order and builds the instance only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class WizardIndoorPtCamResetSlip3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resetAnimImg;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvWizardResetSlipTips;

  /**
   * A binding over the included title view, so the title's own children are reached through this
   * object rather than searched again.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamResetSlip3Binding(@NonNull LinearLayout rootView,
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
  public static WizardIndoorPtCamResetSlip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the root is added below when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_reset_slip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamResetSlip3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is resetAnimImg, textView1, tvWizard_reset_slip_tips, wizardTitle. If textView1
    // and wizardTitle are both absent, the break happens at textView1, so only that id is
    // reported.
    missingId: {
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

      // The cast requires a LinearLayout root; another root type fails here with a
      // ClassCastException.
      return new WizardIndoorPtCamResetSlip3Binding((LinearLayout) rootView, resetAnimImg,
          textView1, tvWizardResetSlipTips, binding_wizardTitle);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource
    // name, so the message identifies the missing child by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
