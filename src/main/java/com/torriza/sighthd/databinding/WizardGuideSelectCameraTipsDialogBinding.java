/*
 * Binds the wizard_guide_select_camera_tips_dialog layout, a LinearLayout root with one required
 * button, into a typed object. Both inflate overloads end in bind, which succeeds only when that
 * button is found under the root.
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

public final class WizardGuideSelectCameraTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGuideTipsOk;

  private WizardGuideSelectCameraTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGuideTipsOk) {
    this.rootView = rootView;
    this.btnGuideTipsOk = btnGuideTipsOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardGuideSelectCameraTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardGuideSelectCameraTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, is returned; attaching
    // happens through the addView below only when asked.
    View root = inflater.inflate(R.layout.wizard_guide_select_camera_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardGuideSelectCameraTipsDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Only one lookup exists, so a missing view here is always reported as btn_guide_tips_ok.
      id = R.id.btn_guide_tips_ok;
      Button btnGuideTipsOk = rootView.findViewById(id);
      if (btnGuideTipsOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WizardGuideSelectCameraTipsDialogBinding((LinearLayout) rootView,
          btnGuideTipsOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
