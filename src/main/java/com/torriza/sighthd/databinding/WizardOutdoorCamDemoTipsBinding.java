/*
 * Binds the wizard_outdoor_cam_demo_tips layout, whose root is a ScrollView holding nine item text
 * views and seven tips text views. WizardOutdoorCamDemoBinding builds it from an included view,
 * and the inflate overloads build it from the layout directly. bind checks every text view in a
 * fixed order and passes them, together with the root, to the private constructor. The root is
 * exposed twice: through getRoot and through wizardDemoTipsScrollView, both referring to the same
 * object. A missing ID aborts binding with a NullPointerException naming the first absent view.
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

public final class WizardOutdoorCamDemoTipsBinding implements ViewBinding {
  /**
   * Same object as wizardDemoTipsScrollView; bind sets both from the one root view it receives.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Needs no ID lookup or null check, because bind takes it directly from the root.
   */
  @NonNull
  public final ScrollView wizardDemoTipsScrollView;

  /**
   * All sixteen text views are required. bind fails on the first absent ID rather than leaving any
   * field null.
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
   * The parameters follow the order in which bind passes them, and all sixteen text views share
   * one type. Reordering them here without changing bind would compile yet silently swap fields.
   */
  private WizardOutdoorCamDemoTipsBinding(@NonNull ScrollView rootView,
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

  /**
   * Returns ScrollView rather than View, a covariant override that ViewBinding's getRoot permits.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardOutdoorCamDemoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters, since attach is passed as false. When
   * attachToParent is true the parent must be non-null, otherwise addView throws.
   */
  @NonNull
  public static WizardOutdoorCamDemoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_outdoor_cam_demo_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardOutdoorCamDemoTipsBinding bind(@NonNull View rootView) {
    int id;
    // The root cast below sits outside every null test. A root that is not a ScrollView therefore
    // throws ClassCastException before any ID is checked.
    missingId: {
      // The root view itself is the scroll view.
      ScrollView wizardDemoTipsScrollView = (ScrollView) rootView;

      // Lookups run through items 1 to 9, then tips 1 to 7, and the first null ends the block. For
      // example, with both item3 and tips2 absent, the error names wizard_odc_demo_tv_item3.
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

      // This second cast of the same root cannot fail, because the earlier one already succeeded.
      return new WizardOutdoorCamDemoTipsBinding((ScrollView) rootView, wizardDemoTipsScrollView,
          wizardOdcDemoTvItem1, wizardOdcDemoTvItem2, wizardOdcDemoTvItem3, wizardOdcDemoTvItem4,
          wizardOdcDemoTvItem5, wizardOdcDemoTvItem6, wizardOdcDemoTvItem7, wizardOdcDemoTvItem8,
          wizardOdcDemoTvItem9, wizardOdcDemoTvTips1, wizardOdcDemoTvTips2, wizardOdcDemoTvTips3,
          wizardOdcDemoTvTips4, wizardOdcDemoTvTips5, wizardOdcDemoTvTips6, wizardOdcDemoTvTips7);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
