package com.norvitro.ux.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.adapter.SingleRecyclerViewAdapter;
import com.norvitro.interfaces.RedeemListner;
import com.norvitro.utils.Configuration;
import java.util.Calendar;

/**
 * Dashboard screen. Every button, seek bar, spinner and folio-list item is routed to this one
 * activity through the listener interfaces it implements.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, SingleRecyclerViewAdapter.SingleClickListener, RedeemListner {
    private TextView mFolioTV, mBrokerDetailTV, mSchemeNameTV, mBankNameTV, mAmountUnitTV, mPurchaseTV, mRedemptionTV, mMobileNoTV, mCostValueTV, mCurrentValueTV, mUnitsTV;
    private Button mSchemeTypeBTN1, mSchemeTypeBTN2, mSchemeTypeBTN3, mSchemeTypeBTN4, mNetbankingBTN, mUpiBTN, mReceiptBTN;

    private SeekBar mPlanTypeSB, mSchemePlanSB, mAmountSB;
    private Spinner mSchemeDetailSP, mDividendOptionSP;
    private View mBrokerView, mNetbankingSelectView, mUpiSelectView;
    private RecyclerView mFolioListRecyclerView;
    private RelativeLayout mBrokerDetailRL, mBankNameRL;
    private LinearLayout mPurchaseLayout, mRedemptionLayout, mSchemeValuationLayout, mSchemeSelectionLayout, mPaytmLL, mBillDeskLL, mNetbankingLL, mUpiLL, mCardDetailsLL, mPaymentModeLL;
    private ImageView mBillDeskTickIV, mPaytmTickIV, mEditMobileIV;
    private ScrollView mParentScroll;
    private LinearLayout mContactUs;
    private EditText mCardNumberET, mValidThruET, mCvvET;
    private TextView mExpiryLabel, mCvvLabel, mCardnoLabel;
    private DrawerLayout drawerLayout;
    private CheckBox cb_minor;

    /**
     * cardTemp is the last card-number text that passed the group-length check. keyDel is set to 1
     * by a delete key press and reset to 0 after the next text change.
     */
    String cardTemp;
    private int keyDel;

    /**
     * Looks up every view and registers this activity as the listener for clicks, seek bars and
     * spinners. It also attaches formatting watchers to the card number, expiry and CVV fields,
     * then selects net banking.
     */
    private void initViews() {
        TextView app_ver = findViewById(R.id.app_version_tv);

        // If reading the app version fails, the label shows a fixed fallback text instead. An
        // empty or null version leaves the label unchanged.
        try {
            if (!Configuration.isEmptyOrNull(LiquidApplication.getAppVersion())) {
                app_ver.setText("v " + LiquidApplication.getAppVersion());
            }

        } catch (Exception e) {

            e.printStackTrace();
            app_ver.setText("NOT APPLICABLE");
        }


        ImageView logout_iv = findViewById(R.id.img_logout_iv);
        mFolioTV = (TextView) findViewById(R.id.folio_tv);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mSchemeTypeBTN1 = (Button) findViewById(R.id.scheme_type_btn1);
        mSchemeTypeBTN2 = (Button) findViewById(R.id.scheme_type_btn2);
        mSchemeTypeBTN3 = (Button) findViewById(R.id.scheme_type_btn3);
        mSchemeTypeBTN4 = (Button) findViewById(R.id.scheme_type_btn4);

        mSchemeValuationLayout = (LinearLayout) findViewById(R.id.scheme_valuation_layout);
        mSchemeSelectionLayout = (LinearLayout) findViewById(R.id.scheme_selection_layout);

        mCostValueTV = (TextView) findViewById(R.id.valuation_amt_tv);
        mCurrentValueTV = (TextView) findViewById(R.id.valuation_current_tv);
        mUnitsTV = (TextView) findViewById(R.id.units_tv);
        mPlanTypeSB = (SeekBar) findViewById(R.id.plan_type_sb);
        mSchemePlanSB = (SeekBar) findViewById(R.id.scheme_plan_sb);
        mSchemeNameTV = (TextView) findViewById(R.id.scheme_name_tv);
        mSchemeDetailSP = (Spinner) findViewById(R.id.scheme_name_sp);
        RelativeLayout dialog_view = (RelativeLayout) findViewById(R.id.dialog_view);
        ImageView scheme_name_iv = (ImageView) findViewById(R.id.scheme_name_iv);
        mDividendOptionSP = (Spinner) findViewById(R.id.dividend_option_sp);
        mBrokerDetailTV = (TextView) findViewById(R.id.broker_details_tv);
        mBrokerDetailRL = (RelativeLayout) findViewById(R.id.broker_detail_layout);
        mBrokerView = (View) findViewById(R.id.broker_view);
        mBankNameTV = (TextView) findViewById(R.id.bank_name_tv);
        ImageView bank_ic = (ImageView) findViewById(R.id.bank_name_iv);
        mAmountSB = (SeekBar) findViewById(R.id.amount_sb);
        mAmountUnitTV = (TextView) findViewById(R.id.amount_unit_tv);
        mMobileNoTV = (TextView) findViewById(R.id.mobile_no_tv);
        mEditMobileIV = (ImageView) findViewById(R.id.mobile_no_iv);

        mFolioListRecyclerView = (RecyclerView) findViewById(R.id.foliolist_recycleview);

        mPurchaseLayout = (LinearLayout) findViewById(R.id.purchase_layout);
        mRedemptionLayout = (LinearLayout) findViewById(R.id.redeem_layout);
        mPlanTypeSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
        mSchemePlanSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
        mAmountSB.setThumb(getResources().getDrawable(R.drawable.circle_thumb));

        TextView tv_terms = (TextView) findViewById(R.id.terms_conditon_tv);

        mPurchaseTV = (TextView) findViewById(R.id.purchase_tv);
        mRedemptionTV = (TextView) findViewById(R.id.redeem_tv);
        ImageView card_type_iv = (ImageView) findViewById(R.id.card_type_iv);
        mCardNumberET = (EditText) findViewById(R.id.card_number_et);
        mValidThruET = (EditText) findViewById(R.id.valid_thru_et);
        mCvvET = (EditText) findViewById(R.id.cvv_et);

        mPaytmLL = (LinearLayout) findViewById(R.id.paytm_layout);
        mBillDeskTickIV = (ImageView) findViewById(R.id.billdesk_tick);
        mPaytmTickIV = (ImageView) findViewById(R.id.paytm_tick);
        mCardDetailsLL = (LinearLayout) findViewById(R.id.card_details);

        mNetbankingBTN = (Button) findViewById(R.id.btn_netbanking);
        mUpiBTN = (Button) findViewById(R.id.btn_upi);
        mReceiptBTN = (Button) findViewById(R.id.btn_receipt);

        mNetbankingSelectView = (View) findViewById(R.id.netbanking_select_indicator);
        mUpiSelectView = (View) findViewById(R.id.upi_select_indicator);

        mNetbankingLL = (LinearLayout) findViewById(R.id.net_banking_layout);
        mUpiLL = (LinearLayout) findViewById(R.id.upi_layout);
        mBillDeskLL = (LinearLayout) findViewById(R.id.billdesk_layout);

        mBankNameRL = (RelativeLayout) findViewById(R.id.bank_name_layout);

        mCardnoLabel = (TextView) findViewById(R.id.cardno_label);
        mExpiryLabel = (TextView) findViewById(R.id.expiry_label);
        mCvvLabel = (TextView) findViewById(R.id.cvv_label);

        cb_minor = (CheckBox) findViewById(R.id.cb_minor);
        mParentScroll= (ScrollView) findViewById(R.id.parent_scroll);
        mPaymentModeLL = (LinearLayout) findViewById(R.id.payment_mode_LL);
        mContactUs = (LinearLayout) findViewById(R.id.raise_complaint);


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

        mAmountSB.setOnSeekBarChangeListener(this);
        mPlanTypeSB.setOnSeekBarChangeListener(this);
        mSchemePlanSB.setOnSeekBarChangeListener(this);
        mPurchaseLayout.setOnClickListener(this);
        mRedemptionLayout.setOnClickListener(this);
        mSchemeDetailSP.setOnItemSelectedListener(this);
        mDividendOptionSP.setOnItemSelectedListener(this);
        dialog_view.setOnClickListener(this);

        onClearBtnBackground(0);
        mBillDeskLL.setBackgroundResource(R.drawable.layout_bg1);
        mPaytmLL.setBackgroundResource(R.drawable.layout_bg1);

        // setOnClickListener makes a view clickable, so these calls must come after the listeners
        // are registered above. Otherwise the BillDesk and Paytm rows would accept taps.
        mBillDeskLL.setClickable(false);
        mPaytmLL.setClickable(false);

        mCardNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each dash-separated group may hold at most 4 characters. The one exception is a
                // 5-character fourth group, as in "1234-5678-9012-34567", which the length-20
                // branch below splits. Any other over-long group makes flag false, and the text is
                // put back to the last accepted value in cardTemp.
                String arr[] = mCardNumberET.getText().toString().split("-");
                boolean flag = true;
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].length() > 4) flag = arr.length == 4 && arr[3].length() == 5;
                }
                if (flag) {
                    // The key listener is attached again on every text change. It only records a
                    // delete key press so that the next change skips automatic dash insertion.
                    mCardNumberET.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                keyDel = 1;
                            }
                            return false;
                        }
                    });
                    if (keyDel == 0) {

                        String digits = mCardNumberET.getText().toString().trim();

                        // A dash is added when the text reaches length 4, 9 or 14, e.g. "1234"
                        // becomes "1234-". Nothing is added at 19, so the fourth group can grow to
                        // 5 before it is split.
                        if (((digits.length() + 1) % 5 == 0) && (digits.length() < 19)) {
                            if (digits.split("-").length <= 4) {
                                // setText here fires this watcher again with the new text. The
                                // caret is then moved to the end, because setText does not keep it
                                // there.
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
                        cardTemp = mCardNumberET.getText().toString();
                        keyDel = 0;
                    }
                } else
                    mCardNumberET.setText(cardTemp);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The floating label is shown only while the field has text. INVISIBLE rather than
                // GONE keeps its space in the layout.
                if (mCardNumberET.getText().toString().length() > 0)
                    mCardnoLabel.setVisibility(View.VISIBLE);
                else
                    mCardnoLabel.setVisibility(View.INVISIBLE);
            }
        });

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

                // this.count is the field holding the previous length, not the parameter of the
                // same name. A shorter text than last time means the user is deleting, so the
                // auto-formatting below is skipped.
                if (this.count > s.length())
                    isBackward = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                try {
                    // Two typed digits are read as the month. A value from 1 to 12 gets a "/"
                    // appended. Anything else, including 0 or 13, clears the field. Non-digit
                    // input throws and is caught below.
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
                            // beforeTextChange holds the text from before this edit, e.g. "12".
                            // Typing "3" gives "123", which is rebuilt as "12/3".
                            text = beforeTextChange + "/" + text.substring(2, 3);
                            mValidThruET.setText(text);
                            mValidThruET.setSelection(mValidThruET.getText().toString().length());
                        }

                    } else if (s.length() == 7 && !isBackward) {
                        int current_year = Calendar.getInstance().get(Calendar.YEAR);

                        String year = mValidThruET.getText().toString().substring(3, 7);
                        int future_year = Integer.parseInt(year);
                        if (current_year > future_year) {
                            String dt = text.substring(0, 3);
                            mValidThruET.setText(dt);
                            mValidThruET.setSelection(mValidThruET.getText().toString().length());
                        }
                    }
                    // This runs only if no exception was thrown. After a failed parse the previous
                    // length is kept for the backward check.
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
                if (mCvvET.getText().toString().length() > 0)
                    mCvvLabel.setVisibility(View.VISIBLE);
                else
                    mCvvLabel.setVisibility(View.INVISIBLE);
            }
        });

        // This goes through the same click handling as a user tap on net banking. It has to stay
        // after all listeners and backgrounds are set up.
        mNetbankingBTN.performClick();
    }
}
