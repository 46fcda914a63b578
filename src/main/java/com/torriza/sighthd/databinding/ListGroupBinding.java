/*
 * Binds the list group layout, exposing a title TextView and a tag ImageView over a LinearLayout
 * root. The inflate methods create the tree and hand its root to bind, which finds both children
 * in order and throws, naming the first one missing, if either is absent.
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

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView tagImg;

  private ListGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle,
      @NonNull ImageView tagImg) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.tagImg = tagImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, when asked for, happens
    // separately below.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports group_title; if only tag_img is
      // missing, id is R.id.tag_img when the block exits.
      id = R.id.group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tag_img;
      ImageView tagImg = rootView.findViewById(id);
      if (tagImg == null) {
        break missingId;
      }

      // Reached only with both children found; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ListGroupBinding((LinearLayout) rootView, groupTitle, tagImg);
    }
    // Converts the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
