/*
 * Shows a waiting screen with a wave progress spinner, then reveals a result. onCreate requests a
 * video ad and an interstitial, starts a hidden banner and hides the tick and button rows. It then
 * sends the first message to a handler that counts from 0 to 100 at 35 ms steps. On reaching 100
 * the handler hides the spinner, shows the banner and a ready full-screen ad, and fades in the
 * tick, the buttons and a new circle image. onStop pauses the counting and onRestart resumes it.
 * Button clicks are debounced to one per second and either leave through the back handling or open
 * another screen.
 */
package com.jaldarix.cleaner.master.after;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jaldarix.cleaner.master.DT.DTMain;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.aclean.AcleanMain;
import com.jaldarix.cleaner.master.apl.AplMainActivity;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.github.ybq.android.spinkit.style.Wave;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

public class AlreadyBS extends AppCompatActivity implements View.OnClickListener {

    /**
     * Time of the last accepted click on the elapsedRealtime clock. onClick drops any click that
     * comes less than 1000 ms after it.
     */
    private long mLastClickTime = 0;
    Animation CircleAnimation;
    LinearLayout LyTick, LyBtns, btnhome, btnhomebig, btnmore, btnPboost, btnDT;
    ImageView Circle;
    TMBannerAdView ad;
    Context mcontext = this;

    /**
     * Starts as a plain Handler, whose handleMessage does nothing. probarA replaces it with the
     * counting subclass, so a message sent before probarA ran would be lost.
     */
    private Handler handlera = new Handler();
    private ProgressBar probarWaveBS;
    /**
     * Ticks counted so far, from 0 to 100. It is never reset, so the reveal happens at most once
     * per instance.
     */
    private int probarStatusA = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_already_bs);

        // Both full-screen ads are requested now so they can load during the wait. Which one is
        // shown is decided only when the count reaches 100.
        Tapdaq.getInstance().loadVideo(this, "video_ad_alreadybs", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_alreadybs", new InterstitialListener());

        ad = (TMBannerAdView) findViewById(R.id.banner_alreadybs);
        // The banner starts loading at once but stays hidden until the reveal.
        ad.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());
        ad.setVisibility(View.GONE);

        probarWaveBS = (ProgressBar) findViewById(R.id.ProbWave_alreadybs);
        Wave wave = new Wave();
        probarWaveBS.setIndeterminateDrawable(wave);

        LyTick = (LinearLayout)findViewById(R.id.ly_tick_alreadyBs);
        LyTick.setVisibility(View.GONE);

        Circle = (ImageView) findViewById(R.id.img_circle_alreadybs);
        LyBtns = (LinearLayout)findViewById(R.id.ly_btn_alreadybs);
        LyBtns.setVisibility(View.GONE);
        // probarA must come before sendEmptyMessage so that the first tick reaches the counting
        // handler.
        probarA();
        handlera.sendEmptyMessage(0);

        btnhome = (LinearLayout) findViewById(R.id.btn_home_alreadybs);
        btnmore = (LinearLayout) findViewById(R.id.btn_apl_alreadybs);
        btnPboost = (LinearLayout) findViewById(R.id.btn_wtcappc_alreadybs);
        btnhomebig =  (LinearLayout) findViewById(R.id.btn_homebig_alreadybs);
        btnDT = (LinearLayout) findViewById(R.id.btn_dt_alreadybs);

        btnhome.setOnClickListener(this);
        btnmore.setOnClickListener(this);
        btnPboost.setOnClickListener(this);
        btnhomebig.setOnClickListener(this);
        btnDT.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Suppose a click is accepted at 5,000 ms. A click at 5,600 ms returns here without
        // updating mLastClickTime, and the next click at 6,100 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Three buttons open another screen with NEW_TASK and CLEAR_TOP and then finish this one.
        // Both home buttons leave through the superclass's back handling instead.
        switch (v.getId()) {
            case R.id.btn_dt_alreadybs:
                Intent intent5 = new Intent(this, DTMain.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);
                finish();
                break;
            case R.id.btn_home_alreadybs:
                super.onBackPressed();
                break;
            case R.id.btn_homebig_alreadybs:
                super.onBackPressed();
                break;
            case R.id.btn_apl_alreadybs:
                Intent intent = new Intent(this, AplMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_wtcappc_alreadybs:
                Intent intent1 = new Intent(this, AcleanMain.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * While the count is below 100, each message schedules the next one after 35 ms and adds one.
     * The message that raises the count from 99 to 100 also passes the second check in the same
     * call. It cancels the tick just scheduled and reveals the result, about 99 × 35 = 3,465 ms
     * after the first message plus delivery delays.
     */
    private void probarA() {
        handlera = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (probarStatusA < 100) {
                    handlera.sendEmptyMessageDelayed(0, 35);
                    probarStatusA++;
                }

                if (probarStatusA == 100) {
                    handlera.removeCallbacksAndMessages(null);
                    probarWaveBS.setVisibility(View.GONE);

                    ad.setVisibility(View.VISIBLE);
                    // Video first, interstitial only if no video is ready, and nothing if neither
                    // loaded during the wait.
                    if (Tapdaq.getInstance().isVideoReady(AlreadyBS.this, "video_ad_alreadybs")) {
                        Tapdaq.getInstance().showVideo(AlreadyBS.this, "video_ad_alreadybs", new VideoListener());
                    } else if (Tapdaq.getInstance().isInterstitialReady(AlreadyBS.this, "interstitial_alreadybs")) {
                        Tapdaq.getInstance().showInterstitial(AlreadyBS.this, "interstitial_alreadybs", new InterstitialListener());
                    }

                    LyTick.setVisibility(View.VISIBLE);
                    LyBtns.setVisibility(View.VISIBLE);
                    // The circle image is swapped and faded in using the fade_anim resource.
                    Circle.setImageResource(R.drawable.circle_of_sheild_png);
                    CircleAnimation = AnimationUtils.loadAnimation(mcontext, R.anim.fade_anim);
                    Circle.startAnimation(CircleAnimation);
                }

            }
        };

    }

    /**
     * Drops pending ticks so that no queued message touches the views after the screen stops. The
     * count stays where it was, and onRestart goes on from there.
     */
    @Override
    public void onStop() {
        handlera.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes counting from the stored value. After the reveal the count is 100, so nothing is
        // sent and the reveal does not repeat.
        if (probarStatusA < 100) handlera.sendEmptyMessage(0);
    }
}
