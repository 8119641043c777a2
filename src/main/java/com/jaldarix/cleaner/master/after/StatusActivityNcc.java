/*
 * Shows the result of a cache clean. onCreate shows a ready video or interstitial, loads a banner,
 * and records the time of the clean in shared preferences. It then binds the views, fills the size
 * text from the launching intent, and starts the bounce and flip animations. Back always leads to
 * MainActivity through sendIntentToMainActivity instead of the previous screen.
 */
package com.jaldarix.cleaner.master.after;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateFormat;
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

import java.util.Date;

public class StatusActivityNcc extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.tvCacheSize)
    AppCompatTextView tvCacheSize;
    @BindView(R.id.ivDone)
    ImageView ivDone;
    String mbMsg;
   Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncc_activity_status);
        // A video takes priority; an interstitial is shown only when no video is ready.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_aftercc")) {
            Tapdaq.getInstance().showVideo(this,"video_ad_aftercc", new VideoListener());

        } else {
            if (Tapdaq.getInstance().isInterstitialReady(this, "interstitial_aftercc")) {
                Tapdaq.getInstance().showInterstitial(this, "interstitial_aftercc", new InterstitialListener());
            }
        }

        TMBannerAdView ad = (TMBannerAdView) findViewById(R.id.banner_afterncc);
        ad.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());
        CcleanedEntry();
        // Must come after setContentView and before getBundle and the animations, which use the
        // bound fields.
        ButterKnife.bind(this);
        getBundle();
        Animation androidBounce = AnimationUtils.loadAnimation(this, R.anim.anim_bounce);
        Animation animFlipLeftIn = AnimationUtils.loadAnimation(this, R.anim.anim_flip_left_in);
        ivDone.clearAnimation();
        ivDone.startAnimation(androidBounce);
        tvCacheSize.clearAnimation();
        tvCacheSize.startAnimation(animFlipLeftIn);
    }

    /**
     * Shows the "seletedSize" extra as given, already formatted by the caller; getStringExtra
     * returns null when the extra is absent.
     */
    private void getBundle() {
        Intent intent = getIntent();
        mbMsg = intent.getStringExtra("seletedSize");
        tvCacheSize.setText(mbMsg);
    }
    /**
     * CLEAR_TOP returns to an existing MainActivity; on API 21 and up the finish lets an exit
     * transition play.
     */
    private void sendIntentToMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= 21){
            finishAfterTransition();
        }else{
            finish();
        }

    }
    /**
     * Stores an hour-precision label of the current time under "cfdatelabel".
     */
    private void CcleanedEntry(){
        // This is the date and 24-hour hour, e.g. "2026121707", so the same hour on another day
        // reads differently.
        String dateLabel = DateFormat.format("yyyyMMddHH", new Date()).toString();
        Context myContext = context;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences ccleanLabel = myContext.getSharedPreferences("com.superpower.cleaner.master", 0);
        SharedPreferences.Editor Editor = ccleanLabel.edit();
        Editor.putString("cfdatelabel", dateLabel);
        // commit writes synchronously on the calling thread; its success result is not checked.
        Editor.commit();
    }

    @Override
    public void onBackPressed() {
        sendIntentToMainActivity();
    }
}
