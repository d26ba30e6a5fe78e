package com.norvitro.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The rupee amount field of the insta redemption screen; the screen formats its text.
 */
public class CurrencyEditText extends AppCompatEditText {

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
