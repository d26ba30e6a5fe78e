package com.norvitro.ux.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.Snackbar;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.Singleton;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.adapter.SpinnerAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.objects.TransactionDetails;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.ux.dialog.InstaRedemptionDialog;
import com.norvitro.ux.dialog.RedeemDialog;
import com.norvitro.ux.fragments.AppsBottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener,
        SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {

    ArrayList<BankdetailsResult> BankDetailsList;
    private AppsBottomSheet appsBottomSheet;
    private DrawerLayout drawerLayout;
    private Boolean folioStateOpen;
    private String mAmount;
    private SeekBar mAmountSB;
    private TextView mAmountUnitTV;
    private EditText mCardNumberET;
    private String mCardType;
    private Context mContext;
    private EditText mCvvET;
    private String mDividendOption;
    private String mFolioNo;
    private TextView mFolioTV;
    private String mIMPSRedemptionAllowed;
    private String mLongName;
    private String mMessage;
    private String mMobileNo;
    private String mModes;
    private ScrollView mParentScroll;
    private String mParentSubFundCode;
    private String mPayType;
    private String mPlanType;
    private ProgressDialog mProgressDialog;
    private String mPurchaseDateTime;
    private String mRedemptionType;
    private String mSchemeCode;
    private Spinner mSchemeDetailSP;
    private String mSchemeLoadingAction;
    private TextView mSchemeNameTV;
    private String mSchemePlan;
    private String mSchemePurchaseType;
    private String mUserTRXNNo;
    private EditText mValidThruET;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    private Singleton singleton;
    private String trxntype;
    private String mPgStatus = "N";
    private String mRedemptionSelect = "";

    public void proceedInstaRedeem() {
        String selectedAmtType = "";
        mRedemptionSelect = "IR";
        if (mAmountSB.getProgress() == 0) {
            selectedAmtType = mAmountUnitTV.getText().toString();
        } else {
            mAmountSB.getProgress();
        }

        int selectedPosition = 0;
        if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_valuation_result_receiver")) {
            if (schemeValuationObjectsList.size() > 0 && mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                selectedPosition = mSchemeDetailSP.getSelectedItemPosition();
            }
        } else if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_details_result_receiver")) {
            if (schemeCodeDetailsResults.size() > 0 && mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                selectedPosition = mSchemeDetailSP.getSelectedItemPosition();
            }
        }

        Intent insta_redeem_intent = new Intent(getApplicationContext(), InstaRedemptionDialog.class);
        insta_redeem_intent.putExtra("scheme_action_type", mSchemeLoadingAction);
        insta_redeem_intent.putExtra("extra_selected_position", String.valueOf(selectedPosition));
        insta_redeem_intent.putParcelableArrayListExtra("scheme_code_valuation_list", schemeCodeDetailsResults);
        insta_redeem_intent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
        insta_redeem_intent.putExtra("folio_no", mFolioNo);
        insta_redeem_intent.putExtra("scheme_code", mSchemeCode);
        insta_redeem_intent.putExtra("selected_amount_type", selectedAmtType);

        startActivityForResult(insta_redeem_intent, 13);
    }

    public void proceedRedeem(int i) {
        mRedemptionSelect = "R";
        if (i == 1) {
            trxntype = "R";
            checkFATCAStatus();
        } else if (i == 2) {
            Intent redeem_intent = new Intent(getApplicationContext(), RedeemDialog.class);
            redeem_intent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
            redeem_intent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
            redeem_intent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);
            startActivityForResult(redeem_intent, 12);
        }

    }

    public void closeRedeem() {
        mAmountSB.setProgress(5);
        mAmountUnitTV.setText("");
        CommonAsync(mParentSubFundCode);

    }

    private void checkFATCAStatus() {
        String checkfactcastatus = CommonInput.getFactcaStatusReq(mFolioNo, trxntype);
        String[] urlParams = {LiquidApplication.getTransactionAPI(), checkfactcastatus};
        if (NetworkConnection.isConnected(this)) {
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION",
                    "liquid_fatca_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[][]{urlParams});
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    private void getOTP() {
        if (NetworkConnection.isConnected(this)) {
            String folioNo = mFolioTV.getText().toString().trim();
            String getOtpParams = "";
            if (mIMPSRedemptionAllowed.equals("Y") && mRedemptionSelect.equalsIgnoreCase("IR")) {
                getOtpParams = CommonInput.getOTPIMPSPOSTReq(LiquidApplication.getUserEmail(),
                        folioNo, mMobileNo, mAmount, "N");
            } else {
                getOtpParams = CommonInput.getOTPPOSTReq(LiquidApplication.getUserEmail(),
                        folioNo, mMobileNo, "N");
            }
            String[] urlParams = {LiquidApplication.getUserAPI(), getOtpParams};
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION",
                    "liquid_get_otp_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[][]{urlParams});
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }

    }

    private boolean validateSchemeDetails() {
        String lpFund = mSchemeNameTV.getText().toString().trim();
        boolean bFlag = false;
        if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
            if (schemeValuationObjectsList.size() > 0) {
                lpFund = schemeValuationObjectsList.get(mSchemeDetailSP.
                        getSelectedItemPosition()).toString().trim();
            } else if (schemeCodeDetailsResults.size() > 0) {
                lpFund = schemeCodeDetailsResults.get(mSchemeDetailSP.
                        getSelectedItemPosition()).toString().trim();
            }

        }
        if (Configuration.isEmptyOrNull(mPlanType) &&
                (TextUtils.equals(mSchemePurchaseType, "new_purchase") ||
                        Configuration.isEmptyOrNull(mSchemePurchaseType))) {
            Configuration.warningAlertDialog(mContext, "Please Select a Plan Type");
        } else if (Configuration.isEmptyOrNull(mSchemePlan) &&
                (TextUtils.equals(mSchemePurchaseType, "new_purchase") ||
                        Configuration.isEmptyOrNull(mSchemePurchaseType))) {
            Configuration.warningAlertDialog(mContext, "Please Select a Scheme Plan");
        } else if ((Configuration.isEmptyOrNull(lpFund) ||
                TextUtils.equals(lpFund, "-- Select a Scheme Name --"))
                && (TextUtils.equals(mSchemePurchaseType, "new_purchase") ||
                Configuration.isEmptyOrNull(mSchemePurchaseType))) {
            Configuration.warningAlertDialog(mContext, "Please Select a SchemeCode");
        } else {
            bFlag = true;
        }
        return bFlag;
    }

    private void selectPaymentOption() {
        String cardNumber = mCardNumberET.getText().toString().trim();
        String validThru = mValidThruET.getText().toString().trim();
        String cvvNumber = mCvvET.getText().toString().trim();
        boolean bFlag = validateUpperFields();
        if (!bFlag) {
            return;
        }
        if (!TextUtils.equals(mPayType, "UPI")) {
            if (Configuration.isEmptyOrNull(mCardType)
                    && TextUtils.equals(mPayType, "NB")) {
                Configuration.warningAlertDialog(mContext,
                        "Please select payment gateway");
            } else if (TextUtils.equals(mPayType, "NB") && TextUtils.equals(mCardType, "B")) {
                uploadTransaction();
            } else if (TextUtils.equals(mPayType, "NB") && TextUtils.equals(mCardType, "P")) {
                uploadTransaction();
            } else if (TextUtils.equals(mPayType, "DC")) {
                if (TextUtils.isEmpty(cardNumber)) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter your Card number");
                    mCardNumberET.requestFocus();
                } else if (cardNumber.length() < 19) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter valid Card number.");
                    mCardNumberET.requestFocus();
                } else if (TextUtils.isEmpty(validThru)) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter Expiry date");
                    mValidThruET.requestFocus();
                } else if (validThru.length() < 7) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter valid Expiry date.");
                    mValidThruET.requestFocus();
                } else if (TextUtils.isEmpty(cvvNumber)) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter CVV.");
                    mCvvET.requestFocus();
                } else if (cvvNumber.length() < 3) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter valid CVV.");
                    mCvvET.requestFocus();
                } else {
                    uploadTransaction();
                }
            }

        } else { //UPI_PAY(PayType)
            uploadTransaction();
        }
    }

    private boolean validateUpperFields() {
        boolean lpFlag = validateSchemeDetails();
        String amountUnits = mAmountUnitTV.getText().toString().trim();
        if (lpFlag && Configuration.isEmptyOrNull(mDividendOption)) {
            lpFlag = false;
            Configuration.warningAlertDialog(mContext, "Please Select a Dividend Option");
        } else if (lpFlag && Configuration.isEmptyOrNull(amountUnits)) {

            lpFlag = false;
            Configuration.warningAlertDialog(mContext, "Please Enter Amount/Units");
            mAmountUnitTV.setText("");
        }
        return lpFlag;
    }

    private void payUsingPaytmUpi(String mUrl) {
        Uri uri = Uri.parse(mUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        PackageManager packageManager = getPackageManager();
        if (intent.resolveActivity(getPackageManager()) != null) {
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

            showApps(activities, intent);
        } else {
            Snackbar snackbar = Snackbar.make(mParentScroll, "No Apps can perform this action", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.ok_button, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount,
                            mModes, mRedemptionType, "N", "");
                }
            });
            snackbar.show();
        }
    }

    private void upiPaymentDataOperation(String result) {

        if (NetworkConnection.isConnected(this)) {
            if (result.contains("&")) {
                String[] lpArrResult = result.split("&");
                HashMap hm = new HashMap();
                for (String resultPair : lpArrResult) {
                    String[] keyValue = resultPair.split("=");
                    if (keyValue.length > 1) {
                        hm.put(keyValue[0], keyValue[1]);
                    }
                }
                if (hm.size() > 0) {
                    String status = (String) hm.get("Status");
                    String txnId = (String) hm.get("txnId");
                    String txnRef = (String) hm.get("txnRef");
                    mPgStatus = "N";
                    if (TextUtils.equals(status, "SUCCESS")) {
                        mPgStatus = "Y";
                    }

                    String updateTrxn = CommonInput.updateUPIStatus(mFolioNo, mSchemeCode, status, txnId, "", mAmount, mPgStatus, mUserTRXNNo);
                    String[] urlParams = {LiquidApplication.getTransactionAPI(), updateTrxn};
                    appsBottomSheet.dismiss();
                    mProgressDialog.show();
                    if (NetworkConnection.isConnected(this)) {
                        new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION",
                                "liquid_trxn_updation_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[][]{urlParams});
                    } else {
                        Configuration.warningAlertDialog(mContext,
                                "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                    }
                }
            } else {
                Configuration.warningAlertDialog(mContext,
                        "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
            }
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void updateSpinner(Spinner mSchemeDetailSP, ArrayList<String> codeDetailsResults) {
        SpinnerAdapter schemeTypeAdapter = new SpinnerAdapter(mContext, codeDetailsResults);
        mSchemeDetailSP.setAdapter(schemeTypeAdapter);
    }

    @Override
    public void onBackPressed() {
        drawerLayout.closeDrawer(Gravity.START);
        folioStateOpen = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLiquidResultReceiver);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    private void showApps(List<ResolveInfo> activities, Intent intent) {
        View.OnClickListener btnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackTransactionCancelled();
                if (appsBottomSheet != null) {
                    appsBottomSheet.dismiss();
                }

            }
        };
        appsBottomSheet = new AppsBottomSheet(activities, intent, btnClickListener);
        appsBottomSheet.show(getSupportFragmentManager(), "Pay Using");
    }

    private boolean isListenerRegistered() {
        return Singleton.getInstance().isListenerRegistered();
    }


    private void callbackTransactionSuccess() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionSuccess();
        }
    }

    private void callbackTransactionSubmitted() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionSubmitted();
        }
    }

    private void callbackTransactionFailed() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionFailed();
        }
    }

    private void callbackTransactionCancelled() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionCancelled();
        }
    }

    private void callbackTransactionComplete(TransactionDetails response) {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionCompleted(response);
        }
    }
}
