/*
 * Runs the cache-clean screen. On creation it loads a video ad and an interstitial ad through the
 * Tapdaq SDK, vibrates briefly, and asks the package manager through reflection to free storage.
 * It then starts a worker thread that fills a progress bar over about six seconds. onStart fills
 * in the storage figures from DeviceMemory and DeviceMemoryInfo. When the bar reaches 100 the
 * screen opens BsOptActi or AfterCC, depending on whether the launching intent carried the DStoCC
 * extra, and then closes itself.
 */
package com.jaldarix.cleaner.master.CC;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterCC;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.jaldarix.cleaner.master.meminfo.DeviceMemory;
import com.jaldarix.cleaner.master.meminfo.DeviceMemoryInfo;
import com.tapdaq.sdk.Tapdaq;

import java.lang.reflect.Method;

public class CCActivity extends AppCompatActivity {
    //ALL MEM VARS
    private String[] permissionArray = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds the DStoCC extra from the launching intent. It is null when the caller did not set it,
     * which makes AfterCC the next screen.
     */
    public String actiDStoCC ;
    //Cleaning vars
    TextView obtaining;
    private ProgressBar progressBar;
    TextView TxtProgress;
    TextView usedSpacepercentText,txtprocessing;
    private ProgressBar progressIndicator;
    /**
     * Counter of the progress run, written only by the worker thread in ProgressBarVertical. The
     * main thread sees only the step values copied from it.
     */
    private int progressStatus = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it from the worker run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private static final int PROGRESS = 0x1;
    Animation animrotateprogressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc);

        Tapdaq.getInstance().loadVideo(this, "video_ad_aftercc", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_aftercc", new InterstitialListener());

        obtaining = (TextView) findViewById(R.id.tv_internal_storage_hd);
        TxtProgress = (TextView) findViewById(R.id.txt_progress);
        usedSpacepercentText = (TextView) this.findViewById(R.id.cleaner_text_used_memory_percentage);
        txtprocessing=(TextView)findViewById(R.id.textView8);
        animrotateprogressbar = AnimationUtils.loadAnimation(this,R.anim.rotaion_anim);
        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(40);
        // cleanit runs before the DStoCC extra is read below, and this still works. The extra is
        // used only by startActivitStore, which runs from a runnable posted to the main thread,
        // and that cannot run until onCreate has returned.
        cleanit();
        actiDStoCC=getIntent().getStringExtra("DStoCC");

    }
    @Override
    public void onStart() {
        updateInternalMemoryInfo();
        super.onStart();
    }
    /**
     * Reads the storage figures from two sources. DeviceMemory values cast to int drive the
     * percent text, the free-space text in MB and the circular bar. DeviceMemoryInfo byte counts
     * are turned into readable sizes by Formatter.
     */
    private void updateInternalMemoryInfo() {
        TextView totalSpaceText = (TextView) this.findViewById(R.id.txt_total_internal_mem_cache_cleaner);
        TextView rawUsedSpace = (TextView) this.findViewById(R.id.text_used_internal_mem_clean_cache);
        TextView rawFreeSpace = (TextView) this.findViewById(R.id.text_free_internal_mem_clean_cache);
        progressBar = (ProgressBar) this.findViewById(R.id.vertical_progressbar_cache_cleaner);
//circle progress
        progressIndicator = (ProgressBar) this.findViewById(R.id.circle_progressbar_cache_cleaner_menu);

        int usedSpacePercent = (int) DeviceMemory.getInternalUsedSpacepercnt();
        int totalSpace = (int) DeviceMemory.getInternalStorageSpace();
        int usedSpace = (int) DeviceMemory.getInternalUsedSpace();
        int freeSpace = (int) DeviceMemory.getInternalFreeSpace();

        String TotalSpace = Formatter.formatFileSize(CCActivity.this, DeviceMemoryInfo.getTotalInternalMemorySize());
        String usedSpaces = Formatter.formatFileSize(CCActivity.this, DeviceMemoryInfo.getUsedInternalMemorySize());

        totalSpaceText.setText(" " + TotalSpace);
        rawUsedSpace.setText(" " + usedSpaces);

        if (usedSpacepercentText != null) {
            usedSpacepercentText.setText(usedSpacePercent + " %");
        }
        if (rawFreeSpace != null) {
            rawFreeSpace.setText(freeSpace + "  MB");
        }
        // The bar's range is the total space and its position is the used space. For example, with
        // a total of 32000 and 24000 used, the bar stands three quarters full.
        if (progressIndicator != null) {
            progressIndicator.setMax(totalSpace);
            progressIndicator.setProgress(usedSpace);
        }

    }
    /**
     * Relies on obtaining, usedSpacepercentText, txtprocessing and animrotateprogressbar having
     * been set in onCreate. progressIndicator is looked up again here because onStart, which also
     * sets it, has not run yet.
     */
    private void cleanit(){

        progressIndicator = (ProgressBar) this.findViewById(R.id.circle_progressbar_cache_cleaner_menu);
        Toast.makeText(this,"Please wait...",Toast.LENGTH_LONG).show();

        progressIndicator.startAnimation(animrotateprogressbar);
        Toast.makeText(this,"Cleaning!",Toast.LENGTH_SHORT).show();
        usedSpacepercentText.setText("hold");
        obtaining.setText("obtaining Memory");
        txtprocessing.setText("processing...");
        // The storage request runs synchronously on the main thread before the progress thread is
        // started.
        CCCod();
        ProgressBarVertical();
    }
    /**
     * The worker thread raises progressStatus from 0 to 100, one step every 60 ms, so the run
     * takes about 6 s, and stops when the screen is left. UI changes go through handler, which was
     * created on the main thread; each update shows the step it was posted for.
     */
    private void ProgressBarVertical(){
        new Thread(new Runnable() {
            public void run() {
                while (progressStatus < 100 && !isFinishing()) {
                    // The incremented value is copied into a final local so each posted runnable
                    // keeps its own step: the first pass posts 1 and the hundredth posts 100.
                    final int step = progressStatus += 1;
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(step);
                            TxtProgress.setText(step + "/" + progressBar.getMax());
                            // Reaching 100 opens AfterCC and closes this screen, unless it was left.
                            if (step == 100 && !isFinishing()) {
                                startActivitStore();
                            }
                        }
                    });
                    try {
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the stack trace, and the loop goes on with the
                        // next step.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    private void startActivitStore(){
        // In the full scan the junk step goes on to the battery optimisation.
        Intent accesive = actiDStoCC != null
                ? new Intent(CCActivity.this, BsOptActi.class).putExtra("JCtoBSopt", "Sccess")
                : new Intent(CCActivity.this , AfterCC.class);
        // NEW_TASK together with CLEAR_TOP closes any screens above an existing instance of the
        // target in its task.
        accesive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(accesive);
        // finishAfterTransition exists only from Lollipop on, so older versions close the screen
        // with plain finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }else {
            finish();
        }
    }
    /**
     * Looks up every declared method named freeStorage on the package manager's runtime class and
     * invokes each one with Long.MAX_VALUE and null. If no such method exists the loop does
     * nothing, and any failure, including a signature mismatch, is swallowed.
     */
    private void CCCod(){
        PackageManager pm = getPackageManager();
        Method[] methods = pm.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals("freeStorage")) {
                try {
                    long CacheSize = Long.MAX_VALUE;
                    m.invoke(pm, CacheSize, null);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
