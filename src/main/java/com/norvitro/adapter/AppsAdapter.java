/*
 * Shows one row per resolved activity with its label and icon, and turns a tap into
 * startActivityForResult on the hosting activity. The caller supplies both the ResolveInfo list
 * and the base intent. Each tap narrows that intent to the tapped app's package before launching,
 * and the result returns to the activity under DashboardActivity.UPI_PAYMENT.
 */
package com.norvitro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;
import com.norvitro.ux.activity.DashboardActivity;

import java.util.List;

/**
 * Lists the apps that resolve the base intent and launches the chosen one for a result with
 * request code DashboardActivity.UPI_PAYMENT.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    /**
     * Must be an Activity, because the click handler casts it to start an activity for a result.
     * Any other Context makes that cast throw ClassCastException.
     */
    private Context mContext;
    private List<ResolveInfo> mList;
    private Intent mIntent;

    public AppsAdapter(Context context,
                       List<ResolveInfo> activities,
                       Intent baseIntent) {
        this.mContext = context;
        this.mList = activities;
        this.mIntent = baseIntent;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {
        final ResolveInfo info = mList.get(position);
        // The label and icon are loaded from the package manager on every bind rather than cached
        // per row.
        String activityName = String.valueOf(info.loadLabel(mContext.getPackageManager()));
        Drawable activityIcon = info.loadIcon(mContext.getPackageManager());

        holder.bind(activityName, activityIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // specific refers to the same Intent object as mIntent, so setPackage changes the
                // base intent itself. Each tap overwrites the package with the tapped app's before
                // launching.
                Intent specific = mIntent;
                specific.setPackage(info.activityInfo.packageName);
                ((Activity) mContext).startActivityForResult(specific, DashboardActivity.UPI_PAYMENT);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The view lookups run once per holder, and bind reuses them for every row the holder later
     * shows.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;

        AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.appIconView);
            nameView = itemView.findViewById(R.id.appNameView);
        }

        void bind(String name, Drawable icon) {
            nameView.setText(name);
            iconView.setImageDrawable(icon);
        }
    }
}
