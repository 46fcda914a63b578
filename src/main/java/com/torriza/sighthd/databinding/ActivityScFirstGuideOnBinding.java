/*
 * Binds activity_sc_first_guide_on to a LinearLayout root and two ImageButtons, btnNext and
 * btnSkip. Both inflate overloads end in bind, which resolves the two IDs in that order. If one is
 * absent, it throws with that ID's resource name instead of returning a partial binding.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScFirstGuideOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton here, while other bindings in this package take btnNext as a Button, so
   * each layout's element type decides which cast bind performs.
   */
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnSkip;

  private ActivityScFirstGuideOnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScFirstGuideOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScFirstGuideOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_first_guide_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScFirstGuideOnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      ImageButton btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }
      // Reached only when btnNext exists, so if both are absent, the exception names btnNext.
      ImageButton btnSkip = rootView.findViewById(R.id.btnSkip);
      if (btnSkip == null) {
        id = R.id.btnSkip;
        break missingId;
      }
      return new ActivityScFirstGuideOnBinding((LinearLayout) rootView, btnNext, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
