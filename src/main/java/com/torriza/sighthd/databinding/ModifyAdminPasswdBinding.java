/*
 * Binds the views of the admin password change layout: three password fields, the container around
 * the old password field, two buttons and three text views. inflate builds the tree and hands its
 * root to bind, which looks up the nine IDs in a fixed order and throws as soon as one is missing,
 * naming its resource. Only a complete set reaches the private constructor, so no public field is
 * null on a built binding. The root must be a LinearLayout because bind casts it.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ModifyAdminPasswdBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view to attach.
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

  /**
   * Bound separately from edtOldPassword, so code can act on the whole container as well as on the
   * field.
   */
  @NonNull
  public final LinearLayout layoutOldPassword;

  @NonNull
  public final TextView tvConfirmPwd;

  @NonNull
  public final TextView tvNewPwd;

  @NonNull
  public final TextView tvOldPwd;

  /**
   * Private so that bind is the only way to create an instance, with all nine references already
   * checked.
   */
  private ModifyAdminPasswdBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull EditText edtConfirmPassword, @NonNull EditText edtNewPassword,
      @NonNull EditText edtOldPassword, @NonNull LinearLayout layoutOldPassword,
      @NonNull TextView tvConfirmPwd, @NonNull TextView tvNewPwd, @NonNull TextView tvOldPwd) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.layoutOldPassword = layoutOldPassword;
    this.tvConfirmPwd = tvConfirmPwd;
    this.tvNewPwd = tvNewPwd;
    this.tvOldPwd = tvOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyAdminPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only; attaching with addView afterwards keeps the returned
   * view the layout root that bind expects.
   */
  @NonNull
  public static ModifyAdminPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_admin_passwd, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyAdminPasswdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // R.id values are shared by all layouts, so this is the same constant the device password
      // binding uses for its cancel button; it matches whichever layout the given root belongs to.
      id = R.id.btnCancel;
      // A view found with this ID but of another class throws a ClassCastException on this
      // assignment instead of breaking out of the block.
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

      id = R.id.tvConfirmPwd;
      TextView tvConfirmPwd = rootView.findViewById(id);
      if (tvConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tvNewPwd;
      TextView tvNewPwd = rootView.findViewById(id);
      if (tvNewPwd == null) {
        break missingId;
      }

      id = R.id.tvOldPwd;
      TextView tvOldPwd = rootView.findViewById(id);
      if (tvOldPwd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws here.
      return new ModifyAdminPasswdBinding((LinearLayout) rootView, btnCancel, btnOK,
          edtConfirmPassword, edtNewPassword, edtOldPassword, layoutOldPassword, tvConfirmPwd,
          tvNewPwd, tvOldPwd);
    }
    // Reports the full name, for example "com.torriza.sighthd:id/tvOldPwd".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
