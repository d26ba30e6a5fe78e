/*
 * Collects an mPIN of four characters entered twice across eight single-character fields: the
 * first four hold the new mPIN and the last four its confirmation. Each edit is reported to
 * onFocusechanged, which moves focus forward or back and hides the keyboard at the end of a group.
 * onClick checks that both groups are filled and equal, then createPwdAction sends the request
 * through LoginAsyncTask on the thread pool. The outcome arrives at the receiver registered in
 * onCreate and unregistered in onDestroy. On success it returns the mPIN and login type to the
 * caller; on error it shows an alert and clears every field.
 */
package com.norvitro.ux.dialog;

import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.interfaces.PinListener;
import com.norvitro.utility.AsteriskPasswords;
import com.norvitro.utility.CustomTextWatcher;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

public class CreaterMpin extends Activity implements PinListener, View.OnClickListener {

    /**
     * Set only by createPwdAction, from untrimmed field text. onSetResult hands mNewPassword back
     * to the caller.
     */
    private String mNewPassword, mConfirmPassword;
    /**
     * Fields one to four hold the new mPIN and five to eight the confirmation. onFocusechanged
     * relies on this order for its forward and back moves.
     */
    public EditText mPinFirstET;
    public EditText mPinSecondET;
    public EditText mPinThirdET;
    public EditText mPinFourthET;
    public EditText mPinFithET;
    public EditText mPinSixthET;
    public EditText mPinSevenET;
    public EditText mPinEighthET;
    private Button mConfirmButton;
    /**
     * Shown by onClick with a prompt or mismatch message, and hidden again by onFocusechanged as
     * the user edits.
     */
    public TextView mNewPinNumberErrorTV;
    public TextView mConfirmPinNumberErrorTV;
    private RelativeLayout mDialogCloseLayout;
    /**
     * Both come from the launching intent's extras. mLogin_Type picks the request type, and
     * mMPINCheckFlag is passed into the request unchanged.
     */
    private String mLogin_Type, mMPINCheckFlag;
    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * Handles the LoginAsyncTask result for the mPIN action registered in onCreate.
     */
    private BroadcastReceiver mCreateMPINReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_CREATE_MPIN_RECEIVER_ACTION")) {
                    String status = intent.getStringExtra("service_status");
                    String receiverIdentifier = intent.getStringExtra("service_result");
                    // check the receiver which one called.
                    if (TextUtils.equals(status, "success")) {
                        // success case
                        if (TextUtils.equals(receiverIdentifier, "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            onSetResult();
                        }

                    } else if (TextUtils.equals(status, "Error")) {
                        String message = intent.getStringExtra("message");
                        // The progress dialog is dismissed for any error on this action. The alert
                        // and field reset only happen when the identifier matches.
                        Utils.dismissProgressDialog(mProgressDialog);
                        // error case
                        if (TextUtils.equals(receiverIdentifier, "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                            // Clearing also puts focus back on the first field, ready for a fresh
                            // attempt.
                            mClearEditText();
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
        // Touches outside the window do not close it, so only the close control or a successful
        // result finishes the screen.
        setFinishOnTouchOutside(false);
        // Must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_register_pin_view);
        mContext = this;
        ContextCompat.registerReceiver(this, mCreateMPINReceiver,
                new IntentFilter("com.liquid.LIQUID_CREATE_MPIN_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The launching intent must carry extras, or these reads throw a NullPointerException.
        mLogin_Type = getIntent().getExtras().getString("Login_Type");
        mMPINCheckFlag = getIntent().getExtras().getString("mpin_check_flag");
        mProgressDialog = Utils.generateProgressDialog(CreaterMpin.this, false);
        initViews();

    }

    private void initViews() {
        mNewPinNumberErrorTV = findViewById(R.id.new_pin_number_error_tv);
        mConfirmPinNumberErrorTV = findViewById(R.id.confirm_pin_number_error_tv);
        mConfirmButton = findViewById(R.id.mpin_create_confirm_btn);
        mDialogCloseLayout = findViewById(R.id.dialog_close_layout);
        mPinFirstET = findViewById(R.id.first_pin_et);
        mPinSecondET = findViewById(R.id.second_pin_et);
        mPinThirdET = findViewById(R.id.third_pin_et);
        mPinFourthET = findViewById(R.id.fouth_pin_et);
        mPinFithET = findViewById(R.id.fith_pin_et);
        mPinSixthET = findViewById(R.id.sixth_pin_et);
        mPinSevenET = findViewById(R.id.seven_pin_et);
        mPinEighthET = findViewById(R.id.eight_pin_et);

        // Each watcher is tagged with its own field id, and that id is what comes back to
        // onFocusechanged through the PinListener callback.
        mPinFirstET.addTextChangedListener(new CustomTextWatcher(R.id.first_pin_et, CreaterMpin.this));
        mPinSecondET.addTextChangedListener(new CustomTextWatcher(R.id.second_pin_et, CreaterMpin.this));
        mPinThirdET.addTextChangedListener(new CustomTextWatcher(R.id.third_pin_et, CreaterMpin.this));
        mPinFourthET.addTextChangedListener(new CustomTextWatcher(R.id.fouth_pin_et, CreaterMpin.this));
        mPinFithET.addTextChangedListener(new CustomTextWatcher(R.id.fith_pin_et, CreaterMpin.this));
        mPinSixthET.addTextChangedListener(new CustomTextWatcher(R.id.sixth_pin_et, CreaterMpin.this));
        mPinSevenET.addTextChangedListener(new CustomTextWatcher(R.id.seven_pin_et, CreaterMpin.this));
        mPinEighthET.addTextChangedListener(new CustomTextWatcher(R.id.eight_pin_et, CreaterMpin.this));

        // The transformation only changes how each character is displayed. getText still returns
        // what was typed.
        mPinFirstET.setTransformationMethod(new AsteriskPasswords());
        mPinSecondET.setTransformationMethod(new AsteriskPasswords());
        mPinThirdET.setTransformationMethod(new AsteriskPasswords());
        mPinFourthET.setTransformationMethod(new AsteriskPasswords());
        mPinFithET.setTransformationMethod(new AsteriskPasswords());
        mPinSixthET.setTransformationMethod(new AsteriskPasswords());
        mPinSevenET.setTransformationMethod(new AsteriskPasswords());
        mPinEighthET.setTransformationMethod(new AsteriskPasswords());
        mPinFirstET.requestFocus();
        mConfirmButton.setOnClickListener(this);
        mDialogCloseLayout.setOnClickListener(this);

    }

    @Override
    public void onFocusechanged(int id) {
        // Only the first field clears both error labels. Fields two to four clear just the
        // new-mPIN label.
        if (id == R.id.first_pin_et) {
            mConfirmPinNumberErrorTV.setVisibility(View.GONE);
            mNewPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinFirstET.getText().toString().trim().length() == 1) {
                mPinSecondET.requestFocus();
            } else if (mPinFirstET.getText().toString().trim().length() == 0) {
                mPinFirstET.requestFocus();
            } else {
                mPinSecondET.requestFocus();
            }

        } else if (id == R.id.second_pin_et) {
            mNewPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinSecondET.getText().toString().trim().length() == 1) {
                mPinThirdET.requestFocus();
            } else if (mPinSecondET.getText().toString().trim().length() == 0) {
                mPinFirstET.requestFocus();
            } else {
                mPinThirdET.requestFocus();
            }

        } else if (id == R.id.third_pin_et) {
            mNewPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinThirdET.getText().toString().trim().length() == 1) {
                mPinFourthET.requestFocus();
            } else if (mPinThirdET.getText().toString().trim().length() == 0) {
                mPinSecondET.requestFocus();
            } else {
                mPinFourthET.requestFocus();
            }
        } else if (id == R.id.fouth_pin_et) {
            // Moves on to the confirmation group only when the first three fields are filled. For
            // example, if the second field is empty when the fourth gets a character, the keyboard
            // hides instead.
            mNewPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinFourthET.getText().toString().trim().length() == 1) {
                if (focusToConfirmpassword()) {
                    mPinFithET.requestFocus();
                } else {
                    hideKeyboardFrom(mContext, mPinFourthET);
                }
            } else if (mPinFourthET.getText().toString().trim().length() == 0) {
                mPinThirdET.requestFocus();
            } else {
                hideKeyboardFrom(mContext, mPinFourthET);
            }
        } else if (id == R.id.fith_pin_et) {
            mConfirmPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinFithET.getText().toString().trim().length() == 1) {
                mPinSixthET.requestFocus();
            } else if (mPinFithET.getText().toString().trim().length() == 0) {
                mPinFithET.requestFocus();
            } else {
                mPinSixthET.requestFocus();
            }

        } else if (id == R.id.sixth_pin_et) {
            mConfirmPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinSixthET.getText().toString().trim().length() == 1) {
                mPinSevenET.requestFocus();
            } else if (mPinSixthET.getText().toString().trim().length() == 0) {
                mPinFithET.requestFocus();
            } else {
                mPinSevenET.requestFocus();
            }

        } else if (id == R.id.seven_pin_et) {
            mConfirmPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinSevenET.getText().toString().trim().length() == 1) {
                mPinEighthET.requestFocus();
            } else if (mPinSevenET.getText().toString().trim().length() == 0) {
                mPinSixthET.requestFocus();
            } else {
                mPinEighthET.requestFocus();
            }

        } else if (id == R.id.eight_pin_et) {
            // This is the last field, so a filled value hides the keyboard rather than moving
            // focus. Longer text uses hideSoftKeyboard, which depends on whatever currently has
            // focus.
            mConfirmPinNumberErrorTV.setVisibility(View.GONE);
            if (mPinEighthET.getText().toString().trim().length() == 1) {
                hideKeyboardFrom(mContext, mPinEighthET);
            } else if (mPinEighthET.getText().toString().trim().length() == 0) {
                mPinSevenET.requestFocus();
            } else {
                hideSoftKeyboard();
            }

        }

    }

    /**
     * Hides the keyboard using the given view's window token. A flag value of 0 means no special
     * hide options.
     */
    private static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to use.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        String newPassword, confirmPassword;
        switch (view.getId()) {
            case R.id.dialog_close_layout:
                finish();
                // finish only marks the activity to close, so the keyboard hide after it still
                // runs.
                hideKeyboardFrom(mContext, mDialogCloseLayout);
                break;
            case R.id.mpin_create_confirm_btn:
                // These joined strings are trimmed per field and used only for the equality check.
                // createPwdAction rereads the fields for the values actually sent.
                newPassword = mPinFirstET.getText().toString().trim() + mPinSecondET.getText().toString().trim() + mPinThirdET.getText().toString().trim() + mPinFourthET.getText().toString().trim();
                confirmPassword = mPinFithET.getText().toString().trim() + mPinSixthET.getText().toString().trim() + mPinSevenET.getText().toString().trim() + mPinEighthET.getText().toString().trim();
                // Checks run in order: any empty new-mPIN field, then any empty confirmation
                // field, then a mismatch. Only when all pass is a request sent.
                if (mPinFirstET.getText().toString().trim().length() == 0 || mPinSecondET.getText().toString().trim().length() == 0 || mPinThirdET.getText().toString().trim().length() == 0 || mPinFourthET.getText().toString().trim().length() == 0) {
                    mNewPinNumberErrorTV.setVisibility(View.VISIBLE);
                    mNewPinNumberErrorTV.setText("Enter your mPIN");
                    // A missing entry gets the primary text colour as a prompt. A mismatch uses
                    // dark red instead.
                    mNewPinNumberErrorTV.setTextColor(getResources().getColor(R.color.txt_primary_color));
                } else if (mPinFithET.getText().toString().trim().length() == 0 || mPinSixthET.getText().toString().trim().length() == 0 || mPinSevenET.getText().toString().trim().length() == 0 || mPinEighthET.getText().toString().trim().length() == 0) {
                    mConfirmPinNumberErrorTV.setVisibility(View.VISIBLE);
                    mConfirmPinNumberErrorTV.setText("Confirm your mPIN");
                    mConfirmPinNumberErrorTV.setTextColor(getResources().getColor(R.color.txt_primary_color));
                } else if (!TextUtils.equals(newPassword, confirmPassword)) {
                    // Recolours the new-mPIN label without changing whether it is visible.
                    mNewPinNumberErrorTV.setTextColor(getResources().getColor(R.color.dark_red_color));
                    mClearEditText();
                    mPinFirstET.requestFocus();
                    mConfirmPinNumberErrorTV.setVisibility(View.VISIBLE);
                    mConfirmPinNumberErrorTV.setText("mPIN Miss Match");
                    mConfirmPinNumberErrorTV.setTextColor(getResources().getColor(R.color.dark_red_color));
                } else {
                    createPwdAction();
                }
                break;
            default:
                break;
        }
    }

    private void mClearEditText() {
        mPinFirstET.setText("");
        mPinSecondET.setText("");
        mPinThirdET.setText("");
        mPinFourthET.setText("");
        mPinFithET.setText("");
        mPinSixthET.setText("");
        mPinSevenET.setText("");
        mPinEighthET.setText("");
        mPinFirstET.requestFocus();
    }

    /**
     * True only when fields one to three are non-empty. The fourth is not checked because the
     * caller runs this just after it received a single character.
     */
    private boolean focusToConfirmpassword() {
        return (mPinFirstET.getText().toString().trim().length() != 0 && mPinSecondET.getText().toString().trim().length() != 0 && mPinThirdET.getText().toString().trim().length() != 0);
    }

    private void createPwdAction() {
        // Joins the raw text of each field without trimming, unlike the comparison in onClick.
        mNewPassword = mPinFirstET.getText().toString() + mPinSecondET.getText().toString() + mPinThirdET.getText().toString() + mPinFourthET.getText().toString();
        mConfirmPassword = mPinFithET.getText().toString() + mPinSixthET.getText().toString() + mPinSevenET.getText().toString() + mPinEighthET.getText().toString();
        // "create_mpin_password" maps to MPIN_CREATION and "forgot_mpin_password" to CHANGE_MPIN.
        // Any other login type leaves this empty.
        String creationType = "";
        if (TextUtils.equals(mLogin_Type, "create_mpin_password")) {
            creationType = "MPIN_CREATION";
        } else if (TextUtils.equals(mLogin_Type, "forgot_mpin_password")) {
            creationType = "CHANGE_MPIN";
        }

        String createPwd = CommonInput.getCreateMPINPasswordReq(creationType, mMPINCheckFlag, LiquidApplication.getUserEmail()
                , mNewPassword, mConfirmPassword);
        // The order is API address first, then request body, as passed to LoginAsyncTask.
        final String[] params = {LiquidApplication.getUserAPI(), createPwd};
        if (NetworkConnection.isConnected(CreaterMpin.this)) {
            mProgressDialog.show();
            // The action string must equal the filter registered in onCreate, and the identifier
            // must equal the one onReceive compares against.
            new LoginAsyncTask(mContext, "com.liquid.LIQUID_CREATE_MPIN_RECEIVER_ACTION",
                    "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        unregisterReceiver(mCreateMPINReceiver);
    }

    /**
     * Returns RESULT_OK with the mPIN under "extra_pin_details" and the login type under
     * "Login_Type", then closes.
     */
    private void onSetResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_pin_details", mNewPassword);
        resultIntent.putExtra("Login_Type", mLogin_Type);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

}
