/*
 * A callback for scan progress reports and for a finish check.
 */
package com.jaldarix.cleaner.master.aclean.dic;

public interface ScanningListener {
    void onGoingProgress(String[] waApk, int progress, int totalJJunkData);

    void checkScanFinish();
}
