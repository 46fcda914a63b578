/*
 * Binds the transition layout, whose binding holds only its FrameLayout root and no child views.
 * The inflate methods work as in the other bindings, and bind just validates and casts the root.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class FragmentUserLoginTransitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentUserLoginTransitionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root; it is added to the parent below
    // only on request.
    View root = inflater.inflate(R.layout.fragment_user_login_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginTransitionBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here under the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentUserLoginTransitionBinding((FrameLayout) rootView);
  }
}
