/*
 * Shows a battery-saver screen that rates battery status from free memory and Bluetooth state, and
 * shows live battery level and temperature. On create it starts a shimmer on two labels, sets the
 * status once, and wires five button rows to one debounced onClick. That click handler goes back,
 * opens display settings, a battery detail screen or the system power-usage summary, or runs the
 * optimize check. The optimize check reads a stored hour stamp from shared preferences and opens
 * either the optimizer or an already-optimized screen. While the screen is visible, a
 * battery-changed receiver registered in onStart and removed in onStop updates the progress bar
 * and texts.
 */
package com.jaldarix.cleaner.master.BS;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarix.cleaner.master.Battery.BatteryActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AlreadyBS;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Date;

public class BSMain extends AppCompatActivity implements OnClickListener {

    LinearLayout Settingdisplay,BtnBack,BtnOptimize,btnBtryDetail,btnBtryUsage;

	ProgressBar pb;
	TextView textbatterytemprature;
	ShimmerTextView textbatterypercent,txBatteryStatus;
	/**
	 * Written by the battery receiver on each broadcast; temperature is held in whole degrees
	 * Celsius after the division in onReceive.
	 */
	int level,temperature;
	Shimmer shimmer;
	/**
	 * Uptime of the last accepted click; starting at 0 lets the first click through unless the
	 * device booted under a second ago.
	 */
	private long mLastClickTime = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bs_main);

		textbatterypercent=(ShimmerTextView)findViewById(R.id.text_battery_percentage_saver);
		txBatteryStatus=(ShimmerTextView)findViewById(R.id.txt_battery_status_saver);
		shimmer = new Shimmer();
		shimmer.start(textbatterypercent);
		shimmer.start(txBatteryStatus);

		// Must follow the lookup of txBatteryStatus above, because Ram writes its text and colour.
		Ram();

		Settingdisplay = (LinearLayout) findViewById(R.id.btn_displaySet_bs);
		BtnBack = (LinearLayout) findViewById(R.id.btn_back_bs);
		BtnOptimize = (LinearLayout) findViewById(R.id.btn_optimize_saver);
		btnBtryDetail = (LinearLayout) findViewById(R.id.btn_btrydetail_bs);
		btnBtryUsage = (LinearLayout) findViewById(R.id.btn_btryusage_bs);

		Settingdisplay.setOnClickListener(this);
		BtnBack.setOnClickListener(this);
		BtnOptimize.setOnClickListener(this);
		btnBtryDetail.setOnClickListener(this);
		btnBtryUsage.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {

		// Drops clicks within 1000 ms of the last accepted one, e.g. accepted at 5000, a click at
		// 5800 is ignored and one at 6000 passes; ignored clicks do not move the stamp.
		if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		switch (v.getId()) {



			case R.id.btn_back_bs:
				goback();
				break;

			case R.id.btn_displaySet_bs:
				Opensettingsdisplay();
				break;

			case R.id.btn_btrydetail_bs:
				Intent intent_Battery=new Intent(BSMain.this, BatteryActivity.class);
				startActivity(intent_Battery);
				break;

			case R.id.btn_btryusage_bs:
				Intent intent_BatteryUsage=new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
				startActivity(intent_BatteryUsage);
				break;

			case R.id.btn_optimize_saver:

				BSCCleaned();
				break;

		}
	}

	private void BSCCleaned() {
		SharedPreferences resetInterval = getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE);
		// An absent key reads as empty and goes straight to the optimizer.
		String currentTime = resetInterval.getString("BSAlreadEntry", "");

		if ("".equals(currentTime )) {
			openBSopt();
		} else {
			// Date and hour are compared, so a value stored at 14:05 matches at 14:xx that day
			// only. A match shows the already-optimized screen instead of the
			// optimizer.
			String time = DateFormat.format("yyyyMMddHH", new Date()).toString();

			if (currentTime.equals(time)) {
				launchccleaned();

			} else {
				openBSopt();
			}
		}
	}

	private void launchccleaned() {
		Intent intent_already = new Intent(BSMain.this, AlreadyBS.class);
		startActivity(intent_already);
	}

	private void openBSopt() {
		Intent intent_BS_opt = new Intent(BSMain.this, BsOptActi.class);
		startActivity(intent_BS_opt);
	}

	private void goback() {
		super.onBackPressed();
	}

	private void Opensettingsdisplay() {
		Intent intent=new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		startActivity(intent);
	}

	/**
	 * Rates status as "Excellent" only when available memory beats a share of total memory and
	 * Bluetooth is absent or off. For example, availMem 2,040,000,000 gives 2000 and totalMem
	 * 4,500,000,000 gives 1000, so 2000 > 1000 passes; with Bluetooth on, the result is "Fast
	 * Draining". Below Jelly Bean the status text is left untouched.
	 */
	private void Ram() {

		// Null on devices without Bluetooth, and the check below treats null the same as switched
		// off.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);

		// Integer division truncates, and the int cast keeps the whole-number quotient.
		int available = (int) (memoryInfo.availMem / 1020000L);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// totalMem is only available from Jelly Bean on
			int threshold = (int) (memoryInfo.totalMem / 4500000L);
			if (available > threshold && (bluetoothAdapter == null || !bluetoothAdapter.isEnabled())) {
				txBatteryStatus.setText("Excellent");
				txBatteryStatus.setTextColor(Color.parseColor("#00ff00"));
			} else {
				txBatteryStatus.setText("Fast Draining");
				txBatteryStatus.setTextColor(Color.parseColor("#ff0000"));
			}
		}

	}


	/**
	 * Uses the level directly as the progress value and percent text. The temperature extra is in
	 * tenths of a degree, and integer division truncates, so 287 shows as 28 °C. Missing extras
	 * default to 0.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			temperature=intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)/10;
			// pb and textbatterytemprature are only set in Battery(), so this receiver must not be
			// registered before that lookup.
			pb.setProgress(level);
			textbatterypercent.setText(level+ " %");
			textbatterytemprature.setText(temperature+" \u00B0C temperature");
		}
	};
	private void Battery() {
		// The views are looked up first: the sticky battery broadcast can arrive at once.
		textbatterytemprature =(TextView) findViewById(R.id.txt_battery_temp_saver);
		pb =(ProgressBar)findViewById(R.id.progressbar_battery_saver);

		registerReceiver(mBatInfoReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	@Override
	protected void onStart() {
		// onStop unregisters with no check, so it depends on this registration having run in the
		// matching onStart.
		Battery();
		super.onStart();

	}
	@Override
	protected void onStop() {
		unregisterReceiver(mBatInfoReceiver);
		super.onStop();
	}

}
