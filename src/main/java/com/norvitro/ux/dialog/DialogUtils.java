/*
 * Declares one private AlertDialog field and no methods or constructors.
 */
package com.norvitro.ux.dialog;

import android.app.AlertDialog;

@SuppressWarnings("unused")
public class DialogUtils {

    private AlertDialog mAlertDialog;
}
