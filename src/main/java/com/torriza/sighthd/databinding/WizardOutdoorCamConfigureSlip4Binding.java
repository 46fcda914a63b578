/*
 * Binds the views of the wizard_outdoor_cam_configure_slip4 layout to typed, final fields, holding
 * the same five children as the slip3 binding. Either inflate overload builds the view tree and
 * calls bind on its root. bind looks up every required child by ID and reaches the private
 * constructor only when all of them are present. The title child becomes a nested
 * WizardTitleBinding, so callers reach its views through that object.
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

public final class WizardOutdoorCamConfigureSlip4Binding implements ViewBinding {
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
   * Holds a nested binding that bind creates from the view with ID wizardTitle once that view has
   * been found.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConfigureSlip4Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamConfigureSlip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given the parent but told not to attach, so layout parameters come from the
   * parent while adding stays under this method's control. attachToParent set to true requires a
   * non-null parent, otherwise addView throws.
   */
  @NonNull
  public static WizardOutdoorCamConfigureSlip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_configure_slip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigureSlip4Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception. id
    // always holds the ID being checked at that moment, so the message reports exactly the first
    // view that was not found.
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

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new WizardOutdoorCamConfigureSlip4Binding((LinearLayout) rootView, imageView1,
          pbAutoSwipe, wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
