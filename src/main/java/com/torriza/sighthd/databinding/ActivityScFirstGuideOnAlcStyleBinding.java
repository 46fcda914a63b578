/*
 * Binds the activity_sc_first_guide_on_alc_style layout, whose only checked child is a Button with
 * ID btnNext under a LinearLayout root. inflate builds the tree and always goes through bind, so a
 * returned binding always has a non-null btnNext.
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

public final class ActivityScFirstGuideOnAlcStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a Button, so if the btnNext element in this layout is another view type, bind
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button btnNext;

  private ActivityScFirstGuideOnAlcStyleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScFirstGuideOnAlcStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScFirstGuideOnAlcStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_first_guide_on_alc_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScFirstGuideOnAlcStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      Button btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }
      return new ActivityScFirstGuideOnAlcStyleBinding((LinearLayout) rootView, btnNext);
    }
    // Reached only through the break above, so id always holds btnNext's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
