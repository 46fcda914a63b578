/*
 * Binds activity_sc_guidegoogle to a LinearLayout root holding a Button, an ImageButton and a
 * TextView. inflate creates the tree, attaches it if asked, then calls bind. bind finds btnCreate,
 * btnSkip and textWifiGuid in that order and builds the object only when all three exist. The
 * fields are public and final, so callers read views directly and cannot swap them after binding.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class ActivityScGuidegoogleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ImageButton btnSkip;

  @NonNull
  public final TextView textWifiGuid;

  private ActivityScGuidegoogleBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
      @NonNull ImageButton btnSkip, @NonNull TextView textWifiGuid) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnSkip = btnSkip;
    this.textWifiGuid = textWifiGuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScGuidegoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScGuidegoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false, so the inflater itself never attaches. The branch
    // below adds the view, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sc_guidegoogle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScGuidegoogleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported.
    int id;
    missingId: {
      Button btnCreate = rootView.findViewById(R.id.btnCreate);
      if (btnCreate == null) {
        id = R.id.btnCreate;
        break missingId;
      }
      ImageButton btnSkip = rootView.findViewById(R.id.btnSkip);
      if (btnSkip == null) {
        id = R.id.btnSkip;
        break missingId;
      }
      // If btnCreate and btnSkip are present but this TextView is not, the exception names
      // textWifiGuid after two successful lookups.
      TextView textWifiGuid = rootView.findViewById(R.id.textWifiGuid);
      if (textWifiGuid == null) {
        id = R.id.textWifiGuid;
        break missingId;
      }
      return new ActivityScGuidegoogleBinding((LinearLayout) rootView, btnCreate, btnSkip,
          textWifiGuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
