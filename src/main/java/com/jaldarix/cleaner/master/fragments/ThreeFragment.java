/*
 * Shows a status screen of storage, RAM, battery and Wi-Fi readings, and turns four panels into
 * launchers for other activities. onCreateView finds the bars, labels and panels and starts one
 * Shimmer on the four headline labels. onStart then fills storage, RAM and Wi-Fi once, and
 * registers a battery receiver that keeps the battery views current until onStop removes it. Each
 * click passes a one-second guard first. It then picks an activity by Android version and, for two
 * panels, by comparing an hour stamp saved in shared preferences with the current hour.
 */
package com.jaldarix.cleaner.master.fragments;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.BS.BSUsage;
import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.CC.CCActivity;
import com.jaldarix.cleaner.master.NCC.NCCMainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.RB.RBProActi;
import com.jaldarix.cleaner.master.RB.RbUsage;
import com.jaldarix.cleaner.master.after.AlreadyBS;
import com.jaldarix.cleaner.master.after.Already_CC;
import com.jaldarix.cleaner.master.meminfo.DeviceMemory;
import com.jaldarix.cleaner.master.meminfo.DeviceMemoryInfo;
import com.jaldarix.cleaner.master.smart.NetworkLimitSmartActivity;
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;
import java.util.Date;

public class ThreeFragment extends Fragment implements View.OnClickListener {

    private ProgressBar progressBar, ramprogressbar, batterprogbar, batteryTempprogbar, wifiprogressbar;
    TextView txtTotal, txtAvail;
    TextView txtused, usedramtext, totalramtext, freeramtext,
            textbatterypercent, textbatterytemprature,
            txtwifiReceiving, txtwifiMissing;

    ShimmerTextView txtInternalStorage,txtRam,txtbattery,txtwifi;

    Shimmer shimmer;

    LinearLayout CleanCC, CleanRB, optiBattery, btnWifi;

    /**
     * Time of the last accepted click on the elapsedRealtime clock. It changes only when a click
     * is accepted, and 0 lets the first click through once the device has been up for more than a
     * second.
     */
    private long mLastClickTime = 0;

    String noteTS;
    /**
     * Last battery level and whole-degree temperature, written by mBatInfoReceiver. UpdateWifiInfo
     * declares its own local level, which never touches this field.
     */
    int level, temperature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_three, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.probar_strg_stmain);
        ramprogressbar = (ProgressBar) view.findViewById(R.id.probar_ram_stmain);

        batterprogbar = (ProgressBar) view.findViewById(R.id.probar_btry_stmain);
        batteryTempprogbar = (ProgressBar) view.findViewById(R.id.probar_temp_stmain);
        wifiprogressbar = (ProgressBar) view.findViewById(R.id.probar_wifi_stmain);


        txtTotal = (TextView) view.findViewById(R.id.txt_total_interalstorage_stmain);
        txtAvail = (TextView) view.findViewById(R.id.txt_free_internalstorage_stmain);
        txtused = (TextView) view.findViewById(R.id.txt_used_internalstorage_stmain);

        freeramtext = (TextView) view.findViewById(R.id.txt_free_ram_stmain);
        totalramtext = (TextView) view.findViewById(R.id.txt_total_ram_stmain);
        usedramtext = (TextView) view.findViewById(R.id.txt_used_stmain);

        textbatterypercent = (TextView) view.findViewById(R.id.txt_battery_percent_stmain);
        textbatterytemprature = (TextView) view.findViewById(R.id.txt_battery_temp_stmain);



        txtwifiReceiving = (TextView) view.findViewById(R.id.txt_receiving_wifisig_status);
        txtwifiMissing = (TextView) view.findViewById(R.id.txt_missing_wifisig_status);


        txtInternalStorage = (ShimmerTextView) view.findViewById(R.id.txt_internalstorage_shimmer_stmain);
        txtRam = (ShimmerTextView) view.findViewById(R.id.txt_ram_shimmer_stmain);
        txtbattery = (ShimmerTextView) view.findViewById(R.id.txt_battery_shimmer_stmain);
        txtwifi = (ShimmerTextView) view.findViewById(R.id.txt_wifi_shimmer_stmain);

        // A single Shimmer instance animates all four headline labels.
        shimmer = new Shimmer();
        shimmer.start(txtInternalStorage);
        shimmer.start(txtRam);
        shimmer.start(txtbattery);
        shimmer.start(txtwifi);


        CleanCC = (LinearLayout) view.findViewById(R.id.btn_clean_cc_status);
        CleanRB = (LinearLayout) view.findViewById(R.id.btn_clean_rb_status);
        optiBattery = (LinearLayout) view.findViewById(R.id.btn_opti_battery_status);
        btnWifi = (LinearLayout) view.findViewById(R.id.btn_wifi_status);

        // All four panels share this fragment's onClick, which tells them apart by view id.
        CleanCC.setOnClickListener(this);
        CleanRB.setOnClickListener(this);
        optiBattery.setOnClickListener(this);
        btnWifi.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one are dropped without resetting the timer.
        // With an accepted tap at 5000 ms, a tap at 5600 is ignored and a tap at 6100 is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_clean_cc_status:
                openCleanActi();
                break;
            case R.id.btn_clean_rb_status:
                // API 26 and later open RbUsage; earlier versions open RBProActi.
                if(Build.VERSION.SDK_INT < 26) {
                    startActivity(new Intent(getActivity(),RBProActi.class));
                }else {
                    startActivity(new Intent(getActivity(), RbUsage.class));
                }
                break;
            case R.id.btn_opti_battery_status:
                openBSActi();
                break;
            case R.id.btn_wifi_status:
                startActivity(new Intent(getActivity(), NetworkLimitSmartActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart() {
        // onCreateView has already run, so the views these methods fill exist. Storage, RAM and
        // Wi-Fi are read once per start, while battery values arrive through the receiver that
        // Battery() registers.
        updateInternalMemoryInfo();
        updateRAMInfo();
        Battery();
        UpdateWifiInfo();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Balances the registration made by Battery() in onStart. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, so the two calls must stay paired in
        // these callbacks.
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }

    private void updateInternalMemoryInfo() {
        // The labels format DeviceMemoryInfo values with Formatter.formatFileSize. The bar's max
        // and progress both come from DeviceMemory, so it shows their ratio in whatever unit
        // DeviceMemory uses.
        String total = Formatter.formatFileSize(getActivity(),
                DeviceMemoryInfo.getTotalInternalMemorySize());
        String avail = Formatter.formatFileSize(getActivity(),
                DeviceMemoryInfo.getAvailableInternalMemorySize());
        String used = Formatter.formatFileSize(getActivity(),
                DeviceMemoryInfo.getUsedInternalMemorySize());

        txtTotal.setText(getString(R.string.tx_trotal) + " " + total);
        txtAvail.setText(getString(R.string.tx_free) + " " + avail);
        txtused.setText(getString(R.string.tx_used) + ": " + used);

        // Narrowed to int for ProgressBar, so a value above Integer.MAX_VALUE would wrap.
        int total1 = (int) DeviceMemory.getInternalStorageSpace();
        int used2 = (int) DeviceMemory.getInternalUsedSpace();
        if (progressBar != null) {
            progressBar.setMax(total1);
            progressBar.setProgress(used2);
        }

    }

    private void updateRAMInfo() {
        ActivityManager actManager = (ActivityManager) getActivity().getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);

        noteTS = Formatter.formatFileSize(getActivity().getBaseContext(), memInfo.availMem);

        // MemoryInfo.totalMem exists only from API 16 (JELLY_BEAN), so total and used are shown
        // only there. Older versions get a toast and just the free figure below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            long totalmemory = (memInfo.totalMem / 1048000L);
            DecimalFormat decimalFormat = new DecimalFormat(" 0.00 GB Total");
            double gbConvertf = totalmemory;

            // Each figure is bytes divided by 1048000 with truncation, then by 950 for display.
            // With totalMem 4,192,000,000 and availMem 1,048,000,000, total is 4000 and shows "
            // 4.21 GB Total", while used is 4000 - 1000 = 3000 and shows " 3.16 GB Used".
            long usedRAM = (memInfo.totalMem / 1048000L) - (memInfo.availMem / 1048000L);
            DecimalFormat decimalFormat1 = new DecimalFormat(" 0.00 GB Used");
            double gbused = usedRAM;

            if (totalramtext != null) {
                totalramtext.setText(decimalFormat.format(gbConvertf / 950));
            }
            if (usedramtext != null) {
                usedramtext.setText(decimalFormat1.format(gbused / 950));
            }

            // The bar uses the same truncated units: max 4000 and progress 3000 in the example
            // above.
            int ttl = (int) (memInfo.totalMem / 1048000L);
            int usd = (int) ((memInfo.totalMem / 1048000L) - (memInfo.availMem / 1048000L));
            if (ramprogressbar != null) {
                ramprogressbar.setMax(ttl);
                ramprogressbar.setProgress(usd);
            }
        } else {
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();
        }

        // Computed on every version, since availMem needs no version check; 1000 units shows "
        // 1.05 GB Free".
        long freeRAM = memInfo.availMem / 1048000L;
        DecimalFormat decimalFormat2 = new DecimalFormat(" 0.00 GB Free");
        double mbfree = freeRAM;

        if (freeramtext != null) {
            freeramtext.setText(decimalFormat2.format(mbfree / 950));
        }

    }

    /**
     * Registered for the sticky ACTION_BATTERY_CHANGED broadcast, so the last battery status is
     * delivered right after registration and again on every change while the fragment is started.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and the integer division drops
            // the fraction, so 325 becomes 32. Missing extras default to 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;

            batterprogbar.setProgress(level);
            if (batteryTempprogbar != null) {
                // The temperature bar spans 0 to 50 degrees; ProgressBar clamps readings above 50
                // to the maximum.
                batteryTempprogbar.setMax(50);
                batteryTempprogbar.setProgress(temperature);
            }
            textbatterypercent.setText(getString(R.string.textLevel)+" "+level+" "+"%");
            textbatterytemprature.setText(getString(R.string.textTemperature)+" "+temperature+" "+"\u00b0C");
        }
    };

    private void Battery() {
        // Must stay matched by the unregisterReceiver call in onStop.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void UpdateWifiInfo() {

        WifiManager wifi = (WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = wifi.getConnectionInfo();

        int rssi = info.getRssi();
        // calculateSignalLevel with 5 levels returns 0 to 4. level therefore tops out at 4 on a
        // bar whose max is 5, and wifiMiss ranges from 1 to 5. A level of 3 shows 3 receiving and
        // 2 missing.
        int level = WifiManager.calculateSignalLevel(rssi, 5);
        int wifiMiss = 5 - level;

        if (wifiprogressbar != null) {
            wifiprogressbar.setMax(5);
            wifiprogressbar.setProgress(level);
        }

        if (txtwifiReceiving != null) {
            txtwifiReceiving.setText(getString(R.string.txt_receiving_wifisig) + " " + level);
        }
        if (txtwifiMissing != null) {
            txtwifiMissing.setText(getString(R.string.txt_missing_wifisig) + " " + wifiMiss);
        }
    }

    private void openCleanActi() {
        // Below API 19 this opens CCActivity, API 19 to 22 opens JunkCleanActivity, and API 23 and
        // later go through the hour check in startNCC.
        if (Build.VERSION.SDK_INT < 19) {
            startActivity(new Intent(getActivity(), CCActivity.class));
        } else if (Build.VERSION.SDK_INT < 23) {
            startActivity(new Intent(getActivity(), JunkCleanActivity.class));
        } else {
            startNCC();
        }

    }

    /**
     * The "cfdatelabel" preference holds a date and hour as "yyyyMMddHH". With no saved value the
     * cleaner opens. Otherwise Already_CC is shown when the saved hour equals the current one, and
     * the cleaner opens when they differ. "2026121714" matches from 14:00 to 14:59 on that day
     * only.
     */
    private void startNCC() {
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                "com.superpower.cleaner.master", Context.MODE_PRIVATE);
        String cfdLabel = sharedPref.getString("cfdatelabel", "");
        if ("".equals(cfdLabel)) {
            startActivity(new Intent(getActivity(), NCCMainActivity.class));
        } else {
            // cfdLabel is reused to hold the current date and 24-hour hour, for example
            // "2026121709" at 9:15.
            cfdLabel = DateFormat.format("yyyyMMddHH", new Date()).toString();

            SharedPreferences sharedPref1 = getActivity().getSharedPreferences(
                    "com.superpower.cleaner.master", Context.MODE_PRIVATE);
            String savedDate = sharedPref1.getString("cfdatelabel", "");

            if (savedDate.equals(cfdLabel)) {
                launchAlreadyCC();
            } else {
                startActivity(new Intent(getActivity(), NCCMainActivity.class));
            }
        }
    }

    private void launchAlreadyCC() {
        startActivity(new Intent(getActivity(), Already_CC.class));
    }

    /**
     * Runs the same hour check as startNCC, but on the "BSAlreadEntry" key. An empty value opens
     * the entry activity, a stamp equal to the current "yyyyMMddHH" opens AlreadyBS, and anything
     * else opens the entry activity. Below API 26 the entry activity is BsOptActi; from API 26 it
     * is BSUsage.
     */
    private void openBSActi() {
        if (Build.VERSION.SDK_INT < 26) {
            SharedPreferences sharedPref = getActivity().getSharedPreferences(
                    "com.superpower.cleaner.master", Context.MODE_PRIVATE);
            String BSdLabel = sharedPref.getString("BSAlreadEntry", "");
            if ("".equals(BSdLabel)) {
                openBSopt();
            } else {
                // BSdLabel now holds the current date and 24-hour hour in yyyyMMddHH form. It is
                // compared with the stored stamp, re-read from the same file and key.
                BSdLabel = DateFormat.format("yyyyMMddHH", new Date()).toString();

                SharedPreferences sharedPref1 = getActivity().getSharedPreferences(
                        "com.superpower.cleaner.master", Context.MODE_PRIVATE);
                String savedDateBs = sharedPref1.getString("BSAlreadEntry", "");

                if (savedDateBs.equals(BSdLabel)) {
                    BsAlreadyCleaned();
                } else {
                    openBSopt();
                }
            }
        } else {
            SharedPreferences sharedPref = getActivity().getSharedPreferences(
                    "com.superpower.cleaner.master", Context.MODE_PRIVATE);
            String BSdLabel = sharedPref.getString("BSAlreadEntry", "");
            if ("".equals(BSdLabel)) {
                openBSUsage();
            } else {
                // Same comparison as the branch above, with BSUsage as the activity for a
                // differing stamp.
                BSdLabel = DateFormat.format("yyyyMMddHH", new Date()).toString();

                SharedPreferences sharedPref1 = getActivity().getSharedPreferences(
                        "com.superpower.cleaner.master", Context.MODE_PRIVATE);
                String savedDateBs = sharedPref1.getString("BSAlreadEntry", "");

                if (savedDateBs.equals(BSdLabel)) {
                    BsAlreadyCleaned();
                } else {
                    openBSUsage();
                }
            }
        }
    }
    private void openBSUsage() {
        startActivity(new Intent(getActivity(), BSUsage.class));
    }

    /**
     * Both version branches of openBSActi end here when the stored stamp matches the current hour.
     */
    private void BsAlreadyCleaned() {
        startActivity(new Intent(getActivity(), AlreadyBS.class));
    }

    private void openBSopt() {
        startActivity(new Intent(getActivity(), BsOptActi.class));
    }

}
