/*
 * Runs a dialog-styled screen that collects an e-mail user ID plus either a PAN or a password, in
 * one of four modes chosen by the Login_Type extra: creating a user ID, registering an MPIN, or
 * resetting either one. A valid submit builds a mode-specific request through CommonInput and
 * sends it with LoginAsyncTask. The result comes back as a broadcast caught by
 * mLoginResultReceiver, which is registered in onCreate and unregistered in onDestroy. The
 * receiver parses "~"-separated response lines, then requests an OTP directly, asks the user to
 * pick a mobile number, or shows an MPIN confirmation or success dialog. Child screens are chained
 * through startActivityForResult: number picker (1), OTP (10), then password (31) or MPIN (32)
 * creation, ending in a confirmation dialog that may start a login request and then closes this
 * screen.
 */
package com.norvitro.ux.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Constants;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;
import com.norvitro.ux.activity.OTPDialogActivity;

import java.util.ArrayList;

public class RegisterDialog extends AppCompatActivity implements View.OnClickListener {

    private Button mSubmitBTN;
    private Context mContext;
    private ImageView mCloseIV;
    private TextInputLayout mUserNameTILayout;
    private EditText mUsernameET;
    private LinearLayout mPANLayout;
    private TextInputLayout mPANTILayout;
    private EditText mPanET;
    /**
     * Overwritten with the trimmed PAN field text on every submit, and handed to LiquidApplication
     * and to the OTP screen as the "pan" extra.
     */
    private String  mPAN = "";
    /**
     * Built once in onCreate and reused for every request; each response path in the receiver
     * dismisses it, and so does onDestroy.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Mode string from the launching intent; onCreate, validation, request building and
     * onActivityResult all branch on it, so it must be one of the four values tested in onCreate.
     */
    private String mLoginType;
    private LinearLayout mPasswordLayout;
    private TextInputLayout mPasswordTILayout;
    private EditText mPasswordET;
    private String mUserName;
    private String mPassword;
    private TextView mAlreadyRegister;
    /**
     * Holds whichever confirmation or success dialog was shown last. Each show method dismisses
     * the previous one first, so only this single reference needs dismissing in onDestroy.
     */
    private AlertDialog mAlertDialog;
    private String mCreateMPIN;
    private ImageView mEmailIV;
    private ImageView mPanorPassIV;
    private SharedPreferences mSharedPreferences;
    /**
     * Collects the first "~" field (the mobile number) of every response line; showOTPDialog uses
     * only its size.
     */
    private ArrayList<String> mobileNoList;
    /**
     * Raw response lines from the user-creation broadcast, forwarded unchanged to
     * MobileNoDialogActivity when a number has to be picked.
     */
    private ArrayList<String> MobileDetailList;
    private String mMobileNo;
    private String mMobileNoMask;
    private String mMessage;
    /**
     * Third "~" field of the last response line: "N", empty or "NA" leads to the OTP flow, and "Y"
     * leads to the device check. It is also forwarded to CreaterMpin.
     */
    private String mMPINCheckFlag;
    private String mSMSContent;
    private String mOTPMobileNo;
    private String mOTPCallDuration;
    private String mOTPSmsDuration;
    private String mPopUpContent;
    private String motp;
    private String mServiceCode;
    private String mTaxNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps taps outside the floating window from closing the screen, so a request in flight
        // is not abandoned by accident.
        setFinishOnTouchOutside(false);
        // requestWindowFeature has to be called before setContentView below, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // The transparent background plus centre gravity make the activity look like a floating
        // dialog over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_register);

        mContext = this;
        // The receiver listens for the same action string that every LoginAsyncTask here is
        // constructed with. It is registered before any request can start, and
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts.
        ContextCompat.registerReceiver(this, mLoginResultReceiver, new IntentFilter("com.liquid.LIQUID_USER_CREATION_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        mProgressDialog=Utils.generateProgressDialog(mContext, false);
        intiview();

        TextView mHeaderTV = findViewById(R.id.header_tv);

        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // Login_Type value other than the four below leaves the layout's default header and field
        // visibility.
        mLoginType = getIntent().getExtras().getString("Login_Type");
        mCreateMPIN = getIntent().getExtras().getString("mpin_registration");
        if(TextUtils.equals(mLoginType, "create_password")){
            mHeaderTV.setText("Create User ID");
            // The PAN-based modes (create and forgot password) show the PAN field and hide the
            // password field; the MPIN modes do the reverse. Only the create modes keep the
            // "already registered" link.
            mPANLayout.setVisibility(View.VISIBLE);
            mPasswordLayout.setVisibility(View.GONE);
        }else if(TextUtils.equals(mLoginType, "create_mpin_password")){
            mHeaderTV.setText("Register MPIN");
            mPANLayout.setVisibility(View.GONE);
            mPasswordLayout.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(mLoginType, "forgot_password")){
            mHeaderTV.setText("Forgot Password");
            mPANLayout.setVisibility(View.VISIBLE);
            mPasswordLayout.setVisibility(View.GONE);
            mAlreadyRegister.setVisibility(View.GONE);
        }else if(TextUtils.equals(mLoginType, "forgot_mpin_password")){
            mHeaderTV.setText("Forgot MPIN Password");
            mPANLayout.setVisibility(View.GONE);
            mPasswordLayout.setVisibility(View.VISIBLE);
            mAlreadyRegister.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views and wires listeners. Only the username and PAN fields get mTextWatcher, so an
     * error on the password field is not cleared while typing.
     */
    private void intiview() {
        mSubmitBTN = findViewById(R.id.submit_btn);
        mCloseIV = findViewById(R.id.close_iv);
        mUserNameTILayout = findViewById(R.id.username_layout);
        mUsernameET = findViewById(R.id.username_et);
        mPANLayout = findViewById(R.id.pan_layout);
        mPANTILayout = findViewById(R.id.pan_ti_layout);
        mPanET = findViewById(R.id.pan_et);
        mPasswordLayout = findViewById(R.id.password_layout);
        mPasswordTILayout = findViewById(R.id.password_ti_layout);
        mPasswordET = findViewById(R.id.password_et);
        mAlreadyRegister = findViewById(R.id.already_register_tv);
        mEmailIV = findViewById(R.id.img_userid);
        mPanorPassIV = findViewById(R.id.pan_iv);
        mUsernameET.addTextChangedListener(mTextWatcher);
        mPanET.addTextChangedListener(mTextWatcher);
        mCloseIV.setOnClickListener(this);
        mAlreadyRegister.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);

        // Clears any error state on the username field at start.
        Configuration.hideError(mUserNameTILayout);
    }

    @Override
    public void onClick(View view) {
        // The "already registered" link and the close icon both just finish this screen, returning
        // to whatever launched it.
        switch (view.getId()) {
            case R.id.submit_btn:
                OnPasswordCreateAction();
                break;
            case R.id.already_register_tv:
                finish();
                break;

            case R.id.close_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads all three fields trimmed, whichever are visible, then runs the current mode's checks
     * in order. The first failing check shows its error and stops, and only a full pass calls
     * checkLogin.
     */
    private void OnPasswordCreateAction() {

        mUserName = mUsernameET.getText().toString().trim();
        mPAN = mPanET.getText().toString().trim();
        mPassword = mPasswordET.getText().toString().trim();

        if(TextUtils.equals(mLoginType, "create_password")){
            if (Configuration.isEmptyOrNull(mUserName)) {
                Configuration.showError(mUserNameTILayout, "Please enter the UserID (E-mail)");
                mUsernameET.requestFocus();
            } else if (!mUserName.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-z.A-Z.]+")) {
                Configuration.showError(mUserNameTILayout, "Please enter valid UserID (E-mail)");
            } else if (Configuration.isEmptyOrNull(mPAN) && mPANLayout.getVisibility() == View.VISIBLE) {
                Configuration.showError(mPANTILayout, "Enter your pan no");
                mPanET.requestFocus();
            } else if (mPAN.length() < 10) {
                Configuration.showError(mPANTILayout, "Please enter the Vaild PAN");
                mPanET.requestFocus();
            } else if (!Configuration.isValidPan(mPAN)) {
                Configuration.showError(mPANTILayout, "Please enter the Vaild PAN");
                mPanET.requestFocus();
            } else {
                checkLogin();
            }

        }
        else if(TextUtils.equals(mLoginType, "create_mpin_password")){
            if (Configuration.isEmptyOrNull(mUserName)) {
                Configuration.showError(mUserNameTILayout, "Please enter the UserID (E-mail)");
                mUsernameET.requestFocus();
            } else if (!mUserName.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-z.A-Z.]+")) {
                Configuration.showError(mUserNameTILayout, "Please enter valid UserID (E-mail)");
            } else if (Configuration.isEmptyOrNull(mPassword) && mPasswordLayout.getVisibility() == View.VISIBLE) {
                Configuration.showError(mPasswordTILayout, "Please enter the Password");
                mPasswordET.requestFocus();
            }
            else
            {
                checkLogin();
            }

        }
        else if(TextUtils.equals(mLoginType, "forgot_password")){
            if (Configuration.isEmptyOrNull(mUserName)) {
                Configuration.showError(mUserNameTILayout, "Please enter the UserID (E-mail)");
                mUsernameET.requestFocus();
            } else if (!mUserName.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-z.A-Z.]+")) {
                Configuration.showError(mUserNameTILayout, "Please enter valid UserID (E-mail)");
            } else if (mPAN.length() < 10) {
                Configuration.showError(mPANTILayout, "Please enter the Vaild PAN");
                mPanET.requestFocus();
            } else if (!Configuration.isValidPan(mPAN)) {
                Configuration.showError(mPANTILayout, "Please enter the Vaild PAN");
                mPanET.requestFocus();
            } else {
                checkLogin();
            }

        }
        else if(TextUtils.equals(mLoginType, "forgot_mpin_password")){
            if (Configuration.isEmptyOrNull(mUserName)) {
                Configuration.showError(mUserNameTILayout, "Please enter the UserID (E-mail)");
                mUsernameET.requestFocus();
            } else if (!mUserName.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-z.A-Z.]+")) {
                Configuration.showError(mUserNameTILayout, "Please enter valid UserID (E-mail)");
            } else if (Configuration.isEmptyOrNull(mPassword) && mPasswordLayout.getVisibility() == View.VISIBLE) {
                Configuration.showError(mPasswordTILayout, "Please enter the Password");
                mPasswordET.requestFocus();
            }
            else
            {
                checkLogin();
            }
        }


    }

    /**
     * Sends the mode's request once validation has passed. It stores the e-mail and PAN in
     * LiquidApplication first, because the OTP request made after a number is picked reads the
     * e-mail back from there.
     */
    private void checkLogin() {
        Configuration.hideSoftKeyboard(getApplicationContext(), mSubmitBTN);
        LiquidApplication.setUserEmail(mUserName);
        LiquidApplication.setUserPAN(mPAN);
        // Stays empty only for an unknown mode, which validation never lets reach this method.
        String Reqstr = "";
        if(TextUtils.equals(mLoginType, "create_password")) {
            Reqstr = CommonInput.getUserCreationReq(mUserName, mPAN);
        }
        else if(TextUtils.equals(mLoginType, "create_mpin_password")){
            Reqstr = CommonInput.getMPINRegistrationReq(mUserName,mPassword);
        }
        else if(TextUtils.equals(mLoginType, "forgot_password")){
            Reqstr = CommonInput.forgotPasswordReq(mUserName,mPAN);
        }
        else if(TextUtils.equals(mLoginType, "forgot_mpin_password")){
            Reqstr = CommonInput.forgotMPINPasswordReq(mUserName,mPassword);
        }

        // Each task takes the API address and the request body. Its second constructor string
        // comes back as service_result, which the receiver compares to tell user-creation
        // responses from OTP responses.
        String[] requestParams = {LiquidApplication.getUserAPI(), Reqstr};
        if (NetworkConnection.isConnected(RegisterDialog.this)) {
            // The progress dialog is shown only when a request actually starts; the offline branch
            // shows a warning instead.
            mProgressDialog.show();
            new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_CREATION_RECEIVER_ACTION", "com.liquid.LIQUID_USER_CREATION_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Dismissing the progress and alert dialogs here
        // keeps their windows from outliving the activity.
        unregisterReceiver(mLoginResultReceiver);
        Utils.dismissProgressDialog(mProgressDialog);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    // Clears the error of whichever field was edited
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The edited Editable is told apart by comparing hash codes with each watched field's
            // current text.
            if (mUsernameET.getText().hashCode() == editable.hashCode()) {
                Configuration.hideError(mUserNameTILayout);
            } else if (mPanET.getText().hashCode() == editable.hashCode()) {
                Configuration.hideError(mPANTILayout);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }
    };

    /**
     * Only the user-creation action is filtered in onCreate, so this receiver handles
     * user-creation and OTP results. Login broadcasts started from the confirmation dialog do not
     * reach it.
     */
    private BroadcastReceiver mLoginResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_USER_CREATION_RECEIVER_ACTION")) {
                    String mStatus = intent.getStringExtra("service_status");
                    String mResult = intent.getStringExtra("service_result");
                    if (TextUtils.equals(mStatus, "success")) {
                        if (TextUtils.equals(mResult, "com.liquid.LIQUID_USER_CREATION_RESULT_RECEIVER")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            MobileDetailList = new ArrayList<String>();
                            // The response_list extra replaces the empty list made just above; the
                            // size check on the next line dereferences it.
                            MobileDetailList = intent.getStringArrayListExtra("response_list");

                            mobileNoList = new ArrayList<>();
                            // Each line is split on "~" into number, masked number, MPIN flag and
                            // message. The scalar fields are overwritten on every pass, so the
                            // last line wins, while mobileNoList keeps every number. Example:
                            // "A~a~N~m1" then "B~b~Y~m2" gives [A, B], flag "Y" and message "m2".
                            // A line with fewer than four fields throws, ending the loop with the
                            // earlier values kept.
                            if (MobileDetailList.size() > 0) {
                                try {
                                    for (int i = 0; i < MobileDetailList.size(); i++) {
                                        String response = MobileDetailList.get(i);
                                        String[] userinfo = response.split("~");
                                        mMobileNo = userinfo[0];
                                        mMobileNoMask = userinfo[1];
                                        mobileNoList.add(userinfo[0]);
                                        mMPINCheckFlag = userinfo[2];
                                        mMessage = userinfo[3];
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // "NA" is turned into empty so the next test treats it exactly like
                            // "N".
                            if (TextUtils.equals(mMPINCheckFlag, "NA"))
                            {
                                mMPINCheckFlag = "";
                            }
                            if (TextUtils.equals(mMPINCheckFlag, "N") || Configuration.isEmptyOrNull(mMPINCheckFlag)) {
                                showOTPDialog();
                            }
                            else if (TextUtils.equals(mMPINCheckFlag, "Y") && mMessage.contains("$#@")) {
                                // The message carries a device status before the "$#@" separator
                                String[] splittedData = mMessage.split("\\$#@");
                                // For example "abc$#@Welcome" gives the status "ABC" and the
                                // message "Welcome". Any status other than SAME_DEVICE asks the
                                // user to confirm before going on to OTP, while SAME_DEVICE only
                                // shows a success dialog.
                                String mPINStatus = splittedData[0].toUpperCase();
                                mMessage = splittedData[1];
                                if (!TextUtils.equals(mPINStatus, Constants.SAME_DEVICE)) {
                                    showPINCreationConfirmationDialog(mMessage);
                                } else {
                                    showPINSucceedDialog(mMessage);
                                }
                            }

                        } else if (TextUtils.equals(mResult, "liquid_get_otp_result_receiver")) {
                        ArrayList<String> otpResponseList = intent.getStringArrayListExtra("response_list");
                        Utils.dismissProgressDialog(mProgressDialog);
                        // Each OTP line has six "~" fields, namely call and SMS durations, popup
                        // text, OTP, mobile number and service code, and the last line wins. A
                        // short line throws inside the try, so the OTP screen is not opened.
                        if (otpResponseList.size() > 0) {
                            try {
                                for (int i = 0; i < otpResponseList.size(); i++) {
                                    String response = otpResponseList.get(i);
                                    String[] userinfo = response.split("~");
                                    mOTPCallDuration = userinfo[0];
                                    mOTPSmsDuration = userinfo[1];
                                    mPopUpContent = userinfo[2];
                                    motp = userinfo[3];
                                    mMobileNo = userinfo[4];
                                    mServiceCode = userinfo[5];
                                }
                                Intent otpIntent = new Intent(RegisterDialog.this, OTPDialogActivity.class);
                                otpIntent.putExtra("OtpCallDuration", mOTPCallDuration);
                                otpIntent.putExtra("OtpSmsDuration", mOTPSmsDuration);
                                otpIntent.putExtra("Message", mPopUpContent);
                                otpIntent.putExtra("mobile_no", mMobileNo);
                                otpIntent.putExtra("otp", motp);
                                otpIntent.putExtra("pan", mPAN);
                                otpIntent.putExtra("folio_no", "");
                                otpIntent.putExtra("extra_otp_dialog_flag", "extra_otp_dialog_pre_request");
                                otpIntent.putExtra("mpin_registration", "mpin_registration");
                                otpIntent.putExtra("Login_Type", mLoginType);
                                // Request code 10 routes the OTP screen's result to the password
                                // or MPIN creation step in onActivityResult.
                                startActivityForResult(otpIntent, 10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        }
                    } else if (TextUtils.equals(mStatus, "Error")) {
                        // On an error status the progress dialog is dismissed whatever the result
                        // tag is, but the server's message is shown only for the two known tags.
                        String errorMessage = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(mResult, "com.liquid.LIQUID_USER_CREATION_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext,errorMessage);
                        }
                        if(TextUtils.equals(mResult, "liquid_get_otp_result_receiver")){
                            Configuration.warningAlertDialog(mContext,errorMessage);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 is the mobile-number picker, 10 the OTP screen, 31 password creation
        // and 32 MPIN creation. resultCode is never checked; each case acts only on a non-null
        // data intent.
        switch (requestCode) {
            case 1:
                if(data != null) {
                    mMobileNo = data.getStringExtra("otp_mobile_no");
                    if (!Configuration.isEmptyOrNull(mMobileNo)) {
                        if (NetworkConnection.isConnected(RegisterDialog.this)) {
                            // This request uses the e-mail saved in LiquidApplication by
                            // checkLogin. The OTP result arrives through the same receiver under
                            // the "liquid_get_otp_result_receiver" tag.
                            String mRequstReq = CommonInput.getOTPReq(LiquidApplication.getUserEmail(), mMobileNo, "N");
                            String[] request = {LiquidApplication.getUserAPI(), mRequstReq};
                            new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_CREATION_RECEIVER_ACTION", "liquid_get_otp_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                        } else {
                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }
                    }
                }
                break;
            case 10:
                if (data != null) {
                    // Password modes go on to CreatePSDDialogActivity (31), and MPIN modes go on
                    // to CreaterMpin (32) with the saved MPIN flag.
                    if (TextUtils.equals(mLoginType, "create_password") || TextUtils.equals(mLoginType, "forgot_password")) {
                        Intent intent = new Intent(RegisterDialog.this, CreatePSDDialogActivity.class);
                        intent.putExtra("Login_Type", mLoginType);
                        startActivityForResult(intent, 31);
                    }
                    else if(TextUtils.equals(mLoginType, "create_mpin_password") || TextUtils.equals(mLoginType, "forgot_mpin_password")){
                        Intent intent = new Intent(RegisterDialog.this, CreaterMpin.class);
                        intent.putExtra("mpin_check_flag", mMPINCheckFlag);
                        intent.putExtra("Login_Type", mLoginType);
                        startActivityForResult(intent, 32);
                    }
                }
                break;
            case 31:

                if (data != null) {
                    String  LoginDetails = data.getStringExtra("extra_password_details");
                    String LoginType = data.getStringExtra("Login_Type");
                    // The returned intent must carry Login_Type, since equals is called on it
                    // directly. Its value picks between the creation-success and reset text, and
                    // that text later decides whether a login request is sent.
                    if(LoginType.equals("create_password")) {
                        showConfirmationDialog("Password",getResources().getString(R.string.login_creation_success), LoginDetails);

                    }
                    else {
                        showConfirmationDialog("Password",getResources().getString(R.string.forgot_password_reset), LoginDetails);
                    }
                }

                break;
            case 32:
                if (data != null){
                    String  LoginDetails = data.getStringExtra("extra_pin_details");
                    String LoginType = data.getStringExtra("Login_Type");
                    // Same rule as code 31: an MPIN created for the first time gets the creation
                    // message, and any other Login_Type gets the reset message.
                    if(LoginType.equals("create_mpin_password")) {
                        showConfirmationDialog("mpin",getResources().getString(R.string.mpin_creation_success), LoginDetails);
                    }
                    else {
                        showConfirmationDialog("mpin",getResources().getString(R.string.forgot_MPIN_password_reset), LoginDetails);
                    }
                }
                break;


        }
    }

    /**
     * Exactly one number sends the OTP request at once for mMobileNo, leaving the progress dialog
     * up until the OTP response dismisses it. Zero or several numbers open MobileNoDialogActivity
     * with the raw lines, and the pick comes back under request code 1.
     */
    private void showOTPDialog() {
        if (mobileNoList.size() == 1) {
            if (NetworkConnection.isConnected(RegisterDialog.this)) {
                String mRequstReq = CommonInput.getOTPReq(mUserName, mMobileNo, "N");

                String[] request = {LiquidApplication.getUserAPI(), mRequstReq};
                new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_CREATION_RECEIVER_ACTION", "liquid_get_otp_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
            } else {
                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
            }
        } else {
            Utils.dismissProgressDialog(mProgressDialog);
            Utils.dismissProgressDialog(mProgressDialog);
            Intent intent = new Intent(mContext, MobileNoDialogActivity.class);
            intent.putStringArrayListExtra("mobile_no_list_data", MobileDetailList);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Replaces any open dialog. If the message still holds a "$#@" separator, only the text
     * between the first and second separator is kept.
     */
    private void showPINCreationConfirmationDialog(String responseMessage){
        if(mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }

        if (responseMessage.contains("$#@")) {
            String[] splittedData = responseMessage.split("\\$#@");
            responseMessage = splittedData[1];
        }

        View confirmationView = getLayoutInflater().inflate(R.layout.dialog_mpin_confirmation,null);
        TextView message = confirmationView.findViewById(R.id.message_tv);
        message.setText(responseMessage);
        Button positiveBtn = confirmationView.findViewById(R.id.positive_btn);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming continues into the same OTP flow as an "N" flag, and declining closes
                // the screen.
                showOTPDialog();
            }
        });
        Button negativeBtn = confirmationView.findViewById(R.id.negative_btn);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(confirmationView)
                .show();
    }

    /**
     * LoginType is "Password" or "mpin", and the message text doubles as the mode marker. For
     * example, code 31 with "forgot_password" passes forgot_password_reset, so Continue sends no
     * login request and only finishes.
     */
    private void showConfirmationDialog(final String LoginType, final String message, final String LoginDetails) {
        if(mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
        View confirmationView = getLayoutInflater().inflate(R.layout.dialog_login_confirmation,null);
        TextView messageTv = confirmationView.findViewById(R.id.message_tv);
        messageTv.setText(message);
        Button close = confirmationView.findViewById(R.id.submit_btn);
        close.setText(getResources().getString(R.string.continue_label));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.equals(LoginType,"Password")){
                    if(!TextUtils.equals(message,getResources().getString(R.string.forgot_password_reset))){
                        if (NetworkConnection.isConnected(RegisterDialog.this)) {
                            // After a new password is created, a login request is sent with the
                            // stored e-mail and the returned password details, using the login
                            // action rather than the user-creation action.
                            String Reqstr = CommonInput.getUserLoginReq(LiquidApplication.getUserEmail(), LoginDetails, "EMAIL");
                            String[] requestParams = {LiquidApplication.getUserAPI(), Reqstr};
                            mProgressDialog.show();
                            new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_LOGIN_RECEIVER_ACTION", "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);
                        } else {
                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }
                    }
                    // The screen finishes right after starting the request, in both branches,
                    // whether or not the login request was sent.
                    finish();
                }
                else if(TextUtils.equals(LoginType,"mpin")){
                    // The "mpin_check" preference is set to true before the branch, so it is
                    // recorded for a reset as well as a creation.
                    setPrefMPIN(true);
                    if(!TextUtils.equals(message,getResources().getString(R.string.forgot_MPIN_password_reset))) {
                        if (NetworkConnection.isConnected(RegisterDialog.this)) {
                            // A new MPIN logs in with the returned PIN details and the MPIN login
                            // type, using its own broadcast action.
                            String requestInfo = CommonInput.getUserMPINLoginReq(LoginDetails, CommonInput.LOGIN_TYPE_MPIN);
                            String[] requestParams = {LiquidApplication.getUserAPI(), requestInfo};
                            mProgressDialog.show();
                            new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_LOGIN_MPIN_RECEIVER_ACTION", "com.liquid.LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);
                        } else {
                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }
                    }
                    finish();
                }
            }
        });
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(confirmationView)
                .show();
    }
    /**
     * Shown when the server reports SAME_DEVICE; Continue only closes the screen.
     */
    private void showPINSucceedDialog(String responseMessage){
        if(mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
        View confirmationView = getLayoutInflater().inflate(R.layout.dialog_login_confirmation,null);
        TextView message = confirmationView.findViewById(R.id.message_tv);
        message.setText(responseMessage);
        Button close = confirmationView.findViewById(R.id.submit_btn);
        close.setText(getResources().getString(R.string.continue_label));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(confirmationView)
                .show();
    }
    /**
     * Lazily opens and caches the private preferences file named after the app_name string. This
     * no-argument overload is separate from Context's two-argument method.
     */
    private SharedPreferences getSharedPreferences(){
        if(mSharedPreferences == null){
            mSharedPreferences = getApplicationContext().getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }
    /**
     * apply() commits the edit in the background without blocking the button's click handler.
     */
    private void setPrefMPIN(boolean status){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("mpin_check",status);
        editor.apply();
    }
}
