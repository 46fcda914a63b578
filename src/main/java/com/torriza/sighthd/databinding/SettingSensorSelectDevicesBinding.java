/*
 * Binds the setting_sensor_select_devices layout to twenty typed fields: ten LinearLayout rows and
 * ten ImageView items. The inflate overloads build the tree and hand its root to bind, which
 * resolves each id and constructs the binding only when every one is found, so all fields are
 * non-null once an instance exists. Unlike the other bindings here, the root is kept as a plain
 * View and never cast, so the layout's top element may be any View subclass.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * A private constructor and final fields mean bind is the only way to obtain an instance, and its
 * references never change afterwards.
 */
public final class SettingSensorSelectDevicesBinding implements ViewBinding {
  /**
   * The root is held as View rather than a layout subclass, so getRoot returns View and callers
   * needing layout-specific methods must cast.
   */
  @NonNull
  private final View rootView;

  /**
   * The sensor_list_* rows and the setup_select_* images are separate ids with separate lookups.
   * Names that look paired, such as sensorListButton and setupSelectButton, are not linked by any
   * code here.
   */
  @NonNull
  public final LinearLayout sensorListButton;

  @NonNull
  public final LinearLayout sensorListDoorChime;

  @NonNull
  public final LinearLayout sensorListMotion;

  @NonNull
  public final LinearLayout sensorListPower;

  @NonNull
  public final LinearLayout sensorListRemoter;

  @NonNull
  public final LinearLayout sensorListSiren;

  @NonNull
  public final LinearLayout sensorListSmartPanel;

  @NonNull
  public final LinearLayout sensorListSmoke;

  @NonNull
  public final LinearLayout sensorListWaterLeak;

  @NonNull
  public final LinearLayout sensorListWindows;

  @NonNull
  public final ImageView setupSelectButton;

  @NonNull
  public final ImageView setupSelectDoorChime;

  @NonNull
  public final ImageView setupSelectGateMaglock;

  @NonNull
  public final ImageView setupSelectGatePir;

  @NonNull
  public final ImageView setupSelectIndoorSiren;

  @NonNull
  public final ImageView setupSelectPowerSwitch;

  @NonNull
  public final ImageView setupSelectRemoter;

  @NonNull
  public final ImageView setupSelectSmartPanel;

  @NonNull
  public final ImageView setupSelectSmokeDetector;

  @NonNull
  public final ImageView setupSelectWaterLeak;

  /**
   * The twenty views arrive in the order bind finds them, and argument order must match this
   * parameter list. All the LinearLayout parameters share one type and all the ImageView
   * parameters another, so a swapped pair would compile silently.
   */
  private SettingSensorSelectDevicesBinding(@NonNull View rootView,
      @NonNull LinearLayout sensorListButton, @NonNull LinearLayout sensorListDoorChime,
      @NonNull LinearLayout sensorListMotion, @NonNull LinearLayout sensorListPower,
      @NonNull LinearLayout sensorListRemoter, @NonNull LinearLayout sensorListSiren,
      @NonNull LinearLayout sensorListSmartPanel, @NonNull LinearLayout sensorListSmoke,
      @NonNull LinearLayout sensorListWaterLeak, @NonNull LinearLayout sensorListWindows,
      @NonNull ImageView setupSelectButton, @NonNull ImageView setupSelectDoorChime,
      @NonNull ImageView setupSelectGateMaglock, @NonNull ImageView setupSelectGatePir,
      @NonNull ImageView setupSelectIndoorSiren, @NonNull ImageView setupSelectPowerSwitch,
      @NonNull ImageView setupSelectRemoter, @NonNull ImageView setupSelectSmartPanel,
      @NonNull ImageView setupSelectSmokeDetector, @NonNull ImageView setupSelectWaterLeak) {
    this.rootView = rootView;
    this.sensorListButton = sensorListButton;
    this.sensorListDoorChime = sensorListDoorChime;
    this.sensorListMotion = sensorListMotion;
    this.sensorListPower = sensorListPower;
    this.sensorListRemoter = sensorListRemoter;
    this.sensorListSiren = sensorListSiren;
    this.sensorListSmartPanel = sensorListSmartPanel;
    this.sensorListSmoke = sensorListSmoke;
    this.sensorListWaterLeak = sensorListWaterLeak;
    this.sensorListWindows = sensorListWindows;
    this.setupSelectButton = setupSelectButton;
    this.setupSelectDoorChime = setupSelectDoorChime;
    this.setupSelectGateMaglock = setupSelectGateMaglock;
    this.setupSelectGatePir = setupSelectGatePir;
    this.setupSelectIndoorSiren = setupSelectIndoorSiren;
    this.setupSelectPowerSwitch = setupSelectPowerSwitch;
    this.setupSelectRemoter = setupSelectRemoter;
    this.setupSelectSmartPanel = setupSelectSmartPanel;
    this.setupSelectSmokeDetector = setupSelectSmokeDetector;
    this.setupSelectWaterLeak = setupSelectWaterLeak;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static SettingSensorSelectDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorSelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent while still using parent to create layout params. Bind depends on receiving that
    // root.
    View root = inflater.inflate(R.layout.setting_sensor_select_devices, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id first and then looks it up, so a break leaves id naming exactly the view
   * that failed. Lookups stop at the first absence: if sensor_list_smoke were missing, the seven
   * views found before it are discarded, the setup_select_* ids are never searched, and the
   * message names sensor_list_smoke alone.
   */
  @NonNull
  public static SettingSensorSelectDevicesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth.
      // If an id occurs more than once, whichever match the search returns first is bound.
      id = R.id.sensor_list_button;
      LinearLayout sensorListButton = rootView.findViewById(id);
      if (sensorListButton == null) {
        break missingId;
      }

      id = R.id.sensor_list_door_chime;
      LinearLayout sensorListDoorChime = rootView.findViewById(id);
      if (sensorListDoorChime == null) {
        break missingId;
      }

      id = R.id.sensor_list_motion;
      LinearLayout sensorListMotion = rootView.findViewById(id);
      if (sensorListMotion == null) {
        break missingId;
      }

      id = R.id.sensor_list_power;
      LinearLayout sensorListPower = rootView.findViewById(id);
      if (sensorListPower == null) {
        break missingId;
      }

      id = R.id.sensor_list_remoter;
      LinearLayout sensorListRemoter = rootView.findViewById(id);
      if (sensorListRemoter == null) {
        break missingId;
      }

      id = R.id.sensor_list_siren;
      LinearLayout sensorListSiren = rootView.findViewById(id);
      if (sensorListSiren == null) {
        break missingId;
      }

      id = R.id.sensor_list_smart_panel;
      LinearLayout sensorListSmartPanel = rootView.findViewById(id);
      if (sensorListSmartPanel == null) {
        break missingId;
      }

      id = R.id.sensor_list_smoke;
      LinearLayout sensorListSmoke = rootView.findViewById(id);
      if (sensorListSmoke == null) {
        break missingId;
      }

      id = R.id.sensor_list_water_leak;
      LinearLayout sensorListWaterLeak = rootView.findViewById(id);
      if (sensorListWaterLeak == null) {
        break missingId;
      }

      id = R.id.sensor_list_windows;
      LinearLayout sensorListWindows = rootView.findViewById(id);
      if (sensorListWindows == null) {
        break missingId;
      }

      // From here on the lookups are assigned to ImageView, so a view with one of these ids but of
      // another class fails with ClassCastException instead of taking the missing-id path.
      id = R.id.setup_select_button;
      ImageView setupSelectButton = rootView.findViewById(id);
      if (setupSelectButton == null) {
        break missingId;
      }

      id = R.id.setup_select_door_chime;
      ImageView setupSelectDoorChime = rootView.findViewById(id);
      if (setupSelectDoorChime == null) {
        break missingId;
      }

      id = R.id.setup_select_gate_maglock;
      ImageView setupSelectGateMaglock = rootView.findViewById(id);
      if (setupSelectGateMaglock == null) {
        break missingId;
      }

      id = R.id.setup_select_gate_pir;
      ImageView setupSelectGatePir = rootView.findViewById(id);
      if (setupSelectGatePir == null) {
        break missingId;
      }

      id = R.id.setup_select_indoor_siren;
      ImageView setupSelectIndoorSiren = rootView.findViewById(id);
      if (setupSelectIndoorSiren == null) {
        break missingId;
      }

      id = R.id.setup_select_power_switch;
      ImageView setupSelectPowerSwitch = rootView.findViewById(id);
      if (setupSelectPowerSwitch == null) {
        break missingId;
      }

      id = R.id.setup_select_remoter;
      ImageView setupSelectRemoter = rootView.findViewById(id);
      if (setupSelectRemoter == null) {
        break missingId;
      }

      id = R.id.setup_select_smart_panel;
      ImageView setupSelectSmartPanel = rootView.findViewById(id);
      if (setupSelectSmartPanel == null) {
        break missingId;
      }

      id = R.id.setup_select_smoke_detector;
      ImageView setupSelectSmokeDetector = rootView.findViewById(id);
      if (setupSelectSmokeDetector == null) {
        break missingId;
      }

      id = R.id.setup_select_water_leak;
      ImageView setupSelectWaterLeak = rootView.findViewById(id);
      if (setupSelectWaterLeak == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups succeeded, and rootView is passed without a
      // cast.
      return new SettingSensorSelectDevicesBinding(rootView, sensorListButton, sensorListDoorChime,
          sensorListMotion, sensorListPower, sensorListRemoter, sensorListSiren,
          sensorListSmartPanel, sensorListSmoke, sensorListWaterLeak, sensorListWindows,
          setupSelectButton, setupSelectDoorChime, setupSelectGateMaglock, setupSelectGatePir,
          setupSelectIndoorSiren, setupSelectPowerSwitch, setupSelectRemoter, setupSelectSmartPanel,
          setupSelectSmokeDetector, setupSelectWaterLeak);
    }
    // This is reachable only through a break. getResourceName converts the int id into its
    // package:type/entry name for the message, and would itself throw Resources.NotFoundException
    // for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
