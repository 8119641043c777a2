/*
 * Follows one full scan from FSActivity through boost, cooler, junk cleaning and battery
 * optimisation to FSReport, and also checks the hour rule and the junk-list rescan. Setup grants
 * usage access and writes a 1000-byte file into a game's cache folder on the simulated external
 * storage. The junk list is expected to show that file as its only item, and the report to show it
 * as "1.0 kB". await chains the screens: each call waits for the current activity to start the
 * next one, starts it and checks its class, then hands it to the following step.
 */
package com.jaldarix.cleaner.master.FS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.CD.CDMain;
import com.jaldarix.cleaner.master.JunkFiles;
import com.jaldarix.cleaner.master.NJC.CatchCleanActivity;
import com.jaldarix.cleaner.master.NJC.ChatHeadService;
import com.jaldarix.cleaner.master.NJC.NJCMainActivity;
import com.jaldarix.cleaner.master.NJC.NJCSplashActivity;
import com.jaldarix.cleaner.master.NJC.ProcessManagerActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.RB.RbUsage;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;
import com.jaldarix.cleaner.master.after.Already_CC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FullScanTest {
    private Context context;
    private File cache;

    @Before
    public void device() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        UsageFixture.recentApps(context);
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        cache = JunkFiles.write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache/a.bin"), 1000);
    }

    private static String hour() {
        return TestDevice.hour(0);
    }

    /** Runs the main looper, in real time too, until the activity starts the next screen. */
    private static Activity await(Activity activity, Class<?> next) throws InterruptedException {
        // until keeps running the main looper, in real time too, until the activity has queued a
        // start.
        TestDevice.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 100);
        Activity started = TestDevice.follow(activity);
        assertEquals(next, started.getClass());
        return started;
    }

    private static RecyclerView junkList(Activity njc) throws InterruptedException {
        RecyclerView list = (RecyclerView) njc.findViewById(R.id.rv_apps_njcmain);
        // The list is used only after the clean button is enabled, which this test takes as the
        // sign that the scan has finished.
        TestDevice.until(() -> njc.findViewById(R.id.btn_clean_njcmain).isEnabled(), 0);
        return list;
    }

    @Test
    public void oneRunBoostsCoolsCleansAndOptimisesThenReports() throws Exception {
        // Drawing over other apps is allowed, so the clean step can start ChatHeadService.
        ShadowSettings.setCanDrawOverlays(true);
        Activity fs = Robolectric.buildActivity(FSActivity.class).setup().get();
        Activity gate = await(fs, RbUsage.class);
        Activity boost = await(gate, ProcessManagerActivity.class);
        UsageFixture.scanned(boost, R.id.lv_runningapps);
        Activity cooler = await(boost, CDMain.class);
        Activity splash = await(cooler, NJCSplashActivity.class);
        Activity njc = await(splash, NJCMainActivity.class);
        assertEquals(1, junkList(njc).getAdapter().getItemCount());

        njc.findViewById(R.id.btn_clean_njcmain).performClick();
        // The overlay service must be started by the clean click itself, before the next screen.
        Intent overlay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), overlay.getComponent().getClassName());
        Activity done = await(njc, CatchCleanActivity.class);
        // The file planted in setup must have been deleted by the clean step.
        assertFalse(cache.exists());
        Activity battery = await(done, BsOptActi.class);
        Activity report = await(battery, FSReport.class);

        // The texts sum up the run: the 2 stopped processes and the 1000 bytes of the planted
        // file.
        assertEquals("Cleaned up 2 processes", ((TextView) report.findViewById(R.id.tv_proram_fsr)).getText().toString());
        assertEquals("1.0 kB junk cleaned", ((TextView) report.findViewById(R.id.tx_jnk_fsr)).getText().toString());
        assertEquals(hour(), context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE)
                .getString("cfdateFSR", ""));
    }

    @Test
    public void onlyAFullScanThisHourOfThisDayShowsAlreadyCleaned() {
        // A stamp for another hour still starts the scan chain at RbUsage; only a stamp for the
        // current hour opens Already_CC.
        context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE).edit()
                .putString("cfdateFSR", TestDevice.hour(1)).commit();
        Activity fs = Robolectric.buildActivity(FSActivity.class).setup().get();
        assertEquals(RbUsage.class.getName(), TestDevice.nextName(fs));
        context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE).edit()
                .putString("cfdateFSR", hour()).commit();
        fs = Robolectric.buildActivity(FSActivity.class).setup().get();
        assertEquals(Already_CC.class.getName(), TestDevice.nextName(fs));
    }

    @Test
    public void theJunkListIsScannedAgainOnlyWhenFirstResumeIsSet() throws Exception {
        ActivityController<NJCMainActivity> controller = Robolectric.buildActivity(NJCMainActivity.class).setup();
        RecyclerView list = junkList(controller.get());
        assertEquals(1, list.getAdapter().getItemCount());

        // A second 500-byte file in another app's cache gives the rescan something new to find.
        JunkFiles.write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.chat/cache/b.bin"), 500);
        // A plain pause and resume keeps the old list of one item.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        // With FIRST_RESUME set, the next resume rescans and both planted files are listed.
        NJCMainActivity.FIRST_RESUME = true;
        controller.pause().resume();
        assertEquals(2, junkList(controller.get()).getAdapter().getItemCount());
        assertTrue(controller.get().findViewById(R.id.btn_clean_njcmain).isEnabled());
    }
}
