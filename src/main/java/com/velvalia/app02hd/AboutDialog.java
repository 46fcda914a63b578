/*
 * Builds an About dialog from the about layout showing the app version, an API version label built
 * from PPCS_APIs.ms_verAPI, optional network info and an optional web link. The link opens in a
 * browser through an ACTION_VIEW intent and then closes the dialog. Taps on the API version label
 * are counted, and from the seventh tap on they set the static ActivityMain.SHOW_HIDE_MENU flag.
 */
package com.velvalia.app02hd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.p2p.extend.Packet;
import com.p2p.pppp_api.PPCS_APIs;
import com.util.Styles;

public class AboutDialog extends AlertDialog {
    private Context context;
    /**
     * Counts taps for the life of this dialog instance and is never reset, so the seventh tap and
     * every later one set the flag again.
     */
    private int clickCount = 0;

    AboutDialog(Context c, String AppName, String sAppVersion, String sNetInfo) {
        super(c, THEME_HOLO_LIGHT);
        context = c;
        LayoutInflater i = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = i.inflate(R.layout.about, null);
        setView(v);
        setTitle(AppName);
        // The listener does nothing; AlertDialog closes itself after any of its buttons is
        // clicked, so OK only dismisses.
        setButton(DialogInterface.BUTTON_POSITIVE, Styles.getStyledDialogButtonText(c.getText(R.string.btn_ok)), (DialogInterface.OnClickListener) (dialog, whichButton) -> {

        });

        ((TextView) v.findViewById(R.id.app_version)).setText(sAppVersion);
        TextView tvApiVersion = (TextView) v.findViewById(R.id.api_ver);

        // The label is the localized prefix followed by the value Packet.getVersion_big formats
        // from the library's API version.
        tvApiVersion.setText(c.getString(R.string.API_ver) + Packet.getVersion_big(PPCS_APIs.ms_verAPI));

        ((TextView) v.findViewById(R.id.net_info)).setText(sNetInfo);
        ((TextView) v.findViewById(R.id.net_info)).setVisibility(sNetInfo == null ? View.GONE : View.VISIBLE);

        // Tapping the API version 7 times reveals the hidden menu.
        tvApiVersion.setOnClickListener(v1 -> onVersionClick(v1));

        TextView tvWebUrl = v.findViewById(R.id.web_url);
        String textUrl = c.getString(com.lorsatec.ipcamapi.R.string.about_url);
        // An empty URL resource hides the link row entirely, so no click handler is attached.
        if (textUrl.length() > 0) {
            tvWebUrl.setText(textUrl);
            tvWebUrl.setOnClickListener(v2 -> openUrl(textUrl, v2));
        } else {
            tvWebUrl.setVisibility(View.GONE);
        }
    }

    private void onVersionClick(View v1) {
        clickCount++;
        // The flag is a static field, so once set it stays true for the rest of the process, not
        // just for this dialog.
        if (clickCount >= 7) {
            ActivityMain.SHOW_HIDE_MENU = true;
        }
    }

    private void openUrl(String url, View v) {
        Uri uri = Uri.parse(url);
        Intent hide = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the view intent start even when the context handed to the constructor is
        // not an Activity.
        hide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(hide);
        // Cancels the dialog once the link has been handed off.
        cancel();
    }
}
