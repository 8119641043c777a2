/*
 * Holds the shared state and helpers for the duplicate scans: static result lists and counts that
 * the scan tasks write when they finish, the thresholds for comparing two pixel-colour lists
 * segment by segment, and small helpers for file size, image bounds, dates and size text.
 * RgbComapre splits two colour lists into two segments and passes each to segmentsComparision,
 * which checks every position with compareRgbColors. setMatchingLevel sets the thresholds that
 * RgbComapre later reads. The sortBy* methods reorder the files inside each group in place using
 * the four comparators.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AppManager {

    /**
     * Scan result groups, null until a setter runs; the exact list is written by the scan tasks'
     * onPostExecute and read back through the getters.
     */
    private static List<GroupModel> lstGroupOfSimilarDuplicate;
    private static List<GroupModel> lstGroupOfExactDuplicate;

    /**
     * The exact total is written by findImage in the scan tasks: the number of files beyond the
     * first in each group, summed over all groups of a run.
     */
    private static int ExactToatalDuplicates;
    private static int SimilarTotalDuplicates;

    /**
     * Thresholds read by RgbComapre. RGB_* is the per-channel tolerance and COUNT_SEG_* the number
     * of matching pixels needed, for the 32-entry first segment (1TO8) and the 81-entry second
     * segment (9). These start at the values that level 4 of setMatchingLevel sets.
     */
    public static int RGB_1TO8 = 10;
    public static int RGB_9 = 45;
    public static int COUNT_SEG_1TO8 = 18;
    public static int COUNT_SEG_9 = 23;


    public static boolean isNotifyAnim = false;
    public static int selectedCount = 0;

    /**
     * Set true when a scan task's doInBackground starts and false in its onPostExecute; the image
     * and audio exact scans share SCANNING_EXACT_FLAG.
     */
    public static boolean SCANNING_EXACT_FLAG = false;
    public static boolean SCANNING_SIMILAR_FLAG = false;

    public AppManager() {
    }

    public static List<GroupModel> getLstGroupOfSimilarDuplicate() {
        return lstGroupOfSimilarDuplicate;
    }

    public static void setLstGroupOfSimilarDuplicate(List<GroupModel> lstGroupOfSimilarDuplicate) {
        AppManager.lstGroupOfSimilarDuplicate = lstGroupOfSimilarDuplicate;
    }

    public static List<GroupModel> getLstGroupOfExactDuplicate() {
        return lstGroupOfExactDuplicate;
    }

    public static void setLstGroupOfExactDuplicate(List<GroupModel> lstGroupOfExactDuplicate) {
        AppManager.lstGroupOfExactDuplicate = lstGroupOfExactDuplicate;
    }

    public static int getExactToatalDuplicates() {
        return ExactToatalDuplicates;
    }

    public static void setExactToatalDuplicates(int exactToatalDuplicates) {
        ExactToatalDuplicates = exactToatalDuplicates;
    }

    public static int getSimilarTotalDuplicates() {
        return SimilarTotalDuplicates;
    }

    public static void setSimilarTotalDuplicates(int similarTotalDuplicates) {
        SimilarTotalDuplicates = similarTotalDuplicates;
    }


    /**
     * Formats a byte count with two decimals in binary units: below 1,048,576 as KB, below
     * 1,073,741,824 as MB, below 2^40 as GB. For example 1536 gives "1.50 KB" and 3,145,728 gives
     * "3.00 MB"; 2^40 bytes or more returns an empty string.
     */
    public static String getSize(long sizes) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (sizes < 1048576.0f) {
            float sizeKb = sizes / 1024.0f;
            return decimalFormat.format(sizeKb) + " KB";
        } else if (sizes < 1073741824.0f) {
            float sizeMb = sizes / 1048576.0f;
            return decimalFormat.format(sizeMb) + " MB";
        } else if (sizes < 1099511627776.0f) {
            float sizeGb = sizes / 1073741824.0f;
            return decimalFormat.format(sizeGb) + " GB";
        }
        return "";
    }

    // These methods get the red, green and blue values of a color.
    public static int getRedColor(int rgb) {

        return Color.red(rgb);
    }

    private static int getGreenColor(int rgb) {

        return Color.green(rgb);
    }

    public static int getBlueColor(int rgb) {

        return Color.blue(rgb);
    }


    //To get the rgb values of a single color.
    public static RgbObject getRgbStringValue(int rgb) {
        // Splits one packed colour int into its three channels; lists of these are what RgbComapre
        // compares.
        RgbObject rgbObject = new RgbObject();
        rgbObject.setRed(AppManager.getRedColor(rgb));
        rgbObject.setGreen(AppManager.getGreenColor(rgb));
        rgbObject.setBlue(AppManager.getBlueColor(rgb));
        return rgbObject;
    }


    // segment wise division
    public static boolean RgbComapre(List<RgbObject> largeImgRgb, List<RgbObject> smallImgRgb) {

        // Both lists need at least 113 entries or subList throws IndexOutOfBoundsException.
        // Entries 0-31 form the first segment (32 items) and 32-112 the second (81 items).
        List<RgbObject> largeImgSeg1 = largeImgRgb.subList(0, 32);
        List<RgbObject> largeImgSeg2 = largeImgRgb.subList(32, 113);
        List<RgbObject> smallImgSeg1 = smallImgRgb.subList(0, 32);
        List<RgbObject> smallImgSeg2 = smallImgRgb.subList(32, 113);


        // The sizes 31 and 80 are last indices, because segmentsComparision loops inclusively;
        // both segments must pass, each with its own tolerance and required count.
        if (segmentsComparision(largeImgSeg1, smallImgSeg1, COUNT_SEG_1TO8, 31, RGB_1TO8) &&
                segmentsComparision(largeImgSeg2, smallImgSeg2, COUNT_SEG_9, 80, RGB_9)) {
            return true;
        }
        return false;

    }

    // segment comparision with the segment's tolerance for rgb values.
    public static boolean segmentsComparision(List<RgbObject> largeImgSeg, List<RgbObject> smallImgSeg, int COUNT_SEG_NUMBER, int segmentSize, int RGB_VALUE) {
        // Counts positions where all three channels agree within RGB_VALUE. With segmentSize 31
        // and COUNT_SEG_NUMBER 18, at least 18 of the 32 pixels must match for true.
        int count = 0;
        boolean redColor, greenColor, blueColor;
        // The bound is inclusive, so each list needs segmentSize + 1 entries.
        for (int i = 0; i <= segmentSize; i++) {
            RgbObject largeImgPixel = largeImgSeg.get(i);
            RgbObject smallImgPixel = smallImgSeg.get(i);


            redColor = compareRgbColors(largeImgPixel.getred(), smallImgPixel.getred(),
                    RGB_VALUE);
            greenColor = compareRgbColors(largeImgPixel.getGreen(), smallImgPixel.getGreen(),
                    RGB_VALUE);
            blueColor = compareRgbColors(largeImgPixel.getBlue(), smallImgPixel.getBlue(),
                    RGB_VALUE);


            if (redColor && greenColor && blueColor) {
                count = count + 1;
            }

        }
        if (count >= COUNT_SEG_NUMBER) {
            return true;
        } else {
            return false;
        }
    }


    // setting matching% of crop and subimage level wise
    public static void setMatchingLevel(int levels) {

        // Levels 1 to 10 raise the required match counts step by step, and any other value leaves
        // the current thresholds unchanged. Level 10 also widens the tolerances to 15 and 70 and
        // requires 32 of 32 and 81 of 81 pixels. Level 4 restores the starting values.
        switch (levels) {

            case 1:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 15;
                COUNT_SEG_9 = 20;

                break;

            case 2:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 16;
                COUNT_SEG_9 = 21;

                break;

            case 3:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 17;
                COUNT_SEG_9 = 22;

                break;

            case 4:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 18;
                COUNT_SEG_9 = 23;

                break;
            case 5:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 19;
                COUNT_SEG_9 = 24;

                break;
            case 6:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 25;
                COUNT_SEG_9 = 65;

                break;
            case 7:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 26;
                COUNT_SEG_9 = 68;

                break;
            case 8:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 28;
                COUNT_SEG_9 = 70;

                break;
            case 9:
                RGB_1TO8 = 10;
                RGB_9 = 45;

                COUNT_SEG_1TO8 = 30;
                COUNT_SEG_9 = 75;

                break;
            case 10:
                RGB_1TO8 = 15;
                RGB_9 = 70;

                COUNT_SEG_1TO8 = 32;
                COUNT_SEG_9 = 81;

                break;

        }
    }

    /**
     * File.length returns 0 for a path that does not exist instead of throwing.
     */
    public static long getFileSize(String imagePath) {
        return new File(imagePath).length();

    }

    public static String getImageResolution(String filePath) {
        // With inJustDecodeBounds set, decodeFile only reads the header and fills outWidth and
        // outHeight without allocating pixels, giving a string such as "4000 x 3000".
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        bitmapOption.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bitmapOption);
        String imageResolution = String.valueOf(bitmapOption.outWidth) + " x " + String.valueOf(bitmapOption.outHeight);
        return imageResolution;
    }

    public static long getDateAndTime(String path) {
        // Milliseconds since the epoch, or 0 when the file does not exist.
        return new File(path).lastModified();
    }

    /**
     * Each of these four sorts the given list in place and returns the same list. The direction
     * comes from the comparator: this one puts the newest file first.
     */
    public static List<ImageDetails> sortByDateAscendingimages(List<ImageDetails> getIndividualGrpOfDupes) {
        Collections.sort(getIndividualGrpOfDupes, new compareDateAscending());
        return getIndividualGrpOfDupes;
    }

    public static List<ImageDetails> sortBySizeAscendingimages(List<ImageDetails> getIndividualGrpOfDupes) {
        Collections.sort(getIndividualGrpOfDupes, new compareSizeAscending());
        return getIndividualGrpOfDupes;
    }

    public static List<ImageDetails> sortByDateDescendingimages(List<ImageDetails> getIndividualGrpOfDupes) {
        Collections.sort(getIndividualGrpOfDupes, new compareDateDesceniding());
        return getIndividualGrpOfDupes;
    }

    public static List<ImageDetails> sortBySizeDescendingimages(List<ImageDetails> getIndividualGrpOfDupes) {
        Collections.sort(getIndividualGrpOfDupes, new comparedesizedecsending());
        return getIndividualGrpOfDupes;
    }

    /**
     * Sorts the inner list of each group in place and sets it back on the group, so the setter
     * receives the same list object. The order of the groups themselves is unchanged, and a null
     * list is returned as is.
     */
    public static List<GroupModel> sortByDateAscending(List<GroupModel> groupModels) {
        if (groupModels != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                List<ImageDetails> getIndividualGrpOfDupes = groupModels.get(i).getIndividualGrpOfDupes();
                sortByDateAscendingimages(getIndividualGrpOfDupes);
                groupModels.get(i).setIndividualGrpOfDupes(getIndividualGrpOfDupes);
            }
            return groupModels;
        } else {
            return groupModels;
        }
    }

    /**
     * Same per-group pass, ordered largest file first by compareSizeAscending.
     */
    public static List<GroupModel> sortBySizeAscending(List<GroupModel> groupModels) {
        if (groupModels != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                List<ImageDetails> getIndividualGrpOfDupes = groupModels.get(i).getIndividualGrpOfDupes();
                sortBySizeAscendingimages(getIndividualGrpOfDupes);
                groupModels.get(i).setIndividualGrpOfDupes(getIndividualGrpOfDupes);
            }
            return groupModels;
        } else {
            return groupModels;
        }
    }

    /**
     * Same per-group pass, ordered oldest file first by compareDateDesceniding.
     */
    public static List<GroupModel> sortByDateDescending(List<GroupModel> groupModels) {
        if (groupModels != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                List<ImageDetails> getIndividualGrpOfDupes = groupModels.get(i).getIndividualGrpOfDupes();
                sortByDateDescendingimages(getIndividualGrpOfDupes);
                groupModels.get(i).setIndividualGrpOfDupes(getIndividualGrpOfDupes);
            }
            return groupModels;
        } else {
            return groupModels;
        }
    }

    /**
     * Same per-group pass, ordered smallest file first by comparedesizedecsending.
     */
    public static List<GroupModel> sortBySizeDescending(List<GroupModel> groupModels) {
        if (groupModels != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                List<ImageDetails> getIndividualGrpOfDupes = groupModels.get(i).getIndividualGrpOfDupes();
                sortBySizeDescendingimages(getIndividualGrpOfDupes);
                groupModels.get(i).setIndividualGrpOfDupes(getIndividualGrpOfDupes);
            }
            return groupModels;
        } else {
            return groupModels;
        }
    }

    static class compareDateAscending implements Comparator<ImageDetails> {
        @Override
        public int compare(ImageDetails o1, ImageDetails o2) {
            // Compares o2 against o1, so later timestamps sort first: 2000 comes before 1000.
            return new Date(o2.getDateAndTime()).compareTo(new Date(o1.getDateAndTime()));
        }
    }

    static class compareSizeAscending implements Comparator<ImageDetails> {
        @Override
        public int compare(ImageDetails o1, ImageDetails o2) {
            // o2 against o1, so larger sizes sort first.
            return Long.valueOf(o2.getImageSize()).compareTo(Long.valueOf(o1.getImageSize()));
        }
    }

    static class compareDateDesceniding implements Comparator<ImageDetails> {
        @Override
        public int compare(ImageDetails o1, ImageDetails o2) {
            // o1 against o2, so earlier timestamps sort first.
            return new Date(o1.getDateAndTime()).compareTo(new Date(o2.getDateAndTime()));
        }
    }

    static class comparedesizedecsending implements Comparator<ImageDetails> {
        @Override
        public int compare(ImageDetails o1, ImageDetails o2) {
            // o1 against o2, so smaller sizes sort first.
            return Long.valueOf(o1.getImageSize()).compareTo(Long.valueOf(o2.getImageSize()));
        }
    }

    /**
     * True when the compared value lies in (src - tolerance, src + tolerance]. With src 100 and
     * tolerance 10, values 91 through 110 pass, while 90 and 111 fail.
     */
    public static boolean compareRgbColors(int srcChannelValue, int cmpChannelValue, int RGB_VALUE) {

        // Check equal or similar value

        return (cmpChannelValue <= srcChannelValue + RGB_VALUE && srcChannelValue - RGB_VALUE < cmpChannelValue);
    }


}
