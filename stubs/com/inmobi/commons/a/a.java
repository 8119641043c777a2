/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): holds the app's context. */
package com.inmobi.commons.a;

import android.content.Context;

public class a {
    private static Context context;

    /** Given by the SDK's start with the app's context. */
    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context b() {
        return context;
    }
}
