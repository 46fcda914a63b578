/*
 * Gives typed, ready-made references to the views of the setting layout, so callers read fields
 * instead of repeating findViewById lookups. Both inflate methods end in bind, and bind can also
 * be called on a view inflated elsewhere. bind looks up each view by ID under the root and throws
 * on the first required one it cannot find. It then hands the results to the private constructor,
 * so each field marked NonNull is set exactly once and is never null. Only actionBarRoot and
 * settingTvCancel may be null, and callers must check them before use.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances are immutable: all fields are final and are filled only by the private constructor
 * that bind calls.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy; bind casts it to LinearLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutCamModel;

  @NonNull
  public final TableRow TableRowEmail;

  @NonNull
  public final TableRow TableRowEventnotify;

  @NonNull
  public final TextView TextViewDeviceId;

  /**
   * A nested binding, not a plain view; it is null whenever no view with ID actionBarRoot exists
   * under the root.
   */
  @Nullable
  public final ActionbarTitleBinding actionBarRoot;

  @NonNull
  public final Button btnAdvance;

  @NonNull
  public final EditText camModel;

  @NonNull
  public final EditText camName;

  /**
   * A SwitchButton from the kyleduo switch library rather than a platform CheckBox, so its API
   * differs from checkEventNotify's.
   */
  @NonNull
  public final SwitchButton checkEmail;

  @NonNull
  public final CheckBox checkEventNotify;

  @NonNull
  public final EditText devId1;

  @NonNull
  public final ImageView imageViewArm;

  @NonNull
  public final LinearLayout linoutAdvance;

  @NonNull
  public final ImageView settingBarcode;

  @NonNull
  public final TableRow settingTableRowDisarm;

  /**
   * May be null, because bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final TextView settingTvCancel;

  @NonNull
  public final TextView settingTvSave;

  @NonNull
  public final TextView settingTvSearch;

  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final EditText viewPwd;

  /**
   * Private so the only way to get an instance is bind, which has already checked every required
   * view for null.
   */
  private SettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutCamModel, @NonNull TableRow TableRowEmail,
      @NonNull TableRow TableRowEventnotify, @NonNull TextView TextViewDeviceId,
      @Nullable ActionbarTitleBinding actionBarRoot, @NonNull Button btnAdvance,
      @NonNull EditText camModel, @NonNull EditText camName, @NonNull SwitchButton checkEmail,
      @NonNull CheckBox checkEventNotify, @NonNull EditText devId1, @NonNull ImageView imageViewArm,
      @NonNull LinearLayout linoutAdvance, @NonNull ImageView settingBarcode,
      @NonNull TableRow settingTableRowDisarm, @Nullable TextView settingTvCancel,
      @NonNull TextView settingTvSave, @NonNull TextView settingTvSearch,
      @NonNull TableLayout tabLayout, @NonNull EditText viewPwd) {
    this.rootView = rootView;
    this.LinearLayoutCamModel = LinearLayoutCamModel;
    this.TableRowEmail = TableRowEmail;
    this.TableRowEventnotify = TableRowEventnotify;
    this.TextViewDeviceId = TextViewDeviceId;
    this.actionBarRoot = actionBarRoot;
    this.btnAdvance = btnAdvance;
    this.camModel = camModel;
    this.camName = camName;
    this.checkEmail = checkEmail;
    this.checkEventNotify = checkEventNotify;
    this.devId1 = devId1;
    this.imageViewArm = imageViewArm;
    this.linoutAdvance = linoutAdvance;
    this.settingBarcode = settingBarcode;
    this.settingTableRowDisarm = settingTableRowDisarm;
    this.settingTvCancel = settingTvCancel;
    this.settingTvSave = settingTvSave;
    this.settingTvSearch = settingTvSearch;
    this.tabLayout = tabLayout;
    this.viewPwd = viewPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so this is the view to add to a window or
    // set as content.
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true, so that attaching happens
    // separately after inflation. The parent is still passed so the inflater can build the root's
    // layout parameters from it.
    View root = inflater.inflate(R.layout.setting, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing required view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in the listed order, so only the first missing view is reported. For example, if
    // both cam_name and view_pwd are absent, the message names cam_name.
    missingId: {
      id = R.id.LinearLayoutCamModel;
      LinearLayout LinearLayoutCamModel = rootView.findViewById(id);
      if (LinearLayoutCamModel == null) {
        break missingId;
      }

      id = R.id.TableRow_email;
      TableRow TableRowEmail = rootView.findViewById(id);
      if (TableRowEmail == null) {
        break missingId;
      }

      id = R.id.TableRow_eventnotify;
      TableRow TableRowEventnotify = rootView.findViewById(id);
      if (TableRowEventnotify == null) {
        break missingId;
      }

      id = R.id.TextViewDeviceId;
      TextView TextViewDeviceId = rootView.findViewById(id);
      if (TextViewDeviceId == null) {
        break missingId;
      }

      View actionBarRoot = rootView.findViewById(R.id.actionBarRoot);
      // Absence is tolerated here: no break, so a missing action bar leaves actionBarRoot1 null
      // instead of failing the bind.
      ActionbarTitleBinding actionBarRoot1 = actionBarRoot == null ? null : ActionbarTitleBinding.bind(actionBarRoot);

      id = R.id.btn_advance;
      Button btnAdvance = rootView.findViewById(id);
      if (btnAdvance == null) {
        break missingId;
      }

      id = R.id.cam_model;
      EditText camModel = rootView.findViewById(id);
      if (camModel == null) {
        break missingId;
      }

      id = R.id.cam_name;
      EditText camName = rootView.findViewById(id);
      if (camName == null) {
        break missingId;
      }

      id = R.id.check_email;
      SwitchButton checkEmail = rootView.findViewById(id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.check_event_notify;
      CheckBox checkEventNotify = rootView.findViewById(id);
      if (checkEventNotify == null) {
        break missingId;
      }

      id = R.id.dev_id1;
      EditText devId1 = rootView.findViewById(id);
      if (devId1 == null) {
        break missingId;
      }

      id = R.id.imageViewArm;
      ImageView imageViewArm = rootView.findViewById(id);
      if (imageViewArm == null) {
        break missingId;
      }

      id = R.id.linoutAdvance;
      LinearLayout linoutAdvance = rootView.findViewById(id);
      if (linoutAdvance == null) {
        break missingId;
      }

      id = R.id.settingBarcode;
      ImageView settingBarcode = rootView.findViewById(id);
      if (settingBarcode == null) {
        break missingId;
      }

      id = R.id.settingTableRowDisarm;
      TableRow settingTableRowDisarm = rootView.findViewById(id);
      if (settingTableRowDisarm == null) {
        break missingId;
      }

      // Looked up without a null check or an id assignment, so a missing cancel view neither fails
      // the bind nor changes the reported ID.
      TextView settingTvCancel = rootView.findViewById(R.id.setting_tv_cancel);

      id = R.id.setting_tv_save;
      TextView settingTvSave = rootView.findViewById(id);
      if (settingTvSave == null) {
        break missingId;
      }

      id = R.id.setting_tv_search;
      TextView settingTvSearch = rootView.findViewById(id);
      if (settingTvSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TableLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pwd;
      EditText viewPwd = rootView.findViewById(id);
      if (viewPwd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child lookup succeeded.
      return new SettingBinding((LinearLayout) rootView, LinearLayoutCamModel, TableRowEmail,
          TableRowEventnotify, TextViewDeviceId, actionBarRoot1, btnAdvance, camModel, camName,
          checkEmail, checkEventNotify, devId1, imageViewArm, linoutAdvance, settingBarcode,
          settingTableRowDisarm, settingTvCancel, settingTvSave, settingTvSearch, tabLayout,
          viewPwd);
    }
    // Reached only through a break, so id holds the missing view's ID. getResourceName turns it
    // into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, e.g. "Missing required view
    // with ID: " followed by the name of tab_layout if that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
