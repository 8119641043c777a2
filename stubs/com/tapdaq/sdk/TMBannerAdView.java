/*
 * Stand-in for Tapdaq's banner view: it stays an empty view, and a load reports didFailToLoad.
 */
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends FrameLayout {
    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(Activity activity, TMBannerAdSizes size, TMAdListener listener) {
        listener.didFailToLoad(new TMAdError(TMAdError.NO_AD_NETWORK, "No ad network for a banner"));
    }
}
