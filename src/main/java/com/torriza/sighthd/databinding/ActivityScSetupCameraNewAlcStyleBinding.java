/*
 * Gives typed access to the LinearLayout root of the activity_sc_setup_camera_new_alc_style layout
 * and to four views inside it: a button, a CircleView and two text views. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by ID and calls the private
 * constructor only once all four are found, so every field of a returned object is non-null. The
 * fields are final and are set once per view tree.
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
import com.lorsatec.view.CircleView;

public final class ActivityScSetupCameraNewAlcStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final TextView textDest;

  @NonNull
  public final TextView textWait;

  private ActivityScSetupCameraNewAlcStyleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull CircleView circleView, @NonNull TextView textDest,
      @NonNull TextView textWait) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.circleView = circleView;
    this.textDest = textDest;
    this.textWait = textWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSetupCameraNewAlcStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSetupCameraNewAlcStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false lets the root take layout params from that container
    // without being attached. The view is then added by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sc_setup_camera_new_alc_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSetupCameraNewAlcStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so a null result breaks out of this block with id
    // still holding the missing view's ID, which the message below uses.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circleView;
      CircleView circleView = (CircleView) rootView.findViewById(id);
      if (circleView == null) {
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

      return new ActivityScSetupCameraNewAlcStyleBinding((LinearLayout) rootView, btnNext,
          circleView, textDest, textWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
