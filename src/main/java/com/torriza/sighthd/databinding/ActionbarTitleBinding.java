/*
 * Wraps the actionbar_title layout in a binding with two image buttons, the title text and the
 * layout itself. inflate builds the tree and passes its root to bind, which finds each child by ID
 * and gives up at the first one missing. actionBarLayout and getRoot both refer to the same
 * RelativeLayout root object.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActionbarTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBtn1;

  @NonNull
  public final ImageView actionBarBtnBack;

  @NonNull
  public final RelativeLayout actionBarLayout;

  @NonNull
  public final TextView actionBarTitle;

  private ActionbarTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBarBtn1, @NonNull ImageView actionBarBtnBack,
      @NonNull RelativeLayout actionBarLayout, @NonNull TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarBtn1 = actionBarBtn1;
    this.actionBarBtnBack = actionBarBtnBack;
    this.actionBarLayout = actionBarLayout;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here for layout parameters, because attachToRoot is false. Attaching
    // is done by hand below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id naming the missing view. The code
    // after the block reports that ID, so lookup order decides which view is named when several
    // are absent.
    missingId: {
      id = R.id.actionBarBtn1;
      ImageView actionBarBtn1 = rootView.findViewById(id);
      if (actionBarBtn1 == null) {
        break missingId;
      }

      id = R.id.actionBarBtnBack;
      ImageView actionBarBtnBack = rootView.findViewById(id);
      if (actionBarBtnBack == null) {
        break missingId;
      }

      // The root doubles as actionBarLayout, and this cast sits between the lookups. If
      // actionBarBtn1 is missing, the ID error is thrown first. If both buttons are present but
      // the root is not a RelativeLayout, a ClassCastException is thrown before actionBarTitle is
      // checked.
      RelativeLayout actionBarLayout = (RelativeLayout) rootView;

      id = R.id.actionBarTitle;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      return new ActionbarTitleBinding((RelativeLayout) rootView, actionBarBtn1, actionBarBtnBack,
          actionBarLayout, actionBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
