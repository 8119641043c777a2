/* Stand-in for Tapdaq's init listener: both events are ignored unless a subclass handles them. */
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMInitListener {
    public void didInitialise() {
    }

    public void didFailToInitialise(TMAdError error) {
    }
}
