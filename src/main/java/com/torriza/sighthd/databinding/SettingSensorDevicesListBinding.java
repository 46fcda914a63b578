/*
 * Binds the sensor device list layout: an add-sensor image, a ListView and two LinearLayout
 * sections. inflate creates the layout and then calls bind, while bind alone works on an existing
 * view. bind fails on the first of the four IDs it cannot find, so the private constructor only
 * ever receives non-null views. No field here is optional.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingSensorDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddSensor;

  @NonNull
  public final ListView listSensor;

  @NonNull
  public final LinearLayout llSensorList;

  @NonNull
  public final LinearLayout llSensorTitle;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private SettingSensorDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddSensor, @NonNull ListView listSensor,
      @NonNull LinearLayout llSensorList, @NonNull LinearLayout llSensorTitle) {
    this.rootView = rootView;
    this.ivAddSensor = ivAddSensor;
    this.listSensor = listSensor;
    this.llSensorList = llSensorList;
    this.llSensorTitle = llSensorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSensorDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below only on request. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.setting_sensor_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSensorDevicesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checked in the order ivAddSensor, list_sensor, llSensorList, llSensorTitle, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.ivAddSensor;
      ImageView ivAddSensor = rootView.findViewById(id);
      if (ivAddSensor == null) {
        break missingId;
      }

      id = R.id.list_sensor;
      ListView listSensor = rootView.findViewById(id);
      if (listSensor == null) {
        break missingId;
      }

      id = R.id.llSensorList;
      LinearLayout llSensorList = rootView.findViewById(id);
      if (llSensorList == null) {
        break missingId;
      }

      id = R.id.llSensorTitle;
      LinearLayout llSensorTitle = rootView.findViewById(id);
      if (llSensorTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new SettingSensorDevicesListBinding((LinearLayout) rootView, ivAddSensor, listSensor,
          llSensorList, llSensorTitle);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
