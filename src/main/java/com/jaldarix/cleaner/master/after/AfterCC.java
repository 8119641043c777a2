/*
 * Shows the result screen after a junk clean, with the same ad sequence as the other result
 * screens: a ready video, otherwise a ready interstitial, plus a medium-rectangle banner. onCreate
 * stamps the current hour into shared preferences and then picks the result text by API level.
 * Both the back button and the back key go through backii to return to MainActivity.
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
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

import java.util.Date;

public class AfterCC extends AppCompatActivity {

    /**
     * Points to the activity itself and is used only to reach shared preferences.
     */
    Context context = this;
    TextView junk;
    LinearLayout BtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_cc);

        // The interstitial is checked only when no video is ready, so one full-screen ad at most
        // appears.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_aftercc")) {
            Tapdaq.getInstance().showVideo(this, "video_ad_aftercc", new VideoListener());
        }
        else if(Tapdaq.getInstance().isInterstitialReady(this, "interstitial_aftercc")) {
            Tapdaq.getInstance().showInterstitial(this, "interstitial_aftercc", new InterstitialListener());
        }

        TMBannerAdView _tmBannerAdView = (TMBannerAdView) findViewById(R.id.banner_aftercc);
        _tmBannerAdView.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());

        // The stamp is taken before the text is chosen, so it is stored whichever API branch runs
        // below.
        CcleanedEntry();
        junk = (TextView) findViewById(R.id.tx_junk_aftercc);
        BtnBack = (LinearLayout) findViewById(R.id.btn_back_aftercc);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backii();
            }
        });

        // Below API 19 a fixed success message is shown. From 19 to 22 the text is the static
        // JunkCleanActivity.jnkString, a space and the junk_cleaned label; if jnkString held "120
        // MB", the text would start "120 MB ". From API 23 up no text is set here, so the view
        // keeps whatever the layout gives it.
        if (android.os.Build.VERSION.SDK_INT < 19) {
            junk.setText(getString(R.string.successfully_done));
        } else if (android.os.Build.VERSION.SDK_INT < 23) {
            junk.setText(JunkCleanActivity.jnkString + " " + getString(R.string.junk_cleaned));
        }

    }

    /**
     * Same date and 24-hour format as the other result screens, e.g. "2026121717", stored under
     * cfdatelabel. Each visit overwrites the previous value.
     */
    private void CcleanedEntry() {
        String cleaned = android.text.format.DateFormat.format("yyyyMMddHH", new Date()).toString();
        SharedPreferences.Editor editor = context.getSharedPreferences("com.superpower.cleaner.master", MODE_PRIVATE).edit();
        editor.putString("cfdatelabel", cleaned);
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backii starts MainActivity and finishes this screen on key down. The event then still
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The flag clears activities stacked above an existing MainActivity. finishAfterTransition is
     * only available from API 21, so older devices fall back to finish().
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
