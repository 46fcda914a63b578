/*
 * Gives typed access to the views of the wizard_outdoor_cam_config layout: a next button and two
 * included blocks. Both inflate overloads end in bind. bind finds the button, then wraps the
 * included connect view in a WizardOutdoorCamConfigTipsBinding and the title view in a
 * WizardTitleBinding. The binding is built only when every id resolves under a LinearLayout root;
 * the first missing id is named in the thrown error.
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

public final class WizardOutdoorCamConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardOdCamConnBtnNext;

  /**
   * The included view must be the ScrollView that WizardOutdoorCamConfigTipsBinding expects, since
   * that binding casts its root to ScrollView.
   */
  @NonNull
  public final WizardOutdoorCamConfigTipsBinding wizardOutdoorCameraConnect;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button wizardOdCamConnBtnNext,
      @NonNull WizardOutdoorCamConfigTipsBinding wizardOutdoorCameraConnect,
      @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.wizardOdCamConnBtnNext = wizardOdCamConnBtnNext;
    this.wizardOutdoorCameraConnect = wizardOutdoorCameraConnect;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attachToParent being true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConfigBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.wizardOdCamConnBtnNext;
      Button wizardOdCamConnBtnNext = rootView.findViewById(id);
      if (wizardOdCamConnBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardOutdoorCameraConnect;
      // Kept as a plain View so the nested binding can do the type check itself.
      View wizardOutdoorCameraConnect = rootView.findViewById(id);
      if (wizardOutdoorCameraConnect == null) {
        break missingId;
      }
      // The nested bind is done before the title is looked up. If the included view is not a
      // ScrollView, the cast in WizardOutdoorCamConfigTipsBinding.bind throws ClassCastException
      // here, and the title is never checked.
      WizardOutdoorCamConfigTipsBinding binding_wizardOutdoorCameraConnect = WizardOutdoorCamConfigTipsBinding.bind(wizardOutdoorCameraConnect);

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // Wraps the title view, which is known to be non-null at this point, in its own binding.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamConfigBinding((LinearLayout) rootView, wizardOdCamConnBtnNext,
          binding_wizardOutdoorCameraConnect, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so the message names the id whose lookup returned null, in the
    // order button, connect view, then title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
