/*
 * Its one button reopens the pattern screen in set mode and closes itself.
 */
package com.jaldarix.cleaner.master.apl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaldarix.cleaner.master.R;

/**
 * The app lock's settings: change the pattern.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apl_activity_setting);
        findViewById(R.id.btn_change_pattern).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isLockSet true makes LockScreenActivity ask for the new pattern twice and store it,
        // instead of checking the old one.
        startActivity(new Intent(this, LockScreenActivity.class).putExtra("isLockSet", true));
        finish();
    }
}
