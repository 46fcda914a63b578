package com.zenrelin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;

/**
 * Shown when the setup of a sensor camera fails; Next asks for the home Wi-Fi password again
 * (ResetPasswordActivity), which runs the setup anew.
 */
public class SensorSetupFailActivity extends BaseOmgActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_sc_sensorsetupfail);
        ((TextView) findViewById(R.id.textDesc)).setText(R.string.sc_sensor_setup_fail);
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            startActivity(new Intent(this, ResetPasswordActivity.class));
            finish();
        });
    }
}
