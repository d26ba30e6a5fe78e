/*
 * Shows the user's mobile numbers in masked form so one can be chosen for OTP, and returns the
 * real number and its mask when Apply is pressed. Each "mobile_no_list_data" entry is split into a
 * plain list and a masked list at the same index. A row tap only updates the current choice, and
 * the submit button returns it with result code 1. The first entry is preselected.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;
import com.norvitro.adapter.MobileNoSummaryRecyclerAdapter;

import java.util.ArrayList;

public class MobileNoDialogActivity extends Activity implements View.OnClickListener {
    public Context mContext;
    private MobileNoSummaryRecyclerAdapter mAdapter;
    private String mOTPMobileNo, mOTPMobileNoMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recyclerview_mobile_no);
        mContext = this;
        ArrayList<String> mobileNoList = new ArrayList<>();
        ArrayList<String> mobileNoMaskList = new ArrayList<>();
        RecyclerView mRecyclerView = findViewById(R.id.mobile_no_recyclerview);
        Button mSubmitBtn = findViewById(R.id.submit_btn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Bundle mBundle = getIntent().getExtras();
        // When the extra is missing, both lists stay empty.
        ArrayList<String> mMobileNoSummaryList = mBundle.getStringArrayList("mobile_no_list_data");
        if (mMobileNoSummaryList != null) {
            try {
                if (mMobileNoSummaryList.size() > 0) {
                    for (int i = 0; i < mMobileNoSummaryList.size(); i++) {
                        // Each entry must contain "~": the text before it is the number and the
                        // text after it is the mask. For example, "A~B" gives the number A and the
                        // mask B. An entry without "~" throws ArrayIndexOutOfBoundsException,
                        // which the catch below swallows.
                        String[] mobileNumber = mMobileNoSummaryList.get(i).split("~");
                        mobileNoList.add(mobileNumber[0]);
                        mobileNoMaskList.add(mobileNumber[1]);
                    }
                    // The adapter's static selection is reset to 0 so the highlighted row matches
                    // the defaults taken from index 0 below.
                    MobileNoSummaryRecyclerAdapter.selectedAdapterPosition = 0;
                    mAdapter = new MobileNoSummaryRecyclerAdapter(mContext, mobileNoMaskList, mobileNoList);
                    mRecyclerView.setAdapter(mAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Takes index 0 as the default, so pressing submit without tapping a row returns the first
        // number.
        mOTPMobileNo = mobileNoList.get(0);
        mOTPMobileNoMask = mobileNoMaskList.get(0);
        RelativeLayout mCloseRL = findViewById(R.id.dialog_close_iv);
        //Set Listeners
        mCloseRL.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mAdapter.SetOnItemClickListener(new MobileNoSummaryRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The two lists were filled together in one loop, so the same position gives a
                // number and its own mask.
                mOTPMobileNo = mobileNoList.get(position);
                mOTPMobileNoMask = mobileNoMaskList.get(position);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                // Finishes without a result, so the caller receives the default RESULT_CANCELED.
                finish();
                break;
            case R.id.submit_btn:
                Intent mIntent = new Intent();
                mIntent.putExtra("otp_mobile_no", mOTPMobileNo);
                mIntent.putExtra("otp_mobile_no_mask", mOTPMobileNoMask);
                // Result code 1 carries both the plain number and its mask.
                setResult(1, mIntent);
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
