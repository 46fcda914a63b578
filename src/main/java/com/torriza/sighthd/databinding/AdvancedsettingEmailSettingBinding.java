/*
 * Gives typed access to the advancedsetting_email_setting layout: a title, two SwitchButton
 * toggles, OK and cancel buttons, three LinearLayout containers, five EditText inputs and an SSL
 * CheckBox, all under a LinearLayout root. inflate creates the view tree and delegates to bind,
 * which is also the entry point for a tree inflated elsewhere. bind resolves fourteen ids in a
 * fixed order and builds the binding only if every one is found. The binding itself reads no
 * values from these views; it only holds references to them.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class AdvancedsettingEmailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Field names are the camel-case forms of the layout ids, so this one keeps the capital T of
   * Title_textview, while smtp_passwd, for example, becomes smtpPasswd.
   */
  @NonNull
  public final TextView TitleTextview;

  /**
   * SwitchButton comes from an external library, so its API differs from the platform CheckBox
   * used for smtpSslEnable.
   */
  @NonNull
  public final SwitchButton advancedCheckEmail;

  @NonNull
  public final SwitchButton advancedCheckEmailWithJpeg;

  @NonNull
  public final Button advancedEmailSettingBtnOK;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout emailCustomSender;

  @NonNull
  public final LinearLayout emailSmtpSetting;

  @NonNull
  public final LinearLayout linearAdvancedCheckEmailWithJpeg;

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

  private AdvancedsettingEmailSettingBinding(@NonNull LinearLayout root,
      @NonNull TextView TitleTextview, @NonNull SwitchButton advancedCheckEmail,
      @NonNull SwitchButton advancedCheckEmailWithJpeg, @NonNull Button advancedEmailSettingBtnOK,
      @NonNull Button btnCancel, @NonNull LinearLayout emailCustomSender,
      @NonNull LinearLayout emailSmtpSetting, @NonNull LinearLayout linearAdvancedCheckEmailWithJpeg,
      @NonNull EditText smtpPasswd, @NonNull EditText smtpPort, @NonNull EditText smtpReceiver,
      @NonNull EditText smtpServer, @NonNull CheckBox smtpSslEnable, @NonNull EditText smtpUser) {
    this.root = root;
    this.TitleTextview = TitleTextview;
    this.advancedCheckEmail = advancedCheckEmail;
    this.advancedCheckEmailWithJpeg = advancedCheckEmailWithJpeg;
    this.advancedEmailSettingBtnOK = advancedEmailSettingBtnOK;
    this.btnCancel = btnCancel;
    this.emailCustomSender = emailCustomSender;
    this.emailSmtpSetting = emailSmtpSetting;
    this.linearAdvancedCheckEmailWithJpeg = linearAdvancedCheckEmailWithJpeg;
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
    return root;
  }

  @NonNull
  public static AdvancedsettingEmailSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingEmailSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root; attaching
    // is then done by hand, so bind always receives that root.
    View root = inflater.inflate(R.layout.advancedsetting_email_setting, parent, false);
    // When true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingEmailSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom and the first null leaves the block with id still naming it; for
    // example, if smtp_port were absent, the first nine lookups succeed, the tenth returns null,
    // and the remaining four are skipped.
    missingId: {
      id = R.id.Title_textview;
      TextView TitleTextview = rootView.findViewById(id);
      if (TitleTextview == null) {
        break missingId;
      }

      id = R.id.advanced_check_email;
      SwitchButton advancedCheckEmail = rootView.findViewById(id);
      if (advancedCheckEmail == null) {
        break missingId;
      }

      id = R.id.advanced_check_email_with_jpeg;
      SwitchButton advancedCheckEmailWithJpeg = rootView.findViewById(id);
      if (advancedCheckEmailWithJpeg == null) {
        break missingId;
      }

      id = R.id.advanced_email_setting_btnOK;
      Button advancedEmailSettingBtnOK = rootView.findViewById(id);
      if (advancedEmailSettingBtnOK == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.email_custom_sender;
      LinearLayout emailCustomSender = rootView.findViewById(id);
      if (emailCustomSender == null) {
        break missingId;
      }

      id = R.id.email_smtp_setting;
      LinearLayout emailSmtpSetting = rootView.findViewById(id);
      if (emailSmtpSetting == null) {
        break missingId;
      }

      id = R.id.linear_advanced_check_email_with_jpeg;
      LinearLayout linearAdvancedCheckEmailWithJpeg = rootView.findViewById(id);
      if (linearAdvancedCheckEmailWithJpeg == null) {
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
      // A view declared with this id but of another class fails the cast of findViewById's generic
      // result with ClassCastException, not with the missing-view error.
      CheckBox smtpSslEnable = rootView.findViewById(id);
      if (smtpSslEnable == null) {
        break missingId;
      }

      id = R.id.smtp_user;
      EditText smtpUser = rootView.findViewById(id);
      if (smtpUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outer element must be one.
      return new AdvancedsettingEmailSettingBinding((LinearLayout) rootView, TitleTextview,
          advancedCheckEmail, advancedCheckEmailWithJpeg, advancedEmailSettingBtnOK, btnCancel,
          emailCustomSender, emailSmtpSetting, linearAdvancedCheckEmailWithJpeg, smtpPasswd,
          smtpPort, smtpReceiver, smtpServer, smtpSslEnable, smtpUser);
    }
    // Reached only by a break; getResourceName turns the int id back into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
