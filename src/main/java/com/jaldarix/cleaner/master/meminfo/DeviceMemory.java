package com.jaldarix.cleaner.master.meminfo;

import android.os.Environment;
import android.os.StatFs;

/**
 * The internal storage (the data partition) in megabytes, the twin of SdcardMemory.
 */
public class DeviceMemory {

    public static long getInternalStorageSpace() {
        StatFs r = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return r.getBlockCountLong() * r.getBlockSizeLong() / 1048576L;
    }

    public static long getInternalFreeSpace() {
        StatFs r = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return r.getAvailableBlocksLong() * r.getBlockSizeLong() / 1048576L;
    }

    public static long getInternalUsedSpace() {
        return getInternalStorageSpace() - getInternalFreeSpace();
    }

    // Share of the partition in use, truncated to a whole percent; 0 when the size reads 0.
    public static long getInternalUsedSpacepercnt() {
        long total = getInternalStorageSpace();
        return total == 0 ? 0 : getInternalUsedSpace() * 100 / total;
    }
}
