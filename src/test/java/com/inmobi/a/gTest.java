/*
 * Drives g against a loopback HTTP server that answers /fetch with two package names and stores
 * whatever is posted to /report. Each test seeds the stored "carb_last_update_ts" through sdk.d.a
 * and calls sdk.a with the p.a that config() builds. waitForRefresh then polls sdk.c until it is
 * false, and the test checks which endpoints were hit. Only "com.example.installed" is installed
 * through the package manager shadow, so a report of just "com.example.gone" shows the installed
 * name was left out.
 */
package com.inmobi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class gTest {
    private HttpServer server;
    /**
     * The server's handler threads append here while the test thread reads, so the list is
     * synchronized; entries keep the order the requests arrived in.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Written on a server thread and read on the test thread, so volatile makes the last posted
     * body visible.
     */
    private volatile String report;

    @Before
    public void serveOnLoopback() throws Exception {
        // Port 0 lets the system pick a free port, and config() reads the chosen one back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fetch", exchange -> {
            requests.add("fetch");
            answer(exchange, "com.example.installed\ncom.example.gone\n");
        });
        server.createContext("/report", exchange -> {
            requests.add("report");
            report = read(exchange.getRequestBody());
            answer(exchange, "");
        });
        server.start();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        com.inmobi.commons.a.a.a(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private p.a config() {
        // The base is rebuilt from the live address, so every config points at this test's own
        // server.
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        p.a config = new p.a();
        config.b = base + "/fetch";
        config.c = base + "/report";
        config.d = 3600;
        config.g = 5;
        return config;
    }

    @Test
    public void refreshReportsOnlyPackagesThatAreNotInstalledAndClearsItsFlag() throws Exception {
        g sdk = new g();
        // A zero stamp is as old as a stamp can get, so the first call is expected to fetch and
        // then report.
        sdk.d.a.a("carb_last_update_ts", 0L);
        sdk.a(config());
        waitForRefresh(sdk);
        assertEquals("[fetch, report]", requests.toString());
        assertEquals("com.example.gone\n", report);

        // The refresh recorded its time: a call within the interval fetches nothing.
        sdk.a(config());
        waitForRefresh(sdk);
        assertEquals(2, requests.size());

        // An interval that has passed refreshes again.
        sdk.d.a.a("carb_last_update_ts", System.currentTimeMillis() - 3_600_000L);
        sdk.a(config());
        waitForRefresh(sdk);
        assertEquals(4, requests.size());
    }

    @Test
    public void noRefreshBeforeTheIntervalHasPassed() throws Exception {
        g sdk = new g();
        sdk.d.a.a("carb_last_update_ts", System.currentTimeMillis() - 1000L);
        sdk.a(config());
        // With a stamp only 1000 ms old, c is checked at once: it is expected never to turn on, so
        // there is nothing to wait for.
        assertFalse(sdk.c);
        // The pause gives any background request time to reach the server before the count is
        // checked.
        Thread.sleep(200);
        assertEquals(0, requests.size());
    }

    @Test
    public void aFetchWithoutAnAnswerReportsNothingAndIsTriedAgain() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a loopback port with no listener,
        // so the fetch gets a refused connection.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        g sdk = new g();
        sdk.d.a.a("carb_last_update_ts", 0L);
        p.a config = config();
        config.b = "http://" + server.getAddress().getHostString() + ":" + closedPort + "/fetch";
        sdk.a(config);
        waitForRefresh(sdk);
        assertEquals(0, requests.size());
        // The stamp stays 0, so the next call is due again straight away.
        assertEquals(0L, sdk.d.a.b("carb_last_update_ts", 0L));
    }

    private static void waitForRefresh(g sdk) throws InterruptedException {
        // At most 100 polls of 50 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 100 && sdk.c; i++) {
            Thread.sleep(50);
        }
        assertFalse(sdk.c);
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
