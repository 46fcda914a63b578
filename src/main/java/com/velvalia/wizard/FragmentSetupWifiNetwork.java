/*
 * Wizard step where the user picks one of the camera's Wi-Fi networks from a spinner, types its
 * password (with a show/hide toggle), then confirms or skips. onCreateView inflates the layout,
 * looks up every widget and sets the title with a back handler; onActivityCreated runs afterwards
 * and relies on those widgets to fill the spinner from FragmentActivityWizard.getCameraWifiList()
 * and attach the click listeners. Confirming stores the chosen network in the static
 * FragmentActivityWizard.mWifi and sends the trimmed password with action 19 to the host activity
 * through callback. Skipping sends action 20, and back ends the activity with RESULT_CANCELED.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torriza.sighthd.R;
import com.p2p.extend.Ex_SWifiAp;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentSetupWifiNetwork extends Fragment {
    /**
     * Host activity that receives the action bundles; assigned in either onAttach overload and
     * used by both the OK and skip handlers.
     */
    private FragmentCallBack callback = null;
    /**
     * Same order as the spinner items, so a spinner position is also an index into this list.
     */
    private ArrayList<Ex_SWifiAp>	wifiList;
    private Spinner wifiSpinner;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private Button okButton,skipButton;
    /**
     * True while the password is masked; only showPasswordListener flips it, and each flip
     * switches both the icon and the transformation method.
     */
    private boolean passwordHidden = true;

    private Ex_SWifiAp selectedWifi;

    private View.OnClickListener showPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flip first, then apply the new state: hidden uses PasswordTransformationMethod,
            // visible uses HideReturnsTransformationMethod to show the text as typed.
            passwordHidden = !passwordHidden;
            if(passwordHidden){
                passwordToggle.setImageDrawable(getResources().getDrawable(R.mipmap.img_n_show_setup));
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else{
                passwordToggle.setImageDrawable(getResources().getDrawable(R.mipmap.img_n_hide_setup));
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    };


    private View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(isInputValid()){
                // selectedWifi is assigned only by the spinner's onItemSelected callback.
                FragmentActivityWizard.mWifi = selectedWifi;
                Bundle mbundle = new Bundle();
                mbundle.putString("wifiPassword", passwordInput.getText().toString().trim());
                mbundle.putInt("action", 19);
                // The host tells the steps apart by the "action" code, 19 here.
                callback.fragmentCallBack(mbundle);
            }
        }

        // Returns true unconditionally, so every tap on OK forwards the bundle.
        private boolean isInputValid() {
            return true;
        }
    };

    private View.OnClickListener skipListener = (view) -> {

        skipWifiSetup(view);
    };


    private View.OnClickListener backListener = view -> {
        cancelSetup(view);
    };

    /**
     * Sends only action 20, with no password and no change to FragmentActivityWizard.mWifi.
     */
    private void skipWifiSetup(View view) {
        Bundle mbundle = new Bundle();
        mbundle.putInt("action", 20);
        callback.fragmentCallBack(mbundle);
    }
    private void cancelSetup(View view) {
        // Tells the caller of the wizard activity that setup was cancelled before closing it.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wifiList = FragmentActivityWizard.getCameraWifiList();
        passwordToggle.setOnClickListener(showPasswordListener);
        okButton.setOnClickListener(okListener);
        skipButton.setOnClickListener(skipListener);

        String[] spinItems=new String[wifiList.size()];
        // Builds one label per network, in list order.
        for(int i=0;i<wifiList.size();i++){
            byte[] strInt = wifiList.get(i).ssid;
            // new String uses the platform default charset; trim removes leading and trailing
            // characters at or below a space, NUL bytes included.
            spinItems[i] = new String(strInt).trim();
        }

        ArrayAdapter<String> hardcodesadapter = new ArrayAdapter<>(
                Objects.requireNonNull(getActivity()),
                android.R.layout.simple_spinner_item, spinItems);
        hardcodesadapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wifiSpinner.setAdapter(hardcodesadapter);
        wifiSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the spinner's current position rather than the callback argument; both
                // index wifiList because the adapter was built from it in order.
                selectedWifi = wifiList.get(wifiSpinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Any Activity is cast to FragmentActivityWizard, so a different host activity throws
        // ClassCastException; a non-Activity context leaves callback null.
        callback = (activity instanceof Activity)? (FragmentActivityWizard) activity : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.wizard_outdoor_cam_setup_wifi, container, false);
        wifiSpinner = v.findViewById(R.id.spinWiFiSSID);
        passwordInput = v.findViewById(R.id.edtWiFiPassword);
        passwordToggle = v.findViewById(R.id.view_wifi_pwd);
        okButton = v.findViewById(R.id.btnOdCamSetWiFiOk);
        skipButton = v.findViewById(R.id.btnOdCamSkipSetWiFi);
        //设置标题
        ((FragmentActivityWizard) Objects.requireNonNull(getActivity())).initTitle(v, R.string.setting_wizard_title_setup_camera, null, backListener);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Older overload that the framework may also call; it assigns the same callback, so the
        // two overloads agree.
        callback = (FragmentActivityWizard) activity;
    }
}
