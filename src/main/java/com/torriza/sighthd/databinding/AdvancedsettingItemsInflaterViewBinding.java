/*
 * Binds the row layout advancedsetting_items_inflater_view, whose LinearLayout root holds a
 * CheckBox and a TextView. Both inflate overloads end in bind, which finds the two children and
 * throws, naming the first one that is absent.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class AdvancedsettingItemsInflaterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkstatus;

  @NonNull
  public final TextView info;

  private AdvancedsettingItemsInflaterViewBinding(@NonNull LinearLayout root,
      @NonNull CheckBox checkstatus, @NonNull TextView info) {
    this.root = root;
    this.checkstatus = checkstatus;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvancedsettingItemsInflaterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters from the row's root XML are not applied; use the
    // three-argument form with the container as parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingItemsInflaterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw, so a parent must be passed
    // whenever attaching.
    View root = inflater.inflate(R.layout.advancedsetting_items_inflater_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingItemsInflaterViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If checkstatus is absent, info is never looked up and the error names checkstatus.
    missingId: {
      id = R.id.checkstatus;
      CheckBox checkstatus = rootView.findViewById(id);
      if (checkstatus == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      return new AdvancedsettingItemsInflaterViewBinding((LinearLayout) rootView, checkstatus,
          info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
