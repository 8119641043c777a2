/*
 * Video ad listener for the Tapdaq SDK; its load and close callbacks are overridden as empty
 * methods.
 */
package com.jaldarix.cleaner.master.mediation;

import android.content.Context;

import com.tapdaq.sdk.listeners.TMAdListener;

public class VideoListener extends TMAdListener {
    Context mContext;

    @Override
    public void didLoad() {
    }

    @Override
    public void didClose() {

    }
}
