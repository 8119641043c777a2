/*
 * Plays the boost screen as a loop on a Handler bound to the main thread. Each message raises
 * progressStatus by one and posts the next message 40 ms later. When the count reaches 100, the
 * apps are stopped, the result screen chosen by resultScreen opens and the activity finishes.
 * RBActivity overrides only resultScreen. onDestroy clears pending messages, so the loop ends with
 * the activity.
 */
package com.jaldarix.cleaner.master.RB;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.jaldarix.cleaner.master.NJC.ProcessManagerActivity;
import com.jaldarix.cleaner.master.NJC.SystemInfoUtils;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterRBPro;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.Tapdaq;

/**
 * The RAM boost below Android O (no usage access needed): an animation of about 4 s, then the
 * background processes of the running apps are stopped and the result screen opens.
 */
public class RBProActi extends AppCompatActivity {
    /**
     * Tick counter from 0 to 100; the first message raises it to 1.
     */
    private int progressStatus = 0;
    private TextView txtprocess;
    /**
     * onDestroy clears whatever handler this field holds, so it must hold the looping handler
     * assigned in onCreate.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbpro);
        // Keeps the display on while the animation runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Tapdaq.getInstance().loadVideo(this, "video_ad_afterrb", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_afterrb", new InterstitialListener());

        ImageView imgBoost = (ImageView) findViewById(R.id.img_boost_rbpro);
        imgBoost.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotaion_anim));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_kit_rbpro);
        progressBar.setIndeterminateDrawable(new MultiplePulse());
        txtprocess = (TextView) findViewById(R.id.tx_pro_rbpro);
        txtprocess.setText(getString(R.string.tx_obtaining));

        // 100 ticks of 40 ms; the text follows the stages.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The 100th tick still posts once more; the 101st message finds 100 and takes the
                // finish branch.
                if (progressStatus < 100) {
                    progressStatus++;
                    // The text changes at tick 30, about 1.2 s in, and again at 60, about 2.4 s
                    // in.
                    if (progressStatus == 30) {
                        txtprocess.setText(getString(R.string.closing_apps_and));
                    } else if (progressStatus == 60) {
                        txtprocess.setText(getString(R.string.refreshing_mem));
                    }
                    handler.sendEmptyMessageDelayed(0, 40);
                } else {
                    // The number stopped becomes the boost's count.
                    ProcessManagerActivity.count = SystemInfoUtils.stopRunningApps(RBProActi.this);
                    txtprocess.setText(getString(R.string.successfully_done));
                    // The destination comes from resultScreen: AfterRBPro here, AfterRBi in
                    // RBActivity.
                    startActivity(ProcessManagerActivity.resultIntent(RBProActi.this, resultScreen()));
                    // Finishing keeps the back button from returning to the boost animation.
                    finish();
                }
            }
        };
        // The first message is sent with no delay, which starts the loop.
        handler.sendEmptyMessage(0);
    }

    /** The screen a plain boost ends in. */
    protected Class<?> resultScreen() {
        // Subclasses override this to change where the boost ends.
        return AfterRBPro.class;
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending message could still stop apps and start the result screen after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
