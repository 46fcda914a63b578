/*
 * Holds direct references to the views of the main layout so callers can reach them without
 * repeated lookups. Instances come from inflate, which builds the layout tree and passes its root
 * to bind, or from bind directly for a tree that already exists. bind looks up each of the
 * eighteen required views by ID under the root, in a fixed order, and builds an instance only when
 * every one is present; otherwise it throws and names the first missing ID. The root must be a
 * LinearLayout because bind casts it to that type, and every field is final and set once by the
 * private constructor.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class MainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which the
   * ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is found under the root by bind, and bind refuses to build an
   * instance when any lookup fails, so none of them is null on a built binding.
   */
  @NonNull
  public final RecyclerView DevicesListRecycleView;

  @NonNull
  public final LinearLayout functionbarView;

  @NonNull
  public final Button imgAddDevice;

  @NonNull
  public final Button imgEvent;

  @NonNull
  public final Button imgInfo;

  @NonNull
  public final Button imgQuadView;

  @NonNull
  public final Button imgReconn;

  @NonNull
  public final Button imgSetting;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llImgEvent;

  @NonNull
  public final LinearLayout llImgQuadView;

  @NonNull
  public final ListView lstCams;

  @NonNull
  public final TextView textAddDevice;

  @NonNull
  public final TextView textEvent;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textQuadView;

  @NonNull
  public final TextView textReconn;

  @NonNull
  public final TextView textSetting;

  /**
   * Private so that bind is the only way to create an instance; it stores only references that
   * bind has already checked.
   */
  private MainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView DevicesListRecycleView, @NonNull LinearLayout functionbarView,
      @NonNull Button imgAddDevice, @NonNull Button imgEvent, @NonNull Button imgInfo,
      @NonNull Button imgQuadView, @NonNull Button imgReconn, @NonNull Button imgSetting,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llImgEvent,
      @NonNull LinearLayout llImgQuadView, @NonNull ListView lstCams,
      @NonNull TextView textAddDevice, @NonNull TextView textEvent, @NonNull TextView textInfo,
      @NonNull TextView textQuadView, @NonNull TextView textReconn, @NonNull TextView textSetting) {
    this.rootView = rootView;
    this.DevicesListRecycleView = DevicesListRecycleView;
    this.functionbarView = functionbarView;
    this.imgAddDevice = imgAddDevice;
    this.imgEvent = imgEvent;
    this.imgInfo = imgInfo;
    this.imgQuadView = imgQuadView;
    this.imgReconn = imgReconn;
    this.imgSetting = imgSetting;
    this.linearLayout = linearLayout;
    this.llImgEvent = llImgEvent;
    this.llImgQuadView = llImgQuadView;
    this.lstCams = lstCams;
    this.textAddDevice = textAddDevice;
    this.textEvent = textEvent;
    this.textInfo = textInfo;
    this.textQuadView = textQuadView;
    this.textReconn = textReconn;
    this.textSetting = textSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets parent supply layout parameters but never attaches through the inflater; attaching here
   * with addView keeps the inflater returning the layout's own root rather than the parent, and
   * bind needs that root to find the views and to cast it.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already built tree that contains every required ID; findViewById also matches the
   * view it is called on, so the root itself counts as part of the search.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block gives all lookups one failure path: a missing view breaks out with id
    // still holding the ID that failed, and only a run through every check reaches the return.
    missingId: {
      id = R.id.DevicesListRecycleView;
      // findViewById returns the first match in a depth-first walk, so if an ID repeats in the
      // layout, the earliest one in tree order is bound; a view with this ID but another class
      // fails with a ClassCastException at the assignment instead of breaking out.
      RecyclerView DevicesListRecycleView = rootView.findViewById(id);
      if (DevicesListRecycleView == null) {
        break missingId;
      }

      id = R.id.functionbarView;
      LinearLayout functionbarView = rootView.findViewById(id);
      if (functionbarView == null) {
        break missingId;
      }

      id = R.id.img_add_device;
      Button imgAddDevice = rootView.findViewById(id);
      if (imgAddDevice == null) {
        break missingId;
      }

      id = R.id.img_event;
      Button imgEvent = rootView.findViewById(id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.img_info;
      Button imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_quad_view;
      Button imgQuadView = rootView.findViewById(id);
      if (imgQuadView == null) {
        break missingId;
      }

      id = R.id.img_reconn;
      Button imgReconn = rootView.findViewById(id);
      if (imgReconn == null) {
        break missingId;
      }

      id = R.id.img_setting;
      Button imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_img_event;
      LinearLayout llImgEvent = rootView.findViewById(id);
      if (llImgEvent == null) {
        break missingId;
      }

      id = R.id.ll_img_quad_view;
      LinearLayout llImgQuadView = rootView.findViewById(id);
      if (llImgQuadView == null) {
        break missingId;
      }

      id = R.id.lst_cams;
      ListView lstCams = rootView.findViewById(id);
      if (lstCams == null) {
        break missingId;
      }

      id = R.id.text_add_device;
      TextView textAddDevice = rootView.findViewById(id);
      if (textAddDevice == null) {
        break missingId;
      }

      id = R.id.text_event;
      TextView textEvent = rootView.findViewById(id);
      if (textEvent == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_quad_view;
      TextView textQuadView = rootView.findViewById(id);
      if (textQuadView == null) {
        break missingId;
      }

      id = R.id.text_reconn;
      TextView textReconn = rootView.findViewById(id);
      if (textReconn == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = rootView.findViewById(id);
      if (textSetting == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type gives a
      // ClassCastException here rather than the missing-view error.
      return new MainBinding((LinearLayout) rootView, DevicesListRecycleView, functionbarView,
          imgAddDevice, imgEvent, imgInfo, imgQuadView, imgReconn, imgSetting, linearLayout,
          llImgEvent, llImgQuadView, lstCams, textAddDevice, textEvent, textInfo, textQuadView,
          textReconn, textSetting);
    }
    // The message carries the full resource name in package:id/entry form, for example
    // "com.torriza.sighthd:id/lst_cams", not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
