/*
 * Binds the wizard_setup_password_fail_dialog layout, whose one required child is an OK Button.
 * Both inflate overloads end in bind, which resolves that button under the given root and throws
 * if it is absent. Otherwise it wraps the root LinearLayout and the button in an immutable holder.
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

public final class WizardSetupPasswordFailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPwdFailOk;

  private WizardSetupPasswordFailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPwdFailOk) {
    this.rootView = rootView;
    this.btnPwdFailOk = btnPwdFailOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardSetupPasswordFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardSetupPasswordFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is always this layout's root,
    // which bind then casts.
    View root = inflater.inflate(R.layout.wizard_setup_password_fail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardSetupPasswordFailDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_pwd_fail_ok;
      Button btnPwdFailOk = rootView.findViewById(id);
      if (btnPwdFailOk == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WizardSetupPasswordFailDialogBinding((LinearLayout) rootView, btnPwdFailOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
