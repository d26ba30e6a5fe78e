/*
 * Shows a list of masked mobile numbers or bank names, chosen by the "dashbord_type" extra, and
 * returns the tapped row at once. A row tap sends back the row's text, its index as a string, and
 * the type that was passed in, using result code 4. The close button finishes without setting a
 * result, so the caller receives the default RESULT_CANCELED.
 */
package com.norvitro.ux.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;
import com.norvitro.adapter.MobileNoAdapter;

import java.util.ArrayList;

public class MobileNoDialog extends Activity implements View.OnClickListener {
    public Context mContext;
    private MobileNoAdapter mAdapter;
    ArrayList<String> mobileNoMaskList = new ArrayList<String>();
    TextView mheaderTv;
    private String mOTPMobileNo, mOTPMobileNoMask, mDashboardType;
    private int mSelectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the dialog-styled window does not close it, so only a row tap or the
        // close button can end the screen.
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mobile_number);
        mContext = this;
        RecyclerView mRecyclerView = findViewById(R.id.mobile_no_recyclerview);
        Button mSubmitBtn = findViewById(R.id.submit_btn);
        mSubmitBtn.setText("Apply");
        mheaderTv = findViewById(R.id.header_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Bundle mBundle = getIntent().getExtras();
        // The launching intent must carry extras and this key; otherwise getString or equals
        // throws a NullPointerException.
        mDashboardType = mBundle.getString("dashbord_type");
        // Only the exact value "Mobile" selects the number list, and any other value shows the
        // bank-name list.
        if (mDashboardType.equals("Mobile")) {
            mobileNoMaskList = mBundle.getStringArrayList("mobile_no_list_data");
            mheaderTv.setText("Select Mobile Number");
        } else {
            mobileNoMaskList = mBundle.getStringArrayList("bank_name_list_data");
            mheaderTv.setText("Select Bank Name");
        }
        mAdapter = new MobileNoAdapter(mContext, mobileNoMaskList);
        mRecyclerView.setAdapter(mAdapter);
        // Requires a non-empty list, because get(0) throws on an empty one.
        mOTPMobileNoMask = mobileNoMaskList.get(0);
        RelativeLayout mCloseRL = findViewById(R.id.dialog_close_iv);
        mCloseRL.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mAdapter.SetOnItemClickListener(new MobileNoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mOTPMobileNoMask = mobileNoMaskList.get(position);
                mSelectedPosition = position;
                Intent mIntent = new Intent();
                mIntent.putExtra("otp_mobile_no", mOTPMobileNoMask);
                // The index is sent as a string, which callers read back with getString.
                mIntent.putExtra("extra_selected_position", String.valueOf(mSelectedPosition));
                mIntent.putExtra("dashbord_type", mDashboardType);
                // Result code 4 is a plain integer rather than RESULT_OK, so the caller has to
                // check for 4.
                setResult(4, mIntent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
