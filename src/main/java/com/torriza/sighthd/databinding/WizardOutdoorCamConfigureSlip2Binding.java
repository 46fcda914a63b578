/*
 * Gives typed access to the views of the wizard_outdoor_cam_configure_slip2 layout. It has the
 * same progress bar, next and previous image views and included title as
 * WizardOutdoorCamConfigureSlip1Binding, plus an extra image view, imageView1. Both inflate
 * overloads end in bind. bind checks imageView1 first, then the shared ids, wraps the title in a
 * WizardTitleBinding, and builds the binding only under a LinearLayout root when every id
 * resolves. Otherwise it throws, naming the first missing id.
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

public final class WizardOutdoorCamConfigureSlip2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only field that WizardOutdoorCamConfigureSlip1Binding lacks; the other fields use
   * the same names and ids as there.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ProgressBar pbAutoSwipe;

  @NonNull
  public final ImageView wizardBtnNext;

  @NonNull
  public final ImageView wizardBtnPrevious;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConfigureSlip2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ProgressBar pbAutoSwipe,
      @NonNull ImageView wizardBtnNext, @NonNull ImageView wizardBtnPrevious,
      @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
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
  public static WizardOutdoorCamConfigureSlip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamConfigureSlip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens separately below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_configure_slip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigureSlip2Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // imageView1 is checked first, so a layout missing both it and pb_auto_swipe reports
      // imageView1.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // Same ids as in WizardOutdoorCamConfigureSlip1Binding; each one is looked up within this
      // root only, so the two layouts do not collide.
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

      // Found as a plain View and handed to WizardTitleBinding.bind once the null check passes.
      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // The root must be a LinearLayout, or this cast throws ClassCastException rather than the
      // missing-view error.
      return new WizardOutdoorCamConfigureSlip2Binding((LinearLayout) rootView, imageView1,
          pbAutoSwipe, wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    // Only a break reaches here, so id is the failed lookup, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
