/*
 * Stand-in for an InMobi SDK internal (an ad SDK, not served here): its network client. A request
 * goes to its address over HTTP (a report is POSTed with its body); the answer lists one package
 * name a line.
 */
package com.inmobi.a;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class e {
    public static c a(b_2 request) {
        List<d> entries = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.a).openConnection();
            connection.setConnectTimeout(request.r);
            connection.setReadTimeout(request.s);
            connection.setRequestProperty("X-Sdk-Version", request.b);
            connection.setRequestProperty("X-App-Id", request.c);
            connection.setRequestProperty("X-User-Id", request.d);
            if (request.v) {
                connection.setRequestProperty("Cache-Control", "no-cache");
            }
            String body = request.body();
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    entries.add(new d(line.trim()));
                }
            }
            reader.close();
            return new c(entries, status);
        } catch (Exception noAnswer) {
            return new c(entries, -1);
        }
    }
}
