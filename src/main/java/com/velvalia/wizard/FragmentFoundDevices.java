/*
 * Shows the wizard page for a found device: it asks for a new device password, then lets the user
 * pick a router Wi-Fi network and enter its password. On activity creation it labels the page with
 * the DID argument, fetches the camera's Wi-Fi list from FragmentActivityWizard and opens a
 * password dialog that cannot be cancelled. An accepted password may open a network list dialog,
 * and a choice there opens a details dialog that checks the Wi-Fi password. The chosen values stay
 * in this fragment's fields until the tips text is tapped; that copies them into static fields of
 * FragmentActivityWizard and sends action 14 through FragmentCallBack.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.lorsatec.utility.XmlTagReplace;
import com.p2p.extend.Ex_SWifiAp;

import java.util.ArrayList;

public class FragmentFoundDevices extends Fragment {

    private TextView titleText;
    private TextView deviceNameText;
    private TextView routerNameText;
    /**
     * Starts as "", so the first onActivityCreated of an instance always opens the password
     * dialog; it is replaced only after validateNewPassword accepts an input.
     */
    private String newPassword = "";
    /**
     * Stays null until confirmWifiPassword accepts a password; once it is non-empty,
     * validateNewPassword no longer opens the network list.
     */
    private String wifiPassword;
    private Ex_SWifiAp selectedWifi;
    /**
     * Set in onAttach from the host activity; every action bundle this page produces goes through
     * it.
     */
    FragmentCallBack callback = null;
    /**
     * Assigned in onActivityCreated before the password dialog opens, so the dialogs that index
     * into it read the camera's current list.
     */
    private ArrayList<Ex_SWifiAp> wifiList;


    private void hideKeyboard(View v) {
        if (v != null) {
            // Needs the fragment to be attached, because the input method service is obtained from
            // the activity.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Maps the encryption byte reported for a network to a display label. The values 0 to 6 give
     * fixed English labels, for example 6 gives "WPA2 AES" and 3 gives "WPA TKIP". Any other
     * value, such as 7, gives the localized Unknown string. confirmWifiPassword compares the shown
     * label with "None", so the label for type 1 also decides whether a password is checked.
     */
    private String getSecurityName(byte securityType) {

        String DeviceSecurity;
        if (securityType == 0) {
            DeviceSecurity = "Invalid";
        } else if (securityType == 1) {
            DeviceSecurity = "None";
        } else if (securityType == 2) {
            DeviceSecurity = "WEP";
        } else if (securityType == 6) {
            DeviceSecurity = "WPA2 AES";
        } else if (securityType == 5) {
            DeviceSecurity = "WPA2 TKIP";
        } else if (securityType == 4) {
            DeviceSecurity = "WPA AES";
        } else if (securityType == 3) {
            DeviceSecurity = "WPA TKIP";
        } else {
            DeviceSecurity = getText(R.string.Unknown).toString();
        }
        return DeviceSecurity;
    }


    /**
     * Save the wifi params to the activity for later config
     * Notify the activity to deal with the params
     */
    private void submitWifiSettings(View v) {
        // wifiPassword stays null unless a network password was confirmed, and selectedWifi stays
        // null unless a network was chosen, so the activity may receive nulls here.
        FragmentActivityWizard.newPassword = newPassword;
        FragmentActivityWizard.wifiPassword = wifiPassword;
        FragmentActivityWizard.mWifi = selectedWifi;
        Bundle bundle0 = new Bundle();
        // The bundle carries only the action code 14; the settings themselves reach the activity
        // through the static fields set just above.
        bundle0.putInt("action", 14);
        callback.fragmentCallBack(bundle0);
    }


    /**
     * Set and save a new password for this device
     * After that, show the wifi list for the user to choose
     * the wifi for this device
     */
    private void validateNewPassword(EditText editTextInputOldPassword,
                                     EditText editTextInputNewPassword,
                                     final AlertDialog alertDialog,
                                     View v) {
        // The first EditText argument is read as the new password and the second as its
        // confirmation. Checks run in order and stop at the first failure with a toast, leaving
        // the dialog open: an empty field, then equality with the device default password
        // resource, then a mismatch. Example: "1234" and "1235" pass the first two checks when the
        // default differs, then fail on the mismatch.
        String DefaultPassword = this.getActivity().getResources().getString(R.string.device_default_security_psw);
        String NewPassword = editTextInputOldPassword.getText().toString();
        String ConfirmPassword = editTextInputNewPassword.getText().toString();

        if (NewPassword.length() == 0 || ConfirmPassword.length() == 0) {
            Toast.makeText(getActivity(),
                    R.string.tips_all_field_can_not_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (NewPassword.equals(DefaultPassword)) {
            Toast.makeText(getActivity(),
                    R.string.tips_new_passwords_the_same_as_old,
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (!NewPassword.equals(ConfirmPassword)) {
            Toast.makeText(getActivity(), R.string.tips_new_passwords_do_not_match,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when all three checks pass; from now on onActivityCreated skips this dialog
        // for this fragment instance.
        newPassword = NewPassword;

        //si el usuario ya seteó wifiPassword, no mostrar diálogo de wifi
        if (wifiPassword == null || wifiPassword.length() == 0)
            if (wifiList.size() > 0) {
                showWifiDialog();
            }
        alertDialog.dismiss();
    }

    /**
     * Validate the wifi password and keep it for the wizard
     */
    private void confirmWifiPassword(View view,
                                     EditText editTextWiFiPassword,
                                     TextView txtWiFiSecurity,
                                     final AlertDialog alertDialog,
                                     View v) {
        // The label in txtWiFiSecurity was written by onWifiItemChosen or the spinner listener.
        // When it reads "None", any input, even an empty one, is stored without length checks and
        // the dialog closes.
        hideKeyboard(view);
        String WiFiPassword = editTextWiFiPassword.getText().toString();
        String DeviceSecurity = txtWiFiSecurity.getText().toString();
        if (DeviceSecurity.equals("None")) {
            this.wifiPassword = XmlTagReplace.replaceAll(WiFiPassword);
            alertDialog.dismiss();
            return;
        }

        // Both limits come from integer resources in the com.lorsatec.ipcamapi package. A length
        // is accepted when min <= length <= max; with limits of 8 and 63, a 7- or 64-character
        // entry shows the formatted toast and the dialog stays open.
        int MinimumPasswordLength = this.getResources().getInteger(com.lorsatec.ipcamapi.R.integer.wifi_password_length_min); // This is the minimum wifi password length.
        int MaximumPasswordLength = this.getResources().getInteger(com.lorsatec.ipcamapi.R.integer.wifi_password_length_max); // This is the maximum wifi password length.

        if (WiFiPassword.length() == 0) {
            Toast.makeText(getActivity(),
                    R.string.tips_all_field_can_not_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (WiFiPassword.length() < MinimumPasswordLength || WiFiPassword.length() > MaximumPasswordLength) {
            Toast.makeText(getActivity(),
                    String.format(getString(R.string.tips_fail_set_password_length), MinimumPasswordLength, MaximumPasswordLength),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Stores the text returned by XmlTagReplace.replaceAll, as the None branch does; a
            // rejected entry never overwrites a value stored earlier.
            this.wifiPassword = XmlTagReplace.replaceAll(WiFiPassword);
            alertDialog.dismiss();
        }
    }

    /**
     * Handles a tap in the network list dialog. `which` indexes both wifiList and the spinner,
     * because both were filled from the same SSID array in the same order. The details dialog
     * built in showWifiDialog is shown only at this point.
     */
    private void onWifiItemChosen(final Spinner SpinnerSelectSSID,
                                  final TextView txtWiFiSecurity,
                                  final TextView txtWiFiSignal,
                                  final AlertDialog alertDialog,
                                  DialogInterface dialog, int which) {
        SpinnerSelectSSID.setSelection(which);
        selectWifi(wifiList.get(which));
        txtWiFiSecurity.setText(getSecurityName(selectedWifi.enctype));
        // Example: a signal of 75 is shown as "75 %".
        txtWiFiSignal.setText((int) selectedWifi.signal + " %");
        alertDialog.show();
    }

    /**
     * Save the selected wifi and show it's ssid on the screen
     */
    private void selectWifi(Ex_SWifiAp wifi) {
        // A null wifi still clears selectedWifi but leaves the router label unchanged; the label
        // shows getStringOfSSID(0) of the chosen network.
        selectedWifi = wifi;
        if (routerNameText != null && wifi != null) {
            routerNameText.setText(wifi.getStringOfSSID(0));
        }
    }

    /**
     * Show user a wifi list to let him choose one
     * When use selects, update the wifi information on screen
     */
    private void showWifiDialog() {
        // Builds two dialogs. The details dialog is created here but shown only after a network is
        // picked; the list dialog is shown at the end of this method. Both use the SSID array
        // built below, so list positions match wifiList.
        final AlertDialog.Builder alertDialogOperator =
                new AlertDialog.Builder(this.getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        final AlertDialog alertDialog = alertDialogOperator.create();

        alertDialog.setTitle(getText(R.string.dialog_ManagWiFiNetworks));
        alertDialog.setIcon(android.R.drawable.ic_menu_more);

        // use custom layout
        View view = alertDialog.getLayoutInflater().inflate(R.layout.manage_device_wifi, null);
        alertDialog.setView(view);

        final Spinner SpinnerSelectSSID = view.findViewById(R.id.spinWiFiSSID);
        final TextView txtWiFiSignal = view.findViewById(R.id.txtWiFiSignal);
        final TextView txtWiFiSecurity = view.findViewById(R.id.txtWiFiSecurity);

        final EditText editTextWiFiPassword = view.findViewById(R.id.edtWiFiPassword);
        final CheckBox chbShowHiddenPassword = view.findViewById(R.id.chbShowHiddenPassword);

        final Button btnOK = view.findViewById(R.id.btn_ok);
        final Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(View.GONE);


        // The SSID bytes are decoded with the platform default charset and trimmed, which strips
        // trailing NUL padding and spaces; for example, the bytes of "Home" followed by zeros
        // become "Home".
        String[] wifiSSIDList = new String[wifiList.size()];

        for (int index = 0; index < wifiList.size(); index++) {
            byte[] ssids = wifiList.get(index).ssid;
            String ssid = new String(ssids);
            wifiSSIDList[index] = ssid.trim();
        }

        // validateNewPassword opens this dialog only for a non-empty list, so this disabled state
        // does not arise from that path.
        if (wifiList.size() == 0) {
            SpinnerSelectSSID.setEnabled(false);

            btnOK.setEnabled(false);

            chbShowHiddenPassword.setEnabled(false);

            editTextWiFiPassword.setEnabled(false);
        }

        ArrayAdapter<String> adapterWifiSSIDList = new ArrayAdapter<>(
                this.getActivity(), android.R.layout.simple_spinner_item,
                wifiSSIDList);
        adapterWifiSSIDList
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        SpinnerSelectSSID.setAdapter(adapterWifiSSIDList);

        // Set adapter for SpinnerSelectSSID
        SpinnerSelectSSID.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int which, long l) {
                // Keeps selectedWifi and the two labels in step with the spinner, so changing the
                // network inside the details dialog also changes what confirmWifiPassword checks
                // and what submitWifiSettings sends.
                selectWifi(wifiList.get(which));
                txtWiFiSecurity.setText(getSecurityName(selectedWifi.enctype));
                txtWiFiSignal.setText((int) selectedWifi.signal + " %");


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        ////////////////////////////////////////////////////////
        // set low margin for chbShowHiddenPassword
        ////////////////////////////////////////////////////////

        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels with the screen density, truncating the result: density 2.0 adds
        // 10 px and density 1.5 adds 7 px to the checkbox's existing left padding.
        int padding5Dp = (int) (5 * scale);


        chbShowHiddenPassword.setPadding(
                chbShowHiddenPassword.getPaddingLeft() + padding5Dp,
                chbShowHiddenPassword.getPaddingTop(),
                chbShowHiddenPassword.getPaddingRight(),
                chbShowHiddenPassword.getPaddingBottom());

        chbShowHiddenPassword.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecked masks the typed characters; checked applies
                        // HideReturnsTransformationMethod, which shows them as plain text.
                        if (isChecked == false) {
                            editTextWiFiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            editTextWiFiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                });

        // Cancel is hidden, so OK is the only button, and confirmWifiPassword dismisses the dialog
        // only when the password is accepted.
        btnOK.setOnClickListener(v -> confirmWifiPassword(view, editTextWiFiPassword, txtWiFiSecurity, alertDialog, v));

        //////////////////////////////////////////////////////////////////
        // wifi list dialog
        //////////////////////////////////////////////////////////////////
        final AlertDialog.Builder AlertDialogOprater =
                new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        // The list dialog is separate from the details dialog but uses the same trimmed SSID
        // array, so the index of a tap maps straight into wifiList.
        AlertDialogOprater.setTitle(getText(R.string.sc_network_hint));

        AlertDialogOprater.setItems(wifiSSIDList,
                (dialog, which) -> onWifiItemChosen(SpinnerSelectSSID, txtWiFiSecurity, txtWiFiSignal, alertDialog, dialog, which));
        AlertDialogOprater.show();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The DID argument is used only when the name view exists. Without a title view, it is
        // appended to the name's current text; otherwise it is put in front of the title and
        // replaces the name. Example: title "Found" and DID "ABC" give title "ABC Found" and name
        // "ABC".
        Bundle bundle = getArguments();
        if (bundle != null) {
            String did = bundle.getString("DID");
            if (did != null) {
                if (deviceNameText != null) {
                    if (titleText == null) {
                        deviceNameText.setText(deviceNameText.getText().toString() + did);
                    } else {
                        titleText.setText(did + " " + titleText.getText().toString());
                        deviceNameText.setText(did);
                    }
                }
            }
        }

        ////////////////////////////////////////////////////////////
        // get the wifi list found by the device for later config
        ////////////////////////////////////////////////////////////
        wifiList = FragmentActivityWizard.getCameraWifiList();

        ////////////////////////////////////////////////////////////
        // ask for a new device password if none is set yet
        ////////////////////////////////////////////////////////////
        if (newPassword == null || newPassword.length() == 0) {
            // wifiList has already been assigned above, which validateNewPassword relies on when
            // it decides whether to open the network list.
            showChangePasswordDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, and its Cancel button and old-password row are hidden, so it
     * closes only after validateNewPassword accepts the input.
     */
    private void showChangePasswordDialog() {
        final AlertDialog.Builder alertDialogOperator =
                new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        final AlertDialog alertDialog = alertDialogOperator.create();
        alertDialog.setTitle(R.string.dialog_ModifyDevPasswd);
        alertDialog.setIcon(android.R.drawable.ic_menu_more);
        alertDialog.setCancelable(false);
        View view = alertDialog.getLayoutInflater().inflate(R.layout.modify_dev_passwd, null);
        alertDialog.setView(view);

        final LinearLayout linearLayoutInputOldPassword = view.findViewById(R.id.layoutOldPassword);
        final EditText editTextInputNewPassword = view.findViewById(R.id.edtNewPassword);
        // The view with id edtConfirmPassword is passed to validateNewPassword as the second
        // argument, so it is read as the confirmation.
        final EditText editTextInputOldPassword = view.findViewById(R.id.edtConfirmPassword);
        final Button btnOK = view.findViewById(R.id.btnOK);
        final Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setVisibility(View.GONE);
        linearLayoutInputOldPassword.setVisibility(View.GONE);

        btnOK.setOnClickListener(v -> validateNewPassword(editTextInputNewPassword, editTextInputOldPassword, alertDialog, v));
        alertDialog.show();

    }

    @Override
    public void onAttach(Context context) {
        // Any Activity host is cast to FragmentActivityWizard, so any other host throws
        // ClassCastException; the callback is set before super.onAttach runs.
        if (context instanceof Activity) {
            callback = (FragmentActivityWizard) context;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view references kept here are used later by onActivityCreated and selectWifi; a tap
        // on the tips text submits the settings.
        View container_view = inflater.inflate(R.layout.setting_wizard_page_found_device, container, false);
        this.titleText = container_view.findViewById(R.id.tvSettingWizardPageFoundDeviceTitle);
        this.deviceNameText = container_view.findViewById(R.id.tvSettingWizardPageFoundDeviceName);
        this.routerNameText = container_view.findViewById(R.id.tvSettingWizardPageFoundRouter);


        TextView tipsToLive = container_view.findViewById(R.id.tvSettingWizardPageFoundDeviceTipsToLive);
        tipsToLive.setOnClickListener(v -> submitWifiSettings(v));
        return container_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        // Below API 23, this Activity overload also assigns the callback; on later versions the
        // Context overload covers it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback = (FragmentActivityWizard) activity;
        }
        super.onAttach(activity);
    }
}
