/*
 * Binds the views of the device Wi-Fi form layout: the two buttons, the password field with its
 * checkbox, the network spinner and its container, and three text views. inflate builds the tree
 * from the layout and passes its root to bind, which looks up the nine IDs in a fixed order and
 * stops at the first one it cannot find. Only when all nine are found does the private constructor
 * run, so every public field of a built binding is non-null. The root must be a LinearLayout
 * because bind casts it.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ManageDeviceWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view a caller attaches to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are the only children bind checks; any other view in the layout is reachable
   * only through getRoot().
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox chbShowHiddenPassword;

  @NonNull
  public final EditText edtWiFiPassword;

  @NonNull
  public final LinearLayout llWiFiSSID;

  @NonNull
  public final Spinner spinWiFiSSID;

  @NonNull
  public final TextView tvWiFiSSID;

  @NonNull
  public final TextView txtWiFiSecurity;

  @NonNull
  public final TextView txtWiFiSignal;

  /**
   * Private so that bind is the only way to create an instance, and it passes only references it
   * has checked.
   */
  private ManageDeviceWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox chbShowHiddenPassword,
      @NonNull EditText edtWiFiPassword, @NonNull LinearLayout llWiFiSSID,
      @NonNull Spinner spinWiFiSSID, @NonNull TextView tvWiFiSSID,
      @NonNull TextView txtWiFiSecurity, @NonNull TextView txtWiFiSignal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.chbShowHiddenPassword = chbShowHiddenPassword;
    this.edtWiFiPassword = edtWiFiPassword;
    this.llWiFiSSID = llWiFiSSID;
    this.spinWiFiSSID = spinWiFiSSID;
    this.tvWiFiSSID = tvWiFiSSID;
    this.txtWiFiSecurity = txtWiFiSecurity;
    this.txtWiFiSignal = txtWiFiSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ManageDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout parameters only; the inflater is told not to attach so it returns the
   * layout root, and attaching is done below with addView.
   */
  @NonNull
  public static ManageDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_device_wifi, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as every required ID is present under the
   * given root or on the root itself.
   */
  @NonNull
  public static ManageDeviceWifiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById returns the first match in a depth-first walk; a view found with the right ID
      // but a different class throws a ClassCastException at the assignment rather than breaking
      // out.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chbShowHiddenPassword;
      CheckBox chbShowHiddenPassword = rootView.findViewById(id);
      if (chbShowHiddenPassword == null) {
        break missingId;
      }

      id = R.id.edtWiFiPassword;
      EditText edtWiFiPassword = rootView.findViewById(id);
      if (edtWiFiPassword == null) {
        break missingId;
      }

      id = R.id.llWiFiSSID;
      LinearLayout llWiFiSSID = rootView.findViewById(id);
      if (llWiFiSSID == null) {
        break missingId;
      }

      id = R.id.spinWiFiSSID;
      Spinner spinWiFiSSID = rootView.findViewById(id);
      if (spinWiFiSSID == null) {
        break missingId;
      }

      id = R.id.tvWiFiSSID;
      TextView tvWiFiSSID = rootView.findViewById(id);
      if (tvWiFiSSID == null) {
        break missingId;
      }

      id = R.id.txtWiFiSecurity;
      TextView txtWiFiSecurity = rootView.findViewById(id);
      if (txtWiFiSecurity == null) {
        break missingId;
      }

      id = R.id.txtWiFiSignal;
      TextView txtWiFiSignal = rootView.findViewById(id);
      if (txtWiFiSignal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new ManageDeviceWifiBinding((LinearLayout) rootView, btnCancel, btnOk,
          chbShowHiddenPassword, edtWiFiPassword, llWiFiSSID, spinWiFiSSID, tvWiFiSSID,
          txtWiFiSecurity, txtWiFiSignal);
    }
    // The message shows the resource name, for example "com.torriza.sighthd:id/spinWiFiSSID".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a full binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
