/*
 * Lists masked mobile numbers as a single-choice radio list driven by row taps. A tap stores the
 * tapped position in the static selection, rebinds every row so only that row's radio is checked,
 * and then forwards the tap to the optional listener. The radios are made non-clickable, so the
 * row is the only input.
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

public class MobileNoAdapter extends RecyclerView.Adapter<MobileNoAdapter.MyViewHolder> {

    private ArrayList<String> mobileNoMaskList = new ArrayList<>();
    /**
     * Static, so every instance shares it. onBindViewHolder checks the radio of this row.
     */
    private static int selectedAdapterPosition;
    /**
     * Optional: taps update the selection whether or not a listener is set.
     */
    private OnItemClickListener mItemClickListener;

    public MobileNoAdapter(Context context, ArrayList<String> arrayList) {
        mobileNoMaskList = arrayList;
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
                    // The selection is stored before the rebind below, so onBindViewHolder
                    // compares each row against the new value.
                    selectedAdapterPosition = getAdapterPosition();
                    // Rebinds every row, which unchecks the old radio and checks the new one.
                    notifyItemRangeChanged(0, mobileNoMaskList.size());
                    if (mItemClickListener != null) {
                        // The listener receives getPosition() rather than the adapter position
                        // stored above.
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
    public MobileNoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_mobile_number, parent, false);
        MobileNoAdapter.MyViewHolder myViewHolder = new MobileNoAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MobileNoAdapter.MyViewHolder holder, int position) {
        holder.mMobileNoMaskTV.setText(mobileNoMaskList.get(position));
        // With the radio not clickable, a tap on it reaches the row's listener instead.
        holder.mCheckEnable.setClickable(false);
        // Before any tap the static value is 0, so row 0 shows checked. A value left by another
        // instance is used as is.
        holder.mCheckEnable.setChecked(position == selectedAdapterPosition);
    }


    @Override
    public int getItemCount() {
        return mobileNoMaskList.size();
    }
}
