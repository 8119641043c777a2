package com.inmobi.a;

import android.content.Context;

import com.inmobi.commons.a.a;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static final String a_3 = g.class.getSimpleName();
    p.a b;
    boolean c = false;
    a_2 d = new a_2();
    private e e_3 = new e();

    static boolean access$3800(g instance) {
        instance.c = false;
        return false;
    }

    g() {}

    /**
     * The config is stored on every call, but at most one refresh runs at a time. c stays true
     * until access$3800 clears it.
     */
    public final synchronized void a(p.a config) {
        this.b = config;
        if (!c) {
            // For example, b.d = 3600 refreshes once lastUpdate is at least 3,600,000 ms old.
            long lastUpdate = d.a.b("carb_last_update_ts", 0L);
            // Refresh when never updated or when the configured interval (seconds) has passed
            if (lastUpdate == 0L || System.currentTimeMillis() - lastUpdate >= this.b.d * 1000) {
                c = true;
                new Thread(new g$1(this)).start();
            }
        }
    }

    private static boolean a(String packageName) {
        Context context = a.b();
        boolean installed = false;
        // With no context, every package reads as not installed, so access$4000 keeps every entry.
        if (context == null) {
            return false;
        }
        try {
            // Any exception, including an unknown package, counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 256);
            installed = true;
        } catch (Exception ignored) {}
        return installed;
    }

    static c access$3900(g instance) {
        b_2 request = new b_2(instance.b.b, instance.b.e, instance.b.f, o.a().d());
        request.v = instance.b.h;
        // b.g is scaled by 1000 for both r and s, so 30 becomes 30000.
        request.r = instance.b.g * 1000;
        request.s = instance.b.g * 1000;
        return e.a(request);
    }

    static List access$4000(List list) {
        List filtered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only entries whose package is not installed are kept, in input order.
            if (!a(((d) list.get(i)).a)) {
                filtered.add(list.get(i));
            }
        }
        return filtered;
    }

    static void access$4100(g instance, c response, List list) {
        f request = new f(instance.b.c, instance.b.e, instance.b.f, o.a().d(), list, response);
        request.r = instance.b.g * 1000;
        request.s = instance.b.g * 1000;
        e.a(request);
    }
}
