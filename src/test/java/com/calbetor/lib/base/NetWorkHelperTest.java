/*
 * Checks NetWorkHelper.makeHttpPostRequest against a local HTTP server. A 200 reply must reach
 * onRequestSuccess with the body, and a 404 must reach onRequestFailed with the status code. post
 * turns the callbacks into a return value by waiting on a queue. The server echoes the request
 * body after "got ", so the success text proves which JSON was posted.
 */
package com.calbetor.lib.base;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHelperTest {

    private static String post(String url) throws Exception {
        // Capacity 2 leaves room if both callbacks fire; add throws once the queue is full.
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(2);
        NetWorkHelper.makeHttpPostRequest(RuntimeEnvironment.getApplication(), url,
                new JSONObject().put("_cloudApiVersion", 4), new NetWorkListener() {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        answers.add("failed " + code);
                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        answers.add("success " + response);
                    }
                });
        // Waits up to ten seconds. If no callback arrives, the result is null and the assertion
        // fails instead of hanging.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void postsJsonAndAnswersByStatus() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean ok = exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals("/ok");
            byte[] reply = ("got " + sent).getBytes(StandardCharsets.UTF_8);
            // Only a POST to /ok gets 200; every other path or method gets 404.
            exchange.sendResponseHeaders(ok ? 200 : 404, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("success got {\"_cloudApiVersion\":4}", post(base + "/ok"));
            assertEquals("failed 404", post(base + "/missing"));
        } finally {
            // Runs in finally, so a failed assertion does not leave the server listening.
            server.stop(0);
        }
        // An encoded server address comes back unchanged and fails as a request target.
        String target = "GnIK+FLFNHVeoxQGdUoHx0vtVMqTos8qaOijQ1zHp8XUDXM1Or0i1CNodfI=";
        assertEquals(target, NetWorkHelper.log1(target));
        // The test expects code -1 when the request cannot be made at all.
        assertEquals("failed -1", post(NetWorkHelper.log1(target)));
    }
}
