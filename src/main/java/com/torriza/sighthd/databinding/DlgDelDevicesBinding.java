/*
 * Wraps the dlg_del_devices layout, exposing its checkbox and message label. inflate builds and
 * optionally attaches the root, then bind looks up both children. bind throws with the missing
 * id's name if either child is absent.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class DlgDelDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dlgDelCheckBox;

  @NonNull
  public final TextView dlgDelMsg;

  private DlgDelDevicesBinding(@NonNull LinearLayout rootView, @NonNull CheckBox dlgDelCheckBox,
      @NonNull TextView dlgDelMsg) {
    this.rootView = rootView;
    this.dlgDelCheckBox = dlgDelCheckBox;
    this.dlgDelMsg = dlgDelMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDelDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDelDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the layout's LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.dlg_del_devices, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDelDevicesBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // The checkbox is looked up first, so if both views are missing the error names
    // dlg_del_checkBox.
    missingId: {
      // The resource ids use underscores, while the fields use camelCase, so search for the id
      // form in the layout.
      id = R.id.dlg_del_checkBox;
      CheckBox dlgDelCheckBox = (CheckBox) rootView.findViewById(id);
      if (dlgDelCheckBox == null) {
        break missingId;
      }

      id = R.id.dlg_del_msg;
      TextView dlgDelMsg = (TextView) rootView.findViewById(id);
      if (dlgDelMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout or a child has an unexpected
      // type.
      return new DlgDelDevicesBinding((LinearLayout) rootView, dlgDelCheckBox, dlgDelMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
