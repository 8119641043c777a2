/*
 * Reads the intruder records that LockScreenActivity appends, one "millis,package" line each, and
 * turns each into a formatted time and an app label. It shows them in a plain list that falls back
 * to a no-intruders text when empty.
 */
package com.jaldarix.cleaner.master.apl;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the wrong patterns entered on the lock screen, newest first: when, and for which app.
 */
public class IntruderListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apl_activity_intruders);
        List<String> rows = new ArrayList<>();
        String records = AppPref.getInstance(this).getValue(LockScreenActivity.KEY_INTRUDERS, "");
        PackageManager pm = getPackageManager();
        // With no records the stored value is empty, which splits into one empty line; that line
        // has no comma and is skipped, leaving the list empty.
        for (String record : records.split("\n")) {
            int comma = record.indexOf(',');
            if (comma < 0) {
                continue;
            }
            String app = record.substring(comma + 1);
            try {
                app = pm.getApplicationInfo(app, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException ignored) {
                // An app since removed keeps its package name.
            }
            String when = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(Long.parseLong(record.substring(0, comma)))).toString();
            // Inserting at the front reverses the stored order: records "1000,a" then "2000,b"
            // show the 2000 row above the 1000 row.
            rows.add(0, when + "  " + app);
        }
        ListView list = (ListView) findViewById(R.id.lv_intruders);
        list.setEmptyView(findViewById(R.id.tv_no_intruders));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
