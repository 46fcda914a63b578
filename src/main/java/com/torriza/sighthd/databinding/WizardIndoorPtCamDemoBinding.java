/*
 * Gives typed access to a demo wizard layout rooted in a LinearLayout: a next Button plus two
 * nested sections, each held as its own binding. Both inflate overloads pass through bind. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the first one
 * missing.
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

public final class WizardIndoorPtCamDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardOdCamDemoBtnNext;

  /**
   * Wraps the included view with id wizardOutdoorPTCameraDemo in a
   * WizardIndoorPtCamConfigTipsBinding, so its inner views are reached through that object.
   */
  @NonNull
  public final WizardIndoorPtCamConfigTipsBinding wizardOutdoorPTCameraDemo;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button wizardOdCamDemoBtnNext,
      @NonNull WizardIndoorPtCamConfigTipsBinding wizardOutdoorPTCameraDemo,
      @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.wizardOdCamDemoBtnNext = wizardOdCamDemoBtnNext;
    this.wizardOutdoorPTCameraDemo = wizardOutdoorPTCameraDemo;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardIndoorPtCamDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.wizardOdCamDemoBtnNext;
      Button wizardOdCamDemoBtnNext = rootView.findViewById(id);
      if (wizardOdCamDemoBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardOutdoorPTCameraDemo;
      View wizardOutdoorPTCameraDemo = rootView.findViewById(id);
      if (wizardOutdoorPTCameraDemo == null) {
        break missingId;
      }
      // The nested section is bound as soon as it is found and before the title lookup runs, so
      // anything this call throws surfaces ahead of a missing-title error.
      WizardIndoorPtCamConfigTipsBinding binding_wizardOutdoorPTCameraDemo = WizardIndoorPtCamConfigTipsBinding.bind(wizardOutdoorPTCameraDemo);

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardIndoorPtCamDemoBinding((LinearLayout) rootView, wizardOdCamDemoBtnNext,
          binding_wizardOutdoorPTCameraDemo, binding_wizardTitle);
    }
    // Reached only through a break, with id holding the first absent child. For example, it holds
    // R.id.wizardTitle when only the title is missing, and getResourceName expands that into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
