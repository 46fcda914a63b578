package com.lorsatec.utility;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

/**
 * The camera password rule, and a live strength mark beside a password field.
 * The camera keeps a password in a 32-byte field with its terminating zero, so 31 characters at
 * most.
 */
public class PasswordVerifier {
    private static final int MIN_LENGTH = 8;
    private static final int MAX_LENGTH = 31;
    private static final int STRENGTH_WEAK = 1;
    private static final int STRENGTH_MEDIUM = 2;
    private static final int STRENGTH_STRONG = 3;
    // Bar colours for weak, medium and strong.
    private static final int[] STRENGTH_COLORS = { 0xFFD32F2F, 0xFFFFA000, 0xFF2E7D32 };

    /**
     * 8 to 31 printable ASCII characters (no space), with at least one letter and one digit.
     */
    public boolean checkPassword(String password) {
        if (password == null || password.length() < MIN_LENGTH || password.length() > MAX_LENGTH)
            return false;
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c <= ' ' || c > '~')
                return false;
            if (Character.isLetter(c))
                letter = true;
            else if (Character.isDigit(c))
                digit = true;
        }
        return letter && digit;
    }

    /**
     * Weak when the rule fails, strong when the password also mixes three of lower case, upper
     * case, digits and symbols, medium otherwise.
     */
    private int getStrength(String password) {
        if (!checkPassword(password))
            return STRENGTH_WEAK;
        boolean lower = false, upper = false, digit = false, symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c))
                lower = true;
            else if (Character.isUpperCase(c))
                upper = true;
            else if (Character.isDigit(c))
                digit = true;
            else
                symbol = true;
        }
        int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0);
        return kinds >= 3 ? STRENGTH_STRONG : STRENGTH_MEDIUM;
    }

    /**
     * Shows the strength of the typed text in strengthIcon as a bar, one step longer and greener
     * per strength level; an empty field shows nothing.
     */
    public TextWatcher getTextWatcher(Context context, ImageView strengthIcon) {
        final float density = context.getResources().getDisplayMetrics().density;
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (strengthIcon == null)
                    return;
                if (s.length() == 0) {
                    strengthIcon.setImageDrawable(null);
                    return;
                }
                int strength = getStrength(s.toString());
                GradientDrawable bar = new GradientDrawable();
                bar.setColor(STRENGTH_COLORS[strength - 1]);
                bar.setCornerRadius(3 * density);
                bar.setSize(Math.round(strength * 12 * density), Math.round(6 * density));
                strengthIcon.setImageDrawable(bar);
            }
        };
    }
}
