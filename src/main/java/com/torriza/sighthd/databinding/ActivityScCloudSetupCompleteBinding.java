/*
 * Turns the activity_sc_cloud_setup_complete layout into one object that holds its LinearLayout
 * root, a Button and a CircleView. Callers either inflate, which builds the tree and then calls
 * bind, or call bind on a tree they already have. Both paths end in the same ID checks and the
 * private constructor.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.lorsatec.view.CircleView;

/**
 * Holds the views of activity_sc_cloud_setup_complete, including a CircleView from com.lorsatec.view.
 * bind fails fast if either view is absent.
 */
public final class ActivityScCloudSetupCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as CircleView, so the element with ID circleView must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final CircleView circleView;

  private ActivityScCloudSetupCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull CircleView circleView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.circleView = circleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScCloudSetupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScCloudSetupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the inflater size the root against it while attaching
    // happens below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sc_cloud_setup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScCloudSetupCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      Button btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }
      CircleView circleView = rootView.findViewById(R.id.circleView);
      if (circleView == null) {
        id = R.id.circleView;
        break missingId;
      }
      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityScCloudSetupCompleteBinding((LinearLayout) rootView, btnNext, circleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
