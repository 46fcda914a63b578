/*
 * Binds the views of the wizard_outdoor_cam_connected layout: an image, a text view, a button and
 * an included title. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * each child by ID in a fixed order and builds the binding through the private constructor only
 * when none is missing. It also converts the title view into a nested WizardTitleBinding.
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

public final class WizardOutdoorCamConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView wizardConnectedTextDid;

  @NonNull
  public final Button wizardOdCamConnConnectedBtnNext;

  /**
   * A nested binding rather than a view; callers reach the title's own children through it.
   */
  @NonNull
  public final WizardTitleBinding wizardTitle;

  private WizardOutdoorCamConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull TextView wizardConnectedTextDid,
      @NonNull Button wizardOdCamConnConnectedBtnNext, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.wizardConnectedTextDid = wizardConnectedTextDid;
    this.wizardOdCamConnConnectedBtnNext = wizardOdCamConnConnectedBtnNext;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false and the root is added afterwards only when attachToParent is
   * true. That case needs a non-null parent, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static WizardOutdoorCamConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamConnectedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view that could not
    // be found. If the button is missing, for example, the text view check has already passed and
    // the error names wizardOdCamConnConnectedBtnNext.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.wizard_connected_text_did;
      TextView wizardConnectedTextDid = (TextView) rootView.findViewById(id);
      if (wizardConnectedTextDid == null) {
        break missingId;
      }

      id = R.id.wizardOdCamConnConnectedBtnNext;
      Button wizardOdCamConnConnectedBtnNext = (Button) rootView.findViewById(id);
      if (wizardOdCamConnConnectedBtnNext == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      // This runs only after the null check, so WizardTitleBinding.bind always receives a non-null
      // view.
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      return new WizardOutdoorCamConnectedBinding((LinearLayout) rootView, imageView1,
          wizardConnectedTextDid, wizardOdCamConnConnectedBtnNext, binding_wizardTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the exception text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
