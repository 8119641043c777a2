package com.jaldarix.cleaner.master.consent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaldarix.cleaner.master.R;

/**
 * Explains why the app asks for usage access, drawing over other apps, the accessibility setting
 * and storage.
 */
public class PermissionsEXP extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_exp);
    }
}
