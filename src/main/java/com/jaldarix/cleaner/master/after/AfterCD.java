/*
 * Shows the result screen after a cache or data clean. It offers a ready video ad or, failing
 * that, a ready interstitial, and loads a banner. It stamps the current hour into shared
 * preferences under its own key and keeps an image spinning with a slow rotation animation from
 * resources. Leaving by the back button or the back key goes through backii, which brings
 * MainActivity forward and finishes this screen.
 */
package com.jaldarix.cleaner.master.after;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

import java.util.Date;

public class AfterCD extends AppCompatActivity {

    /**
     * Holds the activity itself so that CCleanedEntry can open shared preferences.
     */
    Context context = this;
    LinearLayout BtnBack;
    /**
     * Loaded once in onCreate and started on imgsnowi. Whether it repeats is decided by the anim
     * resource, not here.
     */
    Animation rotateAnim;
    ImageView imgsnowi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_cd);

        // Video first, interstitial only when no video is ready, and no full-screen ad when
        // neither is ready.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_aftercd")) {
            Tapdaq.getInstance().showVideo(this, "video_ad_aftercd", new VideoListener());
        }
        else if(Tapdaq.getInstance().isInterstitialReady(this, "interstitial_aftercd")) {
            Tapdaq.getInstance().showInterstitial(this, "interstitial_aftercd", new InterstitialListener());
        }

        TMBannerAdView _tmBannerAdView = (TMBannerAdView) findViewById(R.id.banner_aftercd);
        _tmBannerAdView.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());

        // Runs on every onCreate, so recreating the activity, for example on rotation, rewrites
        // the stamp.
        CCleanedEntry();

        imgsnowi = (ImageView) findViewById(R.id.img_snow_aftercd);
        // The animation is attached after setContentView, because imgsnowi must already exist when
        // startAnimation is called.
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim_slow);
        imgsnowi.startAnimation(rotateAnim);

        BtnBack = (LinearLayout) findViewById(R.id.btn_back_aftercd);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backii();
            }
        });

    }

    /**
     * Stores the current date and 24-hour hour under CDdatelabel, e.g. "2026121709" at 9:05.
     * commit() is synchronous, and a later visit replaces the value.
     */
    private void CCleanedEntry() {
        String cleaned = android.text.format.DateFormat.format("yyyyMMddHH", new Date()).toString();
        SharedPreferences.Editor editor = context.getSharedPreferences("com.superpower.cleaner.master", MODE_PRIVATE).edit();
        editor.putString("CDdatelabel", cleaned);
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key triggers backii on key down. The event is still handed to the superclass,
        // whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both branches build the same intent with FLAG_ACTIVITY_CLEAR_TOP, which removes activities
     * above an existing MainActivity. They differ only in the finish call, because
     * finishAfterTransition needs API 21.
     */
    private void backii() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAfterTransition();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

}
