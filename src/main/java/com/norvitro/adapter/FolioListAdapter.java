/*
 * Renders folio numbers as a single-choice list. The row at selected_position shows a filled radio
 * image and black text, and the other rows show an empty radio and grey text. The selection starts
 * at the first row and changes only when the caller invokes Item_changed, which redraws every row.
 * The adapter attaches no click handling of its own.
 */
package com.norvitro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;

import java.util.ArrayList;

public class FolioListAdapter extends RecyclerView.Adapter<FolioListAdapter.MyViewHolder> {

    private ArrayList<String> mFolioNoList = new ArrayList<>();
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first folio is highlighted before any
     * choice is made, and a value outside the list highlights no row.
     */
    private int selected_position = 0;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mFolioNoTV;
        LinearLayout row_folio;
        private Context context;
        ImageView mCheckEnable;

        MyViewHolder(Context context, View view) {
            super(view);
            mFolioNoTV = view.findViewById(R.id.scheme_name_tv);
            row_folio = view.findViewById(R.id.scheme_layout);
            mCheckEnable = view.findViewById(R.id.scheme_name_chkSelected);
            this.context = context;
        }
    }


    public FolioListAdapter(Context context, ArrayList<String> folioNoList) {
        mFolioNoList = folioNoList;
        mContext = context;
        selected_position = 0;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_scheme_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(mContext, view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mFolioNoTV.setText(mFolioNoList.get(position));

        // Both branches set the colour and the image, so a recycled holder never keeps the look of
        // the row it showed before.
        if (selected_position == position) {
            holder.mFolioNoTV.setTextColor(Color.parseColor("#000000"));
            holder.mCheckEnable.setImageResource(R.drawable.ic_radio);
        } else {
            holder.mFolioNoTV.setTextColor(Color.parseColor("#605f5f"));
            holder.mCheckEnable.setImageResource(R.drawable.ic_radiooff);
        }
    }

    /**
     * Rebinds the whole list, not just the old and new rows. For example, moving the selection
     * from 0 to 3 redraws every row.
     */
    public void Item_changed(int position) {
        selected_position = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only ever reused
        // at the same position.
        return position;
    }


    @Override
    public int getItemCount() {
        return mFolioNoList.size();
    }
}
