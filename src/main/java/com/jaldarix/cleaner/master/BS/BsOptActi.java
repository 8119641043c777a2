/*
 * Plays a three-stage progress animation driven by one Handler, stops running apps through
 * SystemInfoUtils between the second and third stages, then opens the next screen. Each message
 * either moves the current stage's bar up by one or, once the bar is full, marks the stage done
 * and starts the next one. The progress, bars, images and STAGE_ICONS arrays are all indexed by
 * the same stage number. After the third stage, finishOptimisation picks FSReport when the
 * JCtoBSopt extra is present and AfterBS otherwise. onDestroy drops any pending messages so that
 * no step runs on a destroyed screen.
 */
package com.jaldarix.cleaner.master.BS;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.jaldarix.cleaner.master.FS.FSReport;
import com.jaldarix.cleaner.master.NJC.SystemInfoUtils;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterBS;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.Tapdaq;


/**
 * The battery optimisation without usage access (below Android O, and from the low-battery
 * notification, RBWidAfter and BSMain): three stages like BSProcessManagerActivity's, then the
 * running apps' background processes are stopped and AfterBS opens. With JCtoBSopt it is the full
 * scan's last step and ends in FSReport.
 */
public class BsOptActi extends AppCompatActivity {
    /**
     * Start value of each stage's bar; the handler counts it up to 100.
     */
    private final int[] progress = {5, 5, 5};
    /**
     * Index into progress, bars, images and STAGE_ICONS, running 0, 1, 2.
     */
    private int stage = 0;
    private ProgressBar[] bars;
    private ImageView[] images;
    private TextView txtprocess;
    /**
     * Replaced in onCreate by the subclass that drives the stages; onDestroy clears whichever
     * handler is set at that point.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsopt);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Tapdaq.getInstance().loadVideo(this, "video_ad_afterbs", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_afterbs", new InterstitialListener());

        // The views are listed in the order c, b, a, so stage 0 drives the c bar and the c image.
        bars = new ProgressBar[]{(ProgressBar) findViewById(R.id.probar_bsopt_c),
                (ProgressBar) findViewById(R.id.probar_bsopt_b), (ProgressBar) findViewById(R.id.probar_bsopt_a)};
        images = new ImageView[]{(ImageView) findViewById(R.id.img_bsopt_c),
                (ImageView) findViewById(R.id.img_bsopt_b), (ImageView) findViewById(R.id.img_bsopt_a)};
        ((ProgressBar) findViewById(R.id.probar_wave_bsopt)).setIndeterminateDrawable(new MultiplePulse());
        txtprocess = (TextView) findViewById(R.id.tx_pro_bsopt);
        txtprocess.setText(getString(R.string.tx_obtaining));

        // Each stage fills its bar from 5 to 100 at 20 ms a step, about 2 s each.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // From 5, 95 steps of 20 ms each take about 1.9 s per stage.
                if (progress[stage] < 100) {
                    progress[stage]++;
                    bars[stage].setProgress(progress[stage]);
                    handler.sendEmptyMessageDelayed(0, 20);
                    return;
                }
                // The stage is done: its icon changes, and stages 0 and 1 go on to start the next
                // stage with an immediate message.
                images[stage].setImageResource(STAGE_ICONS[stage]);
                if (stage == 0) {
                    txtprocess.setText(getString(R.string.closing_battery_dra));
                } else if (stage == 1) {
                    txtprocess.setText(getString(R.string.completing_battery_opt));
                    // Apps are stopped once stage 1's bar is full, on the main thread, before
                    // stage 2 starts.
                    SystemInfoUtils.stopRunningApps(BsOptActi.this);
                } else {
                    txtprocess.setText(getString(R.string.successfully_done));
                    finishOptimisation();
                    return;
                }
                stage++;
                handler.sendEmptyMessage(0);
            }
        };
        // The first message starts stage 0.
        handler.sendEmptyMessage(0);
    }

    private static final int[] STAGE_ICONS = {R.mipmap.ic_circle_battery, R.mipmap.ic_circle_battery_b,
            R.mipmap.ic__circle_battery_c};

    private void finishOptimisation() {
        // Only whether the extra is present matters, not its value.
        Class<?> next = getIntent().getStringExtra("JCtoBSopt") != null ? FSReport.class : AfterBS.class;
        startActivity(new Intent(this, next).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every message, so the chain of delayed steps stops even in the
        // middle of a stage.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
