/*
 * Binds the device list layout: a LinearLayout root with camera name and status text, connection
 * and arm-state icons, a screenshot image, a hardware decode texture view and rows for setting,
 * event and delete actions. inflate builds the tree and passes it to bind, which looks up each
 * child by ID in a fixed order and hands them all to the private constructor. Most children are
 * required, and a missing one stops binding with an exception naming it; three image views may be
 * absent and then stay null. The binding holds only final references, so one instance maps one
 * inflated tree.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.lorsatec.view.TouchedTextureView;

public final class DevListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView camName1;

  @NonNull
  public final TextView camStatus1;

  @NonNull
  public final ImageView devListArmStatus;

  @NonNull
  public final LinearLayout devListSettingLayout;

  /**
   * May be null when the layout lacks img_del1, so callers must check it before use, unlike the
   * non-null fields.
   */
  @Nullable
  public final ImageView imgDel1;

  @Nullable
  public final ImageView imgEdit1;

  @Nullable
  public final ImageView imgEventlist;

  @NonNull
  public final ImageView imgEventlistTop;

  @NonNull
  public final ImageView imgSegment;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final LinearLayout layoutCamInfo;

  @NonNull
  public final LinearLayout linoutDeleteInMain;

  @NonNull
  public final LinearLayout linoutEventInMain;

  @NonNull
  public final LinearLayout linoutSettingInMain;

  @NonNull
  public final ImageView productType;

  @NonNull
  public final RelativeLayout relativeLayoutMain;

  /**
   * bind only casts this view, so the layout element must be this class or a subclass.
   */
  @NonNull
  public final TouchedTextureView ttvHwDecodeView;

  @NonNull
  public final TextView tvConnectStatus;

  /**
   * Private so every instance comes from bind, which has already checked each non-null argument;
   * the argument order must match the call at the end of bind.
   */
  private DevListBinding(@NonNull LinearLayout rootView, @NonNull TextView camName1,
      @NonNull TextView camStatus1, @NonNull ImageView devListArmStatus,
      @NonNull LinearLayout devListSettingLayout, @Nullable ImageView imgDel1,
      @Nullable ImageView imgEdit1, @Nullable ImageView imgEventlist,
      @NonNull ImageView imgEventlistTop, @NonNull ImageView imgSegment,
      @NonNull ImageView ivConnectStatus, @NonNull ImageView ivScreenShot,
      @NonNull LinearLayout layoutCamInfo, @NonNull LinearLayout linoutDeleteInMain,
      @NonNull LinearLayout linoutEventInMain, @NonNull LinearLayout linoutSettingInMain,
      @NonNull ImageView productType, @NonNull RelativeLayout relativeLayoutMain,
      @NonNull TouchedTextureView ttvHwDecodeView, @NonNull TextView tvConnectStatus) {
    this.rootView = rootView;
    this.camName1 = camName1;
    this.camStatus1 = camStatus1;
    this.devListArmStatus = devListArmStatus;
    this.devListSettingLayout = devListSettingLayout;
    this.imgDel1 = imgDel1;
    this.imgEdit1 = imgEdit1;
    this.imgEventlist = imgEventlist;
    this.imgEventlistTop = imgEventlistTop;
    this.imgSegment = imgSegment;
    this.ivConnectStatus = ivConnectStatus;
    this.ivScreenShot = ivScreenShot;
    this.layoutCamInfo = layoutCamInfo;
    this.linoutDeleteInMain = linoutDeleteInMain;
    this.linoutEventInMain = linoutEventInMain;
    this.linoutSettingInMain = linoutSettingInMain;
    this.productType = productType;
    this.relativeLayoutMain = relativeLayoutMain;
    this.ttvHwDecodeView = ttvHwDecodeView;
    this.tvConnectStatus = tvConnectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to derive layout params here; when attachToParent is true the view
    // is added by hand below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.dev_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevListBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed required lookup breaks out of this block to the shared error path below; the
    // return inside runs only when every check passes.
    missingId: {
      id = R.id.cam_name1;
      TextView camName1 = (TextView) rootView.findViewById(id);
      if (camName1 == null) {
        break missingId;
      }

      id = R.id.cam_status1;
      TextView camStatus1 = (TextView) rootView.findViewById(id);
      if (camStatus1 == null) {
        break missingId;
      }

      id = R.id.dev_list_ArmStatus;
      ImageView devListArmStatus = (ImageView) rootView.findViewById(id);
      if (devListArmStatus == null) {
        break missingId;
      }

      id = R.id.dev_list_setting_layout;
      LinearLayout devListSettingLayout = (LinearLayout) rootView.findViewById(id);
      if (devListSettingLayout == null) {
        break missingId;
      }

      // These three views are optional in the layout.
      ImageView imgDel1 = (ImageView) rootView.findViewById(R.id.img_del1);

      // Like imgDel1, these lookups leave id untouched and never break, so a missing view becomes
      // a null field rather than an error.
      ImageView imgEdit1 = (ImageView) rootView.findViewById(R.id.img_edit1);

      ImageView imgEventlist = (ImageView) rootView.findViewById(R.id.img_eventlist);

      // Required lookups resume here; id is set first so that a failure reports img_eventlist_top
      // and not an earlier ID.
      id = R.id.img_eventlist_top;
      ImageView imgEventlistTop = (ImageView) rootView.findViewById(id);
      if (imgEventlistTop == null) {
        break missingId;
      }

      id = R.id.img_segment;
      ImageView imgSegment = (ImageView) rootView.findViewById(id);
      if (imgSegment == null) {
        break missingId;
      }

      id = R.id.ivConnectStatus;
      ImageView ivConnectStatus = (ImageView) rootView.findViewById(id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.ivScreenShot;
      ImageView ivScreenShot = (ImageView) rootView.findViewById(id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.layout_cam_info;
      LinearLayout layoutCamInfo = (LinearLayout) rootView.findViewById(id);
      if (layoutCamInfo == null) {
        break missingId;
      }

      id = R.id.linoutDeleteInMain;
      LinearLayout linoutDeleteInMain = (LinearLayout) rootView.findViewById(id);
      if (linoutDeleteInMain == null) {
        break missingId;
      }

      id = R.id.linoutEventInMain;
      LinearLayout linoutEventInMain = (LinearLayout) rootView.findViewById(id);
      if (linoutEventInMain == null) {
        break missingId;
      }

      id = R.id.linoutSettingInMain;
      LinearLayout linoutSettingInMain = (LinearLayout) rootView.findViewById(id);
      if (linoutSettingInMain == null) {
        break missingId;
      }

      id = R.id.product_type;
      ImageView productType = (ImageView) rootView.findViewById(id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMain;
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutMain == null) {
        break missingId;
      }

      id = R.id.ttvHwDecodeView;
      // A view with this ID but of another class would fail the cast with ClassCastException, not
      // with the missing-view message.
      TouchedTextureView ttvHwDecodeView = (TouchedTextureView) rootView.findViewById(id);
      if (ttvHwDecodeView == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = (TextView) rootView.findViewById(id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here even after every child was found.
      return new DevListBinding((LinearLayout) rootView, camName1, camStatus1, devListArmStatus,
          devListSettingLayout, imgDel1, imgEdit1, imgEventlist, imgEventlistTop, imgSegment,
          ivConnectStatus, ivScreenShot, layoutCamInfo, linoutDeleteInMain, linoutEventInMain,
          linoutSettingInMain, productType, relativeLayoutMain, ttvHwDecodeView, tvConnectStatus);
    }
    // Reached only by a break. For example, if cam_status1 is absent, id equals R.id.cam_status1
    // and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
