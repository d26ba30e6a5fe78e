/*
 * Runs the investor dashboard. The user picks a folio and one of up to four scheme types, sees
 * holdings or chooses a new scheme, and starts a purchase or a redemption. Each server request is
 * sent with the broadcast action registered in onCreate and a result key. mLiquidResultReceiver
 * branches on that key and often sends the next request, so loading runs as a chain such as folio
 * list, folio valuation, bank details, then scheme valuation. Child screens for amount, bank or
 * mobile, broker, purchase, redemption, OTP and payment answer through onActivityResult, keyed by
 * request code. A transaction passes the FATCA check, the PAN/Aadhaar seeding check and an OTP
 * before its upload, and a purchase then continues to UPI or the payment web view. Steps share
 * state through fields such as mFolioNo, mSchemeCode, mAmount, trxntype and the selected bank and
 * mobile positions, and each step reads them as the previous one left them.
 */
package com.norvitro.ux.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.norvitro.ContactUsActivity;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.Singleton;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.adapter.SpinnerAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.asyncTask.PanAdhaarAsyncTask;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.objects.TransactionDetails;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.purchase.WebViewClientDemoActivity;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Constants;
import com.norvitro.utils.DividerVerticalItemDecoration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;
import com.norvitro.ux.dialog.AmountUnit;
import com.norvitro.ux.dialog.BrokerDialog;
import com.norvitro.ux.dialog.BuyNewScheme;
import com.norvitro.ux.dialog.InstaRedemptionDialog;
import com.norvitro.ux.dialog.MobileNoDialog;
import com.norvitro.ux.dialog.PurchaseDialog;
import com.norvitro.ux.dialog.RedeemDialog;
import com.norvitro.ux.dialog.RedemptionAlertDialog;
import com.norvitro.ux.dialog.TandCDialog;
import com.norvitro.ux.dialog.WelcomePortFolio;
import com.norvitro.ux.fragments.AppsBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Dashboard screen. Holds the constants and the fields for the screen views,
 * dialogs, lists and transaction values used by the dashboard.
 */
public class DashboardActivity extends AppCompatActivity  implements View.OnClickListener,SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {

    /**
     * Static, so it outlives this activity instance and is shared with every later instance. The
     * folio drawer and the contact-us button reuse it and ask the server again only when it is
     * null or empty. The folio-list answer replaces it.
     */
    public static ArrayList<String> folioList;
    /**
     * The trailing = "" in this declaration initializes only mIMPSRedemptionAllowed; every other
     * field listed here starts as null until a flow assigns it. Comparisons on them go through
     * TextUtils.equals, which returns false for null against a non-null string instead of
     * throwing. Most of these fields are the working copy of the transaction being built:
     * uploadTransaction and the dialog results fill them, and the FATCA, OTP and upload requests
     * read them later.
     */
    private String mAccountNo,
            mAccountType,
            mAmount, mValue,
            mCashierReqId,
            Mobile_no,
            Email_id,
            mFolioNo,
            mSchemePlan,
            mDividendOption,
            mUserTRXNNo,
            mSchemeCode,
            mTransId,
            mPaytmBankCode,
            trxntype,
            mParentSubFundCode,
            mSchemePurchaseType,
            mTransactionType,
            mPurchaseDateTime,
            motp,
            mLongName,
            mPanNumber,
            mModes,
            mBankCode,
            mPaymentMech,
            mPayType,
            mSchemePurchaseThrough,
            mBankName,
            mBankCity,
            mBankBranch,
            mRtgsCode,
            mNeftIfsc,
            mRedemptionType,
            mPlanType,
            mCardType,
            mBankLoadingPosition,
            mSchemeLoadingAction,
            mFolioLoadingPosition,
            mPopUpContent,
            mTermsAndConUrl,
            mMobileNo,
            mMessage,
            mDeepLink, mIMPSRedemptionAllowed = "";
    /**
     * Rebuilt by setupRecycleView each time the drawer list is shown. This activity is set as its
     * SingleClickListener, and a folio pick is handled in onItemClickListener.
     */
    public SingleRecyclerViewAdapter mFolioListAdapter;
    /**
     * Card inputs formatted by the TextWatchers in initViews. selectPaymentOption checks their
     * lengths, and the non-UPI purchase answer copies them into the payment web view intent.
     * ResetPaymentSetup empties all three.
     */
    private EditText mCvvET, mValidThruET, mCardNumberET;
    /**
     * mFolioTV is the screen's source for the current folio: most requests read the folio from it
     * rather than from mFolioNo. mAmountUnitTV holds the chosen amount or units as displayed, with
     * grouping and a currency sign. uploadTransaction strips those to get mAmount, and whether the
     * label is empty decides if the payment tabs become clickable at the end of onActivityResult.
     */
    private TextView
            mPurchaseTV,
            mRedemptionTV,
            mExpiryLabel,
            mCvvLabel,
            mCardnoLabel,
            mBankNameTV,
            mCurrentValueTV,
            mCostValueTV,
            mBrokerDetailTV,
            mSchemeNameTV,
            mAmountUnitTV,
            mFolioTV,
            mUnitsTV,
            mMobileNoTV;

    /**
     * Payment-mode views. Tab helpers such as onUPISelection and onBillDeskSelection switch their
     * visibility together. mPaymentModeLL is hidden for UPI and shown again by the net banking tab
     * and by ResetPaymentSetup.
     */
    private LinearLayout mUpiLL,
            mPaymentModeLL,
            mNetbankingLL,
            mCardDetailsLL,
            mCardBankLL,
            mBillDeskLL;

    /**
     * Edit icon beside the mobile number. The mobile-number answer shows it only when more than
     * one number came back, and its click opens the picker only in that case.
     */
    private ImageView mEditMobileIV;

    /**
     * Folio list inside the drawer; its adapter comes from setupRecycleView.
     */
    private RecyclerView mFolioListRecyclerView;

    /**
     * Drawer that opens from Gravity.START and holds the folio list. folioStateOpen tracks its
     * state as toggled in onClick, onItemClickListener and onBackPressed.
     */
    private DrawerLayout drawerLayout;

    /**
     * mBankNameRL is the bank-account row. The payment-mode handlers show it for UPI and for net
     * banking once a gateway is chosen, and hide it otherwise.
     */
    private RelativeLayout mCardTypeRL, mBankNameRL;
    /**
     * mBrokerView and mBrokerDetailRL are always shown or hidden together, and are shown only when
     * a broker code is present. mNetbankingSelectView and mUpiSelectView are the coloured
     * underlines of the two payment tabs.
     */
    private View mBrokerView, mNetbankingSelectView, mUpiSelectView;
    /**
     * mSchemeDetailSP replaces mSchemeNameTV when there is more than one scheme name to choose
     * from. Its selected position is used as an index into schemeValuationObjectsList or
     * schemeCodeDetailsResults, so its entries must stay in the same order as the list being
     * shown. mDividendOptionSP shows the payout choices built by setUpPayoutSpinner.
     */
    private Spinner mSchemeDetailSP, mDividendOptionSP;
    /**
     * One shared progress dialog: the request helpers show it and the receiver dismisses it when
     * the matching answer arrives. sessionClearDialog replaces it with a new one before logout.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The logout confirmation dialog built by sessionClearDialog.
     */
    private Dialog dialog;
    /**
     * The four scheme-type buttons map, in order, to indices 0 to 3 of schemeTypeObjectsList.
     * mReceiptBTN opens the receipt dialog.
     */
    private Button mSchemeTypeBTN1, mSchemeTypeBTN2, mSchemeTypeBTN3, mSchemeTypeBTN4, mUpiBTN, mNetbankingBTN, mReceiptBTN;
    /**
     * Three seek bars used as three-position switches with values 0, 5 and 10; 5 always means
     * nothing is chosen.
     */
    private SeekBar mAmountSB, mPlanTypeSB, mSchemePlanSB;
    /**
     * mPurchaseLayout and mRedemptionLayout act as the two action buttons and are enabled or
     * greyed out as holdings and checks allow. mSchemeValuationLayout shows holdings and
     * mSchemeSelectionLayout shows the plan bars for a new purchase; the code always switches them
     * in opposite directions.
     */
    private LinearLayout mPurchaseLayout,
            mRedemptionLayout,
            mSchemeSelectionLayout,
            mSchemeValuationLayout, mPaytmLL;

    /**
     * Tick marks on the two gateway choices; after a selection helper runs, at most one is
     * visible.
     */
    private ImageView mPaytmTickIV, mBillDeskTickIV;

    private RelativeLayout mBrokerDetailRL;

    /**
     * Parallel lists filled from the mobile-number answer. Index i of mobileNoList is the number
     * sent in requests and index i of mobileNoMaskList is the masked form shown on screen, so both
     * must keep the same size and order. mSelectedMobilePosition indexes both.
     */
    private ArrayList<String> mobileNoList;
    private ArrayList<String> mobileNoMaskList;
    /**
     * Bank labels built as bankname/acno/actypecode, one per entry of BankDetailsList at the same
     * index. The bank picker shows these and returns a position that is valid in both lists.
     */
    ArrayList<String> banknameDetailList;
    /**
     * Names behind mSchemeDetailSP; onItemSelected reads the selected name from here by position.
     */
    private ArrayList<String> schemeNameList;


    /**
     * Scheme types from the launch intent, one per button. setSchemeType and the button clicks
     * assume at most four entries, and each button click assumes its own index exists.
     */
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    /**
     * Schemes returned for a new purchase, either by the scheme-details request or by
     * BuyNewScheme. Most code checks schemeValuationObjectsList first and falls back to this list,
     * so it is mostly read while that one is empty.
     */
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;

    /**
     * Current holdings for the selected folio and scheme type. A non-empty list is what marks the
     * screen as additional purchase, and many branches test its size before anything else.
     */
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    /**
     * Holdings for a folio picked in the drawer. The parent sub-fund code of its first entry
     * decides which scheme-type button fetchFolioWiseValuation clicks.
     */
    private ArrayList<ValuationDetailResult> folioValuationObjectList;
    /**
     * Entries of the payout spinner. onItemSelected maps positions 1 and 2 to Y and N, so the list
     * from setUpPayoutSpinner must keep that order.
     */
    private ArrayList<String> dividendOptionList;
    private ArrayList<String> dataList;


    /**
     * Set to 1 by the card field's key listener when delete is pressed. The card TextWatcher then
     * skips auto-formatting once and sets it back to 0.
     */
    private int keyDel;

    /**
     * Holds one dialog at a time for the receipt and NAV cut-off dialogs. Each of them dismisses
     * whatever is showing here before replacing it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Chooser of installed apps for the UPI deep link. It is dismissed when the UPI app returns or
     * when the payment status is posted.
     */
    private AppsBottomSheet appsBottomSheet;

    /**
     * Holder of the optional transaction listener used by the callbackTransaction methods.
     */
    private Singleton singleton;

    /**
     * Broker and EUIN values sent with investment and redemption requests. They start empty and
     * are filled by the last-broker answer or by the broker and purchase dialogs. resetAction
     * clears them, and so does any plan type other than R.
     */
    private String mBrokerCode = "", mSubBrokerARNCode = "", mSubBrokerCode = "", mEUINNo = "", mEUINDeclaration = "";

    private Context mContext;

    /**
     * Request code for the return from a UPI app; onActivityResult checks it first.
     */
    public static final int UPI_PAYMENT = 0;
    /**
     * Set to true when the bank-details answer shows the scheme spinner for holdings. While it is
     * true, onItemSelected skips the last-broker lookup. The do_more results set it back to false.
     */
    private boolean isWelcomeDialogVisible = false;
    /**
     * Plan type word, "REGULAR" or "DIRECT", sent in the scheme-details request, while mPlanType
     * keeps the one-letter code. It is empty while the plan type bar is centered.
     */
    private String mTempPlanType = "";
    /**
     * Set only by the contact-us button when no folio list is cached, so that the folio-list
     * answer opens ContactUsActivity instead of updating the drawer. Being static, it is shared
     * across instances.
     */
    static Boolean Folio_API_call = false;
    static Boolean mobile_no_API_call = false;

    /**
     * mResetSchemeTypeMode is set to "buy_new_scheme" just before resetSchemeType moves the bars,
     * and resetSchemeType clears it at the end. onStopTrackingTouch resets fields and requests
     * scheme details only while it is empty. A launch-intent value of "Y" in mDisclaimerFlag turns
     * on the NAV cut-off disclaimer.
     */
    private String mResetSchemeTypeMode = "", mNomineeValidStatus, mDisclaimerUrl, mDisclaimerFlag;

    /**
     * Boxed flag for the folio drawer. onCreate sets it to false before any click can unbox it.
     */
    private Boolean folioStateOpen;

    /**
     * Bank accounts of the current folio from the bank-details answer. mSelectedBankPosition
     * indexes it to fill the account number, type, bank code, branch, city and the RTGS and NEFT
     * codes of each transaction.
     */
    ArrayList<BankdetailsResult> BankDetailsList;
    ArrayList<String> mBankDetailDebitList;

    /**
     * Last card text the watcher accepted; it is restored when a change breaks the four-digit
     * grouping.
     */
    String cardTemp;

    private LinearLayout mContactUs;
    /**
     * Anchor view for the Snackbars shown around a UPI payment.
     */
    private ScrollView mParentScroll;
    /**
     * The OTP durations come from the OTP answer and are passed to OTPDialogActivity. mPgStatus
     * becomes "Y" only when the UPI app reported SUCCESS, and it decides whether the status-update
     * answer shows a success or a failure summary.
     */
    private String mOTPCallDuration, mOTPSmsDuration, mOrderId, mPgStatus = "N";

    /**
     * Active payment tab. The gateway click handlers read isNetBanking and isUPI to choose between
     * the bank row and the card fields.
     */
    private boolean isNetBanking = false;
    private boolean isDebitCard = false;
    private boolean isUPI = false;
    private boolean isBillDesk = false;
    /**
     * Indexes into BankDetailsList and into the two mobile lists. Picker and dialog results set
     * them, and uploadTransaction and the result handlers use them. schemeSetUp resets the bank
     * index to 0.
     */
    private int mSelectedBankPosition = 0, mSelectedMobilePosition = 0;

    /**
     * Minor-holder flag of the current folio. "Y" turns on the declaration check box for purchases
     * and the bank whitelist checks in onClick.
     */
    private String mMinorflag;
    private String mMinorStatus;
    /**
     * Whitelist flag from the bank-details answer; when several accounts come back it holds the
     * value of the last one.
     */
    private String mMinorWhiteListflag;

    /**
     * Bank account declaration box. It is shown only for a purchase on a minor's folio and is
     * unchecked whenever another folio is picked.
     */
    private CheckBox cb_minor;
    /**
     * mRedemptionSelect is "R" for a normal redemption and "IR" for an insta (IMPS) one. Together
     * with mIMPSRedemptionAllowed it decides which OTP request and which redemption upload are
     * sent. mRiskoFlag picks the riskometer image.
     */
    private String mRedemptionSelect = "", mRiskoFlag;

    /**
     * True when the launch intent carried holdings; the disclaimer close handler opens the welcome
     * portfolio only in that case.
     */
    private boolean mExistingInvestor = false;


    // Dispatches the service results by their result key
    private BroadcastReceiver mLiquidResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Everything below runs inside one try, so an exception in any branch, such as reading
            // index 0 of an empty list, is printed and the rest of that branch is skipped.
            try {
                // Only the action registered in onCreate is handled. service_status, "success" or
                // "Error", picks the outer branch, and service_result names the request that
                // answered; the same keys appear in both branches.
                if (TextUtils.equals(action, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION")) {
                    String serviceStatus = intent.getStringExtra("service_status");
                    String serviceResult = intent.getStringExtra("service_result");
                    if (TextUtils.equals(serviceStatus, "success")) {
                        // Folio-list answer, with three cases in order: the contact-us button
                        // asked for it, exactly one folio came back, or several did. An empty list
                        // changes nothing on screen and does not dismiss the progress dialog.
                        if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")) {
                            folioList = new ArrayList<>();
                            folioList = intent.getStringArrayListExtra("response_list");
                            if (folioList.size() > 0) {
                                try {
                                    // Cleared before opening ContactUsActivity so that the next
                                    // folio fetch, from the drawer or at startup, takes the normal
                                    // path.
                                    if (Folio_API_call) {
                                        Folio_API_call = false;
                                        Utils.dismissProgressDialog(mProgressDialog);
                                        Intent contactUsIntent = new Intent(getApplicationContext(), ContactUsActivity.class);
                                        contactUsIntent.putStringArrayListExtra("foliolist", folioList);
                                        contactUsIntent.putExtra("mobilenumber", Mobile_no);
                                        contactUsIntent.putExtra("emailid", Email_id);
                                        startActivity(contactUsIntent);
                                    } else if (folioList.size() == 1) {
                                        Utils.dismissProgressDialog(mProgressDialog);
                                        setupRecycleView(folioList);
                                        mFolioTV.setText(folioList.get(0).trim());
                                        if (TextUtils.equals(mFolioLoadingPosition, "start")) {
                                            mSchemeTypeBTN1.performClick();
                                        }
                                    } else {
                                        // With several folios, the drawer list is rebuilt only
                                        // when the user opened the drawer (setting_click). At
                                        // startup the first folio is shown and scheme type one is
                                        // clicked; the progress dialog stays up until an answer
                                        // later in that chain dismisses it.
                                        if (TextUtils.equals(mFolioLoadingPosition, "setting_click")) {
                                            Utils.dismissProgressDialog(mProgressDialog);
                                            setupRecycleView(folioList);
                                        }
                                        if (TextUtils.equals(mFolioLoadingPosition, "start")) {
                                            mFolioTV.setText(folioList.get(0).trim());
                                            mSchemeTypeBTN1.performClick();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER")) {
                            folioValuationObjectList = new ArrayList<>();
                            schemeValuationObjectsList = new ArrayList<>();
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskList = new ArrayList<>();
                            BankDetailsList = new ArrayList<>();
                            String valuationStatus = intent.getStringExtra("status");
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (!TextUtils.equals(valuationStatus, "NO DATA AVAILABLE")) {
                                folioValuationObjectList = new ArrayList<>();
                                folioValuationObjectList = intent.getParcelableArrayListExtra("response_list");
                                // The minor and nominee flags are taken from the first entry only.
                                mMinorStatus = folioValuationObjectList.get(0).getApiParameter().getmMinorFlag();
                                mNomineeValidStatus = folioValuationObjectList.get(0).getApiParameter().mNomineeValid;
                                mFolioNo = mFolioTV.getText().toString().trim();
                                getBankDetails(mFolioNo, "folio_valuation");
                            } else {
                                // No holdings in this folio: the screen switches to new-purchase
                                // selection with both plan bars centered and redemption greyed
                                // out, and the minor flag defaults to N.
                                folioValuationObjectList = new ArrayList<>();
                                mSchemeValuationLayout.setVisibility(View.GONE);
                                mSchemeSelectionLayout.setVisibility(View.VISIBLE);
                                mSchemeNameTV.setVisibility(View.VISIBLE);
                                mSchemeDetailSP.setVisibility(View.GONE);
                                mPlanTypeSB.setProgress(5);
                                mSchemePlanSB.setProgress(5);
                                mSchemePurchaseType = "new_purchase";
                                mRedemptionLayout.setEnabled(false);
                                mRedemptionLayout.setClickable(false);
                                mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                mRedemptionTV.setTextColor(Color.GRAY);

                                resetAction();
                                mMinorStatus = "N";
                                mFolioNo = mFolioTV.getText().toString().trim();
                                getBankDetails(mFolioNo, "folio_valuation");
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER")) {
                            String selectedStatus = intent.getStringExtra("status");
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (!TextUtils.equals(selectedStatus, "NO DATA AVAILABLE")) {
                                ArrayList<String> selectedFolioList = new ArrayList<>();
                                selectedFolioList = intent.getStringArrayListExtra("response_list");
                                mMinorStatus = selectedFolioList.get(0);
                            } else {
                                mMinorStatus = "N";
                            }
                            getBankDetails(mFolioTV.getText().toString().trim(), "start");
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_valuation_result_receiver")) {
                            schemeValuationObjectsList = new ArrayList<>();
                            schemeValuationObjectsList = intent.getParcelableArrayListExtra("response_list");
                            if (schemeValuationObjectsList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                mSchemeValuationLayout.setVisibility(View.VISIBLE);
                                mSchemeSelectionLayout.setVisibility(View.GONE);
                                mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmAmount()));
                                mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmCurrentMarketValue()));
                                mUnitsTV.setText(schemeValuationObjectsList.get(0).getApiParameter().getmAvilUnits());
                                mRiskoFlag = schemeValuationObjectsList.get(0).getApiParameter().getRiskoMeterPath();
                                String parentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();

                                // Names are collected only from entries that share the first
                                // entry's parent sub-fund code; two or more names show the spinner
                                // instead of the single name. Example: three entries with codes A,
                                // A and B give two names, so the spinner appears with the two A
                                // schemes.
                                if (schemeValuationObjectsList.size() > 1) {
                                    schemeNameList = new ArrayList<>();
                                    for (int i = 0; i < schemeValuationObjectsList.size(); i++) {
                                        if (TextUtils.equals(parentSubFundCode, schemeValuationObjectsList.get(i).getApiParameter().getmParentSubFundCode())) {
                                            String longName = schemeValuationObjectsList.get(i).getApiParameter().getmLongName();
                                            schemeNameList.add(longName);
                                        }
                                    }

                                    if (schemeNameList.size() > 1) {
                                        mSchemeNameTV.setVisibility(View.GONE);
                                        mSchemeDetailSP.setVisibility(View.VISIBLE);
                                        SpinnerAdapter adapter = new SpinnerAdapter(mContext, schemeNameList);
                                        mSchemeDetailSP.setAdapter(adapter);
                                    } else {
                                        mSchemeNameTV.setVisibility(View.VISIBLE);
                                        mSchemeDetailSP.setVisibility(View.GONE);
                                        mSchemeNameTV.setText(schemeNameList.get(0));
                                        setUpPayoutSpinner(schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest(),schemeValuationObjectsList.get(0).getApiParameter().getReinvest());
                                    }
                                } else {
                                    mSchemeNameTV.setVisibility(View.VISIBLE);
                                    mSchemeDetailSP.setVisibility(View.GONE);
                                    String longName = schemeValuationObjectsList.get(0).getApiParameter().getmLongName();
                                    mSchemeNameTV.setText(longName);
                                    setUpPayoutSpinner(schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest(),schemeValuationObjectsList.get(0).getApiParameter().getReinvest());
                                }
                                // Reads account 0 of BankDetailsList, so bank details for this
                                // folio must already be loaded. With an empty list this throws,
                                // and the outer catch skips the rest of the branch.
                                String bankLabel = BankDetailsList.get(0).getApiParameter().getBankname() +"/"+  BankDetailsList.get(0).getApiParameter().getAcno() +"/"+ BankDetailsList.get(0).getApiParameter().getActypecode();
                                mBankNameTV.setText(bankLabel);

                                // Records which list the screen is showing. onStopTrackingTouch,
                                // uploadTransaction and proceedInstaRedeem read it to choose
                                // between schemeValuationObjectsList and schemeCodeDetailsResults.
                                mSchemeLoadingAction = "liquid_scheme_valuation_result_receiver";
                                mSchemePurchaseType = "additional_purchase";
                                // Amount bar back to the middle and label cleared, so an amount
                                // chosen for another scheme is not reused.
                                mAmountSB.setProgress(5);
                                mAmountUnitTV.setText("");

                                // Uses the cached mobile list when there is one and otherwise asks
                                // the server; only the masked form is displayed.
                                if (mobileNoList.size() > 0) {
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                } else {
                                    loadMobileNo();
                                }
                                // Redemption is allowed only when the available amount parses to a
                                // non-zero number. Example: "0.00" parses to 0 and greys the
                                // button out. An empty value leaves the button as it was, and text
                                // that is not a number throws into the outer catch.
                                String availAmount = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                                if (!Configuration.isEmptyOrNull(availAmount)) {
                                    if (Double.parseDouble(availAmount) == 0) {
                                        mRedemptionLayout.setEnabled(false);
                                        mRedemptionLayout.setClickable(false);
                                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                        mRedemptionTV.setTextColor(Color.GRAY);
                                    } else {
                                        mRedemptionLayout.setEnabled(true);
                                        mRedemptionLayout.setClickable(true);
                                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
                                        mRedemptionTV.setTextColor(Color.BLACK);
                                    }
                                }
                            } else {
                                // No holdings for this scheme type: the screen resets to
                                // new-purchase selection with both bars centered, plan values
                                // cleared and redemption greyed out.
                                schemeCodeDetailsResults = new ArrayList<>();
                                mSchemeValuationLayout.setVisibility(View.GONE);
                                mSchemeSelectionLayout.setVisibility(View.VISIBLE);
                                mSchemeNameTV.setVisibility(View.VISIBLE);
                                mSchemeDetailSP.setVisibility(View.GONE);
                                mPlanTypeSB.setProgress(5);
                                mPlanType = "";
                                mSchemePlanSB.setProgress(5);
                                mSchemePlan = "";
                                mSchemePurchaseType = "new_purchase";

                                mRedemptionLayout.setEnabled(false);
                                mRedemptionLayout.setClickable(false);
                                mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                mRedemptionTV.setTextColor(Color.GRAY);

                                resetAction();
                                // Bank details are reloaded with position scheme_load, whose
                                // branch only keeps the selection layout shown.
                                getBankDetails(mFolioTV.getText().toString().trim(), "scheme_load");
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_details_result_receiver")) {
                            schemeCodeDetailsResults = new ArrayList<>();
                            schemeCodeDetailsResults = intent.getParcelableArrayListExtra("response_list");
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (schemeCodeDetailsResults.size() > 0) {
                                if (schemeCodeDetailsResults.size() > 1) {
                                    schemeNameList = new ArrayList<>();
                                    for (int i = 0; i < schemeCodeDetailsResults.size(); i++) {
                                        String schemeName = schemeCodeDetailsResults.get(i).getApiParameter().getmSchemeLongName();
                                        schemeNameList.add(schemeName);
                                    }
                                    if (schemeNameList.size() > 1) {
                                        mSchemeNameTV.setVisibility(View.GONE);
                                        mSchemeDetailSP.setVisibility(View.VISIBLE);
                                        SpinnerAdapter adapter = new SpinnerAdapter(mContext, schemeNameList);
                                        mSchemeDetailSP.setAdapter(adapter);
                                    }
                                } else {
                                    mSchemeNameTV.setVisibility(View.VISIBLE);
                                    mSchemeDetailSP.setVisibility(View.GONE);
                                    String schemeName = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeLongName();
                                    mSchemeNameTV.setText(schemeName);

                                    // Same precondition as the holdings branch: account 0 of
                                    // BankDetailsList must exist.
                                    String bankLabel = BankDetailsList.get(0).getApiParameter().getBankname() +"/"+  BankDetailsList.get(0).getApiParameter().getAcno() +"/"+ BankDetailsList.get(0).getApiParameter().getActypecode();
                                    mBankNameTV.setText(bankLabel);
                                    setUpPayoutSpinner(schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeReinvest(),schemeCodeDetailsResults.get(0).getApiParameter().getReinvest());

                                    if (mobileNoList.size() > 0) {
                                        mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                    } else {
                                        loadMobileNo();
                                    }
                                    mSchemeLoadingAction = "liquid_scheme_details_result_receiver";
                                    mSchemePurchaseType = "new_purchase";
                                    mSchemePurchaseThrough = "dashboard";
                                    // Plan type R looks up the broker used last on this folio and
                                    // scheme; any other plan hides the broker row.
                                    mPlanType = schemeCodeDetailsResults.get(0).getApiParameter().getmPlanType();
                                    mRiskoFlag = schemeCodeDetailsResults.get(0).getApiParameter().getRiskoFlag();
                                    if (TextUtils.equals(mPlanType, "R")) {
                                        String folioNo = mFolioTV.getText().toString();
                                        String schemeCode = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeCode();
                                        getLastTrxnBrokerDetails(folioNo, schemeCode);
                                    } else {
                                        mBrokerDetailTV.setText("");
                                        mBrokerDetailRL.setVisibility(View.GONE);
                                        mBrokerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_bank_details_result_receiver")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            BankDetailsList = new ArrayList<>();
                            BankDetailsList = intent.getParcelableArrayListExtra("response_list");
                            banknameDetailList = new ArrayList<>();
                            for (int i = 0; i < BankDetailsList.size(); i++) {
                                String bankLabel = BankDetailsList.get(i).getApiParameter().getBankname()+"/"+BankDetailsList.get(i).getApiParameter().getAcno() +"/"+ BankDetailsList.get(i).getApiParameter().getActypecode();
                                banknameDetailList.add(bankLabel);
                                mMinorWhiteListflag = BankDetailsList.get(i).getApiParameter().getMinor_whitelist();
                            }
                            // With holdings, the name display is rebuilt and the payment info set.
                            // The position checks below run only when there are no holdings. The
                            // folio-valuation branch empties schemeValuationObjectsList before
                            // asking, so its folio_valuation tag reaches those checks.
                            if (schemeValuationObjectsList.size() > 0) {

                                if (schemeValuationObjectsList.size() > 1) {
                                    String parentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                                    mParentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                                    schemeNameList = new ArrayList<>();
                                    for (int i = 0; i < schemeValuationObjectsList.size(); i++) {
                                        if (TextUtils.equals(parentSubFundCode, schemeValuationObjectsList.get(i).getApiParameter().getmParentSubFundCode())) {
                                            String longName = schemeValuationObjectsList.get(i).getApiParameter().getmLongName();
                                            schemeNameList.add(longName);
                                        }

                                    }
                                    if (schemeNameList.size() > 1) {
                                        mSchemeNameTV.setVisibility(View.GONE);
                                        mSchemeDetailSP.setVisibility(View.VISIBLE);
                                        // While this is set, onItemSelected skips the last-broker
                                        // lookup for plan R schemes; the do_more results clear it.
                                        isWelcomeDialogVisible = true;
                                        SpinnerAdapter adapter = new SpinnerAdapter(mContext, schemeNameList);
                                        mSchemeDetailSP.setAdapter(adapter);
                                    } else {
                                        mSchemeNameTV.setVisibility(View.VISIBLE);
                                        mSchemeDetailSP.setVisibility(View.GONE);
                                        String schemeName = schemeNameList.get(0).trim();
                                        mSchemeNameTV.setText(schemeName);
                                    }

                                } else {
                                    mSchemeNameTV.setVisibility(View.VISIBLE);
                                    mSchemeDetailSP.setVisibility(View.GONE);
                                    String schemeName = schemeValuationObjectsList.get(0).getApiParameter().getmLongName();
                                    mSchemeNameTV.setText(schemeName);
                                }

                                // Shows the first account's label, marks the screen as additional
                                // purchase from the dashboard and loads the mobile numbers.
                                setUpPaymentInfo();


                                // Only the startup chain shows a dialog here. When the launch flag
                                // is "Y" it shows the NAV cut-off disclaimer, whose close opens
                                // the welcome portfolio for an existing investor; otherwise it
                                // opens the welcome portfolio at once.
                                if (TextUtils.equals(mBankLoadingPosition, "start")) {
                                    if(TextUtils.equals(mDisclaimerFlag,"Y")){
                                        showDialogNAVCutOffDisclaimer();
                                    }else {
                                        onWelcomePortFolio();
                                    }
                                }
                            } else if (TextUtils.equals(mBankLoadingPosition, "folio_valuation")) {
                                // After a drawer pick with holdings in the folio,
                                // fetchFolioWiseValuation highlights and clicks the matching
                                // scheme-type button; without holdings, scheme type one is
                                // clicked. Either click starts getSchemeValuation.
                                if (folioValuationObjectList.size() > 0) {
                                    fetchFolioWiseValuation();
                                } else {
                                    mSchemeTypeBTN1.performClick();
                                }
                            } else if (TextUtils.equals(mBankLoadingPosition, "scheme_load")) {
                                mSchemePurchaseType = "new_purchase";
                                mSchemePurchaseThrough = "dashboard";
                                mSchemeValuationLayout.setVisibility(View.GONE);
                                mSchemeSelectionLayout.setVisibility(View.VISIBLE);
                            } else if (TextUtils.equals(mBankLoadingPosition, "scheme_new_purhcase")) {
                                mBankNameTV.setText(banknameDetailList.get(0).trim());
                                mSchemePurchaseType = "new_purchase";
                                mSchemeLoadingAction = "liquid_scheme_details_result_receiver";
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            ArrayList<String> responseList = new ArrayList<>();
                            responseList = intent.getStringArrayListExtra("response_list");
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskList = new ArrayList<>();
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (responseList.size() > 0) {
                                for (int i = 0; i < responseList.size(); i++) {
                                    String[] mobileNumber = responseList.get(i).split("~");
                                    mobileNoList.add(mobileNumber[0]);
                                    mobileNoMaskList.add(mobileNumber[1]);
                                }
                                if (mobileNoList.size() == 1) {
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                    mEditMobileIV.setVisibility(View.GONE);
                                    mMobileNo = mobileNoList.get(0).trim();
                                } else {
                                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                                    mEditMobileIV.setVisibility(View.VISIBLE);
                                    mMobileNo = mobileNoList.get(0).trim();
                                }
                            } else {
                                // No numbers came back, so the placeholder is shown; the mobile
                                // field's click handler checks for this text and retries the
                                // fetch.
                                mMobileNoTV.setText("-- Select Mobile No --");
                            }

                        } else if (TextUtils.equals(serviceResult, "liquid_fatca_result_receiver")) {
                            // The response list is read but not used. Receiving this result only
                            // starts the PAN/Aadhaar seeding check, whose answer comes back under
                            // its own key, handled just below.
                            intent.getParcelableArrayListExtra("response_list");
                            // The seeding request uses mFolioNo and trxntype as they were when
                            // checkFATCAStatus ran. PanAdhaarAsyncTask answers on the same action
                            // under Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER.
                            String reqString = CommonInput.getPANAadhaarSeedReq("", mFolioNo, trxntype);
                            String[] params = {LiquidApplication.getPANAadhaarAPI(), reqString};
                            if (NetworkConnection.isConnected(DashboardActivity.this)) {
                                mProgressDialog.show();
                                PanAdhaarAsyncTask panAdhaarAsyncTask = new PanAdhaarAsyncTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER);
                                panAdhaarAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                            } else {
                                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                            }
                        } else if (TextUtils.equals(serviceResult, Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER)) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            String message = intent.getStringExtra("message");
                            if (TextUtils.equals(message, "Y") || TextUtils.equals(message, "NA")) {
                                getOTP();
                            } else {
                                if (TextUtils.equals(mTransactionType, "Purchase")) {
                                    mPurchaseLayout.setEnabled(false);
                                    mPurchaseLayout.setClickable(false);
                                    mPurchaseLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                    mPurchaseTV.setTextColor(Color.GRAY);
                                } else if (TextUtils.equals(mTransactionType, "Redeem")) {
                                    mRedemptionLayout.setEnabled(false);
                                    mRedemptionLayout.setClickable(false);
                                    mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                    mRedemptionTV.setTextColor(Color.GRAY);
                                }
                                Configuration.warningAlertDialog(mContext, "Your PAN is invalid as per Income Tax Dept. or is not Aadhar seeded. If applicable, please remediate immediately to avoid transaction rejection.");
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_get_otp_result_receiver")) {
                            // Each entry splits on "~" into call duration, SMS duration, popup
                            // text, OTP and mobile number; with several entries the last one wins.
                            // OTPDialogActivity answers as request code 10, where the upload is
                            // built. The IMPS extras are "Y" and "IR" only when the scheme allows
                            // IMPS redemption and the user chose insta redemption; otherwise they
                            // are "N" and "R".
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (responseList.size() > 0) {
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        String[] otpInfo = responseList.get(i).split("~");
                                        mOTPCallDuration = otpInfo[0];
                                        mOTPSmsDuration = otpInfo[1];
                                        mPopUpContent = otpInfo[2];
                                        motp = otpInfo[3];
                                        mMobileNo = otpInfo[4];
                                    }
                                    Intent otpIntent = new Intent(DashboardActivity.this, OTPDialogActivity.class);
                                    otpIntent.putExtra("OtpCallDuration", mOTPCallDuration);
                                    otpIntent.putExtra("OtpSmsDuration", mOTPSmsDuration);
                                    otpIntent.putExtra("Message", mPopUpContent);
                                    otpIntent.putExtra("mobile_no", mMobileNo);
                                    otpIntent.putExtra("folio_no", mFolioTV.getText().toString().trim());
                                    otpIntent.putExtra("otp", motp);
                                    otpIntent.putExtra("pan", mPanNumber);
                                    otpIntent.putExtra("extra_otp_dialog_flag", "extra_otp_dialog_post_request");
                                    if (mIMPSRedemptionAllowed.equalsIgnoreCase("Y") && mRedemptionSelect.equalsIgnoreCase("IR")) {
                                        otpIntent.putExtra("extra_imps_transaction_enable", "Y");
                                        otpIntent.putExtra("extra_imps_select_flag", "IR");
                                        otpIntent.putExtra("extra_imps_amount_flag", mAmount);
                                    } else {
                                        otpIntent.putExtra("extra_imps_transaction_enable", "N");
                                        otpIntent.putExtra("extra_imps_select_flag", "R");
                                        otpIntent.putExtra("extra_imps_amount_flag", mAmount);
                                    }
                                    startActivityForResult(otpIntent, 10);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_get_last_broker_result_receiver")) {
                            Utils.dismissProgressDialog(mProgressDialog);
                            ArrayList<String> list = intent.getStringArrayListExtra("response_list");
                            // The first entry is "brokerCode~EUIN". The limit of -1 keeps trailing
                            // empty fields, so "ABC~" splits into "ABC" and an empty EUIN instead
                            // of a single element, which would throw at index 1. The broker row
                            // appears only when a code is present.
                            String[] split = list.get(0).split("~", -1);
                            mBrokerCode = split[0];
                            mEUINNo = split[1];
                            if (!Configuration.isEmptyOrNull(mBrokerCode)) {
                                mBrokerDetailTV.setText(mBrokerCode);
                                mBrokerDetailRL.setVisibility(View.VISIBLE);
                                mBrokerView.setVisibility(View.VISIBLE);
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_purchase_upload_trxn_result_receiver")) {
                            // Answer to the upload of a purchase or a non-IMPS redemption. Fields
                            // by index: 1 scheme name, 2 user email, 3 scheme code, 6 date, 7
                            // transaction number, 8 message. A redemption ends with the summary
                            // dialog, a UPI purchase asks for a payment link, and any other
                            // purchase opens the payment web view, which answers as request code
                            // 25.
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        String[] transactionInfo = responseList.get(i).split("~");
                                        mLongName = transactionInfo[1];
                                        String purchaseUserId = transactionInfo[2];
                                        String schemeCode = transactionInfo[3];
                                        mPurchaseDateTime = transactionInfo[6];
                                        mUserTRXNNo = transactionInfo[7];
                                        mMessage = transactionInfo[8];

                                        if (TextUtils.equals(mTransactionType, "Redeem")) {
                                            mModes = "success";
                                            onSuccessAction("Redeem", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                                        } else if (TextUtils.equals(mPayType, "UPI")) {
                                            if (NetworkConnection.isConnected(DashboardActivity.this)) {
                                                // The UPI link request carries the account, folio,
                                                // scheme, transaction number, amount and mobile. Its
                                                // answer under liquid_upi_link_generation_receiver
                                                // opens the chooser of UPI apps.
                                                String reqString = CommonInput.getUPIReq(mAccountNo, mFolioNo, schemeCode, mUserTRXNNo, mAmount, mMobileNo, "EMAIL");
                                                String[] params = {LiquidApplication.getTransactionAPI(), reqString};
                                                CommonAsynTask commonAsynTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_upi_link_generation_receiver");
                                                commonAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                                            } else {
                                                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                            }
                                        } else {
                                            if (NetworkConnection.isConnected(DashboardActivity.this)) {
                                                Intent paymentIntent = new Intent(DashboardActivity.this, WebViewClientDemoActivity.class);
                                                paymentIntent.putExtra("card_type", mCardType);
                                                paymentIntent.putExtra("pay_type", mPayType);
                                                paymentIntent.putExtra("cardno", mCardNumberET.getText().toString().trim());
                                                paymentIntent.putExtra("expiry_date", mValidThruET.getText().toString().trim());
                                                paymentIntent.putExtra("cvv", mCvvET.getText().toString().trim());
                                                paymentIntent.putExtra("purchase_user_id", LiquidApplication.getUserEmail());
                                                paymentIntent.putExtra("trxn_type", trxntype);
                                                paymentIntent.putExtra("purchase_email", purchaseUserId);
                                                paymentIntent.putExtra("trxn_amount", mAmount);
                                                paymentIntent.putExtra("trxn_no", mUserTRXNNo);
                                                paymentIntent.putExtra("folio_no", mFolioNo);
                                                paymentIntent.putExtra("scheme_code", schemeCode);
                                                paymentIntent.putExtra("scheme_name", mLongName);
                                                paymentIntent.putExtra("bank_code", mBankCode);
                                                paymentIntent.putExtra("account_no", mAccountNo);
                                                paymentIntent.putExtra("account_type", mAccountType);
                                                paymentIntent.putExtra("mobile_no_list_data",mMobileNo);
                                                startActivityForResult(paymentIntent, 25);
                                            } else {
                                                Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                            // Answer to the IMPS redemption upload. Fields by index: 1 scheme
                            // name, 2 amount, 3 date, 4 transaction number, 5 status, 6 order id.
                            // Status "Y" is shown as success and anything else as failure. With
                            // imps_flag "Y", the summary shows the order id in its folio row.
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        String[] transactionInfo = responseList.get(i).split("~");
                                        mLongName = transactionInfo[1];
                                        String amount = transactionInfo[2];
                                        mPurchaseDateTime = transactionInfo[3];
                                        mUserTRXNNo = transactionInfo[4];
                                        String message = transactionInfo[5];
                                        String orderId = transactionInfo[6];

                                        if (TextUtils.equals(mTransactionType, "Redeem")) {
                                            if (message.equals("Y")) {
                                                mModes =  "success";
                                            } else {
                                                mModes = "FAILURE";
                                            }
                                            onSuccessAction("Redeem", mUserTRXNNo, "", mPurchaseDateTime, mLongName, amount, mModes, mRedemptionType, "Y", orderId);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else if (TextUtils.equals(serviceResult, "liquid_upi_link_generation_receiver")) {
                            // Fields: deep link, order id, transaction id and cashier request id;
                            // with several entries the last one wins. payUsingPaytmUpi opens the
                            // link after the loop, outside the inner try.
                            ArrayList<String> responseList = intent.getStringArrayListExtra("response_list");
                            if (responseList.size() > 0) {
                                Utils.dismissProgressDialog(mProgressDialog);
                                try {
                                    for (int i = 0; i < responseList.size(); i++) {
                                        String[] transactionInfo = responseList.get(i).split("~");
                                        mDeepLink = transactionInfo[0];
                                        mOrderId = transactionInfo[1];
                                        mTransId = transactionInfo[2];
                                        mCashierReqId = transactionInfo[3];
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payUsingPaytmUpi(mDeepLink);
                            }
                        } else if (TextUtils.equals(serviceResult, "liquid_trxn_updation_result_receiver")) {
                            // Answer to the status update posted by upiPaymentDataOperation.
                            // mPgStatus, set there from the app's Status, chooses success. The
                            // empty mode passed otherwise makes onSuccessAction show the failure
                            // layout.
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (TextUtils.equals(mPgStatus, "Y")) {
                                mModes = "success";
                                onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N","");
                            } else {
                                mModes = "";
                                onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N","");
                            }
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER")) {
                            // Logout succeeded: the login screen opens and this activity finishes.
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            finish();
                        }

                    } else if (TextUtils.equals(serviceStatus, "Error")) {
                        // A message containing Constants.SESSION, compared in lower case, shows
                        // the session-expiry dialog whichever request failed. Otherwise most keys
                        // just show the message, and a few also restore the placeholders of the
                        // fields they would have filled.
                        String message = intent.getStringExtra("message");
                        Utils.dismissProgressDialog(mProgressDialog);
                        if (message.toLowerCase().contains(Constants.SESSION)) {
                            sessionExpiryDialog(message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_valuation_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_scheme_details_result_receiver")) {
                            // Scheme details failed: the name, bank and mobile fields go back to
                            // their placeholders and the amount bar returns to the middle.
                            mSchemeNameTV.setText("-- Select a Scheme Name --");
                            mBankNameTV.setText("-- Select Bank Name--");
                            mMobileNoTV.setText("-- Select Mobile No --");
                            mAmountSB.setProgress(5);
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_bank_details_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                            mBankNameTV.setText("-- Select Bank Name--");
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                            mMobileNoTV.setText("-- Select Mobile No --");
                        } else if (TextUtils.equals(serviceResult, "liquid_fatca_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_get_otp_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_get_last_broker_result_receiver")) {
                            // A missing last broker shows no message: the broker row is just
                            // hidden.
                            mBrokerDetailTV.setText("");
                            mBrokerDetailRL.setVisibility(View.GONE);
                            mBrokerView.setVisibility(View.GONE);
                        } else if (TextUtils.equals(serviceResult, "liquid_purchase_upload_trxn_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER")) {
                            // Logout is handled the same on error as on success: the user is sent
                            // to the login screen.
                            Utils.dismissProgressDialog(mProgressDialog);
                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        } else if (TextUtils.equals(serviceResult, "liquid_upi_link_generation_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        } else if (TextUtils.equals(serviceResult, "liquid_debit_billdesk_generation_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        }else if (TextUtils.equals(serviceResult, "liquid_trxn_updation_result_receiver")) {
                            Configuration.warningAlertDialog(mContext, message);
                        }else if (TextUtils.equals(serviceResult, Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER)) {
                            Configuration.warningAlertDialog(mContext, message);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //region -----Dialog-----

    //region -----Dialog Disclaimer-----
    private void showDialogDisclaimer() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_disclaimer, null);

        WebView mWebView = view.findViewById(R.id.webview);
        mWebView.loadUrl(mDisclaimerUrl);

        ImageView mDialogCloseIV = view.findViewById(R.id.dialog_close);
        mDialogCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    if (mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }

                if (mExistingInvestor) {
                    onWelcomePortFolio();
                }
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view);
        mAlertDialog = dialogBuilder.show();
    }
    //endregion

    //region -----Receipt Dialog-----
    private void showDialogReceipt() {
        // Dismisses whatever mAlertDialog is showing first, because the field holds only one
        // dialog and this one replaces it. The dialog is not cancelable, so only its close icon
        // dismisses it.
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_receipt, null);

        ImageView mDialogCloseIV = view.findViewById(R.id.dialog_close);
        mDialogCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    if (mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view);
        mAlertDialog = dialogBuilder.show();
    }
    //endregion

    //region -----Dialog Disclaimer of NAV Cut-Off Time-----
    private void showDialogNAVCutOffDisclaimer() {
        // Same one-dialog rule as the receipt dialog.
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_nav_cutoff_disclaimer, null);

        TextView mNavMsgTV = view.findViewById(R.id.nav_msg_tv);
        mNavMsgTV.setClickable(true);
        // LinkMovementMethod makes the HTML link in the message respond to taps; without it the
        // link would display but do nothing.
        mNavMsgTV.setMovementMethod(LinkMovementMethod.getInstance());
        mNavMsgTV.setLinkTextColor(getResources().getColor(R.color.colorPrimaryDark));
        mNavMsgTV.setText(Html.fromHtml(getResources().getString(R.string.nav_cutoff_msg) + "<a href='https://docs.example/notices/cut_off_timings.pdf'> Click here </a> for details."));

        ImageView mDialogCloseIV = view.findViewById(R.id.dialog_close);
        mDialogCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    if (mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }

                // An existing investor continues to the welcome portfolio; for a new customer,
                // closing only dismisses the dialog.
                if (mExistingInvestor) {
                    onWelcomePortFolio();
                }
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view);
        mAlertDialog = dialogBuilder.show();
    }
    //endregion

    //endregion

    //region -----Payment Info-----
    private void setUpPaymentInfo() {
        try {

            // Shows the first account label, then marks the screen as additional purchase from the
            // dashboard.
            String bankname1 = banknameDetailList.get(0);
            bankname1 = bankname1.trim();
            mBankNameTV.setText(bankname1);

            // The mobile lists are replaced with empty ones just before the size check, so this
            // path always reaches loadMobileNo.
            mobileNoList = new ArrayList<String>();
            mobileNoMaskList = new ArrayList<String>();

            if (mobileNoList.size() > 0) {
                //setText
                mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
            } else {
                loadMobileNo();
            }

            // Marks the holdings list as the one in use for the later amount and upload steps.
            mSchemeLoadingAction = "liquid_scheme_valuation_result_receiver";
            mSchemePurchaseType = "additional_purchase";
            mSchemePurchaseThrough = "dashboard";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region -----OnCreate()-----
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_dashboard);
        // Registered before any request is sent, since every request below answers through this
        // receiver; onDestroy unregisters it.
        registerReceiver(mLiquidResultReceiver, new IntentFilter("com.liquid.LIQUID_SCHEME_RECEIVER_ACTION"));
        mContext = this;
        //Progress
        mProgressDialog = Utils.generateProgressDialog(this, false);

        singleton = Singleton.getInstance();

        //init Views
        initViews();
        // Set before any click handler can unbox it.
        folioStateOpen = false;

        // Without launch extras nothing is loaded and the list fields stay null.
        if (getIntent().getExtras() != null) {

            folioList = new ArrayList<>();
            mobileNoList = new ArrayList<String>();
            dividendOptionList = new ArrayList<>();

            schemeValuationObjectsList = new ArrayList<ValuationDetailResult>();
            schemeCodeDetailsResults = new ArrayList<SchemeCodeDetailsResult>();
            schemeTypeObjectsList = new ArrayList<SchemeTypeDetailResult>();
            BankDetailsList = new ArrayList<BankdetailsResult>();

            // The launch lists replace the empty ones just created. Both keys must be present,
            // because their sizes are read next.
            schemeValuationObjectsList = getIntent().getExtras().getParcelableArrayList("response_list");
            schemeTypeObjectsList = getIntent().getExtras().getParcelableArrayList("scheme_type_response_list");
            mDisclaimerFlag = getIntent().getExtras().getString("disclaimer_enable");
            mDisclaimerUrl = getIntent().getExtras().getString("disclaimer_msg");
            Email_id = getIntent().getExtras().getString("emailid");
            Mobile_no = getIntent().getExtras().getString("mobilenumber");

            //Disabled Payment Button
            mNetbankingBTN.setClickable(false);
            // The payment tabs start unclickable; the end of onActivityResult enables them once an
            // amount or units label is present.
            mUpiBTN.setClickable(false);

            // Labels the scheme-type buttons and highlights the one that matches the first
            // holding, if any.
            if (schemeTypeObjectsList.size() > 0) {
                setSchemeType();
            }
            schemeNameList = new ArrayList<>();

            // Existing investor: show the first holding and its folio. New customer: fetch the
            // folio list.
            if (schemeValuationObjectsList.size() > 0) { // EXISTING CUSTOMER

                //set currency
                mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmAmount()));
                mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmCurrentMarketValue()));
                //set units
                mUnitsTV.setText(schemeValuationObjectsList.get(0).getApiParameter().getmAvilUnits());
                //set folio number
                mFolioTV.setText(schemeValuationObjectsList.get(0).getApiParameter().getmFolioNo());

                // These values describe the first holding only; later valuation answers and
                // uploadTransaction replace them.
                mRiskoFlag = schemeValuationObjectsList.get(0).getApiParameter().getRiskoMeterPath();
                mIMPSRedemptionAllowed = schemeValuationObjectsList.get(0).getApiParameter().getmIMPSRedemptionAllowed();
                String mAvailAmount = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                mTermsAndConUrl = schemeValuationObjectsList.get(0).getApiParameter().getmTermsandConUrl();
                mParentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();

                // Stores the terms URL on the application object.
                LiquidApplication.setmTermsAndCon(mTermsAndConUrl);

                // Same rule as in the valuation answer: redemption is enabled only when the
                // available amount is non-zero.
                if (!Configuration.isEmptyOrNull(mAvailAmount)) {
                    Double mAvaialbleAmountValue = Double.parseDouble(mAvailAmount);

                    if (mAvaialbleAmountValue == 0) {
                        //Disable OnClick
                        mRedemptionLayout.setEnabled(false);
                        mRedemptionLayout.setClickable(false);
                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                        mRedemptionTV.setTextColor(Color.GRAY);
                    } else {
                        mRedemptionLayout.setEnabled(true);
                        mRedemptionLayout.setClickable(true);
                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
                        mRedemptionTV.setTextColor(Color.BLACK);
                    }
                }

                // The selected-folio answer sets the minor flag and continues through bank details
                // to the disclaimer or the welcome portfolio.
                mProgressDialog.show();
                getSelectedFolioNoValuation(schemeValuationObjectsList.get(0).getApiParameter().getmFolioNo()); //For existing investor we are showing First Folio Valuation Information
                mExistingInvestor = true;
            } else {  // NEW CUSTOMER
                // The "start" tag tells the folio-list answer to show the first folio and click
                // scheme type one.
                mFolioLoadingPosition = "start";

                getFolioNo();
                mExistingInvestor = false;
                // A new customer sees the NAV disclaimer at once; its close does nothing more,
                // because mExistingInvestor has just been set to false.
                if (TextUtils.equals(mDisclaimerFlag, "Y")) {
                    showDialogNAVCutOffDisclaimer();
                }
            }
        }
    }
    //endregion

    private void initViews() {
        // Binds the views and sets every listener. onCreate calls it before reading the launch
        // extras, because those branches write to these views.
        TextView app_ver = findViewById(R.id.app_version_tv);

        try {
            // Version label; any exception while reading the version shows NOT APPLICABLE instead.
            if (!Configuration.isEmptyOrNull(LiquidApplication.getAppVersion())) {
                app_ver.setText("v " + LiquidApplication.getAppVersion());
            }

        } catch (Exception e) {

            e.printStackTrace();
            app_ver.setText("NOT APPLICABLE");
        }


        ImageView logout_iv = findViewById(R.id.img_logout_iv);
        mFolioTV = findViewById(R.id.folio_tv);
        drawerLayout = findViewById(R.id.drawer_layout);
        mSchemeTypeBTN1 = findViewById(R.id.scheme_type_btn1);
        mSchemeTypeBTN2 = findViewById(R.id.scheme_type_btn2);
        mSchemeTypeBTN3 = findViewById(R.id.scheme_type_btn3);
        mSchemeTypeBTN4 = findViewById(R.id.scheme_type_btn4);

        mSchemeValuationLayout = findViewById(R.id.scheme_valuation_layout);
        mSchemeSelectionLayout = findViewById(R.id.scheme_selection_layout);

        mCostValueTV = findViewById(R.id.valuation_amt_tv);
        mCurrentValueTV = findViewById(R.id.valuation_current_tv);
        mUnitsTV = findViewById(R.id.units_tv);
        mPlanTypeSB = findViewById(R.id.plan_type_sb);
        mSchemePlanSB = findViewById(R.id.scheme_plan_sb);
        mSchemeNameTV = findViewById(R.id.scheme_name_tv);
        mSchemeDetailSP = findViewById(R.id.scheme_name_sp);
        RelativeLayout dialog_view = findViewById(R.id.dialog_view);
        ImageView scheme_name_iv = findViewById(R.id.scheme_name_iv);
        mDividendOptionSP = findViewById(R.id.dividend_option_sp);
        mBrokerDetailTV = findViewById(R.id.broker_details_tv);
        mBrokerDetailRL = findViewById(R.id.broker_detail_layout);
        mBrokerView = findViewById(R.id.broker_view);
        mBankNameTV = findViewById(R.id.bank_name_tv);
        ImageView bank_ic = findViewById(R.id.bank_name_iv);
        mAmountSB = findViewById(R.id.amount_sb);
        mAmountUnitTV = findViewById(R.id.amount_unit_tv);
        mMobileNoTV = findViewById(R.id.mobile_no_tv);
        mEditMobileIV = findViewById(R.id.mobile_no_iv);

        mFolioListRecyclerView = findViewById(R.id.foliolist_recycleview);

        mPurchaseLayout = findViewById(R.id.purchase_layout);
        mRedemptionLayout = findViewById(R.id.redeem_layout);
        // The same circular thumb for all three three-position bars.
        mPlanTypeSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
        mSchemePlanSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
        mAmountSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));

        TextView tv_terms = findViewById(R.id.terms_conditon_tv);

        mPurchaseTV = findViewById(R.id.purchase_tv);
        mRedemptionTV = findViewById(R.id.redeem_tv);
        ImageView card_type_iv = findViewById(R.id.card_type_iv);
        mCardNumberET = findViewById(R.id.card_number_et);
        mValidThruET = findViewById(R.id.valid_thru_et);
        mCvvET = findViewById(R.id.cvv_et);

        mPaytmLL = findViewById(R.id.paytm_layout);
        mBillDeskTickIV = findViewById(R.id.billdesk_tick);
        mPaytmTickIV = findViewById(R.id.paytm_tick);
        mCardDetailsLL = findViewById(R.id.card_details);

        mNetbankingBTN = findViewById(R.id.btn_netbanking);
        mUpiBTN = findViewById(R.id.btn_upi);
        mReceiptBTN = findViewById(R.id.btn_receipt);

        mNetbankingSelectView = findViewById(R.id.netbanking_select_indicator);
        mUpiSelectView = findViewById(R.id.upi_select_indicator);

        mNetbankingLL = findViewById(R.id.net_banking_layout);
        mUpiLL = findViewById(R.id.upi_layout);
        mBillDeskLL = findViewById(R.id.billdesk_layout);

        mBankNameRL = findViewById(R.id.bank_name_layout);

        mCardnoLabel = findViewById(R.id.cardno_label);
        mExpiryLabel = findViewById(R.id.expiry_label);
        mCvvLabel = findViewById(R.id.cvv_label);

        cb_minor = findViewById(R.id.cb_minor);
        mParentScroll= findViewById(R.id.parent_scroll);
        mPaymentModeLL = findViewById(R.id.payment_mode_LL);
        mContactUs = findViewById(R.id.raise_complaint);


        // All clicks go to onClick, which dispatches by view id.
        mBillDeskLL.setOnClickListener(this);
        mPaytmLL.setOnClickListener(this);
        mNetbankingLL.setOnClickListener(this);
        mNetbankingBTN.setOnClickListener(this);
        mUpiLL.setOnClickListener(this);
        mUpiBTN.setOnClickListener(this);
        mReceiptBTN.setOnClickListener(this);

        mBrokerView.setVisibility(View.GONE);
        mBrokerDetailRL.setVisibility(View.GONE);
        mSchemeTypeBTN1.setOnClickListener(this);
        mSchemeTypeBTN2.setOnClickListener(this);
        mSchemeTypeBTN3.setOnClickListener(this);
        mSchemeTypeBTN4.setOnClickListener(this);
        mFolioTV.setOnClickListener(this);
        mMobileNoTV.setOnClickListener(this);
        mContactUs.setOnClickListener(this);
        scheme_name_iv.setOnClickListener(this);
        bank_ic.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        logout_iv.setOnClickListener(this);
        mEditMobileIV.setOnClickListener(this);

        // All three bars share onProgressChanged for snapping and onStopTrackingTouch for acting.
        mAmountSB.setOnSeekBarChangeListener(this);
        mPlanTypeSB.setOnSeekBarChangeListener(this);
        mSchemePlanSB.setOnSeekBarChangeListener(this);
        mPurchaseLayout.setOnClickListener(this);
        mRedemptionLayout.setOnClickListener(this);
        // Both spinners share onItemSelected, which tells them apart by parent id.
        mSchemeDetailSP.setOnItemSelectedListener(this);
        mDividendOptionSP.setOnItemSelectedListener(this);
        dialog_view.setOnClickListener(this);

        // 0 matches no button id, so all four scheme-type buttons are drawn unselected and
        // clickable.
        onClearBtnBackground(0);
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);

        // Neither gateway can be picked until a payment tab click makes them clickable.
        mBillDeskLL.setClickable(false);
        mPaytmLL.setClickable(false);

        // Formats the card number while typing as four-digit groups joined by "-".
        mCardNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // flag turns false when a group is longer than four digits; the one exception is
                // exactly four groups whose fourth has five digits. Example: "1234-56789" reverts
                // to cardTemp, while "1234-5678-9012-34567" is kept.
                String arr[] = mCardNumberET.getText().toString().split("-");
                boolean flag = true;
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].length() > 4) flag = arr.length == 4 && arr[3].length() == 5;
                }
                if (flag) {
                    // A new key listener is installed on every change; it only records a delete
                    // press in keyDel.
                    mCardNumberET.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                keyDel = 1;
                            }
                            return false;
                        }
                    });
                    // On a normal keystroke, a "-" is appended after 4, 9 or 14 characters,
                    // because length plus one is then a multiple of five and below 20, and there
                    // are at most four groups. Example: the fourth digit gives "1234", and (4 + 1)
                    // % 5 == 0, so the text becomes "1234-". At 20 characters a dash is inserted
                    // before the last one.
                    if (keyDel == 0) {

                        String digits = mCardNumberET.getText().toString().trim();

                        if (((digits.length() + 1) % 5 == 0) && (digits.length() < 19)) {
                            if (digits.split("-").length <= 4) {
                                mCardNumberET.setText(digits + "-");
                                mCardNumberET.setSelection(mCardNumberET.getText().length());
                            }
                        } else if (digits.length() == 20) {
                            String p1 = digits.substring(0, 19);
                            String p2 = digits.substring(19, 20);
                            mCardNumberET.setText(p1 + "-" + p2);
                            mCardNumberET.setSelection(mCardNumberET.getText().length());
                        }

                        cardTemp = mCardNumberET.getText().toString().trim();

                    } else {
                        // After a delete no dash is added, so the user can remove one; keyDel is
                        // reset for the next key.
                        cardTemp = mCardNumberET.getText().toString();
                        keyDel = 0;
                    }
                } else {
                    // Invalid grouping: the last accepted text is restored with the cursor at its
                    // end.
                    mCardNumberET.setText(cardTemp);
                    mCardNumberET.setSelection(mCardNumberET.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The floating label shows only while the field has text.
                if (mCardNumberET.getText().toString().length() > 0)
                    mCardnoLabel.setVisibility(View.VISIBLE);
                else
                    mCardnoLabel.setVisibility(View.INVISIBLE);
            }
        });

        // Builds an MM/YYYY expiry date. count keeps the length from the previous pass, so a
        // shorter text sets isBackward, which turns auto-formatting off while deleting.
        mValidThruET.addTextChangedListener(new TextWatcher() {
            int count = 0;
            boolean isBackward = false;
            String beforeTextChange = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isBackward = false;
                if (s.length() > 0)
                    mExpiryLabel.setVisibility(View.VISIBLE);
                else
                    mExpiryLabel.setVisibility(View.INVISIBLE);

                if (this.count > s.length())
                    isBackward = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                try {
                    // Two digits typed: a month from 01 to 12 gets "/" appended, and anything
                    // else, such as 13 or 00, clears the field.
                    if (s.length() == 2 && !isBackward) {
                        int entered_month = Integer.parseInt(text);
                        if (entered_month <= 12 && entered_month > 0) {
                            mValidThruET.setText(mValidThruET.getText().toString() + "/");
                            mValidThruET.setSelection(mValidThruET.getText().toString().length());
                        } else {
                            mValidThruET.setText("");
                        }

                    } else if (s.length() == 3 && !isBackward) {
                        // insert the missing separator before the third typed character
                        if (!text.contains("/")) {
                            // Example: with "12" before the change and "123" now, the field
                            // becomes "12/3".
                            text = beforeTextChange + "/" + text.substring(2, 3);
                            mValidThruET.setText(text);
                            mValidThruET.setSelection(mValidThruET.getText().toString().length());
                        }

                    } else if (s.length() == 7 && !isBackward) {
                        // Seven characters complete MM/YYYY. A year below Calendar's current year
                        // is dropped, leaving "MM/" to retype.
                        int current_year = Calendar.getInstance().get(Calendar.YEAR);

                        String year = mValidThruET.getText().toString().substring(3, 7);
                        int future_year = Integer.parseInt(year);
                        if (current_year > future_year) {
                            String dt = text.substring(0, 3);
                            mValidThruET.setText(dt);
                            mValidThruET.setSelection(mValidThruET.getText().toString().length());
                        }
                    }
                    // Stored for the next isBackward check; an exception above skips this update.
                    count = s.length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mCvvET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same label rule as the card field.
                if (mCvvET.getText().toString().length() > 0)
                    mCvvLabel.setVisibility(View.VISIBLE);
                else
                    mCvvLabel.setVisibility(View.INVISIBLE);
            }
        });

        // Opens the screen on the net banking tab. The listener set above makes performClick run
        // onClick's net banking case.
        mNetbankingBTN.performClick();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Return from a UPI app chosen in the bottom sheet. RESULT_OK with data passes the app's
        // "response" string on. Any other outcome shows a Snackbar that stays until OK, which then
        // shows the failure summary because mModes is empty.
        if (requestCode == UPI_PAYMENT) {

            if (appsBottomSheet != null && !appsBottomSheet.isDetached()) {
                appsBottomSheet.dismiss();
            }

            if (Activity.RESULT_OK == resultCode) {

                if (data != null) {

                    upiPaymentDataOperation(data.getStringExtra("response"));

                } else {
                    mModes = "";
                    Snackbar.make(mParentScroll, "No Apps can perform this action", Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.ok_button, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                                }
                            }).show();
                }

            } else {
                mModes = "";
                Snackbar.make(mParentScroll, "Incomplete Transaction", Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.ok_button, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                            }
                        }).show();
            }


        } else if (requestCode == 1) {
            // Return from BuyNewScheme. The chosen scheme replaces the holdings on screen:
            // schemeValuationObjectsList is emptied and schemeCodeDetailsResults takes the
            // returned list, so later steps read scheme details.
            if (data != null) {
                Bundle extra = data.getExtras();
                mSchemeNameTV.setVisibility(View.VISIBLE);
                mSchemeDetailSP.setVisibility(View.GONE);

                /*Scheme name*/
                String mScheme_Short_Name = data.getStringExtra("extra_scheme_details");

                mSchemeNameTV.setText(mScheme_Short_Name);
                mPlanType = data.getStringExtra("extra_plan_type");
                mSchemePlan = data.getStringExtra("extra_scheme_plan");
                mSchemePurchaseType = "new_purchase";
                mSchemePurchaseThrough = "buy_new_scheme";
                mParentSubFundCode = data.getStringExtra("extra_parent_sub_fund_code");


                schemeValuationObjectsList = new ArrayList<>();
                schemeCodeDetailsResults = data.getParcelableArrayListExtra("response_list");


                mSchemeLoadingAction = "liquid_scheme_details_result_receiver";

                String mSchemeFlag = "";

                if(schemeCodeDetailsResults.size() > 0) {
                    mRiskoFlag = schemeCodeDetailsResults.get(0).getApiParameter().getRiskoFlag();
                    mSchemeFlag = schemeCodeDetailsResults.get(0).getApiParameter().getSchemeFlag();
                    mParentSubFundCode = schemeCodeDetailsResults.get(0).getApiParameter().getmParentSubFundCode();
                }

                // An empty or N flag shows the selection layout with the bars set from the
                // returned plan type and plan; mResetSchemeTypeMode is set first and
                // resetSchemeType clears it. Flag Y shows the valuation layout with the returned
                // cost, current value and units, and uses purchase type
                // add_pur_thro_buy_new_scheme_option.
                if (Configuration.isEmptyOrNull(mSchemeFlag) || TextUtils.equals(mSchemeFlag, "N")) {
                    mSchemeValuationLayout.setVisibility(View.GONE);
                    mSchemeSelectionLayout.setVisibility(View.VISIBLE);

                    mResetSchemeTypeMode = "buy_new_scheme";

                    resetSchemeType(mParentSubFundCode, mPlanType, mSchemePlan);

                } else if (TextUtils.equals(mSchemeFlag, "Y")) {

                    mSchemeValuationLayout.setVisibility(View.VISIBLE);
                    mSchemeSelectionLayout.setVisibility(View.GONE);
                    mSchemePurchaseType = "add_pur_thro_buy_new_scheme_option";
                    resetSchemeType(mParentSubFundCode, mPlanType, mSchemePlan);

                    mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeCodeDetailsResults.get(0).getApiParameter().getAmount()));
                    mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeCodeDetailsResults.get(0).getApiParameter().getCurrentMarketValue()));
                    mUnitsTV.setText(schemeCodeDetailsResults.get(0).getApiParameter().getAvailUnits());

                    String avail_amount = schemeCodeDetailsResults.get(0).getApiParameter().getAvailAmount();

                    if (!Configuration.isEmptyOrNull(avail_amount)) {
                        Double avail_amount_value = Double.parseDouble(avail_amount);
                        if (avail_amount_value == 0) {

                            mRedemptionLayout.setEnabled(false);
                            mRedemptionLayout.setClickable(false);
                            mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                            mRedemptionTV.setTextColor(Color.GRAY);

                        } else {

                            mRedemptionLayout.setEnabled(true);
                            mRedemptionLayout.setClickable(true);
                            mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));

                            mRedemptionTV.setTextColor(Color.BLACK);
                        }
                    }
                }

                // Uses the cached accounts when present; otherwise fetches them with the
                // scheme_new_purhcase tag.
                if (BankDetailsList.size() > 0) {
                    String bankNameAcno = BankDetailsList.get(0).getApiParameter().getBankname() + "/" + BankDetailsList.get(0).getApiParameter().getAcno()
                            + "/" + BankDetailsList.get(0).getApiParameter().getActypecode();

                    mBankNameTV.setText(bankNameAcno);
                } else {
                    getBankDetails(mFolioTV.getText().toString().trim(), "scheme_new_purhcase");

                }

                // Reads index 0 of the returned list, which throws here when the list is empty.
                setUpPayoutSpinner(schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeReinvest(), schemeCodeDetailsResults.get(0).getApiParameter().getReinvest());

                // Broker values come back only for plan R; other plans clear them so they are not
                // sent.
                if (TextUtils.equals(mPlanType, "R")) {
                    mBrokerCode = extra.getString("extra_broker_code");
                    mSubBrokerARNCode = extra.getString("extra_sub_broker_arn_code");
                    mSubBrokerCode = extra.getString("extra_sub_broker_code");
                    mEUINNo = data.getStringExtra("extra_euin");
                    mEUINDeclaration = data.getStringExtra("extra_euin_detail");

                    mBrokerDetailTV.setText(mBrokerCode);

                    mBrokerDetailRL.setVisibility(View.VISIBLE);
                    mBrokerView.setVisibility(View.VISIBLE);

                } else {
                    mBrokerDetailTV.setText("");
                    mBrokerDetailRL.setVisibility(View.GONE);
                    mBrokerView.setVisibility(View.GONE);

                    mBrokerCode = "";
                    mSubBrokerARNCode = "";
                    mSubBrokerCode = "";
                    mEUINDeclaration = "";
                    mEUINNo = "";
                }

                if (mobileNoList.size() > 0) {
                    mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                } else {
                    loadMobileNo();
                }

            }

        } else if (requestCode == 2) {
            try {
                if (data != null) {

                    // Return from WelcomePortFolio. Purchase opens PurchaseDialog (answer 11),
                    // Redeem opens the IMPS choice or RedeemDialog (answer 12), and do_more
                    // rebuilds the dashboard for the holdings shown.
                    String call_back_action = data.getStringExtra("call_back_action");
                    if (TextUtils.equals(call_back_action, "purchase")) {

                        Intent mPurchaseDialogIntent = new Intent(getApplicationContext(), PurchaseDialog.class);
                        mPurchaseDialogIntent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
                        mPurchaseDialogIntent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
                        mPurchaseDialogIntent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);

                        startActivityForResult(mPurchaseDialogIntent, 11);

                    } else if (TextUtils.equals(call_back_action, "Redeem")) {

                        if(mIMPSRedemptionAllowed.equalsIgnoreCase("Y")) {
                            // The scheme code is taken from the first holding before the IMPS
                            // choice dialog opens. Mode 2 matches the proceedRedeem branch that
                            // opens RedeemDialog.
                            if(schemeValuationObjectsList != null) {
                                mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                            }
                            new RedemptionAlertDialog().showDialog(this, this, 2);

                        } else {

                            Intent mRedeemDialogIntent = new Intent(getApplicationContext(), RedeemDialog.class);
                            mRedeemDialogIntent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
                            mRedeemDialogIntent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
                            mRedeemDialogIntent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);

                            startActivityForResult(mRedeemDialogIntent, 12);
                        }

                    } else if (TextUtils.equals(call_back_action, "do_more")) {
                        isWelcomeDialogVisible = false;

                        // do_more calls schemeSetUp without an amount title, so the amount bar
                        // stays where it is.
                        schemeSetUp("do_more", "");
                        mSchemePurchaseThrough = "dashboard";

                    /*here passing Reinvest and Payout list because after clicking "Do More" button of
                     * PurchaseDialog activity.*/
                        if (schemeValuationObjectsList.size() > 0) {

                            String mReinvest_str, mPayout_str;
                            // The payout rule comes from the spinner's selected holding when the
                            // spinner is shown, and from the first holding otherwise.
                            if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {

                                int mPosition = mSchemeDetailSP.getSelectedItemPosition();
                                mReinvest_str = schemeValuationObjectsList.get(mPosition).getApiParameter().getSchemeReinvest();
                                mPayout_str = schemeValuationObjectsList.get(mPosition).getApiParameter().getReinvest();

                            } else {
                                mReinvest_str = schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest();
                                mPayout_str = schemeValuationObjectsList.get(0).getApiParameter().getReinvest();
                            }

                            setUpPayoutSpinner(mReinvest_str, mPayout_str);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 3) {

            if (data != null) {
                // Return from AmountUnit. mFlagStatus "true" is the amount path (bar at 0);
                // otherwise it is the units path (bar at 10). An empty or missing value puts the
                // bar back in the middle.
                String mFlagStatus = data.getStringExtra("mFlagStatus");
                mRedemptionType = data.getStringExtra("extra_transaction_type");

                if (mFlagStatus.equals("true")) {
                    if (TextUtils.equals(data.getStringExtra("Redeem_Amount"), "") || data.getStringExtra("Redeem_Amount") == null || data.getStringExtra("Redeem_Amount").length() == 0) {
                        mAmountUnitTV.setText("");
                        mAmountSB.setProgress(5);

                    } else {

                        // Formats the returned amount for display; uploadTransaction strips the
                        // formatting again.
                        String mAmount_str = Configuration.getFormattedAmountString(data.getStringExtra("Redeem_Amount"));

                        mAmountUnitTV.setText(mAmount_str);

                        mAmountSB.setProgress(0);
                        // A purchase amount selects the net banking tab.
                        mNetbankingBTN.performClick();
                    }
                } else {

                    if (TextUtils.equals(data.getStringExtra("Redeem_Unit"), "") || data.getStringExtra("Redeem_Unit") == null || data.getStringExtra("Redeem_Unit").length() == 0) {
                        mAmountUnitTV.setText("");
                        mAmountSB.setProgress(5);

                    } else {

                        String mAmount_str;

                        // Any unit text containing ALL is shown as ALL UNITS, which
                        // uploadTransaction turns into an mAmount of "ALL".
                        if (data.getStringExtra("Redeem_Unit").contains("ALL")) {
                            mAmount_str = "ALL UNITS";
                        } else {
                            mAmount_str = data.getStringExtra("Redeem_Unit");
                        }

                        mAmountUnitTV.setText(mAmount_str);
                        mAmountSB.setProgress(10);
                    }
                }
            }
        } else if (requestCode == 4) {

            if (data != null) {
                // Return from MobileNoDialog, which serves both pickers; dashbord_type says which.
                // For a mobile, the position indexes mobileNoMaskList. For a bank, the label comes
                // back in otp_mobile_no and the position is kept for uploadTransaction.
                String mBankAccroMobile = data.getStringExtra("dashbord_type");
                String mDataPosition = data.getStringExtra("extra_selected_position");

                if (mBankAccroMobile.equals("Mobile")) {

                    // An empty position keeps the previous selection.
                    if (!Configuration.isEmptyOrNull(mDataPosition)) {
                        mSelectedMobilePosition = Integer.parseInt(mDataPosition);
                    }

                    String mMobile = mobileNoMaskList.get(mSelectedMobilePosition).trim();
                    mMobileNoTV.setText(mMobile);

                } else {

                    if (!Configuration.isEmptyOrNull(mDataPosition)) {
                        mSelectedBankPosition = Integer.parseInt(mDataPosition);
                    }

                    String otp_mobile_number_str = data.getStringExtra("otp_mobile_no");
                    mBankNameTV.setText(otp_mobile_number_str);

                }
            }

        } else if (requestCode == Constants.INTENT_BROKER_SELECTION) {

            if (data != null) {

                // Return from BrokerDialog. submit stores the broker values and takes
                // mSchemePurchaseThrough from the dialog's loading type. uploadTransaction sends a
                // plan R purchase to BrokerDialog only while that value is dashboard. close
                // restores dashboard.
                String mResult = data.getStringExtra("extra_broker_return");

                if (TextUtils.equals(mResult, "submit")) {

                    mBrokerCode = data.getStringExtra("extra_broker_code");
                    mSubBrokerARNCode = data.getStringExtra("extra_sub_broker_arn_code");
                    mSubBrokerCode = data.getStringExtra("extra_sub_broker_code");
                    mEUINNo = data.getStringExtra("extra_euin");
                    mEUINDeclaration = data.getStringExtra("extra_euin_detail");
                    mSchemePurchaseThrough = data.getStringExtra("extra_broker_loading_type");


                    mBrokerDetailTV.setText(mBrokerCode);

                    mBrokerDetailRL.setVisibility(View.VISIBLE);
                    mBrokerView.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(mResult, "close")) {
                    mSchemePurchaseThrough = "dashboard";
                }

            }

        } else if (requestCode == 11) {

            if (data != null) {
                // Return from PurchaseDialog. do_more rebuilds the dashboard. purchase copies the
                // amount, broker, bank and mobile into the transaction fields and sets trxntype to
                // P, but sends no request; the payment tabs become clickable at the end of this
                // method.
                String mTransaction_action = data.getStringExtra("extra_transaction_action");
                if (TextUtils.equals(mTransaction_action, "do_more")) {

                    isWelcomeDialogVisible = false;
                    mSchemePurchaseThrough = "dashboard";

                    schemeSetUp("do_more", "");

                } else if (TextUtils.equals(mTransaction_action, "purchase")) {

                    String mAmount_str = data.getStringExtra("amount");
                    mAmount = mAmount_str;

                    mAmountUnitTV.setText(mAmount_str);
                    mAmountSB.setProgress(0);

                    String mPlan_type = data.getStringExtra("extra_plan_type");
                    String mBankPosition = data.getStringExtra("extra_bank_position");


                    mBrokerCode = data.getStringExtra("extra_broker_code");
                    mSubBrokerARNCode = data.getStringExtra("extra_sub_broker_arn_code");
                    mSubBrokerCode = data.getStringExtra("extra_sub_broker_code");

                    mEUINNo = data.getStringExtra("extra_euin");
                    mEUINDeclaration = data.getStringExtra("extra_euin_detail");
                    /*When new purchase done after that payout/reivoest option should set to normal*/
                    String mReinvest_str, mPayout_str;
                    // Payout options are reset from the first holding.
                    mReinvest_str = schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest();
                    mPayout_str = schemeValuationObjectsList.get(0).getApiParameter().getReinvest();

                    setUpPayoutSpinner(mReinvest_str, mPayout_str);

                    if (TextUtils.equals(mPlan_type, "R")) {
                        mBrokerDetailTV.setText(mBrokerCode);

                        mBrokerDetailRL.setVisibility(View.VISIBLE);
                        mBrokerView.setVisibility(View.VISIBLE);
                    } else {
                        mBrokerDetailTV.setText("");
                        mBrokerDetailRL.setVisibility(View.GONE);
                        mBrokerView.setVisibility(View.GONE);
                    }

                    if (!Configuration.isEmptyOrNull(mBankPosition)) {
                        mSelectedBankPosition = Integer.parseInt(mBankPosition);
                    }

                    mMobileNo = data.getStringExtra("mobile_no_list_data");

                    mFolioNo = mFolioTV.getText().toString().trim();

                    mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                    // Bank fields come from the account the dialog returned, or from the previous
                    // position when it returned none.
                    mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                    mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                    mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
                    mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                    mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
                    mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
                    mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
                    mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
                    // Removes grouping commas and the rupee sign so the value parses. Example:
                    // "₹1,00,000" becomes "100000".
                    mAmount = mAmount.replaceAll("\\,", "").replaceAll("\\u20B9", "").trim();
                    mPaymentMech = "WEB";

                    trxntype = "P";

                }
            }

        } else if (requestCode == 12) {

            if (data != null) {
                // Set before the action check, so do_more also marks a normal redemption.
                mRedemptionSelect = "R";

                // Return from RedeemDialog. It works like the purchase case, but also sets
                // mTransactionType to Redeem and starts the FATCA check at once, which leads
                // through PAN/Aadhaar and OTP to the upload.
                String mTransaction_action = data.getStringExtra("extra_transaction_action");
                if (TextUtils.equals(mTransaction_action, "do_more")) {

                    isWelcomeDialogVisible = false;
                    mSchemePurchaseThrough = "dashboard";
                    schemeSetUp("do_more", "");

                } else if (TextUtils.equals(mTransaction_action, "Redeem")) {

                    mRedemptionType = data.getStringExtra("extra_transaction_type");
                    String mAmount_str = data.getStringExtra("amount");
                    mAmount = mAmount_str;

                    mAmount = mAmount_str.replaceAll("\\,", "").replaceAll("\\u20B9", "").trim();

                    String mBankPosition = data.getStringExtra("extra_bank_position");

                    mBrokerDetailTV.setText("");
                    mBrokerDetailRL.setVisibility(View.GONE);
                    mBrokerView.setVisibility(View.GONE);

                    /*When new purchase done after that payout/reivoest option should set to normal*/
                    String mReinvest_str, mPayout_str;
                    mReinvest_str = schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest();
                    mPayout_str = schemeValuationObjectsList.get(0).getApiParameter().getReinvest();

                    setUpPayoutSpinner(mReinvest_str, mPayout_str);


                    if (!Configuration.isEmptyOrNull(mBankPosition)) {
                        mSelectedBankPosition = Integer.parseInt(mBankPosition);
                    }

                    mMobileNo = data.getStringExtra("mobile_no_list_data");

                    mFolioNo = mFolioTV.getText().toString().trim();

                    mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                    mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                    mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                    mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
                    mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                    mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
                    mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
                    mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
                    mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
                    mPaymentMech = "WEB";

                    trxntype = "R";
                    mTransactionType = "Redeem";

                    checkFATCAStatus();

                }
            }

        } else if (requestCode == 25) {
            if (data != null) {

                // Return from the payment web view. SUCCESS or TXN_SUCCESS counts as success.
                // ERR064 also shows the returned message as the reason, and any other output shows
                // a plain failure.
                String output = data.getStringExtra("output");
                mUserTRXNNo = data.getStringExtra("trxn_no");
                mLongName = data.getStringExtra("scheme_name");
                mAmount = data.getStringExtra("amount");

                if (TextUtils.equals(output, "SUCCESS") || TextUtils.equals(output, "TXN_SUCCESS")) {
                    mModes = "success";
                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                } else {
                    mModes = "Error";
                    if (TextUtils.equals(output, "ERR064")) {
                        mMessage = data.getStringExtra("message");
                        mModes = "ERR064";
                    }
                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount, mModes, mRedemptionType, "N", "");
                }
            }
        } else if (requestCode == 10) {

            if (data != null) {

                // Return from OTPDialogActivity. Any non-empty flag continues: trxntype P builds
                // the investment request from all collected fields, and anything else builds a
                // redemption.
                String mOTPFlag = data.getStringExtra("extra_otp_dialog_flag");

                if (!Configuration.isEmptyOrNull(mOTPFlag)) {

                    if (TextUtils.equals(trxntype, "P")) {

                        String transReq = "";

                        if (NetworkConnection.isConnected(this)) {

                            transReq = CommonInput.getInvestReq(mFolioNo, mSchemeCode, mAccountNo, mAccountType, mBankName, mBankBranch, mBankCity, mRtgsCode,
                                    mNeftIfsc, mBrokerCode, mEUINNo, mEUINDeclaration, mAmount, mPaymentMech, trxntype, mMobileNo, mSubBrokerARNCode, mSubBrokerCode, mDividendOption, mPayType);


                            String[] params = {LiquidApplication.getTransactionAPI(), transReq};
                            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_purchase_upload_trxn_result_receiver")
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

                        } else {

                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }

                    } else {

                        String transReq = "";

                        if (NetworkConnection.isConnected(this)) {

                            String mRedeem_Amount = "", mRedeem_Unit = "", mRedeem_AllUnit = "";

                            // The redemption value goes into exactly one slot, chosen by
                            // mRedemptionType. Example: units with mAmount "12.5" sends 12.5 as
                            // units and leaves the amount and all-units slots empty.
                            if(TextUtils.equals(mRedemptionType, "amount")) {
                                mRedeem_Amount = mAmount;
                            } else if(TextUtils.equals(mRedemptionType, "units")) {
                                mRedeem_Unit = mAmount;
                            } else if(TextUtils.equals(mRedemptionType, "ALL UNITS")) {
                                mRedeem_AllUnit = mAmount;
                            }

                            // An IMPS insta redemption uses the IMPS API and answers under the
                            // IMPS key. A normal redemption uses the transaction API and the same
                            // key as a purchase upload, whose handler shows the redemption
                            // summary.
                            if(data.getStringExtra("extra_imps_transaction_enable").equalsIgnoreCase("Y") && mRedemptionSelect.equalsIgnoreCase("IR")) {

                                transReq = CommonInput.getRedeemIMPSTRXNReq(mFolioNo, mSchemeCode, mAccountNo, mAccountType, mBankName, mBankCode, mBankCity, mBankBranch, mRtgsCode,
                                        mNeftIfsc, mBrokerCode, mEUINNo, mEUINDeclaration, mRedeem_Amount, mPaymentMech, trxntype, mMobileNo, mRedeem_Unit, mRedeem_AllUnit, mPanNumber);

                                String[] params = {LiquidApplication.getImpsTransactionAPI(), transReq};

                                if (NetworkConnection.isConnected(this)) {
                                    mProgressDialog.show();
                                    new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER")
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                                } else {
                                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                }

                            } else {
                                transReq = CommonInput.getRedeemTRXNReq(mFolioNo, mSchemeCode, mAccountNo, mAccountType, mBankName, mBankCode, mBankCity, mRtgsCode,
                                        mNeftIfsc, mBrokerCode, mEUINNo, mEUINDeclaration, mRedeem_Amount, mPaymentMech, trxntype, mMobileNo, mRedeem_Unit, mRedeem_AllUnit);

                                String[] params = {LiquidApplication.getTransactionAPI(), transReq};

                                if (NetworkConnection.isConnected(this)) {
                                    mProgressDialog.show();
                                    new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_purchase_upload_trxn_result_receiver")
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                                } else {
                                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                                }
                            }

                        } else {

                            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                        }

                    }
                }

            }

        } else if(requestCode == 13) {
            if(resultCode == Activity.RESULT_OK) {
                // Get String data from Intent
                if(data != null) {

                    // Return from InstaRedemptionDialog. OK with the post-request action sets up
                    // an IMPS redemption by amount: folio, scheme code and amount come from the
                    // dialog and the bank from mSelectedBankPosition, then the FATCA check runs.
                    // Cancel resets the amount bar and reloads the valuation.
                    String mInstaRedemption = data.getStringExtra("extra_intsta_transaction_action");
                    if(TextUtils.equals(mInstaRedemption, "extra_insta_redemption_post_request")) {

                        mRedemptionSelect = "IR";

                        mSchemeCode = data.getStringExtra("scheme_code");
                        mFolioNo = data.getStringExtra("folio_no");

                        mAmount = data.getStringExtra("extra_insta_redemption_amount");
                        trxntype = "R";
                        mTransactionType = "Redeem";
                        mIMPSRedemptionAllowed = "Y";

                        mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                        mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                        mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
                        mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                        mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
                        mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
                        mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
                        mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
                        mPaymentMech = "WEB";

                        trxntype = "R";
                        mTransactionType = "Redeem";
                        mRedemptionType = "amount";

                        checkFATCAStatus();
                    }

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {

                mAmountSB.setProgress(5);
                mAmountUnitTV.setText("");

                getSchemeValuation(mParentSubFundCode);

            }
        }

        // Runs after every request code: the payment tabs become clickable once an amount or units
        // label is shown.
        if (mAmountUnitTV.getText().toString().trim().length() > 0) {
            mNetbankingBTN.setClickable(true);
            mUpiBTN.setClickable(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_logout_iv:
                // Logout asks for confirmation first.
                sessionClearDialog();
                break;

            case R.id.dialog_view:
                // The riskometer opens only when the scheme details are complete.
                if (validateSchemeDetails()) {
                    showRiskoDialog();
                }
                break;

            case R.id.btn_receipt:
                showDialogReceipt();
                break;

            case R.id.terms_conditon_tv:
                Intent mIntent = new Intent(DashboardActivity.this, TandCDialog.class);
                startActivity(mIntent);
                break;

            case R.id.redeem_layout:

                // Redemption on a minor's folio is refused when the bank whitelist flag is N;
                // otherwise it goes to uploadTransaction. The declaration box applies to purchases
                // only, so it is hidden here.
                mTransactionType = "Redeem";
                cb_minor.setVisibility(View.GONE);
                if (TextUtils.equals(mMinorStatus, "Y")) {
                    if (TextUtils.equals(mMinorWhiteListflag, "N")) {
                        Configuration.warningAlertDialog(mContext, "As per our records, the selected bank account does not pertain to the Minor unit holder or from a joint account of the minor with the guardian.");
                    } else {
                        uploadTransaction();
                    }
                } else {
                    uploadTransaction();
                }
                break;


            case R.id.purchase_layout:
                // On a minor's folio the declaration box is shown and must be checked when the
                // whitelist flag is Y or N; any other flag value continues without it. Other
                // folios hide the box and go to selectPaymentOption.
                mTransactionType = "Purchase";

                if (TextUtils.equals(mMinorStatus, "Y")) {
                    cb_minor.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(mMinorWhiteListflag, "Y") && !cb_minor.isChecked()) {
                        Configuration.warningAlertDialog(mContext, "Please select bank account declaration.");
                    } else if (TextUtils.equals(mMinorWhiteListflag, "N")) {

                        if (cb_minor.isChecked()) {
                            selectPaymentOption();
                        } else {
                            Configuration.warningAlertDialog(mContext, "Please select bank account declaration.");
                        }
                    } else {
                        selectPaymentOption();
                    }
                } else {
                    cb_minor.setVisibility(View.GONE);
                    selectPaymentOption();
                }
                break;

            case R.id.folio_tv:
                // The state flag is toggled, but the drawer is then opened in both cases, so
                // tapping the folio never closes it. A cached list is shown at once; otherwise the
                // list is fetched with setting_click so that its answer builds the drawer.
                cb_minor.setVisibility(View.GONE);
                if (!folioStateOpen) {
                    drawerLayout.openDrawer(Gravity.START);
                    folioStateOpen = true;
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                    folioStateOpen = false;
                }
                drawerLayout.openDrawer(Gravity.START);
                if (folioList != null && folioList.size() > 0) {
                    Utils.dismissProgressDialog(mProgressDialog);
                    setupRecycleView(folioList);
                } else {
                    mFolioLoadingPosition = "setting_click";
                    getFolioNo();

                }

                break;
            case R.id.raise_complaint:
                // Contact us needs the folio list. Without a cached one, the list is fetched first
                // and Folio_API_call makes the answer open ContactUsActivity.
                if (folioList == null || folioList.size() == 0) {
                    Folio_API_call = true;
                    getFolioNo();
                } else {

                    Folio_API_call = false;
                    Intent folio_intent = new Intent(getApplicationContext(), ContactUsActivity.class);
                    folio_intent.putStringArrayListExtra("foliolist", folioList);
                    folio_intent.putExtra("mobilenumber", Mobile_no);
                    folio_intent.putExtra("emailid", Email_id);
                    startActivity(folio_intent);
                }


                break;
            // Each button reads a fixed index 0 to 3 of schemeTypeObjectsList, so the list needs
            // at least that many entries or get throws IndexOutOfBoundsException. Net banking and
            // UPI stop responding to clicks before the fund code is passed to getSchemeValuation.
            case R.id.scheme_type_btn1:
                mNetbankingBTN.setClickable(false);
                mUpiBTN.setClickable(false);
                onClearBtnBackground(R.id.scheme_type_btn1);
                mParentSubFundCode = schemeTypeObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                mPanNumber = schemeTypeObjectsList.get(0).getApiParameter().getmSchemeTypePanNumber();
                getSchemeValuation(mParentSubFundCode);

                mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
                mSchemeTypeBTN1.setTextColor(Color.BLACK);
                // Clears any payment choice made for the previous scheme type.
                ResetPaymentSetup();
                break;

            case R.id.scheme_type_btn2:
                mNetbankingBTN.setClickable(false);
                mUpiBTN.setClickable(false);
                onClearBtnBackground(R.id.scheme_type_btn2);
                mParentSubFundCode = schemeTypeObjectsList.get(1).getApiParameter().getmParentSubFundCode();
                mPanNumber = schemeTypeObjectsList.get(1).getApiParameter().getmSchemeTypePanNumber();
                getSchemeValuation(mParentSubFundCode);

                mSchemeTypeBTN2.setTextColor(Color.BLACK);
                mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle_solid);
                ResetPaymentSetup();
                break;

            case R.id.scheme_type_btn3:
                mNetbankingBTN.setClickable(false);
                mUpiBTN.setClickable(false);
                onClearBtnBackground(R.id.scheme_type_btn3);
                mParentSubFundCode = schemeTypeObjectsList.get(2).getApiParameter().getmParentSubFundCode();
                mPanNumber = schemeTypeObjectsList.get(2).getApiParameter().getmSchemeTypePanNumber();
                getSchemeValuation(mParentSubFundCode);

                mSchemeTypeBTN3.setTextColor(Color.BLACK);
                mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle_solid);
                ResetPaymentSetup();
                break;

            case R.id.scheme_type_btn4:
                mNetbankingBTN.setClickable(false);
                mUpiBTN.setClickable(false);
                onClearBtnBackground(R.id.scheme_type_btn4);
                mParentSubFundCode = schemeTypeObjectsList.get(3).getApiParameter().getmParentSubFundCode();
                mPanNumber = schemeTypeObjectsList.get(3).getApiParameter().getmSchemeTypePanNumber();
                getSchemeValuation(mParentSubFundCode);

                mSchemeTypeBTN4.setTextColor(Color.BLACK);
                mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
                ResetPaymentSetup();
                break;
            case R.id.mobile_no_tv:
                // Tapping the number retries the fetch only while the placeholder is shown.
                if (TextUtils.equals(mMobileNoTV.getText().toString().trim(), "-- Select Mobile No --")) {
                    loadMobileNo();
                }
                break;
            case R.id.scheme_name_iv: {
                // Opens BuyNewScheme with a parent sub-fund code taken from the holdings, else
                // from the scheme details, else from the current field; its answer is request code
                // 1.
                String parentschemecode = "";
                if (schemeValuationObjectsList.size() > 0) {
                    parentschemecode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();

                } else if (schemeCodeDetailsResults.size() > 0) {
                    parentschemecode = schemeCodeDetailsResults.get(0).getApiParameter().getmParentSubFundCode();

                } else {
                    parentschemecode = mParentSubFundCode;
                }
                String folioNumber = mFolioTV.getText().toString().trim();

                Intent buy_scheme_intent = new Intent(getApplicationContext(), BuyNewScheme.class);

                buy_scheme_intent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);
                buy_scheme_intent.putExtra("extra_parent_sub_fund_code", parentschemecode);
                buy_scheme_intent.putExtra("folio_no", folioNumber);
                startActivityForResult(buy_scheme_intent, 1);
                break;
            }

            case R.id.bank_name_iv:
                // The bank picker opens only when account labels exist; its answer is request code
                // 4.
                if (banknameDetailList.size() > 0) {
                    Intent intent = new Intent(mContext, MobileNoDialog.class);
                    intent.putExtra("dashbord_type", "BankName");
                    intent.putStringArrayListExtra("bank_name_list_data", banknameDetailList);
                    startActivityForResult(intent, 4);
                }

                break;
            case R.id.btn_netbanking:

                // ResetPaymentSetup empties mPayType, so the pay type must be set after it. Only
                // this tab and the UPI tab make the gateways clickable.
                ResetPaymentSetup();
                mPayType = "NB";
                mBillDeskLL.setClickable(true);
                mPaytmLL.setClickable(true);
                isNetBanking = true;
                isDebitCard = false;
                isUPI = false;
                onNetBankingSelection();
                mPaymentModeLL.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_upi:
                // UPI needs no gateway, since selectPaymentOption sends it straight to
                // uploadTransaction; the gateway row is hidden and the bank row shown.
                ResetPaymentSetup();
                mPayType = "UPI";
                mBillDeskLL.setClickable(true);
                mPaytmLL.setClickable(true);
                isUPI = true;
                isDebitCard = false;
                isNetBanking = false;
                onUPISelection();
                mPaymentModeLL.setVisibility(View.GONE);
                mBankNameRL.setVisibility(View.VISIBLE);
                break;

            case R.id.billdesk_layout:
                mCardType = "B";
                // Either branch hides the bank row, but onBillDeskSelection then shows it, so the
                // row ends up visible.
                if (isNetBanking) {
                    mBankNameRL.setVisibility(View.GONE);
                } else {
                    mBankNameRL.setVisibility(View.GONE);
                }
                onBillDeskSelection();
                break;

            case R.id.paytm_layout:
                mCardType = "P";
                // Net banking and UPI show the bank row; any other tab state shows the card
                // fields.
                if (isNetBanking) {
                    mCardDetailsLL.setVisibility(View.GONE);
                    mBankNameRL.setVisibility(View.VISIBLE);
                } else if (isUPI) {
                    mCardDetailsLL.setVisibility(View.GONE);
                    mBankNameRL.setVisibility(View.VISIBLE);
                } else {
                    mCardDetailsLL.setVisibility(View.VISIBLE);
                    mBankNameRL.setVisibility(View.GONE);
                }
                onPaytmSelection();
                break;

            case R.id.mobile_no_iv:
                // The picker opens only when there is more than one number.
                if (mobileNoList.size() > 1) {
                    Intent intent = new Intent(mContext, MobileNoDialog.class);
                    intent.putExtra("dashbord_type", "Mobile");
                    intent.putStringArrayListExtra("mobile_no_list_data", mobileNoMaskList);
                    startActivityForResult(intent, 4);
                }

                break;

            case R.id.broker_detail_iv:
                // Only plan type "R" opens the broker picker, for the scheme that the new-scheme
                // result keeps in schemeCodeDetailsResults.
                if (TextUtils.equals(mPlanType, "R")) {
                    Intent intent = new Intent(getApplicationContext(), BrokerDialog.class);
                    intent.putExtra("extra_broker_loading_type", "buy_new_scheme");
                    intent.putExtra("extra_broker_code", mBrokerDetailTV.getText().toString().trim());
                    intent.putExtra("folio_no", mFolioTV.getText().toString().trim());
                    // Reads index 0 of schemeCodeDetailsResults, so the list must not be empty.
                    String slected_scheme_code = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeCode();
                    intent.putExtra("scheme_code", slected_scheme_code);
                    startActivityForResult(intent, Constants.INTENT_BROKER_SELECTION);
                }
                break;


        }
    }

    private void ResetPaymentSetup() {
        // Returns the payment area to its starting state: tab underlines white, gateways
        // unselected and unclickable, card fields empty, pay type and card type empty.
        // onNetBankingSelection then draws the net banking tab as highlighted, while mPayType
        // stays empty until a tab is clicked.
        mNetbankingSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mUpiSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mNetbankingBTN.setTextColor(getResources().getColor(R.color.hint_color));
        mUpiBTN.setTextColor(getResources().getColor(R.color.hint_color));
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskLL.setClickable(false);
        mPaytmLL.setClickable(false);

        // Clearing the card fields runs their TextWatchers, which hide the floating labels.
        mCardNumberET.setText("");
        mValidThruET.setText("");
        mCvvET.setText("");

        mBillDeskTickIV.setVisibility(View.GONE);
        mPaytmTickIV.setVisibility(View.GONE);

        mCardDetailsLL.setVisibility(View.GONE);
        mBankNameRL.setVisibility(View.GONE);
        mPaymentModeLL.setVisibility(View.VISIBLE);
        mCardType = "";
        mPayType = "";
        onNetBankingSelection();

    }

    private void onNetBankingSelection() {
        // Visual state only: highlights the net banking tab and hides the gateway ticks, card
        // fields and bank row. The caller sets mPayType.
        mNetbankingSelectView.setBackgroundColor(getResources().getColor(R.color.btn_stroke_color));
        mUpiSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mNetbankingBTN.setTextColor(getResources().getColor(R.color.btn_stroke_color));
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskTickIV.setVisibility(View.GONE);
        mPaytmTickIV.setVisibility(View.GONE);
        mCardDetailsLL.setVisibility(View.GONE);
        mBankNameRL.setVisibility(View.GONE);
    }

    private void onDebitCardSelection() {
        mNetbankingSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mUpiSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mNetbankingBTN.setTextColor(getResources().getColor(R.color.hint_color));
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskTickIV.setVisibility(View.GONE);
        mPaytmTickIV.setVisibility(View.GONE);
        mCardDetailsLL.setVisibility(View.VISIBLE);
        mPaymentModeLL.setVisibility(View.GONE);
        mBankNameRL.setVisibility(View.GONE);
    }

    private void onUPISelection() {
        // Visual state for UPI: UPI tab highlighted, card fields hidden, bank row shown.
        mUpiSelectView.setBackgroundColor(getResources().getColor(R.color.btn_stroke_color));
        mNetbankingSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mUpiBTN.setTextColor(getResources().getColor(R.color.btn_stroke_color));
        mNetbankingBTN.setTextColor(getResources().getColor(R.color.hint_color));
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskTickIV.setVisibility(View.GONE);
        mPaytmTickIV.setVisibility(View.GONE);
        mCardDetailsLL.setVisibility(View.GONE);
        mBankNameRL.setVisibility(View.VISIBLE);
    }

    private void onBillDeskSelection() {

        // Marks the gateway with card type B as chosen and shows the bank row; the caller sets
        // mCardType.
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg_blue);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskTickIV.setVisibility(View.VISIBLE);
        mPaytmTickIV.setVisibility(View.GONE);
        mBillDeskLL.setVisibility(View.VISIBLE);
        mCardDetailsLL.setVisibility(View.GONE);
        mBankNameRL.setVisibility(View.VISIBLE);
    }

    private void onPaytmSelection() {
        // Marks the gateway with card type P; the caller decides whether the bank row or the card
        // fields show.
        mBillDeskTickIV.setVisibility(View.GONE);
        mPaytmTickIV.setVisibility(View.VISIBLE);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg_blue);
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskLL.setVisibility(View.VISIBLE);
    }


    @Override
    public void onItemClickListener(int position, View view) {
        // A drawer pick starts over for the new folio. The minor flags and the declaration box
        // belong to the old folio; the folio-valuation and bank-details answers set them again.
        mMinorStatus = "";
        mMinorWhiteListflag = "";
        cb_minor.setChecked(false);

        mFolioListAdapter.selectedItem();
        mFolioListAdapter.getItemId(position);
        // The position indexes the static folioList, which the adapter was built from.
        mFolioNo = folioList.get(position).trim();
        mFolioTV.setText(mFolioNo);

        if (!folioStateOpen) {
            drawerLayout.openDrawer(Gravity.START);
            folioStateOpen = true;
        } else {
            drawerLayout.closeDrawer(Gravity.START);
            folioStateOpen = false;
        }
        // Starts the chain: folio valuation, then bank details, then a click on the matching
        // scheme-type button.
        getFolioNoValuation(mFolioNo);
    }

    /**
     * The three seek bars act as three-way switches: onStopTrackingTouch acts only on exactly 0, 5
     * or 10, so the snapping here decides which branch runs. For example, 8 and 9 snap to 10, 6
     * and 7 snap to 5, and 0 to 4 snap to 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snap the seek bar to its start, middle or end position
        if (seekBar.getProgress() > 7) {
            seekBar.setProgress(10);
        } else if (seekBar.getProgress() > 4) {
            // Exactly 5 is left alone, so the middle position needs no further setProgress.
            if (seekBar.getProgress() > 5) {
                seekBar.setProgress(5);
            }
        } else if (seekBar.getProgress() <= 4) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Acts only on the snapped values 0, 5 and 10. The locals hold the range limits passed to
        // AmountUnit.
        String mLowerAmtRange = "";
        String mUpperAmtRange = "";
        switch (seekBar.getId()) {
            // Plan type: 0 is regular (R), 10 is direct (D), 5 is none. Outside a programmatic
            // reset, the scheme plan bar is centered and the form is reset, so the scheme has to
            // be chosen again for the new plan type.
            case R.id.plan_type_sb:
                mTempPlanType = "";
                mPlanType = "";
                if (seekBar.getProgress() == 0) {
                    mTempPlanType = "REGULAR";
                    mPlanType = "R";
                } else if (seekBar.getProgress() == 5) {
                    mTempPlanType = "";
                    mPlanType = "";
                } else if (seekBar.getProgress() == 10) {
                    mTempPlanType = "DIRECT";
                    mPlanType = "D";
                }

                if (Configuration.isEmptyOrNull(mResetSchemeTypeMode)) {
                    mSchemePlanSB.setProgress(5);
                    resetAction();
                }
                break;
            case R.id.scheme_plan_sb:
                // Scheme plan: 0 is GROWTH, 10 is DIVIDEND, and 5 clears and resets. A
                // scheme-details request goes out only when a plan type is set and this bar is off
                // center. Example: plan type bar at 10 and this bar at 0 sends DIRECT with GROWTH.
                if (seekBar.getProgress() == 0) {
                    mSchemePlan = "GROWTH";
                } else if (seekBar.getProgress() == 5) {
                    mSchemePlan = "";
                    resetAction();
                } else if (seekBar.getProgress() == 10) {
                    mSchemePlan = "DIVIDEND";
                }

                if (Configuration.isEmptyOrNull(mResetSchemeTypeMode)) {
                    if ((Configuration.isEmptyOrNull(mTempPlanType)) || (mPlanTypeSB.getProgress() == 5)) {
                        String mMessage = "Please Select a Plan Type";
                        Configuration.warningAlertDialog(mContext, mMessage);
                        seekBar.setProgress(5);
                    } else if (!Configuration.isEmptyOrNull(mSchemePlan)) {
                        String mFolioNumber = mFolioTV.getText().toString().trim();
                        String mRequest = CommonInput.getSchemeCodeDetailsReq(LiquidApplication.getUserEmail(), mParentSubFundCode, mTempPlanType, mSchemePlan, mFolioNumber);
                        String[] mInputArray = {LiquidApplication.getTransactionAPI(), mRequest};

                        if (NetworkConnection.isConnected(this)) {
                            mProgressDialog.show();
                            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_scheme_details_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mInputArray);
                        }
                         else {
                            String mMsg = "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.";
                            Configuration.warningAlertDialog(mContext, mMsg);
                        }
                    }
                }
                break;
            case R.id.amount_sb:
                // Amount bar: 0 opens AmountUnit for a purchase amount, 10 opens it for redemption
                // units, and 5 clears the amount and the payment choice. AmountUnit answers as
                // request code 3, and a failed validation snaps the bar back to 5.
                if (seekBar.getProgress() == 0) {
                    if (validateSchemeDetails()) {
                        Intent mAmountIntent = new Intent(getApplicationContext(), AmountUnit.class);
                        mAmountIntent.putExtra("mFlagStatus", true);
                        mAmountIntent.putExtra("mPurchase", "Dashbord");
                        // This local shadows the field mTransactionType, so the field keeps its
                        // value.
                        String mTransactionType = "additional_purchase";
                        // Purchase limits: an additional purchase uses the first holding's minimum
                        // and available amount, and a new purchase uses the scheme's new-purchase
                        // minimum and maximum.
                        if (TextUtils.equals(mSchemePurchaseType, "additional_purchase")) {
                            mTransactionType = "additional_purchase";
                            mLowerAmtRange = schemeValuationObjectsList.get(0).getApiParameter().getmPurchaseMinValue();
                            mUpperAmtRange = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                        } else if (TextUtils.equals(mSchemePurchaseType, "new_purchase") || Configuration.isEmptyOrNull(mSchemePurchaseType)) {
                            mTransactionType = "new_purchase";
                            mLowerAmtRange = schemeCodeDetailsResults.get(0).getApiParameter().getmNewPurchMinValue();
                            mUpperAmtRange = schemeCodeDetailsResults.get(0).getApiParameter().getmNewPurchMaxValue();
                        }

                        // A new purchase has nothing to redeem, so redemption is greyed out.
                        if (TextUtils.equals(mTransactionType, "new_purchase")) {
                            mRedemptionLayout.setEnabled(false);
                            mRedemptionLayout.setClickable(false);
                            mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                            mRedemptionTV.setTextColor(Color.GRAY);
                        } else {
                            if (schemeValuationObjectsList.size() > 0) {
                                String mAvailUnit = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                                if (!Configuration.isEmptyOrNull(mAvailUnit)) {
                                    double mAvailUnits = Double.parseDouble(mAvailUnit);
                                    if (mAvailUnits == 0) {
                                        mRedemptionLayout.setEnabled(false);
                                        mRedemptionLayout.setClickable(false);
                                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                        mRedemptionTV.setTextColor(Color.GRAY);
                                    } else {
                                        mRedemptionLayout.setEnabled(true);
                                        mRedemptionLayout.setClickable(true);
                                        mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
                                        mRedemptionTV.setTextColor(Color.BLACK);
                                    }
                                }
                            }
                        }

                        mAmountIntent.putExtra("extra_transaction_type", mTransactionType);
                        mAmountIntent.putExtra("minimum_purchase_amt", mLowerAmtRange);
                        mAmountIntent.putExtra("maximum_purchase_amt", mUpperAmtRange);
                        startActivityForResult(mAmountIntent, 3);
                    }
                    else {
                        mAmountSB.setProgress(5);
                    }
                } else if (seekBar.getProgress() == 5) {
                    mAmountUnitTV.setText("");
                    ResetPaymentSetup();
                } else if (seekBar.getProgress() == 10) {
                    if (validateSchemeDetails()) {
                        // Redemption needs holdings. A new purchase is refused, and a zero
                        // available amount in either list also stops with a warning. The available
                        // amount comes from the spinner's selected entry when the spinner is
                        // shown.
                        if (TextUtils.equals(mSchemePurchaseType, "new_purchase") || Configuration.isEmptyOrNull(mSchemePurchaseType)) {
                            String mMessage = "Select amount to Invest";
                            Configuration.warningAlertDialog(mContext, mMessage);
                            mAmountSB.setProgress(5);
                            return;
                        } else if (schemeValuationObjectsList.size() > 0) {
                            String mAvailableAmount = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                            if (schemeValuationObjectsList.size() > 1 && mSchemeDetailSP.getVisibility() == View.VISIBLE)
                                mAvailableAmount = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmAvailAmount();

                            if (!Configuration.isEmptyOrNull(mAvailableAmount)) {
                                double mAvailableUnits = Double.parseDouble(mAvailableAmount);
                                if (mAvailableUnits == 0) {
                                    String mMessage = "Units are not available for Encash.";
                                    Configuration.warningAlertDialog(mContext, mMessage);
                                    mAmountSB.setProgress(5);
                                    return;
                                }
                            }
                        }
                        if (schemeCodeDetailsResults.size() > 0) {
                            String availableUnit = schemeCodeDetailsResults.get(0).getApiParameter().getAvailAmount();
                            if (schemeCodeDetailsResults.size() > 1 && mSchemeDetailSP.getVisibility() == View.VISIBLE)
                                availableUnit = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getAvailAmount();
                            if (!Configuration.isEmptyOrNull(availableUnit)) {
                                double mAvailableUnits = Double.parseDouble(availableUnit);
                                if (mAvailableUnits == 0) {
                                    String mMessage = "Units are not available for Encash.";
                                    Configuration.warningAlertDialog(mContext, mMessage);
                                    mAmountSB.setProgress(5);
                                    return;
                                }
                            }
                        }
                        String mMaxRedeemUnits = "";
                        // Minimum units and available units come from whichever list
                        // mSchemeLoadingAction names, at the spinner position when the spinner is
                        // shown.
                        if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_valuation_result_receiver")) {
                            if (schemeValuationObjectsList.size() > 0) {
                                if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                                    mLowerAmtRange = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmAvilUnits();
                                } else {
                                    mLowerAmtRange = schemeValuationObjectsList.get(0).getApiParameter().getmRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeValuationObjectsList.get(0).getApiParameter().getmAvilUnits();
                                }
                            }
                        } else if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_details_result_receiver")) {
                            if (schemeCodeDetailsResults.size() > 0) {
                                if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                                    mLowerAmtRange = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getAvailUnits();

                                } else {
                                    mLowerAmtRange = schemeCodeDetailsResults.get(0).getApiParameter().getRedeemMinUnitsValue();
                                    mMaxRedeemUnits = schemeCodeDetailsResults.get(0).getApiParameter().getAvailUnits();
                                }
                            }
                        }

                        Intent mAmountIntent = new Intent(getApplicationContext(), AmountUnit.class);
                        mAmountIntent.putExtra("mFlagStatus", false);
                        mAmountIntent.putExtra("mPurchase", "Dashbord");

                        // This local also shadows the field; the field is set later by the
                        // purchase or redemption click.
                        String mTransactionType = "Redeem";
                        mAmountIntent.putExtra("extra_transaction_type", mTransactionType);
                        mAmountIntent.putExtra("minimum_redeem_units", mLowerAmtRange);
                        mAmountIntent.putExtra("max_redeem_units", mMaxRedeemUnits);

                        startActivityForResult(mAmountIntent, 3);
                    }
                    else {
                        mAmountSB.setProgress(5);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.scheme_name_sp) {
            // Scheme picked in the spinner. With holdings, the first entry whose long name equals
            // the selected name supplies the values shown. Without holdings, the position indexes
            // schemeCodeDetailsResults directly. In both cases the amount is cleared.
            String mSelectedSchemeName = schemeNameList.get(position).trim();
            // The placeholder name is ignored.
            if (!TextUtils.equals(mSelectedSchemeName, "-- Select a Scheme Name --")) {
                String mSchemeCode = "", mApiPlanType = "", mAvailAmount;
                if (schemeValuationObjectsList.size() > 0) {
                    for (int i = 0; i < schemeValuationObjectsList.size(); i++) {
                        if (TextUtils.equals(mSelectedSchemeName, schemeValuationObjectsList.get(i).getApiParameter().getmLongName().trim())) {
                            mSchemeCode = schemeValuationObjectsList.get(i).getApiParameter().getmSchemecode();
                            mAvailAmount = schemeValuationObjectsList.get(i).getApiParameter().getmAvailAmount();
                            mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(i).getApiParameter().getmAmount()));
                            mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(i).getApiParameter().getmCurrentMarketValue()));
                            mUnitsTV.setText(schemeValuationObjectsList.get(i).getApiParameter().getmAvilUnits());
                            mApiPlanType = schemeValuationObjectsList.get(i).getApiParameter().getPlanType();
                            setUpPayoutSpinner(schemeValuationObjectsList.get(i).getApiParameter().getSchemeReinvest(),schemeValuationObjectsList.get(i).getApiParameter().getReinvest());

                            mAmountSB.setProgress(5);
                            mAmountUnitTV.setText("");
                            if (mobileNoList.size() > 0)
                                mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                            else
                                loadMobileNo();

                            if (!Configuration.isEmptyOrNull(mAvailAmount)) {
                                double mAvailAmounts = Double.parseDouble(mAvailAmount);
                                if (mAvailAmounts == 0) {
                                    mRedemptionLayout.setEnabled(false);
                                    mRedemptionLayout.setClickable(false);
                                    mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                                    mRedemptionTV.setTextColor(Color.GRAY);
                                } else {
                                    mRedemptionLayout.setEnabled(true);
                                    mRedemptionLayout.setClickable(true);
                                    mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
                                    mRedemptionTV.setTextColor(Color.BLACK);
                                }
                            }
                            // Stops at the first match, so when names repeat the earlier entry
                            // wins.
                            break;
                        }
                    }
                } else {
                    // Account 0 of BankDetailsList must exist here.
                    String mBankDetailsName = BankDetailsList.get(0).getApiParameter().getBankname() + "/"
                            + BankDetailsList.get(0).getApiParameter().getAcno() + "/"
                            + BankDetailsList.get(0).getApiParameter().getActypecode();
                    mBankNameTV.setText(mBankDetailsName);
                    mSchemeCode = schemeCodeDetailsResults.get(position).getApiParameter().getmSchemeCode();
                    mApiPlanType = schemeCodeDetailsResults.get(position).getApiParameter().getmPlanType();
                    setUpPayoutSpinner(schemeCodeDetailsResults.get(position).getApiParameter().getmSchemeReinvest(),schemeCodeDetailsResults.get(position).getApiParameter().getReinvest());


                    mAmountSB.setProgress(5);
                    mAmountUnitTV.setText("");
                    if (mobileNoList.size() > 0)
                        mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                    else
                        loadMobileNo();

                    mSchemeLoadingAction = "liquid_scheme_details_result_receiver";
                    mSchemePurchaseType = "new_purchase";
                    mSchemePurchaseThrough = "dashboard";

                    mPlanType = schemeCodeDetailsResults.get(position).getApiParameter().getmPlanType();
                    mRiskoFlag = schemeCodeDetailsResults.get(position).getApiParameter().getRiskoFlag();
                    if (TextUtils.equals(mPlanType, "R"))
                        getLastTrxnBrokerDetails(mFolioTV.getText().toString(), schemeCodeDetailsResults.get(position).getApiParameter().getmSchemeCode());
                    else {
                        mBrokerDetailTV.setText("");
                        mBrokerDetailRL.setVisibility(View.GONE);
                        mBrokerView.setVisibility(View.GONE);
                    }

                    // Without holdings there is nothing to redeem, so redemption is greyed out.
                    mRedemptionLayout.setEnabled(false);
                    mRedemptionLayout.setClickable(false);
                    mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                    mRedemptionTV.setTextColor(Color.GRAY);
                }

                // The last-broker lookup runs only for plan R and only while the welcome-flow flag
                // is off; otherwise the broker row is hidden.
                if (TextUtils.equals(mApiPlanType, "R") && !isWelcomeDialogVisible)
                    getLastTrxnBrokerDetails(mFolioTV.getText().toString(), mSchemeCode);
                else {
                    mBrokerDetailTV.setText("");
                    mBrokerDetailRL.setVisibility(View.GONE);
                    mBrokerView.setVisibility(View.GONE);
                }
            }
        } else if (parent.getId() == R.id.dividend_option_sp) {
            // Position 1 maps to Y and position 2 to N. A list holding only NOT APPLICABLE, as
            // setUpPayoutSpinner builds it, maps to Z. The placeholder leaves mDividendOption
            // empty, which validateUpperFields and uploadTransaction reject.
            mDividendOption = "";
            String mSelectedScheme = dividendOptionList.get(position).trim();
            if (!TextUtils.equals(mSelectedScheme, "-- Select a Dividend Option --")) {
                if (position == 1) mDividendOption = "Y";
                else if (position == 2) mDividendOption = "N";
                else if (TextUtils.equals(dividendOptionList.get(position).trim(), "NOT APPLICABLE"))
                    mDividendOption = "Z";
            }
        }
    }

    public void onWelcomePortFolio() {
        // Passes the holdings, accounts and scheme types to WelcomePortFolio, whose choice comes
        // back as request code 2.
        Intent intent = new Intent(mContext, WelcomePortFolio.class);
        intent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
        intent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
        intent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);
        startActivityForResult(intent, 2);
    }

    private void setSchemeType() {
        if (schemeTypeObjectsList.size() > 0) {
            // Labels one button per scheme type and highlights the one whose parent sub-fund code
            // matches the first holding, taking mPanNumber from it. mViewIDs has four entries, so
            // more than four types throw ArrayIndexOutOfBoundsException.
            int[] mViewIDs = new int[]{R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
            String mParentSubFundCodeStr = schemeValuationObjectsList.size() > 0 ? schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode().trim() : "";
            for (int i = 0; i < schemeTypeObjectsList.size(); i++) {
                Button tagBtn = findViewById(mViewIDs[i]);
                tagBtn.setText(schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypeShortName());
                String mParentSubFundCodeList = schemeTypeObjectsList.get(i).getApiParameter().getmParentSubFundCode().trim();

                tagBtn.setText(schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypeShortName());
                if (TextUtils.equals(mParentSubFundCodeStr, mParentSubFundCodeList)) {
                    mPanNumber = schemeTypeObjectsList.get(i).getApiParameter().getmSchemeTypePanNumber().trim();
                    onClearBtnBackground(mViewIDs[i]);
                }
            }
        }
    }

    private void schemeSetUp(String amountTitle, String amountLabel) {
        try {
             // Rebuilds the dashboard for the current holdings after do_more. It highlights the
             // matching scheme type, shows the first name and its payout options, selects account
             // 0 and loads the mobile numbers. The purchase title moves the amount bar to 0 and
             // Redeem moves it to 10; any other title, such as do_more, leaves it. Without
             // holdings, only the selection layout is shown.
             if (schemeValuationObjectsList.size() > 0) {
                 mSchemeLoadingAction = "liquid_scheme_valuation_result_receiver";
                 mSchemeValuationLayout.setVisibility(View.VISIBLE);
                 mSchemeSelectionLayout.setVisibility(View.GONE);
                 final int schemeButtonIds[] = {R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
                 // Highlight the scheme type button that matches the valued scheme
                 String savedSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode().trim();
                 for (int scheme = 0; scheme < schemeTypeObjectsList.size(); scheme++) {
                     Button schemeButton = findViewById(schemeButtonIds[scheme]);
                     String parentSubFundCode = schemeTypeObjectsList.get(scheme).getApiParameter().getmParentSubFundCode().trim();
                     schemeButton.setText(schemeTypeObjectsList.get(scheme).getApiParameter().getmSchemeTypeShortName());
                     if (TextUtils.equals(savedSchemeCode, parentSubFundCode)) {
                         onClearBtnBackground(schemeButtonIds[scheme]);
                     }
                 }
                 String schemeName = schemeValuationObjectsList.get(0).getApiParameter().getmLongName();
                 if (mSchemeNameTV.getVisibility() == View.VISIBLE)
                 {
                     mSchemeNameTV.setText(schemeName);
                     setUpPayoutSpinner(schemeValuationObjectsList.get(0).getApiParameter().getSchemeReinvest(), schemeValuationObjectsList.get(0).getApiParameter().getReinvest());
                 }
                 else if (mSchemeDetailSP.getVisibility() == View.VISIBLE)
                 {
                     // With the spinner shown, the payout rule follows its selected holding.
                     setUpPayoutSpinner(schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getSchemeReinvest(), schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getReinvest());
                 }
                 mSelectedBankPosition = 0;
                 String bankDetails;
                 String bankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                 String accountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                 String bankType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                 bankDetails = bankName + "/" + accountNo + "/" + bankType;
                 mBankNameTV.setText(bankDetails);

                 if (TextUtils.equals(amountTitle, "purchase")) {
                     mAmountSB.setProgress(0);
                     mAmountUnitTV.setText(amountLabel);
                 } else if (TextUtils.equals(amountTitle, "Redeem")) {
                     mAmountSB.setProgress(10);
                     mAmountUnitTV.setText(amountLabel);
                 }
                 if (mobileNoList.size() > 0) {
                     mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
                 } else loadMobileNo();
             } else {
                 mSchemeValuationLayout.setVisibility(View.GONE);
                 mSchemeSelectionLayout.setVisibility(View.VISIBLE);
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void fetchFolioWiseValuation() {


        if (schemeTypeObjectsList.size() > 0) {
            // Two passes over the scheme types. The first labels every button and highlights the
            // one matching the folio's parent sub-fund code, taking mPanNumber from it; the second
            // clicks that button so its valuation loads. onClearBtnBackground made the highlighted
            // button unclickable, but performClick still runs its listener.
            final int schemeButtonIds[] = {R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
            String parentSubFundCode = "";
            if (folioValuationObjectList.size() > 0) {
                parentSubFundCode = folioValuationObjectList.get(0).getApiParameter().getmParentSubFundCode().trim();
            }
            for (int scheme = 0; scheme < schemeTypeObjectsList.size(); scheme++) {
                Button schemeButton = findViewById(schemeButtonIds[scheme]);
                schemeButton.setText(schemeTypeObjectsList.get(scheme).getApiParameter().getmSchemeTypeShortName());
                String schemeSubFundCode = schemeTypeObjectsList.get(scheme).getApiParameter().getmParentSubFundCode().trim();
                schemeButton.setText(schemeTypeObjectsList.get(scheme).getApiParameter().getmSchemeTypeShortName());
                if (TextUtils.equals(parentSubFundCode, schemeSubFundCode)) {
                    mPanNumber = schemeTypeObjectsList.get(scheme).getApiParameter().getmSchemeTypePanNumber().trim();
                    onClearBtnBackground(schemeButtonIds[scheme]);
                }
            }
            // Trigger the click on the matching scheme type to load its data
            for(int scheme=0; scheme<schemeTypeObjectsList.size(); scheme++) {
                Button schemeButton = findViewById(schemeButtonIds[scheme]);
                String schemeSubFundCode = schemeTypeObjectsList.get(scheme).getApiParameter().getmParentSubFundCode().trim();
                if(TextUtils.equals(parentSubFundCode,schemeSubFundCode))
                {
                    schemeButton.performClick();
                    // Only the first matching button is clicked.
                    return;
                }
            }
        }
    }


    private void onClearBtnBackground(int id) {
        // Draws all four buttons outlined, clickable and light grey, then draws the one with the
        // given id solid, black and unclickable, so the current type cannot be tapped again. Any
        // other id, such as 0, leaves none selected.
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
            mSchemeTypeBTN1.setTextColor(Color.BLACK);
            mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
            mSchemeTypeBTN1.setClickable(false);
        } else if (id == R.id.scheme_type_btn2) {
            mSchemeTypeBTN2.setTextColor(Color.BLACK);
            mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle_solid);
            mSchemeTypeBTN2.setClickable(false);
        } else if (id == R.id.scheme_type_btn3) {
            mSchemeTypeBTN3.setTextColor(Color.BLACK);
            mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle_solid);
            mSchemeTypeBTN3.setClickable(false);
        } else if (id == R.id.scheme_type_btn4) {
            mSchemeTypeBTN4.setTextColor(Color.BLACK);
            mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
            mSchemeTypeBTN4.setClickable(false);
        }
    }



    private void showRiskoDialog() {
        final Dialog riskoDialog = new Dialog(this, R.style.AppTheme_Dialog);
        riskoDialog.setContentView(R.layout.risko_dialog);
        ImageView meterImageView = riskoDialog.findViewById(R.id.dialog_imageview);
        // Meter image: parent code OF always gets meter4. Otherwise mRiskoFlag 1, 2 or 5 picks the
        // matching image, and any other value keeps the image set in the layout.
        if(TextUtils.equals(mParentSubFundCode,"OF"))meterImageView.setImageResource(R.drawable.meter4);
        else if(TextUtils.equals(mRiskoFlag,"1"))meterImageView.setImageResource(R.drawable.meter1);
        else if(TextUtils.equals(mRiskoFlag,"2"))meterImageView.setImageResource(R.drawable.meter2);
        else if(TextUtils.equals(mRiskoFlag,"5"))meterImageView.setImageResource(R.drawable.meter5);
        ImageView closeImageView = riskoDialog.findViewById(R.id.dialog_close);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                riskoDialog.dismiss();
            }
        });
        riskoDialog.show();
    }



    private void sessionClearDialog() {
        dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_logout);
        dialog.setCancelable(false);
        ImageView mCloseIV = dialog.findViewById(R.id.close_iv);
        Button mOkBtn = dialog.findViewById(R.id.logout_btn);
        RelativeLayout mCloseRL = dialog.findViewById(R.id.mView_closeRL);

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Confirming posts the logout request through LoginAsyncTask; its answer, success
                // or error, returns to the login screen. A fresh progress dialog replaces the
                // shared one, and the dialog closes in both cases.
                if (NetworkConnection.isConnected(DashboardActivity.this)) {
                    mProgressDialog = Utils.generateProgressDialog(mContext, false);
                    mProgressDialog.show();
                    String mEmpName = LiquidApplication.getUserEmail();
                    String userLogoutReqST = CommonInput.getUserLogoutReq(mEmpName);
                    String[][] logoutUrlNPost = {{LiquidApplication.getUserAPI(), userLogoutReqST}};
                    new LoginAsyncTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, logoutUrlNPost);
                } else {
                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                }
                dialog.dismiss();
            }
        });

        mCloseRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void sessionExpiryDialog(String message) {
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_logout);
        // The dialog is not cancelable and its close row is hidden, so the only way out is the
        // button, which opens the login screen and finishes this activity.
        dialog.setCancelable(false);
        TextView mMessageTV = dialog.findViewById(R.id.content_tv);
        mMessageTV.setText(message);
        ImageView mCloseIV = dialog.findViewById(R.id.close_iv);
        Button mCloseBtn = dialog.findViewById(R.id.logout_btn);
        mCloseBtn.setText(getResources().getString(R.string.close));
        RelativeLayout mCloseRL = dialog.findViewById(R.id.mView_closeRL);
        mCloseRL.setVisibility(View.GONE);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        mCloseRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void resetAction() {
        // Clears every new-purchase choice and broker value and restores the placeholders.
        // validateSchemeDetails, onItemSelected and the mobile click handler compare against the
        // scheme-name and mobile placeholder strings, so those texts must stay identical.
        mSchemeCode = "";
        mBankName = "";
        mMobileNo = "";
        mSchemePurchaseType = "";
        mSchemePlan = "";
        mSchemePurchaseThrough = "dashboard";
        mSchemeNameTV.setText("-- Select a Scheme Name --");
        // The payout spinner keeps only the placeholder until setUpPayoutSpinner refills it.
        dividendOptionList = new ArrayList<>();
        dividendOptionList.add("-- Select a Dividend Option --");
        updateSpinner(mDividendOptionSP, dividendOptionList);
        mBrokerDetailTV.setText("");
        mBrokerDetailRL.setVisibility(View.GONE);
        mBrokerView.setVisibility(View.GONE);
        mBrokerCode = "";
        mSubBrokerARNCode = "";
        mSubBrokerCode = "";
        mEUINDeclaration = "";
        mEUINNo = "";
        mBankNameTV.setText("-- Select Bank Name--");
        mAmountSB.setProgress(5);
        mAmountUnitTV.setText("");
        mMobileNoTV.setText("-- Select Mobile No --");
    }


    private void resetSchemeType(String subFundCode, String rlb, String plan) {
        try {
            // Highlights the button of the first scheme type whose code equals subFundCode. It
            // then moves the plan type bar to 0 for R or 10 for D, and the scheme plan bar to 0
            // for GROWTH or 10 for DIVIDEND; other values leave a bar where it was. Clearing
            // mResetSchemeTypeMode at the end lets later bar drags act again.
            if (schemeTypeObjectsList.size() > 0) {
                final int schemeButtonIds[] = {R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
                mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle);
                mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle);
                mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle);
                mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle);

                mSchemeTypeBTN1.setClickable(true);
                mSchemeTypeBTN2.setClickable(true);
                mSchemeTypeBTN4.setClickable(true);
                mSchemeTypeBTN3.setClickable(true);
                for (int scheme = 0; scheme < schemeTypeObjectsList.size(); scheme++) {
                    Button schemeButton = findViewById(schemeButtonIds[scheme]);
                    schemeButton.setText(schemeTypeObjectsList.get(scheme).getApiParameter().getmSchemeTypeShortName());
                }
                for (int scheme = 0; scheme < schemeTypeObjectsList.size(); scheme++) {
                    int id = schemeButtonIds[scheme];
                    if (TextUtils.equals(subFundCode, schemeTypeObjectsList.get(scheme).getApiParameter().getmParentSubFundCode())) {
                        if (id == R.id.scheme_type_btn1) {
                            mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
                            mSchemeTypeBTN1.setClickable(false);
                        } else if (id == R.id.scheme_type_btn2) {
                            mSchemeTypeBTN2.setBackgroundResource(R.drawable.dashboard_sky_blue_circle_solid);
                            mSchemeTypeBTN2.setClickable(false);
                        } else if (id == R.id.scheme_type_btn3) {
                            mSchemeTypeBTN3.setBackgroundResource(R.drawable.dashboard_red_circle_solid);
                            mSchemeTypeBTN3.setClickable(false);
                        } else if (id == R.id.scheme_type_btn4) {
                            mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
                            mSchemeTypeBTN4.setClickable(false);
                        }
                        break;
                    }
                }
                if (TextUtils.equals(rlb, "R")) {
                    mPlanTypeSB.setProgress(0);
                } else if (TextUtils.equals(rlb, "D")) {
                    mPlanTypeSB.setProgress(10);
                }
                if (TextUtils.equals(plan, "GROWTH")) {
                    mSchemePlanSB.setProgress(0);
                } else if (TextUtils.equals(plan, "DIVIDEND")) {
                    mSchemePlanSB.setProgress(10);
                }
                mResetSchemeTypeMode = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSuccessAction(String purchaseOrRedeem, String traxNo, String reasonMessage, String currentDate, String schemeName, String purchasedAmount, String responseCode, String responseMessage, String imps_flag, String respone_folio) {
        // Summary dialog for a finished or failed transaction. A responseCode of "success" picks
        // the success icon and a message for purchase or Redeem; any other code shows failure,
        // with the reason row only for a purchase with ERR064. For Redeem with imps_flag "Y", the
        // same IMPS message is used for both outcomes.
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation_summary);
        dialog.setCancelable(false);
        TableRow mFolioNoRow = dialog.findViewById(R.id.folio_no_row);
        TextView mtrxNoTV = dialog.findViewById(R.id.user_trxn_no_tv);
        TextView mDateTV = dialog.findViewById(R.id.date_tv);
        TextView mSchemeNameTV = dialog.findViewById(R.id.scheme_name_tv);
        TextView mPurchageMessageTV = dialog.findViewById(R.id.success_summary_message);
        TextView mAmountLabelTV = dialog.findViewById(R.id.amount_lablel_tv);
        TextView mPurchageAmountTV = dialog.findViewById(R.id.amount_tv);
        TextView mFolioNoTV = dialog.findViewById(R.id.folio_no_tv);
        TableRow mReasonRow = dialog.findViewById(R.id.reason_row);
        TextView mReasonMessageTV = dialog.findViewById(R.id.reason_tv);
        Button successCloseBtn = dialog.findViewById(R.id.sucess_summary_close);
        ImageView MessageType= dialog.findViewById(R.id.header_message_type);
        // The folio row is only shown for IMPS transactions
        mFolioNoRow.setVisibility(View.GONE);
        if(imps_flag.equals("Y")){
            mFolioNoRow.setVisibility(View.VISIBLE);
            mFolioNoTV.setText(respone_folio);
        }

        if (TextUtils.equals(responseCode, "success"))
        {
            MessageType.setImageResource(R.drawable.ic_success);
            if (TextUtils.equals(purchaseOrRedeem, "purchase"))
            {
                mPurchageMessageTV.setText(getResources().getString(R.string.invest_success_message));
            }
            else if (TextUtils.equals(purchaseOrRedeem, "Redeem"))
            {
                if(imps_flag.equals("Y"))
                {
                    mPurchageMessageTV.setText(getResources().getString(R.string.imps_title_success_fail_message));
                }
                else
                    {
                    mPurchageMessageTV.setText(getResources().getString(R.string.encash_success_message));
                }

            }
            mPurchageMessageTV.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            MessageType.setImageResource(R.drawable.ic_failure);
            mPurchageMessageTV.setTextColor(Color.RED);
            if (TextUtils.equals(purchaseOrRedeem, "purchase"))
            {
                mPurchageMessageTV.setText(getResources().getString(R.string.invest_failure_message));
                if (TextUtils.equals(responseCode, "ERR064"))
                {
                    mReasonRow.setVisibility(View.VISIBLE);
                    mReasonMessageTV.setText(reasonMessage);
                }
            }

            else if (TextUtils.equals(purchaseOrRedeem, "Redeem"))
            {
                if(imps_flag.equals("Y"))
                {
                    mPurchageMessageTV.setText(getResources().getString(R.string.imps_title_success_fail_message));
                }
                else
                    {
                        mPurchageMessageTV.setText(getResources().getString(R.string.encash_failure_message));
                    }
            }

        }
        mtrxNoTV.setText(traxNo);
        mDateTV.setText(currentDate);
        mSchemeNameTV.setText(schemeName);
        // Reads the field mRedemptionType: units and ALL UNITS relabel the amount as units.
        if (TextUtils.equals(mRedemptionType, "units")
                || TextUtils.equals(mRedemptionType, "ALL UNITS")) {
            mAmountLabelTV.setText(getResources().getString(R.string.unit_label));
        }
        mPurchageAmountTV.setText(purchasedAmount);



        successCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing always resets the payment area; only a success also clears the amount
                // bar.
                ResetPaymentSetup();

                if (TextUtils.equals(responseCode, "success"))
                {
                    mAmountSB.setProgress(5);
                    mAmountUnitTV.setText("");

                    // Reload the holdings after a successful redemption
                    if(TextUtils.equals(mTransactionType,"Redeem"))
                    {

                        getSchemeValuation(mParentSubFundCode);


                    }
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

  private void setUpPayoutSpinner(String payoutOption, String mParsedSelectedDividendOption) {
    // payoutOption is the scheme's payout rule. Z shows one disabled NOT APPLICABLE entry. Y or N
    // fixes the choice at position 1 or 2 and locks the spinner. X leaves it open and preselects
    // from mParsedSelectedDividendOption. Example: X with N selects position 2 and sets
    // mDividendOption to N. onItemSelected can later remap mDividendOption from the position
    // shown.
    mDividendOption = payoutOption;
    dividendOptionList.clear();
    dividendOptionList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.payout_option_array)));
    mDividendOptionSP.setAdapter(new SpinnerAdapter(mContext, dividendOptionList));
    if (TextUtils.equals(mDividendOption, "Z")) {
      dividendOptionList.clear();
      dividendOptionList.add("NOT APPLICABLE");
      mDividendOptionSP.setAdapter(new SpinnerAdapter(mContext, dividendOptionList, "transparent"));
      mDividendOptionSP.setClickable(false);
      mDividendOptionSP.setEnabled(false);
      mDividendOptionSP.setSelection(0);
      mDividendOption = "Z";
    } else if (TextUtils.equals(mDividendOption, "Y")) {
      mDividendOptionSP.setSelection(1);
      mDividendOptionSP.setClickable(false);
      mDividendOptionSP.setEnabled(false);
    } else if (TextUtils.equals(mDividendOption, "N")) {
      mDividendOptionSP.setSelection(2);
      mDividendOptionSP.setClickable(false);
      mDividendOptionSP.setEnabled(false);
    } else if (TextUtils.equals(mDividendOption, "X")) {
      mDividendOptionSP.setSelection(0);
      mDividendOptionSP.setClickable(true);
      mDividendOptionSP.setEnabled(true);
      if (TextUtils.equals(mParsedSelectedDividendOption, "N")) {
        mDividendOptionSP.setSelection(2);
        mDividendOption = "N";
      } else if (TextUtils.equals(mParsedSelectedDividendOption, "Y")) {
        mDividendOptionSP.setSelection(1);
        mDividendOption = "Y";
      } else {
        mDividendOptionSP.setSelection(0);
      }
    }
  }

  private void setupRecycleView(ArrayList<String> folioNoList1) {
    // Builds the drawer's folio list and registers this activity for picks. When the folio on
    // screen is in the list, the adapter is rebuilt with its index so that entry is marked.
    mFolioListAdapter = new SingleRecyclerViewAdapter(folioNoList1);
    mFolioListAdapter.notifyItemChanged(0);
    mFolioListRecyclerView.setAdapter(mFolioListAdapter);
    mFolioListRecyclerView.setHasFixedSize(true);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    final DividerVerticalItemDecoration itemDecoration = new DividerVerticalItemDecoration(this);
    mFolioListRecyclerView.addItemDecoration(itemDecoration);
    mFolioListRecyclerView.setLayoutManager(layoutManager);
    mFolioListAdapter.setOnItemClickListener(this);
    if (folioNoList1.contains(mFolioTV.getText().toString())) {
      int index = folioNoList1.indexOf(mFolioTV.getText().toString());
      mFolioListAdapter = new SingleRecyclerViewAdapter(folioNoList1, index);
      mFolioListRecyclerView.setAdapter(mFolioListAdapter);
      mFolioListAdapter.notifyItemChanged(index);
    }
  }

  private void getFolioNo() {
    // Re-enables both action buttons, then asks for the folio list by the user's email and PAN.
    // The answer acts on mFolioLoadingPosition and Folio_API_call, so callers set those first.
    if (NetworkConnection.isConnected(this)) {
      mPurchaseLayout.setEnabled(true);
      mPurchaseLayout.setClickable(true);
      mPurchaseLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
      mPurchaseTV.setTextColor(Color.BLACK);
      mRedemptionLayout.setEnabled(true);
      mRedemptionLayout.setClickable(true);
      mRedemptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
      mRedemptionTV.setTextColor(Color.BLACK);
      String folioNoRequest = CommonInput.getFolioNoReq(LiquidApplication.getUserEmail(), LiquidApplication.getUserPAN());
      String[] requestParam = {LiquidApplication.getTransactionAPI(), folioNoRequest};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getSchemeValuation(String parentSubFundCode) {
    // The folio comes from mFolioTV and the scheme type from the parameter, so the folio must be
    // on screen before this is called.
    String mFolioNo = mFolioTV.getText().toString().trim();
    if (NetworkConnection.isConnected(this)) {
      String requestParam1 = CommonInput.getSchemeValuation(LiquidApplication.getUserEmail(), LiquidApplication.getUserPAN(), parentSubFundCode, mFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), requestParam1};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_scheme_valuation_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getFolioNoValuation(String mFolioNo) {
    // Answered under the folio-valuation key, whose handler resets the lists and continues to bank
    // details.
    if (NetworkConnection.isConnected(this)) {
      String mFolioNoValuationReq = CommonInput.getFolioNoValuationReq(LiquidApplication.getUserEmail(), mFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), mFolioNoValuationReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getBankDetails(String mSelectedFolioNo, String mBankLoadingPosition) {

    // The tag is stored before sending because the bank-details answer branches on this field; a
    // second call before the first answer overwrites it. This helper shows no progress dialog
    // itself, but the answer dismisses the shared one.
    this.mBankLoadingPosition = mBankLoadingPosition;

    if (NetworkConnection.isConnected(this)) {
      String bankDetailsReq = CommonInput.getBankDetailsReq(mSelectedFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), bankDetailsReq};
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_bank_details_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void loadMobileNo() {
    if (NetworkConnection.isConnected(this)) {
      // Also overwrites mFolioNo with the folio text as shown, untrimmed.
      mFolioNo = mFolioTV.getText().toString();
      String mobileReq = CommonInput.getMobileReq(LiquidApplication.getUserEmail(), mFolioNo);
      String[] requestParam = {LiquidApplication.getTransactionAPI(), mobileReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_MOBILE_NO_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getSelectedFolioNoValuation(String selectedFolioNo) {
    // Same request as getFolioNoValuation but under another key; its handler reads only the minor
    // flag and then loads bank details tagged start.
    if (NetworkConnection.isConnected(this)) {
      String mSelectedFolioNoValuationReq = CommonInput.getFolioNoValuationReq(LiquidApplication.getUserEmail(), selectedFolioNo);
      String[] mSelectedFolioNoValuationParams = {LiquidApplication.getTransactionAPI(), mSelectedFolioNoValuationReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mSelectedFolioNoValuationParams);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void getLastTrxnBrokerDetails(String folioNumber, String schemeCode) {
    // Answered under liquid_get_last_broker_result_receiver; an error there only hides the broker
    // row.
    if (NetworkConnection.isConnected(this)) {
      String lastBrokerDetailsReq = CommonInput.getLastBrokerDetailsReq(folioNumber, schemeCode);
      String[] lastBrokerDetailsParams = {LiquidApplication.getTransactionAPI(), lastBrokerDetailsReq};
      mProgressDialog.show();
      new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "liquid_get_last_broker_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, lastBrokerDetailsParams);
    } else {
      Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
    }
  }

  private void uploadTransaction() {
    // Collects the transaction from the screen and validates it in order, stopping at the first
    // warning. A redemption then goes to the IMPS choice or the FATCA check. A purchase below its
    // minimum is refused; a dashboard plan R purchase goes to BrokerDialog first, and any other
    // purchase goes to the FATCA check.
    try {
      // A purchase with the amount bar on the redemption side (above 6) would hold units, so it is
      // refused and the bar is reset.
      if ((mAmountSB.getProgress() > 6) && (TextUtils.equals(mTransactionType, "Purchase"))) {
        Configuration.warningAlertDialog(mContext, "Select amount to Invest");
        mAmountSB.setProgress(5);
        mAmountUnitTV.setText("");
        return;
      }
      mFolioNo = mFolioTV.getText().toString();
      mSchemeCode = "";
      // The scheme code comes from the spinner's position or, with a single name, from entry 0 of
      // whichever list is filled.
      if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
        if (schemeValuationObjectsList.size() > 0) {
          int selectedSchemeCodePosition = mSchemeDetailSP.getSelectedItemPosition();
          mSchemeCode = schemeValuationObjectsList.get(selectedSchemeCodePosition).getApiParameter().getmSchemecode();
        } else if (schemeCodeDetailsResults.size() > 0) {
          int selectedSchemeCodePosition = mSchemeDetailSP.getSelectedItemPosition();
          mSchemeCode = schemeCodeDetailsResults.get(selectedSchemeCodePosition).getApiParameter().getmSchemeCode();
        }
      } else if (mSchemeNameTV.getVisibility() == View.VISIBLE) {
        if (schemeValuationObjectsList.size() > 0) {
          mSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode().trim();
        } else if (schemeCodeDetailsResults.size() > 0) {
          mSchemeCode = schemeCodeDetailsResults.get(0).getApiParameter().getmSchemeCode().trim();
        }
      }
      // Account fields come from mSelectedBankPosition, so BankDetailsList must hold that index.
      mAccountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
      mAccountType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
      mBankCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBank_code();
      mBankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
      mBankBranch = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getmBranch();
      mBankCity = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getCity();
      mRtgsCode = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getRtgs_code();
      mNeftIfsc = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getNeft_ifsc_code();
      // Grouping commas and the rupee sign are removed so the amount parses.
      mAmount = mAmountUnitTV.getText().toString().replaceAll("\\,", "").replaceAll("\\u20B9", "").trim();
      // With no cached numbers the fetch starts, but mMobileNo keeps its previous value, so the
      // mobile check below can still fail this time.
      if (mobileNoList.size() > 0) {
        mMobileNo = mobileNoList.get(mSelectedMobilePosition).trim();
      } else {
        loadMobileNo();
      }
      mPaymentMech = "WEB";
      trxntype = "P";
      double transactionAmount = 0;
      // ALL UNITS becomes "ALL" and leaves transactionAmount at 0, so the UPI limit below does not
      // apply to it. Example: "1,50,000" parses to 150000, which is over the UPI limit.
      if (mAmount.contains("ALL UNITS")) {
        mAmount = "ALL";
      } else if (!Configuration.isEmptyOrNull(mAmount)) {
        transactionAmount = Double.parseDouble(mAmount);
      }
      if (Configuration.isEmptyOrNull(mFolioNo)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Folio No");
      } else if (Configuration.isEmptyOrNull(mPlanType) && (schemeValuationObjectsList.size() == 0)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Plan Type");
      } else if (Configuration.isEmptyOrNull(mSchemePlan) && (schemeValuationObjectsList.size() == 0)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Scheme Plan");
      } else if (Configuration.isEmptyOrNull(mSchemeCode)) {
        Configuration.warningAlertDialog(mContext, "Please Select a SchemeCode");
      } else if (Configuration.isEmptyOrNull(mDividendOption)) {
        Configuration.warningAlertDialog(mContext, "Please Select a Dividend Option");
      } else if (Configuration.isEmptyOrNull(mAmount)) {
        Configuration.warningAlertDialog(mContext, "Please Enter Amount/Units");
      } else if (Configuration.isEmptyOrNull(mBankName) || TextUtils.equals(mBankName, "-- Select Bank Name--")) {
        Configuration.warningAlertDialog(mContext, "Please check Bank Name");
      } else if (Configuration.isEmptyOrNull(mMobileNo) || TextUtils.equals(mMobileNo, "-- Select Mobile No --")) {
        Configuration.warningAlertDialog(mContext, "Please Select Mobile No");
      } else if (TextUtils.equals(mPayType, "UPI") && (transactionAmount > 100000)) {
        Configuration.warningAlertDialog(mContext, "Maximum amount limit applicable for UPI Payment is Rs.100000.Please re-enter");
      } else if (TextUtils.equals(mTransactionType, "Redeem")) {
        String availableAmount = "";
        // The available amount and the IMPS flag come from the selected entry of whichever list
        // mSchemeLoadingAction names.
        if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_valuation_result_receiver")) {
          if (schemeValuationObjectsList.size() > 0) {
            int selectedSchemCodePosition = 0;
            if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
              selectedSchemCodePosition = mSchemeDetailSP.getSelectedItemPosition();
            }
            availableAmount = schemeValuationObjectsList.get(selectedSchemCodePosition).getApiParameter().getmAvailAmount();
            mIMPSRedemptionAllowed = schemeValuationObjectsList.get(selectedSchemCodePosition).getApiParameter().getmIMPSRedemptionAllowed();
          }
        } else if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_details_result_receiver")) {
          if (schemeCodeDetailsResults.size() > 0) {
            int selectedSchemCodePosition = 0;
            if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
              selectedSchemCodePosition = mSchemeDetailSP.getSelectedItemPosition();
            }
            availableAmount = schemeCodeDetailsResults.get(selectedSchemCodePosition).getApiParameter().getAvailAmount();
            mIMPSRedemptionAllowed = schemeCodeDetailsResults.get(selectedSchemCodePosition).getApiParameter().getmIMPSRedemptionAllowed();
          }
        }
        // Only an amount redemption is compared with the available amount. Example: 600 against an
        // available 500 warns and stops.
        if (TextUtils.equals(mRedemptionType, "amount")) {
          if (!Configuration.isEmptyOrNull(availableAmount)) {
            Double availableVal = Double.parseDouble(availableAmount);
            if (!Configuration.isEmptyOrNull(mAmount)) {
              Double redeemVal = Double.parseDouble(mAmount);
              if (redeemVal > availableVal) {
                Configuration.warningAlertDialog(mContext, "Entered Amount should be lesser than Available Amount " + Configuration.getFormattedAmountString(availableAmount));
                return;
              }
            }
          }
        }
        // When IMPS is allowed, RedemptionAlertDialog opens with mode 1 to let the user choose;
        // otherwise a normal redemption goes straight to the FATCA check.
        if (mIMPSRedemptionAllowed.equalsIgnoreCase("Y")) {
          new RedemptionAlertDialog().showDialog(this, this, 1);
        } else {
          trxntype = "R";
          checkFATCAStatus();
        }
      } else {
        String minAmount = "", schePlanType = "";
        if (schemeValuationObjectsList.size() > 0) {
          if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
            minAmount = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmPurchaseMinValue();
            schePlanType = schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getPlanType();
          } else {
            minAmount = schemeValuationObjectsList.get(0).getApiParameter().getmPurchaseMinValue();
            schePlanType = schemeValuationObjectsList.get(0).getApiParameter().getPlanType();
          }
        } else if (schemeCodeDetailsResults.size() > 0) {
          if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
            minAmount = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmNewPurchMinValue();
            schePlanType = schemeCodeDetailsResults.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getmPlanType();
          } else {
            minAmount = schemeCodeDetailsResults.get(0).getApiParameter().getmNewPurchMinValue();
            schePlanType = schemeCodeDetailsResults.get(0).getApiParameter().getmPlanType();
          }
        }
        // A purchase below the minimum is refused and the amount cleared. Example: a minimum of
        // 1000 and an amount of 500 warns.
        if (!Configuration.isEmptyOrNull(minAmount)) {
          Double minVal = Double.parseDouble(minAmount);
          if (!Configuration.isEmptyOrNull(mAmount)) {
            Double purchaseVal = Double.parseDouble(mAmount);
            if (purchaseVal < minVal) {
              Configuration.warningAlertDialog(mContext, "Entered Amount should be greater than Minimum Amount " + Configuration.getFormattedAmountString(minAmount));
              mAmountSB.setProgress(5);
              mAmountUnitTV.setText("");
              return;
            }
          }
        }
        // A dashboard purchase of plan type R goes through BrokerDialog first. Request code
        // INTENT_BROKER_SELECTION identifies that result. All other purchases go straight to the
        // FATCA check.

        if (TextUtils.equals(mSchemePurchaseThrough, "dashboard")
            && TextUtils.equals(schePlanType, "R")) {
          Intent brokerIntent = new Intent(getApplicationContext(), BrokerDialog.class);
          brokerIntent.putExtra("extra_broker_loading_type", "buy_new_scheme");
          brokerIntent.putExtra("extra_broker_code", mBrokerDetailTV.getText().toString().trim());
          brokerIntent.putExtra("folio_no", mFolioNo);
          brokerIntent.putExtra("scheme_code", mSchemeCode);
          startActivityForResult(brokerIntent, Constants.INTENT_BROKER_SELECTION);
        } else {
          trxntype = "P";
          checkFATCAStatus();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    public void proceedInstaRedeem() {
        // Insta (IMPS) redemption: marks IR and opens InstaRedemptionDialog with both lists, the
        // selected position and, when the bar is on the amount side, the amount text. Its answer
        // is request code 13.
        String selectedAmtType = "";
        mRedemptionSelect = "IR";
        if (mAmountSB.getProgress() == 0) {
            selectedAmtType = mAmountUnitTV.getText().toString();
        } else {
            mAmountSB.getProgress();
        }

        int selectedPosition = 0;
        // The position is the spinner's only when the list named by mSchemeLoadingAction is
        // non-empty and the spinner is shown; otherwise it is 0.
        if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_valuation_result_receiver")) {
            if (schemeValuationObjectsList.size() > 0 && mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                selectedPosition = mSchemeDetailSP.getSelectedItemPosition();
            }
        } else if (TextUtils.equals(mSchemeLoadingAction, "liquid_scheme_details_result_receiver")) {
            if (schemeCodeDetailsResults.size() > 0 && mSchemeDetailSP.getVisibility() == View.VISIBLE) {
                selectedPosition = mSchemeDetailSP.getSelectedItemPosition();
            }
        }

        Intent insta_redeem_intent = new Intent(getApplicationContext(), InstaRedemptionDialog.class);
        insta_redeem_intent.putExtra("scheme_action_type", mSchemeLoadingAction);
        insta_redeem_intent.putExtra("extra_selected_position", String.valueOf(selectedPosition));
        insta_redeem_intent.putParcelableArrayListExtra("scheme_code_valuation_list", schemeCodeDetailsResults);
        insta_redeem_intent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
        insta_redeem_intent.putExtra("folio_no", mFolioNo);
        insta_redeem_intent.putExtra("scheme_code", mSchemeCode);
        insta_redeem_intent.putExtra("selected_amount_type", selectedAmtType);

        startActivityForResult(insta_redeem_intent, 13);
    }

    public void proceedRedeem(int mode) {
        // Normal redemption: mode 1 goes straight to the FATCA check with the values
        // uploadTransaction collected, and mode 2 opens RedeemDialog, answered as request code 12.
        // Other modes only mark R.
        mRedemptionSelect = "R";
        if (mode == 1) {
            trxntype = "R";
            checkFATCAStatus();
        } else if (mode == 2) {
            Intent redeem_intent = new Intent(getApplicationContext(), RedeemDialog.class);
            redeem_intent.putParcelableArrayListExtra("response_list", schemeValuationObjectsList);
            redeem_intent.putParcelableArrayListExtra("bank_detail_response_list", BankDetailsList);
            redeem_intent.putParcelableArrayListExtra("scheme_type_response_list", schemeTypeObjectsList);
            startActivityForResult(redeem_intent, 12);
        }

    }

    public void closeRedeem() {
        // Leaving a redemption choice resets the amount bar and reloads the valuation of the
        // current scheme type.
        mAmountSB.setProgress(5);
        mAmountUnitTV.setText("");
        getSchemeValuation(mParentSubFundCode);


    }

    private void checkFATCAStatus() {
        // First server step before any upload; its answer starts the PAN/Aadhaar seeding check and
        // then the OTP. mFolioNo and trxntype must be set before this is called.
        String checkfactcastatus = CommonInput.getFactcaStatusReq(mFolioNo, trxntype);
        String[] urlParams = {LiquidApplication.getTransactionAPI(), checkfactcastatus};
        if (NetworkConnection.isConnected(this)) {
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION",
                    "liquid_fatca_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    urlParams);
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }
    }

    private void getOTP() {
        // An IMPS insta redemption includes the amount in the OTP request; other transactions send
        // only the folio and mobile. The request goes to the user API rather than the transaction
        // API.
        if (NetworkConnection.isConnected(this)) {
            String folioNo = mFolioTV.getText().toString().trim();
            String getOtpParams = "";
            if (mIMPSRedemptionAllowed.equals("Y") && mRedemptionSelect.equalsIgnoreCase("IR")) {
                getOtpParams = CommonInput.getOTPIMPSPOSTReq(LiquidApplication.getUserEmail(),
                        folioNo, mMobileNo, mAmount, "N");
            } else {
                getOtpParams = CommonInput.getOTPPOSTReq(LiquidApplication.getUserEmail(),
                        folioNo, mMobileNo, "N");
            }
            String[] urlParams = {LiquidApplication.getUserAPI(), getOtpParams};
            mProgressDialog.show();
            new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION",
                    "liquid_get_otp_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    urlParams);
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }

    }

    private boolean validateSchemeDetails() {
        // Plan type, scheme plan and scheme name are required only for a new purchase or an unset
        // purchase type; with additional_purchase it returns true without checks. Each failure
        // shows one warning, checked in that order.
        String lpFund = mSchemeNameTV.getText().toString().trim();
        boolean bFlag = false;
        // With the spinner shown, the name checked is the string form of the selected list entry.
        if (mSchemeDetailSP.getVisibility() == View.VISIBLE) {
            if (schemeValuationObjectsList.size() > 0) {
                lpFund = schemeValuationObjectsList.get(mSchemeDetailSP.
                        getSelectedItemPosition()).toString().trim();
            } else if (schemeCodeDetailsResults.size() > 0) {
                lpFund = schemeCodeDetailsResults.get(mSchemeDetailSP.
                        getSelectedItemPosition()).toString().trim();
            }

        }
        if (Configuration.isEmptyOrNull(mPlanType) &&
                (TextUtils.equals(mSchemePurchaseType, "new_purchase") ||
                        Configuration.isEmptyOrNull(mSchemePurchaseType))) {
            Configuration.warningAlertDialog(mContext, "Please Select a Plan Type");
        } else if (Configuration.isEmptyOrNull(mSchemePlan) &&
                (TextUtils.equals(mSchemePurchaseType, "new_purchase") ||
                        Configuration.isEmptyOrNull(mSchemePurchaseType))) {
            Configuration.warningAlertDialog(mContext, "Please Select a Scheme Plan");
        } else if ((Configuration.isEmptyOrNull(lpFund) ||
                TextUtils.equals(lpFund, "-- Select a Scheme Name --"))
                && (TextUtils.equals(mSchemePurchaseType, "new_purchase") ||
                Configuration.isEmptyOrNull(mSchemePurchaseType))) {
            Configuration.warningAlertDialog(mContext, "Please Select a SchemeCode");
        } else {
            bFlag = true;
        }
        return bFlag;
    }

    private void selectPaymentOption() {
        // validateUpperFields runs first. Net banking then needs a gateway, B or P. DC needs a
        // card number of at least 19 characters (16 digits and three dashes), a 7-character
        // MM/YYYY expiry and a 3-digit CVV. UPI goes straight on. An empty mPayType, as after
        // ResetPaymentSetup, matches no branch, and nothing happens.
        String cardNumber = mCardNumberET.getText().toString().trim();
        String validThru = mValidThruET.getText().toString().trim();
        String cvvNumber = mCvvET.getText().toString().trim();
        boolean bFlag = validateUpperFields();
        if (!bFlag) {
            return;
        }
        if (!TextUtils.equals(mPayType, "UPI")) {
            if (Configuration.isEmptyOrNull(mCardType)
                    && TextUtils.equals(mPayType, "NB")) {
                Configuration.warningAlertDialog(mContext,
                        "Please select payment gateway");
            } else if (TextUtils.equals(mPayType, "NB") && TextUtils.equals(mCardType, "B")) {
                uploadTransaction();
            } else if (TextUtils.equals(mPayType, "NB") && TextUtils.equals(mCardType, "P")) {
                uploadTransaction();
            } else if (TextUtils.equals(mPayType, "DC")) {
                if (TextUtils.isEmpty(cardNumber)) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter your Card number");
                    mCardNumberET.requestFocus();
                } else if (cardNumber.length() < 19) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter valid Card number.");
                    mCardNumberET.requestFocus();
                } else if (TextUtils.isEmpty(validThru)) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter Expiry date");
                    mValidThruET.requestFocus();
                } else if (validThru.length() < 7) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter valid Expiry date.");
                    mValidThruET.requestFocus();
                } else if (TextUtils.isEmpty(cvvNumber)) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter CVV.");
                    mCvvET.requestFocus();
                } else if (cvvNumber.length() < 3) {
                    Configuration.warningAlertDialog(mContext,
                            "Please enter valid CVV.");
                    mCvvET.requestFocus();
                } else {
                    uploadTransaction();
                }
            }

        } else { //UPI_PAY(PayType)
            uploadTransaction();
        }
    }

    private boolean validateUpperFields() {
        // Checks the scheme details first, then a payout choice, then an amount or units label;
        // the first failure warns and returns false.
        boolean lpFlag = validateSchemeDetails();
        String amountUnits = mAmountUnitTV.getText().toString().trim();
        if (lpFlag && Configuration.isEmptyOrNull(mDividendOption)) {
            lpFlag = false;
            Configuration.warningAlertDialog(mContext, "Please Select a Dividend Option");
        } else if (lpFlag && Configuration.isEmptyOrNull(amountUnits)) {

            lpFlag = false;
            Configuration.warningAlertDialog(mContext, "Please Enter Amount/Units");
            mAmountUnitTV.setText("");
        }
        return lpFlag;
    }

    private void payUsingPaytmUpi(String mUrl) {
        // Opens the deep link with ACTION_VIEW. When some app can handle it, every matching app is
        // offered in the bottom sheet; otherwise a Snackbar's OK shows the summary with the
        // current mModes.
        Uri uri = Uri.parse(mUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        PackageManager packageManager = getPackageManager();
        if (intent.resolveActivity(getPackageManager()) != null) {
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

            showApps(activities, intent);
        } else {
            Snackbar snackbar = Snackbar.make(mParentScroll, "No Apps can perform this action", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.ok_button, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSuccessAction("purchase", mUserTRXNNo, mMessage, mPurchaseDateTime, mLongName, mAmount,
                            mModes, mRedemptionType, "N", "");
                }
            });
            snackbar.show();
        }
    }

    private void upiPaymentDataOperation(String result) {

        // Parses the UPI app's response as &-separated key=value pairs, dropping pairs without a
        // value; a value containing "=" is cut at that character. Example:
        // "txnId=1&Status=SUCCESS&txnRef=2" gives Status SUCCESS and mPgStatus Y. The status is
        // then posted and answered under liquid_trxn_updation_result_receiver. A response without
        // "&" posts nothing and shows the network warning.
        if (NetworkConnection.isConnected(this)) {
            if (result.contains("&")) {
                String[] lpArrResult = result.split("&");
                HashMap<String, String> hm = new HashMap<>();
                for (String resultPair : lpArrResult) {
                    String[] keyValue = resultPair.split("=");
                    if (keyValue.length > 1) {
                        hm.put(keyValue[0], keyValue[1]);
                    }
                }
                if (hm.size() > 0) {
                    String status = hm.get("Status");
                    String txnId = hm.get("txnId");
                    String txnRef = hm.get("txnRef");
                    // Reset to N first so an earlier success cannot carry into this update.
                    mPgStatus = "N";
                    if (TextUtils.equals(status, "SUCCESS")) {
                        mPgStatus = "Y";
                    }

                    String updateTrxn = CommonInput.updateUPIStatus(mFolioNo, mSchemeCode, status, txnId, "", mAmount, mPgStatus, mUserTRXNNo);
                    String[] urlParams = {LiquidApplication.getTransactionAPI(), updateTrxn};
                    appsBottomSheet.dismiss();
                    mProgressDialog.show();
                    if (NetworkConnection.isConnected(this)) {
                        new CommonAsynTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION",
                                "liquid_trxn_updation_result_receiver").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                urlParams);
                    } else {
                        Configuration.warningAlertDialog(mContext,
                                "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                    }
                }
            } else {
                Configuration.warningAlertDialog(mContext,
                        "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
            }
        } else {
            Configuration.warningAlertDialog(mContext,
                    "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void updateSpinner(Spinner mSchemeDetailSP, ArrayList<String> codeDetailsResults) {
        // Replaces the spinner's adapter with a new one over the given list.
        SpinnerAdapter schemeTypeAdapter = new SpinnerAdapter(mContext, codeDetailsResults);
        mSchemeDetailSP.setAdapter(schemeTypeAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back only closes the drawer. super is not called, so back never leaves the dashboard.
        drawerLayout.closeDrawer(Gravity.START);
        folioStateOpen = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        super.onDestroy();
        unregisterReceiver(mLiquidResultReceiver);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    private void showApps(List<ResolveInfo> activities, Intent intent) {
        // The sheet's button reports cancellation to any registered listener and closes the sheet.
        View.OnClickListener btnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackTransactionCancelled();
                if (appsBottomSheet != null) {
                    appsBottomSheet.dismiss();
                }

            }
        };
        appsBottomSheet = new AppsBottomSheet(activities, intent, btnClickListener);
        appsBottomSheet.show(getSupportFragmentManager(), "Pay Using");
    }

    private boolean isListenerRegistered() {
        // The callbacks below reach the listener only when one is registered in Singleton.
        return Singleton.getInstance().isListenerRegistered();
    }


    private void callbackTransactionSuccess() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionSuccess();
        }
    }

    private void callbackTransactionSubmitted() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionSubmitted();
        }
    }

    private void callbackTransactionFailed() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionFailed();
        }
    }

    private void callbackTransactionCancelled() {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionCancelled();
        }
    }

    private void callbackTransactionComplete(TransactionDetails response) {
        if (isListenerRegistered()) {
            singleton.getListener().onTransactionCompleted(response);
        }
    }
}
