/* Stand-in for Tapdaq's banner sizes (the SDK is not served here). */
package com.tapdaq.sdk.common;

public class TMBannerAdSizes {
    public static final TMBannerAdSizes MEDIUM_RECT = new TMBannerAdSizes();
}
