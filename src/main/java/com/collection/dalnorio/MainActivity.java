/*
 * The main screen, which swaps the Home and Mine fragments in fragment_container from a two-button
 * bottom bar. On create it copies the stored purchase state into static flags, registers a local
 * "exit_app" receiver, and starts the first-run guide when Utilities reports it has not been
 * shown. It then schedules the date-change and hourly alarms and opens on Home.
 */
package com.collection.dalnorio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.collection.dalnorio.billing.PrimeController;
import com.collection.dalnorio.databinding.ActivityMainBinding;
import com.collection.dalnorio.guide.GuideActivity;
import com.collection.dalnorio.receiver.DateChangeBroadcastReceiver;
import com.collection.dalnorio.util.Utilities;

/**
 * The launcher screen: a bottom bar with Home (the widget catalogue) and Mine over
 * fragment_container.
 */
public class MainActivity extends AppCompatActivity {

    /** Prime (purchased or subscribed) and ad-free flags, read by the editor and the prime screen. */
    public static boolean isPrime;
    public static boolean isAdFree;

    private ActivityMainBinding binding;
    /**
     * Each fragment is created once with the activity and reused, so switching tabs puts back the
     * same instance rather than a new one.
     */
    private final Fragment homeFragment = new HomeFragment();
    private final Fragment mineFragment = new MineFragment();

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both flags are reassigned on every onCreate, so they follow the stored state each time
        // the screen is rebuilt.
        isPrime = PrimeController.isPurchased(this) || PrimeController.isSubscribed(this);
        isAdFree = PrimeController.isRemoveAd(this);

        // GuideActivity sends "exit_app" when the user declines the terms.
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter("exit_app"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        if (!Utilities.isHadShowFirstGuide(this)) {
            GuideActivity.start(this);
        }
        DateChangeBroadcastReceiver.setUpAlarm(this);
        DateChangeBroadcastReceiver.setUpHourlyAlarm(this);

        binding.homeRl.setOnClickListener(v -> show(true));
        binding.mineRl.setOnClickListener(v -> show(false));
        show(true);
    }

    /**
     * When home is true, the Home icon and label are marked selected and the Mine icon is not. The
     * matching fragment then replaces whatever fills fragment_container, so only one tab's
     * fragment is attached at a time.
     */
    private void show(boolean home) {
        binding.homeIv.setSelected(home);
        binding.homeTv.setSelected(home);
        binding.mineIv.setSelected(!home);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, home ? homeFragment : mineFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive this activity;
        // calling finish() on a destroyed activity would do nothing useful.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
