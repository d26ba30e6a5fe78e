/*
 * Renders spinner rows from a list of strings, trimming each one. Text is black by default, or
 * uses the blur_text_color resource when the three-argument constructor is given a value that
 * Configuration.isEmptyOrNull does not treat as empty.
 */
package com.norvitro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvitro.R;
import com.norvitro.utils.Configuration;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    private ArrayList<String> mSpinnerData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflter;
    /**
     * When Configuration.isEmptyOrNull reports this as empty or null, rows use black text.
     * Otherwise they use blur_text_color. The two-argument constructor leaves it "".
     */
    private String mTransparent = "";

    public SpinnerAdapter(Context context, ArrayList<String> spinnerData) {
        this.context = context;
        this.mSpinnerData = spinnerData;
        this.mTransparent = "";
        inflter = (LayoutInflater.from(context));
    }

    public SpinnerAdapter(Context context, ArrayList<String> spinnerData, String transparent) {
        this.context = context;
        this.mSpinnerData = spinnerData;
        this.mTransparent = transparent;
        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return mSpinnerData.size();
    }

    @Override
    public Object getItem(int i) {
        // No data comes back through getItem, and every id is 0. Callers index their own list by
        // the selected position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, and any convert view passed in is not reused.
        view = inflter.inflate(R.layout.spinner_item, null);
        TextView items = view.findViewById(R.id.spinner_item_textview);
        if (!Configuration.isEmptyOrNull(mTransparent)) {
            items.setTextColor(ContextCompat.getColor(context, R.color.blur_text_color));
        } else {
            items.setTextColor(Color.BLACK);
        }
        // The whitespace is trimmed only for display. The list entries themselves are unchanged.
        items.setText(mSpinnerData.get(i).trim());
        return view;
    }
}
