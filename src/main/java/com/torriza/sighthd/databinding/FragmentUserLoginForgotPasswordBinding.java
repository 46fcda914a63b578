/*
 * Binds the forgot-password layout: an ImageView, a Button and an EditText under a LinearLayout
 * root. The inflate overloads create the tree and then call bind, which fails on the first missing
 * id, so a returned instance always holds all three views.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class FragmentUserLoginForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewHomeLogo;

  @NonNull
  public final Button userForgotButtonReset;

  @NonNull
  public final EditText userSignInEditTextForgetPasswordInputEmail;

  private FragmentUserLoginForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewHomeLogo, @NonNull Button userForgotButtonReset,
      @NonNull EditText userSignInEditTextForgetPasswordInputEmail) {
    this.rootView = rootView;
    this.imageViewHomeLogo = imageViewHomeLogo;
    this.userForgotButtonReset = userForgotButtonReset;
    this.userSignInEditTextForgetPasswordInputEmail = userSignInEditTextForgetPasswordInputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_user_login_forgot_password, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewHomeLogo;
      ImageView imageViewHomeLogo = (ImageView) rootView.findViewById(id);
      if (imageViewHomeLogo == null) {
        break missingId;
      }

      id = R.id.userForgotButtonReset;
      Button userForgotButtonReset = (Button) rootView.findViewById(id);
      if (userForgotButtonReset == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextForgetPasswordInputEmail;
      // The cast throws ClassCastException if this id belongs to a view that is not an EditText.
      EditText userSignInEditTextForgetPasswordInputEmail = (EditText) rootView.findViewById(id);
      if (userSignInEditTextForgetPasswordInputEmail == null) {
        break missingId;
      }

      // Runs only when all three views were found; rootView must be a LinearLayout for the cast to
      // succeed.
      return new FragmentUserLoginForgotPasswordBinding((LinearLayout) rootView, imageViewHomeLogo,
          userForgotButtonReset, userSignInEditTextForgetPasswordInputEmail);
    }
    // Reports the missing view by resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
