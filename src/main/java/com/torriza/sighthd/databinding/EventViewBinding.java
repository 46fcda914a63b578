/*
 * Holds typed references to the views of the event_view layout, whose root is a LinearLayout; this
 * includes a BarChart from the MPAndroidChart library and two included sub-layouts. Both inflate
 * methods inflate the layout, optionally add it to a parent, and pass the root to bind. bind looks
 * up 24 ids in a fixed order. For the two included layouts it finds the container view and wraps
 * it at once in its own binding (ScNoCloudStorageBinding, ScNoConnectionDetectedBinding). The
 * first id that is not found stops the lookup with a NullPointerException that names that
 * resource. Callers either get a binding with every field set or an exception.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Implements ViewBinding with getRoot typed as LinearLayout, so callers can use LinearLayout
 * methods on the root without a cast.
 */
public final class EventViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewBarChart;

  @NonNull
  public final LinearLayout LinearLayoutEventChart;

  /**
   * Typed as the charting library's BarChart, so the view declared under chart1 must be a BarChart
   * or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final BarChart chart1;

  @NonNull
  public final Button delCancelBtn;

  @NonNull
  public final Button delConfirmBtn;

  @NonNull
  public final Button delRecfileBtn;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final LinearLayout layoutBarText;

  @NonNull
  public final LinearLayout linoutDelRecFile;

  @NonNull
  public final LinearLayout linoutDelectConfirm;

  @NonNull
  public final LinearLayout linoutSearchEvent;

  @NonNull
  public final LinearLayout linoutSelectAllFiles;

  @NonNull
  public final ListView lstEventList;

  /**
   * A nested binding rather than a View: its own child views are reached through it, and its root
   * is the view found under R.id.noCloudStorage.
   */
  @NonNull
  public final ScNoCloudStorageBinding noCloudStorage;

  /**
   * Nested binding like noCloudStorage, built from the view found under R.id.noConnectionDetected.
   */
  @NonNull
  public final ScNoConnectionDetectedBinding noConnectionDetected;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Shares the id name spinner_cam_index with EventSearchBinding; each bind searches only below
   * its own root, so the two bindings resolve separate spinners when their layouts are inflated
   * separately.
   */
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
  public final TextView txtFilter;

  @NonNull
  public final TextView txtSystemName;

  /**
   * Private; only bind calls it, after every lookup has succeeded. Many parameters share a type
   * (LinearLayout, TextView, Button), so a reordered argument would still compile but wire the
   * wrong view to a field.
   */
  private EventViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageViewBarChart,
      @NonNull LinearLayout LinearLayoutEventChart, @NonNull BarChart chart1,
      @NonNull Button delCancelBtn, @NonNull Button delConfirmBtn, @NonNull Button delRecfileBtn,
      @NonNull LinearLayout layoutBar, @NonNull LinearLayout layoutBarText,
      @NonNull LinearLayout linoutDelRecFile, @NonNull LinearLayout linoutDelectConfirm,
      @NonNull LinearLayout linoutSearchEvent, @NonNull LinearLayout linoutSelectAllFiles,
      @NonNull ListView lstEventList, @NonNull ScNoCloudStorageBinding noCloudStorage,
      @NonNull ScNoConnectionDetectedBinding noConnectionDetected, @NonNull Button searchBtn,
      @NonNull LinearLayout searchLayout, @NonNull Spinner spinnerCamIndex,
      @NonNull TextView textDelCancelBtn, @NonNull TextView textDelConfirmBtn,
      @NonNull TextView textDelSelallBtn, @NonNull TextView textRecfileBtn,
      @NonNull TextView txtFilter, @NonNull TextView txtSystemName) {
    this.rootView = rootView;
    this.ImageViewBarChart = ImageViewBarChart;
    this.LinearLayoutEventChart = LinearLayoutEventChart;
    this.chart1 = chart1;
    this.delCancelBtn = delCancelBtn;
    this.delConfirmBtn = delConfirmBtn;
    this.delRecfileBtn = delRecfileBtn;
    this.layoutBar = layoutBar;
    this.layoutBarText = layoutBarText;
    this.linoutDelRecFile = linoutDelRecFile;
    this.linoutDelectConfirm = linoutDelectConfirm;
    this.linoutSearchEvent = linoutSearchEvent;
    this.linoutSelectAllFiles = linoutSelectAllFiles;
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
    this.txtFilter = txtFilter;
    this.txtSystemName = txtSystemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is not attached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, so the layout root itself is
    // returned; a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ImageViewBarChart;
      // Lookups run in this fixed order, and each one sets id first so the error path can report
      // exactly which view was absent.
      ImageView ImageViewBarChart = (ImageView) rootView.findViewById(id);
      if (ImageViewBarChart == null) {
        break missingId;
      }

      id = R.id.LinearLayoutEventChart;
      LinearLayout LinearLayoutEventChart = (LinearLayout) rootView.findViewById(id);
      if (LinearLayoutEventChart == null) {
        break missingId;
      }

      id = R.id.chart1;
      // The cast throws ClassCastException if the view with this id is not a BarChart.
      BarChart chart1 = (BarChart) rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.del_cancel_btn;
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

      id = R.id.linoutDelectConfirm;
      LinearLayout linoutDelectConfirm = (LinearLayout) rootView.findViewById(id);
      if (linoutDelectConfirm == null) {
        break missingId;
      }

      id = R.id.linoutSearchEvent;
      LinearLayout linoutSearchEvent = (LinearLayout) rootView.findViewById(id);
      if (linoutSearchEvent == null) {
        break missingId;
      }

      id = R.id.linoutSelectAllFiles;
      LinearLayout linoutSelectAllFiles = (LinearLayout) rootView.findViewById(id);
      if (linoutSelectAllFiles == null) {
        break missingId;
      }

      id = R.id.lstEventList;
      ListView lstEventList = (ListView) rootView.findViewById(id);
      if (lstEventList == null) {
        break missingId;
      }

      id = R.id.noCloudStorage;
      // Found as a plain View because the nested binding, not this class, decides what type its
      // root must be.
      View noCloudStorage = rootView.findViewById(id);
      if (noCloudStorage == null) {
        break missingId;
      }
      // The nested binding is built right away, before the later lookups; if a later view then
      // turns out to be missing, this binding is simply dropped when the exception is thrown.
      ScNoCloudStorageBinding binding_noCloudStorage = ScNoCloudStorageBinding.bind(noCloudStorage);

      id = R.id.noConnectionDetected;
      View noConnectionDetected = rootView.findViewById(id);
      if (noConnectionDetected == null) {
        break missingId;
      }
      // Same pattern as noCloudStorage: look up the container, then wrap it at once in its own
      // binding.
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

      // Arguments must follow the constructor's parameter order exactly; same-typed views swapped
      // here would pass compilation but reach the wrong fields.
      return new EventViewBinding((LinearLayout) rootView, ImageViewBarChart,
          LinearLayoutEventChart, chart1, delCancelBtn, delConfirmBtn, delRecfileBtn, layoutBar,
          layoutBarText, linoutDelRecFile, linoutDelectConfirm, linoutSearchEvent,
          linoutSelectAllFiles, lstEventList, binding_noCloudStorage, binding_noConnectionDetected,
          searchBtn, searchLayout, spinnerCamIndex, textDelCancelBtn, textDelConfirmBtn,
          textDelSelallBtn, textRecfileBtn, txtFilter, txtSystemName);
    }
    // id holds the first id not found: if noConnectionDetected is absent, id is
    // R.id.noConnectionDetected, the message ends with its package:type/entry name, and the
    // already built noCloudStorage binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
