/*
 * Binds the wizard_setup_password_tips_dialog layout to its root LinearLayout and one OK Button.
 * The inflate path creates the view tree and optionally adds it to a parent. bind then finds the
 * button by id and throws with the id's resource name if it is missing. Otherwise it returns a
 * holder whose fields never change.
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

public final class WizardSetupPasswordTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPwdTipsOk;

  private WizardSetupPasswordTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPwdTipsOk) {
    this.rootView = rootView;
    this.btnPwdTipsOk = btnPwdTipsOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardSetupPasswordTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardSetupPasswordTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.wizard_setup_password_tips_dialog, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardSetupPasswordTipsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_pwd_tips_ok;
      // The search covers the root and everything beneath it.
      Button btnPwdTipsOk = rootView.findViewById(id);
      if (btnPwdTipsOk == null) {
        break missingId;
      }

      return new WizardSetupPasswordTipsDialogBinding((LinearLayout) rootView, btnPwdTipsOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
