/*
 * Binds the sign-up layout, exposing its logo, four text inputs, sign-up button and policy text as
 * typed final fields over a LinearLayout root. The inflate methods create the view tree and pass
 * its root to bind. bind checks the seven children one by one and constructs the binding only when
 * all of them exist.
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

public final class FragmentUserLoginSignUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewHomeLogo;

  @NonNull
  public final EditText userSignInEditTextSignUpInputEmail;

  @NonNull
  public final EditText userSignInEditTextSignUpInputPwd;

  @NonNull
  public final EditText userSignInEditTextSignUpLastName;

  @NonNull
  public final EditText userSignInEditTextSignUpName;

  @NonNull
  public final Button userSignUpButtonSignUp;

  @NonNull
  public final TextView userSignUpTextViewPolicy;

  /**
   * Reachable only through bind, so every argument has passed a null check before it is stored.
   */
  private FragmentUserLoginSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewHomeLogo,
      @NonNull EditText userSignInEditTextSignUpInputEmail,
      @NonNull EditText userSignInEditTextSignUpInputPwd,
      @NonNull EditText userSignInEditTextSignUpLastName,
      @NonNull EditText userSignInEditTextSignUpName, @NonNull Button userSignUpButtonSignUp,
      @NonNull TextView userSignUpTextViewPolicy) {
    this.rootView = rootView;
    this.imageViewHomeLogo = imageViewHomeLogo;
    this.userSignInEditTextSignUpInputEmail = userSignInEditTextSignUpInputEmail;
    this.userSignInEditTextSignUpInputPwd = userSignInEditTextSignUpInputPwd;
    this.userSignInEditTextSignUpLastName = userSignInEditTextSignUpLastName;
    this.userSignInEditTextSignUpName = userSignInEditTextSignUpName;
    this.userSignUpButtonSignUp = userSignUpButtonSignUp;
    this.userSignUpTextViewPolicy = userSignUpTextViewPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_user_login_sign_up, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view checks apply to them.
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginSignUpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so after a failed check it names
      // exactly that view; for example, a layout lacking userSignInEditTextSignUpName stops here
      // with id set to R.id.userSignInEditTextSignUpName, after the four earlier lookups have
      // succeeded.
      id = R.id.imageViewHomeLogo;
      ImageView imageViewHomeLogo = rootView.findViewById(id);
      if (imageViewHomeLogo == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextSignUpInputEmail;
      EditText userSignInEditTextSignUpInputEmail = rootView.findViewById(id);
      if (userSignInEditTextSignUpInputEmail == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextSignUpInputPwd;
      EditText userSignInEditTextSignUpInputPwd = rootView.findViewById(id);
      if (userSignInEditTextSignUpInputPwd == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextSignUpLastName;
      EditText userSignInEditTextSignUpLastName = rootView.findViewById(id);
      if (userSignInEditTextSignUpLastName == null) {
        break missingId;
      }

      id = R.id.userSignInEditTextSignUpName;
      EditText userSignInEditTextSignUpName = rootView.findViewById(id);
      if (userSignInEditTextSignUpName == null) {
        break missingId;
      }

      id = R.id.userSignUpButtonSignUp;
      Button userSignUpButtonSignUp = rootView.findViewById(id);
      if (userSignUpButtonSignUp == null) {
        break missingId;
      }

      id = R.id.userSignUpTextViewPolicy;
      TextView userSignUpTextViewPolicy = rootView.findViewById(id);
      if (userSignUpTextViewPolicy == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new FragmentUserLoginSignUpBinding((LinearLayout) rootView, imageViewHomeLogo,
          userSignInEditTextSignUpInputEmail, userSignInEditTextSignUpInputPwd,
          userSignInEditTextSignUpLastName, userSignInEditTextSignUpName, userSignUpButtonSignUp,
          userSignUpTextViewPolicy);
    }
    // Only reached through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
