/*
 * Routes the user at launch. It reads the hour stamp that FSReport writes into the
 * "com.superpower.cleaner.master" preferences. If the stamp equals the current hour, it opens
 * Already_CC; otherwise it starts a scan screen chosen by Android version. Every route finishes
 * this activity, so it never stays in the back stack.
 */
package com.jaldarix.cleaner.master.FS;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.RB.RBProActi;
import com.jaldarix.cleaner.master.RB.RbUsage;
import com.jaldarix.cleaner.master.after.Already_CC;

import java.util.Date;

public class FSActivity extends AppCompatActivity {

    Context context = FSActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fs);

        SharedPreferences sharedPreferences=context.getSharedPreferences("com.superpower.cleaner.master",MODE_PRIVATE);
        String oldDateChkC = sharedPreferences.getString("cfdateFSR", "");

        // An empty stamp means no cleanup has been recorded yet, so the scan runs.
        if ("".equals(oldDateChkC)) {
            startscan();

        } else {
            // Already cleaned within the current hour: skip the scan
            String dt = DateFormat.format("yyyyMMddHH", new Date()).toString();
            // Date and hour are compared, so a stored "2026121714" matches only 14:xx that day.
            if (oldDateChkC.equals(dt)) {
                launchccleaned();
            } else {
                startscan();
            }
        }
    }
    private void launchccleaned() {
        Intent intent = new Intent(this, Already_CC.class);
        // CLEAR_TOP closes activities above an existing Already_CC instead of stacking another
        // copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void startscan() {
        // Below Android O (API 26) the scan opens RBProActi, and from O upward it opens RbUsage.
        // Both intents carry the extra fromfstoRB set to "FS".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent(this, RBProActi.class).putExtra("fromfstoRB", "FS");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, RbUsage.class).putExtra("fromfstoRB", "FS");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
   }
