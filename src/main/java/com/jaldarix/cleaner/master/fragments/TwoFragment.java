/*
 * Turns five panels of a menu screen into launchers for BatteryActivity, WidgetsTellActivity,
 * DInfoActivity, DTMain and AcleanMain. onCreateView wires every panel to this fragment's onClick.
 * That method ignores taps within one second of the last accepted one, then picks the activity by
 * view id.
 */
package com.jaldarix.cleaner.master.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldarix.cleaner.master.Battery.BatteryActivity;
import com.jaldarix.cleaner.master.DT.DTMain;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.WidgetsTellActivity;
import com.jaldarix.cleaner.master.aclean.AcleanMain;
import com.jaldarix.cleaner.master.dinfo.DInfoActivity;

public class TwoFragment extends Fragment implements View.OnClickListener {

    LinearLayout BtnBatteryInfoActi,BtnWidgetActi,deviceInfo,DTmain,BTNwc;

    /**
     * 0 lets the first tap through, and the value changes only when a tap is accepted.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_two, container, false);

        BtnBatteryInfoActi = (LinearLayout)view.findViewById(R.id.btn_battery_info);
        BtnWidgetActi = (LinearLayout)view.findViewById(R.id.btn_widgets_acti);
        deviceInfo = (LinearLayout) view.findViewById(R.id.btn_dinfo_fragto);
        DTmain = (LinearLayout) view.findViewById(R.id.btn_dt_fragto);
        BTNwc = (LinearLayout) view.findViewById(R.id.btn_wc_fragto);

        BtnBatteryInfoActi.setOnClickListener(this);
        BtnWidgetActi.setOnClickListener(this);
        deviceInfo.setOnClickListener(this);
        DTmain.setOnClickListener(this);
        BTNwc.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // elapsedRealtime does not follow wall-clock changes, so a clock change cannot block or
        // release taps. A tap 400 ms after an accepted one returns here without moving the timer.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Fetched once per tap for the three direct cases; openBatteryInfo and openWidgetActivity
        // fetch the activity again themselves.
        FragmentActivity context = getActivity();
        switch (v.getId()) {
            case R.id.btn_battery_info:
                openBatteryInfo();
                break;
            case R.id.btn_widgets_acti:
                openWidgetActivity();
                break;
            case R.id.btn_dinfo_fragto:
                startActivity(new Intent(context, DInfoActivity.class));
                break;
            case R.id.btn_dt_fragto:
                startActivity(new Intent(context, DTMain.class));
                break;
            case R.id.btn_wc_fragto:
                startActivity(new Intent(context, AcleanMain.class));
                break;
            default:
                break;

        }
    }

    private void openWidgetActivity() {
        FragmentActivity context = getActivity();
        startActivity(new Intent(context, WidgetsTellActivity.class));
    }

    private void openBatteryInfo() {
        FragmentActivity context = getActivity();
        startActivity(new Intent(context, BatteryActivity.class));
    }


}
