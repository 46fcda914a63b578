/*
 * Binds the R.layout.liveview_landscape tree: a FrameLayout root holding a return button, a quad
 * image, a quad layout and four nested cell views. For each cell, bind finds the container by id
 * and calls LiveviewCellBinding.bind on it. Each cell's twelve required children are therefore
 * searched only within that cell's subtree, so the four cells can reuse the same child ids. The
 * result exposes the nested bindings as fields, so callers can reach, for example,
 * liveViewCell3.liveCellResolution directly.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class LiveviewLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReturn;

  /**
   * Wraps the view carrying id liveViewCell1, which LiveviewCellBinding.bind requires to be a
   * LinearLayout containing all its cell children.
   */
  @NonNull
  public final LiveviewCellBinding liveViewCell1;

  @NonNull
  public final LiveviewCellBinding liveViewCell2;

  @NonNull
  public final LiveviewCellBinding liveViewCell3;

  @NonNull
  public final LiveviewCellBinding liveViewCell4;

  @NonNull
  public final ImageView liveviewImgQuad;

  @NonNull
  public final LinearLayout liveviewQuad;

  private LiveviewLandscapeBinding(@NonNull FrameLayout rootView, @NonNull Button btnReturn,
      @NonNull LiveviewCellBinding liveViewCell1, @NonNull LiveviewCellBinding liveViewCell2,
      @NonNull LiveviewCellBinding liveViewCell3, @NonNull LiveviewCellBinding liveViewCell4,
      @NonNull ImageView liveviewImgQuad, @NonNull LinearLayout liveviewQuad) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.liveViewCell1 = liveViewCell1;
    this.liveViewCell2 = liveViewCell2;
    this.liveViewCell3 = liveViewCell3;
    this.liveViewCell4 = liveViewCell4;
    this.liveviewImgQuad = liveviewImgQuad;
    this.liveviewQuad = liveviewQuad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the FrameLayout root itself is returned; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.liveview_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveviewLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Outer views and cells are checked in field order, so the first failure stops the whole bind.
    missingId: {
      id = R.id.btn_return;
      Button btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.liveViewCell1;
      // Looked up as a plain View because its concrete type is checked only by the nested bind.
      View liveViewCell1 = rootView.findViewById(id);
      if (liveViewCell1 == null) {
        break missingId;
      }
      // A cell lacking one of its children throws from LiveviewCellBinding.bind with that child's
      // id, not liveViewCell1, and never reaches the handling after this block.
      LiveviewCellBinding binding_liveViewCell1 = LiveviewCellBinding.bind(liveViewCell1);

      id = R.id.liveViewCell2;
      View liveViewCell2 = rootView.findViewById(id);
      if (liveViewCell2 == null) {
        break missingId;
      }
      LiveviewCellBinding binding_liveViewCell2 = LiveviewCellBinding.bind(liveViewCell2);

      id = R.id.liveViewCell3;
      View liveViewCell3 = rootView.findViewById(id);
      if (liveViewCell3 == null) {
        break missingId;
      }
      LiveviewCellBinding binding_liveViewCell3 = LiveviewCellBinding.bind(liveViewCell3);

      id = R.id.liveViewCell4;
      View liveViewCell4 = rootView.findViewById(id);
      if (liveViewCell4 == null) {
        break missingId;
      }
      LiveviewCellBinding binding_liveViewCell4 = LiveviewCellBinding.bind(liveViewCell4);

      // Cells are bound before this lookup, so a broken cell is reported even when
      // liveview_img_quad is also missing.
      id = R.id.liveview_img_quad;
      ImageView liveviewImgQuad = rootView.findViewById(id);
      if (liveviewImgQuad == null) {
        break missingId;
      }

      id = R.id.liveviewQuad;
      LinearLayout liveviewQuad = rootView.findViewById(id);
      if (liveviewQuad == null) {
        break missingId;
      }

      // Reached only after all four cells and the three direct views were found; the cast requires
      // the root to be a FrameLayout.
      return new LiveviewLandscapeBinding((FrameLayout) rootView, btnReturn, binding_liveViewCell1,
          binding_liveViewCell2, binding_liveViewCell3, binding_liveViewCell4, liveviewImgQuad,
          liveviewQuad);
    }
    // Names only ids of this layout's direct lookups; failures inside a cell have already thrown
    // from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
