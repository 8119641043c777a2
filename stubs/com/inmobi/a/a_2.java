/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): its key-value store. */
package com.inmobi.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Store a = new Store();

    /** Values kept in memory for the life of the process. */
    public static class Store {
        private static final Map<String, Long> VALUES = new HashMap<>();

        public synchronized long b(String key, long defaultValue) {
            Long value = VALUES.get(key);
            return value == null ? defaultValue : value;
        }

        public synchronized void a(String key, long value) {
            VALUES.put(key, value);
        }
    }
}
