/*
 * Runs a dialog-styled screen that collects a one-time password, checks it with the server, and
 * lets the user regenerate it, request it by voice call or cancel. Each action builds a request
 * string through CommonInput, pairs it with the user API base and runs a CommonAsynTask. That task
 * reports back as a broadcast on one shared action. The receiver registered in onCreate reads the
 * service_result tag to decide whether to update the views or finish with a result. Durations from
 * the launch extras or from later responses drive a countdown that keeps the regenerate button
 * disabled until it ends.
 */
package com.norvitro.ux.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

/**
 * Fields hold the launch extras, which later regenerate or on-call responses overwrite, plus the
 * view references found in initViews and the counters used to throttle user actions.
 */
public class OTPDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private Button mSubmitBTN, mRegenerateBTN;
    private String mPopupContent, mLoginType;
    private EditText mOTPET;
    private String mOTPCallDuration, mOTPSMSDuration, mMobileNo, mOTP;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;
    private Context mContext;
    private TextView mPopupContentTV, mTimerTv, mBlinkTv;
    private RelativeLayout mCallOtpLayout;
    private LinearLayout mBlinkTextLayout;
    private String mOneTimePassword, mRequestFromPost;
    /**
     * Stays empty unless the dialog was opened with the post-request flag, yet the cancel request
     * always sends it.
     */
    private String mFolioNo = "";
    String mPanNumber = "";
    String mServiceCode;
    /**
     * Counts taps on the call-for-OTP text, including those refused after the limit is reached.
     */
    private int mOtpOnCallCount = 0;
    /**
     * The three IMPS fields default to empty strings, so the equals calls in RegenerateOTPAction
     * work even when the extras are absent.
     */
    private String mIMPSAllowed = "";
    private String mIMPSSelect = "";
    private String mAmount = "";
    private TextInputLayout mOTPLayout;
    /**
     * Elapsed-realtime stamp of the last accepted submit, used to drop taps that come less than
     * one second apart.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // Together with the missing title, centered gravity and transparent background, this makes
        // the activity act like a modal dialog that only closes through its own buttons.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_one_time_password);
        mContext = this;
        mProgressDialog = Utils.generateProgressDialog(this, false);
        // Every CommonAsynTask started here broadcasts on this same action, so one receiver
        // handles all replies and tells them apart by the service_result extra.
        IntentFilter intentFilter = new IntentFilter("com.liquid.LIQUID_OTP_RECEIVER_ACTION");
        // The receiver is registered before the views exist. onReceive touches views, so this
        // relies on no broadcast being handled before initViews has run.
        ContextCompat.registerReceiver(this, mOTPResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOTPCallDuration = bundle.getString("OtpCallDuration");
            mOTPSMSDuration = bundle.getString("OtpSmsDuration");
            mPopupContent = bundle.getString("Message");
            mMobileNo = bundle.getString("mobile_no");
            mOTP = bundle.getString("otp");
            mRequestFromPost = bundle.getString("extra_otp_dialog_flag");
            mPanNumber = bundle.getString("pan");

            // Each IMPS extra is copied only when present, so a missing key keeps the empty
            // default instead of null.
            if (bundle.getString("extra_imps_transaction_enable") != null) {
                mIMPSAllowed = bundle.getString("extra_imps_transaction_enable");
            }
            if (bundle.getString("extra_imps_select_flag") != null) {
                mIMPSSelect = bundle.getString("extra_imps_select_flag");
            }
            if (bundle.getString("extra_imps_amount_flag") != null) {
                mAmount = bundle.getString("extra_imps_amount_flag");
            }
            // The folio number is reset and then filled only for post requests, because only that
            // path and the cancel call use it.
            mFolioNo = "";
            if (TextUtils.equals(mRequestFromPost, "extra_otp_dialog_post_request")) {
                mFolioNo = bundle.getString("folio_no");
            }
            mLoginType = bundle.getString("Login_Type");
            mPopupContentTV.setText(mPopupContent);
            // A zero or blank SMS duration enables regeneration at once. Any other value must
            // parse as an integer, for example "30", which starts a 30-second countdown with the
            // button disabled.
            if (TextUtils.equals(mOTPSMSDuration, "0") || Configuration.isEmptyOrNull(mOTPSMSDuration)) {
                enableViewsAfterSecondsCompleted();
            } else {
                enableViewsBeforeStartingCount(mOTPSMSDuration);
            }
        }
    }

    /**
     * initialize the views
     */
    private void initViews() {
        mSubmitBTN = findViewById(R.id.submit_btn);
        RelativeLayout mCloseIV = findViewById(R.id.close_iv);
        mOTPET = findViewById(R.id.otp_et);
        // The watcher clears the inline error on every edit, so an "Invalid OTP" message
        // disappears as soon as the user types again.
        mOTPET.addTextChangedListener(mTextWatcher);
        mOTPLayout = findViewById(R.id.otp_layout);
        mPopupContentTV = findViewById(R.id.txt_otp_content);
        TextView mOTPForCallTV = findViewById(R.id.call_on_otp_tv);
        mBlinkTv = findViewById(R.id.blink_text_tv);
        mTimerTv = findViewById(R.id.timer_tv);
        mCallOtpLayout = findViewById(R.id.otp_on_call_layout);
        mBlinkTextLayout = findViewById(R.id.blink_text_layout);
        mRegenerateBTN = findViewById(R.id.re_generate_otp_btn);
        mOTPForCallTV.setOnClickListener(this);
        mCloseIV.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);
        mRegenerateBTN.setOnClickListener(this);
        Configuration.hideError(mOTPLayout);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view maps to one action. Views not listed here are never given this
        // listener.
        switch (v.getId()) {
            case R.id.call_on_otp_tv:
                // Counts 0, 1 and 2 pass, so the first three taps request a call and the fourth
                // shows the limit dialog, which leads back to LoginActivity.
                if (mOtpOnCallCount < 3) {
                    if (TextUtils.equals(mOTPCallDuration, "0") || Configuration.isEmptyOrNull(mOTPCallDuration)) {
                        enableViewsAfterSecondsCompleted();
                    } else {
                        // enableViewsBeforeStartingCount also calls startTimer with the same
                        // value, so a call request starts a countdown in both places.
                        startTimer(Integer.parseInt(mOTPCallDuration));
                        enableViewsBeforeStartingCount(mOTPCallDuration);
                    }
                    ONCallOTPAction();
                } else {
                    showExceptionDialog("OTP On Call Request Limit Exceed");
                }
                mOtpOnCallCount++;
                break;
            case R.id.close_iv:
                OtpDialogClose();
                break;
            case R.id.re_generate_otp_btn:
                RegenerateOTPAction();
                break;
            case R.id.submit_btn:
                // Surrounding spaces are trimmed before the empty check, so input that is only
                // spaces counts as empty.
                mOneTimePassword = mOTPET.getText().toString().trim();
                if (Configuration.isEmptyOrNull(mOneTimePassword)) {
                    Configuration.showError(mOTPLayout, "Enter the One Time Password");
                    mOTPET.requestFocus();
                } else {
                    Configuration.hideSoftKeyboard(getApplicationContext(), mSubmitBTN);
                    try {
                        // ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        // The stamp is updated only when a request is actually sent, so an ignored
                        // tap does not extend the one-second window.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        loginAction(mOneTimePassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Validate the entered OTP
     */
    private void loginAction(String mOneTimePassword) {
        String mRequestURL;
        if (NetworkConnection.isConnected(OTPDialogActivity.this)) {
            // Post requests and ordinary login use different validation builders. Both take the
            // stored user email and the typed OTP.
            if (TextUtils.equals(mRequestFromPost, "extra_otp_dialog_post_request")) {
                mRequestURL = CommonInput.getOtpValidationPostReq(LiquidApplication.getUserEmail(), mOneTimePassword);
            } else {
                mRequestURL = CommonInput.getOtpValidationReq(LiquidApplication.getUserEmail(), mOneTimePassword);
            }
            // CommonAsynTask receives the base API URL first and the built request second. Every
            // network action in this class passes this same two-element array.
            String mURL[] = {LiquidApplication.getUserAPI(), mRequestURL};
            // The last argument is the tag the receiver later gets as service_result. It must
            // match the string compared in onReceive, or the reply is ignored.
            CommonAsynTask commonAsynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_OTP_RECEIVER_ACTION", "liquid_get_otp_validation_result_receiver");
            commonAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mURL);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * Regenerate the otp
     */
    private void RegenerateOTPAction() {
        if (NetworkConnection.isConnected(OTPDialogActivity.this)) {
            String mRequestURL;
            if (TextUtils.equals(mRequestFromPost, "extra_otp_dialog_post_request")) {
                // The IMPS request, which also carries the amount, is chosen only when IMPS is
                // allowed ("Y") and the select flag is "IR", ignoring case. Any other combination
                // uses the plain post request.
                if ((mIMPSAllowed.equals("Y")) && (mIMPSSelect.equalsIgnoreCase("IR"))) {
                    mRequestURL = CommonInput.getOTPIMPSPOSTReq(LiquidApplication.getUserEmail(), mFolioNo, mMobileNo, mAmount, "Y");
                } else {
                    mRequestURL = CommonInput.getOTPPOSTReq(LiquidApplication.getUserEmail(), mFolioNo, mMobileNo, "Y");
                }
            } else {
                // The final "Y" is passed on every regenerate path, while folio and amount go only
                // into the post variants.
                mRequestURL = CommonInput.getOTPReq(LiquidApplication.getUserEmail(), mMobileNo, "Y");
            }
            String mURL[] = {LiquidApplication.getUserAPI(), mRequestURL};
            CommonAsynTask commonAsynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_OTP_RECEIVER_ACTION", "liquid_get_otp_result_receiver");
            commonAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mURL);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * OTP Dialog Close
     */
    private void OtpDialogClose() {
        if (NetworkConnection.isConnected(OTPDialogActivity.this)) {
            String mRequestURL;
            if (TextUtils.equals(mRequestFromPost, "extra_otp_dialog_post_request")) {
                // Both branches call the same cancel builder with folio and PAN. Only the
                // POST_FLAG or PRE_FLAG argument differs.
                mRequestURL = CommonInput.getOTPCancel(LiquidApplication.getUserEmail(), mFolioNo, mPanNumber, CommonInput.POST_FLAG);
            } else {
                mRequestURL = CommonInput.getOTPCancel(LiquidApplication.getUserEmail(), mFolioNo, mPanNumber, CommonInput.PRE_FLAG);
            }
            String mURL[] = {LiquidApplication.getUserAPI(), mRequestURL};
            // The progress dialog shown here is dismissed in the receiver by the cancel reply,
            // whether it succeeds or fails.
            mProgressDialog.show();
            CommonAsynTask commonAsynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_OTP_RECEIVER_ACTION", "liquid_get_otp_cancel_result_receiver");
            commonAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mURL);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * Request the otp on call
     */
    private void ONCallOTPAction() {
        if (NetworkConnection.isConnected(OTPDialogActivity.this)) {
            String mRequestURL;
            if (TextUtils.equals(mRequestFromPost, "extra_otp_dialog_post_request")) {
                mRequestURL = CommonInput.getOTPPOSTonCallReq(LiquidApplication.getUserEmail(), mMobileNo);
            } else {
                mRequestURL = CommonInput.getOTPonCallReq(LiquidApplication.getUserEmail(), mMobileNo);
            }
            String mURL[] = {LiquidApplication.getUserAPI(), mRequestURL};
            mProgressDialog.show();
            // The reply to this request resets the call and SMS durations and restarts the
            // countdown from the call duration.
            CommonAsynTask commonAsynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_OTP_RECEIVER_ACTION", "liquid_get_otp_on_call_result_receiver");
            commonAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mURL);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * enable and disable views after given count is completed
     */
    private void enableViewsAfterSecondsCompleted() {
        // Ends the waiting state. It hides both the call-OTP and blinking-text layouts and makes
        // regenerate clickable with the red background. The countdown's onFinish and every
        // zero-duration case arrive here.
        mCallOtpLayout.setVisibility(View.GONE);
        mBlinkTextLayout.setVisibility(View.GONE);
        mRegenerateBTN.setBackgroundDrawable((getResources().getDrawable(R.drawable.btn_background_red)));
        mRegenerateBTN.setClickable(true);
        mRegenerateBTN.setEnabled(true);
    }

    /**
     * enable and disable views before count start
     *
     * @param mOTPRetriDuration
     */
    private void enableViewsBeforeStartingCount(String mOTPRetriDuration) {
        // Puts the dialog in the waiting state before the countdown starts. The raw duration
        // string is shown until the first tick replaces it with mm:ss. Integer.parseInt needs a
        // numeric string here.
        mCallOtpLayout.setVisibility(View.GONE);
        mBlinkTextLayout.setVisibility(View.GONE);
        mTimerTv.setText(mOTPRetriDuration);
        startTimer(Integer.parseInt(mOTPRetriDuration));
        mRegenerateBTN.setBackgroundDrawable((getResources().getDrawable(R.drawable.btn_background_disable)));
        mRegenerateBTN.setTextColor(Color.GRAY);
        mRegenerateBTN.setClickable(false);
        mRegenerateBTN.setEnabled(false);
    }

    /**
     * start timer based on given count
     *
     * @param mOTPRegenarationTime
     */
    private void startTimer(int mOTPRegenarationTime) {
        if (mOTPRegenarationTime > 0) {
            // One extra second is added to the span, so a value of 30 runs for 31000 ms and the
            // last visible ticks still reach about 00:01 before onFinish re-enables the views.
            new CountDownTimer((mOTPRegenarationTime + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;
                    // Color alternates each second, gray on even and red on odd remaining seconds,
                    // which makes the timer and label blink.
                    if (seconds % 2 == 0) {
                        mBlinkTv.setTextColor(Color.GRAY);
                        mTimerTv.setTextColor(Color.GRAY);
                    } else {
                        mBlinkTv.setTextColor(Color.RED);
                        mTimerTv.setTextColor(Color.RED);
                    }
                    // Minutes come from seconds mod 3600 divided by 60, and seconds from mod 60.
                    // For example, 90 remaining seconds shows "01:30".
                    mTimerTv.setText(String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60));
                }

                @Override
                public void onFinish() {
                    enableViewsAfterSecondsCompleted();
                }
            }.start();
        } else {
            // Zero or negative durations skip the timer and enable regeneration immediately.
            enableViewsAfterSecondsCompleted();
        }

    }

    /**
     * Show the exception dialog
     */
    private void showExceptionDialog(String mExceptionTitle) {
        // Dismisses any earlier limit dialog first, so only one is shown and the field always
        // points to the visible one.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(this)
                .setMessage(mExceptionTitle)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button leaves the OTP flow. It opens LoginActivity and finishes
                        // this activity, so reaching a limit forces a fresh login.
                        mAlertDialog.dismiss();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * send result
     */
    private void sendResult() {
        // Result for the ordinary login path: it returns the login type received at launch with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("Login_Type", mLoginType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Result for the post-request path: it returns the post flag and the IMPS-allowed value so the
     * caller can go on with that flow.
     */
    private void encashSendResult() {
        Intent intent = new Intent();
        intent.putExtra("extra_otp_dialog_flag", "extra_otp_dialog_post_request");
        intent.putExtra("extra_imps_transaction_enable", mIMPSAllowed);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * OTP result broadcast receiver
     */
    private BroadcastReceiver mOTPResultReceiver = new BroadcastReceiver() {
        // Handles every reply on the shared action. It first tells the kind of reply apart by
        // service_result, then branches on service_status, which is "success" or "Error".
        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();
            if (TextUtils.equals(mAction, "com.liquid.LIQUID_OTP_RECEIVER_ACTION")) {
                String mStatus = intent.getStringExtra("service_status");
                String mServiceName = intent.getStringExtra("service_result");
                // For this tag the status extra carries the OTP text itself, which is copied into
                // the field. Because that text is neither "success" nor "Error", no further branch
                // runs.
                if (TextUtils.equals(mServiceName, "auto_retrive_sms_gateway_receiver")) {
                    mOTPET.setText("");
                    mOTPET.setText(mStatus);
                }
                // A successful validation finishes with the result that matches the request type.
                // The other success branches update state or close the dialog.
                if (TextUtils.equals(mStatus, "success")) {
                    if (TextUtils.equals(mServiceName, "liquid_get_otp_validation_result_receiver")) {
                        if (TextUtils.equals(mRequestFromPost, "extra_otp_dialog_post_request")) {
                            encashSendResult();
                        } else {
                            sendResult();
                        }
                    } else if (TextUtils.equals(mServiceName, "liquid_get_otp_result_receiver")) {
                        // The list is assumed non-null. Each entry is split on "~" into six fields
                        // in a fixed order: call duration, SMS duration, message, OTP, mobile
                        // number and service code.
                        ArrayList<String> mArrayList = intent.getStringArrayListExtra("response_list");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (mArrayList.size() > 0) {
                            try {
                                // Every entry overwrites the same fields, so only the last entry's
                                // values remain. An entry with fewer than six parts throws and is
                                // caught below, leaving the views unchanged.
                                for (int i = 0; i < mArrayList.size(); i++) {
                                    String[] otpInfo = mArrayList.get(i).split("~");

                                    mOTPCallDuration = otpInfo[0];
                                    mOTPSMSDuration = otpInfo[1];
                                    mPopupContent = otpInfo[2];
                                    mOTP = otpInfo[3];
                                    mMobileNo = otpInfo[4];
                                    mServiceCode = otpInfo[5];
                                }
                                // After a regenerate, the new SMS duration decides between
                                // enabling the button at once and starting a fresh countdown.
                                if (TextUtils.equals(mOTPSMSDuration, "0") || Configuration.isEmptyOrNull(mOTPSMSDuration)) {
                                    enableViewsAfterSecondsCompleted();
                                } else {
                                    enableViewsBeforeStartingCount(mOTPSMSDuration);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (TextUtils.equals(mServiceName, "liquid_get_otp_on_call_result_receiver")) {
                        ArrayList<String> mArrayList = intent.getStringArrayListExtra("response_list");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (mArrayList.size() > 0) {
                            try {
                                for (int i = 0; i < mArrayList.size(); i++) {
                                    String[] otpInfo = mArrayList.get(i).split("~");

                                    mOTPCallDuration = otpInfo[0];
                                    mOTPSMSDuration = otpInfo[1];
                                    mPopupContent = otpInfo[2];
                                    mOTP = otpInfo[3];
                                    mMobileNo = otpInfo[4];
                                    mServiceCode = otpInfo[5];
                                }
                                // Unlike a regenerate reply, a call reply restarts the countdown
                                // from the call duration.
                                if (TextUtils.equals(mOTPCallDuration, "0") || Configuration.isEmptyOrNull(mOTPCallDuration)) {
                                    enableViewsAfterSecondsCompleted();
                                } else {
                                    enableViewsBeforeStartingCount(mOTPCallDuration);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (TextUtils.equals(mServiceName, "liquid_get_otp_cancel_result_receiver")) {
                        Utils.dismissProgressDialog(mProgressDialog);
                        finish();
                    }
                } else if (TextUtils.equals(mStatus, "Error")) {
                    String mErrorMessage = intent.getStringExtra("message");
                    Utils.dismissProgressDialog(mProgressDialog);
                    if (TextUtils.equals(mServiceName, "liquid_get_otp_validation_result_receiver")) {
                        // A plain invalid OTP clears the field and shows an inline error. Reaching
                        // the maximum attempts opens the limit dialog that returns to login. Any
                        // other message gets a general warning.
                        if (TextUtils.equals(mErrorMessage, "Invalid OTP")) {
                            mOTPET.setText("");
                            mOTPLayout.setError(mErrorMessage);
                        } else if (TextUtils.equals(mErrorMessage, "Invalid OTP attempt maximum reached")) {
                            showExceptionDialog(mErrorMessage);
                        } else {
                            Configuration.warningAlertDialog(mContext, mErrorMessage);
                        }
                    } else if (TextUtils.equals(mServiceName, "liquid_get_otp_result_receiver")) {
                        if (TextUtils.equals(mErrorMessage, "OTP generation maximum limits exceeds")) {
                            showExceptionDialog(mErrorMessage);
                        } else {
                            Configuration.warningAlertDialog(mContext, mErrorMessage);
                        }
                    } else if (TextUtils.equals(mServiceName, "liquid_get_otp_on_call_result_receiver")) {
                        if (TextUtils.equals(mErrorMessage, "OTP generation maximum limits exceeds")) {
                            showExceptionDialog(mErrorMessage);
                        } else {
                            Configuration.warningAlertDialog(mContext, mErrorMessage);
                        }
                    } else if (TextUtils.equals(mServiceName, "liquid_get_otp_cancel_result_receiver")) {
                        // A failed cancel still closes the dialog after showing the warning, so
                        // the user is never left on this screen.
                        Utils.dismissProgressDialog(mProgressDialog);
                        Configuration.warningAlertDialog(mContext, mErrorMessage);
                        finish();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the receiver would stay registered
        // to a destroyed activity.
        unregisterReceiver(mOTPResultReceiver);
    }

    /**
     * Text Watcher.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the error only when the Editable passed in hashes the same as the field's
            // current text.
            if (mOTPET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mOTPLayout);
            }
        }
    };
}
