/*
 * Binds the admin-password dialog layout: two buttons, a checkbox and a password field, all
 * required. inflate builds the view tree and calls bind, which looks up each view in field order
 * and throws on the first missing one.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class AuthAdminPasswdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final CheckBox checkBoxBiometricVerify;

  @NonNull
  public final EditText edtAdminPassword;

  /**
   * Private, and called only from bind after all four lookups return non-null.
   */
  private AuthAdminPasswdBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull CheckBox checkBoxBiometricVerify,
      @NonNull EditText edtAdminPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.checkBoxBiometricVerify = checkBoxBiometricVerify;
    this.edtAdminPassword = edtAdminPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthAdminPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthAdminPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params here, while attaching is done only by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_admin_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthAdminPasswdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.checkBoxBiometricVerify;
      CheckBox checkBoxBiometricVerify = rootView.findViewById(id);
      if (checkBoxBiometricVerify == null) {
        break missingId;
      }

      id = R.id.edtAdminPassword;
      EditText edtAdminPassword = rootView.findViewById(id);
      if (edtAdminPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AuthAdminPasswdBinding((LinearLayout) rootView, btnCancel, btnOK,
          checkBoxBiometricVerify, edtAdminPassword);
    }
    // The exception is a NullPointerException carrying the full resource name, such as one ending
    // ":id/edtAdminPassword" when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
