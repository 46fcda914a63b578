/*
 * Gives typed access to the views of the wizard_outdoor_cam_begin layout: three buttons and an
 * included title block. Both inflate overloads end in bind. bind finds the three buttons, then the
 * title view, which it wraps in a WizardTitleBinding, and builds the binding only when all four
 * ids resolve under a LinearLayout root. A missing id makes bind throw, naming that id.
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

public final class WizardOutdoorCamBeginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardBtnConfighre;

  @NonNull
  public final Button wizardBtnConnectExitingCamera;

  @NonNull
  public final Button wizardBtnWatchDemo;

  /**
   * Holds a nested binding rather than a plain view, so the title's own children are reached
   * through this field.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamBeginBinding(@NonNull LinearLayout rootView,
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
  public static WizardOutdoorCamBeginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it is left to the check below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamBeginBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups stop at the first null, so the buttons are checked before the title and a missing
      // button is reported ahead of a missing title.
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
      // Found as a plain View because its concrete type is left to WizardTitleBinding.bind, which
      // wraps it.
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so the title view passed in is never
      // null. Anything it throws propagates out of this method unchanged.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamBeginBinding((LinearLayout) rootView, wizardBtnConfighre,
          wizardBtnConnectExitingCamera, wizardBtnWatchDemo, binding_wizardTitle);
    }
    // Only a break reaches here, so id is the id that failed; it is resolved to a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
