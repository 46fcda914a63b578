/*
 * Binds a time-picker layout holding three NumberPicker views for hours, minutes and seconds, plus
 * a LinearLayout and a title TextView, under a LinearLayout root. Both inflate overloads end in
 * bind, and bind can also take a root inflated elsewhere. bind looks up each child by id in a
 * fixed order and builds an instance only after every lookup succeeds, so no public field of a
 * returned binding is null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class LiveviewLightSettingTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker lightHoursPicker;

  @NonNull
  public final NumberPicker lightMinutesPicker;

  @NonNull
  public final NumberPicker lightSecondsPicker;

  @NonNull
  public final LinearLayout linoutDeviceName;

  @NonNull
  public final TextView textChannelSettingTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LiveviewLightSettingTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker lightHoursPicker, @NonNull NumberPicker lightMinutesPicker,
      @NonNull NumberPicker lightSecondsPicker, @NonNull LinearLayout linoutDeviceName,
      @NonNull TextView textChannelSettingTitle) {
    this.rootView = rootView;
    this.lightHoursPicker = lightHoursPicker;
    this.lightMinutesPicker = lightMinutesPicker;
    this.lightSecondsPicker = lightSecondsPicker;
    this.linoutDeviceName = linoutDeviceName;
    this.textChannelSettingTitle = textChannelSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewLightSettingTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewLightSettingTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // it from attaching; attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.liveview_light_setting_time_picker, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveviewLightSettingTimePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.light_hours_picker;
      NumberPicker lightHoursPicker = rootView.findViewById(id);
      if (lightHoursPicker == null) {
        break missingId;
      }

      id = R.id.light_minutes_picker;
      NumberPicker lightMinutesPicker = rootView.findViewById(id);
      if (lightMinutesPicker == null) {
        break missingId;
      }

      id = R.id.light_seconds_picker;
      NumberPicker lightSecondsPicker = rootView.findViewById(id);
      if (lightSecondsPicker == null) {
        break missingId;
      }

      id = R.id.linoutDeviceName;
      LinearLayout linoutDeviceName = rootView.findViewById(id);
      if (linoutDeviceName == null) {
        break missingId;
      }

      id = R.id.textChannelSettingTitle;
      TextView textChannelSettingTitle = rootView.findViewById(id);
      if (textChannelSettingTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new LiveviewLightSettingTimePickerBinding((LinearLayout) rootView, lightHoursPicker,
          lightMinutesPicker, lightSecondsPicker, linoutDeviceName, textChannelSettingTitle);
    }
    // id still holds the lookup that failed: if the hours picker is found but the minutes picker
    // is not, the block is left at that step and the message ends with the full name of
    // light_minutes_picker in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
