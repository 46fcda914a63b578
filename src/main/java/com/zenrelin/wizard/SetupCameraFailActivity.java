package com.zenrelin.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.BaseOmgActivity;

/**
 * Shown when the setup of an OV-series camera fails. The "errorCode" extra tells why: 1 the Wi-Fi
 * settings did not reach the camera, 2 the phone did not join the home Wi-Fi, 3 no P2P connection
 * within 120 s, 4 the camera refused the connection. Retry starts the setup again; Quit returns to
 * the camera list.
 */
public class SetupCameraFailActivity extends BaseOmgActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_sc_setup_camera_fail);
        int errorCode = getIntent().getIntExtra("errorCode", 0);
        String[] reasons = getResources().getStringArray(R.array.sc_setup_fail_reasons);
        // codes 1-4 name a reason; any other shows the title alone
        if (errorCode >= 1 && errorCode <= reasons.length) {
            ((TextView) findViewById(R.id.textDest)).setText(reasons[errorCode - 1]);
        }
        findViewById(R.id.btnRetry).setOnClickListener(v -> {
            startActivity(new Intent(this, FirstGuideOnActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
        findViewById(R.id.btnQuit).setOnClickListener(v -> {
            startActivity(new Intent(this, ActivityMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }
}
