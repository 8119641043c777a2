/*
 * Acts as the launch screen. On a first run, when the stored flag is absent or true, it shows a
 * start button and an underlined privacy-policy link and waits for a tap. On any later run it
 * posts a task that opens the main screen after SPLASH_TIME_OUT ms and finishes this screen.
 * Tapping start opens the main screen, finishes this one and stores the flag as false, which moves
 * later launches onto the timed path.
 */
package com.jaldarix.cleaner.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarix.cleaner.master.consent.PrivacyPolicy;

public class SplashActivity extends Activity implements OnClickListener
{
	TextView Privacyp;
	private static int SPLASH_TIME_OUT = 1000;
	Context context=this;
	Button startApo;
	private long mLastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		Privacyp = (TextView)findViewById(R.id.tv_privacyp);
		// ORing keeps the view's existing paint flags and adds only the underline.
		Privacyp.setPaintFlags(Privacyp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		Privacyp.setOnClickListener(this);
		Privacyp.setVisibility(View.GONE);

		startApo = (Button)findViewById(R.id.btn_start_apoo);
		startApo.setOnClickListener(this);
		startApo.setVisibility(View.GONE);


		SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);

		// The default of true makes a fresh install with no stored value count as a first run.
		boolean firstTime=new Boolean(sharedPreferences.getBoolean("FirstTimeRunaa", true));

		if(firstTime)
		{
			startApo.setVisibility(View.VISIBLE);
			Privacyp.setVisibility(View.VISIBLE);


		}
		else {
			// The Handler binds to the looper of the thread running onCreate, so the runnable runs
			// on the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					Intent orderMainScreen = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(orderMainScreen);
					SplashActivity.this.finish();

				}
			}, SPLASH_TIME_OUT);
		}
	}

	@Override
	public void onClick(View view) {

		// Same one-second debounce as elsewhere: clicks within 1000 ms of the last accepted one
		// are ignored.
		if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();

		switch (view.getId())
		{
			case R.id.tv_privacyp:
				Intent intent=new Intent(SplashActivity.this,PrivacyPolicy.class);
				startActivity(intent);
				break;

			case R.id.btn_start_apoo:
				Intent intentt=new Intent(SplashActivity.this,MainActivity.class);
				startActivity(intentt);
				// finishAfterTransition exists from API 21, so older versions fall back to a plain
				// finish.
				if (Build.VERSION.SDK_INT >= 21) {

					finishAfterTransition();

				} else {
					finish();
				}
				SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
				// Only the start button clears the flag; opening the privacy policy leaves the
				// next launch on the first-run path. commit writes synchronously before the click
				// returns.
				sharedPreferences.edit().putBoolean("FirstTimeRunaa",false).commit();
				break;

			default:
				break;

		}
	}
}
