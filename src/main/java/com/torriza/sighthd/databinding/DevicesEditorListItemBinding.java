/*
 * Binds an item of the device editor list whose root is a ListSwipeItem from the drag-list
 * library. The item holds a divider, delete, edit and sort icons, a label, and a layout with left
 * and right text views. inflate builds the tree and passes it to bind, which fetches all eight
 * children by ID in a fixed order. Every child is required, so binding either returns a complete
 * instance or throws an exception naming the first absent view.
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
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class DevicesEditorListItemBinding implements ViewBinding {
  @NonNull
  private final ListSwipeItem rootView;

  /**
   * Typed as a plain View because bind neither casts nor inspects it, so a view of any class with
   * this ID works.
   */
  @NonNull
  public final View devsEditorDivider;

  @NonNull
  public final ImageView devsEditorImgDel;

  @NonNull
  public final ImageView devsEditorImgEdit;

  @NonNull
  public final ImageView devsEditorImgSort;

  @NonNull
  public final TextView devsEditorTv;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemLeft;

  @NonNull
  public final TextView itemRight;

  private DevicesEditorListItemBinding(@NonNull ListSwipeItem rootView,
      @NonNull View devsEditorDivider, @NonNull ImageView devsEditorImgDel,
      @NonNull ImageView devsEditorImgEdit, @NonNull ImageView devsEditorImgSort,
      @NonNull TextView devsEditorTv, @NonNull LinearLayout itemLayout,
      @NonNull TextView itemLeft, @NonNull TextView itemRight) {
    this.rootView = rootView;
    this.devsEditorDivider = devsEditorDivider;
    this.devsEditorImgDel = devsEditorImgDel;
    this.devsEditorImgEdit = devsEditorImgEdit;
    this.devsEditorImgSort = devsEditorImgSort;
    this.devsEditorTv = devsEditorTv;
    this.itemLayout = itemLayout;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
  }

  @Override
  @NonNull
  public ListSwipeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesEditorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesEditorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only derives layout params from the parent; the
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.devices_editor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesEditorListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path can report which ID failed.
    int id;
    missingId: {
      id = R.id.devsEditorDivider;
      View devsEditorDivider = rootView.findViewById(id);
      if (devsEditorDivider == null) {
        break missingId;
      }

      id = R.id.devsEditorImgDel;
      ImageView devsEditorImgDel = (ImageView) rootView.findViewById(id);
      if (devsEditorImgDel == null) {
        break missingId;
      }

      id = R.id.devsEditorImgEdit;
      ImageView devsEditorImgEdit = (ImageView) rootView.findViewById(id);
      if (devsEditorImgEdit == null) {
        break missingId;
      }

      id = R.id.devsEditorImgSort;
      ImageView devsEditorImgSort = (ImageView) rootView.findViewById(id);
      if (devsEditorImgSort == null) {
        break missingId;
      }

      id = R.id.devsEditorTv;
      TextView devsEditorTv = (TextView) rootView.findViewById(id);
      if (devsEditorTv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = (LinearLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_left;
      TextView itemLeft = (TextView) rootView.findViewById(id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      TextView itemRight = (TextView) rootView.findViewById(id);
      if (itemRight == null) {
        break missingId;
      }

      // The cast to ListSwipeItem fails with ClassCastException if the layout root is any other
      // type, even after all children were found.
      return new DevicesEditorListItemBinding((ListSwipeItem) rootView, devsEditorDivider,
          devsEditorImgDel, devsEditorImgEdit, devsEditorImgSort, devsEditorTv, itemLayout,
          itemLeft, itemRight);
    }
    // Reached only by a break. For example, if item_left is absent, every earlier lookup
    // succeeded, id equals R.id.item_left, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
