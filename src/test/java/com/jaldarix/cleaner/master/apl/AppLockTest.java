/*
 * Robolectric tests of the app lock: the start screen's grant checks, setting and checking a
 * pattern, the list of lockable apps, intruder records and the monitor service. device() resets
 * the shared preference keys, turns the lock on, and adds two launchable installed apps plus a
 * home-screen entry. A pattern is entered by tapping numbered dot views and then Done; the outcome
 * is read from the message view, the stored "patternLock" value and the next started screen. The
 * monitor test feeds foreground events into the shadow usage stats and advances the looper so
 * TimerService can react, then reads the screen it starts from the application.
 */
package com.jaldarix.cleaner.master.apl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private Context context;
    private AppPref pref;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        // The same AppPref instance the screens use, so values set here are the ones they read.
        pref = AppPref.getInstance(context);
        // The settings file lives for the process, as in the app: start each test without a lock.
        for (String key : new String[]{"patternLock", "lockedApps", LockScreenActivity.KEY_INTRUDERS, "lastPackageName"}) {
            pref.setValue(key, "");
        }
        // The lock is switched back on, so a test that turns it off does not leave it off for the
        // next one.
        pref.setValue("isAppLockStart", true);
        for (String app : new String[]{"com.example.bank", "com.example.atlas"}) {
            // Each app gets both a launcher entry and an installed package, with the package name
            // as its label, so rows read for example "com.example.atlas".
            UsageFixture.launchable(context, app, app);
            UsageFixture.install(context, app, 0);
        }
        // A phone always has a home screen app, which the lock list leaves out.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    }

    /** Taps the dots of the pattern, then Done. */
    private static void enter(Activity lock, String pattern) {
        // dot - '1' maps '1' to index 0, so "1235" taps dots 1, 2, 3 and 5; any character outside
        // 1 to 9 would throw ArrayIndexOutOfBoundsException.
        int[] dots = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4, R.id.dot_5, R.id.dot_6, R.id.dot_7, R.id.dot_8, R.id.dot_9};
        for (char dot : pattern.toCharArray()) {
            lock.findViewById(dots[dot - '1']).performClick();
        }
        // Done is tapped even after a pattern the screen rejects, so the message reflects that
        // check.
        lock.findViewById(R.id.btn_done_lock).performClick();
    }

    private static String message(Activity lock) {
        return ((TextView) lock.findViewById(R.id.tv_message_lock)).getText().toString();
    }

    private static Activity lockScreen(Intent intent) {
        // The intent carries isLockSet, and from the monitor it also carries the package to
        // unlock.
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
    }

    @Test
    public void theStartAsksForOverlayAndUsageThenSetsAPattern() {
        // Usage access is refused at first, so once overlay is allowed the start screen moves on
        // to usage settings.
        UsageFixture.usageAccess(context, AppOpsManager.MODE_IGNORED);
        AplMainActivity start = Robolectric.buildActivity(AplMainActivity.class).setup().get();
        // The start screen starts StartJobService before it asks for anything.
        assertEquals(StartJobService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Overlay permission is not granted at first, so the first request is for the overlay
        // settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, TestDevice.next(start).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        start = Robolectric.buildActivity(AplMainActivity.class).setup().get();
        // With overlay allowed, the next missing grant is usage access.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, TestDevice.next(start).getAction());
        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        start = Robolectric.buildActivity(AplMainActivity.class).setup().get();
        // With both granted and no pattern stored, the lock screen opens in set mode, with
        // isLockSet true.
        Intent lock = TestDevice.next(start);
        assertTrue(lock.getBooleanExtra("isLockSet", false));

        Activity set = lockScreen(lock);
        // Two dots are too few for a pattern.
        enter(set, "12");
        assertEquals(context.getString(R.string.pattern_too_short), message(set));
        // A new pattern is entered twice; a second entry that differs shows patterns_differ.
        enter(set, "1235");
        enter(set, "1236");
        assertEquals(context.getString(R.string.patterns_differ), message(set));
        // After the mismatch, two equal entries store "1235" as a string of digits.
        enter(set, "1235");
        enter(set, "1235");
        assertEquals("1235", pref.getValue("patternLock", ""));
        assertEquals(AppLockActivity.class.getName(), TestDevice.nextName(set));

        start = Robolectric.buildActivity(AplMainActivity.class).setup().get();
        // With a pattern stored, the start screen opens the lock screen in check mode.
        assertFalse(TestDevice.next(start).getBooleanExtra("isLockSet", true));
    }

    @Test
    public void theRightPatternOpensTheLockListAndAWrongOneIsRecorded() {
        pref.setValue("patternLock", "1235");
        // isLockSet false puts the screen in check mode against the stored "1235".
        Activity check = lockScreen(new Intent().putExtra("isLockSet", false));
        enter(check, "9876");
        assertEquals(context.getString(R.string.wrong_pattern), message(check));
        // A wrong pattern starts no screen.
        assertNull(shadowOf(check).getNextStartedActivity());
        enter(check, "1235");
        assertEquals(AppLockActivity.class.getName(), TestDevice.nextName(check));

        // The wrong attempt left one intruder record, whose text ends with the app's name.
        Activity intruders = Robolectric.buildActivity(IntruderListActivity.class).setup().get();
        ListView list = (ListView) intruders.findViewById(R.id.lv_intruders);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("Cleaner Master"));
    }

    private AppLockActivity lockList() throws InterruptedException {
        AppLockActivity list = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        RecyclerView apps = (RecyclerView) list.findViewById(R.id.rvAppList);
        // Waits until the app list's adapter is set, then lets 100 ms pass for layout.
        TestDevice.until(() -> apps.getAdapter() != null, 0);
        TestDevice.pass(100);
        return list;
    }

    /** The app name that the list's row shows. */
    private static String name(RecyclerView apps, int row) {
        // Binds the row by hand, as firstRow does in AdvancedCleanTest, so the list need not be
        // laid out.
        RecyclerView.Adapter adapter = apps.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(apps, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(R.id.tvAppName)).getText().toString();
    }

    @Test
    public void appsAreLockedAndUnlockedAndLockedAppsComeFirst() throws Exception {
        // A locked package whose name begins with another's does not lock that other.
        pref.setValue("lockedApps", "com.example.bank.pro,");
        AppLockActivity list = lockList();
        RecyclerView apps = (RecyclerView) list.findViewById(R.id.rvAppList);
        // The prefix entry locks neither app, so atlas leads the list.
        assertEquals("com.example.atlas", name(apps, 0));
        // Row 1 is bank; locking it appends "com.example.bank," to the comma-terminated list.
        list.onLockClicked(1);
        assertEquals("com.example.bank.pro,com.example.bank,", pref.getValue("lockedApps", ""));
        TestDevice.pass(100);
        // Once the list refreshes, the locked bank moves to the top.
        assertEquals("com.example.bank", name(apps, 0));
        // Row 0 is now bank; unlocking it removes only its own entry and leaves the .pro entry.
        list.onLockClicked(0);
        assertEquals("com.example.bank.pro,", pref.getValue("lockedApps", ""));

        ((Switch) list.findViewById(R.id.swOnOf)).setChecked(false);
        // Turning the switch off stores false under "isAppLockStart".
        assertFalse(pref.getValue("isAppLockStart", true));
        list.findViewById(R.id.tvSetting).performClick();
        assertEquals(SettingActivity.class.getName(), TestDevice.nextName(list));
        TestDevice.pass(100);
        list.findViewById(R.id.tvIntruderName).performClick();
        // The intruder entry leads to the permission screen first.
        assertEquals(ApplockPermissionActivity.class.getName(), TestDevice.nextName(list));
    }

    @Test
    public void aNewAppListReplacesTheShownOne() throws Exception {
        RecyclerView apps = (RecyclerView) lockList().findViewById(R.id.rvAppList);
        ArrayList<AppDetails> one = new ArrayList<>();
        one.add(new AppDetails("Zoo", null, "com.example.zoo"));
        ((AppListAdapter) apps.getAdapter()).updateList(one);
        TestDevice.pass(100);
        // After the swap and a layout, the list shows a single row in place of the earlier apps.
        assertEquals(1, apps.getChildCount());
    }

    @Test
    public void thePermissionScreenLeadsToTheIntruderList() {
        ApplockPermissionActivity ask = Robolectric.buildActivity(ApplockPermissionActivity.class).setup().get();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Camera is denied, so no screen follows.
        ask.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(ask).getNextStartedActivity());
        // With all three granted, the intruder list opens.
        ask.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(IntruderListActivity.class.getName(), TestDevice.nextName(ask));
    }

    @Test
    public void theMonitorLocksOnlyLockedAppsAndTheRightPatternLetsThemThrough() {
        pref.setValue("patternLock", "1235");
        // atlas's name appears only inside "x.com.example.atlas", so atlas must stay unlocked
        // while bank is locked.
        pref.setValue("lockedApps", "x.com.example.atlas,com.example.bank,");
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The service is created and started with flags 0 and start id 1.
        ServiceController<TimerService> monitor = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);

        // The event is stamped 2 s in the past; after 1100 ms of looper time no screen has been
        // started for atlas.
        shadowOf(usm).addEvent("com.example.atlas", System.currentTimeMillis() - 2000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        TestDevice.pass(1100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(usm).addEvent("com.example.bank", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        TestDevice.pass(1100);
        // The lock screen is started from the service, so its intent is read from the
        // application's shadow.
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // The package to unlock travels in EXTRA_PACKAGE.
        assertEquals("com.example.bank", lock.getStringExtra(LockScreenActivity.EXTRA_PACKAGE));

        Activity check = lockScreen(lock);
        enter(check, "1235");
        // The right pattern finishes the lock screen without starting any other screen.
        assertTrue(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
        TestDevice.pass(1100);
        // Another 1100 ms pass without the monitor locking bank again for the same foreground
        // event.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Destroyed so the service does not stay running into the next test.
        monitor.destroy();
    }
}
