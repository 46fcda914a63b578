/*
 * Binds activity_sc_hwificheck to a LinearLayout root with two ImageButtons, an EditText and two
 * TextViews. inflate builds the tree, and bind looks up btnNext, btnSkip, editWifi, textWifiCheck
 * and textWifiGuid in that order. The private constructor runs only when all five resolve, so
 * every public field of a returned binding is non-null.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScHwificheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnSkip;

  /**
   * Because this field is an EditText, callers can read its typed text from it, and bind needs the
   * editWifi element to be an EditText or subclass.
   */
  @NonNull
  public final EditText editWifi;

  @NonNull
  public final TextView textWifiCheck;

  @NonNull
  public final TextView textWifiGuid;

  private ActivityScHwificheckBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnSkip, @NonNull EditText editWifi,
      @NonNull TextView textWifiCheck, @NonNull TextView textWifiGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.editWifi = editWifi;
    this.textWifiCheck = textWifiCheck;
    this.textWifiGuid = textWifiGuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScHwificheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root's layout_
    // attributes go unapplied because the inflater has no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScHwificheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sc_hwificheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScHwificheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      ImageButton btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }
      ImageButton btnSkip = rootView.findViewById(R.id.btnSkip);
      if (btnSkip == null) {
        id = R.id.btnSkip;
        break missingId;
      }
      // Third check: with btnSkip and editWifi both missing, only btnSkip is reported, since the
      // block exits at the first miss.
      EditText editWifi = rootView.findViewById(R.id.editWifi);
      if (editWifi == null) {
        id = R.id.editWifi;
        break missingId;
      }
      TextView textWifiCheck = rootView.findViewById(R.id.textWifiCheck);
      if (textWifiCheck == null) {
        id = R.id.textWifiCheck;
        break missingId;
      }
      TextView textWifiGuid = rootView.findViewById(R.id.textWifiGuid);
      if (textWifiGuid == null) {
        id = R.id.textWifiGuid;
        break missingId;
      }
      return new ActivityScHwificheckBinding((LinearLayout) rootView, btnNext, btnSkip, editWifi,
          textWifiCheck, textWifiGuid);
    }
    // Only the first missing ID reaches this message, so restoring it may show another missing
    // view on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
