/*
 * Gives typed access to a failure screen rooted at a LinearLayout, with quit and retry Buttons, a
 * progress ImageView and two TextViews, textDest and textTitle. inflate builds the tree and defers
 * to bind. bind looks up the five ids in order and throws on the first one absent. A returned
 * binding therefore always has all five views.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Mirrors ActivityScSetupCameraFailBinding, but its quit and retry views are typed as Button
 * rather than ImageButton.
 */
public final class ActivityScSetupCameraFailAlcStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so a layout that uses an ImageButton for this id fails in bind.
   * ImageButton is not a Button subclass.
   */
  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgSetupProg;

  @NonNull
  public final TextView textDest;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private and only called from bind, after every lookup has succeeded.
   */
  private ActivityScSetupCameraFailAlcStyleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuit, @NonNull Button btnRetry, @NonNull ImageView imgSetupProg,
      @NonNull TextView textDest, @NonNull TextView textTitle) {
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
  public static ActivityScSetupCameraFailAlcStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSetupCameraFailAlcStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent at this point. Attachment, if requested, follows,
    // and with a null parent the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sc_setup_camera_fail_alc_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSetupCameraFailAlcStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters for error reporting: btnQuit, btnRetry, imgSetupProg, textDest, then
    // textTitle. Only the first missing id is reported.
    missingId: {
      id = R.id.btnQuit;
      Button btnQuit = (Button) rootView.findViewById(id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = (Button) rootView.findViewById(id);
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

      // Both the root cast and the five field casts depend on the layout declaring exactly these
      // view types.
      return new ActivityScSetupCameraFailAlcStyleBinding((LinearLayout) rootView, btnQuit,
          btnRetry, imgSetupProg, textDest, textTitle);
    }
    // For example, if btnRetry and textTitle are both absent, the block exits at btnRetry. id then
    // holds R.id.btnRetry, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
