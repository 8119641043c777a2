/*
 * Shows the result screen after a memory boost. It shows a ready video ad or otherwise a ready
 * interstitial, and loads a banner. On API 26 and up it also reports how many processes were
 * cleaned, taken from the static ProcessManagerActivity.count. freerb reads the system's available
 * memory through ActivityManager and writes a derived figure into the junk view. backii, reached
 * from the back button or the back key, returns to MainActivity.
 */
package com.jaldarix.cleaner.master.after;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.NJC.ProcessManagerActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.BannerListener;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

import java.text.DecimalFormat;

public class AfterRBPro extends AppCompatActivity {

    TextView TxMore, tvPro, junk;
    LinearLayout BtnBack;
    /**
     * Set by freerb to availMem formatted by Formatter.formatFileSize for the current context.
     */
    String noteTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_rbpro);

        // One full-screen ad at most: the interstitial is checked only if no video is ready.
        if (Tapdaq.getInstance().isVideoReady(this, "video_ad_afterrb")) {
            Tapdaq.getInstance().showVideo(this, "video_ad_afterrb", new VideoListener());
        }
        else if(Tapdaq.getInstance().isInterstitialReady(this, "interstitial_afterrb")) {
            Tapdaq.getInstance().showInterstitial(this, "interstitial_afterrb", new InterstitialListener());
        }

        TMBannerAdView _tmBannerAdView = (TMBannerAdView) findViewById(R.id.banner_afterrb);
        _tmBannerAdView.load(this, TMBannerAdSizes.MEDIUM_RECT, new BannerListener());

        tvPro = (TextView) findViewById(R.id.tx_proc_afterrbpro);

        // Below API 26 the process line is hidden. From 26 up it reads the static count, so a
        // count of 7 gives the cleaned_up label, " 7 " and the process label.
        if (android.os.Build.VERSION.SDK_INT < 26) {
            tvPro.setVisibility(View.GONE);
        } else {
            tvPro.setVisibility(View.VISIBLE);
            tvPro.setText(""+getString(R.string.cleaned_up)+" "+ ProcessManagerActivity.count + " "+ getString(R.string.process));
        }

        TxMore = (TextView) findViewById(R.id.tx_more_afterrbpro);
        junk= (TextView) findViewById(R.id.tx_junk_afterrbpro);
        BtnBack = (LinearLayout) findViewById(R.id.btn_back_afterrbpro);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backii();
            }
        });
        // freerb runs after junk has been looked up. Its null check therefore only skips the text
        // when the layout lacks that view.
        freerb();
        TxMore.setText(getString(R.string.tx_more_to_do));
    }

    /**
     * getMemoryInfo fills availMem in bytes. availMem / 1058576L is long division, so the
     * remainder is dropped before the result becomes a double. For example, 2,117,152,000 bytes
     * gives 2000, and 2000 / 950.0 ≈ 2.105. The "0.00" pattern prints that as "2.11", with the
     * tx_ram_free_now string appended as the pattern's suffix.
     */
    private void freerb() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        noteTS = Formatter.formatFileSize(getBaseContext(), mi.availMem);

        double mem = mi.availMem / 1058576L;
        DecimalFormat df = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now) + "");
        if (junk != null)
            junk.setText(df.format(mem / 950.0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity.
     * finishAfterTransition needs API 21, so older devices use finish().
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
