/*
 * Runs a login screen where the user enters an e-mail ID and a password, checks them locally, and
 * then starts a background LoginAsyncTask. The task's result comes back as a broadcast to
 * mUserLoginReceiver, which is registered in onCreateView and unregistered in onDestroy. Depending
 * on the status and version flag, the receiver shows an update dialog or opens DashboardActivity
 * with the returned lists and finishes the host activity. User IDs from successful logins are kept
 * as one comma-separated string in shared preferences and offered as suggestions in the
 * autocomplete field. Other click targets open RegisterDialog, or copy a bundled PDF from assets
 * into internal storage and hand it to a PDF viewer.
 */
package com.norvitro.ux.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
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
import java.util.List;

public class LoginWithUserID extends Fragment implements View.OnClickListener {
    private TextInputLayout mUserNameTILayout, mPasswordTILayout;
    private Button mSubmitBTN;
    private TextView mRegisterTV, mODRLinkTV;
    private AutoCompleteTextView mUserNameACT;
    private EditText mPasswordET;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * mUserName and mPassword hold the trimmed input from the last login attempt. The two
     * disclaimer fields hold the values from the last successful login broadcast and are forwarded
     * to DashboardActivity.
     */
    private String mUserName, mPassword, mDisclaimerEnable, mDisclaimerMsg;
    private String mLoginType = "";
    private AlertDialog mAlertDialog;
    /**
     * Both lists are filled only by a login success broadcast whose version flag is not "F". The
     * IMPS result branch and the dialog's later button read them afterwards.
     */
    private ArrayList<ValuationDetailResult> valuationDetailList;
    private ArrayList<SchemeTypeDetailResult> SchemeTypeList;
    /**
     * Filled lazily by getSharedPreferences(); use that method rather than this field directly.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * mContext is set first because the progress dialog and the receiver registration need it.
     * initViews must run before checkInitialLoad and setAdapterForACT, which use the views it
     * looks up.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_with_user_id, null);
        mContext = getActivity();
        mProgressDialog = Utils.generateProgressDialog(mContext, false);
        // The action string here must match the one passed to LoginAsyncTask and the one checked
        // in onReceive. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(mContext, mUserLoginReceiver, new IntentFilter("com.liquid.LIQUID_USER_LOGIN_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        initViews(view);
        checkInitialLoad();
        setAdapterForACT();
        return view;
    }

    /**
     * Both input fields share one TextWatcher, which tells them apart in afterTextChanged.
     */
    private void initViews(View view) {
        mRegisterTV = view.findViewById(R.id.txt_register);
        TextView mForgetPasswordTV = view.findViewById(R.id.txt_forgot_pwd);
        mSubmitBTN = view.findViewById(R.id.login_submit_btn);
        mUserNameACT = view.findViewById(R.id.user_name_act);
        mPasswordET = view.findViewById(R.id.login_password_et);
        mUserNameTILayout = view.findViewById(R.id.login_username_layout);
        mPasswordTILayout = view.findViewById(R.id.amt_layout);
        mUserNameACT.addTextChangedListener(mTextWatcher);
        mPasswordET.addTextChangedListener(mTextWatcher);
        
        mRegisterTV.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);
        mForgetPasswordTV.setOnClickListener(this);
        // The dispute-resolution link is a plain TextView; the HTML underline and the link colour
        // only make it look like a link, and the click goes through onClick.
        mODRLinkTV=view.findViewById(R.id.odr_link_tv);
        mODRLinkTV.setOnClickListener(this);
        mODRLinkTV.setClickable(true);
        mODRLinkTV.setLinkTextColor(getResources().getColor(R.color.colorPrimaryDark));
        mODRLinkTV.setText(Html.fromHtml("<u>Online Dispute Resolution Portal</u>"));
    }

    /**
     * Launches RegisterDialog as an activity. The "Login_Type" extra is "create_password" for the
     * register link and "forgot_password" for the forgot-password link.
     */
    private void registerAction(String mLogin) {
        Intent mRegisterIntent = new Intent(getActivity(), RegisterDialog.class);
        mRegisterIntent.putExtra("Login_Type", mLogin);
        startActivity(mRegisterIntent);
    }



    /**
     * Copies the asset "ODR Policy.pdf" into the app's files directory, then asks PackageManager
     * whether any activity handles ACTION_VIEW for application/pdf. If a copy fails, the message
     * is printed and the method continues; outFile.isFile() then decides whether there is anything
     * to open.
     */
    private void ReadPDF() {

        AssetManager assetManager = getContext().getAssets();

        File outFile = new File(getContext().getFilesDir(), "ODR Policy.pdf");

        OutputStream out = null;
        try {
            InputStream in = assetManager.open("ODR Policy.pdf");
            out = getContext().openFileOutput(outFile.getName(), Context.MODE_WORLD_READABLE);
            copypdf(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        PackageManager pm = getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> list =
                pm.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

        // The viewer is started only if at least one PDF handler was found and the copied file
        // exists; otherwise a short toast is shown.
        if (list.size() > 0 && outFile.isFile()) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            Uri fileURI = Uri.parse("file://" + getContext().getFilesDir() + "/ODR Policy.pdf");
            i.setDataAndType(fileURI,
                    "application/pdf");
            startActivity(i);
        } else {
            Toast toast = Toast.makeText(getContext(),
                    "Pdf Reader NOT Exist !",
                    Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Neither stream is closed here;
     * the caller closes both.
     */
    private void copypdf(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The dispute link uses readFromAssets with the asset
        // name "ODRPolicy.pdf", written without a space.
        switch (v.getId()) {
            case R.id.txt_register:
                registerAction("create_password");
                break;
            case R.id.txt_forgot_pwd:
                registerAction("forgot_password");
                break;
            case R.id.login_submit_btn:
                loginAction();
                break;
            case R.id.odr_link_tv:
                readFromAssets("ODRPolicy.pdf");
                break;
        }
    }

    /**
     * Copies the named asset into the files directory under the same name, replacing any earlier
     * copy, and then opens it with ACTION_VIEW. The copy and the open are separate steps: a failed
     * copy is only logged, and the open is still tried.
     */
    public void readFromAssets(String filename) {
        AssetManager assetManager = getActivity().getAssets();
        File outFile = new File(mContext.getFilesDir(), filename);

        OutputStream out = null;
        try {
            InputStream in = assetManager.open(filename);
            // On Android N and above, the file is written in private mode and is shared through a
            // content URI below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                out = mContext.openFileOutput(outFile.getName(), Context.MODE_PRIVATE);
            } else {
                out = mContext.openFileOutput(outFile.getName(), Context.MODE_WORLD_READABLE);
            }

            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri pdfUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The FileProvider authority "com.norvitro.provider" must match the provider the app
            // declares. The read-grant flag lets the external viewer open a file that is private
            // to this app.
            pdfUri = FileProvider.getUriForFile(
                    mContext,
                    "com.norvitro.provider", outFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            pdfUri = Uri.parse("file://" + mContext.getFilesDir() + "/" + filename);
        }
        intent.setDataAndType(pdfUri, "application/pdf");
        // When no app can view PDFs, startActivity throws ActivityNotFoundException, and that is
        // turned into a toast.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Pdf Reader NOT Exist !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same chunked copy as copypdf, made static; the caller owns both streams and closes them.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Decodes Base64 text with the DEFAULT flags. Android's decoder throws
     * IllegalArgumentException on bad padding.
     */
    public static byte[] decoderfun(String data)
    {
        byte[] decode = Base64.decode(data, Base64.DEFAULT);
        return decode;
    }

    /**
     * Checks run in a fixed order (empty ID, empty password, ID format, network), so each tap
     * shows at most one error. Any exception is printed and ignored.
     */
    private void loginAction() {
        try {
            mUserName = mUserNameACT.getText().toString().trim();
            mPassword = mPasswordET.getText().toString().trim();

            if (Configuration.isEmptyOrNull(mUserName)) {
                Configuration.showError(mUserNameTILayout, "Please enter the UserID (E-mail)");
            } else if (Configuration.isEmptyOrNull(mPassword)) {
                Configuration.showError(mPasswordTILayout, "Please enter the Password");
                mPasswordET.requestFocus();
            } else if (!mUserName.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-z.A-Z.]+")) {
                Configuration.showError(mUserNameTILayout, "Please enter valid UserID (E-mail)");
            } else {
                Configuration.hideSoftKeyboard(getContext(), mSubmitBTN);
                if (NetworkConnection.isConnected(getActivity())) {
                    // The request is built with the login type "EMAIL". params[0] carries the
                    // endpoint from LiquidApplication and params[1] the request body.
                    String serviceParameter = CommonInput.getUserLoginReq(mUserName, mPassword, "EMAIL");
                    String[] params = new String[2];
                    params[0] = LiquidApplication.getUserAPI();
                    params[1] = serviceParameter;
                    // The progress dialog is dismissed only in mUserLoginReceiver, on a status of
                    // "success" or "Error".
                    if (mProgressDialog != null) mProgressDialog.show();
                    // THREAD_POOL_EXECUTOR runs the task in parallel instead of on AsyncTask's
                    // serial queue. The two strings tell the task which broadcast action to send
                    // and which service_result value to tag it with.
                    new LoginAsyncTask(mContext, "com.liquid.LIQUID_USER_LOGIN_RECEIVER_ACTION", "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                } else {
                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each broadcast carries service_status and service_result. Version flag "F" only shows the
     * forced update dialog and stores no user data. Flag "O" stores the user data and lists, then
     * shows an optional update dialog. Any other flag stores the data and goes straight to the
     * dashboard.
     */
    private BroadcastReceiver mUserLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_USER_LOGIN_RECEIVER_ACTION")) {
                    String mStatus = intent.getStringExtra("service_status");
                    String mServiceResult = intent.getStringExtra("service_result");
                    if (TextUtils.equals(mStatus, "success")) {
                        // The dialog is dismissed before branching, so it closes whichever
                        // service_result is reported.
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(mServiceResult, "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER")) {
                            String mVersionFlag = intent.getStringExtra("version_flag");
                            String mUpdateMsg = intent.getStringExtra("update_msg");
                            String mUrl = intent.getStringExtra("url");
                            mDisclaimerEnable = intent.getStringExtra("disclaimer_enable");
                            mDisclaimerMsg = intent.getStringExtra("disclaimer_msg");
                            if (TextUtils.equals(mVersionFlag, "F")) {
                                showForceUpdateDialog(mVersionFlag, mUpdateMsg, mUrl, mDisclaimerEnable, mDisclaimerMsg);
                            } else if (TextUtils.equals(mVersionFlag, "O")) {
                                String mUserPAN = intent.getStringExtra("pan");
                                String mUserEmailID = intent.getStringExtra("email");
                                LiquidApplication.setUserEmail(mUserEmailID);
                                LiquidApplication.setUserPAN(mUserPAN);
                                // The ID saved to preferences is read again from the text field,
                                // not taken from the broadcast.
                                saveUserNameIntoPreference(mUserNameACT.getText().toString().trim());
                                valuationDetailList = intent.getParcelableArrayListExtra("response_list");
                                SchemeTypeList = intent.getParcelableArrayListExtra("scheme_type_response_list");
                                showForceUpdateDialog(mVersionFlag, mUpdateMsg, mUrl, mDisclaimerEnable, mDisclaimerMsg);
                            } else {
                                String mUserPAN = intent.getStringExtra("pan");
                                String mUserEmailID = intent.getStringExtra("email");
                                LiquidApplication.setUserEmail(mUserEmailID);
                                LiquidApplication.setUserPAN(mUserPAN);
                                saveUserNameIntoPreference(mUserNameACT.getText().toString().trim());
                                valuationDetailList = intent.getParcelableArrayListExtra("response_list");
                                SchemeTypeList = intent.getParcelableArrayListExtra("scheme_type_response_list");
                                Intent dIntent = new Intent(getActivity(), DashboardActivity.class);
                                dIntent.putParcelableArrayListExtra("response_list", valuationDetailList);
                                // The dashboard receives both lists and both disclaimer values,
                                // plus a mobile number and e-mail from the first list entries when
                                // they are present.
                                dIntent.putParcelableArrayListExtra("scheme_type_response_list", SchemeTypeList);
                                // The first entries, when there are any, give the mobile number
                                // and e-mail.
                                if(!valuationDetailList.isEmpty() && valuationDetailList.get(0).getApiParameter().getmMobileNo()!=null) {
                                    dIntent.putExtra("mobilenumber", valuationDetailList.get(0).getApiParameter().getmMobileNo());
                                }
                                if(!SchemeTypeList.isEmpty() && SchemeTypeList.get(0).getApiParameter().getmSchemeEmail()!=null){
                                    dIntent.putExtra("emailid", SchemeTypeList.get(0).getApiParameter().getmSchemeEmail());
                                }
                                dIntent.putExtra("disclaimer_enable", mDisclaimerEnable);
                                dIntent.putExtra("disclaimer_msg", mDisclaimerMsg);
                                startActivity(dIntent);
                                // Finishing the host activity removes the login screen, so Back
                                // from the dashboard does not return here.
                                getActivity().finish();
                            }
                        }else if(TextUtils.equals(mServiceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")){
                            Intent dIntent = new Intent(getActivity(), DashboardActivity.class);
                            dIntent.putParcelableArrayListExtra("response_list", valuationDetailList);
                            dIntent.putParcelableArrayListExtra("scheme_type_response_list", SchemeTypeList);
                            if (!valuationDetailList.isEmpty() && valuationDetailList.get(0).getApiParameter().getmMobileNo() != null) {
                                dIntent.putExtra("mobilenumber", valuationDetailList.get(0).getApiParameter().getmMobileNo());
                            }
                            if (!SchemeTypeList.isEmpty() && SchemeTypeList.get(0).getApiParameter().getmSchemeEmail() != null) {
                                dIntent.putExtra("emailid", SchemeTypeList.get(0).getApiParameter().getmSchemeEmail());
                            }
                            dIntent.putExtra("disclaimer_enable", mDisclaimerEnable);
                            dIntent.putExtra("disclaimer_msg", mDisclaimerMsg);
                            startActivity(dIntent);
                            getActivity().finish();
                        }
                    } else if (TextUtils.equals(mStatus, "Error")) {
                        String mMessage = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(mServiceResult, "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, mMessage);
                            mUserNameACT.setText("");
                            mPasswordET.setText("");
                            mUserNameACT.requestFocus();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Clears a field's error as soon as the user edits it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // The edited field is identified by comparing the Editable's hashCode with that of
            // each field's current text.
            int id = editable.hashCode();

            if (mUserNameACT.getText().hashCode() == id) {
                Configuration.hideError(mUserNameTILayout);
            } else if (mPasswordET.getText().hashCode() == id) {
                Configuration.hideError(mPasswordTILayout);
            }
        }
    };

    /**
     * The preferences file is named after the app_name string resource and opened in private mode.
     * It is cached in mSharedPreferences after the first call.
     */
    private SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null)
            mSharedPreferences = getActivity().getApplicationContext().getSharedPreferences(
                    getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        return mSharedPreferences;
    }

    /**
     * On the first launch the flag is missing and reads as false. The register link is then
     * clicked in code, which opens RegisterDialog with "create_password", and the flag is saved so
     * later launches skip this step.
     */
    private void checkInitialLoad() {
        if (!getSharedPreferences().getBoolean("first_time_load_check", false)) {
            mRegisterTV.performClick();
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putBoolean("first_time_load_check", true);
            editor.apply();
        }

    }

    /**
     * Returns the comma-separated list of saved IDs, or "" when none has been stored.
     */
    private String getPrefUserName() {
        return getSharedPreferences().getString("user_name", "");
    }

    private void setPrefUserName(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("user_name", value);
        editor.apply();
    }

    private void saveUserNameIntoPreference(String mUserName) {
        if (!Configuration.isEmptyOrNull(getPrefUserName())) {
            String list = getPrefUserName();
            boolean isUserExist = false;
            final String[] listArr = list.split(",");
            for (String item : listArr) {
                if (TextUtils.equals(this.mUserName, item)) {
                    isUserExist = true;
                }
            }
            if (!isUserExist) {
                list = list + "," + this.mUserName;
            }
            mUserName = list;
        }
        setPrefUserName(mUserName);
    }

    /**
     * Splitting the empty default "" yields one empty string, so the length check also passes when
     * no ID has been saved yet.
     */
    private void setAdapterForACT() {
        if (getPrefUserName() != null) {
            String listSpliteValue = getPrefUserName();
            final String[] listArray = listSpliteValue.split(",");
            if (listArray.length >= 1) {
                ArrayAdapter<String> simpleSpinnerArrayDataAdapter = new ArrayAdapter<>(
                        mContext, android.R.layout.simple_spinner_dropdown_item, listArray);
                mUserNameACT.setAdapter(simpleSpinnerArrayDataAdapter);
                // AutoCompleteTextView treats a threshold of 0 or below as 1, so suggestions
                // appear after one typed character.
                mUserNameACT.setThreshold(0);
            }
        }
    }

    /**
     * Any dialog still showing is dismissed first, so at most one is open. The dialog cannot be
     * cancelled, so the user must press one of its buttons. For flag "F" the later button is
     * hidden, which leaves update as the only choice.
     */
    public void showForceUpdateDialog(String flag, String msg, final String url, final String mDisclaimerFlag, final String mDisclaimerMsg) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) mAlertDialog.dismiss();
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_mpin_confirmation, null);
        ((TextView) dialogView.findViewById(R.id.message_tv)).setText(msg);
        Button mPositiveBTN = dialogView.findViewById(R.id.positive_btn);
        mPositiveBTN.setText(getActivity().getResources().getString(R.string.update_btn_label));
        mPositiveBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startPlayStoreActivity(url);
            }
        });
        Button mNegativeBTN = dialogView.findViewById(R.id.negative_btn);
        if (TextUtils.equals(flag, "F")) {
            mNegativeBTN.setVisibility(View.GONE);
        }
        mNegativeBTN.setText(getActivity().getResources().getString(R.string.later_btn_label));
        mNegativeBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Later opens the dashboard with the lists stored by the receiver and the
                // disclaimer values passed into this method, then finishes the host activity.
                Intent dIntent = new Intent(getActivity(), DashboardActivity.class);
                dIntent.putParcelableArrayListExtra("response_list", valuationDetailList);
                dIntent.putParcelableArrayListExtra("scheme_type_response_list", SchemeTypeList);
                dIntent.putExtra("disclaimer_enable", mDisclaimerFlag);
                dIntent.putExtra("disclaimer_msg", mDisclaimerMsg);

                if (!valuationDetailList.isEmpty() && valuationDetailList.get(0).getApiParameter().getmMobileNo() != null) {
                    dIntent.putExtra("mobilenumber", valuationDetailList.get(0).getApiParameter().getmMobileNo());
                }
                if (!SchemeTypeList.isEmpty() && SchemeTypeList.get(0).getApiParameter().getmSchemeEmail() != null) {
                    dIntent.putExtra("emailid", SchemeTypeList.get(0).getApiParameter().getmSchemeEmail());
                }
                startActivity(dIntent);
                getActivity().finish();
            }
        });
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(dialogView)
                .show();
    }

    /**
     * A null or empty url does nothing. Otherwise the host activity is finished and the url is
     * opened with ACTION_VIEW.
     */
    private void startPlayStoreActivity(String url) {
        if (!Configuration.isEmptyOrNull(url)) {
            getActivity().finish();
            Intent mRateIntent = new Intent(Intent.ACTION_VIEW);
            mRateIntent.setData(Uri.parse(url));
            getActivity().startActivity(mRateIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The receiver was registered on mContext,
        // which is the same activity returned here.
        getActivity().unregisterReceiver(mUserLoginReceiver);
    }
}
