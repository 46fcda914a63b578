/*
 * Wraps the activity_sc_adv_guidestorage layout, giving its LinearLayout root, a LinearLayout
 * named btnList and three Buttons. inflate builds the tree and hands it to bind, which looks up
 * each view in field order. Only then does it call the private constructor, so a binding either
 * holds all four views or is never made.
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

public final class ActivityScAdvGuidestorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnList;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnSignout;

  @NonNull
  public final Button btnYes;

  private ActivityScAdvGuidestorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnList, @NonNull Button btnNo, @NonNull Button btnSignout,
      @NonNull Button btnYes) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnNo = btnNo;
    this.btnSignout = btnSignout;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScAdvGuidestorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's own layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScAdvGuidestorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_adv_guidestorage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScAdvGuidestorageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if btnNo and btnYes are both
      // absent only btnNo is named in the exception.
      LinearLayout btnList = rootView.findViewById(R.id.btnList);
      if (btnList == null) {
        id = R.id.btnList;
        break missingId;
      }
      Button btnNo = rootView.findViewById(R.id.btnNo);
      if (btnNo == null) {
        id = R.id.btnNo;
        break missingId;
      }
      Button btnSignout = rootView.findViewById(R.id.btnSignout);
      if (btnSignout == null) {
        id = R.id.btnSignout;
        break missingId;
      }
      Button btnYes = rootView.findViewById(R.id.btnYes);
      if (btnYes == null) {
        id = R.id.btnYes;
        break missingId;
      }
      return new ActivityScAdvGuidestorageBinding((LinearLayout) rootView, btnList, btnNo,
          btnSignout, btnYes);
    }
    // getResourceName gives the ID in package:type/entry form, so a missing btnSignout reports a
    // name ending in :id/btnSignout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
