/*
 * Wraps the search_dev_result layout, whose single required view is the TextView with id did. Both
 * inflate overloads end in bind. bind either returns a binding holding that view and the
 * LinearLayout root, or throws an exception naming the missing id.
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

public final class SearchDevResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView did;

  private SearchDevResultBinding(@NonNull LinearLayout rootView, @NonNull TextView did) {
    this.rootView = rootView;
    this.did = did;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDevResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDevResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_dev_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDevResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With only one lookup, any failure here always reports did.
    missingId: {
      id = R.id.did;
      TextView did = rootView.findViewById(id);
      if (did == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchDevResultBinding((LinearLayout) rootView, did);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
