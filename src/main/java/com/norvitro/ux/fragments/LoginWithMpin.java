/*
 * Lets a user log in with an MPIN typed across four single-character fields, then routes the
 * result to the dashboard or to an update prompt, and can also open a bundled dispute-resolution
 * PDF. onCreateView registers a broadcast receiver and wires the fields. Each field gets a
 * CustomTextWatcher holding its id and this fragment as PinListener, and onFocusechanged moves
 * focus by that id. loginAction joins the four parts and starts LoginAsyncTask with the receiver's
 * action string. The receiver then dismisses the progress dialog and does one of three things:
 * shows an error and clears the fields, opens showForceUpdateDialog, or starts DashboardActivity
 * with the login lists. onDestroy unregisters the receiver.
 */
package com.norvitro.ux.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.interfaces.PinListener;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utility.AsteriskPasswords;
import com.norvitro.utility.CustomTextWatcher;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;
import com.norvitro.ux.activity.DashboardActivity;
import com.norvitro.ux.dialog.RegisterDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LoginWithMpin extends Fragment implements View.OnClickListener, PinListener {

    private Button mSubmitBTN;
    private TextView mODRLinkTV;


    private Context mContext;

    public EditText mPinFirstET, mPinSecondET, mPinThirdET, mPinFourthET;



    /**
     * Filled by the receiver from the login broadcast and read again by the Later button in
     * showForceUpdateDialog, so it has to be set before that button can be tapped.
     */
    private ArrayList<ValuationDetailResult> valuationDetailList;
    private ArrayList<SchemeTypeDetailResult> SchemeTypeList;

    private String mTabType = "";

    private AlertDialog mAlertDialog;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_login_with_mpin, null);
        mContext = getActivity();

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The action string must match
        // the one passed to LoginAsyncTask in loginAction and the one checked in onReceive, or the
        // login result is never seen. Registration is on the activity, so onDestroy unregisters on
        // the activity too.
        ContextCompat.registerReceiver(getActivity(), mLoginWithMPINReceiver, new IntentFilter("com.liquid.LIQUID_USER_LOGIN_MPIN_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Created once here, shown by loginAction just before the request starts, and dismissed by
        // the receiver when a success or error broadcast arrives.
        mProgressDialog = Utils.generateProgressDialog(mContext, false);

        mSubmitBTN = rootview.findViewById(R.id.login_submit_btn);
        TextView mCreateMpinTV = rootview.findViewById(R.id.register_mpin_txt);
        TextView mForgotMpinTV = rootview.findViewById(R.id.forgot_mpin_txt);
        mPinFirstET = rootview.findViewById(R.id.first_pos_et);
        mPinSecondET = rootview.findViewById(R.id.second_pos_et);
        mPinThirdET = rootview.findViewById(R.id.third_pos_et);
        mPinFourthET = rootview.findViewById(R.id.fourth_pos_et);
        // Each watcher carries its own field's id and this fragment as the PinListener, so
        // onFocusechanged can tell which of the four fields changed.
        mPinFirstET.addTextChangedListener(new CustomTextWatcher(R.id.first_pos_et, this));
        mPinSecondET.addTextChangedListener(new CustomTextWatcher(R.id.second_pos_et, this));
        mPinThirdET.addTextChangedListener(new CustomTextWatcher(R.id.third_pos_et, this));
        mPinFourthET.addTextChangedListener(new CustomTextWatcher(R.id.fourth_pos_et, this));
        // AsteriskPasswords only changes what is drawn, so getText still returns the real
        // character that loginAction reads.
        mPinFirstET.setTransformationMethod(new AsteriskPasswords());
        mPinSecondET.setTransformationMethod(new AsteriskPasswords());
        mPinThirdET.setTransformationMethod(new AsteriskPasswords());
        mPinFourthET.setTransformationMethod(new AsteriskPasswords());

        mODRLinkTV = rootview.findViewById(R.id.odr_link_tv);
        String title = "Online Dispute Resolution Portal";
        mODRLinkTV.setOnClickListener(this);
        mODRLinkTV.setClickable(true);
        mODRLinkTV.setLinkTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // HTML underlining makes the plain TextView look like a link; the tap is handled in
        // onClick, not through a URL.
        mODRLinkTV.setText(Html.fromHtml("<u>" + title + "</u>"));



        mSubmitBTN.setOnClickListener(this);
        mCreateMpinTV.setOnClickListener(this);
        mForgotMpinTV.setOnClickListener(this);

        mPinFirstET.requestFocus();

        return rootview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_submit_btn:
                loginAction();
                break;
            case R.id.forgot_mpin_txt:
                Intent forgotMpinIntent = new Intent(getActivity(), RegisterDialog.class);
                forgotMpinIntent.putExtra("Login_Type", "forgot_mpin_password");
                startActivity(forgotMpinIntent);

                break;
            case R.id.register_mpin_txt:
                Intent intent = new Intent(getActivity(), RegisterDialog.class);
                intent.putExtra("Login_Type", "create_mpin_password");
                startActivity(intent);

                break;
            case R.id.odr_link_tv:

                // The PDF is packaged in the app's assets and has to be copied to a real file
                // before an outside viewer can open it, which readFromAssets does.
                readFromAssets("ODRPolicy.pdf");
                break;
        }
    }

    public void readFromAssets(String filename) {
        AssetManager assetManager = getActivity().getAssets();
        File file = new File(mContext.getFilesDir(), filename);
        InputStream in;
        OutputStream out;
        try {
            in = assetManager.open(filename);
            if (Build.VERSION.SDK_INT >= 24){    //Build.VERSION_CODES.N
                out = mContext.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            }else{
                out = mContext.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
            }

            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri ;
        if (Build.VERSION.SDK_INT >= 24){    //Build.VERSION_CODES.N
            // The authority "com.norvitro.provider" has to match the FileProvider declared for the
            // app, and the files directory must be one of its shared paths, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(mContext, "com.norvitro.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            uri = Uri.parse("file://"+ mContext.getFilesDir()+"/"+filename);
        }
        intent.setDataAndType(uri, "application/pdf");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Pdf Reader NOT Exist !", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Streams the data in 1 KB chunks until read returns -1 at end of stream. Only the bytes
     * actually read are written, so a final partial chunk of, say, 300 bytes is not padded.
     * Neither stream is closed here; readFromAssets closes both afterwards.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
    /**
     * Each field is trimmed, so one holding only a space counts as empty and triggers the warning.
     * With fields "1", "2", "3", "4" the MPIN sent is "1234". The keyboard is hidden before the
     * network check, and the progress dialog stays up until the receiver dismisses it.
     */
    public void loginAction() {
        if (mPinFirstET.getText().toString().trim().length() == 0 ||
                mPinSecondET.getText().toString().trim().length() == 0 ||
                mPinThirdET.getText().toString().trim().length() == 0 ||
                mPinFourthET.getText().toString().trim().length() == 0
        ) {
            Configuration.warningAlertDialog(mContext, "Please Enter MPIN ");
        }
        else {

            String mEnteredMPINNumber = (mPinFirstET.getText().toString().trim() + mPinSecondET.getText().toString().trim() +
                    mPinThirdET.getText().toString().trim() + mPinFourthET.getText().toString().trim());

            Configuration.hideSoftKeyboard(getContext(), mSubmitBTN);

            if (NetworkConnection.isConnected(getActivity())) {

                String mMPINReq = CommonInput.getUserMPINLoginReq(mEnteredMPINNumber, CommonInput.LOGIN_TYPE_MPIN);

                // Execute Async task
                String[] requestParams = new String[]{LiquidApplication.getUserAPI(), mMPINReq};
                mProgressDialog.show();
                // The first string is the action the receiver listens for. The second is the tag
                // that the receiver's error branch compares with service_result.
                // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
                // queuing behind them on the serial default executor.
                new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_LOGIN_MPIN_RECEIVER_ACTION", "com.liquid.LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER")
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);

            } else {
                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
            }

        }
    }

    @Override
    public void onFocusechanged(int id) {
        if (id == R.id.first_pos_et)
        {
            if (mPinFirstET.getText().toString().trim().length() == 1) {
                mPinSecondET.requestFocus();
            } else if (mPinFirstET.getText().toString().trim().length() == 0) {
                mPinFirstET.requestFocus();
            } else {
                mPinSecondET.requestFocus();
            }
        }
        else if (id == R.id.second_pos_et)
        {
            if (mPinSecondET.getText().toString().trim().length() == 1) {
                mPinThirdET.requestFocus();
            } else if (mPinSecondET.getText().toString().trim().length() == 0) {
                mPinFirstET.requestFocus();
            } else {
                mPinThirdET.requestFocus();
            }
        }
        else if (id == R.id.third_pos_et)
        {
            if (mPinThirdET.getText().toString().trim().length() == 1) {
                mPinFourthET.requestFocus();
            } else if (mPinThirdET.getText().toString().trim().length() == 0) {
                mPinSecondET.requestFocus();
            } else {
                mPinFourthET.requestFocus();
            }
        }
        else if (id == R.id.fourth_pos_et)
        {
            if (mPinFourthET.getText().toString().trim().length() == 1) {
                hideKeyboardFrom(getActivity(), getView());
            } else if (mPinFourthET.getText().toString().trim().length() == 0) {
                mPinThirdET.requestFocus();
            } else {
                hideKeyboardFrom(getActivity(), getView());
            }
        }

    }

    //Show Update Popup
    public void showForceUpdateDialog(String mVersionFlag, String mMsg, final String mPlayURL, final String mDisclaimerEnableFlag, final String mDisclaimerMsg) {

        // Any prompt already showing is dismissed first, so repeated results never stack dialogs.
        // The dialog is not cancelable, so its buttons are the only way out. Update opens the
        // store URL, and Later continues to the dashboard with the lists the receiver stored
        // before calling.
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_mpin_confirmation, null);
        TextView mMsgTV = view.findViewById(R.id.message_tv);

        mMsgTV.setText(mMsg);

        Button mYesBTN = view.findViewById(R.id.positive_btn);
        mYesBTN.setText(getActivity().getResources().getString(R.string.update_btn_label));
        mYesBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayStoreActivity(mPlayURL);
            }
        });

        Button mLaterBtn = view.findViewById(R.id.negative_btn);
        // Later is removed only for "F". As a result, valuationDetailList and SchemeTypeList,
        // which the receiver's "F" branch never sets, are read only after the "O" branch has
        // filled them.
        if (TextUtils.equals(mVersionFlag, "F")) {
            mLaterBtn.setVisibility(View.GONE);
        }
        mLaterBtn.setText(getActivity().getResources().getString(R.string.later_btn_label));
        mLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the same dashboard Intent as the receiver's direct-login branch. The
                // mobile number and e-mail extras are added only when the list has a first entry
                // and that entry's value is not null.
                Intent i = new Intent(getActivity(), DashboardActivity.class);
                if (!valuationDetailList.isEmpty() && valuationDetailList.get(0).getApiParameter().getmMobileNo() != null) {
                    i.putExtra("mobilenumber", valuationDetailList.get(0).getApiParameter().getmMobileNo());
                }
                if (!SchemeTypeList.isEmpty() && SchemeTypeList.get(0).getApiParameter().getmSchemeEmail() != null) {
                    i.putExtra("emailid", SchemeTypeList.get(0).getApiParameter().getmSchemeEmail());
                }
                i.putParcelableArrayListExtra("response_list", valuationDetailList);
                i.putParcelableArrayListExtra("scheme_type_response_list", SchemeTypeList);

                i.putExtra("disclaimer_enable", mDisclaimerEnableFlag);
                i.putExtra("disclaimer_msg", mDisclaimerMsg);

                startActivity(i);
                getActivity().finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view);
        mAlertDialog = builder.show();

    }

    //Open Playstore
    private void startPlayStoreActivity(String mPlayURL) {
        // An empty or null URL does nothing, which leaves the non-cancelable prompt on screen.
        // Otherwise the host activity is finished and the URL is opened with ACTION_VIEW.
        if (!Configuration.isEmptyOrNull(mPlayURL)) {
            getActivity().finish();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mPlayURL));
            getActivity().startActivity(browserIntent);
        }

    }


    /**
     * Handles the login result broadcast, acting only on the matching action. On "success" it
     * branches on version_flag. "F" shows a mandatory update prompt without storing anything. "O"
     * stores e-mail, PAN and both lists, then shows an optional prompt. Any other flag, including
     * null, stores the same data and goes straight to DashboardActivity, finishing the host
     * activity. On "Error" it shows the message and clears the fields only when service_result
     * carries this fragment's result tag.
     */
    private BroadcastReceiver mLoginWithMPINReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String mAction = intent.getAction();

            try {
                if (TextUtils.equals(mAction, "com.liquid.LIQUID_USER_LOGIN_MPIN_RECEIVER_ACTION")) {

                    String mServiceStatus = intent.getStringExtra("service_status");
                    String mServiceResult = intent.getStringExtra("service_result");

                    if (TextUtils.equals(mServiceStatus, "success")) {

                        Utils.dismissProgressDialog(mProgressDialog);


                        String mVersionFlag = intent.getStringExtra("version_flag");
                        String mMsg = intent.getStringExtra("update_msg");
                        String mPlayURL = intent.getStringExtra("url");

                        String mDisclaimerEnableFlag = intent.getStringExtra("disclaimer_enable");
                        String mDisclaimerMsg = intent.getStringExtra("disclaimer_msg");

                        if (TextUtils.equals(mVersionFlag, "F")) {
                            showForceUpdateDialog(mVersionFlag, mMsg, mPlayURL, mDisclaimerEnableFlag, mDisclaimerMsg);
                        } else if (TextUtils.equals(mVersionFlag, "O")) {

                            String mPANNumber = intent.getStringExtra("pan");
                            String mEmail = intent.getStringExtra("email");

                            LiquidApplication.setUserEmail(mEmail);
                            LiquidApplication.setUserPAN(mPANNumber);

                            valuationDetailList = intent.getParcelableArrayListExtra("response_list");
                            SchemeTypeList = intent.getParcelableArrayListExtra("scheme_type_response_list");

                            showForceUpdateDialog(mVersionFlag, mMsg, mPlayURL, mDisclaimerEnableFlag, mDisclaimerMsg);

                        } else {

                            String mPANNumber = intent.getStringExtra("pan");
                            String mEmail = intent.getStringExtra("email");

                            LiquidApplication.setUserEmail(mEmail);
                            LiquidApplication.setUserPAN(mPANNumber);

                            valuationDetailList = intent.getParcelableArrayListExtra("response_list");
                            SchemeTypeList = intent.getParcelableArrayListExtra("scheme_type_response_list");


                            Intent i = new Intent(getActivity(), DashboardActivity.class);
                            if (!valuationDetailList.isEmpty() && valuationDetailList.get(0).getApiParameter().getmMobileNo() != null) {
                                i.putExtra("mobilenumber", valuationDetailList.get(0).getApiParameter().getmMobileNo());
                            }
                            if (!SchemeTypeList.isEmpty() && SchemeTypeList.get(0).getApiParameter().getmSchemeEmail() != null) {
                                i.putExtra("emailid", SchemeTypeList.get(0).getApiParameter().getmSchemeEmail());
                            }
                            i.putParcelableArrayListExtra("response_list", valuationDetailList);
                            i.putParcelableArrayListExtra("scheme_type_response_list", SchemeTypeList);
                            i.putExtra("disclaimer_enable", mDisclaimerEnableFlag);
                            i.putExtra("disclaimer_msg", mDisclaimerMsg);
                            startActivity(i);
                            getActivity().finish();

                        }
                    } else if (TextUtils.equals(mServiceStatus, "Error")) {
                        String mMessage = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);

                        // Clearing all four fields and focusing the first lets the user retype the
                        // whole MPIN from the start.
                        if (TextUtils.equals(mServiceResult, "com.liquid.LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, mMessage);
                            mPinFirstET.setText("");
                            mPinSecondET.setText("");
                            mPinThirdET.setText("");
                            mPinFourthET.setText("");
                            mPinFirstET.requestFocus();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreateView on the same activity, so no broadcast
        // reaches this fragment after it is destroyed.
        getActivity().unregisterReceiver(mLoginWithMPINReceiver);
    }

    /**
     * The view supplies the window token, so it must be non-null; onFocusechanged passes the
     * fragment's root view.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
