/*
 * Binds the wizard_outdoor_cam_setup_password layout: four EditTexts (admin_pwd, cam_did,
 * cam_name, liveview_pwd), the PwdStrength TextView, four ImageViews, the wizardOdCamBtnSave
 * button and an included title, under a LinearLayout root. The inflate overloads create the view
 * tree and delegate to bind. bind resolves eleven IDs one after another and calls the private
 * constructor only when all are present, so every public field of a returned binding refers to a
 * live view in that tree. Nothing here reads or validates the text in the fields; that is left to
 * the code that uses the binding.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorCamSetupPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PwdStrength;

  /**
   * Bound from R.id.admin_pwd. Underscored IDs in this layout map to camel-case fields, while
   * PwdStrength keeps its ID's spelling unchanged.
   */
  @NonNull
  public final EditText adminPwd;

  @NonNull
  public final EditText camDid;

  @NonNull
  public final EditText camName;

  @NonNull
  public final ImageView imgAdminPwdStrength;

  @NonNull
  public final ImageView imgLiveViewPwdStrength;

  @NonNull
  public final EditText liveviewPwd;

  @NonNull
  public final ImageView viewAdminPwd;

  @NonNull
  public final ImageView viewLiveviewPwd;

  @NonNull
  public final Button wizardOdCamBtnSave;

  @NonNull
  public final WizardTitleBinding wizardTitle;

  /**
   * Arguments follow field order exactly. Several share a type (four EditTexts, four ImageViews),
   * so a reordering mistake would compile yet bind the wrong widget to a field.
   */
  private WizardOutdoorCamSetupPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PwdStrength, @NonNull EditText adminPwd, @NonNull EditText camDid,
      @NonNull EditText camName, @NonNull ImageView imgAdminPwdStrength,
      @NonNull ImageView imgLiveViewPwdStrength, @NonNull EditText liveviewPwd,
      @NonNull ImageView viewAdminPwd, @NonNull ImageView viewLiveviewPwd,
      @NonNull Button wizardOdCamBtnSave, @NonNull WizardTitleBinding wizardTitle) {
    this.rootView = rootView;
    this.PwdStrength = PwdStrength;
    this.adminPwd = adminPwd;
    this.camDid = camDid;
    this.camName = camName;
    this.imgAdminPwdStrength = imgAdminPwdStrength;
    this.imgLiveViewPwdStrength = imgLiveViewPwdStrength;
    this.liveviewPwd = liveviewPwd;
    this.viewAdminPwd = viewAdminPwd;
    this.viewLiveviewPwd = viewLiveviewPwd;
    this.wizardOdCamBtnSave = wizardOdCamBtnSave;
    this.wizardTitle = wizardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamSetupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorCamSetupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false while still passing parent gives the root parent-derived layout params without
    // inserting it. The manual addView then attaches it only on request, which makes a non-null
    // parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_setup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamSetupPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id tracks the ID of the current lookup, so on break it names the view that was missing. For
    // example, if liveview_pwd is absent, the first six views have resolved, id equals
    // R.id.liveview_pwd, and the last four IDs are never searched.
    missingId: {
      id = R.id.PwdStrength;
      TextView PwdStrength = rootView.findViewById(id);
      if (PwdStrength == null) {
        break missingId;
      }

      // The EditText type is inferred from the assignment. A view with this ID of another class
      // would throw ClassCastException here rather than reach the null check.
      id = R.id.admin_pwd;
      EditText adminPwd = rootView.findViewById(id);
      if (adminPwd == null) {
        break missingId;
      }

      id = R.id.cam_did;
      EditText camDid = rootView.findViewById(id);
      if (camDid == null) {
        break missingId;
      }

      id = R.id.cam_name;
      EditText camName = rootView.findViewById(id);
      if (camName == null) {
        break missingId;
      }

      id = R.id.imgAdminPwdStrength;
      ImageView imgAdminPwdStrength = rootView.findViewById(id);
      if (imgAdminPwdStrength == null) {
        break missingId;
      }

      id = R.id.imgLiveViewPwdStrength;
      ImageView imgLiveViewPwdStrength = rootView.findViewById(id);
      if (imgLiveViewPwdStrength == null) {
        break missingId;
      }

      id = R.id.liveview_pwd;
      EditText liveviewPwd = rootView.findViewById(id);
      if (liveviewPwd == null) {
        break missingId;
      }

      id = R.id.view_admin_pwd;
      ImageView viewAdminPwd = rootView.findViewById(id);
      if (viewAdminPwd == null) {
        break missingId;
      }

      id = R.id.view_liveview_pwd;
      ImageView viewLiveviewPwd = rootView.findViewById(id);
      if (viewLiveviewPwd == null) {
        break missingId;
      }

      id = R.id.wizardOdCamBtnSave;
      Button wizardOdCamBtnSave = rootView.findViewById(id);
      if (wizardOdCamBtnSave == null) {
        break missingId;
      }

      id = R.id.wizardTitle;
      View wizardTitle = rootView.findViewById(id);
      if (wizardTitle == null) {
        break missingId;
      }
      WizardTitleBinding binding_wizardTitle = WizardTitleBinding.bind(wizardTitle);

      // Requires the inflated root to be a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups have succeeded.
      return new WizardOutdoorCamSetupPasswordBinding((LinearLayout) rootView, PwdStrength,
          adminPwd, camDid, camName, imgAdminPwdStrength, imgLiveViewPwdStrength, liveviewPwd,
          viewAdminPwd, viewLiveviewPwd, wizardOdCamBtnSave, binding_wizardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
