/*
 * Shows the result after duplicate cleaning. onCreate shows a video ad if one is ready, or else an
 * interstitial, and then loads a medium-rectangle banner. It then writes the "count" extra from
 * the launching intent, followed by a string resource, into tvCacheSize and starts two animations.
 * ButterKnife.bind must run before getBundle and the animations, because those touch the bound
 * views. Pressing back opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and ends this activity.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

public class StatusActivitydic extends AppCompatActivity {

    @BindView(R.id.ivDone)
    ImageView ivDone;
    @BindView(R.id.tvCacheSize)
    AppCompatTextView tvCacheSize;

    int listsize = 0;
    String mbMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dic_activity_status);
        // ivDone and tvCacheSize stay null until this call, so it must come after setContentView
        // and before getBundle.
        ButterKnife.bind(this);
        // The video ad comes first, and the interstitial is tried only when no video is ready.
        // When neither is ready, no full-screen ad is shown.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_afterdic")) {
            Tapdaq.getInstance().showVideo(this, "video_ad_afterdic", new VideoListener());
        } else if (Tapdaq.getInstance().isInterstitialReady(this, "interstitial_afterdic")) {
            Tapdaq.getInstance().showInterstitial(this, "interstitial_afterdic", new InterstitialListener());
        }
        TMBannerAdView BannerAdView = findViewById(R.id.banner_afterdic);
        BannerAdView.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());

        getBundle();
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.anim_bounce);
        Animation flip_left = AnimationUtils.loadAnimation(this, R.anim.anim_flip_left_in);
        ivDone.clearAnimation();
        ivDone.startAnimation(bounce);
        tvCacheSize.clearAnimation();
        tvCacheSize.startAnimation(flip_left);
    }

    private void getBundle() {
        // getStringExtra returns null when the extra is absent, and String.format then prints the
        // word "null" before the resource text.
        mbMsg = getIntent().getStringExtra("count");
        tvCacheSize.setText(String.format("%s %s", mbMsg, getString(R.string.duplicate_file_clean)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After backii runs, the key event is still passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void backii() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finishAfterTransition exists only from API 21, so older devices fall back to a plain
        // finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
        else finish();
    }
}
