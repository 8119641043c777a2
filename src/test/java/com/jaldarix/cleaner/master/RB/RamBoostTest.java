/*
 * Robolectric tests of the RAM boost flows: the usage-access gate RbUsage, the process list in
 * ProcessManagerActivity, the boosts that run without usage access, and the routes from widget and
 * shortcut. Before each test the device gets TestDevice readings and a set of recent apps from
 * UsageFixture, which the process list then shows. Tests switch usage access through usageAccess
 * before building the screen under test. A boost stops the checked apps once enough looper time
 * has passed, stores how many it stopped in the static ProcessManagerActivity.count, and then
 * opens its result screen.
 */
package com.jaldarix.cleaner.master.RB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldarix.cleaner.master.NJC.ProcessManagerActivity;
import com.jaldarix.cleaner.master.NJC.TaskInfo;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.Rbwidget.RBWidgetActivity;
import com.jaldarix.cleaner.master.Rbwidget.WidgetMain;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;
import com.jaldarix.cleaner.master.WidgetsTellActivity;
import com.jaldarix.cleaner.master.after.AfterRBPro;
import com.jaldarix.cleaner.master.after.AfterRBi;
import com.jaldarix.cleaner.master.after.RBWidAfter;
import com.jaldarix.cleaner.master.consent.PermissionsEXP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RamBoostTest {
    private Context context;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        UsageFixture.recentApps(context);
    }

    private void usageAccess(int mode) {
        UsageFixture.usageAccess(context, mode);
    }

    /**
     * Waits through UsageFixture until the scan behind lv_runningapps has filled the list, and
     * returns that list.
     */
    private static ListView scanned(Activity activity) throws InterruptedException {
        return UsageFixture.scanned(activity, R.id.lv_runningapps);
    }

    /**
     * Collects the adapter's TaskInfo items and skips positions whose item is null, so only
     * process rows are counted and checked.
     */
    private static List<TaskInfo> rows(ListView list) {
        List<TaskInfo> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null) {
                rows.add((TaskInfo) item);
            }
        }
        return rows;
    }

    @Test
    public void theGateWaitsForUsageAccessThenTheBoostStopsTheAppsAndShowsTheCount() throws Exception {
        usageAccess(AppOpsManager.MODE_IGNORED);
        RbUsage gate = Robolectric.buildActivity(RbUsage.class).setup().get();
        // Without usage access the gate stays open and shows its usage button.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.btn_usage_rbusage).getVisibility());
        gate.findViewById(R.id.tv_permissionexp_rbusage).performClick();
        assertEquals(PermissionsEXP.class.getName(), TestDevice.nextName(gate));
        // Tapping the explanation text opens PermissionsEXP and nothing else.
        assertNull(shadowOf(gate).getNextStartedActivity());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        gate = Robolectric.buildActivity(RbUsage.class).setup().get();
        // With access granted, the gate forwards straight to ProcessManagerActivity.
        Activity boost = TestDevice.follow(gate);
        assertTrue(boost instanceof ProcessManagerActivity);

        ListView list = scanned(boost);
        assertEquals(3, rows(list).size());
        // The memory of another app is not known from 26 on: its row shows no figure.
        assertEquals("", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_process_memory)).getText().toString());
        assertEquals("Running processes: 3", ((TextView) boost.findViewById(R.id.tv_runningprocess_num)).getText().toString());
        TestDevice.pass(20_000);
        // Twenty seconds of looper time let the boost stop the checked apps: 3 rows less this
        // app's own row, which is never checked, gives a count of 2.
        assertEquals(2, ProcessManagerActivity.count);
        Activity result = TestDevice.follow(boost);
        assertTrue(result instanceof AfterRBPro);
        assertEquals("Cleaned up 2 processes", ((TextView) result.findViewById(R.id.tx_proc_afterrbpro)).getText().toString());
        // The free RAM figure follows from the readings TestDevice gave.
        assertEquals("1.52 GB RAM free now", ((TextView) result.findViewById(R.id.tx_junk_afterrbpro)).getText().toString());
    }

    @Test
    public void thisAppIsNeverSelectedAndInverseFlipsTheOthers() throws Exception {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ActivityController<ProcessManagerActivity> controller = Robolectric.buildActivity(ProcessManagerActivity.class).setup();
        ProcessManagerActivity boost = controller.get();
        ListView list = scanned(boost);
        for (TaskInfo info : rows(list)) {
            // Right after the scan, every row is checked except the one for this app's own
            // package.
            assertEquals(info.packageName, !info.packageName.equals(context.getPackageName()), info.isChecked);
        }
        // Inverse unchecks the checked rows, while this app's row stays unchecked rather than
        // turning on, so every row ends up unchecked.
        boost.findViewById(R.id.btn_select_inverse).performClick();
        for (TaskInfo info : rows(list)) {
            assertFalse(info.packageName, info.isChecked);
        }
        TestDevice.pass(100);
        // Select all restores the same selection the scan made, again leaving this app out.
        boost.findViewById(R.id.btn_selectall).performClick();
        for (TaskInfo info : rows(list)) {
            assertEquals(info.packageName, !info.packageName.equals(context.getPackageName()), info.isChecked);
        }
        controller.destroy();
    }

    @Test
    public void theBoostsWithoutUsageAccessReachTheirResultScreens() {
        // count is static, so it is reset first; a value left by an earlier test in the same
        // process could otherwise satisfy the check below.
        ProcessManagerActivity.count = 0;
        RBProActi pro = Robolectric.buildActivity(RBProActi.class).setup().get();
        TestDevice.pass(5000);
        // RBProActi needs no usage access and, after 5 s, has counted two processes and opened
        // AfterRBPro.
        assertEquals(2, ProcessManagerActivity.count);
        assertEquals(AfterRBPro.class.getName(), TestDevice.nextName(pro));

        RBActivity plain = Robolectric.buildActivity(RBActivity.class).setup().get();
        TestDevice.pass(5000);
        // RBActivity follows the same timing but ends in AfterRBi.
        assertEquals(AfterRBi.class.getName(), TestDevice.nextName(plain));
    }

    @Test
    public void theWidgetAndTheShortcutOpenTheBoostThatEndsInRBWidAfter() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        // createWidget runs WidgetMain's update for a new widget with the booster layout; the
        // widget's button then starts RBWidgetActivity.
        int id = shadowOf(widgets).createWidget(WidgetMain.class, R.layout.widget_view_booster);
        View widget = shadowOf(widgets).getViewFor(id);
        widget.findViewById(R.id.btn_widget_booster).performClick();
        Intent fromWidget = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RBWidgetActivity.class.getName(), fromWidget.getComponent().getClassName());
        WidgetsTellActivity tell = Robolectric.buildActivity(WidgetsTellActivity.class).setup().get();
        tell.findViewById(R.id.btn_cleaner_widget_tell).performClick();
        // The cleaner widget button shows a toast with a custom view whose first child holds the
        // instructions text.
        ViewGroup instructions = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(context.getString(R.string.cleaner_widget_instructions),
                ((TextView) instructions.getChildAt(0)).getText().toString());
        tell.findViewById(R.id.btn_booster_widget_tell).performClick();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The booster button sends the launcher's install-shortcut broadcast; the latest broadcast
        // is taken as the one just sent.
        Intent shortcut = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RBWidgetActivity.class.getName(), launch.getComponent().getClassName());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        // The shortcut's launch intent leads through the gate to the boost, which ends in
        // RBWidAfter instead of AfterRBPro.
        Activity start = Robolectric.buildActivity(RBWidgetActivity.class, launch).setup().get();
        Activity gate = TestDevice.follow(start);
        Activity boost = TestDevice.follow(gate);
        scanned(boost);
        TestDevice.pass(20_000);
        assertEquals(RBWidAfter.class.getName(), TestDevice.nextName(boost));
    }
}
