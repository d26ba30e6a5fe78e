/*
 * Resolves backend endpoint strings and device details once at process start, and exposes them
 * through static getters together with the user email, PAN, terms text and a session timeout.
 * onCreate sets the user type to "MA", picks the endpoint resources that match the app_environment
 * string, then reads device info. Every value lives in a static field, so all callers in the
 * process share one copy. Anything not yet assigned reads as null, apart from the timeout, which
 * starts at 45000.
 */
package com.norvitro;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class LiquidApplication extends Application {

    /**
     * Returned by getSessionTimeOut until setSessionTimeOut replaces it. The value is
     * process-wide, so a change made by one screen is seen by all.
     */
    private static int mSessionTimeOut = 45000;
    private static String mTermsAndCon;
    private static String userEmail;
    private static String userPAN;
    private static String userAPI, transactionAPI, impsTransactionAPI, deviceId, osVersion, appVersion, userType, billDeskAPI, PANAadhaarAPI ,paytmAPI;


    @Override
    public void onCreate() {
        super.onCreate();
        userType = "MA";
        // Endpoints are resolved here, before any activity starts, so the static getters already
        // hold values by the time screens read them.
        getAPI(getResources().getString(R.string.app_environment));
        getMobileInfo(LiquidApplication.this);
    }

    /**
     * Chooses one set of string resources by exact match on "qat", "uat" or "live". Endpoints a
     * branch does not assign stay null. "uat" leaves the IMPS, Paytm and PAN-Aadhaar endpoints
     * null, "qat" leaves PAN-Aadhaar null, and any other string leaves every endpoint null.
     */
    private void getAPI(String environment) {
        if (TextUtils.equals(environment, "qat")) {
            userAPI = getResources().getString(R.string.qat_user_api);
            transactionAPI = getResources().getString(R.string.qat_transaction_api);
            impsTransactionAPI = getResources().getString(R.string.qat_imps_transaction_api);
            billDeskAPI = getResources().getString(R.string.qat_bill_desk);
            paytmAPI = getResources().getString(R.string.qat_paytm);
        } else if (TextUtils.equals(environment, "uat")) {
            userAPI = getResources().getString(R.string.uat_user_api);
            transactionAPI = getResources().getString(R.string.uat_transaction_api);
            billDeskAPI = getResources().getString(R.string.uat_bill_desk);
        } else if (TextUtils.equals(environment, "live")) {
            userAPI = getResources().getString(R.string.live_user_api);
            transactionAPI = getResources().getString(R.string.live_transaction_api);
            billDeskAPI = getResources().getString(R.string.live_bill_desk_uat);
            impsTransactionAPI = getResources().getString(R.string.live_imps_transaction_api);
            paytmAPI = getResources().getString(R.string.live_paytm);
            PANAadhaarAPI = getResources().getString(R.string.live_AadhaarSeed);
        }
    }

    public static String getBillDeskAPI() {
        return billDeskAPI;
    }

    public static String getPayTMAPI() {
        return paytmAPI;
    }

    public static String getPANAadhaarAPI() {
        return PANAadhaarAPI;
    }

    /**
     * Stores the OS version, device id and app version of the user's mobile device.
     */
    private void getMobileInfo(Context context) {
        // When the telephony service is missing, fixed placeholder strings stand in for the device
        // id and OS version. The app version is read in both branches.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephonyManager != null) {
                osVersion = String.valueOf(Build.VERSION.SDK_INT);
                // The device id is the ANDROID_ID from secure settings, read through the content
                // resolver.
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } else {
                deviceId = "UNKNOWN_DEVICE";
                osVersion = "UNKNOWN_OS";
                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getUserAPI() {
        return userAPI;
    }

    public static String getTransactionAPI() {
        return transactionAPI;
    }

    public static String getImpsTransactionAPI() {
        return impsTransactionAPI;
    }

    public static String getUserDeviceId() {
        return deviceId;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getUserType() {
        return userType;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    public static void setUserEmail(String userEmail) {
        LiquidApplication.userEmail = userEmail;
    }

    public static String getUserPAN() {
        return userPAN;
    }

    public static void setUserPAN(String userPAN) {
        LiquidApplication.userPAN = userPAN;
    }

    public static String getmTermsAndCon() {
        return mTermsAndCon;
    }

    public static void setmTermsAndCon(String termsAndCon) {
        mTermsAndCon = termsAndCon;
    }
    public static int getSessionTimeOut() {
        return mSessionTimeOut;
    }

    /**
     * Any int is stored as given, including zero or a negative value, and applies process-wide.
     */
    public static void setSessionTimeOut(int sessionTimeOut) {
        LiquidApplication.mSessionTimeOut = sessionTimeOut;
    }
}
