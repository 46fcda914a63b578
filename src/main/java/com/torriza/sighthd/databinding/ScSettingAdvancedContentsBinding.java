/*
 * Holds typed references to the views of the sc_setting_advanced_contents layout, whose root is a
 * ScrollView. Callers either inflate that layout with one of the two inflate overloads or hand an
 * existing view tree to bind. Both paths end in bind, which looks up every view by id in a fixed
 * order and builds an instance only if each lookup succeeds. The fields are final and point into
 * that one tree, so an instance stays tied to the view it was bound to. If any id is absent, bind
 * throws rather than returning a binding with gaps.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * The constructor is private, so bind is the only way an instance is created. Because the class
 * implements ViewBinding, code written against that interface reaches the layout through getRoot.
 */
public final class ScSettingAdvancedContentsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ScrollView because bind casts the
   * view it receives before storing it here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as LinearLayout despite its prefix, so only LinearLayout and View methods such as
   * setOnClickListener are available; casting it to Button would fail at run time. The same holds
   * for btnCloudSetting, btnModifyPasswd and btnTimeSetup.
   */
  @NonNull
  public final LinearLayout btnAdminPasswd;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout btnCloudSetting;

  @NonNull
  public final Button btnFirmwareUpdate;

  @NonNull
  public final Button btnManageWiFiNetworks;

  @NonNull
  public final LinearLayout btnModifyPasswd;

  @NonNull
  public final LinearLayout btnTimeSetup;

  @NonNull
  public final CheckBox chkLedEnable;

  @NonNull
  public final CheckBox chkNotifyEnable;

  @NonNull
  public final CheckBox chkPIREnable;

  @NonNull
  public final CheckBox chkSdcardOverwriteEnable;

  /**
   * The only editable text field the binding exposes; reading its text gives whatever the user
   * typed, possibly empty.
   */
  @NonNull
  public final EditText editWiFiPassword;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivFramerate;

  @NonNull
  public final ImageView ivPowerSaving;

  @NonNull
  public final ImageView ivRecCycle;

  @NonNull
  public final ImageView ivRecordMode;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final ImageView ivRingSaving;

  @NonNull
  public final LinearLayout linearLayoutFirmwareUpdate;

  @NonNull
  public final LinearLayout linearLayoutLedEnable;

  @NonNull
  public final LinearLayout linearLayoutNotifyEnable;

  @NonNull
  public final LinearLayout linearLayoutPIREnable;

  @NonNull
  public final LinearLayout linearLayoutRecordMode;

  /**
   * A RelativeLayout even though its name starts with linearLayout, so LinearLayout-specific calls
   * such as setOrientation are not available on it.
   */
  @NonNull
  public final RelativeLayout linearLayoutRing;

  @NonNull
  public final LinearLayout linearLayoutSdcardOverwriteEnable;

  /**
   * The binding only holds the Spinner references and sets no adapter, selection or listener on
   * them. That work, like wiring every other field here, is left to the code that uses the
   * binding.
   */
  @NonNull
  public final Spinner spinBrightness;

  @NonNull
  public final Spinner spinFramerate;

  @NonNull
  public final Spinner spinPower;

  @NonNull
  public final Spinner spinRecCycle;

  @NonNull
  public final Spinner spinRecordMode;

  @NonNull
  public final Spinner spinResolution;

  @NonNull
  public final Spinner spinRing;

  @NonNull
  public final TextView tvBrightnessTitle;

  @NonNull
  public final TextView tvFramerate;

  @NonNull
  public final TextView tvPowerSaving;

  @NonNull
  public final TextView tvRecCycleTitle;

  @NonNull
  public final TextView tvRecordMode;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvRingSaving;

  @NonNull
  public final TextView txtDeviceCustom;

  @NonNull
  public final TextView txtDeviceModel;

  @NonNull
  public final TextView txtDeviceType;

  @NonNull
  public final TextView txtDeviceVersion;

  @NonNull
  public final TextView txtFirmwareUpdateTips;

  @NonNull
  public final TextView txtStorageFreeSize;

  @NonNull
  public final TextView txtStorageTotalSize;

  @NonNull
  public final TextView txtWiFiSSID;

  @NonNull
  public final TextView txtWiFiStatus;

  /**
   * Every argument is stored unchanged. The call in bind passes arguments by position, and many of
   * them share a type, so swapping two TextView or Spinner arguments would still compile but would
   * point fields at the wrong views.
   */
  private ScSettingAdvancedContentsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnAdminPasswd, @NonNull Button btnBack,
      @NonNull LinearLayout btnCloudSetting, @NonNull Button btnFirmwareUpdate,
      @NonNull Button btnManageWiFiNetworks, @NonNull LinearLayout btnModifyPasswd,
      @NonNull LinearLayout btnTimeSetup, @NonNull CheckBox chkLedEnable,
      @NonNull CheckBox chkNotifyEnable, @NonNull CheckBox chkPIREnable,
      @NonNull CheckBox chkSdcardOverwriteEnable, @NonNull EditText editWiFiPassword,
      @NonNull ImageView ivBrightness, @NonNull ImageView ivFramerate,
      @NonNull ImageView ivPowerSaving, @NonNull ImageView ivRecCycle,
      @NonNull ImageView ivRecordMode, @NonNull ImageView ivResolution,
      @NonNull ImageView ivRingSaving, @NonNull LinearLayout linearLayoutFirmwareUpdate,
      @NonNull LinearLayout linearLayoutLedEnable, @NonNull LinearLayout linearLayoutNotifyEnable,
      @NonNull LinearLayout linearLayoutPIREnable, @NonNull LinearLayout linearLayoutRecordMode,
      @NonNull RelativeLayout linearLayoutRing,
      @NonNull LinearLayout linearLayoutSdcardOverwriteEnable, @NonNull Spinner spinBrightness,
      @NonNull Spinner spinFramerate, @NonNull Spinner spinPower, @NonNull Spinner spinRecCycle,
      @NonNull Spinner spinRecordMode, @NonNull Spinner spinResolution, @NonNull Spinner spinRing,
      @NonNull TextView tvBrightnessTitle, @NonNull TextView tvFramerate,
      @NonNull TextView tvPowerSaving, @NonNull TextView tvRecCycleTitle,
      @NonNull TextView tvRecordMode, @NonNull TextView tvResolution, @NonNull TextView tvRingSaving,
      @NonNull TextView txtDeviceCustom, @NonNull TextView txtDeviceModel,
      @NonNull TextView txtDeviceType, @NonNull TextView txtDeviceVersion,
      @NonNull TextView txtFirmwareUpdateTips, @NonNull TextView txtStorageFreeSize,
      @NonNull TextView txtStorageTotalSize, @NonNull TextView txtWiFiSSID,
      @NonNull TextView txtWiFiStatus) {
    // The assignments have no side effects, so their order does not matter. Only the parameter
    // order has to match the call in bind.
    this.rootView = rootView;
    this.btnAdminPasswd = btnAdminPasswd;
    this.btnBack = btnBack;
    this.btnCloudSetting = btnCloudSetting;
    this.btnFirmwareUpdate = btnFirmwareUpdate;
    this.btnManageWiFiNetworks = btnManageWiFiNetworks;
    this.btnModifyPasswd = btnModifyPasswd;
    this.btnTimeSetup = btnTimeSetup;
    this.chkLedEnable = chkLedEnable;
    this.chkNotifyEnable = chkNotifyEnable;
    this.chkPIREnable = chkPIREnable;
    this.chkSdcardOverwriteEnable = chkSdcardOverwriteEnable;
    this.editWiFiPassword = editWiFiPassword;
    this.ivBrightness = ivBrightness;
    this.ivFramerate = ivFramerate;
    this.ivPowerSaving = ivPowerSaving;
    this.ivRecCycle = ivRecCycle;
    this.ivRecordMode = ivRecordMode;
    this.ivResolution = ivResolution;
    this.ivRingSaving = ivRingSaving;
    this.linearLayoutFirmwareUpdate = linearLayoutFirmwareUpdate;
    this.linearLayoutLedEnable = linearLayoutLedEnable;
    this.linearLayoutNotifyEnable = linearLayoutNotifyEnable;
    this.linearLayoutPIREnable = linearLayoutPIREnable;
    this.linearLayoutRecordMode = linearLayoutRecordMode;
    this.linearLayoutRing = linearLayoutRing;
    this.linearLayoutSdcardOverwriteEnable = linearLayoutSdcardOverwriteEnable;
    this.spinBrightness = spinBrightness;
    this.spinFramerate = spinFramerate;
    this.spinPower = spinPower;
    this.spinRecCycle = spinRecCycle;
    this.spinRecordMode = spinRecordMode;
    this.spinResolution = spinResolution;
    this.spinRing = spinRing;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvFramerate = tvFramerate;
    this.tvPowerSaving = tvPowerSaving;
    this.tvRecCycleTitle = tvRecCycleTitle;
    this.tvRecordMode = tvRecordMode;
    this.tvResolution = tvResolution;
    this.tvRingSaving = tvRingSaving;
    this.txtDeviceCustom = txtDeviceCustom;
    this.txtDeviceModel = txtDeviceModel;
    this.txtDeviceType = txtDeviceType;
    this.txtDeviceVersion = txtDeviceVersion;
    this.txtFirmwareUpdateTips = txtFirmwareUpdateTips;
    this.txtStorageFreeSize = txtStorageFreeSize;
    this.txtStorageTotalSize = txtStorageTotalSize;
    this.txtWiFiSSID = txtWiFiSSID;
    this.txtWiFiStatus = txtWiFiStatus;
  }

  /**
   * Returns the same ScrollView object that bind received, not a copy. Adding it to a parent or
   * removing it changes the tree that every field points into.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the caller must add the returned root to a container
   * itself. With no parent, the inflater has nothing to build layout params from, so the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static ScSettingAdvancedContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ScSettingAdvancedContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. With attachToRoot set to
    // true, LayoutInflater returns the parent instead of the inflated root, and bind needs the
    // root. The parent is still passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.sc_setting_advanced_contents, parent, false);
    // The view is attached by hand only after inflation, which gives the same result as attaching
    // during inflate while keeping the returned root in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a layout missing any required id fails here too.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout. The final cast to ScrollView throws a
   * ClassCastException even after all 49 lookups succeed if the root is some other type.
   * findViewById searches rootView and its descendants, so views outside this subtree are never
   * found.
   */
  @NonNull
  public static ScSettingAdvancedContentsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message then reports.
    int id;
    // Each failed lookup breaks out of this block. A successful run returns from inside it, so the
    // code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // chk_PIR_Enable and txtWiFiStatus are absent, only chk_PIR_Enable is reported.
      id = R.id.btnAdminPasswd;
      // findViewById is generic, so the assignment casts to LinearLayout. If the layout has a view
      // of a different type under this id, a ClassCastException is thrown here instead of the
      // missing-view message.
      LinearLayout btnAdminPasswd = rootView.findViewById(id);
      if (btnAdminPasswd == null) {
        break missingId;
      }

      // The resource id btn_back differs in spelling from the field btnBack. If an id is renamed
      // in the layout, the matching R.id reference in this method must change with it.
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCloudSetting;
      LinearLayout btnCloudSetting = rootView.findViewById(id);
      if (btnCloudSetting == null) {
        break missingId;
      }

      id = R.id.btnFirmwareUpdate;
      Button btnFirmwareUpdate = rootView.findViewById(id);
      if (btnFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.btnManageWiFiNetworks;
      Button btnManageWiFiNetworks = rootView.findViewById(id);
      if (btnManageWiFiNetworks == null) {
        break missingId;
      }

      id = R.id.btnModifyPasswd;
      LinearLayout btnModifyPasswd = rootView.findViewById(id);
      if (btnModifyPasswd == null) {
        break missingId;
      }

      id = R.id.btnTimeSetup;
      LinearLayout btnTimeSetup = rootView.findViewById(id);
      if (btnTimeSetup == null) {
        break missingId;
      }

      id = R.id.chk_led_Enable;
      CheckBox chkLedEnable = rootView.findViewById(id);
      if (chkLedEnable == null) {
        break missingId;
      }

      id = R.id.chk_Notify_Enable;
      CheckBox chkNotifyEnable = rootView.findViewById(id);
      if (chkNotifyEnable == null) {
        break missingId;
      }

      id = R.id.chk_PIR_Enable;
      CheckBox chkPIREnable = rootView.findViewById(id);
      if (chkPIREnable == null) {
        break missingId;
      }

      // The lookup uses this id exactly as it is spelled, including the doubled underscore. A
      // layout id spelled any other way is treated as missing.
      id = R.id.chk_sdcard_overwrite__Enable;
      CheckBox chkSdcardOverwriteEnable = rootView.findViewById(id);
      if (chkSdcardOverwriteEnable == null) {
        break missingId;
      }

      id = R.id.editWiFiPassword;
      EditText editWiFiPassword = rootView.findViewById(id);
      if (editWiFiPassword == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView ivBrightness = rootView.findViewById(id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivFramerate;
      ImageView ivFramerate = rootView.findViewById(id);
      if (ivFramerate == null) {
        break missingId;
      }

      id = R.id.ivPowerSaving;
      ImageView ivPowerSaving = rootView.findViewById(id);
      if (ivPowerSaving == null) {
        break missingId;
      }

      id = R.id.ivRecCycle;
      ImageView ivRecCycle = rootView.findViewById(id);
      if (ivRecCycle == null) {
        break missingId;
      }

      id = R.id.ivRecordMode;
      ImageView ivRecordMode = rootView.findViewById(id);
      if (ivRecordMode == null) {
        break missingId;
      }

      id = R.id.ivResolution;
      ImageView ivResolution = rootView.findViewById(id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.ivRingSaving;
      ImageView ivRingSaving = rootView.findViewById(id);
      if (ivRingSaving == null) {
        break missingId;
      }

      id = R.id.linearLayout_firmware_update;
      LinearLayout linearLayoutFirmwareUpdate = rootView.findViewById(id);
      if (linearLayoutFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.linearLayout_led_Enable;
      LinearLayout linearLayoutLedEnable = rootView.findViewById(id);
      if (linearLayoutLedEnable == null) {
        break missingId;
      }

      id = R.id.linearLayout_Notify_Enable;
      LinearLayout linearLayoutNotifyEnable = rootView.findViewById(id);
      if (linearLayoutNotifyEnable == null) {
        break missingId;
      }

      id = R.id.linearLayout_PIR_Enable;
      LinearLayout linearLayoutPIREnable = rootView.findViewById(id);
      if (linearLayoutPIREnable == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordMode;
      LinearLayout linearLayoutRecordMode = rootView.findViewById(id);
      if (linearLayoutRecordMode == null) {
        break missingId;
      }

      // The cast target here is RelativeLayout, matching the field type. If the view with this id
      // is a LinearLayout, the cast throws even though the id is present.
      id = R.id.linearLayout_ring;
      RelativeLayout linearLayoutRing = rootView.findViewById(id);
      if (linearLayoutRing == null) {
        break missingId;
      }

      id = R.id.linearLayout_sdcard_overwrite_Enable;
      LinearLayout linearLayoutSdcardOverwriteEnable = rootView.findViewById(id);
      if (linearLayoutSdcardOverwriteEnable == null) {
        break missingId;
      }

      id = R.id.spinBrightness;
      Spinner spinBrightness = rootView.findViewById(id);
      if (spinBrightness == null) {
        break missingId;
      }

      id = R.id.spinFramerate;
      Spinner spinFramerate = rootView.findViewById(id);
      if (spinFramerate == null) {
        break missingId;
      }

      id = R.id.spinPower;
      Spinner spinPower = rootView.findViewById(id);
      if (spinPower == null) {
        break missingId;
      }

      id = R.id.spinRecCycle;
      Spinner spinRecCycle = rootView.findViewById(id);
      if (spinRecCycle == null) {
        break missingId;
      }

      id = R.id.spinRecordMode;
      Spinner spinRecordMode = rootView.findViewById(id);
      if (spinRecordMode == null) {
        break missingId;
      }

      id = R.id.spinResolution;
      Spinner spinResolution = rootView.findViewById(id);
      if (spinResolution == null) {
        break missingId;
      }

      id = R.id.spinRing;
      Spinner spinRing = rootView.findViewById(id);
      if (spinRing == null) {
        break missingId;
      }

      id = R.id.tvBrightnessTitle;
      TextView tvBrightnessTitle = rootView.findViewById(id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.tvFramerate;
      TextView tvFramerate = rootView.findViewById(id);
      if (tvFramerate == null) {
        break missingId;
      }

      id = R.id.tvPowerSaving;
      TextView tvPowerSaving = rootView.findViewById(id);
      if (tvPowerSaving == null) {
        break missingId;
      }

      id = R.id.tvRecCycleTitle;
      TextView tvRecCycleTitle = rootView.findViewById(id);
      if (tvRecCycleTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordMode;
      TextView tvRecordMode = rootView.findViewById(id);
      if (tvRecordMode == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = rootView.findViewById(id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvRingSaving;
      TextView tvRingSaving = rootView.findViewById(id);
      if (tvRingSaving == null) {
        break missingId;
      }

      id = R.id.txtDeviceCustom;
      TextView txtDeviceCustom = rootView.findViewById(id);
      if (txtDeviceCustom == null) {
        break missingId;
      }

      id = R.id.txtDeviceModel;
      TextView txtDeviceModel = rootView.findViewById(id);
      if (txtDeviceModel == null) {
        break missingId;
      }

      id = R.id.txtDeviceType;
      TextView txtDeviceType = rootView.findViewById(id);
      if (txtDeviceType == null) {
        break missingId;
      }

      id = R.id.txtDeviceVersion;
      TextView txtDeviceVersion = rootView.findViewById(id);
      if (txtDeviceVersion == null) {
        break missingId;
      }

      id = R.id.txtFirmwareUpdateTips;
      TextView txtFirmwareUpdateTips = rootView.findViewById(id);
      if (txtFirmwareUpdateTips == null) {
        break missingId;
      }

      id = R.id.txtStorageFreeSize;
      TextView txtStorageFreeSize = rootView.findViewById(id);
      if (txtStorageFreeSize == null) {
        break missingId;
      }

      id = R.id.txtStorageTotalSize;
      TextView txtStorageTotalSize = rootView.findViewById(id);
      if (txtStorageTotalSize == null) {
        break missingId;
      }

      id = R.id.txtWiFiSSID;
      TextView txtWiFiSSID = rootView.findViewById(id);
      if (txtWiFiSSID == null) {
        break missingId;
      }

      id = R.id.txtWiFiStatus;
      TextView txtWiFiStatus = rootView.findViewById(id);
      if (txtWiFiStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field is filled. The
      // arguments follow the constructor's parameter order one for one.
      return new ScSettingAdvancedContentsBinding((ScrollView) rootView, btnAdminPasswd, btnBack,
          btnCloudSetting, btnFirmwareUpdate, btnManageWiFiNetworks, btnModifyPasswd, btnTimeSetup,
          chkLedEnable, chkNotifyEnable, chkPIREnable, chkSdcardOverwriteEnable, editWiFiPassword,
          ivBrightness, ivFramerate, ivPowerSaving, ivRecCycle, ivRecordMode, ivResolution,
          ivRingSaving, linearLayoutFirmwareUpdate, linearLayoutLedEnable, linearLayoutNotifyEnable,
          linearLayoutPIREnable, linearLayoutRecordMode, linearLayoutRing,
          linearLayoutSdcardOverwriteEnable, spinBrightness, spinFramerate, spinPower, spinRecCycle,
          spinRecordMode, spinResolution, spinRing, tvBrightnessTitle, tvFramerate, tvPowerSaving,
          tvRecCycleTitle, tvRecordMode, tvResolution, tvRingSaving, txtDeviceCustom,
          txtDeviceModel, txtDeviceType, txtDeviceVersion, txtFirmwareUpdateTips,
          txtStorageFreeSize, txtStorageTotalSize, txtWiFiSSID, txtWiFiStatus);
    }
    // Runs only after a break, with id set to the first missing one. getResourceName gives a name
    // of the form package:id/entry, for example one ending in id/btn_back, which is clearer in a
    // crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null or a partial binding, so callers never need to
    // null-check the result or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
