/*
 * Binds the tems_and_conditions layout: a LinearLayout root, an included action bar wrapped in its
 * own ActionbarTitleBinding, a policyView LinearLayout and an agree TextView. bind finds each view
 * by ID, builds the nested binding for the action bar, and throws a NullPointerException naming
 * the first missing ID.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class TemsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, this one holds a binding object rather than a view; its views are
   * reached through it.
   */
  @NonNull
  public final ActionbarTitleBinding gdprActionBar;

  @NonNull
  public final LinearLayout policyView;

  @NonNull
  public final TextView textViewAgree;

  private TemsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarTitleBinding gdprActionBar, @NonNull LinearLayout policyView,
      @NonNull TextView textViewAgree) {
    this.rootView = rootView;
    this.gdprActionBar = gdprActionBar;
    this.policyView = policyView;
    this.textViewAgree = textViewAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; adding it to parent is done
    // separately and only when asked.
    View root = inflater.inflate(R.layout.tems_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gdprActionBar;
      // The included action bar is looked up as a plain View, since its binding wraps it instead
      // of this class casting it.
      View gdprActionBar = rootView.findViewById(id);
      if (gdprActionBar == null) {
        break missingId;
      }
      // Delegates binding of the included subtree to ActionbarTitleBinding.bind before policyView
      // is looked up.
      ActionbarTitleBinding binding_gdprActionBar = ActionbarTitleBinding.bind(gdprActionBar);

      // id is reassigned only here, so if policyView or textViewAgree is missing, the reported
      // name is that view's ID, not the action bar's.
      id = R.id.policyView;
      LinearLayout policyView = rootView.findViewById(id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.textViewAgree;
      TextView textViewAgree = rootView.findViewById(id);
      if (textViewAgree == null) {
        break missingId;
      }

      return new TemsAndConditionsBinding((LinearLayout) rootView, binding_gdprActionBar,
          policyView, textViewAgree);
    }
    // The name comes from whichever ID was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
