/*
 * Sends a JSON request off the main thread and reports a PAN Aadhaar seeding check back to the
 * caller through a package-limited broadcast. doInBackground returns the raw reply. onPostExecute
 * sends an Error broadcast for an empty or "Error" reply; otherwise it runs parseResult, which
 * sets the status and message fields that onPostExecute then reads to choose the broadcast.
 */
package com.norvitro.asyncTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvitro.utils.APIConnectionManager;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Constants;
import com.norvitro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the login task, this task shows no progress dialog of its own when it is constructed.
 */
public class PanAdhaarAsyncTask extends AsyncTask<String[], Void, String> {

    private Context mContext;
    private String mResultantString = "", mResultantReceiver;
    private String mAction;
    private String mMessage = "";
    private String mTrxnAllowed;
    private ProgressDialog mProgressDialog;

    public PanAdhaarAsyncTask(Context context, String action, String result_receiver) {
        mContext = context;
        mAction = action;
        mResultantReceiver = result_receiver;
    }

    /**
     * params[0] must be {url, jsonBody}; both strings are trimmed before the request is sent.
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
        // Failures at the request level bypass parsing and use the generic retry message rather
        // than the seeding-specific one.
        if (Configuration.isEmptyOrNull(result) || TextUtils.equals(result, "Error")) {
            mResultantString = "Error";
            mMessage = "We are Unable to process.Please try again after some time.";
            mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                    .putExtra("service_status", mResultantString)
                    .putExtra("service_result", mResultantReceiver)
                    .putExtra("message", mMessage));
        } else {
            parseResult(result);
            // On success, only the PAN Aadhaar seeding receiver is notified; other receivers get no
            // broadcast.
            if (TextUtils.equals(mResultantString, "success")) {
                if (TextUtils.equals(mResultantReceiver, Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER))
                    mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                            .putExtra("service_status", mResultantString)
                            .putExtra("service_result", mResultantReceiver)
                            .putExtra("message", mMessage));
            } else if (TextUtils.equals(mResultantString, "Error")) {
                mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName())
                        .putExtra("service_status", mResultantString)
                        .putExtra("service_result", mResultantReceiver)
                        .putExtra("message", mMessage));
            }
        }
    }

    /**
     * Sets mResultantString and mMessage, which onPostExecute reads right after this returns.
     */
    private void parseResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // An empty JSON object ({}) counts as a failed check rather than as success.
            if (jsonObject.length() == 0) {
                Utils.dismissProgressDialog(mProgressDialog);
                mResultantString = "Error";
                mMessage = "Unable to check your PAN Aadhaar seeding status. Please try again later";
            } else {
                mResultantString = "success";
                // For the seeding receiver, the broadcast message is the
                // Services.panadharInformation.trxnAllowed value passed on unchanged. Other
                // receivers get "success" with an empty message.
                if (TextUtils.equals(mResultantReceiver, Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER)) {
                    mResultantString = "success";
                    jsonObject = jsonObject.getJSONObject("Services");
                    jsonObject = jsonObject.getJSONObject("panadharInformation");
                    mMessage = jsonObject.getString("trxnAllowed");
                }
            }
        }catch (JSONException e){
            // A reply that can't be parsed, or lacks the seeding details, is reported as an Error.
            e.printStackTrace();
            mResultantString = "Error";
            mMessage = "Unable to check your PAN Aadhaar seeding status. Please try again later";
        }
    }

}
