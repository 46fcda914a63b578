/*
 * Wraps the setting_wizard_doorbell_found layout: a LinearLayout root plus one required TextView
 * field named boorbellName. inflate builds the view tree and hands it to bind. bind finds the
 * single child by id and fails fast with its resource name when it is absent.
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

public final class SettingWizardDoorbellFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boorbellName;

  private SettingWizardDoorbellFoundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boorbellName) {
    this.rootView = rootView;
    this.boorbellName = boorbellName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWizardDoorbellFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWizardDoorbellFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root, not the parent.
    // Attaching is done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_wizard_doorbell_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWizardDoorbellFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.boorbellName;
      TextView boorbellName = rootView.findViewById(id);
      if (boorbellName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SettingWizardDoorbellFoundBinding((LinearLayout) rootView, boorbellName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
