/*
 * Binds the fourth configure slide's views to typed fields inside a LinearLayout root: an image, a
 * progress bar, two ImageViews with next and previous ids, and a nested title binding. inflate
 * creates the tree from R.layout.wizard_outdoor_pt_cam_configure_slip4 and passes it to bind.
 * Called alone, bind attaches to an already inflated tree and checks five ids in order.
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

public final class WizardOutdoorPtCamConfigureSlip4Binding implements ViewBinding {
  /**
   * The tree root handed to bind; getRoot returns it unchanged.
   */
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

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorPtCamConfigureSlip4Binding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorPtCamConfigureSlip4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamConfigureSlip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_configure_slip4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamConfigureSlip4Binding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants. The first null result breaks out with id
    // still holding the searched id, so the later views are never looked up.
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

      // Casting the root throws ClassCastException unless the layout's top view is a LinearLayout.
      return new WizardOutdoorPtCamConfigureSlip4Binding((LinearLayout) rootView, imageView1,
          pbAutoSwipe, wizardBtnNext, wizardBtnPrevious, binding_wizardTitle);
    }
    // Reached only through a break. The NullPointerException message is the fixed prefix followed
    // by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
