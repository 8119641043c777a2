package com.inmobi.a;

import android.content.Context;
import android.content.pm.PackageManager;

import com.inmobi.commons.a.a;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static final String TAG = g.class.getSimpleName();
    p.a b;
    boolean c = false;
    a_2 d = new a_2();
    private e client = new e();

    static void clearRefreshing(g instance) {
        instance.c = false;
    }

    g() {}

    /**
     * The config is stored on every call, but at most one refresh runs at a time. c stays true
     * until clearRefreshing clears it.
     */
    public final synchronized void a(p.a config) {
        this.b = config;
        if (!c) {
            // For example, b.d = 3600 refreshes once lastUpdate is at least 3,600,000 ms old.
            long lastUpdate = d.a.b("carb_last_update_ts", 0L);
            // Refresh when never updated or when the configured interval (seconds) has passed
            if (lastUpdate == 0L || System.currentTimeMillis() - lastUpdate >= this.b.d * 1000) {
                c = true;
                // The refresh runs on its own thread: it fetches the entries, keeps those whose
                // package is not installed, reports them, records the time of the refresh, and
                // clears the flag however it ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            c response = fetch(g.this);
                            // A fetch without an answer (-1) reports nothing and leaves the last update as it was.
                            if (response.b != -1) {
                                List kept = notInstalled(response.a);
                                report(g.this, response, kept);
                                d.a.a("carb_last_update_ts", System.currentTimeMillis());
                            }
                        } finally {
                            clearRefreshing(g.this);
                        }
                    }
                }).start();
            }
        }
    }

    private static boolean a(String packageName) {
        Context context = a.b();
        boolean installed = false;
        // With no context, every package reads as not installed, so notInstalled keeps every entry.
        if (context == null) {
            return false;
        }
        try {
            // Any exception, including an unknown package, counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            installed = true;
        } catch (Exception ignored) {}
        return installed;
    }

    static c fetch(g instance) {
        b_2 request = new b_2(instance.b.b, instance.b.e, instance.b.f, o.a().d());
        request.v = instance.b.h;
        // b.g is scaled by 1000 for both r and s, so 30 becomes 30000.
        request.r = instance.b.g * 1000;
        request.s = instance.b.g * 1000;
        return e.a(request);
    }

    static List notInstalled(List list) {
        List filtered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only entries whose package is not installed are kept, in input order.
            if (!a(((d) list.get(i)).a)) {
                filtered.add(list.get(i));
            }
        }
        return filtered;
    }

    static void report(g instance, c response, List list) {
        f request = new f(instance.b.c, instance.b.e, instance.b.f, o.a().d(), list, response);
        request.r = instance.b.g * 1000;
        request.s = instance.b.g * 1000;
        e.a(request);
    }
}
