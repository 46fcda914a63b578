/*
 * Gives typed access to a screen rooted at a RelativeLayout. The screen has network and password
 * EditTexts plus three ImageButtons, for next, search and show-password. inflate produces the tree
 * and hands it to bind. bind checks five ids in declaration order and either returns a complete
 * binding or throws for the first one missing. All references are final, so callers can hold the
 * binding for as long as the views live.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScSelectWifiNetworkBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, not the LinearLayout used by the neighbouring setup screens.
   * getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnSearchWifi;

  @NonNull
  public final ImageButton btnShowPassword;

  @NonNull
  public final EditText editNetwork;

  @NonNull
  public final EditText editPassword;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ActivityScSelectWifiNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnSearchWifi,
      @NonNull ImageButton btnShowPassword, @NonNull EditText editNetwork,
      @NonNull EditText editPassword) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSearchWifi = btnSearchWifi;
    this.btnShowPassword = btnShowPassword;
    this.editNetwork = editNetwork;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSelectWifiNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSelectWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. That keeps the addView below as the single
    // place where the root joins parent.
    View root = inflater.inflate(R.layout.activity_sc_select_wifi_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSelectWifiNetworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = (ImageButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSearchWifi;
      ImageButton btnSearchWifi = (ImageButton) rootView.findViewById(id);
      if (btnSearchWifi == null) {
        break missingId;
      }

      id = R.id.btnShowPassword;
      ImageButton btnShowPassword = (ImageButton) rootView.findViewById(id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.editNetwork;
      EditText editNetwork = (EditText) rootView.findViewById(id);
      if (editNetwork == null) {
        break missingId;
      }

      // editPassword is checked last. A layout lacking both editNetwork and editPassword is
      // reported as missing editNetwork only.
      id = R.id.editPassword;
      EditText editPassword = (EditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      // Both the cast to RelativeLayout and the field casts above throw ClassCastException if the
      // layout declares different view types.
      return new ActivityScSelectWifiNetworkBinding((RelativeLayout) rootView, btnNext,
          btnSearchWifi, btnShowPassword, editNetwork, editPassword);
    }
    // For example, if btnShowPassword is absent, the first two lookups succeed, id is left at
    // R.id.btnShowPassword, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
