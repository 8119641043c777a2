/*
 * Plants files of fixed sizes on the simulated external storage: the constructor writes six files
 * of mixed kinds, and the static write fills any single path. Every file is filled with zero
 * bytes, so its length equals the size given, for example 1000 bytes for the game cache file.
 */
package com.jaldarix.cleaner.master;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Junk and other files planted on the simulated external storage. */
public final class JunkFiles {
    public final File cache;
    public final File apk;
    public final File thumb;
    public final File log;
    public final File tmp;
    public final File photo;

    public JunkFiles() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        cache = write(new File(root, "Android/data/com.example.game/cache/data.bin"), 1000);
        apk = write(new File(root, "Download/old.apk"), 2000);
        thumb = write(new File(root, "DCIM/.thumbnails/t1.jpg"), 300);
        log = write(new File(root, "logs/run.log"), 400);
        tmp = write(new File(root, "work/x.tmp"), 500);
        photo = write(new File(root, "DCIM/photo.jpg"), 700);
    }

    public static File write(File file, int size) throws IOException {
        // FileOutputStream does not create missing folders, so the parents are made first; an
        // existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
