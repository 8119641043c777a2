/*
 * Keeps a process screen closed until usage stats access is granted. onCreate wires a button and
 * an underlined link to an explanation screen. onStart checks the permission each time the
 * activity becomes visible: while it is missing, the button stays shown; once it is granted, the
 * activity forwards to processScreen() and closes itself. Tapping the button shows a hint toast
 * and opens the system usage access settings, so coming back from there runs onStart again and
 * repeats the check.
 */
package com.jaldarix.cleaner.master.RB;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.NJC.ProcessManagerActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.consent.PermissionsEXP;

/**
 * RB USAGE
 */
public class RbUsage extends AppCompatActivity implements View.OnClickListener {

    Button btnusage;
    /**
     * Request code sent with the usage access settings intent.
     */
    public  static  final  int CODE_REQUEST_PERMISSION = 100;
    TextView tvPermissionExp;
    /**
     * Delay in milliseconds before the switch inside the hint toast is turned on.
     */
    private static int SPLASH_TIME_OUT = 1300;
    String actiRb;
    /**
     * Elapsed time of the last accepted click. It starts at 0, so the first click passes.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rb_usage);

        btnusage = findViewById(R.id.btn_usage_rbusage);
        btnusage.setOnClickListener(this);

        tvPermissionExp = findViewById(R.id.tv_permissionexp_rbusage);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds the underline.
        tvPermissionExp.setPaintFlags(tvPermissionExp.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
        tvPermissionExp.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // A click less than 1000 ms after the last accepted one is dropped. With the last at 5000,
        // a click at 5800 is ignored, and one at 6000 passes and becomes the new reference.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.btn_usage_rbusage:
                checkPackageUsageStatePermission();

                break;

            case R.id.tv_permissionexp_rbusage:
                Intent intent = new Intent(this, PermissionsEXP.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks whether usage stats access is granted
     *
     * @return true if the permission is granted
     */
    private boolean checkIfGetPermission() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), getPackageName());
        // Only MODE_ALLOWED counts as granted, so any other mode, MODE_DEFAULT included, keeps the
        // button visible.
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Shows the permission hint toast and opens the usage access settings
     */
    private void checkPackageUsageStatePermission() {

        // Layout for the toast
        LayoutInflater inflater = getLayoutInflater();
        final ViewGroup customToastRoot = null;
        View layout = inflater.inflate(R.layout.njc_custom_perm_layout, customToastRoot);

        // toast Box
        final Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        // Turns the switch in the toast on after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The lookup runs on the toast's own inflated view, which is not part of this
                // activity's layout.
                Switch toggle = (Switch) layout.findViewById(R.id.permission_switch);
                toggle.setChecked(true);
            }
        }, SPLASH_TIME_OUT);
        // The settings screen opens straight after the toast is queued and does not wait for the
        // delayed switch update.
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), CODE_REQUEST_PERMISSION);
    }


    @Override
    protected void onStart() {
        if (!checkIfGetPermission()) {
            btnusage.setVisibility(View.VISIBLE);
        } else {
            btnusage.setVisibility(View.GONE);
            // When the extra is present, the target always gets "fromfstoRB" set to "FS", whatever
            // value came in.
            actiRb = getIntent().getStringExtra("fromfstoRB");
            if (actiRb != null) {
                Intent go = new Intent(this, processScreen()).putExtra("fromfstoRB", "FS");
                // CLEAR_TOP closes any activities above an existing instance of the target in its
                // task instead of stacking another copy.
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(go);
                // finishAfterTransition exists from API 21, so older versions fall back to plain
                // finish.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            } else {
                Intent go = new Intent(this, processScreen());
                // A boost from the widget or the shortcut ends in RBWidAfter.
                String fromWidget = getIntent().getStringExtra("fromwidget");
                if (fromWidget != null) {
                    go.putExtra("fromwidget", fromWidget);
                }
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(go);
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        }
        super.onStart();
    }

    /** The process screen this gate opens once usage access is allowed. */
    protected Class<?> processScreen() {
        // Both forwarding branches in onStart take their target from here, so a subclass override
        // changes where each one ends up.
        return ProcessManagerActivity.class;
    }
}
