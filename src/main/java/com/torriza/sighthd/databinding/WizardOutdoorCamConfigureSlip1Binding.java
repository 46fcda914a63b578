/*
 * Gives typed access to the views of the wizard_outdoor_cam_configure_slip1 layout: a progress
 * bar, next and previous image views and an included title block. Both inflate overloads end in
 * bind. bind checks the ids in field order, wraps the title view in a WizardTitleBinding, and
 * builds the binding only under a LinearLayout root with all ids present. A missing id makes it
 * throw, naming that id.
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

public final class WizardOutdoorCamConfigureSlip1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAutoSwipe;

  /**
   * The next and previous controls are ImageViews, not Buttons, so code that handles them works
   * through View click listeners.
   */
  @NonNull
  public final ImageView wizardBtnNext;

  @NonNull
  public final ImageView wizardBtnPrevious;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConfigureSlip1Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamConfigureSlip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamConfigureSlip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true it must be non-null,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_configure_slip1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigureSlip1Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The snake_case ids pb_auto_swipe, wizard_btn_next and wizard_btn_previous are also looked
      // up by WizardOutdoorCamConfigureSlip2Binding, so renaming one in a layout affects both
      // bindings.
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

      // The title uses the camelCase id wizardTitle, the same id the other wizard bindings here
      // wrap in WizardTitleBinding.
      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the found title view.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamConfigureSlip1Binding((LinearLayout) rootView, pbAutoSwipe,
          wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id is the first id in the order progress bar, next, previous,
    // title that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
