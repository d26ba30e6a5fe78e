/*
 * Sends one backend request off the main thread and turns its JSON reply into a broadcast that
 * stays inside this app. The caller builds the task with a context, an intent action and a
 * receiver key, then calls execute with a string array. doInBackground fetches the reply through
 * APIConnectionManager, and onPostExecute, on the main thread, either reports a failure at once or
 * calls parseResult. parseResult fills the shared status, message and result-list fields by
 * receiver key, and onPostExecute then picks, by the same key, which of those fields goes into the
 * broadcast. Both methods switch on the same key strings, so a new key needs a branch in each, or
 * it falls through to the generic list broadcast.
 */
package com.norvitro.asyncTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvitro.objects.BankDetailsObjects;
import com.norvitro.objects.BrokerCodeDetilObjects;
import com.norvitro.objects.SchemeCodeDetailObjects;
import com.norvitro.objects.ValuationDeatilsObjects;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.BrokerCodeDetailsResult;
import com.norvitro.parcelables.CheckFATCAStatusResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.APIConnectionManager;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameters mean execute takes String arrays, no progress values are published, and the
 * background step hands a single String to onPostExecute.
 */
public class CommonAsynTask extends AsyncTask<String[], Void, String> {

    /**
     * Outcome flag read by onPostExecute. Whenever parseResult returns normally it holds the exact
     * text "success" or "Error", and that text is sent as the service_status extra.
     */
    private String mResultantString = "";
    /**
     * User-facing text for the message extra on errors and for the contact key. It is taken from
     * the reply's msg, or from commonmsg where that replaces it, or it is the fixed retry text.
     */
    private String mMessage = "";
    /**
     * Action of every broadcast this task sends, so receivers must register for this action to
     * hear any result.
     */
    private String mAction;

    /**
     * Selects both the parsing branch and the broadcast branch. It is echoed back in the
     * service_result extra, so a receiver sharing the action can tell which request answered.
     */
    private String mResultantReceiver;
    /**
     * Built in the constructor. Only five parseResult branches dismiss it: valuation, folio
     * valuation, broker list, last broker and selected folio.
     */
    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * Generic result list for keys that pack each reply row into one string, with fields joined by
     * "~". parseResult never resets it, which holds up because an AsyncTask instance can run only
     * once.
     */
    private ArrayList<String> commonList = new ArrayList<>();
    /**
     * Starts empty and is recreated on success. The valuation broadcasts therefore carry an empty
     * list, not null, when the reply has no usable rows.
     */
    private ArrayList<ValuationDetailResult> valuationObjectsList = new ArrayList<>();
    /**
     * Null until parseResult reaches the success path, which allocates it together with the
     * broker, bank and FATCA lists before any key branch runs.
     */
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    private ArrayList<BrokerCodeDetailsResult> brokerCodeDetailsResults;
    private ArrayList<BankdetailsResult> BankDetailsList;
    /**
     * Holds bank name and bank code pairs for the debit bank list key. It is kept apart from
     * commonList and, like it, is not reset by parseResult.
     */
    private ArrayList<String> BankNameDetailsList = new ArrayList<>();
    private ArrayList<CheckFATCAStatusResult> fatcaCheckList;
    /**
     * Status text of the last row seen by the folio valuation or selected folio branch. It is sent
     * as the status extra for those two keys and stays null if the reply had no rows.
     */
    private String mFolioNoStatus;

    /**
     * Only stores the routing values, so nothing is fetched until execute is called. The progress
     * dialog is built here from the same context that later sends the broadcasts.
     */
    public CommonAsynTask(Context mContext, String mAction, String mResultantReceiver){
        this.mContext = mContext;
        this.mAction = mAction;
        this.mResultantReceiver = mResultantReceiver;
        mProgressDialog = Utils.generateProgressDialog(mContext, false);
    }

    /**
     * Runs off the main thread. Only the first array passed to execute is read, and only its first
     * two elements, each trimmed of surrounding whitespace and handed in order to
     * APIConnectionManager.getJSONResponse. A missing array, fewer than two elements or a null
     * element throws here instead of producing a result. Whatever the call returns goes unchanged
     * to onPostExecute.
     */
    @Override
    protected String doInBackground(String[]... strings) {

        return APIConnectionManager.getJSONResponse(strings[0][0].trim(), strings[0][1].trim());
    }

    /**
     * Every send in onPostExecute builds its intent here. Setting the package limits delivery to
     * receivers inside this app, so reply data does not reach other apps that register the same
     * action.
     */
    private Intent newResultIntent() {
        return new Intent(mAction).setPackage(mContext.getPackageName());
    }

    /**
     * Runs on the main thread after doInBackground. It sends one broadcast per run. A transport
     * failure, a server error flag and an unparseable reply all give service_status "Error" with a
     * message. Success picks the data extra by receiver key.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // When Configuration.isEmptyOrNull accepts the body, or the body is the literal "Error",
        // parsing is skipped. Any other text, even text that is not JSON, goes to parseResult,
        // whose JSONException handler turns it into the same Error broadcast.
        if (Configuration.isEmptyOrNull(result) || TextUtils.equals(result, "Error")) {

            mResultantString = "Error";
            mMessage = "We are Unable to process.Please try again after some time.";
            // The failure broadcast carries no response_list, so receivers must check
            // service_status before reading any data extra.
            mContext.sendBroadcast(newResultIntent()
                    .putExtra("service_status", mResultantString)
                    .putExtra("service_result", mResultantReceiver)
                    .putExtra("message", mMessage));

        } else {

            // Sets the status, message and the list for this key. Every decision below reads only
            // those fields, never the raw reply.
            parseResult(result);

            // Every branch sends service_status and service_result. The branches differ only in
            // which extra, if any, carries the data and which list fills it.
            if (TextUtils.equals(mResultantString, "success")) {

                // Valuation rows travel as Parcelables built one per trxn row in parseResult.
                if(TextUtils.equals(mResultantReceiver, "liquid_scheme_valuation_result_receiver")){
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putParcelableArrayListExtra("response_list", valuationObjectsList));

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER")){
                    // Also sends the last row's status, so a receiver can tell a reply ending in
                    // "NO DATA AVAILABLE" from a normal one.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putExtra("status", mFolioNoStatus)
                            .putParcelableArrayListExtra("response_list", valuationObjectsList));

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")){
                    // Folio numbers go as a plain string list, one folio per entry in reply order.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putStringArrayListExtra("response_list", commonList));

                }  else if(TextUtils.equals(mResultantReceiver,
                        "liquid_scheme_details_result_receiver")){
                    // schemeCodeDetailsResults is non-null here because the success path of
                    // parseResult allocates it before branching on the key.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putParcelableArrayListExtra("response_list", schemeCodeDetailsResults));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_broker_details_result_receiver")){
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putParcelableArrayListExtra("response_list", brokerCodeDetailsResults));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_get_last_broker_result_receiver") || TextUtils.equals(mResultantReceiver,
                        "liquid_upi_link_generation_receiver")){
                    // Both keys pass commonList through the Serializable overload of putExtra. The
                    // last-broker key sends "broker code~EUIN" entries. The UPI key sends
                    // "deeplink~order id~transaction id~cashier request id" entries.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putExtra("response_list", commonList));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_bank_details_result_receiver")){
                    // One Parcelable per element of the reply's trxn array, built from the bank
                    // fields.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putParcelableArrayListExtra("response_list", BankDetailsList));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_debit_billdesk_generation_receiver")){
                    // This key sends BankNameDetailsList, not commonList, under the same
                    // response_list name used by the other keys.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putExtra("response_list", BankNameDetailsList));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_fatca_result_receiver")){
                    // Only rows whose status was "N" reach this list. A success broadcast with an
                    // empty list therefore means no row had status "N".
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putParcelableArrayListExtra("response_list", fatcaCheckList));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_insta_redemption_validation_result_receiver")){
                    // parseResult has no branch for this key, so the broadcast reports only
                    // success and the key, with no data extra.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver));
                } else if(TextUtils.equals(mResultantReceiver,
                        "liquid_get_otp_cancel_result_receiver")
                        || TextUtils.equals(mResultantReceiver,
                        "liquid_trxn_updation_result_receiver")){
                    // Both keys only confirm success. parseResult reads nothing beyond the status
                    // block for them.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver));
                }  else if(TextUtils.equals(mResultantReceiver,
                        "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER")){
                    // Sends one entry per row, either "NO DATA AVAILABLE" or that row's minor
                    // flag, plus the last row's status in the status extra.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putExtra("status", mFolioNoStatus)
                            .putExtra("response_list", commonList));

                } else if(TextUtils.equals(mResultantReceiver,
                        "com.liquid.LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER")){
                    // The message extra here holds the reply's commonmsg, which parseResult copied
                    // into mMessage for this key.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putExtra("message",mMessage));

                } else {
                    // Catch-all for every other key, such as the mobile number, OTP, upload,
                    // create-password, login and logout keys. Each gets commonList, which stays
                    // empty for keys whose parse branch adds nothing.
                    mContext.sendBroadcast(newResultIntent()
                            .putExtra("service_status",mResultantString)
                            .putExtra("service_result",mResultantReceiver)
                            .putExtra("response_list", commonList));
                }
            } else if (TextUtils.equals(mResultantString, "Error")) {
                // Reached when the server flagged an error or the reply could not be parsed.
                // mMessage then holds the server's msg, its commonmsg replacement, or the fixed
                // retry text.
                mContext.sendBroadcast(newResultIntent()
                        .putExtra("service_status", mResultantString)
                        .putExtra("service_result", mResultantReceiver)
                        .putExtra("message", mMessage));
            }
        }
    }

    //Get the Login Result
    private void parseResult(String result) {

        // Reads the first object of the reply's status array to decide the outcome. On success it
        // walks the array named for this key and stores each row in the matching field. The
        // expected shape is an object with a status array whose first object has errorflag, msg
        // and commonmsg, plus a trxn, user or detail array that depends on the key. Any missing
        // key or wrong type throws JSONException, which is handled at the end.
        try {
            JSONObject responseObject = new JSONObject(result);

            JSONArray statusArray = responseObject.getJSONArray("status");

            // An empty status array makes getJSONObject(0) throw, which ends in the Error outcome.
            JSONObject jsonStatusObject = statusArray.getJSONObject(0);

            String errorCode;
            // If errorflag is absent, the fallback lookup throws as well, and the exception leaves
            // through the outer handler as an Error.
            try {
                errorCode = jsonStatusObject.getString("errorflag");
            } catch (JSONException jsonException) {
                errorCode = jsonStatusObject.getString("errorflag".toLowerCase());
            }

            // Both msg and commonmsg are required even on success. A reply lacking either one is
            // reported as an Error.
            mMessage = jsonStatusObject.getString("msg");

            String commonMsg = jsonStatusObject.getString("commonmsg");

            // Database error texts are replaced by the common message
            if(mMessage.contains("ORA")){
                // Example: a msg such as "ORA-01400: cannot insert" contains ORA, so the user sees
                // commonmsg in its place.
                mMessage = commonMsg;
            }

            // Only the exact text "True" marks a server error. "true", "False" or any other value
            // leads to the success path. On error no data array is read, so the lists keep their
            // starting values.
            if (TextUtils.equals(errorCode, "True")) {

                mResultantString = "Error";
            } else {

                mResultantString = "success";

                // The typed lists are recreated before branching. Every onPostExecute branch that
                // reads them then finds a non-null list, even for keys that add nothing.
                valuationObjectsList = new ArrayList<>();
                schemeCodeDetailsResults = new ArrayList<>();
                brokerCodeDetailsResults = new ArrayList<>();
                BankDetailsList = new ArrayList<>();
                fatcaCheckList = new ArrayList<>();
                // Each trxn row becomes "mobile_no~mobile_no_mask". For example, a row with values
                // A and B adds "A~B".
                if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")){

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String mMobileNo = jsonObject.getString("mobile_no");
                        String maskedMobileNo = jsonObject.getString("mobile_no_mask");

                        commonList.add(mMobileNo+"~"+maskedMobileNo);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "liquid_get_otp_result_receiver")){

                    // Reads the user array, not trxn. Each row becomes six "~"-joined fields in
                    // this order: refresh time, enable time, popup text, otp, mobile number,
                    // service code.
                    JSONArray jsonArray = responseObject.getJSONArray("user");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String onCallRefreshTime = jsonObject.getString("oncall_refresh_time");
                        String onCallEnableTime = jsonObject.getString("oncall_enable_time");
                        String popUpContent = jsonObject.getString("popup_content");
                        String otp = jsonObject.getString("otp");
                        String mobile = jsonObject.getString("mobile_no");
                        String serviceCode = jsonObject.getString("service_code");


                        commonList.add(onCallRefreshTime + "~" + onCallEnableTime + "~" + popUpContent + "~" + otp+ "~" +mobile + "~"+serviceCode);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "liquid_get_otp_on_call_result_receiver")){

                // Same array, fields and order as the plain OTP key, so both keys produce entries
                // of the same shape.
                JSONArray jsonArray = responseObject.getJSONArray("user");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String onCallRefreshTime = jsonObject.getString("oncall_refresh_time");
                    String onCallEnableTime = jsonObject.getString("oncall_enable_time");
                    String popUpContent = jsonObject.getString("popup_content");
                    String otp = jsonObject.getString("otp");
                    String mobile = jsonObject.getString("mobile_no");
                    String serviceCode = jsonObject.getString("service_code");


                    commonList.add(onCallRefreshTime + "~" + onCallEnableTime + "~" + popUpContent + "~" + otp+ "~" +mobile + "~"+serviceCode);
                }

            } else if (TextUtils.equals(mResultantReceiver, "liquid_scheme_valuation_result_receiver")) {
                    mResultantString = "success";
                    // The dialog is dismissed before the rows are read, so it closes even if a
                    // later row throws.
                    Utils.dismissProgressDialog(mProgressDialog);

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Each row maps to one ValuationDeatilsObjects, wrapped in a
                        // ValuationDetailResult so the list can travel as Parcelables. Every key
                        // read below must be present in every row, or the whole reply becomes an
                        // Error.
                        ValuationDeatilsObjects mValuationObject = new ValuationDeatilsObjects();

                        mValuationObject.setmFolioNo(jsonObject.getString("folio_no"));
                        mValuationObject.setmSchemecode(jsonObject.getString("scheme_code"));
                        mValuationObject.setmLongName(jsonObject.getString("long_name"));
                        mValuationObject.setSchemeReinvest(jsonObject.getString("scheme_reinvest"));
                        mValuationObject.setReinvest(jsonObject.getString("reinvest"));
                        mValuationObject.setPlanType(jsonObject.getString("plan_type"));
                        mValuationObject.setmRedeemMinValue(jsonObject.getString("redeem_min_value"));
                        mValuationObject.setmRedeemMaxValue(jsonObject.getString("redeem_max_value"));
                        mValuationObject.setmPurchaseMinValue(jsonObject.getString("pur_min_value"));
                        mValuationObject.setmPurchaseMaxValue(jsonObject.getString("pur_max_value"));
                        mValuationObject.setmNewPurchaseMinValue(jsonObject.getString("new_purch_minvalue"));
                        mValuationObject.setmRedeemMinUnitsValue(jsonObject.getString("redeem_min_units"));
                        mValuationObject.setmRedeemMaxUnitsValue(jsonObject.getString("redeem_max_units"));
                        mValuationObject.setmAmount(jsonObject.getString("amount"));
                        mValuationObject.setmAvilUnits(jsonObject.getString("avlunits"));
                        mValuationObject.setmClosingBalance(jsonObject.getString("closing_balance"));
                        mValuationObject.setmCurrentMarketValue(jsonObject.getString("current_market_value"));
                        mValuationObject.setmAvailAmount(jsonObject.getString("avail_amount"));
                        mValuationObject.setmMobileNo(jsonObject.getString("mobile_no"));
                        mValuationObject.setMaskedMobileNo(jsonObject.getString("mobile_no"));
                        mValuationObject.setMbankName(jsonObject.getString("bank_name"));
                        mValuationObject.setmAcNo(jsonObject.getString("ac_no"));
                        mValuationObject.setmAcType(jsonObject.getString("ac_type"));
                        mValuationObject.setmLastTrxnDat(jsonObject.getString("last_trxn_date"));
                        mValuationObject.setmLastTrxnType(jsonObject.getString("last_trxn_type"));
                        mValuationObject.setmParentSubFundCode(jsonObject.getString("parent_sub_fund_code"));
                        mValuationObject.setRiskoMeterPath(jsonObject.getString("risko_flag"));

                        mValuationObject.setmFlag(jsonObject.getString("flag"));
                        // The IMPS fields are read only here and in the scheme details branch. The
                        // folio valuation branch skips them but reads minor_flag and nominee_valid
                        // instead.
                        mValuationObject.setmIMPSAvalableAmount(jsonObject.getString("imps_avail_amt"));
                        mValuationObject.setmIMPSClosingBal(jsonObject.getString("imps_closing_bal"));
                        mValuationObject.setmIMPSRedemptionAllowed(jsonObject.getString("imps_redemption_allowed"));
                        mValuationObject.setmIMPSMaxRedemptionAmount(jsonObject.getString("imps_redemption_max_amount"));
                        mValuationObject.setmIMPSRedemptionMaxPercent(jsonObject.getString("imps_redemption_max_perc"));
                        mValuationObject.setmIMPSInfoMsg(jsonObject.getString("imps_info"));

                        valuationObjectsList.add(new ValuationDetailResult(mValuationObject));
                    }

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER")){
                    mResultantString = "success";

                    // Dismisses the dialog before reading rows, as in the valuation branch.
                    Utils.dismissProgressDialog(mProgressDialog);
                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Overwritten on every row, so after the loop it holds the last row's
                        // status.
                        mFolioNoStatus = jsonObject.getString("status");

                        // A "NO DATA AVAILABLE" row throws away the rows gathered so far. Trace:
                        // statuses X, NO DATA AVAILABLE, Y leave a list holding only the third
                        // row, and the status Y.
                        if(TextUtils.equals(mFolioNoStatus, "NO DATA AVAILABLE")){
                            valuationObjectsList = new ArrayList<>();
                        } else {
                            ValuationDeatilsObjects mValuationObject = new ValuationDeatilsObjects();

                            mValuationObject.setmFolioNo(jsonObject.getString("folio_no"));
                            mValuationObject.setmSchemecode(jsonObject.getString("scheme_code"));
                            mValuationObject.setmLongName(jsonObject.getString("long_name"));
                            mValuationObject.setmRedeemMinValue(jsonObject.getString("redeem_min_value"));
                            mValuationObject.setmRedeemMaxValue(jsonObject.getString("redeem_max_value"));
                            mValuationObject.setmPurchaseMinValue(jsonObject.getString("pur_min_value"));
                            mValuationObject.setmPurchaseMaxValue(jsonObject.getString("pur_max_value"));
                            mValuationObject.setmNewPurchaseMinValue(jsonObject.getString("new_purch_minvalue"));
                            mValuationObject.setmRedeemMinUnitsValue(jsonObject.getString("redeem_min_units"));
                            mValuationObject.setmRedeemMaxUnitsValue(jsonObject.getString("redeem_max_units"));
                            mValuationObject.setmAmount(jsonObject.getString("amount"));
                            mValuationObject.setmAvilUnits(jsonObject.getString("avlunits"));
                            mValuationObject.setmClosingBalance(jsonObject.getString("closing_balance"));
                            mValuationObject.setmCurrentMarketValue(jsonObject.getString("current_market_value"));
                            mValuationObject.setmAvailAmount(jsonObject.getString("avail_amount"));
                            mValuationObject.setmMobileNo(jsonObject.getString("mobile_no"));
                            mValuationObject.setMaskedMobileNo(jsonObject.getString("mobile_no"));
                            mValuationObject.setMbankName(jsonObject.getString("bank_name"));
                            mValuationObject.setmAcNo(jsonObject.getString("ac_no"));
                            mValuationObject.setmAcType(jsonObject.getString("ac_type"));
                            mValuationObject.setmLastTrxnDat(jsonObject.getString("last_trxn_date"));
                            mValuationObject.setmLastTrxnType(jsonObject.getString("last_trxn_type"));
                            mValuationObject.setmParentSubFundCode(jsonObject.getString("parent_sub_fund_code"));

                            mValuationObject.setmFlag(jsonObject.getString("flag"));
                            mValuationObject.setmMinorFlag(jsonObject.getString("minor_flag"));
                            mValuationObject.setmNomineeValid(jsonObject.getString("nominee_valid"));

                            valuationObjectsList.add(new ValuationDetailResult(mValuationObject));
                        }
                    }

                }  else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")){
                    mResultantString = "success";
                    // Each row adds only its folio_no to commonList. No other field is read.
                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String mFolioNo = jsonObject.getString("folio_no");

                        commonList.add(mFolioNo);
                    }

                }  else if(TextUtils.equals(mResultantReceiver, "liquid_broker_details_result_receiver")){

                    mResultantString = "success";
                    Utils.dismissProgressDialog(mProgressDialog);

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Each row gives broker code, broker name and EUIN, wrapped in
                        // BrokerCodeDetailsResult for Parcelable transport.
                        BrokerCodeDetilObjects mBrokerCodeObjects = new BrokerCodeDetilObjects();

                        mBrokerCodeObjects.setmBrokercode(jsonObject.getString("broker_code"));
                        mBrokerCodeObjects.setmBrokername(jsonObject.getString("broker_name"));
                        mBrokerCodeObjects.setmEUIN(jsonObject.getString("euin"));

                        brokerCodeDetailsResults.add(new BrokerCodeDetailsResult(mBrokerCodeObjects));
                    }

                } else if(TextUtils.equals(mResultantReceiver, "liquid_get_last_broker_result_receiver")){

                    mResultantString = "success";
                    Utils.dismissProgressDialog(mProgressDialog);

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // This reply uses brok_dlr_code, unlike broker_code in the broker list
                        // branch. Entries read "code~EUIN".
                        String mBrokerCode = jsonObject.getString("brok_dlr_code");
                        String mEUIN = jsonObject.getString("euin");

                        commonList.add(mBrokerCode + "~" + mEUIN);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "liquid_scheme_details_result_receiver")){

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Scheme rows carry purchase, redemption and IMPS limits. Every value is
                        // kept as the string the reply sent, with no numeric conversion here.
                        SchemeCodeDetailObjects mSchemeCodeDetlObjects = new SchemeCodeDetailObjects();

                        mSchemeCodeDetlObjects.setmSchemeCode(jsonObject.getString("scheme_code"));
                        mSchemeCodeDetlObjects.setmSchemeLongName(jsonObject.getString("long_name"));
                        mSchemeCodeDetlObjects.setmSchemeReinvest(jsonObject.getString("scheme_reinvest"));
                        mSchemeCodeDetlObjects.setmPlanType(jsonObject.getString("plan_type"));
                        mSchemeCodeDetlObjects.setmSchemeType(jsonObject.getString("scheme_type"));
                        mSchemeCodeDetlObjects.setmMinValue(jsonObject.getString("min_value"));
                        mSchemeCodeDetlObjects.setmMaxValue(jsonObject.getString("max_value"));
                        mSchemeCodeDetlObjects.setmNewPurchMinValue(jsonObject.getString("new_purch_minvalue"));
                        mSchemeCodeDetlObjects.setmNewPurchMaxValue(jsonObject.getString("new_purch_maxvalue"));
                        mSchemeCodeDetlObjects.setRedeemMinValue(jsonObject.getString("redeem_min_value"));
                        mSchemeCodeDetlObjects.setRedeemMaxValue(jsonObject.getString("redeem_max_value"));
                        mSchemeCodeDetlObjects.setRedeemMinUnitsValue(jsonObject.getString("redeem_min_units"));
                        mSchemeCodeDetlObjects.setRedeemMaxUnitsValue(jsonObject.getString("redeem_max_units"));
                        mSchemeCodeDetlObjects.setAmount(jsonObject.getString("amount"));
                        mSchemeCodeDetlObjects.setAvailUnits(jsonObject.getString("avlunits"));
                        mSchemeCodeDetlObjects.setAvailAmount(jsonObject.getString("avail_amount"));
                        mSchemeCodeDetlObjects.setCurrentMarketValue(jsonObject.getString("current_market_value"));
                        mSchemeCodeDetlObjects.setmParentSubFundCode(jsonObject.getString("parent_sub_fund_code"));
                        mSchemeCodeDetlObjects.setRiskoFlag(jsonObject.getString("risko_flag"));
                        mSchemeCodeDetlObjects.setSchemeFlag(jsonObject.getString("scheme_flag"));


                        mSchemeCodeDetlObjects.setmIMPSAvalableAmount(jsonObject.getString("imps_avail_amt"));
                        mSchemeCodeDetlObjects.setmIMPSClosingBal(jsonObject.getString("imps_closing_bal"));
                        mSchemeCodeDetlObjects.setmIMPSRedemptionAllowed(jsonObject.getString("imps_redemption_allowed"));
                        mSchemeCodeDetlObjects.setmIMPSMaxRedemptionAmount(jsonObject.getString("imps_redemption_max_amount"));
                        mSchemeCodeDetlObjects.setmIMPSRedemptionMaxPercent(jsonObject.getString("imps_redemption_max_perc"));
                        mSchemeCodeDetlObjects.setmIMPSInfoMsg(jsonObject.getString("imps_info"));


                        schemeCodeDetailsResults.add(new SchemeCodeDetailsResult(mSchemeCodeDetlObjects));
                    }




                } else if(TextUtils.equals(mResultantReceiver, "liquid_fatca_result_receiver")){

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String fatcaStatus = jsonObject.getString("status");

                        // Rows with any other status are skipped. Only status "N" rows need pan,
                        // url, title_message and popup_message.
                        if(TextUtils.equals(fatcaStatus, "N")){

                            String pan = jsonObject.getString("pan");
                            String fatcaURL = jsonObject.getString("url");

                            String titleMessage = jsonObject.getString("title_message");
                            String msgRemain = jsonObject.getString("popup_message");

                            fatcaCheckList.add(new CheckFATCAStatusResult(fatcaStatus,pan,fatcaURL,titleMessage,msgRemain));

                        }
                    }




                }  else if(TextUtils.equals(mResultantReceiver, "liquid_purchase_upload_trxn_result_receiver")){

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String mamc_name = jsonObject.getString("amc_name");
                        String mlong_name = jsonObject.getString("long_name");
                        String memail = jsonObject.getString("email");
                        String mscheme_code = jsonObject.getString("scheme_code");
                        String mcontact_email = jsonObject.getString("contact_email");
                        String mamount = jsonObject.getString("amount");
                        String mdatetime = jsonObject.getString("datetime");
                        String muser_trxn_no = jsonObject.getString("user_trxn_no");
                        String mconfirmation_message = jsonObject.getString("confirmation_message");

                        // Nine "~"-joined fields in this order: AMC name, scheme long name, email,
                        // scheme code, contact email, amount, datetime, user transaction number,
                        // confirmation message.
                        commonList.add(mamc_name+"~"+mlong_name+"~"+memail+"~"+mscheme_code +"~"+mcontact_email+"~"+mamount +"~"+mdatetime+"~"+muser_trxn_no +"~"+mconfirmation_message);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")){

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String amc_name = jsonObject.getString("amc_name");
                        String long_name = jsonObject.getString("long_name");
                        String amount = jsonObject.getString("amount");
                        String datetime = jsonObject.getString("datetime");
                        String user_trxn_no = jsonObject.getString("user_trxn_no");
                        String status = jsonObject.getString("status");
                        String folio_no = jsonObject.getString("folio_no");

                        // Seven fields in this order: AMC name, long name, amount, datetime,
                        // transaction number, status, folio number. Unlike the purchase and encash
                        // keys, there are no email fields.
                        commonList.add(amc_name + "~" + long_name + "~" + amount + "~" + datetime + "~" + user_trxn_no + "~" + status + "~" + folio_no);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "liquid_encash_upload_trxn_result_receiver")){

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String mamc_name = jsonObject.getString("amc_name");
                        String mlong_name = jsonObject.getString("long_name");
                        String memail = jsonObject.getString("email");
                        String mscheme_code = jsonObject.getString("scheme_code");
                        String mcontact_email = jsonObject.getString("contact_email");
                        String mamount = jsonObject.getString("amount");
                        String mdatetime = jsonObject.getString("datetime");
                        String muser_trxn_no = jsonObject.getString("user_trxn_no");
                        String mconfirmation_message = jsonObject.getString("confirmation_message");

                        // Same nine-field layout and order as the purchase upload key.
                        commonList.add(mamc_name+"~"+mlong_name+"~"+memail+"~"+mscheme_code +"~"+mcontact_email+"~"+mamount +"~"+mdatetime+"~"+muser_trxn_no +"~"+mconfirmation_message);
                    }

                }   else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER")){

                    mResultantString = "success";
                    Utils.dismissProgressDialog(mProgressDialog);

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        mFolioNoStatus = jsonObject.getString("status");

                        // Unlike the folio valuation branch, a "NO DATA AVAILABLE" row adds a
                        // marker entry instead of clearing the list. The list therefore gets
                        // exactly one entry per row.
                        if(TextUtils.equals(mFolioNoStatus, "NO DATA AVAILABLE")){
                            commonList.add("NO DATA AVAILABLE");

                        } else {
                            // minor_flag is required only on rows whose status is anything other
                            // than "NO DATA AVAILABLE".
                            String userMinorFlag = jsonObject.getString("minor_flag");

                            commonList.add(userMinorFlag);

                        }
                    }

                }else if(TextUtils.equals(mResultantReceiver, "liquid_bank_details_result_receiver")){

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Each row fills 18 bank fields, all of them required, including address
                        // lines, IFSC and RTGS codes, payout mechanism and the minor whitelist
                        // flag.
                        BankDetailsObjects mBankDetailsObjects = new BankDetailsObjects();

                        mBankDetailsObjects.setBankname(jsonObject.getString("bankname"));
                        mBankDetailsObjects.setmBranch(jsonObject.getString("branchname"));
                        mBankDetailsObjects.setBranchaddress1(jsonObject.getString("branchaddress1"));
                        mBankDetailsObjects.setBranchaddress2(jsonObject.getString("branchaddress2"));
                        mBankDetailsObjects.setBranchaddress3(jsonObject.getString("branchaddress3"));
                        mBankDetailsObjects.setCity(jsonObject.getString("city"));
                        mBankDetailsObjects.setState(jsonObject.getString("state"));
                        mBankDetailsObjects.setPincode(jsonObject.getString("pincode"));
                        mBankDetailsObjects.setCountry(jsonObject.getString("country"));
                        mBankDetailsObjects.setAcno(jsonObject.getString("acno"));
                        mBankDetailsObjects.setActype(jsonObject.getString("actype"));
                        mBankDetailsObjects.setActypecode(jsonObject.getString("actypecode"));
                        mBankDetailsObjects.setBank_code(jsonObject.getString("bank_code"));
                        mBankDetailsObjects.setRtgs_code(jsonObject.getString("rtgs_code"));
                        mBankDetailsObjects.setNeft_ifsc_code(jsonObject.getString("neft_ifsc_code"));
                        mBankDetailsObjects.setPayee_payout_mechanism(jsonObject.getString("payee_payout_mechanism"));
                        mBankDetailsObjects.setBank_type(jsonObject.getString("bank_type"));
                        mBankDetailsObjects.setMinor_whitelist(jsonObject.getString("minor_bank_whitelist_flag"));
                        BankDetailsList.add(new BankdetailsResult(mBankDetailsObjects));
                    }

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")){
                    mResultantString = "success";
                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String mFolioNo = jsonObject.getString("folio_no");

                        commonList.add(mFolioNo);
                    }

                }   else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER")){
                    // The create-password, login and logout keys read no data. Success alone is
                    // the result, and onPostExecute sends them through its catch-all with an empty
                    // list.
                    mResultantString = "success";


                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER")){
                    mResultantString = "success";

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER")){
                    mResultantString = "success";

                } else if(TextUtils.equals(mResultantReceiver, "liquid_get_otp_cancel_result_receiver")
                        || TextUtils.equals(mResultantReceiver, "liquid_trxn_updation_result_receiver")){
                    mResultantString = "success";

                }  else if(TextUtils.equals(mResultantReceiver, "liquid_upi_link_generation_receiver")){

                    mResultantString = "success";

                    // The UPI reply keeps its rows in a detail array rather than trxn.
                    JSONArray jsonArray = responseObject.getJSONArray("detail");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String deepLinkURL = jsonObject.getString("deeplink");
                        String order_id = jsonObject.getString("orderid");
                        String transaction_id = jsonObject.getString("transid");
                        String cashierrequest_id = jsonObject.getString("cashierrequestid");

                        commonList.add(deepLinkURL+"~"+order_id+"~"+transaction_id+"~"+cashierrequest_id);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "liquid_debit_billdesk_generation_receiver")) {

                    mResultantString = "success";

                    JSONArray jsonArray = responseObject.getJSONArray("trxn");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Pairs each bank name with the bank code read beside it, as a "name~code"
                        // entry in BankNameDetailsList.
                        String bankName = jsonObject.getString("bank_name");
                        String paytmBankCode = jsonObject.getString("paytm_bank_code");

                        BankNameDetailsList.add(bankName+"~"+paytmBankCode);
                    }

                } else if(TextUtils.equals(mResultantReceiver, "com.liquid.LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER")){
                    mResultantString = "success";

                    // No array is read for this key. The common message replaces msg so the
                    // receiver gets it in the message extra.
                    mMessage = commonMsg;

                }


            }

        } catch (JSONException e) {
            // A reply that can't be parsed, or lacks a key, is reported as an Error, not as a
            // partly filled success.
            e.printStackTrace();
            mResultantString = "Error";
            // Only JSONException is caught here, so other runtime exceptions leave onPostExecute
            // unhandled. The fixed text matches the transport failure message, so receivers see
            // the same wording for both.
            mMessage = "We are Unable to process.Please try again after some time.";
        }
    }
}
