/*
 * Binds the talking_volume_reference layout to typed references: a RelativeLayout root, two
 * ImageButtons, a RoundKornerRelativeLayout container and a SeekBar. The inflate overloads inflate
 * the layout and pass its root to bind, which finds each child by ID and builds the binding only
 * when all four are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

public final class TalkingVolumeReferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The close and open buttons are separate ImageButtons, each found under its own ID.
   */
  @NonNull
  public final ImageButton btnTalkingVolumeClose;

  @NonNull
  public final ImageButton btnTalkingVolumeOpen;

  /**
   * The container's type comes from the roundkornerlayout library; the lookup returns it typed as
   * declared here.
   */
  @NonNull
  public final RoundKornerRelativeLayout layoutTalkingVolume;

  @NonNull
  public final SeekBar seekBarTalkingVolume;

  /**
   * Private, so the only way to get an instance is through bind, after every reference has been
   * null-checked.
   */
  private TalkingVolumeReferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnTalkingVolumeClose, @NonNull ImageButton btnTalkingVolumeOpen,
      @NonNull RoundKornerRelativeLayout layoutTalkingVolume, @NonNull SeekBar seekBarTalkingVolume) {
    this.rootView = rootView;
    this.btnTalkingVolumeClose = btnTalkingVolumeClose;
    this.btnTalkingVolumeOpen = btnTalkingVolumeOpen;
    this.layoutTalkingVolume = layoutTalkingVolume;
    this.seekBarTalkingVolume = seekBarTalkingVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkingVolumeReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkingVolumeReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent; when
    // attachToParent is true it is added to parent afterwards, so a parent must be given in that
    // case.
    View root = inflater.inflate(R.layout.talking_volume_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkingVolumeReferenceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was missing; the order
    // close, open, container, SeekBar decides which ID is reported when more than one is absent.
    missingId: {
      id = R.id.btnTalkingVolumeClose;
      ImageButton btnTalkingVolumeClose = rootView.findViewById(id);
      if (btnTalkingVolumeClose == null) {
        break missingId;
      }

      id = R.id.btnTalkingVolumeOpen;
      ImageButton btnTalkingVolumeOpen = rootView.findViewById(id);
      if (btnTalkingVolumeOpen == null) {
        break missingId;
      }

      id = R.id.layoutTalkingVolume;
      RoundKornerRelativeLayout layoutTalkingVolume = rootView.findViewById(id);
      if (layoutTalkingVolume == null) {
        break missingId;
      }

      id = R.id.seekBarTalkingVolume;
      SeekBar seekBarTalkingVolume = rootView.findViewById(id);
      if (seekBarTalkingVolume == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new TalkingVolumeReferenceBinding((RelativeLayout) rootView, btnTalkingVolumeClose,
          btnTalkingVolumeOpen, layoutTalkingVolume, seekBarTalkingVolume);
    }
    // getResourceName turns the stored integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
