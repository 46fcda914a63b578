/*
 * Binds the biometric prompt dialog layout, holding its three text views and its RelativeLayout
 * root. The root appears twice: the private rootLayout returned by getRoot and the public rootView
 * field, which bind fills from the same view object, so both refer to one view. Inflation and
 * binding follow the usual order: inflate, optionally attach, then bind checks each child id
 * before construction.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class LayoutBiometricPromptDialogBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Not found by id; bind takes it from the view it was given, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView usePasswordBtn;

  private LayoutBiometricPromptDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView cancelBtn, @NonNull RelativeLayout rootView, @NonNull TextView stateTv,
      @NonNull TextView usePasswordBtn) {
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.rootView = rootView;
    this.stateTv = stateTv;
    this.usePasswordBtn = usePasswordBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBiometricPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBiometricPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind casts; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.layout_biometric_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBiometricPromptDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If cancel_btn is missing, id holds R.id.cancel_btn and the lookups below never run.
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root cast needs no id; if the root is not a RelativeLayout, ClassCastException is
      // thrown here, before state_tv is looked up.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.use_password_btn;
      TextView usePasswordBtn = rootView.findViewById(id);
      if (usePasswordBtn == null) {
        break missingId;
      }

      // The first argument and rootView2 are the same cast root, so rootLayout and rootView end up
      // as one object.
      return new LayoutBiometricPromptDialogBinding((RelativeLayout) rootView, cancelBtn, rootView2,
          stateTv, usePasswordBtn);
    }
    // Reports the id of the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
