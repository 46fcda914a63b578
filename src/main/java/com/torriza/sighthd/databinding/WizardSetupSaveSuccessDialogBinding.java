/*
 * Binds the wizard_setup_save_success_dialog layout, which exposes no child views, so the holder
 * carries only its root LinearLayout. inflate creates the tree and optionally attaches it; bind
 * only rejects null and casts.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

import java.util.Objects;

public final class WizardSetupSaveSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WizardSetupSaveSuccessDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardSetupSaveSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardSetupSaveSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_setup_save_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardSetupSaveSuccessDialogBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only input rejected; it throws
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Any root that is not a LinearLayout fails this cast with ClassCastException.
    return new WizardSetupSaveSuccessDialogBinding((LinearLayout) rootView);
  }
}
