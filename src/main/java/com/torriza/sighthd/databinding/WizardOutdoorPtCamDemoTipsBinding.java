/*
 * Binds the demo tips layout: a ScrollView root holding nine item TextViews and seven tip
 * TextViews, each exposed as a field. inflate builds the tree from
 * R.layout.wizard_outdoor_pt_cam_demo_tips and hands it to bind. bind also serves when this layout
 * is included in a larger screen and the included view is passed in. It takes the scroll view from
 * the root itself, then looks up the sixteen text views in order (items 1 to 9, then tips 1 to 7)
 * and throws on the first absent id.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class WizardOutdoorPtCamDemoTipsBinding implements ViewBinding {
  /**
   * The same object as wizardDemoTipsScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by id. bind fills it with the root itself, so it and rootView always refer to one
   * view.
   */
  @NonNull
  public final ScrollView wizardDemoTipsScrollView;

  /**
   * This and the item and tip fields below are found by matching snake_case ids, for example
   * wizard_odc_demo_tv_item1 for this one.
   */
  @NonNull
  public final TextView wizardOdcDemoTvItem1;

  @NonNull
  public final TextView wizardOdcDemoTvItem2;

  @NonNull
  public final TextView wizardOdcDemoTvItem3;

  @NonNull
  public final TextView wizardOdcDemoTvItem4;

  @NonNull
  public final TextView wizardOdcDemoTvItem5;

  @NonNull
  public final TextView wizardOdcDemoTvItem6;

  @NonNull
  public final TextView wizardOdcDemoTvItem7;

  @NonNull
  public final TextView wizardOdcDemoTvItem8;

  @NonNull
  public final TextView wizardOdcDemoTvItem9;

  @NonNull
  public final TextView wizardOdcDemoTvTips1;

  @NonNull
  public final TextView wizardOdcDemoTvTips2;

  @NonNull
  public final TextView wizardOdcDemoTvTips3;

  @NonNull
  public final TextView wizardOdcDemoTvTips4;

  @NonNull
  public final TextView wizardOdcDemoTvTips5;

  @NonNull
  public final TextView wizardOdcDemoTvTips6;

  @NonNull
  public final TextView wizardOdcDemoTvTips7;

  /**
   * Private and called only from bind, after every lookup has succeeded, so each field is non-null
   * once an instance exists.
   */
  private WizardOutdoorPtCamDemoTipsBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView wizardDemoTipsScrollView, @NonNull TextView wizardOdcDemoTvItem1,
      @NonNull TextView wizardOdcDemoTvItem2, @NonNull TextView wizardOdcDemoTvItem3,
      @NonNull TextView wizardOdcDemoTvItem4, @NonNull TextView wizardOdcDemoTvItem5,
      @NonNull TextView wizardOdcDemoTvItem6, @NonNull TextView wizardOdcDemoTvItem7,
      @NonNull TextView wizardOdcDemoTvItem8, @NonNull TextView wizardOdcDemoTvItem9,
      @NonNull TextView wizardOdcDemoTvTips1, @NonNull TextView wizardOdcDemoTvTips2,
      @NonNull TextView wizardOdcDemoTvTips3, @NonNull TextView wizardOdcDemoTvTips4,
      @NonNull TextView wizardOdcDemoTvTips5, @NonNull TextView wizardOdcDemoTvTips6,
      @NonNull TextView wizardOdcDemoTvTips7) {
    this.rootView = rootView;
    this.wizardDemoTipsScrollView = wizardDemoTipsScrollView;
    this.wizardOdcDemoTvItem1 = wizardOdcDemoTvItem1;
    this.wizardOdcDemoTvItem2 = wizardOdcDemoTvItem2;
    this.wizardOdcDemoTvItem3 = wizardOdcDemoTvItem3;
    this.wizardOdcDemoTvItem4 = wizardOdcDemoTvItem4;
    this.wizardOdcDemoTvItem5 = wizardOdcDemoTvItem5;
    this.wizardOdcDemoTvItem6 = wizardOdcDemoTvItem6;
    this.wizardOdcDemoTvItem7 = wizardOdcDemoTvItem7;
    this.wizardOdcDemoTvItem8 = wizardOdcDemoTvItem8;
    this.wizardOdcDemoTvItem9 = wizardOdcDemoTvItem9;
    this.wizardOdcDemoTvTips1 = wizardOdcDemoTvTips1;
    this.wizardOdcDemoTvTips2 = wizardOdcDemoTvTips2;
    this.wizardOdcDemoTvTips3 = wizardOdcDemoTvTips3;
    this.wizardOdcDemoTvTips4 = wizardOdcDemoTvTips4;
    this.wizardOdcDemoTvTips5 = wizardOdcDemoTvTips5;
    this.wizardOdcDemoTvTips6 = wizardOdcDemoTvTips6;
    this.wizardOdcDemoTvTips7 = wizardOdcDemoTvTips7;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and the tree is not
   * attached.
   */
  @NonNull
  public static WizardOutdoorPtCamDemoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardOutdoorPtCamDemoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated root as the value passed to bind.
    // When attaching is requested it happens below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.wizard_outdoor_pt_cam_demo_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorPtCamDemoTipsBinding bind(@NonNull View rootView) {
    // id is assigned before the first lookup, and every break follows an assignment, so the error
    // path always has a defined id.
    int id;
    missingId: {
      // The root must itself be a ScrollView. Any other type throws ClassCastException here,
      // before any id is checked, so that failure carries no resource name.
      ScrollView wizardDemoTipsScrollView = (ScrollView) rootView;

      // From here each lookup sets id and then searches. For example, if items 1 to 4 exist but
      // item 5 does not, the break leaves id at wizard_odc_demo_tv_item5 and the remaining eleven
      // lookups are skipped.
      id = R.id.wizard_odc_demo_tv_item1;
      TextView wizardOdcDemoTvItem1 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem1 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item2;
      TextView wizardOdcDemoTvItem2 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem2 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item3;
      TextView wizardOdcDemoTvItem3 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem3 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item4;
      TextView wizardOdcDemoTvItem4 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem4 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item5;
      TextView wizardOdcDemoTvItem5 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem5 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item6;
      TextView wizardOdcDemoTvItem6 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem6 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item7;
      TextView wizardOdcDemoTvItem7 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem7 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item8;
      TextView wizardOdcDemoTvItem8 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem8 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_item9;
      TextView wizardOdcDemoTvItem9 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvItem9 == null) {
        break missingId;
      }

      // Tip lookups follow all nine item lookups, so a layout missing both an item and a tip
      // reports only the item.
      id = R.id.wizard_odc_demo_tv_tips1;
      TextView wizardOdcDemoTvTips1 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips1 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_tips2;
      TextView wizardOdcDemoTvTips2 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips2 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_tips3;
      TextView wizardOdcDemoTvTips3 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips3 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_tips4;
      TextView wizardOdcDemoTvTips4 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips4 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_tips5;
      TextView wizardOdcDemoTvTips5 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips5 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_tips6;
      TextView wizardOdcDemoTvTips6 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips6 == null) {
        break missingId;
      }

      id = R.id.wizard_odc_demo_tv_tips7;
      TextView wizardOdcDemoTvTips7 = (TextView) rootView.findViewById(id);
      if (wizardOdcDemoTvTips7 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as wizardDemoTipsScrollView, matching the
      // earlier cast.
      return new WizardOutdoorPtCamDemoTipsBinding((ScrollView) rootView,
          wizardDemoTipsScrollView, wizardOdcDemoTvItem1, wizardOdcDemoTvItem2,
          wizardOdcDemoTvItem3, wizardOdcDemoTvItem4, wizardOdcDemoTvItem5, wizardOdcDemoTvItem6,
          wizardOdcDemoTvItem7, wizardOdcDemoTvItem8, wizardOdcDemoTvItem9, wizardOdcDemoTvTips1,
          wizardOdcDemoTvTips2, wizardOdcDemoTvTips3, wizardOdcDemoTvTips4, wizardOdcDemoTvTips5,
          wizardOdcDemoTvTips6, wizardOdcDemoTvTips7);
    }
    // Reached only through a break. getResourceName maps the int id to its full name for the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
