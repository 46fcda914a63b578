/*
 * Binds the R.layout.liveview_light_setting tree to twenty-one final fields under a LinearLayout
 * root: a save Button, six LinearLayout rows, a SeekBar, four Spinners and nine TextViews. The
 * inflate overloads build the tree and pass it to bind. Bind checks each id in declaration order
 * and either returns a fully populated binding or throws naming the first missing view. The class
 * only finds views; it sets no values, adapters or listeners, so callers configure them through
 * the public fields after binding.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class LiveviewLightSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to LinearLayout, so the layout root
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLightSettingSave;

  @NonNull
  public final LinearLayout linoutDeviceName;

  @NonNull
  public final LinearLayout linoutLightColor;

  @NonNull
  public final LinearLayout linoutLightFunction;

  @NonNull
  public final LinearLayout linoutLightLux;

  @NonNull
  public final LinearLayout linoutLightSensitivity;

  @NonNull
  public final LinearLayout linoutLightTime;

  /**
   * Typed as SeekBar, so the view with this id must be a SeekBar or subclass; this class sets no
   * range or progress.
   */
  @NonNull
  public final SeekBar sbarPirSensitivity;

  /**
   * This class attaches no adapter or selection listener to any of the four Spinners; callers do
   * that after bind returns.
   */
  @NonNull
  public final Spinner spinLightColor;

  @NonNull
  public final Spinner spinLightFunction;

  @NonNull
  public final Spinner spinLightLux;

  @NonNull
  public final Spinner spinLightSensitivity;

  @NonNull
  public final TextView textChannelSettingTitle;

  @NonNull
  public final TextView tvLightTime;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtDimmer;

  @NonNull
  public final TextView txtFunction;

  @NonNull
  public final TextView txtLightDimmer;

  @NonNull
  public final TextView txtLux;

  /**
   * The lookup uses R.id.txtSensitivty with this exact spelling, so the id in the layout must
   * match it letter for letter.
   */
  @NonNull
  public final TextView txtSensitivty;

  @NonNull
  public final TextView txtTime;

  /**
   * Takes all twenty-one views positionally, and many share a type, so swapping two TextView or
   * Spinner arguments would still compile and silently cross the fields; bind passes them in
   * declaration order.
   */
  private LiveviewLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLightSettingSave, @NonNull LinearLayout linoutDeviceName,
      @NonNull LinearLayout linoutLightColor, @NonNull LinearLayout linoutLightFunction,
      @NonNull LinearLayout linoutLightLux, @NonNull LinearLayout linoutLightSensitivity,
      @NonNull LinearLayout linoutLightTime, @NonNull SeekBar sbarPirSensitivity,
      @NonNull Spinner spinLightColor, @NonNull Spinner spinLightFunction,
      @NonNull Spinner spinLightLux, @NonNull Spinner spinLightSensitivity,
      @NonNull TextView textChannelSettingTitle, @NonNull TextView tvLightTime,
      @NonNull TextView txtColor, @NonNull TextView txtDimmer, @NonNull TextView txtFunction,
      @NonNull TextView txtLightDimmer, @NonNull TextView txtLux, @NonNull TextView txtSensitivty,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnLightSettingSave = btnLightSettingSave;
    this.linoutDeviceName = linoutDeviceName;
    this.linoutLightColor = linoutLightColor;
    this.linoutLightFunction = linoutLightFunction;
    this.linoutLightLux = linoutLightLux;
    this.linoutLightSensitivity = linoutLightSensitivity;
    this.linoutLightTime = linoutLightTime;
    this.sbarPirSensitivity = sbarPirSensitivity;
    this.spinLightColor = spinLightColor;
    this.spinLightFunction = spinLightFunction;
    this.spinLightLux = spinLightLux;
    this.spinLightSensitivity = spinLightSensitivity;
    this.textChannelSettingTitle = textChannelSettingTitle;
    this.tvLightTime = tvLightTime;
    this.txtColor = txtColor;
    this.txtDimmer = txtDimmer;
    this.txtFunction = txtFunction;
    this.txtLightDimmer = txtLightDimmer;
    this.txtLux = txtLux;
    this.txtSensitivty = txtSensitivty;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; when attachToParent
    // is true, addView needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.liveview_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LiveviewLightSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Storing id before each findViewById is what lets the code after the block name the failing
    // view; with twenty-one checks, only the first absent one is ever reported.
    missingId: {
      id = R.id.btn_light_setting_save;
      // findViewById searches the root and all descendants; a view with this id but another class
      // throws ClassCastException here instead of breaking out.
      Button btnLightSettingSave = rootView.findViewById(id);
      if (btnLightSettingSave == null) {
        break missingId;
      }

      id = R.id.linoutDeviceName;
      LinearLayout linoutDeviceName = rootView.findViewById(id);
      if (linoutDeviceName == null) {
        break missingId;
      }

      id = R.id.linout_light_color;
      LinearLayout linoutLightColor = rootView.findViewById(id);
      if (linoutLightColor == null) {
        break missingId;
      }

      id = R.id.linout_light_function;
      LinearLayout linoutLightFunction = rootView.findViewById(id);
      if (linoutLightFunction == null) {
        break missingId;
      }

      id = R.id.linout_light_lux;
      LinearLayout linoutLightLux = rootView.findViewById(id);
      if (linoutLightLux == null) {
        break missingId;
      }

      id = R.id.linout_light_sensitivity;
      LinearLayout linoutLightSensitivity = rootView.findViewById(id);
      if (linoutLightSensitivity == null) {
        break missingId;
      }

      id = R.id.linout_light_time;
      LinearLayout linoutLightTime = rootView.findViewById(id);
      if (linoutLightTime == null) {
        break missingId;
      }

      id = R.id.sbar_pir_sensitivity;
      SeekBar sbarPirSensitivity = rootView.findViewById(id);
      if (sbarPirSensitivity == null) {
        break missingId;
      }

      id = R.id.spin_light_color;
      Spinner spinLightColor = rootView.findViewById(id);
      if (spinLightColor == null) {
        break missingId;
      }

      id = R.id.spin_light_function;
      Spinner spinLightFunction = rootView.findViewById(id);
      if (spinLightFunction == null) {
        break missingId;
      }

      id = R.id.spin_light_lux;
      Spinner spinLightLux = rootView.findViewById(id);
      if (spinLightLux == null) {
        break missingId;
      }

      id = R.id.spin_light_sensitivity;
      Spinner spinLightSensitivity = rootView.findViewById(id);
      if (spinLightSensitivity == null) {
        break missingId;
      }

      id = R.id.textChannelSettingTitle;
      TextView textChannelSettingTitle = rootView.findViewById(id);
      if (textChannelSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      TextView tvLightTime = rootView.findViewById(id);
      if (tvLightTime == null) {
        break missingId;
      }

      id = R.id.txtColor;
      TextView txtColor = rootView.findViewById(id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtDimmer;
      TextView txtDimmer = rootView.findViewById(id);
      if (txtDimmer == null) {
        break missingId;
      }

      id = R.id.txtFunction;
      TextView txtFunction = rootView.findViewById(id);
      if (txtFunction == null) {
        break missingId;
      }

      id = R.id.txt_light_dimmer;
      TextView txtLightDimmer = rootView.findViewById(id);
      if (txtLightDimmer == null) {
        break missingId;
      }

      id = R.id.txtLux;
      TextView txtLux = rootView.findViewById(id);
      if (txtLux == null) {
        break missingId;
      }

      id = R.id.txtSensitivty;
      TextView txtSensitivty = rootView.findViewById(id);
      if (txtSensitivty == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new LiveviewLightSettingBinding((LinearLayout) rootView, btnLightSettingSave,
          linoutDeviceName, linoutLightColor, linoutLightFunction, linoutLightLux,
          linoutLightSensitivity, linoutLightTime, sbarPirSensitivity, spinLightColor,
          spinLightFunction, spinLightLux, spinLightSensitivity, textChannelSettingTitle,
          tvLightTime, txtColor, txtDimmer, txtFunction, txtLightDimmer, txtLux, txtSensitivty,
          txtTime);
    }
    // getResourceName yields the package:type/entry form, so the message ends with, for example,
    // id/spin_light_lux, identifying which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
