/*
 * Binds a layout rooted in a CoordinatorLayout with two required children, a Button and a view
 * kept as plain View; both inflate overloads end in bind, which checks both ids before building
 * the binding.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class Main0devBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button imgAddDevice;

  /**
   * Typed as View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View viewLoadDb;

  private Main0devBinding(@NonNull CoordinatorLayout rootView, @NonNull Button imgAddDevice,
      @NonNull View viewLoadDb) {
    this.rootView = rootView;
    this.imgAddDevice = imgAddDevice;
    this.viewLoadDb = viewLoadDb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Main0devBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Main0devBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment happens only below, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_0dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Main0devBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.img_add_device;
      Button imgAddDevice = rootView.findViewById(id);
      if (imgAddDevice == null) {
        break missingId;
      }

      // With a plain View target this lookup can fail only by returning null, never by a class
      // mismatch.
      id = R.id.viewLoadDb;
      View viewLoadDb = rootView.findViewById(id);
      if (viewLoadDb == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new Main0devBinding((CoordinatorLayout) rootView, imgAddDevice, viewLoadDb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
