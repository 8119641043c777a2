/*
 * Entry screen that lets junk cleaning start only once the required permissions are granted. On
 * creation it makes sure NotificationService is running, wires the button and the underlined
 * permission-explanation link, and runs clickOfButton at once; tapping the button runs the same
 * checks again. clickOfButton checks storage permissions, then overlay permission, accessibility
 * and usage access where the running version needs them, and opens PermissionActivity at the first
 * one missing. Only when every check passes does it open JunkCleanActivity and finish itself.
 * Clicks are limited to one per second through mLastClickTime.
 */
package com.jaldarix.cleaner.master.NCC;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.consent.PermissionsEXP;

public class NCCMainActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnusage;
    /**
     * hasPermissions passes only when both storage permissions are granted.
     */
    String PERMISSIONS[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    TextView tvPermissionExp;
    /**
     * Time of the last accepted click on elapsedRealtime, which does not jump when the wall clock
     * is changed.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncc_activity_main);

        checkAndStartNotificationServiceIfRequired(NotificationService.class);

        btnusage = findViewById(R.id.tvText_nccmain);
        btnusage.setOnClickListener(this);
        tvPermissionExp =
                (TextView) findViewById(R.id.tv_permissionexp_nccmain);
        // OR-ing keeps the paint flags already set and adds the underline.
        tvPermissionExp.setPaintFlags(tvPermissionExp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPermissionExp.setOnClickListener(this);
        // Runs the checks on open as well, so a user with everything granted goes straight on to
        // JunkCleanActivity.
        clickOfButton();
    }
    @Override
    public void onClick(View view) {
        // Ignores a click less than 1000 ms after the last accepted one: with a click accepted at
        // 5000 ms, one at 5600 ms is dropped (600 < 1000) and one at 6100 ms passes; dropped
        // clicks leave mLastClickTime unchanged.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch ( view.getId() ) {
            case R.id.tvText_nccmain:
                clickOfButton();
                break;
            case R.id.tv_permissionexp_nccmain:
                Intent Permissionexp = new Intent(this, PermissionsEXP.class);
                startActivity(Permissionexp);
                break;
        }
    }

    /**
     * Each failed check opens PermissionActivity and stops there while this activity stays open,
     * so the checks run again only on a button tap or a fresh onCreate. The overlay check applies
     * only from Marshmallow and the usage-access check only from Oreo.
     */
    private void clickOfButton() {
        if (!hasPermissions(this, PERMISSIONS)){
            sendIntentToPermissionActivity();
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    sendIntentToPermissionActivity();

                } else {
                    if (!PermissionActivity.isAccessibilitySettingsOn(getApplicationContext())) {
                        sendIntentToPermissionActivity();

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!hasUsageStatsPermission(this)) {
                                sendIntentToPermissionActivity();

                            } else {
                                sendIntentToJunkCleanActivity();

                            }
                        } else {
                            sendIntentToJunkCleanActivity();

                        }
                    }
                }
            } else {
                // Below Marshmallow there is no overlay permission to ask for, so this branch
                // begins with accessibility.
                if (!PermissionActivity.isAccessibilitySettingsOn(getApplicationContext())) {
                    sendIntentToPermissionActivity();

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        if (!hasUsageStatsPermission(this)) {
                            sendIntentToPermissionActivity();

                        }else {
                        sendIntentToJunkCleanActivity();

                        }
                } else {
                sendIntentToJunkCleanActivity();

                }

            }
        }
    }

    /**
     * Reads the usage-stats app-op for this app's uid and package; checkOpNoThrow reports a mode
     * instead of throwing. MODE_ALLOWED grants, MODE_DEFAULT falls back to the permission check,
     * and any other mode, such as ignored or errored, denies.
     */
    public boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Usage stats are not available before Lollipop.
            return false;
        }

        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());

        boolean granted;

        if (mode == AppOpsManager.MODE_DEFAULT) {
            // With the default mode, access depends on the granted permission.
            if (context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
        } else if (mode == AppOpsManager.MODE_ALLOWED) {
            granted = true;
        } else {
            granted = false;
        }

        return granted;
    }

    /**
     * CLEAR_TOP removes any activities above an existing JunkCleanActivity in the task instead of
     * stacking another copy on top; this screen then finishes so Back does not return to it. The
     * two branches differ only in how it finishes.
     */
    private void sendIntentToJunkCleanActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Intent junkActivity = new Intent(NCCMainActivity.this, JunkCleanActivity.class);
            junkActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(junkActivity);
            finishAfterTransition();
        } else {
            Intent junkActivity = new Intent(NCCMainActivity.this, JunkCleanActivity.class);
            junkActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(junkActivity);
            finish();
        }
    }

    /**
     * Does not finish this activity, so returning from PermissionActivity lands back here.
     */
    private void sendIntentToPermissionActivity() {
        Intent permissionActivity = new Intent(this, PermissionActivity.class);
        startActivity(permissionActivity);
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
     * Matches running services by fully qualified class name and starts NotificationService when
     * none matches. From Oreo, getRunningServices lists only the caller's own services, which
     * still covers a service of this app.
     */
    public void checkAndStartNotificationServiceIfRequired(Class<?> serviceClass){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }
        if (!serviceRunning){
            startService(new Intent(this,NotificationService.class));
        }
    }
}
