/*
 * Binds the wizard_indoor_pt_cam_config layout into a typed object made of one button and two
 * nested bindings, one for the title and one for the config tips section. The inflate overloads
 * create the view tree and hand its root to bind. bind finds the button, then each included
 * section's root, and wraps each section in its own binding class as it goes. The binding is built
 * only after all three lookups succeed; a missing view is named in a NullPointerException.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardIndoorPtCamConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardOdCamConnBtnNext;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  /**
   * Nested binding over the included tips section; its type, WizardIndoorPtCamConfigTipsBinding,
   * exposes only a ScrollView root.
   */
  @NonNull
  public final WizardIndoorPtCamConfigTipsBinding wizardindoorPtCameraConnect;

  private WizardIndoorPtCamConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button wizardOdCamConnBtnNext, @NonNull WizardTitleBinding wizardTitle,
      @NonNull WizardIndoorPtCamConfigTipsBinding wizardindoorPtCameraConnect) {
    this.rootView = rootView;
    this.wizardOdCamConnBtnNext = wizardOdCamConnBtnNext;
    this.wizardTitle = wizardTitle;
    this.wizardindoorPtCameraConnect = wizardindoorPtCameraConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardIndoorPtCamConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root stays detached and its root-level layout attributes are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view itself; addView below attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamConfigBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The button is checked first; if it is missing, id holds R.id.wizardOdCamConnBtnNext and
      // neither included section is looked up.
      id = R.id.wizardOdCamConnBtnNext;
      Button wizardOdCamConnBtnNext = rootView.findViewById(id);
      if (wizardOdCamConnBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // The title binding is created before the tips section is checked, so if
      // wizardindoorPtCameraConnect is then missing, this nested binding is dropped and the error
      // names the tips id.
      WizardTitleBinding binding__wizardTitle = WizardTitleBinding.bind(wizardTitle);

      id = R.id.wizardindoorPtCameraConnect;
      View wizardindoorPtCameraConnect = rootView.findViewById(id);
      if (wizardindoorPtCameraConnect == null) {
        break missingId;
      }
      // The found view goes to WizardIndoorPtCamConfigTipsBinding.bind, which casts it to
      // ScrollView, so the included section's root must be a ScrollView or a ClassCastException
      // propagates from here.
      WizardIndoorPtCamConfigTipsBinding binding__wizardindoorPtCameraConnect = WizardIndoorPtCamConfigTipsBinding.bind(wizardindoorPtCameraConnect);

      // The outer root must be a LinearLayout for this cast to succeed.
      return new WizardIndoorPtCamConfigBinding((LinearLayout) rootView, wizardOdCamConnBtnNext,
          binding__wizardTitle, binding__wizardindoorPtCameraConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
