package com.norvitro.ux.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.adapter.SpinnerAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.DividerVerticalItemDecoration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.ux.dialog.BrokerDialog;
import com.norvitro.ux.dialog.RedemptionAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dashboard screen for buying and redeeming against a folio. Every server call runs as a
 * CommonAsynTask on the thread pool. Each call is tagged with its own result action string so the
 * shared receiver action can tell the replies apart.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {
  public SingleRecyclerViewAdapter mFolioListAdapter;
  ArrayList<BankdetailsResult> BankDetailsList;
  private Context mContext;
  private String mFolioNo, mSchemeCode, mPlanType, mSchemePlan, mDividendOption, mAccountNo, mBankCode,
      mAccountType, mPaymentMech, mPayType, mTransactionType, mMobileNo, mAmount, trxntype, mNeftIfsc,
      mRtgsCode, mBankName, mBankCity;
  private String mIMPSRedemptionAllowed;
  private TextView mFolioTV, mSchemeNameTV;
  private TextView mBrokerDetailTV;
  private TextView mPurchaseTV;
  private TextView mRedemptionTV;
  private Spinner mSchemeDetailSP;
  private Spinner mDividendOptionSP;
  private TextView mAmountUnitTV;
  private String mRedemptionType, mBankBranch;
  private ArrayList<String> dividendOptionList;
  private LinearLayout mPurchaseLayout;
  private LinearLayout mRedemptionLayout;
  private RecyclerView mFolioListRecyclerView;
  private String mSchemeLoadingAction, mBankLoadingPosition;
  private String mSchemePurchaseThrough;
  private ProgressDialog mProgressDialog;
  /**
   * Index into BankDetailsList read by uploadTransaction; starts at the first bank.
   */
  private int mSelectedBankPosition = 0;
  private int mSelectedMobilePosition = 0;
  private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
  private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
  private SeekBar mAmountSB;
  private ArrayList<String> mobileNoList;

  /**
   * Sets up the payout spinner for a scheme's payout code. Z locks it to a single NOT APPLICABLE
   * row, Y locks position 1, N locks position 2, and X unlocks it and preselects from the user's
   * parsed choice. Any other code only resets the adapter and leaves the enabled state and
   * selection as they were.
   */
  private void setUpPayoutSpinner(String payoutOption, String mParsedSelectedDividendOption) {
    mDividendOption = payoutOption;
    dividendOptionList.clear();
    dividendOptionList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.payout_option_array)));
    mDividendOptionSP.setAdapter(new SpinnerAdapter(mContext, dividendOptionList));
    if (TextUtils.equals(mDividendOption, "Z")) {
      dividendOptionList.clear();
      dividendOptionList.add("NOT APPLICABLE");
      // The list now has one row, so position 0 is the only valid selection and the spinner is
      // disabled.
      mDividendOptionSP.setAdapter(new SpinnerAdapter(mContext, dividendOptionList, "transparent"));
      mDividendOptionSP.setClickable(false);
      mDividendOptionSP.setEnabled(false);
      mDividendOptionSP.setSelection(0);
      mDividendOption = "Z";
    } else if (TextUtils.equals(mDividendOption, "Y")) {
      mDividendOptionSP.setSelection(1);
      mDividendOptionSP.setClickable(false);
      mDividendOptionSP.setEnabled(false);
    } else if (TextUtils.equals(mDividendOption, "N")) {
      mDividendOptionSP.setSelection(2);
      mDividendOptionSP.setClickable(false);
      mDividendOptionSP.setEnabled(false);
    } else if (TextUtils.equals(mDividendOption, "X")) {
      mDividendOptionSP.setSelection(0);
      mDividendOptionSP.setClickable(true);
      mDividendOptionSP.setEnabled(true);
      // With X, mDividendOption becomes N or Y only when the parsed choice matches. Otherwise it
      // stays X with position 0 shown.
      if (TextUtils.equals(mParsedSelectedDividendOption, "N")) {
        mDividendOptionSP.setSelection(2);
        mDividendOption = "N";
      } else if (TextUtils.equals(mParsedSelectedDividendOption, "Y")) {
        mDividendOptionSP.setSelection(1);
        mDividendOption = "Y";
      } else {
        mDividendOptionSP.setSelection(0);
      }
    }
  }

  private void setupRecycleView(ArrayList<String> folioNoList1) {
    mFolioListAdapter = new SingleRecyclerViewAdapter(folioNoList1);
    mFolioListAdapter.notifyItemChanged(0);
    mFolioListRecyclerView.setAdapter(mFolioListAdapter);
    mFolioListRecyclerView.setHasFixedSize(true);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    final DividerVerticalItemDecoration itemDecoration = new DividerVerticalItemDecoration(this);
    mFolioListRecyclerView.addItemDecoration(itemDecoration);
    mFolioListRecyclerView.setLayoutManager(layoutManager);
    mFolioListAdapter.setOnItemClickListener(this);
    // When the folio already shown is in the new list, the adapter is rebuilt with that index so
    // the row appears selected. For example, the list ["A", "B"] with "B" displayed rebuilds it
    // with index 1.
    if (folioNoList1.contains(mFolioTV.getText().toString())) {
      int index = folioNoList1.indexOf(mFolioTV.getText().toString());
      mFolioListAdapter = new SingleRecyclerViewAdapter(folioNoList1, index);
      mFolioListRecyclerView.setAdapter(mFolioListAdapter);
      mFolioListAdapter.notifyItemChanged(index);
    }
  }

  private void getFolioNo() {
    if (NetworkConnection.isConnected(this)) {
      // Purchase and redemption buttons are re-enabled before the folio list request goes out.
      mPurchaseLayout.setEnabled(true);
      mPurchaseLayout.setClickable(true);
      mPurchaseLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
      mPurchaseTV.setTextColor(Color.BLACK);
      mRedemptionLayout.setEnabled(true);
      mRedemptionLayout.setClickable(true);
      mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
      mRedemptionTV.setTextColor(Color.BLACK);
      String folioNoRequest = CommonInput.getFolioNoReq(LiquidApplication.getUserEmail(), LiquidApplication.getUserPAN());
      String[] requestParam = {LiquidApplication.getTransactionAPI(), folioNoRequest};
      mProgressDialog.show();
      // The reply arrives under the folio retrieve action named here. Changing this string means
      // changing the receiver that matches it.
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void CommonAsync(String schemeCode) {
    // This local shadows the mFolioNo field and is trimmed, so the field is not updated by this
    // call.
    String mFolioNo = mFolioTV.getText().toString().trim();
    if (NetworkConnection.isConnected(this)) {
      String requestParam1 = CommonInput.getSchemeValuation(LiquidApplication.getUserEmail(), LiquidApplication.getUserPAN(), schemeCode, mFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), requestParam1};
      mProgressDialog.show();
      // The valuation reply action is the same string uploadTransaction compares with
      // mSchemeLoadingAction.
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_scheme_valuation_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getFolioNoValuation(String mFolioNo) {
    if (NetworkConnection.isConnected(this)) {
      String mFolioNoValuationReq = CommonInput.getFolioNoValuationReq(LiquidApplication.getUserEmail(), mFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), mFolioNoValuationReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getBankDetails(String mSelectedFolioNo, String mBankLoadingPosition) {

    // Stored before the connectivity check, so the field changes even when no request is sent.
    // Unlike the other loaders, this one shows no progress dialog.
    this.mBankLoadingPosition = mBankLoadingPosition;

    if (NetworkConnection.isConnected(this)) {
      String bankDetailsReq = CommonInput.getBankDetailsReq(mSelectedFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), bankDetailsReq};
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_bank_details_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void loadMobileNo() {
    if (NetworkConnection.isConnected(this)) {
      // Updates the mFolioNo field from the untrimmed folio text.
      mFolioNo = mFolioTV.getText().toString();
      String mobileReq = CommonInput.getMobileReq(LiquidApplication.getUserEmail(), mFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), mobileReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_MOBILE_NO_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getSelectedFolioNoValuation(String selectedFolioNo) {
    if (NetworkConnection.isConnected(this)) {
      String mSelectedFolioNoValuationReq = CommonInput.getFolioNoValuationReq(LiquidApplication.getUserEmail(), selectedFolioNo);
      String[] mSelectedFolioNoValuationParams = {LiquidApplication.getTransactionAPI(), mSelectedFolioNoValuationReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mSelectedFolioNoValuationParams);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getLastTrxnBrokerDetails(String schemeCode, String folioNumber) {
    if (NetworkConnection.isConnected(this)) {
      String lastBrokerDetailsReq = CommonInput.getLastBrokerDetailsReq(schemeCode, folioNumber);
      String[] mBankDerailsParams = {LiquidApplication.getTransactionAPI(), lastBrokerDetailsReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_get_last_broker_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mBankDerailsParams);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void uploadTransaction() {
    try {
      // A Purchase with seek bar progress above 6 is refused. The bar is put back to 5 and the
      // amount text is cleared.
      if ((mAmountSB.getProgress() > 6) && (TextUtils.equals(mTransactionType, "Purchase"))) {
        Configuration.warningAlertDialog(mContext, "Select amount to Invest");
        mAmountSB.setProgress(5);
        mAmountUnitTV.setText("");
        return;
      }
      mFolioNo = mFolioTV.getText().toString();
      mSchemeCode = "";
      // When the spinner is visible, the scheme code comes from its selected row. When only the
      // single scheme name is shown, it comes from entry 0. The valuation list takes precedence
      // over the scheme details list in both cases.
      if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
        if (schemeValuationObjectsList.size() > 0) {
          int selectedSchemeCodePosition = mSchemeDetailSP.getSelectedItemPosition();
          mSchemeCode = schemeValuationObjectsList.get(selectedSchemeCodePosition).getApiParameter().getmSchemecode();
        } else if (schemeCodeDetailsResults.size() > 0) {
          int selectedSchemeCodePosition = mSchemeDetailSP.getSelectedItemPosition();
          mSchemeCode = schemeCodeDetailsResults.get(selectedSchemeCodePosition).getApiParameter().getmSchemeCode();
        }
      } else if (mSchemeNameTV.getVisibility() == View.VISIBLE) {
        if (schemeValuationObjectsList.size() > 0) {
          mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode().trim();
        } else if (schemeCodeDetailsResults.size() > 0) {
          mSchemeCode = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeCode().trim();
        }
      }
      // All bank fields come from the same BankDetailsList entry, so they always describe one
      // account.
      mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
      mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
      mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
      mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
      mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
      mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
      mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
      mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
      // Strips grouping commas and the rupee sign (U+20B9). For example, "₹1,00,000" becomes
      // "100000".
      mAmount = mAmountUnitTV.getText().toString().replaceAll("\\,", "").replaceAll("\\u20B9", "").trim();
      // With no mobile numbers loaded, this pass only starts the load, and mMobileNo keeps
      // whatever value it held before.
      if (mobileNoList.size() > 0) {
        mMobileNo = mobileNoList.get(mSelectedMobilePosition).trim();
      } else {
        loadMobileNo();
      }
      mPaymentMech = "WEB";
      trxntype = "P";
      double transactionAmount = 0;
      // "ALL UNITS" is sent as "ALL" and transactionAmount stays 0, so the UPI limit check below
      // never applies to it.
      if (mAmount.contains("ALL UNITS")) {
        mAmount = "ALL";
      } else if (!Configuration.isEmptyOrNull(mAmount)) {
        transactionAmount = Double.parseDouble(mAmount);
      }
      // Checks run in order and only the first failing one shows an alert. Plan type and scheme
      // plan are required only when no valuation entries exist.
      if (Configuration.isEmptyOrNull(mFolioNo)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Folio No");
      } else if (Configuration.isEmptyOrNull(mPlanType) && (schemeValuationObjectsList.size() == 0)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Plan Type");
      } else if (Configuration.isEmptyOrNull(mSchemePlan) && (schemeValuationObjectsList.size() == 0)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Scheme Plan");
      } else if (Configuration.isEmptyOrNull(mSchemeCode)) {
        Configuration.warningAlertDialog(mContext, "Please Select a SchemeCode");
      } else if (Configuration.isEmptyOrNull(mDividendOption)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Dividend Option");
      } else if (Configuration.isEmptyOrNull(mAmount)) {
        Configuration.warningAlertDialog(mContext, "Please Enter Amount/Units");
      } else if (Configuration.isEmptyOrNull(mBankName) || TextUtils.equals(mBankName, "-- Select Bank Name--")) {
        Configuration.warningAlertDialog(mContext, "Please check Bank Name");
      } else if (Configuration.isEmptyOrNull(mMobileNo) || TextUtils.equals(mMobileNo, "-- Select Mobile No --")) {
        Configuration.warningAlertDialog(mContext, "Please Select Mobile No");
      } else if (TextUtils.equals(mPayType, "UPI") && (transactionAmount > 100000)) {
        Configuration.warningAlertDialog(mContext, "Maximum amount limit applicable for UPI Payment is Rs.100000.Please re-enter");
      } else if (TextUtils.equals(mTransactionType, "Redeem")) {
        String availableAmount = "";
        // Available amount and the IMPS flag are read from whichever list the last scheme load
        // filled, as recorded in mSchemeLoadingAction.
        if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_valuation_result_receiver")) {
          if (schemeValuationObjectsList.size() > 0) {
            int selectedSchemCodePosition = 0;
            if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
              selectedSchemCodePosition = mSchemeDetailSP.getSelectedItemPosition();
            }
            availableAmount = schemeValuationObjectsList.get(selectedSchemCodePosition).getApiParameter().getmAvailAmount();
            mIMPSRedemptionAllowed = schemeValuationObjectsList.get(selectedSchemCodePosition).getApiParameter().getmIMPSRedemptionAllowed();
          }
        } else if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_details_result_receiver")) {
          if (schemeCodeDetailsResults.size() > 0) {
            int selectedSchemCodePosition = 0;
            if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
              selectedSchemCodePosition = mSchemeDetailSP.getSelectedItemPosition();
            }
            availableAmount = schemeCodeDetailsResults.get(selectedSchemCodePosition).getApiParameter().getAvailAmount();
            mIMPSRedemptionAllowed = schemeCodeDetailsResults.get(selectedSchemCodePosition).getApiParameter().getmIMPSRedemptionAllowed();
          }
        }
        // Only amount-based redemptions are compared with the available amount. A value equal to
        // it passes, as does any value when the available amount is empty.
        if (TextUtils.equals(mRedemptionType, "amount")) {
          if (!Configuration.isEmptyOrNull(availableAmount)) {
            Double availableVal = Double.parseDouble(availableAmount);
            if (!Configuration.isEmptyOrNull(mAmount)) {
              Double redeemVal = Double.valueOf(Double.parseDouble(mAmount));
              if (redeemVal > availableVal) {
                Configuration.warningAlertDialog(mContext, "Entered Amount should be lesser than Available Amount " + Configuration.getFormattedAmountString(availableAmount));
                return;
              }
            }
          }
        }
        // When IMPS is allowed, the redemption dialog (mode 1) is shown and trxntype is left as
        // "P" here. Otherwise the transaction type becomes "R" and FATCA status is checked
        // directly.
        if (mIMPSRedemptionAllowed.equalsIgnoreCase("Y")) {
          new RedemptionAlertDialog().showDialog(this, this, 1);
        } else {
          trxntype = "R";
          checkFATCAStatus();
        }
      } else {
        // The minimum purchase amount and plan type use the same list precedence and row choice as
        // the scheme code above.
        String minAmount = "", schePlanType = "";
        if (schemeValuationObjectsList.size() > 0) {
          if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
            minAmount = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmPurchaseMinValue();
            schePlanType = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getPlanType();
          } else {
            minAmount = schemeValuationObjectsList.get(0).getApiParameter().getmPurchaseMinValue();
            schePlanType = schemeValuationObjectsList.get(0).getApiParameter().getPlanType();
          }
        } else if (schemeCodeDetailsResults.size() > 0) {
          if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
            minAmount = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmNewPurchMinValue();
            schePlanType = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmPlanType();
          } else {
            minAmount = schemeCodeDetailsResults.get(0).getApiParameter().getmNewPurchMinValue();
            schePlanType = schemeCodeDetailsResults.get(0).getApiParameter().getmPlanType();
          }
        }
        if (!Configuration.isEmptyOrNull(minAmount)) {
          Double minVal = Double.parseDouble(minAmount);
          if (!Configuration.isEmptyOrNull(mAmount)) {
            Double purchaseVal = Double.valueOf(Double.parseDouble(mAmount));
            // An amount equal to the minimum is accepted. Below it, the bar is reset to 5 and the
            // amount is cleared, as for the seek bar check.
            if (purchaseVal < minVal) {
              Configuration.warningAlertDialog(mContext, "Entered Amount should be greater than Minimum Amount " + Configuration.getFormattedAmountString(minAmount));
              mAmountSB.setProgress(5);
              mAmountUnitTV.setText("");
              return;
            }
          }
        }
        // A dashboard purchase of plan type R goes through BrokerDialog first. Request code 15
        // identifies that result. All other purchases go straight to the FATCA check.
        if (TextUtils.equals(mSchemePurchaseThrough, "dashboard")
            && TextUtils.equals(schePlanType, "R")) {
          Intent fatcaIntent = new Intent(getApplicationContext(), BrokerDialog.class);
          fatcaIntent.putExtra("extra_broker_loading_type", "buy_new_scheme");
          fatcaIntent.putExtra("extra_broker_code", mBrokerDetailTV.getText().toString().trim());
          fatcaIntent.putExtra("folio_no", mFolioNo);
          fatcaIntent.putExtra("scheme_code", mSchemeCode);
          startActivityForResult(fatcaIntent, 15);
        } else {
          trxntype = "P";
          checkFATCAStatus();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
