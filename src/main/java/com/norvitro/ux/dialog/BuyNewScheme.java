/*
 * An activity shown as a centred, untitled dialog in which the user chooses a scheme type, a plan
 * type and a scheme plan on two three-stop seek bars, a scheme name, and broker details for
 * schemes whose plan type is "R", and then returns those choices to the caller as a RESULT_OK
 * intent. Three requests go through CommonAsynTask: the scheme list, the last broker used for the
 * folio and scheme, and a broker search by name. Each request is tagged with a result key, and a
 * single receiver registered for the same action string branches on that key. Order matters: pick
 * a scheme type, then a plan type, then a scheme plan (which fetches the list), then a scheme
 * name, then Submit. Earlier choices reset the later ones through shared fields such as
 * mParentSubFundCode, mTempPlanType, mSchemePlan and mSchemeDetails.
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
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.BrokerListAdapter;
import com.norvitro.adapter.SpinnerAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.parcelables.BrokerCodeDetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

public class BuyNewScheme extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The four scheme type buttons map, in order, to indexes 0 to 3 of schemeTypeObjectsList, both
     * in onClick and in schemeSetUp.
     */
    private Button mSchemeTypeBTN1, mSchemeTypeBTN2, mSchemeTypeBTN3, mSchemeTypeBTN4;
    private Context mContext;
    /**
     * mSchemeDetails holds the trimmed long name of the chosen scheme, or "" while the prompt is
     * shown. mPlanType comes from the chosen scheme's own record, mSchemePlan from the second seek
     * bar, and mFolioNo from the launching intent.
     */
    private String mSchemeDetails, mPlanType, mSchemePlan, mFolioNo;
    private SeekBar mPlanTypeSB, mSchemePlanSB;
    private Spinner mSchemeNameSP;
    private TextView mSelectedBrokerNameTV, mAdviserNameTV;
    private EditText mBrokerSelectET, mBrokerCodeET, mSubBrokerARNCodeET, mSubBrokerCodeET, mEUINET;
    private ListView mBrokerListView;
    private TextInputLayout mBrokerCodeTILayout, mSubBrokerARNCodeLayout, mSubBrokerCodeLayout, mEUINTILayout, mBrokerLayout;
    private LinearLayout mBrokerDetailLayout;
    private CheckBox mEUINCB;
    private ProgressDialog mProgressDialog;
    /**
     * This is the last progress value seen by onProgressChanged. Both seek bars share it, and
     * onStopTrackingTouch reads it after the snap.
     */
    private int mSeekBarProgress = 0;
    /**
     * These are the code and flag parsed from the last-broker reply.
     */
    private String mBrokerCode, mBrokerEUIN;
    /**
     * These tags are passed to getBrokerAlertDialog and compared there to decide which code field
     * receives the picked broker's code.
     */
    private String BROKER_CODE = "broker_code";
    private String SUB_BROKER_ARN_CODE = "sub_broker_arn_code";
    private String SUB_BROKER_CODE = "sub_broker_code";
    /**
     * These are parallel lists: index i of each describes the same broker. The search icon clears
     * them, the receiver appends the reply to them, and list rows and taps index them by position.
     */
    private ArrayList<String> mBrokerNameList = new ArrayList<>();
    private ArrayList<String> mBrokerEUINList = new ArrayList<>();
    private ArrayList<String> mBrokerCodeList = new ArrayList<>();
    /**
     * After a fetch, position i here matches index i of schemeCodeDetailsResults, because the
     * names are added in reply order and no prompt entry is added.
     */
    private ArrayList<String> schemeNameList;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    /**
     * This starts with the code passed by the caller and is replaced when a scheme type button is
     * clicked. It is sent with every scheme list request.
     */
    private String mParentSubFundCode = "";
    /**
     * Holds "REGULAR", "DIRECT" or "" from the plan type seek bar. This is what the scheme request
     * sends, while the broker rules check mPlanType instead.
     */
    private String mTempPlanType = "";
    /**
     * mSelectedBrokerDetails holds the code of the broker row last tapped in the search dialog,
     * and Submit in that dialog copies it into a code field.
     */
    private String mEuinNo, mEUINDeclaration, mSelectedBrokerDetails;
    private TextView mEUINDeclarationTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With touch-outside disabled, the window closes only through the close icon or a
        // successful Submit.
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(back);
        setContentView(R.layout.dialog_buy_new_scheme);
        // The receiver is registered before any request can be sent, so no reply is missed. Being
        // not exported, it takes only broadcasts from inside the app, and onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, mLiquidSchemeResultReceiver, new IntentFilter("com.liquid.LIQUID_NEW_SCHEME_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The views must exist before schemeSetUp and performClick below, which both style the
        // buttons.
        initviews();

        // The empty default lets schemeSetUp find size 0 when the activity is started without
        // extras.
        schemeTypeObjectsList = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            schemeTypeObjectsList = bundle.getParcelableArrayList("scheme_type_response_list");
            mParentSubFundCode = bundle.getString("extra_parent_sub_fund_code");
            mFolioNo = bundle.getString("folio_no");
        }
        // Labels the buttons and fills the one whose parent sub fund code equals the code that was
        // passed in.
        schemeSetUp(mParentSubFundCode);
        // When the caller passes no code, the first button is clicked so that a scheme type is
        // always chosen. That click runs onClick, which takes the code from index 0 of the list.
        if (Configuration.isEmptyOrNull(mParentSubFundCode)) {
            mSchemeTypeBTN1.performClick();
        }


    }

    private void initviews() {
        mContext = BuyNewScheme.this;
        // One progress dialog is reused by all three requests. The receiver dismisses it when a
        // reply arrives.
        mProgressDialog = Utils.generateProgressDialog(this, false);
        mSchemeTypeBTN1 = findViewById(R.id.scheme_type_btn1);
        mSchemeTypeBTN2 = findViewById(R.id.scheme_type_btn2);
        mSchemeTypeBTN3 = findViewById(R.id.scheme_type_btn3);
        mSchemeTypeBTN4 = findViewById(R.id.scheme_type_btn4);
        Button mSubmitBTN = findViewById(R.id.submit_btn);
        mSchemeNameSP = findViewById(R.id.scheme_name_sp);
        // Tints the spinner's background with the primary text colour.
        mSchemeNameSP.getBackground().setColorFilter(getResources().getColor(R.color.txt_primary_color), PorterDuff.Mode.SRC_ATOP);
        ImageView mCLoseIV = findViewById(R.id.close_iv);
        mPlanTypeSB = findViewById(R.id.reqularDirect_sw);
        mSchemePlanSB = findViewById(R.id.growthDividend_sw);
        mBrokerDetailLayout = findViewById(R.id.broker_layout);
        mBrokerCodeTILayout = findViewById(R.id.broker_code_til_layout);
        mBrokerCodeET = findViewById(R.id.broker_code_et);
        ImageView mBrokerCodeIV = findViewById(R.id.broker_code_iv);
        mSubBrokerARNCodeLayout = findViewById(R.id.sub_broker_arn_code_til_layout);
        mSubBrokerARNCodeET = findViewById(R.id.sub_broker_arn_code_et);
        mSubBrokerCodeLayout = findViewById(R.id.sub_broker_code_layout);
        mSubBrokerCodeET = findViewById(R.id.sub_broker_code_et);
        mEUINTILayout = findViewById(R.id.euin_layout);
        mEUINET = findViewById(R.id.euin_et);
        mEUINCB = findViewById(R.id.euin_cb);
        mEUINDeclarationTV = findViewById(R.id.euin_declaration_tv);
        mEUINDeclarationTV.setOnClickListener(this);

        mSchemeTypeBTN1.setOnClickListener(this);
        mSchemeTypeBTN2.setOnClickListener(this);
        mSchemeTypeBTN3.setOnClickListener(this);
        mSchemeTypeBTN4.setOnClickListener(this);
        mBrokerCodeET.setOnClickListener(this);
        mBrokerCodeIV.setOnClickListener(this);
        mSubBrokerARNCodeET.setOnClickListener(this);
        mCLoseIV.setOnClickListener(this);
        mSubmitBTN.setOnClickListener(this);

        // One watcher serves all four fields. afterTextChanged works out which field changed, and
        // onTextChanged always looks at the EUIN field.
        mBrokerCodeET.addTextChangedListener(mTextWatcher);
        mSubBrokerARNCodeET.addTextChangedListener(mTextWatcher);
        mSubBrokerCodeET.addTextChangedListener(mTextWatcher);
        mEUINET.addTextChangedListener(mTextWatcher);

        // The EUIN field starts as "E" with the cursor after it. The watcher puts the "E" back
        // whenever the field is emptied.
        mEUINET.setText("E");
        mEUINET.setSelection(1);

        mPlanTypeSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
        mSchemePlanSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));

        mPlanTypeSB.setOnSeekBarChangeListener(this);
        mSchemePlanSB.setOnSeekBarChangeListener(this);

        // The spinner starts with only the prompt entry, so no scheme can be chosen until a list
        // has been fetched.
        schemeNameList = new ArrayList<>();
        schemeNameList.add("-- Select a Scheme Name --");
        updateSpinner(mSchemeNameSP, schemeNameList);
        mSchemeNameSP.setOnItemSelectedListener(this);
        // The broker section stays hidden until a scheme with plan type "R" is selected in
        // onItemSelected.
        mBrokerDetailLayout.setVisibility(View.GONE);

        mEUINCB.setOnCheckedChangeListener(this);
    }

    /**
     * Ticking the declaration disables the EUIN field, and unticking enables it. Both clear the
     * text and the error, and the watcher then refills the field with "E". With the box unticked
     * and nothing typed, Submit therefore sees "E" (1 character) and reports an invalid EUIN.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mEUINET.setEnabled(false);
            mEUINET.setText("");
            mEUINTILayout.setError(null);

        } else {
            mEUINET.setEnabled(true);
            mEUINET.setText("");
            mEUINTILayout.setError(null);

        }
    }

    /**
     * Each scheme type button first resets the buttons, both seek bars and the spinner through
     * onClearBtnBackground. It then takes the parent sub fund code at its own index, so any later
     * scheme request uses the new type.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scheme_type_btn1:
                onClearBtnBackground(R.id.scheme_type_btn1);
                mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
                mParentSubFundCode = schemeTypeObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                mSchemeTypeBTN1.setTextColor(Color.BLACK);
                break;
            case R.id.scheme_type_btn2:
                onClearBtnBackground(R.id.scheme_type_btn2);
                mParentSubFundCode = schemeTypeObjectsList.get(1).getApiParameter().getmParentSubFundCode();
                mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle_solid);
                mSchemeTypeBTN2.setTextColor(Color.BLACK);
                break;
            case R.id.scheme_type_btn3:
                onClearBtnBackground(R.id.scheme_type_btn3);
                mParentSubFundCode = schemeTypeObjectsList.get(2).getApiParameter().getmParentSubFundCode();
                mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle_solid);
                mSchemeTypeBTN3.setTextColor(Color.BLACK);
                break;
            case R.id.scheme_type_btn4:
                onClearBtnBackground(R.id.scheme_type_btn4);
                mParentSubFundCode = schemeTypeObjectsList.get(3).getApiParameter().getmParentSubFundCode();
                mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
                mSchemeTypeBTN4.setTextColor(Color.BLACK);
                break;
            case R.id.euin_declaration_tv:
                Configuration.warningAlertDialog(mContext, "I/We hereby confirm that the EUIN box has been intentionally left blank by me/us as this transaction is executed without any interaction or advice by the employee/relationship manager/sales person of the above distributor/sub broker or notwithstanding the advice of in-appropriateness, if any, provided by the employee/relationship manager/sales person of the distributor/sub broker.");
                break;
            case R.id.close_iv:
                finish();
                break;
            // Both the field and its icon open the broker search dialog aimed at the main broker
            // code field.
            case R.id.broker_code_et:
                getBrokerAlertDialog(BuyNewScheme.this, BROKER_CODE);
                break;
            case R.id.broker_code_iv:
                getBrokerAlertDialog(BuyNewScheme.this, BROKER_CODE);
                break;
            case R.id.sub_broker_arn_code_et:
                mSubBrokerARNCodeET.setCursorVisible(true);
                break;
            // Submit validates the form and, if it passes, returns the result and closes.
            case R.id.submit_btn:
                newSchemeAction();
                break;
        }
    }

    /**
     * afterTextChanged picks the field whose Editable hash equals that of the changed Editable and
     * clears only that field's error. Typing therefore removes a stale error from the field being
     * edited.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (mBrokerCodeET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mBrokerCodeTILayout);
            } else if (mSubBrokerARNCodeET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mSubBrokerARNCodeLayout);
            } else if (mSubBrokerCodeET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mSubBrokerCodeLayout);
            } else if (mEUINET.getText().hashCode() == s.hashCode()) {
                Configuration.hideError(mEUINTILayout);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // This runs for any of the four watched fields but checks only the EUIN field. Setting "E"
        // re-enters the watcher once; at length 1 it stops, so the refill does not loop.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // keep the "E" prefix in the EUIN field whenever it becomes empty
            if (mEUINET.length() == 0) {
                mEUINET.setText("E");
                mEUINET.setSelection(1);
            }
        }
    };

    /*Handles the results of the scheme details, last broker and broker search requests*/
    private BroadcastReceiver mLiquidSchemeResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // Broadcasts with any other action are ignored.
                if (TextUtils.equals(action, "com.liquid.LIQUID_NEW_SCHEME_RECEIVER_ACTION")) {
                    ArrayList<String> lastBrokerDetails;
                    String status = intent.getStringExtra("service_status");
                    String result = intent.getStringExtra("service_result");
                    // On success the branch is chosen by the result key that the request gave
                    // CommonAsynTask.
                    if (TextUtils.equals(status, "success")) {
                        Utils.dismissProgressDialog(mProgressDialog);
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (TextUtils.equals(result, "liquid_scheme_details_result_receiver")) {
                            // The list is rebuilt from the reply in order, so spinner position i
                            // matches schemeCodeDetailsResults index i. An empty reply leaves the
                            // spinner adapter unchanged.
                            schemeCodeDetailsResults = new ArrayList<>();
                            schemeCodeDetailsResults = intent.getParcelableArrayListExtra("response_list");
                            schemeNameList = new ArrayList<>();
                            if (schemeCodeDetailsResults.size() > 0) {
                                for (int i = 0; i < schemeCodeDetailsResults.size(); i++) {
                                    String scheme_name = schemeCodeDetailsResults.get(i).getApiParameter().getmSchemeLongName();
                                    schemeNameList.add(scheme_name);
                                }
                                if (schemeNameList.size() > 0) {
                                    updateSpinner(mSchemeNameSP, schemeNameList);
                                }
                            }
                        } else if (TextUtils.equals(result, "liquid_get_last_broker_result_receiver")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            lastBrokerDetails = intent.getStringArrayListExtra("response_list");
                            // The first entry is "code~flag" split on "~", keeping an empty flag.
                            // For example "ABC~Y" gives broker code ABC and flag Y, which ticks
                            // the EUIN declaration. An entry without "~" makes index 1 throw, and
                            // the catch at the end of onReceive absorbs it.
                            String lastBroker = lastBrokerDetails.get(0);
                            String[] brokerCodeDetailsArray = lastBroker.split("~", -1);
                            mBrokerCode = brokerCodeDetailsArray[0];
                            mBrokerEUIN = brokerCodeDetailsArray[1];
                            // An empty code leaves whatever is already in the broker code field.
                            if (!Configuration.isEmptyOrNull(mBrokerCode)) {
                                mBrokerCodeET.setText(mBrokerCode);
                            }
                            // A flag of "Y" ticks the EUIN declaration. Any other non-empty value
                            // is treated as the EUIN number and placed in the field after it is
                            // cleared, so an empty flag leaves the EUIN controls unchanged.
                            if (!Configuration.isEmptyOrNull(mBrokerEUIN)) {
                                if (TextUtils.equals(mBrokerEUIN, "Y")) {
                                    mEUINCB.setChecked(true);
                                    mEUINET.setEnabled(false);
                                    mEUINET.setText("");
                                } else {
                                    mEUINCB.setChecked(false);
                                    mEUINET.setEnabled(true);
                                    mEUINET.setText("");
                                    mEUINET.setText(mBrokerEUIN);
                                }
                            }
                        } else if (TextUtils.equals(result, "liquid_broker_details_result_receiver")) {
                            // Replies are appended to the parallel lists that the search icon
                            // cleared before sending, and setListView then shows one row per
                            // broker.
                            ArrayList<BrokerCodeDetailsResult> brokerCodeDetailsResults = new ArrayList<>();
                            brokerCodeDetailsResults = intent.getParcelableArrayListExtra("response_list");
                            if (brokerCodeDetailsResults.size() > 0) {
                                for (int i = 0; i < brokerCodeDetailsResults.size(); i++) {
                                    String mBrokerNameS = brokerCodeDetailsResults.get(i).getApiParameter().getmBrokername();
                                    String mBrokerCodeS = brokerCodeDetailsResults.get(i).getApiParameter().getmBrokercode();
                                    String mBrokerEUINS = brokerCodeDetailsResults.get(i).getApiParameter().getmEUIN();
                                    mBrokerNameList.add(mBrokerNameS);
                                    mBrokerCodeList.add(mBrokerCodeS);
                                    mBrokerEUINList.add(mBrokerEUINS);
                                }
                                setListView();
                            } else {
                                // With no matches, the result rows and the selected broker name
                                // are cleared, so the dialog's Submit refuses until a new search
                                // succeeds.
                                mBrokerLayout.setError("No Record Found");
                                mAdviserNameTV.setVisibility(View.GONE);
                                mSelectedBrokerNameTV.setVisibility(View.GONE);
                                mBrokerListView.setAdapter(null);
                                mSelectedBrokerNameTV.setText("");
                            }
                        }
                    } else if (TextUtils.equals(status, "Error")) {
                        // An "Error" status shows the message sent with the reply.
                        String message = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        Configuration.warningAlertDialog(mContext, message);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the reply, for example a last-broker entry without
                // "~", is printed, and the activity carries on.
                e.printStackTrace();
            }
        }
    };


    /**
     * Builds a search request from the user's email and the typed name and sends it tagged with
     * the broker-details key. When offline, it only shows a warning.
     */
    private void getBrokerCodeDetails(String brokerName) {
        String request = CommonInput.getBrokerDetailsReq(LiquidApplication.getUserEmail(), brokerName);
        String[] params = {LiquidApplication.getTransactionAPI(), request};
        if (NetworkConnection.isConnected(this)) {
            mProgressDialog.show();
            CommonAsynTask asynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_NEW_SCHEME_RECEIVER_ACTION", "liquid_broker_details_result_receiver");
            asynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    /**
     * Validates the form and, if every check passes, returns the choices to the caller. Checks run
     * in order and the first failure alone is reported. Scheme choices are reported through alert
     * dialogs, and broker fields through errors on their input layouts.
     */
    private void newSchemeAction() {
        String mBrokerCodeS = mBrokerCodeET.getText().toString().trim();
        String mSubBrokerARNCode = mSubBrokerARNCodeET.getText().toString().trim();
        String mSubBrokerCode = mSubBrokerCodeET.getText().toString().trim();
        String mEuinNo = "";
        String mEuinDetail = "";

        // Exactly one of the two EUIN extras is set: a ticked declaration sends detail "Y" with an
        // empty number, and an unticked one sends the field's text with an empty detail.
        if (mEUINCB.isChecked()) {
            mEuinDetail = "Y";
        } else {
            mEuinNo = mEUINET.getText().toString().trim();
        }


        if (Configuration.isEmptyOrNull(mPlanType)) {
            Configuration.warningAlertDialog(mContext, "Please Select a Plan Type");
        } else if (Configuration.isEmptyOrNull(mSchemePlan)) {
            Configuration.warningAlertDialog(mContext, "Please Select a Scheme Plan");
        } else if (Configuration.isEmptyOrNull(mSchemeDetails)) {
            Configuration.warningAlertDialog(mContext, "Please Select a SchemeCode");
        } else if (TextUtils.equals(mPlanType, "R") && Configuration.isEmptyOrNull(mBrokerCodeS)) {
            Configuration.showError(mBrokerCodeTILayout, "Please enter the ARN Code");
        } else if (TextUtils.equals(mPlanType, "R") && Configuration.isEmptyOrNull(mEuinNo) && !mEUINCB.isChecked()) {
            Configuration.showError(mEUINTILayout, "Enter Broker EUIN or select the EUIN declaration.");
            mEUINET.requestFocus();
        } else if (TextUtils.equals(mPlanType, "R") && !Configuration.isEmptyOrNull(mEuinNo) && !mEUINCB.isChecked() && mEuinNo.length() < 7) {
            Configuration.showError(mEUINTILayout, "Enter valid EUIN.(E followed by 6 numeric digits.)");
            mEUINET.requestFocus();
        } else {
            // The spinner's selected position indexes schemeCodeDetailsResults directly, relying
            // on the lists being aligned. The chosen scheme's API record is wrapped in a new
            // result object, and the string choices travel alongside it.
            ArrayList<SchemeCodeDetailsResult> listOfSchemeDetailsList = new ArrayList<>();
            listOfSchemeDetailsList.add(new SchemeCodeDetailsResult(schemeCodeDetailsResults.get(mSchemeNameSP.getSelectedItemPosition()).getApiParameter()));
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("response_list", listOfSchemeDetailsList);
            bundle.putString("extra_scheme_details", mSchemeDetails);
            bundle.putString("extra_plan_type", mPlanType);
            bundle.putString("extra_scheme_plan", mSchemePlan);
            bundle.putString("extra_parent_sub_fund_code", mParentSubFundCode);
            bundle.putString("extra_broker_code", mBrokerCodeS);
            bundle.putString("extra_sub_broker_arn_code", mSubBrokerARNCode);
            bundle.putString("extra_sub_broker_code", mSubBrokerCode);
            bundle.putString("extra_euin_detail", mEuinDetail);
            bundle.putString("extra_euin", mEuinNo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Resets all four buttons to outlined, clickable and grey, then marks the chosen one solid,
     * black and unclickable so it cannot be re-selected. Both seek bars return to the middle, and
     * their choices and the scheme list are cleared with them.
     */
    private void onClearBtnBackground(int id) {
        mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle);
        mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle);
        mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle);
        mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle);
        mSchemeTypeBTN1.setClickable(true);
        mSchemeTypeBTN2.setClickable(true);
        mSchemeTypeBTN4.setClickable(true);
        mSchemeTypeBTN3.setClickable(true);
        mSchemeTypeBTN1.setTextColor(Color.LTGRAY);
        mSchemeTypeBTN2.setTextColor(Color.LTGRAY);
        mSchemeTypeBTN3.setTextColor(Color.LTGRAY);
        mSchemeTypeBTN4.setTextColor(Color.LTGRAY);

        if (id == R.id.scheme_type_btn1) {
            mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
            mSchemeTypeBTN1.setClickable(false);
            mSchemeTypeBTN1.setTextColor(Color.BLACK);
        } else if (id == R.id.scheme_type_btn2) {
            mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle_solid);
            mSchemeTypeBTN2.setClickable(false);
            mSchemeTypeBTN2.setTextColor(Color.BLACK);
        } else if (id == R.id.scheme_type_btn3) {
            mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle_solid);
            mSchemeTypeBTN3.setClickable(false);
            mSchemeTypeBTN3.setTextColor(Color.BLACK);
        } else if (id == R.id.scheme_type_btn4) {
            mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
            mSchemeTypeBTN4.setClickable(false);
            mSchemeTypeBTN4.setTextColor(Color.BLACK);
        }
        // setProgress moves the thumbs but does not run onStopTrackingTouch, so the stored choices
        // are cleared by hand here to match the middle position.
        mPlanTypeSB.setProgress(5);
        mSchemePlanSB.setProgress(5);
        mTempPlanType = "";
        mSchemePlan = "";
        resetSpinner();
    }

    /**
     * Snaps the thumb to one of three stops: 8 to 10 becomes 10, 6 or 7 becomes 5, and 0 to 4
     * becomes 0. Each setProgress call re-enters this method, so mSeekBarProgress ends up holding
     * the snapped value that onStopTrackingTouch reads.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mSeekBarProgress = progress;
        if (seekBar.getProgress() > 7) {
            seekBar.setProgress(10);
        } else if (seekBar.getProgress() > 4) {
            // A value of exactly 5 is left alone, so setProgress(5) re-enters this method only
            // once.
            if (seekBar.getProgress() > 5) {
                seekBar.setProgress(5);
            }
        } else if (seekBar.getProgress() <= 4) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Acts on the snapped value in mSeekBarProgress: 0 is the left choice, 10 the right, and 5
     * means none.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Changing the plan type moves the scheme plan bar back to the middle and clears the
        // scheme list, because the list depends on both choices. Choosing REGULAR does not show
        // the broker section; only selecting an "R" scheme does.
        if (seekBar.getId() == R.id.reqularDirect_sw) {
            if (mSeekBarProgress == 0) {
                mTempPlanType = "REGULAR";
            } else if (mSeekBarProgress == 5) {
                mTempPlanType = "";
                mBrokerDetailLayout.setVisibility(View.GONE);
            } else if (mSeekBarProgress == 10) {
                mTempPlanType = "DIRECT";
                mBrokerDetailLayout.setVisibility(View.GONE);
            }
            mSchemePlanSB.setProgress(5);
            resetSpinner();
        } else if (seekBar.getId() == R.id.growthDividend_sw) {
            if (mSeekBarProgress == 0) {
                mSchemePlan = "GROWTH";
            } else if (mSeekBarProgress == 5) {
                mSchemePlan = "";
            } else if (mSeekBarProgress == 10) {
                mSchemePlan = "DIVIDEND";
            }
            if (Configuration.isEmptyOrNull(mTempPlanType)) {
                Configuration.warningAlertDialog(mContext, "Select a Plan Type");
                seekBar.setProgress(5);
            } else if (!Configuration.isEmptyOrNull(mSchemePlan)) {
                String request = CommonInput.getSchemeCodeDetailsReq(LiquidApplication.getUserEmail(), mParentSubFundCode, mTempPlanType, mSchemePlan, mFolioNo);

                String[] params = {LiquidApplication.getTransactionAPI(), request};
                if (NetworkConnection.isConnected(this)) {
                    mProgressDialog.show();
                    CommonAsynTask asynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_NEW_SCHEME_RECEIVER_ACTION", "liquid_scheme_details_result_receiver");
                    asynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                } else {
                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                }
            }
        }
    }

    /**
     * Labels buttons with the short names in list order and fills the button whose parent sub fund
     * code matches the argument. Clickability and text colour are not changed here. Any exception
     * is printed and ignored.
     */
    private void schemeSetUp(String parent_sub_fund_code) {
        try {
            if (schemeTypeObjectsList.size() > 0) {
                // setting scheme buttons text
                Button btn;
                int[] id = {R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
                for (int i = 0; i < schemeTypeObjectsList.size(); i++) {
                    btn = findViewById(id[i]);
                    btn.setText(schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypeShortName());
                    // setting color for button
                    if (TextUtils.equals(parent_sub_fund_code, schemeTypeObjectsList.get(i).getApiParameter().getmParentSubFundCode())) {
                        int btnid = id[i];
                        if (btnid == R.id.scheme_type_btn1) {
                            mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
                        } else if (btnid == R.id.scheme_type_btn2) {
                            mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle_solid);
                        } else if (btnid == R.id.scheme_type_btn3) {
                            mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle_solid);
                        } else if (btnid == R.id.scheme_type_btn4) {
                            mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built on each call, so the spinner always shows exactly the list passed in.
     */
    private void updateSpinner(Spinner spinnerName, ArrayList<String> itemsList) {
        SpinnerAdapter schemeNameAdapter;
        schemeNameAdapter = new SpinnerAdapter(mContext, itemsList);
        spinnerName.setAdapter(schemeNameAdapter);
    }


    /**
     * Drops the fetched schemes back to the single prompt, so no scheme is chosen, and clears the
     * broker fields. The EUIN field is refilled with "E" by the watcher.
     */
    private void resetSpinner() {
        mSchemeDetails = "";
        // schemeCodeDetailsResults is kept, but the prompt now sits at position 0, so
        // onItemSelected reads it as no scheme chosen.
        schemeNameList = new ArrayList<>();
        schemeNameList.add("-- Select a Scheme Name --");
        updateSpinner(mSchemeNameSP, schemeNameList);
        mBrokerCodeET.setText("");
        mSubBrokerARNCodeET.setText("");
        mSubBrokerCodeET.setText("");
        mEUINET.setText("");
    }

    /**
     * The same position indexes schemeNameList and schemeCodeDetailsResults. The prompt clears the
     * choice and hides the broker section. A scheme with plan type "R" shows the section and
     * requests the last broker for this folio and scheme to prefill it. Any other plan type hides
     * the section.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        mSchemeDetails = "";
        if (adapterView.getId() == R.id.scheme_name_sp) {
            mSchemeDetails = schemeNameList.get(position).trim();
            if (TextUtils.equals(mSchemeDetails, "-- Select a Scheme Name --")) {
                mSchemeDetails = "";
                mBrokerDetailLayout.setVisibility(View.GONE);
            } else {
                mPlanType = schemeCodeDetailsResults.get(position).getApiParameter().getmPlanType().trim();
                if (TextUtils.equals(mPlanType, "R")) {
                    mBrokerDetailLayout.setVisibility(View.VISIBLE);
                    String mSchemeCode = schemeCodeDetailsResults.get(position).getApiParameter().getmSchemeCode();

                    getLastTrxnBrokerDetails(mFolioNo, mSchemeCode);
                    Configuration.hideSoftKeyboard(mContext, mSubBrokerARNCodeET);
                } else {
                    mBrokerDetailLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Each call inflates a new dialog and rebinds mBrokerSelectET, mBrokerLayout, mBrokerListView,
     * mAdviserNameTV and mSelectedBrokerNameTV to it. Search results from the receiver therefore
     * land in the dialog opened most recently.
     */
    public void getBrokerAlertDialog(Context context, final String brokerSearchType) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.alert_dialog_broker_selection, null);

        mBrokerSelectET = subView.findViewById(R.id.broker_select);
        mBrokerLayout = subView.findViewById(R.id.broker_select_layout);
        mBrokerListView = subView.findViewById(R.id.broker_list_view);
        mAdviserNameTV = subView.findViewById(R.id.broker_name_tv);
        mSelectedBrokerNameTV = subView.findViewById(R.id.broker_selection_et);
        ImageView searchIV = subView.findViewById(R.id.search_iv);

        mAdviserNameTV.setVisibility(View.GONE);
        mBrokerListView.setVisibility(View.GONE);

        // Typing into the search box clears the "enter a name" error.
        mBrokerSelectET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    Configuration.hideError(mBrokerLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The empty listeners only create the two buttons. Submit's behaviour is replaced below
        // after show(), and Cancel keeps the default dismissal.
        final AlertDialog mBrokerSearchAlertDialog = new AlertDialog.Builder(context)
                .setCancelable(false).setView(subView)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
        // A search needs at least 3 characters after trimming: "ab" is refused and "abc" is sent.
        // The lists are cleared first because the receiver appends to them.
        searchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Configuration.hideSoftKeyboard(context, view);
                String mNameValue;
                mNameValue = mBrokerSelectET.getText().toString().trim();
                if (Configuration.isEmptyOrNull(mNameValue.trim())) {
                    Configuration.showError(mBrokerLayout, "Please enter the Broker Name");
                    mBrokerSelectET.requestFocus();
                } else if (mNameValue.length() < 3) {
                    Configuration.showError(mBrokerLayout, "Enter atleast 3 characters for search and tap the Search icon.");
                    mBrokerSelectET.requestFocus();
                } else {
                    mBrokerListView.setVisibility(View.GONE);
                    mBrokerNameList.clear();
                    mBrokerCodeList.clear();
                    mBrokerEUINList.clear();
                    Configuration.hideError(mBrokerLayout);
                    getBrokerCodeDetails(mNameValue);
                }
            }
        });

        // getButton is called only after show(), when the button exists. Replacing its click
        // listener keeps the dialog open while validation fails.
        Button positiveButton = mBrokerSearchAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit needs a broker picked from the list, and the picked broker's code is what
                // gets copied. brokerSearchType picks which of the three code fields receives it.
                if (Configuration.isEmptyOrNull(mSelectedBrokerNameTV.getText().toString().trim())) {
                    Configuration.showError(mBrokerLayout, "Tap the Search icon to search the broker details");
                    mBrokerSelectET.requestFocus();
                } else {
                    if (brokerSearchType.equals(BROKER_CODE)) {
                        mBrokerCodeET.setText(mSelectedBrokerDetails);
                        Configuration.hideError(mBrokerCodeTILayout);
                    } else if (brokerSearchType.equals(SUB_BROKER_ARN_CODE)) {
                        mSubBrokerARNCodeET.setText(mSelectedBrokerDetails);
                        Configuration.hideError(mSubBrokerARNCodeLayout);
                    } else if (brokerSearchType.equals(SUB_BROKER_CODE)) {
                        mSubBrokerCodeET.setText(mSelectedBrokerDetails);
                        Configuration.hideError(mSubBrokerCodeLayout);
                    }
                    mBrokerSearchAlertDialog.dismiss();
                }
            }
        });

        // A tapped row indexes the parallel lists at the same position. A broker with an EUIN
        // fills the EUIN field and locks both the field and the declaration box. A broker without
        // one empties the field, which the watcher refills with "E", and unlocks both.
        mBrokerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedBrokerNameTV.setVisibility(View.VISIBLE);
                String brokerName = mBrokerNameList.get(position).trim();
                mSelectedBrokerNameTV.setText(brokerName);
                mSelectedBrokerDetails = mBrokerCodeList.get(position).trim();
                String brokerEUIN = mBrokerEUINList.get(position).trim();
                if (!Configuration.isEmptyOrNull(brokerEUIN)) {
                    mEUINET.setText(brokerEUIN);
                    mEUINET.setEnabled(false);
                    mEUINCB.setEnabled(false);
                    mEUINCB.setClickable(false);
                } else {
                    mEUINET.setText("");
                    mEUINET.setEnabled(true);
                    mEUINCB.setEnabled(true);
                    mEUINCB.setClickable(true);
                }
            }
        });
    }

    /**
     * Each row shows the broker name, a space and the code, built from the parallel lists in
     * order, so row positions match the indexes used on tap.
     */
    public void setListView() {
        mBrokerListView.setVisibility(View.VISIBLE);
        mAdviserNameTV.setVisibility(View.VISIBLE);
        ArrayList<String> brokerAdviserList = new ArrayList<>();
        for (int i = 0; i < mBrokerNameList.size(); i++) {
            String brokerAdviser = mBrokerNameList.get(i) + " " + mBrokerCodeList.get(i);
            brokerAdviserList.add(brokerAdviser);
        }
        mBrokerListView.setAdapter(new BrokerListAdapter(this, brokerAdviserList));
    }

    /**
     * Asks for the broker last used on this folio and scheme, tagged with the last-broker key.
     * When offline, it only shows a warning.
     */
    private void getLastTrxnBrokerDetails(String folioNo, String schemeCode) {
        if (NetworkConnection.isConnected(this)) {
            String request = CommonInput.getLastBrokerDetailsReq(folioNo, schemeCode);
            String[] params = {LiquidApplication.getTransactionAPI(), request};
            mProgressDialog.show();
            CommonAsynTask asynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_NEW_SCHEME_RECEIVER_ACTION", "liquid_get_last_broker_result_receiver");
            asynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mLiquidSchemeResultReceiver);
    }
}
