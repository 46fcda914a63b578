/*
 * Binds a small alert layout with a message text, a checkbox and two buttons to typed fields.
 * inflate builds the tree and hands its root to bind, which resolves each view in order and throws
 * if any is missing.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMobileCancel;

  @NonNull
  public final Button btnMobileOk;

  @NonNull
  public final CheckBox checkBoxDontShowAgain;

  @NonNull
  public final TextView textViewAlertMsg;

  /**
   * Private, so bind, which checks all four views first, is the only way to get an instance.
   */
  private CheckBoxBinding(@NonNull LinearLayout rootView, @NonNull Button btnMobileCancel,
      @NonNull Button btnMobileOk, @NonNull CheckBox checkBoxDontShowAgain,
      @NonNull TextView textViewAlertMsg) {
    this.rootView = rootView;
    this.btnMobileCancel = btnMobileCancel;
    this.btnMobileOk = btnMobileOk;
    this.checkBoxDontShowAgain = checkBoxDontShowAgain;
    this.textViewAlertMsg = textViewAlertMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and the root is attached by addView below when
    // attachToParent is true, so a null parent is then an error.
    View root = inflater.inflate(R.layout.check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout IDs here use underscores while fields use camel case, so on failure the message
      // shows the underscore form, for example ":id/btn_mobile_cancel".
      id = R.id.btn_mobile_cancel;
      Button btnMobileCancel = rootView.findViewById(id);
      if (btnMobileCancel == null) {
        break missingId;
      }

      id = R.id.btn_mobile_ok;
      Button btnMobileOk = rootView.findViewById(id);
      if (btnMobileOk == null) {
        break missingId;
      }

      id = R.id.checkBox_dontShowAgain;
      CheckBox checkBoxDontShowAgain = rootView.findViewById(id);
      if (checkBoxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.textView_alert_msg;
      TextView textViewAlertMsg = rootView.findViewById(id);
      if (textViewAlertMsg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, and the cast fails if the layout's root is
      // not a LinearLayout.
      return new CheckBoxBinding((LinearLayout) rootView, btnMobileCancel, btnMobileOk,
          checkBoxDontShowAgain, textViewAlertMsg);
    }
    // Here id still holds the ID of the first lookup that returned null, which is turned into its
    // full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
