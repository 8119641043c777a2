/*
 * Each figure is a block count times the block size of the data directory's file system, read from
 * a new StatFs on every call.
 */
package com.jaldarix.cleaner.master.meminfo;

import android.os.Environment;
import android.os.StatFs;

/**
 * The internal storage (the data partition) in bytes.
 */
public class DeviceMemoryInfo {

    public static long getTotalInternalMemorySize() {
        StatFs r = new StatFs(Environment.getDataDirectory().getPath());
        return r.getBlockCountLong() * r.getBlockSizeLong();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs r = new StatFs(Environment.getDataDirectory().getPath());
        return r.getAvailableBlocksLong() * r.getBlockSizeLong();
    }

    public static long getUsedInternalMemorySize() {
        // Used counts every block not available to apps, reserved blocks included.
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }
}
