/*
 * Binds the wizard_indoor_pt_cam_configure_finish layout, a LinearLayout root with an image view,
 * a button and an included title section, into typed fields. The inflate overloads create the tree
 * and pass its root to bind. bind looks up the image and the button, then wraps the title's root
 * in a nested WizardTitleBinding. The binding is built only when all three are found; the first
 * missing id is named in the exception.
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

public final class WizardIndoorPtCamConfigureFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView configAnimImg;

  @NonNull
  public final Button wizardOdCamConnFinishBtnNext;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamConfigureFinishBinding(@NonNull LinearLayout rootView,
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
  public static WizardIndoorPtCamConfigureFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and its root layout attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which is what bind expects;
    // attaching, when asked, happens through addView.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_configure_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureFinishBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The image is checked first; if configAnimImg is missing, id holds R.id.configAnimImg at
      // the break and neither the button nor the title is searched.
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
      // Runs only after the title view was found. Exceptions from WizardTitleBinding.bind leave
      // this method directly, not through the missing-id message.
      WizardTitleBinding binding__wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // Every field passed here was null-checked above; the cast requires the root to be a
      // LinearLayout.
      return new WizardIndoorPtCamConfigureFinishBinding((LinearLayout) rootView, configAnimImg,
          wizardOdCamConnFinishBtnNext, binding__wizardTitle);
    }
    // Converts the last id tried into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
