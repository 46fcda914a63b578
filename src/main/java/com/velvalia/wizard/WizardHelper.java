/*
 * Runs an Android device-setup wizard. It scans a QR or Code 128 barcode, takes a device id and
 * model from it, then walks the user through full-screen dialogs to pick a connection method, and
 * reports the result through WizardGuideCallback. showQrCodeScanner is the entry point: it clears
 * deviceId and model, and the barcode callback fills them in before any later dialog reads them. A
 * valid v3 code either reports an ultrasonic connection at once or opens the connect-method
 * dialog, which leads on to the pre-operation and troubleshooting dialogs. The model and
 * connectionMode fields are shared state that every text and image picker switches on.
 */
package com.velvalia.wizard;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torriza.sighthd.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.velvalia.P2PDev;
import com.velvalia.utility.AlertDialogCreater;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class WizardHelper {
    /**
     * Connection type codes handed to the callback as connectionType; isEthernetMode and isV3Mode
     * compare connectionMode against them.
     */
    private static final int CONNECTION_TYPE_ETHERNET = 2001;
    private static final int CONNECTION_TYPE_WIRELESS = 2002;
    private static final int CONNECTION_TYPE_ULTRASONIC = 2003;

    /**
     * These final fields have constant String initializers, so they count as constant variables
     * and can be used as case labels in the model switches below.
     */
    protected final String MODEL_DC_X1 = "DC-X1";
    protected final String MODEL_DC_X2 = "DC-X2";
    protected final String MODEL_DP_D1 = "DP-D1";
    protected final String MODEL_DP_D2 = "DP-D2";
    protected final String MODEL_WAPP_RAS = "WAPP-RAS";
    /**
     * Held weakly so the helper can be garbage collected once no caller keeps it; getInstance then
     * builds a new one.
     */
    private static WeakReference<WizardHelper> instanceRef = null;

    private String deviceId = null;
    private String model = null;
    /**
     * Starts as ethernet and is overwritten by showPreOperationDialog and notifyV3DeviceIdFound;
     * every getter that switches on it reads the latest value.
     */
    private int connectionMode = CONNECTION_TYPE_ETHERNET;
    private WizardGuideCallback callback;
    /**
     * Replaced on every getInstance call; resources, drawables and new dialogs all come from this
     * context.
     */
    private Context context;

    /**
     * A scan flow ends in at most one of these calls, depending on the branch taken: a v2 result,
     * a v3 result with a connection type, or reuse of an existing connection.
     */
    public interface WizardGuideCallback {
        public void onV2DeviceIdFound();
        public void onV3DeviceIdFound(String deviceId, String model, int connectionType);
        public void onExistingConnectionSelected(String deviceId, String model);
    }

    private WizardHelper(Context context){
        this.context = context;
    }

    /**
     * Any click dismisses the connect-method dialog, including an unmatched id. The
     * existing-connection choice reports the current deviceId and model directly and skips the
     * pre-operation dialog.
     */
    private void onConnectMethodClicked(AlertDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.btnEthernetConnection:
                showPreOperationDialog(CONNECTION_TYPE_ETHERNET);
                break;

            case R.id.btnWirelessConnection:
                showPreOperationDialog(CONNECTION_TYPE_WIRELESS);
                break;

            case R.id.btnExistingConnection:
                notifyExistingConnectionSelected(deviceId, model);
                break;
        }
        dialog.dismiss();
    }

    private void onTroubleshootingClicked(AlertDialog dialog, View view) {
        // Uses the pre-operation dialog's window context so the troubleshooting dialog opens over
        // it, and falls back to the helper context when the window is null.
        showTroubleshootingDialog((dialog.getWindow() == null ? context : dialog.getWindow().getContext()));
    }

    /**
     * Bound to the scanner's cancel button, so cancelling a scan is reported as a v2 device.
     */
    private void onV2DeviceAccepted(AlertDialog dialog, View view) {
        notifyV2DeviceIdFound();
        dialog.dismiss();
    }

    /**
     * The connectionMode argument is the value captured when the pre-operation dialog was built,
     * not the field's current value.
     */
    private void onYesAndContinueClicked(int connectionMode, AlertDialog dialog, View view) {
        notifyV3DeviceIdFound(deviceId, model, connectionMode);
        dialog.dismiss();
    }

    private void notifyExistingConnectionSelected(String deviceId, String model) {
        if (callback != null)
            callback.onExistingConnectionSelected(deviceId, model);
    }

    private void notifyV2DeviceIdFound() {
        if (callback != null) {
            callback.onV2DeviceIdFound();
        }
    }

    private void notifyV3DeviceIdFound(String deviceId, String model, int connectionType) {
        // The field is updated before the callback runs, so getConnectionType, isEthernetMode and
        // isV3Mode already reflect the chosen type inside the callback.
        connectionMode = connectionType;
        if (callback != null) {
            callback.onV3DeviceIdFound(deviceId, model, connectionType);
        }
    }

    private void showConnectMethodDialog() {

        AlertDialog dialog = AlertDialogCreater.getFullScreenAlertDialog(context, R.layout.wizard_guide_select_connect_method);
        styleWizardTopBar(context, dialog);
        // Not cancelable, so back or outside taps do nothing; the buttons are the only way out.
        dialog.setCancelable(false);

        View.OnClickListener clickListener = view -> onConnectMethodClicked(dialog, view);

        dialog.findViewById(R.id.btnEthernetConnection).setOnClickListener(clickListener);
        dialog.findViewById(R.id.btnWirelessConnection).setOnClickListener(clickListener);
        dialog.findViewById(R.id.btnExistingConnection).setOnClickListener(clickListener);

        // The top-left button closes the dialog without notifying the callback.
        dialog.findViewById(R.id.wizardTopLeftBtn).setOnClickListener(view -> dialog.dismiss());
    }

    private void showPreOperationDialog(int connectionMode) {
        // Stored first because getPreOperationTitle, getPreOperationImage, getPreOperationSubject
        // and getTroubleshootingTips all read the field while the dialog is filled in.
        this.connectionMode = connectionMode;

        AlertDialog dialog = AlertDialogCreater.getFullScreenAlertDialog(context, R.layout.wizard_guide_pre_operation);
        styleWizardTopBar(context, dialog);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.wizardTopLeftBtn).setOnClickListener(view -> dialog.dismiss());

        // Each of these views is null-checked, so a layout without one still opens;
        // btnYesAndContinue below has no such check.
        TextView titleTextView = dialog.findViewById(R.id.textViewPreOperationModelTitle);
        if (titleTextView != null) {
            titleTextView.setText(getPreOperationTitle());
        }
        ImageView modelImageView = dialog.findViewById(R.id.imageViewPreOperationModel);
        if (modelImageView != null) {
            modelImageView.setImageDrawable(getPreOperationImage());
        }
        TextView subjectTextView = dialog.findViewById(R.id.textViewPreOperationModelSubject);
        if (subjectTextView != null) {
            subjectTextView.setText(getPreOperationSubject());
        }
        TextView troubleshootingTextView = dialog.findViewById(R.id.textViewGuideTroubleshooting);

        if (troubleshootingTextView != null) {
            troubleshootingTextView.setText(getTroubleshootingTips());
            troubleshootingTextView.setOnClickListener(view -> onTroubleshootingClicked(dialog, view));
        }

        dialog.findViewById(R.id.btnYesAndContinue)
                .setOnClickListener(view -> onYesAndContinueClicked(connectionMode, dialog, view));
    }

    /**
     * The parameter shadows the field: the dialog is built on the passed context, but
     * getResetImage and getTroubleshootingSubject still load resources through the field context.
     */
    private void showTroubleshootingDialog(Context context) {
        AlertDialog dialog = createTroubleshootingDialog(context);

        ImageView modelImageView = dialog.findViewById(R.id.imageViewTroubleshottingModel);
        if (modelImageView != null) {
            modelImageView.setImageDrawable(getResetImage());
        }
        TextView subjectTextView = dialog.findViewById(R.id.textViewTroubleshottingSubject);
        if (subjectTextView != null) {
            subjectTextView.setText(getTroubleshootingSubject());
        }
        dialog.findViewById(R.id.btnOkAndReset).setOnClickListener(view -> dialog.dismiss());
    }


    /**
     * Weakly held singleton: a new helper is built with the caller's context only when none exists
     * or the old one was collected. Otherwise the existing helper is kept and switched to the
     * context passed here.
     */
    public synchronized static  WizardHelper getInstance(Context context) {
        // A reference that was never set and a referent that has been collected both yield null
        // here, and both lead to a new helper.
        WizardHelper instance = (instanceRef == null) ? null : instanceRef.get();
        if (instance == null) {
            instance = new WizardHelper(context);
            instanceRef = new WeakReference<>(instance);
        } else {
            instance.context = context;
        }
        return instance;
    }

    /**
     * Opens the default camera and releases it at once. Any exception means false, including when
     * the camera is busy or when open returns null and release then throws.
     */
    public static boolean haveCamera() {
        boolean haveCamera;
        try {
            Camera mCamera = Camera.open();
            mCamera.release();
            haveCamera = true;
        } catch (Exception e) {
            haveCamera = false;
        }

        return haveCamera;
    }

    /**
     * Returns null when there is no model. Every mode except ethernet, ultrasonic included, uses
     * the wireless pictures. An unknown model, for example "XYZ" in ethernet mode, falls through
     * to the DP-D2 image.
     */
    private Drawable getPreOperationImage() {
        if (model == null) {
            return null;
        }
        if (connectionMode == CONNECTION_TYPE_ETHERNET) {
            switch (model) {
                case MODEL_WAPP_RAS:
                    return ContextCompat.getDrawable(context, R.drawable.ic_img_ethernet_tutorial_wappras);
                case MODEL_DC_X1:
                    return ContextCompat.getDrawable(context, R.mipmap.img_ethernet_tutorial_dcx1);
                case MODEL_DC_X2:
                    return ContextCompat.getDrawable(context, R.mipmap.img_ethernet_tutorial_dcx2);
                case MODEL_DP_D1:
                    return ContextCompat.getDrawable(context, R.drawable.ic_img_ethernet_tutorial_dpd1);
                case MODEL_DP_D2:
                default:
                    return ContextCompat.getDrawable(context, R.mipmap.img_ethernet_tutorial_dpp2);
            }

        } else {
            switch (model) {
                case MODEL_WAPP_RAS:
                    return ContextCompat.getDrawable(context, R.drawable.ic_img_wireless_tutorial_wappras_1);
                case MODEL_DC_X1:
                    return ContextCompat.getDrawable(context, R.mipmap.img_without_ethernet_tutorial_dcx1_1);
                case MODEL_DC_X2:
                    return ContextCompat.getDrawable(context, R.mipmap.img_without_ethernet_tutorial_dcx2_1);
                case MODEL_DP_D1:
                    return ContextCompat.getDrawable(context, R.drawable.ic_img_wireless_tutorial_dpd1_1);
                case MODEL_DP_D2:
                default:
                    return ContextCompat.getDrawable(context, R.mipmap.img_without_ethernet_tutorial_dpp2_1);
            }
        }
    }

    /**
     * In ethernet mode only WAPP-RAS gets its own subject, and DC-X1, DP-D1, DP-D2 and unknown
     * models share the dcx2 text. In wireless mode DP-D2 and unknown models get the dpd1 text.
     */
    private String getPreOperationSubject() {
        if (model == null) {
            return "";
        }
        if (connectionMode == CONNECTION_TYPE_ETHERNET) {
            switch (model) {
                case MODEL_WAPP_RAS:
                    return context.getString(R.string.wizard_guide_pre_operation_subject_ethernet_wappras);
                case MODEL_DC_X1:
                case MODEL_DC_X2:
                default:
                    return context.getString(R.string.wizard_guide_pre_operation_subject_ethernet_dcx2);
            }
        } else {
            switch (model) {
                case MODEL_WAPP_RAS:
                    return context.getString(R.string.wizard_guide_pre_operation_subject_wireless_wappras);
                case MODEL_DC_X1:
                    return context.getString(R.string.wizard_guide_pre_operation_subject_wireless_dcx1);
                case MODEL_DC_X2:
                    return context.getString(R.string.wizard_guide_pre_operation_subject_wireless_dcx2);
                case MODEL_DP_D1:
                default:
                    return context.getString(R.string.wizard_guide_pre_operation_subject_wireless_dpd1);
            }
        }
    }

    /**
     * Every model, known or not, gets the same title for a given mode, so only the ethernet-or-not
     * choice changes the result; a null model gives an empty title.
     */
    private String getPreOperationTitle() {
        if (model == null) {
            return "";
        }
        if (connectionMode == CONNECTION_TYPE_ETHERNET) {
            switch (model) {
                case MODEL_WAPP_RAS:
                case MODEL_DC_X1:
                case MODEL_DC_X2:
                case MODEL_DP_D2:
                default:
                    return context.getString(R.string.wizard_guide_pre_operation_title_ethernet_dcx2);
            }
        } else {
            switch (model) {
                case MODEL_WAPP_RAS:
                case MODEL_DP_D1:
                case MODEL_DC_X1:
                case MODEL_DC_X2:
                case MODEL_DP_D2:
                default:
                    return context.getString(R.string.wizard_guide_pre_operation_title_wireless_dcx2);
            }
        }
    }

    /**
     * Package-private and static, so other wizard code can build the same styled dialog. The
     * top-left button is hidden and the dialog is not cancelable, which leaves btnOkAndReset as
     * the only exit.
     */
    static AlertDialog createTroubleshootingDialog(Context context) {
        AlertDialog dialog = AlertDialogCreater.getFullScreenAlertDialog(context, R.layout.wizard_guide_troubleshotting);

        dialog.setCancelable(false);
        dialog.findViewById(R.id.wizardTopLeftBtn).setVisibility(View.INVISIBLE);
        styleWizardTopBar(context, dialog);
        return dialog;
    }

    /**
     * Ignores connectionMode. DP-D1 has no case of its own and gets the DP-D2 image through the
     * default.
     */
    private Drawable getResetImage() {
        if (model == null)
            return null;

        switch (model) {
            case MODEL_WAPP_RAS:
                return ContextCompat.getDrawable(context, R.drawable.ic_img_reset_wappras);
            case MODEL_DC_X1:
                return  ContextCompat.getDrawable(context, R.mipmap.img_reset_dcx1);
            case MODEL_DC_X2:
                return  ContextCompat.getDrawable(context, R.mipmap.img_reset_dcx2);
            case MODEL_DP_D2:
            default:
                return  ContextCompat.getDrawable(context, R.mipmap.img_reset_dpp2);
        }
    }

    /**
     * A null model takes the general branch and gets the general tips. WAPP-RAS gets an empty
     * string in ethernet mode and the tips without voice in any other mode.
     */
    private String getTroubleshootingTips() {
        if (model != null && model.equals(MODEL_WAPP_RAS)){
            return connectionMode == CONNECTION_TYPE_ETHERNET ? "" : context.getResources().getString(R.string.wizard_guide_troubleshooting_tips_without_voice);
        }else {
            return context.getResources().getString(R.string.wizard_guide_troubleshooting_tips);
        }
    }

    /**
     * In ethernet mode WAPP-RAS shares the DC-X2 text and DP-D1 falls to the DP-D2 text. In
     * wireless mode DP-D1, DP-D2 and unknown models all use the dpd2 text.
     */
    private String getTroubleshootingSubject() {
        if (model == null)
            return "";

        if (connectionMode == CONNECTION_TYPE_ETHERNET) {
            switch (model) {
                case MODEL_WAPP_RAS:
                case MODEL_DC_X1:
                case MODEL_DC_X2:
                    return context.getString(R.string.wizard_guide_troubleshooting_subject_ethernet_dcx2);

                case MODEL_DP_D2:
                default:
                    return context.getString(R.string.wizard_guide_troubleshooting_subject_ethernet_dpd2);
            }
        } else {
            switch (model) {
                case MODEL_WAPP_RAS:
                    return context.getString(R.string.wizard_guide_troubleshooting_subject_wireless_wappras);
                case MODEL_DC_X1:
                case MODEL_DC_X2:
                    return context.getString(R.string.wizard_guide_troubleshooting_subject_wireless_dcx2);

                case MODEL_DP_D1:
                default:
                    return context.getString(R.string.wizard_guide_troubleshooting_subject_wireless_dpd2);
            }
        }
    }


    /**
     * Shared by all wizard dialogs: sets a fixed white title and hides the right-hand button. Both
     * views are optional in the layout.
     */
    private static void styleWizardTopBar(Context context, AlertDialog dialog) {

        TextView titleTextView = dialog.findViewById(R.id.wizardTopTitle);
        if (titleTextView != null) {
            titleTextView.setText(R.string.sc_title_sensor);
            titleTextView.setTextColor(context.getResources().getColor(R.color.white));
        }

        ImageView rightButton = dialog.findViewById(R.id.wizardTopRightBtn);
        if (rightButton != null) {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isEthernetPairingModel() {
        return matchesModelList(model, R.array.ethernet_pairing_model_list);
    }

    private boolean isWirelessPairingModel() {
        return matchesModelList(model, R.array.wireless_pairing_model_list);
    }

    private boolean isUltrasonicPairingModel() {
        return matchesModelList(model, R.array.ultrasonic_pairing_model_list);
    }

    /**
     * Prefix match against a string-array resource: a list entry "DC-X" would accept both "DC-X1"
     * and "DC-X2". The model must be non-null; isDeviceInfoValid checks this before the three
     * pairing checks call it.
     */
    private boolean matchesModelList(String model, int modelArrayResId) {
        String[] modelList = context.getResources().getStringArray(modelArrayResId);
        for (String item : modelList) {
            if (model.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the layout of the tutorial for bringing the device near the phone. A null model, DP-D2
     * and any unknown model all get the DP-D1 layout.
     */
    public int getDeviceCloserMobilePhoneLayout() {
        if (model == null)
            return R.layout.setting_wizard_ble_tutorial_dpd1;

        switch (model) {
            case MODEL_WAPP_RAS:
                return R.layout.setting_wizard_ble_tutorial_wappras;
            case MODEL_DC_X1:
                return R.layout.setting_wizard_ble_tutorial_dcx1;
            case MODEL_DC_X2:
                return R.layout.setting_wizard_ble_tutorial_dcx2;
            case MODEL_DP_D1:
                return R.layout.setting_wizard_ble_tutorial_dpd1;
            case MODEL_DP_D2:
            default:
                return R.layout.setting_wizard_ble_tutorial_dpd1;
        }
    }

    public String getDeviceId(){
        return deviceId;
    }
    public String getModel(){
        return model;
    }
    int getConnectionType() {
        return connectionMode;
    }

    /**
     * Returns this so it can be chained after getInstance.
     */
    public WizardHelper setCallback(WizardGuideCallback callback){
        this.callback = callback;
        return this;
    }
    public void showQrCodeScanner() {
        // Cleared so values from an earlier scan cannot reach the dialogs or callbacks of this
        // one.
        deviceId = null;
        model = null;

        AlertDialog dialog = AlertDialogCreater.getFullScreenAlertDialog(context, R.layout.settings_wizard_scan_qr_code);
        DecoratedBarcodeView scanner = null;
        if (dialog != null) {
            scanner = dialog.findViewById(R.id.barcode_scanner);
        }
        // If the dialog or scanner view is missing the method returns with no callback, leaving
        // the wizard silently unstarted.
        if (scanner == null) {
            return;
        }
        scanner.setStatusText("");
        // Restricts decoding to QR and Code 128, so other barcode types never reach barcodeResult.
        scanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128)));
        DecoratedBarcodeView finalScanner = scanner;
        scanner.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String qrCode = result.getText();
                // A code without a recognisable device id is ignored and decoding continues, so
                // the user can keep trying.
                if (P2PDev.findDidInStringArrays(qrCode) == null) {
                    return;
                }
                // Paused before any dialog is shown so further reads cannot trigger this handler
                // again while the result is handled.
                finalScanner.pause();

                WizardHelper.this.deviceId = P2PDev.findDidInStringArrays(qrCode);
                if (P2PDev.isQrCodeV3(qrCode)) {
                    // qr_code v3 format: device_id,model,...
                    WizardHelper.this.model = qrCode.split(",")[1];

                    // Validation needs the model parsed above. Because the ultrasonic check comes
                    // after the combined list check, a model listed for ultrasonic skips the
                    // connect-method dialog even if it is also in another list.
                    if (isDeviceInfoValid()) {
                        if (isUltrasonicPairingModel()) {
                            notifyV3DeviceIdFound(WizardHelper.this.deviceId, model, CONNECTION_TYPE_ULTRASONIC);
                        } else {
                            showConnectMethodDialog();
                        }
                    } else {
                        showCameraTipsDialog();
                    }
                } else {
                    showCameraTipsDialog();
                }
                // Reached on every path where a device id was found; the dismiss listener then
                // pauses the scanner again, which does no harm.
                dialog.dismiss();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }

            private void showCameraTipsDialog() {

                // Built on the scan dialog's window context, falling back to the helper context.
                // Confirming it reports the device as v2, so an invalid v3 code and a non-v3 code
                // end the same way.
                AlertDialog tipsDialog = AlertDialogCreater.getAlertDialog((dialog.getWindow() == null ? WizardHelper.this.context : dialog.getWindow().getContext()), R.layout.wizard_guide_select_camera_tips_dialog);
                tipsDialog.findViewById(R.id.btn_guide_tips_ok).setOnClickListener(view -> onTipsOkClicked(tipsDialog, view));
                tipsDialog.setCancelable(false);
            }

            private void onTipsOkClicked(AlertDialog dialog, View view) {
                notifyV2DeviceIdFound();
                dialog.dismiss();
            }
        });
        // Starts the camera preview; decodeContinuous only registers the callback.
        scanner.resume();
        View cancelButton = dialog.findViewById(R.id.btn_cancel_barcode_scanner);
        // Cancelling the scan is treated as accepting a v2 device and notifies the callback before
        // the dialog closes.
        cancelButton.setOnClickListener(v -> onV2DeviceAccepted(dialog,v));

        DecoratedBarcodeView finalScanner1 = scanner;
        // The camera is paused however the dialog closes, whether by cancel, by a scan result or
        // from elsewhere.
        dialog.setOnDismissListener(d -> finalScanner1.pause());
    }

    boolean isEthernetMode() {
        return  getConnectionType() == CONNECTION_TYPE_ETHERNET;
    }

    boolean isDeviceInfoValid(){
        // Both fields must be set; for example a deviceId of 16 characters fails the next check
        // even when the model is known.
        if (model == null || model.length() == 0) {
            return false;
        }
        if (deviceId == null || deviceId.length() < 17) {
            return false;
        }
        // The model passes if it prefix-matches any entry in the ethernet, wireless or ultrasonic
        // pairing list.
        return
                isEthernetPairingModel() ||
                        isWirelessPairingModel() ||
                        isUltrasonicPairingModel();
    }

    /**
     * Here "V3 mode" means the ultrasonic connection type, which only the scan handler sets,
     * through notifyV3DeviceIdFound.
     */
    boolean isV3Mode() {
        return getConnectionType() == CONNECTION_TYPE_ULTRASONIC;
    }
}
