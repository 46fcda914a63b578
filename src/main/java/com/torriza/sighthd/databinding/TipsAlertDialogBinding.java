/*
 * Binds the tips_alert_dialog layout to seventeen typed child references under a ConstraintLayout
 * root. These cover title, message, image and OK/cancel text views, a checkbox with a status
 * label, an edit text inside its own RelativeLayout, a switch row, and a progress layer with a
 * ProgressBar and several progress text views. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up every child in the order declared and builds the binding only
 * when all are found; otherwise it throws a NullPointerException naming the first ID that could
 * not be found.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class TipsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The OK and cancel controls are plain TextViews, not Buttons, so click handling is attached to
   * TextViews.
   */
  @NonNull
  public final TextView tipsDialogCancel;

  /**
   * The checkbox and its status TextView are separate views, found under separate IDs.
   */
  @NonNull
  public final CheckBox tipsDialogCheckbox;

  @NonNull
  public final TextView tipsDialogCheckboxStatus;

  /**
   * The edit text and the RelativeLayout that contains it are both exposed, so callers can change
   * the text or the whole container.
   */
  @NonNull
  public final EditText tipsDialogEditText;

  @NonNull
  public final RelativeLayout tipsDialogEditTextLayout;

  @NonNull
  public final ImageView tipsDialogIV;

  @NonNull
  public final TextView tipsDialogMsg;

  @NonNull
  public final TextView tipsDialogOk;

  /**
   * The progress layer is a LinearLayout; the ProgressBar and the progress and percentage
   * TextViews are exposed as separate fields.
   */
  @NonNull
  public final LinearLayout tipsDialogProgressLayer;

  @NonNull
  public final TextView tipsDialogSwText;

  /**
   * The switch row is a LinearLayout with its own label field, tipsDialogSwText.
   */
  @NonNull
  public final LinearLayout tipsDialogSwitchLayer;

  @NonNull
  public final TextView tipsDialogTitle;

  @NonNull
  public final ProgressBar tipsProgressBar;

  @NonNull
  public final TextView tvCurPercentage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressMsg;

  @NonNull
  public final TextView tvTotalPercentage;

  /**
   * Private and called only from bind, after each of the seventeen arguments has been checked
   * non-null; the arguments follow field order, so a new view means changing the fields, this
   * signature and the call in bind together.
   */
  private TipsAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tipsDialogCancel, @NonNull CheckBox tipsDialogCheckbox,
      @NonNull TextView tipsDialogCheckboxStatus, @NonNull EditText tipsDialogEditText,
      @NonNull RelativeLayout tipsDialogEditTextLayout, @NonNull ImageView tipsDialogIV,
      @NonNull TextView tipsDialogMsg, @NonNull TextView tipsDialogOk,
      @NonNull LinearLayout tipsDialogProgressLayer, @NonNull TextView tipsDialogSwText,
      @NonNull LinearLayout tipsDialogSwitchLayer, @NonNull TextView tipsDialogTitle,
      @NonNull ProgressBar tipsProgressBar, @NonNull TextView tvCurPercentage,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressMsg,
      @NonNull TextView tvTotalPercentage) {
    this.rootView = rootView;
    this.tipsDialogCancel = tipsDialogCancel;
    this.tipsDialogCheckbox = tipsDialogCheckbox;
    this.tipsDialogCheckboxStatus = tipsDialogCheckboxStatus;
    this.tipsDialogEditText = tipsDialogEditText;
    this.tipsDialogEditTextLayout = tipsDialogEditTextLayout;
    this.tipsDialogIV = tipsDialogIV;
    this.tipsDialogMsg = tipsDialogMsg;
    this.tipsDialogOk = tipsDialogOk;
    this.tipsDialogProgressLayer = tipsDialogProgressLayer;
    this.tipsDialogSwText = tipsDialogSwText;
    this.tipsDialogSwitchLayer = tipsDialogSwitchLayer;
    this.tipsDialogTitle = tipsDialogTitle;
    this.tipsProgressBar = tipsProgressBar;
    this.tvCurPercentage = tvCurPercentage;
    this.tvProgress = tvProgress;
    this.tvProgressMsg = tvProgressMsg;
    this.tvTotalPercentage = tvTotalPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root rather than parent; if
    // attachToParent is true, parent gets it through addView and must not be null.
    View root = inflater.inflate(R.layout.tips_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id before calling findViewById, so a break leaves id holding the
    // ID of the view that was not found, which the code after the block reports.
    missingId: {
      // The lookups run in declaration order, so if several views are missing only the earliest
      // one, starting with this one, is named in the exception.
      id = R.id.tipsDialogCancel;
      TextView tipsDialogCancel = rootView.findViewById(id);
      if (tipsDialogCancel == null) {
        break missingId;
      }

      id = R.id.tipsDialogCheckbox;
      CheckBox tipsDialogCheckbox = rootView.findViewById(id);
      if (tipsDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.tipsDialogCheckboxStatus;
      TextView tipsDialogCheckboxStatus = rootView.findViewById(id);
      if (tipsDialogCheckboxStatus == null) {
        break missingId;
      }

      // Looked up as an EditText; if a view with this ID has an incompatible type, the assignment
      // throws ClassCastException rather than reaching the missing-ID path.
      id = R.id.tipsDialogEditText;
      EditText tipsDialogEditText = rootView.findViewById(id);
      if (tipsDialogEditText == null) {
        break missingId;
      }

      id = R.id.tipsDialogEditTextLayout;
      RelativeLayout tipsDialogEditTextLayout = rootView.findViewById(id);
      if (tipsDialogEditTextLayout == null) {
        break missingId;
      }

      id = R.id.tipsDialogIV;
      ImageView tipsDialogIV = rootView.findViewById(id);
      if (tipsDialogIV == null) {
        break missingId;
      }

      id = R.id.tipsDialogMsg;
      TextView tipsDialogMsg = rootView.findViewById(id);
      if (tipsDialogMsg == null) {
        break missingId;
      }

      id = R.id.tipsDialogOk;
      TextView tipsDialogOk = rootView.findViewById(id);
      if (tipsDialogOk == null) {
        break missingId;
      }

      id = R.id.tipsDialogProgressLayer;
      LinearLayout tipsDialogProgressLayer = rootView.findViewById(id);
      if (tipsDialogProgressLayer == null) {
        break missingId;
      }

      id = R.id.tipsDialogSwText;
      TextView tipsDialogSwText = rootView.findViewById(id);
      if (tipsDialogSwText == null) {
        break missingId;
      }

      id = R.id.tipsDialogSwitchLayer;
      LinearLayout tipsDialogSwitchLayer = rootView.findViewById(id);
      if (tipsDialogSwitchLayer == null) {
        break missingId;
      }

      id = R.id.tipsDialogTitle;
      TextView tipsDialogTitle = rootView.findViewById(id);
      if (tipsDialogTitle == null) {
        break missingId;
      }

      // The ProgressBar is checked like the TextViews; a missing progress widget aborts the whole
      // bind just as a missing title would.
      id = R.id.tipsProgressBar;
      ProgressBar tipsProgressBar = rootView.findViewById(id);
      if (tipsProgressBar == null) {
        break missingId;
      }

      id = R.id.tvCurPercentage;
      TextView tvCurPercentage = rootView.findViewById(id);
      if (tvCurPercentage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressMsg;
      TextView tvProgressMsg = rootView.findViewById(id);
      if (tvProgressMsg == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call means all seventeen references are
      // non-null.
      id = R.id.tvTotalPercentage;
      TextView tvTotalPercentage = rootView.findViewById(id);
      if (tvTotalPercentage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException here
      // instead of the NullPointerException below.
      return new TipsAlertDialogBinding((ConstraintLayout) rootView, tipsDialogCancel,
          tipsDialogCheckbox, tipsDialogCheckboxStatus, tipsDialogEditText, tipsDialogEditTextLayout,
          tipsDialogIV, tipsDialogMsg, tipsDialogOk, tipsDialogProgressLayer, tipsDialogSwText,
          tipsDialogSwitchLayer, tipsDialogTitle, tipsProgressBar, tvCurPercentage, tvProgress,
          tvProgressMsg, tvTotalPercentage);
    }
    // Reached only through a break, so id has always been assigned by this point; getResourceName
    // converts it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
