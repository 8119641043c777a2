/*
 * Screen with two controls: one opens the system battery usage summary and one opens the app's
 * BatteryActivity. Both share one click handler, which drops a click arriving within one second of
 * the previously accepted one.
 */
package com.jaldarix.cleaner.master.smart;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaldarix.cleaner.master.Battery.BatteryActivity;
import com.jaldarix.cleaner.master.R;

public class BatteryUsageSmartActiviry extends AppCompatActivity implements View.OnClickListener {
    Button btnbatteryusage;
    ImageView btnbattery;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_btryusage_smart);
        btnbatteryusage = (Button) findViewById(R.id.btn_battery_usage_smart);
        btnbattery = (ImageView) findViewById(R.id.btn_battery_from_smart);
        btnbatteryusage.setOnClickListener(this);
        btnbattery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so wall-clock changes don't affect the debounce; with
        // clicks at 5000 ms and 5600 ms, the second returns here.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only accepted clicks update the timestamp, so each rapid tap is measured from the last
        // one that got through.
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_battery_usage_smart:
                Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                startActivity(i);
                break;
            case R.id.btn_battery_from_smart:
                Intent intent = new Intent(this, BatteryActivity.class);
                startActivity(intent);
                break;
        }
    }
}
