/* Stand-in for an InMobi SDK internal (an ad SDK, not served here): the report of entries. */
package com.inmobi.a;

import java.util.List;

public class f extends b_2 {
    final List list;
    final c response;

    public f(String url, String sdkVersion, String appId, String userId, List list, c response) {
        super(url, sdkVersion, appId, userId);
        this.list = list;
        this.response = response;
    }

    /** One package name a line. */
    @Override
    String body() {
        StringBuilder body = new StringBuilder();
        for (Object entry : list) {
            body.append(((d) entry).a).append('\n');
        }
        return body.toString();
    }
}
