/*
 * Holds typed references to fourteen views of the scplayback layout and to its LinearLayout root,
 * so callers can reach them without doing their own lookups. An instance is created in one of two
 * ways. The first is inflate, which builds the layout, optionally adds it to a parent and then
 * delegates to bind. The second is calling bind directly on an existing view tree. bind checks
 * every required view in a fixed order and either returns a fully populated binding or throws, so
 * no field of a returned binding is null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ScplaybackBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to LinearLayout, so this is always the
   * exact view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnSound;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linoutCameraInfoSet;

  @NonNull
  public final LinearLayout linoutFunctionsSet;

  @NonNull
  public final LinearLayout linoutOffline;

  @NonNull
  public final LinearLayout linoutViewArea;

  @NonNull
  public final RelativeLayout relaoutViewParent;

  @NonNull
  public final TextView txvCameraName;

  @NonNull
  public final TextView txvConnectStatus;

  @NonNull
  public final TextView txvReso;

  @NonNull
  public final TextView txvSessionInfo;

  @NonNull
  public final SurfaceView videoPlayerSurface;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ScplaybackBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload,
      @NonNull Button btnPause, @NonNull Button btnSound, @NonNull ImageView imageView,
      @NonNull LinearLayout linoutCameraInfoSet, @NonNull LinearLayout linoutFunctionsSet,
      @NonNull LinearLayout linoutOffline, @NonNull LinearLayout linoutViewArea,
      @NonNull RelativeLayout relaoutViewParent, @NonNull TextView txvCameraName,
      @NonNull TextView txvConnectStatus, @NonNull TextView txvReso, @NonNull TextView txvSessionInfo,
      @NonNull SurfaceView videoPlayerSurface) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPause = btnPause;
    this.btnSound = btnSound;
    this.imageView = imageView;
    this.linoutCameraInfoSet = linoutCameraInfoSet;
    this.linoutFunctionsSet = linoutFunctionsSet;
    this.linoutOffline = linoutOffline;
    this.linoutViewArea = linoutViewArea;
    this.relaoutViewParent = relaoutViewParent;
    this.txvCameraName = txvCameraName;
    this.txvConnectStatus = txvConnectStatus;
    this.txvReso = txvReso;
    this.txvSessionInfo = txvSessionInfo;
    this.videoPlayerSurface = videoPlayerSurface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the root in XML are not applied, and the
   * view stays detached.
   */
  @NonNull
  public static ScplaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ScplaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters. The
    // call still returns this layout's root rather than the parent, and that root is what bind
    // needs.
    View root = inflater.inflate(R.layout.scplayback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so this works on a freshly inflated
   * tree or on one already on screen.
   */
  @NonNull
  public static ScplaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The block can be left only through a break, because its last statement returns. The code
    // after the block therefore runs only when a lookup has failed.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPause;
      Button btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      // Example: if btnDownload and btnPause are found but btnSound is absent, id holds
      // R.id.btnSound at the break. That view is named in the message, and the remaining eleven
      // views are never searched.
      id = R.id.btnSound;
      Button btnSound = rootView.findViewById(id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      id = R.id.linoutViewArea;
      LinearLayout linoutViewArea = rootView.findViewById(id);
      if (linoutViewArea == null) {
        break missingId;
      }

      id = R.id.relaoutViewParent;
      RelativeLayout relaoutViewParent = rootView.findViewById(id);
      if (relaoutViewParent == null) {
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

      id = R.id.videoPlayerSurface;
      SurfaceView videoPlayerSurface = rootView.findViewById(id);
      if (videoPlayerSurface == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException here
      // even after every lookup succeeds.
      return new ScplaybackBinding((LinearLayout) rootView, btnDownload, btnPause, btnSound,
          imageView, linoutCameraInfoSet, linoutFunctionsSet, linoutOffline, linoutViewArea,
          relaoutViewParent, txvCameraName, txvConnectStatus, txvReso, txvSessionInfo,
          videoPlayerSurface);
    }
    // getResourceName turns the numeric id back into its package-qualified name. Only the first
    // missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
