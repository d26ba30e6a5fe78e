/*
 * A bottom sheet that lists the given resolved apps in a RecyclerView through AppsAdapter, passing
 * the payment Intent on to the adapter. Its cancel button is forwarded to an optional listener.
 */
package com.norvitro.ux.fragments;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norvitro.R;
import com.norvitro.adapter.AppsAdapter;
import com.norvitro.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the UPI apps that can pay the deep link. The chosen app is started by the host activity,
 * so its result reaches the dashboard (request DashboardActivity.UPI_PAYMENT); cancel calls the
 * given listener.

 */
public class AppsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Starts as an empty list, so a sheet built with the no-argument constructor shows no rows
     * instead of failing.
     */
    private List<ResolveInfo> mActivities = new ArrayList<>();
    private Intent mIntent;
    private View.OnClickListener mCancelListener;

    /**
     * Leaves the Intent and the cancel listener null and the app list empty.
     */
    public AppsBottomSheet() {
    }

    /**
     * Keeps the caller's list and Intent objects as given, without copying them.
     */
    public AppsBottomSheet(List<ResolveInfo> activities, Intent intent, View.OnClickListener cancelListener) {
        mActivities = activities;
        mIntent = intent;
        mCancelListener = cancelListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_apps, container, false);
        ((TextView) view.findViewById(R.id.apps_title_tv)).setText(Constants.UPI_TITLE);
        RecyclerView recyclerView = view.findViewById(R.id.apps_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AppsAdapter(getActivity(), mActivities, mIntent));
        view.findViewById(R.id.apps_cancel_btn).setOnClickListener(v -> {
            // The null check lets a sheet without a cancel listener ignore the tap instead of
            // throwing.
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        });
        return view;
    }
}
