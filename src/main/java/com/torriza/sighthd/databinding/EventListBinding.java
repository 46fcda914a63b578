/*
 * Wraps the event_list layout, giving typed access to its delete checkbox, event and download
 * labels, a FrameLayout container, an icon and a time label. Both inflate overloads create the
 * view tree and pass its root to bind. You can also call bind on a root inflated elsewhere. bind
 * looks up all six children by id in a fixed order. It builds the immutable binding only when
 * every lookup succeeds, otherwise it throws naming the first id missing.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class EventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkDel;

  @NonNull
  public final TextView event;

  @NonNull
  public final TextView eventDownload;

  @NonNull
  public final FrameLayout eventLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private EventListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkDel,
      @NonNull TextView event, @NonNull TextView eventDownload, @NonNull FrameLayout eventLayout,
      @NonNull ImageView icon, @NonNull TextView time) {
    this.rootView = rootView;
    this.checkDel = checkDel;
    this.event = event;
    this.eventDownload = eventDownload;
    this.eventLayout = eventLayout;
    this.icon = icon;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's own LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.event_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Each break leaves id at the failed lookup and jumps to the throw. For example, if check_del,
    // event and eventDownload resolve but eventLayout does not, the message names eventLayout.
    missingId: {
      id = R.id.check_del;
      CheckBox checkDel = (CheckBox) rootView.findViewById(id);
      if (checkDel == null) {
        break missingId;
      }

      // Ids such as event and icon are global resource constants. findViewById only searches under
      // rootView, so the views come from this layout.
      id = R.id.event;
      TextView event = (TextView) rootView.findViewById(id);
      if (event == null) {
        break missingId;
      }

      id = R.id.eventDownload;
      TextView eventDownload = (TextView) rootView.findViewById(id);
      if (eventDownload == null) {
        break missingId;
      }

      id = R.id.eventLayout;
      // eventLayout must be a FrameLayout itself, not just any ViewGroup, or the cast fails.
      FrameLayout eventLayout = (FrameLayout) rootView.findViewById(id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new EventListBinding((LinearLayout) rootView, checkDel, event, eventDownload,
          eventLayout, icon, time);
    }
    // getResourceName gives the package:id/entry form, so the error names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
