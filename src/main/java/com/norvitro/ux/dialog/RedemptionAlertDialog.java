/*
 * Shows a non-cancelable alert with three buttons and turns each into one RedeemListner call:
 * insta redemption, normal redemption with the caller's mode passed back, or close.
 */
package com.norvitro.ux.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.norvitro.interfaces.RedeemListner;

/**
 * Asks how to redeem when insta (IMPS) redemption is allowed: insta, normal, or not at all.
 */
public class RedemptionAlertDialog {

    /**
     * The dialog never reads the mode; it only hands it back to proceedRedeem, so the caller gets
     * back the value it supplied.
     */
    public void showDialog(Context context, final RedeemListner listener, final int mode) {
        new AlertDialog.Builder(context)
                .setTitle("Redemption")
                .setMessage("Insta redemption credits your bank account at once through IMPS. How would you like to redeem?")
                .setCancelable(false)
                .setPositiveButton("Insta Redemption", (dialog, which) -> listener.proceedInstaRedeem())
                .setNeutralButton("Normal Redemption", (dialog, which) -> listener.proceedRedeem(mode))
                .setNegativeButton("Cancel", (dialog, which) -> listener.closeRedeem())
                .show();
    }
}
