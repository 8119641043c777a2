/*
 * Exercises the cooler: the CDUsage gate, then CDProcessManagerActivity, which shows usage and
 * temperature while stopping the recent apps, and CDMain, which finishes into AfterCD or carries
 * on into the full scan. Setup plants readings and recent apps, and each test sets usage access
 * with UsageFixture.usageAccess. UsageFixture.scanned waits until the given list has been filled.
 * A finished run stores the current hour under "CDdatelabel". The back and recreate tests check
 * that a countdown starts at most one screen.
 */
package com.jaldarix.cleaner.master.CD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.NJC.NJCSplashActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;
import com.jaldarix.cleaner.master.after.AfterCD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {
    private Context context;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        UsageFixture.recentApps(context);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theGateOpensTheCoolerOnlyWithUsageAccess() {
        // With access ignored, the gate stays on screen, shows its usage button and starts
        // nothing.
        UsageFixture.usageAccess(context, AppOpsManager.MODE_IGNORED);
        CDUsage gate = Robolectric.buildActivity(CDUsage.class).setup().get();
        assertEquals(View.VISIBLE, gate.findViewById(R.id.btn_usage_rbusage).getVisibility());
        assertNull(shadowOf(gate).getNextStartedActivity());

        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        gate = Robolectric.buildActivity(CDUsage.class).setup().get();
        assertEquals(CDProcessManagerActivity.class.getName(), TestDevice.nextName(gate));
    }

    @Test
    public void theCoolerStopsTheAppsShowsTheReadingsAndEndsInAfterCD() throws Exception {
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        CDProcessManagerActivity cooler = Robolectric.buildActivity(CDProcessManagerActivity.class).setup().get();
        UsageFixture.scanned(cooler, R.id.cdlv_runningapps);
        // The leading space is part of the text, and 63 % is the same used-RAM share the dashboard
        // shows for these readings.
        assertEquals(" 63 %", text(cooler, R.id.tx_usage_cdproc));
        // The battery reports tenths of a degree: 312 is 31 °C.
        assertEquals(" 31 °C", text(cooler, R.id.tx_tempe_cdproc));
        TestDevice.pass(20_000);
        // count is static, so it can be read after the activity's own run; 2 apps are expected to
        // have been stopped.
        assertEquals(2, CDProcessManagerActivity.count);

        // follow starts the pending screen, and by then the hour of the run must be stored.
        Activity after = TestDevice.follow(cooler);
        assertTrue(after instanceof AfterCD);
        String hour = TestDevice.hour(0);
        assertEquals(hour, context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE)
                .getString("CDdatelabel", ""));
    }

    @Test
    public void thePlainCoolerEndsInAfterCDOrGoesOnInTheFullScan() {
        CDMain plain = Robolectric.buildActivity(CDMain.class).setup().get();
        assertEquals(" 31 °C", text(plain, R.id.tx_tempe_cd));
        TestDevice.pass(6000);
        assertEquals(AfterCD.class.getName(), TestDevice.nextName(plain));

        // The "fromfstoRB" extra set to "FS" sends the cooler on to NJCSplashActivity with
        // "DStoJC" set to "Sccess", instead of to AfterCD.
        CDMain fullScan = Robolectric.buildActivity(CDMain.class, new Intent().putExtra("fromfstoRB", "FS")).setup().get();
        TestDevice.pass(6000);
        Intent next = TestDevice.next(fullScan);
        assertEquals(NJCSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sccess", next.getStringExtra("DStoJC"));
    }

    @Test
    public void aCoolerRecreatedDuringItsCountdownEndsOnce() throws Exception {
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        ActivityController<CDProcessManagerActivity> controller = Robolectric.buildActivity(CDProcessManagerActivity.class).setup();
        UsageFixture.scanned(controller.get(), R.id.cdlv_runningapps);
        // Recreating 1000 ms into the countdown gives a new instance with its own scan. Exactly
        // one AfterCD start is expected; the null check after it proves there was no second start.
        TestDevice.pass(1000);
        controller.recreate();
        UsageFixture.scanned(controller.get(), R.id.cdlv_runningapps);
        TestDevice.pass(20_000);
        assertEquals(AfterCD.class.getName(), TestDevice.nextName(controller.get()));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        CDProcessManagerActivity cooler = Robolectric.buildActivity(CDProcessManagerActivity.class).setup().get();
        UsageFixture.scanned(cooler, R.id.cdlv_runningapps);
        cooler.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.pass(10);
        assertFalse(cooler.isFinishing());
        cooler.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestDevice.pass(10);
        assertTrue(cooler.isFinishing());
        TestDevice.pass(20_000);
        Intent started = shadowOf(cooler).getNextStartedActivity();
        // The message prints the unexpected intent if one was started.
        assertNull(String.valueOf(started), started);
    }
}
