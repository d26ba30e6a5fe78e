/*
 * Shows a small dialog-style screen with the portfolio's total market value and three choices
 * (purchase, redeem or do more), then hands the chosen one back to its caller. onCreate reads the
 * valuation list from the "response_list" extra, fills the amount from the first entry, and turns
 * the redeem button on or off from that entry's available amount. onClick puts a
 * "call_back_action" string in the result Intent and finishes, so the caller must start this
 * screen for a result to see the choice.
 */
package com.norvitro.ux.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitro.R;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.utils.Configuration;

import java.util.ArrayList;

public class WelcomePortFolio extends Activity implements View.OnClickListener{

    private ImageView mCloseIV;
    private TextView mDoMoreTV;
    private LinearLayout mPurchaseLayout, mRedeemLayout;
    private TextView mAmountTV, mUnitTV;
    private String mAmountValue, mUnitValue;
    private ArrayList<ValuationDetailResult> valuationObjectsList;
    private TextView mPurchaseTV, mRedemptionTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the empty onBackPressed, this means the screen can be left only through
        // its own buttons, not by touching outside it or pressing back.
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setGravity(Gravity.CENTER);
        // The transparent window background lets the layout's own shape show as a floating dialog
        // over the caller.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_welcome_folio_valuation);

        if(getIntent().getExtras() != null)
        {
            valuationObjectsList = new ArrayList<>();
            valuationObjectsList = getIntent().getExtras().getParcelableArrayList("response_list");
        }

        mCloseIV = findViewById(R.id.close_iv);
        mDoMoreTV = findViewById(R.id.do_more_txt);
        mPurchaseLayout = findViewById(R.id.purchase_layout);
        mRedeemLayout = findViewById(R.id.redeem_layout);
        mAmountTV = findViewById(R.id.cost_amount_tv);
        mUnitTV = findViewById(R.id.unit_tv);
        mPurchaseTV = findViewById(R.id.purchase_tv);
        mRedemptionTV = findViewById(R.id.redeem_tv);

        mCloseIV.setOnClickListener(this);
        mPurchaseLayout.setOnClickListener(this);
        mRedeemLayout.setOnClickListener(this);
        mDoMoreTV.setOnClickListener(this);

        // Only the first valuation entry is read, and its total market value is formatted by
        // Configuration before display.
        mAmountTV.setText(Configuration.getFormattedAmountString(valuationObjectsList.get(0).getApiParameter().getTotalMarketValue()));

        String mAvailAmount =valuationObjectsList.get(0).getApiParameter().getmAvailAmount();
        // An empty or null available amount leaves the redeem button in whatever state the layout
        // declares. Otherwise the value is parsed as a double, so "0" and "0.00" both disable it,
        // while "1500.5" enables it with the orange background and black label.
        if(!Configuration.isEmptyOrNull(mAvailAmount))
        {
            if(Double.valueOf(mAvailAmount) == 0)
            {
                mRedeemLayout.setEnabled(false);
                mRedeemLayout.setClickable(false);
                mRedeemLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_disable));
                mRedemptionTV.setTextColor(Color.GRAY);
            }
            else
            {
                mRedeemLayout.setEnabled(true);
                mRedeemLayout.setClickable(true);
                mRedeemLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_orange_bg));
                mRedemptionTV.setTextColor(Color.BLACK);
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The close icon falls through to the do-more case, so closing also reports "do_more".
            case R.id.close_iv:
            case R.id.do_more_txt:
                Intent mDoMoreIntent = new Intent();
                mDoMoreIntent.putExtra("call_back_action", "do_more");
                setResult(RESULT_OK, mDoMoreIntent);
                finish();
                break;
            case R.id.purchase_layout:
                Intent mPurchase = new Intent();
                mPurchase.putExtra("call_back_action", "purchase");
                setResult(RESULT_OK, mPurchase);
                finish();
                break;
            case R.id.redeem_layout:
                Intent mRedeem = new Intent();
                // The value starts with a capital R, unlike the other two actions, so the caller
                // has to match "Redeem" exactly.
                mRedeem.putExtra("call_back_action", "Redeem");
                setResult(RESULT_OK, mRedeem);
                finish();
                break;
        }
    }

    /**
     * The empty body ignores back presses, so a result is only ever set through onClick.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2){
            if(data != null){
                String Redata = data.getStringExtra("mWelData");
            }

        }
    }
}
