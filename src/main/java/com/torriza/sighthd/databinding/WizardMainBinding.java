/*
 * Gives typed access to the views of the wizard_main layout, so callers reach them without
 * repeated id lookups. Both inflate overloads end in bind, and bind can also be called on a root
 * that was inflated elsewhere. bind looks up eight child ids in a fixed order under a LinearLayout
 * root. It builds the binding only when every one is found; otherwise it throws, naming the first
 * missing id. The fields are final, so they hold the views found at bind time.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardMainBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, whose return type is narrowed to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView wizardBottom;

  @NonNull
  public final TextView wizardCountdown;

  @NonNull
  public final TextView wizardDebug;

  @NonNull
  public final RelativeLayout wizardDebugLayout;

  @NonNull
  public final ImageView wizardImageViewModel;

  @NonNull
  public final ImageView wizardProgressDialog;

  @NonNull
  public final TextView wizardTitle;

  private WizardMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainContainer,
      @NonNull TextView wizardBottom, @NonNull TextView wizardCountdown,
      @NonNull TextView wizardDebug, @NonNull RelativeLayout wizardDebugLayout,
      @NonNull ImageView wizardImageViewModel, @NonNull ImageView wizardProgressDialog,
      @NonNull TextView wizardTitle) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.wizardBottom = wizardBottom;
    this.wizardCountdown = wizardCountdown;
    this.wizardDebug = wizardDebug;
    this.wizardDebugLayout = wizardDebugLayout;
    this.wizardImageViewModel = wizardImageViewModel;
    this.wizardProgressDialog = wizardProgressDialog;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is attached nowhere,
    // so the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only uses parent to build layout parameters.
    // Attaching is done below instead, so the value handed to bind is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.wizard_main, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardMainBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null lookup breaks straight to the error path after this block, so only the first missing
    // id in this order is reported; if both wizard_bottom and wizard_title are absent, the message
    // names wizard_bottom.
    missingId: {
      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.wizard_bottom;
      TextView wizardBottom = rootView.findViewById(id);
      if (wizardBottom == null) {
        break missingId;
      }

      id = R.id.wizard_countdown;
      TextView wizardCountdown = rootView.findViewById(id);
      if (wizardCountdown == null) {
        break missingId;
      }

      id = R.id.wizard_debug;
      TextView wizardDebug = rootView.findViewById(id);
      if (wizardDebug == null) {
        break missingId;
      }

      id = R.id.wizard_debug_layout;
      RelativeLayout wizardDebugLayout = rootView.findViewById(id);
      if (wizardDebugLayout == null) {
        break missingId;
      }

      id = R.id.wizard_imageView_model;
      ImageView wizardImageViewModel = rootView.findViewById(id);
      if (wizardImageViewModel == null) {
        break missingId;
      }

      id = R.id.wizard_progress_dialog;
      ImageView wizardProgressDialog = rootView.findViewById(id);
      if (wizardProgressDialog == null) {
        break missingId;
      }

      id = R.id.wizard_title;
      TextView wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new WizardMainBinding((LinearLayout) rootView, mainContainer, wizardBottom,
          wizardCountdown, wizardDebug, wizardDebugLayout, wizardImageViewModel,
          wizardProgressDialog, wizardTitle);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
