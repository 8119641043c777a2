/*
 * Robolectric tests of the advanced-clean screens: the tool menu, the big-file finder with its
 * viewer, sorting and delete paths, and the app manager list. Each test starts from device(),
 * which loads the TestDevice readings and grants storage permissions, then creates large files
 * under the shadow external storage for the scan to find. scanned opens the big-file screen and
 * waits until its overlay is no longer visible. firstRow binds a row straight through the adapter,
 * so a test can read it and click it. Changes of screen are checked through the intents that
 * TestDevice.next takes from the shadow activity.
 */
package com.jaldarix.cleaner.master.aclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.UsageFixture;
import com.jaldarix.cleaner.master.aclean.bfc.BFCMainActivity;
import com.jaldarix.cleaner.master.aclean.bfc.LargeFileActvivity;
import com.jaldarix.cleaner.master.aclean.bfc.StatusActivitybfc;
import com.jaldarix.cleaner.master.aclean.dic.DICMainActivity;
import com.jaldarix.cleaner.master.aclean.ra.RAMainActivity;
import com.jaldarix.cleaner.master.newapm.NApMMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdvancedCleanTest {
    private Context context;

    @Before
    public void device() {
        // The application is also the context used to look up strings in the assertions.
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        // Granted before any screen is built; tests that need a refusal deny the permissions again
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A sparse file of the given length: it takes no room on the disk. */
    private static File big(String name, long length) throws Exception {
        // Names are relative to the external storage root, for example "Movies/a.mkv"; the parent
        // folder is made first because new subfolders do not exist yet.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength extends the file to the given length, so a 600 000 000-byte file exists
            // without any content being written.
            raf.setLength(length);
        }
        return file;
    }

    private static LargeFileActvivity scanned() throws InterruptedException {
        // setup runs create, start and resume before the wait begins.
        LargeFileActvivity activity = Robolectric.buildActivity(LargeFileActvivity.class).setup().get();
        // 1600 ms of looper time pass before polling, so delayed work posted during setup gets to
        // run.
        TestDevice.pass(1600);
        // Polls with the clock held still until the overlay is no longer VISIBLE, whether it has
        // become GONE or INVISIBLE.
        TestDevice.until(() -> activity.findViewById(R.id.rvOverLay).getVisibility() != View.VISIBLE, 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's first row, bound as the list shows it. */
    private static View firstRow(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type of position 0 picks the holder's layout; creating and binding a holder by
        // hand gives a row view even though the list has not been laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        return row.itemView;
    }

    /** The file name the list's first row shows. */
    private static String firstName(Activity activity, int listId) {
        // The row layout must contain R.id.tvJunkFileName, or findViewById returns null and the
        // cast throws.
        return ((TextView) firstRow(activity, listId).findViewById(R.id.tvJunkFileName)).getText().toString();
    }

    @Test
    public void theMainScreenOpensEachTool() {
        AcleanMain main = Robolectric.buildActivity(AcleanMain.class).setup().get();
        // buttons and screens are parallel arrays: the i-th button must start the i-th screen.
        int[] buttons = {R.id.btn_duplicate_aclean, R.id.btn_big_files_aclean, R.id.btn_reset_app_aclean};
        Class<?>[] screens = {DICMainActivity.class, BFCMainActivity.class, RAMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // 1100 ms of looper time pass before each tap, so every tap lands more than a second
            // after the one before it.
            TestDevice.pass(1100);
            main.findViewById(buttons[i]).performClick();
            // nextName idles the looper first and fails if no screen was started.
            assertEquals(screens[i].getName(), TestDevice.nextName(main));
        }
        // The big-file tool's own start button is tested on a fresh screen, because the loop above
        // only reads intents and never starts BFCMainActivity.
        BFCMainActivity bfc = Robolectric.buildActivity(BFCMainActivity.class).setup().get();
        TestDevice.pass(1100);
        bfc.findViewById(R.id.btnStart).performClick();
        assertEquals(LargeFileActvivity.class.getName(), TestDevice.nextName(bfc));
    }

    @Test
    public void aRefusedStoragePermissionIsNotAskedAgainAtOnce() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Denied after device() granted them, so the start button has to ask instead of opening
        // the scan.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        BFCMainActivity bfc = Robolectric.buildActivity(BFCMainActivity.class).setup().get();
        TestDevice.pass(1100);
        bfc.findViewById(R.id.btnStart).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(bfc).getLastRequestedPermission();
        // 1200 is the request code the screen uses for storage.
        assertEquals(1200, asked.requestCode);
        // The reply denies both permissions, as a refusing user would.
        bfc.onRequestPermissionsResult(1200, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // assertSame shows that no new request was made after the refusal: the last request is
        // still the object read before the reply.
        assertSame(asked, shadowOf(bfc).getLastRequestedPermission());
    }

    @Test
    public void aVideoThatGivesNoFrameIsAskedForOneOnce() throws Exception {
        // The tasks run at once, on the main thread; past 10 they are taken as endless.
        AtomicInteger tasks = new AtomicInteger();
        // Every AsyncTask runs inline through this executor, and the counter counts them.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // A thumbnail task that kept queuing itself again would push the count past 10 and
            // fail here instead of looping forever.
            assertTrue("endless thumbnail tasks", tasks.incrementAndGet() <= 10);
            task.run();
        });
        File damaged = big("Movies/damaged.mp4", 101_000_000L);
        // The metadata retriever throws for the damaged file's path; the blank file has nothing
        // registered.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(damaged.getPath()), new IllegalArgumentException());
        big("Movies/blank.mp4", 102_000_000L);
        scanned();
        // An extra second lets the thumbnail tasks queued after the scan run.
        TestDevice.pass(1000);
        // The scan, then one thumbnail task for each of the two rows.
        assertEquals(3, tasks.get());
    }

    @Test
    public void aTappedBigFileOpensInAViewerThatMayReadItOrSaysNoneCan() throws Exception {
        // At 101 000 000 bytes the gif is sized like the videos that the grouping test finds in
        // rvLess.
        big("Pictures/cat.gif", 101_000_000L);
        LargeFileActvivity activity = scanned();
        // Clicking the bound row runs its click listener directly, although the row is not
        // attached to the list.
        firstRow(activity, R.id.rvLess).performClick();
        Intent viewer = TestDevice.next(activity);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/gif", viewer.getType());
        // A content URI together with the read grant lets the viewer open the file without access
        // to its path.
        assertEquals("content", viewer.getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // checkActivities(true) makes startActivity fail when nothing resolves the intent; no
        // viewer is registered, so the second tap takes the no-app path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        firstRow(activity, R.id.rvLess).performClick();
        assertEquals(context.getString(R.string.no_app_to_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bigFilesAreGroupedBySizeSortedAndTheSelectionDeleted() throws Exception {
        // Sizes: a and b around 101 MB, c at 200 MB, d at 600 MB, plus a 1 MB file that the scan
        // must leave out.
        File lessA = big("Movies/a.mkv", 101_500_000L);
        File lessB = big("Movies/b.mkv", 101_000_000L);
        File between = big("Movies/c.mkv", 200_000_000L);
        File greater = big("Movies/d.mkv", 600_000_000L);
        big("Movies/small.mkv", 1_000_000L);
        LargeFileActvivity activity = scanned();
        // 101 500 000 + 101 000 000 + 200 000 000 + 600 000 000 = 1 002 500 000 bytes, formatted
        // by the screen's own getFileSize; the 1 MB file is not counted.
        assertEquals(LargeFileActvivity.getFileSize(1_002_500_000L), text(activity, R.id.tvTotalSize));

        // Nothing is checked yet, so the clean button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnClean).getVisibility());
        // Before any sorting, a.mkv heads the group.
        assertEquals("a.mkv", firstName(activity, R.id.rvLess));
        // The code sorts names in reverse order.
        activity.shortingPopupMenu();
        // The shadow keeps the latest popup, so the test can reach its menu and listener without a
        // tap.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener with the by-name item, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sort_by_name));
        // Closed, so that no layout of it is left for the next test's looper.
        menu.dismiss();
        assertEquals("b.mkv", firstName(activity, R.id.rvLess));

        ((CheckBox) activity.findViewById(R.id.cbMore)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cbBetween)).setChecked(true);
        // Checking the two groups selects d.mkv and c.mkv: 600 000 000 + 200 000 000 = 800 000 000
        // bytes.
        assertEquals(LargeFileActvivity.getFileSize(800_000_000L), text(activity, R.id.tvSelected));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClean).getVisibility());
        activity.findViewById(R.id.btnClean).performClick();
        // awaitNext polls until a screen is started, since the status screen may follow work done
        // on another thread.
        Intent status = TestDevice.awaitNext(activity, 0);
        assertEquals(StatusActivitybfc.class.getName(), status.getComponent().getClassName());
        // The key is spelled "seletedSize", as the screen writes it.
        assertEquals(LargeFileActvivity.getFileSize(800_000_000L), status.getStringExtra("seletedSize"));
        // Only the files of the checked groups are gone; both files of the unchecked group remain.
        assertFalse(greater.exists());
        assertFalse(between.exists());
        assertTrue(lessA.exists());
        assertTrue(lessB.exists());
    }

    @Test
    public void noBigFilesShowsTheMessage() throws Exception {
        // The only file is 1 MB, a size the grouping test shows is left out.
        big("Movies/small.mkv", 1_000_000L);
        LargeFileActvivity activity = scanned();
        // isShown is true only if every parent view is visible too.
        assertTrue(activity.findViewById(R.id.tvMessage).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.tvTotalSize).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnClean).getVisibility());
    }


    @Test
    public void theAppManagerListsLaunchableAppsAndATapOpensTheirSettings() {
        // The apps are added with Zoo first, yet the list is expected to show Atlas first.
        UsageFixture.launchable(context, "com.example.zoo", "Zoo");
        UsageFixture.launchable(context, "com.example.atlas", "Atlas");
        // RAMainActivity is held as an NApMMainActivity, so it must be a subclass of it.
        NApMMainActivity manager = Robolectric.buildActivity(RAMainActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.lv_apps_napm);
        // 100 ms let the list load and lay out, so getChildAt(0) is not null.
        TestDevice.pass(100);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Atlas", ((TextView) list.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
        // performItemClick with position 0 and id 0 runs the list's item listener as a tap would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent settings = TestDevice.next(manager);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names the package in a "package:" URI.
        assertEquals("package:com.example.atlas", settings.getDataString());
    }
}
