package com.norvitro.ux.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.norvitro.ContactUsActivity;
import com.norvitro.R;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.SchemeCodeDetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Utils;
import com.norvitro.ux.dialog.BrokerDialog;
import com.norvitro.ux.dialog.BuyNewScheme;
import com.norvitro.ux.dialog.MobileNoDialog;
import com.norvitro.ux.dialog.TandCDialog;

import java.util.ArrayList;

/**
 * Dashboard screen that routes every click on it through onClick: logout, folio drawer,
 * complaints, the four scheme-type buttons, purchase or redeem checks for minor holders, payment
 * mode and provider choice, and pickers for mobile number, bank, scheme and broker.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {
    /**
     * Static, so a folio list loaded once is shared by every instance of this activity and reused
     * by later folio and complaint clicks.
     */
    public static ArrayList<String> folioList;
    static Boolean Folio_API_call = false;
    private String mParentSubFundCode;
    private EditText mCardNumberET, mValidThruET, mCvvET;
    private String mPanNumber;
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    private Context mContext;
    private Button mSchemeTypeBTN1, mSchemeTypeBTN2, mSchemeTypeBTN3, mSchemeTypeBTN4;
    private Button mNetbankingBTN, mUpiBTN;
    private View mNetbankingSelectView, mUpiSelectView;
    private String mCardType;
    private LinearLayout mPaymentModeLL, mBillDeskLL, mPaytmLL, mCardDetailsLL;
    private RelativeLayout mBankNameRL;
    private ImageView mBillDeskTickIV, mPaytmTickIV;
    private ArrayList<SchemeCodeDetailsResult> schemeCodeDetailsResults;
    private String mMinorWhiteListflag, mMinorStatus;
    private CheckBox cb_minor;
    private String mPayType;
    private boolean isNetBanking = false;
    private boolean isDebitCard = false;
    private boolean isUPI = false;
    private Boolean folioStateOpen;

    private DrawerLayout drawerLayout;

    private String mTransactionType;
    private String Email_id;
    private String Mobile_no;
    private TextView mMobileNoTV, mBrokerDetailTV, mFolioTV;

    private ArrayList<String> mobileNoList;
    private ArrayList<String> mobileNoMaskList;
    ArrayList<String> banknameDetailList;
    private String mPlanType;

    private ProgressDialog mProgressDialog;

    private String mFolioLoadingPosition;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_logout_iv:
                sessionClearDialog();
                break;

            case R.id.dialog_view:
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

                // For a minor holder, redeem is refused only when the whitelist flag is exactly
                // "N". Any other value, null included, goes on to uploadTransaction.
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
                mTransactionType = "Purchase";

                // For a minor holder, purchase needs the declaration box ticked when the whitelist
                // flag is "Y" or "N". Any other flag value goes straight to payment without it.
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
                cb_minor.setVisibility(View.GONE);
                if (!folioStateOpen) {
                    drawerLayout.openDrawer(Gravity.START);
                    folioStateOpen = true;
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                    folioStateOpen = false;
                }
                drawerLayout.openDrawer(Gravity.START);
                // An empty cached list triggers a fetch. mFolioLoadingPosition is set before
                // getFolioNo so that value is already in place when the fetch runs.
                if (folioList.size() > 0) {
                    Utils.dismissProgressDialog(mProgressDialog);
                    setupRecycleView(folioList);
                } else {
                    mFolioLoadingPosition = "setting_click";
                    getFolioNo();

                }

                break;
            case R.id.raise_complaint:
                // When no folios are cached, Folio_API_call is set before fetching them. Otherwise
                // it is cleared and ContactUsActivity opens with the folios, mobile and email.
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
            // UPI stop responding to clicks before the fund code is passed to CommonAsync.
            case R.id.scheme_type_btn1:
                mNetbankingBTN.setClickable(false);
                mUpiBTN.setClickable(false);
                onClearBtnBackground(R.id.scheme_type_btn1);
                mParentSubFundCode = schemeTypeObjectsList.get(0).getApiParameter().getmParentSubFundCode();
                mPanNumber = schemeTypeObjectsList.get(0).getApiParameter().getmSchemeTypePanNumber();
                CommonAsync(mParentSubFundCode);
                // Set after onClearBtnBackground so the selected style is applied last.
                mSchemeTypeBTN1.setBackgroundResource(R.drawable.dashboard_green_circle_solid);
                mSchemeTypeBTN1.setTextColor(Color.BLACK);
                // Clears any payment choice made under the previously selected fund.
                ResetPaymentSetup();
                break;

            case R.id.scheme_type_btn2:
                mNetbankingBTN.setClickable(false);
                mUpiBTN.setClickable(false);
                onClearBtnBackground(R.id.scheme_type_btn2);
                mParentSubFundCode = schemeTypeObjectsList.get(1).getApiParameter().getmParentSubFundCode();
                mPanNumber = schemeTypeObjectsList.get(1).getApiParameter().getmSchemeTypePanNumber();
                CommonAsync(mParentSubFundCode);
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
                CommonAsync(mParentSubFundCode);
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
                CommonAsync(mParentSubFundCode);
                mSchemeTypeBTN4.setTextColor(Color.BLACK);
                mSchemeTypeBTN4.setBackgroundResource(R.drawable.dashboard_yellow_circle_solid);
                ResetPaymentSetup();
                break;
            case R.id.mobile_no_tv:
                // Loads numbers only while the field still shows the placeholder. The text must
                // match it exactly after trimming.
                if (TextUtils.equals(mMobileNoTV.getText().toString().trim(), "-- Select Mobile No --")) {
                    loadMobileNo();
                }
                break;
            case R.id.scheme_name_iv: {
                // Parent fund code is taken from the first valuation entry, then the first scheme
                // code entry, then the code from the last scheme-type button pressed.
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
                // Shares request code 4 with the mobile picker. The two differ only by the
                // "dashbord_type" extra.
                if (banknameDetailList.size() > 0) {
                    Intent intent = new Intent(mContext, MobileNoDialog.class);
                    intent.putExtra("dashbord_type", "BankName");
                    intent.putStringArrayListExtra("bank_name_list_data", banknameDetailList);
                    startActivityForResult(intent, 4);
                }

                break;
            case R.id.btn_netbanking:

                // Reset runs first because it clears mPayType and disables BillDesk and Paytm. The
                // lines after it must set the new mode and re-enable them.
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

            // Both branches hide the bank row, but onBillDeskSelection then shows it again, so it
            // ends up visible either way.
            case R.id.billdesk_layout:
                mCardType = "B";
                if (isNetBanking) {
                    mBankNameRL.setVisibility(View.GONE);
                } else {
                    mBankNameRL.setVisibility(View.GONE);
                }
                onBillDeskSelection();
                break;

            // Card details are shown only when neither the net banking nor the UPI flag is set.
            case R.id.paytm_layout:
                mCardType = "P";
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
                // The picker opens only when there is more than one number. It is given the masked
                // list, not the raw numbers.
                if (mobileNoList.size() > 1) {
                    Intent intent = new Intent(mContext, MobileNoDialog.class);
                    intent.putExtra("dashbord_type", "Mobile");
                    intent.putStringArrayListExtra("mobile_no_list_data", mobileNoMaskList);
                    startActivityForResult(intent, 4);
                }

                break;

            case R.id.broker_detail_iv:
                // Only plan type "R" opens the broker picker. It reads the first valuation entry,
                // so schemeValuationObjectsList must not be empty here.
                if (TextUtils.equals(mPlanType, "R")) {
                    Intent intent = new Intent(getApplicationContext(), BrokerDialog.class);
                    intent.putExtra("extra_broker_loading_type", "buy_new_scheme");
                    intent.putExtra("extra_broker_code", mBrokerDetailTV.getText().toString().trim());
                    intent.putExtra("folio_no", mFolioTV.getText().toString().trim());
                    String slected_scheme_code = schemeValuationObjectsList.get(0).getApiParameter().getmSchemecode();
                    intent.putExtra("scheme_code", slected_scheme_code);
                    startActivityForResult(intent, 15);
                }
                break;


        }
    }

    /**
     * Returns the payment area to its empty state: tabs unhighlighted, BillDesk and Paytm disabled
     * and unticked, card fields blanked, mCardType and mPayType set to "". It ends by applying the
     * net banking tab styling, while isNetBanking and isUPI keep their earlier values.
     */
    private void ResetPaymentSetup() {
        mNetbankingSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mUpiSelectView.setBackgroundColor(getResources().getColor(R.color.white));
        mNetbankingBTN.setTextColor(getResources().getColor(R.color.hint_color));
        mUpiBTN.setTextColor(getResources().getColor(R.color.hint_color));
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        // BillDesk and Paytm stay unclickable until a payment mode button turns them back on.
        mBillDeskLL.setClickable(false);
        mPaytmLL.setClickable(false);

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

    /**
     * Card-entry layout: shows the card details and hides the payment mode and bank name rows.
     */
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

        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg_blue);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskTickIV.setVisibility(View.VISIBLE);
        mPaytmTickIV.setVisibility(View.GONE);
        mBillDeskLL.setVisibility(View.VISIBLE);
        mCardDetailsLL.setVisibility(View.GONE);
        mBankNameRL.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves mCardDetailsLL and mBankNameRL as the caller set them.
     */
    private void onPaytmSelection() {
        mBillDeskTickIV.setVisibility(View.GONE);
        mPaytmTickIV.setVisibility(View.VISIBLE);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg_blue);
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mBillDeskLL.setVisibility(View.VISIBLE);
    }
}
