/*
 * Binds the wizard_outdoor_cam_demo layout: a button plus two included layouts, each wrapped in
 * its own binding. inflate builds the tree and calls bind. bind looks up the button, then the demo
 * tips view, then the title view, and builds a nested binding for each included one. The private
 * constructor is reached only if every step succeeds.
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

public final class WizardOutdoorCamDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardOdCamDemoBtnNext;

  /**
   * Built by WizardOutdoorCamDemoTipsBinding.bind. That method casts the included view to
   * ScrollView and requires its sixteen text views, and any exception it throws passes straight
   * through this bind.
   */
  @NonNull
  public final WizardOutdoorCamDemoTipsBinding wizardOutdoorCameraDemo;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button wizardOdCamDemoBtnNext,
      @NonNull WizardOutdoorCamDemoTipsBinding wizardOutdoorCameraDemo,
      @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.wizardOdCamDemoBtnNext = wizardOdCamDemoBtnNext;
    this.wizardOutdoorCameraDemo = wizardOutdoorCameraDemo;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only, because attach is false here. A true
   * attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static WizardOutdoorCamDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wizardOdCamDemoBtnNext;
      Button wizardOdCamDemoBtnNext = (Button) rootView.findViewById(id);
      if (wizardOdCamDemoBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardOutdoorCameraDemo;
      View wizardOutdoorCameraDemo = rootView.findViewById(id);
      if (wizardOutdoorCameraDemo == null) {
        break missingId;
      }
      // The nested tips binding is built before wizardTitle is looked up. A gap inside the tips
      // layout is therefore reported ahead of a missing title.
      WizardOutdoorCamDemoTipsBinding binding_wizardOutdoorCameraDemo = WizardOutdoorCamDemoTipsBinding.bind(wizardOutdoorCameraDemo);

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamDemoBinding((LinearLayout) rootView, wizardOdCamDemoBtnNext,
          binding_wizardOutdoorCameraDemo, binding_wizardTitle);
    }
    // The local variable can share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
