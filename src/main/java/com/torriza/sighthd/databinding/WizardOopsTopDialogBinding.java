/*
 * Gives typed access to the two children of the wizard_oops_top_dialog layout, wizardOopsCancel
 * and wizardOopsTips. Both inflate overloads end in bind, which checks both ids under a
 * LinearLayout root and throws, naming the first missing one, before any binding exists.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOopsTopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wizardOopsCancel;

  @NonNull
  public final TextView wizardOopsTips;

  private WizardOopsTopDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wizardOopsCancel, @NonNull TextView wizardOopsTips) {
    this.rootView = rootView;
    this.wizardOopsCancel = wizardOopsCancel;
    this.wizardOopsTips = wizardOopsTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOopsTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOopsTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, since the view is added to it below.
    View root = inflater.inflate(R.layout.wizard_oops_top_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOopsTopDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookups run in declaration order, so if both views are missing, the error names
      // wizardOopsCancel.
      id = R.id.wizardOopsCancel;
      LinearLayout wizardOopsCancel = rootView.findViewById(id);
      if (wizardOopsCancel == null) {
        break missingId;
      }

      id = R.id.wizardOopsTips;
      TextView wizardOopsTips = rootView.findViewById(id);
      if (wizardOopsTips == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, as is the cancel view found above, so both must
      // be LinearLayouts in the layout.
      return new WizardOopsTopDialogBinding((LinearLayout) rootView, wizardOopsCancel,
          wizardOopsTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
