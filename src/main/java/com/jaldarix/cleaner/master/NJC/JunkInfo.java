package com.jaldarix.cleaner.master.NJC;

import java.io.File;

/**
 * One app's cache junk found by the scan: the package, its cache folder and that folder's size.
 */
public class JunkInfo {
    public final String mPackageName;
    public final File mPath;
    public final long mSize;

    public JunkInfo(String packageName, File path, long size) {
        mPackageName = packageName;
        mPath = path;
        mSize = size;
    }
}
