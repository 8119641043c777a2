/*
 * Robolectric tests of the duplicate finder for images, videos and audio, of the similar-image
 * comparison and of the tool's main menu. device() clears the stub media provider's map and
 * recreates the three duplicate tables, then registers MediaProvider under the media store
 * authority, so each test sees only the files it passes to media(). A test writes real files,
 * lists them under a collection, opens a screen and waits in scanned for the scanning view to
 * hide. sets reads the groups from whichever adapter the list holds, and cleaned taps clean and
 * waits for the next screen. findsAndCleans holds the find, check and delete path shared by the
 * three media types.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DuplicatesTest {
    private Context context;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The map is static, so without this a previous test's files would be served again.
        MediaProvider.FILES.clear();
        // The database handle is kept for the process, as in the app: start each test empty.
        new TableExactDuplicateImageList(context).deleteAndCreateTable();
        new TableExactDuplicateVideoList(context).deleteAndCreateTable();
        new TableExactDuplicateAudioList(context).deleteAndCreateTable();
        // Registered under MediaStore.AUTHORITY, so media queries made through the content
        // resolver reach this stub.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Writes the text as UTF-8, so files given the same string are byte for byte equal.
     */
    private static File file(String name, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** A media provider that lists the files a test gives it, by collection. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Keyed by collection URI; a collection with no entry answers with an empty cursor.
         */
        static final Map<Uri, File[]> FILES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Seven columns give one cursor shape for every collection, and every row fills all
            // seven.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.MediaColumns.TITLE,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Audio.Media.DURATION});
            // Projection, selection, arguments and sort order are ignored; only the URI picks the
            // files.
            File[] files = FILES.containsKey(uri) ? FILES.get(uri) : new File[0];
            for (int i = 0; i < files.length; i++) {
                // Each row holds the index as _ID, the full path as DATA, "media" as bucket, an
                // empty artist, the file name as both title and display name, and a duration of 0.
                cursor.addRow(new Object[]{i, files[i].getPath(), "media", "", files[i].getName(), files[i].getName(), 0});
            }
            return cursor;
        }

        /**
         * The remaining operations do nothing: no type, no insert, and zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The media provider lists these files under the given collection. */
    private static void media(Uri collection, File... files) {
        // Replaces any earlier list for the collection; called with no files, it leaves the
        // collection empty.
        MediaProvider.FILES.put(collection, files);
    }

    private static <T extends Activity> T scanned(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Waits with the clock held still until the scanning view stops being VISIBLE, then lets
        // 100 ms pass so the list is laid out.
        TestDevice.until(() -> activity.findViewById(R.id.rlScanningView).getVisibility() != View.VISIBLE, 0);
        TestDevice.pass(100);
        return activity;
    }

    private static List<GroupModel> sets(Activity activity) {
        // All three screens use the list id rvExactImages; only the adapter type differs between
        // them.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvExactImages);
        // The video screen also holds a DuplicateImageListAdapter; any adapter that is not one is
        // cast to DuplicateAudioListAdapter.
        if (list.getAdapter() instanceof DuplicateImageListAdapter) {
            return ((DuplicateImageListAdapter) list.getAdapter()).getData();
        }
        return ((DuplicateAudioListAdapter) list.getAdapter()).getData();
    }

    private static Intent cleaned(Activity activity) throws InterruptedException {
        // tvClean serves as the clean button.
        activity.findViewById(R.id.tvClean).performClick();
        return TestDevice.awaitNext(activity, 0);
    }

    /** Scans, checks the set of the two equal files, cleans, and checks what is left. */
    private void findsAndCleans(Class<? extends Activity> screen, Uri collection, String ext) throws Exception {
        // Two files with equal content should form one duplicate set; the third differs and must
        // survive.
        File first = file("media/a" + ext, "same content");
        File copy = file("media/b" + ext, "same content");
        File other = file("media/c" + ext, "other content");
        media(collection, first, copy, other);
        Activity activity = scanned(screen);

        List<GroupModel> sets = sets(activity);
        assertEquals(1, sets.size());
        List<ImageDetails> set = sets.get(0).getIndividualGrpOfDupes();
        assertEquals(2, set.size());
        // Every copy but the first is checked.
        assertFalse(set.get(0).isImageCheckBox());
        // The second copy of the set starts out checked.
        assertTrue(set.get(1).isImageCheckBox());

        Intent status = cleaned(activity);
        assertEquals(StatusActivitydic.class.getName(), status.getComponent().getClassName());
        // One file was deleted, reported as the string "1" under "count".
        assertEquals("1", status.getStringExtra("count"));
        // Which copy is kept depends on the order within the set, so the test reads the first
        // entry's path instead of assuming a.
        File kept = set.get(0).getImage().equals(first.getPath()) ? first : copy;
        File deleted = kept == first ? copy : first;
        assertTrue(kept.exists());
        assertFalse(deleted.exists());
        assertTrue(other.exists());
    }

    @Test
    public void duplicateImagesAreFoundAndTheCheckedCopiesDeleted() throws Exception {
        findsAndCleans(ImageActivity.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg");
        // No stored image group remains once the copy is deleted.
        assertEquals(0, new TableExactDuplicateImageList(context).getGroupListWithImage().size());
    }

    @Test
    public void duplicateVideosAreFoundAndTheCheckedCopiesDeleted() throws Exception {
        findsAndCleans(VideoActivity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4");
    }

    @Test
    public void duplicateAudioIsFoundAndTheCheckedCopiesDeleted() throws Exception {
        findsAndCleans(AudioActivity.class, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ".mp3");
    }

    @Test
    public void aTappedVideoOpensInAPlayerThatMayReadIt() throws Exception {
        // The file is not listed by the provider, so the scan finds nothing; the click handler is
        // then called directly with the path.
        File video = file("v/a.mp4", "x");
        Activity activity = scanned(VideoActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvExactImages);
        ((DuplicateImageListAdapter) list.getAdapter()).itemClickMain(video.getPath());
        Intent player = TestDevice.next(activity);
        assertEquals("video/*", player.getType());
        assertEquals("content", player.getScheme());
        assertTrue((player.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void similarImagesMatchWithinEachSegmentsToleranceOneImageAtATime() {
        // 226 by 226 pixels in a flat grey of 100 on each channel.
        Bitmap plain = Bitmap.createBitmap(226, 226, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(100, 100, 100));
        Bitmap brighterCentre = plain.copy(Bitmap.Config.ARGB_8888, true);
        // x and y run from 124 to 132, a 9 by 9 square near the centre raised to 130.
        for (int x = 124; x <= 132; x++) {
            for (int y = 124; y <= 132; y++) {
                // Beyond the tolerance of the eight corner blocks, within the centre block's.
                brighterCentre.setPixel(x, y, Color.rgb(130, 130, 130));
            }
        }
        RgbValueImages reader = new RgbValueImages();
        List<RgbObject> first = reader.getRgbValue(plain);
        List<RgbObject> second = reader.getRgbValue(brighterCentre);
        // getRgbValue gives 113 readings for this image; the last one, index 112, reads the
        // brightened centre with red at 130.
        assertEquals(113, second.size());
        assertEquals(130, second.get(112).getred());
        // Despite the 30-step difference at index 112, the two lists still count as a match.
        assertTrue(AppManager.RgbComapre(first, second));
    }

    @Test
    public void theStoredSetsAreShownAgainWithoutAScan() throws Exception {
        // Two equal one-character files make one set, which the scan stores.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("p/a.jpg", "x"), file("p/b.jpg", "x"));
        scanned(ImageActivity.class);
        // The provider now lists nothing, so if the second screen shows a set it can only have
        // read it from storage.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Activity again = Robolectric.buildActivity(ImageActivity.class).setup().get();
        TestDevice.pass(100);
        // The scanning view is already gone after 100 ms, without any wait.
        assertEquals(View.GONE, again.findViewById(R.id.rlScanningView).getVisibility());
        assertEquals(1, sets(again).size());
        assertEquals(2, sets(again).get(0).getIndividualGrpOfDupes().size());
    }

    @Test
    public void noDuplicatesShowsTheEmptyView() throws Exception {
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("q/a.jpg", "one"), file("q/b.jpg", "two"));
        Activity activity = scanned(ImageActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmptyViewMain).getVisibility());
        assertEquals(context.getString(R.string.no_duplicate_image_found),
                ((TextView) activity.findViewById(R.id.tvEmptyTitle)).getText().toString());
    }

    @Test
    public void theMainScreenOpensEachScanOrAsksOnceForStorage() {
        DICMainActivity main = Robolectric.buildActivity(DICMainActivity.class).setup().get();
        int[] buttons = {R.id.btnImage, R.id.btnVideo, R.id.btnAudio};
        Class<?>[] screens = {ImageActivity.class, VideoActivity.class, AudioActivity.class};
        // Each button must start its matching screen, in the order of the two arrays.
        for (int i = 0; i < buttons.length; i++) {
            TestDevice.pass(1100);
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestDevice.nextName(main));
        }

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Denied after the loop, so the next tap has to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        TestDevice.pass(1100);
        main.findViewById(R.id.btnVideo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The reply uses the request code the screen actually sent rather than a fixed number.
        main.onRequestPermissionsResult(asked.requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // assertSame shows that no second request followed the refusal.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }
}
