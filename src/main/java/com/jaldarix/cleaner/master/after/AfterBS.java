/*
 * Shows a success screen once a task has finished. On creation it shows a full-screen ad if one is
 * ready, loads a medium-rectangle banner, records the current hour in shared preferences and sets
 * a fixed success message. The layout's back button and the hardware back key both go through
 * backii, which returns to MainActivity.
 */
package com.jaldarix.cleaner.master.after;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

import java.util.Date;

public class AfterBS extends AppCompatActivity {

    /**
     * Points to the activity itself; CcleanedEntry opens shared preferences through it.
     */
    Context context = this;
    TextView junk;
    LinearLayout BtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_bs);

        // At most one full-screen ad is shown. The interstitial is tried only when no video is
        // ready for this placement, and if neither is ready nothing is shown.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_afterbs")) {
            Tapdaq.getInstance().showVideo(this, "video_ad_afterbs", new VideoListener());
        }
        else if(Tapdaq.getInstance().isInterstitialReady(this, "interstitial_afterbs")) {
            Tapdaq.getInstance().showInterstitial(this, "interstitial_afterbs", new InterstitialListener());
        }

        TMBannerAdView _tmBannerAdView = (TMBannerAdView) findViewById(R.id.banner_afterbs);
        _tmBannerAdView.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());

        // The stamp is written in onCreate, so it is written again whenever the activity is
        // recreated, for example after rotation.
        CcleanedEntry();
        junk= (TextView) findViewById(R.id.tx_junk_afterbs);
        junk.setText(getString(R.string.successfully_done));

        BtnBack = (LinearLayout) findViewById(R.id.btn_back_afterbs);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backii();
            }
        });
    }

    /**
     * Stores the current date and 24-hour hour under BSAlreadEntry, e.g. "2026121709" at 9:05 or
     * "2026121717" at 17:40 on 17 December 2026. commit() writes synchronously on the calling
     * thread.
     */
    private void CcleanedEntry() {
        String cleaned = android.text.format.DateFormat.format("yyyyMMddHH", new Date()).toString();
        SharedPreferences.Editor editor = context.getSharedPreferences("com.superpower.cleaner.master", MODE_PRIVATE).edit();
        editor.putString("BSAlreadEntry", cleaned);
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backii runs as soon as the key goes down. The event is still passed to the superclass,
        // and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the task
     * instead of stacking another copy. finishAfterTransition exists only from API 21, so older
     * devices call finish().
     */
    private void backii() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
