package com.jaldarix.cleaner.master.meminfo;

import android.os.Environment;
import android.os.StatFs;

public class SdcardMemory {

    public static float getTotalSdcardStorage() {
        StatFs r = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Cast to float before multiplying so the block product can't overflow int; result is in
        // bytes.
        return (float) r.getBlockCount() * r.getBlockSize();
    }

    // Free space scaled down to roughly megabytes.
    public static float getSdcardFreeStorage() {
        StatFs r = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Truncated toward zero, e.g. 2,000,000 blocks of 4096 bytes gives 7816.
        return (int) ((float) r.getAvailableBlocks() * r.getBlockSize() / 1.048E06F);
    }

    public static float getSdcardUsedSpace() {
        StatFs r = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Used space in bytes, as float like the total: an int would cut a volume over 2 GB.
        return (float) r.getBlockCount() * r.getBlockSize()
                - (float) r.getAvailableBlocks() * r.getBlockSize();
    }

    public static float getSdcardaaaa() {
        StatFs r = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        float totalSize = (float) r.getBlockCount() * r.getBlockSize();
        float freeSize = (float) r.getAvailableBlocks() * r.getBlockSize();
        // Used space in bytes as total minus available, kept as float.
        return totalSize-freeSize;
    }
    public static float getSdcardUsedSpacepercnt(){
        StatFs r = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        float totalSize = (float) r.getBlockCount() * r.getBlockSize();
        float freeSize = (float) r.getAvailableBlocks() * r.getBlockSize();
        float aa=totalSize-freeSize;
       // Share of the volume in use, 0 to 100; e.g. 30 GB used of 64 GB gives 46.875. A zero-size
       // volume gives NaN.
       float b=aa/ totalSize*100.0F;

        return b;
    }


}
