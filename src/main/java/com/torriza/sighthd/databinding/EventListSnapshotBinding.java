/*
 * Wraps the event_list_snapshot layout, exposing the same views as event_list plus a snapshot
 * ImageView. The fields are the delete checkbox, event and download labels, a FrameLayout
 * container, an icon, the snapshot image and a time label. inflate creates the tree unattached,
 * optionally adds it to a parent and calls bind. bind resolves the seven children in order and
 * throws with the name of the first one missing. It builds the binding only when all seven are
 * found.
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

public final class EventListSnapshotBinding implements ViewBinding {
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
  public final ImageView snapshot;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances exist only after bind has checked all seven views.
   */
  private EventListSnapshotBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkDel,
      @NonNull TextView event, @NonNull TextView eventDownload, @NonNull FrameLayout eventLayout,
      @NonNull ImageView icon, @NonNull ImageView snapshot, @NonNull TextView time) {
    this.rootView = rootView;
    this.checkDel = checkDel;
    this.event = event;
    this.eventDownload = eventDownload;
    this.eventLayout = eventLayout;
    this.icon = icon;
    this.snapshot = snapshot;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own LinearLayout as the returned root for bind.
    View root = inflater.inflate(R.layout.event_list_snapshot, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListSnapshotBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // A break sends control to the throw with id still naming the view just looked up. Earlier
    // views found are discarded.
    missingId: {
      // This layout uses the same id constants as event_list. Each lookup is confined to
      // rootView's subtree, so the two layouts do not interfere.
      id = R.id.check_del;
      CheckBox checkDel = (CheckBox) rootView.findViewById(id);
      if (checkDel == null) {
        break missingId;
      }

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
      FrameLayout eventLayout = (FrameLayout) rootView.findViewById(id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.snapshot;
      // snapshot is checked after icon and before time. If both snapshot and time are missing, the
      // error names snapshot.
      ImageView snapshot = (ImageView) rootView.findViewById(id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root is not a LinearLayout or a child has a different
      // type than declared.
      return new EventListSnapshotBinding((LinearLayout) rootView, checkDel, event, eventDownload,
          eventLayout, icon, snapshot, time);
    }
    // Turns the numeric id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
