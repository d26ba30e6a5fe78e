package com.norvitro.ux.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.norvitro.Singleton;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.ux.fragments.AppsBottomSheet;

import java.util.ArrayList;

/**
 * Dashboard screen. Holds the constants and the fields for the screen views,
 * dialogs, lists and transaction values used by the dashboard.
 */
public class DashboardActivity extends AppCompatActivity  implements View.OnClickListener,SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {

    /**
     * Public and static, so the list is shared across instances and can be replaced or modified
     * from other classes; it stays null until something assigns it.
     */
    public static ArrayList<String> folioList;
    /**
     * None of these has an initializer, so each is null until it is assigned.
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
            mDeepLink, mIMPSRedemptionAllowed;
    public SingleRecyclerViewAdapter mFolioListAdapter;
    private EditText mCvvET, mValidThruET, mCardNumberET;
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

    private LinearLayout mUpiLL,
            mPaymentModeLL,
            mNetbankingLL,
            mCardDetailsLL,
            mCardBankLL,
            mBillDeskLL;

    private ImageView mEditMobileIV;

    private RecyclerView mFolioListRecyclerView;

    private DrawerLayout drawerLayout;

    private RelativeLayout mCardTypeRL, mBankNameRL;
    private View mBrokerView, mNetbankingSelectView, mUpiSelectView;
    private Spinner mSchemeDetailSP, mDividendOptionSP;
    private ProgressDialog mProgressDialog;
    private Dialog dialog;
    private Button mSchemeTypeBTN1, mSchemeTypeBTN2, mSchemeTypeBTN3, mSchemeTypeBTN4, mUpiBTN, mNetbankingBTN, mReceiptBTN;
    private SeekBar mAmountSB, mPlanTypeSB, mSchemePlanSB;
    private LinearLayout mPurchaseLayout,
            mRedemptionLayout,
            mSchemeSelectionLayout,
            mSchemeValuationLayout, mPaytmLL;

    private ImageView mPaytmTickIV, mBillDeskTickIV;

    private RelativeLayout mBrokerDetailRL;

    private ArrayList<String> mobileNoList;
    private ArrayList<String> mobileNoMaskList;
    /**
     * Package-private rather than private, so other classes in this package can reach it.
     */
    ArrayList<String> banknameDetailList;
    private ArrayList<String> schemeNameList;


    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;

    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    private ArrayList<ValuationDetailResult> folioValuationObjectList;
    private ArrayList<String> dividendOptionList;
    private ArrayList<String> dataList;


    private int keyDel;

    private AlertDialog mAlertDialog;
    private AppsBottomSheet appsBottomSheet;

    private Singleton singleton;

    /**
     * These start as empty strings rather than null, so string calls on them are safe before they
     * are assigned.
     */
    private String mBrokerCode = "", mSubBrokerARNCode = "", mSubBrokerCode = "", mEUINNo = "", mEUINDeclaration = "";

    private Context mContext;

    /**
     * A compile-time constant, so classes that reference it get the value copied in; changing it
     * means recompiling those classes too.
     */
    public static final int UPI_PAYMENT = 0;
    private boolean isWelcomeDialogVisible = false;
    private String mTempPlanType = "";
    /**
     * Static, so this flag is shared by every instance of the screen and keeps its value for as
     * long as the class stays loaded, not just for one activity.
     */
    static Boolean Folio_API_call = false;
    /**
     * Static like the folio flag above, and shared the same way across instances.
     */
    static Boolean mobile_no_API_call = false;

    private String mResetSchemeTypeMode = "", mNomineeValidStatus, mDisclaimerUrl, mDisclaimerFlag;

    /**
     * Declared as a boxed Boolean with no initializer, so it starts null; unboxing it before it is
     * assigned throws NullPointerException.
     */
    private Boolean folioStateOpen;

    ArrayList<BankdetailsResult> BankDetailsList;
    ArrayList<String> mBankDetailDebitList;

    String cardTemp;

    private LinearLayout mContactUs;
    private ScrollView mParentScroll;
    private String mOTPCallDuration, mOTPSmsDuration, mOrderId, mPgStatus = "N";

    /**
     * The payment-mode flags all start false.
     */
    private boolean isNetBanking = false;
    private boolean isDebitCard = false;
    private boolean isUPI = false;
    private boolean isBillDesk = false;
    /**
     * Both selections start at index 0, the first entry of their lists.
     */
    private int mSelectedBankPosition = 0, mSelectedMobilePosition = 0;

    private String mMinorflag;
    private String mMinorStatus;
    private String mMinorWhiteListflag;

    private CheckBox cb_minor;
    private String mRedemptionSelect = "", mRiskoFlag;

    private boolean mExistingInvestor = false;
}
