/*
 * Binds the activity_sc_weblogin layout: a RelativeLayout root holding two plain buttons, two
 * image buttons, two edit texts and a nested RelativeLayout named layoutCover. inflate builds the
 * tree and calls bind. bind resolves the seven children in a fixed order and constructs the
 * binding only when all of them are present. Callers then read the views through the public final
 * fields and the root through getRoot.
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

public final class ActivityScWebloginBinding implements ViewBinding {
  /**
   * getRoot returns this exact object, typed as RelativeLayout because bind casts the root it is
   * given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnForget;

  @NonNull
  public final ImageButton btnManage;

  @NonNull
  public final ImageButton btnSignin;

  @NonNull
  public final EditText editMail;

  @NonNull
  public final EditText editPassword;

  /**
   * A RelativeLayout inside the root, distinct from rootView itself; bind looks it up by its own
   * ID.
   */
  @NonNull
  public final RelativeLayout layoutCover;

  private ActivityScWebloginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCreate,
      @NonNull Button btnForget, @NonNull ImageButton btnManage, @NonNull ImageButton btnSignin,
      @NonNull EditText editMail, @NonNull EditText editPassword,
      @NonNull RelativeLayout layoutCover) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnForget = btnForget;
    this.btnManage = btnManage;
    this.btnSignin = btnSignin;
    this.editMail = editMail;
    this.editPassword = editPassword;
    this.layoutCover = layoutCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScWebloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScWebloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_weblogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScWebloginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, so if several IDs are absent, only the earliest in
    // this order is reported (btnCreate first, layoutCover last).
    missingId: {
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

      id = R.id.layoutCover;
      RelativeLayout layoutCover = (RelativeLayout) rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      return new ActivityScWebloginBinding((RelativeLayout) rootView, btnCreate, btnForget,
          btnManage, btnSignin, editMail, editPassword, layoutCover);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message names the view. It throws instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
