/*
 * Shows masked mobile numbers as a tap-driven single-choice radio list, and is also handed a
 * second list of numbers at construction. A row tap stores getAdapterPosition in
 * selectedAdapterPosition, rebinds every row so only the matching radio is checked, and then
 * notifies the optional listener. Because the selection is a public static field, code outside the
 * adapter can read which row was picked.
 */
package com.norvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;

import java.util.ArrayList;

public class MobileNoSummaryRecyclerAdapter extends RecyclerView.Adapter<MobileNoSummaryRecyclerAdapter.MyViewHolder> {

    private ArrayList<String> mobileNoMaskList = new ArrayList<>();
    private ArrayList<String> mobileNoList = new ArrayList<>();
    /**
     * Public and static, so every instance shares it and outside code can read it. It starts at 0,
     * so the first row shows checked before any tap.
     */
    public static int selectedAdapterPosition;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public MobileNoSummaryRecyclerAdapter(Context context, ArrayList<String> arrayList, ArrayList<String> mobileList) {
        mobileNoMaskList = arrayList;
        // Stored alongside the masked list. The row count and the displayed text both come from
        // the masked list.
        mobileNoList = mobileList;
        mContext = context;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mMobileNoMaskTV;
        RadioButton mCheckEnable;

        MyViewHolder(View view) {
            super(view);
            mMobileNoMaskTV = view.findViewById(R.id.mobile_no_mask_tv);
            mCheckEnable = view.findViewById(R.id.chkSelected);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the rebind, so each row compares against the new selection.
                    selectedAdapterPosition = getAdapterPosition();
                    // Rebinds every row, so the previously checked radio is cleared as the new one
                    // is checked.
                    notifyItemRangeChanged(0, mobileNoMaskList.size());
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public MobileNoSummaryRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_mobile_number, parent, false);
        MobileNoSummaryRecyclerAdapter.MyViewHolder myViewHolder = new MobileNoSummaryRecyclerAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MobileNoSummaryRecyclerAdapter.MyViewHolder holder, int position) {
        holder.mMobileNoMaskTV.setText(mobileNoMaskList.get(position));
        // The checked state is recomputed on each bind, so recycled holders never carry a stale
        // check. The radio is made non-clickable, so row taps drive the selection.
        holder.mCheckEnable.setChecked(position == selectedAdapterPosition);
        holder.mCheckEnable.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return mobileNoMaskList.size();
    }
}
