package com.norvitro.ux.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.norvitro.ContactUsActivity;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.adapter.SpinnerAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.asyncTask.PanAdhaarAsyncTask;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.purchase.WebViewClientDemoActivity;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Constants;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

/**
 * Dashboard for one investor. Service results arrive as broadcasts and are routed by
 * mLiquidResultReceiver, which keeps the folio, scheme, bank and mobile selections in sync across
 * requests.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {
    /**
     * Static, so it outlives this activity instance. Each successful folio result replaces the
     * whole list.
     */
    public static ArrayList<String> folioList;
    /**
     * One-shot flag checked before any folio-count logic. While it is true, the next successful
     * folio list opens ContactUsActivity instead of filling the dashboard, and the flag is reset
     * to false at that point.
     */
    static Boolean Folio_API_call = false;
    private String Mobile_no, Email_id;
    private String mTransactionType, mFolioLoadingPosition;
    private String mLongName, mAmount, mBankLoadingPosition, mOrderId, mTransId, mCashierReqId;
    private String mPurchaseDateTime, mUserTRXNNo, mModes, mPanNumber, mRedemptionType;
    private String mAccountNo, mAccountType;
    private String mOTPCallDuration, mOTPSmsDuration, mPopUpContent, motp, mBankCode, mDeepLink;
    private String mIMPSRedemptionAllowed;

    private String mCardType, mPayType;
    private String mMessage;

    private Context mContext;
    private ProgressDialog mProgressDialog;

    private TextView mFolioTV;
    private LinearLayout mPurchaseLayout;
    private TextView mPurchaseTV;
    private LinearLayout mRedemptionLayout;
    private TextView mRedemptionTV;

    private ImageView mEditMobileIV;
    private EditText mCardNumberET, mValidThruET, mCvvET;

    private LinearLayout mSchemeValuationLayout, mSchemeSelectionLayout;
    private TextView mCostValueTV, mCurrentValueTV, mUnitsTV;
    private TextView mAmountUnitTV, mSchemeNameTV, mBankNameTV, mMobileNoTV;

    private Button mSchemeTypeBTN1;
    private Spinner mSchemeDetailSP;
    private SeekBar mPlanTypeSB, mSchemePlanSB, mAmountSB;
    /**
     * Broker code and EUIN stay "" until a last-broker lookup returns a value.
     */
    private String mSchemePlan, mBrokerCode = "", mEUINNo = "", mRiskoFlag;
    private String mSchemeLoadingAction, mSchemePurchaseType, mSchemePurchaseThrough;
    private String mFolioNo, mMobileNo, mPlanType;
    private RelativeLayout mBrokerDetailRL;
    private TextView mBrokerDetailTV;
    private View mBrokerView;

    private ArrayList<ValuationDetailResult> folioValuationObjectList;

    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    ArrayList<BankdetailsResult> BankDetailsList;
    ArrayList<String> banknameDetailList;
    private ArrayList<String> mobileNoList, mobileNoMaskList, schemeNameList;
    private String trxntype;
    private boolean isWelcomeDialogVisible = false;
    private String mMinorStatus, mMinorWhiteListflag;
    private String mNomineeValidStatus;
    private String mDisclaimerFlag;
    /**
     * "N" until the payment gateway reports otherwise. Read when the transaction-update result
     * arrives.
     */
    private String mPgStatus = "N";

    /**
     * Starts as "" rather than null, so the equalsIgnoreCase call in the OTP handler can run
     * before any redemption mode is chosen.
     */
    private String mRedemptionSelect = "";
    private String mParentSubFundCode;

    // Dispatches the service results by their result key
    private BroadcastReceiver mLiquidResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any exception thrown while handling a result is caught here and only logged. This
            // includes a null list, a missing index after split("~") or an unparsable number. UI
            // changes made before the throw stay in place.
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION")) {
                    String serviceStatus = intent.getStringExtra("service_status");
                    String serviceResult = intent.getStringExtra("service_result");
                    if (TextUtils.equals(serviceStatus, "success")) {
                        if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")) {
                            folioList = new ArrayList<>();
                            folioList = intent.getStringArrayListExtra("response_list");
                            // An empty folio list changes nothing, including the progress dialog.
                            if (folioList.size() > 0) {
                                try {
                                    if (Folio_API_call) {
                                        Folio_API_call = false;
                                        Utils.dismissProgressDialog(mProgressDialog);
                                        Intent intent1 = new Intent(getApplicationContext(), ContactUsActivity.class);
                                        intent1.putStringArrayListExtra("foliolist", folioList);
                                        intent1.putExtra("mobilenumber", Mobile_no);
                                        intent1.putExtra("emailid", Email_id);
                                        startActivity(intent1);
                                    } else if (folioList.size() == 1) {
                                        Utils.dismissProgressDialog(mProgressDialog);
                                        setupRecycleView(folioList);
                                        mFolioTV.setText(folioList.get(0).trim());
                                        if (TextUtils.equals(mFolioLoadingPosition, "start")) {
                                            mSchemeTypeBTN1.performClick();
                                        }
                                    } else {
                                        // With several folios, "setting_click" shows the selection
                                        // list and "start" picks the first folio and loads its
                                        // schemes. Any other position leaves the screen and the
                                        // progress dialog unchanged.
                                        if (TextUtils.equals(mFolioLoadingPosition, "setting_click")) {
                                            Utils.dismissProgressDialog(mProgressDialog);
                                            setupRecycleView(folioList);
                                        }
                                        if (TextUtils.equals(mFolioLoadingPosition, "start")) {
                                            mFolioTV.setText(folioList.get(0).trim());
                                            mSchemeTypeBTN1.performClick();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER")) {
                            folioValuationObjectList = new ArrayList<>();
                            // Clearing schemeValuationObjectsList here matters: the bank-details
                            // handler checks that list before mBankLoadingPosition, so only an
                            // empty list lets the "folio_valuation" request reach its own branch
                            // further down.
                            schemeValuationObjectsList = new ArrayList<>();
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskList = new ArrayList<>();
                            BankDetailsList = new ArrayList<>();
                            String valuationStatus = intent.getStringExtra("status");
                            Utils.dismissProgressDialog(mProgressDialog);
                            // Status is compared to the exact text "NO DATA AVAILABLE". The minor
                            // and nominee flags come from the first valuation entry.
                            if (!TextUtils.equals(valuationStatus, "NO DATA AVAILABLE")) {
                                folioValuationObjectList = new ArrayList<>();
                                folioValuationObjectList = intent.getParcelableArrayListExtra("response_list");
                                mMinorStatus = folioValuationObjectList.get(0).getApiParameter().getmMinorFlag();
                                mNomineeValidStatus = folioValuationObjectList.get(0).getApiParameter().mNomineeValid;
                                mFolioNo = mFolioTV.getText().toString().trim();
                                getBankDetails(mFolioNo, "folio_valuation");
                            } else {
                                // No holdings in this folio: switch to new-purchase mode, disable
                                // redemption and treat the holder as not a minor.
                                folioValuationObjectList = new ArrayList<>();
                                mSchemeValuationLayout.setVisibility(View.GONE);
                                mSchemeSelectionLayout.setVisibility(View.VISIBLE);
                                mSchemeNameTV.setVisibility(View.VISIBLE);
                                mSchemeDetailSP.setVisibility(View.GONE);
                                mPlanTypeSB.setProgress(5);
                                mSchemePlanSB.setProgress(5);
                                mSchemePurchaseType = "new_purchase";
                                mRedemptionLayout.setEnabled(false);
                                mRedemptionLayout.setClickable(false);
                                mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                mRedemptionTV.setTextColor(Color.GRAY);

                                resetAction();
                                mMinorStatus = "N";
                                mFolioNo = mFolioTV.getText().toString().trim();
                                getBankDetails(mFolioNo, "folio_valuation");
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER")) {
                            // The first list element is taken as the minor flag. Without data the
                            // flag defaults to "N". Both paths then load bank details with
                            // position "start".
                            String selectedStatus = intent.getStringExtra("status");
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (!TextUtils.equals(selectedStatus, "NO DATA AVAILABLE")) {
                                ArrayList<String> selectedFolioList = new ArrayList<>();
                                selectedFolioList = intent.getStringArrayListExtra("response_list");
                                mMinorStatus = selectedFolioList.get(0);
                            } else {
                                mMinorStatus = "N";
                            }
                            getBankDetails(mFolioTV.getText().toString().trim(), "start");
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_valuation_result_receiver")) {
                            schemeValuationObjectsList = new ArrayList<>();
                            schemeValuationObjectsList = intent.getParcelableArrayListExtra("response_list");
                            if (schemeValuationObjectsList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                mSchemeValuationLayout.setVisibility(View.VISIBLE);
                                mSchemeSelectionLayout.setVisibility(View.GONE);
                                mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmAmount()));
                                mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmCurrentMarketValue()));
                                mUnitsTV.setText(schemeValuationObjectsList.get(0).getApiParameter().getmAvilUnits());
                                mRiskoFlag = schemeValuationObjectsList.get(0).getApiParameter().getRiskoMeterPath();
                                String parentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();

                                // With several valuations, only scheme names sharing the first
                                // entry's parent sub-fund code are listed. The spinner replaces
                                // the name label only when more than one name matches.
                                if (schemeValuationObjectsList.size() > 1) {
                                    schemeNameList = new ArrayList<>();
                                    for (int i = 0; i < schemeValuationObjectsList.size(); i++) {
                                        if (TextUtils.equals(parentSubFundCode, schemeValuationObjectsList.get(i).getApiParameter().getmParentSubFundCode())) {
                                            String longName = schemeValuationObjectsList.get(i).getApiParameter().getmLongName();
                                            schemeNameList.add(longName);
                                        }
                                    }

                                    if (schemeNameList.size() > 1) {
                                        mSchemeNameTV.setVisibility(View.GONE);
                                        mSchemeDetailSP.setVisibility(View.VISIBLE);
                                        SpinnerAdapter adapter = new SpinnerAdapter(mContext, schemeNameList);
                                        mSchemeDetailSP.setAdapter(adapter);
                                    }
                                } else {
                                    mSchemeNameTV.setVisibility(View.VISIBLE);
                                    mSchemeDetailSP.setVisibility(View.GONE);
                                    String longName = schemeValuationObjectsList.get(0).getApiParameter().getmLongName();
                                    mSchemeNameTV.setText(longName);
                                    setUpPayoutSpinner(schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest(),schemeValuationObjectsList.get(0).getApiParameter().getReinvest());
                                }
                                // The label uses the first bank entry, so a bank-details result
                                // must already have filled BankDetailsList. An empty list throws
                                // into the outer catch after the valuation figures are shown.
                                String bankLabel = BankDetailsList.get(0).getApiParameter().getBankname() +"/"+  BankDetailsList.get(0).getApiParameter().getAcno() +"/"+ BankDetailsList.get(0).getApiParameter().getActypecode();
                                mBankNameTV.setText(bankLabel);

                                mSchemeLoadingAction = "liquid_scheme_valuation_result_receiver";
                                mSchemePurchaseType = "additional_purchase";
                                mAmountSB.setProgress(5);
                                mAmountUnitTV.setText("");

                                // Mobile numbers are reused once loaded and fetched only when the
                                // list is still empty.
                                if (mobileNoList.size() > 0) {
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                } else {
                                    loadMobileNo();
                                }
                                String availAmount = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                                if (!Configuration.isEmptyOrNull(availAmount)) {
                                    // The amount is parsed as a double and compared with exactly
                                    // 0. For example, "0.00" disables redemption and "12.5"
                                    // enables it. An empty or null amount leaves the redemption
                                    // button as it was, and a non-numeric value throws into the
                                    // outer catch.
                                    if (Double.valueOf(Double.parseDouble(availAmount)) == 0) {
                                        mRedemptionLayout.setEnabled(false);
                                        mRedemptionLayout.setClickable(false);
                                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                        mRedemptionTV.setTextColor(Color.GRAY);
                                    } else {
                                        mRedemptionLayout.setEnabled(true);
                                        mRedemptionLayout.setClickable(true);
                                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
                                        mRedemptionTV.setTextColor(Color.BLACK);
                                    }
                                }
                            } else {
                                // No valuation for the scheme: reset plan selections to their
                                // starting positions and fall back to new purchase.
                                schemeCodeDetailsResults = new ArrayList<>();
                                mSchemeValuationLayout.setVisibility(View.GONE);
                                mSchemeSelectionLayout.setVisibility(View.VISIBLE);
                                mSchemeNameTV.setVisibility(View.VISIBLE);
                                mSchemeDetailSP.setVisibility(View.GONE);
                                mPlanTypeSB.setProgress(5);
                                mPlanType = "";
                                mSchemePlanSB.setProgress(5);
                                mSchemePlan = "";
                                mSchemePurchaseType = "new_purchase";

                                mRedemptionLayout.setEnabled(false);
                                mRedemptionLayout.setClickable(false);
                                mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                mRedemptionTV.setTextColor(Color.GRAY);

                                resetAction();
                                getBankDetails(mFolioTV.getText().toString().trim(), "scheme_load");
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_details_result_receiver")) {
                            schemeCodeDetailsResults = new ArrayList<>();
                            schemeCodeDetailsResults = intent.getParcelableArrayListExtra("response_list");
                            Utils.dismissProgressDialog(mProgressDialog);
                            // An empty scheme list only dismisses the dialog. With several
                            // schemes, only the spinner is filled here, and bank, mobile and
                            // purchase state are left unchanged.
                            if (schemeCodeDetailsResults.size() > 0) {
                                if (schemeCodeDetailsResults.size() > 1) {
                                    schemeNameList = new ArrayList<>();
                                    for (int i = 0; i < schemeCodeDetailsResults.size(); i++) {
                                        String schemeName = schemeCodeDetailsResults.get(i).getApiParameter().getmSchemeLongName();
                                        schemeNameList.add(schemeName);
                                    }
                                    if (schemeNameList.size() > 1) {
                                        mSchemeNameTV.setVisibility(View.GONE);
                                        mSchemeDetailSP.setVisibility(View.VISIBLE);
                                        SpinnerAdapter adapter = new SpinnerAdapter(mContext, schemeNameList);
                                        mSchemeDetailSP.setAdapter(adapter);
                                    }
                                } else {
                                    mSchemeNameTV.setVisibility(View.VISIBLE);
                                    mSchemeDetailSP.setVisibility(View.GONE);
                                    String schemeName = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeLongName();
                                    mSchemeNameTV.setText(schemeName);

                                    String bankLabel = BankDetailsList.get(0).getApiParameter().getBankname() +"/"+  BankDetailsList.get(0).getApiParameter().getAcno() +"/"+ BankDetailsList.get(0).getApiParameter().getActypecode();
                                    mBankNameTV.setText(bankLabel);
                                    setUpPayoutSpinner(schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeReinvest(),schemeCodeDetailsResults.get(0).getApiParameter().getReinvest());

                                    if (mobileNoList.size() > 0) {
                                        mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                    } else {
                                        loadMobileNo();
                                    }
                                    mSchemeLoadingAction = "liquid_scheme_details_result_receiver";
                                    mSchemePurchaseType = "new_purchase";
                                    mSchemePurchaseThrough = "dashboard";
                                    mPlanType = schemeCodeDetailsResults.get(0).getApiParameter().getmPlanType();
                                    mRiskoFlag = schemeCodeDetailsResults.get(0).getApiParameter().getRiskoFlag();
                                    // Plan type "R" triggers a lookup of the last broker used for
                                    // this folio and scheme. Any other plan clears and hides the
                                    // broker row.
                                    if (TextUtils.equals(mPlanType, "R")) {
                                        String folioNo = mFolioTV.getText().toString();
                                        String schemeCode = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeCode();
                                        getLastTrxnBrokerDetails(folioNo, schemeCode);
                                    } else {
                                        mBrokerDetailTV.setText("");
                                        mBrokerDetailRL.setVisibility(View.GONE);
                                        mBrokerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_bank_details_result_receiver")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            BankDetailsList = new ArrayList<>();
                            BankDetailsList = intent.getParcelableArrayListExtra("response_list");
                            banknameDetailList = new ArrayList<>();
                            for (int i = 0; i < BankDetailsList.size(); i++) {
                                String bankLabel = BankDetailsList.get(i).getApiParameter().getBankname()+"/"+BankDetailsList.get(i).getApiParameter().getAcno() +"/"+ BankDetailsList.get(i).getApiParameter().getActypecode();
                                banknameDetailList.add(bankLabel);
                                // Overwritten on each pass, so the minor whitelist flag ends up as
                                // the last bank entry's value.
                                mMinorWhiteListflag = BankDetailsList.get(i).getApiParameter().getMinor_whitelist();
                            }
                            // A non-empty scheme valuation list takes priority over
                            // mBankLoadingPosition. In that case the "folio_valuation",
                            // "scheme_load" and "scheme_new_purhcase" branches below are skipped,
                            // and only "start" acts, through the nested check.
                            if (schemeValuationObjectsList.size() > 0) {

                                if (schemeValuationObjectsList.size() > 1) {
                                    String parentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                                    mParentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                                    schemeNameList = new ArrayList<>();
                                    for (int i = 0; i < schemeValuationObjectsList.size(); i++) {
                                        if (TextUtils.equals(parentSubFundCode, schemeValuationObjectsList.get(i).getApiParameter().getmParentSubFundCode())) {
                                            String longName = schemeValuationObjectsList.get(i).getApiParameter().getmLongName();
                                            schemeNameList.add(longName);
                                        }

                                    }
                                    if (schemeNameList.size() > 1) {
                                        mSchemeNameTV.setVisibility(View.GONE);
                                        mSchemeDetailSP.setVisibility(View.VISIBLE);
                                        // Set only when the spinner of several scheme names is
                                        // shown.
                                        isWelcomeDialogVisible = true;
                                        SpinnerAdapter adapter = new SpinnerAdapter(mContext, schemeNameList);
                                        mSchemeDetailSP.setAdapter(adapter);
                                    } else {
                                        mSchemeNameTV.setVisibility(View.VISIBLE);
                                        mSchemeDetailSP.setVisibility(View.GONE);
                                        String schemeName = schemeNameList.get(0).trim();
                                        mSchemeNameTV.setText(schemeName);
                                    }

                                } else {
                                    mSchemeNameTV.setVisibility(View.VISIBLE);
                                    mSchemeDetailSP.setVisibility(View.GONE);
                                    String schemeName = schemeValuationObjectsList.get(0).getApiParameter().getmLongName();
                                    mSchemeNameTV.setText(schemeName);
                                }

                                setUpPaymentInfo();


                                if (TextUtils.equals(mBankLoadingPosition, "start")) {
                                    // A disclaimer flag of "Y" shows the NAV cut-off disclaimer
                                    // instead of the welcome portfolio view.
                                    if(TextUtils.equals(mDisclaimerFlag,"Y")){
                                        showDialogNAVCutOffDisclaimer();
                                    }else {
                                        onWelcomePortFolio();
                                    }
                                }
                            } else if (TextUtils.equals(mBankLoadingPosition, "folio_valuation")) {
                                // After a folio valuation, folios with holdings fetch their
                                // folio-wise valuation. Folios without holdings go straight to
                                // scheme type loading.
                                if (folioValuationObjectList.size() > 0) {
                                    fetchFolioWiseValuation();
                                } else {
                                    mSchemeTypeBTN1.performClick();
                                }
                            } else if (TextUtils.equals(mBankLoadingPosition, "scheme_load")) {
                                mSchemePurchaseType = "new_purchase";
                                mSchemePurchaseThrough = "dashboard";
                                mSchemeValuationLayout.setVisibility(View.GONE);
                                mSchemeSelectionLayout.setVisibility(View.VISIBLE);
                            } else if (TextUtils.equals(mBankLoadingPosition, "scheme_new_purhcase")) {
                                mBankNameTV.setText(banknameDetailList.get(0).trim());
                                mSchemePurchaseType = "new_purchase";
                                mSchemeLoadingAction = "liquid_scheme_details_result_receiver";
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            ArrayList<String> responseList = new ArrayList<>();
                            responseList = intent.getStringArrayListExtra("response_list");
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskList = new ArrayList<>();
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (responseList.size() > 0) {
                                for (int i = 0; i < responseList.size(); i++) {
                                    // Each entry is "full~masked". The masked form is displayed
                                    // and the full form is kept in mMobileNo. An entry without "~"
                                    // throws into the outer catch.
                                    String[] mobileNumber = responseList.get(i).split("~");
                                    mobileNoList.add(mobileNumber[0]);
                                    mobileNoMaskList.add(mobileNumber[1]);
                                }
                                // The first number is always preselected. The edit icon appears
                                // only when there is more than one number to choose from.
                                if (mobileNoList.size() == 1) {
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                    mEditMobileIV.setVisibility(View.GONE);
                                    mMobileNo = mobileNoList.get(0).trim();
                                } else {
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                    mEditMobileIV.setVisibility(View.VISIBLE);
                                    mMobileNo = mobileNoList.get(0).trim();
                                }
                            } else {
                                mMobileNoTV.setText("-- Select Mobile No --");
                            }

                        } else if (TextUtils.equals(serviceResult, "liquid_fatca_result_receiver")) {
                            // The response list is read but not used. Receiving this result only
                            // starts the PAN/Aadhaar seeding check, whose answer comes back under
                            // the "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER" key
                            // handled just below.
                            intent.getParcelableArrayListExtra("response_list");
                            String reqString = CommonInput.getPANAadhaarSeedReq("", mFolioNo, trxntype);
                            String api = LiquidApplication.getPANAadhaarAPI();
                            String function = "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION";
                            String receiver = "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER";
                            String[] params = {api, reqString};
                            String[][] toBeExecuted = {params};
                            if (NetworkConnection.isConnected(DashboardActivity.this)) {
                                mProgressDialog.show();
                                PanAdhaarAsyncTask panAdhaarAsyncTask = new PanAdhaarAsyncTask(mContext, function, receiver);
                                panAdhaarAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, toBeExecuted);
                            } else {
                                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            String message = intent.getStringExtra("message");
                            // Only "Y" or "NA" lets the flow go on to OTP. Any other message
                            // disables the button for the current mTransactionType ("Purchase" or
                            // "Redeem") and shows the warning. For other transaction types, only
                            // the warning is shown.
                            if (TextUtils.equals(message, "Y") || TextUtils.equals(message, "NA")) {
                                getOTP();
                            } else {
                                if (TextUtils.equals(mTransactionType, "Purchase")) {
                                    mPurchaseLayout.setEnabled(false);
                                    mPurchaseLayout.setClickable(false);
                                    mPurchaseLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                    mPurchaseTV.setTextColor(Color.GRAY);
                                } else if (TextUtils.equals(mTransactionType, "Redeem")) {
                                    mRedemptionLayout.setEnabled(false);
                                    mRedemptionLayout.setClickable(false);
                                    mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                    mRedemptionTV.setTextColor(Color.GRAY);
                                }
                                Configuration.warningAlertDialog(mContext, "Your PAN is invalid as per Income Tax Dept. or is not Aadhar seeded. If applicable, please remediate immediately to avoid transaction rejection.");
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_get_otp_result_receiver")) {
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (responseList.size() > 0) {
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        // Each entry is
                                        // "callDuration~smsDuration~popupText~otp~mobile". With
                                        // several entries the last one wins, because the fields
                                        // are overwritten on every pass.
                                        String[] otpInfo = responseList.get(i).split("~");
                                        mOTPCallDuration = otpInfo[0];
                                        mOTPSmsDuration = otpInfo[1];
                                        mPopUpContent = otpInfo[2];
                                        motp = otpInfo[3];
                                        mMobileNo = otpInfo[4];
                                    }
                                    Intent intent1 = new Intent(DashboardActivity.this, OTPDialogActivity.class);
                                    intent1.putExtra("OtpCallDuration", mOTPCallDuration);
                                    intent1.putExtra("OtpSmsDuration", mOTPSmsDuration);
                                    intent1.putExtra("Message", mPopUpContent);
                                    intent1.putExtra("mobile_no", mMobileNo);
                                    intent1.putExtra("folio_no", mFolioTV.getText().toString().trim());
                                    intent1.putExtra("otp", motp);
                                    intent1.putExtra("pan", mPanNumber);
                                    intent1.putExtra("extra_otp_dialog_flag", "extra_otp_dialog_post_request");
                                    // IMPS is offered only when both flags match, ignoring case:
                                    // IMPS redemption allowed is "Y" and the user's selection is
                                    // "IR". Every other combination is sent as a normal "R"
                                    // redemption. The amount is passed in both cases.
                                    if (mIMPSRedemptionAllowed.equalsIgnoreCase("Y") && mRedemptionSelect.equalsIgnoreCase("IR")) {
                                        intent1.putExtra("extra_imps_transaction_enable", "Y");
                                        intent1.putExtra("extra_imps_select_flag", "IR");
                                        intent1.putExtra("extra_imps_amount_flag", mAmount);
                                    } else {
                                        intent1.putExtra("extra_imps_transaction_enable", "N");
                                        intent1.putExtra("extra_imps_select_flag", "R");
                                        intent1.putExtra("extra_imps_amount_flag", mAmount);
                                    }
                                    // Request code 10 identifies the OTP dialog's result in
                                    // onActivityResult. Code 25 below identifies the payment page.
                                    startActivityForResult(intent1, 10);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_get_last_broker_result_receiver")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            ArrayList<String> list = intent.getStringArrayListExtra("response_list");
                            // Only the first entry is used, as "brokerCode~EUIN". An empty broker
                            // code leaves the broker row in its current state.
                            String[] split = list.get(0).split("~");
                            mBrokerCode = split[0];
                            mEUINNo = split[1];
                            if (!Configuration.isEmptyOrNull(mBrokerCode)) {
                                mBrokerDetailTV.setText(mBrokerCode);
                                mBrokerDetailRL.setVisibility(View.VISIBLE);
                                mBrokerView.setVisibility(View.VISIBLE);
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_purchase_upload_trxn_result_receiver")) {
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        // Each entry is "~"-separated, and indices 1, 2, 3, 6, 7
                                        // and 8 are read. Every entry in the list starts its own
                                        // redeem, UPI or card/bank flow, so the loop expects a
                                        // single entry.
                                        String[] transactionInfo = responseList.get(i).split("~");
                                        mLongName = transactionInfo[1];
                                        String purchaseUserId = transactionInfo[2];
                                        String schemeCode = transactionInfo[3];
                                        mPurchaseDateTime = transactionInfo[6];
                                        mUserTRXNNo = transactionInfo[7];
                                        mMessage = transactionInfo[8];

                                        // A redemption is reported as successful as soon as the
                                        // upload returns, with no payment step.
                                        if (TextUtils.equals(mTransactionType, "Redeem")) {
                                            mModes = "success";
                                            onSuccessAction("Redeem", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                                        } else if (TextUtils.equals(mPayType, "UPI")) {
                                            if (NetworkConnection.isConnected(DashboardActivity.this)) {
                                                String reqString = CommonInput.getUPIReq(mAccountNo, mFolioNo, schemeCode, mUserTRXNNo, mAmount, mMobileNo, "EMAIL");
                                                String api = LiquidApplication.getTransactionAPI();
                                                String function = "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION";
                                                String receiver = "liquid_upi_link_generation_receiver";
                                                String[] params = {api, reqString};
                                                String[][] toBeExecuted = {params};
                                                CommonAsynTask commonAsynTask = new CommonAsynTask(mContext, function, receiver);
                                                commonAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, toBeExecuted);
                                            } else {
                                                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                            }
                                        } else {
                                            // Non-UPI payments open the payment page with the card
                                            // fields as currently typed.
                                            if (NetworkConnection.isConnected(DashboardActivity.this)) {
                                                Intent intent1 = new Intent(DashboardActivity.this, WebViewClientDemoActivity.class);
                                                intent1.putExtra("card_type", mCardType);
                                                intent1.putExtra("pay_type", mPayType);
                                                intent1.putExtra("cardno", mCardNumberET.getText().toString().trim());
                                                intent1.putExtra("expiry_date", mValidThruET.getText().toString().trim());
                                                intent1.putExtra("cvv", mCvvET.getText().toString().trim());
                                                intent1.putExtra("purchase_user_id", LiquidApplication.getUserEmail());
                                                intent1.putExtra("trxn_type", trxntype);
                                                intent1.putExtra("purchase_email", purchaseUserId);
                                                intent1.putExtra("trxn_amount", mAmount);
                                                intent1.putExtra("trxn_no", mUserTRXNNo);
                                                intent1.putExtra("folio_no", mFolioNo);
                                                intent1.putExtra("scheme_code", schemeCode);
                                                intent1.putExtra("scheme_name", mLongName);
                                                intent1.putExtra("bank_code", mBankCode);
                                                intent1.putExtra("account_no", mAccountNo);
                                                intent1.putExtra("account_type", mAccountType);
                                                intent1.putExtra("mobile_no_list_data",mMobileNo);
                                                startActivityForResult(intent1, 25);
                                            } else {
                                                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        String[] transactionInfo = responseList.get(i).split("~");
                                        mLongName = transactionInfo[1];
                                        String amount = transactionInfo[2];
                                        mPurchaseDateTime = transactionInfo[3];
                                        mUserTRXNNo = transactionInfo[4];
                                        String message = transactionInfo[5];
                                        String orderId = transactionInfo[6];

                                        // A message of "Y" maps to "success" and anything else to
                                        // "FAILURE". The order id is passed along with the IMPS
                                        // flag "Y".
                                        if (TextUtils.equals(mTransactionType, "Redeem")) {
                                            if (message.equals("Y")) {
                                                mModes =  "success";
                                            } else {
                                                mModes = "FAILURE";
                                            }
                                            onSuccessAction("Redeem", mUserTRXNNo, "", mPurchaseDateTime, mLongName, amount, mModes, mRedemptionType, "Y", orderId);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else if (TextUtils.equals(serviceResult, "liquid_upi_link_generation_receiver")) {
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                try {
                                    // Each entry is "deepLink~orderId~transId~cashierReqId". The
                                    // last entry's values are the ones kept.
                                    for (int i = 0; i < responseList.size(); i++) {
                                        String[] transactionInfo = responseList.get(i).split("~");
                                        mDeepLink = transactionInfo[0];
                                        mOrderId = transactionInfo[1];
                                        mTransId = transactionInfo[2];
                                        mCashierReqId = transactionInfo[3];
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payUsingPaytmUpi(mDeepLink);
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_trxn_updation_result_receiver")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            // Only a payment-gateway status of "Y" reports the purchase as
                            // "success". Any other status reports it with an empty mode.
                            if (TextUtils.equals(mPgStatus, "Y")) {
                                mModes = "success";
                                onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N","");
                            } else {
                                mModes = "";
                                onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N","");
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER")) {
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            finish();
                        }

                    } else if (TextUtils.equals(serviceStatus, "Error")) {
                        String message = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        // The message is lower-cased before the check, so Constants.SESSION must
                        // be lower-case to match. A session message takes priority over the
                        // per-result handling below.
                        if (message.toLowerCase().contains(Constants.SESSION)) {
                            sessionExpiryDialog(message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_valuation_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_details_result_receiver")) {
                            // On a scheme-details error, the placeholders are restored and the
                            // amount seek bar returns to its starting position.
                            mSchemeNameTV.setText("-- Select a Scheme Name --");
                            mBankNameTV.setText("-- Select Bank Name--");
                            mMobileNoTV.setText("-- Select Mobile No --");
                            mAmountSB.setProgress(5);
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_bank_details_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                            mBankNameTV.setText("-- Select Bank Name--");
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                            mMobileNoTV.setText("-- Select Mobile No --");
                        } else if (TextUtils.equals(serviceResult, "liquid_fatca_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_get_otp_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_get_last_broker_result_receiver")) {
                            mBrokerDetailTV.setText("");
                            mBrokerDetailRL.setVisibility(View.GONE);
                            mBrokerView.setVisibility(View.GONE);
                        } else if (TextUtils.equals(serviceResult, "liquid_purchase_upload_trxn_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            Intent intent1 = new Intent(mContext, LoginActivity.class);
                            startActivity(intent1);
                            finish();
                        } else if (TextUtils.equals(serviceResult, "liquid_upi_link_generation_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_debit_billdesk_generation_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        }else if (TextUtils.equals(serviceResult, "liquid_trxn_updation_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        }else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
