/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): the device's id. */
package com.inmobi.a;

import java.util.UUID;

public class o {
    private static final o INSTANCE = new o();
    private final String id = UUID.randomUUID().toString();

    public static o a() {
        return INSTANCE;
    }

    public String d() {
        return id;
    }
}
