package com.norvitro.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request is under way.
 */
public class Utils {

    /**
     * Creates the dialog; the caller shows it.
     */
    public static ProgressDialog generateProgressDialog(Context context, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
