/*
 * Binds the wizard_title layout: a left and a right ImageView around a title TextView. Besides its
 * own inflate path, its bind is called directly by the reset-slip bindings on the view found under
 * their wizardTitle id. That view must therefore itself be a LinearLayout holding all three
 * children. bind resolves the ids in order, throws at the first one absent, and returns an
 * immutable holder.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wizardTopLeftBtn;

  @NonNull
  public final ImageView wizardTopRightBtn;

  @NonNull
  public final TextView wizardTopTitle;

  private WizardTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView wizardTopLeftBtn,
      @NonNull ImageView wizardTopRightBtn, @NonNull TextView wizardTopTitle) {
    this.rootView = rootView;
    this.wizardTopLeftBtn = wizardTopLeftBtn;
    this.wizardTopRightBtn = wizardTopRightBtn;
    this.wizardTopTitle = wizardTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.wizard_title, parent, false);
    if (attachToParent) {
      // A null parent here throws, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.wizardTopLeftBtn;
      ImageView wizardTopLeftBtn = rootView.findViewById(id);
      if (wizardTopLeftBtn == null) {
        break missingId;
      }

      id = R.id.wizardTopRightBtn;
      ImageView wizardTopRightBtn = rootView.findViewById(id);
      if (wizardTopRightBtn == null) {
        break missingId;
      }

      id = R.id.wizardTopTitle;
      TextView wizardTopTitle = rootView.findViewById(id);
      if (wizardTopTitle == null) {
        break missingId;
      }

      // When reached from an outer binding, this cast is applied to the included view, so the
      // include must resolve to a LinearLayout or ClassCastException is thrown.
      return new WizardTitleBinding((LinearLayout) rootView, wizardTopLeftBtn, wizardTopRightBtn,
          wizardTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
