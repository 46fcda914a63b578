/*
 * Binds the activity_sc_eventlist layout: a LinearLayout root holding a title bar with a back
 * button and title text, plus a TabHost with its tab strip, content frame and one tab page. Four
 * IDs come from the app's resources and three from the framework's android.R.id. bind checks all
 * seven in field order before building the object, and inflate only creates the view tree and
 * leaves every lookup to bind.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScEventlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RelativeLayout linoutTitle;

  @NonNull
  public final LinearLayout tab1;

  /**
   * Uses the framework ID android.R.id.tabcontent, the ID TabHost.setup looks up for its content
   * frame, so it cannot be renamed to an app ID.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  /**
   * Also a framework ID, android.R.id.tabs, which TabHost.setup expects for its TabWidget.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView txvTitle;

  private ActivityScEventlistBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull RelativeLayout linoutTitle, @NonNull LinearLayout tab1,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linoutTitle = linoutTitle;
    this.tab1 = tab1;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScEventlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScEventlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_eventlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScEventlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first absent view, so with both btnBack and
      // txvTitle missing, only btnBack is reported.
      Button btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        id = R.id.btnBack;
        break missingId;
      }
      RelativeLayout linoutTitle = rootView.findViewById(R.id.linoutTitle);
      if (linoutTitle == null) {
        id = R.id.linoutTitle;
        break missingId;
      }
      LinearLayout tab1 = rootView.findViewById(R.id.tab1);
      if (tab1 == null) {
        id = R.id.tab1;
        break missingId;
      }
      // For framework IDs the reported name comes from the android package, so a missing frame
      // would read Missing required view with ID: android:id/tabcontent.
      FrameLayout tabcontent = rootView.findViewById(android.R.id.tabcontent);
      if (tabcontent == null) {
        id = android.R.id.tabcontent;
        break missingId;
      }
      TabHost tabhost = rootView.findViewById(android.R.id.tabhost);
      if (tabhost == null) {
        id = android.R.id.tabhost;
        break missingId;
      }
      TabWidget tabs = rootView.findViewById(android.R.id.tabs);
      if (tabs == null) {
        id = android.R.id.tabs;
        break missingId;
      }
      TextView txvTitle = rootView.findViewById(R.id.txvTitle);
      if (txvTitle == null) {
        id = R.id.txvTitle;
        break missingId;
      }
      // All seven lookups have succeeded here, and the cast needs the layout root to be a
      // LinearLayout rather than the TabHost itself.
      return new ActivityScEventlistBinding((LinearLayout) rootView, btnBack, linoutTitle, tab1,
          tabcontent, tabhost, tabs, txvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
