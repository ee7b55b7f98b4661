package com.welrovan.select.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.ShortcutInfo;

/**
 * Base of the module's screens: loads the launchable apps they choose from.
 */
public class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShortcutInfo.loadApps(this);
    }
}
