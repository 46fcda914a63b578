/*
 * Wraps the dialog_sc_resetpwd layout so callers get its save button, two show-password toggle
 * buttons, two password fields and a default-password label as typed fields instead of repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. You can also call
 * bind directly on a root that is already inflated. bind looks up every child by id in a fixed
 * order and only creates the immutable binding once all six are found. A missing child stops it
 * with an exception that names the id.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class DialogScResetpwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final ImageButton btnShowConfirmPassword;

  @NonNull
  public final ImageButton btnShowNewPassword;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final TextView textDefaultPassword;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling here.
   */
  private DialogScResetpwdBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSave,
      @NonNull ImageButton btnShowConfirmPassword, @NonNull ImageButton btnShowNewPassword,
      @NonNull EditText edtConfirmPassword, @NonNull EditText edtNewPassword,
      @NonNull TextView textDefaultPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShowConfirmPassword = btnShowConfirmPassword;
    this.btnShowNewPassword = btnShowNewPassword;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.textDefaultPassword = textDefaultPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScResetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-specific layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScResetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent, and
    // bind needs that root. Passing parent still lets the root's layout params match the parent's
    // type.
    View root = inflater.inflate(R.layout.dialog_sc_resetpwd, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScResetpwdBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Each break skips the return and lands on the throw while id still holds the failed lookup.
    // For example, if btnSave resolves but btnShowConfirmPassword does not, the error names
    // btnShowConfirmPassword. The lookup order decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.btnSave;
      ImageButton btnSave = (ImageButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShowConfirmPassword;
      ImageButton btnShowConfirmPassword = (ImageButton) rootView.findViewById(id);
      if (btnShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btnShowNewPassword;
      ImageButton btnShowNewPassword = (ImageButton) rootView.findViewById(id);
      if (btnShowNewPassword == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = (EditText) rootView.findViewById(id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = (EditText) rootView.findViewById(id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.textDefaultPassword;
      TextView textDefaultPassword = (TextView) rootView.findViewById(id);
      if (textDefaultPassword == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new DialogScResetpwdBinding((RelativeLayout) rootView, btnSave, btnShowConfirmPassword,
          btnShowNewPassword, edtConfirmPassword, edtNewPassword, textDefaultPassword);
    }
    // getResourceName returns a name in package:id/entry form, so the message shows a readable
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
