/*
 * Shows the result screen after a large-file clean: the size text passed in the "seletedSize"
 * extra, animated together with a done icon. onCreate binds the views, fills in the text, starts
 * the two animations, then shows a Tapdaq video ad if one is ready, else an interstitial if ready,
 * and loads a medium-rectangle banner. The back key sends the user to MainActivity and closes this
 * screen.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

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

public class StatusActivitybfc extends AppCompatActivity {


    @BindView(R.id.tvCacheSize)
    AppCompatTextView tvCacheSize;
    @BindView(R.id.ivDone)
    ImageView ivDone;
    String mbMsg;

    int listsize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bfc_activity_status);

        // Binding must come before getBundle, which writes into tvCacheSize.
        ButterKnife.bind(this);
        getBundle();

        final Animation animation = AnimationUtils.loadAnimation(
                StatusActivitybfc.this, R.anim.anim_bounce);

        final Animation myAnim1 = AnimationUtils.loadAnimation(this,
                R.anim.anim_flip_left_in);

        ivDone.clearAnimation();
        ivDone.startAnimation(animation);
        tvCacheSize.clearAnimation();
        tvCacheSize.startAnimation(myAnim1);
        // At most one full-screen ad is shown, and the video takes priority; if neither is ready,
        // only the banner appears.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_afterbfc")) {
            Tapdaq.getInstance().showVideo(this, "video_ad_afterbfc", new VideoListener());
        } else {
            if (Tapdaq.getInstance().isInterstitialReady(this, "interstitial_afterbfc")) {
                Tapdaq.getInstance().showInterstitial(this, "interstitial_afterbfc", new InterstitialListener());
            }
        }

        // The layout must contain a TMBannerAdView with this id, or the cast or the load call
        // fails.
        TMBannerAdView bannerAdView = (TMBannerAdView) findViewById(R.id.banner_afterbfc);
        bannerAdView.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());
    }

    private void getBundle() {
        Intent i = getIntent();
        // The extra is shown exactly as passed, so the sender chooses its formatting.
        mbMsg = i.getStringExtra("seletedSize");
        tvCacheSize.setText(mbMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Navigation happens on key down, and the event is still passed to super afterwards.
            backii();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void backii() {
        Intent alreadyRunned = new Intent(StatusActivitybfc.this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are finished rather than
        // a new copy being stacked on top.
        alreadyRunned.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(alreadyRunned);


        // finishAfterTransition exists only from API 21, so older devices fall back to a plain
        // finish.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

}
