/*
 * Backs a list or spinner with plain broker strings, one text row per entry. It reuses a convert
 * view when the framework passes one.
 */
package com.norvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvitro.R;

import java.util.ArrayList;

public class BrokerListAdapter extends BaseAdapter {

    private ArrayList<String> brokerList = new ArrayList<String>();
    private Context mContext;

    public BrokerListAdapter(Context context, ArrayList<String> array_list) {
        mContext = context;
        // The passed list replaces the initial empty one and is held by reference. Later edits to
        // it appear once notifyDataSetChanged is called.
        brokerList = array_list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brokerList.size();
    }

    @Override
    public Object getItem(int i) {
        return brokerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids move with the rows when entries are inserted
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a null convert view causes inflation. A recycled view just has its text replaced.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.broker_list_tem, null);
        }
        TextView brokerNameTextView = view.findViewById(R.id.broker_code);
        brokerNameTextView.setText(brokerList.get(i));
        return view;
    }
}
