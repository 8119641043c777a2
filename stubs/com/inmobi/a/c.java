/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): a response. */
package com.inmobi.a;

import java.util.List;

public class c {
    /** The entries the response lists, one d each. */
    public final List<d> a;
    /** The HTTP status, or -1 when no answer came. */
    public final int b;

    c(List<d> entries, int status) {
        a = entries;
        b = status;
    }
}
