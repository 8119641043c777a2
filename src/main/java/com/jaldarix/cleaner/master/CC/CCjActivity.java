/*
 * Shows the internal storage figures and a start button that leads into cleaning. A click, with
 * repeats within a second ignored, picks the cleaning screen by Android version. On Marshmallow
 * and later, a label saved in shared preferences decides between the new cleaner and an
 * already-cleaned screen. The EasyPermissions callbacks open the junk cleaner once a permission
 * request is granted.
 */
package com.jaldarix.cleaner.master.CC;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarix.cleaner.master.NCC.NCCMainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.Already_CC;
import com.jaldarix.cleaner.master.meminfo.DeviceMemory;
import com.jaldarix.cleaner.master.meminfo.DeviceMemoryInfo;
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.jaldarix.cleaner.master.util.ContextUtil;

import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CCjActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ImageView btnstart;
    private ProgressBar progressIndicator;
    TextView usedSpacepercentText;
    TextView Txtfree;
    private String[] permissionArray = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String TAG = "CCj";
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds. Starting at zero lets the
     * first click through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_ccj);
        btnstart = (ImageView) findViewById(R.id.btn_start_ccj);

        btnstart.setOnClickListener(this);

        // The application context is stored in a static field of ContextUtil only from KitKat on.
        // That is the same range in which openCleanActi uses JunkCleanActivity or startNCC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ContextUtil.sApplicationContext = getApplicationContext();
        }

    }
    // Ignores clicks that follow the previous one within a second
    @Override
    public void onClick(View view) {
        // Example: a click at 5000 ms is accepted. A click at 5700 ms gives 700 < 1000 and returns
        // without updating mLastClickTime, so the next accepted click comes at 6000 ms or later.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()){
            case  R.id.btn_start_ccj:
                openCleanActi();
                break;
        }
    }
    /**
     * Picks the screen by API level: below KitKat the reflection-based CCActivity, from KitKat up
     * to below Marshmallow JunkCleanActivity, and from Marshmallow on startNCC.
     */
    private void openCleanActi(){
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.KITKAT){
            Intent accesive = new Intent(CCjActivity.this , CCActivity.class);
            startActivity(accesive);
        }
        else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            Intent accesive = new Intent(CCjActivity.this , JunkCleanActivity.class);
            startActivity(accesive);
        }
        else {
            startNCC();
        }
    }

    // Shows the "already cleaned" screen when the saved label matches the current hour
    private void startNCC(){
        SharedPreferences prefs = getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE);
        String endtimelabel =prefs.getString("cfdatelabel", ""); //getting
        // An empty or missing label means no earlier run was recorded, so the cleaner opens
        // directly.
        if("".equals(endtimelabel)){
            Intent accesive = new Intent(CCjActivity.this , NCCMainActivity.class);
            startActivity(accesive);
        }else {
            // Date and hour are compared. For example, a label "2026121709" matches at 09:40 on
            // that day only.
            String formated = DateFormat.format("yyyyMMddHH", new Date()).toString();
            if (endtimelabel.equals(formated)) {
                launchAlreadyCC();
            } else {
                Intent accesive = new Intent(CCjActivity.this , NCCMainActivity.class);
                startActivity(accesive);
            }
        }
    }
    private void launchAlreadyCC(){
         startActivity(new Intent(this,Already_CC.class));
    }
    @Override
    public void onStart() {
        updateInternalMemoryInfo();
        super.onStart();
    }
    /**
     * Runs on every onStart, so the figures are current whenever the user returns. Free space is
     * shown twice: as a formatted size in Txtfree and as an int count followed by MB in the other
     * view.
     */
    private void updateInternalMemoryInfo() {
        TextView totalSpaceText = (TextView) this.findViewById(R.id.tv_total_mem_ccj);
        TextView rawUsedSpace = (TextView) this.findViewById(R.id.tv_used_mem_ccj);
        TextView rawFreeSpace = (TextView) this.findViewById(R.id.tv_free_mem_ccj);
         usedSpacepercentText = (TextView) this.findViewById(R.id.tv_percent_ccj);
         Txtfree = (TextView) this.findViewById(R.id.tv_freegb_ccj);
        progressIndicator = (ProgressBar) this.findViewById(R.id.progbar_ccj);


        int usedSpacePercent = (int) DeviceMemory.getInternalUsedSpacepercnt();
        int totalSpace = (int) DeviceMemory.getInternalStorageSpace();
        int usedSpace = (int) DeviceMemory.getInternalUsedSpace();
        int freeSpace = (int) DeviceMemory.getInternalFreeSpace();

        String TotalSpace = Formatter.formatFileSize(CCjActivity.this, DeviceMemoryInfo.getTotalInternalMemorySize());
        String usedSpaces = Formatter.formatFileSize(CCjActivity.this, DeviceMemoryInfo.getUsedInternalMemorySize());
        String freeSpaces = Formatter.formatFileSize(CCjActivity.this, DeviceMemoryInfo.getAvailableInternalMemorySize());

        // totalSpaceText, rawUsedSpace and Txtfree are used without a null check, unlike the views
        // below. The layout must therefore contain their ids.
        totalSpaceText.setText(" " + TotalSpace);
        rawUsedSpace.setText(" " + usedSpaces);
        Txtfree.setText(" "+freeSpaces);
        if (usedSpacepercentText != null) {
            usedSpacepercentText.setText(usedSpacePercent + " %");
        }
        if (rawFreeSpace != null) {
            rawFreeSpace.setText(freeSpace + "  MB");
        }
        if (progressIndicator != null) {
            progressIndicator.setMax(totalSpace);
            progressIndicator.setProgress(usedSpace);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the junk cleaner for any granted request code and any list of permissions.
        startActivity(new Intent(this,JunkCleanActivity.class));
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Logs the request code and how many permissions were refused.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;

    }
}
