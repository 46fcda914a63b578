/*
 * Binds the sensor pairing layout: sensor-type and repair images, a progress image and text,
 * status and tip texts, and a RelativeLayout around the progress status. inflate creates the view
 * tree and passes it to bind, and bind can also be called on a tree built elsewhere. bind checks
 * each of the seven IDs in turn and throws on the first that is not found. The private constructor
 * therefore only receives non-null views, and each field can be used directly.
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

/**
 * The ID spellings differ between lookups (iv_pairring_progress, ivPairingRepair,
 * iv_pairingSensorType), so renaming a view in the layout means matching the exact ID used below.
 */
public final class SettingSensorPairringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPairingRepair;

  @NonNull
  public final ImageView ivPairingSensorType;

  @NonNull
  public final ImageView ivPairringProgress;

  @NonNull
  public final TextView pairingStatus;

  @NonNull
  public final TextView pairingTips;

  @NonNull
  public final RelativeLayout rlPairingProgressStatus;

  @NonNull
  public final TextView tvPairringProgress;

  /**
   * Called only by bind after every lookup has returned a non-null view.
   */
  private SettingSensorPairringBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPairingRepair, @NonNull ImageView ivPairingSensorType,
      @NonNull ImageView ivPairringProgress, @NonNull TextView pairingStatus,
      @NonNull TextView pairingTips, @NonNull RelativeLayout rlPairingProgressStatus,
      @NonNull TextView tvPairringProgress) {
    this.rootView = rootView;
    this.ivPairingRepair = ivPairingRepair;
    this.ivPairingSensorType = ivPairingSensorType;
    this.ivPairringProgress = ivPairringProgress;
    this.pairingStatus = pairingStatus;
    this.pairingTips = pairingTips;
    this.rlPairingProgressStatus = rlPairingProgressStatus;
    this.tvPairringProgress = tvPairringProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSensorPairringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSensorPairringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked. A non-null
    // parent is required in that case.
    View root = inflater.inflate(R.layout.setting_sensor_pairring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSensorPairringBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Only the first absent ID in the order below is reported. For example, if pairingStatus and
    // pairingTips are both absent, the message names pairingStatus.
    missingId: {
      id = R.id.ivPairingRepair;
      ImageView ivPairingRepair = rootView.findViewById(id);
      if (ivPairingRepair == null) {
        break missingId;
      }

      id = R.id.iv_pairingSensorType;
      ImageView ivPairingSensorType = rootView.findViewById(id);
      if (ivPairingSensorType == null) {
        break missingId;
      }

      id = R.id.iv_pairring_progress;
      ImageView ivPairringProgress = rootView.findViewById(id);
      if (ivPairringProgress == null) {
        break missingId;
      }

      id = R.id.pairingStatus;
      TextView pairingStatus = rootView.findViewById(id);
      if (pairingStatus == null) {
        break missingId;
      }

      id = R.id.pairingTips;
      TextView pairingTips = rootView.findViewById(id);
      if (pairingTips == null) {
        break missingId;
      }

      id = R.id.rlPairingProgressStatus;
      RelativeLayout rlPairingProgressStatus = rootView.findViewById(id);
      if (rlPairingProgressStatus == null) {
        break missingId;
      }

      id = R.id.tv_pairring_progress;
      TextView tvPairringProgress = rootView.findViewById(id);
      if (tvPairringProgress == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new SettingSensorPairringBinding((LinearLayout) rootView, ivPairingRepair,
          ivPairingSensorType, ivPairringProgress, pairingStatus, pairingTips,
          rlPairingProgressStatus, tvPairringProgress);
    }
    // The failed lookup's ID is turned into its resource name and thrown as a NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
