package com.jaldarix.cleaner.master.apl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;

/**
 * The pattern screen: a 3x3 grid of dots tapped in order. With isLockSet true it sets the
 * pattern (entered twice, at least four dots); otherwise it checks it. Success opens
 * AppLockActivity or, when the monitor opened it for a locked app (EXTRA_PACKAGE), lets that app
 * through. A wrong pattern is refused and recorded for IntruderListActivity.
 */
public class LockScreenActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_PACKAGE = "lockedPackage";
    static final String KEY_INTRUDERS = "intruderRecords";
    private static final int MIN_DOTS = 4;
    private static final int[] DOTS = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4, R.id.dot_5,
            R.id.dot_6, R.id.dot_7, R.id.dot_8, R.id.dot_9};

    private final StringBuilder entered = new StringBuilder();
    private String firstEntry;
    private boolean isLockSet;
    private TextView tvMessage;
    private AppPref appPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apl_activity_lock_screen);
        appPref = AppPref.getInstance(this);
        isLockSet = getIntent().getBooleanExtra("isLockSet", false);
        tvMessage = (TextView) findViewById(R.id.tv_message_lock);
        tvMessage.setText(isLockSet ? R.string.draw_new_pattern : R.string.draw_pattern);
        for (int i = 0; i < DOTS.length; i++) {
            Button dot = (Button) findViewById(DOTS[i]);
            dot.setTag(i + 1);
            dot.setOnClickListener(this);
        }
        findViewById(R.id.btn_done_lock).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_done_lock) {
            done(entered.toString());
            clearDots();
            return;
        }
        String dot = String.valueOf(view.getTag());
        // A dot counts once in a pattern.
        if (entered.indexOf(dot) < 0) {
            entered.append(dot);
            view.setEnabled(false);
        }
    }

    private void clearDots() {
        entered.setLength(0);
        for (int id : DOTS) {
            findViewById(id).setEnabled(true);
        }
    }

    void done(String pattern) {
        if (isLockSet) {
            if (pattern.length() < MIN_DOTS) {
                tvMessage.setText(R.string.pattern_too_short);
            } else if (firstEntry == null) {
                firstEntry = pattern;
                tvMessage.setText(R.string.draw_pattern_again);
            } else if (firstEntry.equals(pattern)) {
                appPref.setValue("patternLock", pattern);
                unlocked();
            } else {
                firstEntry = null;
                tvMessage.setText(R.string.patterns_differ);
            }
        } else if (pattern.equals(appPref.getValue("patternLock", ""))) {
            unlocked();
        } else {
            String lockedApp = getIntent().getStringExtra(EXTRA_PACKAGE);
            String record = System.currentTimeMillis() + "," + (lockedApp == null ? getPackageName() : lockedApp);
            String records = appPref.getValue(KEY_INTRUDERS, "");
            appPref.setValue(KEY_INTRUDERS, records.isEmpty() ? record : records + "\n" + record);
            tvMessage.setText(R.string.wrong_pattern);
        }
    }

    private void unlocked() {
        String lockedApp = getIntent().getStringExtra(EXTRA_PACKAGE);
        if (lockedApp != null) {
            // The monitor leaves the app alone until another app comes to the front.
            appPref.setValue("lastPackageName", lockedApp);
        } else {
            startActivity(new Intent(this, AppLockActivity.class));
        }
        finish();
    }
}
