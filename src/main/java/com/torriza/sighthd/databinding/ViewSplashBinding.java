/*
 * Binds the view_splash layout: its ConstraintLayout root, exposed under two fields, and a
 * versionName TextView. The inflate overloads inflate the layout and hand its root to bind, which
 * checks only for the TextView.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ViewSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root view itself rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final TextView versionName;

  private ViewSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout splash,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.splash = splash;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false this returns the layout root itself, which bind treats as the splash
    // view.
    View root = inflater.inflate(R.layout.view_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is the splash layout itself, so no lookup is done and it cannot trigger the
      // missing-ID path; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout splash = (ConstraintLayout) rootView;

      // id is assigned only here, which is why the break below can be followed by reading id after
      // the block.
      id = R.id.versionName;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as splash.
      return new ViewSplashBinding((ConstraintLayout) rootView, splash, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
