/*
 * Binds a dialog layout whose LinearLayout root holds an OK button and an image view, both
 * required. inflate builds the tree and passes it to bind, which looks them up in that order and
 * returns a binding only when both exist.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class DialogRoiSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final ImageView imageRoiSupport;

  private DialogRoiSupportBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButtonOK,
      @NonNull ImageView imageRoiSupport) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.imageRoiSupport = imageRoiSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoiSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoiSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation; with attachToParent true the view
    // is added by hand, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_roi_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoiSupportBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so if the button is found but the image is not, the
    // exception names imageRoiSupport.
    int id;
    missingId: {
      id = R.id.dialogButtonOK;
      Button dialogButtonOK = (Button) rootView.findViewById(id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.imageRoiSupport;
      ImageView imageRoiSupport = (ImageView) rootView.findViewById(id);
      if (imageRoiSupport == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is of
      // another type.
      return new DialogRoiSupportBinding((LinearLayout) rootView, dialogButtonOK, imageRoiSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
