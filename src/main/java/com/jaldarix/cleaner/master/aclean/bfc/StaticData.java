/*
 * Static helpers for the large-file screens: formatting byte counts, selecting and deselecting
 * items, deleting selected files, opening files in another app, and discovering storage folders.
 * deleteLargeFile removes selected models from the list, deletes their files, asks the media
 * scanner to rescan each path, and pushes the list to the adapter. getExternalMounts runs the
 * system mount command and keeps the last path segment of each matching writable mount.
 * loadCurrentFolder lists the child folders of a directory, minus several excluded paths.
 * contentUri and startViewer are meant to be used together, so that a content URI reaches the
 * viewer with read access.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.R;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StaticData {


    public static String path;

    /**
     * Each extension constant is lower case and includes its leading dot.
     */
    public static final String GIF = ".gif";
    public static final String APK = ".apk";
    public static final String MKV = ".mkv";
    public static final String PDF = ".pdf";
    public static final String MID = ".mid";
    public static final String OGG = ".ogg";
    public static final String FLAC = ".flac";
    public static final String WAV = ".wav";
    public static final String M4A = ".m4a";
    public static final String AAC = ".aac";
    public static final String MP3 = ".mp3";
    public static final String AVI = ".avi";
    public static final String JPG = ".jpg";
    public static final String PNG = ".png";
    public static final String MP4 = ".mp4";

    public static final String STORAGE_PATH_FINAL = "/storage/";

    public static final String SDCARD_PATH = "sdcardPath";

    /**
     * The content URI of a file, through the file provider of the manifest: a viewer in another
     * app can read it once startViewer grants it.
     */
    public static Uri contentUri(Context context, File file) {
        // The authority is the package name plus ".files" and must match a provider declared in
        // the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
    }

    /**
     * Starts the viewer of the intent with read access to its file, or says that no app can open
     * it.
     */
    public static void startViewer(Context context, Intent intent) {
        // The flag is added to the caller's own intent object, so the intent passed in is changed
        // by this call.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks the list with an explicit iterator because removing through it is the only way to drop
     * elements during iteration without a ConcurrentModificationException.
     */
    public static void deleteLargeFile(final ArrayList<JunkScannerModel> children, android.content.Context context, JunkedAdapter junkedAdapter) {
        for (Iterator<JunkScannerModel> iteratorCategory = children.iterator();
             iteratorCategory.hasNext();) {
            JunkScannerModel model = iteratorCategory.next();

            if (model.isSelected()) {
                iteratorCategory.remove();
                // The result of delete is not checked, so the model leaves the list even if the
                // file stays on disk.
                model.getFile().delete();
                File deletedFile = model.getFile();

                // Scanning the path after deletion lets the media store notice that the file is
                // gone; the completion callback does nothing.
                MediaScannerConnection.scanFile(context, new String[]{deletedFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
            }
            // Runs once per element, selected or not, always passing the same list object, which
            // by then has already lost the removed models.
            junkedAdapter.updateAdapter(children);
        }
    }

    /**
     * Clears the selection flag on every model in the list; models that are already unselected are
     * left untouched.
     */
    public static void unSelectAllLarge(final ArrayList<JunkScannerModel> largeList) {
        for (JunkScannerModel listItems : largeList) {

            if (listItems.isSelected()) {
                listItems.setSelected(false);
            }
        }
    }

    /**
     * Marks every model selected, whatever its current state.
     */
    public static void selectAllLarge(final ArrayList<JunkScannerModel> largeList) {
        for (JunkScannerModel listItems : largeList) {

            listItems.setSelected(true);

        }
    }

    /**
     * At position 0, ivSel is shown and ivunSel hidden; at the last position, the reverse. With a
     * one-item list both checks pass and the second wins, leaving ivSel hidden. Middle positions
     * leave both views unchanged.
     */
    public static void selectUnSelectVisibilityLarge(int pos, ImageView ivSel, ImageView ivunSel, ArrayList<JunkScannerModel> scanList) {
        if (pos == 0) {
            ivSel.setVisibility(View.VISIBLE);
            ivunSel.setVisibility(View.GONE);
        }
        if (pos == scanList.size() - 1) {

            ivSel.setVisibility(View.GONE);
            ivunSel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the largest unit whose quotient is above 1, because each later test overwrites the
     * earlier text. For example, 1536 gives k = 1.5, so the result is "1.50 KB". 5242880 first
     * gives KB and then m = 5, so the result is "5.00 MB". 1024 gives k = 1 exactly, which is not
     * above 1, so the result is "1024.00 Byte". The digits follow the default locale of
     * DecimalFormat.
     */
    public static String size(double size) {
        String hrSize = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        double k = size / 1024.0;
        double m = size / 1048576.0;
        double g = size / 1073741824.0;

        if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(size).concat(" Byte");
        }


        if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        }


        if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        }


        return hrSize;
    }


    public static ArrayList<String> getExternalMounts() {


        ArrayList<String> externalMountsSdcard = new ArrayList<>();

        // Case-insensitive match for lines that mention vold, one of the listed filesystem types,
        // and then rw.
        String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
        String s = "";

        try {
            final Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            // The whole output is read into s after the process has exited. If starting or reading
            // fails, s stays empty and the method returns an empty list.
            process.waitFor();
            final InputStream is = process.getInputStream();
            final byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                s = s + new String(buffer, 0, read);
            }
            is.close();

        } catch (final Exception e) {
            e.printStackTrace();
        }

        // parse output: keep the last path segment of each writable vold mount
        final String[] lines = s.split("\n");
        for (String line : lines) {
            // Lines containing asec are skipped before the pattern is even tried.
            if (!line.toLowerCase(Locale.US).contains("asec")) {
                if (line.matches(reg)) {
                    String[] parts = line.split(" ");
                    for (String part : parts) {
                        // Only tokens that are absolute paths without vold in them count. For a
                        // token such as /mnt/media/XYZ, the last segment XYZ is added.
                        if (part.startsWith("/")) {
                            if (!part.toLowerCase(Locale.US).contains("vold")) {
                                String s1 = part;

                                String[] parts1 = s1.split("/");
                                externalMountsSdcard.add(parts1[parts1.length - 1]);
                            }
                        }

                    }

                }
            }
        }
        return externalMountsSdcard;
    }

    /**
     * Returns an empty list if sd does not exist, is not a directory, or cannot be listed.
     */
    public static List<File> loadCurrentFolder(File sd) {

        List<File> items = new ArrayList<>();
        if (sd.exists() && sd.isDirectory()) {
            File[] filelist = sd.listFiles();
            if (filelist != null) {
                for (int i = 0; i < filelist.length; i++) {
                    File file = filelist[i];
                    // Only subfolders are kept, and only if their absolute path contains none of
                    // the four case-sensitive substrings, anywhere in the path.
                    if (file.isDirectory() && !file.getAbsolutePath().contains("emulated") &&
                            !file.getAbsolutePath().contains("self") && !file.getAbsolutePath().contains("sdcard0") &&
                            !file.getAbsolutePath().contains("Private")) {
                        items.add(file);
                    }
                }
            }
            // Every item is a directory, so the directory-first branches never decide and the
            // order is String.compareTo on names, with upper case before lower case.
            Collections.sort(items, new Comparator<File>() {
                @Override
                public int compare(File arg0, File arg1) {
                    if (arg0.isDirectory() && !arg1.isDirectory()) {
                        return -1;
                    } else if (!arg0.isDirectory() && arg1.isDirectory()) {
                        return 1;
                    }
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
        }
        return items;
    }
}
