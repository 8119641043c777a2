/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): a request. */
package com.inmobi.a;

public class b_2 {
    final String a;
    final String b;
    final String c;
    final String d;
    /** Asks for a fresh answer. */
    public boolean v;
    /** Connect and read timeouts in milliseconds. */
    public int r;
    public int s;

    public b_2(String url, String sdkVersion, String appId, String userId) {
        a = url;
        b = sdkVersion;
        c = appId;
        d = userId;
    }

    /** The request body; a plain fetch has none. */
    String body() {
        return null;
    }
}
