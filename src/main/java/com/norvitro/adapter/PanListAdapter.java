/*
 * Lists FATCA status results by PAN and reports taps on a row's update button to a callback with
 * that row's position. Binding shows the PAN only for status "N". Clicks on the row body reach the
 * same handler but do nothing, because it acts only on the update button's id.
 */
package com.norvitro.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;
import com.norvitro.parcelables.CheckFATCAStatusResult;

import java.util.ArrayList;

public class PanListAdapter extends RecyclerView.Adapter<PanListAdapter.MyViewHolder> {

    private ArrayList<CheckFATCAStatusResult> fatcaStatusResultList;
    /**
     * Supplied through setFATCADetailCallBack and called from onClick when the update button is
     * tapped.
     */
    private FATCADetailsCallBackListener mFATCADetailsCallBackListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mPanNumberTV;

        MyViewHolder(View view) {
            super(view);
            mPanNumberTV = view.findViewById(R.id.pan_number_tv);

            Button mUpdateBtn = view.findViewById(R.id.update_btn);
            mUpdateBtn.setOnClickListener(this);

            // Row-body clicks reach onClick too, but it only acts when the clicked view's id is
            // update_btn, so a tap elsewhere in the row has no effect.
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The adapter position is what the callback receives, so the caller can index its own
            // copy of the results.
            int position = getAdapterPosition();
            if (view.getId() == R.id.update_btn) {
                // The callback fires only when the list holds at least one result.
                if (fatcaStatusResultList.size() > 0) {
                    mFATCADetailsCallBackListener.sendFATCAResult(position);
                }

            }
        }
    }

    public void setFATCADetailCallBack(FATCADetailsCallBackListener cardDetailsCallBackListener) {
        mFATCADetailsCallBackListener = cardDetailsCallBackListener;
    }

    public interface FATCADetailsCallBackListener {
        void sendFATCAResult(int position);
    }

    /**
     * The list is held by reference, so the caller and this adapter see the same entries.
     */
    public PanListAdapter(ArrayList<CheckFATCAStatusResult> fatcaStatusResults) {
        fatcaStatusResultList = fatcaStatusResults;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panlist, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only rows with FATCA status "N" show their PAN. Other rows are cleared, so a recycled
        // view does not keep another row's PAN.
        if (TextUtils.equals(fatcaStatusResultList.get(position).getFATCAStatus(), "N")) {
            holder.mPanNumberTV.setText(fatcaStatusResultList.get(position).getFATCACheckPAN());
        } else {
            holder.mPanNumberTV.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return fatcaStatusResultList.size();
    }

}
