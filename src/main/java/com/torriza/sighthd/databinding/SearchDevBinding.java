/*
 * Binds the search_dev layout to its two buttons and its result list, giving callers typed
 * references instead of repeated lookups. inflate builds the layout and hands the root to bind.
 * bind finds btn_again, btn_back and lstSearchResult in that order, then either returns a complete
 * binding or throws an exception naming the first one that is missing.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SearchDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ListView lstSearchResult;

  private SearchDevBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain,
      @NonNull Button btnBack, @NonNull ListView lstSearchResult) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnBack = btnBack;
    this.lstSearchResult = lstSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately, so the view
    // passed to bind is always the inflated layout itself.
    View root = inflater.inflate(R.layout.search_dev, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDevBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_again;
      Button btnAgain = rootView.findViewById(id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lstSearchResult;
      ListView lstSearchResult = rootView.findViewById(id);
      if (lstSearchResult == null) {
        break missingId;
      }

      // The root is cast without a check. A tree whose root is not a LinearLayout therefore throws
      // ClassCastException here, after all three lookups have passed.
      return new SearchDevBinding((LinearLayout) rootView, btnAgain, btnBack, lstSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
