/*
 * Binds the email verification layout: one ImageView, three TextViews and two Buttons under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind, which checks every
 * id in turn and builds the binding only when none is missing.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class FragmentUserLoginEmailVerifyBinding implements ViewBinding {
  /**
   * Exposed only as a LinearLayout through getRoot; bind casts to this type, so another root class
   * fails at bind time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView itv3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final Button userEmailVerifyButtonBackToSignIn;

  @NonNull
  public final Button userEmailVerifyButtonResend;

  private FragmentUserLoginEmailVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img1, @NonNull TextView itv3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull Button userEmailVerifyButtonBackToSignIn, @NonNull Button userEmailVerifyButtonResend) {
    this.rootView = rootView;
    this.img1 = img1;
    this.itv3 = itv3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.userEmailVerifyButtonBackToSignIn = userEmailVerifyButtonBackToSignIn;
    this.userEmailVerifyButtonResend = userEmailVerifyButtonResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up LayoutParams for that container
    // while the call still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_user_login_email_verify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; otherwise addView is invoked on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginEmailVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null ends the block with id still holding
    // that view's id.
    missingId: {
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.itv3;
      TextView itv3 = (TextView) rootView.findViewById(id);
      if (itv3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.userEmailVerifyButtonBackToSignIn;
      Button userEmailVerifyButtonBackToSignIn = (Button) rootView.findViewById(id);
      if (userEmailVerifyButtonBackToSignIn == null) {
        break missingId;
      }

      id = R.id.userEmailVerifyButtonResend;
      Button userEmailVerifyButtonResend = (Button) rootView.findViewById(id);
      if (userEmailVerifyButtonResend == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the constructor just stores the references.
      return new FragmentUserLoginEmailVerifyBinding((LinearLayout) rootView, img1, itv3, tv1, tv2,
          userEmailVerifyButtonBackToSignIn, userEmailVerifyButtonResend);
    }
    // Builds the error message from the resource name of the first missing id, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
