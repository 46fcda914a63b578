/*
 * Binds the sensor edit layout: a name field, a type image, siren and power-switch checkboxes, a
 * melody button with a melody list, a camera pan section, and save and delete texts. Callers
 * either inflate the layout, which then goes through bind, or call bind on an existing view. bind
 * requires all ten child views and throws on the first missing one. Because of that, the private
 * constructor always stores non-null references, and every field can be used without null checks.
 * The object keeps only references, so changes made through the fields change the live views in
 * the hierarchy directly.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Has no optional views, unlike the main setting binding, so none of its fields ever needs a null
 * check.
 */
public final class SettingSensorEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linoutMelodyList;

  @NonNull
  public final ListView listMelodyList;

  @NonNull
  public final Button sensorEditBtnMelody;

  @NonNull
  public final LinearLayout sensorEditCameraPanControl;

  /**
   * sensorEditChkPowerSwitch and sensorEditChkSiren are separate CheckBox views, so each keeps its
   * own checked state.
   */
  @NonNull
  public final CheckBox sensorEditChkPowerSwitch;

  @NonNull
  public final CheckBox sensorEditChkSiren;

  @NonNull
  public final TextView sensorEditDelete;

  @NonNull
  public final EditText sensorEditName;

  @NonNull
  public final TextView sensorEditSave;

  @NonNull
  public final ImageView sensorEditType;

  /**
   * Reachable only from bind, which guarantees none of the ten arguments is null.
   */
  private SettingSensorEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linoutMelodyList, @NonNull ListView listMelodyList,
      @NonNull Button sensorEditBtnMelody, @NonNull LinearLayout sensorEditCameraPanControl,
      @NonNull CheckBox sensorEditChkPowerSwitch, @NonNull CheckBox sensorEditChkSiren,
      @NonNull TextView sensorEditDelete, @NonNull EditText sensorEditName,
      @NonNull TextView sensorEditSave, @NonNull ImageView sensorEditType) {
    this.rootView = rootView;
    this.linoutMelodyList = linoutMelodyList;
    this.listMelodyList = listMelodyList;
    this.sensorEditBtnMelody = sensorEditBtnMelody;
    this.sensorEditCameraPanControl = sensorEditCameraPanControl;
    this.sensorEditChkPowerSwitch = sensorEditChkPowerSwitch;
    this.sensorEditChkSiren = sensorEditChkSiren;
    this.sensorEditDelete = sensorEditDelete;
    this.sensorEditName = sensorEditName;
    this.sensorEditSave = sensorEditSave;
    this.sensorEditType = sensorEditType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSensorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters during inflation. Attaching
    // happens below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.setting_sensor_edit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSensorEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookup order fixes which ID is reported. For example, with both sensorEditName and
    // sensorEditType absent, the message names sensorEditName, because it is checked first.
    missingId: {
      id = R.id.linout_melody_list;
      LinearLayout linoutMelodyList = rootView.findViewById(id);
      if (linoutMelodyList == null) {
        break missingId;
      }

      id = R.id.list_melody_list;
      ListView listMelodyList = rootView.findViewById(id);
      if (listMelodyList == null) {
        break missingId;
      }

      id = R.id.sensorEditBtn_melody;
      Button sensorEditBtnMelody = rootView.findViewById(id);
      if (sensorEditBtnMelody == null) {
        break missingId;
      }

      id = R.id.sensorEditCameraPanControl;
      LinearLayout sensorEditCameraPanControl = rootView.findViewById(id);
      if (sensorEditCameraPanControl == null) {
        break missingId;
      }

      id = R.id.sensorEditChkPowerSwitch;
      CheckBox sensorEditChkPowerSwitch = rootView.findViewById(id);
      if (sensorEditChkPowerSwitch == null) {
        break missingId;
      }

      id = R.id.sensorEditChkSiren;
      CheckBox sensorEditChkSiren = rootView.findViewById(id);
      if (sensorEditChkSiren == null) {
        break missingId;
      }

      id = R.id.sensorEditDelete;
      TextView sensorEditDelete = rootView.findViewById(id);
      if (sensorEditDelete == null) {
        break missingId;
      }

      id = R.id.sensorEditName;
      EditText sensorEditName = rootView.findViewById(id);
      if (sensorEditName == null) {
        break missingId;
      }

      id = R.id.sensorEditSave;
      TextView sensorEditSave = rootView.findViewById(id);
      if (sensorEditSave == null) {
        break missingId;
      }

      id = R.id.sensorEditType;
      ImageView sensorEditType = rootView.findViewById(id);
      if (sensorEditType == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SettingSensorEditBinding((LinearLayout) rootView, linoutMelodyList, listMelodyList,
          sensorEditBtnMelody, sensorEditCameraPanControl, sensorEditChkPowerSwitch,
          sensorEditChkSiren, sensorEditDelete, sensorEditName, sensorEditSave, sensorEditType);
    }
    // Converts the integer ID of the failed lookup into its resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
