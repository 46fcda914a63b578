/*
 * Turns the actionbar_sc_title layout into a binding that holds its back button and title text.
 * inflate creates the tree and delegates to bind, which checks for each required child by ID.
 * Instances are built only through bind, so every held view is non-null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActionbarScTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final TextView textTitle;

  private ActionbarScTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgBtnBack, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgBtnBack = imgBtnBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarScTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarScTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false applies the parent's layout parameters to the
    // root. The manual addView below then requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.actionbar_sc_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarScTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out of this block with id still set.
    // getResourceName then turns that ID into the readable name used in the exception message.
    missingId: {
      id = R.id.imgBtnBack;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout passes both ID checks
      // and then throws a ClassCastException.
      return new ActionbarScTitleBinding((RelativeLayout) rootView, imgBtnBack, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
