/*
 * Runs a scan on one background AsyncTask, shows the result, and runs the clean on another.
 * ScanTask calls scan, which fills four lists of JunkScannerModel, each file selected at first,
 * and from API 26 also the apps' cache sizes. showResult then binds the lists to adapters, writes
 * the sizes and hooks up the boxes. Every change of selection goes through showSelected, which
 * sums only selected files. The clean button starts CleanTask, which calls clean; cleaned then
 * stores the freed size in jnkString and opens the next screen.
 */
package com.jaldarix.cleaner.master.NCC;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.NJC.Apps;
import com.jaldarix.cleaner.master.NJC.FreeMemoryFilesAdapter;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.aclean.AcleanMain;
import com.jaldarix.cleaner.master.aclean.bfc.JunkScannerModel;
import com.jaldarix.cleaner.master.aclean.bfc.JunkedAdapter;
import com.jaldarix.cleaner.master.aclean.bfc.LargeFileActvivity;
import com.jaldarix.cleaner.master.after.StatusActivityNcc;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.Tapdaq;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Scans external storage for junk in five categories, as NotificationReceiver measures it: apps'
 * cache folders (Android/data/&lt;package&gt;/cache), APK files, thumbnails (DCIM/.thumbnails),
 * ad junk (.tmp, .temp and .log files) and the apps' system caches. Rows fold open, check boxes
 * select, and Clean deletes the selection and shows the freed size in StatusActivityNcc; in the
 * full scan (DStoJC) it goes on to the battery optimisation instead.
 */
public class JunkCleanActivity extends AppCompatActivity {
    /** The text of the last clean's size, shown by FSReport. */
    public static String jnkString = "";

    NestedScrollView nestedScrollView;
    RecyclerView rvSystemCache;
    RelativeLayout rvOverLay;
    AppCompatTextView tvMessage;
    RecyclerView rvAdJunk;
    RecyclerView rvJunkFiles;
    RecyclerView rvApk;
    AppCompatTextView tvSystemCacheSize;
    CheckBox cbSystemCache;
    RelativeLayout rlSystemCache;
    AppCompatTextView tvCacheJunkSize;
    CheckBox cbCacheJunk;
    RelativeLayout rlCacheJunk;
    AppCompatTextView tvAdJunkSize;
    CheckBox cbAdJunk;
    RelativeLayout rlAdJunk;
    AppCompatTextView tvApksSize;
    CheckBox cbApk;
    RelativeLayout rlApk;
    RelativeLayout rlCleanMore;
    TextView tvTotalSize;
    ImageView ivIcon;
    AppCompatTextView tvThumSize;
    AppCompatCheckBox cbThumb;
    Button btnClean;
    LinearLayout llThumb;
    LinearLayout llThumbMain;
    AppBarLayout itemMainAppBar;
    ImageView ivSystemCache;
    ImageView ivJunk;
    ImageView ivAdjunk;
    ImageView ivApk;
    ImageView ivCleanMore;
    AppCompatTextView tvSelected;
    LottieAnimationView lottieLoading;

    /**
     * The four file categories, filled on a pool thread and read on the main thread only after
     * ScanTask finishes; the adapters wrap these same lists.
     */
    private final ArrayList<JunkScannerModel> cacheJunk = new ArrayList<>();
    private final ArrayList<JunkScannerModel> apks = new ArrayList<>();
    private final ArrayList<JunkScannerModel> thumbs = new ArrayList<>();
    private final ArrayList<JunkScannerModel> adJunk = new ArrayList<>();
    private final ArrayList<Apps> systemCacheApps = new ArrayList<>();
    /**
     * Sum of the cache bytes of systemCacheApps; it stays 0 below API 26.
     */
    private long systemCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncc_activity_junk_clean);
        ButterKnife.bind(this);
        Tapdaq.getInstance().loadVideo(this, "video_ad_aftercc", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_aftercc", new InterstitialListener());

        // The lists start folded; a tap on a header opens one through fold.
        for (RecyclerView list : new RecyclerView[]{rvJunkFiles, rvApk, rvAdJunk, rvSystemCache}) {
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setNestedScrollingEnabled(false);
            list.setVisibility(View.GONE);
        }
        // Clean stays disabled until showResult, so clean never runs on half-filled lists.
        btnClean.setEnabled(false);
        rvOverLay.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        // The thread pool executor keeps this scan from waiting behind other AsyncTasks on the
        // serial executor.
        new ScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Walks external storage and fills the categories; runs off the main thread. */
    void scan() {
        File root = Environment.getExternalStorageDirectory();
        File[] appFolders = new File(root, "Android/data").listFiles();
        if (appFolders != null) {
            for (File app : appFolders) {
                // Each Android/data/<package>/cache tree is collected whole; walk skips these
                // folders so no file is counted twice.
                addFiles(new File(app, "cache"), cacheJunk);
            }
        }
        File[] thumbFiles = new File(root, "DCIM/.thumbnails").listFiles();
        if (thumbFiles != null) {
            for (File thumb : thumbFiles) {
                // Only files directly in the thumbnails folder count, not files in its subfolders.
                if (thumb.isFile()) {
                    thumbs.add(selected(thumb));
                }
            }
        }
        // walk goes over all of external storage again to find APK and temp or log names.
        walk(root);
        if (Build.VERSION.SDK_INT >= 26) {
            measureSystemCache();
        }
    }

    private void walk(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!ownCategory(file)) {
                    walk(file);
                }
                continue;
            }
            String name = file.getName().toLowerCase();
            // The check is contains, not endsWith, so a name like app.apk.bak also counts as an
            // APK.
            if (name.contains(".apk")) {
                apks.add(selected(file));
            } else if (name.contains(".tmp") || name.contains(".temp") || name.contains(".log")) {
                adJunk.add(selected(file));
            }
        }
    }

    /** Apps' cache folders and the thumbnails folder are categories of their own. */
    private static boolean ownCategory(File dir) {
        File root = Environment.getExternalStorageDirectory();
        // For root/Android/data/pkg/cache the parent's parent is root/Android/data; a folder named
        // cache anywhere else is walked as usual.
        return dir.equals(new File(root, "DCIM/.thumbnails")) || dir.getName().equals("cache")
                && new File(root, "Android/data").equals(dir.getParentFile().getParentFile());
    }

    private static void addFiles(File dir, ArrayList<JunkScannerModel> into) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, into);
            } else {
                into.add(selected(file));
            }
        }
    }

    private static JunkScannerModel selected(File file) {
        // The size is read once, here; the totals and the freed count use this figure, not the
        // file's size at delete time.
        JunkScannerModel model = new JunkScannerModel(file, file.length());
        model.setSelected(true);
        return model;
    }

    /** Apps' own caches, as StorageStatsManager tells them (usage access). */
    private void measureSystemCache() {
        StorageStatsManager stats = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
        PackageManager pm = getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            try {
                // Reads the cache bytes for the current user on the primary volume; this needs
                // usage access, and a refused query ends in the catch.
                StorageStats stat = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle());
                // Apps with an empty cache are left out of both the list and the total.
                if (stat.getCacheBytes() > 0) {
                    systemCacheSize += stat.getCacheBytes();
                    systemCacheApps.add(new Apps(app.loadLabel(pm).toString(), app.loadIcon(pm), stat.getCacheBytes()));
                }
            } catch (Exception unreadable) {
                // A package the system will not measure adds nothing.
            }
        }
    }

    void showResult() {
        lottieLoading.cancelAnimation();
        rvOverLay.setVisibility(View.GONE);
        // The adapters wrap the same lists, so toggling a row changes the model that clean reads
        // later.
        rvJunkFiles.setAdapter(adapterFor(cacheJunk));
        rvApk.setAdapter(adapterFor(apks));
        rvAdJunk.setAdapter(adapterFor(adJunk));
        rvSystemCache.setAdapter(new FreeMemoryFilesAdapter(this, systemCacheApps));
        tvCacheJunkSize.setText(getFileSize(sizeOf(cacheJunk, false)));
        tvApksSize.setText(getFileSize(sizeOf(apks, false)));
        tvThumSize.setText(getFileSize(sizeOf(thumbs, false)));
        tvAdJunkSize.setText(getFileSize(sizeOf(adJunk, false)));
        tvSystemCacheSize.setText(getFileSize(systemCacheSize));
        // The total counts every file, selected or not; tvSelected shows the selected part.
        tvTotalSize.setText(getFileSize(sizeOf(cacheJunk, false) + sizeOf(apks, false) + sizeOf(thumbs, false)
                + sizeOf(adJunk, false) + systemCacheSize));
        bindCategoryBox(cbCacheJunk, cacheJunk, rvJunkFiles);
        bindCategoryBox(cbApk, apks, rvApk);
        // Thumbnails have no list, so there is nothing to refresh.
        bindCategoryBox(cbThumb, thumbs, null);
        bindCategoryBox(cbAdJunk, adJunk, rvAdJunk);
        // The system cache is all or nothing: one box covers the whole sum.
        cbSystemCache.setChecked(systemCacheSize > 0);
        cbSystemCache.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showSelected();
            }
        });
        btnClean.setEnabled(true);
        showSelected();
    }

    private JunkedAdapter adapterFor(final ArrayList<JunkScannerModel> files) {
        return new JunkedAdapter(this, files) {
            @Override
            public void onItemClickListener(int pos, boolean selected) {
                // Toggling a row leaves its category box as it is; the box changes only when it is
                // clicked itself.
                files.get(pos).setSelected(selected);
                showSelected();
            }

            @Override
            public void onItemSingleClickListener(int pos, String type) {
            }
        };
    }

    /** A category's box selects or clears all of its files. */
    private void bindCategoryBox(CheckBox box, final ArrayList<JunkScannerModel> files, final RecyclerView list) {
        // The state is set before the listener is attached, so this first check does not fire the
        // listener.
        box.setChecked(!files.isEmpty());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (JunkScannerModel model : files) {
                    model.setSelected(isChecked);
                }
                // Skips the thumbnails, which have no list, and any list that has no adapter yet.
                if (list != null && list.getAdapter() != null) {
                    list.getAdapter().notifyDataSetChanged();
                }
                showSelected();
            }
        });
    }

    private long selectedSize() {
        // For example, 2 MB of selected APKs plus a checked 10 MB system cache gives 12 MB.
        return sizeOf(cacheJunk, true) + sizeOf(apks, true) + sizeOf(thumbs, true) + sizeOf(adJunk, true)
                + (cbSystemCache.isChecked() ? systemCacheSize : 0);
    }

    private void showSelected() {
        tvSelected.setText(getString(R.string.selected_size, getFileSize(selectedSize())));
    }

    /**
     * With selectedOnly false, the result is the category's full size.
     */
    private static long sizeOf(ArrayList<JunkScannerModel> files, boolean selectedOnly) {
        long size = 0;
        for (JunkScannerModel model : files) {
            if (!selectedOnly || model.isSelected()) {
                size += model.getFilesize();
            }
        }
        return size;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSystemCache:
                fold(rvSystemCache, ivSystemCache);
                break;
            case R.id.rlCacheJunk:
                fold(rvJunkFiles, ivJunk);
                break;
            case R.id.rlAdJunk:
                fold(rvAdJunk, ivAdjunk);
                break;
            case R.id.rlApk:
                fold(rvApk, ivApk);
                break;
            case R.id.rlCleanMore:
                startActivity(new Intent(this, AcleanMain.class));
                break;
        }
    }

    private void fold(RecyclerView list, ImageView arrow) {
        // A list that is not VISIBLE, as every list is at start, opens; the arrow points up while
        // it is open.
        boolean open = list.getVisibility() != View.VISIBLE;
        list.setVisibility(open ? View.VISIBLE : View.GONE);
        arrow.setImageResource(open ? R.drawable.ic_up : R.drawable.ic_down);
    }

    /** The clean button. */
    public void onViewClicked() {
        // Disabling the button stops a second clean from starting while this one runs.
        btnClean.setEnabled(false);
        rvOverLay.setVisibility(View.VISIBLE);
        tvMessage.setText(getString(R.string.cleaning));
        // The system cache choice is read here on the main thread and passed in, so the worker
        // thread never reads the view.
        new CleanTask(this, cbSystemCache.isChecked()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Deletes the selected files; returns the bytes freed. */
    long clean(boolean systemCache) {
        long freed = 0;
        // Only files whose delete succeeds add to freed, so a file that is gone or can't be
        // deleted adds nothing.
        for (ArrayList<JunkScannerModel> files : new ArrayList[]{cacheJunk, apks, thumbs, adJunk}) {
            for (JunkScannerModel model : files) {
                if (model.isSelected() && model.getFile().delete()) {
                    freed += model.getFilesize();
                }
            }
        }
        // freeStorage reports only whether the call went through, and then the whole measured
        // system cache is counted as freed.
        if (systemCache && freeStorage()) {
            freed += systemCacheSize;
        }
        return freed;
    }

    /** Asks the system to clear the apps' caches, as CCActivity does. */
    private boolean freeStorage() {
        PackageManager pm = getPackageManager();
        // The method is found by name through reflection; the first one named freeStorage is
        // called with Long.MAX_VALUE and a null second argument.
        for (Method m : pm.getClass().getDeclaredMethods()) {
            if (m.getName().equals("freeStorage")) {
                try {
                    m.invoke(pm, Long.MAX_VALUE, null);
                    return true;
                } catch (Exception refused) {
                    // If the call throws, false is returned and the system cache is not added.
                    return false;
                }
            }
        }
        return false;
    }

    void cleaned(long freed) {
        jnkString = getFileSize(freed);
        Intent next;
        // Inside the full scan, the next step is BsOptActi with JCtoBSopt set, which ends at
        // FSReport; otherwise the freed size is shown.
        if (getIntent().getStringExtra("DStoJC") != null) {
            next = new Intent(this, BsOptActi.class).putExtra("JCtoBSopt", "Sccess")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            next = new Intent(this, StatusActivityNcc.class).putExtra("seletedSize", jnkString);
        }
        startActivity(next);
        finish();
    }

    /** A size such as "1.5 KB" or "500 MB"; "0" for none, as the big files screen writes it. */
    public static String getFileSize(long size) {
        return LargeFileActvivity.getFileSize(size);
    }

    /**
     * Calls scan on a pool thread and then showResult on the main thread, so the lists are
     * complete before any view reads them.
     */
    private static class ScanTask extends AsyncTask<Void, Void, Void> {
        private final JunkCleanActivity activity;

        ScanTask(JunkCleanActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            activity.scan();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            activity.showResult();
        }
    }

    /**
     * Calls clean on a pool thread and passes its freed bytes to cleaned on the main thread.
     */
    private static class CleanTask extends AsyncTask<Void, Void, Long> {
        private final JunkCleanActivity activity;
        private final boolean systemCache;

        CleanTask(JunkCleanActivity activity, boolean systemCache) {
            this.activity = activity;
            this.systemCache = systemCache;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            return activity.clean(systemCache);
        }

        @Override
        protected void onPostExecute(Long freed) {
            activity.cleaned(freed);
        }
    }
}
