/*
 * Exposes the views of the setting_adv_email layout: two buttons, five EditText fields named for
 * SMTP settings, and a check box. inflate produces the tree and delegates to bind. bind looks up
 * the eight views in a fixed order and returns a binding only when every one of them exists. The
 * binding holds references only; reading or writing the fields' contents is left to whoever holds
 * it.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingAdvEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText smtpPasswd;

  @NonNull
  public final EditText smtpPort;

  @NonNull
  public final EditText smtpReceiver;

  @NonNull
  public final EditText smtpServer;

  @NonNull
  public final CheckBox smtpSslEnable;

  @NonNull
  public final EditText smtpUser;

  /**
   * Private so that instances come only from bind, after each view has been checked for null.
   */
  private SettingAdvEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull EditText smtpPasswd, @NonNull EditText smtpPort,
      @NonNull EditText smtpReceiver, @NonNull EditText smtpServer, @NonNull CheckBox smtpSslEnable,
      @NonNull EditText smtpUser) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.smtpPasswd = smtpPasswd;
    this.smtpPort = smtpPort;
    this.smtpReceiver = smtpReceiver;
    this.smtpServer = smtpServer;
    this.smtpSslEnable = smtpSslEnable;
    this.smtpUser = smtpUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAdvEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAdvEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from the parent, while
    // still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.setting_adv_email, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAdvEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id still set to that view. For example, if btnCancel
    // and btnOK are present but smtp_passwd is absent, the exception names smtp_passwd, and the
    // remaining five views are never searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.smtp_passwd;
      EditText smtpPasswd = rootView.findViewById(id);
      if (smtpPasswd == null) {
        break missingId;
      }

      id = R.id.smtp_port;
      EditText smtpPort = rootView.findViewById(id);
      if (smtpPort == null) {
        break missingId;
      }

      id = R.id.smtp_receiver;
      EditText smtpReceiver = rootView.findViewById(id);
      if (smtpReceiver == null) {
        break missingId;
      }

      id = R.id.smtp_server;
      EditText smtpServer = rootView.findViewById(id);
      if (smtpServer == null) {
        break missingId;
      }

      id = R.id.smtp_ssl_enable;
      CheckBox smtpSslEnable = rootView.findViewById(id);
      if (smtpSslEnable == null) {
        break missingId;
      }

      id = R.id.smtp_user;
      EditText smtpUser = rootView.findViewById(id);
      if (smtpUser == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The unchecked cast requires the root to be a
      // LinearLayout.
      return new SettingAdvEmailBinding((LinearLayout) rootView, btnCancel, btnOK, smtpPasswd,
          smtpPort, smtpReceiver, smtpServer, smtpSslEnable, smtpUser);
    }
    // getResourceName turns the numeric id back into its package-qualified name, so only the first
    // missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
