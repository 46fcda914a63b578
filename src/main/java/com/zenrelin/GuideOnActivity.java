/*
 * Shows the sensor setup guide under the sensor title. Its Next button opens
 * SensorWifiSelActivity, and its action-bar back button acts like the system back key. It keeps no
 * state beyond the button reference and passes nothing to the next screen.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;

public class GuideOnActivity extends BaseOmgActivity {
    private ImageButton nextButton=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_guideon);
        setupActionBar();
        setupNextButton();
    }

    /**
     * Hides the home icon and default title first, so that only the shared custom title layout
     * shows in the action bar.
     */
    private void setupActionBar(){
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.actionbar_sc_title, null);
        ImageButton btnBack = (ImageButton) mCustomView.findViewById(R.id.imgBtnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideOnActivity.this.onBackPressed();
            }
        });
        TextView tvTitle = (TextView) mCustomView.findViewById(R.id.textTitle);
        tvTitle.setText(R.string.sc_title_sensor);
        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    private void setupNextButton(){
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the default back stack, so backing out of the Wi-Fi selection returns to
                // this guide.
                Intent intent = new Intent();
                intent.setClass(GuideOnActivity.this, SensorWifiSelActivity.class);
                GuideOnActivity.this.startActivity(intent);
            }
        });
    }

}
