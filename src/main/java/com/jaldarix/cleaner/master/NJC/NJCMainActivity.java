/*
 * Scans each folder under Android/data on external storage for a non-empty cache subfolder, lists
 * each hit with its app label, icon and size, and deletes those contents on request. ScanTask
 * walks the folders off the main thread and reports through onBegin, onProgress and onFinish,
 * which fill junkInfos, appsArrayList and totalSize. The clean button hands a copy of junkInfos to
 * CleanTask, whose freed byte count reaches cleaned; cleaned formats it into mainString and opens
 * CatchCleanActivity. FIRST_RESUME decides whether a resume starts a new scan.
 */
package com.jaldarix.cleaner.master.NJC;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarix.cleaner.master.NCC.NotificationReceiver;
import com.jaldarix.cleaner.master.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The junk cleaner (Android O and later): scans the apps' cache folders on external storage
 * (Android/data/<package>/cache), lists them with their sizes, and cleans them, showing the
 * floating icon meanwhile. The cleaned size goes to mainString and CatchCleanActivity opens.
 */
public class NJCMainActivity extends AppCompatActivity implements IScanCallback, View.OnClickListener {
    /** The text of the last clean's size, shown by CatchCleanActivity and FSReport. */
    public static String mainString = "";
    /** While true, the next onResume scans again; the process screens set it when they quit. */
    public static boolean FIRST_RESUME = true;

    /**
     * Kept in step with appsArrayList: onProgress appends to both, so index i of each list
     * describes the same folder.
     */
    private final ArrayList<JunkInfo> junkInfos = new ArrayList<>();
    private final ArrayList<Apps> appsArrayList = new ArrayList<>();
    private FreeMemoryFilesAdapter adapter;
    private TextView tvTotal;
    private ProgressBar pbScan;
    private Button btnClean;
    /**
     * Sum of the sizes reported so far. onBegin resets it so a rescan does not add to the previous
     * total.
     */
    private long totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.njc_main);
        tvTotal = (TextView) findViewById(R.id.tv_total_njcmain);
        pbScan = (ProgressBar) findViewById(R.id.pb_scan_njcmain);
        btnClean = (Button) findViewById(R.id.btn_clean_njcmain);
        btnClean.setOnClickListener(this);
        RecyclerView rvApps = (RecyclerView) findViewById(R.id.rv_apps_njcmain);
        rvApps.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FreeMemoryFilesAdapter(this, appsArrayList);
        rvApps.setAdapter(adapter);
        // Setting it here means a fresh instance always scans on its first onResume, whatever a
        // previous screen left in the static flag.
        FIRST_RESUME = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FIRST_RESUME) {
            FIRST_RESUME = false;
            new ScanTask(this).execute();
        }
    }

    @Override
    public void onBegin() {
        junkInfos.clear();
        appsArrayList.clear();
        totalSize = 0;
        adapter.notifyDataSetChanged();
        pbScan.setVisibility(View.VISIBLE);
        btnClean.setEnabled(false);
    }

    @Override
    public void onProgress(JunkInfo info) {
        junkInfos.add(info);
        totalSize += info.mSize;
        PackageManager pm = getPackageManager();
        String name = info.mPackageName;
        Drawable icon = null;
        try {
            ApplicationInfo app = pm.getApplicationInfo(info.mPackageName, 0);
            name = app.loadLabel(pm).toString();
            icon = app.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException ignored) {
            // A folder left by an uninstalled app keeps its package name and the fallback icon.
        }
        appsArrayList.add(new Apps(name, icon, info.mSize));
        // Only the new row is notified, so the list grows as results arrive. The total text is
        // refreshed with every hit.
        adapter.notifyItemInserted(appsArrayList.size() - 1);
        tvTotal.setText(Utils.formatShortFileSize(this, totalSize));
    }

    @Override
    public void onFinish(ArrayList<JunkInfo> infos) {
        pbScan.setVisibility(View.GONE);
        tvTotal.setText(Utils.formatShortFileSize(this, totalSize));
        btnClean.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clean_njcmain) {
            btnClean.setEnabled(false);
            // Below API 23 drawing over other apps needs no runtime grant, so the floating icon is
            // always shown there.
            boolean overlay = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this);
            if (overlay) {
                startService(new Intent(this, ChatHeadService.class));
            }
            // A copy is passed so the background task does not iterate a list that onBegin could
            // clear on the main thread.
            new CleanTask(this, new ArrayList<>(junkInfos), overlay).execute();
        }
    }

    private void cleaned(long freed, boolean overlay) {
        if (overlay) {
            stopService(new Intent(this, ChatHeadService.class));
        }
        mainString = Utils.formatShortFileSize(this, freed);
        Intent next = new Intent(this, CatchCleanActivity.class);
        String fullScan = getIntent().getStringExtra("DStoJC");
        if (fullScan != null) {
            next.putExtra("DStoJC", fullScan);
        }
        startActivity(next);
        // Finishing removes this screen, so Back from the result does not return to a list that
        // has already been cleaned.
        finish();
    }

    /** Deletes everything under the folder, keeping the folder; returns the bytes freed. */
    static long deleteContents(File folder) {
        long freed = 0;
        File[] files = folder.listFiles();
        // listFiles returns null for a missing or unreadable folder, so such a folder counts as 0
        // bytes freed.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                freed += deleteContents(file);
                // Recursing first empties the subfolder so that delete can remove it; the
                // subfolder's own entry adds no bytes. For example, a folder with files of 10 and
                // 20 bytes plus a subfolder holding one 5-byte file yields 35 if every delete
                // succeeds.
                file.delete();
            } else {
                // The length is read before deleting, since a deleted file reports 0. It is
                // counted only when delete succeeds.
                long length = file.length();
                if (file.delete()) {
                    freed += length;
                }
            }
        }
        return freed;
    }

    private static class ScanTask extends AsyncTask<Void, JunkInfo, ArrayList<JunkInfo>> {
        private final IScanCallback callback;

        ScanTask(IScanCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            callback.onBegin();
        }

        @Override
        protected ArrayList<JunkInfo> doInBackground(Void... voids) {
            ArrayList<JunkInfo> found = new ArrayList<>();
            File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
            // A missing or unreadable Android/data folder yields an empty result and no progress
            // calls.
            if (apps == null) {
                return found;
            }
            for (File app : apps) {
                File cache = new File(app, "cache");
                long size = NotificationReceiver.folderSize(cache);
                // Only sizes above 0 become entries, so empty caches are never listed.
                if (size > 0) {
                    JunkInfo info = new JunkInfo(app.getName(), cache, size);
                    found.add(info);
                    // publishProgress delivers each entry to onProgressUpdate on the main thread,
                    // so the list grows while the scan runs.
                    publishProgress(info);
                }
            }
            return found;
        }

        @Override
        protected void onProgressUpdate(JunkInfo... values) {
            callback.onProgress(values[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<JunkInfo> found) {
            callback.onFinish(found);
        }
    }

    private static class CleanTask extends AsyncTask<Void, Void, Long> {
        private final NJCMainActivity activity;
        private final ArrayList<JunkInfo> junk;
        private final boolean overlay;

        CleanTask(NJCMainActivity activity, ArrayList<JunkInfo> junk, boolean overlay) {
            this.activity = activity;
            this.junk = junk;
            this.overlay = overlay;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            long freed = 0;
            for (JunkInfo info : junk) {
                freed += deleteContents(info.mPath);
            }
            return freed;
        }

        @Override
        protected void onPostExecute(Long freed) {
            activity.cleaned(freed, overlay);
        }
    }
}
