/*
 * Posts a JSON request to a URL on a background thread and turns the reply into a broadcast to the
 * caller's action. doInBackground hands the URL and body to APIConnectionManager. onPostExecute
 * then either reports a failed request directly or calls getLoginResult, which parses the status
 * block and fills the shared fields and lists according to the receiver key given to the
 * constructor. onPostExecute reads those fields afterwards to pick which extras to send, so
 * parsing must finish before broadcasting. Every broadcast is limited to this app's package and
 * carries service_status and service_result, so listeners can tell which request answered.
 */
package com.norvitro.asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvitro.LiquidApplication;
import com.norvitro.objects.BankDetailsObjects;
import com.norvitro.objects.SchemeTypeDetailObjects;
import com.norvitro.objects.ValuationDeatilsObjects;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.APIConnectionManager;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAsyncTask extends AsyncTask<String[], Void, String> {

    private Context mContext;
    /**
     * mResultantString ends up as "success" or "Error" once a reply is handled. mResultantReceiver
     * is the caller's key: it selects both the parsing branch and the broadcast shape, and is
     * echoed back as service_result.
     */
    private String mResultantString, mResultantReceiver;
    private String mAction;
    /**
     * User-facing text for Error broadcasts. It is the server's msg, or commonmsg when msg
     * contains "ORA", or a fixed retry message when the request or parsing fails.
     */
    private String mMessage;

    /**
     * Login-only values copied from each schemetypedetail entry; when several entries exist, the
     * values of the last one parsed are the ones broadcast.
     */
    private String mVersionFlag;
    private String mEmail;
    private String mPAN;
    private String mDisclaimerEnable;
    private String mVersionUpdateUrl;
    private String mUpdateMsg;
    private String mDisclaimerMsg;
    /**
     * Session timeout in seconds taken from time_out; it is 45 when the key is absent or not an
     * integer.
     */
    private int mTimeOut;
    /**
     * Collects "~"-joined records for the user-creation and OTP receivers. An AsyncTask instance
     * executes only once, so the list starts empty for each request.
     */
    private ArrayList<String> commonList = new ArrayList<>();
    /**
     * The three parcelable lists sent to the login receivers. getLoginResult replaces them with
     * new lists on every non-error status, so contents from a previous parse never leak in.
     */
    private ArrayList<ValuationDetailResult> valuationObjectsList = new ArrayList<>();
    private ArrayList<SchemeTypeDetailResult> SchemeTypeObjectsList = new ArrayList<>();
    private ArrayList<BankdetailsResult> BankDetailsList = new ArrayList<>();

    /**
     * The progress dialog appears as soon as the task is constructed, before execute. action
     * becomes the broadcast Intent action and result_receiver is the key described above.
     */
    public LoginAsyncTask(Context context, String action, String result_receiver) {
        mContext = context;
        mAction = action;
        mResultantReceiver = result_receiver;

        Utils.generateProgressDialog(mContext, false);

    }

    /**
     * params[0] must be a two-element array {url, jsonBody}; both are trimmed, and a shorter array
     * throws. Runs off the main thread and returns the raw response text unchanged for
     * onPostExecute to judge.
     */
    @Override
    protected String doInBackground(String[]... params) {
        String[] temp = params[0];
        String url = temp[0].trim();
        String jsonData = temp[1].trim();
        return APIConnectionManager.getJSONResponse(url, jsonData);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null, empty or literal "Error" reply skips parsing entirely and sends only the status,
        // the receiver key and the generic retry message.
        if (Configuration.isEmptyOrNull(result) || TextUtils.equals(result, "Error")) {
            mResultantString = "Error";
            mMessage = "We are Unable to process.Please try again after some time.";
            mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                    .putExtra("service_status", mResultantString)
                    .putExtra("service_result", mResultantReceiver)
                    .putExtra("message", mMessage));
        } else {
            // After this call mResultantString is set on every path: success, a server-side error
            // flag, or a parse failure.
            getLoginResult(result);
            if (TextUtils.equals(mResultantString, "success")) {
                // Login receivers get the full login payload, including version data and three
                // lists. When version_flag was "F", the lists arrive empty, and pan and email hold
                // only what earlier entries set, or null. Every other receiver, including user
                // creation and OTP, instead gets commonList as response_list.
                if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER")
                        || TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER")) {
                    mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                            .putExtra("service_status", mResultantString)
                            .putExtra("service_result", mResultantReceiver)
                            .putExtra("version_flag", mVersionFlag)
                            .putExtra("url", mVersionUpdateUrl)
                            .putExtra("update_msg", mUpdateMsg)
                            .putExtra("pan", mPAN)
                            .putExtra("email", mEmail)
                            .putExtra("disclaimer_enable", mDisclaimerEnable)
                            .putExtra("disclaimer_msg", mDisclaimerMsg)
                            .putParcelableArrayListExtra("response_list", valuationObjectsList)

                            .putParcelableArrayListExtra("scheme_type_response_list", SchemeTypeObjectsList)
                            .putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList));
                } else
                    mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                            .putExtra("service_status", mResultantString)
                            .putExtra("service_result", mResultantReceiver)
                            .putExtra("response_list", commonList));
            } else if (TextUtils.equals(mResultantString, "Error")) {
                // Reached for an errorflag of "True" and for replies that failed to parse; the
                // lists are not sent in either case.
                mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                        .putExtra("service_status", mResultantString)
                        .putExtra("service_result", mResultantReceiver)
                        .putExtra("message", mMessage));
            }
        }
    }

    /**
     * Expects a top-level object with a "status" array whose first element holds errorflag, msg
     * and commonmsg. Non-JSON text or any missing key throws JSONException, which is caught at the
     * end and turned into an Error with the retry message. After the status check, the work
     * branches on the receiver key.
     */
    private void getLoginResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("status");
            JSONObject statusObject = jsonArray.getJSONObject(0);
            String errorFlag;
            try {
                errorFlag = statusObject.getString("errorflag");
            } catch (JSONException e) {
                errorFlag = statusObject.getString("errorflag".toLowerCase());
            }
            mMessage = statusObject.getString("msg");
            String commonMsg = statusObject.getString("commonmsg");
            // A plain substring test: any msg containing "ORA" is replaced by the commonmsg text
            // from the same status object.
            if (mMessage.contains("ORA")) {
                mMessage = commonMsg;
            }
            // Only the exact string "True" counts as an error; "true" or any other value falls
            // through to success. The error path returns before any list is touched.
            if (TextUtils.equals(errorFlag, "True")) {
                mResultantString = "Error";
                return;
            } else {
                mResultantString = "success";
                valuationObjectsList = new ArrayList<>();
                SchemeTypeObjectsList = new ArrayList<>();
                BankDetailsList = new ArrayList<>();

                // Each "user" entry becomes mobile~mask~regFlag~deviceCheck~refId; note that the
                // device check comes before the ref id, unlike the order the values are read. For
                // example, mobile "98", mask "**8" and three empty mpin values give
                // "98~**8~NA~NA~NA".
                if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_CREATION_RESULT_RECEIVER")) {
                    JSONArray jsonArrayCommon = jsonObject.getJSONArray("user");
                    for (int j = 0; j < jsonArrayCommon.length(); j++) {
                        JSONObject oJsonObject = jsonArrayCommon.getJSONObject(j);
                        String mobileNo = oJsonObject.getString("mobile_no");
                        String maskMobileNo = oJsonObject.getString("mobile_no_mask");
                        String mpinRegFlag = oJsonObject.getString("mpin_reg_flag");
                        String mpinRefId = oJsonObject.getString("mpin_ref_id");
                        String mpinDeviceCheck = oJsonObject.getString("mpin_device_check");
                        // Blank mpin values become "NA" so that splitting on "~" always yields
                        // non-empty positions for these three fields.
                        if (Configuration.isEmptyOrNull(mpinRegFlag)) {
                            mpinRegFlag = "NA";
                        }
                        if (Configuration.isEmptyOrNull(mpinRefId)) {
                            mpinRefId = "NA";
                        }
                        if (Configuration.isEmptyOrNull(mpinDeviceCheck)) {
                            mpinDeviceCheck = "NA";
                        }
                        commonList.add(mobileNo + "~" + maskMobileNo + "~" + mpinRegFlag + "~" +
                                mpinDeviceCheck + "~" + mpinRefId);
                    }
                } else if (TextUtils.equals(mResultantReceiver, "liquid_get_otp_result_receiver")) {
                    // OTP replies join six fields in the order
                    // refresh~enable~popup~otp~mobile~service_code. Unlike user creation there are
                    // no "NA" defaults, so an empty value leaves two adjacent tildes.
                    JSONArray jsonArrayCommon = jsonObject.getJSONArray("user");
                    for (int j = 0; j < jsonArrayCommon.length(); j++) {
                        JSONObject oJsonObject = jsonArrayCommon.getJSONObject(j);
                        String onCallRefreshTime = oJsonObject.getString("oncall_refresh_time");
                        String onCallEnableTime = oJsonObject.getString("oncall_enable_time");
                        String popUContent = oJsonObject.getString("popup_content");
                        String otp = oJsonObject.getString("otp");
                        String mobile = oJsonObject.getString("mobile_no");
                        String service_code = oJsonObject.getString("service_code");
                        commonList.add(onCallRefreshTime + "~" + onCallEnableTime + "~" + popUContent +
                                "~" + otp + "~" + mobile + "~" + service_code);
                    }
                } else if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER") ||
                        TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER")) {

                    // Sets a default terms address first; it is overwritten by the first valuation
                    // row's term_cond_url whenever the valuation array is non-empty.
                    LiquidApplication.setmTermsAndCon("http://www.fundhouse.example/terms-and-condition");
                    // Each schemetypedetail entry also carries account-wide values (version, PAN,
                    // email, timeout, disclaimer). These are reassigned per entry, so the last
                    // entry wins.
                    JSONArray schemeTypeArray = jsonObject.getJSONArray("schemetypedetail");
                    for (int k = 0; k < schemeTypeArray.length(); k++) {
                        JSONObject object = schemeTypeArray.getJSONObject(k);

                        mVersionFlag = object.getString("version_flag");
                        mUpdateMsg = object.getString("update_msg");
                        mVersionUpdateUrl = object.getString("url");

                        // A version flag of "F" stops parsing immediately: the lists are emptied
                        // and the valuation and bank sections are skipped. mResultantString stays
                        // "success", so the login broadcast still goes out carrying version_flag
                        // "F" with the update URL and message.
                        if (TextUtils.equals(mVersionFlag, "F")) {
                            SchemeTypeObjectsList = new ArrayList<>();
                            valuationObjectsList = new ArrayList<>();
                            BankDetailsList = new ArrayList<>();
                            return;
                        }

                        SchemeTypeDetailObjects detailObject = new SchemeTypeDetailObjects();
                        detailObject.setmSchemeTypeShortName(object.getString("scheme_type_short_name"));
                        detailObject.setmParentSubFundCode(object.getString("parent_sub_fund_code"));
                        detailObject.setmSchemeTypeOrder(object.getString("scheme_type_order"));
                        detailObject.setmSchemeTypePanNumber(object.getString("pan"));
                        detailObject.setmSchemeEmail(object.getString("email"));

                        SchemeTypeDetailResult objects = new SchemeTypeDetailResult(detailObject);
                        SchemeTypeObjectsList.add(objects);

                        mPAN = object.getString("pan");
                        mEmail = object.getString("email");

                        // org.json getInt also accepts numeric strings such as "30"; a missing or
                        // non-numeric value falls back to 45 seconds.
                        try {
                            mTimeOut = object.getInt("time_out");
                        } catch (Exception e) {
                            mTimeOut = 45;
                        }
                        mDisclaimerEnable = object.getString("disclaimer_enable");
                        mDisclaimerMsg = object.getString("disclaimer_msg");

                        // A positive timeout is converted to milliseconds, so 45 becomes 45000 for
                        // setSessionTimeOut. Zero or a negative value uses 5 seconds, which gives
                        // 5000.
                        if (mTimeOut > 0) {
                            long defaultTime = secondsToMillis(mTimeOut);
                            if (defaultTime > 0) {
                                LiquidApplication.setSessionTimeOut((int) defaultTime);
                            }
                        } else {
                            long defaultTime = secondsToMillis(5);
                            if (defaultTime > 0) {
                                LiquidApplication.setSessionTimeOut((int) defaultTime);
                            }
                        }
                    }

                    // Every valuation row reads all of the listed keys. A single missing key
                    // throws, and the whole reply is then reported as an Error without any lists.
                    JSONArray jsonArrayValuation = jsonObject.getJSONArray("valuation");
                    for (int j = 0; j < jsonArrayValuation.length(); j++) {
                        JSONObject valuationObject = jsonArrayValuation.getJSONObject(j);
                        ValuationDeatilsObjects deatilsObjectsObject = new ValuationDeatilsObjects();
                        deatilsObjectsObject.setmFolioNo(valuationObject.getString("folio_no"));
                        deatilsObjectsObject.setmSchemecode(valuationObject.getString("scheme_code"));
                        deatilsObjectsObject.setmLongName(valuationObject.getString("long_name"));

                        deatilsObjectsObject.setSchemeReinvest(valuationObject.getString("scheme_reinvest"));
                        deatilsObjectsObject.setReinvest(valuationObject.getString("reinvest"));
                        deatilsObjectsObject.setPlanType(valuationObject.getString("plan_type"));

                        deatilsObjectsObject.setmRedeemMinValue(valuationObject.getString("redeem_min_value"));
                        deatilsObjectsObject.setmRedeemMaxValue(valuationObject.getString("redeem_max_value"));

                        deatilsObjectsObject.setmPurchaseMinValue(valuationObject.getString("pur_min_value"));
                        deatilsObjectsObject.setmPurchaseMaxValue(valuationObject.getString("pur_max_value"));
                        deatilsObjectsObject.setmNewPurchaseMinValue(valuationObject.getString("new_purch_minvalue"));

                        deatilsObjectsObject.setmRedeemMinUnitsValue(valuationObject.getString("redeem_min_units"));
                        deatilsObjectsObject.setmRedeemMaxUnitsValue(valuationObject.getString("redeem_max_units"));

                        deatilsObjectsObject.setmAmount(valuationObject.getString("amount"));
                        deatilsObjectsObject.setmAvilUnits(valuationObject.getString("avlunits"));
                        deatilsObjectsObject.setmClosingBalance(valuationObject.getString("closing_balance"));
                        deatilsObjectsObject.setmCurrentMarketValue(valuationObject.getString("current_market_value"));
                        deatilsObjectsObject.setmAvailAmount(valuationObject.getString("avail_amount"));
                        deatilsObjectsObject.setmMobileNo(valuationObject.getString("mobile_no"));
                        deatilsObjectsObject.setMaskedMobileNo(valuationObject.getString("mobile_no_mask"));
                        deatilsObjectsObject.setMbankName(valuationObject.getString("bank_name"));
                        deatilsObjectsObject.setmAcNo(valuationObject.getString("ac_no"));
                        deatilsObjectsObject.setmAcType(valuationObject.getString("ac_type"));
                        deatilsObjectsObject.setmLastTrxnDat(valuationObject.getString("last_trxn_date"));
                        deatilsObjectsObject.setmLastTrxnType(valuationObject.getString("last_trxn_type"));
                        deatilsObjectsObject.setmParentSubFundCode(valuationObject.getString("parent_sub_fund_code"));
                        deatilsObjectsObject.setRiskoMeterPath(valuationObject.getString("risko_flag"));

                        deatilsObjectsObject.setmFlag(valuationObject.getString("flag"));

                        deatilsObjectsObject.setTotalMarketValue(valuationObject.getString("tot_cur_market_value"));

                        deatilsObjectsObject.setmIMPSAvalableAmount(valuationObject.getString("imps_avail_amt"));
                        deatilsObjectsObject.setmIMPSClosingBal(valuationObject.getString("imps_closing_bal"));
                        deatilsObjectsObject.setmIMPSRedemptionAllowed(valuationObject.getString("imps_redemption_allowed"));
                        deatilsObjectsObject.setmIMPSMaxRedemptionAmount(valuationObject.getString("imps_redemption_max_amount"));
                        deatilsObjectsObject.setmIMPSRedemptionMaxPercent(valuationObject.getString("imps_redemption_max_perc"));
                        deatilsObjectsObject.setmIMPSInfoMsg(valuationObject.getString("imps_info"));

                        deatilsObjectsObject.setmTermsandConUrl(valuationObject.getString("term_cond_url"));

                        ValuationDetailResult ValuationDetailObject = new ValuationDetailResult(deatilsObjectsObject);
                        valuationObjectsList.add(ValuationDetailObject);

                        // Only the first valuation row sets the application-wide terms URL; later
                        // rows keep their own copy on the object.
                        if (j == 0) {
                            LiquidApplication.setmTermsAndCon(valuationObject.getString("term_cond_url"));
                        }
                    }

                    // Bank rows follow the same all-keys-required rule as valuation rows, and each
                    // is wrapped as a parcelable for the broadcast.
                    JSONArray bankDetailArray = jsonObject.getJSONArray("bankdetail");
                    for (int l = 0; l < bankDetailArray.length(); l++) {
                        JSONObject bankDetailObject = bankDetailArray.getJSONObject(l);
                        BankDetailsObjects bankDetailsObject = new BankDetailsObjects();
                        bankDetailsObject.setBankname(bankDetailObject.getString("bankname"));
                        bankDetailsObject.setmBranch(bankDetailObject.getString("branchname"));
                        bankDetailsObject.setBranchaddress1(bankDetailObject.getString("branchaddress1"));
                        bankDetailsObject.setBranchaddress2(bankDetailObject.getString("branchaddress2"));
                        bankDetailsObject.setBranchaddress3(bankDetailObject.getString("branchaddress3"));
                        bankDetailsObject.setCity(bankDetailObject.getString("city"));
                        bankDetailsObject.setState(bankDetailObject.getString("state"));
                        bankDetailsObject.setPincode(bankDetailObject.getString("pincode"));
                        bankDetailsObject.setCountry(bankDetailObject.getString("country"));
                        bankDetailsObject.setAcno(bankDetailObject.getString("acno"));
                        bankDetailsObject.setActype(bankDetailObject.getString("actype"));
                        bankDetailsObject.setActypecode(bankDetailObject.getString("actypecode"));
                        bankDetailsObject.setBank_code(bankDetailObject.getString("bank_code"));
                        bankDetailsObject.setRtgs_code(bankDetailObject.getString("rtgs_code"));
                        bankDetailsObject.setNeft_ifsc_code(bankDetailObject.getString("neft_ifsc_code"));
                        bankDetailsObject.setPayee_payout_mechanism(bankDetailObject.getString("payee_payout_mechanism"));
                        bankDetailsObject.setBank_type(bankDetailObject.getString("bank_type"));

                        BankdetailsResult bankdetailsResult = new BankdetailsResult(bankDetailsObject);
                        BankDetailsList.add(bankdetailsResult);
                    }
                } else if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER")) {
                    // These receivers need no payload; status is already "success", so the
                    // broadcast carries only the status and the empty commonList.
                    mResultantString = "success";

                } else if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER")) {
                    mResultantString = "success";

                } else if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                    mResultantString = "success";

                } else if (TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER")) {
                    mResultantString = "success";

                }
            }
        } catch (JSONException e) {
            // Any JSON problem in any branch ends here and overrides the server message with the
            // generic retry text.
            e.printStackTrace();
            mResultantString = "Error";
            mMessage = "We are Unable to process.Please try again after some time.";
        }
    }

    /**
     * Multiplies by 1000 in int arithmetic before widening to long; for example, 45 gives 45000.
     */
    public long secondsToMillis(int timeout) {
        return timeout * 1000;
    }
}
