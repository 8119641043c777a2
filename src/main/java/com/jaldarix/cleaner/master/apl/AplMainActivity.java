/*
 * Walks the user through granting the draw-over-other-apps permission and usage access, then opens
 * LockScreenActivity. On creation it stores its own package name, makes sure a timer service is
 * running, wires the button and the underlined explanation link, and runs the permission flow at
 * once. clickOfButton checks one permission at a time and starts that permission's settings screen
 * for a result. onActivityResult calls clickOfButton again once the permission just requested is
 * granted, so the flow moves one step each time the user comes back. Taps closer together than one
 * second are ignored.
 */
package com.jaldarix.cleaner.master.apl;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.consent.PermissionsEXP;

public class AplMainActivity extends AppCompatActivity
        implements View.OnClickListener {

    Button btnaplmain;
    /**
     * Elapsed-realtime timestamp of the last accepted tap; starting at 0 lets the first tap
     * through.
     */
    private long mLastClickTime = 0;
    TextView tvPermissionExp;
    /**
     * Delay in milliseconds before the switch inside the hint toast is turned on.
     */
    private static int SPLASH_TIME_OUT = 1300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apl_activity_main);

        AppPref.getInstance(this).setValue("lastPackageName", getPackageName());

        // Starts the background service before any permission is checked.
        checkAndStartNotificationServiceIfRequired(TimerService.class);

        btnaplmain = (Button) findViewById(R.id.tvText_aplmain);
        btnaplmain.setOnClickListener(this);

        tvPermissionExp = (TextView) findViewById(R.id.tv_permissionexp_aplmain);
        tvPermissionExp.setPaintFlags(tvPermissionExp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPermissionExp.setOnClickListener(this);

        // Runs the permission flow on launch, so the button only matters for retrying it.
        clickOfButton();
    }

    @Override
    public void onClick(View view) {
        // Example: taps at 5000 ms and 5600 ms differ by 600, which is under 1000, so the second
        // tap is dropped. Only accepted taps move mLastClickTime, so the window is measured from
        // the last tap that counted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {

            case R.id.tvText_aplmain:
                clickOfButton();
                break;

            case R.id.tv_permissionexp_aplmain:
                Intent intent = new Intent(this, PermissionsEXP.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * On M and later the overlay permission is checked first, then usage access. Below M only
     * usage access is checked. Below Lollipop hasUsageStatsPermission is always false and no
     * branch applies, so nothing happens.
     */
    private void clickOfButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Request code 0 is the overlay case handled in onActivityResult.
                startActivityForResult(intent, 0);
            } else if (hasUsageStatsPermission(this)) {
                sendIntentForActivity();
            } else {
                // Shows the hint toast just before the usage-access settings screen opens.
                startService();
                // Request code 1 is the usage-access case. NO_HISTORY keeps the settings screen
                // off the back stack once the user leaves it.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), 1);
            }
        } else if (hasUsageStatsPermission(this)) {
            sendIntentForActivity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Usage access, and its settings screen, exist only from 5.0.
            startService();
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), 1);
        }
    }

    /**
     * Matches cls by class name against the running services. If none matches, it starts
     * StartJobService on Oreo and later and cls itself on older releases. If ActivityManager is
     * unavailable it does nothing.
     */
    public void checkAndStartNotificationServiceIfRequired(Class<?> cls) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return;
        }

        boolean serviceRunning = false;

        // Integer.MAX_VALUE puts no cap on how many services are returned.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }
        if (!serviceRunning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(new Intent(this, StartJobService.class));
            } else {
                startService(new Intent(this, cls));
            }
        }
    }

    /**
     * An empty "patternLock" value means no pattern is stored yet, so isLockSet is true. Otherwise
     * it is false. Both branches open the same activity and differ only in this extra.
     */
    private void sendIntentForActivity() {
        String value = AppPref.getInstance(this).getValue("patternLock", "");
        if (TextUtils.isEmpty(value)) {
            Intent intent = new Intent(AplMainActivity.this, LockScreenActivity.class);
            intent.putExtra("isLockSet", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AplMainActivity.this, LockScreenActivity.class);
            intent.putExtra("isLockSet", false);
            startActivity(intent);
        }
    }

    /**
     * Reads the usage-stats app-op mode for this uid. MODE_DEFAULT falls back to checking the
     * PACKAGE_USAGE_STATS permission. Any other mode counts as granted only when it is
     * MODE_ALLOWED.
     */
    public boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before 5.0
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        boolean granted = false;
        if (mode == AppOpsManager.MODE_DEFAULT) {
            granted = (context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED);
        } else {
            granted = (mode == AppOpsManager.MODE_ALLOWED);
        }
        return granted;
    }

    /**
     * resultCode is ignored. The permission is checked again instead, and if it is still missing
     * the user has to tap the button to try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: // draw over apps permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    clickOfButton();
                }
                break;
            case 1: // usage access permission
                if (hasUsageStatsPermission(this)) {
                    clickOfButton();
                }
                break;
        }
    }

    /**
     * Shows a long, vertically centred toast built from a custom layout; no service is started
     * here.
     */
    private void startService() {
        final View layout = getLayoutInflater().inflate(R.layout.njc_custom_perm_layout,
                null);
        final Toast toastView = new Toast(getApplicationContext());
        toastView.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toastView.setDuration(Toast.LENGTH_LONG);
        toastView.setView(layout);
        toastView.show();

        // Turns the toast's switch on after SPLASH_TIME_OUT milliseconds, while the toast is still
        // showing. The Handler belongs to the calling UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Switch onOfswitch = layout.findViewById(R.id.permission_switch);
                onOfswitch.setChecked(true);
            }
        }, SPLASH_TIME_OUT);
    }
}
