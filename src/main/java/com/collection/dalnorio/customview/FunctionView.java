/*
 * Shows two switches whose states are saved in the FunctionView preferences and broadcast with the
 * action SwitchValues, plus a row that opens AppNotificationActivity. The constructor reads the
 * saved states, sets the switches and broadcasts once before it attaches the listeners, so
 * setChecked there causes no second broadcast. Each toggle updates its field and broadcasts both
 * values together, so receivers always get the full pair.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.collection.dalnorio.AppNotificationActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.util.AppInfo;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class FunctionView extends SectionView {
    private static final String TAG = "FunctionView";
    public final SwitchMaterial aSwitch2;
    public final SwitchMaterial aSwitch3;
    /**
     * One editor is kept for the life of the view; sendBroadcast writes both keys through it on
     * every call.
     */
    private final SharedPreferences.Editor edit;
    public Boolean switchChecked2 = false;
    public Boolean switchChecked3 = false;
    private LinearLayout llData;

    public FunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edititem_function, this, true);
        aSwitch2 = findViewById(R.id.switch2);
        aSwitch3 = findViewById(R.id.switch3);
        llData = findViewById(R.id.ll_date);
        SharedPreferences sp = context.getSharedPreferences("FunctionView", Context.MODE_PRIVATE);
        edit = sp.edit();
        // Both values default to false when nothing has been saved yet.
        switchChecked2 = sp.getBoolean("aSwitch2", false);
        switchChecked3 = sp.getBoolean("aSwitch3", false);
        aSwitch2.setChecked(switchChecked2);
        aSwitch3.setChecked(switchChecked3);
        sendBroadcast(switchChecked2, switchChecked3);
        aSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switchChecked2 = b;
                sendBroadcast(switchChecked2, switchChecked3);
            }
        });
        aSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switchChecked3 = b;
                sendBroadcast(switchChecked2, switchChecked3);
            }
        });

        llData.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部 = 全部 - 已选 + 已选
                AppInfo.sAllAppInfos.removeAll(AppInfo.mSelectedApps);
                AppInfo.sAllAppInfos.addAll(0, AppInfo.mSelectedApps);
                Intent dataIntent = new Intent(context, AppNotificationActivity.class);
                context.startActivity(dataIntent);
            }
        });
    }

    /**
     * 发送广播
     */
    private void sendBroadcast(boolean aSwitch2, boolean aSwitch3) {
        // Sends both values under the keys aSwitch2 and aSwitch3, then saves the same values;
        // commit writes synchronously, so the stored state matches what was just broadcast.
        Intent intent = new Intent("SwitchValues");
        intent.putExtra("aSwitch2", aSwitch2);
        intent.putExtra("aSwitch3", aSwitch3);
        getContext().sendBroadcast(intent);
        edit.putBoolean("aSwitch2", aSwitch2);
        edit.putBoolean("aSwitch3", aSwitch3);
        edit.commit();
    }
}
