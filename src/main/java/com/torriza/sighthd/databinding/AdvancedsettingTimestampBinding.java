/*
 * Connects the timestamp settings layout to typed fields: two seek bars, a row of five numbered
 * buttons, a snapshot image, several text views and layouts. inflate inflates the layout and hands
 * its root to bind. bind looks up every child by ID in field order, and throws at the first one
 * that is absent. Every view here is required, so no field of an instance is ever null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class AdvancedsettingTimestampBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar TimeStampBackColorSeekBar;

  @NonNull
  public final Button TimeStampBtnBack;

  @NonNull
  public final TextView TimeStampBtnRefresh;

  @NonNull
  public final TextView TimeStampBtnSubmit;

  @NonNull
  public final Button TimeStampButton0;

  @NonNull
  public final Button TimeStampButton1;

  @NonNull
  public final Button TimeStampButton2;

  @NonNull
  public final Button TimeStampButton3;

  @NonNull
  public final Button TimeStampButton4;

  @NonNull
  public final SeekBar TimeStampFrontColorSeekBar;

  @NonNull
  public final ImageView TimeStampIvSnapshot;

  @NonNull
  public final LinearLayout TimeStampLayout;

  /**
   * A RelativeLayout found by ID inside the tree, so it is distinct from rootView, which is a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout TimeStampRootLayout;

  @NonNull
  public final TextView TimeStampTextView;

  @NonNull
  public final TextView TimeStampTvTitle;

  @NonNull
  public final TextView tipsTimeStamp;

  @NonNull
  public final LinearLayout tsWaitingSnapsoht;

  /**
   * Only bind calls this, and only once all seventeen lookups have succeeded.
   */
  private AdvancedsettingTimestampBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar TimeStampBackColorSeekBar, @NonNull Button TimeStampBtnBack,
      @NonNull TextView TimeStampBtnRefresh, @NonNull TextView TimeStampBtnSubmit,
      @NonNull Button TimeStampButton0, @NonNull Button TimeStampButton1,
      @NonNull Button TimeStampButton2, @NonNull Button TimeStampButton3,
      @NonNull Button TimeStampButton4, @NonNull SeekBar TimeStampFrontColorSeekBar,
      @NonNull ImageView TimeStampIvSnapshot, @NonNull LinearLayout TimeStampLayout,
      @NonNull RelativeLayout TimeStampRootLayout, @NonNull TextView TimeStampTextView,
      @NonNull TextView TimeStampTvTitle, @NonNull TextView tipsTimeStamp,
      @NonNull LinearLayout tsWaitingSnapsoht) {
    this.rootView = rootView;
    this.TimeStampBackColorSeekBar = TimeStampBackColorSeekBar;
    this.TimeStampBtnBack = TimeStampBtnBack;
    this.TimeStampBtnRefresh = TimeStampBtnRefresh;
    this.TimeStampBtnSubmit = TimeStampBtnSubmit;
    this.TimeStampButton0 = TimeStampButton0;
    this.TimeStampButton1 = TimeStampButton1;
    this.TimeStampButton2 = TimeStampButton2;
    this.TimeStampButton3 = TimeStampButton3;
    this.TimeStampButton4 = TimeStampButton4;
    this.TimeStampFrontColorSeekBar = TimeStampFrontColorSeekBar;
    this.TimeStampIvSnapshot = TimeStampIvSnapshot;
    this.TimeStampLayout = TimeStampLayout;
    this.TimeStampRootLayout = TimeStampRootLayout;
    this.TimeStampTextView = TimeStampTextView;
    this.TimeStampTvTitle = TimeStampTvTitle;
    this.tipsTimeStamp = tipsTimeStamp;
    this.tsWaitingSnapsoht = tsWaitingSnapsoht;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedsettingTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the root take layout params from parent without being attached
    // twice.
    View root = inflater.inflate(R.layout.advancedsetting_timestamp, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingTimestampBinding bind(@NonNull View rootView) {
    // Updated before each findViewById call, so on failure it names the first missing view.
    int id;
    // Any break leaves this block and goes to the exception below, skipping the rest of the
    // lookups.
    missingId: {
      // findViewById searches rootView and its descendants, so a view with this ID anywhere in the
      // inflated tree is accepted.
      id = R.id.TimeStampBackColorSeekBar;
      SeekBar TimeStampBackColorSeekBar = rootView.findViewById(id);
      if (TimeStampBackColorSeekBar == null) {
        break missingId;
      }

      id = R.id.TimeStampBtnBack;
      Button TimeStampBtnBack = rootView.findViewById(id);
      if (TimeStampBtnBack == null) {
        break missingId;
      }

      id = R.id.TimeStampBtnRefresh;
      TextView TimeStampBtnRefresh = rootView.findViewById(id);
      if (TimeStampBtnRefresh == null) {
        break missingId;
      }

      id = R.id.TimeStampBtnSubmit;
      TextView TimeStampBtnSubmit = rootView.findViewById(id);
      if (TimeStampBtnSubmit == null) {
        break missingId;
      }

      id = R.id.TimeStampButton0;
      Button TimeStampButton0 = rootView.findViewById(id);
      if (TimeStampButton0 == null) {
        break missingId;
      }

      id = R.id.TimeStampButton1;
      Button TimeStampButton1 = rootView.findViewById(id);
      if (TimeStampButton1 == null) {
        break missingId;
      }

      id = R.id.TimeStampButton2;
      Button TimeStampButton2 = rootView.findViewById(id);
      if (TimeStampButton2 == null) {
        break missingId;
      }

      id = R.id.TimeStampButton3;
      Button TimeStampButton3 = rootView.findViewById(id);
      if (TimeStampButton3 == null) {
        break missingId;
      }

      id = R.id.TimeStampButton4;
      Button TimeStampButton4 = rootView.findViewById(id);
      if (TimeStampButton4 == null) {
        break missingId;
      }

      id = R.id.TimeStampFrontColorSeekBar;
      SeekBar TimeStampFrontColorSeekBar = rootView.findViewById(id);
      if (TimeStampFrontColorSeekBar == null) {
        break missingId;
      }

      id = R.id.TimeStampIvSnapshot;
      ImageView TimeStampIvSnapshot = rootView.findViewById(id);
      if (TimeStampIvSnapshot == null) {
        break missingId;
      }

      id = R.id.TimeStampLayout;
      LinearLayout TimeStampLayout = rootView.findViewById(id);
      if (TimeStampLayout == null) {
        break missingId;
      }

      id = R.id.TimeStampRootLayout;
      RelativeLayout TimeStampRootLayout = rootView.findViewById(id);
      if (TimeStampRootLayout == null) {
        break missingId;
      }

      id = R.id.TimeStampTextView;
      TextView TimeStampTextView = rootView.findViewById(id);
      if (TimeStampTextView == null) {
        break missingId;
      }

      id = R.id.TimeStampTvTitle;
      TextView TimeStampTvTitle = rootView.findViewById(id);
      if (TimeStampTvTitle == null) {
        break missingId;
      }

      id = R.id.tipsTimeStamp;
      TextView tipsTimeStamp = rootView.findViewById(id);
      if (tipsTimeStamp == null) {
        break missingId;
      }

      id = R.id.tsWaitingSnapsoht;
      LinearLayout tsWaitingSnapsoht = rootView.findViewById(id);
      if (tsWaitingSnapsoht == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException
      // is thrown here.
      return new AdvancedsettingTimestampBinding((LinearLayout) rootView,
          TimeStampBackColorSeekBar, TimeStampBtnBack, TimeStampBtnRefresh, TimeStampBtnSubmit,
          TimeStampButton0, TimeStampButton1, TimeStampButton2, TimeStampButton3, TimeStampButton4,
          TimeStampFrontColorSeekBar, TimeStampIvSnapshot, TimeStampLayout, TimeStampRootLayout,
          TimeStampTextView, TimeStampTvTitle, tipsTimeStamp, tsWaitingSnapsoht);
    }
    // If TimeStampButton3 is missing, the loop stops there and the message ends with
    // ":id/TimeStampButton3", which names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
