/*
 * Binds the finish screen's view tree to typed fields: an image, a button and a nested title
 * binding, all under one LinearLayout root. Both inflate overloads create the tree from
 * R.layout.wizard_outdoor_pt_cam_configure_finish and pass it to bind. bind can also be called on
 * a tree that was inflated elsewhere.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorPtCamConfigureFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView configAnimImg;

  @NonNull
  public final Button wizardOdCamConnFinishBtnNext;

  /**
   * Nested binding for the included title layout, built by WizardTitleBinding.bind from the view
   * found under the wizardTitle id.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorPtCamConfigureFinishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView configAnimImg, @NonNull Button wizardOdCamConnFinishBtnNext,
      @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.configAnimImg = configAnimImg;
    this.wizardOdCamConnFinishBtnNext = wizardOdCamConnFinishBtnNext;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorPtCamConfigureFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamConfigureFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that parent type.
    // Attaching happens in the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_configure_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamConfigureFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if the image is found but the button is absent, the message names
    // wizardOdCamConnFinishBtnNext.
    missingId: {
      id = R.id.configAnimImg;
      ImageView configAnimImg = (ImageView) rootView.findViewById(id);
      if (configAnimImg == null) {
        break missingId;
      }

      id = R.id.wizardOdCamConnFinishBtnNext;
      Button wizardOdCamConnFinishBtnNext = (Button) rootView.findViewById(id);
      if (wizardOdCamConnFinishBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorPtCamConfigureFinishBinding((LinearLayout) rootView, configAnimImg,
          wizardOdCamConnFinishBtnNext, binding_wizardTitle);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
