/*
 * Wraps the activity_jcloud_manager layout so callers reach its CoordinatorLayout root and a
 * FrameLayout container without their own lookups. Both inflate overloads build the view tree and
 * pass it to bind, which finds the container and builds the object. Instances come from nowhere
 * else, because the constructor is private.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityJcloudManagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by the ID jcloud_container under the root, and bind never stores null here.
   */
  @NonNull
  public final FrameLayout jcloudContainer;

  private ActivityJcloudManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout jcloudContainer) {
    this.rootView = rootView;
    this.jcloudContainer = jcloudContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJcloudManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJcloudManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root, and attaching
    // is left to the next step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_jcloud_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJcloudManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      FrameLayout jcloudContainer = rootView.findViewById(R.id.jcloud_container);
      if (jcloudContainer == null) {
        id = R.id.jcloud_container;
        break missingId;
      }
      // The cast needs the layout root to be a CoordinatorLayout, and any other root type fails
      // here with ClassCastException.
      return new ActivityJcloudManagerBinding((CoordinatorLayout) rootView, jcloudContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
