/*
 * Gives typed access to a LinearLayout-rooted screen holding a next ImageButton, a progress
 * ImageView and a TextView named textDest. inflate creates the tree and delegates to bind. bind
 * confirms each of the three ids in turn and throws for the first one missing.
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
 * Instances always hold a non-null reference for every view, because bind throws before
 * construction if any lookup fails.
 */
public final class ActivityScSensorsetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * Bound as a plain ImageView, so any ImageView subclass in the layout also passes the cast.
   */
  @NonNull
  public final ImageView imgSetupProg;

  @NonNull
  public final TextView textDest;

  private ActivityScSensorsetupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageView imgSetupProg, @NonNull TextView textDest) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgSetupProg = imgSetupProg;
    this.textDest = textDest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSensorsetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSensorsetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attachment handled below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sc_sensorsetup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSensorsetupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups go in the order btnNext, imgSetupProg, textDest, so a layout missing several of them
    // reports the earliest one.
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

      // The root cast requires the layout's top element to be a LinearLayout, or the cast fails
      // with ClassCastException.
      return new ActivityScSensorsetupBinding((LinearLayout) rootView, btnNext, imgSetupProg,
          textDest);
    }
    // For example, with textDest absent, id holds R.id.textDest and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
