/*
 * Landing screen for the duplicate finder, where image, video and audio buttons each open a scan
 * screen. A screen opens only once both external storage read and write permissions are granted. A
 * tap either starts the target activity directly or requests the permissions with a request code
 * that names the button. onRequestPermissionsResult maps that code back to the same launcher,
 * which checks again and then starts the screen. A medium-rectangle banner ad is loaded into the
 * layout when the activity is created.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.common.TMBannerAdSizes;

public class DICMainActivity extends AppCompatActivity {

    @BindView(R.id.btnImage)
    AppCompatButton btnImage;
    @BindView(R.id.btnVideo)
    AppCompatButton btnVideo;

    /**
     * These request codes tie a permission prompt to the button that caused it, so each must be
     * distinct. Being final int fields set from constants, they can serve as case labels in
     * onRequestPermissionsResult.
     */
    private final int requestFromImage = 1000;
    private final int requestFromVideo = 1001;
    private final int requestFromAudio = 1002;

    /**
     * Both permissions are checked and requested together, so if only one is granted the launchers
     * still treat access as missing.
     */
    private String[] STORAGEPERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                      Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow is handled by onSupportNavigateUp, which behaves like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.dic_activity_main);
        // Binding must come after setContentView so the buttons exist; it also wires their clicks
        // to onViewClicked.
        ButterKnife.bind(this);
        TMBannerAdView BANNER =(TMBannerAdView)findViewById(R.id.banner_dicmain);
        BANNER.load(this, TMBannerAdSizes.MEDIUM_RECT,new BannerListener());
    }

    /**
     * Starts the image scan only with storage access; otherwise it prompts with requestFromImage
     * so the result handler can come back here.
     */
    private void sendIntentToImageScanActivity() {
        if (hasPermissions(this, STORAGEPERMISSION)) {
            Intent intent = new Intent(DICMainActivity.this, ImageActivity.class);
            startActivity(intent);
        } else {
            shouldShowRequestPermissions(requestFromImage);
        }
    }

    @OnClick({R.id.btnImage, R.id.btnVideo, R.id.btnAudio})
    public void onViewClicked(View view) {
        // btnAudio has no field but is still dispatched here; an id that matches no case does
        // nothing.
        switch (view.getId()) {
            case R.id.btnImage:
                sendIntentToImageScanActivity();
                break;
            case R.id.btnVideo:
                sendIntentToVideoActivity();
                break;
            case R.id.btnAudio:
                sendIntentToAudioActivity();
                break;
        }
    }

    /**
     * Shows the system prompt directly, without checking for a rationale first; the answer arrives
     * in onRequestPermissionsResult with the given code.
     */
    public void shouldShowRequestPermissions(int requestCode) {
        ActivityCompat.requestPermissions(this, STORAGEPERMISSION, requestCode);
    }

    /**
     * Returns false at the first permission that is not granted; an empty array gives true.
     */
    public boolean hasPermissions(Context context, String[] PERMISSIONS) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void sendIntentToAudioActivity() {
        if (hasPermissions(this, STORAGEPERMISSION)) {
            Intent intent = new Intent(DICMainActivity.this, AudioActivity.class);
            startActivity(intent);
        } else {
            shouldShowRequestPermissions(requestFromAudio);
        }
    }

    private void sendIntentToVideoActivity() {
        if (hasPermissions(this, STORAGEPERMISSION)) {
            Intent intent = new Intent(DICMainActivity.this, VideoActivity.class);
            startActivity(intent);
        } else {
            shouldShowRequestPermissions(requestFromVideo);
        }
    }

    /**
     * Does not read grantResults. Once the permissions are granted, the launcher for the request
     * code opens its screen; a refusal is not asked again until the next tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!hasPermissions(this, STORAGEPERMISSION)) return;
        switch(requestCode) {
            case requestFromImage:
                sendIntentToImageScanActivity();
                break;
            case requestFromVideo:
                sendIntentToVideoActivity();
                break;
            case requestFromAudio:
                sendIntentToAudioActivity();
                break;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up acts exactly as Back does; returning true marks the navigation as handled.
        super.onBackPressed();
        return true;
    }
}
