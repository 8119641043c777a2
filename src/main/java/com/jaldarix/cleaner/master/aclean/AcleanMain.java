/*
 * Hub screen whose three tiles each open another cleaning screen. onCreate binds the tiles, hides
 * the big files tile below Android N and turns on the up arrow. onClick debounces taps and starts
 * the matching activity, choosing the reset app screen by API level.
 */
package com.jaldarix.cleaner.master.aclean;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.aclean.bfc.BFCMainActivity;
import com.jaldarix.cleaner.master.aclean.dic.DICMainActivity;
import com.jaldarix.cleaner.master.aclean.ra.RAMainActivity;
import com.jaldarix.cleaner.master.newapm.NApMMainActivity;

public class AcleanMain extends AppCompatActivity implements View.OnClickListener{

    LinearLayout BtnDupicateF,BtnBigFiles,BtnResetApp;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow enabled here is handled by onSupportNavigateUp, which behaves like the back
        // key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_aclean_main);

        BtnDupicateF = findViewById(R.id.btn_duplicate_aclean);
        BtnBigFiles = findViewById(R.id.btn_big_files_aclean);
        BtnResetApp = findViewById(R.id.btn_reset_app_aclean);

        BtnDupicateF.setOnClickListener(this);
        BtnBigFiles.setOnClickListener(this);
        BtnResetApp.setOnClickListener(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Because the tile is gone below API 24, its click case is only reached from API 24
            // on.
            BtnBigFiles.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one are ignored, so a double tap opens only one
        // screen.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()){
            case R.id.btn_big_files_aclean:
                startActivity(new Intent(AcleanMain.this, BFCMainActivity.class));
                break;
            case R.id.btn_duplicate_aclean:
                startActivity(new Intent(AcleanMain.this, DICMainActivity.class));
                break;
            case R.id.btn_reset_app_aclean:
                // Below API 26 the NApMMainActivity screen opens; from API 26 on, RAMainActivity
                // opens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    startActivity(new Intent(AcleanMain.this, NApMMainActivity.class));
                } else{
                    startActivity(new Intent(AcleanMain.this, RAMainActivity.class));
                }
                break;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
