package com.jaldarix.cleaner.master.consent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaldarix.cleaner.master.R;

/**
 * Shows the privacy policy, opened from the splash screen's link.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
