/*
 * Binds the device list item layout, whose four TextViews are labelled by the field names address,
 * dbm, name and rssi, over a LinearLayout root. Either inflate method passes the fresh root to
 * bind, or a caller binds an existing root directly. bind finds each text view by id in field
 * order and constructs the binding only when all four exist.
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

public final class ListitemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other three text fields, non-null in any constructed instance because bind checks it
   * first.
   */
  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceDbm;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceRssi;

  private ListitemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceAddress,
      @NonNull TextView deviceDbm, @NonNull TextView deviceName, @NonNull TextView deviceRssi) {
    this.rootView = rootView;
    this.deviceAddress = deviceAddress;
    this.deviceDbm = deviceDbm;
    this.deviceName = deviceName;
    this.deviceRssi = deviceRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes do not produce layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the return value is the item root; adding to the parent is handled
    // separately.
    View root = inflater.inflate(R.layout.listitem_device, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order: address, dbm, name, rssi; if only device_name is missing, id
      // holds R.id.device_name when the block exits and device_rssi is never checked.
      id = R.id.device_address;
      TextView deviceAddress = rootView.findViewById(id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_dbm;
      TextView deviceDbm = rootView.findViewById(id);
      if (deviceDbm == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_rssi;
      TextView deviceRssi = rootView.findViewById(id);
      if (deviceRssi == null) {
        break missingId;
      }

      // All four text views were found; the cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ListitemDeviceBinding((LinearLayout) rootView, deviceAddress, deviceDbm,
          deviceName, deviceRssi);
    }
    // Resolves the id of the failed lookup to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops binding with NullPointerException rather than returning an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
