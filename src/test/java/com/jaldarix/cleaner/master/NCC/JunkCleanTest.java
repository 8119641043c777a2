/*
 * Robolectric tests that drive the junk cleaner screens from scan to result. Each test gets a
 * fresh application with TestDevice readings and a fresh set of JunkFiles, builds an activity,
 * lets its background work or timers run, taps through it, and checks the texts shown, the files
 * left on disk and the next intent started. The helpers scanned and cleaned chain together:
 * scanned returns once the scan overlay is hidden, and cleaned taps Clean on that scanned screen
 * and returns what it opens. Other tests cover the permission chain before the cleaner, the
 * alarm-driven check that offers a dialog, and the older cleaner screens that end in Already_CC or
 * AfterCC.
 */
package com.jaldarix.cleaner.master.NCC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldarix.cleaner.master.CC.CCActivity;
import com.jaldarix.cleaner.master.CC.CCjActivity;
import com.jaldarix.cleaner.master.JunkFiles;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;
import com.jaldarix.cleaner.master.aclean.AcleanMain;
import com.jaldarix.cleaner.master.after.AfterCC;
import com.jaldarix.cleaner.master.after.Already_CC;
import com.jaldarix.cleaner.master.after.StatusActivityNcc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private Context context;
    /**
     * Recreated before each test; the tests check its cache, thumb, log, tmp, apk and photo files
     * to see exactly what a clean removed and what it left.
     */
    private JunkFiles files;

    @Before
    public void device() throws Exception {
        // Robolectric gives each test a new application, so preferences written by one test, such
        // as cfdatelabel, do not reach the next.
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        files = new JunkFiles();
    }

    /**
     * Casts without a check, so an id that is not a TextView fails with ClassCastException and an
     * id missing from the layout fails with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls through TestDevice.until until the overlay rvOverLay is no longer VISIBLE, which the
     * tests take as the end of the scan, so the sizes read afterwards are final.
     */
    private static JunkCleanActivity scanned(Intent intent) throws InterruptedException {
        JunkCleanActivity cleaner = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        TestDevice.until(() -> cleaner.findViewById(R.id.rvOverLay).getVisibility() != View.VISIBLE, 0);
        return cleaner;
    }

    /**
     * Advances the clock 100 ms before tapping Clean, then waits for and returns the intent the
     * activity starts once the clean is done.
     */
    private static Intent cleaned(JunkCleanActivity cleaner) throws InterruptedException {
        TestDevice.pass(100);
        cleaner.findViewById(R.id.btnClean).performClick();
        return TestDevice.awaitNext(cleaner, 0);
    }

    @Test
    public void theScanMeasuresEachCategoryAndCleanDeletesExactlyTheSelection() throws Exception {
        // Each file stands in one category: a log in an app's cache and a temp file among the
        // thumbnails are not ad junk too.
        JunkFiles.write(new File(files.cache.getParentFile(), "crash.log"), 100);
        JunkFiles.write(new File(files.thumb.getParentFile(), "t2.tmp"), 100);
        // The scan starts only after the two extra files are written, so both count in the
        // category sizes asserted below.
        JunkCleanActivity cleaner = scanned(new Intent());
        assertEquals("1.1 KB", text(cleaner, R.id.tvCacheJunkSize));
        assertEquals("2 KB", text(cleaner, R.id.tvApksSize));
        assertEquals("400 B", text(cleaner, R.id.tvThumSize));
        assertEquals("900 B", text(cleaner, R.id.tvAdJunkSize));
        // The figures shown are rounded, so the total need not equal the sum of the rounded
        // category figures.
        assertEquals("4.3 KB", text(cleaner, R.id.tvTotalSize));

        ((CheckBox) cleaner.findViewById(R.id.cbApk)).setChecked(false);
        // Unchecking the APK row leaves cache, thumbnails and ad junk selected: the 4.3 KB total
        // less the 2 KB of APKs gives Selected: 2.3 KB.
        assertEquals("Selected: 2.3 KB", text(cleaner, R.id.tvSelected));
        Intent status = cleaned(cleaner);
        assertEquals(StatusActivityNcc.class.getName(), status.getComponent().getClassName());
        // The status intent carries the selected size under the extra key seletedSize, and the
        // static jnkString holds the same text.
        assertEquals("2.3 KB", status.getStringExtra("seletedSize"));
        assertEquals("2.3 KB", JunkCleanActivity.jnkString);
        // Only the selected categories are deleted: cache, thumbnail, log and temp files are gone,
        // while the unselected APK and the photo stay on disk.
        assertFalse(files.cache.exists());
        assertFalse(files.thumb.exists());
        assertFalse(files.log.exists());
        assertFalse(files.tmp.exists());
        assertTrue(files.apk.exists());
        assertTrue(files.photo.exists());

        Activity shown = Robolectric.buildActivity(StatusActivityNcc.class, status).setup().get();
        assertEquals("2.3 KB", text(shown, R.id.tvCacheSize));
        // Building the status screen records the current hour under cfdatelabel; the last test
        // stores that same value to reach Already_CC.
        assertEquals(TestDevice.hour(0), context.getSharedPreferences(
                "com.superpower.cleaner.master", Context.MODE_PRIVATE).getString("cfdatelabel", ""));
    }

    @Test
    public void rowsFoldOpenAndCleanMoreOpensAdvancedClean() throws Exception {
        JunkCleanActivity cleaner = scanned(new Intent());
        View list = cleaner.findViewById(R.id.rvApk);
        // The APK list starts folded; tapping its header row rlApk unfolds it.
        assertEquals(View.GONE, list.getVisibility());
        cleaner.findViewById(R.id.rlApk).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        TestDevice.pass(100);
        cleaner.findViewById(R.id.rlCleanMore).performClick();
        // Clean More opens AcleanMain instead of cleaning.
        assertEquals(AcleanMain.class.getName(), TestDevice.nextName(cleaner));
    }

    @Test
    public void inTheFullScanTheCleanGoesOnToTheBatteryStep() throws Exception {
        Intent next = cleaned(scanned(new Intent().putExtra("DStoJC", "Sccess")));
        // With DStoJC set on the way in, the clean passes the same value on as JCtoBSopt, so the
        // next step of the full scan receives it.
        assertEquals("Sccess", next.getStringExtra("JCtoBSopt"));
    }

    @Test
    public void thePermissionsAreAskedInOrderThenTheCleanerOpens() {
        // Storage, overlay and accessibility are not granted and usage access is denied, so
        // NCCMainActivity forwards to PermissionActivity.
        UsageFixture.usageAccess(context, AppOpsManager.MODE_IGNORED);
        NCCMainActivity main = Robolectric.buildActivity(NCCMainActivity.class).setup().get();
        Activity permissions = TestDevice.follow(main);
        // Each newly built PermissionActivity asks for the first permission still missing, in the
        // order storage, overlay, accessibility, usage; granting one and building the screen again
        // moves on to the next.
        assertEquals(context.getString(R.string.permission_storage), text(permissions, R.id.tv_text_permission));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(context.getString(R.string.permission_overlay), text(permissions, R.id.tv_text_permission));
        permissions.findViewById(R.id.btn_allow_permission).performClick();
        // For the overlay, the allow button opens the system settings screen for that permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, TestDevice.next(permissions).getAction());

        ShadowSettings.setCanDrawOverlays(true);
        permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(context.getString(R.string.permission_accessibility), text(permissions, R.id.tv_text_permission));

        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(context.getString(R.string.permission_usage), text(permissions, R.id.tv_text_permission));

        UsageFixture.usageAccess(context, AppOpsManager.MODE_ALLOWED);
        permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Once all four are granted the permission screen finishes at once, and NCCMainActivity
        // opens JunkCleanActivity directly.
        assertTrue(permissions.isFinishing());
        main = Robolectric.buildActivity(NCCMainActivity.class).setup().get();
        assertEquals(JunkCleanActivity.class.getName(), TestDevice.nextName(main));
    }

    @Test
    public void thePeriodicCheckOffersTheCleanInADialog() throws Exception {
        NCCMainActivity main = Robolectric.buildActivity(NCCMainActivity.class).setup().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Starting NCCMainActivity starts NotificationService; its start command schedules an
        // alarm whose PendingIntent targets NotificationReceiver.
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        android.app.PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        Intent check = shadowOf(alarm).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), check.getComponent().getClassName());

        // The screens NCCMainActivity asked for are not this check's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        // The receiver reads its folders once a process; each test's storage is a new folder.
        NotificationReceiver.PATH = files.cache.getParentFile().getParentFile().getParent();
        NotificationReceiver.THUMB_PATH = files.thumb.getParent();
        // Firing the alarm runs the receiver, whose scan finishes later, so the test polls until
        // it has started an activity.
        alarm.send();
        TestDevice.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 0);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JunkDialogActivity.class.getName(), dialog.getComponent().getClassName());
        JunkDialogActivity shown = Robolectric.buildActivity(JunkDialogActivity.class, dialog).setup().get();
        // The same total the cleaner finds in these files: each app cache counts once.
        assertEquals("4.1 KB", text(shown, R.id.tvTotalSize));
        // Clean in the dialog returns to NCCMainActivity, which runs its checks again.
        shown.findViewById(R.id.btnClean).performClick();
        Activity checks = TestDevice.follow(shown);
        assertTrue(checks instanceof NCCMainActivity);
        // Its checks open one screen, here the storage permission.
        assertEquals(PermissionActivity.class.getName(), TestDevice.nextName(checks));
        // No second screen follows the permission screen.
        assertNull(shadowOf(checks).getNextStartedActivity());
    }

    @Test
    public void theSameHourShowsAlreadyCleanedAndTheOldCleanerEndsInAfterCCUnlessLeft() throws InterruptedException {
        context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE).edit()
                .putString("cfdatelabel", TestDevice.hour(0)).commit();
        CCjActivity start = Robolectric.buildActivity(CCjActivity.class).setup().get();
        // Both figures come from the readings TestDevice gave the device.
        assertEquals(" 68.72 GB", text(start, R.id.tv_total_mem_ccj));
        assertEquals("67 %", text(start, R.id.tv_percent_ccj));
        start.findViewById(R.id.btn_start_ccj).performClick();
        Activity already = TestDevice.follow(start);
        assertTrue(already instanceof Already_CC);
        assertEquals(View.GONE, already.findViewById(R.id.ly_tick_alreadycc).getVisibility());
        // The tick and the buttons of Already_CC stay GONE until about 5 s of looper time have
        // passed.
        TestDevice.pass(5000);
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_tick_alreadycc).getVisibility());
        assertEquals(View.VISIBLE, already.findViewById(R.id.ly_btn_alreadycc).getVisibility());

        CCActivity old = Robolectric.buildActivity(CCActivity.class).setup().get();
        // Its progress runs on a thread of its own for about 6 s.
        assertEquals(AfterCC.class.getName(), TestDevice.awaitNext(old, 0).getComponent().getClassName());

        CCActivity left = Robolectric.buildActivity(CCActivity.class).setup().get();
        left.onBackPressed();
        // The sleep is real time because the progress runs on its own thread rather than on the
        // looper clock; 7 s outlasts the run, and still no activity was started after back was
        // pressed.
        Thread.sleep(7000);
        TestDevice.pass(100);
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
