/*
 * Collects the Wi-Fi password for the home network. The network field is prefilled from
 * CommonTools.getStrHomeWifi(). Next stores the typed password through
 * CommonTools.setStrWifiPassword and then starts SensorSetupActivity with a plain intent carrying
 * no extras. Back goes to HomeWifiSelActivity rather than finishing.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;

public class WifiSendActivity extends BaseOmgActivity {
	
	private EditText wifiEdit;
	private EditText passwordEdit;
	private ImageButton nextButton;
	
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View v = LayoutInflater.from(this).inflate(R.layout.actionbar_sc_title, null);

        ImageButton btnSetting = (ImageButton) v.findViewById(R.id.imgBtnBack);
        btnSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textTitle = (TextView) v.findViewById(R.id.textTitle);
        textTitle.setText(R.string.sc_title_sensor);
        actionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

	private void bindViews() {
		passwordEdit = (EditText) findViewById(R.id.editPassword);
		wifiEdit = (EditText) findViewById(R.id.editWifi);
		// The network field is only filled here. Its text is never read back, so edits to it are
		// not stored.
		wifiEdit.setText( CommonTools.getStrHomeWifi());
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The password is stored as typed, including when it is empty. It must be stored
				// before the next activity starts, because the intent carries nothing.
				CommonTools.setStrWifiPassword(passwordEdit.getText().toString());
				
				Intent intent = new Intent();
				intent.setClass(WifiSendActivity.this, SensorSetupActivity.class);
				startActivity(intent);
			}
		});
	}

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, HomeWifiSelActivity.class);
        startActivity(mainIntent);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sc_wifisend);

        setupActionBar();
        bindViews();
    }
	@Override
    public void onResume() {
        super.onResume();
    }

}
