/*
 * Finds byte-identical audio files with the same steps as the image exact scan. It queries the URI
 * from collection(), hashes each DATA path with MD5, groups repeating checksums through findImage
 * and reports progress to the ScanningListener. Results go to AppManager's exact-duplicate list
 * and SCANNING_EXACT_FLAG, the same slot and flag the image scan uses, so whichever task finishes
 * later decides the stored list. The duplicate count and byte total are instance fields that
 * accumulate over every group of one run.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AsyncExactDuplicatesAudio extends AsyncTask<String, String, List<GroupModel>> {

    // scanning progress
    ScanningListener scanningListener;

    // variable
    long memoryRegainingSpace = 0;
    /**
     * Files beyond the first in each group, summed over all groups of this run.
     */
    int totalNumberOfDuplicates = 0;
    Context eContext;


    Activity scanningForDuplicates;

    public AsyncExactDuplicatesAudio(Activity scanningForDuplicates, Context eContext, ScanningListener scanningListener) {
        this.scanningForDuplicates = scanningForDuplicates;
        this.eContext = eContext;
        this.scanningListener = scanningListener;
    }

    @Override
    protected List<GroupModel> doInBackground(String... params) {
        // Shared with the image scan and cleared only in onPostExecute.
        AppManager.SCANNING_EXACT_FLAG = true;

        List<GroupModel> lstGroupModel = new ArrayList<>();

        // Taken from collection() so the queried URI is decided in one overridable place.
        Uri contentUri = collection();

        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION
        };

        Cursor cursor = eContext.getContentResolver().query(contentUri, projection,
                null, null, null);

        // The loop reads only this column, one file path per row.
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);

        List<MD5ChecksumAndImagePath> MD5ChecksumAndImgPath = new ArrayList<>();
        // This list alone drives the frequency counts; findImage searches the objects, which also
        // carry path and date.
        List<String> imageMd5Checksum = new ArrayList<>();

        int count = 0;
        while (cursor.moveToNext()) {
            // Incremented before the try, so failing rows still advance the row number.
            count = count + 1;
            // Any exception in a row drops that row silently and the scan continues.
            try {
                MD5ChecksumAndImagePath md5ChecksumAndImagePathobj = new MD5ChecksumAndImagePath();

                String audioPath = cursor.getString(columnIndex);

                MD5Checksum md5checksum = new MD5Checksum();
                String md5 = md5checksum.fileToMD5(audioPath);

                String[] progresss = new String[]{"scanning", "" + count};
                // Runs on the worker thread, not through publishProgress. The arguments are label
                // and row number, total rows, and row number.
                scanningListener.onGoingProgress(progresss, cursor.getCount(), count);
                md5ChecksumAndImagePathobj.setMd5Checksum(md5);
                imageMd5Checksum.add(md5);
                md5ChecksumAndImagePathobj.setFilePath(audioPath);
                String audioResolution = AppManager.getImageResolution(audioPath);
                md5ChecksumAndImagePathobj.setImageResolution(audioResolution);
                long dateAndTime = AppManager.getDateAndTime(audioPath);
                md5ChecksumAndImagePathobj.setDateAndTime(dateAndTime);
                MD5ChecksumAndImgPath.add(md5ChecksumAndImagePathobj);
            } catch (Exception e) {
            }
        }
        cursor.close();
        new ArrayList<List<String>>();

        // HashSet order is unspecified, so group order and tags may vary between runs. Each
        // frequency call rescans the whole checksum list.
        Set<String> uniqueSet = new HashSet<>(imageMd5Checksum);
        int tagcontinuesing = 0;
        for (String temp : uniqueSet) {
            if (Collections.frequency(imageMd5Checksum, temp) > 1) {
                // Groups are tagged from 1 and their files with tag - 1. A lookup returning fewer
                // than two files rolls the counter back, as happens for repeated null checksums
                // that findImage skips.
                tagcontinuesing = tagcontinuesing + 1;
                List<ImageDetails> individualGrpOfDupes = findImage(MD5ChecksumAndImgPath, temp, tagcontinuesing - 1);
                if (individualGrpOfDupes.size() > 1) {
                    GroupModel groupModel = new GroupModel();
                    groupModel.setGroupSetCheckBox(false);
                    groupModel.setGroupTag(tagcontinuesing);
                    groupModel.setIndividualGrpOfDupes(individualGrpOfDupes);
                    lstGroupModel.add(groupModel);
                } else {
                    tagcontinuesing = tagcontinuesing - 1;
                }
            }
        }
        return lstGroupModel;
    }

    private List<MD5ChecksumAndImagePath> unScanLockedPhotos(List<MD5ChecksumAndImagePath> MD5ChecksumAndImgPath, List<ImageDetails> imageDetailsList) {

        for (int j = 0; j < imageDetailsList.size(); j++) {
            String image = imageDetailsList.get(j).getImage();
            for (int i = 0; i < MD5ChecksumAndImgPath.size(); i++) {
                MD5ChecksumAndImagePath tempObject = MD5ChecksumAndImgPath.get(i);
                if (tempObject.getFilePath().equalsIgnoreCase(image)) {
                    MD5ChecksumAndImgPath.remove(tempObject);
                }
            }
        }

        return MD5ChecksumAndImgPath;
    }

    @Override
    protected void onPostExecute(List<GroupModel> result) {
        // Runs on the UI thread; the groups are stored before checkScanFinish, so they are in
        // AppManager when the listener runs.
        super.onPostExecute(result);
        AppManager.SCANNING_EXACT_FLAG = false;
        AppManager.setLstGroupOfExactDuplicate(result);
        scanningListener.checkScanFinish();
    }

    //To find all scanned files sharing the given checksum.
    private List<ImageDetails> findImage(
            final List<MD5ChecksumAndImagePath> MD5ChecksumAndImgPaths, String temp, int grpTag) {
        // Scans every entry for the checksum. The first match is the file kept; each later one
        // adds its size to memoryRegainingSpace and raises the run-wide count, which is sent as
        // "sorting" progress. For example, groups of 2 and then 4 files take the count to 1 and
        // then 4.
        int length = MD5ChecksumAndImgPaths.size();
        // Starts at the current total, so a group with no extra match writes the total back
        // unchanged.
        int k = totalNumberOfDuplicates;

        int y = 0;
        List<ImageDetails> individualGrpOfDupes = new ArrayList<>();

        for (int i = 0; i < length; i++) {

            if (MD5ChecksumAndImgPaths.get(i).getMd5Checksum() != null &&
                    MD5ChecksumAndImgPaths.get(i).getMd5Checksum().equalsIgnoreCase(temp)) {
                if (y != 0) {
                    memoryRegainingSpace = memoryRegainingSpace(AppManager.getFileSize(MD5ChecksumAndImgPaths.get(i).getFilePath()));
                    k = totalNumberOfDuplicates();
                    String[] progress = new String[]{"sorting", "" + k};
                    scanningListener.onGoingProgress(progress, 0, 0);
                }
                y++;
                ImageDetails eachImageItem = new ImageDetails();
                eachImageItem.setImage(MD5ChecksumAndImgPaths.get(i).getFilePath());
                eachImageItem.setImageCheckBox(false);
                // The index into the checksum list, which leaves out failed rows, not the cursor
                // row.
                eachImageItem.setPosition(i);
                eachImageItem.setImageItemGrpTag(grpTag);
                // The size is read from disk again rather than stored during the scan.
                eachImageItem.setImageSize(AppManager.getFileSize(MD5ChecksumAndImgPaths.get(i).getFilePath()));
                eachImageItem.setImageResolution(MD5ChecksumAndImgPaths.get(i).getImageResolution());
                eachImageItem.setDateAndTime(MD5ChecksumAndImgPaths.get(i).getDateAndTime());

                individualGrpOfDupes.add(eachImageItem);
            }
        }

        // Overwrites the shared exact total with this run's running count.
        AppManager.setExactToatalDuplicates(k);
        return individualGrpOfDupes;
    }

    /**
     * Increments the run-wide count and returns the new value.
     */
    private int totalNumberOfDuplicates() {
        totalNumberOfDuplicates = totalNumberOfDuplicates + 1;
        return totalNumberOfDuplicates;

    }

    /**
     * Adds to the run-wide byte total and returns the new sum.
     */
    private long memoryRegainingSpace(long fileSize) {
        memoryRegainingSpace += fileSize;
        return memoryRegainingSpace;
    }

    /** The media collection that is scanned. */
    Uri collection() {
        // Package-private and not final, so a subclass in the same package can override it to scan
        // another collection.
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }
}
