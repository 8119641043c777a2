/* Stand-in for Tapdaq's ad error (the SDK is not served here). */
package com.tapdaq.sdk.common;

public class TMAdError {
    public static final int NO_AD_NETWORK = 1;

    private final int errorCode;
    private final String errorMessage;

    public TMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
