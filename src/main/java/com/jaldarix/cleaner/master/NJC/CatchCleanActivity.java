/*
 * Plays a staged cleaning animation after a junk clean, then moves on to a result screen. Five
 * handlers run one after another (C, B, A, End, Endbb). Each one counts its own status field up by
 * posting delayed messages to itself, and when it reaches its target it starts the next handler.
 * Each probar method replaces a handler field, so all five must run before the first message is
 * sent. The last stage chooses the next screen from the "DStoJC" intent extra. Leaving the screen,
 * or choosing quit in the back dialog, cancels all pending messages.
 */
package com.jaldarix.cleaner.master.NJC;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterCC;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.tapdaq.sdk.Tapdaq;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CatchCleanActivity extends AppCompatActivity {
    private ProgressBar probarWaveBS;
    private ProgressBar probarA;
    private ProgressBar probarB;
    private ProgressBar probarC;
    private ImageView imgRBa;
    private ImageView imgRBb;
    private ImageView imgRBc;
    /**
     * The three bars start at 5, so each one takes 95 steps to reach 100. At 10 ms per step, bar C
     * takes about 950 ms.
     */
    private int probarStatusA = 5;
    private int probarStatusB = 5;
    private int probarStatusC = 5;
    private int probarStatusEnd = 0;
    private int probarStatusEndbb = 0;
    /**
     * These plain handlers are placeholders, because the probar methods replace them with
     * subclasses. A message sent to a placeholder would be ignored.
     */
    private Handler handlera = new Handler();
    private Handler handlerb = new Handler();
    private Handler handlerc = new Handler();
    private Handler handlerEnd = new Handler();
    private Handler handlerEndbb = new Handler();
    Context context=this;
    TextView tvsize,txtprocess;
    String JCtoBS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.njc_catch_clean);
        //Tapdaq
        Tapdaq.getInstance().loadVideo(this, "video_ad_aftercc", new VideoListener());
        Tapdaq.getInstance().loadInterstitial( this, "interstitial_aftercc", new InterstitialListener() );
        // Size junk
        tvsize=(TextView)(this.findViewById(R.id.tv_siziiii));
        // Reads the cleaned size from a static field that NJCMainActivity sets, and shows it in
        // front of the junk-cleaned label.
        String sizeMainString=NJCMainActivity.mainString;
        tvsize.setText(sizeMainString + " "+ getString(R.string.junk_cleaned));

        probarWaveBS=(ProgressBar) findViewById(R.id.probar_wave_catchc);
        DoubleBounce doubleBounce = new DoubleBounce();
        probarWaveBS.setIndeterminateDrawable(doubleBounce);
        // img
        probarA = (ProgressBar) findViewById(R.id.probar_catchc_a);
        probarB = (ProgressBar) findViewById(R.id.probar_catchc_b);
        probarC = (ProgressBar) findViewById(R.id.probar_catchc_c);
        imgRBa = (ImageView) findViewById(R.id.img_catchc_a);
        imgRBb = (ImageView) findViewById(R.id.img_catchc_b);
        imgRBc = (ImageView) findViewById(R.id.img_catchc_c);
        txtprocess=(TextView)findViewById(R.id.tx_catchc_pro) ;
        probarC();
        probarB();
        probarA();
        probarEnd();
        probarEndbb();
        // Starts the chain. Only handler C gets a first message here, and every later stage waits
        // for the one before it. This must come after the five probar calls, or the message would
        // reach a placeholder handler.
        handlerc.sendEmptyMessage(0);
        txtprocess.setText((getString(R.string.tx_obtaining))+"");
    }

    private void probarC() {
        handlerc = new Handler() {
            public void handleMessage(Message msg) {
                // Each step posts the next tick, then increments the counter. At status 99 this
                // posts one more tick and sets 100, and the equality check below then removes that
                // tick.
                if (probarStatusC < 100) {
                    handlerc.sendEmptyMessageDelayed(0, 10);
                    probarStatusC++;
                    probarC.setProgress(probarStatusC);
                }
                if (probarStatusC == 100) {
                    handlerc.removeCallbacksAndMessages(null);
                    imgRBc.setImageResource(R.mipmap.ic_cache_junk_aa);
                    txtprocess.setText((getString(R.string.closing_apps_and))+"");
                    // Bar C is done, so bar B starts. It ticks every 20 ms, so its 95 steps take
                    // about 1.9 s.
                    handlerb.sendEmptyMessage(0);
                }
            }
        };
    }

    private void probarB() {
        handlerb = new Handler() {
            public void handleMessage(Message msg) {
                if (probarStatusB < 100) {
                    handlerb.sendEmptyMessageDelayed(0, 20);
                    probarStatusB++;
                    probarB.setProgress(probarStatusB);
                }
                if (probarStatusB == 100) {
                    handlerb.removeCallbacksAndMessages(null);
                    imgRBb.setImageResource(R.mipmap.ic_ad_junk_aa);
                    txtprocess.setText((getString(R.string.refreshing_mem))+"");
                    handlera.sendEmptyMessage(0);
                }
            }
        };
    }

    private void probarA() {
        handlera = new Handler() {
            public void handleMessage(Message msg) {
                if (probarStatusA < 100) {
                    handlera.sendEmptyMessageDelayed(0, 10);
                    probarStatusA++;
                    probarA.setProgress(probarStatusA);
                }
                if (probarStatusA == 100) {
                    handlera.removeCallbacksAndMessages(null);
                    imgRBa.setImageResource(R.mipmap.ic_residual_aa);
                    // All three bars are full. The two End stages that follow update no progress
                    // bar and only add a pause.
                    handlerEnd.sendEmptyMessage(0);
                }
            }
        };
    }

    private void probarEnd() {
        handlerEnd = new Handler() {
            public void handleMessage(Message msg) {
                // Counts 50 ticks of 10 ms each, which adds a pause of about 500 ms before the
                // last stage.
                if (probarStatusEnd < 50) {
                    handlerEnd.sendEmptyMessageDelayed(0, 10);
                    probarStatusEnd++;
                }
                if (probarStatusEnd == 50) {
                    handlerEnd.removeCallbacksAndMessages(null);
                    handlerEndbb.sendEmptyMessage(0);
                }
            }
        };
    }

    private void probarEndbb() {
        handlerEndbb = new Handler() {
            public void handleMessage(Message msg) {
                // Counts 50 ticks of 40 ms each, about 2 s, while the last status text is about to
                // appear.
                if (probarStatusEndbb < 50) {
                    handlerEndbb.sendEmptyMessageDelayed(0, 40);
                    probarStatusEndbb++;
                }
                if (probarStatusEndbb == 50) {
                    handlerEndbb.removeCallbacksAndMessages(null);
                    txtprocess.setText((""+getString(R.string.successfully_done)));
                    showfinatx();
                }
            }
        };
    }

    private void showfinatx() {
        // A non-null extra means this screen was opened with the "DStoJC" extra, so it goes on to
        // BsOptActi. Otherwise it goes to AfterCC.
        JCtoBS = getIntent().getStringExtra("DStoJC");
        if (JCtoBS != null) {
            startDS();
        }else {
            ActivitStore();
        }
    }

    private void startDS() {
        // Records the clean time before the 2 s delay, so the record is written even if the screen
        // is closed before the timer fires.
        CcleanedEntry();
        final Timer tbb = new Timer();
        tbb.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's thread. The timer is cancelled after one run, so the
                // screen is left only once, and not at all once it was stopped or quit.
                if (!isFinishing()) {
                    startActivity(new Intent(CatchCleanActivity.this, BsOptActi.class).putExtra("JCtoBSopt","Sccess").addFlags(335544320));
                    finish();
                }
                tbb.cancel();
            }
        }, 2000);
    }

    private void ActivitStore() {
        final Timer tbb = new Timer();
        tbb.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(new Intent(CatchCleanActivity.this, AfterCC.class).addFlags(335544320));
                    finish();
                }
                tbb.cancel();
            }
        }, 1000);
    }

    private void CcleanedEntry() {
        // Stores only the hour as a two-digit 24-hour string, so a clean at 14:05 saves "14" under
        // "NJCEntry". The commit writes it synchronously.
        String rqtime= DateFormat.format("HH",new Date()).toString();
        SharedPreferences.Editor njcected=context.getSharedPreferences("com.superpower.cleaner.master",MODE_PRIVATE).edit();
        njcected.putString("NJCEntry",rqtime);
        njcected.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen removes every pending tick and finishes the activity, so the
        // animation never resumes from where it stopped.
        handlerc.removeCallbacksAndMessages(null);
        handlerb.removeCallbacksAndMessages(null);
        handlera.removeCallbacksAndMessages(null);
        handlerEnd.removeCallbacksAndMessages(null);
        handlerEndbb.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Quit cancels the whole chain before going to MainActivity, so no later
                        // stage fires after this.
                        handlerc.removeCallbacksAndMessages(null);
                        handlerb.removeCallbacksAndMessages(null);
                        handlera.removeCallbacksAndMessages(null);
                        handlerEnd.removeCallbacksAndMessages(null);
                        handlerEndbb.removeCallbacksAndMessages(null);
                        startActivity(new Intent(CatchCleanActivity.this, MainActivity.class).addFlags(335544320));
                        finish();
                        break;
                }
            }
        };
        new AlertDialog.Builder(this).setMessage(( getString(R.string.are_you) + "")).setPositiveButton(getString(R.string.continue_a) + "", onClickListener).setNegativeButton(getString(R.string.quit_a) + "", onClickListener).show();

    }
}
