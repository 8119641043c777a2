/*
 * onCreate fills each text once from Build, Screen, ActivityManager and DeviceMemoryInfo, so the
 * values are a snapshot taken when the screen opens. The only button leads to the wallpaper
 * adviser and is guarded by a one-second click debounce.
 */
package com.jaldarix.cleaner.master.dinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.meminfo.DeviceMemoryInfo;
import com.jaldarix.cleaner.master.wallpaperadviser.WallpaperAdviserActivity;

/**
 * Device info: model, Android version, screen size, RAM and storage, and the way to the
 * wallpaper adviser.
 */
public class DInfoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Time of the last accepted click, in elapsed milliseconds since boot; starting at 0 lets the
     * first click through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_dinfo);

        ((TextView) findViewById(R.id.tv_model_dinfo)).setText(Build.MANUFACTURER + " " + Build.MODEL);
        ((TextView) findViewById(R.id.tv_version_dinfo)).setText(
                getString(R.string.android_version_dinfo, Build.VERSION.RELEASE, Build.VERSION.SDK_INT));

        // Real pixels are shown, so the size includes the system bars.
        Screen screen = new Screen(this);
        ((TextView) findViewById(R.id.tv_screen_dinfo)).setText(screen.realWidthPxText(this) + "x" + screen.realHeightPxText(this));

        // RAM and storage both come in bytes, as formatFileSize needs, which is why storage uses
        // the byte-valued DeviceMemoryInfo.
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        ((TextView) findViewById(R.id.tv_ram_dinfo)).setText(getString(R.string.tx_trotal) + " "
                + Formatter.formatFileSize(this, memInfo.totalMem) + ", " + getString(R.string.tx_free) + " "
                + Formatter.formatFileSize(this, memInfo.availMem));
        ((TextView) findViewById(R.id.tv_storage_dinfo)).setText(getString(R.string.tx_trotal) + " "
                + Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize()) + ", "
                + getString(R.string.tx_free) + " "
                + Formatter.formatFileSize(this, DeviceMemoryInfo.getAvailableInternalMemorySize()));

        Button wallpaper = (Button) findViewById(R.id.btn_wallpaper_dinfo);
        wallpaper.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click within 1000 ms of the last accepted one is dropped without moving the mark, so
        // clicks at 5000, 5600 and 6100 ms pass, drop and pass.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (v.getId() == R.id.btn_wallpaper_dinfo) {
            startActivity(new Intent(this, WallpaperAdviserActivity.class));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, returning to whatever opened this screen.
        super.onBackPressed();
        return true;
    }
}
