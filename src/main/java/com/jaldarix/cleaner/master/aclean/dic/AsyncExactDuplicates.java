/*
 * Finds byte-identical images. doInBackground queries MediaStore for every image path, computes an
 * MD5 for each file, then groups the entries whose checksum repeats, with findImage building one
 * ImageDetails per file. Progress reaches the ScanningListener as "scanning" with the row number
 * and as "sorting" with the running duplicate count. onPostExecute clears SCANNING_EXACT_FLAG,
 * stores the groups in AppManager and then calls checkScanFinish. The duplicate count and
 * reclaimable size are instance fields that accumulate across all groups of one run.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AsyncExactDuplicates extends AsyncTask<String, String, List<GroupModel>> {

    // scanning progress
    ScanningListener scanningListener;

    // variable
    long memoryRegainingSpace = 0;
    /**
     * Files beyond the first in each group, summed over every group of this run.
     */
    int totalNumberOfDuplicates = 0;
    Context eContext;


    Activity scanningForDuplicates;

    public AsyncExactDuplicates(Activity scanningForDuplicates, Context eContext, ScanningListener scanningListener) {
        this.scanningForDuplicates = scanningForDuplicates;
        this.eContext = eContext;
        this.scanningListener = scanningListener;
    }

    @Override
    protected List<GroupModel> doInBackground(String... params) {
        // Raised on the worker thread and cleared only in onPostExecute.
        AppManager.SCANNING_EXACT_FLAG=true;
        List<GroupModel> lstGroupModel = new ArrayList<GroupModel>();

        Cursor cursor = eContext.getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                },
                null,
                null,
                null);

        // FIND THE INDEX
        int imgData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        // The checksum list alone feeds the frequency counts, while findImage searches the
        // objects, which also carry path, resolution and date.
        List<MD5ChecksumAndImagePath> MD5ChecksumAndImgPath = new ArrayList<MD5ChecksumAndImagePath>();
        List<String> imageMd5Checksum = new ArrayList<String>();

        new ArrayList<List<String>>();
        int count = 0;
        while (cursor.moveToNext()) {
            // Incremented before the try, so the row number still advances for rows that fail.
            count = count + 1;
            // An exception anywhere in a row drops that row silently and the loop goes on.
            try {
                MD5ChecksumAndImagePath md5ChecksumAndImagePathobj = new MD5ChecksumAndImagePath();

                String imgPath = cursor.getString(imgData);
                MD5Checksum md5checksum = new MD5Checksum();
                String md5 = md5checksum.fileToMD5(imgPath);

                String[] progresss = new String[]{"scanning", "" + count};
                // Called directly on the worker thread rather than through publishProgress, so the
                // listener runs off the UI thread. The arguments are the label and row number, the
                // total row count, and the row number.
                scanningListener.onGoingProgress(progresss, cursor.getCount(), count);
                md5ChecksumAndImagePathobj.setMd5Checksum(md5);
                imageMd5Checksum.add(md5);
                md5ChecksumAndImagePathobj.setFilePath(imgPath);
                String imageResolution = AppManager.getImageResolution(imgPath);
                md5ChecksumAndImagePathobj.setImageResolution(imageResolution);
                long dateAndTime = AppManager.getDateAndTime(imgPath);
                md5ChecksumAndImagePathobj.setDateAndTime(dateAndTime);
                MD5ChecksumAndImgPath.add(md5ChecksumAndImagePathobj);
            } catch (Exception e) {
            }

        }
        cursor.close();

        // Each distinct checksum is visited once. HashSet iteration order is unspecified, so group
        // order and tags can differ between runs. Collections.frequency rescans the whole checksum
        // list for every checksum.
        Set<String> uniqueSet = new HashSet<String>(imageMd5Checksum);
        int tagcontinuesing = 0;
        for (String temp : uniqueSet) {
            if (Collections.frequency(imageMd5Checksum, temp) > 1) {
                // Groups are tagged from 1 while their files get tag - 1: the first group is 1 and
                // its files are 0. When findImage returns fewer than two files the counter is
                // rolled back, so tags stay consecutive. This happens for repeated null checksums,
                // because null entries are skipped in findImage.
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
                MD5ChecksumAndImagePath tempObject = (MD5ChecksumAndImagePath) MD5ChecksumAndImgPath.get(i);
                if (tempObject.getFilePath().equalsIgnoreCase(image)) {
                    MD5ChecksumAndImgPath.remove(tempObject);
                }
            }
        }

        return MD5ChecksumAndImgPath;
    }

    @Override
    protected void onPostExecute(List<GroupModel> result) {
        // Runs on the UI thread after doInBackground. The groups are stored before
        // checkScanFinish, so they are already in AppManager when the listener runs.
        super.onPostExecute(result);
        AppManager.SCANNING_EXACT_FLAG=false;
        AppManager.setLstGroupOfExactDuplicate(result);
        scanningListener.checkScanFinish();
    }


    //To find all scanned files sharing the given checksum.
    private List<ImageDetails> findImage(
            final List<MD5ChecksumAndImagePath> MD5ChecksumAndImgPaths, String temp, int grpTag) {
        // A linear pass over all scanned entries. The first match is the file kept; each later
        // match adds its size to memoryRegainingSpace, bumps the run-wide count and sends it as
        // "sorting" progress. For example, groups of 3 and then 2 files take the total to 2 and
        // then 3.
        int length = MD5ChecksumAndImgPaths.size();
        // Starts at the current total, so a call that finds no extra match still writes back the
        // unchanged total.
        int k = totalNumberOfDuplicates;

        int y = 0;
        List<ImageDetails> individualGrpOfDupes = new ArrayList<ImageDetails>();

        for (int i = 0; i < length; i++) {

            if (MD5ChecksumAndImgPaths.get(i).getMd5Checksum() != null &&
                    MD5ChecksumAndImgPaths.get(i).getMd5Checksum().equalsIgnoreCase(temp)) {
                if (y != 0) {
                    memoryRegainingSpace = memoryRegainingSpace(AppManager.getFileSize(MD5ChecksumAndImgPaths.get(i).getFilePath()));
                    k = totalNumberOfDuplicates();
                    String[] progresss = new String[]{"sorting", "" + k};
                    scanningListener.onGoingProgress(progresss, 0, 0);
                }
                y++;
                ImageDetails eachImageItem = new ImageDetails();
                eachImageItem.setImage(MD5ChecksumAndImgPaths.get(i).getFilePath());
                eachImageItem.setImageCheckBox(false);
                // The index in the checksum list, which leaves out failed rows, not the cursor
                // position.
                eachImageItem.setPosition(i);
                eachImageItem.setImageItemGrpTag(grpTag);
                // The size is read from disk again here, not taken from the scan pass.
                eachImageItem.setImageSize(AppManager.getFileSize(MD5ChecksumAndImgPaths.get(i).getFilePath()));
                eachImageItem.setImageResolution(MD5ChecksumAndImgPaths.get(i).getImageResolution());
                eachImageItem.setDateAndTime(MD5ChecksumAndImgPaths.get(i).getDateAndTime());

                individualGrpOfDupes.add(eachImageItem);
            }
        }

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
}
