/*
 * Shows the last screen of cloud setup: an action bar with a fixed title and no usable back
 * button, a CircleView, and a Next button. Next opens ActivityMain at device index 0 with a
 * reconnect request.
 */
package com.zenrelin.wizard;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.lorsatec.view.CircleView;
import com.velvalia.app02hd.ActivityMain;

public class CloudSetupCompleteActivity extends Activity {


    private void initActionBar() {
        ActionBar acBar = getActionBar();

        acBar.setDisplayShowHomeEnabled(false);
        acBar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View customNav = inflater.inflate(R.layout.actionbar_sc_title, null);
        ImageButton btn = (ImageButton) customNav.findViewById(R.id.imgBtnBack);
        // Hidden rather than removed, so the title keeps its place in the custom bar.
        btn.setVisibility(View.INVISIBLE);
        TextView title = (TextView) customNav.findViewById(R.id.textTitle);
        title.setText(R.string.sc_title_sensor);
        // The custom title view fills the whole action bar.
        acBar.setCustomView(customNav, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        acBar.setDisplayShowCustomEnabled(true);

    }

    private void initViews() {

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(CloudSetupCompleteActivity.this, ActivityMain.class);
                // Index 0 and needReconnect true tell ActivityMain which device to open and to
                // reconnect it.
                i.putExtra("P2PDev_index", 0);
                i.putExtra("EqualsDefaultPWD", false);
                i.putExtra("needReconnect", true);
                // CLEAR_TOP clears the activities above an existing ActivityMain in its task, and
                // this screen is not finished explicitly.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Stroke width 60 and angle 360 are fixed values passed straight to CircleView.
        int circleWidth = 60;
        int startAngel = 360;
        CircleView cview = (CircleView) findViewById(R.id.circleView);
        cview.setBackgroundColor(Color.WHITE);
        cview.setColor(0xFF8FD3F5);
        cview.setStrokeWidth(circleWidth);
        cview.setAngle(startAngel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_cloud_setup_complete);
        initActionBar();
        initViews();
    }

    /**
     * Empty body, so Next is the screen's own way forward.
     */
    @Override
    public void onBackPressed() {
        // back key is disabled on this screen
    }
}
