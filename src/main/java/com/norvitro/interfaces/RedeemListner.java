package com.norvitro.interfaces;

/**
 * The choices of RedemptionAlertDialog: insta (IMPS) redemption, normal redemption or cancel.
 */
public interface RedeemListner {

    void proceedInstaRedeem();

    void proceedRedeem(int mode);

    void closeRedeem();
}
