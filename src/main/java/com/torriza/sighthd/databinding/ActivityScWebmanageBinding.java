/*
 * Holds the activity_sc_webmanage layout's RelativeLayout root and its eight named children: three
 * buttons, three image buttons and two edit texts. Its fields overlap those of the weblogin
 * binding, but it adds btnAccount and btnSignout and has no layoutCover. Construction goes through
 * inflate or bind. bind checks every child before the object exists, so a holder of an instance
 * never sees a null field.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScWebmanageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAccount;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnForget;

  @NonNull
  public final ImageButton btnManage;

  @NonNull
  public final ImageButton btnSignin;

  @NonNull
  public final Button btnSignout;

  @NonNull
  public final EditText editMail;

  @NonNull
  public final EditText editPassword;

  /**
   * Arguments follow the order of the lookups in bind; the constructor itself does no checking and
   * relies on bind having rejected nulls.
   */
  private ActivityScWebmanageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAccount, @NonNull Button btnCreate, @NonNull Button btnForget,
      @NonNull ImageButton btnManage, @NonNull ImageButton btnSignin, @NonNull Button btnSignout,
      @NonNull EditText editMail, @NonNull EditText editPassword) {
    this.rootView = rootView;
    this.btnAccount = btnAccount;
    this.btnCreate = btnCreate;
    this.btnForget = btnForget;
    this.btnManage = btnManage;
    this.btnSignin = btnSignin;
    this.btnSignout = btnSignout;
    this.editMail = editMail;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScWebmanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScWebmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so the inflater does not attach
    // the view; the addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.activity_sc_webmanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScWebmanageBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: each null check breaks to the one error path after
    // the block, and only a full run of checks reaches the return.
    missingId: {
      id = R.id.btnAccount;
      ImageButton btnAccount = (ImageButton) rootView.findViewById(id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      Button btnCreate = (Button) rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnForget;
      Button btnForget = (Button) rootView.findViewById(id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnManage;
      ImageButton btnManage = (ImageButton) rootView.findViewById(id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnSignin;
      ImageButton btnSignin = (ImageButton) rootView.findViewById(id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      Button btnSignout = (Button) rootView.findViewById(id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.editMail;
      EditText editMail = (EditText) rootView.findViewById(id);
      if (editMail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = (EditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout, even when every child was found.
      return new ActivityScWebmanageBinding((RelativeLayout) rootView, btnAccount, btnCreate,
          btnForget, btnManage, btnSignin, btnSignout, editMail, editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
