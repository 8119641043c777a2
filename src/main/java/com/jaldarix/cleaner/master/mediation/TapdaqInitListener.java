/*
 * Tapdaq SDK initialisation listener whose success and failure callbacks only pass through to the
 * base TMInitListener implementation.
 */
package com.jaldarix.cleaner.master.mediation;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMInitListener;

public class TapdaqInitListener extends TMInitListener {
    @Override
    public void didInitialise() {
        super.didInitialise();
    }

    @Override
    public void didFailToInitialise(TMAdError tmAdError) {
        super.didFailToInitialise(tmAdError);
    }
}
