/*
 * Inflates or wraps a row layout whose LinearLayout root holds one required CheckBox, and exposes
 * both as typed references. Callers go through inflate, which builds the view tree and hands it to
 * bind; bind alone can also wrap a tree that was already inflated.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class CheckBoxTextLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbContent;

  private CheckBoxTextLeftBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbContent) {
    this.rootView = rootView;
    this.ckbContent = ckbContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build fitting layout params, and attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_box_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxTextLeftBinding bind(@NonNull View rootView) {
    CheckBox ckbContent = (CheckBox) rootView.findViewById(R.id.ckbContent);
    // A layout without this ID fails here with a NullPointerException naming the resource, not
    // later at first use.
    if (ckbContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.ckbContent)));
    }

    return new CheckBoxTextLeftBinding((LinearLayout) rootView, ckbContent);
  }
}
