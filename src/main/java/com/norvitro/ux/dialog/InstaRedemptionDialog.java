/*
 * Shows a dialog-styled screen where the user enters an Insta Redemption amount for one scheme and
 * folio, checks it on the device, then asks the server to confirm it before returning it to the
 * caller. onCreate reads the scheme's limits from one of two parcelable lists in the launching
 * intent, chosen by an action-type extra and an index, and fills the limit labels. On submit,
 * redeemInstaAction checks the amount against the minimum and the two maximums, then
 * impsValidation starts a background request. mInstaRedeemResultReceiver handles the reply: on
 * success it calls sendInstResult, which returns the scheme, folio and amount with RESULT_OK and
 * closes the screen.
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
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.CurrencyEditText;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

public class InstaRedemptionDialog extends AppCompatActivity implements View.OnClickListener, TextWatcher, View.OnTouchListener {
    TextInputLayout mAmountTil;
    ImageView mCloseIv, mInfoIv;
    TextView mErrorTv, mAmountLabelTv, mTermsandCon, mMaxAmountTv, mMinAmountTv, mClearAmountTv, mSchemeTv, mAvablaleAmountSubjectTo;
    Button mSubmitBtn;
    CurrencyEditText mAmountET;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Elapsed-realtime timestamp of the last submit tap that was acted on; it starts at 0, so the
     * first tap always gets through.
     */
    private long mLastClickTime = 0;
    /**
     * mRedeemAmount stays empty until redeemInstaAction stores the cleaned entry, and
     * sendInstResult returns that stored value. The five limit strings are String.valueOf results,
     * so a null getter value becomes the text "null", which later fails to parse.
     */
    private String mRedeemAmount = "",
            mMin_Redeem_Amt, mClear_Redeem_Amt, mIMPSMAXRedemptionAmount, mIMPSMaxAvailableAmt, mIMPSInfoMessage,
            mSchemCode = "", mFolioNo = "";
    /**
     * Index into whichever parcelable list is passed in; when no valid position extra is given it
     * stays 0.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_insta_redemption);
        // Registered before any request can start so that no reply is missed.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, and onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, mInstaRedeemResultReceiver, new IntentFilter("com.liquid.LIQUID_INSTA_REDEEM_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        mContext = this;
        mProgressDialog = Utils.generateProgressDialog(this, false);
        // init binds the views, so it has to run before the extras block below, which writes to
        // mSchemeTv and the amount labels.
        init();
        if (getIntent().getExtras() != null) {
            String strType = getIntent().getExtras().getString("scheme_action_type");
            String strSelPosition = getIntent().getExtras().getString("extra_selected_position");
            if (!Configuration.isEmptyOrNull(strSelPosition)) {
                // Integer.parseInt throws NumberFormatException on a value that is not an integer,
                // and nothing here catches it.
                position = Integer.parseInt(strSelPosition);
            }
            mSchemCode = getIntent().getExtras().getString("scheme_code");
            mFolioNo = getIntent().getExtras().getString("folio_no");
            // Both branches fill the same five fields, but each reads its own parcelable type
            // through that type's getters. If the type matches neither string, the fields stay
            // null.
            if (TextUtils.equals(strType, "liquid_scheme_details_result_receiver")) {
                ArrayList<SchemeCodeDetailsResult> mParcelArray = getIntent().getExtras().getParcelableArrayList("scheme_code_valuation_list");
                mMin_Redeem_Amt = String.valueOf(mParcelArray.get(position).getApiParameter().getRedeemMinValue());
                mClear_Redeem_Amt = String.valueOf(mParcelArray.get(position).getApiParameter().getAvailAmount());
                mIMPSMAXRedemptionAmount = String.valueOf(mParcelArray.get(position).getApiParameter().getmIMPSAvalableAmount());
                mIMPSMaxAvailableAmt = String.valueOf(mParcelArray.get(position).getApiParameter().getmIMPSMaxRedemptionAmount());
                mIMPSInfoMessage = String.valueOf(mParcelArray.get(position).getApiParameter().getmIMPSInfoMsg());
                String mSchemeNameStr = mParcelArray.get(position).getApiParameter().getmSchemeLongName();
                mSchemeTv.setText(mSchemeNameStr);
            } else if (TextUtils.equals(strType, "liquid_scheme_valuation_result_receiver")) {
                ArrayList<ValuationDetailResult> mParcelArray = getIntent().getExtras().getParcelableArrayList("response_list");
                mMin_Redeem_Amt = String.valueOf(mParcelArray.get(position).getApiParameter().getmRedeemMinValue());
                mClear_Redeem_Amt = String.valueOf(mParcelArray.get(position).getApiParameter().getmAvailAmount());
                mIMPSMAXRedemptionAmount = String.valueOf(mParcelArray.get(position).getApiParameter().getmIMPSAvalableAmount());
                mIMPSMaxAvailableAmt = String.valueOf(mParcelArray.get(position).getApiParameter().getmIMPSMaxRedemptionAmount());
                mIMPSInfoMessage = String.valueOf(mParcelArray.get(position).getApiParameter().getmIMPSInfoMsg());
                String mSchemeNameStr = mParcelArray.get(position).getApiParameter().getmLongName();
                mSchemeTv.setText(mSchemeNameStr);
            }
            // The three limit labels show formatted copies, while the raw strings are kept for the
            // numeric checks in redeemInstaAction.
            String mMin_AmountRe = Configuration.getFormattedAmountString(mMin_Redeem_Amt);
            String mClear_AmountRe = Configuration.getFormattedAmountString(mClear_Redeem_Amt);
            String mIMPSMax_Redemption_Amt = Configuration.getFormattedAmountString(mIMPSMAXRedemptionAmount);
            String mIMPSMax_Available_Amt = Configuration.getFormattedAmountString(mIMPSMaxAvailableAmt);
            mMinAmountTv.setText(mMin_AmountRe);
            mMaxAmountTv.setText(mIMPSMax_Redemption_Amt);
            mClearAmountTv.setText(mClear_AmountRe);
            // The sentence already writes "Rs.", so any rupee sign that formatting added is
            // removed.
            String mSpannableAvableMAxAmountText = "(90% of the available balance, subject to the maximum of Rs." + mIMPSMax_Available_Amt + "/- per day)";
            mSpannableAvableMAxAmountText = mSpannableAvableMAxAmountText.replaceAll("\\u20B9", "").trim();
            // mRedeemAmount is still empty at this point, so the field is cleared and then
            // refilled only when a preselected amount was passed.
            mAmountET.setText(mRedeemAmount);
            mAvablaleAmountSubjectTo.setText(mSpannableAvableMAxAmountText);
            String strAmount = getIntent().getExtras().getString("selected_amount_type");
            if (strAmount != null) {
                // The rupee sign is removed before the amount goes into the currency field.
                strAmount = strAmount.replaceAll("\\u20B9", "").trim();
                mAmountET.setText(strAmount);
            }
        }
    }

    private void init() {
        mTermsandCon = findViewById(R.id.terms_condition_tv);
        mSchemeTv = findViewById(R.id.insta_redemption_scheme_name_tv);
        mAvablaleAmountSubjectTo = findViewById(R.id.available_amount_subject_to);
        mCloseIv = findViewById(R.id.close_iv);
        mAmountLabelTv = findViewById(R.id.amount_lablel_tv);
        mAmountTil = findViewById(R.id.amount_til);
        mAmountET = findViewById(R.id.redemption_amt_et);
        mInfoIv = findViewById(R.id.redemption_info);
        mMaxAmountTv = findViewById(R.id.redemption_max_limit);
        mClearAmountTv = findViewById(R.id.redemption_avaiable_clear_amount);
        mMinAmountTv = findViewById(R.id.redemption_mini_amt);
        mErrorTv = findViewById(R.id.amount_error_tv);
        mSubmitBtn = findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mInfoIv.setOnClickListener(this);
        mAmountET.addTextChangedListener(this);
        mAmountET.setOnTouchListener(this);
        termsandCon();
    }

    /**
     * Puts the consent sentence into mTermsandCon with its link phrase made tappable.
     */
    public void termsandCon() {
        String mString = "By carrying out this transaction, I accept the Terms and Conditions applicable for transacting through this app and for Insta Redemption.";
        SpannableString spannableString = new SpannableString(mString);
        ClickableSpan clickableSpan = new
                ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping the link opens TandCDialog over this screen, which stays open.
                        startActivity(new Intent(InstaRedemptionDialog.this, TandCDialog.class));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default link underline and colours the span with the app's
                        // primary colour.
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.colorPrimary));
                    }

                };
        // Offsets 47 up to 68 (end exclusive) start at the words "Terms and Conditions" in
        // mString, so changing the sentence means changing these numbers too.
        spannableString.setSpan(clickableSpan, 47, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTermsandCon.setText(spannableString);
        // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan, and the
        // transparent highlight hides the press colour.
        mTermsandCon.setMovementMethod(LinkMovementMethod.getInstance());
        mTermsandCon.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                Intent mIntent = new Intent();
                // Returns RESULT_CANCELED with an empty intent, so the caller can tell a close
                // apart from a completed redemption.
                setResult(android.app.Activity.RESULT_CANCELED, mIntent);
                finish();
                break;
            case R.id.redemption_info:
                Configuration.warningAlertDialog(mContext, mIMPSInfoMessage);
                break;
            case R.id.submit_btn:
                try {
                    // Taps less than 1000 ms after the last accepted one are ignored. For example,
                    // with an accepted tap at 5000 ms, a second tap at 5600 ms returns here and
                    // one at 6100 ms goes through.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    redeemInstaAction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The placeholder label and the error text are hidden while the field holds any text, and
        // the label comes back once the field is emptied.
        if (editable.toString().length() > 0) {
            mAmountLabelTv.setVisibility(View.GONE);
            mErrorTv.setVisibility(View.GONE);
        } else {
            mAmountLabelTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on the amount field clears both error displays. Returning false lets the
        // EditText still handle the touch, so the cursor and keyboard work as usual.
        Configuration.hideError(mAmountTil);
        mErrorTv.setVisibility(View.GONE);
        mAmountET.setFocusableInTouchMode(true);
        mAmountET.setFocusable(true);
        return false;
    }

    /**
     * Checks the entered amount on the device and sends the server request only if every check
     * passes. Each failure shows exactly one message.
     */
    private void redeemInstaAction() {
        // Commas and rupee signs are removed so that Double.parseDouble can read the value; for
        // example "₹1,500" becomes "1500".
        String strAmount = mRedeemAmount = mAmountET.getText().toString().trim().replaceAll(",", "").replaceAll("\\u20B9", "").trim();
        try {
            if (TextUtils.isEmpty(strAmount) || mRedeemAmount.isEmpty() || mRedeemAmount.equals("")) {
                Configuration.showError(mAmountTil, "Please Enter the Amount");
                mErrorTv.setText("Please Enter the Amount");
                mErrorTv.setVisibility(View.VISIBLE);
                mAmountET.setFocusableInTouchMode(true);
                mAmountET.setFocusable(true);
            } else {
                // Constraint 1: Entered amount should not be less than Redeem MIN Amount
                double Redeem_Amount = Double.parseDouble(mRedeemAmount);
                // A limit or amount that does not parse, such as the text "null", throws here. The
                // catch below swallows it, so no message is shown.
                double mMin_AMOUNT = Double.parseDouble(mMin_Redeem_Amt);
                double mMax_IMPAMOUNT = Double.parseDouble(mIMPSMAXRedemptionAmount);
                double mMax_Available_Amt = Double.parseDouble(mIMPSMaxAvailableAmt);
                // The checks run in this order and stop at the first failure. With a minimum of
                // 500, mMax_IMPAMOUNT of 50000 and mMax_Available_Amt of 20000, an entry of 30000
                // passes the first two checks and is rejected by the third.
                if (mMin_AMOUNT > Redeem_Amount) {
                    Configuration.warningAlertDialog(InstaRedemptionDialog.this, "Minimum Redemption amount is   Rs." + String.valueOf(mMin_AMOUNT) + "/-");
                }//Constraint 2: Entered amount should not exceed the maximum permissible Insta Redemption limit
                else if (mMax_IMPAMOUNT < Redeem_Amount) {
                    Configuration.warningAlertDialog(InstaRedemptionDialog.this, "The maximum permissible limit for Insta Redemption is Rs." + String.valueOf(mMax_IMPAMOUNT) + "/- or 90% of current value per calendar day");
                } else if (mMax_Available_Amt < Redeem_Amount) {
                    Configuration.warningAlertDialog(InstaRedemptionDialog.this, "Entered Amount should not be greater than IMPS Available Amount");
                } else if (!TextUtils.isEmpty(mSchemCode) && !TextUtils.isEmpty(mFolioNo)) {
                    impsValidation(mRedeemAmount, mSchemCode, mFolioNo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the reply to impsValidation on the action registered in onCreate. It reacts only to
     * the status values "success" and "Error", with that exact spelling.
     */
    private BroadcastReceiver mInstaRedeemResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), "com.liquid.LIQUID_INSTA_REDEEM_RECEIVER_ACTION")) {
                    String serviceStatus = intent.getStringExtra("service_status");
                    String mServiceResult = intent.getStringExtra("service_result");
                    if (TextUtils.equals(serviceStatus, "success")) {
                        Utils.dismissProgressDialog(mProgressDialog);
                        // Only the validation result tag leads to closing with the amount. A
                        // success with any other tag just dismisses the progress dialog.
                        if (TextUtils.equals(mServiceResult, "liquid_insta_redemption_validation_result_receiver")) {
                            sendInstResult();
                        }
                    } else if (TextUtils.equals(serviceStatus, "Error")) {
                        Utils.dismissProgressDialog(mProgressDialog);
                        String errorMessage = intent.getStringExtra("message");
                        // The server's message is shown and the screen stays open, so the user can
                        // change the amount and submit again.
                        Configuration.warningAlertDialog(mContext, errorMessage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the activity would still be referenced
        // by the receiver after it is destroyed.
        unregisterReceiver(mInstaRedeemResultReceiver);
    }

    /**
     * Builds the validation request body and runs it on the thread-pool executor, so it does not
     * run one after another with other AsyncTasks. The progress dialog shown here is dismissed by
     * the receiver.
     */
    public void impsValidation(String mInstaRedeemAmount, String mSelectedSchemeCode, String mSelectedFolioNo) {
        String request = CommonInput.getIMPSValiation(mInstaRedeemAmount, mSelectedSchemeCode, mSelectedFolioNo);
        // The task receives the transaction endpoint first and the request body second.
        String[] params = new String[]{LiquidApplication.getTransactionAPI(), request};
        if (NetworkConnection.isConnected(this)) {
            mProgressDialog.show();
            // The task is given the same action string that the receiver filters on and the result
            // tag that the receiver checks for.
            CommonAsynTask mAsyncTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_INSTA_REDEEM_RECEIVER_ACTION", "liquid_insta_redemption_validation_result_receiver");
            mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            // When offline, no progress dialog is shown and no request is made.
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * Returns the validated amount, together with the scheme code and folio number this screen was
     * opened with, as RESULT_OK, and then closes the screen.
     */
    public void sendInstResult() {
        Intent mIntentRe = new Intent();
        mIntentRe.putExtra("extra_intsta_transaction_action", "extra_insta_redemption_post_request");
        mIntentRe.putExtra("scheme_code", mSchemCode);
        mIntentRe.putExtra("folio_no", mFolioNo);
        mIntentRe.putExtra("extra_insta_redemption_amount", mRedeemAmount);
        setResult(android.app.Activity.RESULT_OK, mIntentRe);
        finish();
    }
}
