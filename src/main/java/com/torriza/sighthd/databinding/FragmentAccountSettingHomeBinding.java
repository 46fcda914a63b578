/*
 * Binds the account setting layout: two TextViews, three Buttons and an ImageView under a
 * LinearLayout root. An instance comes from inflate or bind and has no state beyond these final
 * references, each checked non-null before the private constructor runs.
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

public final class FragmentAccountSettingHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountDID;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonSignOut;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ImageView imageViewHomeLogo;

  @NonNull
  public final TextView userSignUpTextViewPolicy;

  private FragmentAccountSettingHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountDID, @NonNull TextView accountEmail, @NonNull Button buttonLogin,
      @NonNull Button buttonSignOut, @NonNull Button buttonSkip,
      @NonNull ImageView imageViewHomeLogo, @NonNull TextView userSignUpTextViewPolicy) {
    this.rootView = rootView;
    this.accountDID = accountDID;
    this.accountEmail = accountEmail;
    this.buttonLogin = buttonLogin;
    this.buttonSignOut = buttonSignOut;
    this.buttonSkip = buttonSkip;
    this.imageViewHomeLogo = imageViewHomeLogo;
    this.userSignUpTextViewPolicy = userSignUpTextViewPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which is what bind
    // casts and searches; attaching is done afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_account_setting_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so the throw
    // below reports the first missing id in the order listed.
    missingId: {
      id = R.id.accountDID;
      // The cast throws ClassCastException if the view found under this id is not a TextView.
      TextView accountDID = (TextView) rootView.findViewById(id);
      if (accountDID == null) {
        break missingId;
      }

      id = R.id.accountEmail;
      TextView accountEmail = (TextView) rootView.findViewById(id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = (Button) rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonSignOut;
      Button buttonSignOut = (Button) rootView.findViewById(id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      Button buttonSkip = (Button) rootView.findViewById(id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.imageViewHomeLogo;
      ImageView imageViewHomeLogo = (ImageView) rootView.findViewById(id);
      if (imageViewHomeLogo == null) {
        break missingId;
      }

      id = R.id.userSignUpTextViewPolicy;
      TextView userSignUpTextViewPolicy = (TextView) rootView.findViewById(id);
      if (userSignUpTextViewPolicy == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; casting rootView requires the layout
      // root to be a LinearLayout.
      return new FragmentAccountSettingHomeBinding((LinearLayout) rootView, accountDID, accountEmail,
          buttonLogin, buttonSignOut, buttonSkip, imageViewHomeLogo, userSignUpTextViewPolicy);
    }
    // Resources.getResourceName gives the readable package:type/entry name, so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
