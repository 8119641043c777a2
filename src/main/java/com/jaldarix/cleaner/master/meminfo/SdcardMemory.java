/*
 * Reports size figures for the external storage volume through StatFs, each method building a
 * fresh StatFs so every call reads current values. Total and used space come back in bytes as
 * floats, free space in a scaled unit, and one method gives used space as a percentage.
 */
package com.jaldarix.cleaner.master.meminfo;

import android.os.Environment;
import android.os.StatFs;

public class SdcardMemory {

    public static float getTotalSdcardStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Casting to float before multiplying avoids int overflow: 10,000,000 blocks of 4096 bytes
        // is about 4.1e10, well past Integer.MAX_VALUE.
        return (float) statFs.getBlockCount() * statFs.getBlockSize();
    }

    // Free space scaled down to roughly megabytes.
    public static float getSdcardFreeStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The int cast drops the fraction, so 2,620,000 free bytes gives 2620000 / 1048000 = 2.5,
        // returned as 2.0.
        return (int) ((float) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048000f);
    }

    public static float getSdcardUsedSpace() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Used space in bytes, as float like the total: an int would cut a volume over 2 GB.
        return (float) statFs.getBlockCount() * statFs.getBlockSize()
                - (float) statFs.getAvailableBlocks() * statFs.getBlockSize();
    }

    public static float getSdcardUsedStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        float totalSize = (float) statFs.getBlockCount() * statFs.getBlockSize();
        float freeSize = (float) statFs.getAvailableBlocks() * statFs.getBlockSize();
        return totalSize-freeSize;
    }
    public static float getSdcardUsedSpacepercnt(){
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        float totalSize = (float) statFs.getBlockCount() * statFs.getBlockSize();
        float freeSize = (float) statFs.getAvailableBlocks() * statFs.getBlockSize();
        // Float division, so a zero total yields NaN rather than an exception; with 16e9 total and
        // 4e9 free this returns 75.0.
        return (totalSize - freeSize) / totalSize * 100.0F;
    }


}
