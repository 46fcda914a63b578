/*
 * Gives typed access to a failure screen rooted at a LinearLayout, with quit and retry
 * ImageButtons, a progress ImageView and two TextViews, textDest and textTitle. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves five ids one at a time,
 * returning a fully populated binding or throwing for the earliest missing one. Fields are final,
 * so the binding never points at different views later.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Holds the same ids as the button-style failure binding, but quit and retry are ImageButton here.
 */
public final class ActivityScSetupCameraFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts to ImageButton, so a layout that declares a plain Button under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageButton btnQuit;

  @NonNull
  public final ImageButton btnRetry;

  @NonNull
  public final ImageView imgSetupProg;

  @NonNull
  public final TextView textDest;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private, so bind is the only entry point and it guarantees no field is
   * null.
   */
  private ActivityScSetupCameraFailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnQuit, @NonNull ImageButton btnRetry,
      @NonNull ImageView imgSetupProg, @NonNull TextView textDest, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.btnRetry = btnRetry;
    this.imgSetupProg = imgSetupProg;
    this.textDest = textDest;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSetupCameraFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the root's layout attributes are not turned into layout parameters, and
    // the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSetupCameraFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally, which leaves attachment to the addView below. That call
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sc_setup_camera_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSetupCameraFailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is reassigned before each search, so after a break it always identifies the view that was
    // not found.
    missingId: {
      id = R.id.btnQuit;
      ImageButton btnQuit = (ImageButton) rootView.findViewById(id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      ImageButton btnRetry = (ImageButton) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imgSetupProg;
      ImageView imgSetupProg = (ImageView) rootView.findViewById(id);
      if (imgSetupProg == null) {
        break missingId;
      }

      id = R.id.textDest;
      TextView textDest = (TextView) rootView.findViewById(id);
      if (textDest == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityScSetupCameraFailBinding((LinearLayout) rootView, btnQuit, btnRetry,
          imgSetupProg, textDest, textTitle);
    }
    // For example, if only textTitle is missing, the first four lookups pass, id ends at
    // R.id.textTitle, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
