/*
 * Collects a new password twice, checks it, and sends a create-password or change-password request
 * through LoginAsyncTask on the thread pool. The result comes back as a broadcast to
 * mCreatePSDResultReceiver, which is registered in onCreate and unregistered in onDestroy. On
 * success, sendResult returns the password and login type to the caller and closes the screen. On
 * error, an alert shows the server message. The action and identifier strings given to
 * LoginAsyncTask must match the ones the receiver checks, or the result is ignored.
 */
package com.norvitro.ux.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

@SuppressWarnings("unused")
public class CreatePSDDialogActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the "Login_Type" extra. It decides the request type in createPwdAction and is
     * echoed back in the result intent.
     */
    private String mLogin_Type;
    /**
     * Trimmed field values kept from the last createPwdAction call. sendResult hands mNewPassword
     * back to the caller.
     */
    private String mNewPassword, mConfirmPassword;
    private Button mSubmitBTN;
    private ImageView mCloseIV;
    private EditText mPassword1ET, mPassword2ET;
    private TextInputLayout mPassword1Layout, mPassword2Layout;
    /**
     * Shown while a request is running. It is dismissed by the receiver on success or error, and
     * again in onDestroy.
     */
    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * Handles the LoginAsyncTask result. Only the action registered in onCreate reaches it.
     */
    private BroadcastReceiver mCreatePSDResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_CREATE_PWD_RECEIVER_ACTION")) {
                    String status = intent.getStringExtra("service_status");
                    String receiverIdentifier = intent.getStringExtra("service_result");
                    // check the receiver which one called.
                    if (TextUtils.equals(status, "success")) {
                        // success case
                        if (TextUtils.equals(receiverIdentifier, "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            sendResult();
                        }

                    } else if (TextUtils.equals(status, "Error")) {
                        String message = intent.getStringExtra("message");
                        // The progress dialog is dismissed for any error on this action, before
                        // the identifier check. The alert only appears for the matching
                        // identifier.
                        Utils.dismissProgressDialog(mProgressDialog);
                        // error case
                        if (TextUtils.equals(receiverIdentifier, "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_password);
        // Not exported, so only broadcasts sent from inside this app reach it. It must be paired
        // with the unregisterReceiver call in onDestroy.
        ContextCompat.registerReceiver(this, mCreatePSDResultReceiver,
                new IntentFilter("com.liquid.LIQUID_CREATE_PWD_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The launching intent must carry extras, or this throws a NullPointerException. A missing
        // key yields null, which leaves the request type empty.
        mLogin_Type = getIntent().getExtras().getString("Login_Type");
        mContext = this;
        // Created before intiViews because createPwdAction, which intiViews calls, can show it.
        mProgressDialog = Utils.generateProgressDialog(CreatePSDDialogActivity.this, false);
        intiViews();

    }

    private void intiViews() {
        mSubmitBTN = findViewById(R.id.submit_btn);
        mCloseIV = findViewById(R.id.close_iv);
        mPassword1ET = findViewById(R.id.Password_et);
        mPassword2ET = findViewById(R.id.re_password_et);
        mPassword1Layout = findViewById(R.id.pan_layout);
        mPassword2Layout = findViewById(R.id.re_password_layout);

        mPassword1ET.addTextChangedListener(mTextWatcher);
        mPassword2ET.addTextChangedListener(mTextWatcher);

        mCloseIV.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);
        // Runs validation on the freshly inflated fields. When they are empty, this sets the
        // "Please enter password" error and focuses the first field. The next line then hides that
        // error again, leaving only the focus.
        createPwdAction();
        Configuration.hideError(mPassword1Layout);

    }

    /**
     * One watcher serves both fields. It tells the source apart by comparing the hashCode of each
     * field's Editable with the one that changed.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Editing the first field clears both errors, since the mismatch error shown under the
            // second field depends on the first.
            if (mPassword1ET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mPassword1Layout);
                Configuration.hideError(mPassword2Layout);
            } else if (mPassword2ET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mPassword2Layout);
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.submit_btn:
                createPwdAction();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty password, then empty confirmation,
     * then mismatch. Only when all pass is a request sent.
     */
    private void createPwdAction() {
        mNewPassword = mPassword1ET.getText().toString().trim();
        mConfirmPassword = mPassword2ET.getText().toString().trim();

        if (Configuration.isEmptyOrNull(mNewPassword)) {
            Configuration.showError(mPassword1Layout, "Please enter password");
            mPassword1ET.requestFocus();
        } else if (Configuration.isEmptyOrNull(mConfirmPassword)) {
            Configuration.showError(mPassword2Layout, "Please re-enter the password");
            mPassword2ET.requestFocus();
        } else if (!mConfirmPassword.equals(mNewPassword)) {
            Configuration.showError(mPassword2Layout, "Password and Confirm password do not match.");
            mPassword2ET.requestFocus();
        } else {

            Configuration.hideSoftKeyboard(getApplicationContext(), mSubmitBTN);

            // "create_password" maps to CREATE_PASSWORD and "forgot_password" to CHANGE_PASSWORD.
            // Any other login type leaves this empty.
            String creationType = "";
            if (TextUtils.equals(mLogin_Type, "create_password")) {
                creationType = "CREATE_PASSWORD";
            } else if (TextUtils.equals(mLogin_Type, "forgot_password")) {
                creationType = "CHANGE_PASSWORD";
            }

            String createPwd = CommonInput.getCreatePasswordReq(creationType, LiquidApplication.getUserEmail()
                    , LiquidApplication.getUserPAN(), mNewPassword, mConfirmPassword);
            // The order is API address first, then request body, as passed to LoginAsyncTask.
            final String[] params = {LiquidApplication.getUserAPI(), createPwd};
            if (NetworkConnection.isConnected(CreatePSDDialogActivity.this)) {
                mProgressDialog.show();
                // The action string must equal the receiver's filter, and the identifier must
                // equal the one onReceive compares against.
                new LoginAsyncTask(mContext, "com.liquid.LIQUID_CREATE_PWD_RECEIVER_ACTION",
                        "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } else {
                Configuration.warningAlertDialog(mContext,
                        "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        unregisterReceiver(mCreatePSDResultReceiver);
        Utils.dismissProgressDialog(mProgressDialog);
    }

    /**
     * Returns RESULT_OK with the password under "extra_password_details" and the login type under
     * "Login_Type", then closes.
     */
    private void sendResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_password_details", mNewPassword);
        resultIntent.putExtra("Login_Type", mLogin_Type);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
