/*
 * Static helpers that show either an alert dialog with a warning icon and a single button, or a
 * short toast.
 */
package com.velvalia.app02hd;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class Alert {
	public static void showAlert(Context mContext, CharSequence title, CharSequence message, CharSequence okButton) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

		alert.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setTitle(title);
		alert.setMessage(message);
		// The empty click handler leaves the button to simply dismiss the dialog.
		alert.setPositiveButton(okButton, (d,n)->{}).show();
		
	}

	public static void showToast(Context mContext, CharSequence msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

}
