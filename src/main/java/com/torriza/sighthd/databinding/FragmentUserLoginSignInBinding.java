/*
 * Wraps the sign-in layout's inflated view tree so callers reach its nine child views through
 * typed final fields instead of repeated findViewById calls. Callers either use an inflate method,
 * which hands the new root to bind, or pass an already inflated root straight to bind. bind looks
 * up each child in a fixed order and builds an instance only when every lookup succeeds, so no
 * field of a constructed binding is null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class FragmentUserLoginSignInBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object bind was given, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEmailReset;

  @NonNull
  public final ImageView btnPwdShowHide;

  @NonNull
  public final ImageView imageViewHomeLogo;

  @NonNull
  public final Button userSignInButtonSignIn;

  @NonNull
  public final Button userSignInButtonSignUp;

  @NonNull
  public final Button userSignInButtonSkip;

  @NonNull
  public final EditText userSignInEditTextSignInInputEmail;

  @NonNull
  public final EditText userSignInEditTextSignInInputPwd;

  @NonNull
  public final TextView userSignInTextViewForget;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentUserLoginSignInBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEmailReset, @NonNull ImageView btnPwdShowHide,
      @NonNull ImageView imageViewHomeLogo, @NonNull Button userSignInButtonSignIn,
      @NonNull Button userSignInButtonSignUp, @NonNull Button userSignInButtonSkip,
      @NonNull EditText userSignInEditTextSignInInputEmail,
      @NonNull EditText userSignInEditTextSignInInputPwd,
      @NonNull TextView userSignInTextViewForget) {
    this.rootView = rootView;
    this.btnEmailReset = btnEmailReset;
    this.btnPwdShowHide = btnPwdShowHide;
    this.imageViewHomeLogo = imageViewHomeLogo;
    this.userSignInButtonSignIn = userSignInButtonSignIn;
    this.userSignInButtonSignUp = userSignInButtonSignUp;
    this.userSignInButtonSkip = userSignInButtonSkip;
    this.userSignInEditTextSignInInputEmail = userSignInEditTextSignInInputEmail;
    this.userSignInEditTextSignInInputPwd = userSignInEditTextSignInInputPwd;
    this.userSignInTextViewForget = userSignInTextViewForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have nothing to build layout params
    // against and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attach is kept false
    // so inflate returns the layout root itself rather than the parent, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_user_login_sign_in, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing child fails the same way
    // on both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginSignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; for example, if btnEmailReset and btnPwdShowHide are found but
      // imageViewHomeLogo is not, id still holds R.id.imageViewHomeLogo when the block is left,
      // and that id is the one reported below.
      id = R.id.btnEmailReset;
      ImageView btnEmailReset = rootView.findViewById(id);
      if (btnEmailReset == null) {
        break missingId;
      }

      id = R.id.btnPwdShowHide;
      ImageView btnPwdShowHide = rootView.findViewById(id);
      if (btnPwdShowHide == null) {
        break missingId;
      }

      id = R.id.imageViewHomeLogo;
      ImageView imageViewHomeLogo = rootView.findViewById(id);
      if (imageViewHomeLogo == null) {
        break missingId;
      }

      id = R.id.userSignInButtonSignIn;
      Button userSignInButtonSignIn = rootView.findViewById(id);
      if (userSignInButtonSignIn == null) {
        break missingId;
      }

      id = R.id.userSignInButtonSignUp;
      Button userSignInButtonSignUp = rootView.findViewById(id);
      if (userSignInButtonSignUp == null) {
        break missingId;
      }

      id = R.id.userSignInButtonSkip;
      Button userSignInButtonSkip = rootView.findViewById(id);
      if (userSignInButtonSkip == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextSignInInputEmail;
      EditText userSignInEditTextSignInInputEmail = rootView.findViewById(id);
      if (userSignInEditTextSignInInputEmail == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextSignInInputPwd;
      EditText userSignInEditTextSignInInputPwd = rootView.findViewById(id);
      if (userSignInEditTextSignInInputPwd == null) {
        break missingId;
      }

      id = R.id.userSignInTextViewForget;
      TextView userSignInTextViewForget = rootView.findViewById(id);
      if (userSignInTextViewForget == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentUserLoginSignInBinding((LinearLayout) rootView, btnEmailReset,
          btnPwdShowHide, imageViewHomeLogo, userSignInButtonSignIn, userSignInButtonSignUp,
          userSignInButtonSkip, userSignInEditTextSignInInputEmail, userSignInEditTextSignInInputPwd,
          userSignInTextViewForget);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding with an exception instead of returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
