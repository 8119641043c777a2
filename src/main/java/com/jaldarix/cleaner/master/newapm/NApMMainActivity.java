package com.jaldarix.cleaner.master.newapm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaldarix.cleaner.master.R;

import java.util.Collections;
import java.util.List;

/**
 * The app manager: lists the installed apps that have a launcher entry, with icon and name; a tap
 * opens that app's settings page (to stop it, clear its data or uninstall it).
 */
public class NApMMainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napm_activity_main);
        adapter = new ListItemAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lv_apps_napm);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every resume, so an app removed from its settings page leaves the list.
        adapter.clear();
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo app : apps) {
            adapter.addItem(app.loadIcon(pm), app.loadLabel(pm), app.activityInfo.packageName);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListData app = (ListData) adapter.getItem(position);
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())));
    }
}
