/*
 * Binds the expandable-list item layout, exposing a nested LinearLayout, two image views, a
 * SwitchButton and two text views over a LinearLayout root. The inflate methods build the tree and
 * pass its root to bind. bind checks the six children in a fixed order and constructs the binding
 * only when all are present.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ListGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other children, typed as LinearLayout, and separate from the private
   * rootView field.
   */
  @NonNull
  public final LinearLayout groupItem;

  @NonNull
  public final ImageView listItemIvExpandArrow;

  @NonNull
  public final ImageView listItemIvIcon;

  /**
   * Typed as the library SwitchButton, so the view with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton listItemSwitch;

  @NonNull
  public final TextView listItemTvDesc;

  @NonNull
  public final TextView listItemTvTitle;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private ListGroupItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupItem,
      @NonNull ImageView listItemIvExpandArrow, @NonNull ImageView listItemIvIcon,
      @NonNull SwitchButton listItemSwitch, @NonNull TextView listItemTvDesc,
      @NonNull TextView listItemTvTitle) {
    this.rootView = rootView;
    this.groupItem = groupItem;
    this.listItemIvExpandArrow = listItemIvExpandArrow;
    this.listItemIvIcon = listItemIvIcon;
    this.listItemSwitch = listItemSwitch;
    this.listItemTvDesc = listItemTvDesc;
    this.listItemTvTitle = listItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind; the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.list_group_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if groupItem and listItemIvExpandArrow exist but
      // listItemIvIcon does not, id is R.id.listItemIvIcon when the block is left, and the later
      // lookups are skipped.
      id = R.id.groupItem;
      LinearLayout groupItem = rootView.findViewById(id);
      if (groupItem == null) {
        break missingId;
      }

      id = R.id.listItemIvExpandArrow;
      ImageView listItemIvExpandArrow = rootView.findViewById(id);
      if (listItemIvExpandArrow == null) {
        break missingId;
      }

      id = R.id.listItemIvIcon;
      ImageView listItemIvIcon = rootView.findViewById(id);
      if (listItemIvIcon == null) {
        break missingId;
      }

      id = R.id.listItemSwitch;
      // findViewById returns the generic view type, so the result is cast to SwitchButton on
      // assignment.
      SwitchButton listItemSwitch = rootView.findViewById(id);
      if (listItemSwitch == null) {
        break missingId;
      }

      id = R.id.listItemTvDesc;
      TextView listItemTvDesc = rootView.findViewById(id);
      if (listItemTvDesc == null) {
        break missingId;
      }

      id = R.id.listItemTvTitle;
      TextView listItemTvTitle = rootView.findViewById(id);
      if (listItemTvTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded; the root must be a LinearLayout or the cast fails.
      return new ListGroupItemBinding((LinearLayout) rootView, groupItem, listItemIvExpandArrow,
          listItemIvIcon, listItemSwitch, listItemTvDesc, listItemTvTitle);
    }
    // The id always names the lookup that broke out, shown by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
