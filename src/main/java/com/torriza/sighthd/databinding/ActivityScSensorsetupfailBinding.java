/*
 * Gives typed access to a LinearLayout-rooted screen with a next ImageButton, a progress ImageView
 * and a TextView named textDesc. inflate builds the tree and calls bind. bind resolves the three
 * ids in sequence and throws NullPointerException for the first id with no matching view.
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
 * The fields are final and public, so callers read the views directly. Only getRoot wraps access,
 * to the private root.
 */
public final class ActivityScSensorsetupfailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageView imgSetupProg;

  /**
   * This field is textDesc, whereas the setup-in-progress binding uses textDest. A layout must
   * declare exactly this id, or bind throws.
   */
  @NonNull
  public final TextView textDesc;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private ActivityScSensorsetupfailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageView imgSetupProg, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgSetupProg = imgSetupProg;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScSensorsetupfailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScSensorsetupfailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, the addView below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sc_sensorsetupfail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScSensorsetupfailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from this block means one lookup returned null. The code after the block builds the
    // exception from the id recorded last.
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

      id = R.id.textDesc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast assumes the layout's top element is
      // a LinearLayout.
      return new ActivityScSensorsetupfailBinding((LinearLayout) rootView, btnNext, imgSetupProg,
          textDesc);
    }
    // getResourceName gives the readable package:id/name form, so the message names, for example,
    // textDesc rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
