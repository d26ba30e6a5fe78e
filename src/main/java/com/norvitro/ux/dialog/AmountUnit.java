/*
 * Runs as a dialog-styled activity that collects either a money amount or a number of units for a
 * purchase or redemption and returns the value to the caller as an activity result. onCreate reads
 * the launching intent's boolean mode flag and flow string, then shows the amount or units input
 * with the matching minimum and maximum labels. While the user types, a shared text watcher
 * regroups the amount with commas or clears the units error. The OK button checks the entry
 * against limits stored from the extras, and IntentAction then packs the value into a result
 * intent with code 3 and finishes; the close icon returns the same code with empty values.
 */
package com.norvitro.ux.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.R;
import com.norvitro.utils.Configuration;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AmountUnit extends AppCompatActivity implements View.OnClickListener {

    private EditText mAmountET, mUnitsET;
    private TextInputLayout mUnintslayout,mAmountLayout;
    private TextView mHeaderTV;

    private CheckBox mAllUnits_cb;
    private String mMinimumAmount;
    private String mTransactionType;
    /**
     * True selects amount entry and false selects units entry; onCreate overwrites it from the
     * mFlagStatus extra, and the watcher, OK handling and IntentAction all branch on it.
     */
    private boolean mFlagAmountunitstatus = true;
    private LinearLayout mAmtDetailLL;
    /**
     * The redemption limits are kept as the strings from the extras and are parsed with
     * Double.parseDouble only when OK is pressed.
     */
    private String mMinimimRedeemAmount;
    private String mMaxRedeemAmount;
    private String mMax_Redeem_Units;
    /**
     * Holds the flow name from the mPurchase extra. onCreate and onClick call equals on it, so the
     * extra must be present.
     */
    private String mMin_Redeem_Units,mFlagPRAstatus="";
    private String mMaximunPurchaseAmount;

    private String current = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, otherwise Android throws when
        // the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not dismiss the dialog, so it ends only through the close icon or a
        // valid OK.
        setFinishOnTouchOutside(false);
        int width = getResources().getDisplayMetrics().widthPixels;

        // Sets the width to 95% of the screen, truncated by the cast, so a 1080 px screen gives
        // 1026 px; the height wraps the content.
        getWindow().setLayout((int) (width * .95), ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.dialog_amt_unit);

        Bundle extras = getIntent().getExtras();
        // Assumes the launching intent carries extras, because getBoolean is called on the result
        // directly.
        mFlagAmountunitstatus = extras.getBoolean("mFlagStatus");

        mFlagPRAstatus = extras.getString("mPurchase");

        TextView min_units_tv = findViewById(R.id.redeem_min_tv);
        TextView max_units_tv = findViewById(R.id.redeem_max_tv);

        LinearLayout amountEditLL = findViewById(R.id.amount_layout);
        LinearLayout untisEditLL = findViewById(R.id.unit_layout);

        mHeaderTV = findViewById(R.id.header_tv);
        mAllUnits_cb = findViewById(R.id.all_units_cb);

        ImageView closeIV = findViewById(R.id.close_iv);
        Button okBT = findViewById(R.id.ok_btn);

        mAmountLayout=findViewById(R.id.amt_layout);
        mUnintslayout=findViewById(R.id.unints_layout);

        okBT.setOnClickListener(this);
        closeIV.setOnClickListener(this);

        mAmountET = findViewById(R.id.amt_et);
        mUnitsET = findViewById(R.id.units_et);

        mUnitsET.setFilters(new InputFilter[] {new Configuration.DecimalDigitsInputFilter(3)});



        mAmtDetailLL = findViewById(R.id.linear_AmtDetail);
        LinearLayout untisDetailLL = findViewById(R.id.Linear_unitDetail);
        // Both fields share one watcher instance, which branches on mFlagAmountunitstatus rather
        // than on which field fired.
        mAmountET.addTextChangedListener(mTextWatcher);
        mUnitsET.addTextChangedListener(mTextWatcher);

        TextView amount_min_tv = findViewById(R.id.min_amount_tv);
        TextView amount_max_tv = findViewById(R.id.max_amount_tv);

        if (mFlagAmountunitstatus) {

            amountEditLL.setVisibility(View.VISIBLE);
            untisEditLL.setVisibility(View.GONE);

            mHeaderTV.setText("Enter Amount ");
            mAmtDetailLL.setVisibility(View.VISIBLE);
            untisDetailLL.setVisibility(View.GONE);

            mTransactionType = extras.getString("extra_transaction_type");

            // The Purchase flow shows only the minimum amount, and it writes it into the max label
            // view while hiding the min label.
            if (mFlagPRAstatus.equals("Purchase")) {

                amount_min_tv.setVisibility(View.GONE);

                mMinimumAmount = extras.getString("minimum_purchase_amt");
                amount_max_tv.setText("Min Amount : "+Configuration.getFormattedAmountString(mMinimumAmount));
                amount_max_tv.setVisibility(View.VISIBLE);

                mAmountET.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (mFlagPRAstatus.equals("Redeem")) {

                // The Redeem flow shows both bounds: the minimum, and the maximum labelled as the
                // clear amount. It also reveals the units detail block.
                amount_max_tv.setVisibility(View.VISIBLE);

                amount_min_tv.setVisibility(View.VISIBLE);
                untisDetailLL.setVisibility(View.VISIBLE);
                mAmountET.setInputType(InputType.TYPE_CLASS_NUMBER);

                mMinimimRedeemAmount = extras.getString("minimum_redeem_amt");
                mMaxRedeemAmount = extras.getString("max_redeem_amt");

                String mMinimum_amount="Min Amount : "+Configuration.getFormattedAmountString(mMinimimRedeemAmount);
                String mMax_Amount="Clear Amount :"+Configuration.getFormattedAmountString(mMaxRedeemAmount);

                amount_min_tv.setText(mMinimum_amount);
                amount_max_tv.setText(mMax_Amount);

            } else {
                // Other flows load and format the minimum but keep both amount labels hidden, and
                // their OK path checks only for emptiness.
                amount_min_tv.setVisibility(View.GONE);

                mMinimumAmount = extras.getString("minimum_purchase_amt");
                amount_max_tv.setText("Min Amount : "+Configuration.getFormattedAmountString(mMinimumAmount));

                amount_max_tv.setVisibility(View.GONE);

                mAmountET.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

        } else {
            amount_min_tv.setVisibility(View.GONE);

            // The Dashbord units flow shows the unit bounds loaded from the extras.
            if (mFlagPRAstatus.equals("Dashbord")) {

                mHeaderTV.setText("Enter Units ");

                untisEditLL.setVisibility(View.VISIBLE);

                amountEditLL.setVisibility(View.GONE);

                mAmtDetailLL.setVisibility(View.GONE);
                amount_min_tv.setVisibility(View.VISIBLE);

                amount_max_tv.setVisibility(View.GONE);

                min_units_tv.setVisibility(View.VISIBLE);
                max_units_tv.setVisibility(View.VISIBLE);

                mMin_Redeem_Units = extras.getString("minimum_redeem_units");
                mMax_Redeem_Units = extras.getString("max_redeem_units");
                String mMin = "Min Units :" + mMin_Redeem_Units;
                String mMax = "Clear Units :" + mMax_Redeem_Units;

                min_units_tv.setText(mMin);
                max_units_tv.setText(mMax);

            } else {
                mHeaderTV.setText("Enter Units ");

                untisEditLL.setVisibility(View.VISIBLE);
                amountEditLL.setVisibility(View.GONE);
                mAmtDetailLL.setVisibility(View.GONE);
                // In this branch only the Redeem flow loads unit limits; any other flow leaves
                // mMin_Redeem_Units and mMax_Redeem_Units null.
                if (mFlagPRAstatus.equals("Redeem")) {
                    mMin_Redeem_Units = extras.getString("minimum_redeem_units");
                    mMax_Redeem_Units = extras.getString("max_redeem_units");
                    String mMin = "Min Units :" + mMin_Redeem_Units;
                    String mMax = "Clear Units :" + mMax_Redeem_Units;
                    min_units_tv.setText(mMin);
                    max_units_tv.setText(mMax);
                }
            }
        }

        mAllUnits_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the field is locked and filled with the maximum units so it shows
                // the full holding. OK then ignores the text and sends the ALL sentinel. Each
                // setText fires the shared watcher, which in units mode only hides the error.
                if (isChecked) {
                    mUnitsET.setEnabled(false);
                    mUnitsET.setText("");
                    mUnintslayout.setError(null);
                    mUnitsET.setText(mMax_Redeem_Units);
                } else {
                    mUnitsET.setEnabled(true);
                    mUnitsET.setText("");
                    mUnintslayout.setError(null);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                // Each branch makes the same call. IntentAction sets result code 3 with blank
                // values and finishes; only the extra key that holds the blank varies with the
                // flow and mode.
                if (mFlagPRAstatus.equals("Purchase")) {
                    IntentAction("", "");
                } else if (mFlagPRAstatus.equals("Redeem"))
                {
                    IntentAction("", "");
                } else {
                    IntentAction("", "");
                }
                finish();
                break;
            case R.id.ok_btn:

                if (mFlagPRAstatus.equals("Purchase")) {
                    // Commas inserted by the watcher are removed before parsing, so "12,500"
                    // becomes "12500" and is compared as 12500.0 against the minimum.
                    String amt_value = mAmountET.getText().toString().trim().replaceAll(",","");

                    if (Configuration.isEmptyOrNull(amt_value)) {
                        Configuration.showError(mAmountLayout, "Please Enter the Amount");
                        mAmountET.requestFocus();
                    } else if (Double.parseDouble(amt_value) < Double.parseDouble(mMinimumAmount)) {
                        Configuration.showError(mAmountLayout, " Amount entered is less than minimum purchase amount \n");

                    } else {
                        // Returns the rupee label followed by the text as typed, commas included,
                        // for example label plus "12,500"; IntentAction trims it.
                        IntentAction("amount", AmountUnit.this.getResources().getString(R.string.rupees_unicode_label) + mAmountET.getText().toString().trim());
                    }
                } else if (mFlagPRAstatus.equals("Redeem")) {
                    // Redeem amount mode checks both bounds. With a minimum of 500 and a maximum
                    // of 10000, "12,000" parses to 12000, exceeds the maximum and shows the error.
                    if (mFlagAmountunitstatus) {

                        String amtfin = mAmountET.getText().toString().trim().replaceAll(",","");

                        if (Configuration.isEmptyOrNull(amtfin)) {
                            Configuration.showError(mAmountLayout, "Please Enter the Amount");
                            mAmountET.requestFocus();
                        } else if (Double.parseDouble(amtfin) < Double.parseDouble(mMinimimRedeemAmount)) {
                            Configuration.showError(mAmountLayout," Amount entered is less than minimum redemption amount \n");
                        } else if (Double.parseDouble(amtfin) > Double.parseDouble(mMaxRedeemAmount)) {
                            Configuration.showError(mAmountLayout,"The amount entered is more than the amount available in the scheme.\n");
                        } else {
                            // Unlike the Purchase path, this sends the bare number without commas
                            // or the currency label.
                            IntentAction("amount",amtfin);
                        }
                    } else {
                        String units_value = mUnitsET.getText().toString().trim();
                        // Units are validated against the bounds only when the all-units box is
                        // unchecked. The minimum check uses a strict less-than, so a value equal
                        // to the minimum is accepted.
                        if (!mAllUnits_cb.isChecked()) {

                            mUnintslayout = findViewById(R.id.unints_layout);
                            if (Configuration.isEmptyOrNull(units_value)) {
                                Configuration.showError(mUnintslayout, "Enter the Units");
                                mUnitsET.requestFocus();
                            } else if (Double.parseDouble(units_value) < Double.parseDouble(mMin_Redeem_Units)) {
                                Configuration.showError(mUnintslayout,"Entered Units should be greater than minimum units\n");
                            } else if (Double.parseDouble(units_value) > Double.parseDouble(mMax_Redeem_Units)) {
                                Configuration.showError(mUnintslayout,"Please enter less than Clear Units\n");
                            } else {
                                IntentAction("units", units_value);
                            }
                        } else {
                            // The ALL UNITS / ALL pair lets the caller redeem everything without a
                            // numeric count.
                            IntentAction("ALL UNITS", "ALL");
                        }
                    }
                } else {
                    // For flows other than Purchase and Redeem, an amount is only checked for
                    // emptiness, with no minimum or maximum.
                    if (mFlagAmountunitstatus) {

                        String amtfin = mAmountET.getText().toString().trim().replaceAll(",","");

                        if (Configuration.isEmptyOrNull(amtfin)) {

                            Configuration.showError(mAmountLayout, "Please Enter the Amount");
                            mAmountET.requestFocus();
                        } else {
                            IntentAction("amount", AmountUnit.this.getResources().getString(R.string.rupees_unicode_label) + mAmountET.getText().toString().trim());
                        }
                    } else {
                        String units_value = mUnitsET.getText().toString().trim();
                        if (!mAllUnits_cb.isChecked()) {

                            if (Configuration.isEmptyOrNull(units_value)) {
                                Configuration.showError(mUnintslayout, "Enter the Units");
                                mUnitsET.requestFocus();
                            } else if (Double.parseDouble(units_value) < Double.parseDouble(mMin_Redeem_Units)) {
                                Configuration.showError(mUnintslayout,"Entered Units should be greater than minimum units\n");
                            } else if (Double.parseDouble(units_value) > Double.parseDouble(mMax_Redeem_Units)) {
                                Configuration.showError(mUnintslayout,"Please enter less than Clear Units\n");
                            } else {
                                IntentAction("units", units_value);
                            }
                        } else {
                            IntentAction("ALL UNITS", "ALL");
                        }
                    }
                }
                break;
        }
    }

    private void IntentAction(String AmountUnit_status, String Amount_unit_key) {


        // Purchase always uses the amount keys and the string "true", whatever the mode flag says.
        if (mFlagPRAstatus.equals("Purchase")) {

            Intent intent = new Intent();
            intent.putExtra("mFlagStatus", "true");
            intent.putExtra("extra_transaction_type", AmountUnit_status);
            intent.putExtra("Redeem_Amount", Amount_unit_key.trim());
            // Every path uses result code 3, including the close icon, so the caller tells a
            // cancel apart only by the empty values.
            setResult(3, intent);
            finish();
        } else {
            if (mFlagAmountunitstatus) {
                Intent intent = new Intent();
                intent.putExtra("mFlagStatus", "true");
                intent.putExtra("extra_transaction_type", AmountUnit_status);
                intent.putExtra("Redeem_Amount", Amount_unit_key.trim());
                setResult(3, intent);
                finish();

            } else {
                Intent intent = new Intent();
                // Units mode marks the result with the string "false" and puts the value under
                // Redeem_Unit instead of Redeem_Amount.
                intent.putExtra("mFlagStatus", "false");
                intent.putExtra("extra_transaction_type", AmountUnit_status);
                intent.putExtra("Redeem_Unit", Amount_unit_key.trim());
                setResult(3, intent);
                finish();
            }
        }
    }

    // Formats the amount with thousands separators while typing; for units it only clears the error
    private TextWatcher mTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {


            try {
                // Empty text is skipped, so clearing the field does not trigger reformatting.
                if (s.length() > 0) {

                    if (mFlagAmountunitstatus) {

                        // Text that already has exactly two decimals, such as "1,234.56", is left
                        // untouched so it is not regrouped.
                        if ((s.toString()).matches("^(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})")) {
                            return;
                        }

                        String userInput = s.toString().replaceAll("[^\\d]", "");
                        StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                        while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                            cashAmountBuilder.deleteCharAt(0);
                        }

                        while (cashAmountBuilder.length() < 3) {
                            cashAmountBuilder.insert(0, '0');
                        }

                        cashAmountBuilder.insert(cashAmountBuilder.length() - 2, '.');

                        try {
                            String maskAmount = "";

                            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);

                            try {
                                // Commas are stripped and the rest is parsed as a whole number.
                                // For example, typing a sixth digit into "12,345" gives "12,3456",
                                // which becomes "123456" and is shown as "123,456". Text that is
                                // not a whole number throws, which leaves maskAmount empty, so the
                                // field is set to empty.
                                String nonformattedValue = s.toString();

                                if (nonformattedValue.contains(",")) {
                                    nonformattedValue = nonformattedValue.replaceAll(",", "");
                                }

                                Long longval = Long.parseLong(nonformattedValue);

                                format.applyPattern("#,###,###,###");
                                maskAmount = format.format(longval);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                                // The listener is detached so that setText does not re-enter
                                // afterTextChanged recursively, and it is re-attached once the
                                // text is final.
                                mAmountET.removeTextChangedListener(this);
                                mAmountET.setText(maskAmount);
                                mAmountET.setTextKeepState(maskAmount);
                                // Moves the cursor to the end, because the inserted commas would
                                // otherwise leave it mid-number.
                                Selection.setSelection(mAmountET.getText(), maskAmount.length());
                                String replaceString = maskAmount.replaceAll(",", "");

                                if (!Configuration.isEmptyOrNull(replaceString)) {
                                    // The limit is checked on the regrouped value. "1,000,000,000"
                                    // gives 1000000000, which is above 999999999.99, so a warning
                                    // is shown and the field is cleared while the watcher is still
                                    // detached.
                                    if (Double.parseDouble(replaceString) > 999999999.99) {
                                        Configuration.warningAlertDialog(AmountUnit.this, "Entered Amount should not be greater than 999999999.99\n");
                                        mAmountET.setText("");
                                    }
                                }
                            mAmountET.addTextChangedListener(this);

                            // Any accepted edit of the amount removes an earlier validation error.
                            Configuration.hideError(mAmountLayout);


                        } catch (Exception nfe) {
                            nfe.printStackTrace();
                        }
                    } else {
                        // The units error is hidden only when the edited text's hash code equals
                        // that of the units field's current text.
                        if (mUnitsET.getText().hashCode() == s.hashCode()) {

                            Configuration.hideError(mUnintslayout);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions while formatting are printed and swallowed, so a keystroke never
                // crashes the dialog.
                e.printStackTrace();
            }
        }


    };
}
