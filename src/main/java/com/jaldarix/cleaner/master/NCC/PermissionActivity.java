/*
 * Walks the user through the grants the junk cleaner needs, one at a time. onResume finds the
 * first missing grant and shows its text, and the single button opens the matching dialog or
 * settings screen. Coming back from that screen runs onResume again, so the screen moves on to the
 * next gap and finishes once nothing is missing. The step field links the check in onResume to the
 * action in onClick, while the underlined link opens PermissionsEXP instead.
 */
package com.jaldarix.cleaner.master.NCC;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.consent.PermissionsEXP;

/**
 * Asks, one at a time and in NCCMainActivity's order, for what the junk cleaner still misses:
 * storage, drawing over other apps (23+), the accessibility setting, usage access (26+). With
 * all of them in place it returns.
 */
public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The step values index TEXTS, so their order must match it; NONE is never used as an index.
     */
    private static final int STORAGE = 0, OVERLAY = 1, ACCESSIBILITY = 2, USAGE = 3, NONE = -1;
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] TEXTS = {R.string.permission_storage, R.string.permission_overlay,
            R.string.permission_accessibility, R.string.permission_usage};
    private TextView tvText;
    private int step = NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncc_activity_permission);
        tvText = (TextView) findViewById(R.id.tv_text_permission);
        Button allow = (Button) findViewById(R.id.btn_allow_permission);
        allow.setOnClickListener(this);
        TextView why = (TextView) findViewById(R.id.tv_permissionexp_permission);
        why.setPaintFlags(why.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        why.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every return from a settings screen or the permission dialog.
        step = missingStep();
        if (step == NONE) {
            finish();
        } else {
            tvText.setText(TEXTS[step]);
        }
    }

    /**
     * Checks run in a fixed order and the first gap is returned, so a missing storage grant hides
     * any later one. Overlay is checked only on API 23 and later, and usage access only on API 26
     * and later; older devices skip those steps.
     */
    private int missingStep() {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return STORAGE;
            }
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return OVERLAY;
        }
        if (!isAccessibilitySettingsOn(this)) {
            return ACCESSIBILITY;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing, and any mode other than
            // MODE_ALLOWED counts as missing.
            if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                    getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                return USAGE;
            }
        }
        return NONE;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_permissionexp_permission) {
            startActivity(new Intent(this, PermissionsEXP.class));
            return;
        }
        // step was set by the last onResume. With NONE the activity is already finishing and no
        // case matches.
        switch (step) {
            case STORAGE:
                // This class does not override onRequestPermissionsResult, so request code 1 is
                // never read back; the outcome is picked up when onResume checks again.
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1);
                break;
            case OVERLAY:
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                break;
            case ACCESSIBILITY:
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case USAGE:
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                break;
        }
    }

    /** Whether accessibility is turned on in the system settings. */
    public static boolean isAccessibilitySettingsOn(Context context) {
        // Reads the global ACCESSIBILITY_ENABLED flag, with 0 when it is unset. It tells whether
        // any accessibility service is on, not whether this app's own service is.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }
}
