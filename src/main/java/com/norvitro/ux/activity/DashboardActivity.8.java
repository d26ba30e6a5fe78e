package com.norvitro.ux.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.asyncTask.LoginAsyncTask;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.parcelables.BankdetailsResult;
import com.norvitro.parcelables.SchemeTypeDetailResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;

import java.util.ArrayList;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener,RedeemListner {

    private ProgressDialog mProgressDialog;
    private LinearLayout mSchemeValuationLayout,mSchemeSelectionLayout;
    private int mSelectedBankPosition = 0;
    private SeekBar mAmountSB,mSchemePlanSB, mPlanTypeSB;
    private TextView mAmountUnitTV;
    private Button mSchemeTypeBTN1, mSchemeTypeBTN2, mSchemeTypeBTN3;
    private Spinner mDividendOptionSP;
    private Spinner mSchemeDetailSP;
    private TextView mMobileNoTV;
    private TextView mSchemeNameTV,mBankNameTV;
    private ArrayList<String> dividendOptionList;
    private String mRedemptionType;
    private String mMobileNo;
    private String  mBankName;
    private String mParentSubFundCode;
    private String mSchemePurchaseType;
    private String mSchemePlan;
    private String mTransactionType;
    private String mSchemePurchaseThrough;
    private Button mSchemeTypeBTN4;
    private Context mContext;
    ArrayList<BankdetailsResult> BankDetailsList;
    private ArrayList<SchemeTypeDetailResult> schemeTypeObjectsList;
    private ArrayList<ValuationDetailResult> schemeValuationObjectsList;
    private ArrayList<ValuationDetailResult> folioValuationObjectList;
    private String mPanNumber;
    private String mSubBrokerARNCode = "", mEUINNo = "", mEUINDeclaration = "";
    private String mBrokerCode = "", mSubBrokerCode = "";
    private RelativeLayout mBrokerDetailRL;
    private TextView mBrokerDetailTV;
    private View mBrokerView;
    private String mSchemeLoadingAction;
    private ArrayList<String> mobileNoList;
    private ArrayList<String> mobileNoMaskList;
    private String mRiskoFlag;
    private Dialog dialog;
    private String mResetSchemeTypeMode = "";
    private String mSchemeCode;

    private void schemeSetUp(String amountTitle, String amountLabel) {
        try {
             // When there is no valuation, only the scheme selection layout is shown.
             if (schemeValuationObjectsList.size() > 0) {
                 mSchemeLoadingAction = "liquid_scheme_valuation_result_receiver";
                 mSchemeValuationLayout.setVisibility(View.VISIBLE);
                 mSchemeSelectionLayout.setVisibility(View.GONE);
                 final int schemeButtonIds[] = {R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
                 // Highlight the scheme type button that matches the valued scheme
                 String savedSchemeCode = schemeValuationObjectsList.get(0).getApiParameter().getmParentSubFundCode().trim();
                 for (int scheme = 0; scheme < schemeTypeObjectsList.size(); scheme++) {
                     // The button table has four ids, so schemeTypeObjectsList must hold at most
                     // four entries. A fifth would index past the array, and the catch below would
                     // abandon the rest of the setup.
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
                     // The spinner's selected position is used as an index into
                     // schemeValuationObjectsList, so the spinner items must be in the same order
                     // as that list.
                     setUpPayoutSpinner(schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getSchemeReinvest(), schemeValuationObjectsList.get(mSchemeDetailSP.getSelectedItemPosition()).getApiParameter().getReinvest());
                 }
                 // The first bank is always selected again. An empty BankDetailsList throws here,
                 // and the amount and mobile number steps below are then skipped.
                 mSelectedBankPosition = 0;
                 String bankDetails;
                 String bankName = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getBankname();
                 String accountNo = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getAcno();
                 String bankType = BankDetailsList.get(mSelectedBankPosition).getApiParameter().getActypecode();
                 bankDetails = bankName + "/" + accountNo + "/" + bankType;
                 mBankNameTV.setText(bankDetails);

                 // Matching is case-sensitive: "purchase" puts the bar at 0 and "Redeem" at 10.
                 // Any other title leaves the seek bar and the amount label as they were.
                 if (TextUtils.equals(amountTitle, "purchase")) {
                     mAmountSB.setProgress(0);
                     mAmountUnitTV.setText(amountLabel);
                 } else if (TextUtils.equals(amountTitle, "Redeem")) {
                     mAmountSB.setProgress(10);
                     mAmountUnitTV.setText(amountLabel);
                 }
                 if (mobileNoList.size() > 0) {
                     // The masked list is read while only mobileNoList's size is checked, so
                     // mobileNoMaskList must hold at least one entry whenever mobileNoList does.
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
            final int schemeButtonIds[] = {R.id.scheme_type_btn1, R.id.scheme_type_btn2, R.id.scheme_type_btn3, R.id.scheme_type_btn4};
            // With no folio valuation the code stays empty. It then matches only a scheme type
            // whose trimmed code is also empty.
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
                    // If several scheme types share the code, the last one sets mPanNumber and the
                    // highlight.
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
                    // performClick calls the click listener even though onClearBtnBackground has
                    // just made this button non-clickable, so the scheme's data still loads. Only
                    // the first matching button is clicked; the return stops any later match from
                    // firing a second load.
                    schemeButton.performClick();
                    return;
                }
            }
        }
    }


    /**
     * All four buttons are first reset to the outline background, clickable and light grey. Only
     * the button with the given id is then made solid, black and non-clickable, so it cannot be
     * selected again. An id outside the four leaves every button reset.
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



    /**
     * "OF" takes precedence over mRiskoFlag. Flags other than "1", "2" and "5" leave the image the
     * layout already has.
     */
    private void showRiskoDialog() {
        final Dialog riskoDialog = new Dialog(this, R.style.AppTheme_Dialog);
        riskoDialog.setContentView(R.layout.risko_dialog);
        ImageView meterImageView = (ImageView) riskoDialog.findViewById(R.id.dialog_imageview);
        if(TextUtils.equals(mParentSubFundCode,"OF"))meterImageView.setImageResource(R.drawable.meter4);
        else if(TextUtils.equals(mRiskoFlag,"1"))meterImageView.setImageResource(R.drawable.meter1);
        else if(TextUtils.equals(mRiskoFlag,"2"))meterImageView.setImageResource(R.drawable.meter2);
        else if(TextUtils.equals(mRiskoFlag,"5"))meterImageView.setImageResource(R.drawable.meter5);
        ImageView closeImageView = (ImageView) riskoDialog.findViewById(R.id.dialog_close);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                riskoDialog.dismiss();
            }
        });
        riskoDialog.show();
    }



    /**
     * The dialog is kept in the field so the listeners below can dismiss it. It cannot be
     * cancelled, so it closes only through these listeners.
     */
    private void sessionClearDialog() {
        dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER);
        // requestWindowFeature must come before setContentView. Calling it afterwards makes
        // Android throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_logout);
        dialog.setCancelable(false);
        ImageView mCloseIV = (ImageView) dialog.findViewById(R.id.close_iv);
        Button mOkBtn = (Button) dialog.findViewById(R.id.logout_btn);
        RelativeLayout mCloseRL = (RelativeLayout) dialog.findViewById(R.id.mView_closeRL);

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (NetworkConnection.isConnected(DashboardActivity.this)) {
                    // The progress dialog is left showing. It is not dismissed anywhere in this
                    // method.
                    mProgressDialog = Utils.generateProgressDialog(mContext, false);
                    mProgressDialog.show();
                    String mEmpName = LiquidApplication.getUserEmail();
                    String userLogoutReqST = CommonInput.getUserLogoutReq(mEmpName);
                    String[][] logoutUrlNPost = {{LiquidApplication.getUserAPI(), userLogoutReqST}};
                    new LoginAsyncTask(mContext, "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION", "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, logoutUrlNPost);
                } else {
                    Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.");
                }
                // The dialog closes whether or not a logout request was sent.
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

    /**
     * The close row is hidden and the dialog cannot be cancelled, so the button is the only way
     * out, and it always leads to the login screen.
     */
    private void sessionExpiryDialog(String message) {
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_logout);
        dialog.setCancelable(false);
        TextView mMessageTV = (TextView) dialog.findViewById(R.id.content_tv);
        mMessageTV.setText(message);
        ImageView mCloseIV = (ImageView) dialog.findViewById(R.id.close_iv);
        Button mCloseBtn = (Button) dialog.findViewById(R.id.logout_btn);
        mCloseBtn.setText(getResources().getString(R.string.close));
        RelativeLayout mCloseRL = (RelativeLayout) dialog.findViewById(R.id.mView_closeRL);
        mCloseRL.setVisibility(View.GONE);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
                // finish() removes the dashboard, so going back from the login screen does not
                // return to it.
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


    /**
     * Clears the chosen scheme, bank, mobile number and broker fields and puts placeholder text
     * back. The purchase channel is set to "dashboard".
     */
    private void resetAction() {
        mSchemeCode = "";
        mBankName = "";
        mMobileNo = "";
        mSchemePurchaseType = "";
        mSchemePlan = "";
        mSchemePurchaseThrough = "dashboard";
        mSchemeNameTV.setText("-- Select a Scheme Name --");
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
        // A progress of 5 sits between the purchase (0) and Redeem (10) positions used in
        // schemeSetUp.
        mAmountSB.setProgress(5);
        mAmountUnitTV.setText("");
        mMobileNoTV.setText("-- Select Mobile No --");
    }


    /**
     * Re-marks the button for subFundCode as solid and non-clickable without changing text
     * colours. Unlike the other matchers, the codes are compared untrimmed. Only the first match
     * is marked.
     */
    private void resetSchemeType(String subFundCode, String rlb, String plan) {
        try {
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
                // "R" puts the plan type bar at 0 and "D" at 10. Any other value leaves it where
                // it was. The plan bar works the same way for "GROWTH" and "DIVIDEND".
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
                // The mode is cleared only when the list is non-empty and no step above has
                // thrown.
                mResetSchemeTypeMode = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the result summary for a purchase or redemption. responseCode "success" selects the
     * success icon and message. Any other code is shown as a failure.
     */
    private void onSuccessAction(String purchaseOrRedeem, String traxNo, String reasonMessage, String currentDate, String schemeName, String purchasedAmount, String responseCode, String responseMessage, String imps_flag, String respone_folio) {
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation_summary);
        dialog.setCancelable(false);
        TableRow mFolioNoRow = (TableRow) dialog.findViewById(R.id.folio_no_row);
        TextView mtrxNoTV = (TextView) dialog.findViewById(R.id.user_trxn_no_tv);
        TextView mDateTV = (TextView) dialog.findViewById(R.id.date_tv);
        // This local shadows the field of the same name. It is the dialog's own text view, so the
        // screen's scheme name is left untouched.
        TextView mSchemeNameTV = (TextView) dialog.findViewById(R.id.scheme_name_tv);
        TextView mPurchageMessageTV = (TextView) dialog.findViewById(R.id.success_summary_message);
        TextView mAmountLabelTV = (TextView) dialog.findViewById(R.id.amount_lablel_tv);
        TextView mPurchageAmountTV = (TextView) dialog.findViewById(R.id.amount_tv);
        TextView mFolioNoTV = (TextView) dialog.findViewById(R.id.folio_no_tv);
        TableRow mReasonRow = (TableRow) dialog.findViewById(R.id.reason_row);
        TextView mReasonMessageTV = (TextView) dialog.findViewById(R.id.reason_tv);
        Button successCloseBtn = (Button) dialog.findViewById(R.id.sucess_summary_close);
        ImageView MessageType= (ImageView) dialog.findViewById(R.id.header_message_type);
        // The folio row is only shown for IMPS transactions
        mFolioNoRow.setVisibility(View.GONE);
        // imps_flag must not be null, because equals is called on it directly here and again in
        // the Redeem branches below.
        if(imps_flag.equals("Y")){
            mFolioNoRow.setVisibility(View.VISIBLE);
            mFolioNoTV.setText(respone_folio);
        }

        if (TextUtils.equals(responseCode, "success"))
        {
            MessageType.setImageResource(R.drawable.ic_success);
            // A purchaseOrRedeem other than "purchase" or "Redeem" keeps the message text from the
            // layout.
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
                // The reason row appears only for a failed purchase with code ERR064.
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
        // The label depends on the activity's mRedemptionType, not on the purchaseOrRedeem
        // argument.
        if (TextUtils.equals(mRedemptionType, "units")
                || TextUtils.equals(mRedemptionType, "ALL UNITS")) {
            mAmountLabelTV.setText(getResources().getString(R.string.unit_label));
        }
        mPurchageAmountTV.setText(purchasedAmount);



        successCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPaymentSetup();

                // ResetPaymentSetup runs on every close. The amount reset and the reload happen
                // only on success.
                if (TextUtils.equals(responseCode, "success"))
                {
                    mAmountSB.setProgress(5);
                    mAmountUnitTV.setText("");

                    // Reload the holdings after a successful redemption
                    if(TextUtils.equals(mTransactionType,"Redeem"))
                    {

                        CommonAsync(mParentSubFundCode);

                    }
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
