/*
 * Gives typed access to the views of one inflated screen whose root is a LinearLayout, namely a
 * next Button, an SSID search ImageButton and an SSID EditText. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order.
 * It either returns a binding with every field set or throws, naming the first id it could not
 * find.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScSelectCameraSsidAlcStyleBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose top element is another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This screen binds btnNext as a Button, while ActivityScSelectCameraSsidBinding binds the same
   * id as an ImageButton.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageButton btnSearchSsid;

  @NonNull
  public final EditText editCameraSsid;

  /**
   * The constructor is private, so bind is the only way to get an instance and no field can be
   * null.
   */
  private ActivityScSelectCameraSsidAlcStyleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull ImageButton btnSearchSsid,
      @NonNull EditText editCameraSsid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSearchSsid = btnSearchSsid;
    this.editCameraSsid = editCameraSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSelectCameraSsidAlcStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSelectCameraSsidAlcStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without the inflater attaching the view.
    // Any attaching happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sc_select_camera_ssid_alc_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSelectCameraSsidAlcStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSearchSsid;
      ImageButton btnSearchSsid = (ImageButton) rootView.findViewById(id);
      if (btnSearchSsid == null) {
        break missingId;
      }

      id = R.id.editCameraSsid;
      EditText editCameraSsid = (EditText) rootView.findViewById(id);
      if (editCameraSsid == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. Any break skips it and goes to the
      // error path below.
      return new ActivityScSelectCameraSsidAlcStyleBinding((LinearLayout) rootView, btnNext,
          btnSearchSsid, editCameraSsid);
    }
    // For example, if btnSearchSsid is missing, id still holds R.id.btnSearchSsid, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
