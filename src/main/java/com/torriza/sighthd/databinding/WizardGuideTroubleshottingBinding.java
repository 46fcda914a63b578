/*
 * Binds the wizard_guide_troubleshotting layout, a LinearLayout root with a button, an image view
 * and a text view, into typed fields. The inflate overloads create the view tree and pass its root
 * to bind. bind searches for the three children in order and builds the binding only when every
 * one is present. The first absent child stops the search and is named in a NullPointerException.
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

public final class WizardGuideTroubleshottingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkAndReset;

  @NonNull
  public final ImageView imageViewTroubleshottingModel;

  @NonNull
  public final TextView textViewTroubleshottingSubject;

  private WizardGuideTroubleshottingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOkAndReset, @NonNull ImageView imageViewTroubleshottingModel,
      @NonNull TextView textViewTroubleshottingSubject) {
    this.rootView = rootView;
    this.btnOkAndReset = btnOkAndReset;
    this.imageViewTroubleshottingModel = imageViewTroubleshottingModel;
    this.textViewTroubleshottingSubject = textViewTroubleshottingSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardGuideTroubleshottingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view stays detached and its root-level layout attributes
    // have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardGuideTroubleshottingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets layout params come from the parent
    // yet keeps the returned view as the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.wizard_guide_troubleshotting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardGuideTroubleshottingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each step first stores the id being sought, so the break leaves id naming the view that
      // was not found; for example, a missing text view leaves R.id.textViewTroubleshottingSubject
      // in id.
      id = R.id.btnOkAndReset;
      Button btnOkAndReset = rootView.findViewById(id);
      if (btnOkAndReset == null) {
        break missingId;
      }

      id = R.id.imageViewTroubleshottingModel;
      ImageView imageViewTroubleshottingModel = rootView.findViewById(id);
      if (imageViewTroubleshottingModel == null) {
        break missingId;
      }

      id = R.id.textViewTroubleshottingSubject;
      TextView textViewTroubleshottingSubject = rootView.findViewById(id);
      if (textViewTroubleshottingSubject == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new WizardGuideTroubleshottingBinding((LinearLayout) rootView, btnOkAndReset,
          imageViewTroubleshottingModel, textViewTroubleshottingSubject);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
