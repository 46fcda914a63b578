/*
 * Wraps the dialog_user_login_msg layout, giving typed access to its OK button, a result icon and
 * a result tip label. Both inflate overloads create the tree unattached, optionally add it to a
 * parent, then call bind. bind finds the three children in order, fails on the first one missing
 * and otherwise builds the binding around the LinearLayout root.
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

public final class DialogUserLoginMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final ImageView userLoginDialogResultIcon;

  @NonNull
  public final TextView userLoginDialogResultTip;

  /**
   * Every field is set once here and is final, so a binding always refers to the same views.
   */
  private DialogUserLoginMsgBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButtonOK,
      @NonNull ImageView userLoginDialogResultIcon, @NonNull TextView userLoginDialogResultTip) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.userLoginDialogResultIcon = userLoginDialogResultIcon;
    this.userLoginDialogResultTip = userLoginDialogResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLoginMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLoginMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_user_login_msg, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLoginMsgBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // A break jumps to the throw below with id naming the view that was not found. For example, if
    // dialogButtonOK and userLoginDialogResultIcon resolve but userLoginDialogResultTip does not,
    // the message names userLoginDialogResultTip.
    missingId: {
      id = R.id.dialogButtonOK;
      Button dialogButtonOK = (Button) rootView.findViewById(id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.userLoginDialogResultIcon;
      ImageView userLoginDialogResultIcon = (ImageView) rootView.findViewById(id);
      if (userLoginDialogResultIcon == null) {
        break missingId;
      }

      id = R.id.userLoginDialogResultTip;
      TextView userLoginDialogResultTip = (TextView) rootView.findViewById(id);
      if (userLoginDialogResultTip == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DialogUserLoginMsgBinding((LinearLayout) rootView, dialogButtonOK,
          userLoginDialogResultIcon, userLoginDialogResultTip);
    }
    // Converts the numeric id into its package:id/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
