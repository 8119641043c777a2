package com.jaldarix.cleaner.master.aclean.bfc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.common.TMBannerAdSizes;

/**
 * Entry screen for large files. It asks for storage read and write access, then opens
 * LargeFileActvivity.
 */
public class BFCMainActivity extends AppCompatActivity
{
    /**
     * Both permissions must be granted. If either one is missing, both are requested together.
     */
    private String[] STORAGEPERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int STORAGEPERMISSIONCODE = 1200;

    @BindView(R.id.btnStart)
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.bfc_activity_main);
        ButterKnife.bind(this);

        // The banner uses the medium rectangle size, and load results go to a BannerListener.
        TMBannerAdView banner = findViewById(R.id.banner_bfcmain);
        banner.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());
    }

    /*****************************************************************  Custom Methods  *************************************************************************/

    /**
     * Opens the large file screen when the storage permissions are granted,
     * otherwise requests them
     */
    private void checkUserPermission()
    {
        if (hasPermissions(this, STORAGEPERMISSION))
        {
            startActivity(new Intent(this, LargeFileActvivity.class));
        }
        else
        {
            shouldShowRequestPermissions();
        }
    }

    /**
     * This method is used to check all permissions
     *
     * @param context    Activity context
     * @param permission String array
     * @return all check ? true : false
     */
    public boolean hasPermissions(Context context, String[] permission)
    {
        // Stops at the first permission that is not granted. An empty array counts as all granted.
        for (String p : permission)
        {
            int result = ContextCompat.checkSelfPermission(context, p);
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method is used to show dialogs for requesting permission from user
     */
    public void shouldShowRequestPermissions()
    {
        // The answer arrives in onRequestPermissionsResult with request code 1200.
        ActivityCompat.requestPermissions(BFCMainActivity.this, STORAGEPERMISSION, STORAGEPERMISSIONCODE);
    }

    /*****************************************************************  Custom Methods  *************************************************************************/



    /*****************************************************************  Button Events  *************************************************************************/

    @OnClick(R.id.btnStart)
    public void onViewClicked() {
        // ButterKnife routes btnStart clicks here through the generated binding.
        checkUserPermission();
    }

    /**
     * Override activity methods
     * @param requestCode request code of runtime permission
     * @param permissions string array of permission
     * @param grantResults granted result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are not read. The permissions are checked again: if
        // granted, the large file screen opens; a refusal is not asked again until the next tap.
        if (hasPermissions(this, STORAGEPERMISSION)) checkUserPermission();
    }

    /**
     * Goes back to the previous activity when the up button is pressed
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
/*****************************************************************  Button Events  *************************************************************************/

}
