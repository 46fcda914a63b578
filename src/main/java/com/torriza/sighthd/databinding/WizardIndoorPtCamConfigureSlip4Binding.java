/*
 * Gives typed access to the children of one wizard layout rooted in a LinearLayout: a progress
 * bar, next and previous image buttons, and a nested title binding. The no-parent inflate
 * delegates to the three-argument one, which inflates and then calls bind. bind finds every child
 * by id before calling the private constructor and throws a NullPointerException naming the first
 * absent id otherwise.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardIndoorPtCamConfigureSlip4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAutoSwipe;

  @NonNull
  public final ImageView wizardBtnNext;

  @NonNull
  public final ImageView wizardBtnPrevious;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamConfigureSlip4Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbAutoSwipe, @NonNull ImageView wizardBtnNext,
      @NonNull ImageView wizardBtnPrevious, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.pbAutoSwipe = pbAutoSwipe;
    this.wizardBtnNext = wizardBtnNext;
    this.wizardBtnPrevious = wizardBtnPrevious;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent pick layout parameters without adding
    // the view; the explicit addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_configure_slip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip4Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id unchanged. For example,
    // if wizard_btn_previous and wizardTitle are both missing, the check for wizard_btn_previous
    // runs first and is the one reported.
    missingId: {
      id = R.id.pb_auto_swipe;
      ProgressBar pbAutoSwipe = rootView.findViewById(id);
      if (pbAutoSwipe == null) {
        break missingId;
      }

      id = R.id.wizard_btn_next;
      ImageView wizardBtnNext = rootView.findViewById(id);
      if (wizardBtnNext == null) {
        break missingId;
      }

      id = R.id.wizard_btn_previous;
      ImageView wizardBtnPrevious = rootView.findViewById(id);
      if (wizardBtnPrevious == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardIndoorPtCamConfigureSlip4Binding((LinearLayout) rootView, pbAutoSwipe,
          wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message reads like "Missing required view with ID:
    // <package>:id/wizardTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
