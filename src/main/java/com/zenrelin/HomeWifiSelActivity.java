/*
 * Lets the user confirm the home Wi-Fi network the camera should join. The field shows the SSID
 * the phone is connected to, refreshed on every resume, and tapping it opens the system Wi-Fi
 * settings to switch networks. Next saves the field text in CommonTools and moves to
 * GuideOnActivity. Skip asks for confirmation before jumping straight to the storage step, and
 * back returns to ActivityMain.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.ActivityMain;

public class HomeWifiSelActivity extends Activity {
    private EditText wifiEdit=null;
    private ImageButton nextButton=null;
    private ImageButton skipButton=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_hwificheck);
        setupActionBar();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the Wi-Fi settings screen picks up a newly
        // joined network.
        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo != null){
            Log.d("JswZenreLinTst", " Current SSID ="+wifiInfo.getSSID());
            String strSSID = wifiInfo.getSSID();
            // The platform reports this literal when no SSID is available. It becomes an empty
            // field instead of being shown.
            if ("<unknown ssid>".equals(strSSID)) {
                strSSID = "";
            }
            // Named SSIDs are reported wrapped in double quotes, so "HomeNet" with its quotes
            // becomes HomeNet here. Every quote is stripped, including any inside the name.
            strSSID = strSSID.replaceAll("\"", "");
            wifiEdit.setText(strSSID);
        }
    }

    /**
     * Leaves the wizard for ActivityMain with device index 0 and a reconnect request. CLEAR_TOP
     * drops screens above an existing ActivityMain instance.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMain.class);
        intent.putExtra("P2PDev_index", 0);
        intent.putExtra("EqualsDefaultPWD", false);
        intent.putExtra("needReconnect", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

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
                HomeWifiSelActivity.this.onBackPressed();
            }
        });
        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    private void setupViews(){
        TextView textWifiCheck = (TextView) findViewById(R.id.textWifiCheck);
        wifiEdit = (EditText) findViewById(R.id.editWifi);
        // This is the initial text only. onResume runs right after onCreate and replaces it with
        // the current SSID whenever connection info is available.
        wifiEdit.setText("XXX");

        nextButton = (ImageButton) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever text the field holds is saved as is, including an empty or hand-edited
                // value. The Wi-Fi password in CommonTools is not set on this path.
                CommonTools.setStrHomeWifi(wifiEdit.getText().toString());
                Intent intent = new Intent();
                intent.setClass(HomeWifiSelActivity.this, GuideOnActivity.class);
                startActivity(intent);
            }
        });
        skipButton = (ImageButton) findViewById(R.id.btnSkip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkipDialog();
            }
        });

        // Tapping the field opens the system Wi-Fi settings instead of editing text. The network
        // is changed there, and onResume refreshes the field on return.
        wifiEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    private void showSkipDialog(){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String strMsg = getResources().getString(R.string.sc_skip_setup);
        SpannableString ss1=new SpannableString(strMsg);
        ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, strMsg.length(), 0);
        ssb.append(ss1);

        // Yes skips the Wi-Fi and sensor steps and goes to GuideStorageActivity, while No only
        // closes the dialog. Unlike the storage dialog, this one can still be dismissed with back.
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setMessage(ss1)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.setClass(HomeWifiSelActivity.this, GuideStorageActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Colours are set after show(), since getButton returns the buttons only once the dialog
        // has been created.
        int blue_txt = getResources().getColor(R.color.light_blue);
        Button buttonCancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (buttonCancel != null) {
            buttonCancel.setTextColor(blue_txt);
            buttonCancel.invalidate();
        }
        Button buttonOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (buttonOk != null) {
            buttonOk.setTextColor(blue_txt);
            buttonOk.invalidate();
        }
    }

    /**
     * Shows the reset-password layout in an untitled dialog stretched to fill the window. Its save
     * button only closes the dialog.
     */
    public void showResetDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sc_resetpwd);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        ImageButton btnOk = (ImageButton) dialog.findViewById(R.id.btnSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
        // The copied attributes, with MATCH_PARENT width and height, are applied after show(), so
        // the window that is already displayed takes the full size.
        dialog.getWindow().setAttributes(layoutParams);
    }
}
