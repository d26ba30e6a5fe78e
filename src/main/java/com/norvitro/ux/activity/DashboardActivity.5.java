package com.norvitro.ux.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.ux.dialog.PurchaseDialog;
import com.norvitro.ux.dialog.RedeemDialog;
import com.norvitro.ux.dialog.RedemptionAlertDialog;
import com.norvitro.ux.fragments.AppsBottomSheet;

import java.util.ArrayList;

/**
 * Dashboard screen that drives purchase and redemption. Each step runs as a separate screen whose
 * result arrives in onActivityResult, so the transaction details are kept in fields and built up
 * across several results before anything is submitted.
 */
public class DashboardActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener,
        RedeemListner {

    ArrayList<BankdetailsResult> BankDetailsList;
    private AppsBottomSheet appsBottomSheet;
    private String mAccountNo;
    private String mAccountType;
    private SeekBar mAmountSB;
    private TextView mAmountUnitTV;
    private String mBankBranch;
    private String mBankCity;
    private String mBankCode;
    private String mBankName;
    private TextView mBankNameTV;
    private RelativeLayout mBrokerDetailRL;
    private TextView mBrokerDetailTV;
    private View mBrokerView;
    private Context mContext;
    private TextView mCostValueTV;
    private TextView mCurrentValueTV;
    private String mFolioNo;
    private TextView mFolioTV;
    private String mIMPSRedemptionAllowed;
    private String mMobileNo;
    private TextView mMobileNoTV;
    private String mNeftIfsc;
    private Button mNetbankingBTN;
    private String mPanNumber;
    private ScrollView mParentScroll;
    private String mPaymentMech;
    private String mPlanType;
    private String mPurchaseDateTime;
    private LinearLayout mRedemptionLayout;
    private TextView mRedemptionTV;
    private String mRedemptionType;
    private String mRiskoFlag;
    private String mRtgsCode;
    private String mSchemeCode;
    private Spinner mSchemeDetailSP;
    private String mSchemeLoadingAction;
    private TextView mSchemeNameTV;
    private String mSchemePlan;
    private String mSchemePurchaseThrough;
    private String mSchemePurchaseType;
    private LinearLayout mSchemeSelectionLayout;
    private LinearLayout mSchemeValuationLayout;
    private String mTransactionType;
    private TextView mUnitsTV;
    private Button mUpiBTN;
    private String mUserTRXNNo;
    private ArrayList<String> mobileNoList;
    private ArrayList<String> mobileNoMaskList;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    private String trxntype;
    private int mSelectedBankPosition = 0;
    private int mSelectedMobilePosition = 0;
    private String mBrokerCode = "";
    private String mSubBrokerARNCode = "";
    private String mSubBrokerCode = "";
    private String mEUINNo = "";
    private String mEUINDeclaration = "";
    private boolean isWelcomeDialogVisible = false;
    private String mResetSchemeTypeMode = "";

    private String mParentSubFundCode, mLongName, mAmount, mMessage, mModes;

    private String mDividendOption;
    private String mPayType;

    private ProgressDialog mProgressDialog;

    private String mRedemptionSelect = "";

    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the UPI app chooser. The bottom sheet is dismissed whatever the result. Every
        // outcome other than OK with data ends in a snackbar whose OK button reports the purchase
        // with an empty mode.
        if (requestCode == 0) {

            if (appsBottomSheet != null && !appsBottomSheet.isDetached()) {
                appsBottomSheet.dismiss();
            }

            if (Activity.RESULT_OK == resultCode) {

                if (data != null) {

                    // The raw "response" extra is passed on unparsed. It can be null if the paying
                    // app did not set it.
                    upiPaymentDataOperation(data.getStringExtra("response"));

                } else {
                    mModes = "";
                    Snackbar.make(mParentScroll, "No Apps can perform this action", Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.ok_button, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                                }
                            }).show();
                }

            } else {
                mModes = "";
                Snackbar.make(mParentScroll, "Incomplete Transaction", Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.ok_button, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                            }
                        }).show();
            }


        } else if (requestCode == 1) {
            if (data != null) {
                Bundle extra = data.getExtras();
                mSchemeNameTV.setVisibility(View.VISIBLE);
                mSchemeDetailSP.setVisibility(View.GONE);

                /*Scheme name*/
                String mScheme_Short_Name = data.getStringExtra("extra_scheme_details");

                mSchemeNameTV.setText(mScheme_Short_Name);
                mPlanType = data.getStringExtra("extra_plan_type");
                mSchemePlan = data.getStringExtra("extra_scheme_plan");
                // This default is overwritten below when the scheme flag is "Y".
                mSchemePurchaseType = "new_purchase";
                mSchemePurchaseThrough = "buy_new_scheme";
                mParentSubFundCode = data.getStringExtra("extra_parent_sub_fund_code");


                schemeValuationObjectsList = new ArrayList<>();
                schemeCodeDetailsResults = data.getParcelableArrayListExtra("response_list");


                mSchemeLoadingAction = "liquid_scheme_details_result_receiver";

                String mSchemeFlag = "";

                // The risk and scheme flags are read only from the first result. When the list is
                // empty the scheme flag stays "", which selects the new-scheme layout below.
                if(schemeCodeDetailsResults.size() > 0) {
                    mRiskoFlag = schemeCodeDetailsResults.get(0).getApiParameter().getRiskoFlag();
                    mSchemeFlag = schemeCodeDetailsResults.get(0).getApiParameter().getSchemeFlag();
                }

                mParentSubFundCode = schemeCodeDetailsResults.get(0).getApiParameter().getmParentSubFundCode();

                // An empty, null or "N" flag means the scheme must still be chosen. "Y" means the
                // folio already holds it, so valuation is shown and the purchase counts as an
                // additional purchase. Any other flag leaves both layouts as they were.
                if (Configuration.isEmptyOrNull(mSchemeFlag) || TextUtils.equals(mSchemeFlag, "N")) {
                    mSchemeValuationLayout.setVisibility(View.GONE);
                    mSchemeSelectionLayout.setVisibility(View.VISIBLE);

                    mResetSchemeTypeMode = "buy_new_scheme";

                    resetSchemeType(mParentSubFundCode, mPlanType, mSchemePlan);

                } else if (TextUtils.equals(mSchemeFlag, "Y")) {

                    mSchemeValuationLayout.setVisibility(View.VISIBLE);
                    mSchemeSelectionLayout.setVisibility(View.GONE);
                    mSchemePurchaseType = "add_pur_thro_buy_new_scheme_option";
                    resetSchemeType(mParentSubFundCode, mPlanType, mSchemePlan);

                    mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeCodeDetailsResults.get(0).getApiParameter().getAmount()));
                    mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeCodeDetailsResults.get(0).getApiParameter().getCurrentMarketValue()));
                    mUnitsTV.setText(schemeCodeDetailsResults.get(0).getApiParameter().getAvailUnits());

                    String avail_amount = schemeCodeDetailsResults.get(0).getApiParameter().getAvailAmount();

                    // The redemption button changes state only when an available amount is
                    // present. A blank amount leaves the button as it was. A non-blank value must
                    // be numeric for parseDouble.
                    if (!Configuration.isEmptyOrNull(avail_amount)) {
                        Double avail_amount_value = Double.valueOf(Double.parseDouble(avail_amount));
                        // The Double is unboxed for this comparison, so "0", "0.0" and "0.00" all
                        // disable redemption.
                        if (avail_amount_value == 0) {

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
                }

                // The bank label is shown as "name/account/type", e.g. "XYZ/1234/SB". With no bank
                // details loaded yet, they are fetched for the folio instead.
                if (BankDetailsList.size() > 0) {
                    String bankNameAcno = BankDetailsList.get(0).getApiParameter().getBankname() + "/" + BankDetailsList.get(0).getApiParameter().getAcno()
                            + "/" + BankDetailsList.get(0).getApiParameter().getActypecode();

                    mBankNameTV.setText(bankNameAcno);
                } else {
                    getBankDetails(mFolioTV.getText().toString().trim(), "scheme_new_purhcase");

                }

                setUpPayoutSpinner(schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeReinvest(), schemeCodeDetailsResults.get(0).getApiParameter().getReinvest());

                // Only plan type "R" carries broker and EUIN details. For any other plan they are
                // cleared so earlier values are not sent with the next request.
                if (TextUtils.equals(mPlanType, "R")) {
                    mBrokerCode = extra.getString("extra_broker_code");
                    mSubBrokerARNCode = extra.getString("extra_sub_broker_arn_code");
                    mSubBrokerCode = extra.getString("extra_sub_broker_code");
                    mEUINNo = data.getStringExtra("extra_euin");
                    mEUINDeclaration = data.getStringExtra("extra_euin_detail");

                    mBrokerDetailTV.setText(mBrokerCode);

                    mBrokerDetailRL.setVisibility(View.VISIBLE);
                    mBrokerView.setVisibility(View.VISIBLE);

                } else {
                    mBrokerDetailTV.setText("");
                    mBrokerDetailRL.setVisibility(View.GONE);
                    mBrokerView.setVisibility(View.GONE);

                    mBrokerCode = "";
                    mSubBrokerARNCode = "";
                    mSubBrokerCode = "";
                    mEUINDeclaration = "";
                    mEUINNo = "";
                }

                // The masked number is shown. mobileNoMaskList is read by the same index as
                // mobileNoList, so the two lists must stay the same length and order.
                if (mobileNoList.size() > 0) {
                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                } else {
                    loadMobileNo();
                }

            }

        } else if (requestCode == 2) {
            try {
                if (data != null) {

                    String call_back_action = data.getStringExtra("call_back_action");
                    // "purchase" opens PurchaseDialog, whose result comes back as requestCode 11,
                    // and a non-IMPS "Redeem" opens RedeemDialog, whose result comes back as
                    // requestCode 12.
                    if (TextUtils.equals(call_back_action, "purchase")) {

                        Intent mPurchaseDialogIntent = new Intent(getApplicationContext(), PurchaseDialog.class);
                        mPurchaseDialogIntent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
                        mPurchaseDialogIntent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
                        mPurchaseDialogIntent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);

                        startActivityForResult(mPurchaseDialogIntent, 11);

                    } else if (TextUtils.equals(call_back_action, "Redeem")) {

                        // When IMPS is allowed, the scheme code is taken from the first valuation
                        // before the alert dialog is shown.
                        if(mIMPSRedemptionAllowed.equalsIgnoreCase("Y")) {
                            if(schemeValuationObjectsList != null) {
                                mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                            }
                            new RedemptionAlertDialog().showDialog(this, this, 2);

                        } else {

                            Intent mRedeemDialogIntent = new Intent(getApplicationContext(), RedeemDialog.class);
                            mRedeemDialogIntent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
                            mRedeemDialogIntent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
                            mRedeemDialogIntent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);

                            startActivityForResult(mRedeemDialogIntent, 12);
                        }

                    } else if (TextUtils.equals(call_back_action, "do_more")) {
                        isWelcomeDialogVisible = false;

                        // mSchemePurchaseThrough is assigned after schemeSetUp, so "dashboard" is
                        // the final value.
                        schemeSetUp("do_more", "");
                        mSchemePurchaseThrough = "dashboard";

                    /*here passing Reinvest and Payout list because after clicking "Do More" button of
                     * PurchaseDialog activity.*/
                        if (schemeValuationObjectsList.size() > 0) {

                            String mReinvest_str, mPayout_str;
                            // While the spinner is visible, its selected position indexes the
                            // valuation list, so spinner items must stay in the same order as
                            // schemeValuationObjectsList.
                            if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {

                                int mPosition = mSchemeDetailSP.getSelectedItemPosition();
                                mReinvest_str = schemeValuationObjectsList.get(mPosition).getApiParameter().getSchemeReinvest();
                                mPayout_str = schemeValuationObjectsList.get(mPosition).getApiParameter().getReinvest();

                            } else {
                                mReinvest_str = schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest();
                                mPayout_str = schemeValuationObjectsList.get(0).getApiParameter().getReinvest();
                            }

                            setUpPayoutSpinner(mReinvest_str, mPayout_str);

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in this branch is only printed, and the screen keeps its previous
                // state.
                e.printStackTrace();
            }
        } else if (requestCode == 3) {

            if (data != null) {
                String mFlagStatus = data.getStringExtra("mFlagStatus");
                mRedemptionType = data.getStringExtra("extra_transaction_type");

                if (mFlagStatus.equals("true")) {
                    // The progress value depends on what the text holds: an amount sets 0, units
                    // set 10, and an empty value sets 5.
                    if (TextUtils.equals(data.getStringExtra("Redeem_Amount"), "") || data.getStringExtra("Redeem_Amount") == null || data.getStringExtra("Redeem_Amount").length() == 0) {
                        mAmountUnitTV.setText("");
                        mAmountSB.setProgress(5);

                    } else {

                        String mAmount_str = Configuration.getFormattedAmountString(data.getStringExtra("Redeem_Amount"));

                        mAmountUnitTV.setText(mAmount_str);

                        mAmountSB.setProgress(0);
                        // A non-empty redeem amount goes straight on to the net banking click
                        // handler. A unit redemption does not.
                        mNetbankingBTN.performClick();
                    }
                } else {

                    if (TextUtils.equals(data.getStringExtra("Redeem_Unit"), "") || data.getStringExtra("Redeem_Unit") == null || data.getStringExtra("Redeem_Unit").length() == 0) {
                        mAmountUnitTV.setText("");
                        mAmountSB.setProgress(5);

                    } else {

                        String mAmount_str;

                        // Any unit value that contains "ALL" is shown as the literal "ALL UNITS".
                        if (data.getStringExtra("Redeem_Unit").contains("ALL")) {
                            mAmount_str = "ALL UNITS";
                        } else {
                            mAmount_str = data.getStringExtra("Redeem_Unit");
                        }

                        mAmountUnitTV.setText(mAmount_str);
                        mAmountSB.setProgress(10);
                    }
                }
            }
        } else if (requestCode == 4) {

            if (data != null) {
                String mBankAccroMobile = data.getStringExtra("dashbord_type");
                String mDataPosition = data.getStringExtra("extra_selected_position");

                // Only "Mobile" updates the mobile selection. Every other value is treated as a
                // bank selection, and its label comes from the "otp_mobile_no" extra.
                if (mBankAccroMobile.equals("Mobile")) {

                    // The previous position is kept when the extra is blank. Indexing the masked
                    // list then relies on that position still being valid.
                    if (!Configuration.isEmptyOrNull(mDataPosition)) {
                        mSelectedMobilePosition = Integer.parseInt(mDataPosition);
                    }

                    String mMobile = mobileNoMaskList.get(mSelectedMobilePosition).trim();
                    mMobileNoTV.setText(mMobile);

                } else {

                    if (!Configuration.isEmptyOrNull(mDataPosition)) {
                        mSelectedBankPosition = Integer.parseInt(mDataPosition);
                    }

                    String otp_mobile_number_str = data.getStringExtra("otp_mobile_no");
                    mBankNameTV.setText(otp_mobile_number_str);

                }
            }

        } else if (requestCode == 15) {

            if (data != null) {

                String mResult = data.getStringExtra("extra_broker_return");

                // "submit" stores the broker details and the loading type. "close" goes back to
                // the dashboard flow. Any other value leaves the broker state untouched.
                if (TextUtils.equals(mResult, "submit")) {

                    mBrokerCode = data.getStringExtra("extra_broker_code");
                    mSubBrokerARNCode = data.getStringExtra("extra_sub_broker_arn_code");
                    mSubBrokerCode = data.getStringExtra("extra_sub_broker_code");
                    mEUINNo = data.getStringExtra("extra_euin");
                    mEUINDeclaration = data.getStringExtra("extra_euin_detail");
                    mSchemePurchaseThrough = data.getStringExtra("extra_broker_loading_type");


                    mBrokerDetailTV.setText(mBrokerCode);

                    mBrokerDetailRL.setVisibility(View.VISIBLE);
                    mBrokerView.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(mResult, "close")) {
                    mSchemePurchaseThrough = "dashboard";
                }

            }

        } else if (requestCode == 11) {

            if (data != null) {
                String mTransaction_action = data.getStringExtra("extra_transaction_action");
                if (TextUtils.equals(mTransaction_action, "do_more")) {

                    isWelcomeDialogVisible = false;
                    mSchemePurchaseThrough = "dashboard";

                    schemeSetUp("do_more", "");

                } else if (TextUtils.equals(mTransaction_action, "purchase")) {

                    String mAmount_str = data.getStringExtra("amount");
                    mAmount = mAmount_str;

                    mAmountUnitTV.setText(mAmount_str);
                    mAmountSB.setProgress(0);

                    String mPlan_type = data.getStringExtra("extra_plan_type");
                    String mBankPosition = data.getStringExtra("extra_bank_position");


                    mBrokerCode = data.getStringExtra("extra_broker_code");
                    mSubBrokerARNCode = data.getStringExtra("extra_sub_broker_arn_code");
                    mSubBrokerCode = data.getStringExtra("extra_sub_broker_code");

                    mEUINNo = data.getStringExtra("extra_euin");
                    mEUINDeclaration = data.getStringExtra("extra_euin_detail");
                    /*When new purchase done after that payout/reivoest option should set to normal*/
                    String mReinvest_str, mPayout_str;
                    // After a purchase, the payout or reinvest spinner is rebuilt from the first
                    // valuation entry, whatever was selected before.
                    mReinvest_str = schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest();
                    mPayout_str = schemeValuationObjectsList.get(0).getApiParameter().getReinvest();

                    setUpPayoutSpinner(mReinvest_str, mPayout_str);

                    if (TextUtils.equals(mPlan_type, "R")) {
                        mBrokerDetailTV.setText(mBrokerCode);

                        mBrokerDetailRL.setVisibility(View.VISIBLE);
                        mBrokerView.setVisibility(View.VISIBLE);
                    } else {
                        mBrokerDetailTV.setText("");
                        mBrokerDetailRL.setVisibility(View.GONE);
                        mBrokerView.setVisibility(View.GONE);
                    }

                    // The earlier bank position is kept when the dialog returns no position.
                    if (!Configuration.isEmptyOrNull(mBankPosition)) {
                        mSelectedBankPosition = Integer.parseInt(mBankPosition);
                    }

                    mMobileNo = data.getStringExtra("mobile_no_list_data");

                    mFolioNo = mFolioTV.getText().toString().trim();

                    mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                    // Every bank field comes from the same selected entry, so
                    // mSelectedBankPosition must be a valid index into BankDetailsList.
                    mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                    mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                    mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
                    mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                    mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
                    mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
                    mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
                    mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
                    // Strips thousands separators and the rupee sign so the amount can go into the
                    // request as a plain number, e.g. "₹1,250.00" becomes "1250.00".
                    mAmount = mAmount.replaceAll("\\,", "").replaceAll("\\u20B9", "").trim();
                    // The payment mechanism is always "WEB" for these requests.
                    mPaymentMech = "WEB";

                    trxntype = "P";

                }
            }

        } else if (requestCode == 12) {

            if (data != null) {
                // "R" is set on any RedeemDialog result, including "do_more". This steers the
                // later submission to the standard redemption request.
                mRedemptionSelect = "R";

                String mTransaction_action = data.getStringExtra("extra_transaction_action");
                if (TextUtils.equals(mTransaction_action, "do_more")) {

                    isWelcomeDialogVisible = false;
                    mSchemePurchaseThrough = "dashboard";
                    schemeSetUp("do_more", "");

                } else if (TextUtils.equals(mTransaction_action, "Redeem")) {

                    mRedemptionType = data.getStringExtra("extra_transaction_type");
                    String mAmount_str = data.getStringExtra("amount");
                    mAmount = mAmount_str;

                    // Same normalisation as for purchase: "₹12,000" becomes "12000" before it is
                    // stored in mAmount.
                    String mAmount_ = mAmount_str.replaceAll("\\,", "").replaceAll("\\u20B9", "").trim();
                    mAmount = mAmount_;

                    String mBankPosition = data.getStringExtra("extra_bank_position");

                    mBrokerDetailTV.setText("");
                    mBrokerDetailRL.setVisibility(View.GONE);
                    mBrokerView.setVisibility(View.GONE);

                    /*When new purchase done after that payout/reivoest option should set to normal*/
                    String mReinvest_str, mPayout_str;
                    mReinvest_str = schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest();
                    mPayout_str = schemeValuationObjectsList.get(0).getApiParameter().getReinvest();

                    setUpPayoutSpinner(mReinvest_str, mPayout_str);


                    if (!Configuration.isEmptyOrNull(mBankPosition)) {
                        mSelectedBankPosition = Integer.parseInt(mBankPosition);
                    }

                    mMobileNo = data.getStringExtra("mobile_no_list_data");

                    mFolioNo = mFolioTV.getText().toString().trim();

                    mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                    mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                    mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                    mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
                    mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                    mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
                    mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
                    mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
                    mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
                    mPaymentMech = "WEB";

                    trxntype = "R";
                    mTransactionType = "Redeem";

                    // A redemption goes to the FATCA check straight away. The purchase branch
                    // stops after staging.
                    checkFATCAStatus();

                }
            }

        } else if (requestCode == 25) {
            if (data != null) {

                String output = data.getStringExtra("output");
                mUserTRXNNo = data.getStringExtra("trxn_no");
                mLongName = data.getStringExtra("scheme_name");
                mAmount = data.getStringExtra("amount");

                // "SUCCESS" and "TXN_SUCCESS" both count as success. Only "ERR064" brings its own
                // message; any other failure reports with whatever mMessage already holds.
                if (TextUtils.equals(output, "SUCCESS") || TextUtils.equals(output, "TXN_SUCCESS")) {
                    mModes = "success";
                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                } else {
                    mModes = "Error";
                    if (TextUtils.equals(output, "ERR064")) {
                        mMessage = data.getStringExtra("message");
                        mModes = "ERR064";
                    }
                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                }
            }
        } else if (requestCode == 10) {

            if (data != null) {

                String mOTPFlag = data.getStringExtra("extra_otp_dialog_flag");

                // Any non-empty OTP flag lets the transaction proceed. Its value is not checked.
                if (!Configuration.isEmptyOrNull(mOTPFlag)) {

                    // trxntype is "P" only after the purchase branch (requestCode 11). Requests 12
                    // and 13 set "R", and any other value, including null, falls through to
                    // redemption.
                    if (TextUtils.equals(trxntype, "P")) {

                        String transReq = "";

                        if (NetworkConnection.isConnected(this)) {

                            transReq = CommonInput.getInvestReq(mFolioNo, mSchemeCode, mAccountNo, mAccountType, mBankName, mBankBranch, mBankCity, mRtgsCode,
                                    mNeftIfsc, mBrokerCode, mEUINNo, mEUINDeclaration, mAmount, mPaymentMech, trxntype, mMobileNo, mSubBrokerARNCode, mSubBrokerCode, mDividendOption, mPayType);


                            // The async task takes the endpoint first and the request body second.
                            String[] params = {LiquidApplication.getTransactionAPI(), transReq};
                            // Purchase and standard redemption report to the same receiver name.
                            // The IMPS request below uses its own receiver.
                            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_purchase_upload_trxn_result_receiver")
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

                        } else {

                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }

                    } else {

                        String transReq = "";

                        if (NetworkConnection.isConnected(this)) {

                            String mRedeem_Amount = "", mRedeem_Unit = "", mRedeem_AllUnit = "";

                            // Exactly one of the three redeem fields carries mAmount and the other
                            // two stay empty. If mRedemptionType matches none of these values, all
                            // three go out empty.
                            if(TextUtils.equals(mRedemptionType, "amount")) {
                                mRedeem_Amount = mAmount;
                            } else if(TextUtils.equals(mRedemptionType, "units")) {
                                mRedeem_Unit = mAmount;
                            } else if(TextUtils.equals(mRedemptionType, "ALL UNITS")) {
                                mRedeem_AllUnit = mAmount;
                            }

                            // The IMPS request is built only when the OTP result enables IMPS and
                            // the redemption came through the insta path (requestCode 13 sets
                            // "IR"). A redemption through RedeemDialog sets "R", so it always
                            // takes the standard request below, even when IMPS is enabled.
                            if(data.getStringExtra("extra_imps_transaction_enable").equalsIgnoreCase("Y") && mRedemptionSelect.equalsIgnoreCase("IR")) {

                                transReq = CommonInput.getRedeemIMPSTRXNReq(mFolioNo, mSchemeCode, mAccountNo, mAccountType, mBankName, mBankCode, mBankCity, mBankBranch, mRtgsCode,
                                        mNeftIfsc, mBrokerCode, mEUINNo, mEUINDeclaration, mRedeem_Amount, mPaymentMech, trxntype, mMobileNo, mRedeem_Unit, mRedeem_AllUnit, mPanNumber);

                                String[] params = {LiquidApplication.getImpsTransactionAPI(), transReq};

                                if (NetworkConnection.isConnected(this)) {
                                    // The progress dialog is shown only for redemption
                                    // submissions. The purchase submission above does not show it.
                                    mProgressDialog.show();
                                    new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                                } else {
                                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                }

                            } else {
                                transReq = CommonInput.getRedeemTRXNReq(mFolioNo, mSchemeCode, mAccountNo, mAccountType, mBankName, mBankCode, mBankCity, mRtgsCode,
                                        mNeftIfsc, mBrokerCode, mEUINNo, mEUINDeclaration, mRedeem_Amount, mPaymentMech, trxntype, mMobileNo, mRedeem_Unit, mRedeem_AllUnit);

                                String[] params = {LiquidApplication.getTransactionAPI(), transReq};

                                if (NetworkConnection.isConnected(this)) {
                                    mProgressDialog.show();
                                    new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_purchase_upload_trxn_result_receiver")
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                                } else {
                                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                }
                            }

                        } else {

                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }

                    }
                }

            }

        } else if(requestCode == 13) {
            if(resultCode == Activity.RESULT_OK) {
                // Get String data from Intent
                if(data != null) {

                    String mInstaRedemption = data.getStringExtra("extra_intsta_transaction_action");
                    if(TextUtils.equals(mInstaRedemption, "extra_insta_redemption_post_request")) {

                        // "IR" makes the requestCode 10 branch choose the IMPS request when the
                        // OTP result enables it.
                        mRedemptionSelect = "IR";

                        mSchemeCode = data.getStringExtra("scheme_code");
                        mFolioNo = data.getStringExtra("folio_no");

                        mAmount = data.getStringExtra("extra_insta_redemption_amount");
                        trxntype = "R";
                        mTransactionType = "Redeem";
                        // Set to "Y" so later checks treat this folio as IMPS-enabled.
                        mIMPSRedemptionAllowed = "Y";

                        mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                        mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                        mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
                        mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                        mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
                        mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
                        mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
                        mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
                        mPaymentMech = "WEB";

                        trxntype = "R";
                        mTransactionType = "Redeem";
                        // An insta redemption is always by amount, so mAmount goes into the
                        // redeem-amount field.
                        mRedemptionType = "amount";

                        checkFATCAStatus();
                    }

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {

                // On cancel the amount text is cleared, which leaves the payment buttons unchanged
                // at the end of this method, and scheme data is reloaded for the current parent
                // sub-fund code.
                mAmountSB.setProgress(5);
                mAmountUnitTV.setText("");

                CommonAsync(mParentSubFundCode);
            }
        }

        // This runs after every branch. The net banking and UPI buttons become clickable only once
        // an amount or unit text is showing, and nothing in this method makes them unclickable
        // again.
        if (mAmountUnitTV.getText().toString().trim().length() > 0) {
            mNetbankingBTN.setClickable(true);
            mUpiBTN.setClickable(true);
        }
    }


}
