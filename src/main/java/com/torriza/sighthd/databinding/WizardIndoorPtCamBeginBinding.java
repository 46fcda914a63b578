/*
 * Binds the wizard_indoor_pt_cam_begin layout, a LinearLayout root with three buttons and an
 * included title section, into typed fields. The inflate overloads create the tree and pass its
 * root to bind. bind finds each button by id, then finds the title's root view and wraps it in a
 * nested WizardTitleBinding. The binding is built only after all four lookups succeed; the first
 * miss is reported by id.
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

public final class WizardIndoorPtCamBeginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button wizardBtnConfighre;

  @NonNull
  public final Button wizardBtnConnectExitingCamera;

  @NonNull
  public final Button wizardBtnWatchDemo;

  /**
   * Holds a nested binding for the included title rather than a single view, so the title's own
   * children are reached through it.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamBeginBinding(@NonNull LinearLayout rootView,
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
  public static WizardIndoorPtCamBeginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving the root detached and its layout
    // attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is the root handed to bind;
    // attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamBeginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Buttons are sought in this order and the first missing one stops the search. If
      // wizardBtnWatchDemo is absent, id holds R.id.wizardBtnWatchDemo at the break and the title
      // is never looked up.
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
      // The title is fetched as a plain View because its concrete type is left to the nested
      // binding.
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // Built only after the title view was found. Any exception thrown inside
      // WizardTitleBinding.bind propagates out of this method directly, not through the missing-id
      // path below.
      WizardTitleBinding binding__wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WizardIndoorPtCamBeginBinding((LinearLayout) rootView, wizardBtnConfighre,
          wizardBtnConnectExitingCamera, wizardBtnWatchDemo, binding__wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
