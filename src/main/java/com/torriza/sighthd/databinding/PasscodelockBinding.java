/*
 * Inflates the passcodelock layout and exposes its views as final typed fields: five EditTexts, a
 * CheckBox, a TextView, two LinearLayouts and one nested binding. The view with id PinLockTitle is
 * wrapped by ActionbarTitleBinding.bind, so its own children are resolved through that class, not
 * here. bind performs the lookups in sequence and constructs the instance only when each one
 * succeeds. One field, passlockLayout, is not looked up at all but reuses the root.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;

public final class PasscodelockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for an included title view, stored in place of a plain View.
   */
  @NonNull
  public final ActionbarTitleBinding PinLockTitle;

  @NonNull
  public final LinearLayout llPinLockChkBox;

  @NonNull
  public final CheckBox passlockChk;

  @NonNull
  public final EditText passlockEditText1;

  @NonNull
  public final EditText passlockEditText2;

  @NonNull
  public final EditText passlockEditText3;

  @NonNull
  public final EditText passlockEditText4;

  @NonNull
  public final EditText passlockEditTextHide;

  @NonNull
  public final LinearLayout passlockLayout;

  @NonNull
  public final TextView passlockTips;

  private PasscodelockBinding(@NonNull LinearLayout rootView, @NonNull ActionbarTitleBinding PinLockTitle,
      @NonNull LinearLayout llPinLockChkBox, @NonNull CheckBox passlockChk,
      @NonNull EditText passlockEditText1, @NonNull EditText passlockEditText2,
      @NonNull EditText passlockEditText3, @NonNull EditText passlockEditText4,
      @NonNull EditText passlockEditTextHide, @NonNull LinearLayout passlockLayout,
      @NonNull TextView passlockTips) {
    this.rootView = rootView;
    this.PinLockTitle = PinLockTitle;
    this.llPinLockChkBox = llPinLockChkBox;
    this.passlockChk = passlockChk;
    this.passlockEditText1 = passlockEditText1;
    this.passlockEditText2 = passlockEditText2;
    this.passlockEditText3 = passlockEditText3;
    this.passlockEditText4 = passlockEditText4;
    this.passlockEditTextHide = passlockEditTextHide;
    this.passlockLayout = passlockLayout;
    this.passlockTips = passlockTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root stays detached, and its layout_ attributes are not applied.
   */
  @NonNull
  public static PasscodelockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, is what bind searches. The
    // parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.passcodelock, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodelockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The included view is first found as a plain View, so the missing-id path covers only its
      // absence.
      id = R.id.PinLockTitle;
      View PinLockTitle = rootView.findViewById(id);
      if (PinLockTitle == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates straight out of this method, because
      // the call is not part of the missingId handling.
      ActionbarTitleBinding binding_PinLockTitle = ActionbarTitleBinding.bind(PinLockTitle);

      id = R.id.llPinLockChkBox;
      LinearLayout llPinLockChkBox = rootView.findViewById(id);
      if (llPinLockChkBox == null) {
        break missingId;
      }

      id = R.id.passlock_chk;
      CheckBox passlockChk = rootView.findViewById(id);
      if (passlockChk == null) {
        break missingId;
      }

      id = R.id.passlock_editText1;
      EditText passlockEditText1 = rootView.findViewById(id);
      if (passlockEditText1 == null) {
        break missingId;
      }

      id = R.id.passlock_editText2;
      EditText passlockEditText2 = rootView.findViewById(id);
      if (passlockEditText2 == null) {
        break missingId;
      }

      id = R.id.passlock_editText3;
      EditText passlockEditText3 = rootView.findViewById(id);
      if (passlockEditText3 == null) {
        break missingId;
      }

      id = R.id.passlock_editText4;
      EditText passlockEditText4 = rootView.findViewById(id);
      if (passlockEditText4 == null) {
        break missingId;
      }

      id = R.id.passlock_editTextHide;
      EditText passlockEditTextHide = rootView.findViewById(id);
      if (passlockEditTextHide == null) {
        break missingId;
      }

      // The root layout itself is the passlock layout.
      LinearLayout passlockLayout = (LinearLayout) rootView;

      // No id is assigned for passlockLayout, so at this point id moves straight from
      // passlock_editTextHide to passlock_tips.
      id = R.id.passlock_tips;
      TextView passlockTips = rootView.findViewById(id);
      if (passlockTips == null) {
        break missingId;
      }

      // rootView is cast here and once above for passlockLayout, so getRoot() and passlockLayout
      // return the same LinearLayout. A root of another type fails at the first cast, before
      // passlock_tips is looked up.
      return new PasscodelockBinding((LinearLayout) rootView, binding_PinLockTitle, llPinLockChkBox,
          passlockChk, passlockEditText1, passlockEditText2, passlockEditText3, passlockEditText4,
          passlockEditTextHide, passlockLayout, passlockTips);
    }
    // For a layout without passlock_tips, for example, the message ends in :id/passlock_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
