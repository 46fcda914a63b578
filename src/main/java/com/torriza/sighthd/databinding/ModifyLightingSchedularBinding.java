/*
 * Inflates the modify_lighting_schedular layout and resolves twenty-one of its views by id into
 * typed, final fields, so callers can reach them without casts or repeated lookups. Both inflate
 * overloads create the view tree and pass it to bind, which is the one place where lookups happen.
 * bind can also be called directly on a tree that is already inflated. An instance is built only
 * when every lookup succeeds and bind throws otherwise, so a caller holds either a fully populated
 * binding or nothing. The root LinearLayout is kept private and returned by getRoot.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Holds one reference per required view. Every field is final and assigned once in the private
 * constructor, so the set of views cannot change after bind returns.
 */
public final class ModifyLightingSchedularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button advtimeScheduleBtnSave;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout llRepeatWeekdayOff;

  @NonNull
  public final LinearLayout llRepeatWeekdayOn;

  @NonNull
  public final TimePicker repeatWeekdayTimePicker;

  /**
   * Seven ToggleButtons with the Off prefix, one per weekday name, matched by the seven
   * On-prefixed ones further down. The binding only holds them and attaches no listeners or state.
   */
  @NonNull
  public final ToggleButton tbWeekOffFri;

  @NonNull
  public final ToggleButton tbWeekOffMon;

  @NonNull
  public final ToggleButton tbWeekOffSat;

  @NonNull
  public final ToggleButton tbWeekOffSun;

  @NonNull
  public final ToggleButton tbWeekOffThu;

  @NonNull
  public final ToggleButton tbWeekOffTue;

  @NonNull
  public final ToggleButton tbWeekOffWed;

  @NonNull
  public final ToggleButton tbWeekOnFri;

  @NonNull
  public final ToggleButton tbWeekOnMon;

  @NonNull
  public final ToggleButton tbWeekOnSat;

  @NonNull
  public final ToggleButton tbWeekOnSun;

  @NonNull
  public final ToggleButton tbWeekOnThu;

  @NonNull
  public final ToggleButton tbWeekOnTue;

  @NonNull
  public final ToggleButton tbWeekOnWed;

  @NonNull
  public final TextView tvScheduleOffTime;

  @NonNull
  public final TextView tvScheduleOnTime;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null.
   */
  private ModifyLightingSchedularBinding(@NonNull LinearLayout rootView,
      @NonNull Button advtimeScheduleBtnSave, @NonNull Button btnBack,
      @NonNull LinearLayout llRepeatWeekdayOff, @NonNull LinearLayout llRepeatWeekdayOn,
      @NonNull TimePicker repeatWeekdayTimePicker, @NonNull ToggleButton tbWeekOffFri,
      @NonNull ToggleButton tbWeekOffMon, @NonNull ToggleButton tbWeekOffSat,
      @NonNull ToggleButton tbWeekOffSun, @NonNull ToggleButton tbWeekOffThu,
      @NonNull ToggleButton tbWeekOffTue, @NonNull ToggleButton tbWeekOffWed,
      @NonNull ToggleButton tbWeekOnFri, @NonNull ToggleButton tbWeekOnMon,
      @NonNull ToggleButton tbWeekOnSat, @NonNull ToggleButton tbWeekOnSun,
      @NonNull ToggleButton tbWeekOnThu, @NonNull ToggleButton tbWeekOnTue,
      @NonNull ToggleButton tbWeekOnWed, @NonNull TextView tvScheduleOffTime,
      @NonNull TextView tvScheduleOnTime) {
    this.rootView = rootView;
    this.advtimeScheduleBtnSave = advtimeScheduleBtnSave;
    this.btnBack = btnBack;
    this.llRepeatWeekdayOff = llRepeatWeekdayOff;
    this.llRepeatWeekdayOn = llRepeatWeekdayOn;
    this.repeatWeekdayTimePicker = repeatWeekdayTimePicker;
    this.tbWeekOffFri = tbWeekOffFri;
    this.tbWeekOffMon = tbWeekOffMon;
    this.tbWeekOffSat = tbWeekOffSat;
    this.tbWeekOffSun = tbWeekOffSun;
    this.tbWeekOffThu = tbWeekOffThu;
    this.tbWeekOffTue = tbWeekOffTue;
    this.tbWeekOffWed = tbWeekOffWed;
    this.tbWeekOnFri = tbWeekOnFri;
    this.tbWeekOnMon = tbWeekOnMon;
    this.tbWeekOnSat = tbWeekOnSat;
    this.tbWeekOnSun = tbWeekOnSun;
    this.tbWeekOnThu = tbWeekOnThu;
    this.tbWeekOnTue = tbWeekOnTue;
    this.tbWeekOnWed = tbWeekOnWed;
    this.tvScheduleOffTime = tvScheduleOffTime;
    this.tvScheduleOnTime = tvScheduleOnTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object bind received, which fulfils the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ModifyLightingSchedularBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyLightingSchedularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent then only supplies LayoutParams, and
    // the returned view is the layout root itself; with true, LayoutInflater would return the
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.modify_lighting_schedular, parent, false);
    // Passing attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, root is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ModifyLightingSchedularBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Labeled block: any failed lookup breaks out of it, skips the return and lands on the
    // exception code below, with id still holding the id that failed.
    missingId: {
      // id is set before each findViewById, so it always names the view currently being looked up.
      id = R.id.advtimeScheduleBtnSave;
      Button advtimeScheduleBtnSave = rootView.findViewById(id);
      if (advtimeScheduleBtnSave == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.llRepeatWeekdayOff;
      LinearLayout llRepeatWeekdayOff = rootView.findViewById(id);
      if (llRepeatWeekdayOff == null) {
        break missingId;
      }

      id = R.id.llRepeatWeekdayOn;
      LinearLayout llRepeatWeekdayOn = rootView.findViewById(id);
      if (llRepeatWeekdayOn == null) {
        break missingId;
      }

      id = R.id.repeatWeekdayTimePicker;
      TimePicker repeatWeekdayTimePicker = rootView.findViewById(id);
      if (repeatWeekdayTimePicker == null) {
        break missingId;
      }

      // The Off toggles are checked in the order Fri, Mon, Sat, Sun, Thu, Tue, Wed. If both
      // tbWeekOffMon and tbWeekOffFri are missing, the Fri id is the one reported.
      id = R.id.tbWeekOffFri;
      ToggleButton tbWeekOffFri = rootView.findViewById(id);
      if (tbWeekOffFri == null) {
        break missingId;
      }

      id = R.id.tbWeekOffMon;
      ToggleButton tbWeekOffMon = rootView.findViewById(id);
      if (tbWeekOffMon == null) {
        break missingId;
      }

      id = R.id.tbWeekOffSat;
      ToggleButton tbWeekOffSat = rootView.findViewById(id);
      if (tbWeekOffSat == null) {
        break missingId;
      }

      id = R.id.tbWeekOffSun;
      ToggleButton tbWeekOffSun = rootView.findViewById(id);
      if (tbWeekOffSun == null) {
        break missingId;
      }

      id = R.id.tbWeekOffThu;
      ToggleButton tbWeekOffThu = rootView.findViewById(id);
      if (tbWeekOffThu == null) {
        break missingId;
      }

      id = R.id.tbWeekOffTue;
      ToggleButton tbWeekOffTue = rootView.findViewById(id);
      if (tbWeekOffTue == null) {
        break missingId;
      }

      id = R.id.tbWeekOffWed;
      ToggleButton tbWeekOffWed = rootView.findViewById(id);
      if (tbWeekOffWed == null) {
        break missingId;
      }

      id = R.id.tbWeekOnFri;
      ToggleButton tbWeekOnFri = rootView.findViewById(id);
      if (tbWeekOnFri == null) {
        break missingId;
      }

      id = R.id.tbWeekOnMon;
      ToggleButton tbWeekOnMon = rootView.findViewById(id);
      if (tbWeekOnMon == null) {
        break missingId;
      }

      id = R.id.tbWeekOnSat;
      ToggleButton tbWeekOnSat = rootView.findViewById(id);
      if (tbWeekOnSat == null) {
        break missingId;
      }

      id = R.id.tbWeekOnSun;
      ToggleButton tbWeekOnSun = rootView.findViewById(id);
      if (tbWeekOnSun == null) {
        break missingId;
      }

      id = R.id.tbWeekOnThu;
      ToggleButton tbWeekOnThu = rootView.findViewById(id);
      if (tbWeekOnThu == null) {
        break missingId;
      }

      id = R.id.tbWeekOnTue;
      ToggleButton tbWeekOnTue = rootView.findViewById(id);
      if (tbWeekOnTue == null) {
        break missingId;
      }

      id = R.id.tbWeekOnWed;
      ToggleButton tbWeekOnWed = rootView.findViewById(id);
      if (tbWeekOnWed == null) {
        break missingId;
      }

      id = R.id.tvScheduleOffTime;
      TextView tvScheduleOffTime = rootView.findViewById(id);
      if (tvScheduleOffTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleOnTime;
      TextView tvScheduleOnTime = rootView.findViewById(id);
      if (tvScheduleOnTime == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast to LinearLayout comes
      // after the lookups, so a root of another type fails with ClassCastException only once every
      // child has been found.
      return new ModifyLightingSchedularBinding((LinearLayout) rootView, advtimeScheduleBtnSave,
          btnBack, llRepeatWeekdayOff, llRepeatWeekdayOn, repeatWeekdayTimePicker, tbWeekOffFri,
          tbWeekOffMon, tbWeekOffSat, tbWeekOffSun, tbWeekOffThu, tbWeekOffTue, tbWeekOffWed,
          tbWeekOnFri, tbWeekOnMon, tbWeekOnSat, tbWeekOnSun, tbWeekOnThu, tbWeekOnTue, tbWeekOnWed,
          tvScheduleOffTime, tvScheduleOnTime);
    }
    // getResourceName returns the package:type/entry form. For a missing back button, the text
    // ends in :id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
