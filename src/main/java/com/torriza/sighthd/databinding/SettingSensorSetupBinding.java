/*
 * Binds the setting_sensor_setup layout to its name EditText and two ImageViews. The inflate
 * overloads build the tree and pass its root to bind, which resolves the three ids in order and
 * constructs the binding only if all of them exist. The root must be a LinearLayout because bind
 * casts it.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingSensorSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText sensorSetupEditName;

  @NonNull
  public final ImageView sensorSetupNext;

  @NonNull
  public final ImageView sensorSetupType;

  private SettingSensorSetupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText sensorSetupEditName, @NonNull ImageView sensorSetupNext,
      @NonNull ImageView sensorSetupType) {
    this.rootView = rootView;
    this.sensorSetupEditName = sensorSetupEditName;
    this.sensorSetupNext = sensorSetupNext;
    this.sensorSetupType = sensorSetupType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSensorSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not parent. Attaching
    // happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_sensor_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSensorSetupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The order of lookups decides which id is reported. With both sensorSetupNext and
    // sensorSetupType absent, the break happens at sensorSetupNext and only that name appears in
    // the exception.
    missingId: {
      id = R.id.sensorSetupEditName;
      EditText sensorSetupEditName = rootView.findViewById(id);
      if (sensorSetupEditName == null) {
        break missingId;
      }

      id = R.id.sensorSetupNext;
      ImageView sensorSetupNext = rootView.findViewById(id);
      if (sensorSetupNext == null) {
        break missingId;
      }

      id = R.id.sensorSetupType;
      ImageView sensorSetupType = rootView.findViewById(id);
      if (sensorSetupType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SettingSensorSetupBinding((LinearLayout) rootView, sensorSetupEditName,
          sensorSetupNext, sensorSetupType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
