package com.norvitro.ux.activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.norvitro.ux.dialog.AmountUnit;
import com.norvitro.ux.dialog.WelcomePortFolio;

import java.util.ArrayList;

/**
 * Dashboard for one folio. The user picks the folio from the drawer, then picks a scheme type, a
 * scheme, a plan type and a scheme plan, then purchases or redeems through three-position seek
 * bars.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {
    private Context mContext;
    private DrawerLayout drawerLayout;
    public SingleRecyclerViewAdapter mFolioListAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * This field is static, so every instance of the activity shares the same folio list.
     */
    public static ArrayList<String> folioList;
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    ArrayList<BankdetailsResult> BankDetailsList;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    private ArrayList<String> mobileNoList;
    private ArrayList<String> schemeNameList;
    private ArrayList<String> dividendOptionList;
    private SeekBar mPlanTypeSB, mSchemePlanSB, mAmountSB;
    private String mPanNumber, mParentSubFundCode, mDividendOption, mPlanType, mSchemeLoadingAction, mMinorStatus, mMinorWhiteListflag, mRiskoFlag;

    private Boolean folioStateOpen;
    private boolean isWelcomeDialogVisible = false;
    private String mFolioNo;
    private TextView mFolioTV, mCurrentValueTV, mCostValueTV, mUnitsTV, mBankNameTV, mMobileNoTV, mAmountUnitTV, mRedemptionTV, mBrokerDetailTV;
    private View mBrokerView;
    private RelativeLayout mBrokerDetailRL;
    private LinearLayout mRedemptionLayout;
    private String mTempPlanType = "", mSchemePlan, mResetSchemeTypeMode = "", mSchemePurchaseType, mSchemePurchaseThrough;
    private Spinner mSchemeDetailSP;
    private ArrayList<String> mobileNoMaskList;
    private CheckBox cb_minor;


    @Override
    public void onItemClickListener(int position, View view) {
        // Switching folios clears the minor flags and the checkbox before the new folio's
        // valuation is requested.
        mMinorStatus = "";
        mMinorWhiteListflag = "";
        cb_minor.setChecked(false);

        mFolioListAdapter.selectedItem();
        mFolioListAdapter.getItemId(position);
        mFolioNo = folioList.get(position).trim();
        mFolioTV.setText(mFolioNo);

        // folioStateOpen tracks the drawer by hand. It must be set before the first click, because
        // the unboxing here fails on null.
        if (!folioStateOpen) {
            drawerLayout.openDrawer(Gravity.START);
            folioStateOpen = true;
        } else {
            drawerLayout.closeDrawer(Gravity.START);
            folioStateOpen = false;
        }
        getFolioNoValuation(mFolioNo);
    }

    /**
     * The three seek bars act as three-way switches: onStopTrackingTouch acts only on exactly 0, 5
     * or 10, so the snapping here decides which branch runs. For example, 8 and 9 snap to 10, 6
     * and 7 snap to 5, and 0 to 3 snap to 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snap the seek bar to its start, middle or end position
        if (seekBar.getProgress() > 7) {
            seekBar.setProgress(10);
        } else if (seekBar.getProgress() > 4) {
            if (seekBar.getProgress() > 5) {
                seekBar.setProgress(5);
            }
        } else if (seekBar.getProgress() < 4) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String mLowerAmtRange = "";
        String mUpperAmtRange = "";
        switch (seekBar.getId()) {
            case R.id.plan_type_sb:
                // Position 0 selects the regular plan and 10 the direct plan. The middle position
                // clears both fields.
                mTempPlanType = "";
                mPlanType = "";
                if (seekBar.getProgress() == 0) {
                    mTempPlanType = "REGULAR";
                    mPlanType = "R";
                } else if (seekBar.getProgress() == 5) {
                    mTempPlanType = "";
                    mPlanType = "";
                } else if (seekBar.getProgress() == 10) {
                    mTempPlanType = "DIRECT";
                    mPlanType = "D";
                }

                // A non-empty mResetSchemeTypeMode marks a programmatic update. In that case the
                // scheme plan bar and the dependent selections keep their values, instead of being
                // reset each time the plan type changes.
                if (Configuration.isEmptyOrNull(mResetSchemeTypeMode)) {
                    mSchemePlanSB.setProgress(5);
                    resetAction();
                }
                break;
            case R.id.scheme_plan_sb:
                // Position 0 selects growth and 10 selects dividend. The middle position clears
                // the choice and resets the dependent selections.
                if (seekBar.getProgress() == 0) {
                    mSchemePlan = "GROWTH";
                } else if (seekBar.getProgress() == 5) {
                    mSchemePlan = "";
                    resetAction();
                } else if (seekBar.getProgress() == 10) {
                    mSchemePlan = "DIVIDEND";
                }

                // A scheme plan needs a plan type. Without one, the bar is pushed back to the
                // middle and no request is sent.
                if (Configuration.isEmptyOrNull(mResetSchemeTypeMode)) {
                    if ((Configuration.isEmptyOrNull(mTempPlanType)) || (mPlanTypeSB.getProgress() == 5)) {
                        String mMessage = "Please Select a Plan Type";
                        Configuration.warningAlertDialog(mContext, mMessage);
                        seekBar.setProgress(5);
                    } else if (!Configuration.isEmptyOrNull(mSchemePlan)) {
                        String mFolioNumber = mFolioTV.getText().toString().trim();
                        // The request uses the folio as it is shown on screen and the current plan
                        // type. The result comes back by broadcast under the
                        // "liquid_scheme_details_result_receiver" key, and mSchemeLoadingAction
                        // later compares against that same key.
                        String mRequest = CommonInput.getSchemeCodeDetailsReq(LiquidApplication.getUserEmail(), mParentSubFundCode, mTempPlanType, mSchemePlan, mFolioNumber);
                        String[] mInputArray = {LiquidApplication.getTransactionAPI(), mRequest};

                        // The progress dialog is shown only when a request is actually sent. When
                        // offline, the user gets a warning and the bar stays where it was
                        // released.
                        if (NetworkConnection.isConnected(this)) {
                            mProgressDialog.show();
                            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_scheme_details_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[][]{mInputArray});
                        }
                         else {
                            String mMsg = "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.";
                            Configuration.warningAlertDialog(mContext, mMsg);
                        }
                    }
                }
                break;
            case R.id.amount_sb:
                if (seekBar.getProgress() == 0) {
                    if (validateSchemeDetails()) {
                        Intent mAmountIntent = new Intent(getApplicationContext(), AmountUnit.class);
                        mAmountIntent.putExtra("mFlagStatus", true);
                        mAmountIntent.putExtra("mPurchase", "Dashbord");
                        String mTransactionType = "additional_purchase";
                        // An additional purchase takes its limits from the first holding: the
                        // purchase minimum, with the available amount as the upper bound. A new
                        // purchase, or one with no type set, takes the first scheme code entry's
                        // new-purchase minimum and maximum. Both lists must hold at least one
                        // entry here.
                        if (TextUtils.equals(mSchemePurchaseType, "additional_purchase")) {
                            mTransactionType = "additional_purchase";
                            mLowerAmtRange = schemeValuationObjectsList.get(0).getApiParameter().getmPurchaseMinValue();
                            mUpperAmtRange = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                        } else if (TextUtils.equals(mSchemePurchaseType, "new_purchase") || Configuration.isEmptyOrNull(mSchemePurchaseType)) {
                            mTransactionType = "new_purchase";
                            mLowerAmtRange = schemeCodeDetailsResults.get(0).getApiParameter().getmNewPurchMinValue();
                            mUpperAmtRange = schemeCodeDetailsResults.get(0).getApiParameter().getmNewPurchMaxValue();
                        }

                        // Nothing can be redeemed before the first purchase, so the redemption
                        // control is greyed out for new purchases.
                        if (TextUtils.equals(mTransactionType, "new_purchase")) {
                            mRedemptionLayout.setEnabled(false);
                            mRedemptionLayout.setClickable(false);
                            mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                            mRedemptionTV.setTextColor(Color.GRAY);
                        } else {
                            if (schemeValuationObjectsList.size() > 0) {
                                String mAvailUnit = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                                if (!Configuration.isEmptyOrNull(mAvailUnit)) {
                                    // Double.parseDouble throws NumberFormatException on a
                                    // non-numeric value. Only an exact zero disables redemption;
                                    // any other number, including a negative one, enables it.
                                    double mAvailUnits = Double.valueOf(Double.parseDouble(mAvailUnit));
                                    if (mAvailUnits == 0) {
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
                        }

                        mAmountIntent.putExtra("extra_transaction_type", mTransactionType);
                        mAmountIntent.putExtra("minimum_purchase_amt", mLowerAmtRange);
                        mAmountIntent.putExtra("maximum_purchase_amt", mUpperAmtRange);
                        // Purchase and redemption share request code 3. The
                        // "extra_transaction_type" extra is what tells them apart.
                        startActivityForResult(mAmountIntent, 3);
                    }
                    else {
                        mAmountSB.setProgress(5);
                    }
                } else if (seekBar.getProgress() == 5) {
                    mAmountUnitTV.setText("");
                    ResetPaymentSetup();
                } else if (seekBar.getProgress() == 10) {
                    if (validateSchemeDetails()) {
                        // A scheme reached through a new purchase has no units yet. Redeeming is
                        // refused and the bar returns to the middle.
                        if (TextUtils.equals(mSchemePurchaseType, "new_purchase") || Configuration.isEmptyOrNull(mSchemePurchaseType)) {
                            String mMessage = "Select amount to Invest";
                            Configuration.warningAlertDialog(mContext, mMessage);
                            mAmountSB.setProgress(5);
                            return;
                        } else if (schemeValuationObjectsList.size() > 0) {
                            String mAvailableAmount = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                            // The spinner position indexes the valuation list directly, so the
                            // spinner entries must be in the same order as the list. With a single
                            // entry or a hidden spinner, index 0 is used.
                            if (schemeValuationObjectsList.size() > 1 && mSchemeDetailSP.getVisibility() == View.VISIBLE)
                                mAvailableAmount = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmAvailAmount();

                            if (!Configuration.isEmptyOrNull(mAvailableAmount)) {
                                double mAvailableUnits = Double.valueOf(Double.parseDouble(mAvailableAmount));
                                if (mAvailableUnits == 0) {
                                    String mMessage = "Units are not available for Encash.";
                                    Configuration.warningAlertDialog(mContext, mMessage);
                                    mAmountSB.setProgress(5);
                                    return;
                                }
                            }
                        }
                        // This check runs even after the valuation list has passed. Zero available
                        // units in either list stops the redemption.
                        if (schemeCodeDetailsResults.size() > 0) {
                            String availableUnit = schemeCodeDetailsResults.get(0).getApiParameter().getAvailAmount();
                            if (schemeCodeDetailsResults.size() > 1 && mSchemeDetailSP.getVisibility() == View.VISIBLE)
                                availableUnit = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getAvailAmount();
                            if (!Configuration.isEmptyOrNull(availableUnit)) {
                                double mAvailableUnits = Double.valueOf(Double.parseDouble(availableUnit));
                                if (mAvailableUnits == 0) {
                                    String mMessage = "Units are not available for Encash.";
                                    Configuration.warningAlertDialog(mContext, mMessage);
                                    mAmountSB.setProgress(5);
                                    return;
                                }
                            }
                        }
                        String mMaxRedeemUnits = "";
                        // Redemption limits come from whichever list filled the scheme spinner.
                        // mSchemeLoadingAction holds the receiver key of the last load, so it must
                        // be kept in step with the list the spinner shows.
                        if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_valuation_result_receiver")) {
                            if (schemeValuationObjectsList.size() > 0) {
                                if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                                    mLowerAmtRange = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmAvilUnits();
                                } else {
                                    mLowerAmtRange = schemeValuationObjectsList.get(0).getApiParameter().getmRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeValuationObjectsList.get(0).getApiParameter().getmAvilUnits();
                                }
                            }
                        } else if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_details_result_receiver")) {
                            if (schemeCodeDetailsResults.size() > 0) {
                                if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                                    mLowerAmtRange = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getAvailUnits();

                                } else {
                                    mLowerAmtRange = schemeCodeDetailsResults.get(0).getApiParameter().getRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeCodeDetailsResults.get(0).getApiParameter().getAvailUnits();
                                }
                            }
                        }

                        Intent mAmountIntent = new Intent(getApplicationContext(), AmountUnit.class);
                        mAmountIntent.putExtra("mFlagStatus", false);
                        mAmountIntent.putExtra("mPurchase", "Dashbord");

                        String mTransactionType = "Redeem";
                        mAmountIntent.putExtra("extra_transaction_type", mTransactionType);
                        mAmountIntent.putExtra("minimum_redeem_units", mLowerAmtRange);
                        mAmountIntent.putExtra("max_redeem_units", mMaxRedeemUnits);

                        startActivityForResult(mAmountIntent, 3);
                    }
                    else {
                        mAmountSB.setProgress(5);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.scheme_name_sp) {
            String mSelectedSchemeName = schemeNameList.get(position).trim();
            if (!TextUtils.equals(mSelectedSchemeName, "-- Select a Scheme Name --")) {
                String mSchemeCode = "", mApiPlanType = "", mAvailAmount;
                // A non-empty valuation list means the folio already holds schemes. The selected
                // name is matched against each holding's long name, and only the first match is
                // used.
                if (schemeValuationObjectsList.size() > 0) {
                    for (int i = 0; i < schemeValuationObjectsList.size(); i++) {
                        if (TextUtils.equals(mSelectedSchemeName, schemeValuationObjectsList.get(i).getApiParameter().getmLongName().trim())) {
                            mSchemeCode = schemeValuationObjectsList.get(i).getApiParameter().getmSchemecode();
                            mAvailAmount = schemeValuationObjectsList.get(i).getApiParameter().getmAvailAmount();
                            mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(i).getApiParameter().getmAmount()));
                            mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(i).getApiParameter().getmCurrentMarketValue()));
                            mUnitsTV.setText(schemeValuationObjectsList.get(i).getApiParameter().getmAvilUnits());
                            mApiPlanType = schemeValuationObjectsList.get(i).getApiParameter().getPlanType();
                            setUpPayoutSpinner(schemeValuationObjectsList.get(i).getApiParameter().getSchemeReinvest(),schemeValuationObjectsList.get(i).getApiParameter().getReinvest());

                            mAmountSB.setProgress(5);
                            mAmountUnitTV.setText("");
                            // mobileNoMaskList must have at least as many entries as mobileNoList,
                            // because the masked form of the first number is shown. With no
                            // numbers loaded yet, they are fetched instead.
                            if (mobileNoList.size() > 0)
                                mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                            else
                                loadMobileNo();

                            // An empty available amount leaves the redemption control in whatever
                            // state it was already in.
                            if (!Configuration.isEmptyOrNull(mAvailAmount)) {
                                double mAvailAmounts = Double.valueOf(Double.parseDouble(mAvailAmount));
                                if (mAvailAmounts == 0) {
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
                            break;
                        }
                    }
                } else {
                    String mBankDetailsName = BankDetailsList.get(0).getApiParameter().getBankname() + "/"
                            + BankDetailsList.get(0).getApiParameter().getAcno() + "/"
                            + BankDetailsList.get(0).getApiParameter().getActypecode();
                    mBankNameTV.setText(mBankDetailsName);
                    mSchemeCode = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeCode();
                    mApiPlanType = schemeCodeDetailsResults.get(position).getApiParameter().getmPlanType();
                    setUpPayoutSpinner(schemeCodeDetailsResults.get(position).getApiParameter().getmSchemeReinvest(),schemeCodeDetailsResults.get(position).getApiParameter().getReinvest());


                    mAmountSB.setProgress(5);
                    mAmountUnitTV.setText("");
                    if (mobileNoList.size() > 0)
                        mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                    else
                        loadMobileNo();

                    // These three fields send the next amount selection down the new-purchase
                    // path.
                    mSchemeLoadingAction = "liquid_scheme_details_result_receiver";
                    mSchemePurchaseType = "new_purchase";
                    mSchemePurchaseThrough = "dashboard";

                    mPlanType = schemeCodeDetailsResults.get(position).getApiParameter().getmPlanType();
                    mRiskoFlag = schemeCodeDetailsResults.get(position).getApiParameter().getRiskoFlag();
                    if (TextUtils.equals(mPlanType, "R"))
                        getLastTrxnBrokerDetails(mFolioTV.getText().toString(), schemeCodeDetailsResults.get(position).getApiParameter().getmSchemeCode());
                    else {
                        mBrokerDetailTV.setText("");
                        mBrokerDetailRL.setVisibility(View.GONE);
                        mBrokerView.setVisibility(View.GONE);
                    }

                    mRedemptionLayout.setEnabled(false);
                    mRedemptionLayout.setClickable(false);
                    mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                    mRedemptionTV.setTextColor(Color.GRAY);
                }

                // Broker details are fetched only for regular plans ("R"), and not while the
                // welcome dialog is showing. Otherwise the broker row is hidden and cleared.
                if (TextUtils.equals(mApiPlanType, "R") && !isWelcomeDialogVisible)
                    getLastTrxnBrokerDetails(mFolioTV.getText().toString(), mSchemeCode);
                else {
                    mBrokerDetailTV.setText("");
                    mBrokerDetailRL.setVisibility(View.GONE);
                    mBrokerView.setVisibility(View.GONE);
                }
            }
        } else if (parent.getId() == R.id.dividend_option_sp) {
            mDividendOption = "";
            String mSelectedScheme = dividendOptionList.get(position).trim();
            if (!TextUtils.equals(mSelectedScheme, "-- Select a Dividend Option --")) {
                // The mapping depends on the list order: the placeholder at 0, then "Y" at 1 and
                // "N" at 2. "NOT APPLICABLE" at any other position maps to "Z". The placeholder
                // leaves the option empty.
                if (position == 1) mDividendOption = "Y";
                else if (position == 2) mDividendOption = "N";
                else if (TextUtils.equals(dividendOptionList.get(position).trim(), "NOT APPLICABLE"))
                    mDividendOption = "Z";
            }
        }
    }

    /**
     * The three lists are passed as parcelable extras. The result comes back under request code 2.
     */
    public void onWelcomePortFolio() {
        Intent intent = new Intent(mContext, WelcomePortFolio.class);
        intent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
        intent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
        intent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);
        startActivityForResult(intent, 2);
    }

    private void setSchemeType() {
        if (schemeTypeObjectsList.size() > 0) {
            // Only four buttons exist, so schemeTypeObjectsList must hold at most four entries or
            // mViewIDs runs out of bounds.
            int[] mViewIDs = new int[]{R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
            String mParentSubFundCodeStr = schemeValuationObjectsList.size() > 0 ? schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode().trim() : "";
            for (int i = 0; i < schemeTypeObjectsList.size(); i++) {
                Button tagBtn = (Button) findViewById(mViewIDs[i]);
                tagBtn.setText(schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypeShortName());
                String mParentSubFundCodeList = schemeTypeObjectsList.get(i).getApiParameter().getmParentSubFundCode().trim();

                tagBtn.setText(schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypeShortName());
                // The button whose parent sub-fund code matches the first holding is highlighted,
                // and it supplies mPanNumber. With no holdings the code compared against is empty.
                if (TextUtils.equals(mParentSubFundCodeStr, mParentSubFundCodeList)) {
                    mPanNumber = schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypePanNumber().trim();
                    onClearBtnBackground(mViewIDs[i]);
                }
            }
        }
    }
}
