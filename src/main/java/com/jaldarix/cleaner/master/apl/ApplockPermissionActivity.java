/*
 * A single button requests all three permissions together. The result callback moves on to the
 * intruder list only when every one was granted, and any denial leaves the user on this screen to
 * try again.
 */
package com.jaldarix.cleaner.master.apl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaldarix.cleaner.master.R;

/**
 * Asks for the camera and storage that the intruder list needs; once granted it opens
 * IntruderListActivity.
 */
public class ApplockPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apl_activity_permission);
        findViewById(R.id.btn_allow_aplperm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied permission is enough to stay here.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An interrupted request returns empty arrays, which would pass the loop above, so an
        // empty result is not taken as a grant.
        if (grantResults.length > 0) {
            startActivity(new Intent(this, IntruderListActivity.class));
            // Finishing removes this screen, so Back from the list does not return here.
            finish();
        }
    }
}
