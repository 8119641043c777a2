/*
 * Checks the battery saver screens against device readings and recent apps that TestDevice and
 * UsageFixture plant before each test. The "BSAlreadEntry" preference holds the hour of the last
 * optimisation. Tests write it with entry(value), using TestDevice.hour(0) for the current hour or
 * hour(1) for another one, and read it back after a run. Most flows click a view, advance
 * simulated time with TestDevice.pass, and ask TestDevice.nextName which screen was started.
 */
package com.jaldarix.cleaner.master.BS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.DT.DTMain;
import com.jaldarix.cleaner.master.FS.FSReport;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;
import com.jaldarix.cleaner.master.aclean.AcleanMain;
import com.jaldarix.cleaner.master.after.AfterBS;
import com.jaldarix.cleaner.master.after.AlreadyBS;
import com.jaldarix.cleaner.master.apl.AplMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
    private Context context;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        UsageFixture.recentApps(context);
    }

    private static String hour() {
        return TestDevice.hour(0);
    }

    private String entry() {
        // Defaults to an empty string when no optimisation has been recorded.
        return context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE).getString("BSAlreadEntry", "");
    }

    private void entry(String value) {
        // commit writes synchronously, so the stamp is stored before the next activity reads it.
        context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE).edit().putString("BSAlreadEntry", value).commit();
    }

    private String optimise() {
        // Each call builds a new BSMain, so the click sees the preference as it stands at that
        // moment.
        BSMain main = Robolectric.buildActivity(BSMain.class).setup().get();
        main.findViewById(R.id.btn_optimize_saver).performClick();
        return TestDevice.nextName(main);
    }

    @Test
    public void theMainScreenOpensTheOptimiserUnlessTheBatteryWasOptimisedThisHour() {
        // Nothing is recorded yet, so the optimiser opens. A stamp for another hour still opens
        // it, and only the current hour leads to AlreadyBS.
        assertEquals(BsOptActi.class.getName(), optimise());
        entry(TestDevice.hour(1));
        assertEquals(BsOptActi.class.getName(), optimise());
        entry(hour());
        assertEquals(AlreadyBS.class.getName(), optimise());
    }

    @Test
    public void theMainScreenShowsTheBatteryAndAStatusFromTheMemoryReadings() {
        BSMain main = Robolectric.buildActivity(BSMain.class).setup().get();
        // The 57 % comes from the battery reading planted by TestDevice.giveReadings in setup.
        assertEquals("57 %", ((TextView) main.findViewById(R.id.text_battery_percentage_saver)).getText().toString());
        assertEquals("Excellent", ((TextView) main.findViewById(R.id.txt_battery_status_saver)).getText().toString());

        // Cutting available memory to 300,000,000 bytes of TestDevice.TOTAL_MEM is expected to
        // change the status to "Fast Draining". A new BSMain is built because the first one has
        // already shown its status.
        ActivityManager.MemoryInfo low = new ActivityManager.MemoryInfo();
        low.totalMem = TestDevice.TOTAL_MEM;
        low.availMem = 300_000_000L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(low);
        main = Robolectric.buildActivity(BSMain.class).setup().get();
        assertEquals("Fast Draining", ((TextView) main.findViewById(R.id.txt_battery_status_saver)).getText().toString());
    }

    @Test
    public void theProcessRunStopsTheAppsAndRecordsTheHour() throws Exception {
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        // With usage access allowed, the gate forwards straight to BSProcessManagerActivity, which
        // TestDevice.follow starts.
        BSUsage gate = Robolectric.buildActivity(BSUsage.class).setup().get();
        Activity saver = TestDevice.follow(gate);
        assertTrue(saver instanceof BSProcessManagerActivity);
        UsageFixture.scanned(saver, R.id.bslv_runningapps);
        // 20 s of simulated time lets the run finish; afterwards the static count is expected to
        // be 2 and the current hour to be stored.
        TestDevice.pass(20_000);
        assertEquals(2, BSProcessManagerActivity.count);
        assertEquals(hour(), entry());
        assertEquals(AfterBS.class.getName(), TestDevice.nextName(saver));
    }

    @Test
    public void aSaverQuitWhileItScansStopsNothingAndOpensNothing() throws Exception {
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        // The activity is only created and is finished at once, so its scan is still running while
        // the activity is quitting.
        BSProcessManagerActivity saver = Robolectric.buildActivity(BSProcessManagerActivity.class).create().get();
        saver.finish();
        // The scan thread hands its result to the main thread after the quit.
        TestDevice.pass(10);
        // Waits in real time, up to 300 × 10 ms, until the scan thread posts work to the main
        // looper; pass(20_000) then runs that work and any timers.
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        TestDevice.pass(20_000);
        // The shadow reports the last package passed to killBackgroundProcesses, so null means
        // nothing was stopped.
        assertNull(shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertNull(shadowOf(saver).getNextStartedActivity());
    }

    @Test
    public void theOptimiserEndsInAfterBSOrInTheFullScanReport() {
        BsOptActi plain = Robolectric.buildActivity(BsOptActi.class).setup().get();
        // 8000 ms of simulated time is enough for the optimiser to stop the apps and start its
        // next screen.
        TestDevice.pass(8000);
        // The apps that ran were stopped, the system app last.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getBackgroundPackage holds only the last package killed, which is why the system app is
        // checked here.
        assertEquals(UsageFixture.SYSTEM_APP, shadowOf(am).getBackgroundPackage());
        assertEquals(AfterBS.class.getName(), TestDevice.nextName(plain));
        // The "JCtoBSopt" extra set to "Sccess" sends the run on to FSReport instead of AfterBS.
        BsOptActi fullScan = Robolectric.buildActivity(BsOptActi.class, new Intent().putExtra("JCtoBSopt", "Sccess")).setup().get();
        TestDevice.pass(8000);
        assertEquals(FSReport.class.getName(), TestDevice.nextName(fullScan));
    }

    @Test
    public void aLowBatteryPostsTheNotificationThatOpensTheOptimiser() {
        // onReceive is called directly instead of sending a broadcast, so the manifest
        // registration plays no part.
        new MyBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BATTERY_LOW));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent returns the Intent the PendingIntent was built from, so its target can be
        // read without firing it.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(BsOptActi.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void alreadyOptimisedShowsItsButtonsAfterTheWave() {
        AlreadyBS already = Robolectric.buildActivity(AlreadyBS.class).setup().get();
        // The tick layout starts out hidden and is expected to be visible after 4000 ms.
        assertEquals(View.GONE, already.findViewById(R.id.ly_tick_alreadyBs).getVisibility());
        TestDevice.pass(4000);
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_tick_alreadyBs).getVisibility());
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_btn_alreadybs).getVisibility());
        int[] buttons = {R.id.btn_apl_alreadybs, R.id.btn_wtcappc_alreadybs, R.id.btn_dt_alreadybs};
        Class<?>[] screens = {AplMainActivity.class, AcleanMain.class, DTMain.class};
        // buttons and screens are parallel arrays: button i must open screen i.
        for (int i = 0; i < buttons.length; i++) {
            // The 1100 ms before each tap matches the gap that MainActivityTest.open leaves
            // between taps.
            TestDevice.pass(1100);
            already.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestDevice.nextName(already));
        }
    }
}
