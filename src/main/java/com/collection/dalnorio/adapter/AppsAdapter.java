/*
 * Shows every app in the static AppInfo.sAllAppInfos list as a row with icon, title and a switch,
 * and keeps the switch tied to the static AppInfo.mSelectedApps collection. The adapter holds no
 * list of its own, so item count and binding read those static lists each time. Flipping a switch
 * adds or removes that app from the shared selection and sends an "AppsChange" broadcast limited
 * to this app's package, so other parts of the app can react.
 */
package com.collection.dalnorio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.util.AppInfo;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppsViewHolder> {

    Context mContext;

    public AppsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public AppsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.apps_notification_item, parent, false);
        return new AppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppsViewHolder holder, int position) {
        // Position indexes straight into the static list, which is also what getItemCount sizes,
        // so both stay in step only while that list is not changed without a refresh.
        AppInfo appInfo = AppInfo.sAllAppInfos.get(position);
        holder.ivIcon.setImageBitmap(appInfo.mIcon);
        holder.tvApp.setText(appInfo.mTitle);
        // The switch state is rebuilt on every bind because holders are recycled and would
        // otherwise keep the state of a previous row.
        holder.appsItemSwitch.setChecked(AppInfo.mSelectedApps.contains(appInfo));
        // A new listener is set on each bind and captures this row's appInfo, so a recycled holder
        // always acts on the app it currently shows.
        holder.appsItemSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchMaterial appSwitch = (SwitchMaterial) v;
                // By the time onClick runs the switch has already toggled, so isChecked is the new
                // state; the contains checks stop duplicate adds and skip the broadcast when
                // nothing changed.
                if (appSwitch.isChecked()) {
                    if (!AppInfo.mSelectedApps.contains(appInfo)) {
                        AppInfo.mSelectedApps.add(appInfo);
                        Intent intent = new Intent("AppsChange");
                        // Setting the package keeps the broadcast inside this app.
                        intent.setPackage(mContext.getPackageName());
                        mContext.sendBroadcast(intent);
                    }
                } else {
                    if (AppInfo.mSelectedApps.contains(appInfo)) {
                        AppInfo.mSelectedApps.remove(appInfo);
                        Intent intent = new Intent("AppsChange");
                        intent.setPackage(mContext.getPackageName());
                        mContext.sendBroadcast(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return AppInfo.sAllAppInfos.size();
    }

    /**
     * Looks up the row's three views once per inflated row so binding does not search the layout
     * again.
     */
    class AppsViewHolder extends RecyclerView.ViewHolder {
        TextView tvApp;
        ImageView ivIcon;
        SwitchMaterial appsItemSwitch;

        public AppsViewHolder(@NonNull View itemView) {
            super(itemView);
            appsItemSwitch = (SwitchMaterial) itemView.findViewById(R.id.checkbox);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvApp = (TextView) itemView.findViewById(R.id.tv_app);
        }
    }
}
