/*
 * Asks whether to set up cloud storage at the end of camera setup, with back navigation disabled
 * so the user has to choose. Either final answer first stores the camera described by the shared
 * controller and starts connecting to it. Yes then opens CloudStorageWeb on a cloud login page
 * whose query carries the camera's DID, name and encrypted password. No asks for confirmation and,
 * if confirmed, returns to ActivityMain.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.utility.MagicCrypt;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.BaseOmgActivity;
import com.zenrelin.wizard.CloudStorageWeb;

public class GuideStorageActivity extends BaseOmgActivity {

    private Button yesButton=null;
    private Button noButton=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_guidestorage);
        setupActionBar();
        setupButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty, so the system back key does nothing, which matches the back button hidden in the
     * action bar.
     */
    @Override
    public void onBackPressed() {
    }

    private void setupActionBar(){
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.actionbar_sc_title, null);
        ImageButton btnBack = (ImageButton) mCustomView.findViewById(R.id.imgBtnBack);
        btnBack.setVisibility(View.GONE);
        TextView tvTitle = (TextView) mCustomView.findViewById(R.id.textTitle);
        tvTitle.setText(R.string.sc_title_storage);
        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    private void setupButtons(){
        yesButton = (Button) findViewById(R.id.btnYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is stored before the cloud page opens, so it stays registered even if
                // that page is abandoned.
                CommonTools.addCamDevice(GuideStorageActivity.this);
                Intent intent = new Intent();
                intent.setClass(GuideStorageActivity.this, CloudStorageWeb.class);
                Bundle bundle = new Bundle();
                // The password is encrypted with the key and IV given here, and urlEncrypt's
                // output goes into the code parameter as is, while the DID and name go through
                // Uri.encode.
                MagicCrypt mc = new MagicCrypt("CRYPT_KEY_PLACEHOLDER",256,"CRYPT_IV_PLACEHOLDER");
                String strEncryped = mc.urlEncrypt(CommonTools.getPassword());
                // The cloudportal.server system property can override the portal host.
                String loadUrl = System.getProperty("cloudportal.server", "https://web.cloudportal.example") + "/cloud/CloudLoginNew.aspx?did="+Uri.encode(CommonTools.getDid())+"&code="+strEncryped+"&name="+Uri.encode(CommonTools.getName());
                bundle.putString("loadUrl", loadUrl);
                // CloudStorageWeb receives both the page to load and the text for leaving the
                // cloud setup through the extras bundle.
                bundle.putString("exitString", GuideStorageActivity.this.getString(R.string.exit_cloud_setup));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        noButton = (Button) findViewById(R.id.btnNo);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
    }

    private void startMainActivity(){
        Intent intent = new Intent();
        intent.setClass(GuideStorageActivity.this, ActivityMain.class);
        intent.putExtra("P2PDev_index", 0);
        intent.putExtra("EqualsDefaultPWD", false);
        intent.putExtra("needReconnect", true);
        // Passes device index 0 and asks for a reconnect. CLEAR_TOP removes the wizard screens
        // stacked above an existing ActivityMain, so back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showLeaveDialog() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String strMsg = getResources().getString(R.string.sc_leave_guide_storage);
        SpannableString ss1=new SpannableString(strMsg);
        ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, strMsg.length(), 0);
        ssb.append(ss1);

        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setMessage(ss1)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        CommonTools.addCamDevice(GuideStorageActivity.this);
                        startMainActivity();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
        // Neither outside touches nor the back key close this dialog, so only OK or Cancel does.
        // Cancel leaves the user on this screen.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        // Button colours and the centred message are applied after show(), because the dialog
        // builds those views only when it is shown. The null checks skip any view that is absent.
        int blue_txt = getResources().getColor(R.color.light_blue);
        Button buttonOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (buttonOk != null) {
            buttonOk.setTextColor(blue_txt);
            buttonOk.invalidate();
        }

        Button buttonCancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (buttonCancel != null) {
            buttonCancel.setTextColor(blue_txt);
            buttonCancel.invalidate();
        }

        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        if(messageText != null){
            messageText.setGravity(Gravity.CENTER);
        }
    }

}
