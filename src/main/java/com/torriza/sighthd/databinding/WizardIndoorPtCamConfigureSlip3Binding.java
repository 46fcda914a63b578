/*
 * Gives typed access to the children of one wizard layout whose root is a LinearLayout: a progress
 * bar, next and previous image buttons, and a nested title. Both inflate overloads end in bind.
 * bind looks up each child by id and reaches the private constructor only after every child is
 * found, so callers never see a half-filled instance.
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

public final class WizardIndoorPtCamConfigureSlip3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAutoSwipe;

  @NonNull
  public final ImageView wizardBtnNext;

  @NonNull
  public final ImageView wizardBtnPrevious;

  /**
   * Holds a binding over the included title view rather than the view itself, so the title's own
   * children are reached through this object.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamConfigureSlip3Binding(@NonNull LinearLayout rootView,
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
  public static WizardIndoorPtCamConfigureSlip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and the root is not attached yet; attaching
    // happens below, so attachToParent true needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_configure_slip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Children are checked in this fixed order, so when several are absent only the first is
    // reported. For example, if only wizard_btn_next is missing, id still holds
    // R.id.wizard_btn_next at the break and the exception names that id.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new WizardIndoorPtCamConfigureSlip3Binding((LinearLayout) rootView, pbAutoSwipe,
          wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
