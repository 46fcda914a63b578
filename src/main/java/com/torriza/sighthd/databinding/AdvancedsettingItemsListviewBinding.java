/*
 * Wraps the advancedsetting_items_listview layout: a LinearLayout root holding a SwitchButton, two
 * LinearLayouts, a ListView, a TextView and a plain View. inflate builds the tree and optionally
 * adds it to a parent, then bind resolves the six ids in sequence and fails on the first one
 * missing. The binding exposes each child as a public final field and the root through getRoot.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class AdvancedsettingItemsListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwitchButton chkDaylightSaving;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final LinearLayout timezoneLlDaylight;

  @NonNull
  public final TextView txvTips;

  /**
   * Typed only as View, so this field offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private AdvancedsettingItemsListviewBinding(@NonNull LinearLayout root,
      @NonNull SwitchButton chkDaylightSaving, @NonNull LinearLayout llTips,
      @NonNull ListView lvContent, @NonNull LinearLayout timezoneLlDaylight,
      @NonNull TextView txvTips, @NonNull View view) {
    this.root = root;
    this.chkDaylightSaving = chkDaylightSaving;
    this.llTips = llTips;
    this.lvContent = lvContent;
    this.timezoneLlDaylight = timezoneLlDaylight;
    this.txvTips = txvTips;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvancedsettingItemsListviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedsettingItemsListviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters; the view is not attached during
    // inflation, and the branch below adds it, so inflate always returns the layout's root.
    View root = inflater.inflate(R.layout.advancedsetting_items_listview, parent, false);
    // A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedsettingItemsListviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result at any step breaks to the code after the block with id left at that step's id;
    // for example, a layout lacking txvTips passes four lookups, fails on the fifth, and the error
    // names txvTips.
    missingId: {
      id = R.id.chkDaylightSaving;
      SwitchButton chkDaylightSaving = rootView.findViewById(id);
      if (chkDaylightSaving == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.lvContent;
      ListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.timezone_ll_daylight;
      LinearLayout timezoneLlDaylight = rootView.findViewById(id);
      if (timezoneLlDaylight == null) {
        break missingId;
      }

      id = R.id.txvTips;
      TextView txvTips = rootView.findViewById(id);
      if (txvTips == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is cast rather than
      // searched, so its class must be LinearLayout.
      return new AdvancedsettingItemsListviewBinding((LinearLayout) rootView, chkDaylightSaving,
          llTips, lvContent, timezoneLlDaylight, txvTips, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
