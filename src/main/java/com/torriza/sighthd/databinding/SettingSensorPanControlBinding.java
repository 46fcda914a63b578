/*
 * Wraps the setting_sensor_pan_control layout so callers reach its fourteen child views as typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. Bind looks up every required id under that root and calls the private constructor
 * only when all of them are present, so an instance holds a non-null reference in every field. The
 * root is cast to LinearLayout, so the layout's top element must be one.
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
import com.lorsatec.view.TouchedView;

/**
 * Instances come only from bind because the constructor is private, and every field is final and
 * set once, so a binding stays tied to the tree it was created from.
 */
public final class SettingSensorPanControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView panCtrlCancel;

  @NonNull
  public final LinearLayout panCtrlLinoutOffline;

  @NonNull
  public final LinearLayout panCtrlLinoutViewArea;

  @NonNull
  public final TextView panCtrlPanSave;

  @NonNull
  public final ImageView panCtrlPtArrowDown;

  @NonNull
  public final ImageView panCtrlPtArrowLeft;

  @NonNull
  public final ImageView panCtrlPtArrowRight;

  @NonNull
  public final ImageView panCtrlPtArrowUp;

  @NonNull
  public final RelativeLayout panCtrlPtLinearLayout;

  @NonNull
  public final RelativeLayout panCtrlRelaoutViewParent;

  @NonNull
  public final TextView panCtrlReset;

  @NonNull
  public final TouchedTextureView panCtrlTochvHwDecodeLiveView;

  @NonNull
  public final TouchedView panCtrlTochvLiveView;

  @NonNull
  public final RelativeLayout panCtrlViewReLayoutParent;

  private SettingSensorPanControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView panCtrlCancel, @NonNull LinearLayout panCtrlLinoutOffline,
      @NonNull LinearLayout panCtrlLinoutViewArea, @NonNull TextView panCtrlPanSave,
      @NonNull ImageView panCtrlPtArrowDown, @NonNull ImageView panCtrlPtArrowLeft,
      @NonNull ImageView panCtrlPtArrowRight, @NonNull ImageView panCtrlPtArrowUp,
      @NonNull RelativeLayout panCtrlPtLinearLayout,
      @NonNull RelativeLayout panCtrlRelaoutViewParent, @NonNull TextView panCtrlReset,
      @NonNull TouchedTextureView panCtrlTochvHwDecodeLiveView,
      @NonNull TouchedView panCtrlTochvLiveView,
      @NonNull RelativeLayout panCtrlViewReLayoutParent) {
    this.rootView = rootView;
    this.panCtrlCancel = panCtrlCancel;
    this.panCtrlLinoutOffline = panCtrlLinoutOffline;
    this.panCtrlLinoutViewArea = panCtrlLinoutViewArea;
    this.panCtrlPanSave = panCtrlPanSave;
    this.panCtrlPtArrowDown = panCtrlPtArrowDown;
    this.panCtrlPtArrowLeft = panCtrlPtArrowLeft;
    this.panCtrlPtArrowRight = panCtrlPtArrowRight;
    this.panCtrlPtArrowUp = panCtrlPtArrowUp;
    this.panCtrlPtLinearLayout = panCtrlPtLinearLayout;
    this.panCtrlRelaoutViewParent = panCtrlRelaoutViewParent;
    this.panCtrlReset = panCtrlReset;
    this.panCtrlTochvHwDecodeLiveView = panCtrlTochvHwDecodeLiveView;
    this.panCtrlTochvLiveView = panCtrlTochvLiveView;
    this.panCtrlViewReLayoutParent = panCtrlViewReLayoutParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SettingSensorPanControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorPanControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while keeping the root detached. Attaching is done by hand below, so bind receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.setting_sensor_pan_control, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its lookup, in a fixed order, and the first lookup that returns null
   * breaks out of the labeled block to the throw, skipping the constructor. For example, if every
   * view up to panCtrlReset is found but panCtrlReset is absent, id is left as R.id.panCtrlReset
   * and that name is reported. The views found earlier are discarded, and only the first missing
   * id is ever reported, even if several are absent.
   */
  @NonNull
  public static SettingSensorPanControlBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.panCtrlCancel;
      TextView panCtrlCancel = rootView.findViewById(id);
      if (panCtrlCancel == null) {
        break missingId;
      }

      id = R.id.panCtrlLinoutOffline;
      LinearLayout panCtrlLinoutOffline = rootView.findViewById(id);
      if (panCtrlLinoutOffline == null) {
        break missingId;
      }

      id = R.id.panCtrlLinoutViewArea;
      LinearLayout panCtrlLinoutViewArea = rootView.findViewById(id);
      if (panCtrlLinoutViewArea == null) {
        break missingId;
      }

      id = R.id.panCtrlPanSave;
      TextView panCtrlPanSave = rootView.findViewById(id);
      if (panCtrlPanSave == null) {
        break missingId;
      }

      id = R.id.panCtrlPt_arrow_down;
      ImageView panCtrlPtArrowDown = rootView.findViewById(id);
      if (panCtrlPtArrowDown == null) {
        break missingId;
      }

      id = R.id.panCtrlPt_arrow_left;
      ImageView panCtrlPtArrowLeft = rootView.findViewById(id);
      if (panCtrlPtArrowLeft == null) {
        break missingId;
      }

      id = R.id.panCtrlPt_arrow_right;
      ImageView panCtrlPtArrowRight = rootView.findViewById(id);
      if (panCtrlPtArrowRight == null) {
        break missingId;
      }

      id = R.id.panCtrlPt_arrow_up;
      ImageView panCtrlPtArrowUp = rootView.findViewById(id);
      if (panCtrlPtArrowUp == null) {
        break missingId;
      }

      id = R.id.panCtrlPt_linear_layout;
      RelativeLayout panCtrlPtLinearLayout = rootView.findViewById(id);
      if (panCtrlPtLinearLayout == null) {
        break missingId;
      }

      id = R.id.panCtrlRelaoutViewParent;
      RelativeLayout panCtrlRelaoutViewParent = rootView.findViewById(id);
      if (panCtrlRelaoutViewParent == null) {
        break missingId;
      }

      id = R.id.panCtrlReset;
      TextView panCtrlReset = rootView.findViewById(id);
      if (panCtrlReset == null) {
        break missingId;
      }

      // The results are assigned to TouchedTextureView and TouchedView locals, so a view with this
      // id of another class fails the assignment with ClassCastException instead of taking the
      // missing-id path.
      id = R.id.panCtrlTochvHwDecodeLiveView;
      TouchedTextureView panCtrlTochvHwDecodeLiveView = rootView.findViewById(id);
      if (panCtrlTochvHwDecodeLiveView == null) {
        break missingId;
      }

      id = R.id.panCtrlTochvLiveView;
      TouchedView panCtrlTochvLiveView = rootView.findViewById(id);
      if (panCtrlTochvLiveView == null) {
        break missingId;
      }

      id = R.id.panCtrlView_re_layout_parent;
      RelativeLayout panCtrlViewReLayoutParent = rootView.findViewById(id);
      if (panCtrlViewReLayoutParent == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeeded, and the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new SettingSensorPanControlBinding((LinearLayout) rootView, panCtrlCancel,
          panCtrlLinoutOffline, panCtrlLinoutViewArea, panCtrlPanSave, panCtrlPtArrowDown,
          panCtrlPtArrowLeft, panCtrlPtArrowRight, panCtrlPtArrowUp, panCtrlPtLinearLayout,
          panCtrlRelaoutViewParent, panCtrlReset, panCtrlTochvHwDecodeLiveView, panCtrlTochvLiveView,
          panCtrlViewReLayoutParent);
    }
    // This runs only after a break. getResourceName turns the int id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
