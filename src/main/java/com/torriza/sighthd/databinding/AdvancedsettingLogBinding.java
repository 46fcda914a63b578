/*
 * Binds the advancedsetting_log layout, whose LinearLayout root holds an included action bar and a
 * TextView. bind finds the included view by its id and wraps it in its own ActionbarTitleBinding,
 * so the bar's children are reached through topActionBar rather than through fields here; txtLog
 * is looked up after it.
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

public final class AdvancedsettingLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A nested binding, not a view; its root is the view found under R.id.topActionBar.
   */
  @NonNull
  public final ActionbarTitleBinding topActionBar;

  @NonNull
  public final TextView txtLog;

  private AdvancedsettingLogBinding(@NonNull LinearLayout root,
      @NonNull ActionbarTitleBinding topActionBar, @NonNull TextView txtLog) {
    this.root = root;
    this.topActionBar = topActionBar;
    this.txtLog = txtLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvancedsettingLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advancedsetting_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.topActionBar;
      View topActionBar = rootView.findViewById(id);
      if (topActionBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found and before txtLog is searched, so
      // it is created even when txtLog then turns out to be missing.
      ActionbarTitleBinding binding_topActionBar = ActionbarTitleBinding.bind(topActionBar);

      id = R.id.txtLog;
      TextView txtLog = rootView.findViewById(id);
      if (txtLog == null) {
        break missingId;
      }

      // The root is cast, so the layout's outer element must be a LinearLayout.
      return new AdvancedsettingLogBinding((LinearLayout) rootView, binding_topActionBar, txtLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
