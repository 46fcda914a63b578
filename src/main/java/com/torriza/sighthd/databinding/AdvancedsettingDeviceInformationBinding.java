/*
 * Gives typed access to the views of the advancedsetting_device_information layout: a LinearLayout
 * root holding three LinearLayouts and six TextViews. Callers either use one of the two inflate
 * overloads or hand an already inflated tree to bind; both paths end in bind, which looks up every
 * child by id and only then runs the private constructor. Every field is final and set once, so
 * holders read the views directly instead of repeating findViewById.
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

public final class AdvancedsettingDeviceInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout advancedInfoMcuVersion;

  @NonNull
  public final LinearLayout advancedInfoModel;

  @NonNull
  public final LinearLayout infoBtnOk;

  @NonNull
  public final TextView txtDeviceCustom;

  @NonNull
  public final TextView txtDeviceModel;

  @NonNull
  public final TextView txtDeviceVersion;

  @NonNull
  public final TextView txtMcuVersion;

  @NonNull
  public final TextView txtStorageFreeSize;

  @NonNull
  public final TextView txtStorageTotalSize;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private AdvancedsettingDeviceInformationBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout advancedInfoMcuVersion, @NonNull LinearLayout advancedInfoModel,
      @NonNull LinearLayout infoBtnOk, @NonNull TextView txtDeviceCustom,
      @NonNull TextView txtDeviceModel, @NonNull TextView txtDeviceVersion,
      @NonNull TextView txtMcuVersion, @NonNull TextView txtStorageFreeSize,
      @NonNull TextView txtStorageTotalSize) {
    this.root = root;
    this.advancedInfoMcuVersion = advancedInfoMcuVersion;
    this.advancedInfoModel = advancedInfoModel;
    this.infoBtnOk = infoBtnOk;
    this.txtDeviceCustom = txtDeviceCustom;
    this.txtDeviceModel = txtDeviceModel;
    this.txtDeviceVersion = txtDeviceVersion;
    this.txtMcuVersion = txtMcuVersion;
    this.txtStorageFreeSize = txtStorageFreeSize;
    this.txtStorageTotalSize = txtStorageTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvancedsettingDeviceInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML get no parent to turn them into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingDeviceInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout parameters; with
    // attachToRoot false the inflater returns the layout's own root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.advancedsetting_device_information, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingDeviceInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out of this labelled block, skipping the constructor. For
    // example, if txtDeviceModel is absent, the first four lookups succeed, id is left at
    // R.id.txtDeviceModel, and the last four are never searched.
    missingId: {
      id = R.id.advancedInfoMcuVersion;
      LinearLayout advancedInfoMcuVersion = rootView.findViewById(id);
      if (advancedInfoMcuVersion == null) {
        break missingId;
      }

      id = R.id.advancedInfoModel;
      LinearLayout advancedInfoModel = rootView.findViewById(id);
      if (advancedInfoModel == null) {
        break missingId;
      }

      id = R.id.infoBtnOk;
      LinearLayout infoBtnOk = rootView.findViewById(id);
      if (infoBtnOk == null) {
        break missingId;
      }

      id = R.id.txtDeviceCustom;
      TextView txtDeviceCustom = rootView.findViewById(id);
      if (txtDeviceCustom == null) {
        break missingId;
      }

      id = R.id.txtDeviceModel;
      TextView txtDeviceModel = rootView.findViewById(id);
      if (txtDeviceModel == null) {
        break missingId;
      }

      id = R.id.txtDeviceVersion;
      TextView txtDeviceVersion = rootView.findViewById(id);
      if (txtDeviceVersion == null) {
        break missingId;
      }

      id = R.id.txtMcuVersion;
      TextView txtMcuVersion = rootView.findViewById(id);
      if (txtMcuVersion == null) {
        break missingId;
      }

      id = R.id.txtStorageFreeSize;
      TextView txtStorageFreeSize = rootView.findViewById(id);
      if (txtStorageFreeSize == null) {
        break missingId;
      }

      id = R.id.txtStorageTotalSize;
      TextView txtStorageTotalSize = rootView.findViewById(id);
      if (txtStorageTotalSize == null) {
        break missingId;
      }

      // rootView is cast, not searched, so a root whose class is not LinearLayout fails here with
      // ClassCastException after all nine children were found.
      return new AdvancedsettingDeviceInformationBinding((LinearLayout) rootView,
          advancedInfoMcuVersion, advancedInfoModel, infoBtnOk, txtDeviceCustom, txtDeviceModel,
          txtDeviceVersion, txtMcuVersion, txtStorageFreeSize, txtStorageTotalSize);
    }
    // getResourceName gives the package:type/entry form, so the message names the view as the
    // layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
