package com.inmobi.a;

import java.util.List;

/**
 * g's refresh, run on its own thread: fetches the entries, keeps those whose package is not
 * installed, reports them, and clears g's flag however it ends.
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
            List kept = g.access$4000(response.a);
            g.access$4100(a, response, kept);
        } finally {
            g.access$3800(a);
        }
    }
}
