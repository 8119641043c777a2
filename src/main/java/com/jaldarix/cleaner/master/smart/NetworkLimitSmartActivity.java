/*
 * Screen with two buttons leading to system settings: one to the data usage screen, the other to
 * Wi-Fi settings. A shared click handler ignores taps within one second of the last accepted one,
 * then dispatches by view id; the action bar's up arrow behaves as back.
 */
package com.jaldarix.cleaner.master.smart;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.jaldarix.cleaner.master.R;

public class NetworkLimitSmartActivity extends AppCompatActivity implements View.OnClickListener {
    Button setLimit, setWifi;
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the theme supplies an action bar; without one getSupportActionBar returns null
        // and this line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_network_limit_smart);
        setLimit = (Button) findViewById(R.id.btn_net_limit_smart);
        setWifi = (Button) findViewById(R.id.btn_wifi_set_smart);
        setLimit.setOnClickListener(this);
        setWifi.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Same one-second debounce on elapsedRealtime; the timestamp changes only when a click
        // passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_net_limit_smart:
                OpensettingsMobileData();
                break;
            case R.id.btn_wifi_set_smart:
                Opensettingswifi();
                break;
        }
    }


    private void Opensettingswifi() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        startActivity(intent);
    }

    private void OpensettingsMobileData() {
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // Opens the Settings data usage screen by explicit component; a device that lacks it opens
        // its network settings instead.
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$DataUsageSummaryActivity"));
        // NEW_TASK starts settings in its own task, and CLEAR_TOP drops any activities above an
        // existing instance there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just runs the back behaviour, returning to the screen that started this
        // one; true reports the event as handled.
        super.onBackPressed();
        return true;
    }
}
