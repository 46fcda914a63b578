/*
 * Binds the R.layout.liveview_controller tree to eight final TextView fields under a LinearLayout
 * root. The inflate overloads create the tree and delegate to bind. Bind looks up each TextView by
 * id in a fixed order and throws on the first absent one, so a returned binding has every field
 * non-null. Callers keep the binding and reach views such as txvRec or txvSnapshot through its
 * fields, while getRoot gives the view to place on a screen.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class LiveviewControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView; the assignment in bind casts to TextView, which a Button would also pass
   * since Button extends TextView.
   */
  @NonNull
  public final TextView btnSound;

  @NonNull
  public final TextView txvDoorLock1;

  @NonNull
  public final TextView txvDoorLock2;

  @NonNull
  public final TextView txvIntercomm;

  @NonNull
  public final TextView txvLight;

  @NonNull
  public final TextView txvPTZ;

  @NonNull
  public final TextView txvRec;

  @NonNull
  public final TextView txvSnapshot;

  private LiveviewControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSound,
      @NonNull TextView txvDoorLock1, @NonNull TextView txvDoorLock2,
      @NonNull TextView txvIntercomm, @NonNull TextView txvLight, @NonNull TextView txvPTZ,
      @NonNull TextView txvRec, @NonNull TextView txvSnapshot) {
    this.rootView = rootView;
    this.btnSound = btnSound;
    this.txvDoorLock1 = txvDoorLock1;
    this.txvDoorLock2 = txvDoorLock2;
    this.txvIntercomm = txvIntercomm;
    this.txvLight = txvLight;
    this.txvPTZ = txvPTZ;
    this.txvRec = txvRec;
    this.txvSnapshot = txvSnapshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, the one combination that needs no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching is done
    // separately by addView when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.liveview_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveviewControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id the exception names when several are missing: with both
    // txvLight and txvRec absent, the break at txvLight exits first and txvRec is never checked.
    missingId: {
      id = R.id.btnSound;
      TextView btnSound = rootView.findViewById(id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.txvDoorLock1;
      TextView txvDoorLock1 = rootView.findViewById(id);
      if (txvDoorLock1 == null) {
        break missingId;
      }

      id = R.id.txvDoorLock2;
      TextView txvDoorLock2 = rootView.findViewById(id);
      if (txvDoorLock2 == null) {
        break missingId;
      }

      id = R.id.txvIntercomm;
      TextView txvIntercomm = rootView.findViewById(id);
      if (txvIntercomm == null) {
        break missingId;
      }

      id = R.id.txvLight;
      TextView txvLight = rootView.findViewById(id);
      if (txvLight == null) {
        break missingId;
      }

      id = R.id.txvPTZ;
      TextView txvPTZ = rootView.findViewById(id);
      if (txvPTZ == null) {
        break missingId;
      }

      id = R.id.txvRec;
      TextView txvRec = rootView.findViewById(id);
      if (txvRec == null) {
        break missingId;
      }

      id = R.id.txvSnapshot;
      TextView txvSnapshot = rootView.findViewById(id);
      if (txvSnapshot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all eight lookups passed.
      return new LiveviewControllerBinding((LinearLayout) rootView, btnSound, txvDoorLock1,
          txvDoorLock2, txvIntercomm, txvLight, txvPTZ, txvRec, txvSnapshot);
    }
    // Turns the numeric id into its resource name so the NullPointerException message names the
    // view, for example ending in id/txvPTZ.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
