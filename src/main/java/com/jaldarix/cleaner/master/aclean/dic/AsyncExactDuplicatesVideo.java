package com.jaldarix.cleaner.master.aclean.dic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The audio scan's checksum grouping, applied to external-storage videos (their collection has
 * the same columns).
 */
public class AsyncExactDuplicatesVideo extends AsyncExactDuplicatesAudio {

    public AsyncExactDuplicatesVideo(Activity scanningForDuplicates, Context eContext, ScanningListener scanningListener) {
        super(scanningForDuplicates, eContext, scanningListener);
    }

    @Override
    Uri collection() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
}
