package com.norvitro.ux.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.Singleton;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

/**
 * Dashboard screen. An existing investor sees the valuation of their first folio. A new customer
 * gets folio numbers loaded and, when flagged, a NAV cut-off notice.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener,
        SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {
    private ProgressDialog mProgressDialog;
    private Context mContext;
    private LinearLayout mRedemptionLayout;
    private boolean mExistingInvestor = false;
    private String mRiskoFlag;
    private TextView mFolioTV, mBankNameTV, mMobileNoTV, mCurrentValueTV, mCostValueTV, mUnitsTV, mRedemptionTV;
    private Button mNetbankingBTN, mUpiBTN;
    private String mIMPSRedemptionAllowed;
    private String mSchemeLoadingAction;
    private String mSchemePurchaseType;
    private String mSchemePurchaseThrough;
    private String mDisclaimerFlag;
    private String mDisclaimerUrl;
    private AlertDialog mAlertDialog;
    private String mTermsAndConUrl;
    private String mParentSubFundCode;
    private Boolean folioStateOpen;
    private String mFolioLoadingPosition;
    ArrayList<String> banknameDetailList;
    private String Email_id, Mobile_no;
    ArrayList<BankdetailsResult> BankDetailsList;
    private ArrayList<String> mobileNoList, mobileNoMaskList, dividendOptionList, schemeNameList;
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList ; // Recieving Valuation
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList ; // Recieving SchemeType Objects
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults ; // Recieving Scheme Objects
    public static ArrayList<String> folioList ;
    private Singleton singleton;

    //region -----Dialog-----

    //region -----Dialog Disclaimer-----
    private void showDialogDisclaimer() {
        // Only one dialog is tracked in mAlertDialog. Any open one is dismissed before the field
        // is overwritten below, so it is not left showing without a reference.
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

        // The dialog cannot be cancelled, so the close icon is the only way out. For an existing
        // investor that means onWelcomePortFolio() is always reached.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view);
        mAlertDialog = dialogBuilder.show();
    }
    //endregion

    //region -----Receipt Dialog-----
    private void showDialogReceipt() {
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
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_nav_cutoff_disclaimer, null);

        TextView mNavMsgTV = view.findViewById(R.id.nav_msg_tv);
        mNavMsgTV.setClickable(true);
        // Without LinkMovementMethod the anchor built from HTML below would render but not respond
        // to taps.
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

            // get(0) throws if the bank list is empty. The catch below then also skips the three
            // scheme fields set at the end, so they stay unset.
            String bankname1 = banknameDetailList.get(0);
            bankname1 = bankname1.trim();
            mBankNameTV.setText(bankname1);

            // Both lists are created empty just here, so the size check below goes to
            // loadMobileNo().
            mobileNoList = new ArrayList<String>();
            mobileNoMaskList = new ArrayList<String>();

            if (mobileNoList.size() > 0) {
                //setText
                mMobileNoTV.setText(mobileNoMaskList.get(0).trim());
            } else {
                loadMobileNo();
            }

            // These strings describe how a later scheme load and purchase start from this screen:
            // an additional purchase made from the dashboard.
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
        // Keeps the soft keyboard hidden when the dashboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_dashboard);
        // The receiver is registered before the valuation and folio requests further down are
        // started, so their results can reach it.
        registerReceiver(mLiquidResultReceiver, new IntentFilter("com.liquid.LIQUID_SCHEME_RECEIVER_ACTION"));
        // Set before any dialog is built, because the dialog builders use mContext.
        mContext = this;
        //Progress
        mProgressDialog = Utils.generateProgressDialog(this, false);

        singleton = Singleton.getInstance();

        //init Views
        initViews();
        folioStateOpen = false;

        // Every list and flag below is only set when extras are present. Without them the screen
        // keeps just the views from initViews().
        if (getIntent().getExtras() != null) {

            folioList = new ArrayList<>();
            mobileNoList = new ArrayList<String>();
            dividendOptionList = new ArrayList<>();

            schemeValuationObjectsList = new ArrayList<ValuationDetailResult>();
            schemeCodeDetailsResults = new ArrayList<SchemeCodeDetailsResult>();
            schemeTypeObjectsList = new ArrayList<SchemeTypeDetailResult>();
            BankDetailsList = new ArrayList<BankdetailsResult>();

            // These calls replace the lists created just above. Both keys are expected in the
            // extras, because size() is called on the lists below.
            schemeValuationObjectsList = getIntent().getExtras().getParcelableArrayList("response_list");
            schemeTypeObjectsList = getIntent().getExtras().getParcelableArrayList("scheme_type_response_list");
            mDisclaimerFlag = getIntent().getExtras().getString("disclaimer_enable");
            mDisclaimerUrl = getIntent().getExtras().getString("disclaimer_msg");
            Email_id = getIntent().getExtras().getString("emailid");
            Mobile_no = getIntent().getExtras().getString("mobilenumber");

            //Disabled Payment Button
            mNetbankingBTN.setClickable(false);
            mUpiBTN.setClickable(false);

            if (schemeTypeObjectsList.size() > 0) {
                setSchemeType();
            }
            schemeNameList = new ArrayList<>();

            // A non-empty valuation list marks an existing customer. Only the first entry fills
            // the summary fields.
            if (schemeValuationObjectsList.size() > 0) { // EXISTING CUSTOMER

                //set currency
                mCostValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmAmount()));
                mCurrentValueTV.setText(Configuration.getFormattedAmountStringWithoutSymbol(schemeValuationObjectsList.get(0).getApiParameter().getmCurrentMarketValue()));
                //set units
                mUnitsTV.setText(schemeValuationObjectsList.get(0).getApiParameter().getmAvilUnits());
                //set folio number
                mFolioTV.setText(schemeValuationObjectsList.get(0).getApiParameter().getmFolioNo());

                mRiskoFlag = schemeValuationObjectsList.get(0).getApiParameter().getRiskoMeterPath();
                mIMPSRedemptionAllowed = schemeValuationObjectsList.get(0).getApiParameter().getmIMPSRedemptionAllowed();
                String mAvailAmount = schemeValuationObjectsList.get(0).getApiParameter().getmAvailAmount();
                mTermsAndConUrl = schemeValuationObjectsList.get(0).getApiParameter().getmTermsandConUrl();
                mParentSubFundCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode();

                // The terms URL is also stored application-wide so other screens can read it.
                LiquidApplication.setmTermsAndCon(mTermsAndConUrl);

                // A null or empty amount leaves the redemption button in its layout's default
                // state. Any other value must be numeric, because parseDouble is not guarded.
                if (!Configuration.isEmptyOrNull(mAvailAmount)) {
                    Double mAvaialbleAmountValue = Double.parseDouble(mAvailAmount);

                    // An available amount that parses to zero, such as "0.00", disables redemption
                    // and greys it out. Any other value, including a negative one, enables it.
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

                // The progress dialog is shown before the first folio's valuation is requested.
                mProgressDialog.show();
                getSelectedFolioNoValuation(schemeValuationObjectsList.get(0).getApiParameter().getmFolioNo()); //For existing investor we are showing First Folio Valuation Information
                // This flag decides whether closing the disclaimer dialogs goes on to
                // onWelcomePortFolio().
                mExistingInvestor = true;
            } else {  // NEW CUSTOMER
                mFolioLoadingPosition = "start";

                getFolioNo();
                mExistingInvestor = false;
                // TextUtils.equals accepts null, so a missing flag just skips the dialog. It opens
                // only for an exact "Y" and only for new customers. Since mExistingInvestor is
                // false by now, closing it does not open the portfolio.
                if (TextUtils.equals(mDisclaimerFlag, "Y")) {
                    showDialogNAVCutOffDisclaimer();
                }
            }
        }
    }
    //endregion
}
