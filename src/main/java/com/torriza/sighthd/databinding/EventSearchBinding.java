/*
 * Holds typed references to the views of the event_search layout, whose root is a TableLayout.
 * Both inflate methods inflate the layout, optionally add it to a parent, and then pass the root
 * to bind. bind looks up each of the nine required children by id in a fixed order and builds the
 * binding only when all of them are found. The first missing id ends the lookup with a
 * NullPointerException that names that resource, so a partly filled binding is never returned.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

/**
 * Implements ViewBinding, so callers reach the inflated tree through getRoot, typed as
 * TableLayout.
 */
public final class EventSearchBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to TableLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView btnEventEnddate;

  @NonNull
  public final TextView btnEventEndtime;

  @NonNull
  public final TextView btnEventStartdate;

  @NonNull
  public final TextView btnEventStarttime;

  @NonNull
  public final Spinner spinnerCamIndex;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TextView txtEventEnd;

  @NonNull
  public final TextView txtEventStart;

  /**
   * Private; only bind calls it, and only after every lookup has returned a non-null view.
   */
  private EventSearchBinding(@NonNull TableLayout rootView, @NonNull TextView btnEventEnddate,
      @NonNull TextView btnEventEndtime, @NonNull TextView btnEventStartdate,
      @NonNull TextView btnEventStarttime, @NonNull Spinner spinnerCamIndex,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TextView txtEventEnd,
      @NonNull TextView txtEventStart) {
    this.rootView = rootView;
    this.btnEventEnddate = btnEventEnddate;
    this.btnEventEndtime = btnEventEndtime;
    this.btnEventStartdate = btnEventStartdate;
    this.btnEventStarttime = btnEventStarttime;
    this.spinnerCamIndex = spinnerCamIndex;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.txtEventEnd = txtEventEnd;
    this.txtEventStart = txtEventStart;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, so the call returns the layout
    // root itself rather than the parent; attaching is then done by hand, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.event_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_event_enddate;
      // findViewById searches rootView and its descendants; the cast expects the id to belong to a
      // TextView and throws ClassCastException otherwise.
      TextView btnEventEnddate = (TextView) rootView.findViewById(id);
      if (btnEventEnddate == null) {
        break missingId;
      }

      id = R.id.btn_event_endtime;
      TextView btnEventEndtime = (TextView) rootView.findViewById(id);
      if (btnEventEndtime == null) {
        break missingId;
      }

      id = R.id.btn_event_startdate;
      TextView btnEventStartdate = (TextView) rootView.findViewById(id);
      if (btnEventStartdate == null) {
        break missingId;
      }

      id = R.id.btn_event_starttime;
      TextView btnEventStarttime = (TextView) rootView.findViewById(id);
      if (btnEventStarttime == null) {
        break missingId;
      }

      id = R.id.spinner_cam_index;
      Spinner spinnerCamIndex = (Spinner) rootView.findViewById(id);
      if (spinnerCamIndex == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = (TableRow) rootView.findViewById(id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = (TableRow) rootView.findViewById(id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.txt_event_end;
      TextView txtEventEnd = (TextView) rootView.findViewById(id);
      if (txtEventEnd == null) {
        break missingId;
      }

      id = R.id.txt_event_start;
      TextView txtEventStart = (TextView) rootView.findViewById(id);
      if (txtEventStart == null) {
        break missingId;
      }

      return new EventSearchBinding((TableLayout) rootView, btnEventEnddate, btnEventEndtime,
          btnEventStartdate, btnEventStarttime, spinnerCamIndex, tableRow1, tableRow2, txtEventEnd,
          txtEventStart);
    }
    // id still holds the last id assigned before the break, which is the first one not found: if
    // btn_event_starttime is missing, the three earlier lookups succeeded and the message ends
    // with that view's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
