/*
 * Binds the activity_full_screen_caller_id layout, which has four image views and three text views
 * under a LinearLayout root. inflate builds the tree and calls bind, which resolves every child by
 * ID in declaration order. The binding exists only when all seven are present. Otherwise the first
 * missing one is reported in a NullPointerException, and getRoot returns the root view.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityFullScreenCallerIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ImageView imgvCalling;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView txvDeviceName;

  @NonNull
  public final TextView txvPleaseWait;

  @NonNull
  public final TextView txvVisitorCallingFrom;

  private ActivityFullScreenCallerIdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnOpen, @NonNull ImageView imgvCalling,
      @NonNull ImageView picture, @NonNull TextView txvDeviceName,
      @NonNull TextView txvPleaseWait, @NonNull TextView txvVisitorCallingFrom) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.imgvCalling = imgvCalling;
    this.picture = picture;
    this.txvDeviceName = txvDeviceName;
    this.txvPleaseWait = txvPleaseWait;
    this.txvVisitorCallingFrom = txvVisitorCallingFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, since attachToRoot is false. Attaching
    // happens manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_caller_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenCallerIdBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, and each null breaks out with id set to that lookup.
    // For example, if picture is missing, btnClose, btnOpen and imgvCalling are found first, and
    // the message then names picture's resource.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      ImageView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.imgvCalling;
      ImageView imgvCalling = rootView.findViewById(id);
      if (imgvCalling == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.txvDeviceName;
      TextView txvDeviceName = rootView.findViewById(id);
      if (txvDeviceName == null) {
        break missingId;
      }

      id = R.id.txvPleaseWait;
      TextView txvPleaseWait = rootView.findViewById(id);
      if (txvPleaseWait == null) {
        break missingId;
      }

      id = R.id.txvVisitorCallingFrom;
      TextView txvVisitorCallingFrom = rootView.findViewById(id);
      if (txvVisitorCallingFrom == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a LinearLayout passes all seven
      // ID checks and then throws a ClassCastException.
      return new ActivityFullScreenCallerIdBinding((LinearLayout) rootView, btnClose, btnOpen,
          imgvCalling, picture, txvDeviceName, txvPleaseWait, txvVisitorCallingFrom);
    }
    // getResourceName converts the numeric ID into its full resource name. If the ID is unknown to
    // the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
