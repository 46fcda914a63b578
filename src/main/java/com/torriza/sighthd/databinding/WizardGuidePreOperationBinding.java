/*
 * Binds the wizard_guide_pre_operation layout to typed fields: a LinearLayout root holding one
 * button, one image view and three text views. Both inflate overloads end in bind, which looks up
 * every required child by id and builds the binding only when all five are found. A caller either
 * inflates a fresh layout or hands an existing root to bind. The resulting fields are fixed once
 * built and point at views inside that root.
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

public final class WizardGuidePreOperationBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnYesAndContinue;

  @NonNull
  public final ImageView imageViewPreOperationModel;

  @NonNull
  public final TextView textViewGuideTroubleshooting;

  @NonNull
  public final TextView textViewPreOperationModelSubject;

  @NonNull
  public final TextView textViewPreOperationModelTitle;

  private WizardGuidePreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnYesAndContinue, @NonNull ImageView imageViewPreOperationModel,
      @NonNull TextView textViewGuideTroubleshooting,
      @NonNull TextView textViewPreOperationModelSubject,
      @NonNull TextView textViewPreOperationModelTitle) {
    this.rootView = rootView;
    this.btnYesAndContinue = btnYesAndContinue;
    this.imageViewPreOperationModel = imageViewPreOperationModel;
    this.textViewGuideTroubleshooting = textViewGuideTroubleshooting;
    this.textViewPreOperationModelSubject = textViewPreOperationModelSubject;
    this.textViewPreOperationModelTitle = textViewPreOperationModelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardGuidePreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout's
    // root-level layout attributes are not applied and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardGuidePreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated from it. attachToRoot stays
    // false so inflate returns the inflated view itself rather than the parent, and attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.wizard_guide_pre_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardGuidePreOperationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if the button is
      // found but the image is not, id still holds R.id.imageViewPreOperationModel when the break
      // fires, so the error names that id and the three text views are never searched.
      id = R.id.btnYesAndContinue;
      Button btnYesAndContinue = rootView.findViewById(id);
      if (btnYesAndContinue == null) {
        break missingId;
      }

      id = R.id.imageViewPreOperationModel;
      ImageView imageViewPreOperationModel = rootView.findViewById(id);
      if (imageViewPreOperationModel == null) {
        break missingId;
      }

      id = R.id.textViewGuideTroubleshooting;
      TextView textViewGuideTroubleshooting = rootView.findViewById(id);
      if (textViewGuideTroubleshooting == null) {
        break missingId;
      }

      id = R.id.textViewPreOperationModelSubject;
      TextView textViewPreOperationModelSubject = rootView.findViewById(id);
      if (textViewPreOperationModelSubject == null) {
        break missingId;
      }

      id = R.id.textViewPreOperationModelTitle;
      TextView textViewPreOperationModelTitle = rootView.findViewById(id);
      if (textViewPreOperationModelTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException even when all five children exist.
      return new WizardGuidePreOperationBinding((LinearLayout) rootView, btnYesAndContinue,
          imageViewPreOperationModel, textViewGuideTroubleshooting, textViewPreOperationModelSubject,
          textViewPreOperationModelTitle);
    }
    // getResourceName gives the full package:type/entry name of whichever id was last assigned,
    // and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
