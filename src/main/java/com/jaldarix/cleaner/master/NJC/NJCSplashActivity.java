/*
 * Shows a splash layout for one second, then opens NJCMainActivity, copies over the DStoJC extra
 * when present, and closes itself.
 */
package com.jaldarix.cleaner.master.NJC;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.jaldarix.cleaner.master.R;

/**
 * The junk cleaner's start (Android O and later): shows for 1 s, then opens NJCMainActivity,
 * passing on the full scan's DStoJC.
 */
public class NJCSplashActivity extends AppCompatActivity {
    private static final int SPLASH_TIME_OUT = 1000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.njc_splash);
        // The delayed Runnable is queued on a main-thread handler. onDestroy clears that queue, so
        // a splash left early does not still open the main screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent main = new Intent(NJCSplashActivity.this, NJCMainActivity.class);
                String fullScan = getIntent().getStringExtra("DStoJC");
                if (fullScan != null) {
                    main.putExtra("DStoJC", fullScan);
                }
                startActivity(main);
                // Finishing keeps the splash out of the back stack.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
