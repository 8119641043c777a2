/*
 * Runs a short timed "already cleaned" screen that counts to 100 and then shows its result.
 * onCreate starts loading the ads and hides the banner, tick and buttons, then probarA installs
 * the handler that drives the count. At 100 the handler hides the spinner, shows the banner, shows
 * a ready video or interstitial, and reveals the tick and buttons with a fade. onStop and
 * onRestart pause and resume the count through the shared handler and probarStatusA. Button clicks
 * go back or open another screen, at most one per second.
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
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;

public class Already_CC extends AppCompatActivity implements View.OnClickListener {
	
	/**
	 * Time of the last accepted click on the elapsedRealtime clock, which onClick compares against
	 * to drop clicks that come within 1000 ms.
	 */
	private long mLastClickTime = 0;
	Animation CircleAnimation;
	ImageView Circle;
	LinearLayout btnhome, btnmore, btnPboost,btnhomebig, LyTick, LyBtns,btnDT;
	/**
	 * The Handler made here has no handleMessage override, so probarA replaces it before any
	 * message is sent.
	 */
	private Handler handlera = new Handler() ;
	/**
	 * Counting step from 0 to 100; it reaches 100 only once, when the result is revealed.
	 */
	private int probarStatusA = 0;
	TMBannerAdView ad;
    Context mcontext = this;
	private ProgressBar probarWaveBS;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.acti_already_cc);
        // These placement keys must match the ones probarA checks, so ads loaded here can be shown
        // when the count ends.
        Tapdaq.getInstance().loadVideo(this,"video_ad_alreadycc",new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this,"interstitial_alreadycc",new InterstitialListener());
		ad=(TMBannerAdView)findViewById(R.id.banner_alreadycc);
        ad.load(this, TMBannerAdSizes.MEDIUM_RECT,new BannerListener());
		// The banner loads now but stays hidden until the count reaches 100.
		ad.setVisibility(View.GONE);

		probarWaveBS = (ProgressBar )findViewById(R.id.ProbWave_alreadycc);
		CubeGrid rotateCirclePB = new CubeGrid();
		probarWaveBS.setIndeterminateDrawable(rotateCirclePB);

		LyTick = (LinearLayout) findViewById(R.id.ly_tick_alreadycc);
		LyTick.setVisibility(View.GONE);

		Circle = (ImageView) findViewById(R.id.img_circle_alreadycc);

		LyBtns = (LinearLayout) findViewById(R.id.ly_btn_alreadycc);
		LyBtns.setVisibility(View.GONE);



		// probarA must run before this send, or the message would go to the plain Handler and the
		// count would never start.
		probarA();
		handlera.sendEmptyMessage(0);

		btnhome = (LinearLayout) findViewById(R.id.btn_home_alreadycc);
		btnmore = (LinearLayout) findViewById(R.id.btn_apl_alreadycc);
		btnPboost = (LinearLayout) findViewById(R.id.btn_wtsapc_alreadycc);
		btnhomebig = (LinearLayout) findViewById(R.id.btn_homebig_alreadycc);
		btnDT = (LinearLayout) findViewById(R.id.btn_dt_alreadycc);
		
		btnhome.setOnClickListener(this);
		btnmore.setOnClickListener(this);
		btnPboost.setOnClickListener(this);
		btnhomebig.setOnClickListener(this);
		btnDT.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// 防止快速点击:
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		// 防止快速点击-END
		
		Intent intent ;
		
		// Both home buttons go back to the previous screen; the others open a screen with
		// CLEAR_TOP, which removes activities above an existing copy, then finish this one.
		switch (v.getId()) {
		                case R.id.btn_home_alreadycc:
                        super.onBackPressed();
                             break;

		        case R.id.btn_apl_alreadycc:
			         intent = new Intent(Already_CC.this, AplMainActivity.class);
			         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                     Intent.FLAG_ACTIVITY_CLEAR_TOP);
		             startActivity(intent);
		             finish();
			              break;
        case R.id.btn_homebig_alreadycc:
            super.onBackPressed();
            break;
				case R.id.btn_wtsapc_alreadycc:
					intent = new Intent(Already_CC.this, AcleanMain.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                               Intent.FLAG_ACTIVITY_CLEAR_TOP);
			              startActivity(intent);
		            	  finish();
		              break;
				case R.id.btn_dt_alreadycc:
					intent = new Intent(Already_CC.this, DTMain.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					break;
		}
	}
	
	
	/**
	 * Each message advances the count by one and queues the next 35 ms later. The first message
	 * runs at once, so 100 messages take about 99 × 35 = 3465 ms.
	 */
	private void probarA (){
		
		        handlera = new Handler() {

                     @Override
                     public void handleMessage(Message msg) {
                     // At 99 this queues one more message and raises the count to 100, so the
                     // block below runs in the same call.
                     if (!(probarStatusA >=  100)){
                                             handlera.sendEmptyMessageDelayed(0, 35);
                                             probarStatusA++;
                                                   }
                     if ( probarStatusA == 100 ) {
                         // Drops the message just queued at step 99, so no step runs past 100.
                         handlera.removeCallbacksAndMessages(null);

                         probarWaveBS.setVisibility(View.GONE);

                         ad.setVisibility(View.VISIBLE);

                         // A video is preferred; an interstitial is shown only when no video is
                         // ready, and nothing when neither is.
                         if (Tapdaq.getInstance().isVideoReady(Already_CC.this,"video_ad_alreadycc")) {
                             Tapdaq.getInstance().showVideo(Already_CC.this, "video_ad_alreadycc", new VideoListener());

                         } else {
                             if (Tapdaq.getInstance().isInterstitialReady(Already_CC.this, "interstitial_alreadycc")) {
                                 Tapdaq.getInstance().showInterstitial(Already_CC.this, "interstitial_alreadycc", new InterstitialListener());
                             }
                         }


		 LyTick.setVisibility(View.VISIBLE);
		 LyBtns.setVisibility(View.VISIBLE);
		 Circle.setImageResource(R.drawable.circle_of_sheild_png);
		 CircleAnimation = AnimationUtils.loadAnimation(mcontext, R.anim.fade_anim);
		 Circle.startAnimation(CircleAnimation);
		}
		}
		};
	}

	@Override
	public void onStop() {
		// This drops the queued step so no view updates run after stop; onRestart goes on with the
		// count.
		handlera.removeCallbacksAndMessages(null);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resumes from the stored count, e.g. a stop at 40 goes on from 40; at 100 nothing is
		// sent, so the result is not shown twice.
		if (probarStatusA < 100) handlera.sendEmptyMessage(0);
	}
}
