/*
 * Collects a camera name and two passwords, live view and admin, during wizard setup and hands
 * them to the wizard activity. onCreateView binds the form views. onActivityCreated, which runs
 * after it, fills the name and DID from the "DID" argument and attaches the strength watchers and
 * button listeners. Each resume shows a password tips dialog. Save checks both passwords with
 * PasswordVerifier and sends action 18 with the name and passwords through callBack only when both
 * pass; otherwise a failure dialog is shown.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.lorsatec.utility.PasswordVerifier;
import com.velvalia.Base64;
import com.velvalia.P2PDev;
import com.velvalia.utility.AlertDialogCreater;

import java.util.Objects;

public class FragmentSetupPassword extends Fragment {
    FragmentCallBack callBack = null;
    private EditText camNameEdit;
    private EditText camDidEdit;
    private EditText liveViewPwdEdit;
    private EditText adminPwdEdit;
    private ImageView liveViewToggle;
    private ImageView adminViewToggle;
    private ImageView liveViewStrength;
    private ImageView adminStrength;
    private Button saveButton;
    /**
     * When true, the DID field shows the Base64 encoding of the DID instead of the DID itself.
     */
    private boolean encodeDid = false;

    /**
     * Both flags start true to match the masked fields; each toggle flips its flag and picks the
     * transformation from the new value.
     */
    private boolean liveViewHidden = true;
    private boolean adminPwdHidden = true;
    /**
     * A single verifier serves both strength watchers and both save checks.
     */
    private PasswordVerifier passwordVerifier = new PasswordVerifier();;

    public FragmentSetupPassword() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This override assigns callBack only below API 23. The Context override assigns it every
        // time, and the value is null when the context is not an Activity.
        if (Build.VERSION.SDK_INT < 23) {
            this.callBack = (FragmentActivityWizard) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = context instanceof Activity ? (Activity) context : null;
        this.callBack = (FragmentActivityWizard) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here because the edit fields were bound in onCreateView, which has
        // already run.
        Bundle bundle = getArguments();
        if(bundle != null) {
            String camDid = bundle.getString("DID");
            if(camDid != null && camDidEdit != null) {
                String did = camDid;
                // The serial between the dashes (put in when the DID came without them), e.g.
                // "AB-123456-CD" gives the name "HD-123456"; a DID of another form is used whole.
                String[] parts = P2PDev.getFormatedDevId(did).split("-");
                String prefix = parts.length > 1 ? parts[1] : did;
                camNameEdit.setText("HD-" + prefix);
                String displayDid = camDid;
                if(encodeDid) {
                    displayDid= Base64.base64Encode(camDid);
                }
                camDidEdit.setText(displayDid);
            }
        }

        // Each password field gets its own watcher, which updates that field's strength image as
        // the text changes.
        liveViewPwdEdit.addTextChangedListener(passwordVerifier.getTextWatcher(getActivity(), liveViewStrength));
        adminPwdEdit.addTextChangedListener(passwordVerifier.getTextWatcher(getActivity(), adminStrength));

        liveViewToggle.setOnClickListener(liveViewToggleListener);
        adminViewToggle.setOnClickListener(adminViewToggleListener);
        saveButton.setOnClickListener(saveListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wizard_outdoor_cam_setup_password, container, false);
        camNameEdit = view.findViewById(R.id.cam_name);
        camDidEdit = view.findViewById(R.id.cam_did);
        liveViewPwdEdit = view.findViewById(R.id.liveview_pwd);
        adminPwdEdit = view.findViewById(R.id.admin_pwd);
        liveViewToggle = view.findViewById(R.id.view_liveview_pwd);
        adminViewToggle = view.findViewById(R.id.view_admin_pwd);
        liveViewStrength = view.findViewById(R.id.imgLiveViewPwdStrength);
        adminStrength= view.findViewById(R.id.imgAdminPwdStrength);
        saveButton = view.findViewById(R.id.wizardOdCamBtnSave);
        FragmentActivityWizard activity = (FragmentActivityWizard) Objects.requireNonNull(getActivity());
        // The title's listener goes back through startWizard on the host activity.
        activity.initTitle(view, R.string.setting_wizard_title_setup_camera, null, backClickListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen shows the tips again.
        showPasswordTipsDialog();
    }

    private void onBackClicked(View v) {
        FragmentActivityWizard activity = (FragmentActivityWizard) Objects.requireNonNull(getActivity());
        activity.startWizard();
    }

    private View.OnClickListener backClickListener = backListener -> onBackClicked(backListener);

    private void showPasswordFailDialog() {
        final AlertDialog dialog = AlertDialogCreater.getAlertDialog(getActivity(), R.layout.wizard_setup_password_fail_dialog);
        Button ok = dialog.findViewById(R.id.btn_pwd_fail_ok);
        // OK only dismisses the dialog, so the entered values stay for the user to correct.
        ok.setOnClickListener(_v -> dialog.dismiss());
    }

    private void showPasswordTipsDialog() {
        final AlertDialog dialog = AlertDialogCreater.getAlertDialog(getActivity(), R.layout.wizard_setup_password_tips_dialog);
        Button ok = dialog.findViewById(R.id.btn_pwd_tips_ok);
        ok.setOnClickListener(_v -> dialog.dismiss());
    }

    private View.OnClickListener liveViewToggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // XOR with true flips the flag.
            liveViewHidden ^= true;
            // The icon follows the new state: img_n_show_setup while masked, img_n_hide_setup
            // while the text is visible.
            liveViewToggle.setImageDrawable(getResources().getDrawable(liveViewHidden?R.mipmap.img_n_show_setup:R.mipmap.img_n_hide_setup));
            if(liveViewHidden) {
                liveViewPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                // HideReturnsTransformationMethod shows the characters in plain text.
                liveViewPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }

    };

    private View.OnClickListener adminViewToggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            adminPwdHidden ^= true;
            adminViewToggle.setImageDrawable(getResources().getDrawable(adminPwdHidden?R.mipmap.img_n_show_setup:R.mipmap.img_n_hide_setup));
            if(adminPwdHidden) {
                adminPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                adminPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }

    };

    private View.OnClickListener saveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Passwords are trimmed before both the check and the send, so leading or trailing
            // spaces never reach the host.
            String sLiveViewPwd = liveViewPwdEdit.getText().toString().trim();
            String sAdminPwd = adminPwdEdit.getText().toString().trim();

            // The live-view password is checked first; either one failing shows the same dialog,
            // which does not say which password failed.
            if (!passwordVerifier.checkPassword(sLiveViewPwd)) {
                showPasswordFailDialog();
            } else if (!passwordVerifier.checkPassword(sAdminPwd)) {
                showPasswordFailDialog();
            } else {
                Bundle bundle0 = new Bundle();
                // The name is trimmed but not checked, so an empty name is sent as it is.
                String camName= camNameEdit.getText().toString().trim();
                bundle0.putString("camName", camName);
                bundle0.putString("viewPassword", sLiveViewPwd);
                bundle0.putString("adminPassword", sAdminPwd);
                // The host tells this request apart by action 18 and reads the keys camName,
                // viewPassword and adminPassword.
                bundle0.putInt("action", 18);
                callBack.fragmentCallBack(bundle0);
            }
        }
    };
}
