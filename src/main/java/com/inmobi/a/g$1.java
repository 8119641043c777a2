package com.inmobi.a;

import java.util.List;

/**
 * g's refresh, run on its own thread: fetches the entries, keeps those whose package is not
 * installed, reports them, records the time of the refresh, and clears g's flag however it ends.
 */
final class g$1 implements Runnable {
    private final g a;

    g$1(g instance) {
        a = instance;
    }

    @Override
    public void run() {
        try {
            c response = g.access$3900(a);
            // A fetch without an answer (-1) reports nothing and leaves the last update as it was.
            if (response.b != -1) {
                List kept = g.access$4000(response.a);
                g.access$4100(a, response, kept);
                a.d.a.a("carb_last_update_ts", System.currentTimeMillis());
            }
        } finally {
            g.access$3800(a);
        }
    }
}
