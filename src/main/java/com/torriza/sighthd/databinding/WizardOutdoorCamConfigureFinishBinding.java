/*
 * Gives typed access to the views of the wizard_outdoor_cam_configure_finish layout: an image, a
 * next button and an included title block. Both inflate overloads end in bind. bind checks the
 * image, then the button, then the title, which it wraps in a WizardTitleBinding. The binding is
 * built only when all three resolve under a LinearLayout root; otherwise the first missing id is
 * reported.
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

public final class WizardOutdoorCamConfigureFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the view with id configAnimImg in the layout must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView configAnimImg;

  @NonNull
  public final Button wizardOdCamConnFinishBtnNext;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConfigureFinishBinding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamConfigureFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamConfigureFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_configure_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigureFinishBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // If both configAnimImg and wizardOdCamConnFinishBtnNext are missing, the error names
      // configAnimImg, because the first null lookup ends the checks.
      id = R.id.configAnimImg;
      ImageView configAnimImg = rootView.findViewById(id);
      if (configAnimImg == null) {
        break missingId;
      }

      id = R.id.wizardOdCamConnFinishBtnNext;
      Button wizardOdCamConnFinishBtnNext = rootView.findViewById(id);
      if (wizardOdCamConnFinishBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // The title is wrapped only after its null check passes, so the nested binding never
      // receives null.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // Both the root cast and the child types are fixed here: a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new WizardOutdoorCamConfigureFinishBinding((LinearLayout) rootView, configAnimImg,
          wizardOdCamConnFinishBtnNext, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
