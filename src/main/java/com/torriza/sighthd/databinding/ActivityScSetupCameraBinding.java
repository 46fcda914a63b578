/*
 * Gives typed access to a LinearLayout-rooted screen with a next ImageButton, a progress ImageView
 * and two TextViews, textDest and textWait. inflate builds the tree and passes it to bind. bind
 * walks the four ids in a fixed order and returns a complete binding, or throws naming the
 * earliest id that is absent. Every reference is set once, in the private constructor.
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
 * Shares btnNext, imgSetupProg and textDest with the sensor setup binding, and adds textWait.
 */
public final class ActivityScSetupCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageView imgSetupProg;

  @NonNull
  public final TextView textDest;

  /**
   * textWait is checked last in bind, so its absence is reported only when the other three views
   * were found.
   */
  @NonNull
  public final TextView textWait;

  private ActivityScSetupCameraBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnNext,
      @NonNull ImageView imgSetupProg, @NonNull TextView textDest, @NonNull TextView textWait) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgSetupProg = imgSetupProg;
    this.textDest = textDest;
    this.textWait = textWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSetupCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSetupCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. attachToParent is honoured by the explicit
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sc_setup_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSetupCameraBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump to one shared error path instead of repeating
    // the throw four times.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = (ImageButton) rootView.findViewById(id);
      if (btnNext == null) {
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

      id = R.id.textWait;
      TextView textWait = (TextView) rootView.findViewById(id);
      if (textWait == null) {
        break missingId;
      }

      // A top element other than a LinearLayout makes this cast throw ClassCastException.
      return new ActivityScSetupCameraBinding((LinearLayout) rootView, btnNext, imgSetupProg,
          textDest, textWait);
    }
    // For example, with imgSetupProg missing, id holds R.id.imgSetupProg, and textDest and
    // textWait are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
