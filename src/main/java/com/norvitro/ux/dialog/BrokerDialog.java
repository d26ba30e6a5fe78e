/*
 * Collects the broker (ARN) code, the two sub-broker codes and the EUIN, or the EUIN declaration,
 * for a fund purchase, and hands them back to the calling screen as an activity result. On start
 * it asks the server for the last broker used on the given folio and scheme, and pre-fills the
 * form from the reply. A second dialog searches brokers by name and fills the ARN code from the
 * row the user taps. Both server requests run in CommonAsynTask, and their replies come back
 * through one broadcast receiver that reads the "service_result" tag to tell them apart.
 * Validation happens on Submit, and the result Intent carries either "submit" with the field
 * values or just "close".
 */
package com.norvitro.ux.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.BrokerListAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.parcelables.BrokerCodeDetailsResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

/**
 * Built as an activity shown in dialog form, so the caller should start it for a result and read
 * the "extra_broker_return" extra.
 */
public class BrokerDialog extends AppCompatActivity implements View.OnClickListener {

    private TextInputLayout mBrokerCodeTILayout, mSubBrokerARNCodeTILayout, mSubBrokerCodeTILayout, mEUINTILayout;
    private EditText mBrokerCodeET, mSubBrokerARNCodeET, mSubBrokerCodeET, mEUINET;
    private CheckBox mEUINCB;

    private Context mContext;
    private ProgressDialog mProgressDialog;

    private String mFolioNo;
    private String mSchemeCode;
    private String mSchemePurchaseThrough;

    /**
     * Holds the last broker search reply. The three lists below are filled from it in the same
     * order, so one index points to the same broker in each.
     */
    private ArrayList<BrokerCodeDetailsResult> brokerCodeDetailsResults;
    private EditText mBrokerSelectET;
    private String mSelectedBrokerDetails;
    private TextView mAdviserNameTV;
    private TextView mSelectedBrokerNameTV;
    private ImageView mBrokerCodeIV;
    private ListView mBrokerListView;
    private String mEuinNo;
    private TextInputLayout mBrokerLayout;
    private ArrayList<String> mBrokerNameList = new ArrayList<>();
    private ArrayList<String> mBrokerEUINList = new ArrayList<>();
    private ArrayList<String> mBrokerCodeList = new ArrayList<>();
    /**
     * Code and EUIN parsed from the last-broker reply. The EUIN part may also hold "Y", which is
     * treated as the declaration flag and not as an EUIN.
     */
    private String mBrokerCode;
    private String mBrokerEUIN;
    /**
     * Set to "Y" or "" when the user submits, depending on the checkbox. This is the value sent as
     * "extra_euin_detail".
     */
    private String mEUINDeclaration;
    /**
     * Search-type keys passed to getBrokerAlertDialog. They choose which field the picked broker
     * code is written into.
     */
    private static String BROKERCODE = "mBrokerARN";
    private static String SUB_BROKER_ARN_CODE = "mBrokerCode";
    private static String SUB_BROKER_CODE = "mSubbroker";

    private TextView mEUINDeclarationTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A tap outside the window must not dismiss it. Closing goes through the close icon, which
        // still returns a result.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_broker);
        // Registered before any request is started, so a reply cannot arrive before there is a
        // receiver to catch it. Unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mLiquidResultReceiver, new IntentFilter("com.liquid.LIQUID_BROKER_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        mContext = BrokerDialog.this;
        mProgressDialog = Utils.generateProgressDialog(this, false);
        initview();
        // With no extras, no last-broker lookup runs and the form starts empty, apart from the "E"
        // prefix in the EUIN field.
        if (getIntent().getExtras() != null) {
            mFolioNo = getIntent().getExtras().getString("folio_no");
            mSchemeCode = getIntent().getExtras().getString("scheme_code");
            mSchemePurchaseThrough = getIntent().getExtras().getString("extra_broker_loading_type");
            getLastBrokerDetails();
        }

    }

    /**
     * Binds the views and sends all their clicks to onClick. The same mTextWatcher is shared by
     * the four form fields so that it can clear their errors.
     */
    private void initview() {
        ImageView closeIV = findViewById(R.id.close_iv);
        mBrokerCodeTILayout = findViewById(R.id.broker_code_til_layout);
        mBrokerCodeET = findViewById(R.id.broker_code_et);
        mBrokerCodeIV = findViewById(R.id.broker_code_iv);
        mSubBrokerARNCodeTILayout = findViewById(R.id.sub_broker_arn_code_til_layout);
        mSubBrokerARNCodeET = findViewById(R.id.sub_broker_arn_code_et);
        mSubBrokerCodeTILayout = findViewById(R.id.sub_broker_code_layout);
        mSubBrokerCodeET = findViewById(R.id.sub_broker_code_et);
        mEUINTILayout = findViewById(R.id.euin_layout);
        mEUINET = findViewById(R.id.euin_et);
        mEUINDeclarationTV = findViewById(R.id.euin_declaration_tv);
        mEUINDeclarationTV.setOnClickListener(this);
        // Every EUIN starts with "E". The field is seeded with it and the cursor is placed after
        // it, so the user types only the digits.
        mEUINET.setText("E");
        mEUINET.setSelection(1);
        mEUINCB = findViewById(R.id.euin_cb);
        Button mSubmitBtn = findViewById(R.id.submit_btn);
        closeIV.setOnClickListener(this);
        mBrokerCodeET.setOnClickListener(this);
        mSubBrokerARNCodeET.setOnClickListener(this);
        mSubBrokerCodeET.setOnClickListener(this);
        mEUINET.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mBrokerCodeIV.setOnClickListener(this);
        mBrokerCodeET.addTextChangedListener(mTextWatcher);
        mSubBrokerARNCodeET.addTextChangedListener(mTextWatcher);
        mSubBrokerCodeET.addTextChangedListener(mTextWatcher);
        mEUINET.addTextChangedListener(mTextWatcher);
        // When checked, the declaration replaces an EUIN: the field is locked to the bare "E".
        // When unchecked, the field is unlocked and refilled with the EUIN from the last-broker
        // reply if one came back, or else with "E" again.
        mEUINCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEUINET.setEnabled(false);
                    mEUINET.setText("E");
                    mEUINET.setSelection(1);
                    mEUINDeclaration = "Y";
                }else{
                    mEUINET.setEnabled(true);
                    if(Configuration.isEmptyOrNull(mBrokerEUIN)){
                        mEUINET.setText("E");
                        mEUINET.setSelection(1);
                        mEuinNo = mEUINET.getText().toString();
                    }
                    else{
                        mEUINET.setText(mBrokerEUIN);
                        mEUINTILayout.setError(null);
                        mEuinNo = mEUINET.getText().toString();

                    }
                }
            }
        });

    }


    /**
     * The ARN code field and its icon both open the broker search. The code is picked from search
     * results rather than typed in.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.broker_code_iv:
            case R.id.broker_code_et:
                getBrokerAlertDialog(BrokerDialog.this, BROKERCODE);
                break;
            case R.id.close_iv:
                BrokerAction("close");
                break;
            case R.id.euin_declaration_tv:
                Configuration.warningAlertDialog(mContext, "I/We hereby confirm that the EUIN box has been intentionally left blank by me/us as this transaction is executed without any interaction or advice by the employee/relationship manager/sales person of the above distributor/sub broker or notwithstanding the advice of in-appropriateness, if any, provided by the employee/relationship manager/sales person of the distributor/sub broker.");
                break;
            // The checks run in order and only the first failure is shown. The EUIN length check
            // is skipped when the declaration box is ticked.
            case R.id.submit_btn:
                String brokerCode = mBrokerCodeET.getText().toString().trim();
                mEuinNo= mEUINET.getText().toString().trim();
                if (Configuration.isEmptyOrNull(brokerCode)) {
                    Configuration.showError(mBrokerCodeTILayout, "Please enter the ARN Code");
                }
                else if(!mEUINCB.isChecked()&&Configuration.isEmptyOrNull(mEuinNo)){
                    Configuration.showError(mEUINTILayout, "Enter Broker EUIN or select the EUIN declaration.");
                    mEUINET.requestFocus();
                }else if(!Configuration.isEmptyOrNull(mEuinNo)&&!mEUINCB.isChecked()&&mEuinNo.length()<7){
                    Configuration.showError(mEUINTILayout, "Enter valid EUIN.(E followed by 6 numeric digits.)");
                    mEUINET.requestFocus();
                }
                else {
                    BrokerAction("submit");
                }
                break;
            case R.id.sub_broker_arn_code_et:
                mSubBrokerARNCodeET.setCursorVisible(true);
                break;
        }
    }

    /**
     * Searches brokers by name for the current user. The action and the
     * "liquid_broker_details_result_receiver" tag given to the task are what mLiquidResultReceiver
     * matches to route the reply to the list branch. The progress dialog shown here is dismissed
     * there.
     */
    private void getBrokerCodeDetails(String brokerName) {
        String data = CommonInput.getBrokerDetailsReq(LiquidApplication.getUserEmail(), brokerName);
        String[] requestParams = {LiquidApplication.getTransactionAPI(), data};
        if (NetworkConnection.isConnected(this)) {
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_BROKER_RECEIVER_ACTION", "liquid_broker_details_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * Builds the search dialog. It writes views into fields that the receiver and mTextWatcher use
     * later, so a second opening replaces those references with the new dialog's views.
     */
    public void getBrokerAlertDialog(final Context context, final String brokerSearchType) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View brokerDialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialog_broker_selection, null);
        mBrokerSelectET = brokerDialogView.findViewById(R.id.broker_select);
        mBrokerSelectET.addTextChangedListener(mTextWatcher);
        mBrokerLayout = brokerDialogView.findViewById(R.id.broker_select_layout);
        mBrokerListView = brokerDialogView.findViewById(R.id.broker_list_view);
        mAdviserNameTV = brokerDialogView.findViewById(R.id.broker_name_tv);
        mSelectedBrokerNameTV = brokerDialogView.findViewById(R.id.broker_selection_et);
        ImageView mSearchIV = brokerDialogView.findViewById(R.id.search_iv);
        mAdviserNameTV.setVisibility(View.GONE);
        mBrokerListView.setVisibility(View.GONE);
        // The empty button listeners only create the buttons. The positive one is replaced after
        // show(), which keeps the dialog open when the check fails. Cancel keeps the default
        // behaviour, which dismisses it.
        final AlertDialog mBrokerSearchAlertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(brokerDialogView)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Configuration.hideSoftKeyboard(context, v);
                String mBrokerName = mBrokerSelectET.getText().toString().trim();
                if (Configuration.isEmptyOrNull(mBrokerName.trim())) {
                    Configuration.showError(mBrokerLayout, "Please enter the Broker Name");
                    mBrokerSelectET.requestFocus();
                }
                else if(mBrokerName.length()<3){
                    Configuration.showError(mBrokerLayout, "Enter atleast 3 characters for search and tap the Search icon.");
                    mBrokerSelectET.requestFocus();
                }
                else {
                    Configuration.hideError(mBrokerLayout);
                    getBrokerCodeDetails(mBrokerName);
                }
            }
        });
        // getButton returns the button only after show() has run, which is why this comes after
        // the builder chain.
        Button b = mBrokerSearchAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected-name text is empty until a row is tapped, so Submit cannot succeed
                // before a search result has been chosen.
                if (Configuration.isEmptyOrNull(mSelectedBrokerNameTV.getText().toString().trim())) {
                    Configuration.showError(mBrokerLayout, "Tap the Search icon to search the broker details");
                    mBrokerSelectET.requestFocus();
                }
                else {
                    // The picked broker's code, recorded with the row tap, fills the field.
                    if (brokerSearchType.equals(BROKERCODE))
                        mBrokerCodeET.setText(mSelectedBrokerDetails);
                    else if (brokerSearchType.equals(SUB_BROKER_ARN_CODE))
                        mSubBrokerARNCodeET.setText(mSelectedBrokerDetails);
                    else if (brokerSearchType.equals(SUB_BROKER_CODE))
                        mSubBrokerCodeET.setText(mSelectedBrokerDetails);
                    mBrokerSearchAlertDialog.dismiss();
                }
            }
        });
        // A tap copies the row's code into mSelectedBrokerDetails and applies the broker's EUIN to
        // the main form straight away, even if the search dialog is later cancelled. A broker with
        // an EUIN locks both the field and the checkbox. One without an EUIN unlocks them, and the
        // cleared field gets its "E" back from mTextWatcher.
        mBrokerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedBrokerNameTV.setVisibility(View.VISIBLE);
                String mBrokerName = mBrokerNameList.get(position).trim();
                mSelectedBrokerNameTV.setText(mBrokerName);
                mSelectedBrokerDetails = mBrokerCodeList.get(position).trim();
                mEuinNo = mBrokerEUINList.get(position).trim();
                if(!Configuration.isEmptyOrNull(mEuinNo)){
                    mEUINET.setText(mEuinNo);
                    mEUINET.setEnabled(false);
                    mEUINCB.setEnabled(false);
                    mEUINCB.setClickable(false);
                }else{
                    mEUINET.setText("");
                    mEUINET.setEnabled(true);
                    mEUINCB.setEnabled(true);
                    mEUINCB.setClickable(true);
                }
            }
        });
    }


    /**
     * One watcher serves several fields, so every callback has to work out, or ignore, which field
     * changed.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for a change in any watched field. Whenever the EUIN field becomes empty, for
            // example through setText(""), the "E" prefix is put back, so this field is almost
            // never empty on Submit.
            if (mEUINET.length() == 0) {
                mEUINET.setText("E");
                mEUINET.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Finds the changed field by comparing the hashCode of its current text with that of
            // the changed Editable, then clears only that field's error.
            if (mBrokerCodeET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mBrokerCodeTILayout);
            } else if (mSubBrokerARNCodeET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mSubBrokerARNCodeTILayout);
            } else if (mSubBrokerCodeET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mSubBrokerCodeTILayout);
            } else if (mEUINET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mEUINTILayout);
            } else if (mEUINCB.isChecked()) {
                if (mBrokerSelectET.getText().hashCode() == s.hashCode()) {
                    Configuration.hideError(mBrokerLayout);
                }
            } else {
                if (mBrokerSelectET.getText().hashCode() == s.hashCode()&&s.length()>1) {
                    Configuration.hideError(mBrokerLayout);
                }
            }

        }
    };

    /**
     * Each row shows the name followed by the code, so a broker "ABC" with code "123" is listed as
     * "ABC 123". The row position is the index that onItemClick reads back from the lists.
     */
    public void setListView() {
        mAdviserNameTV.setVisibility(View.VISIBLE);
        mBrokerListView.setVisibility(View.VISIBLE);
        ArrayList<String> nameAndCode = new ArrayList<>();
        for (int i = 0; i < mBrokerNameList.size(); i++) {
            nameAndCode.add(mBrokerNameList.get(i)+" "+mBrokerCodeList.get(i));
        }
        BrokerListAdapter adapter = new BrokerListAdapter(this,nameAndCode);
        mBrokerListView.setAdapter(adapter);
    }

    /**
     * Any action other than "submit" is treated as a close. Both paths finish with RESULT_OK, so
     * the caller tells them apart by "extra_broker_return", not by the result code.
     */
    public void BrokerAction(String action){
        if(action.equals("submit")){
            // The checkbox decides which of the two values is sent: a ticked box sends declaration
            // "Y" with an empty EUIN, and an unticked one sends an empty declaration with the
            // typed EUIN.
            if(mEUINCB.isChecked()){
                mEUINDeclaration = "Y";
                mEuinNo = "";
            }
            else{
                mEUINDeclaration = "";
                mEuinNo = mEUINET.getText().toString().trim();
            }
            Intent mBroker_Intent = new Intent();
            mBroker_Intent.putExtra("extra_broker_return","submit");
            mBroker_Intent.putExtra("extra_broker_code", mBrokerCodeET.getText().toString().trim());
            mBroker_Intent.putExtra("extra_sub_broker_arn_code", mSubBrokerARNCodeET.getText().toString().trim());
            mBroker_Intent.putExtra("extra_sub_broker_code", mSubBrokerCodeET.getText().toString().trim());
            mBroker_Intent.putExtra("extra_euin",mEuinNo);
            mBroker_Intent.putExtra("extra_euin_detail",mEUINDeclaration);
            // The loading type is always returned as "buy_new_scheme", whatever value arrived in
            // "extra_broker_loading_type".
            mBroker_Intent.putExtra("extra_broker_loading_type","buy_new_scheme");
            setResult(Activity.RESULT_OK, mBroker_Intent);
            finish();
        }
        else{
            Intent mBroker_Intent = new Intent();
            mBroker_Intent.putExtra("extra_broker_return","close");
            setResult(Activity.RESULT_OK, mBroker_Intent);
            finish();
        }
    }

    /**
     * Handles the replies to both requests. Any exception thrown while reading a reply, such as a
     * missing list, is caught and printed, so the form simply keeps its current state.
     */
    private BroadcastReceiver mLiquidResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_BROKER_RECEIVER_ACTION")) {
                    String mMessageType = intent.getStringExtra("service_status");
                    String mServiceResult = intent.getStringExtra("service_result");
                    if (TextUtils.equals(mMessageType, "success")) {
                        // On success the spinner is closed before the reply is routed. The error
                        // branch below closes it as well, so both outcomes end the wait.
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(mServiceResult, "liquid_broker_details_result_receiver")) {
                            brokerCodeDetailsResults = new ArrayList<>();
                            // Replaces the empty list made on the line above with the list from
                            // the Intent.
                            brokerCodeDetailsResults = intent.getParcelableArrayListExtra("response_list");
                            // Drop results of a previous search before listing the new ones
                            mBrokerNameList.clear();
                            mBrokerCodeList.clear();
                            mBrokerEUINList.clear();
                            // With no match, the list and the selected name are cleared. Any
                            // selection from an earlier search is then gone, so Submit in the
                            // search dialog fails until a new row is tapped.
                            if (brokerCodeDetailsResults.size() > 0) {
                                for (int i = 0; i < brokerCodeDetailsResults.size(); i++) {
                                    mBrokerNameList.add(brokerCodeDetailsResults.get(i).getApiParameter().getmBrokername());
                                    mBrokerCodeList.add(brokerCodeDetailsResults.get(i).getApiParameter().getmBrokercode());
                                    mBrokerEUINList.add(brokerCodeDetailsResults.get(i).getApiParameter().getmEUIN());
                                }
                                setListView();
                            }
                            else {
                                mBrokerLayout.setError("No Record Found");
                                mAdviserNameTV.setVisibility(View.GONE);
                                mSelectedBrokerNameTV.setVisibility(View.GONE);
                                mBrokerListView.setAdapter(null);
                                mSelectedBrokerNameTV.setText("");
                            }
                        }
                        else if (TextUtils.equals(mServiceResult, "liquid_get_last_broker_result_receiver")) {
                            ArrayList<String> mBrokerDetails = intent.getStringArrayListExtra("response_list");
                            for(int i=0;i<mBrokerDetails.size();i++){
                                // Each entry is "code~euin". The limit of -1 keeps a trailing
                                // empty field, so "ARN1~" gives ["ARN1", ""] and index 1 exists.
                                // When there are several entries, the last one overwrites the
                                // values set by the earlier ones.
                                String brokerInfo[] = mBrokerDetails.get(i).split("~", -1);
                                mBrokerCode = brokerInfo[0];
                                mBrokerEUIN = brokerInfo[1];
                            }
                            // When a code came back, only the ARN field is filled here. The EUIN
                            // field is left as it is, while mBrokerEUIN is still kept for the
                            // checkbox listener.
                            if(!Configuration.isEmptyOrNull(mBrokerCode))
                                mBrokerCodeET.setText(mBrokerCode);
                            else{
                                // With no code, the EUIN part decides the form: "Y" ticks the
                                // declaration box and locks the field, an empty part unticks it,
                                // and anything else is shown as the EUIN. In the first two cases,
                                // clearing the field lets mTextWatcher put "E" back.
                                if(Configuration.isEmptyOrNull(mBrokerEUIN) || TextUtils.equals(mBrokerEUIN,"Y")){
                                    if(TextUtils.equals(mBrokerEUIN,"Y")){
                                        mEUINDeclaration="Y";
                                        mEUINCB.setChecked(true);
                                        mEUINET.setEnabled(false);
                                        mEUINET.setText("");
                                    }
                                    else{
                                        mEUINDeclaration="Y";
                                        mEUINCB.setChecked(false);
                                        mEUINET.setEnabled(true);
                                        mEUINET.setText("");
                                    }
                                }
                                else {
                                    mEUINET.setText(mBrokerEUIN);
                                    mEuinNo = mEUINET.getText().toString();
                                    mEUINCB.setChecked(false);
                                }
                            }
                        }
                    }
                    else if (TextUtils.equals(mMessageType, "Error")) {
                        String mMessage = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        Configuration.warningAlertDialog(mContext,mMessage);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Asks for the broker last used on this folio and scheme. Its reply is told apart from a
     * search reply by the "liquid_get_last_broker_result_receiver" tag.
     */
    private void getLastBrokerDetails() {
        if (NetworkConnection.isConnected(this)) {
            String data = CommonInput.getLastBrokerDetailsReq(mFolioNo,mSchemeCode);
            String[] requestParams = {LiquidApplication.getTransactionAPI(), data};
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_BROKER_RECEIVER_ACTION", "liquid_get_last_broker_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no reply is delivered to a destroyed
        // activity.
        unregisterReceiver(mLiquidResultReceiver);
    }
}
