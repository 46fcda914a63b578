/*
 * Wraps the advancedsetting_cam_name layout, a LinearLayout root with a single EditText named
 * edtCamName. inflate builds the view and bind looks up that one child. The labeled block
 * therefore holds a single check but keeps the same error path as the larger bindings.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class AdvancedsettingCamNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCamName;

  private AdvancedsettingCamNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtCamName) {
    this.rootView = rootView;
    this.edtCamName = edtCamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedsettingCamNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingCamNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root take layout params from that container; the one-argument
    // inflate passes no parent, so no container params are applied.
    View root = inflater.inflate(R.layout.advancedsetting_cam_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingCamNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtCamName;
      EditText edtCamName = (EditText) rootView.findViewById(id);
      if (edtCamName == null) {
        break missingId;
      }

      // bind accepts any root that contains edtCamName, but this cast requires the root to be a
      // LinearLayout.
      return new AdvancedsettingCamNameBinding((LinearLayout) rootView, edtCamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
