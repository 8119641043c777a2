/*
 * Screen where the user picks which apps to lock. On creation it binds views, stores its package
 * name, offers a battery-saver dialog when power-save mode is on, restores and saves the lock
 * on/off switch, and loads the app list in the background with GetApps. Locked apps are kept in
 * AppPref under "lockedApps" as package names, each followed by a comma. checkLockOrNot copies
 * that string into each item's checked flag, and onLockClicked appends or removes one entry and
 * re-sorts so locked apps stay on top. Links open the intruder list or its permission screen and
 * settings, and back returns to MainActivity.
 */
package com.jaldarix.cleaner.master.apl;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;
import java.util.Collections;

public class AppLockActivity extends AppCompatActivity implements AppListAdapter.Locked {

    @BindView(R.id.rvAppList)
    RecyclerView rvAppList;
    @BindView(R.id.rvOverLay)
    RelativeLayout rvOverLay;
    @BindView(R.id.swOnOf)
    Switch swOnOf;

    ArrayList<AppDetails> lstAppList;
    AppListAdapter applistAdapter;
    AppPref appPref;
    /**
     * Separator placed after every package name in the "lockedApps" string.
     */
    final String SEMI_COLUN = ",";
    /**
     * The intruder list opens only when all three of these are granted; otherwise the permission
     * screen opens.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Set to true before this screen starts another screen, and reset to false in onResume.
     */
    boolean isSettingScreen;

    @Override
    public void onBackPressed() {
        backii();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apl_activity_applock);
        ButterKnife.bind(this);
        // Must be assigned before GetApps starts below, because doInBackground uses it.
        appListManager = new AppListManager(this);

        appPref = AppPref.getInstance(this);
        appPref.setValue("lastPackageName", getPackageName());

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // isPowerSaveMode is available from API 21, so older releases skip the dialog and leave
        // "isfirstTime" unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            if (powerManager.isPowerSaveMode()) {
                showDialogForBatterySaver(AppLockActivity.this);
                // "isfirstTime" ends up true while power save is on and false otherwise; the inner
                // check only avoids writing true again.
                if (!appPref.getValue("isfirstTime", false)) {
                    appPref.setValue("isfirstTime", true);
                }
            } else {
                appPref.setValue("isfirstTime", false);
            }
        }

        // The lock switch defaults to on when nothing has been stored.
        swOnOf.setChecked(appPref.getValue("isAppLockStart", true));

        // Runs on the thread-pool executor, so it does not wait behind other AsyncTasks on the
        // default serial executor.
        new GetApps().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The listener is attached after the stored state is restored, so the restore does not
        // trigger a write back.
        swOnOf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appPref.setValue("isAppLockStart", isChecked);
            }
        });

    }

    public void showDialogForBatterySaver(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.apl_dialog_batter_saver_mode);
        Window dailogWindow = dialog.getWindow();
        if (dailogWindow != null) {
            dailogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvNotNow = dialog.findViewById(R.id.tvNotNow);
        TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentForBatterySaver();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the system app-details page for this app.
     */
    private void intentForBatterySaver() {
        isSettingScreen = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorting by name and then with the stable checked-first sort gives locked apps
     * alphabetically, then unlocked apps alphabetically.
     */
    private void setAdapter() {
        Collections.sort(lstAppList, AppDetails.Applicationname);
        Collections.sort(lstAppList, AppDetails.Applicationchecked);
        applistAdapter = new AppListAdapter(lstAppList, this, AppLockActivity.this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rvAppList.setLayoutManager(manager);
        rvAppList.setAdapter(applistAdapter);
    }

    /**
     * Runs on the GetApps background thread. Example: with "a.b,c.d," stored, package c.d gives
     * ",a.b,c.d," containing ",c.d,", so it is locked, while package d looks for ",d," and is not
     * found. With an empty string nothing matches.
     */
    private void checkLockOrNot() {
        String lockedApps = appPref.getValue("lockedApps", "");

        Log.e("lockApps", "apps" + lockedApps);

        for (AppDetails app : lstAppList) {
            // Marks an app locked when its package name is a whole entry of the stored string.
            app.setChecked(("," + lockedApps).contains("," + app.getPackageName() + ","));
        }
    }

    /**
     * Toggles the tapped item, saves the change, and re-sorts with both comparators so the row
     * moves into the locked or unlocked group before the list is redrawn.
     */
    @Override
    public void onLockClicked(int position) {
        AppDetails app = lstAppList.get(position);
        if (app.isChecked()) {
            setUnChecked(app);
        } else {
            setChecked(app);
        }
        Collections.sort(lstAppList, AppDetails.Applicationname);
        Collections.sort(lstAppList, AppDetails.Applicationchecked);
        applistAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvIntruderName)
    public void onViewClicked() {
        sendIntentToIntruderActivity();
    }

    private void sendIntentToIntruderActivity() {
        if (hasPermissions(this, PERMISSIONS)) {
            sendIntentToIntruderListAcitivity();

        } else {
            sendIntentToPermissionActivity();
        }
    }

    private void sendIntentToPermissionActivity() {
        isSettingScreen = true;
        Intent intent = new Intent(this, ApplockPermissionActivity.class);
        startActivity(intent);
    }

    private void sendIntentToIntruderListAcitivity() {
        isSettingScreen = true;
        Intent intent = new Intent(this, IntruderListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvSetting)
    public void onClicked() {
        sendIntentToSettingActivity();
    }

    private void sendIntentToSettingActivity() {
        isSettingScreen = true;
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Example: removing a.b from "a.b,c.d," turns ",a.b,c.d," into ",c.d," and substring(1) leaves
     * "c.d,". With nothing stored, "," becomes "".
     */
    private void setUnChecked(AppDetails app) {
        String lockedApps = appPref.getValue("lockedApps", "");
        // Removes the whole "package," entry written by setChecked, not the end of a longer one.
        lockedApps = (SEMI_COLUN + lockedApps).replace(SEMI_COLUN + app.getPackageName() + SEMI_COLUN, SEMI_COLUN).substring(1);
        appPref.setValue("lockedApps", lockedApps);
        app.setChecked(false);
    }

    /**
     * Adds "package," to the end. The trailing comma is what checkLockOrNot and setUnChecked
     * search for.
     */
    private void setChecked(AppDetails app) {
        String lockedApps = appPref.getValue("lockedApps", "");
        lockedApps = lockedApps + (app.getPackageName() + SEMI_COLUN);
        appPref.setValue("lockedApps", lockedApps);
        app.setChecked(true);
    }

    private AppListManager appListManager;

    @Override
    protected void onResume() {
        isSettingScreen = false;
        super.onResume();
    }

    /**
     * The overlay is shown on the UI thread, apps are loaded and marked in the background, then
     * the overlay is hidden and the adapter is built. lstAppList stays null until doInBackground
     * finishes, and setAdapter runs only after that.
     */
    private class GetApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            rvOverLay.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            lstAppList = appListManager.getAllApps();
            checkLockOrNot();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            rvOverLay.setVisibility(View.GONE);
            setAdapter();
        }
    }

    /**
     * CLEAR_TOP brings back an existing MainActivity and closes the activities above it. On API 21
     * and later this screen finishes after its exit transition.
     */
    private void backii() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
