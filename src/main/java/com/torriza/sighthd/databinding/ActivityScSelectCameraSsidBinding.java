/*
 * Gives typed access to a LinearLayout screen with an SSID EditText and two ImageButtons, one for
 * next and one for search. inflate builds the tree and defers to bind. bind resolves the children
 * by id, one after another, and stops at the first absent one. The resulting binding has no null
 * fields and its references never change afterwards.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScSelectCameraSsidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the button-style variant of this screen, btnNext is an ImageButton. A layout that
   * declares it as a plain Button fails the cast in bind.
   */
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnSearchSsid;

  @NonNull
  public final EditText editCameraSsid;

  private ActivityScSelectCameraSsidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnSearchSsid,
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
  public static ActivityScSelectCameraSsidBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout attributes against,
    // so the caller must attach the root itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSelectCameraSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. The parent, if any, only shapes layout parameters until the
    // explicit addView call.
    View root = inflater.inflate(R.layout.activity_sc_select_camera_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSelectCameraSsidBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findViewById searches the root and its descendants. If an id is used twice, the first
      // match it returns is the one bound.
      ImageButton btnNext = (ImageButton) rootView.findViewById(id);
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

      // The cast of rootView is safe only when the layout's top element is a LinearLayout.
      return new ActivityScSelectCameraSsidBinding((LinearLayout) rootView, btnNext, btnSearchSsid,
          editCameraSsid);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
