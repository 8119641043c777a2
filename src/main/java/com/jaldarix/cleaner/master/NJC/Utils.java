package com.jaldarix.cleaner.master.NJC;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Size texts of the junk screens.
 */
public class Utils {

    /** A short size text such as "1.2 MB". */
    public static String formatShortFileSize(Context context, long sizeBytes) {
        return Formatter.formatShortFileSize(context, sizeBytes);
    }
}
