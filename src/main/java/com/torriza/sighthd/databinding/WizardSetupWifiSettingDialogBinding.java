/*
 * Binds the wizard_setup_wifi_setting_dialog layout: a cancel and a confirm Button plus a tips
 * TextView. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * the three ids in order and throws naming the first absent one. Otherwise it returns a holder
 * with all three views and the root LinearLayout.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardSetupWifiSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvTipsTxt;

  private WizardSetupWifiSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvTipsTxt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTipsTxt = tvTipsTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardSetupWifiSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardSetupWifiSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view; attachment follows
    // separately below.
    View root = inflater.inflate(R.layout.wizard_setup_wifi_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardSetupWifiSettingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Order matters only for the error. If btn_confirm and tv_tips_txt are both absent, the block
    // exits at btn_confirm and only that id is named.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips_txt;
      TextView tvTipsTxt = rootView.findViewById(id);
      if (tvTipsTxt == null) {
        break missingId;
      }

      return new WizardSetupWifiSettingDialogBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, tvTipsTxt);
    }
    // The message uses the package:type/entry form from getResourceName, for example ending in
    // id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
