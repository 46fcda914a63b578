/*
 * Gives typed access to the sensor_list layout: two image views and one text view under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind checks imageView1,
 * sensor_icon and sensor_name in that order and constructs the binding only once all three are
 * found, so no field of a returned binding is null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SensorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView sensorIcon;

  @NonNull
  public final TextView sensorName;

  private SensorListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView sensorIcon, @NonNull TextView sensorName) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.sensorIcon = sensorIcon;
    this.sensorName = sensorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters,
    // while the call still returns this layout's own root.
    View root = inflater.inflate(R.layout.sensor_list, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If a view is missing, the root therefore stays
      // attached to the parent even though the call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.sensor_icon;
      ImageView sensorIcon = rootView.findViewById(id);
      if (sensorIcon == null) {
        break missingId;
      }

      // Example: if imageView1 and sensor_icon are present but sensor_name is absent, id is
      // R.id.sensor_name at the break, and that name is reported.
      id = R.id.sensor_name;
      TextView sensorName = rootView.findViewById(id);
      if (sensorName == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout.
      return new SensorListBinding((LinearLayout) rootView, imageView1, sensorIcon, sensorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
