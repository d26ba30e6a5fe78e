/*
 * Shows a purchase form for one scheme as a dialog-styled activity and hands the entered purchase
 * details back to the caller. onCreate reads the valuation and bank lists from the launching
 * intent, fills the scheme name, plan type and minimum amount from the first valuation entry, and
 * requests the folio's mobile numbers. Amount entry and broker selection run in child activities
 * whose results come back through onActivityResult. Replies to the mobile-number and FATCA
 * requests arrive as broadcasts on one action, told apart by their "service_result" extra. Submit
 * validates the form and runs the FATCA check, and sendResult finishes with the collected fields.
 */
package com.norvitro.ux.dialog;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.SpinnerAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.CheckFATCAStatusResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Constants;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;
import com.norvitro.ux.activity.FATCACheckActivity;

import java.util.ArrayList;

/**
 * Its fields are shared across onCreate, the click handler, onActivityResult and the broadcast
 * receiver. Values such as mPlanType, mMobileNo and the broker codes are set in one callback and
 * read in another.
 */
public class PurchaseDialog extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * mobileNoList holds the raw numbers and mobileNoMaskList the display forms at the same
     * indexes. Both are rebuilt on each mobile-number broadcast, and a spinner position indexes
     * straight into mobileNoList.
     */
    private ArrayList<String> mobileNoList;
    private ArrayList<String> mobileNoMaskList;
    private ArrayList<ValuationDetailResult> valuationObjectsList;

    /**
     * Taken from the first valuation entry. The value "R" turns on the broker section, the broker
     * picker and the broker/EUIN checks in purchaseAction.
     */
    private String mPlanType;
    private ProgressDialog mProgressDialog;
    private Context mContext;
    private TextView mSchemeNameTV, mBankNameTV, mDoMoreTV, mMobileNoTV, mTermsConditonTV;
    private Button mSubmitBTN;
    private ImageView mCloseIV, mBrokerCodeIV;
    private Spinner mMobileNoSP;
    private EditText mPurchase_AmountET, mBrokerCodeET;
    /**
     * mMinimumAmount comes from the first valuation entry and is passed to the amount screen as
     * "minimum_purchase_amt".
     */
    private String mMinimumAmountLabel, mMinimumAmount;
    /**
     * mEuinNo and mEuinDetails are set only from the broker picker result. mEuinDetails equal to
     * "Y" keeps the EUIN declaration box ticked in the checkbox listener.
     */
    private String mMobileNo, mEuinNo, mEuinDetails;

    private TextInputLayout mAmountTILayout;
    /**
     * sendResult returns this as a string in "extra_bank_position", for example "0" for the first
     * bank entry.
     */
    private int mBankSelectedPosition = 0;
    private String mPurchaseAmount;

    private ArrayList<BankdetailsResult> bankDetailsObjectsList;
    private ArrayList<String> bankNameList;
    private LinearLayout mBrokerLayout;
    private EditText mBrokerSelectET, mEUINET, mSubBrokerCodeET, mSubBrokerARNCodeET;
    private TextInputLayout mEUINTILayout;
    private CheckBox mEUINCB;
    private String mBrokerCode, mSubBrokerCode, mSubBrokerARNCode, mMinorFlag;

    /**
     * ************************************************************************
     * C:onCreate
     * M:onCreate(Bundle savedInstanceState)
     *
     * @param savedInstanceState
     * @Output: set up UI components for Purchase
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops taps outside the window from closing it. Together with the empty onBackPressed,
        // the screen leaves only through close, "do more" or a finished submit.
        this.setFinishOnTouchOutside(false);
        // Must run before setContentView below, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // A transparent window background lets the layout float like a dialog over the previous
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered before any request starts, so the mobile-number reply requested later in
        // onCreate cannot arrive unheard. RECEIVER_NOT_EXPORTED keeps out broadcasts from other
        // apps. It is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mPurchaseResultReceiver, new IntentFilter("com.liquid.LIQUID_PURCHASE_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        setContentView(R.layout.dialog_purchase);
        mContext = PurchaseDialog.this;

        /*calling method which contain initilize view component*/
        initView();

        // Built before loadMobileNo runs, because loadMobileNo shows this dialog.
        mProgressDialog = Utils.generateProgressDialog(mContext, false);
        if (getIntent().getExtras() != null) {
            valuationObjectsList = new ArrayList<>();
            bankDetailsObjectsList = new ArrayList<>();
            // Both lists are read from the launching intent under these keys.
            valuationObjectsList = getIntent().getExtras().getParcelableArrayList("response_list");
            bankDetailsObjectsList = getIntent().getExtras().getParcelableArrayList("bank_detail_response_list");

            // Only the first valuation entry is read. It supplies the scheme name, plan type and
            // minimum amount here, and the folio number and scheme code wherever a request or
            // picker needs them.
            if (valuationObjectsList.size() > 0) {
                String schemeName = valuationObjectsList.get(0).getApiParameter().getmLongName();
                mSchemeNameTV.setText(schemeName);
                mPlanType = valuationObjectsList.get(0).getApiParameter().getPlanType();
                mMinimumAmount = valuationObjectsList.get(0).getApiParameter().getmPurchaseMinValue();
            }

            //load MobileNo List:
            loadMobileNo(valuationObjectsList.get(0).getApiParameter().getmFolioNo());
            // TextUtils.equals accepts null, so a missing plan type hides the broker section like
            // any value other than "R".
            if (TextUtils.equals(mPlanType, "R")) {
                mBrokerLayout.setVisibility(View.VISIBLE);
            } else
                mBrokerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ****************************************************************************
     * Function initView
     * Initializing all view of xml file
     */
    private void initView() {
        mSubmitBTN = findViewById(R.id.submit_btn);
        mCloseIV = findViewById(R.id.close_iv);
        mDoMoreTV = findViewById(R.id.do_more_txt);
        mSchemeNameTV = findViewById(R.id.purchase_scheme_name_tv);
        mPurchase_AmountET = findViewById(R.id.purchase_amt_et);
        mAmountTILayout = findViewById(R.id.amount_layout);
        mMobileNoTV = findViewById(R.id.purchase_mobile_no_tv);
        mMobileNoSP = findViewById(R.id.purchase_mobile_no_sp);
        mTermsConditonTV = findViewById(R.id.terms_conditon_tv);
        mBankNameTV = findViewById(R.id.bank_name_tv);
        mBrokerLayout = findViewById(R.id.broker_layout);
        TextInputLayout mBrokerCodeTILayout = findViewById(R.id.broker_code_til_layout);
        mBrokerCodeET = findViewById(R.id.broker_code_et);
        mBrokerCodeIV = findViewById(R.id.broker_code_iv);
        TextInputLayout mSubBrokerARNCodeTILayout = findViewById(R.id.sub_broker_arn_code_til_layout);
        mSubBrokerARNCodeET = findViewById(R.id.sub_broker_arn_code_et);
        TextInputLayout mSubBrokerCodeLayout = findViewById(R.id.sub_broker_code_layout);
        mSubBrokerCodeET = findViewById(R.id.sub_broker_code_et);
        mEUINTILayout = findViewById(R.id.euin_layout);
        mEUINET = findViewById(R.id.euin_et);
        mEUINCB = findViewById(R.id.euin_cb);

        mCloseIV.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);
        mDoMoreTV.setOnClickListener(this);
        mTermsConditonTV.setOnClickListener(this);
        mPurchase_AmountET.setOnClickListener(this);
        mBrokerCodeIV.setOnClickListener(this);
        mMobileNoTV.setOnClickListener(this);
        // Ticking the box disables and clears the EUIN field. Unticking re-enables it. If the last
        // broker result set mEuinDetails to "Y", the listener ticks the box again at once, so it
        // cannot stay unticked. setChecked(true) re-enters this listener, which then takes the
        // ticked branch.
        mEUINCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEUINET.setEnabled(false);
                    mEUINET.setText("");
                    mEUINTILayout.setError(null);
                } else {
                    mEUINET.setEnabled(true);
                    if (TextUtils.equals(mEuinDetails, "Y")) {
                        mEUINET.setEnabled(false);
                        mEUINET.setText("");
                        mEUINTILayout.setError(null);
                        mEUINCB.setChecked(true);
                    } else {
                        // Fills the field from mEuinDetails. After a broker result that took the
                        // else branch in onActivityResult, that value is "", so the field ends
                        // empty.
                        mEUINET.setText(mEuinDetails);
                        mEUINCB.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * ***********************************************************************************
     * Function onClick
     * M:void onClick(View v)
     * In interface:View.OnClickListener
     * Genral Click  event fire
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // The broker picker opens only for plan type "R". Its result returns under request
            // code INTENT_LAST_BROKER_SELECTION.

            case R.id.broker_code_iv:
            case R.id.broker_code_et:
                // The broker picker opens only for plan "R". Tapping the broker fields does
                // nothing for other plans.
                if (TextUtils.equals(mPlanType, "R")) {
                    intent = new Intent(getApplicationContext(), BrokerDialog.class);
                    intent.putExtra("extra_broker_loading_type", "buy_new_scheme");
                    intent.putExtra("folio_no", valuationObjectsList.get(0).getApiParameter().getmFolioNo());
                    intent.putExtra("scheme_code", valuationObjectsList.get(0).getApiParameter().getmSchemecode());
                    startActivityForResult(intent, Constants.INTENT_LAST_BROKER_SELECTION);
                }
                break;

            case R.id.do_more_txt:
            case R.id.close_iv:
                // Close and "do more" both finish with RESULT_OK and action "do_more", so the
                // caller gets the same result from either.
                intent = new Intent();
                intent.putExtra("extra_transaction_action", "do_more");
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.purchase_mobile_no_tv:
                // Tapping the label fetches the numbers again only while it shows the placeholder,
                // which happens after an empty list or an error reply.
                if (TextUtils.equals(mMobileNoTV.getText().toString().trim(), "-- Select Mobile No --")) {
                    loadMobileNo(valuationObjectsList.get(0).getApiParameter().getmFolioNo());
                }
                break;

            case R.id.purchase_amt_et:
                // Amount entry uses request code 3. The current amount, the minimum and the broker
                // and EUIN values are passed along with it.
                intent = new Intent(getApplicationContext(), AmountUnit.class);
                intent.putExtra("extra_transaction_action", "purchase");
                intent.putExtra("mFlagStatus", true);
                intent.putExtra("minimum_purchase_amt", mMinimumAmount);
                intent.putExtra("Redeem_Amount", mPurchase_AmountET.getText().toString().trim());
                intent.putExtra("mPurchase", "Purchase");
                intent.putExtra("extra_broker_code", mBrokerCode);
                intent.putExtra("extra_sub_broker_arn_code", mSubBrokerARNCode);
                intent.putExtra("extra_sub_broker_code", mSubBrokerCode);
                intent.putExtra("extra_euin_detail", mEuinDetails);
                startActivityForResult(intent, 3);
                break;

            case R.id.submit_btn:
                purchaseAction();
                break;

            case R.id.terms_conditon_tv:
                startActivity(new Intent(PurchaseDialog.this, TandCDialog.class));
                break;
        }
    }

    /**
     * **********************************************************************
     * Function onItemSelected
     * M:void onItemSelected(AdapterView<?> parent, View v, int i, long l)
     * <p>
     * In interface:AdapterView.OnItemSelectedListener
     * parent – The AdapterView where the selection happened
     * v – The view within the AdapterView that was clicked
     * i – The position of the view in the adapter
     * l – The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.purchase_mobile_no_sp:
                // Stores the raw number at the same index as the masked entry the user picked.
                mMobileNo = mobileNoList.get(position).trim();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // nothing to do when no item is selected
    }

    /**
     * *****************************************************************************
     * Function purchaseAction
     * M:void purchaseAction()
     * On Click of Submit Button this method validates the input and starts the FATCA check
     */
    private void purchaseAction() {
        mPurchaseAmount = mPurchase_AmountET.getText().toString().trim();

        // Clears the number, then reads it from whichever widget is visible: the spinner's
        // selection, or the first list entry when the single label holds a real number. The
        // placeholder leaves it empty, so the check below fails.
        mMobileNo = "";
        if (mMobileNoSP.getVisibility() == View.VISIBLE) {
            mMobileNo = mobileNoList.get(mMobileNoSP.getSelectedItemPosition()).trim();
        } else if (mMobileNoTV.getVisibility() == View.VISIBLE) {
            if (!TextUtils.equals(mMobileNoTV.getText().toString().trim(), "-- Select Mobile No --")) {
                mMobileNo = mobileNoList.get(0).trim();
            }
        }

        // The checks run in order and stop at the first failure. For example, an empty amount
        // reports only the amount error, even if the mobile number is also missing.
        if (Configuration.isEmptyOrNull(mPurchaseAmount)) {
            Configuration.showError(mAmountTILayout, "Please enter Purchase Amount");
            mPurchase_AmountET.requestFocus();

        } else if (Configuration.isEmptyOrNull(mMobileNo)) {
            Configuration.warningAlertDialog(mContext, "Please Select Mobile No");

        } else if (TextUtils.equals(mPlanType, "R") && Configuration.isEmptyOrNull(mBrokerCodeET.getText().toString().trim())) {
            Configuration.warningAlertDialog(mContext, "Please enter Broker Code");

        } else if (TextUtils.equals(mPlanType, "R") && !mEUINCB.isChecked() && Configuration.isEmptyOrNull(mEuinNo)) {
            Configuration.showError(mEUINTILayout, "Enter Broker EUIN or select the EUIN declaration.");
            mEUINET.requestFocus();

        } else if (TextUtils.equals(mPlanType, "R") && !Configuration.isEmptyOrNull(mEuinNo) && !mEUINCB.isChecked() && mEuinNo.length() < 7) {
            Configuration.showError(mEUINTILayout, "Enter valid EUIN.(E followed by 6 numeric digits.)");
            mEUINET.requestFocus();

        } else {

            // After the keyboard is hidden, the FATCA reply arrives in the receiver. It either
            // opens FATCACheckActivity or calls sendResult.
            Configuration.hideSoftKeyboard(getApplicationContext(), mSubmitBTN);
            /*Call fatca check status:*/
            checkFATCAStatus();
        }
    }

    /*On Dialog Result :*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the amount screen started from the amount field.
        if (requestCode == 3) {

            if (data != null) {
                // The amount returns under "Redeem_Amount". A missing or empty value keeps the
                // current text.
                String mAmount = data.getStringExtra("Redeem_Amount");
                if (!Configuration.isEmptyOrNull(mAmount)) {
                    mPurchase_AmountET.setText(mAmount);
                    Configuration.hideError(mAmountTILayout);
                }

                // For plan "R", a returned amount leads straight into the broker picker. This
                // branch runs whenever data is non-null, whatever the resultCode.
                mPlanType = valuationObjectsList.get(0).getApiParameter().getPlanType();
                if (TextUtils.equals(mPlanType, "R")) {
                    Intent intent = new Intent(getApplicationContext(), BrokerDialog.class);
                    intent.putExtra("folio_no", valuationObjectsList.get(0).getApiParameter().getmFolioNo());
                    intent.putExtra("scheme_code", valuationObjectsList.get(0).getApiParameter().getmSchemecode());
                    intent.putExtra("extra_broker_loading_type", "buy_new_scheme");
                    startActivityForResult(intent, Constants.INTENT_LAST_BROKER_SELECTION);
                }
            }

        } else if (requestCode == Constants.INTENT_LAST_BROKER_SELECTION) {
            // resultCode is not checked here, so any non-null data from the picker is applied.
            if (data != null) {
                mBrokerCode = data.getStringExtra("extra_broker_code");
                mSubBrokerARNCode = data.getStringExtra("extra_sub_broker_arn_code");
                mSubBrokerCode = data.getStringExtra("extra_sub_broker_code");
                mEuinNo = data.getStringExtra("extra_euin");
                mEuinDetails = data.getStringExtra("extra_euin_detail");
                mBrokerLayout.setVisibility(View.VISIBLE);
                mBrokerCodeET.setText(mBrokerCode);
                mSubBrokerARNCodeET.setText(mSubBrokerARNCode);
                mSubBrokerCodeET.setText(mSubBrokerCode);
                mEUINET.setText(mEuinNo);


                // Declaration mode applies when there is no EUIN and the detail is "Y". Ticking a
                // previously unticked box runs the listener, which disables and clears the field.
                if (Configuration.isEmptyOrNull(mEuinNo) && TextUtils.equals(mEuinDetails, "Y")) {
                    mEUINET.setEnabled(true);
                    mEUINTILayout.setError(null);
                    mEUINCB.setChecked(true);
                } else {
                    // Order matters here. setChecked(false) fires the listener while mEuinDetails
                    // still holds the new value, before it is cleared below. setText afterwards
                    // restores any EUIN the listener cleared. Clearing mEuinDetails makes
                    // sendResult return an empty detail.
                    mEUINET.setEnabled(false);
                    mEUINCB.setChecked(false);
                    mEUINET.setText(mEuinNo);
                    mEuinDetails = "";
                    mEUINTILayout.setError(null);
                }
            }
        }

    }

    /*Receiver gets the results of the mobile number and FATCA requests*/
    private BroadcastReceiver mPurchaseResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), "com.liquid.LIQUID_PURCHASE_RECEIVER_ACTION")) {
                    String mStatus = intent.getStringExtra("service_status");
                    String mResultType = intent.getStringExtra("service_result");

                    if (TextUtils.equals(mStatus, "success")) {
                        if (TextUtils.equals(mResultType, "liquid_fatca_result_receiver")) {
                            ArrayList<CheckFATCAStatusResult> checkFATCAStatusList = intent.getParcelableArrayListExtra("response_list");
                            // A non-empty FATCA list opens FATCACheckActivity with request code
                            // 40, passing the list, the first entry's pop message and "trxn" "P".
                            // An empty list goes straight to sendResult.
                            if (checkFATCAStatusList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                Bundle mBundle = new Bundle();
                                mBundle.putParcelableArrayList("response_list", checkFATCAStatusList);
                                mBundle.putString("message", checkFATCAStatusList.get(0).getPopMessage());
                                mBundle.putString("trxn", "P");
                                Intent mIntent = new Intent(PurchaseDialog.this, FATCACheckActivity.class);
                                mIntent.putExtras(mBundle);
                                startActivityForResult(mIntent, 40);
                            } else {
                                sendResult();
                            }

                        } else if (TextUtils.equals(mResultType, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            ArrayList<String> mobileNoLst = intent.getStringArrayListExtra("response_list");
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskList = new ArrayList<>();
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (mobileNoLst.size() > 0) {
                                // each entry is "number~maskedNumber"
                                for (int i = 0; i < mobileNoLst.size(); i++) {
                                    // Each entry must hold "~". Without it, mobileNumber[1] throws,
                                    // and the catch below drops the rest of this broadcast.
                                    String[] mobileNumber = mobileNoLst.get(i).split("~");
                                    mobileNoList.add(mobileNumber[0]);
                                    mobileNoMaskList.add(mobileNumber[1]);
                                }

                                // With more than one number, a spinner of the masked forms
                                // replaces the label. With exactly one, that number is stored at
                                // once and its masked form is shown in the label.
                                if (mobileNoMaskList != null && mobileNoMaskList.size() > 1) {
                                    SpinnerAdapter adapter = new SpinnerAdapter(mContext, mobileNoMaskList);
                                    mMobileNoSP.setAdapter(adapter);
                                    mMobileNoSP.setVisibility(View.VISIBLE);
                                    mMobileNoTV.setVisibility(View.GONE);
                                } else {
                                    mMobileNo = mobileNoList.get(0).trim();
                                    mMobileNoSP.setVisibility(View.GONE);
                                    mMobileNoTV.setVisibility(View.VISIBLE);
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                }
                            } else {
                                // An empty list shows the placeholder. purchaseAction treats the
                                // placeholder as no number, and tapping the label then retries the
                                // fetch.
                                mMobileNoSP.setVisibility(View.GONE);
                                mMobileNoTV.setVisibility(View.VISIBLE);
                                mMobileNoTV.setText("-- Select Mobile No --");
                            }
                        }

                    } else if (TextUtils.equals(mStatus, "Error")) {
                        // A FATCA error only shows the message and leaves the form open. A
                        // mobile-number error clears the stored number and shows the placeholder.
                        String mMessage = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(mResultType, "liquid_fatca_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, mMessage);
                        } else if (TextUtils.equals(mResultType, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            mMobileNo = "";
                            mMobileNoSP.setVisibility(View.GONE);
                            mMobileNoTV.setVisibility(View.VISIBLE);
                            mMobileNoTV.setText("-- Select Mobile No --");
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * *******************************************************************
     * Function onDestroy
     * M:onDestroy()
     * Unregester receiver onDestroy method
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Without it, the activity would leak the receiver.
        unregisterReceiver(mPurchaseResultReceiver);
    }

    /**
     * ==================================================================
     * M:sendResult()
     * Sending result back to the calling activity
     */
    private void sendResult() {
        // The broker codes are read from the edit texts, while the EUIN values come from the
        // stored picker results. The activity then finishes.
        Intent intent = new Intent();
        intent.putExtra("extra_transaction_action", "purchase");
        intent.putExtra("extra_plan_type", mPlanType);
        intent.putExtra("amount", mPurchaseAmount);
        intent.putExtra("extra_broker_code", mBrokerCodeET.getText().toString().trim());
        intent.putExtra("extra_sub_broker_arn_code", mSubBrokerARNCodeET.getText().toString().trim());
        intent.putExtra("extra_sub_broker_code", mSubBrokerCodeET.getText().toString().trim());
        intent.putExtra("extra_euin", mEuinNo);
        intent.putExtra("extra_euin_detail", mEuinDetails);
        intent.putExtra("extra_bank_position", String.valueOf(mBankSelectedPosition));
        intent.putExtra("mobile_no_list_data", mMobileNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * ****************************************************************************************
     * C:Mobile No List
     * M:loadMobileNo()
     * This Asytask is called to fetch MobileNo list.
     */
    private void loadMobileNo(String mFolioNumber) {
        // When offline, the user sees only a warning. No request is sent and the progress dialog
        // stays hidden.
        if (NetworkConnection.isConnected(this)) {
            // The request body is built from the user's email and the folio, then sent with the
            // transaction API address as a two-element array.
            String body = CommonInput.getMobileReq(LiquidApplication.getUserEmail(), mFolioNumber);
            String[] mRequest = {LiquidApplication.getTransactionAPI(), body};
            mProgressDialog.show();

            // The action matches the one registered in onCreate, and the tag is the
            // "service_result" value the receiver tests for mobile-number replies.
            new CommonAsynTask(mContext, "com.liquid.LIQUID_PURCHASE_RECEIVER_ACTION", "com.liquid.LIQUID_MOBILE_NO_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mRequest);

        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * ****************************************************************************************
     * Class AsyncTask
     * M:checkFATCAStatus()
     * This Asytask is called to Check FATCA check
     */
    private void checkFATCAStatus() {

        // The FATCA request uses the first valuation entry's folio and the same "P" the receiver
        // later sends as "trxn".
        String mCheckFatcaReq = CommonInput.getFactcaStatusReq(valuationObjectsList.get(0).getApiParameter().getmFolioNo(), "P");
        String[] FactcaStatusInput = {LiquidApplication.getTransactionAPI(), mCheckFatcaReq};

        // When offline, the user sees a warning and the form stays open for another submit.
        if (NetworkConnection.isConnected(this)) {
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_PURCHASE_RECEIVER_ACTION", "liquid_fatca_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FactcaStatusInput);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * Back is ignored, so the screen closes only through close, "do more" or a completed submit.
     */
    @Override
    public void onBackPressed() {
        /*Do Nothing*/
    }

}
