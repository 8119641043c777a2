/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): its configuration. */
package com.inmobi.a;

public class p {
    /** The refresh configuration: fetch and report addresses, interval and timeouts. */
    public static class a {
        /** Address the entries are fetched from. */
        public String b;
        /** Address the filtered entries are reported to. */
        public String c;
        /** Refresh interval in seconds. */
        public long d;
        /** SDK version and app id, sent with each request. */
        public String e;
        public String f;
        /** Request timeout in seconds. */
        public int g;
        /** Whether the request asks for a fresh answer. */
        public boolean h;
    }
}
