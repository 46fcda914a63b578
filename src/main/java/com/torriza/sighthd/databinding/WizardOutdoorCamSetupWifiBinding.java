/*
 * Provides typed access to the wizard_outdoor_cam_setup_wifi layout: two buttons, a password
 * EditText, an SSID Spinner, a view_wifi_pwd ImageView and the included title, under a
 * LinearLayout root. Inflation goes through either inflate overload and finishes in bind, which
 * can also wrap an existing view. bind resolves the six IDs in a fixed order and returns a
 * complete binding or throws. Filling the Spinner and handling the buttons are left to the caller.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorCamSetupWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOdCamSetWiFiOk;

  @NonNull
  public final Button btnOdCamSkipSetWiFi;

  @NonNull
  public final EditText edtWiFiPassword;

  @NonNull
  public final Spinner spinWiFiSSID;

  @NonNull
  public final ImageView viewWifiPwd;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private WizardOutdoorCamSetupWifiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOdCamSetWiFiOk, @NonNull Button btnOdCamSkipSetWiFi,
      @NonNull EditText edtWiFiPassword, @NonNull Spinner spinWiFiSSID,
      @NonNull ImageView viewWifiPwd, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.btnOdCamSetWiFiOk = btnOdCamSetWiFiOk;
    this.btnOdCamSkipSetWiFi = btnOdCamSkipSetWiFi;
    this.edtWiFiPassword = edtWiFiPassword;
    this.spinWiFiSSID = spinWiFiSSID;
    this.viewWifiPwd = viewWifiPwd;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamSetupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-supplied layout params; the caller must add it to
    // a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_setup_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamSetupWifiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if spinWiFiSSID is absent, the three views before it have resolved, id equals
    // R.id.spinWiFiSSID, and view_wifi_pwd and wizardTitle are never looked up.
    missingId: {
      id = R.id.btnOdCamSetWiFiOk;
      Button btnOdCamSetWiFiOk = rootView.findViewById(id);
      if (btnOdCamSetWiFiOk == null) {
        break missingId;
      }

      id = R.id.btnOdCamSkipSetWiFi;
      Button btnOdCamSkipSetWiFi = rootView.findViewById(id);
      if (btnOdCamSkipSetWiFi == null) {
        break missingId;
      }

      id = R.id.edtWiFiPassword;
      EditText edtWiFiPassword = rootView.findViewById(id);
      if (edtWiFiPassword == null) {
        break missingId;
      }

      id = R.id.spinWiFiSSID;
      // A view with this ID that is not a Spinner makes the inferred cast throw ClassCastException
      // instead of reporting a missing view.
      Spinner spinWiFiSSID = rootView.findViewById(id);
      if (spinWiFiSSID == null) {
        break missingId;
      }

      id = R.id.view_wifi_pwd;
      ImageView viewWifiPwd = rootView.findViewById(id);
      if (viewWifiPwd == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // Turns the included title's root into a nested binding, so its inner views are reached
      // through wizardTitle.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamSetupWifiBinding((LinearLayout) rootView, btnOdCamSetWiFiOk,
          btnOdCamSkipSetWiFi, edtWiFiPassword, spinWiFiSSID, viewWifiPwd, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
