/* Stand-in for Tapdaq's ad listener: every event is ignored unless a subclass handles it. */
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMAdListener {
    public void didLoad() {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void didClick() {
    }

    public void didRefresh() {
    }

    public void didClose() {
    }
}
