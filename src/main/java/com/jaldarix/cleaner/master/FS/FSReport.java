/*
 * Shows the result screen after a cleanup: the junk and process figures read from static fields of
 * other activities, free RAM and battery temperature, plus shortcut buttons to system settings.
 * onCreate fills these figures and stores the current hour in shared preferences, which FSActivity
 * checks to skip a repeated scan. onStart shows the Bluetooth, Wi-Fi and mobile data rows only for
 * active features. It also registers a battery receiver that onStop unregisters, so those two
 * calls must stay paired. Back, from either the key or the back layout, returns to MainActivity.
 */
package com.jaldarix.cleaner.master.FS;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.NJC.NJCMainActivity;
import com.jaldarix.cleaner.master.NJC.ProcessManagerActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Date;

public class FSReport extends AppCompatActivity implements View.OnClickListener {
	public static final String TAG = "Battery Saver";
	/**
	 * These flags are static, so all instances share them. checkNetworkConnection only overwrites
	 * them when a connected network exists.
	 */
	private static boolean wifiConnected = false;
	private static boolean mobileConnected = false;
	/**
	 * Holds the human-readable available-memory size that freerb sets.
	 */
	String noteTS;

    /**
     * Battery temperature in whole degrees Celsius, updated by mBatInfoReceiver.
     */
    int temperature;
    TextView txtempi, txjnk, TXfreeram;
    TextView tvProRam;
	private ProgressBar Tempprogbar;
	Button BtnSettingdisplayaa,BtnSettingdisplaybb;
	Context context = this;
	Button Btnbluetoothset, BtnWifiSet,BtnMobileData,BtnbtryUsage;
    LinearLayout btnBacki,lyBlutooth,lyWifi,lyMobileData;
    RelativeLayout LYJunk;
	Animation CircleAnimation;
	ImageView Circle;
	private AdView mAdView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fsreport);


        tvProRam = (TextView) findViewById(R.id.tv_proram_fsr);
        // The closed-process count is only written on O and up; on older versions the view keeps
        // its layout text.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            tvProRam.setText(getString(R.string.cleaned_up) + " " + ProcessManagerActivity.count + " " + getString(R.string.process));
        }

		TXfreeram = (TextView) findViewById(R.id.tx_ram_fsr);
		txjnk = (TextView) findViewById(R.id.tx_jnk_fsr);
        // The junk figure comes from JunkCleanActivity below O and from NJCMainActivity otherwise,
        // and is followed by the "junk cleaned" label.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
            txjnk.setText(JunkCleanActivity.jnkString + " " + getString(R.string.junk_cleaned));
        } else {
            txjnk.setText(NJCMainActivity.mainString + " " + getString(R.string.junk_cleaned));
        }
		txtempi = (TextView) findViewById(R.id.tx_tempi_fsr);
		Tempprogbar = (ProgressBar) findViewById(R.id.prbartemp_fsr);

		BtnSettingdisplayaa = (Button) findViewById(R.id.btn_disp_set_fsr);
		BtnSettingdisplaybb =(Button)findViewById(R.id.btn_dispset_bb_psr);
		Btnbluetoothset= (Button) findViewById(R.id.btn_blueth_fsr);
        BtnWifiSet=(Button)findViewById(R.id.btn_wifiset_fsr);
		BtnMobileData =(Button)findViewById(R.id.btn_mobiledata_fsr);
		BtnbtryUsage = (Button)findViewById(R.id.btn_btryusage_fsr);
		btnBacki = (LinearLayout) findViewById(R.id.btn_back_fs);
		BtnSettingdisplayaa.setOnClickListener(this);
		BtnSettingdisplaybb.setOnClickListener(this);
		Btnbluetoothset.setOnClickListener(this);
		BtnWifiSet.setOnClickListener(this);
		BtnMobileData.setOnClickListener(this);
		BtnbtryUsage.setOnClickListener(this);
		btnBacki.setOnClickListener(this);

		lyBlutooth = (LinearLayout)findViewById(R.id.ly_blueth_fsr);
		lyMobileData = (LinearLayout)findViewById(R.id.ly_mobiledata_fsr);
		lyWifi = (LinearLayout)findViewById(R.id.ly_wifi_fsr);


		Circle = ((ImageView) findViewById(R.id.img_circle_psr));
		Circle.setImageResource(R.drawable.circle_of_sheild_png);
		CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
		Circle.startAnimation(CircleAnimation);

		// This runs on every onCreate, so merely opening this screen marks the current hour as
		// cleaned.
		CcleanedEntry();

        LYJunk=(RelativeLayout)findViewById(R.id.rlyout_junk);
        // The junk row is hidden below KitKat (API 19).
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            LYJunk.setVisibility(View.GONE);
        }

        freerb();


	}

	/**
	 * Despite its name, usedMemory holds availMem, the memory still free. For example,
	 * 2,000,000,000 bytes / 1,058,576 gives 1889 by integer division; 1889 / 950 = 1.988, which
	 * the "0.00" pattern prints as "1.99" followed by the string resource.
	 */
	private void freerb() {
        ActivityManager am = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long usedMemory = mi.availMem;
        noteTS = Formatter.formatFileSize(getBaseContext(),
                usedMemory);
        long megAvailable = 1058576;
        // Both operands are long, so the quotient is truncated before it is widened to double.
        double megNow = usedMemory / megAvailable;
        DecimalFormat dft = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now));
        if (TXfreeram != null) TXfreeram.setText(dft.format((megNow / 950)));
    }

    // Stores the current hour so FSActivity can tell a cleanup was already done this hour
    private void CcleanedEntry() {
        String dt = DateFormat.format("yyyyMMddHH", new Date()).toString();

        SharedPreferences sharedPreferences = context.getSharedPreferences("com.superpower.cleaner.master", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cfdateFSR", dt);
        // commit writes synchronously. The file name, key and "yyyyMMddHH" format must match what
        // FSActivity reads, e.g. "2026121709" at 9:30 on 17 December 2026.
        editor.commit();

    }

	/**
	 * The Bluetooth row is visible only when the device has an adapter and it is on;
	 * getDefaultAdapter returns null on devices without Bluetooth.
	 */
	private void checkif() {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		if (bluetooth != null && bluetooth.isEnabled()) {
			lyBlutooth.setVisibility(View.VISIBLE);
		} else {
			lyBlutooth.setVisibility(View.GONE);
		}


	}

	private void checkNetworkConnection() {

		// Both rows are hidden first, so no network, or a disconnected one, leaves both hidden.
		lyWifi.setVisibility(View.GONE);
		lyMobileData.setVisibility(View.GONE);

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			// Only the active network's single type is tested, so at most one of the two rows is
			// made visible.
			wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
			mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
			if (wifiConnected){
				lyWifi.setVisibility(View.VISIBLE);
				if (mobileConnected){
					lyMobileData.setVisibility(View.VISIBLE);
				}
			} else if (mobileConnected){
				lyMobileData.setVisibility(View.VISIBLE);
			} else {
				// Any other connected type, such as ethernet, keeps both rows hidden.
				lyWifi.setVisibility(View.GONE);
				lyMobileData.setVisibility(View.GONE);
			}
		}

	}

    private long mLastClickTime = 0;
    @Override
    public void onClick(View v) {
        // Clicks less than 1000 ms apart are ignored. After a click at 5000, a click at 5600 is
        // dropped and one at 6100 is handled. elapsedRealtime is monotonic, so clock changes don't
        // affect this.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_back_fs:
                backi();
                break;
            case R.id.btn_disp_set_fsr:
                Opensettingsdisplay();
                break;
            // Both display buttons open the same display settings screen.
            case R.id.btn_dispset_bb_psr:
                Opensettingsdisplay();
                break;
            case R.id.btn_blueth_fsr:
                Opensettingsbluetooth();
                break;
            case R.id.btn_wifiset_fsr:
                Opensettingswifi();
                break;
            case R.id.btn_mobiledata_fsr:
                OpensettingsMobileData();
                break;
            case R.id.btn_btryusage_fsr:
                // Opens the system battery usage summary.
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                break;

            default:
                break;
        }

    }

	private void Battery() {
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
		// once, and later changes follow.
		registerReceiver(mBatInfoReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree. For example, 347 becomes 34 through
            // integer division; a missing extra gives 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
			if (Tempprogbar != null) {
                // With a maximum of 50, a reading of 34 fills 68% of the bar.
                Tempprogbar.setMax(50);
				Tempprogbar.setProgress(temperature);
			}
            txtempi.setText(getString(R.string.textTemperature) + " " + temperature + " \u00B0" + "C");
		}
	};

	private void Opensettingsdisplay() {
		Intent setidis = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		startActivity(setidis);
	}

	private void Opensettingsbluetooth() {
		Intent newintent = new Intent();
		newintent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
		startActivity(newintent);
	}

	private void Opensettingswifi() {
		Intent setiwiset = new Intent(Settings.ACTION_WIFI_SETTINGS);
		startActivity(setiwiset);
	}

	private void OpensettingsMobileData() {
		Intent settingsIntent = new Intent("android.intent.action.MAIN");
		// Targets the Settings app's data usage screen by explicit component name rather than by a
		// public settings action.
		settingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
		settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(settingsIntent);
	}


	@Override
	public void onStart() {
		super.onStart();
		// This runs on each onStart, so the rows are recomputed when the user returns, for example
		// from a settings screen.
		checkNetworkConnection();
		checkif();
		Battery();
	}

	@Override
	public void onStop() {
		// Balances the registration made in Battery() during onStart.
		unregisterReceiver(mBatInfoReceiver);
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After backi starts MainActivity, the key event still goes on to the default
			// handling.
			backi();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backi() {
		// CLEAR_TOP brings an existing MainActivity forward and closes activities above it. From
		// API 21, finishAfterTransition lets any exit transition play before this activity closes.
		if (Build.VERSION.SDK_INT >= 21) {
			Intent intent =new Intent(this,MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finishAfterTransition();
		} else {
			Intent intent =new Intent(this,MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

}
