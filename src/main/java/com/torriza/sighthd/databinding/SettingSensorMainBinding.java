/*
 * Binds the sensor setup screen: back and cancel images, a page title, and a FrameLayout
 * container. inflate builds the layout and then calls bind, or bind can be used on an existing
 * root. bind requires all four views and throws on the first absent one. Otherwise it builds the
 * binding through the private constructor, so each field is non-null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingSensorMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sensorSetupBack;

  @NonNull
  public final ImageView sensorSetupCancel;

  /**
   * The container is bound as a FrameLayout, so the view with ID sensor_setup_container must be
   * one; a lookup returning a different type fails at the assignment.
   */
  @NonNull
  public final FrameLayout sensorSetupContainer;

  @NonNull
  public final TextView sensorSetupPageTitle;

  private SettingSensorMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sensorSetupBack, @NonNull ImageView sensorSetupCancel,
      @NonNull FrameLayout sensorSetupContainer, @NonNull TextView sensorSetupPageTitle) {
    this.rootView = rootView;
    this.sensorSetupBack = sensorSetupBack;
    this.sensorSetupCancel = sensorSetupCancel;
    this.sensorSetupContainer = sensorSetupContainer;
    this.sensorSetupPageTitle = sensorSetupPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSensorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_sensor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSensorMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run back, cancel, container, title, and only the first missing one is named in the
    // error.
    missingId: {
      id = R.id.sensor_setup_back;
      ImageView sensorSetupBack = rootView.findViewById(id);
      if (sensorSetupBack == null) {
        break missingId;
      }

      id = R.id.sensor_setup_cancel;
      ImageView sensorSetupCancel = rootView.findViewById(id);
      if (sensorSetupCancel == null) {
        break missingId;
      }

      id = R.id.sensor_setup_container;
      FrameLayout sensorSetupContainer = rootView.findViewById(id);
      if (sensorSetupContainer == null) {
        break missingId;
      }

      id = R.id.sensor_setup_page_title;
      TextView sensorSetupPageTitle = rootView.findViewById(id);
      if (sensorSetupPageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SettingSensorMainBinding((LinearLayout) rootView, sensorSetupBack,
          sensorSetupCancel, sensorSetupContainer, sensorSetupPageTitle);
    }
    // id holds the failed lookup's ID, which is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
