/*
 * Binds the settings_wizard_scan_qr_code layout to typed references: a LinearLayout root, a
 * FrameLayout, a DecoratedBarcodeView scanner, a cancel Button and a title TextView. Both inflate
 * overloads end in bind, and callers can also call bind directly on a view tree they already have.
 * bind looks up each child once, and the resulting object only holds those references.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class SettingsWizardScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FrameLayoutBarcodeScanner;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final Button btnCancelBarcodeScanner;

  @NonNull
  public final TextView tvQrCodeTiTle;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed in
   * is non-null.
   */
  private SettingsWizardScanQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout FrameLayoutBarcodeScanner, @NonNull DecoratedBarcodeView barcodeScanner,
      @NonNull Button btnCancelBarcodeScanner, @NonNull TextView tvQrCodeTiTle) {
    this.rootView = rootView;
    this.FrameLayoutBarcodeScanner = FrameLayoutBarcodeScanner;
    this.barcodeScanner = barcodeScanner;
    this.btnCancelBarcodeScanner = btnCancelBarcodeScanner;
    this.tvQrCodeTiTle = tvQrCodeTiTle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWizardScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWizardScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params, and the
    // call returns the layout's own root rather than the parent, which bind needs; attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.settings_wizard_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWizardScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the view that was not found; the checks run in the order shown, so if several are
    // missing, the first in that order is reported.
    missingId: {
      id = R.id.FrameLayoutBarcodeScanner;
      FrameLayout FrameLayoutBarcodeScanner = rootView.findViewById(id);
      if (FrameLayoutBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = rootView.findViewById(id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btn_cancel_barcode_scanner;
      Button btnCancelBarcodeScanner = rootView.findViewById(id);
      if (btnCancelBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.tvQrCodeTiTle;
      TextView tvQrCodeTiTle = rootView.findViewById(id);
      if (tvQrCodeTiTle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new SettingsWizardScanQrCodeBinding((LinearLayout) rootView,
          FrameLayoutBarcodeScanner, barcodeScanner, btnCancelBarcodeScanner, tvQrCodeTiTle);
    }
    // Converts the numeric ID into its resource name, so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
