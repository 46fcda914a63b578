/*
 * Binds the wizard_indoor_pt_cam_configure_slip2 layout, a LinearLayout root with a progress bar,
 * two image views and an included title section, into typed fields. The inflate overloads create
 * the tree and pass its root to bind. bind looks up the three views by their snake_case ids, then
 * wraps the title's root in a nested WizardTitleBinding. The binding is built only when all four
 * lookups succeed.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardIndoorPtCamConfigureSlip2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAutoSwipe;

  /**
   * Declared as an ImageView, not a Button, because the layout's wizard_btn_next view is looked up
   * and typed as an ImageView.
   */
  @NonNull
  public final ImageView wizardBtnNext;

  @NonNull
  public final ImageView wizardBtnPrevious;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardIndoorPtCamConfigureSlip2Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbAutoSwipe, @NonNull ImageView wizardBtnNext,
      @NonNull ImageView wizardBtnPrevious, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.pbAutoSwipe = pbAutoSwipe;
    this.wizardBtnNext = wizardBtnNext;
    this.wizardBtnPrevious = wizardBtnPrevious;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached and its root-level layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the new view rather than the parent, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.wizard_indoor_pt_cam_configure_slip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardIndoorPtCamConfigureSlip2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Ids are checked in this order, and the first miss stops the search. If pb_auto_swipe is
      // present but wizard_btn_next is not, id holds R.id.wizard_btn_next at the break, and the
      // previous button and the title are never searched.
      id = R.id.pb_auto_swipe;
      ProgressBar pbAutoSwipe = rootView.findViewById(id);
      if (pbAutoSwipe == null) {
        break missingId;
      }

      id = R.id.wizard_btn_next;
      ImageView wizardBtnNext = rootView.findViewById(id);
      if (wizardBtnNext == null) {
        break missingId;
      }

      id = R.id.wizard_btn_previous;
      ImageView wizardBtnPrevious = rootView.findViewById(id);
      if (wizardBtnPrevious == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // Created only after every plain view was found. An exception inside WizardTitleBinding.bind
      // propagates out directly instead of reaching the missing-id path.
      WizardTitleBinding binding__wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new WizardIndoorPtCamConfigureSlip2Binding((LinearLayout) rootView, pbAutoSwipe,
          wizardBtnNext, wizardBtnPrevious, binding__wizardTitle);
    }
    // Looks up the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
