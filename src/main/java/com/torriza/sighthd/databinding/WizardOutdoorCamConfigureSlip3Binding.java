/*
 * Binds the views of the wizard_outdoor_cam_configure_slip3 layout to typed, final fields. The
 * inflate overloads build the view tree and pass its root to bind, which looks up each required
 * child by ID and hands them to the private constructor. Because the constructor is private and
 * bind calls it only after every lookup succeeded, a binding only exists when all five children
 * were found. The title child is wrapped in its own WizardTitleBinding rather than kept as a plain
 * view.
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

public final class WizardOutdoorCamConfigureSlip3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ProgressBar pbAutoSwipe;

  @NonNull
  public final ImageView wizardBtnNext;

  @NonNull
  public final ImageView wizardBtnPrevious;

  /**
   * Holds a nested binding, not a raw view; bind builds it from the child whose ID is wizardTitle,
   * after checking that child is present.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConfigureSlip3Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamConfigureSlip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets fitting layout parameters, since attach
   * is passed as false; the root is then added by hand. Passing true for attachToParent with a
   * null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static WizardOutdoorCamConfigureSlip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_configure_slip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigureSlip3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves the ID
    // of the first missing view. For example, with imageView1 found but pb_auto_swipe absent, the
    // error names pb_auto_swipe and nothing later is checked.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.pb_auto_swipe;
      ProgressBar pbAutoSwipe = (ProgressBar) rootView.findViewById(id);
      if (pbAutoSwipe == null) {
        break missingId;
      }

      id = R.id.wizard_btn_next;
      ImageView wizardBtnNext = (ImageView) rootView.findViewById(id);
      if (wizardBtnNext == null) {
        break missingId;
      }

      id = R.id.wizard_btn_previous;
      ImageView wizardBtnPrevious = (ImageView) rootView.findViewById(id);
      if (wizardBtnPrevious == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WizardOutdoorCamConfigureSlip3Binding((LinearLayout) rootView, imageView1,
          pbAutoSwipe, wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
