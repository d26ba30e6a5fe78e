/*
 * Collects a redemption request for the first holding in the passed valuation list and returns it
 * to the caller as an activity result. onCreate reads the valuation and bank lists from the
 * launching intent, fills in the limits and the bank choice, and starts a mobile-number lookup.
 * The seek bar opens AmountUnit for an amount (left end) or for units (right end), and its reply
 * fills the read-only amount field. Submitting checks the amount and starts a FATCA status check.
 * Both network calls report back through one broadcast receiver, told apart by the service_result
 * extra, and the final result is sent either from that receiver or after FATCACheckActivity
 * returns.
 */
package com.norvitro.ux.dialog;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;
import com.norvitro.ux.activity.FATCACheckActivity;

import java.util.ArrayList;

/**
 * Acts as the listener for its own buttons, seek bar and both spinners, so each callback tells the
 * sources apart by view id.
 */
public class RedeemDialog extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    private TextView mSchemeNameTV,mDoMoreTV,mBankNameTV,mMobileNoTV,mMinAmountTV,mMaxAmountTV,mTermsConditonTV;
    private EditText mAmountET;
    private Spinner mBankNameSP,mMobileNoSP;
    private Button mSubmitBTN;
    private ImageView mCloseIV;
    private Context mContext;
    private TextInputLayout mAmountLayout;
    private SeekBar seekBar;
    /**
     * Last progress the seek bar reported; because snapping calls setProgress and re-enters
     * onProgressChanged, it settles on 0, 5 or 10 after a snap, and onStopTrackingTouch acts on
     * that value.
     */
    int seekBarProgress=0;
    /**
     * Limits are kept as strings because they are passed straight to AmountUnit as intent extras.
     */
    private String mMin_Redeem_Amt,mClear_Redeem_Amt;
    private String mMin_Redeem_Units,mMax_Redeem_Units;
    private RelativeLayout mAmountDetailsLayout;
    /**
     * mRedemptionType is copied from the AmountUnit reply and returned unchanged in sendResult.
     */
    private String mMobileNo,mRedemptionType;
    /**
     * Parallel lists with the same index: the raw number sent with the result and the masked form
     * shown on screen.
     */
    private ArrayList<String> mobileNoList, mobileNoMaskedList;
    private ProgressDialog mProgressDialog;
    private ArrayList<ValuationDetailResult> valuationObjectsList;
    private ArrayList<BankdetailsResult> bankDetailsObjectsList;
    /**
     * Index into bankDetailsObjectsList, returned to the caller as a string in sendResult.
     */
    private int mBankSelectedPosition=0;
    private ArrayList<String> bankNameList ;

    private String mMinorFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the empty onBackPressed, this leaves close, do more and submit as the only
        // ways out.
        setFinishOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered before any request is sent so no reply is missed; not exported, so only
        // broadcasts from this app arrive, and it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, this.mRedeemResultReceiver, new IntentFilter("com.liquid.LIQUID_REDEEM_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);

        setContentView(R.layout.dialog_redeem);
        mContext=this;

        initView();
        // This progress dialog is the one loadMobileNo shows; checkFATCAStatus replaces it with a
        // new one.
        mProgressDialog = Utils.generateProgressDialog(mContext, false);
        if (getIntent().getExtras() != null) {
            valuationObjectsList = new ArrayList<>();
            bankDetailsObjectsList = new ArrayList<>();

            valuationObjectsList = getIntent().getExtras().getParcelableArrayList("response_list");
            bankDetailsObjectsList = getIntent().getExtras().getParcelableArrayList("bank_detail_response_list");
            // Limits, units and scheme name all come from the first valuation entry only.
            mMin_Redeem_Amt = String.valueOf(valuationObjectsList.get(0).getApiParameter().getmPurchaseMinValue());
            mClear_Redeem_Amt = String.valueOf(valuationObjectsList.get(0).getApiParameter().getmAvailAmount());
            String minAmount  = getResources().getString(R.string.min_amount_label)+ " " + Configuration.getFormattedAmountString(mMin_Redeem_Amt);
            String maxAmount  = getResources().getString(R.string.clear_amount_label)+ " " + Configuration.getFormattedAmountString(mClear_Redeem_Amt);
            mMinAmountTV.setText(minAmount);
            mMaxAmountTV.setText(maxAmount);
            mMin_Redeem_Units = valuationObjectsList.get(0).getApiParameter().getmRedeemMinUnitsValue();
            mMax_Redeem_Units = valuationObjectsList.get(0).getApiParameter().getmAvilUnits();

            if (valuationObjectsList.size()>0){
                String longName= valuationObjectsList.get(0).getApiParameter().getmLongName();
                mSchemeNameTV.setText(longName);
                // Starts the lookup in the background; the numbers arrive later through
                // mRedeemResultReceiver.
                loadMobileNo(valuationObjectsList.get(0).getApiParameter().getmFolioNo());
            }

            // With several banks each spinner row reads "bankname/acno/actypecode", added in list
            // order, so the spinner position is also the index into bankDetailsObjectsList.
            if (bankDetailsObjectsList.size()>1){
                mBankNameSP.setVisibility(View.VISIBLE);
                mBankNameTV.setVisibility(View.GONE);
                bankNameList=new ArrayList<>();

                for (int i = 0; i < bankDetailsObjectsList.size(); i++) {
                    String bankNameAccNo=bankDetailsObjectsList.get(i).getApiParameter().getBankname()+ "/" + bankDetailsObjectsList.get(i).getApiParameter().getAcno()+ "/" + bankDetailsObjectsList.get(i).getApiParameter().getActypecode();
                    bankNameList.add(bankNameAccNo);
                }

                if (bankNameList.size()>1){
                    SpinnerAdapter adapter = new SpinnerAdapter(mContext, bankNameList);
                    mBankNameSP.setAdapter(adapter);
                }
            }else {
                // With a single bank the entry at index 0 is shown as plain text and the position
                // stays 0.
                String bankNameAccNo = bankDetailsObjectsList.get(0).getApiParameter().getBankname()+ "/" + bankDetailsObjectsList.get(0).getApiParameter().getAcno()+ "/" + bankDetailsObjectsList.get(0).getApiParameter().getActypecode();
                mBankNameSP.setVisibility(View.GONE);
                mBankNameTV.setVisibility(View.VISIBLE);
                mBankNameTV.setText(bankNameAccNo);
                mBankSelectedPosition = 0 ;
            }
        }


    }

    private void initView() {
        mSubmitBTN = findViewById(R.id.submit_btn);
        mCloseIV = findViewById(R.id.close_iv);
        mDoMoreTV = findViewById(R.id.do_more_txt);
        mAmountET = findViewById(R.id.amount_et);
        mSchemeNameTV = findViewById(R.id.redemption_scheme_name_tv);
        mBankNameTV = findViewById(R.id.redemption_bank_name_tv);
        mBankNameSP = findViewById(R.id.redemption_bank_name_sp);
        mMobileNoTV = findViewById(R.id.redemption_mobile_no_tv);
        mMobileNoSP = findViewById(R.id.redemption_mobile_no_sp);
        mAmountLayout = findViewById(R.id.amount_layout);
        mAmountDetailsLayout = findViewById(R.id.amount_details_layout);
        mMinAmountTV = findViewById(R.id.min_amount_tv);
        mMaxAmountTV = findViewById(R.id.max_amount_tv);
        mTermsConditonTV = findViewById(R.id.terms_conditon_tv);

        mCloseIV.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);
        mDoMoreTV.setOnClickListener(this);
        mTermsConditonTV.setOnClickListener(this);
        // The amount field is never typed into; it is only filled from the AmountUnit reply in
        // onActivityResult.
        mAmountET.setEnabled(false);

        seekBar = findViewById(R.id.amtuni_seek);
        seekBar.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
        seekBar.setOnSeekBarChangeListener(this);
        mMobileNoSP.setOnItemSelectedListener(this);
        mBankNameSP.setOnItemSelectedListener(this);
        // The mobile text view is clickable so a failed or empty lookup can be retried.
        mMobileNoTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iv:
            // Close and do more fall through to the same code, so the caller gets RESULT_OK with
            // "do_more" in both cases.
            case R.id.do_more_txt:{
                Intent intent = new Intent();
                intent.putExtra("extra_transaction_action", "do_more");
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.redemption_mobile_no_tv:
                // A tap retries the lookup only while the placeholder is shown, meaning the last
                // lookup failed or returned no numbers.
                if (TextUtils.equals(mMobileNoTV.getText().toString().trim(), "-- Select Mobile No --"))
                    loadMobileNo(valuationObjectsList.get(0).getApiParameter().getmFolioNo());
                break;
            case R.id.submit_btn:
                redeemAction();
                break;
            case R.id.terms_conditon_tv:
                startActivity(new Intent(this, TandCDialog.class));
                break;
                default:break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBarProgress=progress;
        // Snaps to three stops: above 7 goes to 10, 6 or 7 goes to 5, below 4 goes to 0, and 4 or
        // 5 stay as they are. For example, releasing at 8 calls setProgress(10), which re-enters
        // this method with 10, so seekBarProgress ends at 10.
        if (seekBar.getProgress()>7) {
            seekBar.setProgress(10);
        }else if (seekBar.getProgress() >4 && seekBar.getProgress()>5){
            seekBar.setProgress(5);
        }else if(seekBar.getProgress() < 4){
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Left end opens AmountUnit for an amount with the minimum and clear amounts, right end
        // opens it for units with the unit limits; the middle stop opens nothing, and both use
        // request code 3.
        if (seekBarProgress==0){
            Intent intent = new Intent(getApplicationContext(),AmountUnit.class);
            intent.putExtra("mFlagStatus", true);
            intent.putExtra("mPurchase", "Redeem");
            intent.putExtra("minimum_redeem_amt", mMin_Redeem_Amt);
            intent.putExtra("max_redeem_amt", mClear_Redeem_Amt);
            startActivityForResult(intent,3);
        }else if (seekBarProgress ==10){
            Intent intent = new Intent(getApplicationContext(),AmountUnit.class);
            intent.putExtra("mFlagStatus", false);
            intent.putExtra("mPurchase", "Redeem");
            intent.putExtra("minimum_redeem_units", mMin_Redeem_Units);
            intent.putExtra("max_redeem_units", mMax_Redeem_Units);

            startActivityForResult(intent,3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The amount or units reply is handled only when data is present, and the mode comes back
        // as the string "true" for amount, anything else meaning units.
        if (requestCode == 3 && data != null) {
            String mFlagstatus = data.getStringExtra("mFlagStatus");
            mRedemptionType = data.getStringExtra("extra_transaction_type");
            mAmountLayout.setVisibility(View.VISIBLE);

            if (mFlagstatus.equals("true")) {
                String inputAmt = data.getStringExtra("Redeem_Amount");

                if (TextUtils.equals(inputAmt, "") || inputAmt == null || inputAmt.length() == 0) {
                    mAmountET.setText("");
                    // A blank reply clears the field and parks the bar at the middle stop;
                    // setProgress here fires onProgressChanged but not onStopTrackingTouch, so
                    // AmountUnit is not reopened.
                    seekBar.setProgress(5);
                } else {
                    // The amount is shown formatted; redeemAction and sendResult strip the
                    // separators again before use.
                    String mRedeemAmt = Configuration.getFormattedAmountString(data.getStringExtra("Redeem_Amount"));
                    mAmountET.setText(mRedeemAmt);
                    seekBar.setProgress(0);
                    Configuration.hideError(mAmountLayout);
                }

            } else {
                String inputUnit = data.getStringExtra("Redeem_Unit");

                if (TextUtils.equals(inputUnit, "") || inputUnit == null || inputUnit.length() == 0) {
                    mAmountET.setText("");
                    seekBar.setProgress(5);
                } else {
                    mAmountET.setText(data.getStringExtra("Redeem_Unit"));
                    // Units are shown as returned, unformatted, with the bar moved to the right
                    // end to match the mode.
                    seekBar.setProgress(10);
                    Configuration.hideError(mAmountLayout);
                }
            }
        } else if (requestCode == 40) {
            // Back from the FATCA declaration screen, the redemption goes on.
            sendResult();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getId() == R.id.redemption_bank_name_sp){
            mBankSelectedPosition = position;
        } else if (adapterView.getId() == R.id.redemption_mobile_no_sp){
            // The spinner shows masked numbers, but the same position picks the raw number from
            // mobileNoList.
            if (mMobileNoSP.getVisibility()==View.VISIBLE)
                mMobileNo = mobileNoList.get(position).trim();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    @Override
    public void onBackPressed() {
        // To prevent user to go back to previous screen
    }

    private BroadcastReceiver mRedeemResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The FATCA check and the mobile lookup both broadcast this action; service_result
                // decides which branch handles the reply, and any exception is printed and
                // dropped.
                if (TextUtils.equals(intent.getAction(), "com.liquid.LIQUID_REDEEM_RECEIVER_ACTION")) {

                    String status = intent.getStringExtra("service_status");
                    String mService_Result = intent.getStringExtra("service_result");
                    if (TextUtils.equals(status, "success")) {

                        // A non-empty FATCA response opens FATCACheckActivity with request code 40
                        // and trxn "P", and the result is returned when it closes. An empty one
                        // means no declaration is needed, so the result is returned at once.
                        if (TextUtils.equals(mService_Result, "liquid_fatca_result_receiver")) {

                            ArrayList<CheckFATCAStatusResult> responseList = intent.getParcelableArrayListExtra("response_list");

                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);

                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("response_list", responseList);
                                bundle.putString("message", responseList.get(0).getPopMessage());
                                bundle.putString("trxn", "P");
                                Intent intent_FATCA = new Intent(RedeemDialog.this, FATCACheckActivity.class);
                                intent_FATCA.putExtras(bundle);
                                startActivityForResult(intent_FATCA, 40);
                            } else {
                                Utils.dismissProgressDialog(mProgressDialog);
                                sendResult();
                            }

                        } else if (TextUtils.equals(mService_Result, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {

                            Utils.dismissProgressDialog(mProgressDialog);
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskedList = new ArrayList<>();
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (responseList.size() > 0) {

                                for (int i = 0; i < responseList.size(); i++) {
                                    String mobileNo = responseList.get(i);
                                    // Each entry has the form "raw~masked": element 0 is kept for
                                    // sending, element 1 for display.
                                    String[] mobileNoArray = mobileNo.split("~");
                                    mobileNoList.add(mobileNoArray[0]);
                                    mobileNoMaskedList.add(mobileNoArray[1]);
                                }

                                // Two or more numbers go into the spinner; exactly one is shown as
                                // text in its masked form.
                                if (mobileNoMaskedList.size() > 1) {
                                    SpinnerAdapter adapter = new SpinnerAdapter(mContext, mobileNoMaskedList);
                                    mMobileNoSP.setAdapter(adapter);
                                    mMobileNoSP.setVisibility(View.VISIBLE);
                                    mMobileNoTV.setVisibility(View.GONE);
                                } else {
                                    // Set text view data here
                                    mMobileNo = mobileNoMaskedList.get(0);
                                    mMobileNoSP.setVisibility(View.GONE);
                                    mMobileNoTV.setVisibility(View.VISIBLE);
                                    mMobileNoTV.setText(mMobileNo);
                                }
                            } else {
                                // Set text as select
                                mMobileNo = "";
                                mMobileNoSP.setVisibility(View.GONE);
                                mMobileNoTV.setVisibility(View.VISIBLE);
                                mMobileNoTV.setText("-- Select Mobile No --");
                            }
                        }
                    }
                    else if (TextUtils.equals(status, "Error")) {

                        // A FATCA error only shows an alert and keeps the dialog open; a lookup
                        // error falls back to the placeholder that allows a retry by tap.
                        String error_message = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(mService_Result, "liquid_fatca_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, error_message);
                        } else if (TextUtils.equals(mService_Result, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            mMobileNo = "";
                            mMobileNoSP.setVisibility(View.GONE);
                            mMobileNoTV.setVisibility(View.VISIBLE);
                            mMobileNoTV.setText("-- Select Mobile No --");
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    private void redeemAction() {
        // Reset and then rebuilt from whichever control is visible: the spinner position maps into
        // mobileNoList, a real number in the text view uses mobileNoList[0], and the placeholder
        // leaves it empty.
        mMobileNo = "";
        if (mMobileNoSP.getVisibility()==View.VISIBLE)
            mMobileNo = mobileNoList.get(mMobileNoSP.getSelectedItemPosition()).trim();
        else if (mMobileNoTV.getVisibility()==View.VISIBLE) {
            if (!TextUtils.equals(mMobileNoTV.getText().toString().trim(), "-- Select Mobile No --")) {
                mMobileNo = mobileNoList.get(0).trim();
            }
        }

        // Removes commas and the rupee sign (U+20B9) that formatting added, so a shown value of
        // 1,500.50 with the sign becomes "1500.50".
        String redeemAmount = mAmountET.getText().toString().trim().replaceAll("\\,","").replaceAll("\\u20B9","").trim();

        // An empty amount keeps the dialog open with an error on the amount field and no request
        // is sent.
        if (Configuration.isEmptyOrNull(redeemAmount)){
            mAmountLayout.setVisibility(View.VISIBLE);
            Configuration.showError(mAmountLayout,"Please enter Redemption Amount or Units");
            mAmountET.requestFocus();
        } else if (TextUtils.equals(mMinorFlag,"Y")){
            Configuration.showError(mAmountLayout,"Please select bank account declaration.");
        }
        else {
            Configuration.hideSoftKeyboard(getApplicationContext(),mSubmitBTN);
            // The result is not sent here; it follows from the FATCA reply in the receiver or from
            // onActivityResult with code 40.
            checkFATCAStatus();
        }
    }

    private void loadMobileNo(String folioNumber) {
        if (NetworkConnection.isConnected(this)) {
            // The request is built from the signed-in user's email and the folio; its reply
            // carries the mobile tag that the receiver checks.
            String mobile_req = CommonInput.getMobileReq(LiquidApplication.getUserEmail(), folioNumber);

            String[] param = {LiquidApplication.getTransactionAPI(), mobile_req};

            mProgressDialog.show();
            new CommonAsynTask(mContext,
                    "com.liquid.LIQUID_REDEEM_RECEIVER_ACTION",
                    "com.liquid.LIQUID_MOBILE_NO_RECEIVER")
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    private void checkFATCAStatus() {
        // Uses the folio of the first valuation entry and the flag "R" for this check.
        String fatca_check_req = CommonInput.getFactcaStatusReq(valuationObjectsList.get(0).getApiParameter().getmFolioNo(), "R");
        String[] param = {LiquidApplication.getTransactionAPI(), fatca_check_req};
        if (NetworkConnection.isConnected(this)) {
            // A fresh progress dialog replaces the field, so the receiver dismisses this one when
            // the reply comes.
            mProgressDialog = Utils.generateProgressDialog(mContext, false);
            mProgressDialog.show();

            new CommonAsynTask(mContext,
                    "com.liquid.LIQUID_REDEEM_RECEIVER_ACTION",
                    "liquid_fatca_result_receiver")
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    private void sendResult(){
        // Strips the amount the same way redeemAction does, so the caller gets a bare number
        // string.
        String redeemAmount = mAmountET.getText().toString().trim().replaceAll("\\,","").replaceAll("\\u20B9","").trim();

        Intent intent = new Intent();
        intent.putExtra("extra_transaction_action", "Redeem");
        intent.putExtra("extra_transaction_type", mRedemptionType);
        intent.putExtra("amount", redeemAmount);
        intent.putExtra("mobile_no_list_data", mMobileNo);
        // The bank index is sent as a string, and the mobile number may be empty if none was
        // chosen.
        intent.putExtra("extra_bank_position",String.valueOf(mBankSelectedPosition));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        this.unregisterReceiver(this.mRedeemResultReceiver);
    }
}
