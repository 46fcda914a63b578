/*
 * Wraps the activity_sc_swificheck layout in an object with one final field per view; its
 * LinearLayout root holds an image button, an edit text and a text view. inflate creates the tree
 * and delegates to bind. bind can also be given a root inflated elsewhere, as long as that root is
 * a LinearLayout containing all three IDs.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScSwificheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final EditText editWifi;

  @NonNull
  public final TextView textWifiGuid;

  private ActivityScSwificheckBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull EditText editWifi, @NonNull TextView textWifiGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editWifi = editWifi;
    this.textWifiGuid = textWifiGuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSwificheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is laid out without a
    // container's params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSwificheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_swificheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSwificheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      // findViewById also matches the root itself and searches the whole subtree. A match of the
      // wrong widget type fails here with a ClassCastException rather than with the missing-view
      // error.
      ImageButton btnNext = (ImageButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editWifi;
      EditText editWifi = (EditText) rootView.findViewById(id);
      if (editWifi == null) {
        break missingId;
      }

      id = R.id.textWifiGuid;
      TextView textWifiGuid = (TextView) rootView.findViewById(id);
      if (textWifiGuid == null) {
        break missingId;
      }

      return new ActivityScSwificheckBinding((LinearLayout) rootView, btnNext, editWifi,
          textWifiGuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
