/*
 * Lets the user name a sensor and submit it. The name field starts with
 * FragmentActivitySensorSetup's current sensor name, and a watcher keeps its text within 18 UTF-8
 * bytes. The next button sends action 3, with the name and the sensor type from the arguments, to
 * the host activity through FragmentCallBack.
 */
package com.velvalia.sensor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.velvalia.wizard.FragmentCallBack;

import java.nio.charset.Charset;

public class FragmentSensorAdd extends Fragment {
    private FragmentCallBack callBack = null;
    /**
     * Taken from the "sensorType" argument in onCreateView; stays 0 when no arguments are given.
     */
    private byte sensorType = 0;
    private Context context;
    private EditText nameEditText;
    /**
     * Last accepted name, which the watcher restores when an edit makes the text too long.
     */
    public String sensorNameTxt = "";

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String editTextName = nameEditText.getText().toString();
            // Save-time check: a name over 18 bytes is replaced by the activity's stored name, and
            // nothing is sent.
            if (editTextName.getBytes(Charset.forName("UTF-8")).length > 18) {
                nameEditText.setText(FragmentActivitySensorSetup.getSensorName());
                return;
            }
            Bundle args = new Bundle();
            args.putInt("action", 3);
            args.putString("sensorName", editTextName);
            args.putByte("sensorType", sensorType);
            callBack.fragmentCallBack(args);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for getImage in onCreateView, which runs after onAttach.
        this.context = context;
        if (context instanceof Activity){
            callBack = (FragmentActivitySensorSetup) context;
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.setting_sensor_setup, container, false);

        final ImageView sensorType = fragmentView.findViewById(R.id.sensorSetupType);
        ImageView next = fragmentView.findViewById(R.id.sensorSetupNext);
        nameEditText = fragmentView.findViewById(R.id.sensorSetupEditName);


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Written through this because the local ImageView named sensorType hides the field.
            this.sensorType = bundle.getByte("sensorType");
        }

        nameEditText.setText(FragmentActivitySensorSetup.getSensorName());
        sensorNameTxt = FragmentActivitySensorSetup.getSensorName();
        sensorType.setImageDrawable(FragmentActivitySensorSetup.getImage(this.context));

        next.setOnClickListener(saveClickListener);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Common Chinese characters take 3 bytes each in UTF-8, so six of them (18 bytes)
                // are kept, while a seventh makes 21 and the text reverts. The setText call
                // re-enters this method with the restored text.
                if (value.getBytes(Charset.forName("UTF-8")).length > 18) {
                    nameEditText.setText(sensorNameTxt);
                } else {
                    sensorNameTxt = s.toString();
                }

            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // Below Android M only this overload assigns the host; the Context overload also does so
        // whenever the context is an Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callBack = (FragmentActivitySensorSetup) activity;
        }
        super.onAttach(activity);
    }

}
