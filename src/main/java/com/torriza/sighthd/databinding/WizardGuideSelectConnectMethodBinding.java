/*
 * Binds the wizard_guide_select_connect_method layout, a LinearLayout root carrying three required
 * buttons, into a typed object with one field per button. Both inflate overloads end in bind,
 * which checks the buttons in a fixed order and builds the binding only if all three are found. A
 * missing button becomes a NullPointerException that names its id.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardGuideSelectConnectMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEthernetConnection;

  @NonNull
  public final Button btnExistingConnection;

  @NonNull
  public final Button btnWirelessConnection;

  private WizardGuideSelectConnectMethodBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEthernetConnection, @NonNull Button btnExistingConnection,
      @NonNull Button btnWirelessConnection) {
    this.rootView = rootView;
    this.btnEthernetConnection = btnEthernetConnection;
    this.btnExistingConnection = btnExistingConnection;
    this.btnWirelessConnection = btnWirelessConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardGuideSelectConnectMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout attributes get no parent
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardGuideSelectConnectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view itself; when attachToParent is true it
    // is added to the parent afterwards, before the children are bound.
    View root = inflater.inflate(R.layout.wizard_guide_select_connect_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardGuideSelectConnectMethodBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters for the error: if the Ethernet button exists but btnExistingConnection does
      // not, id holds R.id.btnExistingConnection at the break, and btnWirelessConnection is never
      // looked up.
      id = R.id.btnEthernetConnection;
      Button btnEthernetConnection = rootView.findViewById(id);
      if (btnEthernetConnection == null) {
        break missingId;
      }

      id = R.id.btnExistingConnection;
      Button btnExistingConnection = rootView.findViewById(id);
      if (btnExistingConnection == null) {
        break missingId;
      }

      id = R.id.btnWirelessConnection;
      Button btnWirelessConnection = rootView.findViewById(id);
      if (btnWirelessConnection == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every public field is non-null; the cast
      // requires the root to be a LinearLayout.
      return new WizardGuideSelectConnectMethodBinding((LinearLayout) rootView,
          btnEthernetConnection, btnExistingConnection, btnWirelessConnection);
    }
    // Resolves the last id tried into its full resource name so the message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
