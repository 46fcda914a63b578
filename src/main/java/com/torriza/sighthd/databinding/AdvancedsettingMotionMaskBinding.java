/*
 * Connects the motion-mask settings screen's layout to typed view fields, so callers need not look
 * up each view by ID. Callers get an instance from one of the two inflate methods, which inflate
 * the layout and pass its root to bind, or call bind directly on a view they already inflated.
 * bind looks up each child in field order, and stops at the first required view that is missing.
 * All fields are final and set once in the private constructor, so the views stay fixed for the
 * binding's lifetime.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.lorsatec.view.DrawView;
import com.kyleduo.switchbutton.SwitchButton;

public final class AdvancedsettingMotionMaskBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a plain View, because bind passes the view found under
   * action_bar_root to ActionbarTitleBinding.bind.
   */
  @NonNull
  public final ActionbarTitleBinding actionBarRoot;

  @NonNull
  public final ImageView ivRoiZone1Del;

  @NonNull
  public final ImageView ivRoiZone2Del;

  @NonNull
  public final ImageView ivRoiZone3Del;

  @NonNull
  public final ImageView ivRoiZoneFull;

  @NonNull
  public final LinearLayout maskControlLayoutRoot;

  @NonNull
  public final TextView motionMaskBtnRefresh;

  @NonNull
  public final TextView motionMaskBtnSubmit;

  @NonNull
  public final Button motionMaskButtonClean;

  @NonNull
  public final Button motionMaskButtonTwoFifthsOfTheRight;

  @NonNull
  public final DrawView motionMaskDrawView;

  @NonNull
  public final ImageView motionMaskIvSnapshot;

  @NonNull
  public final Button motionMaskThreeFifthsOfTheLeft;

  @NonNull
  public final LinearLayout msWaitingSnapsoht;

  @NonNull
  public final LinearLayout roiControlLayoutRoot;

  @NonNull
  public final TextView settingAdvancedCloudName;

  /**
   * This is the only field in the class that may be null, because bind does no null check for it,
   * so callers must test it before use.
   */
  @Nullable
  public final SwitchButton swShowDetectionArea;

  @NonNull
  public final TextView tvRoiZone1;

  @NonNull
  public final TextView tvRoiZone2;

  @NonNull
  public final TextView tvRoiZone3;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * required lookup has returned non-null.
   */
  private AdvancedsettingMotionMaskBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarTitleBinding actionBarRoot, @NonNull ImageView ivRoiZone1Del,
      @NonNull ImageView ivRoiZone2Del, @NonNull ImageView ivRoiZone3Del,
      @NonNull ImageView ivRoiZoneFull, @NonNull LinearLayout maskControlLayoutRoot,
      @NonNull TextView motionMaskBtnRefresh, @NonNull TextView motionMaskBtnSubmit,
      @NonNull Button motionMaskButtonClean, @NonNull Button motionMaskButtonTwoFifthsOfTheRight,
      @NonNull DrawView motionMaskDrawView, @NonNull ImageView motionMaskIvSnapshot,
      @NonNull Button motionMaskThreeFifthsOfTheLeft, @NonNull LinearLayout msWaitingSnapsoht,
      @NonNull LinearLayout roiControlLayoutRoot, @NonNull TextView settingAdvancedCloudName,
      @Nullable SwitchButton swShowDetectionArea, @NonNull TextView tvRoiZone1,
      @NonNull TextView tvRoiZone2, @NonNull TextView tvRoiZone3) {
    this.rootView = rootView;
    this.actionBarRoot = actionBarRoot;
    this.ivRoiZone1Del = ivRoiZone1Del;
    this.ivRoiZone2Del = ivRoiZone2Del;
    this.ivRoiZone3Del = ivRoiZone3Del;
    this.ivRoiZoneFull = ivRoiZoneFull;
    this.maskControlLayoutRoot = maskControlLayoutRoot;
    this.motionMaskBtnRefresh = motionMaskBtnRefresh;
    this.motionMaskBtnSubmit = motionMaskBtnSubmit;
    this.motionMaskButtonClean = motionMaskButtonClean;
    this.motionMaskButtonTwoFifthsOfTheRight = motionMaskButtonTwoFifthsOfTheRight;
    this.motionMaskDrawView = motionMaskDrawView;
    this.motionMaskIvSnapshot = motionMaskIvSnapshot;
    this.motionMaskThreeFifthsOfTheLeft = motionMaskThreeFifthsOfTheLeft;
    this.msWaitingSnapsoht = msWaitingSnapsoht;
    this.roiControlLayoutRoot = roiControlLayoutRoot;
    this.settingAdvancedCloudName = settingAdvancedCloudName;
    this.swShowDetectionArea = swShowDetectionArea;
    this.tvRoiZone1 = tvRoiZone1;
    this.tvRoiZone2 = tvRoiZone2;
    this.tvRoiZone3 = tvRoiZone3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to any view.
   */
  @NonNull
  public static AdvancedsettingMotionMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingMotionMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the attach to the step below.
    View root = inflater.inflate(R.layout.advancedsetting_motion_mask, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingMotionMaskBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A labeled block so that any failed lookup can jump straight to the error path below without
    // running the later lookups.
    missingId: {
      id = R.id.action_bar_root;
      View actionBarRoot = rootView.findViewById(id);
      if (actionBarRoot == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      ActionbarTitleBinding binding_actionBarRoot = ActionbarTitleBinding.bind(actionBarRoot);

      id = R.id.ivRoiZone1Del;
      ImageView ivRoiZone1Del = rootView.findViewById(id);
      if (ivRoiZone1Del == null) {
        break missingId;
      }

      id = R.id.ivRoiZone2Del;
      ImageView ivRoiZone2Del = rootView.findViewById(id);
      if (ivRoiZone2Del == null) {
        break missingId;
      }

      id = R.id.ivRoiZone3Del;
      ImageView ivRoiZone3Del = rootView.findViewById(id);
      if (ivRoiZone3Del == null) {
        break missingId;
      }

      id = R.id.ivRoiZoneFull;
      ImageView ivRoiZoneFull = rootView.findViewById(id);
      if (ivRoiZoneFull == null) {
        break missingId;
      }

      id = R.id.maskControlLayoutRoot;
      LinearLayout maskControlLayoutRoot = rootView.findViewById(id);
      if (maskControlLayoutRoot == null) {
        break missingId;
      }

      id = R.id.motionMaskBtnRefresh;
      TextView motionMaskBtnRefresh = rootView.findViewById(id);
      if (motionMaskBtnRefresh == null) {
        break missingId;
      }

      id = R.id.motionMaskBtnSubmit;
      TextView motionMaskBtnSubmit = rootView.findViewById(id);
      if (motionMaskBtnSubmit == null) {
        break missingId;
      }

      id = R.id.motionMaskButtonClean;
      Button motionMaskButtonClean = rootView.findViewById(id);
      if (motionMaskButtonClean == null) {
        break missingId;
      }

      id = R.id.motionMaskButtonTwoFifthsOfTheRight;
      Button motionMaskButtonTwoFifthsOfTheRight = rootView.findViewById(id);
      if (motionMaskButtonTwoFifthsOfTheRight == null) {
        break missingId;
      }

      id = R.id.motionMaskDrawView;
      DrawView motionMaskDrawView = rootView.findViewById(id);
      if (motionMaskDrawView == null) {
        break missingId;
      }

      id = R.id.motionMaskIvSnapshot;
      ImageView motionMaskIvSnapshot = rootView.findViewById(id);
      if (motionMaskIvSnapshot == null) {
        break missingId;
      }

      id = R.id.motionMaskThreeFifthsOfTheLeft;
      Button motionMaskThreeFifthsOfTheLeft = rootView.findViewById(id);
      if (motionMaskThreeFifthsOfTheLeft == null) {
        break missingId;
      }

      id = R.id.msWaitingSnapsoht;
      LinearLayout msWaitingSnapsoht = rootView.findViewById(id);
      if (msWaitingSnapsoht == null) {
        break missingId;
      }

      id = R.id.roiControlLayoutRoot;
      LinearLayout roiControlLayoutRoot = rootView.findViewById(id);
      if (roiControlLayoutRoot == null) {
        break missingId;
      }

      id = R.id.settingAdvancedCloudName;
      TextView settingAdvancedCloudName = rootView.findViewById(id);
      if (settingAdvancedCloudName == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.swShowDetectionArea;
      // With no check here, a missing switch leaves this null, and the null is stored in the
      // field.
      SwitchButton swShowDetectionArea = rootView.findViewById(id);

      id = R.id.tvRoiZone1;
      TextView tvRoiZone1 = rootView.findViewById(id);
      if (tvRoiZone1 == null) {
        break missingId;
      }

      id = R.id.tvRoiZone2;
      TextView tvRoiZone2 = rootView.findViewById(id);
      if (tvRoiZone2 == null) {
        break missingId;
      }

      id = R.id.tvRoiZone3;
      TextView tvRoiZone3 = rootView.findViewById(id);
      if (tvRoiZone3 == null) {
        break missingId;
      }

      // Reached only when all required views exist, and the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new AdvancedsettingMotionMaskBinding((LinearLayout) rootView, binding_actionBarRoot,
          ivRoiZone1Del, ivRoiZone2Del, ivRoiZone3Del, ivRoiZoneFull, maskControlLayoutRoot,
          motionMaskBtnRefresh, motionMaskBtnSubmit, motionMaskButtonClean,
          motionMaskButtonTwoFifthsOfTheRight, motionMaskDrawView, motionMaskIvSnapshot,
          motionMaskThreeFifthsOfTheLeft, msWaitingSnapsoht, roiControlLayoutRoot,
          settingAdvancedCloudName, swShowDetectionArea, tvRoiZone1, tvRoiZone2, tvRoiZone3);
    }
    // getResourceName gives the full package:type/entry form, so if tvRoiZone2 is missing, id
    // still holds R.id.tvRoiZone2 and the message ends in ":id/tvRoiZone2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
