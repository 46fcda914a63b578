/*
 * Inflates the modify_passwd layout and resolves twelve of its views by id into final typed
 * fields, including three EditTexts and four ImageViews. Both inflate overloads end in bind, which
 * does every lookup and builds the binding only when all of them succeed, throwing otherwise. The
 * class holds no listeners or logic. Reading the entered text or changing the indicator images is
 * left to whoever holds the binding.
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

/**
 * Every field is final and set only by the private constructor, so one instance always refers to
 * the same twelve views plus the root.
 */
public final class ModifyPasswdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PwdStrength;

  @NonNull
  public final TextView PwdTips;

  @NonNull
  public final Button advModifyPwdBtnSave;

  @NonNull
  public final TextView advModifyPwdTitle;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final ImageView ivConfirmPassword;

  @NonNull
  public final ImageView ivConfirmPasswordStrength;

  @NonNull
  public final ImageView ivNewPassword;

  @NonNull
  public final ImageView ivNewPasswordStrength;

  @NonNull
  public final LinearLayout layoutOldPassword;

  /**
   * Called only from bind, with the views in the same order as the fields.
   */
  private ModifyPasswdBinding(@NonNull LinearLayout rootView, @NonNull TextView PwdStrength,
      @NonNull TextView PwdTips, @NonNull Button advModifyPwdBtnSave,
      @NonNull TextView advModifyPwdTitle, @NonNull EditText edtConfirmPassword,
      @NonNull EditText edtNewPassword, @NonNull EditText edtOldPassword,
      @NonNull ImageView ivConfirmPassword, @NonNull ImageView ivConfirmPasswordStrength,
      @NonNull ImageView ivNewPassword, @NonNull ImageView ivNewPasswordStrength,
      @NonNull LinearLayout layoutOldPassword) {
    this.rootView = rootView;
    this.PwdStrength = PwdStrength;
    this.PwdTips = PwdTips;
    this.advModifyPwdBtnSave = advModifyPwdBtnSave;
    this.advModifyPwdTitle = advModifyPwdTitle;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.ivConfirmPassword = ivConfirmPassword;
    this.ivConfirmPasswordStrength = ivConfirmPasswordStrength;
    this.ivNewPassword = ivNewPassword;
    this.ivNewPasswordStrength = ivNewPasswordStrength;
    this.layoutOldPassword = layoutOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that bind was given, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ModifyPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and the layout_ attributes on its root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams. Attaching is done separately so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.modify_passwd, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; addView is called on it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPasswdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Breaking from this labeled block skips the return and reaches the exception code, where id
    // names the lookup that failed.
    missingId: {
      // Lookup order decides which id is reported when several views are absent. With both PwdTips
      // and edtNewPassword missing, PwdTips is named because it is checked first.
      id = R.id.PwdStrength;
      TextView PwdStrength = rootView.findViewById(id);
      if (PwdStrength == null) {
        break missingId;
      }

      id = R.id.PwdTips;
      TextView PwdTips = rootView.findViewById(id);
      if (PwdTips == null) {
        break missingId;
      }

      id = R.id.advModifyPwdBtnSave;
      Button advModifyPwdBtnSave = rootView.findViewById(id);
      if (advModifyPwdBtnSave == null) {
        break missingId;
      }

      id = R.id.advModifyPwdTitle;
      TextView advModifyPwdTitle = rootView.findViewById(id);
      if (advModifyPwdTitle == null) {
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

      id = R.id.ivConfirmPassword;
      ImageView ivConfirmPassword = rootView.findViewById(id);
      if (ivConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivConfirmPasswordStrength;
      ImageView ivConfirmPasswordStrength = rootView.findViewById(id);
      if (ivConfirmPasswordStrength == null) {
        break missingId;
      }

      id = R.id.ivNewPassword;
      ImageView ivNewPassword = rootView.findViewById(id);
      if (ivNewPassword == null) {
        break missingId;
      }

      id = R.id.ivNewPasswordStrength;
      ImageView ivNewPasswordStrength = rootView.findViewById(id);
      if (ivNewPasswordStrength == null) {
        break missingId;
      }

      id = R.id.layoutOldPassword;
      // findViewById's generic result is cast on assignment, so a view with this id that is not a
      // LinearLayout fails with ClassCastException, not with the missing-id error.
      LinearLayout layoutOldPassword = rootView.findViewById(id);
      if (layoutOldPassword == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The root cast also throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new ModifyPasswdBinding((LinearLayout) rootView, PwdStrength, PwdTips,
          advModifyPwdBtnSave, advModifyPwdTitle, edtConfirmPassword, edtNewPassword, edtOldPassword,
          ivConfirmPassword, ivConfirmPasswordStrength, ivNewPassword, ivNewPasswordStrength,
          layoutOldPassword);
    }
    // The full resource name, such as one ending in :id/layoutOldPassword, is added to the message
    // so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
