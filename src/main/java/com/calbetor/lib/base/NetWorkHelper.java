/*
 * Sends JSON POST requests without blocking the caller. makeHttpPostRequest does all the work on a
 * fresh thread: it writes the body, classifies the status code, reads either the response body or
 * the status message, and then disconnects. Only after that does it call the listener, so the
 * connection is already closed when the callback runs.
 */
package com.calbetor.lib.base;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetWorkHelper {
    /**
     * Hands the server address back as it is given.
     */
    public static String log1(String target) {
        return target;
    }

    /**
     * Posts body as JSON to url on a new thread and answers on that thread: onRequestSuccess with
     * the response text for a 2xx code, otherwise onRequestFailed with the code (-1 when no
     * answer came) and a message.
     */
    public static void makeHttpPostRequest(Context context, final String url, final JSONObject body,
                                           final NetWorkListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                // Stays -1 when the exception comes before a status code is read, for example when
                // the connect fails.
                int code = -1;
                boolean success = false;
                String text;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    // For example, 200 and 204 count as success and their body is read, while 404
                    // or 500 sends the status message, not the error body, to onRequestFailed.
                    success = code >= 200 && code < 300;
                    text = success ? readText(connection.getInputStream()) : connection.getResponseMessage();
                } catch (Exception e) {
                    // Resetting success matters when readText throws after a 2xx code: the failure
                    // then carries that code together with the exception text.
                    success = false;
                    text = e.toString();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (success) {
                    listener.onRequestSuccess(text);
                } else {
                    listener.onRequestFailed(code, text);
                }
            }
        }).start();
    }

    private static String readText(InputStream in) throws IOException {
        // Closing the wrapped stream here releases the response body before disconnect runs.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
