/*
 * Holds typed references to the views of the R.layout.liveview_cell tree, so callers reach them
 * without repeated lookups. Either inflate overload builds the tree and hands it to bind. Bind
 * finds each of twelve required child views by id and passes them, with the LinearLayout root, to
 * the private constructor. Bind can also be called directly on a tree inflated elsewhere, as
 * LiveviewLandscapeBinding does for its four cells. All references are final and set once, so the
 * binding reflects the tree as it was when bind ran.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.GARTANEX.Avisonic.player.SphericalVideoPlayer;
import com.torriza.sighthd.R;
import com.lorsatec.view.TouchedTextureView;
import com.lorsatec.view.TouchedView;

public final class LiveviewCellBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the given view to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Captured while the stub is still in the tree; a ViewStub removes itself from its parent once
   * inflated, so this field then points at a detached stub, and a later bind on the same root
   * fails at the layout_stub lookup.
   */
  @NonNull
  public final ViewStub layoutStub;

  @NonNull
  public final RelativeLayout liveCellFrameRoot;

  @NonNull
  public final LinearLayout liveCellOffline;

  @NonNull
  public final ImageView liveCellRecordingNow;

  @NonNull
  public final TextView liveCellResolution;

  @NonNull
  public final TextView liveCellSessionInfo;

  @NonNull
  public final LinearLayout liveCellSessionInfoSet;

  @NonNull
  public final TouchedTextureView liveCellTochvHwDecodeLiveView;

  @NonNull
  public final TouchedView liveCellTochvLiveView;

  @NonNull
  public final ImageView liveCellUsingIntercom;

  @NonNull
  public final FrameLayout liveCellVideoFrame;

  @NonNull
  public final SphericalVideoPlayer sphericalVideoPlayer;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private LiveviewCellBinding(@NonNull LinearLayout rootView, @NonNull ViewStub layoutStub,
      @NonNull RelativeLayout liveCellFrameRoot, @NonNull LinearLayout liveCellOffline,
      @NonNull ImageView liveCellRecordingNow, @NonNull TextView liveCellResolution,
      @NonNull TextView liveCellSessionInfo, @NonNull LinearLayout liveCellSessionInfoSet,
      @NonNull TouchedTextureView liveCellTochvHwDecodeLiveView,
      @NonNull TouchedView liveCellTochvLiveView, @NonNull ImageView liveCellUsingIntercom,
      @NonNull FrameLayout liveCellVideoFrame,
      @NonNull SphericalVideoPlayer sphericalVideoPlayer) {
    this.rootView = rootView;
    this.layoutStub = layoutStub;
    this.liveCellFrameRoot = liveCellFrameRoot;
    this.liveCellOffline = liveCellOffline;
    this.liveCellRecordingNow = liveCellRecordingNow;
    this.liveCellResolution = liveCellResolution;
    this.liveCellSessionInfo = liveCellSessionInfo;
    this.liveCellSessionInfoSet = liveCellSessionInfoSet;
    this.liveCellTochvHwDecodeLiveView = liveCellTochvHwDecodeLiveView;
    this.liveCellTochvLiveView = liveCellTochvLiveView;
    this.liveCellUsingIntercom = liveCellUsingIntercom;
    this.liveCellVideoFrame = liveCellVideoFrame;
    this.sphericalVideoPlayer = sphericalVideoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies LayoutParams
    // and inflate returns this layout's own root rather than parent; addView below does the
    // attaching, and a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.liveview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after addView, so if a required view is missing the exception is thrown while root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LiveviewCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Assigning id before each findViewById is what lets the code after this block know which
    // lookup failed; checks run in field order.
    missingId: {
      id = R.id.layout_stub;
      // findViewById searches rootView and all its descendants; the result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // breaking out.
      ViewStub layoutStub = rootView.findViewById(id);
      if (layoutStub == null) {
        break missingId;
      }

      id = R.id.liveCellFrameRoot;
      RelativeLayout liveCellFrameRoot = rootView.findViewById(id);
      if (liveCellFrameRoot == null) {
        break missingId;
      }

      id = R.id.liveCellOffline;
      LinearLayout liveCellOffline = rootView.findViewById(id);
      if (liveCellOffline == null) {
        break missingId;
      }

      id = R.id.liveCellRecordingNow;
      ImageView liveCellRecordingNow = rootView.findViewById(id);
      if (liveCellRecordingNow == null) {
        break missingId;
      }

      id = R.id.liveCellResolution;
      TextView liveCellResolution = rootView.findViewById(id);
      if (liveCellResolution == null) {
        break missingId;
      }

      id = R.id.liveCellSessionInfo;
      TextView liveCellSessionInfo = rootView.findViewById(id);
      if (liveCellSessionInfo == null) {
        break missingId;
      }

      id = R.id.liveCellSessionInfoSet;
      LinearLayout liveCellSessionInfoSet = rootView.findViewById(id);
      if (liveCellSessionInfoSet == null) {
        break missingId;
      }

      id = R.id.liveCellTochvHwDecodeLiveView;
      TouchedTextureView liveCellTochvHwDecodeLiveView = rootView.findViewById(id);
      if (liveCellTochvHwDecodeLiveView == null) {
        break missingId;
      }

      id = R.id.liveCellTochvLiveView;
      TouchedView liveCellTochvLiveView = rootView.findViewById(id);
      if (liveCellTochvLiveView == null) {
        break missingId;
      }

      id = R.id.liveCellUsingIntercom;
      ImageView liveCellUsingIntercom = rootView.findViewById(id);
      if (liveCellUsingIntercom == null) {
        break missingId;
      }

      id = R.id.liveCellVideoFrame;
      FrameLayout liveCellVideoFrame = rootView.findViewById(id);
      if (liveCellVideoFrame == null) {
        break missingId;
      }

      id = R.id.spherical_video_player;
      SphericalVideoPlayer sphericalVideoPlayer = rootView.findViewById(id);
      if (sphericalVideoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new LiveviewCellBinding((LinearLayout) rootView, layoutStub, liveCellFrameRoot,
          liveCellOffline, liveCellRecordingNow, liveCellResolution, liveCellSessionInfo,
          liveCellSessionInfoSet, liveCellTochvHwDecodeLiveView, liveCellTochvLiveView,
          liveCellUsingIntercom, liveCellVideoFrame, sphericalVideoPlayer);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with, for
    // example, id/liveCellOffline rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
