/*
 * Wraps the dlg_wait_firmware2 layout, exposing its OK button and a tip label. Both inflate
 * overloads build the tree with its own root, optionally attach it, then call bind. bind resolves
 * btn_OK before text_tip and throws with the name of the first one missing.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class DlgWaitFirmware2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView textTip;

  private DlgWaitFirmware2Binding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWaitFirmware2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWaitFirmware2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view, so bind gets the
    // LinearLayout.
    View root = inflater.inflate(R.layout.dlg_wait_firmware2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWaitFirmware2Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // A break leaves id at the failed lookup. If btn_OK is missing, text_tip is never looked up.
    missingId: {
      id = R.id.btn_OK;
      Button btnOK = (Button) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      // This layout reuses the text_tip id. findViewById only searches under rootView, so it finds
      // this layout's label.
      id = R.id.text_tip;
      TextView textTip = (TextView) rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root is not a LinearLayout.
      return new DlgWaitFirmware2Binding((LinearLayout) rootView, btnOK, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
