/*
 * Binds the setting_wizard_ble_doorbell layout to three Button fields plus its LinearLayout root.
 * Each inflate overload inflates the layout and calls bind. Bind resolves doorbellBtnExist,
 * doorbellBtnInfo and doorbellBtnNext in that order and builds the binding only if all three are
 * found.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class SettingWizardBleDoorbellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doorbellBtnExist;

  @NonNull
  public final Button doorbellBtnInfo;

  @NonNull
  public final Button doorbellBtnNext;

  private SettingWizardBleDoorbellBinding(@NonNull LinearLayout rootView,
      @NonNull Button doorbellBtnExist, @NonNull Button doorbellBtnInfo,
      @NonNull Button doorbellBtnNext) {
    this.rootView = rootView;
    this.doorbellBtnExist = doorbellBtnExist;
    this.doorbellBtnInfo = doorbellBtnInfo;
    this.doorbellBtnNext = doorbellBtnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardBleDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardBleDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the returned view as the layout root
    // for bind while still using parent for layout params. Passing attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.setting_wizard_ble_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardBleDoorbellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // A view under one of these ids that is not a Button fails with ClassCastException at the
    // assignment rather than taking the missing-id path. If doorbellBtnInfo is absent, id stays
    // R.id.doorbellBtnInfo and doorbellBtnNext is never looked up.
    missingId: {
      id = R.id.doorbellBtnExist;
      Button doorbellBtnExist = rootView.findViewById(id);
      if (doorbellBtnExist == null) {
        break missingId;
      }

      id = R.id.doorbellBtnInfo;
      Button doorbellBtnInfo = rootView.findViewById(id);
      if (doorbellBtnInfo == null) {
        break missingId;
      }

      id = R.id.doorbellBtnNext;
      Button doorbellBtnNext = rootView.findViewById(id);
      if (doorbellBtnNext == null) {
        break missingId;
      }

      return new SettingWizardBleDoorbellBinding((LinearLayout) rootView, doorbellBtnExist,
          doorbellBtnInfo, doorbellBtnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
