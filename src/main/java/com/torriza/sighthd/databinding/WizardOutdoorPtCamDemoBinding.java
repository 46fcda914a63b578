/*
 * Binds the demo screen under a LinearLayout root: a button plus two nested bindings, one for the
 * included tips layout and one for the title. inflate builds the tree from
 * R.layout.wizard_outdoor_pt_cam_demo and calls bind. bind resolves each view by id and hands the
 * included views to their own bind methods.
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

public final class WizardOutdoorPtCamDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardOdCamDemoBtnNext;

  /**
   * Nested binding over the included tips view, whose own root is a ScrollView holding the tip
   * texts.
   */
  @NonNull
  public final WizardOutdoorPtCamDemoTipsBinding wizardOutdoorCameraDemo;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorPtCamDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button wizardOdCamDemoBtnNext,
      @NonNull WizardOutdoorPtCamDemoTipsBinding wizardOutdoorCameraDemo,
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
  public static WizardOutdoorPtCamDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamDemoBinding bind(@NonNull View rootView) {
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
      // WizardOutdoorPtCamDemoTipsBinding.bind casts this view to ScrollView and checks sixteen
      // text ids. If one of those is missing, the exception comes from there and names that inner
      // id, not this method's error path.
      WizardOutdoorPtCamDemoTipsBinding binding_wizardOutdoorCameraDemo = WizardOutdoorPtCamDemoTipsBinding.bind(wizardOutdoorCameraDemo);

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorPtCamDemoBinding((LinearLayout) rootView, wizardOdCamDemoBtnNext,
          binding_wizardOutdoorCameraDemo, binding_wizardTitle);
    }
    // id holds whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
