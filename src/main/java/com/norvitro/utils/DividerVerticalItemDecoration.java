package com.norvitro.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider between the rows of a vertical list.
 */
public class DividerVerticalItemDecoration extends DividerItemDecoration {

    public DividerVerticalItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
