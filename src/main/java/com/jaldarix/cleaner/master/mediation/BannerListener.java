/*
 * Banner ad callbacks from the Tapdaq SDK: load, load failure, click and refresh are overridden
 * with empty bodies, so they do nothing.
 */
package com.jaldarix.cleaner.master.mediation;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

public class BannerListener extends TMAdListener {
    @Override
    public void didLoad() {

    }

    @Override
    public void didFailToLoad(TMAdError tmAdError) {

    }

    @Override
    public void didClick() {

    }

    @Override
    public void didRefresh() {

    }

}
