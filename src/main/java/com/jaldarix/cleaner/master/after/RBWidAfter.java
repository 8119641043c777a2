/*
 * Shows the device's free memory after a boost and offers shortcuts to the app's other tools.
 * onCreate wires every button to onClick, then freerb reads ActivityManager.MemoryInfo and writes
 * a scaled figure into txFree. Each feature shortcut starts its screen with NEW_TASK and CLEAR_TOP
 * and then finishes this one. On API 19 and up it also stores the application context in
 * ContextUtil.
 */
package com.jaldarix.cleaner.master.after;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.CC.CCActivity;
import com.jaldarix.cleaner.master.CD.CDMain;
import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.RB.RBActivity;
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.jaldarix.cleaner.master.util.ContextUtil;

import java.text.DecimalFormat;

public class RBWidAfter  extends AppCompatActivity implements View.OnClickListener {
	
	LinearLayout btnfinish, btnhome;
	ImageView  btnpower,btncc,btnbs,btncd;
	TextView txFree;
	/**
	 * Size string from Formatter.formatFileSize, set by freerb.
	 */
	String noteTS;
	private long mLastClickTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rb_widg_after);
		
		btnfinish = (LinearLayout) findViewById(R.id.btn_finish_rbwidg);
		btnpower = (ImageView) findViewById(R.id.btn_power_rbwidg);
		btncc = (ImageView) findViewById(R.id.btn_cc_rbwidg);
		btnbs = (ImageView) findViewById(R.id.btn_bs_rbwidg);
		btncd = (ImageView) findViewById(R.id.btn_cd_rbwidg);
		btnhome = (LinearLayout) findViewById(R.id.btn_home_rbwidg);
		
		btnfinish.setOnClickListener(this);
		btnpower.setOnClickListener(this);
		btncc.setOnClickListener(this);
		btnbs.setOnClickListener(this);
		btncd.setOnClickListener(this);
		btnhome.setOnClickListener(this);
		
		// txFree must be found before freerb runs, since freerb writes into it.
		txFree = findViewById(R.id.tx_ram_rbwidg);

		freerb();

		// Uses the same API 19 threshold at which openCleanActi picks JunkCleanActivity.
		if (Build.VERSION.SDK_INT >= 19) {
			ContextUtil.sApplicationContext = getApplicationContext();
		}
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
		
		// Finish only closes this screen; every other button opens another screen and then
		// finishes this one.
		switch (v.getId()) {
		      case R.id.btn_finish_rbwidg:
			            this.finish();
			              break;
		      case R.id.btn_power_rbwidg:
						intent = new Intent(RBWidAfter.this, RBActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(intent);
			            finish();
			              break;
	          case R.id.btn_cc_rbwidg:
                        openCleanActi();
			              break;
	          case R.id.btn_bs_rbwidg:
						intent = new Intent(RBWidAfter.this, BsOptActi.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(intent);
			            finish();
			              break;
	          case R.id.btn_cd_rbwidg:
						intent = new Intent(RBWidAfter.this, CDMain.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(intent);
			            finish();
			              break;
		    case R.id.btn_home_rbwidg:
					// On API 21 and up, finishAfterTransition lets an exit transition play before
					// closing. Home uses CLEAR_TOP without NEW_TASK.
					if (android.os.Build.VERSION.SDK_INT >= 21){
						intent = new Intent(RBWidAfter.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    startActivity(intent);
			            finishAfterTransition();
					} else {
						intent = new Intent(RBWidAfter.this, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
                   }
		              break;
		}
	}

	/**
	 * Picks the cleaner by API level: CCActivity below 19, JunkCleanActivity from 19 up.
	 */
	private void openCleanActi() {

		if (android.os.Build.VERSION.SDK_INT < 19) {
		Intent intent = new Intent(RBWidAfter.this, CCActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		}  else {
			Intent intent = new Intent(RBWidAfter.this, JunkCleanActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		}


	private void freerb(){
       
		ActivityManager mact = (ActivityManager) getBaseContext().getSystemService(
				ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		mact.getMemoryInfo(minfo);

		noteTS = android.text.format.Formatter.formatFileSize(
				getBaseContext(), minfo.availMem);

		// availMem is a long, so this divides as integers before widening to double. For example,
		// 2,117,152,000 bytes gives exactly 2000.
		double rssd = minfo.availMem / 1058576;
		
		// Two fixed decimals, with the resource text appended to the pattern as a suffix.
		DecimalFormat zeroDF = new DecimalFormat("0.00"+this.getString(R.string.tx_ram_free_now));

		// 可用内存信息显示
		
		 if(txFree != null){
		// Continuing the example, 2000 / 950 ≈ 2.105, which shows as 2.11 followed by the suffix.
		txFree.setText(zeroDF.format(rssd/950));
		 }
	}
	
	
}
