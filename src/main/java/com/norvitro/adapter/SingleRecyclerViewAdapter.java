/*
 * Shows strings with radio buttons, where a row tap records the selection and passes the position
 * to a listener. Both the selection and the listener are static fields shared by all instances. A
 * tap does not redraw the list. The caller invokes selectedItem afterwards to rebind every row so
 * the checked radio moves.
 */
package com.norvitro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;

import java.util.ArrayList;

public class SingleRecyclerViewAdapter extends RecyclerView.Adapter<SingleRecyclerViewAdapter.DataObjectHolder> {

    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Static, so an adapter built with the one-argument constructor inherits the last selection
     * made in any earlier instance. The two-argument constructor overwrites it.
     */
    private static int sSelected;
    /**
     * Static as well, so setting a listener on one instance replaces it for every instance.
     */
    private static SingleClickListener sClickListener;

    /**
     * Only redraws: the holder's click has already stored the selection, and this rebind moves the
     * checked radio to it.
     */
    public void selectedItem() {
        notifyDataSetChanged();
    }


    static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTextView;
        RadioButton mRadioButton;

        DataObjectHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.pan_folio_tv);
            mRadioButton = view.findViewById(R.id.chkSelected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            sSelected = getAdapterPosition();
            // Requires a listener to have been set through setOnItemClickListener before any row
            // is tapped.
            sClickListener.onItemClickListener(getAdapterPosition(), view);

        }
    }

    public SingleRecyclerViewAdapter(ArrayList<String> itemData) {
        mData = itemData;
    }

    public SingleRecyclerViewAdapter(ArrayList<String> itemData, int selectedPosition) {
        mData = itemData;
        sSelected = selectedPosition;
    }

    public void setOnItemClickListener(SingleClickListener singleClickListener) {
        sClickListener = singleClickListener;
    }

    public interface SingleClickListener {
        void onItemClickListener(int adapterPosition, View view);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pan_folio_list_item, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        holder.mTextView.setText(mData.get(position));
        // The checked state is recomputed on each bind, so recycled holders match the current
        // selection.
        holder.mRadioButton.setChecked(sSelected == position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
