/*
 * Holds direct references to every view the event list layout needs: twenty-two views under a
 * LinearLayout root, plus the bindings of two included layouts. Callers get an instance from
 * inflate, which builds the view tree and then binds it, or from bind when the tree already
 * exists. The constructor is private and reached only from bind after every lookup has succeeded,
 * so each public field is non-null and fixed for the life of the instance.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class EventViewScBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind casts the given view to
   * LinearLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button delCancelBtn;

  @NonNull
  public final Button delConfirmBtn;

  @NonNull
  public final Button delRecfileBtn;

  @NonNull
  public final Button delSelallBtn;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final LinearLayout layoutBarText;

  @NonNull
  public final LinearLayout linoutDelRecFile;

  @NonNull
  public final LinearLayout linoutDeleteEvent;

  @NonNull
  public final LinearLayout linoutExitEditEvent;

  @NonNull
  public final LinearLayout linoutSearchEvent;

  @NonNull
  public final LinearLayout linoutSelectAllEvent;

  @NonNull
  public final ListView lstEventList;

  /**
   * Not a View but the binding of an included layout: bind finds its root by id and passes it to
   * ScNoCloudStorageBinding.bind, and its inner views are reached through this object.
   */
  @NonNull
  public final ScNoCloudStorageBinding noCloudStorage;

  @NonNull
  public final ScNoConnectionDetectedBinding noConnectionDetected;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Spinner spinnerCamIndex;

  @NonNull
  public final TextView textDelCancelBtn;

  @NonNull
  public final TextView textDelConfirmBtn;

  @NonNull
  public final TextView textDelSelallBtn;

  @NonNull
  public final TextView textRecfileBtn;

  @NonNull
  public final TextView textSearchBtn;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtSystemName;

  /**
   * Called only from bind's success path. Many neighbouring parameters share a type, so swapping
   * two of them in that call would still compile but would wire the wrong view to a field.
   */
  private EventViewScBinding(@NonNull LinearLayout rootView, @NonNull Button delCancelBtn,
      @NonNull Button delConfirmBtn, @NonNull Button delRecfileBtn, @NonNull Button delSelallBtn,
      @NonNull LinearLayout layoutBar, @NonNull LinearLayout layoutBarText,
      @NonNull LinearLayout linoutDelRecFile, @NonNull LinearLayout linoutDeleteEvent,
      @NonNull LinearLayout linoutExitEditEvent, @NonNull LinearLayout linoutSearchEvent,
      @NonNull LinearLayout linoutSelectAllEvent, @NonNull ListView lstEventList,
      @NonNull ScNoCloudStorageBinding noCloudStorage,
      @NonNull ScNoConnectionDetectedBinding noConnectionDetected, @NonNull Button searchBtn,
      @NonNull LinearLayout searchLayout, @NonNull Spinner spinnerCamIndex,
      @NonNull TextView textDelCancelBtn, @NonNull TextView textDelConfirmBtn,
      @NonNull TextView textDelSelallBtn, @NonNull TextView textRecfileBtn,
      @NonNull TextView textSearchBtn, @NonNull TextView txtFilter, @NonNull TextView txtSystemName) {
    this.rootView = rootView;
    this.delCancelBtn = delCancelBtn;
    this.delConfirmBtn = delConfirmBtn;
    this.delRecfileBtn = delRecfileBtn;
    this.delSelallBtn = delSelallBtn;
    this.layoutBar = layoutBar;
    this.layoutBarText = layoutBarText;
    this.linoutDelRecFile = linoutDelRecFile;
    this.linoutDeleteEvent = linoutDeleteEvent;
    this.linoutExitEditEvent = linoutExitEditEvent;
    this.linoutSearchEvent = linoutSearchEvent;
    this.linoutSelectAllEvent = linoutSelectAllEvent;
    this.lstEventList = lstEventList;
    this.noCloudStorage = noCloudStorage;
    this.noConnectionDetected = noConnectionDetected;
    this.searchBtn = searchBtn;
    this.searchLayout = searchLayout;
    this.spinnerCamIndex = spinnerCamIndex;
    this.textDelCancelBtn = textDelCancelBtn;
    this.textDelConfirmBtn = textDelConfirmBtn;
    this.textDelSelallBtn = textDelSelallBtn;
    this.textRecfileBtn = textRecfileBtn;
    this.textSearchBtn = textSearchBtn;
    this.txtFilter = txtFilter;
    this.txtSystemName = txtSystemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no container to resolve against;
   * the caller adds the returned root itself.
   */
  @NonNull
  public static EventViewScBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that LayoutInflater returns the layout's own root
   * rather than parent, which is the view bind needs. Parent is still passed so the root's layout_
   * attributes become LayoutParams for that container. With attachToParent true the root is added
   * by hand, so parent must then be non-null.
   */
  @NonNull
  public static EventViewScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_view_sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewScBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit from the block it still holds the id whose
    // lookup returned null.
    int id;
    // Labelled block used as a forward jump. Any failed lookup breaks out to the error path below,
    // and full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.del_cancel_btn;
      // findViewById searches rootView and its descendants. If a view with this id exists but has
      // another class, the cast throws ClassCastException instead of reaching the null check.
      Button delCancelBtn = (Button) rootView.findViewById(id);
      if (delCancelBtn == null) {
        break missingId;
      }

      id = R.id.del_confirm_btn;
      Button delConfirmBtn = (Button) rootView.findViewById(id);
      if (delConfirmBtn == null) {
        break missingId;
      }

      id = R.id.del_recfile_btn;
      Button delRecfileBtn = (Button) rootView.findViewById(id);
      if (delRecfileBtn == null) {
        break missingId;
      }

      id = R.id.del_selall_btn;
      Button delSelallBtn = (Button) rootView.findViewById(id);
      if (delSelallBtn == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      LinearLayout layoutBar = (LinearLayout) rootView.findViewById(id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.layout_bar_text;
      LinearLayout layoutBarText = (LinearLayout) rootView.findViewById(id);
      if (layoutBarText == null) {
        break missingId;
      }

      id = R.id.linoutDelRecFile;
      LinearLayout linoutDelRecFile = (LinearLayout) rootView.findViewById(id);
      if (linoutDelRecFile == null) {
        break missingId;
      }

      id = R.id.linoutDeleteEvent;
      LinearLayout linoutDeleteEvent = (LinearLayout) rootView.findViewById(id);
      if (linoutDeleteEvent == null) {
        break missingId;
      }

      id = R.id.linoutExitEditEvent;
      LinearLayout linoutExitEditEvent = (LinearLayout) rootView.findViewById(id);
      if (linoutExitEditEvent == null) {
        break missingId;
      }

      id = R.id.linoutSearchEvent;
      LinearLayout linoutSearchEvent = (LinearLayout) rootView.findViewById(id);
      if (linoutSearchEvent == null) {
        break missingId;
      }

      id = R.id.linoutSelectAllEvent;
      LinearLayout linoutSelectAllEvent = (LinearLayout) rootView.findViewById(id);
      if (linoutSelectAllEvent == null) {
        break missingId;
      }

      id = R.id.lstEventList;
      ListView lstEventList = (ListView) rootView.findViewById(id);
      if (lstEventList == null) {
        break missingId;
      }

      id = R.id.noCloudStorage;
      // Kept as a plain View because the included layout's root type is left to its own binding
      // class; only its presence is checked here.
      View noCloudStorage = rootView.findViewById(id);
      if (noCloudStorage == null) {
        break missingId;
      }
      // The nested bind runs straight after its lookup, so any exception it throws comes before
      // the views below are checked.
      ScNoCloudStorageBinding binding_noCloudStorage = ScNoCloudStorageBinding.bind(noCloudStorage);

      id = R.id.noConnectionDetected;
      View noConnectionDetected = rootView.findViewById(id);
      if (noConnectionDetected == null) {
        break missingId;
      }
      ScNoConnectionDetectedBinding binding_noConnectionDetected = ScNoConnectionDetectedBinding.bind(noConnectionDetected);

      id = R.id.search_btn;
      Button searchBtn = (Button) rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.spinner_cam_index;
      Spinner spinnerCamIndex = (Spinner) rootView.findViewById(id);
      if (spinnerCamIndex == null) {
        break missingId;
      }

      id = R.id.text_del_cancel_btn;
      TextView textDelCancelBtn = (TextView) rootView.findViewById(id);
      if (textDelCancelBtn == null) {
        break missingId;
      }

      id = R.id.text_del_confirm_btn;
      TextView textDelConfirmBtn = (TextView) rootView.findViewById(id);
      if (textDelConfirmBtn == null) {
        break missingId;
      }

      id = R.id.text_del_selall_btn;
      TextView textDelSelallBtn = (TextView) rootView.findViewById(id);
      if (textDelSelallBtn == null) {
        break missingId;
      }

      id = R.id.text_recfile_btn;
      TextView textRecfileBtn = (TextView) rootView.findViewById(id);
      if (textRecfileBtn == null) {
        break missingId;
      }

      id = R.id.text_search_btn;
      TextView textSearchBtn = (TextView) rootView.findViewById(id);
      if (textSearchBtn == null) {
        break missingId;
      }

      id = R.id.txt_filter;
      TextView txtFilter = (TextView) rootView.findViewById(id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txt_system_name;
      TextView txtSystemName = (TextView) rootView.findViewById(id);
      if (txtSystemName == null) {
        break missingId;
      }

      // Runs only when all twenty-four lookups succeeded; the cast still fails if rootView is not
      // a LinearLayout.
      return new EventViewScBinding((LinearLayout) rootView, delCancelBtn, delConfirmBtn,
          delRecfileBtn, delSelallBtn, layoutBar, layoutBarText, linoutDelRecFile,
          linoutDeleteEvent, linoutExitEditEvent, linoutSearchEvent, linoutSelectAllEvent,
          lstEventList, binding_noCloudStorage, binding_noConnectionDetected, searchBtn,
          searchLayout, spinnerCamIndex, textDelCancelBtn, textDelConfirmBtn, textDelSelallBtn,
          textRecfileBtn, textSearchBtn, txtFilter, txtSystemName);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so a missing
    // search button yields a message like Missing required view with ID: <package>:id/search_btn.
    // The local variable reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
