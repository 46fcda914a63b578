/*
 * Binds the portrait live-view layout: seven Buttons, five ImageViews including four arrow images,
 * six LinearLayouts, two RelativeLayouts, a Spinner, four TextViews and one TouchedView, all under
 * a LinearLayout root. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind searches the root for the 26 child views one at a time in declaration
 * order and builds the binding only after every lookup succeeds, so no public field of a returned
 * instance is null. Instances hold nothing beyond these final references.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.lorsatec.view.TouchedView;

public final class LiveviewPortraitScBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDoorOpen;

  @NonNull
  public final Button btnDoorOpenWithoutPower;

  @NonNull
  public final Button btnIntercomm;

  @NonNull
  public final Button btnPtzZero;

  @NonNull
  public final Button btnRec;

  @NonNull
  public final Button btnSnapshot;

  @NonNull
  public final Button btnSound;

  @NonNull
  public final ImageView imgvUsingIntercom;

  @NonNull
  public final LinearLayout linoutCameraIndex;

  @NonNull
  public final LinearLayout linoutCameraInfoSet;

  @NonNull
  public final LinearLayout linoutFunctionsSet;

  @NonNull
  public final LinearLayout linoutOffline;

  @NonNull
  public final LinearLayout linoutRecordingNow;

  @NonNull
  public final LinearLayout linoutViewArea;

  @NonNull
  public final ImageView ptArrowDown;

  @NonNull
  public final ImageView ptArrowLeft;

  @NonNull
  public final ImageView ptArrowRight;

  @NonNull
  public final ImageView ptArrowUp;

  @NonNull
  public final RelativeLayout ptLinearLayout;

  @NonNull
  public final RelativeLayout relaoutViewParent;

  @NonNull
  public final Spinner spnCameraIndex;

  /**
   * Its class comes from another package and is only stored here; bind requires the view with this
   * id to be of that class.
   */
  @NonNull
  public final TouchedView tochvLiveView;

  @NonNull
  public final TextView txvCameraName;

  @NonNull
  public final TextView txvConnectStatus;

  @NonNull
  public final TextView txvReso;

  @NonNull
  public final TextView txvSessionInfo;

  /**
   * Private and reached only from bind, after all 27 references have been checked; the argument
   * order must match the call at the end of bind, since many parameters share a type and a swap
   * would still compile.
   */
  private LiveviewPortraitScBinding(@NonNull LinearLayout rootView, @NonNull Button btnDoorOpen,
      @NonNull Button btnDoorOpenWithoutPower, @NonNull Button btnIntercomm,
      @NonNull Button btnPtzZero, @NonNull Button btnRec, @NonNull Button btnSnapshot,
      @NonNull Button btnSound, @NonNull ImageView imgvUsingIntercom,
      @NonNull LinearLayout linoutCameraIndex, @NonNull LinearLayout linoutCameraInfoSet,
      @NonNull LinearLayout linoutFunctionsSet, @NonNull LinearLayout linoutOffline,
      @NonNull LinearLayout linoutRecordingNow, @NonNull LinearLayout linoutViewArea,
      @NonNull ImageView ptArrowDown, @NonNull ImageView ptArrowLeft,
      @NonNull ImageView ptArrowRight, @NonNull ImageView ptArrowUp,
      @NonNull RelativeLayout ptLinearLayout, @NonNull RelativeLayout relaoutViewParent,
      @NonNull Spinner spnCameraIndex, @NonNull TouchedView tochvLiveView,
      @NonNull TextView txvCameraName, @NonNull TextView txvConnectStatus,
      @NonNull TextView txvReso, @NonNull TextView txvSessionInfo) {
    this.rootView = rootView;
    this.btnDoorOpen = btnDoorOpen;
    this.btnDoorOpenWithoutPower = btnDoorOpenWithoutPower;
    this.btnIntercomm = btnIntercomm;
    this.btnPtzZero = btnPtzZero;
    this.btnRec = btnRec;
    this.btnSnapshot = btnSnapshot;
    this.btnSound = btnSound;
    this.imgvUsingIntercom = imgvUsingIntercom;
    this.linoutCameraIndex = linoutCameraIndex;
    this.linoutCameraInfoSet = linoutCameraInfoSet;
    this.linoutFunctionsSet = linoutFunctionsSet;
    this.linoutOffline = linoutOffline;
    this.linoutRecordingNow = linoutRecordingNow;
    this.linoutViewArea = linoutViewArea;
    this.ptArrowDown = ptArrowDown;
    this.ptArrowLeft = ptArrowLeft;
    this.ptArrowRight = ptArrowRight;
    this.ptArrowUp = ptArrowUp;
    this.ptLinearLayout = ptLinearLayout;
    this.relaoutViewParent = relaoutViewParent;
    this.spnCameraIndex = spnCameraIndex;
    this.tochvLiveView = tochvLiveView;
    this.txvCameraName = txvCameraName;
    this.txvConnectStatus = txvConnectStatus;
    this.txvReso = txvReso;
    this.txvSessionInfo = txvSessionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewPortraitScBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewPortraitScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attachment is
    // left to the next lines.
    View root = inflater.inflate(R.layout.liveview_portrait_sc, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every child, so a layout resource lacking one of the ids fails here rather than
    // later when the field is used.
    return bind(root);
  }

  @NonNull
  public static LiveviewPortraitScBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup leaves this block through break with id set to that lookup's id, skipping
    // the return and falling through to the exception below.
    missingId: {
      id = R.id.btnDoorOpen;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // local type, so a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      Button btnDoorOpen = rootView.findViewById(id);
      if (btnDoorOpen == null) {
        break missingId;
      }

      id = R.id.btnDoorOpenWithoutPower;
      Button btnDoorOpenWithoutPower = rootView.findViewById(id);
      if (btnDoorOpenWithoutPower == null) {
        break missingId;
      }

      id = R.id.btnIntercomm;
      Button btnIntercomm = rootView.findViewById(id);
      if (btnIntercomm == null) {
        break missingId;
      }

      id = R.id.btnPtzZero;
      Button btnPtzZero = rootView.findViewById(id);
      if (btnPtzZero == null) {
        break missingId;
      }

      id = R.id.btnRec;
      Button btnRec = rootView.findViewById(id);
      if (btnRec == null) {
        break missingId;
      }

      id = R.id.btnSnapshot;
      Button btnSnapshot = rootView.findViewById(id);
      if (btnSnapshot == null) {
        break missingId;
      }

      id = R.id.btnSound;
      Button btnSound = rootView.findViewById(id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.imgvUsingIntercom;
      ImageView imgvUsingIntercom = rootView.findViewById(id);
      if (imgvUsingIntercom == null) {
        break missingId;
      }

      id = R.id.linoutCameraIndex;
      LinearLayout linoutCameraIndex = rootView.findViewById(id);
      if (linoutCameraIndex == null) {
        break missingId;
      }

      id = R.id.linoutCameraInfoSet;
      LinearLayout linoutCameraInfoSet = rootView.findViewById(id);
      if (linoutCameraInfoSet == null) {
        break missingId;
      }

      id = R.id.linoutFunctionsSet;
      LinearLayout linoutFunctionsSet = rootView.findViewById(id);
      if (linoutFunctionsSet == null) {
        break missingId;
      }

      id = R.id.linoutOffline;
      LinearLayout linoutOffline = rootView.findViewById(id);
      if (linoutOffline == null) {
        break missingId;
      }

      id = R.id.linoutRecordingNow;
      LinearLayout linoutRecordingNow = rootView.findViewById(id);
      if (linoutRecordingNow == null) {
        break missingId;
      }

      id = R.id.linoutViewArea;
      LinearLayout linoutViewArea = rootView.findViewById(id);
      if (linoutViewArea == null) {
        break missingId;
      }

      id = R.id.pt_arrow_down;
      ImageView ptArrowDown = rootView.findViewById(id);
      if (ptArrowDown == null) {
        break missingId;
      }

      id = R.id.pt_arrow_left;
      ImageView ptArrowLeft = rootView.findViewById(id);
      if (ptArrowLeft == null) {
        break missingId;
      }

      id = R.id.pt_arrow_right;
      ImageView ptArrowRight = rootView.findViewById(id);
      if (ptArrowRight == null) {
        break missingId;
      }

      id = R.id.pt_arrow_up;
      ImageView ptArrowUp = rootView.findViewById(id);
      if (ptArrowUp == null) {
        break missingId;
      }

      // The view with id pt_linear_layout must be a RelativeLayout to match the declared type
      // here.
      id = R.id.pt_linear_layout;
      RelativeLayout ptLinearLayout = rootView.findViewById(id);
      if (ptLinearLayout == null) {
        break missingId;
      }

      id = R.id.relaoutViewParent;
      RelativeLayout relaoutViewParent = rootView.findViewById(id);
      if (relaoutViewParent == null) {
        break missingId;
      }

      id = R.id.spnCameraIndex;
      Spinner spnCameraIndex = rootView.findViewById(id);
      if (spnCameraIndex == null) {
        break missingId;
      }

      id = R.id.tochvLiveView;
      TouchedView tochvLiveView = rootView.findViewById(id);
      if (tochvLiveView == null) {
        break missingId;
      }

      id = R.id.txvCameraName;
      TextView txvCameraName = rootView.findViewById(id);
      if (txvCameraName == null) {
        break missingId;
      }

      id = R.id.txvConnectStatus;
      TextView txvConnectStatus = rootView.findViewById(id);
      if (txvConnectStatus == null) {
        break missingId;
      }

      id = R.id.txvReso;
      TextView txvReso = rootView.findViewById(id);
      if (txvReso == null) {
        break missingId;
      }

      id = R.id.txvSessionInfo;
      TextView txvSessionInfo = rootView.findViewById(id);
      if (txvSessionInfo == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the root must itself be a LinearLayout
      // or this cast throws ClassCastException.
      return new LiveviewPortraitScBinding((LinearLayout) rootView, btnDoorOpen,
          btnDoorOpenWithoutPower, btnIntercomm, btnPtzZero, btnRec, btnSnapshot, btnSound,
          imgvUsingIntercom, linoutCameraIndex, linoutCameraInfoSet, linoutFunctionsSet,
          linoutOffline, linoutRecordingNow, linoutViewArea, ptArrowDown, ptArrowLeft,
          ptArrowRight, ptArrowUp, ptLinearLayout, relaoutViewParent, spnCameraIndex,
          tochvLiveView, txvCameraName, txvConnectStatus, txvReso, txvSessionInfo);
    }
    // Worked case: if the 14 views from btnDoorOpen through linoutViewArea are found but
    // pt_arrow_down is not, id equals R.id.pt_arrow_down here, the 11 later lookups never run, and
    // the message names that id in package:id/entry form; getResourceName throws
    // Resources.NotFoundException if the id has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; later ids are never checked, so other gaps
    // go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
