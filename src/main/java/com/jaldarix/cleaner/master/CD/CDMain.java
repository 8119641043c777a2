/*
 * Runs the cooler screen. While a rotating fan, snowfall and a pulse spinner play, two Handler
 * chains count through fixed delays. The code then asks the system to kill the background
 * processes of running tasks and services, and moves on. The first chain, handlerbb, takes about
 * four seconds; when it ends it shows the done text and starts handlercc, which takes about one
 * second more. onStart shows RAM usage and registers a battery receiver for the temperature, and
 * onStop undoes that, stops both chains and closes the screen.
 */
package com.jaldarix.cleaner.master.CD;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarix.cleaner.master.CC.CCActivity;
import com.jaldarix.cleaner.master.NJC.NJCSplashActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterCD;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.jetradarmobile.snowfall.SnowfallView;
import com.tapdaq.sdk.Tapdaq;

import java.util.List;

public class CDMain extends AppCompatActivity {
    private SnowfallView snowfallView;
    private ActivityManager manager;
    Animation rotateAnim;
    private ImageView imgfan;
    TextView TxUsage, TxTempe, Txpro;

    int temperature;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private int progressStatusbb = 0;
    /**
     * Both handler fields start as plain Handlers and are replaced in ProBarBB and ProBarCC with
     * ones that handle the chain messages.
     */
    private Handler handlercc = new Handler();
    private Handler handlerbb = new Handler();

    String noteTS;
    /**
     * Upper bound on the number of tasks, and separately of services, requested from
     * ActivityManager in SAve.
     */
    private static final int maxNuma = 70;

    /**
     * Set from the fromfstoRB extra. A non-null value sends the flow to the junk step through
     * startCC instead of to AfterCD.
     */
    public String actiDStoJC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdmain);
        actiDStoJC = getIntent().getStringExtra("fromfstoRB");
        // onStop stops the chains and finishes the activity, so the screen is kept on while the
        // run lasts.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Tapdaq.getInstance().loadVideo(this, "video_ad_aftercd", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_aftercd", new InterstitialListener());

        snowfallView = (SnowfallView) findViewById(R.id.snow_cd);
        snowfallView.bringToFront();
        imgfan = (ImageView) findViewById(R.id.img_fanii_cd);
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim);
        imgfan.startAnimation(rotateAnim);

        progressBar = (ProgressBar) findViewById(R.id.spin_kit_cd);
        MultiplePulse pulse = new MultiplePulse();
        progressBar.setIndeterminateDrawable(pulse);

        TxUsage = (TextView) findViewById(R.id.tx_usage_cd);
        Txpro = (TextView) findViewById(R.id.tv_pro_cd);

        // The handlers must be replaced before the first message is sent below. Otherwise
        // handlerbb would still be the plain Handler, the message would be dropped and the chain
        // would never start.
        ProBarBB();
        ProBarCC();

        handlerbb.sendEmptyMessage(0);

    }

    /**
     * Example: totalMem of 4 GiB and availMem of 1 GiB give (3 GiB × 100) / 4 GiB = 75 %. The 100L
     * keeps the product in long arithmetic, and totalMem exists only from Jelly Bean on.
     */
    private void Raminfo() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        noteTS = Formatter.formatFileSize(getBaseContext(), mi.availMem);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int usagePercentVal = (int) ((mi.totalMem - mi.availMem) * 100L / mi.totalMem);
            if (TxUsage != null) {
                TxUsage.setText(" " + usagePercentVal + " %");
            }
        }
    }

    /**
     * The DStoCC and DStoJC extras tell the next screen it is part of the full scan. Below KitKat
     * it opens CCActivity, below Oreo JunkCleanActivity, and otherwise NJCSplashActivity, each
     * started with NEW_TASK and CLEAR_TOP before this screen closes.
     */
    private void startCC() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(CDMain.this, CCActivity.class).putExtra("DStoCC", "Sccess");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent(CDMain.this, JunkCleanActivity.class).putExtra("DStoJC", "Sccess");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(CDMain.this, NJCSplashActivity.class).putExtra("DStoJC", "Sccess");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each message schedules the next one after 80 ms and raises the count, so 50 steps take about
     * 4 s. On the message that raises the count from 49 to 50, the just-scheduled message is
     * removed at once, the chain stops and handlercc is started.
     */
    private void ProBarBB() {
        handlerbb = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progressStatusbb < 50) {
                    handlerbb.sendEmptyMessageDelayed(0, 80);
                    progressStatusbb++;
                }
                if (progressStatusbb == 50) {
                    handlerbb.removeCallbacksAndMessages(null);
                    Txpro.setText(getString(R.string.successfully_done));
                    handlercc.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * Same chain at 20 ms a step, about 1 s in all. When the count reaches 50 it kills background
     * processes and then picks the next screen.
     */
    private void ProBarCC() {
        handlercc = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progressStatus < 50) {
                    handlercc.sendEmptyMessageDelayed(0, 20);
                    progressStatus++;
                }
                if (progressStatus == 50) {
                    handlercc.removeCallbacksAndMessages(null);
                    SAve();
                    // In the full scan the cooler goes on to the junk step.
                    if (actiDStoJC != null) {
                        startCC();
                    } else {
                        startAfter();
                    }
                }
            }
        };
    }

    /**
     * Calls killBackgroundProcesses for the base activity's package of each running task and for
     * the package of each running service. A package that appears more than once is passed each
     * time.
     */
    private void SAve() {
        manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(maxNuma);
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = manager.getRunningServices(maxNuma);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo) {
            manager.killBackgroundProcesses(taskInfo.baseActivity.getPackageName());
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfoList) {
            manager.killBackgroundProcesses(runningServiceInfo.service.getPackageName());
        }
    }

    private void startAfter() {
        Intent intent = new Intent(CDMain.this, AfterCD.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Registered on every onStart and unregistered in onStop, so each registration is paired with
     * one unregistration. ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive runs soon
     * after registering with the last battery state.
     */
    private void Battery() {
        TxTempe = (TextView) findViewById(R.id.tx_tempe_cd);
        this.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius. Integer division drops the
            // fraction, so 352 shows as 35 °C, and a missing extra gives 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            TxTempe.setText(" " + temperature + " \u00b0C");
        }
    };

    @Override
    protected void onStart() {
        Raminfo();
        Battery();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.unregisterReceiver(this.mBatInfoReceiver);
        handlercc.removeCallbacksAndMessages(null);
        handlerbb.removeCallbacksAndMessages(null);
        // Leaving the screen ends the run rather than pausing it, so it is not resumed later.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Continue only closes the dialog while the chains keep running. Quit stops both chains
        // and closes the screen without the process kill or the next step.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        handlercc.removeCallbacksAndMessages(null);
                        handlerbb.removeCallbacksAndMessages(null);
                        finish();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you)).setPositiveButton(getString(R.string.continue_a), dialogClickListener)
                .setNegativeButton(getString(R.string.quit_a), dialogClickListener).show();
    }


}
