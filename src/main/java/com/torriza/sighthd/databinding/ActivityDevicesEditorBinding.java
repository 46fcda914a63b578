/*
 * Binds the activity_devices_editor layout, which holds a DragListView from the draglistview
 * library under a LinearLayout root. inflate produces the tree and bind locates the list by ID,
 * throwing if it is absent. getRoot exposes the same root view that was inflated or passed in.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.woxthebox.draglistview.DragListView;

public final class ActivityDevicesEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragListView dragListView;

  private ActivityDevicesEditorBinding(@NonNull LinearLayout rootView,
      @NonNull DragListView dragListView) {
    this.rootView = rootView;
    this.dragListView = dragListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, using the parent only for layout parameters.
    // attachToParent true therefore requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_devices_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesEditorBinding bind(@NonNull View rootView) {
    int id;
    // If drag_list_view is not found, the break leaves id pointing at it and the exception names
    // that resource.
    missingId: {
      id = R.id.drag_list_view;
      DragListView dragListView = rootView.findViewById(id);
      if (dragListView == null) {
        break missingId;
      }

      return new ActivityDevicesEditorBinding((LinearLayout) rootView, dragListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
