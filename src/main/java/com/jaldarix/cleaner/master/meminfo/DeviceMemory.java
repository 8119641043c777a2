package com.jaldarix.cleaner.master.meminfo;

import android.os.Environment;
import android.os.StatFs;

/**
 * The internal storage (the data partition) in megabytes, the twin of SdcardMemory.
 */
public class DeviceMemory {

    public static long getInternalStorageSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 1048576L;
    }

    public static long getInternalFreeSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1048576L;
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
