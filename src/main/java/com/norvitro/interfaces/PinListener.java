package com.norvitro.interfaces;

/**
 * Told by CustomTextWatcher which PIN box changed, so the screen can move the focus.
 */
public interface PinListener {

    void onFocusechanged(int viewId);
}
