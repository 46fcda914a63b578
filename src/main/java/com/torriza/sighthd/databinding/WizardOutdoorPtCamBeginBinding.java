/*
 * Binds the wizard_outdoor_pt_cam_begin layout: three Buttons and an included title under a
 * LinearLayout root. Both inflate overloads inflate the layout and call bind, which locates each
 * ID in order and then builds the instance through the private constructor. A missing view stops
 * bind with a NullPointerException naming that ID, so a returned binding always exposes non-null
 * buttons for click handling.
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

public final class WizardOutdoorPtCamBeginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardBtnConfighre;

  @NonNull
  public final Button wizardBtnConnectExitingCamera;

  @NonNull
  public final Button wizardBtnWatchDemo;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  /**
   * The three Button arguments share a type, so their order must match the fields or clicks would
   * be wired to the wrong button.
   */
  private WizardOutdoorPtCamBeginBinding(@NonNull LinearLayout rootView,
      @NonNull Button wizardBtnConfighre, @NonNull Button wizardBtnConnectExitingCamera,
      @NonNull Button wizardBtnWatchDemo, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.wizardBtnConfighre = wizardBtnConfighre;
    this.wizardBtnConnectExitingCamera = wizardBtnConnectExitingCamera;
    this.wizardBtnWatchDemo = wizardBtnWatchDemo;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorPtCamBeginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because false stops the inflater from attaching. The
    // explicit addView does the attaching and requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamBeginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Order of the lookups fixes which ID is reported. If wizardBtnConfighre is missing, the other
    // three are never searched, even if they are absent too.
    missingId: {
      id = R.id.wizardBtnConfighre;
      Button wizardBtnConfighre = rootView.findViewById(id);
      if (wizardBtnConfighre == null) {
        break missingId;
      }

      id = R.id.wizardBtnConnectExitingCamera;
      Button wizardBtnConnectExitingCamera = rootView.findViewById(id);
      if (wizardBtnConnectExitingCamera == null) {
        break missingId;
      }

      id = R.id.wizardBtnWatchDemo;
      Button wizardBtnWatchDemo = rootView.findViewById(id);
      if (wizardBtnWatchDemo == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorPtCamBeginBinding((LinearLayout) rootView, wizardBtnConfighre,
          wizardBtnConnectExitingCamera, wizardBtnWatchDemo, binding_wizardTitle);
    }
    // The name comes from the last ID assigned before the break, in package:id/entry form, for
    // example "<package>:id/wizardBtnWatchDemo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
