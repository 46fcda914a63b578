/*
 * Binds the views of the device password change layout: three password fields, the container
 * around the old password field and two buttons. inflate builds the tree and hands its root to
 * bind, which checks six IDs in a fixed order and throws at the first one missing. Its six IDs are
 * the first six checked by the admin password binding, in the same order, without the three text
 * views.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ModifyDevPasswdBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view a caller attaches.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final LinearLayout layoutOldPassword;

  /**
   * Private, so every instance comes from bind with all six references already checked.
   */
  private ModifyDevPasswdBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull EditText edtConfirmPassword, @NonNull EditText edtNewPassword,
      @NonNull EditText edtOldPassword, @NonNull LinearLayout layoutOldPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.layoutOldPassword = layoutOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyDevPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout parameters but does not attach, so it returns the layout
   * root; attachment is done below.
   */
  @NonNull
  public static ModifyDevPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_dev_passwd, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyDevPasswdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // A view found with this ID but of a different class throws a ClassCastException here rather
      // than breaking out.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = rootView.findViewById(id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = rootView.findViewById(id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtOldPassword;
      EditText edtOldPassword = rootView.findViewById(id);
      if (edtOldPassword == null) {
        break missingId;
      }

      id = R.id.layoutOldPassword;
      LinearLayout layoutOldPassword = rootView.findViewById(id);
      if (layoutOldPassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws here.
      return new ModifyDevPasswdBinding((LinearLayout) rootView, btnCancel, btnOK,
          edtConfirmPassword, edtNewPassword, edtOldPassword, layoutOldPassword);
    }
    // Reports the name in package:id/entry form, for example "com.torriza.sighthd:id/btnOK".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller either gets all six views or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
