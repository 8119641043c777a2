/*
 * Shows battery details in a set of text views. onCreate first fills them from a BatteryInfo
 * rebuilt from the default shared preferences, then starts MonitorService. While the activity is
 * resumed, broadcastReceiver rebuilds BatteryInfo from every ACTION_BATTERY_CHANGED intent and
 * redraws through updateView. A second receiver, active from onStart to onStop, only writes the
 * "present" flag into its own view, which updateView never touches. Buttons show a widget toast,
 * open the battery-saver flow or return to MainActivity. onDestroy stops MonitorService only when
 * no BatteryWidget is placed, because the widget also relies on that service.
 */
package com.jaldarix.cleaner.master.Battery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.BS.BSUsage;
import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AlreadyBS;

import java.util.Calendar;
import java.util.TimeZone;

public class BatteryActivity extends Activity {
    private TextView mStatusView;
    private TextView mPlugView;
    private TextView mHealthView;
    private TextView mPresentView;
    private TextView mLevelView;
    private TextView mScaleView;
    private TextView mVoltageView;
    private TextView mTemperatureView;
    private TextView mTechnologyView;
    ImageButton btnsaverB;
    ImageButton btnwidgetbig;
    LinearLayout homebutton;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them; only mBatInfoReceiver writes it.
     */
    static boolean present;
    /**
     * Registered in onResume and unregistered in onPause, so it updates the views only while the
     * activity is in the foreground. The action check repeats what its filter already guarantees.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                BatteryInfo batteryInfo = new BatteryInfo(intent);
                updateView(batteryInfo);
            }
        }
    };
    /**
     * Registered in onStart and unregistered in onStop. getBoolean returns false when the intent
     * carries no "present" extra.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Bundle localBundle = intent.getExtras();
            present = localBundle.getBoolean("present");
            mPresentView.setText(present + "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        // The layout must be set before any findViewById call. The three listener helpers below
        // also look up their views, so they must run after setContentView.
        LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout_batteryactivity);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.trans_main_layout);
        layout.startAnimation(animation);
        addListenerOnBtnWidgetbig();
        addListenerOnBtnSaverFRomBatteryMenu();
        addListenerOnBtnHome();
        // Every view that updateView writes to must be assigned before the call below; otherwise
        // setText hits a null field.
        mStatusView = (TextView) findViewById(R.id.state);
        mPlugView = (TextView) findViewById(R.id.plug);

        mLevelView = (TextView) findViewById(R.id.level);
        mScaleView = (TextView) findViewById(R.id.scale);
        mVoltageView = (TextView) findViewById(R.id.voltage);
        mTemperatureView = (TextView) findViewById(R.id.temperature);
        mTechnologyView = (TextView) findViewById(R.id.technology);
        mHealthView = (TextView) findViewById(R.id.health);
        mPresentView = (TextView) findViewById(R.id.present);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Stored values appear right away; live values replace them once broadcastReceiver gets
        // its first battery broadcast.
        BatteryInfo batteryInfo = new BatteryInfo(sharedPreferences);

        updateView(batteryInfo);
        startService(new Intent(this, MonitorService.class));
    }

    @Override
    public void onStart() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // state to the receiver at once, without waiting for a change.
        this.registerReceiver(mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        super.onStart();
    }

    @Override
    public void onStop() {
        // Must pair with the registration in onStart. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        this.unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registering for the sticky battery broadcast here also triggers an immediate updateView
        // with current values.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // BatteryWidget starts the same service in onEnabled and onUpdate. Stopping it while a
        // widget exists would stop the service that the widget relies on.
        if (BatteryWidget.getNumberOfWidgets(this) == 0) {
            stopService(new Intent(this, MonitorService.class));
        }
    }

    /**
     * Callers are onCreate and the broadcast receiver, which both run on the main thread. The lock
     * is taken on the activity instance.
     */
    private synchronized void updateView(BatteryInfo batteryInfo) {
        mStatusView.setText(getStatus(batteryInfo));
        mPlugView.setText(getPlug(batteryInfo));
        mTemperatureView.setText(getTemperature(batteryInfo));
        mHealthView.setText(getHealth(batteryInfo));

        mLevelView.setText(getLevel(batteryInfo));
        mScaleView.setText(getScale(batteryInfo));
        mVoltageView.setText(getVoltage(batteryInfo));
        mTechnologyView.setText(getTechnology(batteryInfo));
    }

    public void addListenerOnBtnWidgetbig() {
        btnwidgetbig = (ImageButton) findViewById(R.id.widget_btn_big);
        btnwidgetbig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when the click came from the big widget button itself.
                if (v == btnwidgetbig) {
                    LayoutInflater inflater = getLayoutInflater();
                    // The toast shows the inflated custom layout instead of a plain text message.
                    View layout = inflater.inflate
                                                  (R.layout.custom_toast_for_widget,
                                                    (ViewGroup) findViewById
                                                            (R.id.custom_toast_layout_widget));
                    final android.widget.Toast myToast =
                            new android.widget.Toast(getApplicationContext());
                    // With gravity CENTER_HORIZONTAL and zero offsets, the toast is centred
                    // horizontally and keeps the default vertical position.
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.setDuration(Toast.LENGTH_LONG);
                    myToast.setView(layout);
                    myToast.show();
                }
            }
        });
    }

    public void addListenerOnBtnSaverFRomBatteryMenu() {
        btnsaverB = (ImageButton) findViewById(R.id.battery_saver_btn_from_battery_info);
        btnsaverB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openBSActi();
            }
        });
    }

    /**
     * BSAlreadEntry holds a date and hour in "yyyyMMddHH" form. If it matches the current hour, for
     * example "2026121714" at 14:05 that day, AlreadyBS opens. An empty or different value opens
     * the saver instead: BsOptActi below Android O, BSUsage from O on. The same hour on a later
     * day does not match.
     */
    private void openBSActi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This named preference file is separate from the default preferences that onCreate
            // reads battery values from.
            SharedPreferences preferences = getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE);
            String Ide = preferences.getString("BSAlreadEntry", "");
            if ("".equals(Ide)) {
                openBSopt();
            } else {
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                // The date and the 24-hour hour, for example "2026121709".
                CharSequence cs = DateFormat.format("yyyyMMddHH", new java.util.Date(cal.getTimeInMillis()));
                String eTime = cs.toString();

                if (Ide.equals(eTime)) {
                    BsAlreadyCleaned();
                } else {
                    openBSopt();
                }
            }
        } else {
            // Same logic as the branch above, but it opens BSUsage instead of BsOptActi.
            SharedPreferences preferences = getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE);
            String Ide = preferences.getString("BSAlreadEntry", "");
            if ("".equals(Ide)) {
                openBSUsage();
            } else {
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                CharSequence cs = DateFormat.format("yyyyMMddHH", new java.util.Date(cal.getTimeInMillis()));
                String eTime = cs.toString();

                if (Ide.equals(eTime)) {
                    BsAlreadyCleaned();
                } else {
                    openBSUsage();
                }
            }
        }
    }

    private void openBSUsage() {
        startActivity(new Intent(getApplicationContext(), BSUsage.class));
    }

    private void BsAlreadyCleaned() {
        startActivity(new Intent(getApplicationContext(), AlreadyBS.class));
    }

    private void openBSopt() {
        startActivity(new Intent(getApplicationContext(), BsOptActi.class));
    }

    public void addListenerOnBtnHome() {
        final Context context = this;
        homebutton = (LinearLayout) findViewById(R.id.btn_home_batteryinfo);
        homebutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task.
                // finish() then closes this screen, so back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Maps the BatteryManager status code to a label. Any code not listed, including
     * BATTERY_STATUS_UNKNOWN, shows the Unknown string.
     */
    private String getStatus(BatteryInfo batteryInfo) {
        int status = batteryInfo.getStatus();
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return getString(R.string.batteryStatusCharging);
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return getString(R.string.batteryStatusDischarging);
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return getString(R.string.batteryStatusNotCharging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return getString(R.string.batteryStatusFull);
            default:
                return getString(R.string.Unknown);
        }
    }

    /**
     * Only AC and USB get their own labels. Any other value, such as 0 when unplugged or wireless
     * charging, shows batteryPlugNone.
     */
    private String getPlug(BatteryInfo batteryInfo) {
        int plugged = batteryInfo.getPlugged();
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return getString(R.string.batteryPlugAC);
            case BatteryManager.BATTERY_PLUGGED_USB:
                return getString(R.string.batteryPlugUSB);
            default:
                return getString(R.string.batteryPlugNone);
        }
    }

    private String getTemperature(BatteryInfo batteryInfo) {
        // BatteryManager reports temperature in tenths of a degree Celsius. For example, 285
        // becomes 28.5f and is shown as "28.5° C".
        return batteryInfo.getTemperature() / 10.0f + "° C";
    }

    /**
     * Health codes not listed here, such as BATTERY_HEALTH_COLD or BATTERY_HEALTH_UNKNOWN, fall
     * through to the Unknown string.
     */
    private String getHealth(BatteryInfo batteryInfo) {
        int health = batteryInfo.getHealth();
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return getString(R.string.batteryHealthGood);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return getString(R.string.batteryHealthOverheat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return getString(R.string.batteryHealthDead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return getString(R.string.batteryHealthOverVoltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return getString(R.string.batteryHealthUnspecifiedFailure);
            default:
                return getString(R.string.Unknown);
        }
    }

    private String getLevel(BatteryInfo batteryInfo) {
        // Shows the raw level with a percent sign and does not divide it by the scale. Level 57
        // shows as "57%".
        return String.valueOf(batteryInfo.getLevel()) + "%";
    }

    private String getScale(BatteryInfo batteryInfo) {
        return String.valueOf(batteryInfo.getScale());
    }

    private String getVoltage(BatteryInfo batteryInfo) {
        // The value is shown as reported, with a millivolt suffix. For example, 4123 becomes
        // "4123mV".
        return String.valueOf(batteryInfo.getVoltage()) + "mV";
    }

    private String getTechnology(BatteryInfo batteryInfo) {
        return batteryInfo.getTechnology();
    }

}
