/*
 * Static helpers shared by the screens: a non-cancelable OK alert, error toggling on
 * TextInputLayout, keyboard hiding, a PAN format check and rupee formatting. Both amount methods
 * use groupAmount, which returns null for unparsable input so each caller can fall back to the raw
 * text.
 */
package com.norvitro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.ux.fragments.LoginWithMpin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Shared helpers of the screens: alerts, field errors, the keyboard, PAN checks and rupee amounts.
 */
public class Configuration {

    /**
     * Requires five capitals, four digits and one capital across the whole string; lowercase input
     * fails.
     */
    private static final Pattern PAN_PATTERN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");

    public static void warningAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static boolean isEmptyOrNull(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isValidPan(String pan) {
        return pan != null && PAN_PATTERN.matcher(pan).matches();
    }

    public static void showError(TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    public static void hideError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        LoginWithMpin.hideKeyboardFrom(context, view);
    }

    /**
     * "1500" becomes "₹1,500.00" and "100000" "₹1,00,000.00" (Indian grouping). A value that is
     * no number (null, "null", "") comes back as it is, or "" for null.
     */
    public static String getFormattedAmountString(String amount) {
        String grouped = groupAmount(amount);
        // When groupAmount returns null the rupee sign is dropped too, so "abc" comes back as
        // "abc".
        return grouped == null ? getFormattedAmountStringWithoutSymbol(amount) : "\u20B9" + grouped;
    }

    public static String getFormattedAmountStringWithoutSymbol(String amount) {
        String grouped = groupAmount(amount);
        return grouped != null ? grouped : amount == null ? "" : amount;
    }

    private static String groupAmount(String amount) {
        BigDecimal value;
        try {
            // Rounds half up to two places, so "12.345" becomes 12.35. The trim lets padded input
            // parse, while null or non-numeric text throws here and yields null.
            value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
        String plain = value.abs().toPlainString();
        String whole = plain.substring(0, plain.indexOf('.'));
        StringBuilder grouped = new StringBuilder();
        int end = whole.length();
        int size = 3;
        // The first group takes three digits and every later group two. For 1234567, the loop
        // inserts ",567" and then ",34", leaving "12" to give 12,34,567.
        while (end > size) {
            grouped.insert(0, "," + whole.substring(end - size, end));
            end -= size;
            size = 2;
        }
        grouped.insert(0, whole.substring(0, end));
        // The sign is restored after grouping the absolute value, so -1500 gives -1,500.00.
        return (value.signum() < 0 ? "-" : "") + grouped + plain.substring(plain.indexOf('.'));
    }

    /**
     * Lets an amount or unit field take at most the given number of decimal places.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        private final int mDigitsAfterZero;

        public DecimalDigitsInputFilter(int digitsAfterZero) {
            mDigitsAfterZero = digitsAfterZero;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit, so pastes and inserts in the middle
            // of the string are judged as a whole.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            // With two digits allowed, "12.34" passes, while "12.345" or "1.2.3" is refused by
            // returning an empty string, which cancels the edit.
            if (dot >= 0 && (result.length() - dot - 1 > mDigitsAfterZero || result.indexOf('.', dot + 1) >= 0)) {
                return "";
            }
            // Returning null accepts the edit unchanged.
            return null;
        }
    }
}
