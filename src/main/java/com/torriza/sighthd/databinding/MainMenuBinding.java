/*
 * Binds the views of the main menu layout: inflate builds the tree and hands its root to bind,
 * which looks up nine required views by ID in a fixed order and constructs the binding only if it
 * finds all of them. A missing view ends binding with an exception that names its resource, and
 * the root must be a LinearLayout because bind casts it. All fields are final and set once, so a
 * built instance never changes.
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

public final class MainMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuAbout;

  @NonNull
  public final TextView menuBackToMain;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup; using
   * TextView methods on it needs a cast.
   */
  @NonNull
  public final View menuExt;

  @NonNull
  public final TextView menuNotif;

  @NonNull
  public final TextView menuOpenSource;

  @NonNull
  public final TextView menuPinCode;

  @NonNull
  public final TextView menuPrivacy;

  @NonNull
  public final TextView menuSetting;

  @NonNull
  public final TextView menuVideoAcc;

  /**
   * Private, so every instance comes through bind with all nine references already checked.
   */
  private MainMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView menuAbout,
      @NonNull TextView menuBackToMain, @NonNull View menuExt, @NonNull TextView menuNotif,
      @NonNull TextView menuOpenSource, @NonNull TextView menuPinCode, @NonNull TextView menuPrivacy,
      @NonNull TextView menuSetting, @NonNull TextView menuVideoAcc) {
    this.rootView = rootView;
    this.menuAbout = menuAbout;
    this.menuBackToMain = menuBackToMain;
    this.menuExt = menuExt;
    this.menuNotif = menuNotif;
    this.menuOpenSource = menuOpenSource;
    this.menuPinCode = menuPinCode;
    this.menuPrivacy = menuPrivacy;
    this.menuSetting = menuSetting;
    this.menuVideoAcc = menuVideoAcc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters; attaching by addView afterwards keeps the
   * returned view the layout root, which bind needs.
   */
  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.menu_about;
      // A view found with this ID but of another class fails with a ClassCastException on this
      // assignment instead of breaking out of the block.
      TextView menuAbout = rootView.findViewById(id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_back_to_main;
      TextView menuBackToMain = rootView.findViewById(id);
      if (menuBackToMain == null) {
        break missingId;
      }

      id = R.id.menu_ext;
      // Only this lookup accepts any view class, so here the null check alone decides success.
      View menuExt = rootView.findViewById(id);
      if (menuExt == null) {
        break missingId;
      }

      id = R.id.menu_notif;
      TextView menuNotif = rootView.findViewById(id);
      if (menuNotif == null) {
        break missingId;
      }

      id = R.id.menu_open_source;
      TextView menuOpenSource = rootView.findViewById(id);
      if (menuOpenSource == null) {
        break missingId;
      }

      id = R.id.menu_pin_code;
      TextView menuPinCode = rootView.findViewById(id);
      if (menuPinCode == null) {
        break missingId;
      }

      id = R.id.menu_privacy;
      TextView menuPrivacy = rootView.findViewById(id);
      if (menuPrivacy == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      TextView menuSetting = rootView.findViewById(id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_video_acc;
      TextView menuVideoAcc = rootView.findViewById(id);
      if (menuVideoAcc == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws here.
      return new MainMenuBinding((LinearLayout) rootView, menuAbout, menuBackToMain, menuExt,
          menuNotif, menuOpenSource, menuPinCode, menuPrivacy, menuSetting, menuVideoAcc);
    }
    // Reports the full resource name, for example "com.torriza.sighthd:id/menu_ext".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
