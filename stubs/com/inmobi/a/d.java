/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): one entry, a package name. */
package com.inmobi.a;

public class d {
    public final String a;

    public d(String packageName) {
        a = packageName;
    }
}
