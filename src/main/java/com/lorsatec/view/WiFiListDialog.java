/*
 * Builds a dialog for choosing one Wi-Fi access point from a list and entering its password, then
 * passes the choice to a caller-supplied callback. initDialog stores the access points, fills a
 * spinner with their trimmed SSIDs and wires every control. Picking an entry in the spinner, or a
 * row in the separate list shown by createDialog, updates the displayed security type and signal.
 * createDialog reads fields that initDialog sets, so initDialog must run first. The OK button
 * checks the password against the displayed security label and a length range from resources
 * before calling onWiFiSelected.
 */
package com.lorsatec.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torriza.sighthd.R;
import com.p2p.extend.Ex_SWifiAp;

import java.util.ArrayList;

public class WiFiListDialog {
    /**
     * Index i matches index i of aps and of the spinner, so a selected position can look up its
     * access point directly.
     */
    private String[] ssidNames;
    private Context ct;
    private Spinner ssidList;
    private TextView signalText;
    private TextView securityText;
    private EditText securityEdt;
    private ArrayList<Ex_SWifiAp> aps;
    private ModifyWiFiCallback callback;
    /**
     * Main dialog built in initDialog; createDialog shows it again when its own list closes.
     */
    private AlertDialog dialog;
    private View dialogView;

    public interface ModifyWiFiCallback {

        public void onWiFiSelected(View view, String password, Ex_SWifiAp ap);

        public void onCancelClick(View view);
    }

    public WiFiListDialog(Context context) {
        ct = context;
    }

    /**
     * Maps codes 0 to 6 to fixed labels and any other value to the localized Unknown text. The OK
     * handler compares the "None" and "Invalid" labels, so renaming them changes password
     * validation.
     */
    private String getEncryptionName(byte enctype) {
        if (enctype == 0) {
            return "Invalid";
        }
        if (enctype == 1) {
            return "None";
        }
        if (enctype == 2) {
            return "WEP";
        }
        if (enctype == 6) {
            return "WPA2 AES";
        }
        if (enctype == 5) {
            return "WPA2 TKIP";
        }
        if (enctype == 4) {
            return "WPA AES";
        }
        if (enctype == 3) {
            return "WPA TKIP";
        }
        return ct.getText(R.string.Unknown).toString();
    }

    /**
     * Shows a plain list of the SSIDs on top of the main dialog. Choosing a row also moves the
     * spinner and refreshes the labels. This relies on ssidNames, aps, ssidList and dialog from
     * initDialog.
     */
    public void createDialog(CharSequence title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ct, AlertDialog.THEME_HOLO_LIGHT);

        final AlertDialog dialog = builder.create();
        builder.setTitle(title);
        builder.setItems(ssidNames, (dialog2, which) -> {

            ssidList.setSelection(which);
            Ex_SWifiAp ap = aps.get(which);
            securityText.setText(getEncryptionName(ap.enctype));
            // %% prints a literal percent sign, so a signal of 70 shows as "70 %".
            signalText.setText(String.format("%s %%", ap.signal));
            dialog.dismiss();
        });

        // Closing the SSID list brings the main WiFi dialog back
        builder.setOnDismissListener(dialog1 -> {
            // The main dialog reopens non-cancelable, so the back key cannot close it and only its
            // OK or Cancel buttons do.
            this.dialog.setCancelable(false);
            this.dialog.show();
        });
        builder.show();
    }


    /**
     * Each call builds a new main dialog and replaces the stored access points, views and
     * callback.
     */
    public void initDialog(ArrayList<Ex_SWifiAp> aps, ModifyWiFiCallback callback) {
        this.aps = aps;
        ssidNames = new String[aps.size()];
        this.callback = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(ct, AlertDialog.THEME_HOLO_LIGHT);
        dialog = builder.create();
        dialog.setTitle(ct.getText(R.string.dialog_ManagWiFiNetworks));
        dialog.setIcon(android.R.drawable.ic_menu_more);
        LayoutInflater inflater = dialog.getLayoutInflater();

        dialogView = inflater.inflate(R.layout.manage_device_wifi, null);
        dialog.setView(dialogView);

        ssidList = dialogView.findViewById(R.id.spinWiFiSSID);
        signalText = dialogView.findViewById(R.id.txtWiFiSignal);
        securityText = dialogView.findViewById(R.id.txtWiFiSecurity);
        securityEdt = dialogView.findViewById(R.id.edtWiFiPassword);
        CheckBox showPasswordChb = dialogView.findViewById(R.id.chbShowHiddenPassword);
        Button okButton = dialogView.findViewById(R.id.btn_ok);
        Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
        for (int i = 0; i < aps.size(); ++i) {
            // SSID bytes are decoded with the platform default charset. trim removes every char at
            // or below space from both ends, which includes NUL padding.
            ssidNames[i] = new String(aps.get(i).ssid).trim();
        }

        // With no access points, the OK button and inputs are disabled, so the OK handler never
        // looks up a position in an empty list.
        if (aps.size() == 0) {
            ssidList.setEnabled(false);
            okButton.setEnabled(false);
            showPasswordChb.setEnabled(false);
            securityEdt.setEnabled(false);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ct,
                android.R.layout.simple_spinner_item, ssidNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ssidList.setAdapter(adapter);
        ssidList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Ex_SWifiAp ap = WiFiListDialog.this.aps.get(pos);
                securityText.setText(getEncryptionName(ap.enctype));
                signalText.setText(String.format("%s %%", ap.signal));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        float scale = ct.getResources().getDisplayMetrics().density;
        // Adds 5 dp of left padding in pixels. At density 2.0 this adds 10 px.
        showPasswordChb.setPadding(showPasswordChb.getPaddingLeft() + (int) (scale * 5.0F), showPasswordChb.getPaddingTop(), showPasswordChb.getPaddingRight(), showPasswordChb.getPaddingBottom());

        showPasswordChb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecked masks the password; checked shows it as plain text.
            if (!isChecked) {
                securityEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                securityEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        okButton.setOnClickListener(v -> {
            String password = securityEdt.getText().toString();
            String security = securityText.getText().toString();
            int minLength = ct.getResources().getInteger(com.lorsatec.ipcamapi.R.integer.wifi_password_length_min);
            int maxLength = ct.getResources().getInteger(com.lorsatec.ipcamapi.R.integer.wifi_password_length_max);
            // The empty check runs first so a secured network gets the empty-field message. The
            // length range below applies to any non-empty password.
            if (password.length() == 0 && !security.equalsIgnoreCase("None") && !security.equalsIgnoreCase("Invalid")) {
                Toast.makeText(ct, R.string.tips_all_field_can_not_empty, Toast.LENGTH_SHORT).show();
            } else if (password.length() > 0 && (password.length() < minLength || password.length() > maxLength)) {
                Toast.makeText(ct, String.format(ct.getString(R.string.tips_fail_set_password_length), minLength, maxLength), Toast.LENGTH_SHORT).show();

            } else {
                // The dialog is dismissed before the callback runs. The access point comes from
                // the spinner's current position.
                dialog.dismiss();
                if (this.callback != null) {
                    this.callback.onWiFiSelected(this.dialogView, password, aps.get(ssidList.getSelectedItemPosition()));
                }
            }
        });
        cancelButton.setOnClickListener(v -> {
            // Cancel dismisses the dialog and then notifies the callback with the inflated view,
            // if a callback was given.
            dialog.dismiss();
            if (callback != null) {
                this.callback.onCancelClick(this.dialogView);
            }
        });
    }
}
