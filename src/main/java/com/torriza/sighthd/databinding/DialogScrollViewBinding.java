/*
 * Wraps the dialog_scroll_view layout so callers reach its close, dialogScrollDelect and share
 * buttons and its RecyclerView through typed fields. inflate creates the tree with the layout's
 * own root and may attach it to a parent. bind then resolves the four children in order and
 * returns the binding, or throws with the name of the first id it cannot find. Instances can only
 * be made through bind.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class DialogScrollViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dialogScrollClose;

  @NonNull
  public final Button dialogScrollDelect;

  @NonNull
  public final Button dialogShare;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogScrollViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button dialogScrollClose, @NonNull Button dialogScrollDelect,
      @NonNull Button dialogShare, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogScrollClose = dialogScrollClose;
    this.dialogScrollDelect = dialogScrollDelect;
    this.dialogShare = dialogShare;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the value returned is this layout's root, which bind
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_scroll_view, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // If any lookup returns null, control leaves the block with id set to that view's id. Views
    // checked earlier are then discarded.
    missingId: {
      id = R.id.dialogScrollClose;
      Button dialogScrollClose = (Button) rootView.findViewById(id);
      if (dialogScrollClose == null) {
        break missingId;
      }

      id = R.id.dialogScrollDelect;
      Button dialogScrollDelect = (Button) rootView.findViewById(id);
      if (dialogScrollDelect == null) {
        break missingId;
      }

      id = R.id.dialogShare;
      Button dialogShare = (Button) rootView.findViewById(id);
      if (dialogShare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findViewById searches the root and its descendants, so the RecyclerView may be nested
      // anywhere inside the FrameLayout.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException results if the layout root or any child has a type other than the one
      // declared.
      return new DialogScrollViewBinding((FrameLayout) rootView, dialogScrollClose,
          dialogScrollDelect, dialogShare, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
