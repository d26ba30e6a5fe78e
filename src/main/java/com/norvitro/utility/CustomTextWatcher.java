package com.norvitro.utility;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvitro.interfaces.PinListener;

/**
 * Reports every change of one PIN box, by its view id, to the screen that holds it.
 */
public class CustomTextWatcher implements TextWatcher {

    private final int mViewId;
    private final PinListener mListener;

    public CustomTextWatcher(int viewId, PinListener listener) {
        mViewId = viewId;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mListener.onFocusechanged(mViewId);
    }
}
