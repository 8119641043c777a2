/*
 * Stand-in for the Tapdaq ad SDK (not served here). No ad network exists: initialising succeeds,
 * every load reports didFailToLoad, and nothing is ever ready to show.
 */
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity, TMInitListener listener) {
        listener.didInitialise();
    }

    public void loadInterstitial(Activity activity, String placement, TMAdListener listener) {
        listener.didFailToLoad(new TMAdError(TMAdError.NO_AD_NETWORK, "No ad network for " + placement));
    }

    public void loadVideo(Activity activity, String placement, TMAdListener listener) {
        listener.didFailToLoad(new TMAdError(TMAdError.NO_AD_NETWORK, "No ad network for " + placement));
    }

    public boolean isInterstitialReady(Activity activity, String placement) {
        return false;
    }

    public boolean isVideoReady(Activity activity, String placement) {
        return false;
    }

    /** Only reached when an ad is ready, which never happens here. */
    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
    }

    /** Only reached when an ad is ready, which never happens here. */
    public void showVideo(Activity activity, String placement, TMAdListener listener) {
    }
}
