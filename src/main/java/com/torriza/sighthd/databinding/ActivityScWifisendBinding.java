/*
 * Exposes the activity_sc_wifisend layout as typed fields: a LinearLayout root, an image button,
 * two edit texts (editPassword and editWifi) and a text view. It shares field names with the
 * swificheck binding and adds editPassword, but the two are separate classes bound to different
 * layout resources. bind finds each child, throws on the first one missing, and otherwise returns
 * a filled object.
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

public final class ActivityScWifisendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editWifi;

  @NonNull
  public final TextView textWifiGuid;

  private ActivityScWifisendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull EditText editPassword, @NonNull EditText editWifi,
      @NonNull TextView textWifiGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPassword = editPassword;
    this.editWifi = editWifi;
    this.textWifiGuid = textWifiGuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScWifisendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScWifisendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_sc_wifisend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScWifisendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = (ImageButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = (EditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editWifi;
      EditText editWifi = (EditText) rootView.findViewById(id);
      if (editWifi == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all four views exist and matched their
      // cast types.
      id = R.id.textWifiGuid;
      TextView textWifiGuid = (TextView) rootView.findViewById(id);
      if (textWifiGuid == null) {
        break missingId;
      }

      return new ActivityScWifisendBinding((LinearLayout) rootView, btnNext, editPassword, editWifi,
          textWifiGuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and its message ends with the
    // resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
