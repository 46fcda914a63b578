/*
 * Binds the about layout to typed view references. inflate builds the view tree from
 * R.layout.about and hands its root to bind, which looks up the four required TextViews by ID and
 * stores them with the root in a binding whose fields cannot change. A binding is created only
 * after every view is found, and the first absent ID aborts with a NullPointerException. getRoot
 * returns the same LinearLayout that inflate produced or bind received.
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

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView apiVer;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView netInfo;

  @NonNull
  public final TextView webUrl;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull TextView apiVer, @NonNull TextView appVersion, @NonNull TextView netInfo,
      @NonNull TextView webUrl) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.apiVer = apiVer;
    this.appVersion = appVersion;
    this.netInfo = netInfo;
    this.webUrl = webUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout parameters
    // for the root without adding it. The add happens below instead, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // The root itself serves as aboutLayout, so a root that is not a LinearLayout fails here with
    // a ClassCastException before any ID is checked.
    LinearLayout aboutLayout = (LinearLayout) rootView;
    int id;
    // Each break leaves id holding the lookup that failed, so the error names only the first
    // missing view. For example, with net_info absent, api_ver and app_version pass and the
    // message ends in net_info's resource name.
    missingId: {
      id = R.id.api_ver;
      TextView apiVer = rootView.findViewById(id);
      if (apiVer == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.net_info;
      TextView netInfo = rootView.findViewById(id);
      if (netInfo == null) {
        break missingId;
      }

      id = R.id.web_url;
      TextView webUrl = rootView.findViewById(id);
      if (webUrl == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, aboutLayout, apiVer, appVersion, netInfo,
          webUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
