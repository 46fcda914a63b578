/*
 * Wraps the dlg_wait layout, exposing its single text_tip label. inflate builds the tree and hands
 * the root to bind. bind fails with the id's name if the label is absent.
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

public final class DlgWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTip;

  private DlgWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached means the returned root is this layout's LinearLayout, which bind
    // expects.
    View root = inflater.inflate(R.layout.dlg_wait, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWaitBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // With only one lookup, any break here means text_tip was not found under rootView.
    missingId: {
      id = R.id.text_tip;
      TextView textTip = (TextView) rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout and text_tip a TextView, or a ClassCastException follows.
      return new DlgWaitBinding((LinearLayout) rootView, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
