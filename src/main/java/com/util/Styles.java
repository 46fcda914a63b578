package com.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Text styles shared by the app's dialogs.
 */
public class Styles {
    // Same value as @color/light_blue, the colour the screens give their dialog buttons.
    private static final int DIALOG_BUTTON_COLOR = 0xFF1976D2;

    /**
     * Returns the button label in bold and the dialog button colour, for
     * AlertDialog.Builder.setPositiveButton / setNegativeButton.
     */
    public static CharSequence getStyledDialogButtonText(CharSequence text) {
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new ForegroundColorSpan(DIALOG_BUTTON_COLOR), 0, styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
